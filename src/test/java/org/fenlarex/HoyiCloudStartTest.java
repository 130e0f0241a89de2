/*
 * Tests a dispatcher started once through the start command. The tests cover page and method
 * routing, view keys, paging, error answers, API doc collection, the class scan and the WebSocket
 * echo. All tests share that server and its log.
 */
package org.fenlarex;

import static org.fenlarex.HoyiTestKit.*;
import static org.junit.Assert.*;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;

import org.fenlarex.microservice.HoyiServiceManagement;
import org.fenlarex.microservice.api.model.APICons;
import org.fenlarex.microservice.api.model.APIEnti;
import org.fenlarex.microservice.api.model.APIPara;
import org.fenlarex.microservice.routes.model.HoyiProvider;
import org.fenlarex.staticcache.HoyiPageStaticCache;
import org.fenlarex.staticcache.PackageClassUtil2;
import org.fenlarex.wb.comment.RequestType;
import org.junit.BeforeClass;
import org.junit.Test;

// A dispatcher started with the start command and a config folder.
public class HoyiCloudStartTest {

	static int port;
	static String base;

	@BeforeClass
	public static void Start() throws Exception {
		// Captured before start so the startup lines are in Log().
		CaptureLog();
		port = FreePort();
		base = "http://127.0.0.1:" + port;
		StartMain(Config("HOYI:\n  PORT: \"" + port + "\"\nSERVICE:\n  SERVICE-TYPE: \"DISPATCHER\"\n"), port);
	}

	@Test
	public void StartListensOnConfigPortAndMapsPages() {
		assertTrue(Log().contains("port:" + port));
		assertTrue(Log().contains("Cache Page Finished, MAPPING.SIZE:"));
	}

	@Test
	public void PageAnswersItsViewWithServiceRows() throws Exception {
		// Added straight to the shared provider list, so the next render of the index page lists
		// it.
		HoyiServiceManagement.getInstance().getProviders().add(new HoyiProvider("host-a", "9000", "svc-a", "uuid-a"));
		String page = Get(base + "/hoyicloud/mds/index.html");
		assertTrue(page, page.startsWith("200 ") && page.contains("<tbody><tr class=\"even gradeA\">"));
		// No "{#" left means every view key was replaced.
		assertTrue(page.contains("<td>host-a</td>") && page.contains("<td>svc-a</td>") && !page.contains("{#"));
	}

	@Test
	public void MethodAnswersJsonAndUnknownUrlIs404() throws Exception {
		assertEquals("200 {\"code\":1,\"data\":\"true\",\"msg\":\"\"}",
				Request("POST", base + "/hoyicloud/developer/AutoReload/NeedReload.html", ""));
		assertTrue(Get(base + "/no/such/page.html").startsWith("404 "));
	}

	@Test
	public void ViewKeysTakeArgumentsAndBehaviorRunsAMethod() throws Exception {
		// The view's Join key with arguments a and b renders as a+b.
		assertEquals("200 <p>a+b</p>\n", Get(base + "/test/CtrlPage.html"));
		// behavior=Save on the page URL runs Save instead of the view.
		assertEquals("200 {\"code\":1,\"data\":null,\"msg\":\"保存成功\"}",
				Request("POST", base + "/test/CtrlPage.html", "behavior=Save&ret=1"));
	}

	@Test
	public void HandlerExReportsFailureForRetBelowOne() throws Exception {
		// ret=0 is below 1, so HandlerEx reports failure.
		assertEquals("200 {\"code\":0,\"data\":null,\"msg\":\"保存失败\"}", Get(base + "/test/CtrlPage/Save.html?ret=0"));
	}

	@Test
	public void PagingClampsIndexAndPagerFollowsFilter() throws Exception {
		String page = Get(base + "/test/CtrlPage/Paging.html?pgindex=9");
		assertTrue(page, page.startsWith("200 3/3 <button type=\"button\" style=\"null\" class=\"null\">go</button>"));
		// The current page 3 carries the colored style and pgc(2, 'ALL').
		assertTrue(page.contains("<a style=\"background-color:#dddddd; color:white;\"  onclick=\"pgc(2, 'ALL')\""));
		// A non-numeric index falls back to page 1, and an empty FILTER switches the pager's
		// argument from 'ALL' to 'LOCATION'.
		page = Get(base + "/test/CtrlPage/Paging.html?pgindex=x&FILTER=");
		assertTrue(page, page.startsWith("200 1/3 ") && page.contains("pgc(0, 'LOCATION')") && !page.contains("'ALL'"));
	}

	@Test
	public void FailingMethodIsLoggedAnd500() throws Exception {
		// Fail throws, so the dispatcher logs the message and answers 500.
		assertTrue(Get(base + "/test/CtrlPage/Fail.html").startsWith("500 "));
		assertTrue(Log().contains("page failed"));
	}

	@Test
	public void ApiDocsAreCollectedExceptUnApiDoc() {
		// Only Save of CtrlPage carries an Apidoc, so 测试/控件 holds one entry.
		List<APIEnti> apis = APICons.getInstance().APIS.get("测试").get("控件");
		assertEquals(1, apis.size());
		APIEnti save = apis.get(0);
		assertEquals("test/CtrlPage/Save.html", save.ReqURL);
		assertTrue(save.CanReq);
		StringBuilder paras = new StringBuilder();
		for (APIPara para : save.paras) {
			paras.append(para.Name).append('=').append(para.Comment).append(';');
		}
		String all = paras.toString();
		// Entity parameters follow the page's own. The annotated field gives user_name with its
		// comment and table, while the unannotated nick and the fieldless age give just the table.
		assertTrue(all, all.contains("ret=结果;") && all.contains("user_name=用户名.t_user;") && all.contains("nick=t_user.;")
				&& all.contains("age=t_user.;"));
		// Pages without a module of their own take none from the classes or methods before them.
		assertEquals(2, APICons.getInstance().APIS.get("").get("").size());
		// HiddenPage's Apidoc method must appear nowhere.
		for (Map<String, List<APIEnti>> cates : APICons.getInstance().APIS.values()) {
			for (List<APIEnti> list : cates.values()) {
				for (APIEnti enti : list) {
					assertFalse(enti.ReqURL.contains("HiddenPage"));
				}
			}
		}
	}

	@Test
	public void ScanKeepsRequestModesAndGoesOnPastAFailingClass() throws Exception {
		HoyiPageStaticCache cache = HoyiPageStaticCache.getInstance();
		// The request modes keep their declared order, POST before GET.
		assertTrue(Arrays.equals(new RequestType[] { RequestType.POST, RequestType.GET },
				cache.GetMapByURI("/hoyicloud/motions/WorkSpaceMotions/CanRefreshPage.html").requestTypes));
		assertNotNull(cache.GetMapByURI("/test/HiddenPage/Routed.html"));
		// BrokenPage's entity is no Entity. The scan logs the ClassCastException and goes on,
		// which the loop below checks by finding every WebRoot class mapped.
		assertTrue(Log().contains("[ERROR] java.lang.ClassCastException"));
		for (Class<?> page : PackageClassUtil2.getClasses("WebRoot")) {
			// substring(8) drops "WebRoot.", e.g. WebRoot.test.CtrlPage maps to
			// /test/CtrlPage.html.
			assertNotNull(page.getName(), cache.GetMapByURI("/" + page.getName().substring(8).replace('.', '/') + ".html"));
		}
	}

	@Test
	public void WebSocketEchoes() throws Exception {
		CompletableFuture<String> answer = new CompletableFuture<String>();
		WebSocket socket = HttpClient.newHttpClient().newWebSocketBuilder()
				.buildAsync(URI.create("ws://127.0.0.1:" + port + "/ws"), new WebSocket.Listener() {
					public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
						answer.complete(data.toString());
						// Returning null tells the client the text may be released at once; the
						// default onOpen has already asked for one message.
						return null;
					}
				}).get(10, TimeUnit.SECONDS);
		socket.sendText("hello", true);
		// The answer is the sent text after the handler's fixed prefix.
		assertEquals("echo msg 你收到了不->mhello", answer.get(10, TimeUnit.SECONDS));
	}
}
