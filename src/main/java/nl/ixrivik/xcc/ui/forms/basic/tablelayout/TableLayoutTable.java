/*
 * A JTable over a TableLayoutModel that picks a renderer and an editor for each cell from that
 * cell's field type. Renderers are created lazily and shared by every type that maps to them. Each
 * editor is built once, from the first cell that needs it: a new Basic field is made for that
 * cell's UIField, its borders are removed, it is registered with the form, and it is wrapped in a
 * TableLayoutCellEditor. Later cells of the same kind reuse that editor, so its field keeps the
 * UIField of the first cell. Errors while building an editor go to ErrorHandler and leave the cell
 * without an editor.
 */
package nl.ixrivik.xcc.ui.forms.basic.tablelayout;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.BasicBooleanField;
import nl.ixrivik.xcc.ui.forms.basic.BasicDateField;
import nl.ixrivik.xcc.ui.forms.basic.BasicEnumerationField;
import nl.ixrivik.xcc.ui.forms.basic.BasicForm;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.forms.basic.BasicReferenceComboBoxField;
import nl.ixrivik.xcc.ui.forms.basic.BasicStringField;
import nl.ixrivik.xcc.ui.forms.basic.BasicTimeField;

public class TableLayoutTable extends JTable
{
    /**
     * Kept beside the JTable's own model reference, so getCellComponent can be called without a
     * cast.
     */
    private TableLayoutModel model;

    private TableCellRenderer stringRenderer;
    private TableCellRenderer referenceRenderer;
    private TableCellRenderer booleanRenderer;

    private TableCellEditor stringEditor;
    private TableCellEditor referenceEditor;
    private TableCellEditor booleanEditor;
    private TableCellEditor staticListEditor;
    private TableCellEditor dynamicListEditor;
    private TableCellEditor dateEditor;
    private TableCellEditor timeEditor;
    private TableCellEditor dateTimeEditor;

    /**
     * The form that every editor field is registered with.
     */
    private BasicForm form;

    public TableLayoutTable(BasicForm form, TableLayoutModel model)
    {
        super(model);
        this.model = model;
        this.form = form;
        // Fixed row height of 16 pixels for every row.
        setRowHeight(16);
    }

    public TableCellRenderer getCellRenderer(int row, int column)
    {
        // The view column is converted to model order so moved columns still find the right cell;
        // the row index is used unchanged.
        TableLayoutCell cell = model.getCellComponent(row, convertColumnIndexToModel(column));
        if (cell == null)
            return getStringRenderer();

        TableCellRenderer renderer;
        UIField.FieldType type = cell.getFieldType();
        // ATTACHMENT, REFERENCE and COMMAND share the hyperlink renderer. Any type not listed,
        // such as DATE, is drawn with the string renderer.
        if (type == UIField.FieldType.STRING)
            renderer = getStringRenderer();
        else if (type == UIField.FieldType.ATTACHMENT)
            renderer = getHyperlinkRenderer();
        else if (type == UIField.FieldType.REFERENCE)
            renderer = getHyperlinkRenderer();
        else if (type == UIField.FieldType.BOOLEAN)
            renderer = getBooleanRenderer();
        else if (type == UIField.FieldType.COMMAND)
            renderer = getHyperlinkRenderer();
        else
            renderer = getStringRenderer();

        return renderer;
    }

    public TableCellEditor getCellEditor(int row, int column)
    {
        TableLayoutCell cell = model.getCellComponent(row, convertColumnIndexToModel(column));

        // Unlike getCellRenderer, there is no fallback for a null cell here.
        UIField.FieldType type = cell.getFieldType();
        try
        {
            TableCellEditor editor;
            // ATTACHMENT, REFERENCE and COMMAND share one reference combo-box editor. Any type not
            // listed gets the string editor.
            if (type == UIField.FieldType.STRING)
                editor = getStringEditor(cell);
            else if (type == UIField.FieldType.STATIC_LIST)
                editor = getStaticListEditor(cell);
            else if (type == UIField.FieldType.DYNAMIC_LIST)
                editor = getDynamicListEditor(cell);
            else if (type == UIField.FieldType.ATTACHMENT)
                editor = getReferenceEditor(cell);
            else if (type == UIField.FieldType.REFERENCE)
                editor = getReferenceEditor(cell);
            else if (type == UIField.FieldType.BOOLEAN)
                editor = getBooleanEditor(cell);
            else if (type == UIField.FieldType.COMMAND)
                editor = getReferenceEditor(cell);
            else if (type == UIField.FieldType.DATE)
                editor = getDateEditor(cell);
            else if (type == UIField.FieldType.DATETIME)
                editor = getDateTimeEditor(cell);
            else if (type == UIField.FieldType.TIME)
                editor = getTimeEditor(cell);
            else
                editor = getStringEditor(cell);

            return editor;
        }
        catch (Exception e)
        {
            // Returning null means JTable's editCellAt does not start editing this cell.
            ErrorHandler.handleError(e);
            return null;
        }
    }

    private TableCellRenderer getStringRenderer()
    {
        if (stringRenderer == null)
            stringRenderer = new TableLayoutCellRenderer();

        return stringRenderer;
    }

    private TableCellRenderer getHyperlinkRenderer()
    {
        if (referenceRenderer == null)
            referenceRenderer = new TableLayoutHyperlinkRenderer();

        return referenceRenderer;
    }

    private TableCellRenderer getBooleanRenderer()
    {
        if (booleanRenderer == null)
            booleanRenderer = new BasicTableBooleanRenderer();

        return booleanRenderer;
    }

    private TableCellEditor getStringEditor(TableLayoutCell cell)
            throws CsiException, FormException
    {
        // Built from the first STRING or fallback-type cell that is edited. Every later such cell
        // reuses it, along with that first cell's UIField.
        if (stringEditor == null)
        {
            FormComponent component = cell.getFormComponent();
            UIField uiField = (UIField) component.getUIComponent();
            BasicStringField field = new BasicStringField(component.getForm(), uiField);
            stringEditor = createCellEditor(field);
        }

        return stringEditor;
    }

    private TableCellEditor getTimeEditor(TableLayoutCell cell)
            throws CsiException, FormException
    {
        if (timeEditor == null)
        {
            FormComponent component = cell.getFormComponent();
            UIField uiField = (UIField) component.getUIComponent();

            BasicTimeField field = new BasicTimeField(component.getForm(), uiField);
            timeEditor = createCellEditor(field);
        }

        return timeEditor;
    }

    private TableCellEditor getDateEditor(TableLayoutCell cell)
            throws CsiException, FormException
    {
        // DATE and DATETIME keep separate cached editors, but both are built by createDateEditor
        // on a BasicDateField.
        if (dateEditor == null)
            dateEditor = createDateEditor(cell);

        return dateEditor;
    }

    private TableCellEditor getDateTimeEditor(TableLayoutCell cell)
            throws CsiException, FormException
    {
        if (dateTimeEditor == null)
            dateTimeEditor = createDateEditor(cell);

        return dateTimeEditor;
    }

    private TableCellEditor createDateEditor(TableLayoutCell cell)
            throws CsiException, FormException
    {
        FormComponent component = cell.getFormComponent();
        UIField uiField = (UIField) component.getUIComponent();
        BasicDateField field = new BasicDateField(component.getForm(), uiField);
        return createCellEditor(field);
    }

    private TableCellEditor getStaticListEditor(TableLayoutCell cell)
            throws CsiException
    {
        // The static and dynamic list editors differ only in the dynamic flag passed to
        // BasicEnumerationField.
        if (staticListEditor == null)
            staticListEditor = createListEditor(cell, false);

        return staticListEditor;
    }

    private TableCellEditor getDynamicListEditor(TableLayoutCell cell)
            throws CsiException
    {
        if (dynamicListEditor == null)
            dynamicListEditor = createListEditor(cell, true);

        return dynamicListEditor;
    }

    private TableCellEditor createListEditor(TableLayoutCell cell, boolean dynamic)
            throws CsiException
    {
        FormComponent component = cell.getFormComponent();
        UIField uiField = (UIField) component.getUIComponent();
        BasicEnumerationField field = new BasicEnumerationField(component.getForm(), uiField, dynamic);
        return createCellEditor(field);
    }

    private TableCellEditor getReferenceEditor(TableLayoutCell cell)
            throws CsiException
    {
        // Shared by ATTACHMENT, REFERENCE and COMMAND cells, so it is built from whichever of
        // those types is edited first.
        if (referenceEditor == null)
        {
            FormComponent component = cell.getFormComponent();
            UIField uiField = (UIField) component.getUIComponent();

            BasicReferenceComboBoxField field = new BasicReferenceComboBoxField(component.getForm(), uiField);
            referenceEditor = createCellEditor(field);
        }

        return referenceEditor;
    }

    /**
     * Unlike the other editor getters, this one declares no checked exceptions.
     */
    private TableCellEditor getBooleanEditor(TableLayoutCell cell)
    {
        if (booleanEditor == null)
        {
            FormComponent component = cell.getFormComponent();
            UIField uiField = (UIField) component.getUIComponent();
            BasicBooleanField field = new BasicBooleanField(component.getForm(), uiField);
            booleanEditor = createCellEditor(field);
        }

        return booleanEditor;
    }

    private TableLayoutCellEditor createCellEditor(BasicFormField field)
    {
        // Make sure these components have no borders
        field.getComponent().setBorder(null);

        // The editor component may be null and is checked, while getComponent is used without a
        // check.
        JComponent editor = field.getEditorComponent();
        if (editor != null)
            editor.setBorder(null);


        // Runs only when a cache slot is empty, so each cached editor's field is registered with
        // the form once.
        form.registerField(field);
        return new TableLayoutCellEditor(field);
    }
}
