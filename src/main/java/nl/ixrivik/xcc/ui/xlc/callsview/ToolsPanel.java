/*
 * Builds a horizontal toolbar for the active call: a DTMF digit display, the mute toggle and the
 * volume control, separated by 10-pixel gaps. The update methods do not run by themselves; the
 * owner calls them when the phone's mute state, volume or the active line's DTMF digits change.
 * updateDTMF shows an empty string when there is no active line.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * Panel with the tools for the active call.
 */
public class ToolsPanel {
    private JPanel panel;

    private DTMFPanel dtmfPanel;
    private ToggleMuteButton muteButton;
    private VolumePanel volumePanel;

    public ToolsPanel() {
        buildComponent();
    }

    public JComponent getComponent() {
        return panel;
    }

    public void updateMute() {
        muteButton.update();
    }

    public void updateVolume() {
        volumePanel.updateLevel();
    }

    public void updateDTMF() {
        Line line = Phone.get().getActiveLine();
        String txt = line == null ? "" : line.getDtmfDigits();
        dtmfPanel.setText(txt);
    }

    private void buildComponent() {

        // create main panel
        panel = new JPanel();
        panel.setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Glue only on the leading side, so the tools are pushed to the right edge of the panel.
        panel.add(Box.createHorizontalGlue());

        // create DTMF panel
        dtmfPanel = new DTMFPanel(8);
        panel.add(dtmfPanel.getComponent());

        panel.add(Box.createRigidArea(new Dimension(10, 0)));

        // create toggle mute button
        muteButton = new ToggleMuteButton();
        // Removes the button's border and fill so that only its icon shows on the coloured strip.
        muteButton.undecorate();
        panel.add(muteButton.getButton());

        panel.add(Box.createRigidArea(new Dimension(10, 0)));

        // create volume panel
        volumePanel = new VolumePanel();
        JComponent cmp = volumePanel.getComponent();
        panel.add(cmp);
    }
}
