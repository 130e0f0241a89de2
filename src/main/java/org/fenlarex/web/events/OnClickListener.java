/*
 * Listener whose Click prints a fixed line; Button's listener extends Click with more output.
 */
package org.fenlarex.web.events;

public class OnClickListener extends IHoyiListener{
	@Override
	public void Activate()
	{
		super.Activate();
		
	}
	public void Click()
	{
		System.out.println("Clicked?");
	}
}
