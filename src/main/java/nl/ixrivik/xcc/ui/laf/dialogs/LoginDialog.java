package nl.ixrivik.xcc.ui.laf.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import nl.ixrivik.xcc.openid.model.LoginResponse;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.laf.FieldTipDecorator;

/**
 * The login window: user, password, host and database fields, a remember-password checkbox, a
 * login button, a Microsoft sign-in button and an optional selector of the frame configuration.
 * Subclasses lay these out in build(); the version selector, when one is asked for, is created
 * before build() and placed below the layout unless build() placed it.
 */
public abstract class LoginDialog {
	protected FieldTipDecorator usernameField;
	protected JPasswordField passwordField;
	protected FieldTipDecorator hostField;
	protected FieldTipDecorator databaseField;
	protected JCheckBox savePassword;
	protected JButton loginButton;
	protected JButton loginOpenIdButton;

	protected JLabel hostLabel;
	protected JLabel databaseLabel;
	protected JComponent hostComponent;
	protected JComponent databaseComponent;

	protected JComponent versionSelector;
	protected ApplicationController.FrameConfiguration version;

	protected boolean showDatabase;
	protected boolean showHostname;
	protected boolean showRememberPassword;

	private JFrame frame;

	/**
	 * @param version the configuration that the selector starts with, or null for no selector.
	 */
	public LoginDialog(String title, Image icon, boolean showDatabase, boolean showHostname,
			boolean showRememberPassword, ApplicationController.FrameConfiguration version) {
		this.showDatabase = showDatabase;
		this.showHostname = showHostname;
		this.showRememberPassword = showRememberPassword;
		this.version = version;

		usernameField = new FieldTipDecorator(new JTextField(16), "");
		passwordField = new JPasswordField(16);
		hostField = new FieldTipDecorator(new JTextField(16), "");
		databaseField = new FieldTipDecorator(new JTextField(16), XccLocale.getString("loginDialog_databaseTip"));
		savePassword = new JCheckBox(XccLocale.getString("loginDialog_rememberPassword"));

		loginButton = new JButton(XccLocale.getString("loginDialog_loginButton"));
		loginButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				loginInvoked();
			}
		});
		loginOpenIdButton = new JButton(XccLocale.getString("loginDialog_microsoft"));
		loginOpenIdButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				loginOpenId();
			}
		});

		if (version != null)
			versionSelector = createVersionSelector();

		frame = new JFrame(title);
		if (icon != null)
			frame.setIconImage(icon);
		JComponent content = build();
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(content, BorderLayout.CENTER);
		if (versionSelector != null && versionSelector.getParent() == null) {
			JPanel south = new JPanel(new FlowLayout(FlowLayout.TRAILING));
			south.setBackground(content.getBackground());
			south.add(versionSelector);
			panel.add(south, BorderLayout.SOUTH);
		}
		frame.setContentPane(panel);
		frame.getRootPane().setDefaultButton(loginButton);
		frame.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
		frame.getRootPane().getActionMap().put("cancel", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				cancelInvoked();
			}
		});
	}

	/** Lays the fields and buttons out. */
	protected abstract JComponent build();

	/** Called only when a configuration is given to the constructor. */
	protected abstract JComponent createVersionSelector();

	/** The Microsoft sign-in button. */
	protected abstract void loginOpenId();

	/** A Microsoft sign-in succeeded; the owner of the dialog logs in with the response. */
	protected void loginOpenIdInvoked(LoginResponse loginResponse) {
	}

	/** The user chose another frame configuration; see getFrameConfiguration(). */
	protected void configurationSet() {
	}

	/** Escape. */
	public void cancelInvoked() {
	}

	/** The login button, or Enter. */
	public void loginInvoked() {
	}

	public JFrame getFrame() {
		return frame;
	}

	public ApplicationController.FrameConfiguration getFrameConfiguration() {
		return version;
	}

	public void setUsername(String username) {
		usernameField.setText(username == null ? "" : username);
	}

	public String getUsername() {
		return usernameField.getText();
	}

	public void setPassword(String password) {
		passwordField.setText(password);
	}

	/** A new copy at each call, which the caller may clear. */
	public char[] getPassword() {
		return passwordField.getPassword();
	}

	public void setHostname(String hostname) {
		hostField.setText(hostname == null ? "" : hostname);
	}

	public String getHostname() {
		return hostField.getText();
	}

	public void setDatabase(String database) {
		databaseField.setText(database == null ? "" : database);
	}

	public String getDatabase() {
		return databaseField.getText();
	}

	public void setSavePassword(boolean save) {
		savePassword.setSelected(save);
	}

	public boolean savePassword() {
		return savePassword.isSelected();
	}

	public void setHostnameFieldVisible(boolean visible) {
		hostField.getComponent().setVisible(visible);
		if (hostLabel != null)
			hostLabel.setVisible(visible);
		if (hostComponent != null)
			hostComponent.setVisible(visible);
	}

	public void setDatabaseFieldVisible(boolean visible) {
		databaseField.getComponent().setVisible(visible);
		if (databaseLabel != null)
			databaseLabel.setVisible(visible);
		if (databaseComponent != null)
			databaseComponent.setVisible(visible);
	}

	/** Puts the focus in the user field when it is empty, else in the password field, once the window opens. */
	public void setFocus() {
		final JComponent field = getUsername().isEmpty() ? usernameField.getComponent() : passwordField;
		if (frame.isVisible()) {
			field.requestFocusInWindow();
			return;
		}
		frame.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				field.requestFocusInWindow();
				frame.removeWindowListener(this);
			}
		});
	}
}
