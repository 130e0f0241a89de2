package org.fenlarex.util;

import java.text.SimpleDateFormat;

public class OrderNumber {

	/**
	 * Synchronized, so calls format one at a time. Two calls in the same millisecond still get the
	 * same number.
	 */
	public static synchronized String getOrderNo() {
		// SSSS pads milliseconds to four digits. parseLong drops leading zeros when the year is
		// 2000-2009.
		String str = new SimpleDateFormat("yyMMddHHmmssSSSS").format(System.currentTimeMillis());
		long orderNo = Long.parseLong(str);
		return orderNo + "";

	}//获取单号
	
}
