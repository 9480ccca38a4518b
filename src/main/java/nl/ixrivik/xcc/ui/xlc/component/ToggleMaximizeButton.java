/*
 * Toolbar button that toggles between maximized and restored states. It shows the restore icon
 * while maximized and the maximize icon otherwise, and reports each new state to a subclass hook.
 */
package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;

/**
 * Base class intended to be subclassed as an anonymous class,
 * overriding {@link #actionInvoked(boolean, ActionEvent)}.
 */
public class ToggleMaximizeButton
        extends ToolbarButton {

    private boolean maximized;

    public ToggleMaximizeButton() {
        this(false);
    }

    public ToggleMaximizeButton(boolean maximized) {
        setAction(new MaximizeAction());
        this.maximized = maximized;
        // The icon is set after setAction so that configuring the button from the icon-less action
        // does not replace it.
        setButtonIcon();
    }

    private void setButtonIcon() {
        Icon icon;
        if (maximized) {
            icon = IconFactory.getIcon("restoreWindow",
                    IconIdFormat.IconSize.small,
                    IconIdFormat.IconType.alternative);
        } else {
            icon = IconFactory.getIcon("maximizeWindow",
                    IconIdFormat.IconSize.small,
                    IconIdFormat.IconType.alternative);
        }
        setIcon(icon);
    }

    /**
     * Subclasses should override this method to take action when the
     * button is pressed.
     */
    protected void actionInvoked(boolean isMaximized, ActionEvent e) {
    }

    private class MaximizeAction
            extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            // The state flips and the icon updates before the hook runs, so actionInvoked receives
            // the new state: true right after maximizing.
            maximized = !maximized;
            setButtonIcon();
            actionInvoked(maximized, e);
        }
    }
}
