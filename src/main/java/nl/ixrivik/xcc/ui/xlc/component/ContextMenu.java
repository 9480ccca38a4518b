/*
 * Builds a popup from the given actions, in order, and shows it at a point relative to a
 * component.
 */
package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JPopupMenu;

public class ContextMenu {

    public static void showContextMenu(MouseEvent e, Action... actions) {
        showContextMenu(e.getComponent(), e.getPoint().x, e.getPoint().y, actions);
    }

    public static void showContextMenu(Component source, int x, int y, Action... actions) {
        JPopupMenu popup = BasicComponentFactory.createPopupMenu();
        for (Action action : actions) {
            // A null entry stands for a separator, so callers can group items by placing null
            // between them.
            if (action == null) {
                popup.addSeparator();
            } else {
                popup.add(BasicComponentFactory.createMenuItem(action));
            }
        }
        popup.show(source, x, y);
    }
}
