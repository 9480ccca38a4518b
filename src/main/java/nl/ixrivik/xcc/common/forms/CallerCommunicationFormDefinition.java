/*
 * Names the caller communication table and fixes the zero-based indexes of its six columns, from
 * the oid at 0 to the call status at 5.
 */
package nl.ixrivik.xcc.common.forms;

public class CallerCommunicationFormDefinition
{
    public final static String communicationTableId = "X1Communication";

    public final static int oidColumnIndex = 0;
    public final static int typeColumnIndex = 1;
    public final static int dateColumnIndex = 2;
    public final static int incomingColumnIndex = 3;
    public final static int callIdColumnIndex = 4;
    public final static int callStatusColumnIndex = 5;
}
