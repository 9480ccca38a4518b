/*
 * Adapts a CORBA table column header to UITableColumnHeader. The base field data goes to
 * CorbaUIField, and the filter and sort settings are read from the header struct.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.corba.CSI.GenericComponent;
import nl.ixrivik.xcc.corba.CSI.TableColumnHeader;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;

public final class CorbaUITableColumnHeader extends CorbaUIField implements UITableColumnHeader {

    private TableColumnHeader columnHeader;

    public CorbaUITableColumnHeader(GenericComponent generic, String parentId) {
        // The superclass gets the base field part of the same union branch that is stored just
        // below.
        super(generic, generic.subComponent.tableColumnHeader().baseFieldFields, parentId);
        this.columnHeader = generic.subComponent.tableColumnHeader();
    }

    @Override
    public String getFilter() {
        return columnHeader.filter;
    }

    @Override
    public SortType getSortType() {
        return Convert.fromSortType(columnHeader.sortType);
    }

    @Override
    public int getSortIndex() {
        return columnHeader.sortIndex;
    }
}
