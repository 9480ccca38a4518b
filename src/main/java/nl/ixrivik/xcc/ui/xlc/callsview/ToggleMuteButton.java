/*
 * Wraps a JButton whose action flips the phone's mute state through Phone.get(). The icons follow
 * the mute state only when update() is called, because the action does not refresh them itself.
 * The owner calls update() after a mute change, as ToolsPanel.updateMute does.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.IconFactory;

/**
 * Swing button that callback to the phone to toggle the mute state.
 */
public class ToggleMuteButton {
    /**
     * The Swing button for which this instance is the data model.
     */
    private JButton button;

    /**
     * The icons shown while muted and while unmuted; update() chooses between them.
     */
    private Icon mutedIcon, unmutedIcon;

    public ToggleMuteButton() {
        // By default the crossed-out microphone shows the muted state and the plain microphone
        // shows the unmuted state, both in the alternative style.
        this(IconFactory.getIcon("muteMicrophone", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative),
                IconFactory.getIcon("microphone", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative),

                IconFactory.getIcon("microphone", IconIdFormat.IconSize.small, IconIdFormat.IconType.highlighted));
    }

    public ToggleMuteButton(Icon mutedIcon, Icon unmutedIcon, Icon rolloverIcon) {
        this.mutedIcon = mutedIcon;
        this.unmutedIcon = unmutedIcon;
        button = new JButton(new ToggleMuteLevel());
        button.setRolloverIcon(rolloverIcon);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // This sets the icon for the current state and replaces the rollover icon with one chosen
        // by the mute state.
        update();
    }

    public JButton getButton() {
        return button;
    }

    /**
     * Removes the border, fill, focus and margin so that only the icon is drawn.
     */
    public void undecorate() {
        button.setBorderPainted(false);
        button.setBorder(null);
        button.setContentAreaFilled(false);
        button.setFocusable(false);
        button.setMargin(new Insets(0, 0, 0, 0));
    }

    public void update() {
        Icon icon = Phone.get().isMuted() ? mutedIcon : unmutedIcon;
        button.setIcon(icon);

        // override rollover icon
        Icon rolloverIcon = Phone.get().isMuted()
                ? IconFactory.getIcon("muteMicrophone", IconIdFormat.IconSize.small,
                        IconIdFormat.IconType.highlighted)
                : IconFactory.getIcon("microphone", IconIdFormat.IconSize.small,
                        IconIdFormat.IconType.highlighted);

        button.setRolloverIcon(rolloverIcon);
    }

    private static class ToggleMuteLevel extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            Phone.get().setMute(!Phone.get().isMuted());
        }
    }
}
