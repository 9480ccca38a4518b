/*
 * Lays out a row of line-action components in a one-row grid, shifted by leading blank cells and
 * padded to at least MIN_GRID_SIZE cells, and registers the actions that have popup menus with a
 * RolloverMenu. Each installActions call replaces the panel's contents and the menu's entries;
 * isPopupVisible reports whether one of those popups is showing.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import nl.ixrivik.xcc.ui.components.EmptyComponent;
import nl.ixrivik.xcc.ui.laf.RolloverMenu;
import nl.ixrivik.xcc.ui.xlc.callsview.action.LineAction;

public class ActionsPanel {

    /**
     * Grid cells share the width equally, so with four cells a single action takes a quarter of
     * the row.
     */
    private static int MIN_GRID_SIZE = 4;

    private JPanel panel;

    private RolloverMenu rolloverMenu;

    public ActionsPanel() {
        build();

        rolloverMenu = new RolloverMenu();
    }

    public JComponent getComponent() {
        return panel;
    }

    public boolean isPopupVisible() {
        return rolloverMenu.getVisiblePopup() != null;
    }

    public void installActions(int index, List<LineAction> actions) {
        panel.removeAll();
        // An empty list leaves the panel empty but still refreshes it and clears the rollover
        // menu.
        if (actions.size() > 0) {

            // Example: index 1 with two actions gives max(3, 4) = 4 cells: one blank, two actions,
            // one blank; index 0 with five actions gives five cells and no padding.
            int size = Math.max(actions.size() + index, MIN_GRID_SIZE);
            panel.setLayout(new GridLayout(1, size, 5, 0));

            for (int i = 0; i < index; i++) {
                panel.add(new EmptyComponent());
            }

            for (LineAction lineAction : actions) {
                panel.add(lineAction.getComponent());
            }

            for (int i = actions.size() + index; i < size; i++) {
                panel.add(new EmptyComponent());
            }
        }
        // Needed because children changed on a component that may already be shown.
        panel.revalidate();
        panel.repaint();
        
        updateRolloverMenu(actions);
    }

    private void updateRolloverMenu(List<LineAction> actions) {
        rolloverMenu.removeAll();
        for (LineAction lineAction : actions) {
            if (lineAction.hasPopupMenu()) {
                // Only actions with a popup menu join the rollover menu; the rest stay plain
                // buttons.
                rolloverMenu.add(new LineActionRollOverMenuComponent(lineAction));
            }
        }
    }

    private void build() {
        panel = new JPanel();
        panel.setOpaque(false);
        panel.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Border is 5 px top, left and right, 10 px bottom.
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));
    }

    /**
     * Connects a LineAction -> LineActionRollOverMenuComponent -> RollOverMenu to
     * build a simple indirection layer.
     */
    private static class LineActionRollOverMenuComponent implements RolloverMenu.RolloverMenuComponent {

        private LineAction lineAction;

        public LineActionRollOverMenuComponent(LineAction lineAction) {
            this.lineAction = lineAction;
        }

        @Override
        public JComponent getComponent() {
            // The rollover menu tracks the action's button, while the panel shows the action's
            // component.
            return lineAction.getButton();
        }

        @Override
        public JPopupMenu getPopupMenu() {
            return lineAction.getPopupMenu();
        }

        @Override
        public void popupIsVisible(boolean isVisible) {
            // The action is shown as hot while its popup is visible.
            lineAction.setHot(isVisible);
        }
    }
}
