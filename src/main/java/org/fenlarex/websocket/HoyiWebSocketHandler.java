package org.fenlarex.websocket;

import org.eclipse.jetty.websocket.server.WebSocketHandler;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;

/**
 * Serves WebSocket connections at Req_Path, each with a new WebSocketConf.WebSocketListenerClass
 * (HoyiWebSocketListener where none is set).
 */
public class HoyiWebSocketHandler extends WebSocketHandler {

	public String Req_Path;

	public HoyiWebSocketHandler(String _req_path) {
		Req_Path = _req_path;
	}

	@Override
	public void configure(WebSocketServletFactory factory) {
		factory.getPolicy().setIdleTimeout(WebSocketConf.IdleTimeout);
		factory.register(WebSocketConf.WebSocketListenerClass != null ? WebSocketConf.WebSocketListenerClass
				: HoyiWebSocketListener.class);
	}
}
