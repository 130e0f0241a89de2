/*
 * Renders a page's HTML view and answers its JSON methods. OnPreInit reads the view through
 * ReadView, passes it to TransEXCUTEMethod, appends the auto-refresh script when that is on, and
 * writes the result as UTF-8. Execute fills each key by calling the page method of that name
 * through reflection, passing every argument as a String.
 */
package org.fenlarex.dishop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletResponse;

import org.fenlarex.DB.ctrl.Console;
import org.fenlarex.WebRender.HoyiJSConfig;
import org.fenlarex.dispatchs.responseUtil;
import org.fenlarex.disptachs.model.JsonModel;
import org.fenlarex.microservice.HoyiCloudApplication;
import org.fenlarex.servmotions.refreshpage_motion;
import org.fenlarex.util.ConStr;
import org.fenlarex.util.HTMLUtils;
import org.fenlarex.util.MethodCutInfo;
import org.fenlarex.util.StreamUtils;
import org.fenlarex.web.ctrls.IHoyiCtrl;
import org.fenlarex.web.events.IExcuteKeyListener;

/**
 * Base of every page under WebRoot. A page answers with its view WebRoot/<dir>/<Class>.html, in
 * which each {#Name#} or {#Name(a,b)#} key is replaced by what the page's method Name returns.
 */
public class Hoyipage extends IHoyiCtrl implements IExcuteKeyListener {

	public static boolean OpenCacheHTML = true;
	/**
	 * Keyed by view path, e.g. test/CtrlPage.html. The map is concurrent because requests run on
	 * many threads, and two of them may fill the same entry at once.
	 */
	private static Map<String, String> ViewCache = new ConcurrentHashMap<String, String>();

	public Hoyipage() {
		// The page is its own key listener, so its Execute serves the ExecuteListener that
		// IHoyiCtrl holds.
		this.ExecuteListener = this;
	}

	public void OnPreInit() throws IOException {
		String view = ReadView();
		if (view == null) {
			getResponse().sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		String html = TransEXCUTEMethod(view);
		if (HoyiCloudApplication.AutoRefreshPage) {
			html += HoyiJSConfig.getInstance().GetAutoRefreshLib(HoyiCloudApplication.AutoRefreshSeconds,
					refreshpage_motion.lastModiTime);
		}
		// Set before getWriter, since a writer taken first keeps the default charset and would
		// garble non-ASCII text.
		getResponse().setContentType("text/html;charset=UTF-8");
		getResponse().getWriter().write(html);
	}

	// From WebRootPath while a local web root is open, else from the classpath; null when the
	// page has no view.
	private String ReadView() throws IOException {
		// Drops the 8-character "WebRoot." package prefix, so WebRoot.test.CtrlPage gives
		// test/CtrlPage.html.
		String viewpath = getClass().getName().substring("WebRoot.".length()).replace('.', '/') + ".html";
		String view = HTMLUtils.OpenHTMLCache ? ViewCache.get(viewpath) : null;
		if (view == null) {
			byte[] bts = null;
			if (HoyiCloudApplication.OpenLocalWebRoot) {
				File file = new File(HoyiCloudApplication.WebRootPath, viewpath);
				// A missing file or a directory leaves bts null, which ends in a 404.
				if (file.isFile()) {
					bts = StreamUtils.Create().ReadLocalFileResource(file.getPath());
				}
			} else {
				try (InputStream in = Hoyipage.class.getResourceAsStream("/WebRoot/" + viewpath)) {
					if (in != null) {
						bts = in.readAllBytes();
					}
				}
			}
			if (bts == null) {
				return null;
			}
			view = new String(bts, "UTF-8");
			if (HTMLUtils.OpenHTMLCache) {
				ViewCache.put(viewpath, view);
			}
		}
		return view;
	}

	public String Execute(String template) {
		ConStr constr = new ConStr();
		constr.CalKeys(template);
		for (String key : constr.mps.values()) {
			MethodCutInfo cutinfo = new MethodCutInfo();
			// Cuts the two characters "{#" and "#}" from each end, e.g. {#Join(a,b)#} becomes
			// Join(a,b).
			cutinfo.Calc(key.substring(2, key.length() - 2));
			String[] params = cutinfo.containparam ? cutinfo.params : new String[0];
			Class<?>[] types = new Class<?>[params.length];
			// Every argument is a String, so only a method with exactly that many String
			// parameters matches. Any other signature fails the lookup, and the request ends in
			// the wrapped exception.
			Arrays.fill(types, String.class);
			try {
				Object ret = getClass().getMethod(cutinfo.methodName, types).invoke(this, (Object[]) params);
				template = constr.ReplaceKey(template, key, ret == null ? "" : ret.toString());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("View key " + key, e);
			}
		}
		return template;
	}

	public void WriteUTF8JSONDATAMSG(int code, String msg, Object data) {
		try {
			responseUtil.getinstance().WriteUTF8JSON(getResponse(), new JsonModel(code, msg, data));
		} catch (IOException e) {
			Console.Error(e);
		}
	}
}
