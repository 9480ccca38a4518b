/*
 * Shows a modal dialog in which the current user, shown read-only, enters the old password and the
 * new one twice, then asks the application's connection to change it. The dialog is built on the
 * first getDialog call and cached, and buildDialog creates every field that the other methods use.
 * A shared document listener enables OK only while all three password fields hold non-blank text.
 * On OK, changePassword validates the input, shows any problem as a warning box, and the dialog
 * closes only on success.
 */
package nl.ixrivik.xcc.ui.laf.dialogs;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Main;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.AccountDisabledException;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.InvalidPasswordException;
import nl.ixrivik.xcc.ui.csi.LoginException;
import nl.ixrivik.xcc.ui.csi.WrongPasswordException;
import nl.ixrivik.xcc.ui.util.SpringUtilities;

public class ChangePasswordDialog {

  private JTextField name;

  private JPasswordField oldPassword;

  private JPasswordField newPassword1;

  private JPasswordField newPassword2;

  private JButton cancelButton;

  private JButton okButton;

  private JCheckBox showTextCheckBox;

  private JDialog dialog;

  private DocumentListener documentListener;

  private JPanel center;

  private char echoChar;

  /**
   * The parent is used only on the first call; later calls return the cached dialog.
   */
  public Window getDialog(Frame parent) {
    if (dialog == null) {
      dialog = buildDialog(parent);
      dialog.setResizable(false);
      dialog.pack();
      dialog.setLocationRelativeTo(parent);
    }
    return dialog;
  }

  /**
   * getDialog must run first, since the button and fields are null until buildDialog creates them.
   * When OK is disabled, focus goes to the first password field that is still blank.
   */
  public void requestFocus() {
    if (okButton.isEnabled()) {
      okButton.requestFocus();
    } else if (getText(oldPassword) == null) {
      oldPassword.requestFocus();
    } else if (getText(newPassword1) == null) {
      newPassword1.requestFocus();
    } else if (getText(newPassword2) == null) {
      newPassword2.requestFocus();
    }
  }

  /**
   * Returns true only when the connection call completes without one of the caught exceptions.
   * Each failed check shows its own message and stops at the first problem.
   */
  private boolean changePassword() {
    String oldPasswd = getText(oldPassword);
    if (oldPasswd == null) {
      showError("passwordDialog_oldPasswordEmpty");
      return false;
    }

    String newPasswd = getText(newPassword1);
    if (newPasswd == null) {
      showError("passwordDialog_newPassword1Empty");
      return false;
    }

    String newPasswd2 = getText(newPassword2);
    if (newPasswd2 == null) {
      showError("passwordDialog_newPassword2Empty");
      return false;
    }

    // Both values are trimmed by getText, so "abc " and "abc" count as equal, and the trimmed
    // value is what gets sent.
    if (!newPasswd2.equals(newPasswd)) {
      showError("passwordDialog_newPasswordsNotEqual");
      return false;
    }

    boolean changed = false;

    // Each known failure maps to its own message key. Any other CsiException has its message
    // passed to the same lookup as a key.
    try {
      ApplicationController ctrl = ApplicationController.instance();
      ctrl.getConnection().changePassword(oldPasswd, newPasswd);
      changed = true;
    } catch (AccountDisabledException e) {
      showError("accountDisabledException");
    } catch (WrongPasswordException e) {
      showError("wrongPasswordException");
    } catch (InvalidPasswordException e) {
      showError("invalidPasswordException");
    } catch (LoginException e) {
      showError("loginException", e.getMessage());
    } catch (CsiException e) {
      showError(e.getMessage());
    }
    return changed;
  }

  private void setTextVisible(boolean visible) {
    // An echo char of 0 makes a JPasswordField show the typed text; the saved echoChar hides it
    // again.
    char c = visible ? 0 : echoChar;
    oldPassword.setEchoChar(c);
    newPassword1.setEchoChar(c);
    newPassword2.setEchoChar(c);
  }

  private JDialog buildDialog(Frame parent) {
    String title = XccLocale.getString("passwordDialog_title");
    final JDialog dlg = new JDialog(parent, title, true);

    Container contentPane = dlg.getContentPane();
    contentPane.setLayout(new BorderLayout());

    center = new JPanel();
    center.setLayout(new SpringLayout());
    center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    // The listener and check box must exist before addFields, which attaches the listener to each
    // password field and places the check box in the grid.
    documentListener = new DocumentHandler();

    showTextCheckBox = new JCheckBox("");
    showTextCheckBox.addItemListener(new ShowTextHandler());

    addFields();

    // This is read after the fields exist, keeping the default mask so that setTextVisible can
    // restore it.
    echoChar = oldPassword.getEchoChar();

    contentPane.add(center, BorderLayout.CENTER);
    contentPane.add(createButtonsPanel(), BorderLayout.SOUTH);

    return dlg;
  }

  private void addFields() {
    name = new JTextField(16);
    name.setText(Main.getUserName());
    name.setEditable(false);

    oldPassword = createPasswordField();
    newPassword1 = createPasswordField();
    newPassword2 = createPasswordField();

    addLabeledComponent(center, name, "passwordDialog_name");
    addLabeledComponent(center, oldPassword, "passwordDialog_oldPassword");
    addLabeledComponent(center, newPassword1, "passwordDialog_newPassword1");
    addLabeledComponent(center, newPassword2, "passwordDialog_newPassword2");
    addLabeledComponent(center, showTextCheckBox, "passwordDialog_showText");

    // Five rows by two columns matches the five label and field pairs added above; adding a row
    // means changing the count.
    SpringUtilities.makeCompactGrid(center, // parent
        5, 2, // rows, cols
        0, 0, // initX, initY
        5, 5 // xPad, yPad
    );
  }

  private JPasswordField createPasswordField() {
    JPasswordField pass = new JPasswordField(16);
    pass.getDocument().addDocumentListener(documentListener);
    return pass;
  }

  private static void addLabeledComponent(JPanel container,
      JComponent cmp,
      String label) {
    JLabel jlabel = new JLabel(XccLocale.getString(label) + ":");
    container.add(jlabel);
    container.add(cmp);
  }

  private JPanel createButtonsPanel() {
    cancelButton = new JButton(XccLocale.getString("passwordDialog_cancelButton"));
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dialog.dispose();
      }
    });

    okButton = new JButton(XccLocale.getString("passwordDialog_okButton"));
    // The button starts disabled and is enabled only through updateOkButton.
    okButton.setEnabled(false);
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // On failure the dialog stays open so the user can correct the input.
        if (changePassword()) {
          dialog.dispose();
        }
      }
    });

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    buttons.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 10));
    buttons.add(okButton);
    buttons.add(cancelButton);

    return buttons;
  }

  private static String getText(JTextField field) {
    String s = field.getText().trim();
    // Text that is empty or only whitespace becomes null, for example "  " gives null.
    return s.length() == 0 ? null : s;
  }

  /**
   * Any args fill in the localized message, such as the login error text.
   */
  private void showError(String msg, String... args) {
    String title = XccLocale.getString("passwordDialog_warningMessageTitle");
    String s = XccLocale.getString(msg, args);
    JOptionPane.showMessageDialog(dialog,
        s,
        title,
        JOptionPane.WARNING_MESSAGE);
  }

  private void updateOkButton() {
    // The read-only name field is not checked; only the three password fields decide.
    boolean enabled = getText(oldPassword) != null
        && getText(newPassword1) != null
        && getText(newPassword2) != null;
    okButton.setEnabled(enabled);
  }

  private class DocumentHandler implements DocumentListener {

    public void changedUpdate(DocumentEvent e) {
      updateOkButton();
    }

    public void insertUpdate(DocumentEvent e) {
      updateOkButton();
    }

    public void removeUpdate(DocumentEvent e) {
      updateOkButton();
    }
  }

  private class ShowTextHandler implements ItemListener {

    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED
          || e.getStateChange() == ItemEvent.DESELECTED) {
        setTextVisible(showTextCheckBox.isSelected());
      }
    }
  }
}
