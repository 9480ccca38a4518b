package nl.ixrivik.xcc.ui.forms.basic.tablelayout;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import nl.ixrivik.xcc.ui.components.AbstractHyperlinkMouseListener;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.transfer.TableTransferHandler;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.basic.BasicForm;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormGroup;
import nl.ixrivik.xcc.ui.forms.event.FormFieldEvent;

/**
 * Displays the components that make up a form group in a table.
 */
public class TableLayout
{
   /**
    * Scroll pane that contains the table.
    */
   private JScrollPane scrollPane;

   /**
    * Table that displays the components of the layout.
    */
   private JTable table;

   /**
    * Table model for the table.
    */
   private TableLayoutModel model;

   /**
    * Transfer handler for drag-and-drop operations.
    */
   private TableTransferHandler transferHandler;

   /**
    * Initializes an instance.
    */
   public TableLayout(BasicForm form, BasicFormGroup group)
   {
      // Create a table model to display our table.
      model = new TableLayoutModel(group);
      table = new TableLayoutTable(form, model);
      // Runs before the scroll pane is built: the header and column widths must be set on the
      // table first.
      initTable(form,group);
      scrollPane = new JScrollPane(table);
   }

   /**
    * Initializes the table that we display.
    */
   private void initTable(BasicForm form, BasicFormGroup group)
   {
      UIComponent uic = group.getUIComponent();
      // Not kept in a field. It is built only for its effect on the table passed to its superclass
      // constructor.
      new TableMouseListener();

      // If we don't display a header, we set the table header to null.
      if (uic.hasProperty("noHeader"))
         table.setTableHeader(null);

      // If column dragging should not be supported, we disable column drag operations.
      if (uic.hasProperty("noColumnDragging"))
      {
         table.setDragEnabled(false);
         if (table.getTableHeader() != null)
            table.getTableHeader().setReorderingAllowed(false);
      }

      // Perform and size the table columns based on what we display in the table.
      if (uic.hasProperty("relativeSize"))
         packTable(table, 2);
      else if (uic.hasProperty("compact"))
      {
         // With auto-resize off, the packed widths are kept and the table may grow wider than the
         // viewport. With "relativeSize" the packed widths stay subject to auto-resize.
         table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
         packTable(table, 2);
      }

      transferHandler = new TableTransferHandler(form, group, table)
      {
         protected Cell getCell(int row, int col)
         {
            TableLayoutCell c = model.getCellComponent(row,col);
            // Passes the row and column to the model unchanged.
            return new TableTransferHandler.Cell(row,col,c.getFormComponent().getUIComponent(),c.getFieldType());
         }
      };
      table.setTransferHandler(transferHandler);
   }

   /**
    * Adjusts the width of the columns in the table to accommodate the contents.
    */
   public static void packTable(JTable table, int margin)
   {
      int n = table.getColumnModel().getColumnCount();
      for (int i = 0; i < n; i++)
         packColumn(table, i, margin);
   }

   /**
    * Adjusts the width of a single column to accommodate the contents.
    */
   public static void packColumn(JTable table, int columnIndex, int margin)
   {
      TableColumnModel columns = table.getColumnModel();
      TableColumn col = columns.getColumn(columnIndex);
      // The header's width is the starting minimum, so a column is never narrower than its header.
      TableCellRenderer renderer = col.getHeaderRenderer();
      Component comp;
      int width = 0;

      if (table.getTableHeader() != null)
      {
         if (renderer == null)
            renderer = table.getTableHeader().getDefaultRenderer();

         // Row 0 and column 0 are only placeholders for rendering the header.
         comp = renderer.getTableCellRendererComponent(table,
            col.getHeaderValue(), false, false, 0, 0);

         width = comp.getPreferredSize().width;
      }
      boolean isEditable = false;

      // Every row is rendered once, so packing costs one renderer call per row per column.
      for (int r = 0; r < table.getRowCount(); r++)
      {
         renderer = table.getCellRenderer(r, columnIndex);
         comp = renderer.getTableCellRendererComponent(table,
            table.getValueAt(r, columnIndex), false, false, r, columnIndex);

         width = Math.max(width, comp.getPreferredSize().width);
         // A single editable cell is enough to leave the column resizable.
         isEditable = isEditable || table.isCellEditable(r, columnIndex);
      }

      // The margin is added on both sides. Content 80 with margin 2 gives a width of 84.
      width += 2 * margin;
      col.setPreferredWidth(width);
      // Read-only columns are capped at their packed width so they cannot be stretched.
      if (!isEditable)
         col.setMaxWidth(width);
   }

   /**
    * Returns the component to display in the user interface.
    */
   public JComponent getComponent()
   {
      return (scrollPane);
   }

   /**
    * Returns the table that we display.
    */
   public JTable getTable()
   {
      return (table);
   }

   /**
    * Returns the model managing our table.
    */
   public TableLayoutModel getModel()
   {
      return (model);
   }


   /**
    * Reloads all form components in the table.
    */
   public void reload()
   {
      // Make sure that no component in the table is in "edit" mode.
      TableCellEditor editor = table.getCellEditor();
      // Cancelled rather than stopped, so a pending edit is discarded instead of written into the
      // model being reloaded.
      if (editor != null)
         editor.cancelCellEditing();

      model.reload();
   }

   /**
    * Handles mouse events in the table: hyperlinks, context menu requests and
    * tooltip requests on table cells.
    */
   private class TableMouseListener extends AbstractHyperlinkMouseListener
   {
      /**
       * Current row in rollover.
       */
      private int pointedRow = -1;

      /**
       * Current column in rollover.
       */
      private int pointedColumn = -1;

      /**
       * Initializes an instance.
       */
      public TableMouseListener()
      {
         super(table);
      }

      @Override
      protected boolean isEventOverHyperlink(MouseEvent e)
      {
         // Cleared on every move; it is set again only when the pointer is over the label area.
         transferHandler.setSourceCell(-1, -1);

         // When the cell pointed by the mouse changes, we remember the new cell
         // and re-arm the tooltip.
         Point point = e.getPoint();
         int row = table.rowAtPoint(point);
         int col = table.columnAtPoint(point);
         // The tooltip is re-armed only when the pointer enters a different cell, not on each move
         // within a cell.
         if (row != pointedRow || col != pointedColumn)
         {
            setPointedCell(row, col);
            setTooltipArmed(true);
         }

         // if the cell is not a display only we will not consider an event over it as a hyperlink
         TableLayoutCell cell = getCellAtPoint(point);
         // rowAtPoint or columnAtPoint gave -1 (outside the table), or there is no cell, so the
         // row and column used below are valid.
         if (cell == null)
            return false;

         FormComponent formComponent = cell.getFormComponent();
         UIComponent uiComponent = formComponent.getUIComponent();

         if (cell.getFieldType() == UIField.FieldType.COMMAND)
         {
            if (!uiComponent.isEnabled())
               return false;
         }
         else
         {
            // Only fields with HYPERLINK_SELECT_FLAG or HYPERLINK_PREVIEW_FLAG act as hyperlink.
            int flags = uiComponent.getActionFlags();
            if ((flags & 0xa00) == 0)
               return false;
         }

         // If we received no value for the cell, we return--representing the cell as a hyperlink
         // would invite a context menu request or double click for nothing.
         Object val = table.getValueAt(row, col);
         if (val == null || val.toString().length() == 0)
            return(false);

         // If the component is just an icon, no need for ado as this will always be a hyperlink.
         if (uiComponent.hasProperty ("iconOnly"))
            return (true);

	     // We need the graphics in order to find string width.
         Graphics g = table.getGraphics();
         // getGraphics returns null when the table is not displayable.
         if (g == null)
            return (false);

         // Calculate the rectangle of the table cell. And reduce it in size to
         // slightly more than the actual string width.
         Rectangle labelRect = table.getCellRect(row, col, false);
         FontMetrics fm = g.getFontMetrics();

         int labelWidth = fm.stringWidth(val.toString());
         g.dispose();
         if (uiComponent.getIcon () != null)
         {
            Icon icon = IconFactory.getIcon (uiComponent.getIcon ());
            if (icon != null)
            {
               labelWidth += icon.getIconWidth();
               // 4 pixels are allowed between the icon and the text.
               labelWidth += 4;
            }
         }

         // If the label is narrower than the cell, shrink the rectangle to the label width
         // and position it according to the alignment.
         if (labelWidth < labelRect.width)
         {
            UIComponent.HorizontalAlignment align = uiComponent.getHorizontalAlignment ();
            // Example: a cell 100 wide with a label 40 wide moves x by 30 when centered and by 60
            // when right-aligned. Left alignment keeps x.
            if (align == UIComponent.HorizontalAlignment.CENTER)
               labelRect.x += (labelRect.width - labelWidth) / 2;
            else if (align == UIComponent.HorizontalAlignment.RIGHT)
               labelRect.x += labelRect.width - labelWidth;

            labelRect.width = labelWidth;
         }

         // Only the label area counts as the link; the empty part of the cell does not.
         boolean overHyperlink = labelRect.contains(point);
         if (overHyperlink)
            transferHandler.setSourceCell (row, col);

         return (overHyperlink);
      }

      /**
       * Sets the row and column that is currently in rollover.
       */
      private void setPointedCell(int newRow, int newColumn)
      {
         pointedRow = newRow;
         pointedColumn = newColumn;
      }

      /**
       * Resets the cell in rollover when the mouse leaves the table.
       */
      public void mouseExited(MouseEvent e)
      {
         setPointedCell(-1, -1);
      }


      @Override
      protected void contextMenuRequested(MouseEvent e)
      {
         FormFieldEvent fieldEvent = eventFromMouseEvent(e);

         if (fieldEvent == null) return;

         FormComponent formComponent = fieldEvent.getFormComponent();
         if (formComponent instanceof TableLayoutField)
         {
            TableLayoutField layoutField = (TableLayoutField) formComponent;
            layoutField.doFireContextMenuRequested(fieldEvent);
         }
      }

      /**
       * Invoked when a {@link MouseEvent} is generated from a hyperlink in the cell. We forward
       * the event to the field of the cell.
       */
      protected void hyperlinkSelected(MouseEvent e)
      {
         FormFieldEvent fieldEvent = eventFromMouseEvent(e);

         if (fieldEvent == null) return;

         FormComponent formComponent = fieldEvent.getFormComponent();
         if (formComponent instanceof TableLayoutField)
         {
            TableLayoutField layoutField = (TableLayoutField) formComponent;
            UIField field = (UIField)layoutField.getUIComponent();
            UIField.FieldType type = field.getType();

            // Command fields always fire an action, whatever their action flags.
            if (type == UIField.FieldType.COMMAND || type == UIField.FieldType.COMMAND_HYPERLINK)
            {
               layoutField.doFireActionInvoked(fieldEvent);
            }
            else
            {
               // When both HYPERLINK_SELECT_FLAG and HYPERLINK_PREVIEW_FLAG are set, the hyperlink wins and
               // no preview fires. A field with only HYPERLINK_PREVIEW_FLAG gets a preview.
               if ((field.getActionFlags() & UIComponent.HYPERLINK_SELECT_FLAG) == 0)
               {
                  if ((field.getActionFlags() & UIComponent.HYPERLINK_PREVIEW_FLAG) > 0)
                     tooltipRequested(layoutField, fieldEvent);
               }
               else
                  layoutField.doFireHyperlinkSelected(fieldEvent);
            }
         }
      }

      /**
       * Invoked when the tooltip manager needs the content to display as tooltip for a hyperlink.
       * We forward the event to the field of the cell.
       */
      protected void tooltipRequested(MouseEvent e)
      {
         FormFieldEvent fieldEvent = eventFromMouseEvent(e);

         if (fieldEvent == null) return;

         FormComponent formComponent = fieldEvent.getFormComponent();
         if (formComponent instanceof TableLayoutField)
         {
            TableLayoutField layoutField = (TableLayoutField) formComponent;
            tooltipRequested(layoutField, fieldEvent);
         }
      }

      /**
       * Fire a preview event for this field when needed
       *
       * @param layoutField The TableLayoutField
       * @param fieldEvent  The FormFieldEvent
       */
      private void tooltipRequested (TableLayoutField layoutField, FormFieldEvent fieldEvent)
      {
         UIComponent uic = layoutField.getUIComponent ();

         // Preview fires only for fields carrying HYPERLINK_PREVIEW_FLAG.
         if ((uic.getActionFlags () & UIComponent.HYPERLINK_PREVIEW_FLAG) == 0)
            return;
         layoutField.doFirePreviewRequested (fieldEvent);
      }

      /**
       * Returns a {@link FormFieldEvent} from a mouse event received on the table.
       */
      private FormFieldEvent eventFromMouseEvent(MouseEvent e)
      {
         TableLayoutCell cell = getCellAtPoint(e.getPoint());
         if (cell == null)
            return (null);

         FormComponent formComponent = cell.getFormComponent();
         // Cells whose component is not a FormField produce no event, so their menus and
         // hyperlinks are ignored.
         if (!(formComponent instanceof FormField))
            return (null);

         FormField formField = (FormField)formComponent;
         int row = table.rowAtPoint(e.getPoint());
         int col = table.columnAtPoint(e.getPoint());
         // getValueAt takes view indices, so the value matches what is shown at the pointer.
         Object value = table.getValueAt(row, col);
         return (new FormFieldEvent(formField, value, e));
      }

      /**
       * Returns the component at the current mouse position contained in a MouseEvent.
       */
      private TableLayoutCell getCellAtPoint(Point p)
      {
         int row = table.rowAtPoint(p);
         int col = table.columnAtPoint(p);
         // rowAtPoint and columnAtPoint return -1 for points outside the table.
         if (row < 0)
            return (null);
         if (col < 0)
            return (null);

         // Columns can be reordered in the view, so the column is mapped to the model. Rows are
         // used as is, which relies on view and model row order matching.
         int modelColumn = table.convertColumnIndexToModel(col);
         return (model.getCellComponent(row, modelColumn));
      }

   }
}
