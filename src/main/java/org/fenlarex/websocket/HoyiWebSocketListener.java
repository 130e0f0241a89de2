/*
 * Jetty WebSocket listener that keeps the connected session, logs each event and echoes every text
 * message back with a prefix. The session field is set on connect and cleared on close, so it is
 * valid only between those calls.
 */
package org.fenlarex.websocket;

import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketListener;
import org.fenlarex.DB.ctrl.Console;

public class HoyiWebSocketListener implements WebSocketListener {
	public Session session;

	public void onWebSocketClose(int statusCode, String reason) {
		Console.Info("on WebSocket Close");
		session = null;
	}

	public void onWebSocketConnect(Session session) {
		Console.Info("onWebSocketConnect->" + session.getRemoteAddress());
		this.session = session;
	}

	public void onWebSocketError(Throwable cause) {
		Console.Info("Error->" + cause.getMessage());

	}

	public void onWebSocketBinary(byte[] payload, int offset, int len) {
		Console.Info("On WebSocket Binary");

	}

	public void onWebSocketText(String message) {
		Console.Info("OnWebSocketText.收到消息.:" + message);
		// The open check skips the reply once the peer has gone; passing a null callback to
		// sendString sends without reporting success or failure.
		if (session.isOpen())
			session.getRemote().sendString("echo msg 你收到了不->m" + message, null);
	}

}
