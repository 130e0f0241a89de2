/*
 * Base listener whose Activate hook does nothing until a subclass overrides it.
 */
package org.fenlarex.web.events;

import java.util.EventListener;

public class IHoyiListener  implements EventListener{
	public void  Activate(){}
}
