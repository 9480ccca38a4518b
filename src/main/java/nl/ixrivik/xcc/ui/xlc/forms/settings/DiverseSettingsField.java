/*
 * Builds a vertical panel of checkboxes for assorted call settings, and each checkbox saves its
 * own setting the moment it is toggled. Some settings are read and written through Capabilities
 * getters and setters, while others live in user Preferences keys. getComponent creates the panel
 * once. buildComponent then sets up the layout, and createDiversePanel adds the rows in a fixed
 * order, starting with the mute row and its hover help icon. Unchecking the call-to box first
 * opens a warning dialog, and cancelling it ticks the box again. The hang-up twin row is added
 * only when Capabilities.twinThroughSoftPhone() is true.
 */
package nl.ixrivik.xcc.ui.xlc.forms.settings;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.prefs.Preferences;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.laf.dialogs.OptionsDialog;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;
import nl.ixrivik.xcc.ui.xlc.component.InformationMessagePanel;

public class DiverseSettingsField
    extends BasicFormField {

    /**
     * Root panel. It is filled top to bottom (PAGE_AXIS) by createDiversePanel and
     * addMuteWarningToneSecondCall, so it must be assigned before they run.
     */
    private JPanel panel;
    private JCheckBox muteWarningToneSecondCall;
    private JCheckBox showCallTransferConfirmDialog;
    private JCheckBox delayRemovalHungUpCallDialog;
    private JCheckBox blindTransferOptionInCallMenu;
    private JCheckBox checkCallToProtocol;
    private JCheckBox checkCallToBox;
    /**
     * Stays null unless Capabilities.twinThroughSoftPhone() was true when the panel was built.
     */
    private JCheckBox hangupTwin;

    public DiverseSettingsField(Form form, UIField uiField) {
        super(form, uiField);
    }

    /**
     * Always empty, because every checkbox stores its setting as soon as it is clicked, so the
     * form has no value to collect.
     */
    @Override
    public String getValue() {
        return "";
    }

    /**
     * Ignored for the same reason; the checkboxes start from Capabilities and user preferences
     * instead.
     */
    @Override
    public void setValue(String value) {
    }

    @Override
    public JComponent getComponent() {
        // Built only on the first call; later calls return the same panel, so the checkboxes and
        // their listeners are created once.
        if (panel == null) {
            panel = new JPanel();
            buildComponent();
        }
        return panel;
    }

    private void buildComponent() {
        Preferences pref = ApplicationController.getUserPreferences();

        // Replaces the panel assigned in getComponent with the factory-made panel before any row
        // is added, so this is the panel that getComponent returns.
        panel = BasicComponentFactory.createPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setAlignmentX(Component.LEFT_ALIGNMENT);

        createDiversePanel(pref);
    }

    private void createDiversePanel(final Preferences pref) {
        // mute warning tone on second incoming call
        addMuteWarningToneSecondCall(pref);

        // Each Capabilities-backed box is preset from its getter and writes back through the
        // matching setter on every click, with no confirmation.
        showCallTransferConfirmDialog = BasicComponentFactory
                .createCheckBox(XccLocale.getString("phonePref_showCallTransferConfirmDialog"));
        showCallTransferConfirmDialog.setSelected(Capabilities.isShowCallTransferConfirmDialog());
        showCallTransferConfirmDialog.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                Capabilities.setShowCallTransferConfirmDialog(showCallTransferConfirmDialog.isSelected());
            }
        });
        panel.add(showCallTransferConfirmDialog);

        checkCallToBox = BasicComponentFactory.createCheckBox(XccLocale.getString("phonePref_showCallToDialog"));
        checkCallToBox.setSelected(Capabilities.isShowCallToDialog());
        checkCallToBox.addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent arg0) {
              // Only unchecking asks for confirmation; checking saves straight away in the else
              // branch.
              if (!checkCallToBox.isSelected()) {
                 String OK_OPTION = "okOption";
                 String CANCEL_OPTION = "cancelOption";
                 // The option objects are these local strings themselves. optionSelected tells
                 // them apart by reference, so the same instances must be passed here and compared
                 // there.
                 Object[] options = { OK_OPTION, CANCEL_OPTION };

                 JTextArea question = new JTextArea(XccLocale.getString("phonePref_showCallToWarning"));
                 question.setEditable(false);

                 OptionsDialog dialog = new OptionsDialog(ApplicationController.instance().getApplicationFrame().getFrame(),
                    XccLocale.getString("warningMessageTitle"), false, question,
                    IconFactory.getIcon("warning", IconIdFormat.IconSize.medium, IconIdFormat.IconType.normal),
                    options) {
                    @Override
                    protected void optionSelected(Object selected_option) {
                       // OK stores the unchecked state (false) and closes the dialog.
                       if (selected_option == OK_OPTION) {
                          Capabilities.setShowCallToDialog(checkCallToBox.isSelected());
                          super.dispose();
                       } else {
                          // setSelected fires no ActionEvent, so ticking the box again here does
                          // not re-enter this listener, and the stored value stays true.
                          checkCallToBox.setSelected(true); // cancel? then set back to true
                          super.dispose();
                       }
                    }
                 };
                 // Set before setVisible so the dialog opens document-modal and blocks input to
                 // the settings window until an option is chosen.
                 dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
                 dialog.setVisible(true);
              } else {
                 Capabilities.setShowCallToDialog(checkCallToBox.isSelected());
              }
           }
        });
        panel.add(checkCallToBox);

        delayRemovalHungUpCallDialog = BasicComponentFactory
                .createCheckBox(XccLocale.getString("phonePref_delayRemovalHungUpCallDialog"));
        delayRemovalHungUpCallDialog.setSelected(Capabilities.isDelayRemovalHungUpCallDialog());
        delayRemovalHungUpCallDialog.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                Capabilities.setDelayRemovalHungUpCallDialog(delayRemovalHungUpCallDialog.isSelected());
            }
        });
        panel.add(delayRemovalHungUpCallDialog);

        blindTransferOptionInCallMenu = BasicComponentFactory.createCheckBox(XccLocale.getString("phonePref_blindTransferOptionInCallMenu"));
        blindTransferOptionInCallMenu.setSelected(Capabilities.isBlindTransferOptionInCallMenu());
        blindTransferOptionInCallMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                Capabilities.setBlindTransferOptionInCallMenu(blindTransferOptionInCallMenu.isSelected());
            }
        });
        panel.add(blindTransferOptionInCallMenu);

        // Stored in user preferences rather than Capabilities, and an absent key counts as
        // checked.
        boolean checkCallTo = pref.getBoolean("checkCallToProtocol", true);
        // The label text takes the product name as its argument.
        checkCallToProtocol = BasicComponentFactory.createCheckBox(XccLocale.getString("phonePref_checkCallToProtocol", XccLocale.getString("productName")));
        checkCallToProtocol.setSelected(checkCallTo);
        checkCallToProtocol.addActionListener(new ActionListener() {
             @Override
             public void actionPerformed(ActionEvent arg0) {
                boolean isSelected = checkCallToProtocol.isSelected();
                pref.putBoolean("checkCallToProtocol", isSelected);
             }
        });
        panel.add(checkCallToProtocol);

        // check for feature for showing a checkbox and disable twin hanging on hangup
        if (Capabilities.twinThroughSoftPhone()) {
            hangupTwin = BasicComponentFactory.createCheckBox(XccLocale.getString("phonePref_checkHangupTwin"));
            hangupTwin.setSelected(Capabilities.isHangupTwin());
            hangupTwin.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent arg0) {
                    Capabilities.setHangUpTwin(hangupTwin.isSelected());
                }
            });
            panel.add(hangupTwin);
        }
    }

    // the warning tone for second incoming call
    private void addMuteWarningToneSecondCall(final Preferences pref) {
        // The mute row places the checkbox and its info icon side by side (LINE_AXIS) inside the
        // vertical main panel.
        JPanel mutePanel = new JPanel();
        mutePanel.setLayout(new BoxLayout(mutePanel, BoxLayout.LINE_AXIS));
        mutePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Defaults to not muted when the preference has never been saved.
        boolean mute = pref.getBoolean("muteWarningToneSecondCall", false);
        muteWarningToneSecondCall = BasicComponentFactory.createCheckBox(XccLocale.getString("phonePref_muteWarningToneSecondCall"));
        muteWarningToneSecondCall.setSelected(mute);
        muteWarningToneSecondCall.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                boolean isSelected = muteWarningToneSecondCall.isSelected();
                pref.putBoolean("muteWarningToneSecondCall", isSelected);
                // The running phone is updated as well as the stored preference, so the change
                // takes effect immediately.
                Phone.get().setMuteWarnToneSecondIncomingCall(isSelected);
            }
        });
        mutePanel.add(muteWarningToneSecondCall);
        mutePanel.add(createHelpButton("information_muteWarningToneSecondCall"));

        panel.add(mutePanel);
    }

    /**
     * The value is a locale key that is resolved only when the popup opens. The icon sits
     * right-aligned (TRAILING) in its own panel, and that local variable shadows the panel field
     * inside this method.
     */
    private Component createHelpButton(final String value) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));

        final JLabel icon = new JLabel(IconFactory.getIcon("information"));
        icon.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Hovering and clicking both open the same popup.
        icon.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                popupInfo(e, value);
            }
            @Override
            public void mouseClicked(MouseEvent e) {
                popupInfo(e, value);
            }
        });
        panel.add(icon);

        return panel;
    }

    private void popupInfo(MouseEvent e, String value) {
        String text = XccLocale.getString(value);
        InformationMessagePanel panel = new InformationMessagePanel(text);
        // Gives the popup a minimum frame of 100 by 100, even for short texts.
        panel.setMinFrameHeight(100);
        panel.setMinFrameWidth(100);
        // The popup is anchored at the mouse position inside the icon that raised the event.
        PreviewManager.get().showPreview(null, e.getComponent(), panel.getComponent(), e.getPoint(), null);
    }
}
