package nl.ixrivik.xcc.ui.xlc.component;

import javax.swing.JPanel;

/**
 * Use this instead of using a JTitledBorder for panels which need an alternative background color
 * <p>
 * Use AlternativeLabel as the title.
 * <p>
 * Add the panel with the PAGE_START location
 */
public class AlternativePanel extends JPanel {

    public AlternativePanel() {
        // Transparent, so the parent's background shows behind this panel's children.
        setOpaque(false);
    }
}
