package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextPaneUI;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * This adds a light gray text of <code>EMPTY_FIELD_TEXT</code> to the text
 * component when no text is entered.
 */
public class XCCBasicTextPaneUI
        extends BasicTextPaneUI {

    /**
     * Make sure you use JTextPane, because this won't work with JEditorPane
     */
    public static final Object EMPTY_FIELD_TEXT_PROPERTY = "EMPTY_FIELD_TEXT";

    public static final Object ALIGNMENT = "LEFT";

    private transient JTextPane editor;

    public static ComponentUI createUI(JComponent c) {
        return new XCCBasicTextPaneUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        // This cast rejects any component that is not a JTextPane, which is why the key's note
        // asks for JTextPane.
        editor = (JTextPane) c;
    }

    protected void paintSafely(Graphics g) {
        super.paintSafely(g);
        // Document length avoids building the text string on every paint; zero means empty.
        if (editor.getDocument().getLength() == 0)
            paintTip(g);
    }

    private void paintTip(Graphics g) {
        // The same string as the XCCBasicTextAreaUI key, so one client property works under either
        // UI.
        Object tip = editor.getClientProperty(EMPTY_FIELD_TEXT_PROPERTY);
        if (tip == null) {
            return;
        }

        // This is to make sure that any changes made to the font or the text
        // color are not picked up.
        Graphics2D g2 = (Graphics2D) g.create();

        Font font = editor.getFont();
        // Metrics come from the editor's font rather than g's, matching the font set on g2 below.
        FontMetrics metrics = editor.getFontMetrics(font);

        g2.setFont(font);

        g2.setColor(ColorMapping.getColor("xcc.color.textForeground.disabled"));
        ComponentUtil.setDesktopRenderingHints(g2);

        Rectangle r = getVisibleEditorRect();
        int x, y;

        x = r.x;

        int ascent = metrics.getMaxAscent();
        // The baseline is one max ascent below the top of the visible area, so the tip lines up
        // with the first line of text.
        y = r.y + ascent;
        g2.drawString(tip.toString(), x, y);
        g2.dispose();
    }
}
