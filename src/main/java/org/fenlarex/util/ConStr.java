/*
 * Splits a template around a start marker and an end marker, and separately indexes every {#...#}
 * key it finds. The three-argument constructor fills Pre, StartToEnd and EndEx from Content.
 * CalKeys rebuilds mps and lengthmap on each call, and ReplaceKey replaces every literal
 * occurrence of a key.
 */
package org.fenlarex.util;

import java.util.HashMap;
import java.util.Map;

public class ConStr {

	public String Pre;
	public String Start;
	public String StartToEnd;
	public String End;

	public String EndEx;
	public String Content;
	
	
	/**
	 * Both maps are keyed by the offset where a {#...#} key starts; mps holds the key text with
	 * its braces and lengthmap holds its length.
	 */
	public Map<Integer,String> mps; 
	public Map<Integer,Integer> lengthmap;
	
	public ConStr()
	{}
	
	
	public String toString()
	{
		return "PRE:"+this.Pre+"\n"
				+ "Start:"+this.Start+"\n"
				+ "StartToEnd:"+this.StartToEnd+"\n"
				+ "End:"+this.End+"\n"
				+ "EndEx:"+this.EndEx+"\n";
	}
	
	
	

	public String ReplaceKey(String _content,String key,String value)
	{
		  return _content.replace(key, value);
	}
	
	
	public void CalKeys(String _content)
	{
		
		mps=new HashMap();
		lengthmap=new HashMap();
		
		String tmp=_content;
		int startindex= _content.indexOf("{#");
		int endindex= _content.indexOf("#}",startindex);
		if(startindex>0&&endindex>0)
			{
			// For "a{#x#}b", startindex 1 and endindex 4 give "{#x#}" with length 5.
			mps.put(startindex,_content.substring(startindex,endindex+2));
			lengthmap.put(startindex,(endindex-startindex+2));
			while(_content.indexOf("{#",endindex)>0&&_content.indexOf("#}",endindex+2)>0)
			{
				// Each pass searches on from the previous key's end, so keys are recorded left to
				// right.
				startindex= _content.indexOf("{#",endindex);
				endindex= _content.indexOf("#}",endindex+2);
				if(startindex>0&&endindex>0)
				{
				mps.put(startindex,_content.substring(startindex,endindex+2));
				lengthmap.put(startindex,(endindex-startindex+2));
				}
			}
			
		}
	
	}
		
	
	
	
	
	public ConStr(String _content,String _start,String _end)
	{
		//首先第一步，对模型进行分析
		
		if(_content!=null&&_content.length()>0)
		{
		  Content=_content;
		  Start=_start;
		  End=_end;

			int startindex=Content.indexOf(Start);
			int endindex=Content.indexOf(End, startindex);
			
			// If this check fails, Pre, StartToEnd and EndEx stay null and only a message is
			// printed.
			if(startindex>0&&endindex>0)
			{
				Pre=	Content.substring(0,startindex);
				if(endindex>0)
				{	
					StartToEnd=	Content.substring((startindex+Start.length()),endindex);
					EndEx=		Content.substring((endindex+End.length()),Content.length());
				}
				else
					System.out.println("Error for Split Str 1");
			}
			else
				System.out.println("Error for Split Str 2");
			
		}
		
		
	}
	
}
