/*
 * Boots an embedded Jetty server for a service and, when configured, talks to a dispatcher over
 * HTTP to get a start port and register itself. The Open* setters change static or ConfigUtil
 * settings, and the config-source ones must run before Start, because Start reads the YAML config
 * only once through LoadConfig. Start then builds one of two handler setups: a plain WebAppContext
 * on the WebContent directory, or a collection of WebSocket contexts plus a servlet-backed
 * WebAppContext. Start blocks until the server stops, and Stop and Restart act on the same static
 * server field. The PORT_BAKS and PORT_USED maps track spare and used ports per host as string
 * lists.
 */
package org.fenlarex.microservice;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Servlet;

import net.sf.json.JSONObject;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppClassLoader;
import org.eclipse.jetty.webapp.WebAppContext;
import org.fenlarex.DB.conf.HOYIConf;
import org.fenlarex.DB.ctrl.Console;
import org.fenlarex.DB.util.ConfigUtil;
import org.fenlarex.ctrls.sys.sh.ShellCtrls;
import org.fenlarex.dishop.Hoyipage;
import org.fenlarex.dispatchs.DispatcherServlet;
import org.fenlarex.servmotions.refreshpage_motion;
import org.fenlarex.sessionlisten.SessionIniter;
import org.fenlarex.util.HTMLUtils;
import org.fenlarex.util.HttpRequest;
import org.fenlarex.util.StreamUtils;
import org.fenlarex.websocket.HoyiWebSocketHandler;
import org.fenlarex.websocket.WebSocketConf;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class HoyiCloudApplication {

	// Set true at the start of every five-argument Start call and never reset in this class.
	public static boolean CloudAppStarting = false;
	public static boolean DebugMode = false;
	public static boolean AutoRefreshPage = false;
	public static int AutoRefreshSeconds = 3;
	public static boolean Motion_Page_Newest = false;
	public static int Motion_Page_Newest_millons = 300;
	public static boolean Motion_Page_Newest_Console_Log = false;
	public static boolean OpenLocalWebRoot = false;
	public static String WebRootPath = "";
	// -1 means no port has been chosen yet, so Start() falls back to the PORT config entry unless
	// NEED-PORT makes it ask the dispatcher.
	public static int REQ_PORT = -1;
	// Holds the NEED-PORT config text; only "true" in any letter case, after trimming, triggers
	// the dispatcher port request.
	public static String NEED_PORT;
	// Null until LoadConfig runs; after that it is never null, because null results and exceptions
	// both fall back to a default HoyiServiceConfig.
	public static HoyiServiceConfig hoyiconfig;
	public static long cloud_staringtime = -1;
	// Keyed by host; the lists hold ports as strings and may contain duplicates, since AddBAKPorts
	// does not check for them.
	private static Map<String, List<String>> PORT_BAKS = new HashMap<String, List<String>>();
	private static Map<String, List<String>> PORT_USED = new HashMap<String, List<String>>();
	// Guards LoadConfig so config is read once per process; calling OpenOutConfig or
	// OpenRootConfig afterwards has no effect.
	public static boolean ConfigLoaded = false;

	// Picks the source in this order: the outer path (or ./config when that path is blank), then
	// ./config when host-root config is on, else the classpath resource; for a directory it
	// appends hoyi-service.yml, e.g. OuterConfigPath "/opt/svc" reads /opt/svc/hoyi-service.yml.
	public static void LoadConfig() {
		if (!HoyiCloudApplication.ConfigLoaded) {
			try {
				Yaml yaml = new Yaml();
				File files = null;
				if (ConfigUtil.OpenOuterConfig) {
					if (ConfigUtil.OuterConfigPath.trim().length() > 0) {
						files = new File(ConfigUtil.OuterConfigPath);
					} else {
						files = new File(new File("").getAbsoluteFile() + "/config");
					}
				} else if (ConfigUtil.Open_HostRoot_Config) {
					files = new File(new File("").getAbsoluteFile() + "/config");
				}
				if (files != null) {
					String path = files.getAbsolutePath() + "/hoyi-service.yml";
					Console.Info("begin Load config Path:" + path);
					byte[] configbts = StreamUtils.Create().ReadLocalFileResource(path);
					String configcontent = new String(configbts, "UTF-8");
					Console.Info("Config:" + configcontent);
					hoyiconfig = yaml.loadAs(configcontent, HoyiServiceConfig.class);
				} else {
					hoyiconfig = yaml.loadAs(HoyiCloudApplication.class.getResourceAsStream("/config/hoyi-service.yml"),
							HoyiServiceConfig.class);
				}
				// An empty YAML document loads as null, so a default config is used instead.
				if (hoyiconfig == null) {
					hoyiconfig = new HoyiServiceConfig();
				}
				Console.Info(hoyiconfig.toString());
			} catch (Exception e) {
				hoyiconfig = new HoyiServiceConfig();
				Console.Info("No Hoyi Cloud Configureation File!");
			}
			HoyiCloudApplication.ConfigLoaded = true;
		}
	}

	// Must run after LoadConfig since it reads hoyiconfig; "NoNeed" marks an absent OpenDebugPath,
	// and only a present path starts refreshpage_motion.
	public static void BeginMotionPageModi() {
		if (Motion_Page_Newest) {
			String OpenDebugPath = (String) hoyiconfig.getHOYI().getOrDefault("OpenDebugPath", "NoNeed");
			if (!OpenDebugPath.equals("NoNeed")) {
				refreshpage_motion.Begin_Motion(new String[] { OpenDebugPath });
			}
		}
	}

	// REQ_PORT is -1 unless set earlier, so this normally resolves the port from config, serving
	// "." with a new DispatcherServlet.
	public static void Start() {
		HoyiCloudApplication.Start(HoyiCloudApplication.REQ_PORT, ".", new DispatcherServlet());
	}

	public static void Start(int port) {
		HoyiCloudApplication.Start(port, ".", new DispatcherServlet());
	}

	// Leaves the shutdown of whatever holds the port to ShellCtrls and only logs the text it
	// returns.
	public static void StopPort(int port) {
		ShellCtrls _shell = new ShellCtrls();
		String result = _shell.StopPort(port);
		Console.Info("port:" + port + " stoped , ret:" + result);
	}

	// Checks first so StopPort runs only when the port is in use.
	public static void StopPortIfRunning(int port) {
		ShellCtrls _shell = new ShellCtrls();
		Console.Info("OS NAME:" + ShellCtrls.GetOsName());
		if (_shell.PortisRuning(port)) {
			StopPort(port);
		}
	}

	public static void Start(int port, String webcontent) {
		HoyiCloudApplication.Start(port, webcontent, new DispatcherServlet());
	}

	public static void OpenLocalWebRoot(String _local_webRootPath) {
		HoyiCloudApplication.OpenLocalWebRoot = true;
		HoyiCloudApplication.WebRootPath = _local_webRootPath;
	}

	// Takes effect only if called before the first LoadConfig.
	public static void OpenOutConfig(String outerconfigpath) {
		ConfigUtil.OpenOuterConfig = true;
		ConfigUtil.OuterConfigPath = outerconfigpath;
	}

	public static void OpenLocalCustomFile(String _local_custom_file_path) {
		HOYIConf.OpenLocalCustomFile(_local_custom_file_path);
	}

	public static void OpenRootConfig() {
		ConfigUtil.Open_HostRoot_Config = true;
	}

	public static void OpenDebug() {
		HoyiCloudApplication.DebugMode = true;
		Hoyipage.OpenCacheHTML = false;
		HTMLUtils.OpenHTMLCache = false;
		HOYIConf.PageCache = false;

	}

	public static void OpenDebug(String _local_webRoot_path) {
		HoyiCloudApplication.OpenDebug();
		HoyiCloudApplication.OpenLocalWebRoot(_local_webRoot_path);
	}

	// AutoRefreshSeconds keeps its default of 3 if this is never called.
	public static void OpenAutoRefresh(int refreshsec) {
		HoyiCloudApplication.AutoRefreshSeconds = refreshsec;
		HoyiCloudApplication.AutoRefreshPage = true;
	}

	// Shared by Start, Stop and Restart; null until a Start call reaches server creation.
	private static Server server = null;

	public static Server getServer() {
		return server;
	}

	public static void Start(int port, Servlet startservlet) {
		HoyiCloudApplication.Start(port, ".", startservlet);
	}

	public static void Start(int port, String webcontent, Servlet startservlet) {
		HoyiCloudApplication.Start(port, webcontent, startservlet, false, true);
	}

	public static void Start(int port, String webcontent, Servlet startservlet, boolean OpenWebSocket) {
		HoyiCloudApplication.Start(port, webcontent, startservlet, OpenWebSocket, true);
	}

	// Steps run in a fixed order: load config, resolve the port, start the page watcher, register
	// with the dispatcher, build handlers, then start and block. Registration happens before the
	// server listens, so the dispatcher can learn of a port that later fails to bind.
	public static void Start(int port, String webcontent, Servlet startservlet, boolean OpenWebSocket,
			boolean OpenWebServer) {
		HoyiCloudApplication.cloud_staringtime = System.currentTimeMillis();
		HoyiCloudApplication.CloudAppStarting = true;
		HoyiCloudApplication.LoadConfig();
		// The casts require these YAML entries to be strings; an unquoted true or 8080 is loaded
		// by SnakeYAML as a Boolean or Integer and would fail the cast.
		HoyiCloudApplication.NEED_PORT = (String) HoyiCloudApplication.hoyiconfig.getHOYI().getOrDefault("NEED-PORT",
				"false");
		String SERVICETYPE = (String) HoyiCloudApplication.hoyiconfig.getSERVICE().getOrDefault("SERVICE-TYPE",
				"PROVIDER");
		String DISPATCHURL = (String) hoyiconfig.getSERVICE().get("DISPATCHER-URL");
		String SERVICEID = (String) hoyiconfig.getSERVICE().get("SERVICE-ID");
		String HOST = (String) hoyiconfig.getHOYI().get("HOST");
		System.out.println("DISPATCHER-URL:" + DISPATCHURL);
		if (HoyiCloudApplication.NEED_PORT.trim().toUpperCase().equals("TRUE")) {
			// The request path is appended directly to DISPATCHER-URL, so that URL needs its
			// trailing slash.
			System.out.println("Get Start ServicePort:" + DISPATCHURL + "index/GetStartPort.html");
			String PORT_BAK = (String) hoyiconfig.getHOYI().get("PORT-BAK");
			HttpRequest req = new HttpRequest();
			try {
				String ret = req.sendPost(
						DISPATCHURL + "index/GetStartPort.html",
						"serviceid=" + SERVICEID + "&host=" + HOST + "&portbaks=" + PORT_BAK);
				Console.Info("ERT:" + ret);
				// The reply must be JSON with the port in "data"; e.g. {"data":"9001"} sets
				// REQ_PORT to 9001, while a parse error propagates out of Start.
				JSONObject obj = JSONObject.fromObject(ret);
				String sgetport = obj.optString("data");
				Console.Info("Register Service:" + ret);
				// A missing, empty or non-numeric "data" value means the dispatcher gave no port, so
				// the method returns without starting a server.
				if (!sgetport.matches("\\d+")) {
					Console.Info("未能分配启动端口，关闭服务");
					return;
				}
				HoyiCloudApplication.REQ_PORT = Integer.parseInt(sgetport);
			} catch (UnsupportedEncodingException e) {
				Console.Error("Getstartport error:" + e.getMessage());
			}
		} else {
			// -1 means use the HOYI PORT entry, with "8080" as the default; any other argument is
			// used as given.
			if (port == -1) {
				HoyiCloudApplication.REQ_PORT = Integer
						.parseInt((String) HoyiCloudApplication.hoyiconfig.getHOYI().getOrDefault("PORT", "8080"));
			} else {
				HoyiCloudApplication.REQ_PORT = port;
			}
			Console.Info("port:" + HoyiCloudApplication.REQ_PORT);
		}
		BeginMotionPageModi();
		// Registration needs SERVICE-TYPE PROVIDER, which is the default, and a dispatcher URL
		// longer than one character after trimming.
		if ("PROVIDER".equals(SERVICETYPE) && DISPATCHURL != null && DISPATCHURL.trim().length() > 1) {
			System.out.println("Register Service URL:" + DISPATCHURL + "index/RegisterService.html");
			HttpRequest req = new HttpRequest();
			try {
				String ret = req.sendPost(
						DISPATCHURL + "index/RegisterService.html",
						"serviceid=" + SERVICEID + "&host=" + HOST + "&port=" + HoyiCloudApplication.REQ_PORT);
				Console.Info("Register Service:" + ret);
			} catch (UnsupportedEncodingException e) {
				Console.Info("Register Service:" + e.getMessage());
			}
		}
		try {
			Console.Info("Begin Server:");
			// Only the exact string "./WebContent" selects this mode, which ignores startservlet,
			// OpenWebSocket and OpenWebServer and skips the session listener setup.
			if (webcontent.equals("./WebContent")) {
				InetSocketAddress address = new InetSocketAddress(HoyiCloudApplication.REQ_PORT);
				server = new Server(address);
				WebAppContext webAppContext = new WebAppContext();
				// 设置webApp应用的发布目录名称，以斜杠开头
				webAppContext.setContextPath("/");
				Console.Info("Set Web Content: WebContent:");
				File resDir = new File(webcontent);
				webAppContext.setResourceBase(resDir.getCanonicalPath());
				webAppContext.setConfigurationDiscovered(true);
				// Parent-first loading makes the webapp use classes from the launching classpath
				// before its own.
				webAppContext.setParentLoaderPriority(true);
				server.setHandler(webAppContext);
				Console.Info("Begin Server Finished:");
			} else {
				Console.Info("Start Jetty Server.");
				InetSocketAddress address = new InetSocketAddress(HoyiCloudApplication.REQ_PORT);
				server = new Server(address);
				ContextHandlerCollection context = new ContextHandlerCollection();
				if (OpenWebSocket) {
					// Each registered handler gets its own context at its Req_Path; the map key
					// itself is not used as the path.
					for (String _req_path : WebSocketConf.WebSocketPathHandler.keySet()) {
						HoyiWebSocketHandler _websocketHandler = WebSocketConf.WebSocketPathHandler.get(_req_path);
						ContextHandler contextHandler = new ContextHandler();
						contextHandler.setContextPath(_websocketHandler.Req_Path);
						// Serves ws://host:port/ws itself, where Jetty would redirect to /ws/.
						contextHandler.setAllowNullPathInfo(true);
						contextHandler.setHandler(_websocketHandler);
						context.addHandler(contextHandler);
					}
					Console.Info("Websocket Server Started!~");
				}
				if (OpenWebServer) {
					// 新建一个WebApp形式的Handler
					WebAppContext webAppContext = new WebAppContext();
					// 设置webApp应用的发布目录名称，以斜杠开头
					webAppContext.setContextPath("/");
					webAppContext.setResourceBase(".");

					// startservlet receives every request under the root context.
					webAppContext.addServlet(new ServletHolder(startservlet), "/*");
					webAppContext.setConfigurationDiscovered(true);
					webAppContext.setParentLoaderPriority(true);
					context.addHandler(webAppContext);
				}
				server.setHandler(context);
				Console.Info("Start Server Finished.");

				// The session listener is initialised only in this branch, before server.start.
				SessionIniter.getInstance().contextInitialized();// 初始化Session监听器
			}
			server.start();
			// join blocks the calling thread until the server stops, so Start returns only after
			// shutdown.
			server.join();
		} catch (Exception e) {
			// Any startup failure is logged and shuts down what was started; the exception is not
			// rethrown.
			Console.Error(e);
			HoyiCloudApplication.Stop();
		}
	}

	// Each step has its own try, so a session-listener failure still lets the server stop.
	public static void Stop() {
		Console.Error("Application Closed:");
		try {
			SessionIniter.getInstance().contextDestroyed();// 停止Session监听器
		} catch (Exception e) {
			Console.Error(e);
		}
		try {
			if (server != null) {
				server.stop();
			}
		} catch (Exception e1) {
			Console.Error(e1);
		}
	}

	// The cast holds only in the "./WebContent" mode; with a ContextHandlerCollection, or before
	// any Start, the exception is caught and logged. A fresh WebAppClassLoader is set before
	// restarting so classes load anew.
	public static void Restart() {
		try {
			Console.Info("Server Restarted");
			WebAppContext context = (WebAppContext) server.getHandler();
			context.stop();
			WebAppClassLoader classLoader = new WebAppClassLoader(context);
			context.setClassLoader(classLoader);
			context.start();
		} catch (Exception e) {
			Console.Error("Restart Error:" + e.getMessage());
		}
	}

	// Returns the live map, so callers' changes affect the shared state.
	public static Map<String, List<String>> getPORT_BAKS() {
		return PORT_BAKS;
	}

	public static void setPORT_BAKS(Map<String, List<String>> pORT_BAKS) {
		PORT_BAKS = pORT_BAKS;
	}

	public static Map<String, List<String>> getPORT_USED() {
		return PORT_USED;
	}

	public static void setPORT_USED(Map<String, List<String>> pORT_USED) {
		PORT_USED = pORT_USED;
	}

	// Appends the port to the host's list, creating the list on first use; the remove-then-put
	// stores the same list object back.
	public static void AddBAKPorts(String host, String port) {
		List<String> ps = PORT_BAKS.get(host);
		if (ps != null) {
			ps.add(port);
			PORT_BAKS.remove(host);
			PORT_BAKS.put(host, ps);
		} else {
			ps = new ArrayList<String>();
			ps.add(port);
			PORT_BAKS.put(host, ps);
		}
	}

	// Afterwards the host key always exists; a host with no list now maps to null, and only the
	// first matching port is removed.
	public static void RemoveBakPorts(String host, String port) {
		List<String> ps = PORT_BAKS.get(host);
		if (ps != null) {
			if (ps.contains(port)) {
				ps.remove(port);
			}
		}
		PORT_BAKS.remove(host);
		PORT_BAKS.put(host, ps);
	}

	// Records the port as used for the host, then drops it from the spare list; e.g. spare [9001,
	// 9002] and UsedPort(h, "9001") leaves used [9001] and spare [9002].
	public static void UsedPort(String host, String port) {
		List<String> ps = PORT_USED.get(host);
		if (ps != null) {
			ps.add(port);
			PORT_USED.remove(host);
			PORT_USED.put(host, ps);
		} else {
			ps = new ArrayList<String>();
			ps.add(port);
			PORT_USED.put(host, ps);
		}
		RemoveBakPorts(host, port);
	}
}
