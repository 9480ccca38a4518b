/*
 * Declares a field that edits one table column, tracked by its index.
 */
package nl.ixrivik.xcc.ui.forms;

public interface FormTableEditor extends FormField {
    public int getIndex();
    public void setIndex(int index);
}
