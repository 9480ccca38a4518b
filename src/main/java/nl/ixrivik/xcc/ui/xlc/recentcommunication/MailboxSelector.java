/*
 * Builds a non-editable combo box whose first entry is an "alles" item, followed by one entry per
 * UIMatch. Each selection of an item is passed to selectionChanged.
 */
package nl.ixrivik.xcc.ui.xlc.recentcommunication;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItem;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItemCellRenderer;

public class MailboxSelector {

    private JComboBox<ComboBoxEnumItem> box;

    public MailboxSelector(UIMatch[] matches) {
        // The array is one longer than matches so that index 0 holds the catch-all item. The copy
        // expects fromMatchArray to return at least matches.length items.
        ComboBoxEnumItem[] values = new ComboBoxEnumItem[matches.length + 1];
        values[0] = new ComboBoxEnumItem("alles", "", null);
        System.arraycopy(ComboBoxEnumItem.fromMatchArray(matches), 0, values, 1, matches.length);

        box = new JComboBox<>(values);
        box.setBorder(null);

        box.setRenderer(new ComboBoxEnumItemCellRenderer());

        box.setEditable(false);
        box.addItemListener(new SelectionHandler());
    }

    public JComponent getComponent() {
        return box;
    }

    public void selectionChanged(ComboBoxEnumItem selectedItem) {
    }

    private class SelectionHandler implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // A selection change also fires DESELECTED for the old item, so only SELECTED is
            // handled. The index check skips the -1 that means no selection.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                int i = box.getSelectedIndex();
                if (i >= 0)
                    selectionChanged(box.getItemAt(i));
            }
        }
    }
}
