/*
 * Tests provider registration. One dispatcher runs in this JVM for all tests, and each test spawns
 * providers whose configs point at it. @After kills them so no provider outlives its test.
 */
package org.fenlarex;

import static org.fenlarex.HoyiTestKit.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

// A dispatcher in this JVM; providers started with the start command in JVMs of their own.
public class DispatcherTest {

	static String mds;
	List<Process> providers = new ArrayList<Process>();

	@BeforeClass
	public static void StartDispatcher() throws Exception {
		int port = FreePort();
		mds = "http://127.0.0.1:" + port + "/hoyicloud/mds/";
		StartMain(Config("HOYI:\n  PORT: \"" + port + "\"\nSERVICE:\n  SERVICE-TYPE: \"DISPATCHER\"\n"), port);
	}

	@After
	public void StopProviders() {
		for (Process provider : providers) {
			provider.destroyForcibly();
		}
	}

	private File Provider(String hoyi, String dispatcherurl) throws Exception {
		File log = File.createTempFile("provider", ".log");
		providers.add(SpawnMain(Config("HOYI:\n  HOST: \"127.0.0.1\"\n" + hoyi + "SERVICE:\n  SERVICE-ID: \"orders<1>\"\n"
				+ "  DISPATCHER-URL: \"" + dispatcherurl + "\"\n"), log));
		return log;
	}

	private static String Read(File log) throws Exception {
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void ProviderRegistersAndDispatcherListsIt() throws Exception {
		int port = FreePort();
		File log = Provider("  PORT: \"" + port + "\"\n", mds);
		WaitPort(port);
		// Code 201 marks a successful registration.
		assertTrue(Read(log).contains("Register Service:{\"code\":201,\"data\":null,\"msg\":\"服务提供注册成功\"}"));
		for (String page : new String[] { "index.html", "machinelist.html" }) {
			String html = Get(mds + page);
			// Both pages list the provider's host, port and id, with < and > escaped in the id.
			assertTrue(html, html.contains("<td>127.0.0.1</td>") && html.contains("<td>" + port + "</td>")
					&& html.contains("<td>orders&lt;1&gt;</td>"));
		}
		// A provider writes no view.
		assertEquals("200 ", Get("http://127.0.0.1:" + port + "/hoyicloud/mds/index.html"));
	}

	@Test
	public void DispatcherHandsOutBackupPortsOnce() throws Exception {
		int first = FreePort(), second = FreePort();
		String hoyi = "  NEED-PORT: \"true\"\n  PORT-BAK: \"" + first + "," + second + "\"\n";
		Provider(hoyi, mds);
		// The first two providers take the two backup ports in order. The third finds none left,
		// so it must exit within 30 seconds and log that no port could be given.
		WaitPort(first);
		Provider(hoyi, mds);
		WaitPort(second);
		File log = Provider(hoyi, mds);
		assertTrue(providers.get(2).waitFor(30, TimeUnit.SECONDS));
		assertTrue(Read(log).contains("未能分配启动端口，关闭服务"));
	}

	@Test
	public void ProviderStartsWithoutItsDispatcher() throws Exception {
		int port = FreePort();
		// A second free port has no dispatcher behind it, so registration fails with a refused
		// connection, yet the provider still listens.
		File log = Provider("  PORT: \"" + port + "\"\n", "http://127.0.0.1:" + FreePort() + "/hoyicloud/mds/");
		WaitPort(port);
		assertTrue(Read(log).contains("index/RegisterService.html error:java.net.ConnectException"));
	}
}
