package org.fenlarex.microservice;

import org.fenlarex.dispatchs.DispatcherServlet;
import org.fenlarex.websocket.HoyiWebSocketHandler;
import org.fenlarex.websocket.WebSocketConf;

/**
 * Starts Hoyi Cloud. The optional first argument is the folder that holds hoyi-service.yml.
 */
public class HoyiCloudMain {

	public static void main(String[] args) {
		if (args.length > 0) {
			HoyiCloudApplication.OpenOutConfig(args[0]);
		}
		WebSocketConf.WebSocketPathHandler.put(WebSocketConf.DefWebSocketPath,
				new HoyiWebSocketHandler(WebSocketConf.DefWebSocketPath));
		HoyiCloudApplication.Start(HoyiCloudApplication.REQ_PORT, ".", new DispatcherServlet(), true);
	}
}
