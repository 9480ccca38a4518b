/*
 * Formatted text field UI that, after normal painting, draws a hint string taken from the
 * component's client property in the disabled text colour whenever the field is empty.
 */
package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicFormattedTextFieldUI;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * This adds a light gray text of <code>EMPTY_FIELD_TEXT</code> to the text
 * component when no text is entered.
 */
public class XCCBasicFormattedTextFieldUI
		extends BasicFormattedTextFieldUI {

	private transient JTextComponent editor;

	public static ComponentUI createUI( JComponent c ) {
		return new XCCBasicFormattedTextFieldUI();
	}

	public void installUI( JComponent c ) {
		super.installUI( c );
		// The editor kept here is what paintSafely reads, so painting relies on installUI having
		// run first.
		editor = (JTextComponent)c;
	}

	protected void paintSafely( Graphics g ) {
		super.paintSafely( g );
		if( editor.getText().isEmpty() ) {
			paintTip( g );
		}
	}

	private void paintTip( Graphics g ) {
		Object tip = editor.getClientProperty( XCCMetalTextFieldUI.EMPTY_FIELD_TEXT_PROPERTY );
		if( tip == null ) return;

		g.setColor( ColorMapping.getColor( "xcc.color.textForeground.disabled" ) );
		ComponentUtil.setDesktopRenderingHints( (Graphics2D)g );

		FontMetrics metrics = g.getFontMetrics();
		int fontHeight = metrics.getHeight();

		Rectangle r = getVisibleEditorRect();
		int x = r.x;
		int y = r.y + metrics.getMaxAscent();
		// Centres the text vertically when the font is shorter than the visible area: r.y 3,
		// height 20, font height 16 and max ascent 12 give y = 3 + 12 + 2 = 17.
		if( fontHeight < r.height ) {
			y += (r.height - fontHeight) / 2;
		}
		g.drawString( tip.toString(), x, y );
	}
}
