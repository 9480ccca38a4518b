/*
 * A single icon button that mutes or unmutes the phone microphone. update reads the phone and
 * stores the mute state only while a line is active; toggleMute asks the phone for the opposite of
 * that stored state. The icon therefore follows whatever update last read, and callers must call
 * update again after mute or line changes for the button to reflect them.
 */
package nl.ixrivik.xcc.ui.callsdialog;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;

import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;

/**
 * The MuteControl class shows a button that allows the user to mute or unmute
 * the microphone of the active phone line.
 */
public class MuteControl
{
    private JButton button;
    /**
     * Cached mute state; it is forced to false when there is no phone or no active line.
     */
    private boolean phoneMuted;

    public MuteControl()
    {
        createButton();
        update();
    }

    public JComponent getComponent()
    {
        return button;
    }

    public void update()
    {
        Phone phone = Phone.get();
        boolean enabled = false;

        if (phone != null)
        {
            enabled = phone.getActiveLine() != null;
            phoneMuted = enabled && phone.isMuted();
        }
        else
        {
            phoneMuted = false;
        }

        updateButton();

        // Calls setEnabled only on an actual change.
        if (button.isEnabled() != enabled)
        {
            button.setEnabled(enabled);
        }
    }

    private void createButton()
    {
        button = new JButton("");
        button.setFocusable(false);

        if (!XCCLookAndFeel.isUsingNimbusLookAndFeel())
        {
            button.setMargin(new Insets(2, 4, 2, 4));
        }

        button.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                toggleMute();
            }
        });
    }

    private void toggleMute()
    {
        Phone phone = Phone.get();
        if (phone != null)
        {
            // Only the request is sent here; the button changes when update is next called.
            phone.setMute(!phoneMuted);
        }
    }

    private void updateButton()
    {
        Icon icon;

        if (phoneMuted)
        {
            icon = IconFactory.getIcon("muteMicrophone");
        }
        else
        {
            icon = IconFactory.getIcon("microphone");
        }

        button.setIcon(icon);
    }
}
