/*
 * Base event wrapping a source object; a null source makes EventObject throw
 * IllegalArgumentException.
 */
package org.fenlarex.web.events;

import java.util.EventObject;

public class IHoyiEvent extends EventObject {

	public IHoyiEvent(Object source) {
		super(source);		
	}

}
