/*
 * Listener that maps a template string to a result; IHoyiCtrl.TransEXCUTEMethod calls it.
 */
package org.fenlarex.web.events;

import java.util.EventListener;

public interface IExcuteKeyListener extends EventListener {
	public String Execute(String template);
}
