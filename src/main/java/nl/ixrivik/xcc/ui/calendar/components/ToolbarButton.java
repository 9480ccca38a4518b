package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Cursor;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.plaf.metal.MetalBorders;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.laf.border.RolloverBorder;

/**
 * Represents a calendar specific button.
 * 
 */
public class ToolbarButton extends JButton {

    /**
     * Constructor.
     * @param action The action to perform.
     */
    public ToolbarButton(Action action) {
        this(action, null, null);
    }

    /**
     * Constructor.
     * @param iconId The icon identifier.
     * @param key key to use for tool tip text.
     */
    public ToolbarButton(String iconId, String key) {
        this(null, iconId, key);
    }

    /**
     * Constructor.
     * @param action The action to perform.
     * @param iconId The icon identifier.
     * @param key The key to use for tool tip text.
     */
    public ToolbarButton(Action action, String iconId, String key) {
        // The action is applied first. The icon, tool tip and empty text set after it then
        // override what the action supplies.
        if (action != null) setAction(action);

        if (iconId != null) setIcon(IconFactory.getIcon(iconId));

        if (key != null) setToolTipText(XccLocale.getString(key));

        // Clears any action name so the button shows only its icon.
        setText("");

        setOpaque(false);
        // Clicking the button never takes keyboard focus.
        setFocusable(false);
        setMargin(new Insets(2, 2, 2, 2));

        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        setBorder(new RolloverBorder(new MetalBorders.ButtonBorder()));
        // With content area fill off and opacity false, only the rollover border and the icon are
        // painted.
        setContentAreaFilled(false);
    }
}
