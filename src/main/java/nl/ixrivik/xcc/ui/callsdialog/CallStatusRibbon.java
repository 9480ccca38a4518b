/*
 * Shows one phone line as a horizontal strip in the calls dialog: a lamp with the line number, the
 * caller name as a link, the remote number, the call direction, the call duration, a call-log
 * link, and the current state with the time spent in it. The constructor builds the widgets and
 * fills them through updateComponent, which first refreshes the caller details and then the state.
 * updateTime refreshes the two clocks and is meant to be called repeatedly from outside. setLine
 * can swap in a different line while keeping the state clock running when the new line reaches the
 * same state.
 */
package nl.ixrivik.xcc.ui.callsdialog;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.PhoneHandler;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;

/**
 * Displays the call status in the call dialog.
 */
public class CallStatusRibbon
{
    /**
     * Formats only minutes and seconds (minute of the hour); formatTime puts the hour count in
     * front.
     */
    private static final SimpleDateFormat timeFormatter = new SimpleDateFormat("mm:ss");

    static
    {
        // Durations are formatted as dates since the epoch, so no zone offset may apply.
        timeFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Gaps in pixels: 8 between groups of widgets, 2 between closely related labels.
     */
    private static final Dimension horizGap = new Dimension(8, 0);
    private static final Dimension horizSmallGap = new Dimension(2, 0);

    private JPanel     panel;
    private Line       line;
    /**
     * The state and active flag last drawn; updateState compares against them so the background
     * and state clock change only when one of them changes.
     */
    private Line.LineState displayedState;
    private boolean    displayedAsActive;

    private JLabel     direction;
    private JLabel     lineNumber;
    private JLabel     statusLabel;
    private HyperlinkLabel name;
    private JLabel     number;
    private JLabel     duration;
    private HyperlinkLabel callLog;
    private JLabel     lastStateDuration;

    /**
     * Moment the displayed state began; updateTime shows the time elapsed since then.
     */
    private Date       lastStateDate;
    /**
     * Captured by setLine from the line being replaced, so the state clock can resume if the new
     * line shows the same state.
     */
    private Line.LineState originalLineLastState;
    private Date       originalLineLastStateDate;

    /**
     * The line must be non-null, because the widgets are filled from it immediately.
     */
    public CallStatusRibbon(Line line)
    {
        this.line = line;

        createComponent();
    }

    public JComponent getComponent()
    {
        return panel;
    }

    private void createComponent()
    {
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.setOpaque(true);

        lineNumber = new JLabel();
        // Number 0 gives the plain lamp icon with no number on it.
        setLineNumber(0);

        panel.add(lineNumber);
        panel.add(Box.createRigidArea(horizGap));

        // Clicking opens the caller's form and hovering asks for a preview; both go through the
        // remote caller URL.
        name = new HyperlinkLabel()
        {
            @Override
            public void handleHyperlinkSelection(MouseEvent e)
            {
                callerSelected(e);
            }

            @Override
            public void handleTooltipRequest(MouseEvent e)
            {
                callerPreviewRequested(e);
            }
        };

        panel.add(name);

        panel.add(Box.createRigidArea(horizSmallGap));
        // Glue takes up spare width so the remaining labels spread out instead of bunching
        // together.
        panel.add(Box.createHorizontalGlue());

        number = new JLabel();
        number.setFont(number.getFont().deriveFont(Font.PLAIN));
        panel.add(number);

        panel.add(Box.createRigidArea(horizSmallGap));
        panel.add(Box.createHorizontalGlue());

        direction = new JLabel();
        direction.setFont(direction.getFont().deriveFont(Font.PLAIN));
        panel.add(direction);

        panel.add(Box.createRigidArea(horizSmallGap));

        // Placeholder until the first updateTime call.
        duration = new JLabel("00:00");
        duration.setFont(duration.getFont().deriveFont(Font.PLAIN));
        panel.add(duration);

        panel.add(Box.createRigidArea(horizGap));

        String callLogLabel = XccLocale.getString("phoneCallsWindow_callLog");

        callLog = new HyperlinkLabel(callLogLabel)
        {
            @Override
            public void handleHyperlinkSelection(MouseEvent e)
            {
                callLogSelected(e);
            }

            @Override
            public void handleTooltipRequest(MouseEvent e)
            {
                callLogPreviewRequested(e);
            }
        };

        callLog.setIcon(IconFactory.getIcon("communication"));

        callLog.setFont(callLog.getFont().deriveFont(Font.PLAIN));
        panel.add(callLog);

        statusLabel = new JLabel();
        panel.add(Box.createRigidArea(horizGap));
        panel.add(statusLabel);

        panel.add(Box.createRigidArea(horizSmallGap));

        // The timer will update the (correct) value.

        lastStateDuration = new JLabel("00:00");
        panel.add(lastStateDuration);
        panel.add(Box.createRigidArea(horizGap));

        // Must run after every widget exists, because it writes to all of them.
        updateComponent();
    }

    public void setLine(Line line)
    {
        // Saving happens only once: originalLineLastState is never cleared, so later swaps keep
        // the first line's values. A connected line is never saved. For example, if the old line
        // has been dialing since time t0 and the new line is also dialing, updateState restores t0
        // instead of starting again from zero.
        if (this.line != null 
                && originalLineLastState == null 
                && this.line.getState() != Line.LineState.connected)
        {
            // When the original line changes, save its state values so the
            // state duration is not reset for the new line.

            originalLineLastState = this.line.getState();
            originalLineLastStateDate = lastStateDate;
        }

        this.line = line;
        updateComponent();
    }

    public void updateComponent()
    {
        updateLineProperties();
        updateState();
    }

    public void updateLineProperties()
    {
        String dirLabel = line.isInitiator() 
                        ? XccLocale.getString("phoneCallsWindow_outgoingCall")
                        : XccLocale.getString("phoneCallsWindow_incomingCall");

        direction.setText(dirLabel);

        name.setText(CallsDialogUtil.shortRemoteCallerName(line));

        // Without a stored URL, a URL is built from the line only when a non-empty remote name
        // exists.
        String remoteUrl = line.getRemoteCallerUrl();

        if (remoteUrl == null && line.getRemoteName() != null
                && line.getRemoteName().length() > 0)
        {
            remoteUrl = PhoneUtil.lineRemoteCallerUrl(line);
        }

        // A URL means a known contact: the link uses a plain font and the icon named by its "icon"
        // property, if there is one. With no URL, the add-contact icon is shown.
        if (remoteUrl != null && remoteUrl.length() > 0)
        {
            name.setFont(name.getFont().deriveFont(Font.PLAIN));
            ParameterizedId format = new ParameterizedId(remoteUrl);

            String icon = format.getProperty("icon");
            if (icon != null)
            {
                name.setIcon(IconFactory.getIcon(icon));
            }
        }
        else
        {
            name.setIcon(IconFactory.getIcon("addContact"));
        }

        // Conference lines have no single caller to open, so the link is disabled.
        name.setHyperlinkEnabled(!line.isConference());

        number.setText(PhoneUtil.lineRemoteNumber(line));
    }

    public void updateState()
    {
        Line.LineState state = line.getState();
        // Connected but not active is the on-hold case, which stateColor draws with its own
        // colour.
        boolean active = state == Line.LineState.connected && line.isActive();

        // An incoming call has no duration or log yet, so both are hidden until the state changes.
        if (state == Line.LineState.incoming)
        {
            callLog.setVisible(false);
            duration.setVisible(false);
        }

        if (state != displayedState || active != displayedAsActive)
        {
            // displayedState still holds the previous state here; it is overwritten only at the
            // end of this block.
            if (displayedState == Line.LineState.incoming)
            {
                callLog.setVisible(true);
                duration.setVisible(true);
            }

            // Reuses the replaced line's timestamp when the states match; otherwise the clock
            // restarts now.
            if (originalLineLastState == state)
            {
                lastStateDate = originalLineLastStateDate;
            }
            else
            {
                lastStateDate = new Date();
            }

            // stateColor can return null for a state it does not map.
            getComponent().setBackground(CallsDialogUtil.stateColor(line));
            statusLabel.setText(PhoneUtil.localizedCallState(line) + ":");

            displayedState = state;
            displayedAsActive = active;
        }
    }

    public void updateLineNumber()
    {
        // The number comes from the phone's own numbering of this line.
        setLineNumber(Phone.get().getLineNumber(line));
    }

    public void setLineNumber(int number)
    {
        lineNumber.setIcon(CallsDialogUtil.getLineIcon(number));
    }

    /**
     * After disconnect the duration is no longer updated, so it keeps showing the last value. A
     * line without a connection time shows 00:00.
     */
    public void updateTime()
    {
        long currTime = System.currentTimeMillis();

        // show number with seconds
        if (line.getState() != Line.LineState.disconnected)
        {
            Date connTime = line.getConnectionTime();
            long ms = connTime == null ? 0 : currTime - connTime.getTime();

            duration.setText(formatTime(ms));
        }

        if (lastStateDate != null)
        {
            long ms = currTime - lastStateDate.getTime();

            lastStateDuration.setText(formatTime(ms));
        }
    }

    /**
     * 3,600,000 ms, the point at which an hour prefix is added.
     */
    private static long HOUR_MS = 60 * 60 * 1000;

    /**
     * For example, 3,725,000 ms gives hour 1 and the formatter prints 02:05, so the result is
     * "1:02:05". 540,000 ms has no prefix and gives "09:00".
     */
    private static String formatTime(long ms)
    {
        StringBuilder sb = new StringBuilder();

        if (ms >= HOUR_MS)
        {
            long hour = ms / HOUR_MS;

            sb.append(Long.toString(hour));
            sb.append(":");
        }

        sb.append(timeFormatter.format(new Date(ms)));

        return sb.toString();
    }

    /**
     * If a preview menu action takes the click, nothing else happens. Otherwise the main frame is
     * made visible and the caller form opens with the calls window as its owner.
     */
    private void callerSelected(MouseEvent e)
    {
        if (FormEventsHandler.tryInvokePreviewMenuAction(null, e))
        {
            return;
        }

        String formId = PhoneUtil.lineRemoteCallerUrl(line);

        if (formId != null && formId.length() > 0)
        {
            ApplicationController ctrl = ApplicationController.instance();
            ctrl.getApplicationFrame().setVisible(true);

            FormFactory.showForm(formId, PhoneHandler.get().getPhoneCallsWindow().getWindow());
        }
    }

    /**
     * The preview is anchored to whichever window contains this strip.
     */
    private void callerPreviewRequested(MouseEvent e)
    {
        String formId = PhoneUtil.lineRemoteCallerUrl(line);

        if (formId != null && formId.length() > 0)
        {
            FormFactory.showPreview(SwingUtilities.getWindowAncestor(getComponent()), formId, e);
        }
    }

    /**
     * Same flow as callerSelected, but the form id gets an "editMode" property added before the
     * log entry opens.
     */
    private void callLogSelected(MouseEvent e)
    {
        if (FormEventsHandler.tryInvokePreviewMenuAction(null, e))
        {
            return;
        }

        String formId = PhoneUtil.lineCallLogUrl(line);

        if (formId != null && formId.length() > 0)
        {
            ParameterizedId format = new ParameterizedId(formId);
            format.addProperty("editMode");

            ApplicationController ctrl = ApplicationController.instance();
            ctrl.getApplicationFrame().setVisible(true);

            FormFactory.showForm(format.format(), PhoneHandler.get().getPhoneCallsWindow().getWindow());
        }
    }

    /**
     * The preview uses the plain call-log id, without edit mode.
     */
    private void callLogPreviewRequested(MouseEvent e)
    {
        String formId = PhoneUtil.lineCallLogUrl(line);

        if (formId != null && formId.length() > 0)
        {
            FormFactory.showPreview(SwingUtilities.getWindowAncestor(getComponent()),
                    formId, e);
        }
    }
}
