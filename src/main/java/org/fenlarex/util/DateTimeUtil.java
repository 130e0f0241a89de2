/*
 * Gives the current local time as yyyy-MM-dd HH:mm:ss; getCurrentTime and Create both just return
 * getCurrentDateTime.
 */
package org.fenlarex.util;

import java.text.SimpleDateFormat;

public abstract class DateTimeUtil {

	public static String getCurrentTime() {

		return getCurrentDateTime();
	}

	public static String getCurrentDateTime() {

		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());

	}

	
	public static String Create() {

		return getCurrentDateTime();
	}

	
	
	 
}
