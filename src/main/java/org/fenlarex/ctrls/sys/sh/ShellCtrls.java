package org.fenlarex.ctrls.sys.sh;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.fenlarex.DB.ctrl.Console;

/**
 * Port control through the system's shell (fuser, from psmisc).
 */
public class ShellCtrls {

	public static String GetOsName() {
		return System.getProperty("os.name");
	}

	// fuser exits 0 when a process holds the TCP port.
	public boolean PortisRuning(int port) {
		try {
			return new ProcessBuilder("fuser", "-n", "tcp", String.valueOf(port)).start().waitFor() == 0;
		} catch (Exception e) {
			Console.Error(e);
			return false;
		}
	}

	// Kills the processes that hold the TCP port; returns what fuser printed.
	public String StopPort(int port) {
		try {
			Process process = new ProcessBuilder("fuser", "-k", "-n", "tcp", String.valueOf(port))
					.redirectErrorStream(true).start();
			try (InputStream in = process.getInputStream()) {
				String result = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
				process.waitFor();
				return result;
			}
		} catch (IOException | InterruptedException e) {
			Console.Error(e);
			return "";
		}
	}
}
