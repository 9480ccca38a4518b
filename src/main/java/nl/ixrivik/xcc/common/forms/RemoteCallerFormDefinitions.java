/*
 * Names the icon and communication count fields of a remote caller form.
 */
package nl.ixrivik.xcc.common.forms;

public interface RemoteCallerFormDefinitions
{
    public static final String iconId = "icon";
    public static final String nrCommunications = "nrCommunications";
}
