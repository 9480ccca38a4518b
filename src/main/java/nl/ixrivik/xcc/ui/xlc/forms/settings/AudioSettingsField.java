/*
 * Builds a panel for choosing the audio input and output devices and automatic input level,
 * storing each choice in the user preferences and passing it straight to the Phone. Auto-configure
 * counts as on when both stored device names are empty. Turning it on clears both names and passes
 * nulls to the phone, and turning it off stores the devices the phone is using. The device lists
 * are disabled while auto-configure is on, and their listeners save and apply a selection only
 * when it is off. The panel is built on the first getComponent call and reused after that.
 */
package nl.ixrivik.xcc.ui.xlc.forms.settings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;

/**
 * The field's value is always empty. Its effect comes from the preference and phone updates made
 * in its listeners.
 */
public class AudioSettingsField extends BasicFormField {
	private JPanel panel;
	/**
	 * Kept as a field because the listeners of both device lists read its state.
	 */
	private JCheckBox autoConfigureCheckBox;
	private JCheckBox autoInputLevelBox;
	/**
	 * Both lists are fields because each list's listener reads the other list's selection, so it
	 * can pass a full input and output pair to the phone.
	 */
	private JComboBox<String> outputDeviceList;
	private JComboBox<String> inputDeviceList;

	public AudioSettingsField(Form form, UIField uiField) {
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
		if (panel == null) {
			panel = new JPanel();
			buildComponent();
		}
		return panel;
	}

	private void buildComponent() {
		// Replaces the panel that getComponent has just created. This replacement is the panel
		// getComponent returns.
		panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());
		// Load current audio settings from preferences
		Preferences pref = ApplicationController.getUserPreferences();
		
		// Add settings
		JPanel audioPanel = createSettingsPanel(pref);
		
		panel.add(audioPanel);
	}

	private JPanel createSettingsPanel(Preferences pref) {
		JPanel phonePanel = BasicComponentFactory.createPanel();
		phonePanel.setLayout(new GridBagLayout());
		JLabel autoConfigureLabel = BasicComponentFactory
				.createLabel(XccLocale
						.getString("phonePref_autoConfigurePhone"));
		// The arguments are gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill,
		// insets, ipadx and ipady. Column 0 holds the labels and column 1 the controls, with one
		// row per setting.
		GridBagConstraints c = new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 5, 5), 0, 0);
		phonePanel.add(autoConfigureLabel, c);

		autoConfigureCheckBox = BasicComponentFactory.createCheckBox();
		// For example, when both keys are missing or stored as empty, auto-configure starts on. A
		// saved input device alone starts it off.
		boolean autoConf = pref.get("audioInputDevice", "").length() == 0
				&& pref.get("audioOutputDevice", "").length() == 0;
		autoConfigureCheckBox.setSelected(autoConf);
		autoConfigureCheckBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		autoConfigureCheckBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				boolean isAutoConf = autoConfigureCheckBox.isSelected();
				inputDeviceList.setEnabled(!isAutoConf);
				outputDeviceList.setEnabled(!isAutoConf);

				// When autoconfigure is selected clear the saved devices and
				// let the phone choose its own devices
				if (isAutoConf) {
					Preferences pref = ApplicationController
							.getUserPreferences();
					pref.put("audioInputDevice", "");
					pref.put("audioOutputDevice", "");
					// Passing null for both devices lets the phone choose. The lists then show the
					// devices it picked, and their listeners do nothing because the box is now
					// selected.
					Phone.get().setAudioDevices(null, null);
					inputDeviceList.setSelectedItem(Phone.get()
							.getActualInputDevice());
					outputDeviceList.setSelectedItem(Phone.get()
							.getActualOutputDevice());
				}
				// When autoconfigure is deselected save the devices in use
				// and tell them to the phone
				else {
					Preferences pref = ApplicationController
							.getUserPreferences();
					// Stores the devices the phone reports as in use, without reading the two
					// lists.
					pref.put("audioInputDevice", Phone.get()
							.getActualInputDevice());
					pref.put("audioOutputDevice", Phone.get()
							.getActualOutputDevice());
					Phone.get().setAudioDevices(
							Phone.get().getActualInputDevice(),
							Phone.get().getActualOutputDevice());
				}
			}
		});

		c = new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);
		phonePanel.add(autoConfigureCheckBox, c);

		JLabel inputLabel = BasicComponentFactory.createLabel(XccLocale
				.getString("phonePref_inputDevice"));
		c = new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0);
		phonePanel.add(inputLabel, c);
		// The auto-configure listener refers to this list. It only runs on clicks after the panel
		// is built, by which time the field is set.
		inputDeviceList = new JComboBox<String>(Phone.get().getInputDevices());
		// The selection is set before the item listener is added, so this first selection neither
		// writes preferences nor calls the phone.
		inputDeviceList.setSelectedItem(Phone.get().getActualInputDevice());
		if (autoConf) {
			inputDeviceList.setEnabled(false);
		}
		inputDeviceList.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent event) {
				// Runs for both the deselect and the select event of a single change.
				// getSelectedItem returns the new item in both.
				if (!autoConfigureCheckBox.isSelected()) {
					// When a device is selected, save the setting and
					// tell
					// the phone to use the selected device.
					Preferences pref = ApplicationController
							.getUserPreferences();
					String inputDevice = inputDeviceList.getSelectedItem()
							.toString();
					// Saves only the input key. The output device is read only so the phone
					// receives a full pair.
					pref.put("audioInputDevice", inputDevice);
					String outputDevice = outputDeviceList.getSelectedItem()
							.toString();
					Phone.get().setAudioDevices(inputDevice, outputDevice);
				}

			}
		});
		// The weightx of 1.0 on this cell makes column 1 take any extra width.
		c = new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 5, 5), 0, 0);
		phonePanel.add(inputDeviceList, c);

		JLabel outputLabel = BasicComponentFactory.createLabel(XccLocale
				.getString("phonePref_outputDevice"));
		c = new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0);
		phonePanel.add(outputLabel, c);
		outputDeviceList = new JComboBox<String>(Phone.get().getOutputDevices());
		outputDeviceList.setSelectedItem(Phone.get().getActualOutputDevice());
		if (autoConf) {
			outputDeviceList.setEnabled(false);
		}
		outputDeviceList.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				if (!autoConfigureCheckBox.isSelected()) {
					Preferences pref = ApplicationController
							.getUserPreferences();
					String outputDevice = outputDeviceList.getSelectedItem()
							.toString();
					pref.put("audioOutputDevice", outputDevice);
					String inputDevice = inputDeviceList.getSelectedItem()
							.toString();
					Phone.get().setAudioDevices(inputDevice, outputDevice);
				}
			}
		});
		c = new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0);
		phonePanel.add(outputDeviceList, c);

		

		JLabel adjustInputLevel = BasicComponentFactory.createLabel(XccLocale
				.getString("phonePref_autoInputLevel"));
		c = new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0);
		phonePanel.add(adjustInputLevel, c);

		autoInputLevelBox = BasicComponentFactory.createCheckBox();
		// Defaults to true when no value has been stored.
		boolean autoInputLevel = pref.getBoolean("autoInputLevel", true); // Default
																			// on
		autoInputLevelBox.setSelected(autoInputLevel);
		autoInputLevelBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		autoInputLevelBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Each click saves the choice and applies it to the phone at once. When the panel
				// is built, the stored level is shown but not sent to the phone.
				boolean autoInputLevel = autoInputLevelBox.isSelected();

				// Set new preferences
				Preferences pref = ApplicationController.getUserPreferences();
				pref.putBoolean("autoInputLevel", autoInputLevel);

				// Set autoInputLevel in the phone
				Phone.get().setAutoInputLevel(autoInputLevel);
			}
		});

		c = new GridBagConstraints(1, 3, 1, 1, 0, 0, GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);
		phonePanel.add(autoInputLevelBox, c);

		return phonePanel;
	}

}
