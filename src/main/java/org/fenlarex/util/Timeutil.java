package org.fenlarex.util;

import java.text.SimpleDateFormat;

public class Timeutil {

	public static String GetXDateTeime(String longtime)
	{
		
		SimpleDateFormat dataformat=new SimpleDateFormat("yyyy/MM/dd");
		
		// Formats the current day with slashes, unlike the DateConstant patterns.
		String dateTime=dataformat.format(System.currentTimeMillis());
		return dateTime;
	}
	
}
