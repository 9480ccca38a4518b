package nl.ixrivik.xcc.ui.xlc.component;

import javax.swing.JLabel;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * This label is intended to use in combination with an AlternativePanel as a replacement for a JTitledPanel.
 * <p/>
 * The Foreground and background colors are picked up from the ColorMapping
 * <p/>
 * Use AlternativePanel, *not* a JPanel and add the AlternativeLabel in the PAGE_START location
 */
public class AlternativeLabel extends JLabel {

    public AlternativeLabel(String text) {
        super(text);
        // A JLabel is transparent by default, so this background only shows where the label is
        // made opaque; both colours come from the colour mapping keys.
        setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));
        setForeground(ColorMapping.getColor("xcc.color.alternativeForeground"));

    }
}
