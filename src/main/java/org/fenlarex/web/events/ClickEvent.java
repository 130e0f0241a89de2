/*
 * Subclass of IHoyiEvent that only passes its source object upward.
 */
package org.fenlarex.web.events;

public class ClickEvent extends IHoyiEvent {
	public ClickEvent(Object source) {
		super(source);
		
	}
}
