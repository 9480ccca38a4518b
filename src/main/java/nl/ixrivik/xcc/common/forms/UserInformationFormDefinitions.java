/*
 * Names the fields of a user information form: name, person id, photo, version, status, identity,
 * message, location and do-not-disturb.
 */
package nl.ixrivik.xcc.common.forms;

public interface UserInformationFormDefinitions
{
    public static final String commonNameFieldId = "commonName";
    /**
     * The first name field's id is "givenName", not "firstName".
     */
    public static final String firstNameFieldId = "givenName";
    public static final String personId = "personId";
    public static final String photoFieldId = "photo";
    public static final String ixrivikVersionFieldId = "ixrivikVersion";
    public static final String userStatusFieldId = "status";
    public static final String userIdentityFieldId = "identity";
    public static final String userMessageFieldId = "message";
    public static final String userLocationFieldId = "location";
    public static final String userDndFieldId = "dnd";
}
