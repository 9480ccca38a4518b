/*
 * Adapts a CORBA table component to UITable. The constructor rejects a union that is not a table.
 * Column headers are built on first request from the generic child components and cached. Row data
 * is returned straight from the table struct.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.corba.CSI.ComponentType;
import nl.ixrivik.xcc.corba.CSI.GenericComponent;
import nl.ixrivik.xcc.corba.CSI.Table;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;

public class CorbaUITable extends CorbaGenericComponent implements UITable {

    private Table table;
    private UITableColumnHeader[] headers;

    public CorbaUITable(GenericComponent generic, String parentId) {
        super(generic, parentId);
        // The discriminator is checked before table() is read, so a wrong component type fails
        // here with a clear message.
        if (generic.subComponent.discriminator() != ComponentType.TableComponentType) {
            throw new IllegalArgumentException("Subcomponent is not a table");
        }
        this.table = generic.subComponent.table();
    }

    @Override
    public UITableColumnHeader[] getHeaders() {
        // Headers are built once, one per child component, with this table's id as their parent
        // id.
        if (headers == null) {
            GenericComponent[] children = getChildComponents();
            headers = new CorbaUITableColumnHeader[children.length];

            for (int i = 0; i < children.length; i++) {
                headers[i] = new CorbaUITableColumnHeader(children[i], getComponentId());
            }
        }

        return headers;
    }

    @Override
    public String[][] getRows() {
        // The struct's own array is returned, so a caller that changes it changes the shared data.
        return table.rows;
    }
}
