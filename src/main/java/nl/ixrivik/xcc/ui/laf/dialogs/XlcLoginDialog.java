/*
 * Builds the alternative-styled login dialog as a horizontal strip, with a dark logo panel on the
 * left and a one-column grid of icon-labeled input rows and button rows beside it. The private
 * EvenGridLayout gives every visible row the same height and leaves out hidden rows, so hiding the
 * host or database row closes its gap instead of leaving blank space. loginOpenId follows the same
 * sequence as the classic dialog: browser authorization code, token exchange, community login, a
 * minimum server version of 1.9, then loginOpenIdInvoked. The version selector is a clickable
 * label that flips the inherited version between XLC and XCC. Its text names the configuration the
 * user can switch to.
 */
package nl.ixrivik.xcc.ui.laf.dialogs;

import com.microsoft.alm.oauth2.useragent.AuthorizationException;
import com.microsoft.alm.oauth2.useragent.AuthorizationResponse;
import com.microsoft.alm.oauth2.useragent.UserAgent;
import com.microsoft.alm.oauth2.useragent.UserAgentImpl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.openid.CommunityHttpService;
import nl.ixrivik.xcc.openid.ICommunityHttpService;
import nl.ixrivik.xcc.openid.IMicrosoftHttpService;
import nl.ixrivik.xcc.openid.MicrosoftHttpService;
import nl.ixrivik.xcc.openid.model.AccessTokenResponse;
import nl.ixrivik.xcc.openid.model.LoginResponse;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.InvalidOpenIdUserException;
import nl.ixrivik.xcc.ui.csi.LoginException;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.OSDependent;

public class XlcLoginDialog extends LoginDialog {
	/**
	 * A true showVersionSelector starts the dialog in the XLC configuration; false passes null as
	 * the configuration instead.
	 */
	public XlcLoginDialog(String title, Image icon, boolean showDatabase, boolean showHostname,
			boolean showRememberPassword, boolean showVersionSelector) {
		super(title, icon, showDatabase, showHostname, showRememberPassword,
				showVersionSelector ? ApplicationController.FrameConfiguration.XLC : null);
	}

	/**
	 * The BoxLayout set on the following line replaces the BorderLayout, so children line up left
	 * to right in the order added: logo first, then the field column.
	 */
	protected JComponent build() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(ColorMapping.getColor("xcc.color.alternativeLighterBackground"));
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

		JComponent logo = createLogo();
		logo.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		panel.add(logo, BorderLayout.WEST);

		Box box = Box.createVerticalBox();
		panel.add(box, BorderLayout.CENTER);

		box.add(createFieldsPanel());

		return panel;
	}

	/**
	 * A hyperlink-style label replaces the checkbox. It is drawn in a darker shade of the
	 * alternative foreground and switches to the full color as its hot color, with a font scaled
	 * by -2.
	 */
	protected JComponent createVersionSelector()
	{
		VersionSelectorLabel label = new VersionSelectorLabel();
		label.setForeground(ColorMapping.getColor("xcc.color.alternativeForeground").darker());
		label.setHotColor(ColorMapping.getColor("xcc.color.alternativeForeground"));
		ComponentUtil.scaleFont(label, -2);
		return label;
	}

	protected void loginOpenId() {
		try {
			// Appends response_type=code and the URL-encoded scope to a base that the
			// xcc.openid.microsoftURL system property can override; the token request below
			// repeats the same scope string.
			URI authorizationEndpoint = new URI(System.getProperty("xcc.openid.microsoftURL", "https://login.microsoftonline.com/organizations/oauth2/v2.0") + "/authorize" +
					"?client_id=YOUR_CLIENT_ID&response_type=code&scope=" +
					URLEncoder.encode("api://portal.example/connector/Openid.Login openid profile offline_access User.Read.All", StandardCharsets.UTF_8.name()));
			URI redirectUri = new URI("https://portal.example/provisioning-service/api/v1/azure-redirection");
			UserAgent userAgent = new UserAgentImpl();
			// The returned response carries the authorization code that feeds the token exchange;
			// a user who closes the sign-in window lands in the AuthorizationException handler
			// below.
			AuthorizationResponse authorizationResponse = userAgent.requestAuthorizationCode(authorizationEndpoint, redirectUri);
			String code = authorizationResponse.getCode();

			IMicrosoftHttpService microsoftHttpService = new MicrosoftHttpService();
			AccessTokenResponse response = microsoftHttpService.retrieveAccessTokenAuthCodeGrant("YOUR_CLIENT_ID", code, "api://portal.example/connector/Openid.Login openid profile offline_access User.Read.All");

			ICommunityHttpService communityHttpService = new CommunityHttpService();
			LoginResponse loginResponse = communityHttpService.openIdLogin(response, "xcc");

			// Only the major and minor parts are compared, and the minor defaults to 1 when
			// absent. For example, "1.9.0" passes, while "1.7" and a bare "1" raise a
			// LoginException that is caught below. Any major other than 1 passes. A non-numeric
			// part throws NumberFormatException, which is not among the caught types.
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

			loginOpenIdInvoked(loginResponse);
		} catch (IOException e) {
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
	 * Anchors the message on the login frame only while that frame is visible; otherwise the null
	 * parent makes JOptionPane place it independently of the frame.
	 */
	private void showErrorMessage(String title, String message) {
		Component parent = null;

		if (getFrame().isVisible()) {
			parent = getFrame();
		}

		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}
	/**
	 * A plain add into a BorderLayout puts the logo label in the center region, so it fills the
	 * dark panel.
	 */
	private static JComponent createLogo() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(ColorMapping.getColor("xcc.color.alternativeDarkerBackground"));
		panel.add(new JLabel(IconFactory.getIcon("companyLogo")));

		return panel;
	}

	/**
	 * One column, any number of rows, and 10-pixel vertical gaps. That gives five rows (four
	 * inputs plus the login row), or six when the OpenID row is added. hostComponent and
	 * databaseComponent are assigned to the inherited fields before the visibility setters run.
	 * Any row made invisible is skipped by EvenGridLayout rather than left blank.
	 */
	private JPanel createFieldsPanel() {
		JPanel grid = new JPanel(new EvenGridLayout(0, 1, 0, 10));

		grid.setAlignmentX(Component.CENTER_ALIGNMENT);
		grid.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		grid.setOpaque(false);

		grid.add(createField("man", usernameField.getComponent()));
		grid.add(createField("secured", passwordField));

		hostComponent = createField("host", hostField.getComponent());
		grid.add(hostComponent);
		if (!showHostname)
			setHostnameFieldVisible(false);

		databaseComponent = createField("database", databaseField.getComponent());
		grid.add(databaseComponent);
		if (!showDatabase)
			setDatabaseFieldVisible(false);

		addButtons(grid, showRememberPassword);

		return grid;
	}

	/**
	 * A small alternative-style icon stands in for a text label on a dark strip; setBorder
	 * replaces the field's own border with 5-pixel side padding.
	 */
	private static JComponent createField(String iconName, JComponent field) {
		JLabel label = new JLabel(IconFactory.getIcon(iconName, IconIdFormat.IconSize.small,
				IconIdFormat.IconType.alternative));

		field.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		label.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));

		JPanel p = new JPanel();
		p.setBackground(ColorMapping.getColor("xcc.color.alternativeDarkerBackground"));
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
		p.add(label);
		p.add(field);

		return p;
	}

	/**
	 * Fills one row with the optional remember-password checkbox on the left, a 10-pixel gap, and
	 * the login button pushed to the right edge by horizontal glue. When
	 * OSDependent.isClickOnceAndNotMac() is true, the OpenID button gets a second row of its own.
	 */
	private void addButtons(JComponent parent, boolean showRememberPassword) {
		Box box = Box.createHorizontalBox();
		parent.add(box);

		if (showRememberPassword) {
			configureCheckbox(savePassword);
			box.add(savePassword);
		}

		box.add(Box.createRigidArea(new Dimension(10, 0)));
		box.add(Box.createHorizontalGlue());

		loginButton.setMargin(new Insets(0, 5, 0, 5));
		ComponentUtil.scaleFont(loginButton, 4);
		loginButton.setBackground(ColorMapping.getColor("xcc.color.alternativeDarkerBackground"));
		box.add(loginButton);

		if(OSDependent.isClickOnceAndNotMac()) {
			box = Box.createHorizontalBox();
			parent.add(box);

			loginOpenIdButton.setBackground(ColorMapping.getColor("xcc.color.lightForeground"));
			loginOpenIdButton.setForeground(ColorMapping.getColor("xcc.color.alternativeDarkerBackground"));
			loginOpenIdButton.setMargin(new Insets(0, 5, 0, 5));
			ComponentUtil.scaleFont(loginOpenIdButton, 2);

			box.add(loginOpenIdButton);
		}
	}

	private void configureCheckbox(JCheckBox checkbox) {
		checkbox.setIcon(IconFactory.getIcon("checkboxUnchecked"));
		checkbox.setSelectedIcon(IconFactory.getIcon("checkboxChecked"));
		checkbox.setOpaque(false);
	}

	/**
	 * Works like GridLayout, except that invisible children are dropped before rows and columns
	 * are computed, so they take no cell. For preferred and minimum size, every cell takes the
	 * size of the largest child; during layout, the available space is split evenly. A positive
	 * rows value fixes the row count; otherwise cols does.
	 */
	private static class EvenGridLayout implements LayoutManager {
		int hgap;
		int vgap;
		int rows;
		int cols;

		public EvenGridLayout(int rows, int cols, int hgap, int vgap) {
			if (rows == 0 && cols == 0) {
				throw new IllegalArgumentException("rows and cols cannot both be zero");
			}

			this.rows = rows;
			this.cols = cols;
			this.hgap = hgap;
			this.vgap = vgap;
		}

		/**
		 * No per-component state is kept; every calculation re-reads the parent's current
		 * children.
		 */
		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		public Dimension preferredLayoutSize(Container parent) {
			synchronized (parent.getTreeLock()) {
				List<Component> components = getVisibleComponents(parent);
				int ncomponents = components.size();
				Insets insets = parent.getInsets();
				int nrows = this.rows;
				int ncols = this.cols;

				// With rows=0, cols=1 and five visible children, the else branch gives
				// nrows=(5+1-1)/1=5 and ncols=(5-1)/5+1=1.
				if (nrows > 0) {
					ncols = (ncomponents + nrows - 1) / nrows;
					nrows = (ncomponents - 1) / ncols + 1;
				} else {
					nrows = (ncomponents + ncols - 1) / ncols;
					ncols = (ncomponents - 1) / nrows + 1;
				}
				int w = 0;
				int h = 0;
				for (int i = 0; i < ncomponents; i++) {
					Component comp = components.get(i);
					Dimension d = comp.getPreferredSize();
					if (w < d.width) {
						w = d.width;
					}
					if (h < d.height) {
						h = d.height;
					}
				}
				// Example: five rows whose tallest child is 30 pixels, with vgap 10, give a height
				// of 5*30+4*10=190 plus the top and bottom insets; the width is the widest child
				// plus the left and right insets.
				return new Dimension(insets.left + insets.right + ncols * w + (ncols - 1) * this.hgap, insets.top
						+ insets.bottom + nrows * h + (nrows - 1) * this.vgap);
			}
		}

		/**
		 * Same computation as preferredLayoutSize, but based on each child's minimum size.
		 */
		public Dimension minimumLayoutSize(Container parent) {
			synchronized (parent.getTreeLock()) {
				List<Component> components = getVisibleComponents(parent);
				int ncomponents = components.size();
				Insets insets = parent.getInsets();
				int nrows = this.rows;
				int ncols = this.cols;

				if (nrows > 0) {
					ncols = (ncomponents + nrows - 1) / nrows;
					nrows = (ncomponents - 1) / ncols + 1;
				} else {
					nrows = (ncomponents + ncols - 1) / ncols;
					ncols = (ncomponents - 1) / nrows + 1;
				}
				int w = 0;
				int h = 0;
				for (int i = 0; i < ncomponents; i++) {
					Component comp = components.get(i);
					Dimension d = comp.getMinimumSize();
					if (w < d.width) {
						w = d.width;
					}
					if (h < d.height) {
						h = d.height;
					}
				}
				return new Dimension(insets.left + insets.right + ncols * w + (ncols - 1) * this.hgap, insets.top
						+ insets.bottom + nrows * h + (nrows - 1) * this.vgap);
			}
		}

		public void layoutContainer(Container parent) {
			synchronized (parent.getTreeLock()) {
				List<Component> components = getVisibleComponents(parent);
				int ncomponents = components.size();

				// With no visible children there is nothing to place; returning here also avoids
				// the division by zero that a zero row count would cause below.
				if (ncomponents == 0) {
					return;
				}

				Insets insets = parent.getInsets();
				int nrows = this.rows;
				int ncols = this.cols;
				boolean ltr = parent.getComponentOrientation().isLeftToRight();

				if (nrows > 0) {
					ncols = (ncomponents + nrows - 1) / nrows;
					nrows = (ncomponents - 1) / ncols + 1;
				} else {
					nrows = (ncomponents + ncols - 1) / ncols;
					ncols = (ncomponents - 1) / nrows + 1;
				}
				int w = parent.getWidth() - (insets.left + insets.right);
				int h = parent.getHeight() - (insets.top + insets.bottom);
				// Each cell is the inner area minus the gaps, divided evenly, and integer division
				// leaves any remainder unused at the far edge. For example, a height of 300 with
				// 20-pixel insets top and bottom and five rows gives (260-4*10)/5=44. The rows
				// then start at y=20, 74, 128, 182 and 236.
				w = (w - (ncols - 1) * this.hgap) / ncols;
				h = (h - (nrows - 1) * this.vgap) / nrows;
				// Columns form the outer loop and rows the inner one, but the index r*ncols+c
				// keeps the children in row-major order. In right-to-left containers the first
				// column starts at the right edge and later columns step leftwards.
				if (ltr) {
					for (int c = 0, x = insets.left; c < ncols; c++, x += w + this.hgap) {
						for (int r = 0, y = insets.top; r < nrows; r++, y += h + this.vgap) {
							int i = r * ncols + c;
							// In a partly filled last row, cells past the final child stay empty.
							if (i < ncomponents) {
								components.get(i).setBounds(x, y, w, h);
							}
						}
					}
				} else {
					for (int c = 0, x = parent.getWidth() - insets.right - w; c < ncols; c++, x -= w + this.hgap) {
						for (int r = 0, y = insets.top; r < nrows; r++, y += h + this.vgap) {
							int i = r * ncols + c;
							if (i < ncomponents) {
								components.get(i).setBounds(x, y, w, h);
							}
						}
					}
				}
			}
		}

		/**
		 * Collected afresh on every call, so changing a child's visibility alters the row count at
		 * the next layout.
		 */
		private static List<Component> getVisibleComponents(Container parent) {
			List<Component> components = new ArrayList<Component>();
			for (Component c : parent.getComponents()) {

				if (c.isVisible()) {
					components.add(c);
				}
			}

			return components;
		}
	}

	/**
	 * Clickable label that offers a switch to the other product; its text names the configuration
	 * that is not currently selected.
	 */
	protected class VersionSelectorLabel extends HyperlinkLabel
	{
		public VersionSelectorLabel()
		{
			// Reads the inherited version at construction, so the initial text matches the
			// starting configuration.
			setText();
		}

		public void handleHyperlinkSelection(MouseEvent e)
		{
			toggleVersionSelection();
		}

		private void toggleVersionSelection()
		{
			// Any value other than XLC, including null, switches to XLC; configurationSet runs
			// before the label text is refreshed.
			version = version == ApplicationController.FrameConfiguration.XLC
					? ApplicationController.FrameConfiguration.XCC : ApplicationController.FrameConfiguration.XLC;
			configurationSet();
			setText();
		}

		private void setText()
		{
			String label = version == ApplicationController.FrameConfiguration.XLC ? "loginDialog_xccLogin" : "loginDialog_xlcLogin";
			setText(XccLocale.getProductNameString(label));
		}
	}
}
