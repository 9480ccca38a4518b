/*
 * Lays out one flat, borderless, text-only button per Action in a horizontal row, and keeps a
 * single selection among them through a shared ButtonGroup. The first button is selected at
 * construction, and the mouse hovering over a button selects it. Callers can also move the
 * selection by index or by step. The current selection is never cached: it is found by scanning
 * the group each time. A shared listener shows the selected button in blue with a font one point
 * larger.
 */
package nl.ixrivik.xcc.ui.laf;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class ActionsBar {
    private JPanel panel;

    private ButtonGroup buttonsGroup;
    private AbstractButton[] buttons;

    public ActionsBar(final Action[] actions) {
        init(actions);
    }

    public JComponent getComponent() {
        return this.panel;
    }

    public int getActionCount() {
        return buttons.length;
    }

    /**
     * Returns null only when the bar was built from an empty array. Otherwise it returns the
     * Action of whichever button the group marks as selected.
     */
    public Action getSelectedAction() {
        if (buttons.length == 0) {
            return null;
        }

        return buttons[selectedIndex()].getAction();
    }

    /**
     * Rejects indexes outside the button array. Re-selecting the current button returns early, so
     * no item events fire and its font is not changed.
     */
    public void selectAction(final int index) {
        if ((index < 0) || (index >= buttons.length)) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        if (index == selectedIndex()) {
            return;
        }

        buttonsGroup.setSelected(buttons[index].getModel(), true);
    }

    /**
     * Does not wrap around: on the last button nothing happens, as it also does on the first
     * button for selectPreviousAction.
     */
    public void selectNextAction() {
        final int index = selectedIndex() + 1;

        if (index < buttons.length) {
            buttonsGroup.setSelected(buttons[index].getModel(), true);
        }
    }

    public void selectPreviousAction() {
        final int index = selectedIndex() - 1;

        if (index >= 0) {
            buttonsGroup.setSelected(buttons[index].getModel(), true);
        }
    }

    private void init(final Action[] actions) {
        this.panel = new JPanel();
        this.panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

        buttonsGroup = new ButtonGroup();

        buttons = new AbstractButton[actions.length];

        // A single listener instance serves every button, because it only acts on the event's
        // source.
        final SelectionListener listener = new SelectionListener();

        for (int i=0; i < actions.length; i++) {
            final AbstractButton b = createActionComponent(actions[i]);
            buttons[i] = b;

            // The listener is attached before the first button is selected below, so that
            // selection already gets the blue, enlarged styling.
            b.addItemListener(listener);
            b.addMouseListener(listener);

            buttonsGroup.add(b);

            panel.add(b);
        }

        if (actions.length > 0) {
            buttonsGroup.setSelected(buttons[0].getModel(), true);
        }
    }

    private static AbstractButton createActionComponent(final Action a) {
        final JButton b = new JButton(a);
        b.setBorderPainted(false);
        b.setContentAreaFilled(false);
        b.setFocusable(false);
        // Concatenating with "" turns a null name into the text "null". Clearing the icon leaves
        // only the text, even if the Action supplies an icon.
        b.setText(b.getAction().getValue(Action.NAME) + "");
        b.setIcon(null);

        return b;
    }

    /**
     * Falls back to 0 when no button is selected. With no selection, selectNextAction therefore
     * moves to index 1 rather than 0.
     */
    private int selectedIndex() {
        for (int i=0; i < buttons.length; i++) {
            if (buttonsGroup.isSelected(buttons[i].getModel())) {
                return i;
            }
        }
        return 0;
    }

    public class SelectionListener extends MouseAdapter implements ItemListener {
        public void itemStateChanged(final ItemEvent e) {
            final AbstractButton b = (AbstractButton) e.getSource();

            // The two branches must stay paired so sizes do not drift. For example, a 12pt font
            // grows to 13 when selected and returns to 12 when deselected.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                b.setForeground(Color.BLUE);
                final Font font = b.getFont();
                b.setFont(font.deriveFont(font.getSize2D() + 1));
            } else {
                b.setForeground(null);
                final Font font = b.getFont();
                b.setFont(font.deriveFont(font.getSize2D() - 1));
            }

            b.invalidate();
            // Lays the panel out again at once, because the font change alters the button's
            // preferred width.
            panel.getLayout().layoutContainer(panel);
            panel.invalidate();
        }

        public void mouseEntered(MouseEvent e) {
            final AbstractButton b = (AbstractButton) e.getSource();
            buttonsGroup.setSelected(b.getModel(), true);
        }
    }
}
