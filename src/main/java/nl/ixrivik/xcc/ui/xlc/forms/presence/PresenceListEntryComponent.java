/*
 * Builds the full-size card for one presence list entry. The card holds the addressable's icon and
 * name, a status icon, the extension with a call icon, the status message, the message and the
 * location. Clicking the icon or name opens the addressable's form, and hovering shows its preview
 * anchored at the name. The location opens or previews its organisation's form, and it is a
 * hyperlink only when an organisation is set.
 */
package nl.ixrivik.xcc.ui.xlc.forms.presence;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import nl.ixrivik.xcc.common.IconIdFormat.IconSize;
import nl.ixrivik.xcc.common.IconIdFormat.IconType;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEntry;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.XccUtil;
import nl.ixrivik.xcc.ui.xlc.component.PhoneNumberLabel;

public class PresenceListEntryComponent extends AbstractPresenceListEntryComponent {
	/**
	 * Min and max width both return this value, so every full card is 220 px wide.
	 */
	public static final int COMPONENT_WIDTH = 220;
	public static final int COMPONENT_HEIGHT = 50;

	private PresenceListEntry entry;
	
	public PresenceListEntryComponent(PresenceListEntry entry) {
		// Set before build, because the sub-component factories below read the entry.
		this.entry = entry;
		build();
	}

	@Override
	public JComponent getComponent() {
		return this.panel;
	}
	
	@Override
	protected int getGapY() {
		return 0;
	}

	@Override
	protected void createSubComponents() {
		this.icon = new IconLabel();
		this.name = new CommonNameLabel();
		// Plain label with the entry's status icon and no hyperlink.
		this.status = new JLabel(this.entry.getStatusIcon());
		this.extension = extensionLabel();
		this.statusMessage = messageLabel(this.entry.getStatusMessage());
		this.message = messageLabel(this.entry.getMessage());
		this.location = new LocationLabel();
	}
	
	@Override
	protected int getMinWidth() {
		return COMPONENT_WIDTH;
	}

	@Override
	protected int getMaxWidth() {
		return COMPONENT_WIDTH;
	}
	
	private JLabel extensionLabel() {
		PhoneNumberLabel label = new PhoneNumberLabel(entry.getExtension(), entry.getExtension(), entry.getAddressableOid());
		label.showCallIcon();
		// Like the message labels, the extension uses a font two steps smaller.
		ComponentUtil.scaleFont(label, -2);

		return label;
	}
	
	private JLabel messageLabel(String txt) {
		JLabel label = new JLabel(txt);	
		label.setAlignmentX(JLabel.LEFT_ALIGNMENT);
		
		// A null or empty text clears the tooltip, so blank labels show none.
		if (txt != null && !txt.isEmpty()) {
			label.setToolTipText(txt);
		} else {
			label.setToolTipText(null);
		}
		
		ComponentUtil.setFontStyle(label, Font.PLAIN);
		ComponentUtil.scaleFont(label, -2);
		
		return label;
	}
	
	private JLabel locationLabel(String location, String organisationOid) {
		JLabel label = new JLabel(location);
		label.setAlignmentX(JLabel.LEFT_ALIGNMENT);
		
		if (location != null && !location.isEmpty()) {
			label.setToolTipText(location);
		} else {
			label.setToolTipText(null);
		}
		
		ComponentUtil.setFontStyle(label, Font.PLAIN);
		ComponentUtil.scaleFont(label, -2);
		
		return label;
	}
	
	private void openItemForm() {
		FormFactory.showForm(this.entry.getAddressableFormId());
	}
	
	private class IconLabel extends HyperlinkLabel {
		public IconLabel() {
			// The entry's own icon wins. Without one, an XL icon is chosen by addressable class: a
			// null class gets UnknownAddressable, X1Object and Organisation get their own icons,
			// and any other class, such as "Project", gets Person.
			Icon addrIcon = entry.getAddrssableIcon();
			
			if (addrIcon == null) {
				String addressableClass = entry.getAddressableClass();
				
				if (addressableClass == null) {
					addrIcon = IconFactory.getIcon("UnknownAddressable", IconSize.XL, IconType.normal);
				} else if (addressableClass.equals("X1Object")) {
					addrIcon = IconFactory.getIcon("X1Object", IconSize.XL, IconType.normal);
				} else if (addressableClass.equals("Organisation")) {
					addrIcon = IconFactory.getIcon("Organisation", IconSize.XL, IconType.normal);
				} else {
					addrIcon = IconFactory.getIcon("Person", IconSize.XL, IconType.normal);
				}
			} else if (addrIcon.getIconHeight() > 50) {
				addrIcon = XccUtil.scaleIcon(addrIcon, 50, 50, false);
			}
			
			setIcon(addrIcon);
			setBorder(BorderFactory.createLineBorder(ColorMapping.getColor("xcc.color.secondaryBackground")));
		}
		
		@Override
		public void handleHyperlinkSelection(MouseEvent e) {
			openItemForm();
		}
		
		@Override
		public void handleTooltipRequest(MouseEvent e) {
			showPreview(e);
		}
	}
	
	private class CommonNameLabel extends HyperlinkLabel {
		public CommonNameLabel() {
			// A non-empty caller name wins; otherwise the addressable name is shown.
			super(entry.getCallerName() != null && !entry.getCallerName().isEmpty() ? entry.getCallerName() : entry.getAddressableName());
			setForeground(Color.black);
			ComponentUtil.scaleFont(this, 1);			
		}
		
		@Override
		public void handleHyperlinkSelection(MouseEvent e) {
			openItemForm();
		}

		@Override
		public void handleTooltipRequest(MouseEvent e) {
			showPreview(e);
		}
	}
	
	private class LocationLabel extends HyperlinkLabel {
		private static final long	serialVersionUID	= 1L;
		
		public LocationLabel() {
			super(entry.getLocation());
			setForeground(Color.black);
			setAlignmentX(JLabel.LEFT_ALIGNMENT);
			ComponentUtil.setFontStyle(this, Font.PLAIN);
			ComponentUtil.scaleFont(this, -2);
			
			// A null or empty location organisation leaves the location as plain text with no
			// hyperlink.
			if (entry.getLocationOrganisation() != null && !entry.getLocationOrganisation().isEmpty()) {
				setHyperlinkEnabled(true);
			} else {
				setHyperlinkEnabled(false);
			}
		}
		
		@Override
		public void handleHyperlinkSelection(MouseEvent e) {
			FormFactory.showForm(entry.getLocationOrganisationFormId());
		}
		
		@Override
		public void handleTooltipRequest(MouseEvent e) {
			// The preview shows the organisation's form, anchored to the card's location
			// component.
			FormFactory.showPreview(null, entry.getLocationOrganisationFormId(), location, e.getPoint());		
		}
	}
	
	private void showPreview(MouseEvent e) {
		// The icon and the name both anchor the addressable preview to the name label.
		FormFactory.showPreview(null, entry.getAddressableFormId(), this.name, e.getPoint());		
	}
}
