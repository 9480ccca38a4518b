/*
 * Treats the group's subcomponents as a grid filled row by row with columnCount columns and, on
 * each mouse update, shows the subcomponents flagged "hoverComponent" only in the row under the
 * mouse. selectedRow holds the shown row, with -1 meaning none; init sets both fields from the
 * group's UI description.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormGroup;

public class HoverGridDecorator extends HoverGroupDecorator implements FormGroup {

    private int columnCount;
    private int selectedRow;

    public HoverGridDecorator(FormGroup group) {
        super(group);
    }

    @Override
    protected void init() {
        super.init();
        UIGroup uiGroup = (UIGroup)getUIComponent();
        columnCount = CsiUtil.uiGroupColumnCount(uiGroup);
        selectedRow = -1;
    }

    @Override
    protected void updateHoverEffect(MouseEvent e) {
        // A position outside the group, or a component in no subcomponent, yields row -1 and hides
        // the current row.
        boolean newMouseOver = isMouseOver(e.getComponent(), e.getPoint());
        int newSelectedRow = -1;
        if (newMouseOver) {
            newSelectedRow = rowFromComponent(e.getComponent());
        }
        // Work is done only when the row changes: hide the old row first, then show the new one.
        if (newSelectedRow != selectedRow) {
            if (selectedRow >= 0) {
                setRowHoverComponentsVisible(selectedRow, false);
            }
            selectedRow = newSelectedRow;
            if (selectedRow >= 0) {
                setRowHoverComponentsVisible(selectedRow, true);
            }
        }
    }

    private void setRowHoverComponentsVisible(int row, boolean visible) {
        FormComponent[] components = getSubComponents();
        // Example: row 2 with 3 columns covers indexes 6 to 8, cut short if the group has fewer
        // components.
        int start = row * columnCount;
        int end = start + columnCount;
        for (int i = start; i < end && i < components.length; i++) {
            // Only flagged subcomponents are toggled; nested groups are not searched.
            if (components[i].getUIComponent().hasProperty("hoverComponent")) {
                components[i].getComponent().setVisible(visible);
            }
        }
    }

    private int rowFromComponent(Component component) {
        FormComponent[] components = getSubComponents();
        int row = -1;
        // Stops at the first subcomponent that contains the event's component; -1 if none does.
        for (int i = 0; row < 0 && i < components.length; i++) {
            if (SwingUtilities.isDescendingFrom(component, components[i].getComponent())) {
                // A subcomponent or any control nested in it matches. Example: index 7 with 3
                // columns is row 1.
                row = i / columnCount;
            }
        }
        return row;
    }
}
