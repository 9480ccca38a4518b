/*
 * Tri-state column filter shown as a check box: no value means no filtering, otherwise the filter
 * is true or false. Each click, on the box or on the panel around it, cycles none, true, false and
 * back to none, updates the box and notifies the filter's action listeners. The value is exchanged
 * as a string, empty for none.
 */
package nl.ixrivik.xcc.ui.forms.basic.table;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import nl.ixrivik.xcc.ui.components.XCCCheckBoxIcon;
import nl.ixrivik.xcc.ui.csi.Convert;

/**
 * Boolean filter make possible select TRUE/FALSE/NULL value
 *
 */
public class TableColumnBooleanFilter extends AbstractTableColumnFilter {
  private JPanel panel;
  private JCheckBox checkBox;
  private XCCCheckBoxIcon checkBoxIcon;
  /**
   * null stands for the indeterminate state.
   */
  private Boolean filterValue;

  public TableColumnBooleanFilter(String filterValue) {
    panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));

    // create border for panel to show that it's filter
    panel.setBorder(new JTextField().getBorder());

    checkBoxIcon = new XCCCheckBoxIcon();
    checkBox = new JCheckBox(checkBoxIcon);
    checkBox.setMargin(new Insets(0, 0, 0, 0));
    checkBox.setBorder(null);
    checkBox.setFocusable(false);
    panel.add(checkBox);
    // Called after the icon and box exist, because it updates them.
    setFilterValue(filterValue);

    // update filterValue on user click
    MouseListener mouseHandler = new MouseHandler();
    // Lets clicks on the panel around the small box change the value too.
    panel.addMouseListener(mouseHandler);
    checkBox.addActionListener(new ActionHandler());
  }

  public JComponent getComponent() {
    return panel;
  }

  public String getFilterValue() {
    if (filterValue == null) {
      return "";
    }
    // Empty string for no value; otherwise Convert's text for the boolean.
    return Convert.fromBoolean(filterValue);
  }

  public void setFilterValue(String value) {
    // null or "" clears the filter; any other text goes through Convert.toBoolean.
    if ((value == null) || value.length() == 0) {
      filterValue = null;
    } else {
      filterValue = Convert.toBoolean(value) ? Boolean.TRUE : Boolean.FALSE;
    }
    updateCheckBoxSelection();
  }

  private void updateCheckBoxSelection() {
    boolean showSelection = (filterValue != null);
    // Indeterminate when there is no value; the selected flag is then left as it was.
    checkBoxIcon.setIndeterminate(!showSelection);
    if (showSelection) {
      checkBox.setSelected(filterValue.booleanValue());
    }
  }

  public boolean isEditable() {
    return checkBox.isEnabled();
  }

  public void setEditable(boolean editable) {
    checkBox.setEnabled(editable);
  }

  /**
   * Cycles null, then TRUE, then FALSE, then back to null.
   */
  private void rollValue() {
    if (filterValue == null) {
      filterValue = Boolean.TRUE;
    } else if (filterValue.booleanValue()) {
      filterValue = Boolean.FALSE;
    } else {
      filterValue = null;
    }
    updateCheckBoxSelection();
  }

  // roll filter values on user click
  private class ActionHandler implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      // The box has already toggled itself on click; updateCheckBoxSelection resets it to match
      // the rolled value.
      rollValue();
      fireActionEvent(e);
    }
  }

  // perform roll on user click on panel
  private class MouseHandler extends MouseAdapter {
    public void mousePressed(MouseEvent e) {
      // A disabled box blocks panel clicks too, matching setEditable.
      if (!isEditable()) {
        return;
      }
      rollValue();
      // send value modification to table
      fireActionEvent();
    }
  }
}
