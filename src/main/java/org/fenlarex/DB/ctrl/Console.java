package org.fenlarex.DB.ctrl;

import org.fenlarex.util.DateTimeUtil;

/**
 * The project's log: information to standard output, errors to standard error.
 */
public class Console {

	public static void Info(String msg) {
		System.out.println(DateTimeUtil.getCurrentDateTime() + " [INFO] " + msg);
	}

	public static void Error(String msg) {
		System.err.println(DateTimeUtil.getCurrentDateTime() + " [ERROR] " + msg);
	}

	public static void Error(Exception e) {
		Error(e.toString());
		e.printStackTrace();
	}
}
