package nl.ixrivik.xcc.ui.frames.tabbedframe;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.Painter;
import javax.swing.UIManager;

/**
 * Paints the area behind the tabs of a tabbed pane in the Nimbus look and feel: a line in the
 * colour of the UI default "xtabbackground" under the tabs. The state follows XCCLookAndFeel:
 * 1 enabled, 2 disabled, 3 mouse over, 4 pressed.
 */
public class TabbedAreaPainter implements Painter<JComponent> {
    private final int state;

    public TabbedAreaPainter(int state) {
        this.state = state;
    }

    @Override
    public void paint(Graphics2D g, JComponent c, int width, int height) {
        Color base = UIManager.getColor("xtabbackground");
        if (base == null)
            base = Color.GRAY;
        g.setColor(state == 2 ? TabbedPanePainter.blend(base, Color.LIGHT_GRAY, 0.75f) : base);
        g.fillRect(0, height - 3, width, 3);
    }
}
