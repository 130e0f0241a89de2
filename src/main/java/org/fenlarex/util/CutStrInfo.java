/*
 * Finds, ignoring case, the first start marker in a template and the first end marker at or after
 * it, then keeps the indices and the cut text in its fields. Every Calc overload ends in CalcTemp,
 * which also stores the template and markers it used, so later no-argument calls reuse them. The
 * boolean flag chooses whether the cut keeps the markers or only the text between them.
 */
package org.fenlarex.util;

public class CutStrInfo {


	public int startIndex=-1;
	public int endIndex=-1;
	public boolean contain=false;
	public String startSTR="";
	public String endSTR="";
	public String Template="";
	/**
	 * Set only on a match, so after a failed call it still holds an earlier result.
	 */
	public String EXPREDContent="";  
	
	

	
	public int getStartIndex() {
		return startIndex;
	}
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	public int getEndIndex() {
		return endIndex;
	}
	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}


	public boolean isContain() {
		return contain;
	}
	public void setContain(boolean contain) {
		this.contain = contain;
	}
	
	
	public String getStartSTR() {
		return startSTR;
	}
	public void setStartSTR(String startSTR) {
		this.startSTR = startSTR;
	}
	
	public String getEndSTR() {
		return endSTR;
	}
	public void setEndSTR(String endSTR) {
		this.endSTR = endSTR;
	}
	 
	public String getTemplate() {
		return Template;
	}
	public void setTemplate(String template) {
		Template = template;
	}

	public String getEXPREDContent() {
		return EXPREDContent;
	}
	
	
	public void setEXPREDContent(String eXPREDContent) {
		EXPREDContent = eXPREDContent;
	}




	public CutStrInfo(){}
	
	public CutStrInfo(String _startSTR, String _endSTR)
	{
		
		setStartSTR(_startSTR);
		setEndSTR(_endSTR);

	}
	
	public CutStrInfo(String _startSTR, String _endSTR, String _template)
	{
		
		setStartSTR(_startSTR);
		setEndSTR(_endSTR);
		setTemplate(_template);
		

	}

	
	
	public boolean Calc(String _template,boolean ContainCONTENT)
	{
		
		return CalcTemp(_template,getStartSTR(),getEndSTR(),ContainCONTENT);

	}

	public boolean Calc(String _template)
	{
		
		return CalcTemp(_template,getStartSTR(),getEndSTR(),true);

	}
	
	
	/**
	 * As in Calc(String), the markers are kept in the cut by default.
	 */
	public boolean Calc()
	{
		
		return Calc(true);
	}

	public boolean Calc(boolean ContainCONTENT)
	{
		
		return CalcTemp(getTemplate(),getStartSTR(),getEndSTR(),ContainCONTENT);
		
		
	}
	
	
	
	public boolean CalcTemp(String _template,String _startSTR, String _endSTR,boolean ContainCONTENT)
	{
		

		setTemplate(_template);
		setStartSTR(_startSTR);
		setEndSTR(_endSTR);

		
		
	if(ContainCONTENT)
	{
		// Indices come from lowercased copies but cut the original text; for "a(bc)d" with ( and
		// ), indices 1 and 4 give "(bc)".
		startIndex= _template.toLowerCase().indexOf(_startSTR.toLowerCase());
		endIndex= _template.toLowerCase().indexOf(_endSTR.toLowerCase(),startIndex);
		setStartIndex(startIndex);
		setEndIndex(endIndex);
		if( startIndex>=0 && endIndex>0)
			setEXPREDContent(_template.substring(startIndex,(endIndex+_endSTR.length())));			
	}
	else
	{
		// The end search starts at the unshifted index; the same input gives start 2, end 4 and
		// the cut "bc".
		startIndex= _template.toLowerCase().indexOf(_startSTR.toLowerCase());
		endIndex= _template.toLowerCase().indexOf(_endSTR.toLowerCase(),startIndex);
		// startIndex now points past a found start marker, so only the inner content is taken
		setStartIndex(startIndex<0 ? startIndex : startIndex+_startSTR.length());
		setEndIndex(endIndex);
		if( startIndex>=0 && endIndex>0)
			setEXPREDContent(_template.substring(startIndex,(endIndex)));	
		
	}
	
		// A start of -1 makes the result false even when an end marker exists, since the end
		// search then begins at 0.
		return  startIndex>=0 && endIndex>0;
	
	}
	

	
	

	
}
