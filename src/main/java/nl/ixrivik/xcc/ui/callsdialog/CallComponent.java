/*
 * Builds and keeps current the Swing panel for one phone line: a status ribbon on top and an
 * actions area below, whose contents are chosen by the line's state. updateState is the central
 * dispatcher. createComponent calls it at construction, setLine calls it after a redial swaps in a
 * new line, and outside callers call it whenever the line changes. Two CountDownTimer instances
 * drive delayed work: one dials the remote number again after a busy or rejected result, the other
 * removes a disconnected call after a delay. The hangup, transfer and conference buttons get popup
 * menus through a RolloverMenu, built on demand from the current line and the phone's other lines.
 */
package nl.ixrivik.xcc.ui.callsdialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.callsdialog.action.DialRepeaterAction;
import nl.ixrivik.xcc.ui.callsdialog.action.HangupAndAddToCallListAction;
import nl.ixrivik.xcc.ui.callsdialog.action.HangupAndEditCallLogAction;
import nl.ixrivik.xcc.ui.callsdialog.action.ParkAction;
import nl.ixrivik.xcc.ui.callsdialog.action.RedialAction;
import nl.ixrivik.xcc.ui.callsdialog.action.TransferAndHangupAction;
import nl.ixrivik.xcc.ui.core.ApplicationActions;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.ConferenceFormContext;
import nl.ixrivik.xcc.ui.core.phone.OnholdAction;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.forms.FormContext;
import nl.ixrivik.xcc.ui.laf.RolloverMenu;
import nl.ixrivik.xcc.ui.laf.RolloverMenu.RolloverMenuComponent;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

public class CallComponent {

    /**
     * 60000 ms; the countdown length used by the redialer timer.
     */
    public static final int REDIAL_DELAY = 1000 * 60; // 60 sec
    /**
     * 30000 ms; the delay before a disconnected call is hung up and removed when delayed removal
     * is enabled.
     */
    public static final int AUTO_HANGUP_DELAY = 30 * 1000; // 30 sec
    /**
     * The minimum width of the call component.
     */
    private static final int MINIMUM_WIDTH = 300;
    /**
     * Margins around the actions panel.
     */
    private static final Insets actionPanelInsets =
            new Insets(10, 5, 10, 5);
    /**
     * Hard coded button indexes
     */
    private static final int onholdButtonIndex = 1;
    /**
     * The line shown by this call-component.
     */
    private Line line;
    /**
     * Timer for redialing.
     */
    private CountDownTimer redialer;
    /**
     * Started when the line disconnects with delayed removal enabled; stopped by hangup, close and
     * startRedialCountdown.
     */
    private CountDownTimer autoHangup;
    /**
     * Root component handed out by getComponent; its preferred width is never below MINIMUM_WIDTH.
     */
    private JPanel panel;
    private CallStatusRibbon statusRibbon;
    /**
     * Vertical box in the south area; ensureDefaultActions and ensureListenInActions clear all its
     * children before adding their own panel.
     */
    private JPanel actionsPanel;
    /**
     * Null until a normal line first reaches dialing, ringing or connected, so every use of it or
     * its buttons checks for null first.
     */
    private JPanel defaultActionsPanel;
    /**
     * Also reassigned by createListenInActionsPanel, so it refers to whichever panel was built
     * last.
     */
    private JButton hangupButton;
    private JButton onholdButton;
    private JButton transferButton;
    private JButton conferenceButton;
    /**
     * Created with the default actions; autoHangup checks whether it is showing a popup before
     * hanging up.
     */
    private RolloverMenu rolloverMenu;
    private JButton redialButton;
    /**
     * Keeps the twinned-phone message from being appended again on each dialing or ringing update.
     */
    private boolean twinnigActionsAdded;
    private IncomingLineActionsPanel incomingLineActionsPanel;
    private JPanel listenInActionsPanel;

    /**
     * The timers are created before createComponent because that method calls updateState, which
     * may query the redialer or start autoHangup.
     */
    public CallComponent(Line line) {
        this.line = line;

        redialer = new CountDownTimer(REDIAL_DELAY) {
            @Override
            protected void actionPerformed() {
                redial();
            }
        };

        autoHangup = new CountDownTimer(AUTO_HANGUP_DELAY) {
            @Override
            public void actionPerformed() {
                autoHangup();
            }
        };

        createComponent();
    }


    public JComponent getComponent() {
        return panel;
    }

    public Line getLine() {
        return line;
    }

    /**
     * Stops both timers so a pending redial or auto hangup cannot act on this line after the
     * component is discarded.
     */
    public void close() {
        redialer.stop();
        autoHangup.stop();
    }

    /**
     * Refreshes the ribbon, then picks the actions for the current state: incoming shows answer
     * actions, busy/rejected/disconnected hide all but hangup, dialing/ringing shows twin,
     * listen-in or hangup-only actions, and connected shows the full set.
     */
    public void updateState() {
        statusRibbon.updateState();
        LineState state = line.getState();

        if (state == LineState.incoming) {
            // Added only once and not removed here; a later ensureDefaultActions or
            // ensureListenInActions clears it with removeAll.
            if (incomingLineActionsPanel == null) {
                incomingLineActionsPanel = new IncomingLineActionsPanel(getLine());
                actionsPanel.add(incomingLineActionsPanel.getComponent());
            }
        } else if (state == LineState.disconnected || state == LineState.busy || state == LineState.rejected) {
            if (defaultActionsPanel != null) {
                setConnectedLineActionsVisible(false);
            }

            // Only when the redialer reports itself active does a busy or rejected state restart
            // the countdown; otherwise the line just waits for the user.
            if (redialer.isActive()
                    && (state == LineState.busy || state == LineState.rejected)) {
                startRedialCountdown();
            }

            if (state == LineState.disconnected) {
                // With delayed removal the disconnected call stays visible for AUTO_HANGUP_DELAY;
                // without it the call is hung up and removed at once.
                if (Capabilities.isDelayRemovalHungUpCallDialog()) {
                    autoHangup.start();
                } else {
                    hangup();
                }
            }
        } else if (state == LineState.dialing || state == LineState.ringing) {
            // The twin message panel is appended without clearing actionsPanel, so it is placed
            // after anything already there.
            if (line.isTwin()) {
                // Show a message when the call is dialed through a twinned
                // phone.
                if (!twinnigActionsAdded) {
                    twinnigActionsAdded = true;
                    actionsPanel.add(createCallThroughTwinnedPhoneActions());
                }
            } else if (line.isListenIn()) {
                ensureListenInActions();
            } else {
                // A dialing or ringing normal line gets the connected panel with only hangup
                // shown; onhold, transfer and conference stay hidden until it connects.
                ensureDefaultActions();
                setConnectedLineActionsVisible(false);
            }
        } else if (state == LineState.connected) {
            if (line.isListenIn()) {
                ensureListenInActions();
            } else {
                // Stopping here keeps a pending redial from replacing a call that has now
                // connected.
                redialer.stop();
                ensureDefaultActions();

                // Update the onhold-button icon.
                ((OnholdAction) onholdButton.getAction()).updateAction();
            }
        }
    }

    /**
     * When the connected panel exists only the onhold action is refreshed; the incoming panel is
     * updated only if the connected panel was never built.
     */
    public void updateProperties() {
        statusRibbon.updateComponent();

        if (defaultActionsPanel != null) {
            // Update the onhold-button icon.
            ((OnholdAction) onholdButton.getAction()).updateAction();
        } else if (incomingLineActionsPanel != null) {
            incomingLineActionsPanel.update();
        }
    }

    /**
     * On first use the panel is built and everything else in actionsPanel is dropped; after that
     * the existing buttons are just made visible again.
     */
    private void ensureDefaultActions() {
        if (defaultActionsPanel == null) {
            actionsPanel.removeAll();
            defaultActionsPanel = createConnectedLineActions();
            actionsPanel.add(defaultActionsPanel);
        } else {
            setConnectedLineActionsVisible(true);
        }
    }


    /**
     * Called on each clock tick; the redial label shows the seconds left, so it must be refreshed
     * together with the ribbon time.
     */
    public void updateTime() {
        statusRibbon.updateTime();
        // Update the text on the redial button if it exists and is visible.
        if (redialButton != null && redialButton.isVisible()) {
            updateRedialButtonText();
        }
    }



    public void updateLineNumber() {
        statusRibbon.updateLineNumber();
    }


    public void updateConferenceAction() {
    }

    /**
     * Both timers are stopped before hanging up so neither can fire afterwards and redial or hang
     * up again.
     */
    public void hangup() {
        redialer.stop();
        autoHangup.stop();
        getLine().hangUp();
    }


    /**
     * Points the ribbon at the new line and recomputes the actions for its state; the onhold
     * action is recreated because OnholdAction is bound to one line.
     */
    private void setLine(Line newLine) {
        line = newLine;

        statusRibbon.setLine(line);
        updateState();

        // Onhold action is assigned to the line. Should be updated.
        if (onholdButton != null) {
            onholdButton.setAction(new OnholdAction(line));
        }
    }


    /**
     * Stops autoHangup so the disconnected call is not removed while a redial is pending, then
     * puts the redial button with its countdown label in the onhold slot.
     */
    private void startRedialCountdown() {
        autoHangup.stop();
        redialer.start();
        setRedialButtonVisible(true);
        updateRedialButtonText();
    }


    /**
     * Swaps the onhold and redial buttons at onholdButtonIndex in the connected panel; the redial
     * button is created on first use and, when clicked, skips the countdown and dials at once.
     */
    private void setRedialButtonVisible(boolean visible) {

        if (visible) {
            if (redialButton == null) {
                redialButton = new JButton(new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                        redialer.stop();
                        redial();
                    }
                });

                redialButton.setIcon(IconFactory.getIcon("call"));
                redialButton.setToolTipText(XccLocale.getString("phoneCallsWindow_redialTooltip"));
            }

            // Removing the onhold button first means the redial button inserted at index 1 sits
            // between hangup and transfer in the grid.
            defaultActionsPanel.remove(onholdButton);
            defaultActionsPanel.add(redialButton, onholdButtonIndex);
        } else {
            defaultActionsPanel.remove(redialButton);
            defaultActionsPanel.add(onholdButton, onholdButtonIndex);
        }
    }


    /**
     * Dials the same number, id and context; if dial returns null nothing changes and the current
     * line stays shown.
     */
    private void redial() {
        // Tries to create a new conversation line.
        Line newLine = PhoneDialer.dial(
                line.getRemoteNr(),
                line.getRemoteId(),
                line.getLineContext()
        );

        // If a new line is connected hangup the current line and use the new line.
        if (newLine != null) {
            // The component switches to the new line before the old one is hung up, so later state
            // updates apply to the new call.
            Line oldLine = line;
            setLine(newLine);

            oldLine.hangUp();
        }
    }


    /**
     * Hangs up only a line that is still disconnected and has no redial counting down; if a
     * rollover popup or preview is open it waits another full delay instead.
     */
    private void autoHangup() {
        if (line.getState() != LineState.disconnected) {
            return;
        }

        if (redialer.isRunning()) {
            return;
        }

        // Check if we have to auto hangup or that there're other dialogs that've opened up.
        if ((rolloverMenu != null && rolloverMenu.getVisiblePopup() != null) ||
                PreviewManager.get().isPreviewShowingForWindow(SwingUtilities.getWindowAncestor(getComponent()))) {
            //Another action happened. Add a slight delay.
            autoHangup.start();
        } else {
            hangup();
        }
    }

    /**
     * Does nothing unless the redialer is running; for example with 45 seconds left the string
     * "45" is passed to the localized countdown pattern.
     */
    private void updateRedialButtonText() {
        if (!redialer.isRunning()) {
            return;
        }

        String sec = Long.toString(redialer.secondsLeft());
        String label = XccLocale.getString("phoneCallsWindow_redialCountdown", sec);
        redialButton.setText(label);
    }

    /**
     * Built each time the hangup popup is requested from the current state; returns null when only
     * plain hangup would be offered.
     */
    protected JPopupMenu getHangupMenu() {
        ArrayList<JMenuItem> items = new ArrayList<JMenuItem>();
        LineState state = line.getState();

        // Add transfer options.
        if (state == LineState.connected) {
            // One transfer item per other connected line; with three connected lines this line
            // gets two transfer items.
            for (Line other : Phone.get().getLines()) {
                if (line != other && other.getState() == LineState.connected) {
                    items.add(new JMenuItem(new TransferAndHangupAction(getComponent(), getLine(), other)));
                }
            }
        }

        // Add redial option.
        String nr = line.getRemoteNr();
        // True only for a non-null, non-empty remote number; redial and dial repeater both require
        // it.
        boolean nrNown = nr != null && nr.length() > 0;
        if (nrNown && (state == LineState.busy || state == LineState.connected ||
                state == LineState.disconnected || state == LineState.rejected || state == LineState.hungup)) {
            items.add(new JMenuItem(new MenuRedialAction()));
        }

        // Add dial repeater option.
        if (nrNown && !redialer.isRunning() &&
                (line.getState() == LineState.busy || state == LineState.rejected)) {
            items.add(new JMenuItem(new MenuDialRepeaterAction()));
        }

        // Add hangup and add to call list option.
        String remoteNumber = line.getRemoteNr();
        if (remoteNumber != null && remoteNumber.length() > 0) {
            items.add(new JMenuItem(new MenuHangupAndAddToCallListAction()));
        }

        // Parking is offered only for connected lines when the phone has call parking enabled.
        if (state == LineState.connected && Phone.get().isCallParkingEnabled()) {
            items.add(new JMenuItem(new ParkAction(getComponent(), line)));
        }

        // Add hangup and edit call log option.
        String logUrl = PhoneUtil.lineCallLogUrl(line);
        // The edit-call-log item appears only when PhoneUtil returns a non-empty log URL for the
        // line.
        if (logUrl != null && logUrl.length() > 0) {
            items.add(new JMenuItem(new MenuHangupAndEditCallLogAction()));
        }

        // Only show the menu when there are actions besides hangup.
        if (items.size() == 0) {
            return null;
        }

        JPopupMenu popup = new JPopupMenu();

        // Add hangup as first element.
        popup.add(new JMenuItem(new MenuHangupAction()));
        // Plain hangup stays first and is set apart from the optional actions by this separator.
        popup.addSeparator();

        // Add the other actions.
        for (JMenuItem item : items) {
            popup.add(item);
        }

        return popup;
    }

    /**
     * Vertical layout of spacer, centered message, spacer and a centered cancel button between
     * glue; the cancel button hangs up using the shared hangup action with its own text.
     */
    private JComponent createCallThroughTwinnedPhoneActions() {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
        p.add(Box.createRigidArea(new Dimension(0, 10)));

        String s = XccLocale.getString("phoneCallsWindow_actionsPanel_pickupCallOnTwinnedPhone");
        JLabel title = new JLabel(s);
        title.setHorizontalTextPosition(SwingConstants.CENTER);
        title.setAlignmentX(Component.CENTER_ALIGNMENT);
        p.add(title);
        p.add(Box.createRigidArea(new Dimension(0, 10)));

        JPanel buttons = new JPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.LINE_AXIS));
        buttons.add(Box.createGlue());
        s = XccLocale.getString("phoneCallsWindow_actionsPanel_cancelCallThroughTwinnedPhone");

        JButton b = createButton(new MenuHangupAction(), s, null);
        buttons.add(b);
        buttons.add(Box.createGlue());
        buttons.setAlignmentX(Component.CENTER_ALIGNMENT);
        p.add(buttons);
        return p;
    }


    /**
     * GridLayout gives the four buttons equal width in one row in the order hangup, onhold,
     * transfer, conference, which is why onhold sits at onholdButtonIndex 1.
     */
    private JPanel createConnectedLineActions() {
        JPanel p = new JPanel();
        p.setBorder(BorderFactory.createEmptyBorder(actionPanelInsets.top, actionPanelInsets.left, actionPanelInsets.bottom, actionPanelInsets.right));
        p.setLayout(new GridLayout());

        rolloverMenu = new RolloverMenu();

        // Hangup button.
        hangupButton = createButton(new HangupAction(), null, null);
        hangupButton.setText(XccLocale.getString("phoneCallsWindow_hangupButton"));
        // The hangup menu is rebuilt on each request so it reflects the line state at that moment.
        rolloverMenu.add(new ButtonMenuComponent(hangupButton) {
            @Override
            public JPopupMenu getPopupMenu() {
                return getHangupMenu();
            }
        });

        // Onhold button.
        onholdButton = createButton(new OnholdAction(line), null, null);

        // Transfer button
        transferButton = createButton(new TransferMenuAction(), null, null);
        // A conference line gets no transfer menu; other lines get a menu listing transfer
        // targets.
        rolloverMenu.add(new ButtonMenuComponent(transferButton) {
            public JPopupMenu getPopupMenu() {
                if (line.isConference()) {
                    return null;
                }
                else {
                    return new TransferPopupMenu(line, transferButton).getPopupMenu();
                }
            }
        });

        // Conference button
        conferenceButton = createButton(new ConferenceAction(), null, null);
        rolloverMenu.add(new ButtonMenuComponent(conferenceButton) {
            public JPopupMenu getPopupMenu() {
                return getConferenceMenu();
            }
        });

        // Add the components.
        p.add(hangupButton);
        p.add(onholdButton);
        p.add(transferButton);
        p.add(conferenceButton);

        return p;
    }

    /**
     * Built only once and never hidden afterwards; creating it clears whatever actionsPanel held
     * before.
     */
    private void ensureListenInActions() {
        if (listenInActionsPanel == null) {
            actionsPanel.removeAll();
            listenInActionsPanel = createListenInActionsPanel();
            actionsPanel.add(listenInActionsPanel);
        }
    }

    /**
     * Holds only a hangup button, left-aligned, using the menu hangup action with the plain hangup
     * label.
     */
    private JPanel createListenInActionsPanel() {
        JPanel p = new JPanel();
        p.setBorder(BorderFactory.createEmptyBorder(actionPanelInsets.top, actionPanelInsets.left, actionPanelInsets.bottom, actionPanelInsets.right));
        p.setLayout(new FlowLayout(FlowLayout.LEADING));

        hangupButton = new JButton(new MenuHangupAction());
        hangupButton.setText(XccLocale.getString("phoneCallsWindow_hangup"));
        hangupButton.setFocusable(false);
        p.add(hangupButton);

        return p;
    }

    /**
     * Returns the conference menu.
     *
     * @return A JPopupMenu object.
     */
    private JPopupMenu getConferenceMenu() {
        // A conference line gets a menu to add other lines, a normal line gets a menu to start a
        // conference when none exists, or to join the existing one.
        if (line.isConference()) {
            return new AddLineToConferenceMenu(line, conferenceButton).getPopupMenu();
        } else {
            Line conference = Phone.get().getConference();

            if (conference == null) {
                return new StartConferenceMenu(line, conferenceButton).getPopupMenu();
            } else {
                return new JoinConferencePopupMenu();
            }
        }
    }


    /**
     * The hangup button is always left visible; a redial button still in the panel (non-null
     * parent) is first swapped back for the onhold button.
     */
    private void setConnectedLineActionsVisible(boolean visible) {
        if (defaultActionsPanel == null) {
            return;
        }

        if (redialButton != null && redialButton.getParent() != null) {
            setRedialButtonVisible(false);
        }

        onholdButton.setVisible(visible);
        transferButton.setVisible(visible);
        conferenceButton.setVisible(visible);
    }


    /**
     * Explicit text or icon override those of the action; buttons are non-focusable so clicking
     * one does not take keyboard focus.
     */
    private static final JButton createButton(Action action, String text, Icon icon) {
        JButton b = new JButton(action);
        ComponentUtil.overrideNimbusProperties(b, "Button.contentMargins", new Insets(6, 4, 6, 4));

        if (text != null) {
            b.setText(text);
        }

        if (icon != null) {
            b.setIcon(icon);
        }

        b.setFocusable(false);

        return b;
    }


    private void createComponent() {
        // The override raises only the width, for example a preferred width of 220 becomes 300
        // while 350 stays 350.
        panel = new JPanel(new BorderLayout()) {
            @Override
            public Dimension getPreferredSize() {
                Dimension d = super.getPreferredSize();
                d.width = Math.max(MINIMUM_WIDTH, d.width);
                return d;
            }
        };
        panel.setBorder(BorderFactory.createEtchedBorder());

        statusRibbon = new CallStatusRibbon(line);
        panel.add(statusRibbon.getComponent(), BorderLayout.NORTH);

        actionsPanel = new JPanel();
        actionsPanel.setLayout(new BoxLayout(actionsPanel, BoxLayout.PAGE_AXIS));
        panel.add(actionsPanel, BorderLayout.SOUTH);

        // Fills the actions area for the line's state at construction time.
        updateState();
    }


    /**
     * Supplies only the transfer icon and label; the transfer choices come from the rollover popup
     * on the button.
     */
    private static class TransferMenuAction extends AbstractAction implements Action {

        public TransferMenuAction() {
            putValue(SMALL_ICON, IconFactory.getIcon("transfer"));
            putValue(NAME, XccLocale.getString("phoneCallsWindow_transferButton"));
        }

        public void actionPerformed(ActionEvent e) {

        }
    }


    /**
     * Supplies only the conference icon and label; the conference choices come from
     * getConferenceMenu through the rollover popup.
     */
    private static class ConferenceAction extends AbstractAction implements Action {

        public ConferenceAction() {
            putValue(SMALL_ICON, IconFactory.getIcon("conference"));
            putValue(NAME, XccLocale.getString("phoneCallsWindow_conferenceButton"));
        }

        public void actionPerformed(ActionEvent e) {

        }
    }


    /**
     * Routes through the component's hangup so both timers are stopped along with the call.
     */
    private class HangupAction extends AbstractAction {


        public HangupAction() {
            putValue(SMALL_ICON, IconFactory.getIcon(ApplicationActions.ActionType.HANGUP));
            putValue(NAME, XccLocale.getString("phoneCallsWindow_hangup"));
        }

        public void actionPerformed(ActionEvent e) {
            hangup();
        }

    }


    /**
     * Same behavior as HangupAction with the label used in menus.
     */
    private class MenuHangupAction extends HangupAction {

        public MenuHangupAction() {
            super();
            putValue(NAME, XccLocale.getString("phoneCallsWindow_hangupMenuOption"));
        }

        public void actionPerformed(ActionEvent e) {
            hangup();
        }
    }


    /**
     * Passes whether this line initiated the call to RedialAction, and redials in place after
     * cancelling any running countdown.
     */
    private class MenuRedialAction extends RedialAction {

        public MenuRedialAction() {
            super(CallComponent.this.line.isInitiator());
        }

        public void actionPerformed(ActionEvent e) {
            redialer.stop();
            redial();
        }
    }


    /**
     * Starts the same countdown that busy or rejected updates restart while the redialer is
     * active.
     */
    private class MenuDialRepeaterAction extends DialRepeaterAction {

        public void actionPerformed(ActionEvent e) {
            startRedialCountdown();
        }

    }


    private class MenuHangupAndAddToCallListAction extends HangupAndAddToCallListAction {

        public MenuHangupAndAddToCallListAction() {
            super(CallComponent.this.line);
        }

        /**
         * Routes the hangup through the component so both timers are stopped.
         */
        protected void hangup() {
            CallComponent.this.hangup();
        }
    }


    private class MenuHangupAndEditCallLogAction extends HangupAndEditCallLogAction {

        public MenuHangupAndEditCallLogAction() {
            super(CallComponent.this.line);
        }

        /**
         * Routes the hangup through the component so both timers are stopped.
         */
        protected void hangup() {
            CallComponent.this.hangup();
        }
    }


    /**
     * Class which creates a button which has a menu.
     */
    private static class ButtonMenuComponent implements RolloverMenuComponent {

        /**
         * The button shown in the rollover menu; anonymous subclasses supply its popup.
         */
        private JButton button;

        public ButtonMenuComponent(JButton button) {
            this.button = button;
        }

        public JComponent getComponent() {
            return button;
        }


        /**
         * Null by default, meaning no popup; the hangup, transfer and conference buttons override
         * this.
         */
        public JPopupMenu getPopupMenu() {
            return null;
        }


        public void popupIsVisible(boolean isVisible) {
        }

    }

    // **************************************************************************
    // ** Conference Menu Class
    // **************************************************************************

    private class StartConferenceMenu extends AbstractSelectOtherLinePopupMenu {

        public StartConferenceMenu(Line line, JComponent invoker) {
            super(line, invoker);
        }


        protected Icon getLineActionIcon(Line otherLine) {
            return IconFactory.getIcon("conference");
        }


        /**
         * Label combines the other line's number from Phone with the base class's name for that
         * line.
         */
        protected String getLineActionName(Line otherLine) {
            return XccLocale.getString("phoneCallsWindow_startConferenceWithLine",
                    Integer.toString(Phone.get().getLineNumber(otherLine)), super.getLineActionName(otherLine));
        }


        /**
         * The conference is created first, then this line and the chosen line both join it.
         */
        protected void lineActionPerformed(Line otherLine) {
            Phone.get().createConference();

            CallComponent.this.line.joinConference();
            otherLine.joinConference();
        }


        /**
         * Sets a ConferenceFormContext for the line on first request, then returns the stored
         * context through super.
         */
        @Override
        public FormContext getFormContext() {
            FormContext context = super.getFormContext();

            if (context == null) {
                setFormContext(new ConferenceFormContext(getLine()));
            }

            return super.getFormContext();
        }
    }


    private static class AddLineToConferenceMenu extends AbstractSelectOtherLinePopupMenu {

        public AddLineToConferenceMenu(Line line, JComponent invoker) {
            super(line, invoker);
        }


        protected Icon getLineActionIcon(Line otherLine) {
            return IconFactory.getIcon("conference");
        }


        protected String getLineActionName(Line otherLine) {
            return XccLocale.getString("phoneCallsWindow_addLineToConference",
                    Integer.toString(Phone.get().getLineNumber(otherLine)), super.getLineActionName(otherLine));
        }


        /**
         * Only the chosen line joins, since this line already is the conference.
         */
        protected void lineActionPerformed(Line otherLine) {
            otherLine.joinConference();
        }


        /**
         * Sets a ConferenceFormContext for the line on first request, then returns the stored
         * context through super.
         */
        @Override
        public FormContext getFormContext() {
            FormContext context = super.getFormContext();

            if (context == null) {
                setFormContext(new ConferenceFormContext(getLine()));
            }

            return super.getFormContext();
        }
    }


    /**
     * Menu for when the user wants to join the existing conference.
     */
    private class JoinConferencePopupMenu extends JPopupMenu {

        /**
         * Single item that joins this component's line to the existing conference; the line field
         * is read on click, so after a redial the new line joins.
         */
        JoinConferencePopupMenu() {
            JMenuItem mi = new JMenuItem(XccLocale.getString("phoneCallsWindow_joinConference"));
            mi.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    line.joinConference();
                }

            });
            this.add(mi);
        }
    }
}
