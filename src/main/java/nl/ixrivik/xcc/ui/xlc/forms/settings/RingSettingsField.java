/*
 * Builds a settings panel for ringing and notification tones, writing every change straight to the
 * user Preferences and, for most controls, to Phone.get() as it happens. getComponent builds the
 * panel once, on first call. createRingPanel fills rows 0–2 with the device-ringer mute, the ring
 * mute and the output-device list. It then adds the tone rows 3–5, which share addRingToneSelector
 * for their label, path field and browse button. An empty tone field shows a localized hint as its
 * text, and each edit runs updateRingtone or updateChatTone, which store the absolute path of an
 * existing file or "". getValue and setValue carry no data, so these settings never pass through
 * the form value.
 */
package nl.ixrivik.xcc.ui.xlc.forms.settings;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.phone.Sound;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FileChooser;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;

public class RingSettingsField extends BasicFormField {

	/**
	 * Null until the first getComponent call; buildComponent then replaces it with the
	 * factory-made panel that is returned from then on.
	 */
	private JPanel panel;
	
	private JTextField externalRingTone;
	private JTextField internalRingTone;
	
	private JTextField chatTone;
	
	private JLabel muteRingLabel;
	private JCheckBox muteRingCheckBox;
	private JLabel mutePhoneDeviceRingerLabel;
	private JCheckBox mutePhoneDeviceRingerCheckBox;
	private JLabel ringDeviceLabel;
	private JComboBox<String> ringDeviceList;

	public RingSettingsField(Form form, UIField uiField) {
		super(form, uiField);
	}

	@Override
	public String getValue() {
		return "";
	}

	@Override
	public void setValue(String value) {

	}

	@Override
	public JComponent getComponent() {

		// Lazy build: later calls reuse the same panel, so listeners and fields are created only
		// once.
		if (panel == null) {
			panel = new JPanel();
			buildComponent();
		}

		return panel;
	}
	
	private void buildComponent() {

		// One Preferences instance is captured by every listener below, so each edit is persisted
		// at once rather than on form submit.
		Preferences pref = ApplicationController.getUserPreferences();

		panel = BasicComponentFactory.createPanel();
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Three columns: labels in column 0, controls in column 1, browse buttons in column 2;
		// every cell gets 5 px bottom and right insets.
		panel.setLayout(new GridBagLayout());

		createRingPanel(pref);

	}

	private void createRingPanel(final Preferences pref) {

		// Mute phone device ringer
		mutePhoneDeviceRingerLabel = BasicComponentFactory.createLabel(XccLocale.getString("phonePref_mutePhoneDeviceRinger"));
		GridBagConstraints c = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0,
				0);
		panel.add(mutePhoneDeviceRingerLabel, c);

		// The initial state comes from the live Phone ringer rather than from the stored
		// preference; the listener then keeps both in step, inverting "muted" to "enabled".
		boolean phoneDeviceMuted = !Phone.get().isPhoneDeviceRingerEnabled();
		mutePhoneDeviceRingerCheckBox = BasicComponentFactory.createCheckBox();
		mutePhoneDeviceRingerCheckBox.setSelected(phoneDeviceMuted);
		mutePhoneDeviceRingerCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean mutePhoneDeviceRinger = mutePhoneDeviceRingerCheckBox.isSelected();
				pref.putBoolean("mutePhoneDeviceRinger", mutePhoneDeviceRinger);
				Phone.get().setPhoneDeviceRingerEnabled(!mutePhoneDeviceRinger);
			}
		});
		c = new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0);
		panel.add(mutePhoneDeviceRingerCheckBox, c);

		// Mute all
		muteRingLabel = BasicComponentFactory.createLabel(XccLocale.getString("phonePref_muteRingDevice"));
		c = new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0);
		panel.add(muteRingLabel, c);

		// A missing key counts as not muted.
		boolean muteRing = pref.getBoolean("muteRingDevice", false);
		muteRingCheckBox = BasicComponentFactory.createCheckBox();
		muteRingCheckBox.setSelected(muteRing);

		muteRingCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean muteRingSelected = muteRingCheckBox.isSelected();
				pref.putBoolean("muteRingDevice", muteRingSelected);
				Phone.get().setMuteRingTone(muteRingSelected);
				// ringDeviceList is assigned further down, but always before a user can click, so
				// the field is set when this runs; muting disables device choice, matching the
				// initial state set below.
				ringDeviceList.setEnabled(!muteRingSelected);
			}
		});

		c = new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0);
		panel.add(muteRingCheckBox, c);

		// ring device
		ringDeviceLabel = new JLabel(XccLocale.getString("phonePref_device"));
		c = new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0);
		panel.add(ringDeviceLabel, c);

		ringDeviceList = new JComboBox<String>(Phone.get().getOutputDevices());
		// Restored before the listener is attached, so loading the stored device neither re-saves
		// it nor calls setRingToneDevice; a stored name not among the entries leaves the default
		// selection.
		ringDeviceList.setSelectedItem(pref.get("ringToneDevice", null));

        if (muteRing) {
            ringDeviceList.setEnabled(false);
        }

        ringDeviceList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Guards against an empty list or a cleared selection.
				if (ringDeviceList.getSelectedItem() == null) {
					return;
				}

				String ringDevice = ringDeviceList.getSelectedItem().toString();
				// The preference is written before the Phone call, so the choice is kept even when
				// setRingToneDevice throws.
				pref.put("ringToneDevice", ringDevice);

				try {
					Phone.get().setRingToneDevice(ringDevice);
				} catch (Exception ex) {
					ErrorHandler.handleError(ex);
				}
			}
		});

		// Spans columns 1–2 with weightx 1, so the list takes the row's spare width where the tone
		// rows place their browse button.
		c = new GridBagConstraints(1, 2, 2, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0);
		panel.add(ringDeviceList, c);

		// External tone
		addExternalRingToneSelector(panel, pref);

		// Internal tone
		addInternalRingToneSelector(panel, pref);

		// Chat tone
		addChatToneSelector(panel, pref);
	}

	private void addExternalRingToneSelector(JPanel parent, final Preferences pref) {

		externalRingTone = BasicComponentFactory.createTextField();

		// Missing key gives "", which puts the hint in the field as its text; the document
		// listener is added later, so this initial text does not trigger updateRingtone.
		String value = pref.get("externalRingtone", "");
		String tooltip = XccLocale.getString("phonePref_externalRingTone_tooltip");
		if (value.isEmpty()) {
			externalRingTone.setText(tooltip);
		} else {
			externalRingTone.setText(value);
		}  

		externalRingTone.addFocusListener(
				new FocusListener() {
					@Override
					public void focusLost(final FocusEvent e) {
						// Restores the hint when the user leaves the field empty; the inserted
						// hint then goes through updateRingtone, which finds no such file and
						// stores "".
						if (externalRingTone.getText().equals(XccLocale.getString("phonePref_externalRingTone_tooltip"))
								|| externalRingTone.getText().isEmpty()) {
							externalRingTone.setText(XccLocale.getString("phonePref_externalRingTone_tooltip"));
						}
					}

					@Override
					public void focusGained(final FocusEvent e) {
						// Clears only the exact hint, so a real path is kept for editing; clearing
						// fires removeUpdate and resets the tone to null.
						if (externalRingTone.getText().equals(
								XccLocale.getString("phonePref_externalRingTone_tooltip"))) {
							externalRingTone.setText("");
						}
					}
				});

		// Each keystroke re-evaluates the text: typing "/snd/ring.wav" stores "" and passes null
		// to Phone until the full text names an existing file.
		externalRingTone.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				updateRingtone(externalRingTone, "externalRingtone", pref, Sound.RingToneType.EXTERNAL);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				updateRingtone(externalRingTone, "externalRingtone", pref, Sound.RingToneType.EXTERNAL);
			}

			// Plain text edits arrive only as insert and remove events; this callback reports
			// attribute changes.
			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});

		// Row 3 of the grid.
		addRingToneSelector(parent, XccLocale.getString("phonePref_externalRingTone"), externalRingTone, 3);
	}

	private void addInternalRingToneSelector(JPanel parent, final Preferences pref) {
		internalRingTone = BasicComponentFactory.createTextField();

		// Same placeholder and listener scheme as the external tone, under the "internalRingtone"
		// key and in row 4.
		String value = pref.get("internalRingtone", "");
		String tooltip = XccLocale.getString("phonePref_internalRingTone_tooltip");
		if (value.isEmpty()) {
			internalRingTone.setText(tooltip);
		} else {
			internalRingTone.setText(value);
		}  

		internalRingTone.addFocusListener(
				new FocusListener() {
					@Override
					public void focusLost(final FocusEvent e) {
						if (internalRingTone.getText().equals(XccLocale.getString("phonePref_internalRingTone_tooltip"))
								|| internalRingTone.getText().isEmpty()) {
							internalRingTone.setText(XccLocale.getString("phonePref_internalRingTone_tooltip"));
						}
					}

					@Override
					public void focusGained(final FocusEvent e) {
						if (internalRingTone.getText().equals(
								XccLocale.getString("phonePref_internalRingTone_tooltip"))) {
							internalRingTone.setText("");
						}
					}
				});

		internalRingTone.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				updateRingtone(internalRingTone, "internalRingtone", pref, Sound.RingToneType.INTERNAL);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				updateRingtone(internalRingTone, "internalRingtone", pref, Sound.RingToneType.INTERNAL);
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});

		addRingToneSelector(parent, XccLocale.getString("phonePref_internalRingTone"), internalRingTone, 4);
	}

	private void addChatToneSelector(JPanel parent, final Preferences pref) {
		// Same scheme as the ring tones, but edits go to updateChatTone, which only stores the
		// preference and leaves Phone untouched.
		chatTone = BasicComponentFactory.createTextField();

		String value = pref.get("chatTone", "");
		String tooltip = XccLocale.getString("pref_chatTone_tooltip");
		if (value.isEmpty()) {
			chatTone.setText(tooltip);
		} else {
			chatTone.setText(value);
		}  

		chatTone.addFocusListener(
				new FocusListener() {
					@Override
					public void focusLost(final FocusEvent e) {
						if (chatTone.getText().equals(XccLocale.getString("pref_chatTone_tooltip"))
								|| chatTone.getText().isEmpty()) {
							chatTone.setText(XccLocale.getString("pref_chatTone_tooltip"));
						}
					}

					@Override
					public void focusGained(final FocusEvent e) {
						if (chatTone.getText().equals(
								XccLocale.getString("pref_chatTone_tooltip"))) {
							chatTone.setText("");
						}
					}
				});

		chatTone.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				updateChatTone(chatTone, "chatTone", pref);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				updateChatTone(chatTone, "chatTone", pref);
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});

		// Row 5; here the row label is taken from the same localized key as the field's hint.
		addRingToneSelector(parent, XccLocale.getString("pref_chatTone_tooltip"), chatTone, 5);
	}

	/**
	 * Adds one tone row at grid row y: label, field (weightx 1, so it stretches) and a browse
	 * button that fills the given field.
	 */
	private static void addRingToneSelector(JPanel parent, String name, final JTextField textField, int y) {

		GridBagConstraints c = new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0);
		parent.add(BasicComponentFactory.createLabel(name), c);

		c = new GridBagConstraints(1, y, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0);
		parent.add(textField, c);

		JButton ringToneChooser = BasicComponentFactory.createButton(XccLocale.getString("phonePref_browse"));
		ringToneChooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chooseRingToneFile(textField);
			}
		});

		c = new GridBagConstraints(2, y, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0);
		parent.add(ringToneChooser, c);
	}

	/**
	 * Chooses the dialog's start folder from the current text: a directory is used as is,
	 * otherwise its parent, e.g. "/snd/ring.wav" gives "/snd" whether or not the file exists; a
	 * bare name like "ring.wav" has no parent, so dir stays null.
	 */
	private static void chooseRingToneFile(final JTextField textField) {

		String dir = null;
		String txt = textField.getText();

		if (txt.length() > 0) {
			File file = new File(txt);

			if (file.isDirectory()) {
				dir = file.getAbsolutePath();
			} else {
				file = file.getParentFile();
				if (file != null) {
					dir = file.getAbsolutePath();
				}
			}
		}

		File selection = FileChooser.fileDialog(null, null, FileDialog.LOAD, dir);
		// When the dialog returns null the field is left as is; setting a path fires the document
		// listener, which applies and stores it.
		if (selection != null) {
			textField.setText(selection.getPath());
		}
	}

	/**
	 * Returns a File only when the text names an existing regular file; empty text, directories
	 * and missing paths all give null.
	 */
	private static File fileInTextField(JTextField text) {
		File file = null;

		String txt = text.getText();
		if (txt.length() > 0) {
			File f = new File(txt);
			if (f.isFile()) {
				file = f;
			}
		}

		return file;
	}

	/**
	 * Resolves the field text to a file, hands it (possibly null) to Phone for INTERNAL or
	 * EXTERNAL, then stores its path; any other type only updates the preference.
	 */
	protected void updateRingtone(JTextField ringToneField, String ringtonePref, Preferences pref,
			Sound.RingToneType type) {

		try {
			File file = fileInTextField(ringToneField);

			if (type.equals(Sound.RingToneType.INTERNAL)) {
				Phone.get().setInternalRingTone(file);
			} else if (type.equals(Sound.RingToneType.EXTERNAL)) {
				Phone.get().setExternalRingTone(file);
			}

			// store option
			String path = (file == null ? "" : file.getAbsolutePath());
			// Placed after the Phone call: when Phone throws, the handler reports it and the old
			// preference stays.
			pref.put(ringtonePref, path);

		} catch (Exception ex) {
			ErrorHandler.handleError(ex);
		}
	}

	/**
	 * Same file resolution as updateRingtone without any Phone call; only the stored preference
	 * changes.
	 */
	protected void updateChatTone(JTextField chatToneField, String chattonePref, Preferences pref) {

		try {
			File file = fileInTextField(chatToneField);

			// store option
			String path = (file == null ? "" : file.getAbsolutePath());
			pref.put(chattonePref, path);
		} catch (Exception ex) {
			ErrorHandler.handleError(ex);
		}
	}
}
