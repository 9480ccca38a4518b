package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.Cursor;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A JButton without border or content area, showing a hand cursor.
 */
public class ToolbarButton
		extends JButton {

	public ToolbarButton() {
		init();
	}

	public ToolbarButton( Action action ) {
		super( action );
		init();
	}

	private void init() {
		setBorderPainted( false );
		// A null border removes the look-and-feel padding, so the button is sized by its icon.
		setBorder( null );
		setContentAreaFilled( false );
		setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
	}
}
