/*
 * Builds the Swing dialog for the phone options and applies what the user picks. getDialog shows a
 * plain information dialog when Phone.get() returns null, and otherwise builds the full dialog.
 * That dialog fills the form fields from the user Preferences, the Phone and Capabilities, and
 * keeps the fields as instance state. The OK handler later reads them in applySettings and writes
 * them back to all three, while Cancel only disposes. The auto-configure check box is the
 * exception: toggling it writes preferences and reconfigures the Phone at once.
 */
package nl.ixrivik.xcc.ui.laf.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FileChooser;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.util.SpringUtilities;

/**
 * Dialog that shows the options for the phone.
 */
public class PhonePreferencesDialog {
    /**
     * Ring tone paths as typed or browsed; applySettings turns them into files through
     * fileInTextField, and only when the matching changed flag is set.
     */
    private JTextField externalRingTone;
    private JTextField internalRingTone;
    /**
     * Filled from the Phone's device lists when the dialog is built; the ring device list is
     * filled from the output devices too.
     */
    private JComboBox outputDeviceList;
    private JComboBox inputDeviceList;
    private JComboBox ringDeviceList;
    private JCheckBox muteRingCheckBox;
    private JCheckBox mutePhoneDeviceRingerCheckBox;
    private JCheckBox autoConfigureCheckBox;
    private JCheckBox muteWarningToneSecondCall;
    private JCheckBox showCallTransferConfirmDialog;
    private JCheckBox delayRemovalHungUpCallDialog;
    private JCheckBox blindTransferOptionInCallMenu;
    private JCheckBox checkCallToProtocol;

    /**
     * Set by the document listeners on any insert or remove, so an edit that restores the old text
     * still counts as a change; they are false until the first edit.
     */
    private boolean externalRingToneChanged;
    private boolean internalRingToneChanged;

    /**
     * Holds the dialog from the latest getDialog call, replaced on each call.
     */
    private JDialog dialog;


    /**
     * Gets the dialog that can be used to show it.
     *
     * @param parent the parent frame of the dialog.
     * @return the dialog.
     */
    public Window getDialog(Frame parent) {
        // Every builder used by buildDialog calls Phone.get() without a null check, so the full
        // dialog must only be built when a phone exists.
        if (Phone.get() == null)
            dialog = buildNoPhoneDialog(parent);
        else
            dialog = buildDialog(parent);
        // pack runs after the content is built so the size comes from the components' preferred
        // sizes.
        dialog.setResizable(false);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        return dialog;
    }


    /**
     * JOptionPane.createDialog gives a dialog with the option pane's own OK button, so no buttons
     * panel is needed here.
     */
    private static JDialog buildNoPhoneDialog(Frame parent) {
        String message = XccLocale.getString("phonePref_noPhoneMessage");
        JOptionPane optionPane = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE);
        return optionPane.createDialog(parent, XccLocale.getString("phonePref_title"));
    }


    /**
     * Panels are stacked top to bottom as ring tones, ring device, phone devices and other
     * options; the buttons go below them.
     */
    private JDialog buildDialog(Frame parent) {
        String title = XccLocale.getString("phonePref_title");
        JDialog dlg = new JDialog(parent, title);
        Preferences pref = ApplicationController.getUserPreferences();
        Container contentPane = dlg.getContentPane();
        contentPane.setLayout(new BorderLayout());
        // Build the option panels.
        JPanel center = new JPanel();
        center.add(createRingTonesPanel(pref));
        center.add(createRingDeviceSelector(pref));
        center.add(createPhoneSelector(pref));
        center.add(createOtherOptionsPanel(pref));
        // A page-axis BoxLayout positions children by their alignmentX, so panels with mixed
        // alignments would be shifted against each other; the loop sets every JComponent child to
        // left alignment.
        center.setLayout(new BoxLayout(center, BoxLayout.PAGE_AXIS));
        for (Component c : center.getComponents()) {
            if (c instanceof JComponent) {
                // Force left alignment.
                ((JComponent)c).setAlignmentX(Component.LEFT_ALIGNMENT);
            }
        }
        contentPane.add(center, BorderLayout.CENTER);
        // The dialog is passed in so the OK and Cancel handlers can dispose it.
        contentPane.add(createButtonsPanel(dlg), BorderLayout.SOUTH);
        return dlg;
    }


    /**
     * The two selectors each add label, text field and button, which fill a grid of 2 rows by 3
     * columns row by row, so the order of the add calls fixes the columns.
     */
    private Component createRingTonesPanel(Preferences pref) {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), XccLocale.getString("phonePref_ringTonePanel")));
        addExternalRingToneSelector(panel, pref);
        addInternalRingToneSelector(panel, pref);
        panel.setLayout(new SpringLayout());
        SpringUtilities.makeCompactGrid(panel, 2, 3, 2, 2, 6, 4);
        return panel;
    }


    private JComponent createOtherOptionsPanel(Preferences pref) {
        // Misc options panel.
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), XccLocale.getString("phonePref_otherOptions")));

        // The second-call warning tone and the call-to check start from preferences (defaults
        // false and true), while the three transfer and hung-up options start from Capabilities.
        boolean mute = pref.getBoolean("muteWarningToneSecondCall", false);
        muteWarningToneSecondCall = createCheckBox("phonePref_muteWarningToneSecondCall", mute);
        panel.add(muteWarningToneSecondCall);

        boolean show = Capabilities.isShowCallTransferConfirmDialog();
        showCallTransferConfirmDialog = createCheckBox("phonePref_showCallTransferConfirmDialog", show);
        panel.add(showCallTransferConfirmDialog);

        boolean delay = Capabilities.isDelayRemovalHungUpCallDialog();
        delayRemovalHungUpCallDialog = createCheckBox("phonePref_delayRemovalHungUpCallDialog", delay);
        panel.add(delayRemovalHungUpCallDialog);

        boolean transfer = Capabilities.isBlindTransferOptionInCallMenu();
        blindTransferOptionInCallMenu = createCheckBox("phonePref_blindTransferOptionInCallMenu", transfer);
        panel.add(blindTransferOptionInCallMenu);

        boolean checkCallTo = pref.getBoolean("checkCallToProtocol", true);
        // The product name is passed as a format argument for this label's text.
        checkCallToProtocol = createCheckBox("phonePref_checkCallToProtocol", checkCallTo, XccLocale.getString("productName"));
        panel.add(checkCallToProtocol);

        // Filler.
        panel.add(Box.createHorizontalGlue());
        return panel;
    }


    /**
     * The ringer check box starts from the Phone's current ringer state, not from the
     * "mutePhoneDeviceRinger" preference that applySettings writes.
     */
    private JPanel createRingDeviceSelector(Preferences pref) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), XccLocale.getString("phonePref_ringDevice")));

        boolean phoneDeviceMuted = !Phone.get().isPhoneDeviceRingerEnabled();
        mutePhoneDeviceRingerCheckBox = createCheckBox("phonePref_mutePhoneDeviceRinger", phoneDeviceMuted);
        panel.add(mutePhoneDeviceRingerCheckBox);

        boolean muteRing = pref.getBoolean("muteRingDevice", false);
        muteRingCheckBox = createCheckBox("phonePref_muteRingDevice", muteRing);
        // The listener only fires on user clicks, so the initial enabled state is set separately
        // below. ringDeviceList is assigned after this point, but the listener cannot run before
        // the panel is shown.
        muteRingCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disable the ring device list if the ring device is muted.
                ringDeviceList.setEnabled(!muteRingCheckBox.isSelected());
            }
        });
        panel.add(muteRingCheckBox);

        JPanel selector = new JPanel();
        selector.setAlignmentX(Component.LEFT_ALIGNMENT);
        selector.add(new JLabel(XccLocale.getString("phonePref_device") + ":"));
        ringDeviceList = new JComboBox(Phone.get().getOutputDevices());
        // The stored device name is matched against the Phone's output devices; an empty list or a
        // name the phone no longer reports will not select it.
        ringDeviceList.setSelectedItem(pref.get("ringToneDevice", null));
        if (muteRing) {
            ringDeviceList.setEnabled(false);
        }
        selector.add(ringDeviceList);
        selector.setLayout(new SpringLayout());
        SpringUtilities.makeCompactGrid(selector, 1, 2, 2, 2, 6, 4);
        panel.add(selector);
        return panel;
    }


    private JPanel createPhoneSelector(Preferences pref) {
        // Phone selector panel.
        JPanel phonePanel = new JPanel();
        phonePanel.setLayout(new BoxLayout(phonePanel, BoxLayout.PAGE_AXIS));
        phonePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), XccLocale.getString("phonePref_phoneDevicesPanel")));

        autoConfigureCheckBox = new JCheckBox(XccLocale.getString("phonePref_autoConfigurePhone"));
        // Automatic configuration counts as on only when both stored device names are empty or
        // absent; for example, input "" with output "Speakers" gives false, and both lists start
        // enabled.
        boolean autoConf = pref.get("audioInputDevice", "").length() == 0 && pref.get("audioOutputDevice", "").length() == 0;
        autoConfigureCheckBox.setSelected(autoConf);
        autoConfigureCheckBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        phonePanel.add(autoConfigureCheckBox);
        // Takes effect at once, not on OK, and Cancel does not undo it. Checking clears both
        // stored names, lets the Phone choose by passing null, then shows what it chose.
        // Unchecking stores the devices in use and sets them explicitly, so manual mode starts
        // from the current setup.
        autoConfigureCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean isAutoConf = autoConfigureCheckBox.isSelected();
                inputDeviceList.setEnabled(!isAutoConf);
                outputDeviceList.setEnabled(!isAutoConf);
                if (isAutoConf) {
                    // If automatic configuration is set, clear the preferences.
                    Preferences pref = ApplicationController.getUserPreferences();
                    pref.put("audioInputDevice", "");
                    pref.put("audioOutputDevice", "");
                    // And use the phone values.
                    Phone.get().setAudioDevices(null, null);
                    inputDeviceList.setSelectedItem(Phone.get().getActualInputDevice());
                    outputDeviceList.setSelectedItem(Phone.get().getActualOutputDevice());
                } else {
                    Preferences pref = ApplicationController.getUserPreferences();
                    pref.put("audioInputDevice", Phone.get().getActualInputDevice());
                    pref.put("audioOutputDevice", Phone.get().getActualOutputDevice());
                    Phone.get().setAudioDevices(Phone.get().getActualInputDevice(), Phone.get().getActualOutputDevice());
                }
            }
        });

        JPanel audioPanel = new JPanel();
        audioPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        phonePanel.add(audioPanel);
        audioPanel.add(new JLabel(XccLocale.getString("phonePref_inputDevice") + ":"));
        inputDeviceList = new JComboBox(Phone.get().getInputDevices());
        // Both lists show the devices the Phone reports as in use, not the stored preference
        // names.
        inputDeviceList.setSelectedItem(Phone.get().getActualInputDevice());
        if (autoConf) {
            inputDeviceList.setEnabled(false);
        }
        audioPanel.add(inputDeviceList);

        audioPanel.add(new JLabel(XccLocale.getString("phonePref_outputDevice") + ":"));
        outputDeviceList = new JComboBox(Phone.get().getOutputDevices());
        outputDeviceList.setSelectedItem(Phone.get().getActualOutputDevice());
        if (autoConf) {
            outputDeviceList.setEnabled(false);
        }
        audioPanel.add(outputDeviceList);
        // Distribute properly.
        audioPanel.setLayout(new SpringLayout());
        // The four components form two label and combo box rows.
        SpringUtilities.makeCompactGrid(audioPanel, 2, 2, 2, 2, 6, 4);
        return phonePanel;
    }


    private void addExternalRingToneSelector(JPanel parent, Preferences pref) {
        externalRingTone = new JTextField();
        externalRingTone.setText(pref.get("externalRingtone", ""));
        // The listener is added after setText, so loading the stored path does not mark the tone
        // as changed. Text set by the browse button does fire it. changedUpdate is ignored; only
        // inserts and removes count.
        externalRingTone.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                externalRingToneChanged = true;
            }


            public void removeUpdate(DocumentEvent e) {
                externalRingToneChanged = true;
            }


            public void changedUpdate(DocumentEvent e) {
            }
        });

        addRingToneSelector(parent, XccLocale.getString("phonePref_externalRingTone"), externalRingTone);
    }


    private void addInternalRingToneSelector(JPanel parent, Preferences pref) {
        internalRingTone = new JTextField();
        internalRingTone.setText(pref.get("internalRingtone", ""));
        internalRingTone.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                internalRingToneChanged = true;
            }


            public void removeUpdate(DocumentEvent e) {
                internalRingToneChanged = true;
            }


            public void changedUpdate(DocumentEvent e) {
            }
        });
        addRingToneSelector(parent, XccLocale.getString("phonePref_internalRingTone"), internalRingTone);
    }


    /**
     * Adds exactly three components, one grid row for createRingTonesPanel. The browse button
     * writes its selection back into the same text field.
     */
    private void addRingToneSelector(JPanel parent, String label, final JTextField text) {
        // Label.
        parent.add(new JLabel(label));
        // Text field.
        parent.add(text);
        // Browse button.
        JButton ringToneChooser = new JButton(XccLocale.getString("phonePref_browse"));
        ringToneChooser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chooseRingToneFile(text);
            }
        });

        parent.add(ringToneChooser);
    }


    /**
     * OK applies and then disposes; Cancel disposes without applying, though a toggle of
     * auto-configure has already been applied.
     */
    private JPanel createButtonsPanel(final JDialog dlg) {
        // Create a button.
        JButton cancel = new JButton(XccLocale.getString("phonePref_cancelButton"));
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dlg.dispose();
            }
        });
        // Create a button.
        JButton ok = new JButton(XccLocale.getString("phonePref_okButton"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                applySettings();
                dlg.dispose();
            }
        });
        // Add them.
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttons.add(ok);
        buttons.add(cancel);
        return buttons;
    }


    /**
     * The start directory is the text itself when it names a directory, else its parent. For
     * example, "/sounds/ring.wav" opens at "/sounds". A bare name such as "ring.wav" has no
     * parent, so dir stays null, as it does for empty text.
     */
    private static void chooseRingToneFile(JTextField textField) {
        // Get the parent directory of the text so the FileChooser
        // opens at this directory if possible.
        String dir = null;
        String txt = textField.getText();
        if (txt.length() > 0) {
            File file = new File(txt);
            if (file.isDirectory()) {
                dir = file.getAbsolutePath();
            } else {
                // Take the parent, if possible.
                file = file.getParentFile();
                if (file != null) {
                    dir = file.getAbsolutePath();
                }
            }
        }
        // Execute the dialog.
        File selection = FileChooser.fileDialog(null, null, 0, dir);
        // A null result keeps the current text, and so does not mark the tone as changed.
        if (selection != null)
            textField.setText(selection.getPath());
    }


    /**
     * Everything runs in one try, so an exception from any step skips the steps after it. Values
     * written before it stay in the preferences and the Phone, and the exception goes to
     * ErrorHandler.
     */
    private void applySettings() {
        Preferences pref = ApplicationController.getUserPreferences();
        try {
            // Ring tone.
            if (externalRingToneChanged){
                File file = fileInTextField(externalRingTone);
                Phone.get().setExternalRingTone(file);

                // fileInTextField yields null for empty text or anything that is not an existing
                // regular file, so typing a directory stores "". Stored paths are absolute, so
                // relative text is resolved against the working directory.
                String path = (file == null)?"":file.getAbsolutePath();
                pref.put("externalRingtone", path);
            }
            if (internalRingToneChanged) {
                File file = fileInTextField(internalRingTone);
                Phone.get().setInternalRingTone(file);

                String path = (file == null)?"":file.getAbsolutePath();
                pref.put("internalRingtone", path);
            }
            // Audio devices.
            boolean autoConf = autoConfigureCheckBox.isSelected();
            String outputDevice = "";
            if (!autoConf && (outputDeviceList.getSelectedItem() != null)) {
                outputDevice = outputDeviceList.getSelectedItem().toString();
            }
            // A null selection in manual mode also stores "", which the next build reads as half
            // of the automatic-configuration test.
            pref.put("audioOutputDevice", outputDevice);
            String inputDevice = "";
            if (!autoConf && (inputDeviceList.getSelectedItem() != null)) {
                inputDevice = inputDeviceList.getSelectedItem().toString();
            }
            pref.put("audioInputDevice", inputDevice);
            Phone.get().setAudioDevices(inputDevice, outputDevice);
            // Phone device ringer.
            boolean mutePhoneDeviceRinger = mutePhoneDeviceRingerCheckBox.isSelected();
            // Stored as "muted" but passed to the Phone as "enabled", hence the negation.
            pref.putBoolean("mutePhoneDeviceRinger", mutePhoneDeviceRinger);
            Phone.get().setPhoneDeviceRingerEnabled(!mutePhoneDeviceRinger);
            // Ring device.
            boolean muteRing = muteRingCheckBox.isSelected();
            pref.putBoolean("muteRingDevice", muteRing);
            Phone.get().setMuteRingTone(muteRing);
            // With nothing selected, the stored ring device and the Phone's setting stay as they
            // were.
            if (ringDeviceList.getSelectedItem() != null) {
                String ringDevice = ringDeviceList.getSelectedItem().toString();
                pref.put("ringToneDevice", ringDevice);
                Phone.get().setRingToneDevice(ringDevice);
            }
            // Misc.
            boolean muteWarn = muteWarningToneSecondCall.isSelected();
            pref.putBoolean("muteWarningToneSecondCall", muteWarn);
            Phone.get().setMuteWarnToneSecondIncomingCall(muteWarn);
            // Call-to protocol check setting.
            boolean checkCallTo = checkCallToProtocol.isSelected();
            // Only stored in preferences; nothing is passed to the Phone for this option.
            pref.putBoolean("checkCallToProtocol", checkCallTo);
            // Capability settings.
            Capabilities.setShowCallTransferConfirmDialog(showCallTransferConfirmDialog.isSelected());
            Capabilities.setDelayRemovalHungUpCallDialog(delayRemovalHungUpCallDialog.isSelected());
            Capabilities.setBlindTransferOptionInCallMenu(blindTransferOptionInCallMenu.isSelected());
        } catch (Exception ex) {
            ErrorHandler.handleError(ex);
        }
    }


    /**
     * Returns a File only for non-empty text naming an existing regular file; a missing path or a
     * directory gives null.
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
     * The varargs are passed to XccLocale.getString as arguments for the label text. Left
     * alignment keeps the check box flush inside the page-axis BoxLayout panels.
     */
    private static JCheckBox createCheckBox(String label, boolean isSelected, String ...arguments) {
        String text = XccLocale.getString(label, arguments);
        JCheckBox checkBox = new JCheckBox(text, isSelected);
        checkBox.setSelected(isSelected);
        checkBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        return checkBox;
    }
}
