/*
 * Walks every classpath root that holds the package and collects its classes without initializing
 * them. Folder roots are walked recursively and jar roots by scanning their entries.
 */
package org.fenlarex.staticcache;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Finds every class under a package on the classpath, in class folders and in jars.
 */
public class PackageClassUtil2 {

	public static Set<Class<?>> getClasses(String packageName) throws Exception {
		Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
		String packagePath = packageName.replace('.', '/');
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// Gives one URL per classpath entry that holds the package, so a package split across a
		// folder and a jar is read from both. URL protocols other than file and jar are skipped.
		Enumeration<URL> dirs = loader.getResources(packagePath);
		while (dirs.hasMoreElements()) {
			URL url = dirs.nextElement();
			if ("file".equals(url.getProtocol())) {
				// Decoded because file URLs escape characters such as spaces as %20.
				FindClassesInFolder(packageName, new File(URLDecoder.decode(url.getFile(), "UTF-8")), loader, classes);
			} else if ("jar".equals(url.getProtocol())) {
				JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
				Enumeration<JarEntry> entries = jar.entries();
				while (entries.hasMoreElements()) {
					String name = entries.nextElement().getName();
					// The prefix with its slash also takes subpackages and nested classes, e.g.
					// WebRoot/test/CtrlPage.class becomes WebRoot.test.CtrlPage.
					if (name.startsWith(packagePath + "/") && name.endsWith(".class")) {
						name = name.substring(0, name.length() - ".class".length()).replace('/', '.');
						// false keeps static initializers from running during the scan.
						classes.add(Class.forName(name, false, loader));
					}
				}
			}
		}
		return classes;
	}

	private static void FindClassesInFolder(String packageName, File folder, ClassLoader loader, Set<Class<?>> classes)
			throws ClassNotFoundException {
		File[] files = folder.listFiles();
		// listFiles gives null for a path that is not a readable directory.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				FindClassesInFolder(packageName + "." + file.getName(), file, loader, classes);
			} else if (file.getName().endsWith(".class")) {
				String name = file.getName().substring(0, file.getName().length() - ".class".length());
				classes.add(Class.forName(packageName + "." + name, false, loader));
			}
		}
	}
}
