/*
 * Copies and pastes single table cells of a form table. The cell is the one set through
 * setSourceCell, falling back to the table's own selection, and a subclass turns row and column
 * into a Cell carrying the component and field type. Copying wraps the cell's reference and its
 * text in a FieldReferenceTransferable. Pasting copies another field through FormOperations when
 * the target cell holds a reference, attachment or image and a field reference is offered;
 * otherwise plain text is written into the table model.
 */
package nl.ixrivik.xcc.ui.core.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;

/**
 * Generic table transfer handler, copies references to a table cell and pastes any text. Field
 * references are only pasted into reference, attachment and image cells.
 */
public abstract class TableTransferHandler extends TransferHandler {
    private FormComponent formTable;
    private Form form;
    private UIForm uiForm;
    private JTable table;
    private boolean isReadonly;
    /**
     * A value of -1 means no source cell is set, and getSelectedCell then falls back to the table
     * selection, checked separately for row and column.
     */
    private int selectedRow = -1;
    private int selectedColumn = -1;

    public TableTransferHandler(Form form, FormComponent formTable, JTable table) {
        this.form = form;
        this.uiForm = form.getUIForm();
        this.formTable = formTable;
        this.table = table;
        // The read-only state is taken once from the table component, so later changes to it are
        // not seen.
        isReadonly = formTable.getUIComponent().isReadonly();
    }

    public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
        if (isReadonly) {
            return false;
        }

        return isFlavorSupported(transferFlavors);
    }

    public boolean importData(JComponent comp, Transferable transferable) {
        // importData checks the flavors again because a paste may reach it without a prior
        // canImport call.
        if (isReadonly || !isFlavorSupported(transferable.getTransferDataFlavors())) {
            return false;
        }

        Cell cell = getSelectedCell();
        if (cell == null) {
            return false;
        }
        try {
            if (transferable.isDataFlavorSupported(XccDataFlavors.fieldReferenceFlavor)
                    && isReferenceFlavorSupported(cell)) {
                FormFieldInfo info = (FormFieldInfo)transferable
                        .getTransferData(XccDataFlavors.fieldReferenceFlavor);
                UIFieldId fid = cell.getUIFieldId();
                // A reference to this very field in the same form instance is refused, so a cell
                // is never pasted onto itself.
                if (info.getUIForm().getInstanceId().equals(uiForm.getInstanceId())
                        && info.getUIFieldId().equals(fid)) {
                    return false;
                } else {
                    // Reference flavor imported, reference flavor supported, copy
                    FormOperations.paste(form, fid, info.getUIForm(), info.getUIFieldId());
                    return true;
                }
            } else {
                // The string branch is reached when text is offered, or when a reference was
                // offered but the cell type cannot take it, in which case isFlavorSupported
                // already required text.
                String s = (String)transferable.getTransferData(DataFlavor.stringFlavor);
                table.setValueAt(s, cell.getRow(), cell.getColumn());
                return true;
            }

        } catch (Throwable e) {
            // Any failure, including a cast of unexpected transfer data, is reported and the paste
            // returns false.
            ErrorHandler.handleError(e);
        }

        return false;
    }

    protected Transferable createTransferable(JComponent c) {
        Cell cell = getSelectedCell();
        if (cell == null) {
            return null;
        }

        Object val = table.getValueAt(cell.getRow(), cell.getColumn());
        // The row is handed over with the cell text, so the reference points at one row of the
        // table component; a null value becomes null text rather than "null".
        return new FieldReferenceTransferable(formTable.getForm().getUIForm(),
                cell.getUIComponent(), cell.getRow(), val == null ? null : val.toString());
    }

    public int getSourceActions(JComponent c) {
        return COPY;
    }

    /**
     * Set by a caller that knows the cell under a gesture, and taking precedence over the table
     * selection.
     */
    public void setSourceCell(int row, int column) {
        this.selectedRow = row;
        this.selectedColumn = column;
    }

    private boolean isFlavorSupported(DataFlavor[] transferFlavors) {
        for (DataFlavor flavor : transferFlavors) {
            if (flavor.equals(DataFlavor.stringFlavor)) {
                return true;
            }
        }

        // Text is accepted for any cell, but a field reference only when the target cell is a
        // reference, attachment or image field.
        if (isReferenceFlavorSupported(getSelectedCell())) {
            for (DataFlavor flavor : transferFlavors) {
                if (flavor.equals(XccDataFlavors.fieldReferenceFlavor)) {
                    return true;
                }
            }
        }

        return false;
    }

    private static boolean isReferenceFlavorSupported(Cell cell) {
        if (cell == null) {
            return false;
        }

        UIField.FieldType type = cell.getFieldType();
        return type == UIField.FieldType.REFERENCE || type == UIField.FieldType.ATTACHMENT
                || type == UIField.FieldType.IMAGE;

    }

    /**
     * To get the selected cell, implementing classes must implement this method.
     */
    protected abstract Cell getCell(int row, int column);

    private Cell getSelectedCell() {
        // For example, with selectedRow 2 and selectedColumn -1, row 2 is used with the table's
        // selected column; without a selected column the result is null.
        int row = selectedRow;
        if (row < 0) {
            row = table.getSelectedRow();
        }
        if (row < 0) {
            return null;
        }
        int col = selectedColumn;
        if (col < 0) {
            col = table.getSelectedColumn();
        }
        if (col < 0) {
            return null;
        }

        return getCell(row, col);
    }

    /**
     * The cell in the table, which can be used for paste, copy and drag and drop operations.
     */
    public static class Cell {
        private int row;
        private int column;
        private UIComponent uiComponent;
        private UIField.FieldType fieldType;

        public Cell(int row, int column, UIComponent uiComponent, UIField.FieldType fieldType) {
            this.row = row;
            this.column = column;
            this.uiComponent = uiComponent;
            this.fieldType = fieldType;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public UIComponent getUIComponent() {
            return uiComponent;
        }

        public UIField.FieldType getFieldType() {
            return fieldType;
        }

        public UIFieldId getUIFieldId() {
            // The field id pairs the component id with the cell's row, which identifies one row of
            // the table.
            return new DefaultFieldId(uiComponent.getComponentId(), getRow());

        }
    }
}
