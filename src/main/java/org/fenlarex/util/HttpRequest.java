/*
 * Sends one form POST and reads the answer's body as UTF-8.
 */
package org.fenlarex.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.fenlarex.DB.ctrl.Console;

public class HttpRequest {

	/**
	 * Posts param ("a=b&c=d") as a form and returns the answer's body; a failed request is logged
	 * and gives "".
	 */
	public String sendPost(String url, String param) throws UnsupportedEncodingException {
		// Encoded before the try, so an encoding error reaches the caller instead of being logged.
		byte[] body = param.getBytes("UTF-8");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body);
			}
			// getInputStream throws for an error status such as 404 or 500, so those answers also
			// give "" rather than their body.
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			Console.Error("sendPost " + url + " error:" + e);
			return "";
		}
	}
}
