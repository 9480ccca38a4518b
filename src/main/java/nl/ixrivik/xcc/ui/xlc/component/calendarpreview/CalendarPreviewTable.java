package nl.ixrivik.xcc.ui.xlc.component.calendarpreview;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableRow;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.AbstractFormTable;

/**
 * Calendar preview of one day
 */
public class CalendarPreviewTable extends AbstractFormTable {

    private CalendarPreviewModel model;
    private CalendarPreviewPanel component;

    /**
     * @param form    form the table is part of
     * @param uiTable widget
     * @throws CsiException on errors
     */
    public CalendarPreviewTable(Form form, UITable uiTable) throws CsiException {
        // The model reads the form's UI form and this table, so it is built only after the
        // superclass is set up.
        super(form, uiTable);
        model = new CalendarPreviewModel(form.getUIForm(), uiTable);
        component = new PreviewPanel(uiTable, model);
    }

    /**
     * The preview model is built once in the constructor, so its events are not read again here.
     */
    public void reload() {
        // all data comes from table model
        // table model will be reloaded by form's reload method if necessary
        // there's no need to do anything here to reload
    }

    public void updateRow(UITableRow tableRow) {
        // all data comes from table model
        // just reload the widgets contents
        reload();
    }

    public JComponent getComponent() {
        return component.getComponent();
    }

    private class PreviewPanel extends CalendarPreviewPanel {
        public PreviewPanel(UITable uiTable, CalendarPreviewModel model) {
            super(uiTable, model);
        }

        /**
         * User selected the preview. Start Calendar view.
         */
        protected void calendarSelected() {
            // Opens the view linked to this table's field, passing null as the third argument.
            FormOperations.selectHyperlink(getForm(), getUIFieldId(), null);
        }
    }
}
