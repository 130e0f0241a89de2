/*
 * Attaches one shared listener to the session handler of each web app context of the running
 * server, and logs each session id when it is created or destroyed. contextInitialized and
 * contextDestroyed do nothing before the server exists.
 */
package org.fenlarex.sessionlisten;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.fenlarex.DB.ctrl.Console;
import org.fenlarex.microservice.HoyiCloudApplication;

/**
 * Logs the sessions of the web app contexts of the running server.
 */
public class SessionIniter implements HttpSessionListener {

	/**
	 * One instance, so contextDestroyed removes the same listener object that contextInitialized
	 * added.
	 */
	private static SessionIniter _instance = new SessionIniter();

	public static SessionIniter getInstance() {
		return _instance;
	}

	public void contextInitialized() {
		Server server = HoyiCloudApplication.getServer();
		if (server != null) {
			// Each child WebAppContext gets the listener; a server with none gets nothing.
			for (Handler handler : server.getChildHandlersByClass(WebAppContext.class)) {
				((WebAppContext) handler).getSessionHandler().addEventListener(this);
			}
		}
	}

	public void contextDestroyed() {
		Server server = HoyiCloudApplication.getServer();
		if (server != null) {
			for (Handler handler : server.getChildHandlersByClass(WebAppContext.class)) {
				((WebAppContext) handler).getSessionHandler().removeEventListener(this);
			}
		}
	}

	public void sessionCreated(HttpSessionEvent se) {
		Console.Info("Session创建:" + se.getSession().getId());
	}

	public void sessionDestroyed(HttpSessionEvent se) {
		Console.Info("Session销毁:" + se.getSession().getId());
	}
}
