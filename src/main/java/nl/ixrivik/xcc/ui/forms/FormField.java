/*
 * Adds a value to a form component. The value is set as a string or an object and read back as a
 * string, with a separate editor component and field listeners.
 */
package nl.ixrivik.xcc.ui.forms;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.forms.event.FormFieldListener;

public interface FormField extends FormComponent {

    public void setValue(String value);
    public void setObjectValue(Object objectValue);
    public String getValue ();
    
    public JComponent getEditorComponent();
    
    public void addFieldListener(FormFieldListener listener);
    public void removeFieldListener(FormFieldListener listener);
}
