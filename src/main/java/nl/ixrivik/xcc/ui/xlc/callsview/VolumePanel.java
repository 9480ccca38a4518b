package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;

/**
 * Volume control panel for the output (speaker) volume.
 * <br>
 * The slider will be shown with a mouse-over on the volume icon.
 */
public class VolumePanel {
    private JPanel panel;

    private JButton toggleSlider;
    private LevelControl slider;
    private boolean sliderIsSetVisible; // controlled slider visibilty by toggle button

    public VolumePanel() {
        createSlider();
    }

    public JComponent getComponent() {
        return panel;
    }

    private void createSlider() {

        panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

        // panel will have button and slider

        toggleSlider = new JButton(new ToggleSliderAction());

        toggleSlider.setContentAreaFilled(false);
        toggleSlider.setBorder(null);
        toggleSlider.setIcon(IconFactory.getIcon("volume", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative));
        toggleSlider.setRolloverIcon(IconFactory.getIcon("volume", IconIdFormat.IconSize.small, IconIdFormat.IconType.highlighted));
        toggleSlider.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        toggleSlider.setToolTipText(XccLocale.getString("phoneCallsWindow_toggleVolumeSlider"));

        panel.add(toggleSlider);

        // The slider value is turned into a 0..1 output level, so value 30 with a maximum of 60
        // gives 0.5.
        slider = new LevelControl(LevelControl.Orientation.horizontal, null, null, 60) {
            @Override
            protected void valueChanged(int value) {
                double level = ((double) value) / slider.getMaxValue();
                Phone.get().setOutputLevel(level);
            }
        };

        // hide slider
        slider.getComponent().setVisible(false);
        panel.add(slider.getComponent());

        // show slider with a mouse-over on the volume icon or the slider
        MouseListener listener = new MouseOverListener();
        // Each child gets the listener too, because mouse events over a child that has its own
        // listeners do not reach the panel.
        panel.addMouseListener(listener);
        toggleSlider.addMouseListener(listener);
        slider.getComponent().addMouseListener(listener);
        slider.getSlider().addMouseListener(listener);
    }

    public void updateLevel() {
        // The inverse of valueChanged. The cast truncates, so 0.55 * 60 = 33.0 gives 33.
        double level = Phone.get().getOutputLevel() * slider.getMaxValue();
        slider.setValue((int) level);
    }

    /**
     * Does nothing if the slider is already in the requested state. The level is refreshed before
     * showing so no stale value appears.
     */
    private void setSliderVisible(boolean visible) {
        JComponent c = slider.getComponent();
        boolean is_visible = c.isVisible();
        if (visible == is_visible) return;

        // update before we make visible
        if (visible) updateLevel();

        // update visibility of slider
        c.setVisible(visible);

        // Marks the panel for relayout, since the slider width appears or disappears.
        panel.invalidate();
    }

    /**
     * Inner class to enable manual volume (de-)activation
     */
    private class ToggleSliderAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            // A click pins the slider. While pinned, mouseExited does not hide it.
            sliderIsSetVisible = !sliderIsSetVisible;
            setSliderVisible(sliderIsSetVisible);
        }
    }

    /**
     * Inner class to detect mouse motion over volume icon
     */
    private class MouseOverListener extends MouseAdapter implements ActionListener {
        private Timer timer;
        private boolean mouseInside;

        public MouseOverListener() {
            // A single-shot delay. Each enter or exit restarts it, so only the last mouse state is
            // applied.
            timer = new Timer(300, this); // allow for some delay before hiding the slider after a mouse-over
            timer.setRepeats(false);
        }

        /**
         * Mouse will be inside panel or toggle slider
         */
        @Override
        public void mouseEntered(MouseEvent e) {
            mouseInside = true;
            timer.restart();
        }

        /**
         * Mouse will be inside panel bounds, or outside
         */
        @Override
        public void mouseExited(MouseEvent e) {

            // keep showing the slider if it was shown with the toggle button
            if (sliderIsSetVisible) return;
            Component c = e.getComponent();
            // Leaving a child can still be inside the panel, so the point is tested in panel
            // coordinates.
            Point p = SwingUtilities.convertPoint(c, e.getPoint(), panel);
            mouseInside = new Rectangle(panel.getSize()).contains(p);
            timer.restart();
        }

        /**
         * Callback from timer
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // Applies whatever mouseInside held when the delay ran out.
            setSliderVisible(mouseInside);
        }
    }
}
