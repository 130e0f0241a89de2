/*
 * Holds the methods the start tests call, by view key, by behavior parameter or by URL.
 */
package WebRoot.test;

import java.io.IOException;

import org.fenlarex.DocUser;
import org.fenlarex.dishop.Hoyipage;
import org.fenlarex.microservice.api.anno.ApiEntityPara;
import org.fenlarex.microservice.api.anno.ApiPara;
import org.fenlarex.microservice.api.anno.Apidoc;
import org.fenlarex.util.HandlerUtil;
import org.fenlarex.util.PGUTIL;
import org.fenlarex.web.ctrls.Button;
import org.fenlarex.web.ctrls.IHoyiCtrl;

// A page for the tests: its view is WebRoot/test/CtrlPage.html among the test resources.
@Apidoc(Module = "测试", Cates = "控件")
public class CtrlPage extends Hoyipage {

	/**
	 * Called from the view with two String arguments; the tests expect "a+b".
	 */
	public String Join(String a, String b) {
		return a + "+" + b;
	}

	@Apidoc(Notes = "保存", paras = { @ApiPara(Name = "ret", Comment = "结果") }, entityparas = {
			@ApiEntityPara(Entity = DocUser.class) })
	public void Save() throws IOException {
		// A missing or non-numeric ret counts as 0. The tests expect code 1 and 保存成功 for ret=1,
		// and code 0 and 保存失败 for ret=0.
		HandlerUtil.HandlerEx(getResponse(), "保存", GetParamsInt("ret", 0));
	}

	public void Paging() throws IOException {
		IHoyiCtrl grid = new IHoyiCtrl("grid", this);
		grid.SetParamPageIndex();
		grid.setDataCount(25);
		Button button = new Button("go", grid);
		button.InnerText = "go";
		// For 25 rows the tests expect 3 pages. The pager gets the index minus one, so page 3
		// shows pgc(2, ...).
		getResponse().getWriter().write(grid.getPageIndex() + "/" + grid.getPageCount() + " " + button.Render()
				+ PGUTIL.I().GETNAVIHTML(grid.getRequest(), grid.getPageCount(), grid.getPageIndex() - 1));
	}

	public void Session() {
		getRequest().getSession(true);
	}

	public void Fail() {
		throw new IllegalStateException("page failed");
	}
}
