package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public abstract class HyperlinkMouseHandler
		extends MouseAdapter {

	/**
	 * To avoid receiving two events if someone clicks restlessly on a link, we
	 * ignore clicks within 0.3 s of the first one
	 */
	private long clickTime;

	public HyperlinkMouseHandler() {
	}

	public HyperlinkMouseHandler( Component c ) {
		this();
		listenTo( c );
	}

	public void listenTo( Component c ) {
		c.addMouseListener( this );
		// The hand cursor marks the component as a link.
		c.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
	}

	protected abstract void handleMouseClicked( MouseEvent e );

	public void mouseClicked( MouseEvent e ) {
		long lastClickTime = clickTime;
		clickTime = e.getWhen();
		// clickTime starts at 0, so the first click always passes. Ignored clicks also restart the
		// window: clicks at 1000, 1200 and 1400 ms fire only once.
		if( clickTime - lastClickTime > 300 ) handleMouseClicked( e );
	}
}
