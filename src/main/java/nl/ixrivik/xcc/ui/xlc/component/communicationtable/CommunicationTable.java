/*
 * Form table that connects a CommunicationModel, loaded from the form's data, to a
 * CommunicationComponent view built once from it. reload and updateRow both reload the model and
 * log failures instead of throwing them, and getComponent returns whichever component the view
 * built.
 */
package nl.ixrivik.xcc.ui.xlc.component.communicationtable;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableRow;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.AbstractFormTable;

public class CommunicationTable extends AbstractFormTable {
    private CommunicationModel communicationItems;
    private CommunicationComponent communicationComponent;

    public CommunicationTable(Form form, UITable uiTable) throws CsiException {
        super(form, uiTable);

        communicationItems = new CommunicationModel(form.getUIForm(), uiTable);
        communicationComponent = new CommunicationComponent(uiTable, communicationItems);
    }

    @Override
    public void reload() {
        try {
            communicationItems.reload();
        } catch (CsiException e) {
            ErrorHandler.log(e);
        }
    }

    @Override
    public void updateRow(UITableRow tableRow) {
        // Any row update triggers a full reload, and the row argument is ignored.
        reload();
    }

    @Override
    public JComponent getComponent() {
        return communicationComponent.getComponent();
    }
}
