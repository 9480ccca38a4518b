/*
 * Tab that shows one form at a time in a BorderLayout panel and keeps a FormHistoryList of
 * descriptors for back, forward and goto navigation. Navigation methods move the history cursor,
 * then showForm() fetches the form for the current descriptor through FormFactory, writes a fresh
 * descriptor back into the history and passes the form to the private showForm(Form). That method
 * swaps the panel content, updates the TabTitle and records activeForm. TabTitle holds the form's
 * title component and a close button that calls closeTabRequested.
 */
package nl.ixrivik.xcc.ui.frames.tabbedframe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.MessageDialog;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormDescriptor;
import nl.ixrivik.xcc.ui.forms.FormException;

/**
 * Tab for a form frame.
 * <p/>
 * Has a history functionality.
 * <p/>
 * Based on a single FormHistoryList and hosts a TabTitle instance where the title
 * of the active form is shown in the tabbed pane.
 */
public class BasicFormTab implements FormTab {

    private FormHistoryList history;

    private TabTitle title;

    private JPanel panel;

    private Form activeForm;

    private boolean isClosable;

    /**
     * createComponent must run before addForm, because showForm(Form) writes into panel and title.
     */
    public BasicFormTab(Form form) {
        createComponent();
        history = new FormHistoryList();
        addForm(form);
    }

    public void close() {
    }

    public FormDescriptor getFormDescriptor() {
        return history.get();
    }

    public boolean isEmpty() {
        return history.isEmpty();
    }

    public void setSelected(boolean selected) {
        title.setSelected(selected);
    }

    /**
     * After the current entry is removed, showForm() displays whatever the history now points to,
     * or clears the panel and title if the history is empty.
     */
    public void removeForm() {
        history.remove();
        showForm();
    }

    public boolean hasNextForm() {
        return history.hasNext();
    }

    public boolean hasPreviousForm() {
        return history.hasPrevious();
    }

    public boolean containsForm(FormDescriptor formDescriptor) {
        return history.contains(formDescriptor);
    }

    public FormDescriptor[] getFormHistory() {
        return history.getAll();
    }

    /**
     * At the first entry this is a no-op; forward behaves the same way at the last entry.
     */
    public void back() {
        if (hasPreviousForm()) {
            history.previous();
            showForm();
        }
    }

    public void forward() {
        if (hasNextForm()) {
            history.next();
            showForm();
        }
    }

    /**
     * The display changes only when the history reports that it moved to the descriptor.
     */
    public void gotoForm(FormDescriptor formDescriptor) {
        if (history.gotoForm(formDescriptor)) {
            showForm();
        }
    }

    /**
     * The given form is shown directly, without a FormFactory lookup, and its descriptor becomes
     * the new history entry.
     */
    public void addForm(Form form) {
        history.add(new FormDescriptor(form));
        showForm(form);
    }

    public JComponent getTabComponent() {
        return panel;
    }

    public JComponent getTitleComponent() {
        return title.getComponent();
    }

    /**
     * Returns null both when no form is shown and when the form has no UI form.
     */
    public String getTitleText() {
        Form form = getForm();
        if (form == null) {
            return null;
        }
        UIForm uiForm = form.getUIForm();
        return uiForm == null ? null : uiForm.getTitle();
    }

    public void closeTabRequested() {
    }

    /**
     * Reloads the active form of this tab.
     */
    public void reload() {
        if (history.isEmpty()) {
            return;
        }

        FormDescriptor fd = history.get();
        String origId = fd.getInstanceId();

        try {
            // A null instance id requests a new instance of the same form id. The history entry is
            // replaced and displayed before the old instance is closed by its original id. If the
            // factory throws, nothing has changed and the old instance stays open.
            Form form = FormFactory.getForm(null, fd.getFormId());
            history.updateDescriptor(fd, new FormDescriptor(form));
            showForm(form);
            FormFactory.closeForm(origId);
        } catch (CsiException e) {
            ErrorHandler.handleError(e);
        } catch (FormException e) {
            ErrorHandler.handleError(e);
        }
    }

    public void refresh() {
        // Acts only on the form currently displayed; an empty tab ignores the call.
        if (this.activeForm != null) {
            FormOperations.refresh(activeForm);
        }
    }

    public void showForm() {
        try {
            Form form = null;

            // With an empty history, form stays null and showForm(null) clears the tab.
            if (!history.isEmpty()) {
                FormDescriptor fd = history.get();
                form = FormFactory.getForm(fd.getInstanceId(), fd.getFormId());
                // For an unknown form id, the message names that id, the history entry is kept
                // unchanged, and the tab is cleared below.
                if (form == null) {
                    MessageDialog.showMessage(
                            "errorMessageTitle", "unknownFormMessage",
                            MessageDialog.MessageType.error, true, new String[]{fd.getFormId()}
                    );
                } else {
                    // Replace the history entry with a descriptor of the loaded form
                    FormDescriptor newItem = new FormDescriptor(form);
                    history.updateDescriptor(fd, newItem);
                }
            }

            // Reached both when the form was found and when the lookup returned null.
            showForm(form);
        } catch (CsiException e) {
            // On a factory error the panel is left as it was, because showForm(Form) is not
            // reached.
            ErrorHandler.handleError(e);
        } catch (FormException e) {
            ErrorHandler.handleError(e);
        }
    }

    public Form getForm() {
        return activeForm;
    }

    public boolean isExtendable() {
        return true;
    }

    /**
     * Returns the closable state of this tab.
     */
    public boolean isClosable() {
        return isClosable;
    }

    public void setClosable(boolean isClosable) {
        this.isClosable = isClosable;
        // Relies on title existing, which the constructor ensures.
        title.setCloseActionVisible(isClosable);
    }

    private void createComponent() {
        // Creates an object for the title
        title = new TabTitle();

        panel = new JPanel(new BorderLayout());
    }

    private void showForm(Form form) {
        // The previous form's component is removed; add without a constraint places the new one in
        // the BorderLayout center.
        panel.removeAll();

        if (form != null) {
            title.setTitle(form.getTitleComponent());
            panel.add(form.getComponent());
        } else {
            title.setTitle(null);
        }

        // Needed after changing children, otherwise the panel keeps its old layout and picture.
        panel.revalidate();
        panel.repaint();
        // Set even when null, so getForm, refresh and getTitleText see that no form is shown.
        this.activeForm = form;
    }

    /**
     * Tab title of a BasicFormTab instance. Shows the title component of the active form
     * together with a close button on the tabs in the tabbed pane.
     */
    private class TabTitle {

        /**
         * Holds the form title in the center and the close button at the line end, with a 3 px top
         * inset.
         */
        private JPanel titlePanel = new JPanel(new BorderLayout());

        private JPanel formTitle;

        private JButton closeButton;

        public TabTitle() {
            titlePanel.setOpaque(false);
            titlePanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));

            formTitle = new JPanel(new BorderLayout());
            formTitle.setOpaque(false);
            // The 5 px right inset keeps the title text clear of the close button.
            formTitle.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
            titlePanel.add(formTitle, BorderLayout.CENTER);

            closeButton = new JButton();
            // The disabled-style icon is shown normally and the normal icon on rollover, so the
            // button lights up when hovered.
            closeButton.setIcon(IconFactory.getIcon("closeTab", IconIdFormat.IconSize.small,
                    IconIdFormat.IconType.disabled));
            closeButton.setRolloverIcon(IconFactory.getIcon("closeTab", IconIdFormat.IconSize.small,
                    IconIdFormat.IconType.normal));
            closeButton.setText("");
            closeButton.setFocusable(false);
            // With no border, no content area and no focus, only the icon shows and a click does
            // not take focus.
            closeButton.setBorder(null);
            closeButton.setBorderPainted(false);
            closeButton.setContentAreaFilled(false);
            closeButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    closeTabRequested();
                }
            });

            JPanel actions = new JPanel();
            actions.setOpaque(false);
            actions.setLayout(new BoxLayout(actions, BoxLayout.LINE_AXIS));
            actions.add(Box.createHorizontalGlue());
            actions.add(Box.createRigidArea(new Dimension(3, 0)));
            actions.add(closeButton);
            titlePanel.add(closeButton, BorderLayout.LINE_END);
        }

        public void setCloseActionVisible(boolean isClosable) {
            closeButton.setVisible(isClosable);
        }

        public void setSelected(boolean selected) {
        }

        public JComponent getComponent() {
            return titlePanel;
        }

        public void setTitle(JComponent titleComponent) {
            formTitle.removeAll();

            if (titleComponent != null) {
                // Width is capped at 100 px: a preferred size of 180x16 becomes 100x16, while
                // narrower components keep their size. The cap is written into the component's own
                // preferred size.
                Dimension d = titleComponent.getPreferredSize();
                if (d.width > 100) {
                    d.width = 100;
                    titleComponent.setPreferredSize(d);
                }
                // Transparent so the tab's own background shows behind the title.
                titleComponent.setOpaque(false);
                formTitle.add(titleComponent, BorderLayout.CENTER);
            }

            // revalidate schedules a new layout of the panel, so the replaced title component is
            // sized before the repaint.
            titlePanel.revalidate();
            titlePanel.repaint();
        }
    }
}
