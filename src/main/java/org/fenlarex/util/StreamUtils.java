/*
 * Reads a whole local file into memory. Create returns a new instance on each call.
 */
package org.fenlarex.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StreamUtils {

	public static StreamUtils Create() {
		return new StreamUtils();
	}

	public byte[] ReadLocalFileResource(String path) throws IOException {
		return Files.readAllBytes(Paths.get(path));
	}
}
