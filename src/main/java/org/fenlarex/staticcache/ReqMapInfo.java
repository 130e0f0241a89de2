/*
 * One URL mapping: the handler class, its method (null for page entries), a page flag and the
 * allowed request types.
 */
package org.fenlarex.staticcache;

import java.lang.reflect.Method;

import org.fenlarex.wb.comment.RequestType;

public class ReqMapInfo {

	   public String requrl="";
	   public Class<?> reqclass=null;
	   public Method reqmethods=null;
	   public boolean pgreq = false;
	   public RequestType [] requestTypes = new RequestType [] {};
}
