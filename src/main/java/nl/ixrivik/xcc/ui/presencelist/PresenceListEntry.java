/*
 * Holds the state of one presence-list line: its id, the addressable it belongs to, the extension,
 * messages, busy and DND flags, the line status and an icon. It is built from a notification
 * property, and update applies later notifications, always overwriting the busy and DND flags but
 * all other fields only when the new value is non-null. The icon is derived from the frame
 * configuration together with the busy flag, status and addressable class as they stand when
 * setIcon runs, so the order of the setters matters. It also derives form ids for the addressable
 * and the location organisation, and a localized status text.
 */
package nl.ixrivik.xcc.ui.presencelist;

import javax.swing.Icon;

import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions;
import nl.ixrivik.xcc.common.notifications.PresenceListEntryNotificationProperty;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.CsiUtil;

public class PresenceListEntry {

	private String id;
	private String callerName;
	private String addressableName;
	private String addressableOid;
	private String addressableClass;
	private Icon icon;
	private String extension;
	private String message;
	private String statusMessage;
	private boolean dnd;
	private boolean busy;
	private PresenceListFormDefinitions.PhoneLineStatus status;
	private Icon addressableIcon;
	private boolean showInPresenceList;
	private String location;
	private String locationOrganisation;

	public PresenceListEntry(String id) {
		this.id = id;
	}

	public PresenceListEntry(PresenceListEntryNotificationProperty values) {
		this(values.getEntryId());
		// The addressable class is set before update, so an icon chosen here in XCC mode
		// can fall back to the class icon.
		setAddressableClass(values.getAddressableClass());
		// Within update, busy and status are set before the icon, so the icon chosen from the
		// notification reflects them.
		update(values);
		setCallerName(values.getCallerName());
		setAddressableName(values.getAddressableName());
		setAddressableOid(values.getAddressableOid());
		setAddrssableIconId(values.getAddressableIconId());
		// The notification gives a hide flag, so it is inverted to store whether the entry is
		// shown.
		setShowInPresenceList(!values.hideInPresenceList());
	}

	public String getId() {
		return id;
	}

	public String getCallerName() {
		return callerName;
	}

	public void setCallerName(String callerName) {
		this.callerName = callerName;
	}

	public String getAddressableName() {
		return addressableName;
	}

	public void setAddressableName(String addressableName) {
		this.addressableName = addressableName;
	}

	public String getAddressableOid() {
		return addressableOid;
	}

	public void setAddressableOid(String addressableOid) {
		this.addressableOid = addressableOid;
	}

	public Icon getIcon() {
		return icon;
	}

	/**
	 * The icon is worked out only here, from the busy flag, status and addressable class at this
	 * moment; later changes to those fields leave the icon as it was until setIcon is called
	 * again.
	 */
	public void setIcon(String iconId) {
		if (ApplicationController.instance().getFrameConfiguration() == ApplicationController.FrameConfiguration.XCC) {

			setXccIcon(iconId);

		} else {

			setXlcIcon(iconId);
		}
	}

	/**
	 * Priority: busy gives the online phone-call icon, then a non-empty icon id, then the
	 * addressable class name used as an icon id, and finally statusOnline.
	 */
	private void setXccIcon(String iconId) {

		if (busy) {
			icon = IconFactory.getIcon("phoneCallOnline");
		} else if (iconId != null && !iconId.isEmpty()) {
			icon = IconFactory.getIcon(iconId);
		} else if (addressableClass != null && !addressableClass.isEmpty()) {
			icon = IconFactory.getIcon(addressableClass);
		} else {
			icon = IconFactory.getIcon("statusOnline");
		}
	}

	private void setXlcIcon(String iconId) {
		if (busy) {
			// When busy, the phone-call icon follows the line status, and a null status is treated
			// as available. Unlike XCC mode, the addressable class is never used.
			switch (status != null ? status : PresenceListFormDefinitions.PhoneLineStatus.available) {
			case online:
				icon = IconFactory.getIcon("phoneCallOnline");
				break;
			case available:
				icon = IconFactory.getIcon("phoneCallAvailable");
				break;
			case offline:
				icon = IconFactory.getIcon("phoneCallOffline");
				break;
			case unavailable:
				icon = IconFactory.getIcon("phoneCallUnvailable");
				break;
			case at_appointment:
				icon = IconFactory.getIcon("phoneCallAppointment");
				break;
			case dnd:
				icon = IconFactory.getIcon("phoneCallDnd");
				break;
			case short_out_of_office:
				icon = IconFactory.getIcon("phoneCallShortAway");
				break;
			case long_out_of_office:
				icon = IconFactory.getIcon("phoneCallLongAway");
				break;
			}
		} else if (iconId != null && !iconId.isEmpty()) {
			icon = IconFactory.getIcon(iconId);
		} else {
			icon = IconFactory.getIcon("statusOnline");
		}
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public boolean isDnd() {
		return dnd;
	}

	public void setDnd(boolean dnd) {
		this.dnd = dnd;
	}

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public void setStatus(PresenceListFormDefinitions.PhoneLineStatus status) {
		this.status = status;
	}

	/**
	 * Matches the exact, case-sensitive enum constant name. An unknown, null or empty value keeps
	 * the previous status, and only if there is none does the status fall back to available; for
	 * example "Online" with no earlier status gives available, because the constant is "online".
	 */
	public void setStatus(String status) {
		if (status != null && !status.isEmpty()) {

			for (PresenceListFormDefinitions.PhoneLineStatus lineStatus : PresenceListFormDefinitions.PhoneLineStatus.values()) {
				if (lineStatus.name().equals(status)) {
					this.status = lineStatus;
					break;
				}
			}
		}

		if (this.status == null) {
			this.status = PresenceListFormDefinitions.PhoneLineStatus.available;
		}
	}

	public PresenceListFormDefinitions.PhoneLineStatus getStatus() {
		return status;
	}

	public void setAddrssableIconId(String id) {
		// A null or empty id leaves any earlier addressable icon in place.
		if (id != null && !id.isEmpty()) {
			addressableIcon = IconFactory.getDefinedIcon(id);
		}
	}

	public Icon getAddrssableIcon() {
		return addressableIcon;
	}

	public void setAddressableClass(String addressableClass) {
		this.addressableClass = addressableClass;
	}

	public String getAddressableClass() {
		return addressableClass;
	}

	public String getAddressableFormId() {
		// A form id needs both the oid and the class; if either is null or empty there is nothing
		// to open and null is returned.
		if (addressableOid == null || addressableOid.length() == 0 || addressableClass == null || addressableClass.length() == 0) {
			return null;
		} else {
			return CsiUtil.formId(addressableClass, addressableOid);
		}
	}

	public String getLocationOrganisationFormId() {
		if (locationOrganisation == null || locationOrganisation.isEmpty()) {
			return null;
		}

		// The organisation form id always uses the class "Organisation", with the stored location
		// organisation as the oid.
		return CsiUtil.formId("Organisation", locationOrganisation);

	}

	/**
	 * Returns the same icon as getIcon.
	 */
	public Icon getStatusIcon() {
		return icon;
	}

	public boolean showInPresenceList() {
		return showInPresenceList;
	}

	public void setShowInPresenceList(boolean showInPresenceList) {
		this.showInPresenceList = showInPresenceList;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocationOrganisation() {
		return locationOrganisation;
	}

	public void setLocationOrganisation(String locationOrganisation) {
		this.locationOrganisation = locationOrganisation;
	}

	/**
	 * DND and busy are always overwritten, so a notification that omits them clears them. Every
	 * other field changes only when the notification carries a non-null value, so a missing value
	 * keeps the old one and cannot reset it to null.
	 */
	public void update(PresenceListEntryNotificationProperty values) {

		setDnd(values.isDontDisturb());
		setBusy(values.isBusy());

		if (values.getStatusMessage() != null) {
			setStatusMessage(values.getStatusMessage());
		}
		if (values.getMessage() != null) {
			setMessage(values.getMessage());
		}
		if (values.getExtension() != null) {
			setExtension(values.getExtension());
		}
		if (values.getStatus() != null) {
			setStatus(values.getStatus());
		}
		if (values.getIcon() != null) {
			setIcon(values.getIcon());
		}
		if (values.getLocation() != null) {
			setLocation(values.getLocation());
		}
		if (values.getLocationOrganisation() != null) {
			setLocationOrganisation(values.getLocationOrganisation());
		}

	}

	@Override
	public String toString() {
		return "PresenceListEntry[id=" + id + ", name=" + addressableName + ", extension=" + extension + ", message=" + message + ", status=" + status + ", status-message="
				+ statusMessage + ", busy=" + busy + ", dnd=" + dnd + ", location=" + location + ", locationOrg=" + locationOrganisation + "]";
	}

	public String getLocalizedStatus() {
		// Busy takes precedence over any status; with no status and not busy, the text is empty.
		if (isBusy()) {
			return XccLocale.getString("userStatusOnThePhone");
		}

		if (status == null) {
			return "";
		}

		switch (status) {
		case online:
			return XccLocale.getString("userStatusOnline");
		case available:
			return XccLocale.getString("userStatusAvailable");
		case offline:
			return XccLocale.getString("userStatusOffline");
		case unavailable:
			return XccLocale.getString("userStatusUnavailable");
		case at_appointment:
			return XccLocale.getString("userStatusAtAppointment");
		case dnd:
			return XccLocale.getString("userStatusDoNotDisturb");
		case short_out_of_office:
			return XccLocale.getString("userStatusShort_out_of_office");
		case long_out_of_office:
			return XccLocale.getString("userStatusLong_out_of_office");
		}

		return "";
	}
}
