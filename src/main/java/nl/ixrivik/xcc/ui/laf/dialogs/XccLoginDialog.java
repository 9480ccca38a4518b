/*
 * Builds the classic-styled login dialog on top of the shared LoginDialog base, arranging the
 * base's fields and buttons in one vertical stack: a label/field grid, the login button, an
 * optional OpenID sign-in button, and the logo. The OpenID path runs entirely in loginOpenId. It
 * gets an authorization code through an embedded browser, exchanges it for an access token, and
 * logs in to the community service. It then rejects servers that report a version below 1.9 and
 * hands the result to loginOpenIdInvoked. Failures reach the user through showErrorMessage, and a
 * checkbox listener switches the inherited version between XCC and XLC before calling
 * configurationSet.
 */
package nl.ixrivik.xcc.ui.laf.dialogs;

import com.microsoft.alm.oauth2.useragent.AuthorizationException;
import com.microsoft.alm.oauth2.useragent.AuthorizationResponse;
import com.microsoft.alm.oauth2.useragent.UserAgent;
import com.microsoft.alm.oauth2.useragent.UserAgentImpl;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.openid.CommunityHttpService;
import nl.ixrivik.xcc.openid.ICommunityHttpService;
import nl.ixrivik.xcc.openid.IMicrosoftHttpService;
import nl.ixrivik.xcc.openid.MicrosoftHttpService;
import nl.ixrivik.xcc.openid.model.AccessTokenResponse;
import nl.ixrivik.xcc.openid.model.LoginResponse;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.InvalidOpenIdUserException;
import nl.ixrivik.xcc.ui.csi.LoginException;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.OSDependent;

public class XccLoginDialog extends LoginDialog {
	/**
	 * A true showVersionSelector starts the dialog in the XCC configuration; false passes null as
	 * the configuration instead.
	 */
	public XccLoginDialog(String title, Image icon, boolean showDatabase, boolean showHostname, boolean showRememberPassword,
			boolean showVersionSelector) {
		super(title, icon, showDatabase, showHostname, showRememberPassword,
				showVersionSelector ? ApplicationController.FrameConfiguration.XCC : null);
	}

	/**
	 * Stacks the sections top to bottom inside a 20-pixel empty border; the separator and OpenID
	 * button are added only when OSDependent.isClickOnceAndNotMac() returns true, preceded by a
	 * 35-pixel gap.
	 */
	protected JComponent build() {
		JPanel panel = new JPanel();

		panel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		
		panel.add(createFieldsPanel());
		panel.add(Box.createRigidArea(new Dimension(0, 5)));
		panel.add(createLoginButton());
		
		if (OSDependent.isClickOnceAndNotMac()) {
			panel.add(Box.createRigidArea(new Dimension(0, 35)));
			JSeparator separator = new JSeparator();
			panel.add(separator);
			panel.add(createOpenIdLoginButton());
		}

		panel.add(Box.createRigidArea(new Dimension(0, 20)));
		panel.add(Box.createRigidArea(new Dimension(0, 20)));
		panel.add(createLogo());
		
		return panel;
	}


	/**
	 * Ticking the checkbox selects XLC and clearing it selects XCC, both through
	 * VersionSelectorListener.
	 */
	protected JComponent createVersionSelector()
	{
		JCheckBox cb = new JCheckBox(XccLocale.getProductNameString("loginDialog_xlcLogin"));
		cb.addItemListener(new VersionSelectorListener());
		return cb;
	}

	protected void loginOpenId() {
		try {
			// The base of the authorize URL can be overridden with the xcc.openid.microsoftURL
			// system property; the space-separated scope list is form-encoded, so its spaces
			// become '+'.
			URI authorizationEndpoint = new URI(System.getProperty("xcc.openid.microsoftURL", "https://login.microsoftonline.com/organizations/oauth2/v2.0") + "/authorize" +
					"?client_id=YOUR_CLIENT_ID&response_type=code&scope=" +
					URLEncoder.encode("api://portal.example/connector/Openid.Login openid profile offline_access User.Read.All", StandardCharsets.UTF_8.name()));
			URI redirectUri = new URI("https://portal.example/provisioning-service/api/v1/azure-redirection");
			UserAgent userAgent = new UserAgentImpl();
			AuthorizationResponse authorizationResponse = userAgent.requestAuthorizationCode(authorizationEndpoint, redirectUri);
			String code = authorizationResponse.getCode();

			IMicrosoftHttpService microsoftHttpService = new MicrosoftHttpService();
			// Trades the authorization code for tokens, requesting the same scope string as the
			// authorize step above.
			AccessTokenResponse response = microsoftHttpService.retrieveAccessTokenAuthCodeGrant("YOUR_CLIENT_ID", code, "api://portal.example/connector/Openid.Login openid profile offline_access User.Read.All");

			ICommunityHttpService communityHttpService = new CommunityHttpService();
			// The community login receives the whole token response plus the fixed client name
			// "xcc", and its reported version gates the rest of the flow.
			LoginResponse loginResponse = communityHttpService.openIdLogin(response, "xcc");

			// A null version skips the check. Only the first two dot-separated parts count, and a
			// missing minor defaults to 1. For example, "1.8.2" is read as 1.8 and rejected, and
			// "1.10" passes. A bare "2" passes, while a bare "1" is read as 1.1 and rejected. A
			// non-numeric part throws NumberFormatException, which none of the catches below
			// handle.
			String version = loginResponse.getVersion();
			if (version != null) {
				String[] splitted = version.split("\\.");
				int major = Integer.parseInt(splitted[0]);
				int minor = 1;

				if (splitted.length > 1) {
					minor = Integer.parseInt(splitted[1]);
				}

				// servers older than 1.9 do not support OpenID login
				if (major == 1 && minor < 9) {
					throw new LoginException("Open id login available from Orbis 7 update 4");
				}
			}

			// Reached only when every step above succeeded without throwing.
			loginOpenIdInvoked(loginResponse);
		} catch (IOException e) {
			e.printStackTrace();
			showErrorMessage(XccLocale.getProductNameString("loginDialog_errorDialogTitle"), XccLocale.getString("loginException", e.getMessage()));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (AuthorizationException e) {
			e.printStackTrace();
			// Closing the sign-in window ends the flow as "cancelled", which is no error.
			if (!"cancelled".equals(e.getCode())) {
				showErrorMessage(XccLocale.getProductNameString("loginDialog_errorDialogTitle"), XccLocale.getString("loginException", e.getMessage()));
			}
		} catch (InvalidOpenIdUserException e) {
			showErrorMessage(XccLocale.getProductNameString("loginDialog_errorDialogTitle"), XccLocale.getString("invalidOpenIdUserException", e.getMessage()));
		} catch (LoginException e) {
			showErrorMessage(XccLocale.getProductNameString("loginDialog_errorDialogTitle"), XccLocale.getString("loginException", e.getMessage()));
		}
	}

	/**
	 * Anchors the message on the login frame only while that frame is showing; otherwise the null
	 * parent makes JOptionPane place it independently of the frame.
	 */
	private void showErrorMessage(String title, String message) {
		Component parent = null;

		if (getFrame().isVisible()) {
			parent = getFrame();
		}

		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}

	private static JComponent createLogo() {
		JPanel panel = new JPanel();
		
		panel.setOpaque(false);
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.add(new JLabel(IconFactory.getIcon("companyLogo")));
		panel.add(Box.createHorizontalGlue());
		
		return panel;
	}

	/**
	 * Two-column GridBag grid with labels in column 0 anchored west and inputs in column 1; each
	 * row advances gridy. The host and database rows are always added and then hidden through the
	 * base class when their flags are false. The remember-password and version rows span both
	 * columns, and gridwidth is never reset afterwards.
	 */
	private JPanel createFieldsPanel() {
		JPanel grid = new JPanel(new GridBagLayout());
		
		grid.setOpaque(false);
	
		GridBagConstraints c = new GridBagConstraints();
		
		c.insets = new Insets(4, 4, 4, 4);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		grid.add(new JLabel(XccLocale.getString("loginDialog_username")), c);
		c.gridx = 1;
		grid.add(usernameField.getComponent(), c);
		
		c.gridx = 0;
		c.gridy++;
		grid.add(new JLabel( XccLocale.getString("loginDialog_password")), c);
		c.gridx = 1;
		grid.add(passwordField, c);
		
		c.gridx = 0;
		c.gridy++;
		hostLabel = new JLabel(XccLocale.getString("loginDialog_host"));
		grid.add(hostLabel, c);
		c.gridx = 1;
		grid.add(hostField.getComponent(), c);
		if (!showHostname)
			setHostnameFieldVisible(false);
		
		c.gridx = 0;
		c.gridy++;
		databaseLabel = new JLabel(XccLocale.getString("loginDialog_database"));
		grid.add(databaseLabel, c);
		c.gridx = 1;
		grid.add(databaseField.getComponent(), c);
		if (!showDatabase)
			setDatabaseFieldVisible(false);
		
		if (showRememberPassword) {
			c.gridx = 0;
			c.gridy++;
			c.gridwidth = 2;
			grid.add(savePassword, c);
		}
		
		if (versionSelector != null) 
		{
			c.gridx = 0;
			c.gridy++;
			c.gridwidth = 2;
			grid.add(versionSelector, c);
		}
		
		return grid;
	}

	/**
	 * The one-row grid sits inside a FlowLayout, which centers it at its preferred size instead of
	 * letting it stretch across the BoxLayout column.
	 */
	private JComponent createLoginButton() {
		JPanel buttons = new JPanel(new GridLayout(1, 2, 5, 2));
		buttons.setOpaque(false);
		buttons.add(loginButton);
		JPanel flow = new JPanel(new FlowLayout());
		flow.setOpaque(false);
		flow.add(buttons);
		return flow;
	}

	/**
	 * Styles the inherited loginOpenIdButton with the light foreground color as background and the
	 * dark background color as text, with small side margins and a font scaled by
	 * ComponentUtil.scaleFont(…, 2).
	 */
	private JComponent createOpenIdLoginButton() {
		Box box = Box.createHorizontalBox();
		
		box = Box.createHorizontalBox();
		loginOpenIdButton.setBackground(ColorMapping.getColor("xcc.color.lightForeground"));
		loginOpenIdButton.setForeground(ColorMapping.getColor("xcc.color.alternativeDarkerBackground"));
		loginOpenIdButton.setMargin(new Insets(0, 5, 0, 5));
		ComponentUtil.scaleFont(loginOpenIdButton, 2);
		box.add(loginOpenIdButton);

		return box;
	}

	/**
	 * invokeLater applies the switch on the event thread after the checkbox's own item event has
	 * finished dispatching.
	 */
	private class VersionSelectorListener implements ItemListener {
		public void itemStateChanged(final ItemEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					boolean selected = e.getStateChange() == ItemEvent.SELECTED;
					version = selected ? ApplicationController.FrameConfiguration.XLC : ApplicationController.FrameConfiguration.XCC;
					configurationSet();
				}
			});
		}
	}
}
