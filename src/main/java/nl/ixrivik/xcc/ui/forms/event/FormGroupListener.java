/*
 * Listener notified through childGroupActivated with a FormGroupEvent for a group.
 */
package nl.ixrivik.xcc.ui.forms.event;

import java.util.EventListener;

public interface FormGroupListener extends EventListener {
	public void childGroupActivated( FormGroupEvent fe );
}
