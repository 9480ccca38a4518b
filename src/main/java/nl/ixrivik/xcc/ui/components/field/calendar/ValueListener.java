/*
 * Receives a ValueEvent describing an old and a new calendar value.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.util.EventListener;

public interface ValueListener extends EventListener
{
	public void valueChanged(ValueEvent event);
}
