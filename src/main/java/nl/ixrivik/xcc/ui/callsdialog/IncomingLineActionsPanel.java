/*
 * Builds a vertical panel for a ringing incoming line: a message naming the remote and local
 * party, then a centered row with answer and reject buttons. The answer button is left out when
 * the line reports noAnswer at construction. Each button is driven by an action bound to the line
 * (AnswerLineAction or RejectLineAction), so clicks are handled there. Callers embed the panel
 * through getComponent and call update to refresh the message.
 */
package nl.ixrivik.xcc.ui.callsdialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.AnswerLineAction;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;
import nl.ixrivik.xcc.ui.core.phone.RejectLineAction;

public class IncomingLineActionsPanel
{
    private JPanel incomingLinePanel;

    private JLabel title;
    /**
     * The one line this panel serves; it binds both button actions and fills the message, and it
     * is never replaced.
     */
    private Line line;

    public IncomingLineActionsPanel(Line line)
    {
        this.line = line;
        // Lines that cannot be answered show only the reject button.
        boolean passive = line.noAnswer();

        createComponent(passive);
    }

    private void createComponent(boolean passive)
    {
        incomingLinePanel = new JPanel();
        incomingLinePanel.setLayout(new BoxLayout(incomingLinePanel, BoxLayout.PAGE_AXIS));

        // Ten-pixel vertical gaps go above the title, between the title and the buttons, and below
        // the buttons.
        incomingLinePanel.add(Box.createRigidArea(new Dimension(0, 10)));

        title = new JLabel(getMessage());
        title.setFont(title.getFont().deriveFont(Font.PLAIN));
        title.setHorizontalTextPosition(JLabel.CENTER);
        // Centered within the vertical box.
        title.setAlignmentX(Component.CENTER_ALIGNMENT);

        // The wrapping JPanel's default flow layout centers the label horizontally.
        JPanel titlePanel = new JPanel();
        titlePanel.add(title);
        incomingLinePanel.add(titlePanel);

        incomingLinePanel.add(Box.createRigidArea(new Dimension(0, 10)));

        JPanel buttons = new JPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.LINE_AXIS));
        // Glue on both sides centers the buttons.
        buttons.add(Box.createGlue());

        if (!passive)
        {
            // The localized yes text replaces the action's own name, and the null icon keeps the
            // action's icon.
            JButton yesButton = createButton(new AnswerLineAction(line),
                    XccLocale.getString("ringingCall_yesOption"),
                    null);

            buttons.add(yesButton);
            // This 20-pixel gap is added only with the answer button, so a reject-only row has no
            // extra space.
            buttons.add(Box.createRigidArea(new Dimension(20, 0)));
        }

        JButton noButton = createButton(new RejectLineAction(line),
                XccLocale.getString("ringingCall_noOption"),
                null);

        buttons.add(noButton);
        buttons.add(Box.createGlue());
        buttons.setAlignmentX(Component.CENTER_ALIGNMENT);
        incomingLinePanel.add(buttons);
        incomingLinePanel.add(Box.createRigidArea(new Dimension(0, 10)));
    }

    public JComponent getComponent()
    {
        return incomingLinePanel;
    }

    /**
     * Refreshes only the message text; the set of buttons is fixed at construction.
     */
    public void update()
    {
        title.setText(getMessage());
    }

    private String getMessage()
    {
        // The remote name or number is the first argument of the localized message and the local
        // one is the second.
        String remoteId = PhoneUtil.lineRemoteNameOrNumber(line);
        String localId = PhoneUtil.lineLocalNameOrNumber(line);
        return XccLocale.getString("phoneCallsWindow_actionsPanel_fullIncomingLineMessage",
                remoteId,
                localId);
    }

    private static final JButton createButton(Action action, String text, Icon icon)
    {
        JButton b = new JButton(action);

        // A null text keeps the action's name, and a null icon keeps the action's icon.
        if (text != null)
        {
            b.setText(text);
        }

        if (icon != null)
        {
            b.setIcon(icon);
        }

        // Gives 2 px vertical and 10 px horizontal padding, plus a 10 px gap between icon and
        // text.
        b.setMargin(new Insets(2, 10, 2, 10));
        b.setIconTextGap(10);

        return b;
    }
}
