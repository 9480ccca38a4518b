/*
 * Declares a form component holding ordered sub-components that can be listed, inserted at an
 * index, replaced or removed, with group listeners and an explicit layout call.
 */
package nl.ixrivik.xcc.ui.forms;

import nl.ixrivik.xcc.ui.forms.event.FormGroupListener;

public interface FormGroup extends FormComponent {
    public FormComponent[] getSubComponents();
    public void removeComponent(FormComponent component);
    public void addComponent(int index, FormComponent component);
    public void replaceComponent(FormComponent oldComponent, FormComponent newComponent);
    public void doLayout();
    public void addGroupListener(FormGroupListener listener);
    public void removeGroupListener(FormGroupListener listener);
}
