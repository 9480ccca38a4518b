/*
 * Turns a form group's sub-components into a grid for a JTable. init reads the column count from
 * the group's UIGroup, takes the first row of components as header titles unless the group has the
 * "noHeader" property, and stores the full rows after that as cells in a 2D array. Reads and edits
 * go straight to those cell objects. reload rebuilds the grid from the group's current components
 * and then tells listeners that all data changed.
 */
package nl.ixrivik.xcc.ui.forms.basic.tablelayout;

import javax.swing.table.AbstractTableModel;

import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormGroup;

public class TableLayoutModel extends AbstractTableModel
{
    private FormGroup group;
    private int columnCount;
    private int rowCount;
    private TableLayoutCell[][] cells;
    private String[] title;

    public TableLayoutModel(FormGroup group)
    {
        this.group = group;
        init();
    }

    private void init()
    {
        UIGroup uigroup = (UIGroup) group.getUIComponent();
        boolean hasTitle = !uigroup.hasProperty("noHeader");

        FormComponent[] components = group.getSubComponents();
        int size = components.length;

        if (size == 0)
        {
            rowCount = 0;
            columnCount = 0;
        }
        else
        {
            columnCount = CsiUtil.uiGroupColumnCount((UIGroup) group.getUIComponent());
            // Only full rows are used. For example, 7 components in 3 columns give 2 rows, or
            // 1 data row with a header. Components of a short last row are not shown.
            rowCount = size / columnCount;

            rowCount = Math.min(rowCount, size);

            // The header consumes one row of components. The check keeps the count at zero when
            // there is not even one full row, for example 2 components in 3 columns.
            if (hasTitle && rowCount > 0)
                rowCount--;
        }

        // Reset first, so a reload without a header does not keep titles from an earlier build.
        title = null;

        if (hasTitle)
        {
            title = new String[columnCount];
            // When there are fewer components than columns, the trailing titles stay null. For
            // example, 2 components in 3 columns leave title[2] null.
            for (int i = 0; i < columnCount && i < components.length; i++)
                title[i] = getComponentValue(components[i]);
        }

        cells = new TableLayoutCell[rowCount][columnCount];
        for (int row = 0; row < rowCount; row++)
        {
            for (int col = 0; col < columnCount; col++)
            {
                int index = getComponentIndex(row, col);

                if (index >= components.length)
                    throw new IllegalArgumentException("no component for table cell [" + row + "][" + col + "]");

                // A component in the data area that is not a TableLayoutCell aborts init with a
                // NullPointerException.
                if (!(components[index] instanceof TableLayoutCell))
                    throw new NullPointerException();

                cells[row][col] = (TableLayoutCell) components[index];
            }
        }
    }

    public int getColumnCount()
    {
        return columnCount;
    }

    public int getRowCount()
    {
        return rowCount;
    }

    /**
     * Null for every column when the group has no header.
     */
    public String getColumnName(int column)
    {
        if (title != null)
            return title[column];

        return null;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        TableLayoutCell cell = cells[rowIndex][columnIndex];
        return cell.getValue();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        TableLayoutCell cell = cells[rowIndex][columnIndex];
        return cell.isEditable();
    }

    /**
     * Only field cells are editable, so the edited text goes to its TableLayoutField, which shows
     * it from then on.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        TableLayoutField cell = (TableLayoutField) cells[rowIndex][columnIndex];
        cell.setValue((String) value);
        fireTableCellUpdated(rowIndex, columnIndex);
    }

    public TableLayoutCell getCellComponent(int row, int column)
    {
        return cells[row][column];
    }

    /**
     * Example: with a header and 3 columns, cell [0][1] maps to component (0 + 1) * 3 + 1 = 4.
     */
    private int getComponentIndex(int rowIndex, int columnIndex)
    {
        int row = rowIndex;
        // the first row of components holds the header titles
        if (title != null)
            row = row + 1;

        return row * columnCount + columnIndex;
    }

    /**
     * init must run before the event, so listeners that re-query counts and values see the rebuilt
     * grid.
     */
    public void reload()
    {
        init();
        fireTableDataChanged();
    }

    /**
     * A component that is not a cell gives an empty title.
     */
    private static String getComponentValue(FormComponent formComponent)
    {
        if (formComponent instanceof TableLayoutCell)
        {
            TableLayoutCell cell = (TableLayoutCell) formComponent;
            return cell.getValue();
        }

        return "";
    }
}
