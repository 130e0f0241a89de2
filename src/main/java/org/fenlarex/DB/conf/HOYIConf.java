package org.fenlarex.DB.conf;

public class HOYIConf {

	// The ending of every page and method URL, e.g. /hoyicloud/mds/index.html.
	public static String Suffix = ".html";
	public static boolean PageCache = true;
	public static String LocalCustomFilePath = "";

	public static void OpenLocalCustomFile(String _local_custom_file_path) {
		HOYIConf.LocalCustomFilePath = _local_custom_file_path;
	}
}
