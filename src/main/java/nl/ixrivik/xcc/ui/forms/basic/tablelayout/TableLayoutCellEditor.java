package nl.ixrivik.xcc.ui.forms.basic.tablelayout;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;

/**
 * Supports when an edit operation on a table cell is about to start or has just finished.
 */
public class TableLayoutCellEditor extends AbstractCellEditor implements TableCellEditor
{
   /**
    * {@link BasicFormField} that actually receives events in order to display
    * the edit component for the field.
    */
   private BasicFormField field;

   /**
    * Initializes an instance.
    */
   public TableLayoutCellEditor(BasicFormField field)
   {
      this.field = field;
   }

   /**
    * Returns the edit component to display the contents of a table cell.
    */
   public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
   {
      // Initialize the edit component.
      TableLayoutModel model = (TableLayoutModel)table.getModel();
      TableLayoutCell cell = model.getCellComponent(row, column);
      prepareEditor(cell, value);

      return (field.getComponent());
   }

   /**
    * Prepares the editor component for the current edit operation.
    */
   protected void prepareEditor(TableLayoutCell cell, Object value)
   {
      // Initialize the edit component with the UIComponent at hand.
      FormComponent component = cell.getFormComponent();
      UIComponent uiComponent = component.getUIComponent();
      // One BasicFormField serves every cell. It is re-pointed at this cell's UIComponent before
      // each edit.
      field.setUIComponent(uiComponent);

      // Load our form field with the value that we must display.
      String text;
      // A null cell value is edited as the empty string.
      if (value != null)
         text = value.toString();
      else
         text = "";

      field.setValue(text);
   }

   /**
    * Returns the value contained in the editor.
    */
   public Object getCellEditorValue()
   {
      // Read back from the shared field, so it reflects only the most recent prepareEditor call.
      return (field.getValue());
   }

}
