/*
 * Control that gets a click listener once Init runs and renders itself as a single HTML button
 * element.
 */
package org.fenlarex.web.ctrls;

import org.fenlarex.web.events.OnClickListener;

public class Button extends IHoyiCtrl {
	
	public Button(String ctrid)
	{
		super(ctrid);
	}
	public Button(String ctrid,IHoyiCtrl parent) {
		super(ctrid,parent);
		
	}
	@Override
	public void Init()
	{
		
		this.OnClick=new OnClickListener(){
			@Override
			public void Click()
			{
				// Runs the base listener's Click, which prints a line, before printing an empty
				// one.
				super.Click();
				System.out.println();
			}
		};
	}
	@Override
	public String Render()
	{
		super.Render();
		// Fields never set show up as the text null in the markup, since Java string concatenation
		// writes a null reference that way.
		this.rendedHTMLContent="<button type=\"button\" style=\""+this.Style+"\" class=\""+this.CSSClass+"\">"+this.InnerText+"</button>";
		return this.rendedHTMLContent;
	}
}
