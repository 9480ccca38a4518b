/*
 * Builds the strip of buttons and the search field shown above a FormFrame, and keeps their
 * enabled state and icons in step with that frame and with the frames pane. The constructor builds
 * the panel and then registers one listener on the frame and one on the pane. A form-contents
 * change re-evaluates back, forward, refresh and print. A frame being added or removed
 * re-evaluates the close button and the frames icon. When the pane reports this frame itself as
 * removed, close() detaches both listeners and closes the search field. The phone button reads the
 * search field's text, so the buttons depend on state the strip shares.
 */
package nl.ixrivik.xcc.ui.frames.tabbedframe;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.Border;
import javax.swing.plaf.metal.MetalBorders;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.ui.components.FormFrameIcon;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.action.OpenFormAction;
import nl.ixrivik.xcc.ui.frames.FormFrame;
import nl.ixrivik.xcc.ui.frames.FormFrameEvent;
import nl.ixrivik.xcc.ui.frames.FormFrameListener;
import nl.ixrivik.xcc.ui.frames.FormFramesPane;
import nl.ixrivik.xcc.ui.frames.FramesManagementMenu;
import nl.ixrivik.xcc.ui.frames.FramesPaneEvent;
import nl.ixrivik.xcc.ui.frames.FramesPaneListener;
import nl.ixrivik.xcc.ui.laf.FormPreviewMouseListener;
import nl.ixrivik.xcc.ui.laf.RolloverMenu;
import nl.ixrivik.xcc.ui.laf.SearchComboBox;
import nl.ixrivik.xcc.ui.laf.border.RolloverBorder;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * A panel containing the title and buttons of a FormFrame.
 */
public class FormFrameTitle 
{
    /**
     * Spacer three pixels wide and zero high, placed between neighbouring controls by
     * Box.createRigidArea.
     */
    private static final Dimension buttonsGap = new Dimension(3, 0);

    private FormFrame frame;
    private JPanel panel;

    /**
     * The listener instances are kept so close() can remove exactly the objects the constructor
     * registered.
     */
    private FormFrameListener frameListener;
    private FramesPaneListener framesPaneListener;

    private JButton closeButton;
    private JButton framesDialogButton;
    private SearchComboBox searchField;

    private Action backAction;
    private Action forwardAction;
    private Action printAction;
    private Action refreshAction;

    /**
     * buildComponent must run before the listeners are registered, because their callbacks call
     * updateFrameActions and updateFormActions, which read the buttons and actions created there.
     * buildComponent itself already calls getFramesPane, so the application frame and its pane
     * must exist before a title is constructed.
     */
    public FormFrameTitle(FormFrame frame)
    {
        this.frame = frame;
        buildComponent();
        frameListener = new FrameListener();
        frame.addFormFrameListener(frameListener);
        framesPaneListener = new FramesPaneHandler();
        getFramesPane().addFramesPaneListener(framesPaneListener);
    }

    public JComponent getComponent()
    {
        return panel;
    }

    /**
     * Undoes the constructor's registrations; FramesPaneHandler calls it when the pane reports
     * this frame as removed.
     */
    public void close()
    {
        getFramesPane().removeFramesPaneListener(framesPaneListener);
        frame.removeFormFrameListener(frameListener);
        searchField.close();
    }

    public SearchComboBox getSearchField()
    {
        return searchField;
    }

    public void requestFocus()
    {
        searchField.getComponent().requestFocus();
    }

    private void buildComponent()
    {
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        panel.setBackground(ColorMapping.getColor("xcc.color.alternativeDarkerBackground"));
        // Clicking an empty part of the strip moves keyboard focus to the shown form's component,
        // or to the panel itself when the frame has no form.
        panel.addMouseListener(
            new MouseAdapter() {
                public void mouseClicked(MouseEvent e) 
                {
                    Form f = frame.getForm();
                    if (f == null) {
                        panel.grabFocus();
                    } else {
                        f.getComponent().grabFocus();
                    }
                } 
            }
        );
        
        panel.add(Box.createRigidArea(buttonsGap));
        // frames button
        framesDialogButton = createButton(null);
        // getPopupMenu builds a new FramesManagementMenu on every call, so each popup is built
        // from the frame at that moment; popup visibility changes are ignored.
        RolloverMenu.RolloverMenuComponent rollCmp = new RolloverMenu.RolloverMenuComponent() {

            public JPopupMenu getPopupMenu()
            {
                return new FramesManagementMenu(frame);
            }

            public void popupIsVisible(boolean isVisible) 
            {
            }

            public JComponent getComponent()
            {
                return framesDialogButton;
            }
        };
        
        RolloverMenu framesMenu = new RolloverMenu();
        framesMenu.add(rollCmp);
        
        panel.add(framesDialogButton);
    
        // back button
        backAction = new BackAction();
        panel.add(Box.createRigidArea(buttonsGap));
        panel.add(createButton(backAction, "previousForm"));
        
        // forward button        
        forwardAction = new ForwardAction();
        panel.add(Box.createRigidArea(buttonsGap));
        panel.add(createButton(forwardAction, "nextForm"));

        // search field
        searchField = new SearchComboBox();
        ApplicationController ctrl = ApplicationController.instance();
        // A session property, when present, overrides the localized tooltip. Only a null value
        // falls back to the locale string, so an empty property yields an empty tooltip.
        String tip = ctrl.getSessionProperty(
            "xcc.searchFieldTooltip");
        if (tip == null) {
            tip = XccLocale.getString("frameTitle_searchFieldTooltip");
        }
        
        
        searchField.getComponent().setToolTipText(tip);
        panel.add(Box.createRigidArea(buttonsGap));
        panel.add(searchField.getComponent());
        
        // home button
        Action homeAction = new OpenFormAction("Home", frame);
        panel.add(Box.createRigidArea(buttonsGap));
        JButton homeButton = createButton(homeAction, "home");
        // The preview listener is constructed for its effect on the button and is not stored.
        new FormPreviewMouseListener("Home", homeButton);
        panel.add(homeButton);

        // phone related buttons
        if (Capabilities.isPhoneEnabled())
        {
            // predefined forms buttons
            Action colleaguesAction = new OpenFormAction("PresenceList", frame);
            panel.add(Box.createRigidArea(buttonsGap));
            JButton colleaguesButton = createButton(colleaguesAction, "colleagues");
            new FormPreviewMouseListener("PresenceList", colleaguesButton);
            panel.add(colleaguesButton);

            // phone button
            Action phoneAction = new PhoneAction();
            panel.add(Box.createRigidArea(buttonsGap));
            JButton phoneButton = createButton(phoneAction, "cellPhone");
            new FormPreviewMouseListener("Phone", phoneButton);
            panel.add(phoneButton);
        }
        
        // print button
        printAction = new PrintAction();
        JButton printButton = createButton(printAction, "print");
        panel.add(printButton);
        
        // refresh button
        refreshAction = new RefreshAction();
        panel.add(Box.createRigidArea(buttonsGap));
        panel.add(createButton(refreshAction, "refreshForm"));
        
        // close button
        closeButton = createButton(new CloseFrameAction(), "close");
        panel.add(Box.createRigidArea(buttonsGap));
        panel.add(closeButton);
        
        // space in front of missing title
        panel.add(Box.createRigidArea(buttonsGap));
        
        // Syncs the close button and frames icon once at build time. The form actions are updated
        // only by updateFormActions, which runs on a contents-changed event.
        updateFrameActions();
    }

    private static JButton createButton(Action action)
    {
        return createButton(action, null);
    }

    /**
     * JButton(Action) takes its handler, enabled state and tooltip (SHORT_DESCRIPTION) from the
     * action. setText("") then removes the action's name so only the icon shows. Buttons are made
     * non-focusable, so clicking one leaves focus on the form or the search field. With a null
     * icon id, any icon the action itself supplies is left as is.
     */
    private static JButton createButton(Action action, String icon)
    {
        JButton b = new JButton(action);
        b.setText("");
        b.setContentAreaFilled(false);
        b.setMargin(new Insets(0, 0, 0, 0));
        Border border = new MetalBorders.ButtonBorder();
        b.setBorder(new RolloverBorder(border));
        b.setFocusable(false);
        if (icon != null) {
            b.setIcon(IconFactory.getIcon(icon, IconIdFormat.IconSize.medium, IconIdFormat.IconType.normal));
        }
        return b;
    }

    private void updateFrameActions()
    {
        // The close button is usable only while other frames remain. For example, a frame count of
        // 1 disables it and a count of 2 enables it, so the last frame cannot be closed from this
        // strip.
        closeButton.setEnabled(getFramesPane().getFrameCount() > 1);
        framesDialogButton.setIcon(new FormFrameIcon(frame.getId(), IconIdFormat.IconSize.medium));
    }

    private void updateFormActions()
    {
        // Back and forward follow the frame's history; refresh and print need a form to act on.
        backAction.setEnabled(frame.hasPreviousForm());
        forwardAction.setEnabled(frame.hasNextForm());
        refreshAction.setEnabled(frame.getForm() != null);
        printAction.setEnabled(frame.getForm() != null);
    }

    /**
     * Looked up through the application controller on every call rather than cached.
     */
    private static FormFramesPane getFramesPane()
    {
        return ApplicationController.instance().getApplicationFrame().getFramesPane();
    }

    private class CloseFrameAction extends javax.swing.AbstractAction
    {
        public void actionPerformed(ActionEvent e) {
            // Removal goes through the pane. If the pane reports it through frameRemoved,
            // FramesPaneHandler then calls close() on this title.
            getFramesPane().remove(frame);
        }
    }

    private class BackAction extends AbstractAction implements Action
    {
        public BackAction()
        {
            putValue(SHORT_DESCRIPTION, XccLocale.getString("frameTitle_backTooltip"));
        }

        public void actionPerformed(ActionEvent e)
        {
            // The finally block restores the normal cursor even if navigation throws.
            ComponentUtil.setWaitCursor(true);
            try {
                frame.back();
            } finally {
                ComponentUtil.setWaitCursor(false);
            }
        }
    }

    private class ForwardAction extends AbstractAction implements Action
    {
        public ForwardAction()
        {
            putValue(SHORT_DESCRIPTION, XccLocale.getString("frameTitle_forwardTooltip"));
        }

        public void actionPerformed(ActionEvent e)
        {
            ComponentUtil.setWaitCursor(true);
            try {
                frame.forward();
            } finally {
                ComponentUtil.setWaitCursor(false);
            }
        }
    }

    private class PhoneAction extends AbstractAction implements Action
    {
        public void actionPerformed(ActionEvent e)
        {
            // Passes the search text as a phone number. For example, "*0612" opens the Phone form
            // with phoneNumber "0612", "**5" gives "*5" because only one leading asterisk is
            // stripped, and an empty text opens the Phone form with no property.
            String searchedText = searchField.getValue();
            ParameterizedId formId = new ParameterizedId("Phone");
            if (searchedText.length() > 0) {
                if (searchedText.startsWith("*")) {
                    searchedText = searchedText.substring(1);
                }
                formId.addProperty("phoneNumber", searchedText);
            }
            FormFactory.showForm(formId.format(), frame);
        }
    }

    private class RefreshAction extends AbstractAction implements Action
    {
        public RefreshAction()
        {
            putValue(SHORT_DESCRIPTION, XccLocale.getString("frameTitle_refreshTooltip"));
        }

        public void actionPerformed(ActionEvent e)
        {
            ComponentUtil.setWaitCursor(true);
            try {
                int modifiers = e.getModifiers();
                // Holding Shift while triggering the action calls reload() instead of refresh();
                // the bit test reads the event's modifier mask.
                if ((modifiers & ActionEvent.SHIFT_MASK) > 0) {
                    frame.reload();
                } else {
                    frame.refresh();
                }
            } finally {
                ComponentUtil.setWaitCursor(false);
            }
        }
    }

    private class PrintAction extends AbstractAction
    {
        public PrintAction()
        {
            putValue(SHORT_DESCRIPTION, XccLocale.getString("frameTitle_printTooltip"));
        }

        public void actionPerformed(ActionEvent e) 
        {
            Form form = frame.getForm();
            // Guards against a call while no form is shown, even though updateFormActions disables
            // this action then. The fully qualified name is needed because this inner class has
            // the same simple name.
            if (form == null) return;
            nl.ixrivik.xcc.ui.forms.action.PrintAction.printForm(form);
        }
    }

    private class FramesPaneHandler implements FramesPaneListener 
    {
        public void frameAdded(FramesPaneEvent e) 
        {
            updateFrameActions();
        }

        public void frameRemoved(FramesPaneEvent e) 
        {
            // Equality with this title's frame means the strip itself is being discarded. Any
            // other removal only changes the frame count, so the close button and icon are
            // re-evaluated.
            if (e.getFrame().equals(frame)) {
                close();
            } else {
                updateFrameActions();
            }
        }

        public void framesPaneChanged(FramesPaneEvent e) 
        {
        }
    }

    private class FrameListener implements FormFrameListener 
    {
        public void formFrameActivated(FormFrameEvent e) 
        {
        }

        public void formFrameContentsChanged(FormFrameEvent e) 
        {
            // The only place the back, forward, refresh and print actions are enabled or disabled.
            updateFormActions();
        }

        public void formFrameDeactivated(FormFrameEvent e) 
        {
        }
    }
}
