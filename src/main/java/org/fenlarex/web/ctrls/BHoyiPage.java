/*
 * Control type that adds nothing to IHoyiCtrl beyond its two constructors.
 */
package org.fenlarex.web.ctrls;

public class BHoyiPage extends IHoyiCtrl {

	public BHoyiPage(String ctrid)
	{
		super(ctrid);
	}
	public BHoyiPage(String ctrid,IHoyiCtrl parent) {
		super(ctrid,parent);
		
	}
}
