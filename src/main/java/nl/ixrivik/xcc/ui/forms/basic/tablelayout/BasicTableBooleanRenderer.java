/*
 * Renders a boolean table cell as a checkbox icon with no text, by overriding the text and icon
 * hooks of the base renderer.
 */
package nl.ixrivik.xcc.ui.forms.basic.tablelayout;

import javax.swing.Icon;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.Convert;

public class BasicTableBooleanRenderer extends TableLayoutCellRenderer
{

   @Override
   protected String getText(TableLayoutCell cell, Object value)
   {
      return "";
   }

   @Override
   protected Icon getIcon(TableLayoutCell cell, Object value)
   {
      Icon icon = null;
      // A null value gets no icon; any other value is read as a boolean from its string form by
      // Convert.toBoolean.
      if (value != null)
         if (Convert.toBoolean (value.toString()))
            icon = IconFactory.getIcon("checkboxChecked");
         else
            icon = IconFactory.getIcon("checkboxUnchecked");
      return icon;
   }


}
