package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * This adds a light gray text of <code>EMPTY_FIELD_TEXT</code> to the text
 * component when no text is entered.
 */
public class XCCBasicTextAreaUI
		extends BasicTextAreaUI {

	/**
	 * Client property key; put a value under it on the text area to show that value as the tip.
	 */
	public static final Object EMPTY_FIELD_TEXT_PROPERTY = "EMPTY_FIELD_TEXT";

	private transient JTextComponent editor;

	public static ComponentUI createUI( JComponent c ) {
		return new XCCBasicTextAreaUI();
	}

	public void installUI( JComponent c ) {
		super.installUI( c );
		editor = (JTextComponent)c;
	}

	protected void paintSafely( Graphics g ) {
		super.paintSafely( g );
		// The tip shows only while the area holds no text.
		if( editor.getText().isEmpty() ) {
			paintTip( g );
		}
	}

	private void paintTip( Graphics g ) {
		Object tip = editor.getClientProperty( EMPTY_FIELD_TEXT_PROPERTY );
		if( tip == null ) return;

		// This is to make sure that any changes made to the font or the text
		// color are not picked up.
		Graphics2D g2 = (Graphics2D)g.create();

		Font font = editor.getFont();
		// Metrics come from the editor's font rather than g's, matching the font set on g2 below.
		FontMetrics metrics = editor.getFontMetrics( font );

		g2.setFont( font );

		g2.setColor( ColorMapping.getColor( "xcc.color.textForeground.disabled" ) );
		ComponentUtil.setDesktopRenderingHints( g2 );

		int fontHeight = metrics.getHeight();
		// Not sure if we ever need this. I left it in, in case we ever
		// want to vertically center the tooltip.
		Rectangle r = getVisibleEditorRect();
		int x, y;

		x = r.x;
		// The baseline is one max ascent below the top of the visible area, so the tip sits on the
		// first line and is never centred.
		y = r.y + metrics.getMaxAscent();
		g2.drawString( tip.toString(), x, y );
		g2.dispose();
	}
}
