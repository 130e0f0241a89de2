/*
 * Parses call text such as "foo(a, b)" into methodName foo and params [a, b], after removing all
 * spaces.
 */
package org.fenlarex.util;

public class MethodCutInfo {

	public String methodName;
	public String[] params;
	public boolean containparam=false;
	
	
	public void Calc(String methodTemp)
	{ 
		methodTemp=methodTemp.replace(" ", "");
		CutStrInfo cstr=new CutStrInfo("(", ")",methodTemp);
		containparam=cstr.Calc(false);
		
		int endIndex=methodTemp.indexOf("(");
		
		if(endIndex==-1)
		{
			//没有参数的方法
			methodName=methodTemp;
			

			if(methodName.endsWith("#"))
				methodName=methodName.substring(0,methodName.length()-1);
			params=new String[0];
			
		}
		else
		{
			methodName=methodTemp.substring(0,endIndex);
				
			

			// For "foo()" the cut is empty, so containparam turns false while params holds one
			// empty string; without a ")", params is not set.
			if(containparam)
			{
				containparam=cstr.getEXPREDContent().length()>0;
				params=cstr.getEXPREDContent().split(",");
			}
		}
		
		
	}
	
	
}
