/*
 * Holds the text and editability of one form field shown as a table cell, so the table model can
 * read and write it without a Swing component of its own (getComponent returns null). The
 * constructor captures the field type, the editable flag and the starting text once, and setValue
 * later replaces that text. The package-private doFire methods let other classes in this package
 * raise the field events inherited from BasicFormField.
 */
package nl.ixrivik.xcc.ui.forms.basic.tablelayout;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.forms.event.FormFieldEvent;

public class TableLayoutField extends BasicFormField implements TableLayoutCell
{
    private boolean editable;
    private String value;
    private UIField.FieldType fieldType;

    public TableLayoutField(Form form, UIField uiField)
    {
        super(form, uiField);

        fieldType = uiField.getType();
        // Computed once from the field type and read-only flag: a read-only field, or a type
        // CsiUtil does not treat as text-editable, is never editable here.
        editable = !uiField.isReadonly() && CsiUtil.isFieldTextEditable(uiField.getType());
        boolean isLabel = isLabel(uiField);
        // LABEL and PHONE_NUMBER fields show their label text rather than their value.
        value = isLabel ? uiField.getLabel() : uiField.getValue();
    }

    private static boolean isLabel(UIField uiField)
    {
        UIField.FieldType type = uiField.getType();
        return type == UIField.FieldType.LABEL || type == UIField.FieldType.PHONE_NUMBER;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public JComponent getComponent()
    {
        return null;
    }

    public boolean isEditable()
    {
        return editable;
    }

    public UIField.FieldType getFieldType()
    {
        return fieldType;
    }

    public FormComponent getFormComponent()
    {
        return this;
    }

    /**
     * Reads the property from the UI component held by the superclass.
     */
    public String getProperty(String name)
    {
        return getUIComponent().getProperty(name);
    }

    /**
     * Each doFire method wraps the matching inherited fire method, so callers in this package can
     * raise the event on this field.
     */
    void doFirePreviewRequested(FormFieldEvent fieldEvent)
    {
        firePreviewRequestedEvent(fieldEvent);
    }

    void doFireContextMenuRequested(FormFieldEvent fieldEvent)
    {
        fireContextMenuRequestedEvent(fieldEvent);
    }

    void doFireActionInvoked(FormFieldEvent fieldEvent)
    {
        fireActionInvokedEvent(fieldEvent);
    }

    void doFireHyperlinkSelected(FormFieldEvent fieldEvent)
    {
        fireHyperlinkSelectedEvent(fieldEvent);
    }
}
