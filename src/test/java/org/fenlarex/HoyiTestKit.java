package org.fenlarex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.io.output.TeeOutputStream;
import org.fenlarex.microservice.HoyiCloudMain;

/**
 * Starts Hoyi Cloud the way a user does and talks to it over HTTP.
 */
public class HoyiTestKit {

	private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

	// What the program logs from now on, to standard output and error, stays readable by Log().
	public static void CaptureLog() {
		System.setOut(new PrintStream(new TeeOutputStream(System.out, LOG), true));
		System.setErr(new PrintStream(new TeeOutputStream(System.err, LOG), true));
	}

	public static String Log() {
		return new String(LOG.toByteArray(), StandardCharsets.UTF_8);
	}

	public static int FreePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	// A config folder holding hoyi-service.yml with the given text.
	public static File Config(String yml) throws Exception {
		File dir = Files.createTempDirectory("hoyi-config").toFile();
		Files.write(new File(dir, "hoyi-service.yml").toPath(), yml.getBytes(StandardCharsets.UTF_8));
		return dir;
	}

	public static Thread Run(Runnable runnable) {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	// The start command in this JVM, with a config folder.
	public static void StartMain(File config, int port) throws Exception {
		Run(() -> HoyiCloudMain.main(new String[] { config.getPath() }));
		WaitPort(port);
	}

	// The start command in a JVM of its own; what it prints goes to log.
	public static Process SpawnMain(File config, File log) throws Exception {
		return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), HoyiCloudMain.class.getName(), config.getPath())
				.redirectErrorStream(true).redirectOutput(log).start();
	}

	public static boolean PortOpen(int port) {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static void WaitPort(int port) throws Exception {
		for (int i = 0; i < 200 && !PortOpen(port); i++) {
			Thread.sleep(100);
		}
		if (!PortOpen(port)) {
			throw new IllegalStateException("Nothing listens on " + port);
		}
	}

	// Answers "status body".
	public static String Request(String method, String url, String form) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		if (form != null) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = conn.getResponseCode();
		InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
		String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		return status + " " + body;
	}

	public static String Get(String url) throws Exception {
		return Request("GET", url, null);
	}
}
