/*
 * Callbacks for form lifecycle and action events; AbstractForm dispatches each FormEvent to one of
 * them according to its type.
 */
package nl.ixrivik.xcc.ui.forms.event;

import java.util.EventListener;

public interface FormListener extends EventListener {

	public void formOpened( FormEvent fe );

	public void formClosed( FormEvent fe );

	public void formChanged( FormEvent fe );

	public void formActionPerformed( FormEvent fe );
}
