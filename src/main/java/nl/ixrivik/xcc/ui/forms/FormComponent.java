/*
 * Declares one Swing-backed piece of a form: its component, owning form and UIComponent, plus
 * updates from a specification, commands, closing and string properties.
 */
package nl.ixrivik.xcc.ui.forms;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;

public interface FormComponent {
    
    public JComponent getComponent();
    public Form getForm();
    public UIComponent getUIComponent();
    public void update(UIComponentUpdateSpecification spec) throws FormException;
    public boolean executeCommand(String command) throws FormException;
    public void close();
    public String getProperty(String key);
}
