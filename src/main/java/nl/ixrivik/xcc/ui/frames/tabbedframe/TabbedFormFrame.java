package nl.ixrivik.xcc.ui.frames.tabbedframe;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import nl.ixrivik.xcc.phone.PhoneDeviceHandler;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormDescriptor;
import nl.ixrivik.xcc.ui.frames.FormFrameEvent;
import nl.ixrivik.xcc.ui.frames.internal.AbstractFormFrame;

/**
 * The form frame of the XCC main window: the frame title bar (navigation buttons, search field)
 * above a tabbed pane. Each tab holds either a navigable history of forms (BasicFormTab) or a
 * single form that is not overwritten (SingletonFormTab). A frame without forms shows one EmptyTab.
 * Navigation, refresh and reload act on the selected tab.
 */
public class TabbedFormFrame extends AbstractFormFrame {

    private final FormFrameComponent component;

    private final FormFrameTitle title;

    private final JTabbedPane tabbedPane;

    private final List<FormTab> tabs = new ArrayList<FormTab>();

    /** Set while tabs are changed in code, so the selection listener does not react. */
    private boolean updatingTabs;

    public TabbedFormFrame() {
        component = new FormFrameComponent(new BorderLayout());
        title = new FormFrameTitle(this);
        tabbedPane = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
        component.add(title.getComponent(), BorderLayout.NORTH);
        component.add(tabbedPane, BorderLayout.CENTER);
        insertTab(new EmptyTab((String) null), 0);
        tabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (!updatingTabs) {
                    selectedTabChanged(FormFrameEvent.FormFrameEventType.FORM_ACTIVATED);
                }
            }
        });
    }

    public FormFrameComponent getFrameComponent() {
        return component;
    }

    /**
     * The tab that is shown; null only while the frame has no tab.
     */
    private FormTab getSelectedTab() {
        int index = tabbedPane.getSelectedIndex();
        return index < 0 ? null : tabs.get(index);
    }

    public void close() {
        super.close();
        for (FormTab tab : tabs) {
            tab.close();
        }
    }

    public void refresh() {
        FormTab tab = getSelectedTab();
        if (tab != null) {
            tab.refresh();
        }
    }

    public void reload() {
        FormTab tab = getSelectedTab();
        if (tab != null) {
            tab.reload();
            tabContentsChanged(tab, FormFrameEvent.FormFrameEventType.FORM_ACTIVATED);
        }
    }

    public void forward() {
        FormTab tab = getSelectedTab();
        if (tab != null && tab.hasNextForm()) {
            tab.forward();
            tabContentsChanged(tab, FormFrameEvent.FormFrameEventType.FORM_ACTIVATED);
        }
    }

    public void back() {
        FormTab tab = getSelectedTab();
        if (tab != null && tab.hasPreviousForm()) {
            tab.back();
            tabContentsChanged(tab, FormFrameEvent.FormFrameEventType.FORM_ACTIVATED);
        }
    }

    public boolean hasNextForm() {
        FormTab tab = getSelectedTab();
        return tab != null && tab.hasNextForm();
    }

    public boolean hasPreviousForm() {
        FormTab tab = getSelectedTab();
        return tab != null && tab.hasPreviousForm();
    }

    public void addForm(Form form) {
        addForm(form, 0);
    }

    /**
     * Shows the form. A form that is already in a tab is shown in that tab. Otherwise it goes into
     * the history of the selected tab when that tab can take it, or into a new tab: a
     * SingletonFormTab for FORM_NOT_OVERWRITABLE, else a BasicFormTab, placed first for
     * PLACE_FORM_AT_BEGIN and after the selected tab otherwise (last for PLACE_FORM_AT_END).
     * FORM_NOT_CLOSEABLE leaves the new tab without close button; OPEN_FORM_IN_BACKGROUND keeps
     * the selected tab.
     */
    public void addForm(Form form, int properties) {
        if (form == null) {
            return;
        }
        FormDescriptor descriptor = new FormDescriptor(form);
        boolean background = (properties & OPEN_FORM_IN_BACKGROUND) != 0;

        for (FormTab tab : tabs) {
            if (tab.getForm() == form || descriptor.equals(tab.getFormDescriptor())) {
                if (tab.getForm() != form) {
                    tab.gotoForm(descriptor);
                }
                if (!background) {
                    selectTab(tab);
                }
                tabContentsChanged(tab, FormFrameEvent.FormFrameEventType.FORM_ACTIVATED);
                return;
            }
        }

        FormTab selected = getSelectedTab();
        boolean newTab = (properties & (FORM_NOT_OVERWRITABLE | PLACE_FORM_AT_BEGIN | PLACE_FORM_AT_END)) != 0 || background;
        if (!newTab && selected != null && selected.isExtendable()) {
            selected.addForm(form);
            tabContentsChanged(selected, FormFrameEvent.FormFrameEventType.FORM_ADDED);
            return;
        }

        FormTab tab;
        if ((properties & FORM_NOT_OVERWRITABLE) != 0) {
            tab = new SingletonFormTab(form);
        } else {
            tab = new FrameFormTab(form);
        }
        tab.setClosable((properties & FORM_NOT_CLOSEABLE) == 0);

        int index;
        if ((properties & PLACE_FORM_AT_BEGIN) != 0) {
            index = 0;
        } else if ((properties & PLACE_FORM_AT_END) != 0 || selected == null) {
            index = tabs.size();
        } else {
            index = tabs.indexOf(selected) + 1;
        }
        insertTab(tab, index);
        // The empty tab goes once a tab with a form is there.
        if (selected != null && selected.isEmpty()) {
            removeTab(selected);
        }
        if (!background || getForm() == null) {
            selectTab(tab);
        }
        tabContentsChanged(tab, FormFrameEvent.FormFrameEventType.FORM_ADDED);
    }

    public void gotoForm(FormDescriptor formDescriptor) {
        for (FormTab tab : tabs) {
            if (tab.containsForm(formDescriptor)) {
                tab.gotoForm(formDescriptor);
                selectTab(tab);
                tabContentsChanged(tab, FormFrameEvent.FormFrameEventType.FORM_ACTIVATED);
                return;
            }
        }
    }

    public boolean containsForm(FormDescriptor formDescriptor) {
        for (FormTab tab : tabs) {
            if (tab.containsForm(formDescriptor)) {
                return true;
            }
        }
        return false;
    }

    public FormDescriptor[] getFormHistory() {
        List<FormDescriptor> history = new ArrayList<FormDescriptor>();
        for (FormTab tab : tabs) {
            for (FormDescriptor fd : tab.getFormHistory()) {
                history.add(fd);
            }
        }
        return history.toArray(new FormDescriptor[history.size()]);
    }

    /**
     * Makes this frame the active one and puts the focus in its search field, so the user sees
     * where the next form goes.
     */
    public void doTargetGesture() {
        title.requestFocus();
    }

    public boolean isPhoneDeviceAttached(PhoneDeviceHandler phoneDeviceHandler) {
        return title.getSearchField().isPhoneDeviceAttached(phoneDeviceHandler);
    }

    public void attachPhoneDevice(PhoneDeviceHandler phoneDeviceHandler) {
        title.getSearchField().attachPhoneDeviceHandler(phoneDeviceHandler);
    }

    public void detachPhoneDevice(PhoneDeviceHandler phoneDeviceHandler) {
        title.getSearchField().detachPhoneDeviceHandler(phoneDeviceHandler);
    }

    /**
     * The form of the selected tab was closed: it leaves the tab's history, and a tab left empty
     * is removed (the last tab of the frame becomes an empty tab).
     */
    protected void activeFormClosed() {
        FormTab tab = getSelectedTab();
        if (tab == null) {
            return;
        }
        // The closed form must not be closed again or shown from the history.
        setActiveForm(null);
        if (tab.isExtendable() && !tab.isEmpty()) {
            tab.removeForm();
        }
        if (!tab.isExtendable() || tab.isEmpty()) {
            closeTab(tab, false);
        } else {
            tabContentsChanged(tab, FormFrameEvent.FormFrameEventType.FORM_ACTIVATED);
        }
    }

    /**
     * Removes the tab and, when closeForms is set, closes the forms of its history.
     */
    private void closeTab(FormTab tab, boolean closeForms) {
        FormDescriptor[] history = tab.getFormHistory();
        if (tabs.size() == 1) {
            insertTab(new EmptyTab((String) null), 1);
        }
        removeTab(tab);
        tab.close();
        selectedTabChanged(FormFrameEvent.FormFrameEventType.FORM_ACTIVATED);
        if (closeForms) {
            ApplicationController ctrl = ApplicationController.instance();
            for (FormDescriptor fd : history) {
                ctrl.closeForm(fd.getInstanceId());
            }
        }
    }

    private void insertTab(FormTab tab, int index) {
        updatingTabs = true;
        try {
            tabs.add(index, tab);
            tabbedPane.insertTab(tab.getTitleText(), null, tab.getTabComponent(), null, index);
            if (tab.getTitleComponent() != null) {
                tabbedPane.setTabComponentAt(index, tab.getTitleComponent());
            }
        } finally {
            updatingTabs = false;
        }
    }

    private void removeTab(FormTab tab) {
        updatingTabs = true;
        try {
            int index = tabs.indexOf(tab);
            tabs.remove(index);
            tabbedPane.removeTabAt(index);
        } finally {
            updatingTabs = false;
        }
    }

    private void selectTab(FormTab tab) {
        int index = tabs.indexOf(tab);
        if (index >= 0 && tabbedPane.getSelectedIndex() != index) {
            updatingTabs = true;
            try {
                tabbedPane.setSelectedIndex(index);
            } finally {
                updatingTabs = false;
            }
        }
        for (FormTab t : tabs) {
            t.setSelected(t == tab);
        }
    }

    private void selectedTabChanged(FormFrameEvent.FormFrameEventType type) {
        FormTab tab = getSelectedTab();
        if (tab != null) {
            selectTab(tab);
            tabContentsChanged(tab, type);
        }
    }

    /**
     * The form shown in the tab may have changed: the tab title is brought up to date and, for the
     * selected tab, the frame's active form, after which the frame listeners are told.
     */
    private void tabContentsChanged(FormTab tab, FormFrameEvent.FormFrameEventType type) {
        int index = tabs.indexOf(tab);
        if (index < 0) {
            return;
        }
        tabbedPane.setTitleAt(index, tab.getTitleComponent() == null ? tab.getTitleText() : null);
        if (tab != getSelectedTab()) {
            return;
        }
        if (tab.getForm() != getForm()) {
            setActiveForm(tab.getForm());
        }
        component.revalidate();
        component.repaint();
        fireFrameEvent(type);
    }

    /**
     * A history tab of this frame; its close button closes the tab with its forms.
     */
    private class FrameFormTab extends BasicFormTab {
        public FrameFormTab(Form form) {
            super(form);
        }

        @Override
        public void closeTabRequested() {
            closeTab(this, true);
        }
    }
}
