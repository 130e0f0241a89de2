package org.fenlarex.dispatchs;

public class DispatchConfig {

	// Logs every mapped URL at start; set from HOYI ConsoleMapping.
	public static boolean ConsoleMapping = false;
}
