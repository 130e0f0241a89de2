/*
 * Converts between Date or epoch-millisecond values and text, using two static formatters shared
 * by all methods: sdf1 for yyyy-MM-dd HH:mm:ss and sdf2 for yyyy-MM-dd only.
 */
package org.fenlarex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	static SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	static SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM-dd");
	public static Date String2Date(String date) throws ParseException
	{
		// Throws ParseException when the start of the text does not fit the pattern.
		return sdf1.parse(date);
	}

	public static Date String2DateD(String date) throws ParseException
	{
		return sdf2.parse(date);
	}
	
	public static String Date2String(Date date)
	{
		return sdf1.format(date);
	}
	
	public static String Date2String(long time)
	{
		return sdf1.format(time);
	}
	
	
	public static String Date2StringD(long time)
	{
		return sdf2.format(time);
	}
	
	
	public static String getCurTime()
	{
		return sdf1.format(System.currentTimeMillis());
	}
	
	public static String getCurTimeDay()
	{
		return sdf2.format(System.currentTimeMillis());
	}
	
	/**
	 * datetime is epoch seconds.
	 */
	public static String getLong2String(String datetime)
	{
		// Seconds become milliseconds here; "90" gives 90000 ms, and text that is not a number
		// throws NumberFormatException.
		return sdf1.format(Long.parseLong(datetime)*1000l);
	}
}
