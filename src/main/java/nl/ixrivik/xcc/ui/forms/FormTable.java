/*
 * Declares a table form component with one editor per column index, table listeners, a full reload
 * and an update of one row from a UITableRow.
 */
package nl.ixrivik.xcc.ui.forms;

import nl.ixrivik.xcc.ui.csi.UITableRow;
import nl.ixrivik.xcc.ui.forms.event.FormTableListener;

public interface FormTable extends FormComponent {
    public void setColumnEditor(FormTableEditor editor, int col);
    public FormTableEditor[] getColumnEditors();
    public FormTableEditor getColumnEditor(int col);
    public void addTableListener(FormTableListener listener);
    public void removeTableListener(FormTableListener listener);
    public void reload();
    public void updateRow(UITableRow uiTableRow);
}
