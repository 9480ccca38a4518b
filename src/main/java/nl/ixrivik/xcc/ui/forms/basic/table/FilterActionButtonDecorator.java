/*
 * Wraps a column filter's widget in a horizontal panel with a zero-margin icon button after it, so
 * callers place one component that holds both.
 */
package nl.ixrivik.xcc.ui.forms.basic.table;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.core.IconFactory;

public class FilterActionButtonDecorator {
  private JPanel panel;
  private JButton actionButton;
  private TableColumnFilter filter;

  public FilterActionButtonDecorator(TableColumnFilter filter) {
    // The filter must be stored before buildComponent runs, because building reads its component.
    this.filter = filter;
    buildComponent();
  }

  public JComponent getComponent() {
    return panel;
  }

  private void buildComponent() {
    // create
    panel = new JPanel();

    // layout
    panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
    // Under BoxLayout the add order decides placement, so the filter comes first and the button
    // follows it.
    panel.add(filter.getComponent(), BorderLayout.CENTER);
    actionButton = new JButton("", IconFactory.getIcon("filter"));
    // Zero margins keep the button no larger than its icon.
    actionButton.setMargin(new Insets(0, 0, 0, 0));
    actionButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

      }
    });
    panel.add(actionButton, BorderLayout.LINE_END);
  }

}
