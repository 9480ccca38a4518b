/*
 * Turns a form field holding audio into a small player and recorder: play/pause, stop, record, a
 * seek slider, and import, export and remove buttons sit next to the field. A FieldState value
 * picks which buttons are shown and enabled, and each action moves it, e.g. record goes to
 * recording, stop back to idle, remove to null_value. Playback goes through a ClipPlayer built
 * lazily from either the last recording's file or the form's stored binary value, and a 100 ms
 * Swing timer moves the slider while it plays. A finished recording is written back into the form
 * as a WAV binary value.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.calendar.components.ToolbarButton;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.MessageDialog;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultBinaryValue;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIBinaryValue;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.event.FormComponentEvent;
import nl.ixrivik.xcc.ui.forms.event.FormFieldAdapter;
import nl.ixrivik.xcc.ui.forms.internal.FormUtil;
import nl.ixrivik.xcc.ui.laf.ButtonBlinker;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.sound.AudioRecorder;
import nl.ixrivik.xcc.ui.util.sound.ClipPlayer;

public class AudioRecorderFieldDecortator extends AbstractFieldDecorator {
	/**
	 * null_value when the field is empty, idle when a value exists but nothing runs, playback once
	 * play starts (pause keeps it), recording while the recorder runs.
	 */
	private enum FieldState {
		null_value, idle, playback, recording;
	};

	/**
	 * Starts as null, so the first setState call in the constructor always applies its button set.
	 */
	private FieldState state;
	private static final String AUDIO_FILE_MIME_TYPE = "audio/wav";
	private static final Dimension margin = new Dimension(2, 0);
	private static final int PROGRESS_BAR_WIDTH = 60;

	private Form form;
	private JPanel panel;
	private JButton play;
	private JButton stop;
	private JButton export;
	private JButton importAudio;
	private JButton record;
	private JButton remove;
	private JSlider progressBar;
	private Timer progressTimer;
	private ClipPlayer clip;
	/**
	 * True while tick moves the slider, so slide ignores that change instead of seeking the clip.
	 */
	private boolean sliding;
	/**
	 * Created on the first recording and kept afterwards; while set and holding a file, ensureClip
	 * plays that file rather than the form's value.
	 */
	private AudioRecorder recorder;
	private ButtonBlinker recordingBlinker;
	/**
	 * Output device the current clip was built for, compared in ensureClip to decide whether the
	 * clip must be rebuilt.
	 */
	private String device;

	public AudioRecorderFieldDecortator(FormField formField) {
		super(formField);
		form = formField.getForm();
		buildComponent();
		setState();
		formField.addFieldListener(new HyperlinkSelectionListher());
	}

	@Override
	public JComponent getComponent() {
		return panel;
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		// With no recorder the clip came from the form's value, which has just changed, so it is
		// dropped and the next play reloads it; a clip built from a recording is kept.
		if ((this.recorder == null) && (clip != null)) {
			if (this.progressTimer != null) {
				this.progressTimer.stop();
			}
			this.play.setIcon(IconFactory.getIcon("startPlayback"));
			this.clip.close();
			this.clip = null;
		}
		setState();
	}

	@Override
	public void close() {
		super.close();
		if (this.progressTimer != null) {
			this.progressTimer.stop();
		}
		if (this.clip != null) {
			this.clip.close();
			this.clip = null;
		}
		if (this.recorder != null) {
			// The blinker only exists after a recording started, hence the null check; the
			// recorder is stopped either way.
			if (this.recorder.isRecording() && (this.recordingBlinker != null)) {
				this.recordingBlinker.stop();
			}
			this.recorder.stopRecording();
			this.recorder = null;
		}
	}

	private void setState() {
		setState((this.getValue().isEmpty()) ? FieldState.null_value
			: FieldState.idle);
	}

	private void setState(FieldState state) {
		// An unchanged state returns at once, so the no-arg setState can be called on every
		// setValue without redoing the button updates.
		if (this.state == state) {
			return;
		}
		this.state = state;
		switch (state) {
			case null_value:
				stop.setEnabled(false);
				stop.setVisible(false);
				play.setEnabled(false);
				play.setVisible(false);
				export.setVisible(false);
				export.setEnabled(false);
				importAudio.setEnabled(true);
				importAudio.setVisible(true);
				remove.setVisible(false);
				record.setVisible(true);
				record.setEnabled(true);
				progressBar.setEnabled(false);
				break;
			case idle:
				stop.setEnabled(false);
				stop.setVisible(true);
				play.setEnabled(true);
				play.setVisible(true);
				export.setVisible(true);
				export.setEnabled(true);
				importAudio.setEnabled(true);
				importAudio.setVisible(true);
				remove.setVisible(true);
				record.setEnabled(true);
				record.setVisible(true);
				progressBar.setEnabled(false);
				// Idle is the only state that also forces a relayout and repaint of the panel.
				this.panel.invalidate();
				this.panel.revalidate();
				this.panel.repaint();
				break;
			case playback:
				stop.setEnabled(true);
				stop.setVisible(true);
				play.setEnabled(true);
				play.setVisible(true);
				export.setEnabled(false);
				export.setVisible(false);
				importAudio.setEnabled(false);
				importAudio.setVisible(false);
				remove.setVisible(false);
				record.setVisible(false);
				record.setEnabled(false);
				progressBar.setEnabled(true);
				break;
			case recording:
				stop.setEnabled(true);
				// Stop is enabled but hidden while recording; the record button stays usable and
				// pressing it again ends the recording.
				stop.setVisible(false);
				play.setEnabled(false);
				play.setVisible(false);
				export.setEnabled(false);
				export.setVisible(false);
				importAudio.setEnabled(false);
				importAudio.setVisible(false);
				remove.setVisible(false);
				record.setVisible(true);
				record.setEnabled(true);
				progressBar.setEnabled(false);
				break;
		}
	}

	private void buildComponent() {
		this.panel = new JPanel() {
			@Override
			public Dimension getPreferredSize() {
				final Dimension d = super.getPreferredSize();
				// When the slider is not visible, 65 pixels are added to the width, e.g. a
				// preferred width of 200 becomes 265.
				if (!AudioRecorderFieldDecortator.this.progressBar.isVisible()) {
					d.width += 65;
				}
				return d;
			}
		};
		panel.setOpaque(false);
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

		// With the decorationOnly property the wrapped field's own component is left out and only
		// the controls show.
		if (!getUIComponent().hasProperty("decorationOnly")) {
			final JComponent fieldComponent = getFormField().getComponent();
			panel.add(fieldComponent);
			panel.add(createMargin());
		}

		play = new ToolbarButton("startPlayback",
			"audioRecorderFieldDecorator_playTooltip");
		play.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				togglePlay();
			}
		});
		panel.add(play);

		stop = new ToolbarButton("stopPlayback",
			"audioRecorderFieldDecorator_stopTooltip");
		stop.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				stop();
			}
		});
		panel.add(stop);

		record = new ToolbarButton("recordAudio",
			"audioRecorderFieldDecorator_recordTooltip");
		record.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				record();
			}
		});
		panel.add(record);

		// The range starts at 0..10 and ensureClip later sets the maximum to the clip's audio
		// length; the preferred width is fixed at PROGRESS_BAR_WIDTH.
		this.progressBar = new JSlider(SwingConstants.HORIZONTAL, 0, 10, 0) {
			@Override
			public Dimension getPreferredSize() {
				final Dimension d = super.getPreferredSize();
				return new Dimension(PROGRESS_BAR_WIDTH, d.height);
			}
		};
		this.progressBar.setEnabled(false);
		this.progressBar.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				slide();
			}
		});
		panel.add(progressBar);

		importAudio = new ToolbarButton("importFile",
			"audioRecorderFieldDecorator_importTooltip");
		importAudio.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				importAudio();
			}
		});
		// action flag: import file
		if ((getUIComponent().getActionFlags() & UIField.IMPORT_FILE_FLAG) > 0) {
			panel.add(importAudio);
		}

		export = new ToolbarButton("exportFile",
			"audioRecorderFieldDecorator_exportTooltip");
		export.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				export();
			}
		});
		// action flag: export file
		if ((getUIComponent().getActionFlags() & UIField.EXPORT_FILE_FLAG) > 0) {
			panel.add(export);
		}

		remove = new ToolbarButton("trash",
			"audioRecorderFieldDecorator_removeTooltip");
		remove.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				remove();
			}
		});
		panel.add(remove);
	}

	private void togglePlay() {
		try {
			// A playing clip is left alone so it can be paused; otherwise ensureClip may load or
			// rebuild it, e.g. after the output device changed.
			if ((this.clip == null) || (!this.clip.isPlaying())) {
				ensureClip();
			}
			// The clip can still be null here when ensureClip found no binary value.
			if (this.clip != null) {
				if (this.clip.isPlaying()) {
					pause();
				} else {
					play();
				}
			}
		} catch (Exception ex) {
			ErrorHandler.handleError(ex);
		}
	}

	private void play() {
		// progressTimer is non-null here because ensureClip creates it before any clip exists.
		this.clip.play();
		this.progressTimer.start();
		this.play.setIcon(IconFactory.getIcon("pausePlayback"));
		setState(FieldState.playback);
	}

	/**
	 * Pausing keeps the clip and the playback state; only stopPlayback resets the slider and
	 * returns to idle.
	 */
	private void pause() {
		this.play.setIcon(IconFactory.getIcon("startPlayback"));
		this.clip.stop();
		this.progressTimer.stop();
	}

	/**
	 * One stop button serves both modes: it ends a running recording, otherwise playback.
	 */
	private void stop() {
		if ((this.recorder != null) && (this.recorder.isRecording())) {
			stopRecording();
		} else {
			stopPlayback();
		}
	}

	private void stopPlayback() {
		this.progressTimer.stop();
		this.clip.reset();
		this.play.setIcon(IconFactory.getIcon("startPlayback"));
		this.progressBar.setEnabled(false);
		this.progressBar.setValue(0);
		setState(FieldState.idle);
	}

	private void stopRecording() {
		recordingBlinker.stop();
		recorder.stopRecording();
		play.setEnabled(true);
		// The old clip is discarded so the next play builds one from the new recording file.
		if (clip != null) {
			clip.close();
			clip = null;
		}
		save();
	}

	private void record() {
		// Recording needs an input device from Phone; with none an error dialog is shown and
		// nothing starts.
		if ((Phone.get() == null)
			|| (Phone.get().getActualInputDevice() == null)
			|| (Phone.get().getActualInputDevice().isEmpty())) {

			MessageDialog
				.showMessage("audioRecorderFieldDecorator_recordingDeviceNotAvailable",
					"audioRecorderFieldDecorator_recordingDeviceNotAvailable",
					MessageDialog.MessageType.error, true, null);

			return;
		}
		// Pressing record while recording acts as stop.
		if ((this.recorder != null) && (this.recorder.isRecording())) {
			stopRecording();
			return;
		}
		try {
			if (this.recorder == null) {
				this.recorder = new AudioRecorder();
			}
			this.recorder.startRecording();
			setState(FieldState.recording);
			// A new blinker is made for each recording and stopped in stopRecording or close.
			this.recordingBlinker = new ButtonBlinker(this.record);
			this.recordingBlinker.start();
		} catch (LineUnavailableException e) {
			ErrorHandler.handleError(e);
		} catch (IOException e) {
			ErrorHandler.handleError(e);
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}
	}

	private boolean save() {
		if (this.recorder == null) {
			return false;
		}
		// No recorder or no recorded file means nothing to save, reported as false.
		File file = this.recorder.getAudioFile();
		if (file == null) {
			return false;
		}
		ComponentUtil.setWaitCursor(true);
		try {
			// The recorded file's name becomes the value's name, with type audio/wav.
			UIBinaryValue bval = new DefaultBinaryValue(file.getName(), "audio/wav", new FileInputStream(file));
			FormUtil.setBinaryValue(this.form, (UIField) getUIComponent(), new DefaultFieldId(getUIComponent()), bval);
		} catch (FileNotFoundException e) {
			ErrorHandler.handleError(e);
			return false;
		} finally {
			ComponentUtil.setWaitCursor(false);
		}
		return true;
	}

	private void export() {
		FormUtil.exportBinaryValueToFileDialog(getForm().getUIForm(),
			new DefaultFieldId(getUIComponent()));
	}

	private void importAudio() {
		ComponentUtil.setWaitCursor(true, this.form.getComponent());

		try {
			// Only after a successful import are the cached clip and recorder dropped, so the next
			// play reads the imported value from the form.
			if (FormUtil.importFile(this.getForm(), getUIComponent(),
				this.getComponent())) {
				if (this.clip != null) {
					this.clip.close();
					this.clip = null;
				}
				if (this.recorder != null) {
					this.recorder.stopRecording();
					this.recorder = null;
				}
			}
		} finally {
			ComponentUtil.setWaitCursor(false, this.form.getComponent());
		}
	}

	private void remove() {
		// Clears the form's binary value, then drops clip and recorder, leaving nothing to play
		// until a new recording or import.
		FormUtil.setBinaryValue(this.form, (UIField) getUIComponent(),
			new DefaultFieldId(getUIComponent()), null);
		if (this.clip != null) {
			this.clip.close();
			this.clip = null;
		}
		if (this.recorder != null) {
			this.recorder.stopRecording();
			this.recorder = null;
		}
		setState(FieldState.null_value);
	}

	private void tick() {
		// Leaves the slider alone while the user is dragging it.
		if (this.progressBar.getValueIsAdjusting()) {
			return;
		}
		if (this.clip.isPlaying()) {
			this.sliding = true;
			try {
				this.progressBar.setValue(this.clip.getAudioPosition());
			} finally {
				this.sliding = false;
			}
		} else {
			// The clip is no longer playing, e.g. it reached its end, so stop returns to idle with
			// the slider at 0.
			stop();
		}
	}

	private void ensureClip() throws CsiException,
		UnsupportedAudioFileException, IOException, LineUnavailableException {
		String outputDevice = null;
		if (Phone.get() != null) {
			outputDevice = Phone.get().getActualOutputDevice();
		}
		// -1 means no position to restore.
		int position = -1;
		if (this.clip != null) {
			// The clip is kept if the stored device equals the current one or both are null;
			// otherwise it is rebuilt at its position. E.g. A then A keeps it; A then B, null then
			// B, or A then null rebuild it.
			if ((this.device != null) || (outputDevice == null)) {
				if ((this.device == null) || (this.device.equals(outputDevice))) {
					return;
				}
			}
			position = this.clip.getAudioPosition();
			this.clip.close();
			this.clip = null;
		}
		this.device = outputDevice;
		// Without a recorded file the audio comes from the form's stored binary value; a missing
		// value shows a warning and leaves clip null.
		if ((this.recorder == null) || (this.recorder.getAudioFile() == null)) {
			ComponentUtil.setWaitCursor(true, this.form.getComponent());
			try {
				UIFieldId fieldId = new DefaultFieldId(getFormField().getUIComponent());
				UIBinaryValue bval = this.form.getUIForm().getBinaryValue(fieldId);
				if (bval == null) {
					MessageDialog.showLocalizedWarning("audioRecorderFieldDecorator_nullBinaryValue");
					return;
				}
				this.clip = new ClipPlayer(bval.getValue(), this.device);
			} finally {
				ComponentUtil.setWaitCursor(false, this.form.getComponent());
			}
		} else {
			InputStream is = new FileInputStream(this.recorder.getAudioFile());
			this.clip = new ClipPlayer(new BufferedInputStream(is), this.device);
		}
		this.progressBar.setMaximum(this.clip.getAudioLength());
		// Restores the position after a device switch; 0 and -1 both start from the beginning.
		if (position > 0) {
			this.clip.skip(position);
		}

		// The timer is created once and reused, calling tick every 100 ms while started.
		if (this.progressTimer == null) {
			this.progressTimer = new Timer(100, new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					AudioRecorderFieldDecortator.this.tick();
				}
			});
		}
	}

	private static final Component createMargin() {
		return Box.createRigidArea(margin);
	}

	private void slide() {
		// Changes made by tick and intermediate drag events are ignored; a seek happens on
		// release, and only when the value differs from the clip's position.
		if (this.sliding) {
			return;
		}
		if (this.progressBar.getValueIsAdjusting()) {
			return;
		}
		int value = this.progressBar.getValue();
		if (value != this.clip.getAudioPosition()) {
			this.clip.skip(value);
		}
	}

	private final class HyperlinkSelectionListher extends FormFieldAdapter {

		@Override
		public void hyperlinkSelected(FormComponentEvent e) {
			// While recording, hyperlink clicks are ignored so playback cannot start during a
			// recording.
			if (state != FieldState.recording) {
				togglePlay();
			}
		}
	}
}
