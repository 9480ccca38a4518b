package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Metal TextField UI.
 */
public class XCCMetalTextFieldUI extends MetalTextFieldUI {
    /**
     * Property for a string that should be displayed in the field when no text
     * is entered.
     */
    public static final Object EMPTY_FIELD_TEXT_PROPERTY = "EMPTY_FIELD_TEXT";
    /**
     * Property for the alignment.
     */
    public static final Object ALIGNMENT = "ALIGNMENT";

    /**
     * Returns the UI.
     *
     * @param c the component
     * @return the UI
     */
    public static ComponentUI createUI(JComponent c) {
        return new XCCMetalTextFieldUI();
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // paintSafely reads this field, so installUI must run before any painting.
        editor = (JTextComponent) c;
    }

    /**
     * Paints the field and, when it holds no text, the tip text.
     *
     * @param g the graphics context
     */
    @Override
    protected void paintSafely(Graphics g) {
        super.paintSafely(g);

        // The tip shows only while the field holds no text.
        if (editor.getText().isEmpty()) {
            paintTip(g);
        }
    }

    /**
     * Draws the tip text.
     *
     * @param g the graphics context
     */
    private void paintTip(Graphics g) {

        Object tip = editor.getClientProperty(EMPTY_FIELD_TEXT_PROPERTY);
        Object alignment = editor.getClientProperty(ALIGNMENT);

        // Draws on a copy, so the font, colour and hints set below do not carry over to the
        // caller's graphics.
        Graphics2D g2 = (Graphics2D) g.create();

        Font font = editor.getFont();

        FontMetrics metrics = editor.getFontMetrics(font);
        g2.setFont(font);

        Color alternativeBackground = ColorMapping.getColor("xcc.color.alternativeDarkerBackground");
        Color currentBackground = editor.getBackground();
        // White tip on the alternative dark background, otherwise the disabled-text colour.
        g2.setColor(alternativeBackground.equals(currentBackground) ? Color.WHITE
                : ColorMapping.getColor("xcc.color.textForeground.disabled"));

        ComponentUtil.setDesktopRenderingHints(g2);

        int fontHeight = metrics.getHeight();

        Rectangle r = getVisibleEditorRect();

        int x = 0;
        // Only an alignment whose toString is "RIGHT" right-aligns, measured from 0 rather than
        // r.x. Width 100 and tip width 40 give x=60. Any other value starts at r.x.
        if (alignment != null && tip != null && alignment.toString().equals("RIGHT")) {
            x = (int) (r.getWidth() - metrics.stringWidth(tip.toString()));
        } else {
            x = r.x;
        }
        int y = r.y + metrics.getMaxAscent();

        // Centres the line vertically when it is shorter than the visible area. Height 24 with
        // font height 16 adds 4 to the baseline.
        if (fontHeight < r.height) {
            y += ((r.height - fontHeight) / 2);
        }
        // A null tip draws nothing.
        if (tip != null) {
            g2.drawString(tip.toString(), x, y);
        }
        g2.dispose();
    }

    /**
     * The current JTextComponent.
     */
    private transient JTextComponent editor;
}
