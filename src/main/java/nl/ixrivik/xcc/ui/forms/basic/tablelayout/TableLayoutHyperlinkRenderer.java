package nl.ixrivik.xcc.ui.forms.basic.tablelayout;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * Renders a hyperlink or reference in a {@link TableLayout} cell: the cell text in the hyperlink
 * colour.
 */
public class TableLayoutHyperlinkRenderer extends TableLayoutCellRenderer
{
   public Component getTableCellRendererComponent (JTable table,
                                                   Object value, boolean isSelected, boolean hasFocus, int row, int column)
   {
      Component cmp = super.getTableCellRendererComponent (table, value, isSelected, hasFocus, row, column);
      Color fg = ColorMapping.getColor ("xcc.color.hyperlinkForeground");
      if (fg != null && !isSelected)
         cmp.setForeground (fg);
      return cmp;
   }
}
