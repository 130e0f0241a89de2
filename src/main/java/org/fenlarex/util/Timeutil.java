package org.fenlarex.util;

import java.text.SimpleDateFormat;

public class Timeutil {

	public static String GetXDateTeime(String longtime)
	{
		
		SimpleDateFormat dataformat=new SimpleDateFormat("yyyy/MM/dd");
		
		// Formats the day of longtime, in epoch milliseconds, with slashes, unlike the DateConstant
		// patterns.
		return dataformat.format(Long.parseLong(longtime));
	}
	
}
