package org.fenlarex.util;

import java.text.SimpleDateFormat;

public class OrderNumber {

	private static long lastOrderNo = 0;

	/**
	 * Synchronized, so calls format one at a time. A number that is not above the last one, as in
	 * the same millisecond, becomes the last number plus one, so numbers do not repeat.
	 */
	public static synchronized String getOrderNo() {
		// SSSS pads milliseconds to four digits. parseLong drops leading zeros when the year is
		// 2000-2009.
		String str = new SimpleDateFormat("yyMMddHHmmssSSSS").format(System.currentTimeMillis());
		long orderNo = Long.parseLong(str);
		if (orderNo <= lastOrderNo) {
			orderNo = lastOrderNo + 1;
		}
		lastOrderNo = orderNo;
		return orderNo + "";

	}//获取单号
	
}
