package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;

/**
 * Base class intended to be subclassed as an anonymous class,
 * overriding {@link #actionInvoked(ActionEvent)}.
 */
public class CloseButton
		extends ToolbarButton {

	public CloseButton() {
		super();
		// setAction copies the action's properties, including its empty icon, onto the button, so
		// the icon must be set after it.
		setAction( new CloseAction() );
		setIcon( IconFactory.getIcon( "close",
		                              IconIdFormat.IconSize.small, IconIdFormat.IconType.normal ) );
	}

	/**
	 * Subclasses should override this method to take action when the
	 * button is pressed.
	 */
	protected void actionInvoked( ActionEvent e ) {
	}

	private class CloseAction
			extends AbstractAction {

		public void actionPerformed( ActionEvent e ) {
			// Every press goes to the overridable hook; the default hook does nothing.
			actionInvoked( e );
		}
	}

}
