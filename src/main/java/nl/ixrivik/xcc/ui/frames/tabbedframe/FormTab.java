package nl.ixrivik.xcc.ui.frames.tabbedframe;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormDescriptor;

/**
 * A FormTab is the graphical component belonging to a tab in the 
 * content panel of a frame.
 * The tab content may not be visible at the moment!
 */
interface FormTab
{
    /**
     * A tab may hold a single form or a navigable history. Navigation calls may do nothing when
     * there is no history.
     */
    public void close();

    public void forward();

    public void back();

    public void gotoForm(FormDescriptor formDescriptor);

    public Form getForm();

    public FormDescriptor getFormDescriptor();

    public FormDescriptor[] getFormHistory();

    public JComponent getTabComponent();

    public JComponent getTitleComponent();

    public String getTitleText();

    /**
     * Does this tab (still) contain a form?
     */
    public boolean isEmpty();

    /**
     * Show a form in the FormTab component.
     */
    public void showForm();

    /**
     * Can a form be added to this tab rather than creating a new tab?
     */
    public boolean isExtendable();

    public boolean hasNextForm();

    public boolean hasPreviousForm();

    public void refresh();

    public void reload();

    public void addForm(Form form);

    public void removeForm();

    public void setSelected(boolean flag);

    public boolean containsForm(FormDescriptor formDescriptor);

    public boolean isClosable();
    
    void setClosable(boolean isClosable);
}
