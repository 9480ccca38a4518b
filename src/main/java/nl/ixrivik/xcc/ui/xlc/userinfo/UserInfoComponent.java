/*
 * Builds the user-information panel, a vertical stack of the person's name, photo, presence
 * status, outgoing identity, personal message and location, backed by a "UserInformation" form
 * wrapped in UserInfoForm. The form is created by the field initializer before the constructor
 * body runs. The constructor then looks up the person's presence entry, builds every row from it
 * and registers a presence listener when the form has a non-empty person id. Presence and identity
 * changes reach the labels through SwingUtilities.invokeLater. The inner labels, handlers and
 * actions read the shared form field when each event happens, so refresh and close change what
 * they see, and edits to the message and photo are written back into that form.
 */
package nl.ixrivik.xcc.ui.xlc.userinfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions;
import nl.ixrivik.xcc.common.util.ImageUtils;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.transfer.ImageTransferHandler;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.action.CopyAction;
import nl.ixrivik.xcc.ui.forms.action.ExportFileAction;
import nl.ixrivik.xcc.ui.forms.action.PasteAction;
import nl.ixrivik.xcc.ui.forms.action.RemoveReferenceAction;
import nl.ixrivik.xcc.ui.forms.internal.FormUtil;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;
import nl.ixrivik.xcc.ui.presencelist.PresenceList;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEntry;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEvent;
import nl.ixrivik.xcc.ui.presencelist.PresenceListListener;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.xlc.component.ContextMenu;
import nl.ixrivik.xcc.ui.xlc.component.RolloverTextField;
import nl.ixrivik.xcc.ui.xlc.forms.presence.XlcPresenceList;

public class UserInfoComponent {
	/**
	 * Fixed pixel width that each row panel forces on both its preferred and maximum size, so the
	 * rows stacked by the page-axis BoxLayout all have the same width.
	 */
	protected static final int COMPONENT_WIDTH = 106;

	/**
	 * Outer vertical container returned by getComponent; it is built once in the constructor and
	 * refresh does not replace it.
	 */
	private JPanel panel;

	private JTextField userMessageTextField;
	/**
	 * Initialised before the constructor body, so buildComponent and the label constructors can
	 * already read it; if createForm throws, construction fails with that exception.
	 */
	private UserInfoForm form = createForm();
	private StatusLabel statusLabel;
	private IdentityLabel identityLabel;
	private LocationLabel locationLabel;
	private LocationOrganisationLabel locationOrganisationLabel;
	private PhotoLabel photoLabel;

	public UserInfoComponent() throws CsiException, FormException {
		PresenceList presence = XlcPresenceList.getPresence();
		String id = form.getPersonId();
		// getAddressableEntry may give null; every label constructor accepts a null entry, for
		// example the status label then shows the generic "Person" icon and no text.
		buildComponent(presence.getAddressableEntry(id));
		// Without a person id the panel still shows its initial values but gets no live presence
		// updates, since no listener is registered.
		if (id != null && !id.isEmpty()) {
			presence.addPresenceListListener(new PresenceListHandler());
		}
	}

	public JComponent getComponent() throws FormException {
		return panel;
	}

	public Form getForm() {
		return form;
	}

	/**
	 * A second call does nothing because of the null check and reset. After close,
	 * getPresenceListEntry returns null, while dndChanged, identityChanged and the label handlers
	 * read form directly and so need a live form.
	 */
	public void close() {
		if (form != null) {
			form.close();
			form = null;
		}
	}

	/**
	 * Only the form is replaced. The panel and labels built in the constructor stay, and their
	 * handlers read the new form from then on; the photo gets a transfer handler for the new form.
	 * If createForm throws, form stays null and getPresenceListEntry returns null.
	 */
	public void refresh() throws CsiException, FormException {
		close();
		form = createForm();
		// The previous transfer handler took the old form and its photo component in its
		// constructor, so a new handler is needed to bind the photo label to the new form.
		photoLabel.setTransferHandler(new PhotoTransferHandler());
	}

	/**
	 * Looks the entry up on every call instead of caching it, so the result reflects the current
	 * presence list; null when there is no form or no matching entry.
	 */
	public PresenceListEntry getPresenceListEntry() throws CsiException, FormException {
		PresenceListEntry presence = null;
		if (form != null) {
			presence = XlcPresenceList.getPresence().getAddressableEntry(form.getPersonId());
		}
		return presence;
	}

	public void dndChanged(boolean dnd) {
		// The form is updated before the queued refresh, so updatePresence already sees the new
		// flag when it chooses the status icon; lookup exceptions go to ErrorHandler instead of
		// the caller.
		form.setUserDnd(dnd);
		try {
			updatePresence(getPresenceListEntry());
		}
		catch (CsiException | FormException e) {
			ErrorHandler.handleError(e);
		}
	}

	public void identityChanged(String identity) {
		// Same order as dndChanged: the form is changed first, and the deferred label update then
		// reads form.getIdentity on the event thread.
		form.setIdentity(identity);
		updateIdentity();
	}

	// --- Internals ------------------------------------------------------------------------------

	private static UserInfoForm createForm() throws CsiException, FormException {
		// Fetches the form description named "UserInformation" with an empty second argument from
		// the application connection; each call builds a new UserInfoForm, so refresh never reuses
		// the closed one.
		ApplicationController ctrl = ApplicationController.instance();
		UIFormDescription desc = ctrl.getConnection().getForm("UserInformation", "");
		return new UserInfoForm(desc.getForm());
	}

	/**
	 * Receives presence-list events and hands all label work to updatePresence, which moves it
	 * onto the event thread.
	 */
	private class PresenceListHandler implements PresenceListListener {
		@Override
		public void presenceListChanged(final PresenceListEvent e) {
			PresenceListEntry[] entries = e.getPresenceListEntries();
			// A whole-list change, or an event with no entries, cannot be matched against the
			// person id, so null is passed and updatePresence looks the entry up itself.
			if (e.getEventType() == PresenceListEvent.EventType.listChanged || entries == null || entries.length == 0) {
				updatePresence(null);
			} else if (form != null) {
				// Stops at the first entry whose addressable oid equals the person id; events
				// without this person change nothing. Example: entries [A, B] with person id B
				// update the labels from B only.
				for (PresenceListEntry entry : entries) {
					if (form.getPersonId().equals(entry.getAddressableOid())) {
						updatePresence(entry);
						return;
					}
				}
			}
		}
	}

	/**
	 * Deferred to the event thread. A null entry means the entry is looked up from the current
	 * form; if there is still none, or no form, the labels keep their values. Any exception is
	 * reported through ErrorHandler instead of escaping into the event queue.
	 */
	private void updatePresence(final PresenceListEntry entry) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					PresenceListEntry presence = entry;
					if (presence == null && form != null) {
						presence = XlcPresenceList.getPresence().getAddressableEntry(form.getPersonId());
					}
					if (presence != null) {
						// Do-not-disturb replaces the icon only while the line is available or
						// online; other statuses keep the entry's own icon. StatusLabel's
						// constructor applies the same rule.
						if (form.getUserDnd() && (presence.getStatus() == PresenceListFormDefinitions.PhoneLineStatus.available || presence.getStatus() == PresenceListFormDefinitions.PhoneLineStatus.online)) {
							statusLabel.setIcon(IconFactory.getIcon("statusAvailableDnd"));
						}
						else {
							statusLabel.setIcon(presence.getStatusIcon());
						}

						statusLabel.setText(presence.getLocalizedStatus());
						userMessageTextField.setText(presence.getMessage());
						locationLabel.setText(presence.getLocation());
						locationOrganisationLabel.setOrganisation(presence.getLocationOrganisation());
					}
				}
				catch (Exception e) {
					ErrorHandler.handleError(e);
				}
			}
		});
	}

	/**
	 * Deferred to the event thread like updatePresence; form is read when the task runs, so the
	 * label shows whatever identity the form holds at that moment.
	 */
	private void updateIdentity() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					identityLabel.setText(form.getIdentity());
				}
				catch (Exception e) {
					ErrorHandler.handleError(e);
				}
			}
		});
	}

	/**
	 * The order of the add calls is the top-to-bottom order on screen. Each create method returns
	 * a JComponent, which makes the cast in the loop hold. The loop sets every row to left
	 * alignment, because a page-axis BoxLayout places children by their alignmentX, and mixed
	 * values would offset the rows from each other.
	 */
	private void buildComponent(PresenceListEntry presenceListEntry) {
		panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.add(createPersonInfoComponent());
		panel.add(createPhotoComponent());
		panel.add(createStatusComponent(presenceListEntry));
		panel.add(createIdentityComponent());
		panel.add(createMessageComponent());
		panel.add(createLocationComponent(presenceListEntry));
		for (Component cmp : panel.getComponents()) {
			((JComponent) cmp).setAlignmentX(Component.LEFT_ALIGNMENT);
		}
	}

	/**
	 * Row with the editable personal message. Its width is pinned to COMPONENT_WIDTH, and a matte
	 * border in the background colour pads it by 3 left, 3 bottom and 4 right.
	 */
	private JComponent createMessageComponent() {
		JPanel p = new JPanel() {
			@Override
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				d.width = COMPONENT_WIDTH;
				return d;
			}

			@Override
			public Dimension getMaximumSize() {
				Dimension d = super.getMaximumSize();
				d.width = COMPONENT_WIDTH;
				return d;
			}
		};
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
		p.setOpaque(true);
		p.setBackground(ColorMapping.getColor("xcc.color.userInfoBackground"));
		p.setBorder(BorderFactory.createMatteBorder(0, 3, 3, 4, ColorMapping.getColor("xcc.color.userInfoBackground")));

		Color fg = ColorMapping.getColor("xcc.color.userInfoForeground");
		String message = form.getUserMessage();
		userMessageTextField = new RolloverTextField(message, fg, null) {
			@Override
			public Dimension getMaximumSize() {
				Dimension d = super.getMaximumSize();
				// Caps the height at the preferred height so the layout does not stretch the
				// single-line field to fill spare vertical space.
				d.height = getPreferredSize().height;
				return d;
			}
		};
		userMessageTextField.setForeground(fg);
		// A single handler covers both Enter and focus loss, so the typed message reaches the form
		// either way.
		UserMessageHandler handler = new UserMessageHandler();
		userMessageTextField.addActionListener(handler);
		userMessageTextField.addFocusListener(handler);
		userMessageTextField.setAlignmentX(Component.LEFT_ALIGNMENT);

		// An empty message sets the tooltip to null rather than "", so Swing shows no tooltip at
		// all.
		if (message != null && !message.isEmpty()) {
			userMessageTextField.setToolTipText(message);
		}
		else {
			userMessageTextField.setToolTipText(null);
		}

		p.add(userMessageTextField);
		return p;
	}

	/**
	 * Top row holding the common name. It passes only the two bottom corners to SquirclePanel,
	 * while the location row at the bottom passes the two top corners.
	 */
	private JComponent createPersonInfoComponent() {
		JPanel p = new SquirclePanel(new SquirclePanel.Corner[] { SquirclePanel.Corner.BOTTOM_LEFT, SquirclePanel.Corner.BOTTOM_RIGHT }) {
			@Override
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				d.width = COMPONENT_WIDTH;
				return d;
			}

			@Override
			public Dimension getMaximumSize() {
				Dimension d = super.getMaximumSize();
				d.width = COMPONENT_WIDTH;
				return d;
			}
		};
		p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
		p.setOpaque(true);
		p.setBackground(ColorMapping.getColor("xcc.color.userInfoBackground"));

		JLabel cn = new CommonNameLabel();
		ComponentUtil.scaleFont(cn, 8);
		// Centres the name horizontally inside the vertical layout.
		cn.setAlignmentX(Component.CENTER_ALIGNMENT);
		cn.setForeground(ColorMapping.getColor("xcc.color.userInfoForeground"));
		p.add(cn);
		p.add(Box.createHorizontalGlue());
		return p;
	}

	/**
	 * Status row. The label starts from the entry passed in, and later values arrive through
	 * updatePresence; the matte border pads 3 left, 3 bottom and 5 right.
	 */
	private JComponent createStatusComponent(PresenceListEntry presenceListEntry) {
		JPanel p = new JPanel() {
			@Override
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				d.width = COMPONENT_WIDTH;
				return d;
			}

			@Override
			public Dimension getMaximumSize() {
				Dimension d = super.getMaximumSize();
				d.width = COMPONENT_WIDTH;
				return d;
			}
		};
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
		p.setOpaque(true);
		p.setBackground(ColorMapping.getColor("xcc.color.userInfoBackground"));
		statusLabel = new StatusLabel(presenceListEntry);
		statusLabel.setForeground(ColorMapping.getColor("xcc.color.userInfoForeground"));
		p.add(statusLabel);

		p.setBorder(BorderFactory.createMatteBorder(0, 3, 3, 5, ColorMapping.getColor("xcc.color.userInfoBackground")));
		p.add(Box.createHorizontalGlue());
		p.setAlignmentX(Component.LEFT_ALIGNMENT);
		return p;
	}

	/**
	 * Identity row. Its text comes from the form now, and later changes arrive through
	 * identityChanged and updateIdentity.
	 */
	private JComponent createIdentityComponent() {
		JPanel p = new JPanel() {
			@Override
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				d.width = COMPONENT_WIDTH;
				return d;
			}

			@Override
			public Dimension getMaximumSize() {
				Dimension d = super.getMaximumSize();
				d.width = COMPONENT_WIDTH;
				return d;
			}
		};
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
		p.setOpaque(true);
		p.setBackground(ColorMapping.getColor("xcc.color.userInfoBackground"));
		identityLabel = new IdentityLabel();
		identityLabel.setText(form.getIdentity());
		identityLabel.setForeground(ColorMapping.getColor("xcc.color.userInfoForeground"));
		p.add(identityLabel);

		p.setBorder(BorderFactory.createMatteBorder(0, 3, 3, 4, ColorMapping.getColor("xcc.color.userInfoBackground")));
		p.add(Box.createHorizontalGlue());
		p.setAlignmentX(Component.LEFT_ALIGNMENT);
		return p;
	}

	/**
	 * Bottom row, fixed at 25 pixels high in both preferred and maximum size so it does not grow.
	 * The center holds a transparent box padded by 5 on each side, with the location label on the
	 * left and the organisation label pushed right by glue.
	 */
	private JComponent createLocationComponent(PresenceListEntry presenceListEntry) {
		JPanel p = new SquirclePanel(new SquirclePanel.Corner[] { SquirclePanel.Corner.TOP_LEFT, SquirclePanel.Corner.TOP_RIGHT }) {
			private static final long serialVersionUID = 1L;

			@Override
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				d.width = COMPONENT_WIDTH;
				d.height = 25;
				return d;
			}

			@Override
			public Dimension getMaximumSize() {
				Dimension d = super.getMaximumSize();
				d.width = COMPONENT_WIDTH;
				d.height = 25;
				return d;
			}
		};
		p.setLayout(new BorderLayout());
		p.setBackground(ColorMapping.getColor("xcc.color.userInfoBackground"));

		JPanel locationPanel = new JPanel() {
			private static final long serialVersionUID = 1L;

			@Override
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				d.width = COMPONENT_WIDTH;
				return d;
			}

			@Override
			public Dimension getMaximumSize() {
				Dimension d = super.getMaximumSize();
				d.width = COMPONENT_WIDTH;
				return d;
			}
		};
		locationPanel.setOpaque(false);
		locationPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		locationPanel.setLayout(new BoxLayout(locationPanel, BoxLayout.LINE_AXIS));
		p.add(locationPanel, BorderLayout.CENTER);
		locationLabel = new LocationLabel(presenceListEntry);
		locationLabel.setForeground(ColorMapping.getColor("xcc.color.userInfoForeground"));
		locationPanel.add(locationLabel);
		locationPanel.add(Box.createHorizontalGlue());
		locationOrganisationLabel = new LocationOrganisationLabel(presenceListEntry);
		locationOrganisationLabel.setForeground(ColorMapping.getColor("xcc.color.userInfoForeground"));
		locationPanel.add(locationOrganisationLabel);

		return p;
	}

	/**
	 * Photo row, transparent with a matte frame of 1 top and bottom and 2 left and right;
	 * setFocusable lets the photo label take keyboard focus.
	 */
	private JComponent createPhotoComponent() {
		photoLabel = new PhotoLabel();
		// A null photo icon is swapped for the placeholder by PhotoLabel.setIcon.
		photoLabel.setIcon(form.getPhotoIcon());
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
		p.setOpaque(false);
		p.setBorder(BorderFactory.createMatteBorder(1, 2, 1, 2, ColorMapping.getColor("xcc.color.userInfoBackground")));
		p.add(photoLabel);
		photoLabel.setFocusable(true);
		return p;
	}

	// --- Sub-components -------------------------------------------------------------------------

	private class StatusLabel extends HyperlinkLabel {
		/**
		 * Without an entry the label shows only the "Person" icon. Hovering and clicking both open
		 * a preview of the status selector form, and both do nothing when the form has no selector
		 * id.
		 */
		public StatusLabel(PresenceListEntry presenceListEntry) {
			if (presenceListEntry != null) {
				setText(presenceListEntry.getLocalizedStatus());
				if (form.getUserDnd() && (presenceListEntry.getStatus() == PresenceListFormDefinitions.PhoneLineStatus.available || presenceListEntry.getStatus() == PresenceListFormDefinitions.PhoneLineStatus.online)) {
					setIcon(IconFactory.getIcon("statusAvailableDnd"));
				}
				else {
					setIcon(presenceListEntry.getStatusIcon());
				}
			}
			else {
				setIcon(IconFactory.getIcon("Person"));
			}
		}

		@Override
		public void handleTooltipRequest(MouseEvent e) {
			showStatusSelector(e);
		}

		@Override
		public void handleHyperlinkSelection(MouseEvent e) {
			showStatusSelector(e);
		}

		private void showStatusSelector(MouseEvent e) {
			String statusSelectorFormId = form.getStatusSelectorFormId();
			if (statusSelectorFormId != null) {
				// Show status selector form popup
				FormFactory.showPreview(ApplicationController.instance().getFrame(), statusSelectorFormId, e);
			}
		}
	}

	/**
	 * Maps a null identity to "", so a missing identity shows just the outgoing-call icon; hover
	 * and click preview the identity selector form when the form supplies one.
	 */
	private class IdentityLabel extends HyperlinkLabel {
		private static final long serialVersionUID = 1L;

		public IdentityLabel() {
			setIcon(IconFactory.getIcon("outgoingCall", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative));
		}

		@Override
		public void setText(String text) {
			if (text == null || text.isEmpty()) {
				super.setText("");
			}
			else {
				super.setText(text);
			}
		}

		@Override
		public void handleTooltipRequest(MouseEvent e) {
			showIdentitySelector(e);
		}

		@Override
		public void handleHyperlinkSelection(MouseEvent e) {
			showIdentitySelector(e);
		}

		private void showIdentitySelector(MouseEvent e) {
			String identitySelectorFormId = form.getIdentitySelectorFormId();
			if (identitySelectorFormId != null) {
				// Show identity selector form popup
				FormFactory.showPreview(ApplicationController.instance().getFrame(), identitySelectorFormId, e);
			}
		}
	}

	/**
	 * Null or empty text is replaced by the localized "selectLocation_tooltip" string, so the
	 * label never goes blank. This also covers updatePresence, whose setText call goes through
	 * this override.
	 */
	private class LocationLabel extends HyperlinkLabel {
		private static final long serialVersionUID = 1L;

		public LocationLabel(PresenceListEntry presenceListEntry) {
			// Passing null here sends the empty case through the override to the prompt text.
			if (presenceListEntry == null || presenceListEntry.getLocation() == null || presenceListEntry.getLocation().isEmpty()) setText(null);
			else setText(presenceListEntry.getLocation());
		}

		@Override
		public void setText(String text) {
			if (text == null || text.isEmpty()) {
				super.setText(XccLocale.getString("selectLocation_tooltip"));
			}
			else {
				super.setText(text);
			}
		}

		@Override
		public void handleTooltipRequest(MouseEvent e) {
			showLocationSelector(e);
		}

		@Override
		public void handleHyperlinkSelection(MouseEvent e) {
			showLocationSelector(e);
		}

		private void showLocationSelector(MouseEvent e) {
			String locationSelectorFormId = form.getLocationSelectorFormId();
			if (locationSelectorFormId != null) {
				// Show location selector form popup
				FormFactory.showPreview(ApplicationController.instance().getFrame(), locationSelectorFormId, e);
			}
		}
	}

	/**
	 * Stores the organisation value, and its icon appears only when that value is non-empty. Hover
	 * previews and click fully opens the form built by CsiUtil.formId("Organisation", value); both
	 * return at once when no organisation is set.
	 */
	private class LocationOrganisationLabel extends HyperlinkLabel {
		private static final long serialVersionUID = 1L;
		private String organisation;

		public LocationOrganisationLabel(PresenceListEntry presenceListEntry) {
			if (presenceListEntry != null && presenceListEntry.getLocationOrganisation() != null && !presenceListEntry.getLocationOrganisation().isEmpty()) {
				setOrganisation(presenceListEntry.getLocationOrganisation());
			}
		}

		public void setOrganisation(String organisation) {
			this.organisation = organisation;
			if (organisation == null || organisation.isEmpty()) {
				setIcon(null);
			}
			else {
				setIcon(IconFactory.getIcon("organisation", IconIdFormat.IconSize.small, IconIdFormat.IconType.normal));
			}
		}

		@Override
		public void handleTooltipRequest(MouseEvent e) {
			if (organisation == null || organisation.isEmpty()) {
				return;
			}
			String formId = CsiUtil.formId("Organisation", organisation);
			FormFactory.showPreview(ApplicationController.instance().getFrame(), formId, e);
		}

		@Override
		public void handleHyperlinkSelection(MouseEvent e) {
			if (organisation == null || organisation.isEmpty()) {
				return;
			}
			String formId = CsiUtil.formId("Organisation", organisation);
			FormFactory.showForm(formId);
		}
	}

	/**
	 * Clicking the photo previews the status selector form, anchored at the label itself instead
	 * of the mouse event.
	 */
	private class PhotoLabel extends HyperlinkLabel {
		public PhotoLabel() {
			Color fg = ColorMapping.getColor("xcc.color.userInfoBackground");
			setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, fg));
			setTransferHandler(new PhotoTransferHandler());
			ComponentUtil.registerCutCopyPasteActions(this);
		}

		@Override
		public void handleContextMenuRequest(MouseEvent e) {
			Action cp = new CopyAction(this);
			Action pst = new PasteAction(this);
			// Takes the form's UI form and photo field id at the moment the menu opens, so the
			// export targets the form current then.
			Action exp = new ExportFileAction(form.getUIForm(), form.getPhotoFieldId());
			Action imp = new SelectPhotoAction(e);
			Action rm = new RemovePhotoAction();

			if (form.getPhotoIcon() == null) {
				cp.setEnabled(false);
				exp.setEnabled(false);
				rm.setEnabled(false);
			}

			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			if (!getTransferHandler().canImport(this, clipboard.getAvailableDataFlavors())) {
				pst.setEnabled(false);
			}

			ContextMenu.showContextMenu(e, cp, pst, rm, null, imp, exp);
		}

		@Override
		public void setIcon(Icon icon) {
			// Replaces null with the XXL alternative "unkownPerson" icon, so the label always
			// shows an image; the icon name is used as written.
			if (icon == null) {
				icon = IconFactory.getIcon("unkownPerson", IconIdFormat.IconSize.XXL, IconIdFormat.IconType.alternative);
			}
			super.setIcon(icon);
		}

		@Override
		public void handleHyperlinkSelection(MouseEvent e) {
			showStatusSelector(e);
		}

		private void showStatusSelector(MouseEvent e) {
			String statusSelectorFormId = form.getStatusSelectorFormId();
			if (statusSelectorFormId != null) {
				FormFactory.showPreview(ApplicationController.instance().getFrame(), statusSelectorFormId, this, null);
			}
		}
	}

	/**
	 * The name text is read once at construction, and refresh does not update it. Click opens the
	 * person form and hover previews it anchored at the event's component; both skip when the form
	 * has no person form id.
	 */
	private class CommonNameLabel extends HyperlinkLabel {
		public CommonNameLabel() {
			super(form.getCommonName());
		}

		@Override
		public void handleHyperlinkSelection(MouseEvent e) {
			showPersonForm(e);
		}

		@Override
		public void handleTooltipRequest(MouseEvent e) {
			previewPersonForm(e);
		}

		private void showPersonForm(MouseEvent e) {
			if (form.getPersonFormId() != null) {
				FormFactory.showForm(form.getPersonFormId());
			}
		}

		private void previewPersonForm(MouseEvent e) {
			if (form.getPersonFormId() != null) {
				FormFactory.showPreview(null, form.getPersonFormId(), e.getComponent(), null);
			}
		}
	}

	// --- Listeners and Handlers -----------------------------------------------------------------

	private class UserMessageHandler implements ActionListener, FocusListener {
		/**
		 * Focus loss only writes the message to the form, while Enter also refreshes the tooltip,
		 * so the tooltip tracks the last message committed with Enter.
		 */
		@Override
		public void focusGained(FocusEvent e) {
		}

		@Override
		public void focusLost(FocusEvent e) {
			form.setUserMessage(userMessageTextField.getText());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			form.setUserMessage(userMessageTextField.getText());
			String message = userMessageTextField.getText();
			if (message != null && !message.isEmpty()) {
				userMessageTextField.setToolTipText(message);
			}
			else {
				userMessageTextField.setToolTipText(null);
			}
		}
	}

	/**
	 * Bound to the form and its photo component, cast to UIField, at the moment it is constructed.
	 * getImage gives the base handler the current photo as an Image, or null when there is none.
	 */
	private class PhotoTransferHandler extends ImageTransferHandler {
		public PhotoTransferHandler() {
			super(UserInfoComponent.this.form, (UIField) UserInfoComponent.this.form.getPhotoComponent());
		}

		@Override
		protected Image getImage() {
			Icon icon = UserInfoComponent.this.form.getPhotoIcon();
			if (icon == null) {
				return null;
			}
			return ImageUtils.iconToImage(icon);
		}

		@Override
		protected void writeToForm(BufferedImage image) {
			// uiField is the field passed to the base constructor. The image is imported first,
			// then refreshPhoto reloads the icon from the form so the label shows what was
			// actually stored.
			FormUtil.importImage(image, form, uiField, null);
			refreshPhoto();
		}
	}

	/**
	 * Shared by the transfer handler and SelectPhotoAction; a failed reload is reported to
	 * ErrorHandler and leaves the previous icon in place.
	 */
	private void refreshPhoto() {
		try {
			photoLabel.setIcon(form.reloadPhotoIcon());
		}
		catch (Exception e) {
			ErrorHandler.handleError(e);
		}
	}

	/**
	 * The base action runs first, then the icon is reloaded from the form; a null reload result
	 * makes the label show the unknown-person placeholder.
	 */
	private class RemovePhotoAction extends RemoveReferenceAction {
		public RemovePhotoAction() {
			super(form, form.getPhotoComponent());
		}

		@Override
		public void actionPerformed(ActionEvent evt) {
			super.actionPerformed(evt);
			try {
				photoLabel.setIcon(form.reloadPhotoIcon());
			}
			catch (Exception e) {
				ErrorHandler.handleError(e);
			}
		}
	}

	/**
	 * Passes the clicked component and the mouse event to the base action, then reloads the photo
	 * once the base action has finished.
	 */
	private class SelectPhotoAction extends nl.ixrivik.xcc.ui.forms.action.SelectImageAction {
		public SelectPhotoAction(MouseEvent e) {
			super(UserInfoComponent.this.form, UserInfoComponent.this.form.getPhotoComponent(), (JComponent) e.getComponent(), e);
		}

		@Override
		public void actionPerformed(ActionEvent evt) {
			super.actionPerformed(evt);
			refreshPhoto();
		}
	}

}
