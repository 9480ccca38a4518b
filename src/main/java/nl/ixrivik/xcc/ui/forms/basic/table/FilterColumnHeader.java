/*
 * Builds a header that stacks the table's own column header above a row of filter widgets, one per
 * column, each picked from that column's header settings and class. FilterRowLayoutManager places
 * the filter cell at child index i over header rectangle i. FilterCellLayoutManager centers each
 * widget inside its cell with fixed margins. ColumnModelListener moves filter cells when columns
 * are dragged and marks the row for relayout when widths change. Edits on enabled filters call the
 * actionPerformed hook, and values are read back by index through getFilterValueAt.
 */
package nl.ixrivik.xcc.ui.forms.basic.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;

public class FilterColumnHeader {
  /**
   * Pixel gap kept on each side of a filter widget inside its cell: 2 left and right, 5 above and
   * below.
   */
  public final static int filterHorizontalMargin = 2;
  public final static int filterVerticalMargin = 5;
  private JPanel filterRow;
  private JPanel header;
  /**
   * Kept in creation order; column moves reorder only filterRow's children, not this array.
   */
  private TableColumnFilter filters[];

  /**
   * Expects the table to have at least as many columns as columnHeaders has entries, since filter
   * i takes its class from table column i.
   */
  public FilterColumnHeader(JTable table, UITableColumnHeader columnHeaders[]) {
    header = new JPanel(new BorderLayout());
    JComponent tableHeader = table.getTableHeader();
    // Adding the table header here places it inside this panel, so the component from getComponent
    // shows the header and the filters together.
    header.add(tableHeader, BorderLayout.NORTH);
    filterRow = new JPanel(new FilterRowLayoutManager(table));
    filterRow.setOpaque(false);
    filters = new TableColumnFilter[columnHeaders.length];
    createFilters(table, columnHeaders);
    header.add(filterRow, BorderLayout.SOUTH);
    table.getColumnModel().addColumnModelListener(new ColumnModelListener());
  }

  private void createFilters(JTable table, UITableColumnHeader columnHeaders[]) {
    // listener the filter widgets notify when their value is updated
    ActionListener actionListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        FilterColumnHeader.this.actionPerformed();
      }
    };
    // create filter
    for (int i = 0; i < filters.length; i++) {
      boolean enabled = columnHeaders[i].isEnabled();
      TableColumnFilter filter = createFilter(columnHeaders[i], table.getColumnClass(i));
      // Disabled columns get no listener and a disabled widget, so their filters never reach
      // actionPerformed.
      if (enabled) {
        filter.addActionListener(actionListener);
      } else {
        filter.getComponent().setEnabled(false);
      }
      // Cells are added in column order, which the row layout relies on to match child i with
      // header rectangle i.
      JComponent cmp = layoutFilter(filter.getComponent(), table);
      filterRow.add(cmp);
      filters[i] = filter;
    }
  }


  public String getFilterValueAt(int columnIndex) {
    // Throws ArrayIndexOutOfBoundsException for an index outside the columns given at
    // construction.
    return filters[columnIndex].getFilterValue();
  }

  // fired on filter value change
  public void actionPerformed() {
  }

  // get filter panel with border/margins
  private JComponent layoutFilter(JComponent filter, JTable table) {
    JPanel panel = new JPanel(new FilterCellLayoutManager(filterHorizontalMargin, filterVerticalMargin));
    panel.setOpaque(false);
    // A 1 pixel right border in the grid color carries the table's vertical lines down through the
    // filter row.
    if (table.getShowVerticalLines()) {
      Color borderColor = table.getGridColor();
      panel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, borderColor));
    }
    panel.add(filter);
    return panel;
  }

  public JComponent getComponent() {
    return header;
  }

  // create filter according to column header info
  private TableColumnFilter createFilter(UITableColumnHeader columnHeader,
      Class<?> columnClass) {
    // The branches below are tried in order and the first match wins; for example a Boolean column
    // marked noFilter gets an empty filter, and a DATE column whose class is String gets the date
    // combo box.
    String filterValue = columnHeader.getFilter();
    String tipText = columnHeader.getProperty("emptyFieldTip");
    TableColumnFilter filter = null;
    if (columnHeader.hasProperty("noFilter")) {
      filter = new EmptyTableColumnFilter(filterValue);
    } else if (columnClass == Boolean.class) {
      filter = new TableColumnBooleanFilter(filterValue);
    } else if (columnClass == Icon.class) {
      // disable filter on icon columns
      filter = new EmptyTableColumnFilter(filterValue);
    } else if (columnHeader.getType() == UIField.FieldType.DATE
        || columnHeader.getType() == UIField.FieldType.DATETIME) {
      // date filter options come from the filterOptions property
      filter = new TableColumnComboBoxDateFilter(filterValue, tipText,
          columnHeader.getProperty("filterOptions"));
    }
    // Columns that match no branch get a text filter.
    if (filter == null) {
      filter = new TableColumnStringFilter(filterValue, tipText);
    }
    // Applies to whichever filter was chosen; the empty filter ignores it.
    if (columnHeader.hasProperty("filterReadonly")) {
      filter.setEditable(false);
    }
    return filter;
  }

  private class ColumnModelListener implements TableColumnModelListener {
    public void columnMoved(TableColumnModelEvent e) {
      // Mirrors a drag in the header: moving column 0 to 2 removes cell 0, shifts the others left
      // and reinserts it at 2, then validate lays the row out at once.
      Component moved = filterRow.getComponent(e.getFromIndex());
      filterRow.remove(e.getFromIndex());
      filterRow.add(moved, e.getToIndex());
      filterRow.validate();
    }

    public void columnMarginChanged(ChangeEvent e) {
      // Width changes only mark the row invalid; the new column positions are applied at the next
      // validation.
      filterRow.invalidate();
    }

    public void columnSelectionChanged(ListSelectionEvent e) {
    }

    public void columnRemoved(TableColumnModelEvent e) {
    }

    public void columnAdded(TableColumnModelEvent e) {
    }

  }

  // filter row layout manager align row to same width as headers
  private static class FilterRowLayoutManager implements LayoutManager {
    JTable table;

    public FilterRowLayoutManager(JTable table) {
      this.table = table;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void layoutContainer(Container parent) {
      synchronized (parent.getTreeLock()) {
        // The table lays itself out first so the header rectangles reflect the current column
        // widths before they are copied.
        table.doLayout();
        int height = parent.getHeight();
        Component[] children = parent.getComponents();
        for (int i = 0; i != children.length; i++) {
          Component c = children[i];
          Rectangle child_bounds = c.getBounds();
          // Each child takes x and width from header rectangle i and the full row height, then is
          // shrunk by its own insets; a rectangle at x=100 with width 80 and a 1 pixel right
          // border gives width 79.
          Rectangle column_bounds = table.getTableHeader().getHeaderRect(i);
          child_bounds.x = column_bounds.x;
          child_bounds.width = column_bounds.width;
          child_bounds.height = height;
          if (c instanceof JComponent) {
            Insets insets = ((JComponent) c).getInsets();
            child_bounds.x += insets.left;
            child_bounds.y += insets.top;
            child_bounds.width -= (insets.left + insets.right);
            child_bounds.height -= (insets.top + insets.bottom);
          }
          children[i].setBounds(child_bounds);
        }
      }
    }

    public void removeLayoutComponent(Component comp) {
    }

    /**
     * Preferred width is the sum of the children's widths and height is the tallest child, both
     * plus the row's insets; cells of 80x24 and 60x30 give 140x30.
     */
    public Dimension preferredLayoutSize(Container parent) {
      synchronized (parent.getTreeLock()) {
        Dimension d = new Dimension();
        Component children[] = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
          Component c = children[i];
          Dimension c_dimension = c.getPreferredSize();
          d.width += c_dimension.width;
          if (d.height < c_dimension.height) {
            d.height = c_dimension.height;
          }
        }
        Insets insets = parent.getInsets();
        d.height += (insets.top + insets.bottom);
        d.width += (insets.left + insets.right);
        return d;
      }
    }

    /**
     * Same sums as preferredLayoutSize, using minimum sizes.
     */
    public Dimension minimumLayoutSize(Container parent) {
      synchronized (parent.getTreeLock()) {
        Dimension d = new Dimension();
        Component children[] = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
          Component c = children[i];
          Dimension c_dimension = c.getMinimumSize();
          d.width += c_dimension.width;
          if (d.height < c_dimension.height) {
            d.height = c_dimension.height;
          }
        }
        Insets insets = parent.getInsets();
        d.height += (insets.top + insets.bottom);
        d.width += (insets.left + insets.right);
        return d;
      }
    }
  }

  // layout filter widgets to the center of their cells
  private class FilterCellLayoutManager implements LayoutManager {
    private int horizontalGap;
    private int verticalGap;

    public FilterCellLayoutManager(int horizontalGap, int verticalGap) {
      this.horizontalGap = horizontalGap;
      this.verticalGap = verticalGap;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
      synchronized (parent.getTreeLock()) {
        Dimension d = new Dimension();
        if (parent.getComponentCount() > 0) {
          Component c = parent.getComponent(0);
          Dimension prefSize = c.getPreferredSize();
          // Cell size is the widget's size plus a gap on both sides: with gaps 2 and 5, a 100x20
          // widget needs 104x30.
          d.width = prefSize.width + 2 * horizontalGap;
          d.height = prefSize.height + 2 * verticalGap;
        }
        return d;
      }
    }

    public Dimension minimumLayoutSize(Container parent) {
      synchronized (parent.getTreeLock()) {
        Dimension d = new Dimension();
        if (parent.getComponentCount() > 0) {
          Component c = parent.getComponent(0);
          Dimension minSize = c.getMinimumSize();
          d.width = minSize.width + 2 * horizontalGap;
          d.height = minSize.height + 2 * verticalGap;
        }
        return d;
      }
    }

    public void layoutContainer(Container parent) {
      synchronized (parent.getTreeLock()) {
        // An empty cell has nothing to place.
        if (parent.getComponentCount() == 0) {
          return;
        }
        Component c = parent.getComponent(0);
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();

        int prefWidth = parentWidth - 2 * horizontalGap;
        int prefHeight = parentHeight - 2 * verticalGap;

        Dimension maxSize = c.getMaximumSize();
        // The widget fills the cell less the gaps, but no more than its maximum size, and is
        // centered; in an 80x30 cell with gaps 2 and 5, a widget capped at 200x20 gets bounds (2,
        // 5, 76, 20).
        int width = Math.min(prefWidth, maxSize.width);
        int height = Math.min(prefHeight, maxSize.height);
        Rectangle r = new Rectangle((parentWidth - width) / 2, (parentHeight
            - height) / 2, width, height);
        c.setBounds(r);
      }
    }
  }

  // filter which does not perform any operation
  public class EmptyTableColumnFilter extends AbstractTableColumnFilter {
    private String value;
    private JPanel panel;

    public EmptyTableColumnFilter(String filterValue) {
      this.value = filterValue;
      panel = new JPanel();
      // A transparent empty panel, so the cell shows only the header background and border.
      panel.setOpaque(false);
    }

    public JComponent getComponent() {
      return panel;
    }

    public String getFilterValue() {
      // Returns the configured value unchanged, so a header's preset filter still reaches
      // getFilterValueAt for columns without a widget.
      return value;
    }

    public boolean isEditable() {
      return false;
    }

    public void setFilterValue(String value) {
      this.value = value;
    }

    /**
     * Does nothing, so this filter stays non-editable whatever filterReadonly says.
     */
    public void setEditable(boolean editable) {
    }

  }

}
