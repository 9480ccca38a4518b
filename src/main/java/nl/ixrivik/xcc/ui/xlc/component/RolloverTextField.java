/*
 * Text field that stays transparent until the mouse rolls over it or it gains focus; it then turns
 * opaque and may switch to a rollover foreground colour. Mouse exit is ignored while the field
 * owns focus, so the highlight lasts until focus is lost.
 */
package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class RolloverTextField
		extends JTextField {

	private Color rolloveredForegroundColor;
	private Color foregroundColor;

	public RolloverTextField() {
		this.init();
	}

	public RolloverTextField( String text ) {
		this( text, null, null );
	}

	public RolloverTextField( String text,
							  Color foregroundColor,
							  Color rolloveredForegroundColor ) {
		super( text );
		this.rolloveredForegroundColor = rolloveredForegroundColor;
		this.foregroundColor = foregroundColor;
		this.init();
	}

	private void init() {
		setOpaque( false );
		setBorder( BorderFactory.createEmptyBorder( 0, 2, 0, 0 ) );
		addMouseListener( new MouseHandler() );
		addFocusListener( new FocusHandler() );
	}

	private void setRollovered( boolean rollovered ) {
		setOpaque( rollovered );
		// Colours change only when the two references differ. With both null, as with the one- and
		// no-argument constructors, the foreground is never touched.
		if( rolloveredForegroundColor != foregroundColor ) {
			Color fg = (rollovered ? rolloveredForegroundColor : foregroundColor);
			setForeground( fg );
		}
		repaint();
	}

	private class MouseHandler
			extends MouseAdapter {

		public void mouseEntered( MouseEvent e ) {
			setRollovered( true );
		}

		public void mouseExited( MouseEvent e ) {
			if( !isFocusOwner() ) {
				setRollovered( false );
			}
		}
	}

	private class FocusHandler
			implements FocusListener {

		public void focusGained( FocusEvent e ) {
			setRollovered( true );
		}

		public void focusLost( FocusEvent e ) {
			setRollovered( false );
		}
	}
}
