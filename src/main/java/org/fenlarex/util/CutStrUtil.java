/*
 * Cuts from the first case-insensitive header match through the end of the first end match,
 * keeping both markers.
 */
package org.fenlarex.util;

public class CutStrUtil {
	public static String CutContent(String _template,String repHeader,String repEnd)
	{

		int startIndex= _template.toLowerCase().indexOf(repHeader.toLowerCase());
		int endIndex= _template.toLowerCase().indexOf(repEnd.toLowerCase());
		return _template.substring(startIndex, endIndex+repEnd.length());	
	}
}
