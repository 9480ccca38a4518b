/*
 * Builds the header panel for a queue: the queue name, cut to at most 60 characters, in the
 * alternative foreground colour on the alternative background, with the font enlarged 1.5 times
 * and then scaled by the zoom. The constructor uses build(), a rounded panel with three rounded
 * corners and a centred FlowLayout. buildWithIcon() builds a horizontal box-layout variant that
 * shows the "companyLogo" icon, if one is defined, to the left of the name.
 */
package nl.ixrivik.xcc.ui.xlc.wallboard;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * A component that displays the name of the call queue.
 *
 */
public class CallQueueTitleComponent {
    private static final int MAX_QUEUE_NAME_LENGTH = 60;

    private JPanel panel;
    private CallQueue queue;

    public CallQueueTitleComponent(CallQueue queue, Zoom zoom) {
        this.queue = queue;
        build(zoom);
    }

    public JComponent getComponent() {
        return panel;
    }

    private void build(Zoom zoom) {
        // Rounded panel.
        panel = new SquirclePanel(new SquirclePanel.Corner[]{SquirclePanel.Corner.BOTTOM_LEFT,
                SquirclePanel.Corner.BOTTOM_RIGHT, SquirclePanel.Corner.TOP_RIGHT});
        // The horizontal gap of 5 and vertical gap of 10 scale with the zoom.
        panel.setLayout(new FlowLayout(FlowLayout.CENTER, zoom.length(5), zoom.length(10)));
        panel.setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));

        JLabel label = new JLabel(XccUtil.limitStringLength(queue.getName(), MAX_QUEUE_NAME_LENGTH));
        label.setForeground(ColorMapping.getColor("xcc.color.alternativeForeground"));
        zoom.font(label, 1.5f);
        panel.add(label);
    }

    private void buildWithIcon(Zoom zoom) {
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.setBorder(zoom.emptyBorder(2, 5, 2, 5));
        panel.setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));

        JLabel label = new JLabel(XccUtil.limitStringLength(queue.getName(), MAX_QUEUE_NAME_LENGTH));
        label.setForeground(ColorMapping.getColor("xcc.color.alternativeForeground"));
        zoom.font(label, 1.5f);

        Icon icon = IconFactory.getDefinedIcon("companyLogo");
        if (icon != null) {
            float h = label.getFontMetrics(label.getFont()).getHeight();
            // Sizes the logo to 1.4 times the label's text height. The zoom factor is divided out
            // here because zoom.icon multiplies it back in. Example: text height 20, icon height
            // 16, factor 1 gives a scale of 1.75, so the icon is 28 pixels high.
            float scale = 1.4f * h / (icon.getIconHeight() * zoom.getFactor());
            icon = zoom.icon(icon, scale);
            panel.add(new JLabel(icon));
        }

        // Glue on both sides of the label centres it in the space left after the logo.
        panel.add(Box.createHorizontalGlue());
        panel.add(label);
        panel.add(Box.createHorizontalGlue());
    }
}
