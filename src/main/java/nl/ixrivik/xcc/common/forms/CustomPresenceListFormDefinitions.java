/*
 * Names the presence list and custom selection tables and fixes the zero-based indexes of the
 * eight presence columns.
 */
package nl.ixrivik.xcc.common.forms;

public interface CustomPresenceListFormDefinitions
{
    final static String presenceListTableId = "PresenceListEntry";
    final static String customPresenceSelectionTableId = "CustomPresenceListEntry";

    final static int idColumnIndex = 0;
    final static int addressableObjectIconIndex = 1;
    final static int addressableNameColumnIndex = 2;
    final static int addressableOidColumnIndex = 3;
    final static int addressableClassColumnIndex = 4;
    final static int extensionColumnIndex = 5;
    final static int dontDisturbColumnIndex = 6;
    final static int statusColumnIndex = 7;

    /**
     * The custom lines table has its own indexes, starting again at 0.
     */
    final static int customLinesTableLineIdColumnIndex = 0;
    final static int customLinesTableOrderNumberColumnIndex = 1;

}
