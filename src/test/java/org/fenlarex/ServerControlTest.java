/*
 * Starts, restarts and stops servers through HoyiCloudApplication's static methods and checks the
 * outcome over HTTP, on the port, and in the captured log. Every server runs on a daemon thread,
 * except one that runs in a separate JVM. The log buffer fills across all the tests in the class
 * and is never reset.
 */
package org.fenlarex;

import static org.fenlarex.HoyiTestKit.*;
import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.fenlarex.dispatchs.DispatcherServlet;
import org.fenlarex.microservice.HoyiCloudApplication;
import org.junit.BeforeClass;
import org.junit.Test;

// Start, Restart and Stop from code, and port control.
public class ServerControlTest {

	@BeforeClass
	public static void Capture() {
		// Done once for the class so every later test can search Log().
		CaptureLog();
	}

	@Test
	public void WebContentIsServedRestartedAndStopped() throws Exception {
		// A relative folder in the working directory, which Start reaches as "./WebContent".
		File content = new File("WebContent");
		content.mkdirs();
		Files.write(new File(content, "hello.txt").toPath(), "hi".getBytes(StandardCharsets.UTF_8));
		int port = FreePort();
		Thread start = Run(() -> HoyiCloudApplication.Start(port, "./WebContent"));
		WaitPort(port);
		// Get answers with the status and the body, so "200 hi" means status 200 with the file's
		// text.
		assertEquals("200 hi", Get("http://127.0.0.1:" + port + "/hello.txt"));
		HoyiCloudApplication.Restart();
		assertEquals("200 hi", Get("http://127.0.0.1:" + port + "/hello.txt"));
		HoyiCloudApplication.Stop();
		// Start blocks its thread until Stop, so the join is bounded and then the thread must be
		// dead and the port closed.
		start.join(10000);
		assertFalse(start.isAlive());
		assertFalse(PortOpen(port));
	}

	@Test
	public void SessionsAreLoggedAndStopEndsTheServer() throws Exception {
		int port = FreePort();
		Thread start = Run(() -> HoyiCloudApplication.Start(port, new DispatcherServlet()));
		WaitPort(port);
		Get("http://127.0.0.1:" + port + "/test/CtrlPage/Session.html");
		assertTrue(Log().contains("Session创建:"));
		HoyiCloudApplication.Stop();
		start.join(10000);
		assertFalse(start.isAlive() || PortOpen(port));
	}

	@Test
	public void StartOnATakenPortLogsWhyItFailed() throws Exception {
		try (ServerSocket taken = new ServerSocket(0)) {
			// The open socket keeps the port bound, so Start fails, and its thread is joined for
			// at most 10 s.
			Run(() -> HoyiCloudApplication.Start(taken.getLocalPort(), new DispatcherServlet())).join(10000);
			assertTrue(Log().contains("[ERROR] java.io.IOException: Failed to bind"));
		}
	}

	@Test
	public void StopPortIfRunningEndsTheListenerAndLeavesFreePortsAlone() throws Exception {
		int port = FreePort();
		// A separate JVM, so StopPortIfRunning has to end another process that listens on the
		// port.
		Process other = SpawnMain(Config("HOYI:\n  PORT: \"" + port + "\"\n"), File.createTempFile("other", ".log"));
		WaitPort(port);
		HoyiCloudApplication.StopPortIfRunning(port);
		assertTrue(other.waitFor(10, TimeUnit.SECONDS));
		int free = FreePort();
		// Nothing listens on this port, so no "stoped" line may appear for it.
		HoyiCloudApplication.StopPortIfRunning(free);
		assertTrue(Log().contains("port:" + port + " stoped"));
		assertFalse(Log().contains("port:" + free + " stoped"));
	}
}
