/*
 * Runs the main entry in this JVM in debug mode and checks that an edited view shows up without a
 * restart and that touching files in the watched folder moves the refresh timestamp. Before the
 * server starts, the class-wide setup writes the first view and sets the static debug, auto
 * refresh and newest-page flags on HoyiCloudApplication. The first two tests then share that one
 * server, its base URL and both temp folders. The third test drives the file listener directly,
 * with no server.
 */
package org.fenlarex;

import static org.fenlarex.HoyiTestKit.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.monitor.FileAlterationObserver;
import org.fenlarex.microservice.HoyiCloudApplication;
import org.fenlarex.servmotions.motionFileListener;
import org.junit.BeforeClass;
import org.junit.Test;

// Debug mode with a local web root, auto refresh, and page watching on OpenDebugPath.
public class PageWatchTest {

	static String base;
	static File watched, webroot;

	@BeforeClass
	public static void Start() throws Exception {
		watched = Files.createTempDirectory("hoyi-watched").toFile();
		webroot = Files.createTempDirectory("hoyi-webroot").toFile();
		// Written before start so the first request already finds a page containing "first".
		View("first {#GetServiceInfo#}");
		HoyiCloudApplication.Motion_Page_Newest = true;
		HoyiCloudApplication.OpenDebug(webroot.getPath());
		// The page test expects the injected script to end in "},2000)", so an argument of 2 shows
		// up as 2000.
		HoyiCloudApplication.OpenAutoRefresh(2);
		int port = FreePort();
		base = "http://127.0.0.1:" + port;
		// The port and the watched folder reach the server only through this YAML. StartMain
		// returns once the port accepts connections, or throws after 200 tries 100 ms apart.
		StartMain(Config("HOYI:\n  PORT: \"" + port + "\"\n  OpenDebugPath: \"" + watched.getPath()
				+ "\"\nSERVICE:\n  SERVICE-TYPE: \"DISPATCHER\"\n"), port);
	}

	private static void View(String text) throws Exception {
		// The path under the web root matches the URL path that the tests request.
		File view = new File(webroot, "hoyicloud/mds/index.html");
		view.getParentFile().mkdirs();
		Files.write(view.toPath(), ("<html>" + text + "</html>").getBytes(StandardCharsets.UTF_8));
	}

	private static String LastModiTime() throws Exception {
		return Get(base + "/hoyicloud/motions/WorkSpaceMotions/CanRefreshPage.html");
	}

	private static void Touch(String name) throws Exception {
		// The nanoTime content makes each write differ from the one before it.
		Files.write(new File(watched, name).toPath(), String.valueOf(System.nanoTime()).getBytes());
	}

	@Test
	public void EditedViewShowsWithoutRestartAndCarriesRefreshScript() throws Exception {
		String page = Get(base + "/hoyicloud/mds/index.html");
		// The page is passed as the message so a failure shows the body that came back.
		assertTrue(page, page.contains("first") && page.contains("CanRefreshPage.html") && page.contains("},2000)"));
		View("second {#GetServiceInfo#}");
		assertTrue(Get(base + "/hoyicloud/mds/index.html").contains("second"));
	}

	@Test
	public void PageFilesMoveLastModiTimeAndOtherFilesDoNot() throws Exception {
		Thread.sleep(1500);
		String before = LastModiTime();
		// Expects status 200 and JSON with code 1, an empty msg, and a lastmoditime that starts
		// with four digits and a dash.
		assertTrue(before, before.matches("200 \\{\"code\":1,\"data\":\\{\"lastmoditime\":\"\\d{4}-.+\"\\},\"msg\":\"\"\\}"));
		Touch("logo.png");
		Thread.sleep(2500);
		assertEquals(before, LastModiTime());
		Touch("page.css");
		// Polls up to 50 times 100 ms apart, so the server has about 5 s to notice the css change.
		for (int i = 0; i < 50 && before.equals(LastModiTime()); i++) {
			Thread.sleep(100);
		}
		assertNotEquals(before, LastModiTime());
	}

	@Test
	public void MotionFileListenerRunsItsRunnableOnChange() throws Exception {
		File folder = Files.createTempDirectory("hoyi-motion").toFile();
		CountDownLatch restarted = new CountDownLatch(1);
		FileAlterationObserver observer = new FileAlterationObserver(folder);
		observer.addListener(new motionFileListener(restarted::countDown));
		// initialize takes the baseline, so the file written next counts as a change on
		// checkAndNotify.
		observer.initialize();
		Files.write(new File(folder, "a.txt").toPath(), "a".getBytes());
		observer.checkAndNotify();
		// The timeout lets the listener run its Runnable on another thread.
		assertTrue(restarted.await(5, TimeUnit.SECONDS));
	}
}
