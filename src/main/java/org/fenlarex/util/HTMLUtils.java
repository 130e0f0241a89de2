package org.fenlarex.util;

public class HTMLUtils {

	// While on, each view's text is read once and kept; OpenDebug turns it off.
	public static boolean OpenHTMLCache = true;
}
