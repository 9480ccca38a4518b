package nl.ixrivik.xcc.ui.forms;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import nl.ixrivik.xcc.ui.forms.basic.BasicFormTable;
import nl.ixrivik.xcc.ui.forms.event.FormFieldAdapter;
import nl.ixrivik.xcc.ui.forms.event.FormFieldEvent;

/**
 * Edits the cells of a table column with the column's FormTableEditor. The editor is pointed at
 * the row being edited (its index) and loaded with the cell value; the edit ends when the editor
 * reports a new value, which the form has then sent on.
 */
public class FormCellEditor extends AbstractCellEditor implements TableCellEditor {
    private static final long serialVersionUID = 1L;

    private final FormTableEditor editor;
    private boolean editing;

    public FormCellEditor(BasicFormTable formTable, FormTableEditor editor) {
        this.editor = editor;
        editor.addFieldListener(new FormFieldAdapter() {
            @Override
            public void valueChanged(FormFieldEvent e) {
                if (editing)
                    stopCellEditing();
            }
        });
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        editor.setIndex(table.convertRowIndexToModel(row));
        editor.setObjectValue(value);
        editing = true;
        return editor.getComponent();
    }

    public Object getCellEditorValue() {
        return editor.getValue();
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        return editor.getComponent().isEnabled();
    }

    @Override
    public boolean stopCellEditing() {
        editing = false;
        return super.stopCellEditing();
    }

    @Override
    public void cancelCellEditing() {
        editing = false;
        super.cancelCellEditing();
    }
}
