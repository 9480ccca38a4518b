package nl.ixrivik.xcc.ui.forms.basic.htmleditor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A palette of colour swatches. A click on a swatch makes its colour the chosen colour and fires
 * the property "selectedColor".
 */
public class ColorChooserPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private static final int[] PALETTE = { 0x000000, 0x444444, 0x888888, 0xcccccc, 0xffffff, 0x990000, 0xff0000, 0xff9900,
            0xffff00, 0x996600, 0x006600, 0x00cc00, 0x006666, 0x00cccc, 0x000099, 0x0000ff, 0x660099, 0xcc00cc, 0xff6699,
            0xffcc99 };

    private Color color;

    public ColorChooserPanel() {
        super(new GridLayout(0, 5, 2, 2));
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        for (int rgb : PALETTE) {
            final Color c = new Color(rgb);
            JButton swatch = new JButton();
            swatch.setBackground(c);
            swatch.setContentAreaFilled(false);
            swatch.setOpaque(true);
            swatch.setBorder(BorderFactory.createLineBorder(Color.GRAY));
            swatch.setPreferredSize(new Dimension(16, 16));
            swatch.setFocusable(false);
            swatch.setToolTipText("#" + String.format("%06x", rgb));
            swatch.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    color = c;
                    // The old value null makes the event fire even when the same colour is chosen again.
                    firePropertyChange("selectedColor", null, c);
                }
            });
            add(swatch);
        }
    }

    public Color getColor() {
        return color;
    }
}
