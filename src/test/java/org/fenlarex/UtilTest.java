/*
 * Checks the text, time and order-number helpers against values computed in the test itself.
 */
package org.fenlarex;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;

import org.fenlarex.util.CutStrInfo;
import org.fenlarex.util.DateUtils;
import org.fenlarex.util.OrderNumber;
import org.fenlarex.util.Timeutil;
import org.junit.Test;

// The text and time helpers that pages call.
public class UtilTest {

	@Test
	public void InnerContentNeedsTheStartMarker() {
		// "Name)" has no "(" start marker, so Calc(false) returns false.
		assertFalse(new CutStrInfo("(", ")", "Name)").Calc(false));
	}

	@Test
	public void TimeFormattersFormatTheGivenTime() {
		// "86400" seconds must format the same as 86400000 ms.
		assertEquals(DateUtils.Date2String(86400000L), DateUtils.getLong2String("86400"));
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(86400000L), Timeutil.GetXDateTeime("86400000"));
	}

	@Test
	public void OrderNumbersDoNotRepeat() {
		Set<String> numbers = new HashSet<String>();
		for (int i = 0; i < 1000; i++) {
			// A repeat makes add return false within 1000 calls.
			assertTrue(numbers.add(OrderNumber.getOrderNo()));
		}
	}
}
