/*
 * Computes expiry times by adding a fixed span with Calendar. The String methods add it to the
 * current moment and format the result as yyyy-MM-dd HH:mm:ss, while GetTime_6h shifts a given
 * Date and returns a Date.
 */
package org.fenlarex.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ExpiresTime {
	
	//设置失效时间
	public static String GetTime_30min() {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 Calendar can = Calendar.getInstance();
         // 60*72 is 4320 minutes, so the result lies 72 hours ahead.
         can.add(Calendar.MINUTE, 60*72);
	        String date = format.format(can.getTime());
		return date;

	}

	
	public static String GetTimeYears() {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 Calendar can = Calendar.getInstance();  
         can.add(Calendar.YEAR, 10);
        String date = format.format(can.getTime());
		return date;

	}

	
		public static String GetTime_2min() {

			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 Calendar can = Calendar.getInstance();
	         can.add(Calendar.MINUTE, 2);
		        String date = format.format(can.getTime());
			return date;

		}

		public static Date GetTime_6h(Date date) {

			 Calendar can = Calendar.getInstance();
			 // The Calendar is a new instance, so the passed Date is not changed; 360 minutes is
			 // six hours.
			 can.setTime(date);
	         can.add(Calendar.MINUTE, 60*6);
	         
	         
	         
		        return can.getTime();

		}
}
