package org.fenlarex.DB.util;

/**
 * Where LoadConfig reads hoyi-service.yml from; with neither flag on, the classpath default is
 * read.
 */
public class ConfigUtil {

	public static boolean OpenOuterConfig = false;
	public static String OuterConfigPath = "";
	public static boolean Open_HostRoot_Config = false;
}
