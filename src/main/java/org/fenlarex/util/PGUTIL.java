/*
 * Builds pagination markup for a list of pages. CATPGS makes an onclick attribute that calls a
 * script function with a zero-based page index. GETNAVIHTML joins a first-page link, one link per
 * page with the current one shaded, and a last-page link, calling CATPGS for each. The overloads
 * differ only in the function name and extra arguments they pass through, and I() supplies the one
 * shared instance.
 */
package org.fenlarex.util;

import javax.servlet.http.HttpServletRequest;

public class PGUTIL {
	
	private static PGUTIL _instance;
	public static PGUTIL I()
	{
			// Created on first use and then reused; the class keeps no state between calls.
			if(_instance==null)
			{
				_instance=new 	PGUTIL();
			}
			
			return _instance;
	}
	
	/*判断是否为页面具备分页信息*/
	public String CATPGS(HttpServletRequest request,int i)
	{
		String filters=	request.getParameter("FILTER");
		
		String pgcStr="";
		// Any FILTER value, even an empty one, gives 'LOCATION'; for i 2 with no FILTER the result
		// is onclick="pgc(2, 'ALL')".
		if(filters!=null)
		{
		pgcStr=" onclick=\"pgc("+i+", 'LOCATION')\"";
		}
		else
		{
		pgcStr=" onclick=\"pgc("+i+", 'ALL')\"";
		}
	return pgcStr;	
	}
	
	
	

	public String CATPGS(HttpServletRequest request,int i,String methodname)
	{
		String filters=	request.getParameter("FILTER");
		
		String pgcStr="";
		if(filters!=null)
		{
		// Same as above, with methodname in place of pgc.
		pgcStr=" onclick=\""+methodname+"("+i+", 'LOCATION')\"";
		}
		else
		{
		pgcStr=" onclick=\""+methodname+"("+i+", 'ALL')\"";
		}
	return pgcStr;	
	}
	
	

	
	
	public String CATPGS(HttpServletRequest request,int i,String methodname,String params)
	{
		String filters=	request.getParameter("FILTER");
		
		String pgcStr="";
		// Here FILTER makes no difference; methodname load, i 3 and params 'x' give
		// onclick="load(3,'x')".
		if(filters!=null)
		{
		pgcStr=" onclick=\""+methodname+"("+i+","+params+")\"";
		}
		else
		{
		pgcStr=" onclick=\""+methodname+"("+i+","+params+")\"";
		}
	return pgcStr;	
	}
	
	
	
	
	/*分页组件获取*/
	public String GETNAVIHTML(HttpServletRequest request,int pagecount,int pgindex) {
		
		

		String result="<li><a "+PGUTIL.I().CATPGS(request,0)+" href=\"#\">&laquo;</a></li>   ";
	
		
		// Labels are i+1, so index 0 shows 1; a pgindex outside 0..pagecount-1 leaves every link
		// unshaded.
		for(int i=0;i<pagecount;i++) 
			if(i==pgindex)
		{	
			result=result+	"<li><a style=\"background-color:#dddddd; color:white;\" "+PGUTIL.I().CATPGS(request,i)+" href=\"#\">"+(i+1)+"</a></li>";
		}
		else
		{
			result=result+	"<li><a "+PGUTIL.I().CATPGS(request,i)+" href=\"#\">"+(i+1)+"</a></li>";
		}	
		// For pagecount 3 and pgindex 1: « goes to 0, links 1-3 (2 highlighted), » goes to 2.
		// pagecount 0 makes » target 0.
		int lastindex=Math.max(pagecount-1,0);
		result=
			result+"<li><a "+PGUTIL.I().CATPGS(request,lastindex)+" href=\"#\">&raquo;</a></li>";
		return result;
	}

	
	//自定义分页方法
	public String GETNAVIHTML(HttpServletRequest request,int pagecount,int pgindex,String methodname) {
		
		// Each link passes methodname on, so the chosen script function replaces pgc.
		String result="<li><a "+PGUTIL.I().CATPGS(request,0,methodname)+" href=\"#\">&laquo;</a></li>   ";
	
		
		for(int i=0;i<pagecount;i++) 
			if(i==pgindex)
		{	
			result=result+	"<li><a style=\"background-color:#dddddd; color:white;\" "+PGUTIL.I().CATPGS(request,i,methodname)+" href=\"#\">"+(i+1)+"</a></li>";
		}
		else
		{
			result=result+	"<li><a "+PGUTIL.I().CATPGS(request,i,methodname)+" href=\"#\">"+(i+1)+"</a></li>";
		}	
		int lastindex=Math.max(pagecount-1,0);
		result=
			result+"<li><a "+PGUTIL.I().CATPGS(request,lastindex,methodname)+" href=\"#\">&raquo;</a></li>";
		return result;
	}

	
	

	//自定义分页方法
		public String GETNAVIHTML(HttpServletRequest request,int pagecount,int pgindex,String methodname ,String params) {
			
			// params is added unchanged after every index, including the first and last links.
			String result="<li><a "+PGUTIL.I().CATPGS(request,0,methodname,params)+" href=\"#\">&laquo;</a></li>   ";
		
			
			for(int i=0;i<pagecount;i++) 
				if(i==pgindex)
			{	
				result=result+	"<li><a style=\"background-color:#dddddd; color:white;\" "+PGUTIL.I().CATPGS(request,i,methodname,params)+" href=\"#\">"+(i+1)+"</a></li>";
			}
			else
			{
				result=result+	"<li><a "+PGUTIL.I().CATPGS(request,i,methodname,params)+" href=\"#\">"+(i+1)+"</a></li>";
			}	
			int lastindex=Math.max(pagecount-1,0);
			result=
				result+"<li><a "+PGUTIL.I().CATPGS(request,lastindex,methodname,params)+" href=\"#\">&raquo;</a></li>";
			return result;
		}

		//自定义分页方法  end
	
}
