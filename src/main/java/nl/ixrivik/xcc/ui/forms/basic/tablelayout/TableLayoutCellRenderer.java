/*
 * Renders a table-layout cell as a label: the default renderer prepares the label, the cell is
 * then looked up in the TableLayoutModel, and overridable hooks supply background, text and icon.
 * The icon comes from the cell's "icon" property, and the text is dropped for empty values and for
 * cells that carry the "iconOnly" property.
 */
package nl.ixrivik.xcc.ui.forms.basic.tablelayout;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import nl.ixrivik.xcc.ui.core.IconFactory;

/**
 * Renders components in a {@link TableLayout} cell.
 */
public class TableLayoutCellRenderer extends DefaultTableCellRenderer
{
   public Component getTableCellRendererComponent (JTable table,
                                                   Object value, boolean isSelected, boolean hasFocus, int row, int column)
   {
      JLabel cmp = (JLabel) super.getTableCellRendererComponent (table, value,
         isSelected, hasFocus, row, column);
      TableLayoutModel model = (TableLayoutModel) table.getModel ();
      // The table's model must be a TableLayoutModel, and the row and column are passed to
      // getCellComponent as received.
      TableLayoutCell cell = model.getCellComponent (row, column);

      setCellBackground (table, row, column, isSelected);

      String text = getText (cell, value);
      setText (text);
      cmp.setIcon (getIcon (cell, value));
      return cmp;
   }

   protected Icon getIcon(TableLayoutCell cell, Object value)
   {
      String iconName = cell.getProperty ("icon");
      Icon icon = null;
      if (iconName != null)
         icon = IconFactory.getIcon (iconName);
      return icon;
   }

   protected String getText(TableLayoutCell cell, Object value)
   {
      String text;
      // An empty value returns null text, so the label shows only its icon, if any; "iconOnly"
      // only needs to be present, whatever its value.
      if (value == null || value.toString ().length () == 0)
         text = null;
      else
      {
         if (cell.getProperty ("iconOnly") != null)
            text = null;
         else
            text = value.toString ();
      }
      return text;
   }

   /**
    * Sets the background color of one of the cells in the table.
    */
   protected void setCellBackground(JTable table, int row, int column, boolean isSelected)
   {
   }
}
