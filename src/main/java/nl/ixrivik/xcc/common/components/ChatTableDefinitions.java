/*
 * Fixes the property name of the chat view and the zero-based position of each column in a chat
 * table row. The fifteen indexes run without gaps from the oid at 0, through date, creator,
 * contents, reference, colour and location data, to the replied chat at 14.
 */
package nl.ixrivik.xcc.common.components;

public interface ChatTableDefinitions
{
    public static final String chatViewPropertyName = "chatView";

    static final int oidColumnIndex = 0;
    static final int dateColumnIndex = 1;
    static final int creatorColumnIndex = 2;
    static final int creatorNameColumnIndex = 3;
    static final int contentsColumnIndex = 4;
    static final int referenceCommonNameColumnIndex = 5;
    static final int referenceOidColumnIndex = 6;
    static final int referenceObjectTypeColumnIndex = 7;
    static final int referenceMimeContentTypeColumnIndex = 8;
    static final int colorColumnIndex = 9;
    static final int longitudeColumnIndex = 10;
    static final int latitudeColumnIndex = 11;
    static final int hasThumbnailColumnIndex = 12;
    static final int forwardedChatColumnIndex = 13;
    static final int repliedChatColumnIndex = 14;
}
