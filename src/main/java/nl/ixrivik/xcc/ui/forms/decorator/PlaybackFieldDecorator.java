/*
 * Combines a form field with play/pause, stop, a progress slider and an export button for an audio
 * value held in the form. ensureClip creates the player on the first play and rebuilds it when the
 * phone's output device changes; setValue and close release it. While audio plays, a half-second
 * timer drives tick, which moves the slider to the player's position and calls stop once playback
 * ends. Dragging the slider seeks the player through slide. In compact mode only play is shown
 * among the controls until playback starts, stop and the slider appear only during playback, and
 * export stays hidden.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.calendar.components.ToolbarButton;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.MessageDialog;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.RandomAccessInputStream;
import nl.ixrivik.xcc.ui.csi.UIBinaryValue;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.event.FormComponentEvent;
import nl.ixrivik.xcc.ui.forms.event.FormFieldAdapter;
import nl.ixrivik.xcc.ui.forms.internal.FormUtil;
import nl.ixrivik.xcc.ui.util.sound.AudioPlayer;

/**
 * Decorated form component for playback and export of audio values.
 */
public class PlaybackFieldDecorator extends AbstractFieldDecorator {

    private static final Dimension margin = new Dimension(2, 0);
    private UIForm uiForm;
    private JPanel panel;
    private JButton play;
    private JButton stop;
    private JSlider progress;
    private JButton export;
    private Timer timer;
    private AudioPlayer player;
    /**
     * Set by tick while it writes the player position into the slider, so slide ignores that
     * change instead of seeking the player to where it already is.
     */
    private boolean sliding;
    /**
     * Read once from the component's compact property; it decides whether idle controls are hidden
     * rather than disabled.
     */
    private boolean compact;
    /**
     * Output device the current player was opened on; ensureClip compares it with the phone's
     * device to detect a change.
     */
    private String device;

    public PlaybackFieldDecorator(FormField formField) {
        super(formField);
        this.uiForm = formField.getForm().getUIForm();

        compact = formField.getUIComponent().hasProperty("compact");
        buildComponent();

        // A non-empty value enables the controls, and getValue must not return null here. Compact
        // mode hides play instead of disabling it.
        boolean isSet = formField.getValue().length() > 0;
        if (compact) {
            play.setVisible(isSet);
        } else {
            this.play.setEnabled(isSet);
            this.export.setEnabled(isSet);
        }

        // Activating the field's hyperlink toggles playback, just as the play button does.
        formField.addFieldListener(new FormFieldAdapter() {

            @Override
            public void hyperlinkSelected(FormComponentEvent e) {
                togglePlay();
            }
        });
    }

    @Override
    public JComponent getComponent() {
        return this.panel;
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        if (player != null) {
            // A new value needs a new clip, so the current player is stopped and released.
            stop();
            try {
                player.close();
            } catch (IOException e) {
                ErrorHandler.handleError(e, false);
            }
            player = null;
        }
        // Controls are changed only when the enabled state really flips. In compact mode, showing
        // or hiding play changes the row's layout, hence the invalidate, revalidate and repaint
        // calls.
        boolean enabled = value.length() > 0;
        if (compact) {
            if (enabled != play.isVisible()) {
                play.setVisible(enabled);
                super.getComponent().invalidate();
                this.panel.invalidate();
                this.panel.revalidate();
                this.panel.repaint();
            }
        } else {
            if (enabled != play.isEnabled()) {
                this.play.setEnabled(enabled);
                this.export.setEnabled(enabled);
            }
        }
    }

    @Override
    public void close() {
        super.close();
        // Timer and player exist only after a successful play, so each is checked for null.
        if (timer != null) {
            timer.stop();
        }
        if (player != null) {
            try {
                player.close();
            } catch (IOException e) {
                ErrorHandler.handleError(e, false);
            }
        }
    }

    @Override
    public boolean executeCommand(String parameters) {
        // Clicking play toggles playback, so a second command pauses. The parameters are ignored
        // and the result is always true.
        play.doClick();
        return true;
    }

    private void buildComponent() {
        // The 80 added below equals the slider's fixed preferred width, so the row keeps the same
        // preferred width whether the compact slider is shown or hidden.
        this.panel = new JPanel() {

            @Override
            public Dimension getPreferredSize() {
                Dimension d = super.getPreferredSize();
                if (!progress.isVisible()) {
                    // reserve the slider's width while it is hidden
                    d.width += 80;
                }
                return d;
            }
        };
        this.panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        this.panel.setOpaque(false);

        this.panel.add(getFormField().getComponent());
        this.panel.add(createMargin());
        play = new ToolbarButton("startPlayback", "playbackField_playTooltip");
        play.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                togglePlay();
            }
        });
        panel.add(play);
        stop = new ToolbarButton("stopPlayback", "playbackField_stopTooltip");
        stop.setEnabled(false);
        if (compact) {
            stop.setVisible(false);
        }
        stop.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                stop();
            }
        });
        panel.add(stop);
        // ensureClip replaces the initial 0..10 range with the clip size. The preferred width is
        // pinned to 80 pixels.
        progress = new JSlider(JSlider.HORIZONTAL, 0, 10, 0) {

            @Override
            public Dimension getPreferredSize() {
                Dimension d = super.getPreferredSize();
                return new Dimension(80, d.height);
            }
        };
        progress.setEnabled(false);
        progress.setOpaque(false);
        if (compact) {
            progress.setVisible(false);
        }
        progress.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                slide();
            }
        });
        panel.add(progress);
        export = new ToolbarButton("exportFile", "playbackField_exportAudioTooltip");
        export.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                export();
            }
        });
        // export action flag
        if (compact || (getUIComponent().getActionFlags() & UIComponent.EXPORT_FILE_FLAG) == 0) {
            export.setVisible(false);
        }
        panel.add(export);
    }

    private void togglePlay() {
        // A player that exists but is not playing (new, paused or stopped) goes through play().
        if (player != null && player.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    private void play() {
        try {
            // ensureClip returns false when the form has no binary value or its size is 0, and no
            // player is created in that case.
            if (!ensureClip()) {
                // empty sound
                MessageDialog.showLocalizedWarning("emptyAudioClip");
                return;
            }
            // Keeps an already running player from being started a second time.
            if (this.player.isPlaying()) {
                return;
            }
            player.play();
            this.timer.start();
            play.setIcon(IconFactory.getIcon("pausePlayback"));
            stop.setEnabled(true);
            progress.setEnabled(true);
            // Export stays disabled during playback and is enabled again only by stop(), not by
            // pause().
            this.export.setEnabled(false);
            if (compact) {
                stop.setVisible(true);
                this.progress.setVisible(true);
            }
        } catch (Throwable e) {
            ErrorHandler.handleError(e);
        }
    }

    private void pause() {
        // Pause acts only while audio is playing. Unlike stop(), it leaves the slider value and
        // the enabled stop button as they are.
        if (!this.player.isPlaying()) {
            return;
        }
        play.setIcon(IconFactory.getIcon("startPlayback"));
        this.player.stop();
        this.timer.stop();
    }

    private void stop() {
        // Needs an existing player and timer; it is reached only after ensureClip has created
        // both.
        this.timer.stop();
        this.player.reset();
        play.setIcon(IconFactory.getIcon("startPlayback"));
        stop.setEnabled(false);
        progress.setEnabled(false);
        // Resetting the slider to 0 fires its change listener, so slide also seeks the player to
        // position 0.
        this.progress.setValue(0);
        if (compact) {
            stop.setVisible(false);
            this.progress.setVisible(false);
        }
        this.export.setEnabled(true);
    }

    private void export() {
        FormUtil.exportBinaryValueToFileDialog(getForm().getUIForm(), new DefaultFieldId(getUIComponent()));
    }

    private void tick() {
        // Skipped while the user drags the slider, so the thumb does not jump under the mouse, and
        // when a tick queued before setValue finds the player released.
        if (player == null || progress.getValueIsAdjusting()) {
            return;
        }
        // pause stops the timer, so a running timer with a player that is not playing means
        // playback ended on its own, and stop resets the controls.
        if (player.isPlaying()) {
            this.sliding = true;
            try {
                progress.setValue(player.getAudioPosition());
            } catch (IOException e) {
                // A failed position read just skips this tick, and finally still clears sliding.
                return;
            } finally {
                this.sliding = false;
            }
        } else {
            stop();
        }
    }

    private boolean ensureClip() throws CsiException, UnsupportedAudioFileException, IOException, LineUnavailableException {
        // Without a phone the device is null.
        String outputDevice = Phone.get() != null ? Phone.get().getActualOutputDevice() : null;
        int pos = -1;

        if (player != null) {
            // The player is reused unless the device differs: for example, it was opened on null
            // and a device is now reported, or it was opened on one device and now another or none
            // is reported. The position is then saved and the player closed so it can be rebuilt
            // below.
            if ((device == null && outputDevice != null) || (device != null && !device.equals(outputDevice))) {
                pos = player.getAudioPosition();
                player.close();
                player = null;
            } else {
                return true;
            }
        }
        // Recorded before the value check, so a later call compares against this device even if no
        // clip was built.
        device = outputDevice;

        UIBinaryValue bval = uiForm.getBinaryValue(new DefaultFieldId(getFormField().getUIComponent()));
        if (bval == null || (bval.getSize() == 0)) {
            return false;
        }
        if (Phone.get() != null) {
            // The value must be a RandomAccessInputStream. The device-specific constructor is used
            // only when a phone exists.
            player = new AudioPlayer((RandomAccessInputStream) bval.getValue(), device);
        } else {
            player = new AudioPlayer((RandomAccessInputStream) bval.getValue());
        }
        // The slider's range becomes the value's size, so positions from getAudioPosition are
        // shown on that scale.
        progress.setMaximum(bval.getSize());
        // Only a positive saved position is restored; pos stays -1 for a first clip, and 0 needs
        // no seek.
        if (pos > 0) {
            player.setAudioPosition(pos);
        }
        // One 500 ms timer is created for the decorator's lifetime and reused by every rebuilt
        // player; each firing queues tick on the event thread.
        if (timer == null) {
            timer = new Timer(500, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            tick();
                        }
                    });
                }
            });
        }
        return true;
    }

    /**
     * Runs on every slider change but seeks only for user changes. It skips values written by tick
     * and waits out a drag, so the final change event when the drag ends performs the seek.
     */
    private void slide() {
        if (sliding) {
            return;
        }
        if (progress.getValueIsAdjusting()) {
            return;
        }
        try {
            player.setAudioPosition(progress.getValue());
        } catch (IOException e) {
            ErrorHandler.handleError(e, false);
        }
    }

    private static final Component createMargin() {
        return Box.createRigidArea(margin);
    }
}
