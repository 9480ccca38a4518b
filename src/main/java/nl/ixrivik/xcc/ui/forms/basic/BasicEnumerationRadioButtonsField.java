/*
 * Shows a form field's allowed values as a panel of radio buttons and reports the selected
 * button's value as the field value. The matches come from the field's default values or, when
 * there are none, from the form's enumeration for that field. Each button's action command holds
 * its match value, so getValue, setValue and the click listener all work with values rather than
 * labels. Editable buttons report clicks through fireValueChangedEvent; read-only ones are
 * disabled and get no listener. The buttons are placed in a box or a grid, sized from the field's
 * columnCount or rowCount property.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.util.Convert;

/**
 * RadioButtons form field.
 */
public class BasicEnumerationRadioButtonsField extends BasicFormField {

    /**
     * Built by layoutComponents at the end of initComponent and returned by getComponent.
     */
    private JPanel panel;
    private ButtonGroup buttonGroup;
    private JRadioButton[] buttons;
    /**
     * One match per button: buttons[i] is built from values[i].
     */
    private UIMatch[] values;
    /**
     * A single listener shared by every button, created only for editable fields.
     */
    private ActionListener buttonListener;

    public BasicEnumerationRadioButtonsField(Form form, UIField field) throws CsiException {
        super(form, field);
        initComponent(form.getUIForm(), field);
    }

    @Override
    public JComponent getComponent() {
        return panel;
    }

    @Override
    public String getValue() {
        // The group returns the selected button's model, or null when nothing is selected.
        ButtonModel model = buttonGroup.getSelection();
        if (model != null) {
            // This is the match value set in createRadioButton, not the label shown on the button.
            return model.getActionCommand();
        }

        return null;
    }

    @Override
    public void setValue(String value) {
        // Clearing first means a null or empty string, or a value that matches no button, leaves
        // nothing selected.
        buttonGroup.clearSelection();
        if (value != null && value.length() > 0) {
            Enumeration<AbstractButton> bttns = buttonGroup.getElements();
            AbstractButton button;
            while (bttns.hasMoreElements()) {
                button = bttns.nextElement();
                // Compares against the match value; the first button that matches is selected and
                // the group deselects the others. Selecting a button in code fires no ActionEvent,
                // so this does not trigger fireValueChangedEvent.
                if (value.equals(button.getActionCommand())) {
                    buttonGroup.setSelected(button.getModel(), true);
                    return;
                }
            }
        }

    }

    private void initComponent(UIForm form, UIField field) throws CsiException {
        values = getValues(form, field);
        if (values.length == 0) {
            // Nothing to show.
            return;
        }
        final String fieldValue = field.getValue();
        buttons = new JRadioButton[values.length];
        // A field that is disabled is shown the same way as one marked read-only.
        final boolean readonly = field.isReadonly() || !field.isEnabled();
        // Create buttons.
        if (readonly) {
            createReadonlyButtons(fieldValue);
        } else {
            createButtons(fieldValue);
        }
        // Layout components; this also adds the buttons to the panel.
        panel = layoutComponents(buttons, field);
    }

    /**
     * Read-only buttons are disabled and get no listener, so they fire no value-changed events.
     * They join a button group only so the value can be read and set.
     */
    private void createReadonlyButtons(String fieldValue) {
        buttonGroup = new ButtonGroup();
        for (int i = 0; i < values.length; i++) {
            buttons[i] = createRadioButton(values[i]);
            buttons[i].setEnabled(false);
            // The initial selection comes from the field's current value. Each button is selected
            // before it joins the group, and ButtonGroup.add deselects a selected button when the
            // group already has a selection, so if two matches share a value only the first stays
            // selected.
            if (fieldValue.equals(values[i].getValue())) {
                buttons[i].setSelected(true);
            }
            buttonGroup.add(buttons[i]);
        }
    }

    private void createButtons(String fieldValue) {
        buttonGroup = new ButtonGroup();
        buttonListener = new ButtonListener();
        for (int i = 0; i < values.length; i++) {
            buttons[i] = createRadioButton(values[i]);
            if (fieldValue.equals(values[i].getValue())) {
                buttons[i].setSelected(true);
            }
            buttonGroup.add(buttons[i]);
            buttons[i].addActionListener(buttonListener);
        }
    }

    private static JRadioButton createRadioButton(UIMatch match) {
        // The optional "icon" property is resolved through IconFactory; without it the button
        // shows only the match name.
        String icon = match.getProperty("icon");
        JRadioButton b;
        if (icon != null) {
            b = new JRadioButton(match.getName(), IconFactory.getIcon(icon));
        } else {
            b = new JRadioButton(match.getName());
        }
        b.setActionCommand(match.getValue());
        return b;
    }

    private static UIMatch[] getValues(UIForm form, UIField field) throws CsiException {
        // Default values declared on the field win; the form's enumeration is only asked for when
        // the field declares none.
        UIMatch[] matches = field.getDefaultValues();
        if (matches.length == 0) {
            matches = form.getEnumeration(new DefaultFieldId(field));
        }
        return matches;
    }

    private static JPanel layoutComponents(JComponent[] buttons, UIField field) {
        JPanel p = new JPanel();
        // Determine grid dimensions.
        int ncol = getColumnCount(buttons.length, field);
        if (ncol == 0) {
            return p;
        }
        // Row count is the button count divided by the column count, rounded up: 7 buttons in 3
        // columns give 2 rows plus 1 for the remainder, so 3 rows.
        int nrow = buttons.length / ncol;
        if (buttons.length % ncol > 0) {
            nrow++;
        }
        // Set appropriate layout.
        Dimension gap = UIManager.getDimension("xcc.componentsGap");
        // A single row or column uses a BoxLayout with rigid gaps instead of a GridLayout.
        if (ncol == 1 || nrow == 1) {
            // Single row or column.
            if (nrow == 1) {
                p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
            } else {
                p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
            }
            for (JComponent c : buttons) {
                // No gap goes before the first button, only between buttons.
                if (p.getComponentCount() > 0) {
                    p.add(Box.createRigidArea(gap));
                }
                p.add(c);
            }
        } else {
            // Grid layout.
            p.setLayout(new GridLayout(nrow, ncol, gap.width, gap.height));
            for (JComponent c : buttons) {
                p.add(c);
            }
        }
        return p;
    }

    private static int getColumnCount(int size, UIField field) {
        if (size == 0) {
            return 0;
        }
        // Try column count.
        int ncol = Convert.toInt(field.getProperty("columnCount"), 0);
        if (ncol > 0) {
            return Math.min(ncol, size);
        }
        // Fall back to derive column count from row count.
        int nrow = Convert.toInt(field.getProperty("rowCount"), 0);
        if (nrow <= 0) {
            return 1;
        }
        ncol = size / nrow;
        if (size % nrow > 0) {
            ncol++;
        }
        return ncol;
    }

    /**
     * Reports a click with the clicked button's action command, which is its match value.
     */
    private class ButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            final String cmd = e.getActionCommand();
            fireValueChangedEvent(cmd);
        }
    }

}
