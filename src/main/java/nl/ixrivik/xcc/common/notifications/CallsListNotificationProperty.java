/*
 * Describes one call under the name "CallsList" as an insert or remove update for a list of calls.
 * It holds call and channel ids, caller details, phone line and parking data, and a twin-channel
 * flag. The update type is fixed when a new property is built, since its setter is private.
 * Enum-valued fields are stored as constant names and read back by exact name match, which yields
 * null when the value is missing or unknown.
 */
package nl.ixrivik.xcc.common.notifications;

import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions;

public class CallsListNotificationProperty extends PresenceListNotificationProperty {
    public static final String propertyName = "CallsList";

    public static enum UpdateType {insert, remove}
    /**
     * Each constant's name is the literal key written into the parameters, so renaming a constant
     * changes the stored format.
     */
    private static enum Key {
        callId,
        channelId,
        updateType,
        name,
        organisation,
        formId,
        role,
        state,
        icon,
        parkingSlot,
        phoneLine,
        channelName,
        phoneAccount,
        phoneUser,
        twinChannel
    }

    /**
     * Only type is checked for null; callId is stored as given.
     */
    public CallsListNotificationProperty(String callId, UpdateType type, int version) {
        super(propertyName, version);

        if (type == null)
        {
            throw new NullPointerException("type");
        }

        setProperty(Key.callId.name(), callId);
        setUpdateType(type);
    }

    public CallsListNotificationProperty(PropertiesString properties) {
        super(propertyName, properties);
    }

    public String getCallId()
    {
        return getProperty(Key.callId.name());
    }

    public String getChannelId()
    {
        return getProperty(Key.channelId.name());
    }

    public void setChannelId(String channelId)
    {
        setProperty(Key.channelId.name(), channelId);
    }

    public String getChannelName()
    {
        return getProperty(Key.channelName.name());
    }

    public void setChannelName(String channelName)
    {
        setProperty(Key.channelName.name(), channelName);
    }

    public String getPhoneAccount()
    {
        return getProperty(Key.phoneAccount.name());
    }

    public void setPhoneAccount(String phoneAccount)
    {
        setProperty(Key.phoneAccount.name(), phoneAccount);
    }

    public String getPhoneUser()
    {
        return getProperty(Key.phoneUser.name());
    }

    public void setPhoneUser(String phoneAccount)
    {
        setProperty(Key.phoneUser.name(), phoneAccount);
    }

    /**
     * An exact, case-sensitive match against the constant names. For example, stored "insert"
     * gives insert, while "Insert" or a missing key gives null.
     */
    public UpdateType getUpdateType()
    {
        String type = getProperty(Key.updateType.name());
        for (UpdateType t: UpdateType.values())
        {
            if (t.name().equals(type))
                return t;
        }
        return null;
    }

    /**
     * Private, so only the constructor sets it. A null type would throw when name() is called, but
     * the constructor rejects null first.
     */
    private void setUpdateType(UpdateType type)
    {
        setProperty(Key.updateType.name(), type.name());
    }

    public String getCallerName()
    {
        return getProperty(Key.name.name());
    }

    public void setCallerName(String name)
    {
        setProperty(Key.name.name(), name);
    }

    public  String getCallerOrganisation()
    {
        return getProperty(Key.organisation.name());
    }

    public void setCallerOrganisation(String organisation)
    {
        setProperty(Key.organisation.name(), organisation);
    }

    public String getCallerIcon()
    {
        return getProperty(Key.icon.name());
    }

    public void setCallerIcon(String icon)
    {
        setProperty(Key.icon.name(), icon);
    }

    public String getCallerFormId()
    {
        return getProperty(Key.formId.name());
    }

    public void setCallerFormId(String formId)
    {
        setProperty(Key.formId.name(), formId);
    }

    /**
     * Returns null when the role is missing or does not match any CallerRole name.
     */
    public PresenceListFormDefinitions.CallerRole getCallerRole()
    {
        String role = getProperty(Key.role.name());
        for (PresenceListFormDefinitions.CallerRole r: PresenceListFormDefinitions.CallerRole.values())
        {
            if (r.name().equals(role))
                return r;
        }
        return null;
    }

    /**
     * A null role is ignored, so an earlier stored role stays in place and cannot be cleared
     * through this setter.
     */
    public void setCallerRole(PresenceListFormDefinitions.CallerRole callerRole)
    {
        if (callerRole != null)
        {
            setProperty(Key.role.name(), callerRole.name());
        }
    }

    /**
     * Same exact-name lookup as getCallerRole, returning null when there is no match.
     */
    public PresenceListFormDefinitions.CallState getCallState()
    {
        String state = getProperty(Key.state.name());
        for (PresenceListFormDefinitions.CallState st: PresenceListFormDefinitions.CallState.values())
        {
            if (st.name().equals(state))
                return st;
        }
        return null;
    }

    /**
     * As with the role, a null state leaves any stored state unchanged.
     */
    public void setCallState(PresenceListFormDefinitions.CallState callState)
    {
        if (callState != null)
        {
            setProperty(Key.state.name(), callState.name());
        }
    }

    public String getParkingSlot()
    {
        return  getProperty(Key.parkingSlot.name());
    }

    public void setParkingSlot(String slot)
    {
        setProperty(Key.parkingSlot.name(), slot);
    }

    public String getPhoneLine()
    {
        return  getProperty(Key.phoneLine.name());
    }

    public void setPhoneLine(String phoneLine)
    {
        setProperty(Key.phoneLine.name(), phoneLine);
    }

    /**
     * True only when the stored value is "1"; the setter writes "1" or "0".
     */
    public boolean isTwinChannel()
    {
        return getBooleanProperty(Key.twinChannel.name());
    }

    public void setTwinChannel(boolean twinLine)
    {
        setBooleanProperty(Key.twinChannel.name(), twinLine);
    }
}
