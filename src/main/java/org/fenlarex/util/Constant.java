/*
 * Holds the three key strings for the current user, its id and its name.
 */
package org.fenlarex.util;

public class Constant {
	public final static String CURRENT_HOYI_USER="CURRENT_HOYI_USER";
	public final static String CURRENT_HOYI_USER_ID="CURRENT_HOYI_USER_ID";
	public final static String CURRENT_HOYI_USER_NAME="CURRENT_HOYI_USER_NAME";
}
