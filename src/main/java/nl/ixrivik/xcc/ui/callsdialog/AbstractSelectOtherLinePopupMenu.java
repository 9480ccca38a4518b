package nl.ixrivik.xcc.ui.callsdialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;
import nl.ixrivik.xcc.ui.core.preview.Preview;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormContext;

/**
 * Popup offering the other connected lines, followed by employees, lists and dial entries.
 * Subclasses define what choosing a line does.
 */
public abstract class AbstractSelectOtherLinePopupMenu {
    
    private JComponent invoker;
    private Line line;
    protected JPopupMenu popupMenu;

    private FormContext formContext;

    /**
     * Constructor.
     * @param line The current line.
     * @param invoker The invoking component.
     */
    public AbstractSelectOtherLinePopupMenu(Line line, JComponent invoker) {
        this.line = line;
        this.invoker = invoker;
        // The menu is built inside this constructor. Overrides of addCustomMenuItems,
        // isLineActionEnabled, getLineActionName and getLineActionIcon therefore run before
        // subclass fields are assigned, and must not rely on them.
        this.popupMenu = createMenu();
    }

    public JComponent getInvoker() {
        return invoker;
    }

    public Line getLine() {
        return line;
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    public FormContext getFormContext() {
        return formContext;
    }

    /**
     * The context is read only when a preview action fires, so setting it after construction still
     * takes effect.
     */
    public void setFormContext(FormContext formContext) {
        this.formContext = formContext;
    }
    
    /**
     * Triggered when an action is performed on this menu item.
     * @param otherLine The line that is linked to the menu item.
     */
    protected abstract void lineActionPerformed(Line otherLine);

    /**
     * Gets the name of the action that represents this line action.
     * @param otherLine The other line.
     * @return The action name.
     */
    protected String getLineActionName(Line otherLine) {
        return PhoneUtil.lineCommonRemoteName(otherLine);
    }

    /**
     * Gets the icon for the action that represents this line action.
     * @param otherLine The other line.
     * @return The icon.
     */
    protected Icon getLineActionIcon(Line otherLine) {
        // Returning null leaves the line entry without an icon.
        return null;
    }

    /**
     * Use this method to add custom menu items before the normal menu items are added.
     * @param menu The menu to add the items to.
     */
    protected void addCustomMenuItems(JPopupMenu menu) {
    }

    protected JPopupMenu createMenu() {
        JPopupMenu menu = new JPopupMenu();

        addCustomMenuItems(menu);

        boolean linesAdded = false;

        // The lines are read once, when the menu is built. Later state changes do not add or
        // remove entries.
        for (Line ll : Phone.get().getLines()) {

            if (isLineActionEnabled(ll)) {
                menu.add(new JMenuItem(new LineAction(ll)));

                linesAdded = true;
            }
        }

        // The separator appears only when at least one line entry was added.
        if (linesAdded) menu.addSeparator();

        menu.add(new JMenuItem(new ShowEmployeesAction()));
        menu.add(new JMenuItem(new ShowListsAction()));
        menu.add(new JMenuItem(new DialAction()));

        return menu;
    }

    /**
     * Used to determine if an action should be present for the given line. Override this method
     * if you need more control over the enablement of the menu item.
     * @param otherLine The other line.
     * @return True if the action should be enabled, otherwise false.
     */
    protected boolean isLineActionEnabled(Line otherLine) {
        // Identity comparison leaves the current line out. Only connected lines get an entry.
        return line != otherLine && otherLine.getState() == Line.LineState.connected;
    }

    /**
     * A null form is ignored. The context is applied only when one is set, and the preview is
     * pinned.
     */
    private void prepareFormPreview(Form form) {
        if (form != null) {
            FormContext context = getFormContext();
            if (context != null) form.setFormContext(context);

            Preview preview = PreviewManager.get().getPreviewForForm(form);
            if (preview != null) preview.setPinned(true);
        }
    }

    /**
     * Represents an action for another connected line.
     */
    private class LineAction extends AbstractAction {

        private Line otherLine;

        public LineAction(Line otherLine) {
            this.otherLine = otherLine;
            // The name and icon are fixed when the entry is created.
            putValue(AbstractAction.NAME, getLineActionName(otherLine));
            putValue(AbstractAction.SMALL_ICON, getLineActionIcon(otherLine));
        }

        public void actionPerformed(ActionEvent e) {
            lineActionPerformed(otherLine);
        }
    };

    /**
     * Represents an action for displaying a preview form.
     */
    private class ShowPreviewAction extends AbstractAction {

        private String formId;

        public ShowPreviewAction(String formId, String name, Icon icon) {
            super(name);
            putValue(AbstractAction.SMALL_ICON, icon);
            this.formId = formId;
        }

        public void actionPerformed(ActionEvent e) {
            // Re-issues the event with the invoking component as its source instead of the menu
            // item.
            ActionEvent ae = new ActionEvent(invoker, e.getID(), e.getActionCommand());

            Form form = FormFactory.showPreview(null, formId, ae);
            prepareFormPreview(form);
        }
    };

    /**
     * Represents an action for displaying the show employee preview.
     */
    private class ShowEmployeesAction extends ShowPreviewAction {

        public ShowEmployeesAction() {
            super(
                "PresenceList",
                XccLocale.getString("phoneCallsWindow_employeesMenuItem"),
                IconFactory.getIcon("colleagues"));
        }
    };

    /**
     * Represents an action for displaying the lists preview.
     */
    private class ShowListsAction extends ShowPreviewAction {

        public ShowListsAction() {
            super(
                "Lists",
                XccLocale.getString("phoneCallsWindow_listListsMenuItem"),
                IconFactory.getIcon("lists"));
        }
    };

    /**
     * Represents an action for displaying the dial preview.
     */
    private class DialAction extends AbstractAction {

        public DialAction() {
            super(XccLocale.getString("phoneCallsWindow_callMenuItem"));
            putValue(AbstractAction.SMALL_ICON, IconFactory.getIcon("call"));
        }

        public void actionPerformed(ActionEvent e) {
            // Same re-sourcing as the preview actions, for the dial preview.
            ActionEvent ae = new ActionEvent(invoker, e.getID(), e.getActionCommand());
            Form form = FormFactory.showPreview(null, "Dial", ae);
            prepareFormPreview(form);
        }
    };
}
