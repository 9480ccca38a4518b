package nl.ixrivik.xcc.ui.frames.tabbedframe;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.Painter;
import javax.swing.UIManager;

/**
 * Paints the background of a tab of a tabbed pane in the Nimbus look and feel, in the colour of
 * the UI default "xtabbackground". The state follows XCCLookAndFeel: 1 enabled, 2 mouse over,
 * 3 pressed, 4 disabled, 5 disabled+selected, 6 selected, 7 mouse over+selected, 8 pressed+selected,
 * 9 focused+selected, 10 focused+mouse over+selected, 11 focused+pressed+selected.
 */
public class TabbedPanePainter implements Painter<JComponent> {
    private final int state;

    public TabbedPanePainter(int state) {
        this.state = state;
    }

    protected Color getColor() {
        Color base = UIManager.getColor("xtabbackground");
        if (base == null)
            base = Color.GRAY;
        switch (state) {
        case 1:
            return blend(base, Color.WHITE, 0.55f);
        case 2:
        case 7:
        case 10:
            return blend(base, Color.WHITE, 0.3f);
        case 3:
        case 8:
        case 11:
            return base.darker();
        case 4:
        case 5:
            return blend(base, Color.LIGHT_GRAY, 0.75f);
        default:
            return base;
        }
    }

    static Color blend(Color c1, Color c2, float part2) {
        float part1 = 1 - part2;
        return new Color(Math.round(c1.getRed() * part1 + c2.getRed() * part2), Math.round(c1.getGreen() * part1 + c2.getGreen() * part2),
                Math.round(c1.getBlue() * part1 + c2.getBlue() * part2));
    }

    @Override
    public void paint(Graphics2D g, JComponent c, int width, int height) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(getColor());
        g.fillRoundRect(1, 1, width - 2, height + 6, 8, 8);
        if (state >= 6) {
            g.setColor(getColor().darker());
            g.drawRoundRect(1, 1, width - 3, height + 6, 8, 8);
        }
    }
}
