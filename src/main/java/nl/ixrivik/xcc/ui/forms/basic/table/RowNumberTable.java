package nl.ixrivik.xcc.ui.forms.basic.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * A Table to represent row numbers of another table. The row numbers table
 * change accord source main table model/selection model/row height change
 * properties
 *
 */
public class RowNumberTable extends JTable {
  private JTable mainTable;
  private TableCellRenderer cellRenderer;

  /**
   * Create new Row numbers joined with main table model. Expects table is shown
   * in JScrollPane
   *
   * @param main_table
   *                table currently joined with row numbers table
   */
  public RowNumberTable(JTable main_table) {
    // Must run first, because the rest of the constructor reads mainTable.
    installTable(main_table);
    // Columns are not created from the shared model, so this table has exactly one column whatever
    // the model holds.
    addColumn(new TableColumn());
    setBackground(ColorMapping.getColor("xcc.color.control"));
    // Copies only a disabled setting from the main table.
    if (!mainTable.getRowSelectionAllowed()) {
      setRowSelectionAllowed(false);
    }
    setFocusable(false);
    setShowGrid(false);
    setAutoscrolls(false);

    // set preferred width for row number table (wide enough for four digits)
    int margin = UIManager.getInt("xcc.tableRowNumberGap");
    FontMetrics fm = main_table.getFontMetrics(main_table.getFont());
    // For example, if "0000" measures 28 px and the gap is 4, the column prefers 32 px.
    int width = fm.stringWidth("0000") + margin;
    getColumnModel().getColumn(0).setPreferredWidth(width);
    // The viewport width follows that single column.
    setPreferredScrollableViewportSize(getPreferredSize());
    // A limit of four characters matches the four digits the width was sized for.
    cellRenderer = new RowNumberRenderer(4, margin);
  }

  // listeners to main table update appropriate row table data
  private void installTable(JTable main_table) {
    mainTable = main_table;
    // The model is shared only for its row count. Without this line its columns would be added
    // here too.
    setAutoCreateColumnsFromModel(false);
    setModel(mainTable.getModel());
    mainTable.addPropertyChangeListener("model",
        new PropertyChangeListener() {
          public void propertyChange(PropertyChangeEvent evt) {
            setModel((TableModel) evt.getNewValue());
          }
        });

    // A shared selection model means selecting a number selects the same main table row, and the
    // reverse.
    setSelectionModel(mainTable.getSelectionModel());
    mainTable.addPropertyChangeListener("selectionModel",
        new PropertyChangeListener() {
          public void propertyChange(PropertyChangeEvent evt) {
            setSelectionModel((ListSelectionModel) evt.getNewValue());
          }
        });
    // Copies the default height. Per-row heights come from getRowHeight(int) below.
    setRowHeight(mainTable.getRowHeight());

    mainTable.addPropertyChangeListener("rowHeight",
        new PropertyChangeListener() {
          public void propertyChange(PropertyChangeEvent evt) {
            setRowHeight(mainTable.getRowHeight());
          }
        });
  }

  public boolean isCellEditable(int row, int column) {
    return false;
  }

  public Object getValueAt(int row, int column) {
    // Shows the 1-based row position; model values are never read.
    return new Integer(row + 1);
  }

  /**
   * Asking the main table per row, here and for the row positions below, keeps numbers level with
   * rows of differing height.
   */
  public int getRowHeight(int row) {
    return mainTable.getRowHeight(row);
  }

  public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
    Rectangle r = super.getCellRect(row, column, includeSpacing);
    Rectangle main = mainTable.getCellRect(row, 0, includeSpacing);
    r.y = main.y;
    r.height = main.height;
    return r;
  }

  public int rowAtPoint(Point point) {
    return mainTable.rowAtPoint(point);
  }

  public Class<?> getColumnClass(int column) {
    return Integer.class;
  }

  public TableCellRenderer getCellRenderer(int row, int column) {
    return cellRenderer;
  }

  // test
  public static void main(String args[]) throws Exception {
    DefaultTableModel model = new DefaultTableModel(10000, 3);
    JTable table = new JTable(model);
    JScrollPane scrollPane = new JScrollPane(table);

    JTable lineTable = new RowNumberTable(table);
    scrollPane.setRowHeaderView(lineTable);
    JFrame frame = new JFrame("Line Number Table");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(scrollPane, BorderLayout.CENTER);
    frame.setSize(400, 300);
    frame.setVisible(true);
  }

  // renderer which truncate long strings+uses right alignment
  private static class RowNumberRenderer extends JLabel implements TableCellRenderer {
    private int maxLength;

    public RowNumberRenderer(int maxLength, int margin) {
      setHorizontalAlignment(SwingConstants.RIGHT);
      if (margin > 0) {
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, margin));
      }
      this.maxLength = maxLength;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
      // Longer texts keep their last maxLength-2 characters after "..". With maxLength 4, row
      // 12345 shows "..45".
      String text = (value == null) ? "" : value.toString();
      int l = text.length();
      if (l > maxLength) {
        text = ".." + text.substring((l - maxLength + 2));
      }
      setText(text);
      return this;
    }
  }
}
