/*
 * Maps URIs to page classes once. For each request it builds a new page, hands it the request and
 * response, and either renders the view or runs the mapped method.
 */
package org.fenlarex.dispatchs;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.fenlarex.DB.conf.HOYIConf;
import org.fenlarex.DB.ctrl.Console;
import org.fenlarex.dishop.Hoyipage;
import org.fenlarex.staticcache.HoyiPageStaticCache;
import org.fenlarex.staticcache.ReqMapInfo;

/**
 * Serves every page and method that HoyiPageStaticCache mapped under WebRoot.
 */
public class DispatcherServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	public void init() throws ServletException {
		HoyiPageStaticCache cache = HoyiPageStaticCache.getInstance();
		// Locked on the shared cache and flagged after mapping, so several servlets starting at
		// once map the pages only once.
		synchronized (cache) {
			if (!cache.StaticCahced) {
				cache.BeginStaticCache();
				cache.StaticCahced = true;
			}
		}
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Must come before getParameter reads the body, or form values decode with the default
		// charset.
		request.setCharacterEncoding("UTF-8");
		String uri = request.getRequestURI();
		ReqMapInfo mapinfo = HoyiPageStaticCache.getInstance().GetMapByURI(uri);
		// A page asked with "behavior" runs that method of the page instead of its view.
		String behavior = request.getParameter("behavior");
		if (mapinfo != null && mapinfo.reqmethods == null && behavior != null) {
			// For example, /test/CtrlPage.html with behavior=Save looks up
			// /test/CtrlPage/Save.html.
			mapinfo = HoyiPageStaticCache.getInstance().GetMapByURI(
					uri.substring(0, uri.length() - HOYIConf.Suffix.length()) + "/" + behavior + HOYIConf.Suffix);
		}
		if (mapinfo == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		try {
			Hoyipage page = (Hoyipage) mapinfo.reqclass.getDeclaredConstructor().newInstance();
			page.setRequest(request);
			page.setResponse(response);
			if (mapinfo.reqmethods == null) {
				page.OnPreInit();
			} else {
				mapinfo.reqmethods.invoke(page);
			}
		} catch (Exception e) {
			Console.Error(e);
			// sendError on a committed response throws, so output that was already sent is left as
			// it is.
			if (!response.isCommitted()) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
	}
}
