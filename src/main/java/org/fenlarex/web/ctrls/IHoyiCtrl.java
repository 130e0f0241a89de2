/*
 * Base UI control that also acts as a web service, holding child controls, style properties, data
 * sources and paging state. A control built with a parent registers itself in the parent's
 * childrends map and copies the parent's execute listener, request and response, so a page's
 * controls share them. Init, Render, RenderT and DataBind do nothing here; Button overrides Init
 * and Render. TransEXCUTEMethod hands a template to the shared listener, and setDataCount keeps
 * PageCount and PageIndex in step with PageSize.
 */
package org.fenlarex.web.ctrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.fenlarex.DB.ctrl.Console;
import org.fenlarex.DB.model.DataTable;
import org.fenlarex.dispatchs.IWebService;
import org.fenlarex.web.events.IExcuteKeyListener;
import org.fenlarex.web.events.OnClickListener;

public class IHoyiCtrl extends IWebService {

	public IHoyiCtrl() {

	}

	public IHoyiCtrl(String ctrid) {
		this.setId(ctrid);
	}

	/**
	 * Needs a non-null parent. The listener, request and response are copied once here, so
	 * replacing them on the parent later does not reach this child.
	 */
	public IHoyiCtrl(String ctrid, IHoyiCtrl parent) {
		this.setId(ctrid);

		this.setParentCtrl(parent);
		// Registers under the id just set; a sibling with the same id replaces the earlier one in
		// the map, and a null id is accepted as a HashMap key.
		parent.childrends.put(this.getId(), this);

		this.ExecuteListener = parent.ExecuteListener;

		this.setRequest(parent.getRequest());
		this.setResponse(parent.getResponse());

	}

	public IExcuteKeyListener ExecuteListener;
	private IHoyiCtrl ParentCtrl;

	public IHoyiCtrl getParentCtrl() {
		return this.ParentCtrl;
	}

	public void setParentCtrl(IHoyiCtrl parentCtrl) {
		this.ParentCtrl = parentCtrl;
	}

	@Override
	public String getId() {
		return this.Id;
	}

	@Override
	public void setId(String id) {
		this.Id = id;
	}

	public String HtmlContent = "";
	public String themehtmls = "";
	public String htmlostype = "";

	/**
	 * Holds the markup from the last Render; Button fills it, while the base class leaves it
	 * empty.
	 */
	public String rendedHTMLContent = "";

	public DataTable TableSource;
	public List<?> EntitySource;
	public Map<?, ?> MapSource;
	public JSONArray JsonSource;
	public int DataCount = 0;
	public int MapSRCCount = 0;
	public int PageIndex = 1;
	public int PageSize = 10;
	public int PageCount = 0;
	public Map<String, IHoyiCtrl> childrends = new HashMap<String, IHoyiCtrl>();

	public String getHtmlContent() {
		return HtmlContent;
	}

	public String Pageurl;

	public String getRendedHTMLContent() {
		return rendedHTMLContent;
	}

	public void setHtmlContent(String htmlContent) {
		this.HtmlContent = htmlContent;
	}

	/* **************Coms */
	public String Id;
	public String Width;
	public String Height;
	public String BackgroundColor;
	public String FontColor;
	public String FontSize;
	public String Margin;
	public String Padding;
	public String Top;
	public String Left;
	public String Right;
	public String Bottom;
	public String CSSClass;
	public String Style;
	public String Text;
	public String InnerText;
	public String InnerHTML;

	public OnClickListener OnClick;

	/* ******************Methords */

	public String InitContentByTemplates(String _template) {

		return _template;
	}

	public void Init() {

	}

	public String Render() {

		return "";
	}

	public String RenderT(String Template) {

		return "";
	}

	/**
	 * Delegates to ExecuteListener when one is set; without one it logs a notice and returns the
	 * template unchanged.
	 */
	public String TransEXCUTEMethod(String _template) {
		if (this.ExecuteListener != null) {
			return this.ExecuteListener.Execute(_template);
		}
		Console.Info("No ExecuteListener.");
		return _template;
	}

	/**
	 * Rounds up: 25 items at 10 per page gives 25 / 10 = 2 plus 1 for the remainder, so 3 pages,
	 * and a PageIndex of 5 is pulled back to 3. A page size of zero throws ArithmeticException.
	 */
	public void CalcPageCount(int _datacount, int _pagesize) {
		if (_datacount > 0) {
			int pgcount = _datacount / _pagesize;
			if (_datacount % _pagesize > 0)
				pgcount += 1;
			this.setPageCount(pgcount);
			if (this.getPageIndex() > this.getPageCount())
				this.setPageIndex(this.getPageCount());
		} else {
			// Zero or negative counts give no pages and leave PageIndex as it is.
			this.setPageCount(0);
		}
	}

	public int getPageCount() {
		return this.PageCount;
	}

	public void setPageCount(int pageCount) {
		this.PageCount = pageCount;
	}

	public int getPageSize() {
		return this.PageSize;
	}

	public void setPageSize(int pageSize) {
		this.PageSize = pageSize;
	}

	public int getPageIndex() {
		return this.PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.PageIndex = pageIndex;
	}

	/**
	 * Passes 1 to GetParamsInt along with the pgindex name and stores the result without range
	 * checks, so call setDataCount afterwards to clamp it to the page count.
	 */
	public void SetParamPageIndex() {

		int pgindx = this.GetParamsInt("pgindex", 1);
		this.setPageIndex(pgindx);
	}

	public int getDataCount() {
		return this.DataCount;
	}

	/**
	 * Recomputes PageCount with the current PageSize, so set the page size first; writing
	 * DataCount directly skips this step.
	 */
	public void setDataCount(int dataCount) {
		this.DataCount = dataCount;
		this.CalcPageCount(this.DataCount, this.getPageSize());
	}

	public int getMapSRCCount() {
		return this.MapSRCCount;
	}

	public void setMapSRCCount(int mapSRCCount) {
		this.MapSRCCount = mapSRCCount;
	}

	public void DataBind() {

	}

	/**
	 * Does nothing until OnClick is set, as Button does in Init.
	 */
	public void Click() {
		if (this.OnClick != null)
			this.OnClick.Click();
	}

}
