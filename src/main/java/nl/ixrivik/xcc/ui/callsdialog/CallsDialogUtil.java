package nl.ixrivik.xcc.ui.callsdialog;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.UIManager;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.components.LabeledIcon;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * Calls dialog utility class.
 */
public class CallsDialogUtil
{
    /** Max name (shown) length */
    public static final int maxNameLength = 30;

    /**
     * Static helpers only; no instances.
     */
    private CallsDialogUtil()
    { }

    /**
     * Returns the lamp icon for the specified line number.
     * 
     * @param number
     *            The line number, e.g. 0 for 'no number', 1 for '1', etc.
     * @return Returns the created icon with correct number.
     */
    public static final Icon getLineIcon(int number)
    {
        Icon icon = IconFactory.getIcon("blueLight");

        // Zero or negative numbers return the unlabeled lamp.
        if (number > 0)
        {
            return new LabeledIcon(number, icon);
        }

        return icon;
    }

    public static final Color stateColor(Line line)
    {
        Line.LineState state = line.getState();

        switch (state)
        {
            case busy:
            {
                return UIManager.getColor("xcc.color.busyLineBackground");
            }

            case dialing:
            {
                return UIManager.getColor("xcc.color.dialingLineBackground");
            }

            case disconnected:
            {
                return UIManager.getColor("xcc.color.disconnectedLineBackground");
            }

            // A hung-up line uses the same color as a disconnected one.
            case hungup:
            {
                return UIManager.getColor("xcc.color.disconnectedLineBackground");
            }

            case incoming:
            {
                return UIManager.getColor("xcc.color.incomingLineBackground");
            }
            
            case initial:
            {
                return UIManager.getColor("xcc.color.initialLineBackground");
            }

            case rejected:
            {
                return UIManager.getColor("xcc.color.rejectedLineBackground");
            }

            case ringing:
            {
                return UIManager.getColor("xcc.color.ringingLineBackground");
            }

            case connected:
            {
                // Connected lines split three ways: active conference, active call, or on hold. A
                // held conference shows the on-hold color.
                if (line.isActive())
                {
                    if (line.isConference())
                    {
                        return UIManager.getColor("xcc.color.conferenceLineBackground");
                    }

                    return UIManager.getColor("xcc.color.connectedLineBackground");
                }
                else
                {
                    return UIManager.getColor("xcc.color.onholdLineBackground");
                }
            }
        }

        // Reached for any state not listed above. A null state throws NullPointerException at the
        // switch.
        return null;
    }

    /**
     * Returns the short remote name or number (without newline). The returned
     * string may be truncated to fit a particular size.
     * 
     * @param line
     *            The line.
     * @return String or null.
     */
    public static final String shortRemoteCallerName(Line line)
    {
        // Names are cut to maxNameLength (30) characters.
        return XccUtil.limitStringLength(PhoneUtil.lineRemoteName(line),
                maxNameLength);
    }

    /**
     * Returns the long remote name or number (without newline). The returned
     * string may be truncated to fit a particular (acceptable) size.
     * 
     * @param line
     *            The line.
     * @return String or null.
     */
    public static final String longRemoteCallerName(Line line)
    {
        String rname = PhoneUtil.lineRemoteName(line);
        // Uses the same limit as shortRemoteCallerName, so both return the same string.
        return XccUtil.limitStringLength(rname, maxNameLength);
    }
}
