/*
 * Fixes the property name of the communication view and the zero-based index of each of its
 * thirteen columns, from the oid at 0, through type, subject, duration, date, direction and
 * status, to the remote party's role, address, addressable oid, name, object type and icon at 12.
 */
package nl.ixrivik.xcc.common.components;

public interface CommunicationTableDefinitions
{
    final static String communicationViewPropertyName = "communicationView";
    final static int oidColumnIndex = 0;
    final static int typeColumnIndex = 1;
    final static int subjectColumnIndex = 2;
    final static int durationColumnIndex = 3;
    final static int dateColumnIndex = 4;
    final static int incomingColumnIndex = 5;
    final static int statusColumnIndex = 6;
    final static int remoteRoleTypeIndex = 7;
    final static int remoteAddressColumnIndex = 8;
    final static int remoteAddressableOidColumnIndex = 9;
    final static int remoteAddressableNameColumnIndex = 10;
    final static int remoteAddressableObjectTypeColumnIndex = 11;
    final static int remoteAddressableIconColumnIndex = 12;
}
