/*
 * Static, process-wide WebSocket settings: a listener class, an idle timeout, a default path and a
 * map from path to handler.
 */
package org.fenlarex.websocket;

import java.util.HashMap;
import java.util.Map;

public class WebSocketConf {
	
	/**
	 * Stays null until SetWebSocketListenerClass is called.
	 */
	public static Class<?> WebSocketListenerClass = null;
	public static int IdleTimeout = 20000;
	public static String DefWebSocketPath = "/ws";
	public static Map<String, HoyiWebSocketHandler> WebSocketPathHandler = new HashMap<String, HoyiWebSocketHandler>();

	public static void SetIdleTimeout(int _IdleTimeout) {
		IdleTimeout = _IdleTimeout;
	}

	public static void SetWebSocketListenerClass(Class<?> _WebSocketListenerClass) {
		WebSocketListenerClass = _WebSocketListenerClass;
	}
	
}
