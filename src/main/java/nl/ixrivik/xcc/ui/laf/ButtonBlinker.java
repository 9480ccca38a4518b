/*
 * Blinks a button by swapping between two icons every phase, 200 ms each when built from the
 * button alone. Whether the button was enabled at construction decides which icon slot is written:
 * the normal icon if it was enabled, the disabled icon otherwise.
 */
package nl.ixrivik.xcc.ui.laf;

import javax.swing.AbstractButton;
import javax.swing.Icon;

public class ButtonBlinker extends Blink {
    private AbstractButton button;

    private Icon defaultIcon;
    private Icon blinkIcon;
    private boolean isEnabled;

    /**
     * For a button that starts disabled, the roles swap: its disabled icon is the resting icon,
     * and its normal icon is flashed into the disabled slot.
     */
    public ButtonBlinker(final AbstractButton button) {
        this(
            button,
            button.getIcon(),
            button.getDisabledIcon(),
            200
        );

        if (!isEnabled) {
            this.defaultIcon = button.getDisabledIcon();
            this.blinkIcon = button.getIcon();
        }
    }

    public ButtonBlinker(
        final AbstractButton button,
        final Icon defaultIcon,
        final Icon blinkIcon,
        final int delay
    )
    {
        super(delay, delay);

        this.button = button;
        this.defaultIcon = defaultIcon;
        this.blinkIcon = blinkIcon;
        // The enabled state is read once here, and later enable or disable changes do not switch
        // the slot setIcon writes to.
        this.isEnabled = button.isEnabled();
    }

    private void setIcon(final Icon icon) {
        if (this.isEnabled) {
            button.setIcon(icon);
        } else {
            button.setDisabledIcon(icon);
        }
    }

    @Override
    protected void close() {
        setIcon(blinkIcon);
    }

    @Override
    protected void open() {
        setIcon(defaultIcon);
    }
}
