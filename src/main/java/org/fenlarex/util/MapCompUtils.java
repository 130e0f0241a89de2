/*
 * Orders strings by String.compareTo, so uppercase ASCII letters sort before lowercase ones.
 */
package org.fenlarex.util;

import java.util.Comparator;

public class MapCompUtils implements Comparator<String>{

	//String类已经实现了Comparable接口  
	public int compare(String str1, String str2) {   
		
	return str1.compareTo(str2);  
	    } 
	
}
