/*
 * Adapts a CORBA table row, holding its field id and its cell values for a row update.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.corba.CSI.TableRow;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UITableRow;

public class CorbaUITableRow implements UITableRow {
    private UIFieldId fieldId;
    private String[] values;

    public CorbaUITableRow(TableRow tableRow) {
        this.fieldId = new CorbaUIFieldId(tableRow.id);
        this.values = tableRow.rows;
    }

    @Override
    public int getRowIndex() {
        // The row index is the index part of the row's field id.
        return fieldId.getIndex();
    }

    @Override
    public String[] getValues() {
        return values;
    }

    public UIFieldId getFieldId() {
        return fieldId;
    }
}
