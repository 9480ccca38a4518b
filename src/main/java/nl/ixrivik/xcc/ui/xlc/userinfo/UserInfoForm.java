/*
 * Reads a user's details from the raw form once, at construction, and exposes them through
 * getters. The form ids for the person, status, identity and location selectors come from each
 * component's formIdValue property. Identity, user message and do-not-disturb are read lazily and
 * cached. setUserMessage and writeUserDnd send values back through FormOperations, while
 * setIdentity and setUserDnd change only the cache. The status icon comes from the presence list
 * entry for the person id.
 */
package nl.ixrivik.xcc.ui.xlc.userinfo;

import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.DefaultFieldValue;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.internal.AbstractForm;
import nl.ixrivik.xcc.ui.forms.internal.RawForm;
import nl.ixrivik.xcc.ui.forms.internal.RawForm.RawComponent;
import nl.ixrivik.xcc.ui.presencelist.PresenceList;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEntry;
import nl.ixrivik.xcc.ui.xlc.forms.presence.XlcPresenceList;

public class UserInfoForm extends AbstractForm {
	private String version;
	private String commonName;
	private Icon photoIcon;
	private String personId;
	private String personFormId;
	private String statusSelectorFormId;
	private String identitySelectorFormId;
	private String locationSelectorFormId;

	private String userMessage;
	private String identity;
	private RawComponent identityField;
	private RawComponent userMessageField;

	private Boolean userDnd;
	private RawComponent userDndField;

	private RawComponent photo;

	/**
	 * readForm runs here, so every eagerly read field is set before any getter is called. A field
	 * stays null when its component is absent.
	 */
	public UserInfoForm(UIForm uiForm) throws CsiException, FormException {
		super(uiForm);
		readForm();
	}

	public JComponent getComponent() {
		return null;
	}

	private void readForm() throws CsiException, FormException {
		RawForm rf = new RawForm(getUIForm());

		version = readFieldValue(rf, "ixrivikVersion");

		RawComponent nameCmp = rf.lookupComponent("givenName");
		if (nameCmp != null) {
			commonName = nameCmp.getValue();
		}

		RawComponent idCmp = rf.lookupComponent("personId");
		if (idCmp != null) {
			personId = idCmp.getValue();
		}

		// givenName is preferred. This component's value is used only when givenName is missing or
		// empty, but its formIdValue is always taken as the person form id.
		RawComponent personCmp = rf.lookupComponent("commonName");
		if (personCmp != null) {
			if ((commonName == null) || commonName.isEmpty()) {
				commonName = personCmp.getValue();
			}
			personFormId = personCmp.getProperty("formIdValue");
		}

		RawComponent statusCmp = rf.lookupComponent("status");
		if (statusCmp != null) {
			statusSelectorFormId = statusCmp.getProperty("formIdValue");
		}

		identityField = rf.lookupComponent("identity");
		if (identityField != null) {
			identitySelectorFormId = identityField.getProperty("formIdValue");
		}

		photo = rf.lookupComponent("photo");
		try {
			// The photo is loaded at 100 by 100. An IOException is rethrown as FormException, so
			// construction fails.
			photoIcon = CsiUtil.getIcon(getUIForm(), photo.getFieldId(), 100, 100, true);
		} catch (IOException e) {
			throw new FormException(e.getMessage(), e);
		}

		userMessageField = rf.lookupComponent("message");

		RawComponent locationCmp = rf.lookupComponent("location");
		if (locationCmp != null) {
			locationSelectorFormId = locationCmp.getProperty("formIdValue");
		}

		userDndField = rf.lookupComponent("dnd");
	}

	public String getVersion() {
		return version;
	}

	public String getCommonName() {
		return commonName;
	}

	public String getPersonId() {
		return personId;
	}

	public String getIdentity() {
		// Cached after the first read. A missing identity field gives an empty string rather than
		// null.
		if (identity == null) {
			identity = identityField != null ? identityField.getValue() : "";
		}
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public Icon getPhotoIcon() {
		return photoIcon;
	}

	/**
	 * Fetches the photo again and replaces the cached icon, so later getPhotoIcon calls return the
	 * new one.
	 */
	public Icon reloadPhotoIcon() throws CsiException, IOException {
		photoIcon = CsiUtil.getIcon(getUIForm(), photo.getFieldId(), 100, 100, true);
		return photoIcon;
	}

	public String getPersonFormId() {
		return personFormId;
	}

	public String getStatusSelectorFormId() {
		return statusSelectorFormId;
	}

	public String getIdentitySelectorFormId() {
		return identitySelectorFormId;
	}

	public String getLocationSelectorFormId() {
		return locationSelectorFormId;
	}

	public String getUserMessage() {
		if (userMessage == null) {
			userMessage = userMessageField.getValue();
		}
		return userMessage;
	}

	public void setUserMessage(String message) {
		// message must not be null. The cache is null until getUserMessage or an earlier set fills
		// it, so the first call always sends. Repeating the same text sends nothing.
		if (!message.equals(userMessage)) {
			userMessage = message;
			DefaultFieldValue value = new DefaultFieldValue(userMessageField.getFieldId(), message);
			FormOperations.setValue(this, value);
		}
	}

	public boolean getUserDnd() {
		if (userDnd == null) {
			// True only when the dnd field exists and its value is exactly "1". Any other value,
			// such as "0" or "true", gives false.
			userDnd = (userDndField != null) && userDndField.getValue().equals("1");
		}

		return userDnd;
	}

	public void setUserDnd(boolean dnd) {
		// Changes the cache only. Nothing is sent to the form.
		userDnd = dnd;
	}

	/**
	 * Sends "1" or "0" and leaves the cached flag as it is.
	 */
	public void writeUserDnd(boolean dnd) {
		DefaultFieldValue value = new DefaultFieldValue(userDndField.getFieldId(), Convert.fromBoolean(dnd));
		FormOperations.setValue(this, value);
	}

	public Icon getStatusIcon() {
		try {
			PresenceList presenceList = XlcPresenceList.getPresence();

			// Returns null when the person id has no presence entry. Any failure, including
			// fetching the presence list, is reported and also gives null.
			PresenceListEntry entry = presenceList.getAddressableEntry(personId);
			if (entry == null) {
				return null;
			}
			return entry.getStatusIcon();
		} catch (Exception e) {
			ErrorHandler.handleError(e);
			return null;
		}
	}

	UIComponent getPhotoComponent() {
		return photo.getUiComponent();
	}

	UIFieldId getPhotoFieldId() {
		return photo.getFieldId();
	}

	private static String readFieldValue(RawForm form, String fieldId) {
		RawComponent cmp = form.lookupComponent(fieldId);
		return cmp != null ? cmp.getValue() : null;
	}

}
