/*
 * Tests where the configuration is read from, and that the class scan reads pages from a jar.
 */
package org.fenlarex;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.fenlarex.DB.util.ConfigUtil;
import org.fenlarex.microservice.HoyiCloudApplication;
import org.fenlarex.microservice.HoyiCloudMain;
import org.fenlarex.staticcache.PackageClassUtil2;
import org.junit.Test;

public class ConfigAndScanTest {

	@Test
	public void MissingConfigFileGivesDefaultsAndClasspathGivesItsOwn() throws Exception {
		// An empty temporary folder holds no hoyi-service.yml, so both sections stay empty.
		HoyiCloudApplication.OpenOutConfig(Files.createTempDirectory("hoyi-empty").toString());
		HoyiCloudApplication.LoadConfig();
		assertTrue(HoyiCloudApplication.hoyiconfig.getHOYI().isEmpty());
		assertTrue(HoyiCloudApplication.hoyiconfig.getSERVICE().isEmpty());
		ConfigUtil.OpenOuterConfig = false;
		// Both flags are cleared so the next load reads the classpath file, which sets PORT 8080
		// and SERVICE-TYPE DISPATCHER.
		HoyiCloudApplication.ConfigLoaded = false;
		HoyiCloudApplication.LoadConfig();
		assertEquals("8080", HoyiCloudApplication.hoyiconfig.getHOYI().get("PORT"));
		assertEquals("DISPATCHER", HoyiCloudApplication.hoyiconfig.getSERVICE().get("SERVICE-TYPE"));
	}

	@Test
	public void ClassScanReadsJars() throws Exception {
		Path classes = Paths.get(HoyiCloudMain.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File jar = File.createTempFile("hoyi-pages", ".jar");
		// Packs the main classes folder into a jar. Folder entries end with a slash, and the root,
		// whose relative name is empty, is skipped.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)); Stream<Path> files = Files.walk(classes)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				String name = classes.relativize(file).toString().replace(File.separatorChar, '/');
				if (name.length() > 0) {
					out.putNextEntry(new JarEntry(Files.isDirectory(file) ? name + "/" : name));
					if (!Files.isDirectory(file)) {
						out.write(Files.readAllBytes(file));
					}
				}
			}
		}
		ClassLoader original = Thread.currentThread().getContextClassLoader();
		// Its parent sits above the loader that sees the classes folder, so the classes can only
		// come from the jar, which assertSame checks.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, original.getParent())) {
			Thread.currentThread().setContextClassLoader(loader);
			Set<String> names = new TreeSet<String>();
			for (Class<?> page : PackageClassUtil2.getClasses("WebRoot")) {
				assertSame(loader, page.getClassLoader());
				names.add(page.getName());
			}
			// The main classes are expected to hold seven WebRoot classes, including
			// WebRoot.hoyicloud.mds.index; the sorted names appear in the failure message.
			assertTrue(names.toString(), names.contains("WebRoot.hoyicloud.mds.index") && names.size() == 7);
		} finally {
			// Restored so that later tests on this thread load through the usual loader.
			Thread.currentThread().setContextClassLoader(original);
		}
	}
}
