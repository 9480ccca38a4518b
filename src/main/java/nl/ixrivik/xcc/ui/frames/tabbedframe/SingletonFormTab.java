/*
 * Provides a FormTab that holds exactly one form and no history: navigation methods do nothing,
 * the history is a one-element array, and other forms are never accepted. The form's component
 * sits in a scroll pane whose scroll bars are fixed at construction from the first form's root
 * scroll type, and its title component sits in a transparent panel. The private showForm(Form) is
 * the single place that swaps the form, title, viewport and descriptor, so the descriptor is
 * rebuilt from whichever form is shown. The public showForm() fetches the form again by its stored
 * instance and form ids, while reload() asks for a fresh instance.
 */
package nl.ixrivik.xcc.ui.frames.tabbedframe;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.MessageDialog;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormDescriptor;
import nl.ixrivik.xcc.ui.forms.FormException;

/**
 * A tab belonging to the tabbed frame.
 * Each tab shows a single form.
 */

public class SingletonFormTab implements FormTab
{
    private Form form;
    private FormDescriptor formDescriptor;
    private JScrollPane scrollPane;
    private JPanel titlePanel;

    private boolean isClosable;

    /**
     * Create a FormTab for the specified component;
     * the FormTab is constructed using the component.
     */
    public SingletonFormTab(Form form)
    {
        // Rejects null before any use, since the scroll type and the descriptor are both read from
        // the form.
        if (form == null) throw new NullPointerException("form");
        formDescriptor = new FormDescriptor(form);
        titlePanel = new JPanel(new BorderLayout());
        titlePanel.setOpaque(false);
        // The scroll-bar policy is taken from this first form only; forms shown later reuse the
        // same scroll pane.
        scrollPane = createScrollPane(form.getUIForm().getRootComponent().getScrollType());
        showForm(form);
    }

    public void addForm(Form otherForm)
    {
        // Adding is unsupported, in line with isExtendable returning false.
        throw new java.lang.UnsupportedOperationException();
    }

    public void back()
    {
    }

    public boolean containsForm(FormDescriptor otherFormDescriptor)
    {
        // Relies on FormDescriptor.equals against the descriptor of the form currently shown.
        return getFormDescriptor().equals(otherFormDescriptor);
    }

    public void forward()
    {
    }

    public void close()
    {
    }

    public Form getForm()
    {
        return form;
    }

    public FormDescriptor getFormDescriptor()
    {
        return formDescriptor;
    }

    public FormDescriptor[] getFormHistory()
    {
        return new FormDescriptor[] { getFormDescriptor() };
    }

    public JComponent getTabComponent()
    {
        return scrollPane;
    }

    public JComponent getTitleComponent()
    {
        return titlePanel;
    }

    public String getTitleText()
    {
        Form frm = getForm();
        // Returns null when there is no form or the form has no UI form.
        if (frm == null) return null;
        UIForm uiForm = frm.getUIForm();
        return (uiForm == null)? null: uiForm.getTitle();
    }

    public void setSelected(boolean selected)
    {
    }

    public void gotoForm(FormDescriptor otherFormDescriptor)
    {
    }

    public boolean hasNextForm()
    {
        return false;
    }

    public boolean hasPreviousForm()
    {
        return false;
    }

    public boolean isEmpty()
    {
        return false;
    }

    public boolean isExtendable()
    {
        return false;
    }

    public void showForm()
    {
        try
        {
            // Looks the form up by the current instance id and form id. A null result shows an
            // error dialog naming the form id, and the tab keeps its current form.
            Form newForm = FormFactory.getForm(
                formDescriptor.getInstanceId(),
                formDescriptor.getFormId()
            );

            if(newForm == null)
            {
                MessageDialog.showMessage(
                    "errorMessageTitle",
                    "unknownFormMessage",
                    MessageDialog.MessageType.error,
                    true,
                    new String[] { formDescriptor.getFormId() }
                );
            }
            else
            {
                showForm(newForm);
            }
        }
        catch(CsiException e)
        {
            // Lookup failures are reported through ErrorHandler and leave the tab unchanged.
            ErrorHandler.handleError(e);
        }
        catch(FormException e)
        {
            ErrorHandler.handleError(e);
        }
    }

    public void refresh()
    {
        try
        {
            // Any exception from the refresh is reported rather than propagated to the caller.
            FormOperations.refresh(form);
        }
        catch(Exception e) {
            ErrorHandler.handleError(e);
        }
    }

    public void reload()
    {
        try
        {
            // Passes null as the instance id, unlike showForm(), to request a new instance of the
            // same form id.
            showForm(FormFactory.getForm(null, formDescriptor.getFormId()));
        }
        catch(Exception e)
        {
            ErrorHandler.handleError(e);
        }
    }

    private void showForm(Form newForm)
    {
        // The order matters: the form is set first, then the title and viewport are taken from it,
        // and the descriptor is rebuilt last from the new form.
        form = newForm;
        setTitle(form.getTitleComponent());

        scrollPane.setViewportView(form.getComponent());

        formDescriptor = new FormDescriptor(form);
    }

    private void setTitle(JComponent title)
    {
        // Clearing first keeps exactly one title component in the panel.
        titlePanel.removeAll();
        titlePanel.add(title);
        title.setOpaque(false);
    }

    public void removeForm()
    {
    }

    //  ----------------------------------------------------------------------
    //  Private helpers

    private static JScrollPane createScrollPane(UIGroup.ScrollType st)
    {
        // Bars start as needed and are switched off per axis. VERTICAL disables the horizontal
        // bar, HORIZONTAL disables the vertical bar, and NONE disables both. The JScrollPane
        // constructor takes the vertical policy first.
        int hrz = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED;
        int vrt = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED;
        if(st == UIGroup.ScrollType.VERTICAL || st == UIGroup.ScrollType.NONE)
        {
            hrz = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER;
        }
        if(st == UIGroup.ScrollType.HORIZONTAL || st == UIGroup.ScrollType.NONE)
        {
            vrt = ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER;
        }
        return new JScrollPane(vrt, hrz);
    }

    /**
     * @see nl.ixrivik.xcc.ui.frames.tabbedframe.FormTab#isClosable()
     */
    public boolean isClosable()
    {
        // False until setClosable is called.
        return isClosable;
    }

    /**
     * @see nl.ixrivik.xcc.ui.frames.tabbedframe.FormTab#setClosable(boolean)
     */
    public void setClosable(boolean isClosable)
    {
        this.isClosable = isClosable;
    }
}
