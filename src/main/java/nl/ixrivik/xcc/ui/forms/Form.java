/*
 * Declares what a form shown in Swing must offer. It exposes its main, title and menu components,
 * looks up sub-components by a reference string, and applies arrays of update specifications. It
 * is tied to a UIForm, a context and an optional parent form. Listeners, commands, notifications
 * and a mouse handler let callers drive the form or react to it.
 */
package nl.ixrivik.xcc.ui.forms;

import java.awt.event.MouseListener;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UINotification;
import nl.ixrivik.xcc.ui.forms.event.FormListener;

public interface Form {
    public JComponent getComponent();
    public JComponent getTitleComponent();
    public JComponent getMenuComponent();
    public FormComponent getFormComponent(String ref);
    public UIForm getUIForm();
    public void updateForm(UIFormUpdateSpecification[] specs) throws FormException;
    public void setActive(boolean active);
    public void close();
    public FormContext getFormContext();
    public void setFormContext(FormContext context);
    public UIForm.FormPriorityType getFormPriority();
    public Form getParentForm();
    public void setParentForm(Form form);
    public boolean executeCommand(String command);
    public void notify(UINotification notification);
    public void addFormListener(FormListener listener);
    public void removeFormListener(FormListener listener);
    public MouseListener getMouseHandler();
}
