/*
 * Builds form fields, tables and groups for XLC on top of BasicComponentBuilder. It picks a custom
 * class from properties or the component name of the UI description and falls back to the base
 * builder otherwise. Phone and SMS decoration is decided when the field is built, from the current
 * phone state and SMS capability.
 */
package nl.ixrivik.xcc.ui.xlc.main;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.PhoneHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.FormGroup;
import nl.ixrivik.xcc.ui.forms.FormTable;
import nl.ixrivik.xcc.ui.forms.basic.BasicComponentBuilder;
import nl.ixrivik.xcc.ui.forms.decorator.FieldDecorator;
import nl.ixrivik.xcc.ui.forms.decorator.PhoneNumberFieldDecorator;
import nl.ixrivik.xcc.ui.forms.decorator.SMSFieldDecorator;
import nl.ixrivik.xcc.ui.xlc.component.calendarpreview.CalendarPreviewTable;
import nl.ixrivik.xcc.ui.xlc.component.communicationtable.CommunicationTable;
import nl.ixrivik.xcc.ui.xlc.forms.component.ArrowFormGroup;
import nl.ixrivik.xcc.ui.xlc.forms.component.UserMessageField;
import nl.ixrivik.xcc.ui.xlc.forms.component.UserStatusField;

public class XlcFormComponentBuilder extends BasicComponentBuilder {

    @Override
    public FormField buildField(Form form, UIField uiField) throws CsiException, FormException {
        // "status" is tested first, so a field with both properties becomes a UserStatusField.
        if (uiField.hasProperty("status")) {
            return new UserStatusField(form, uiField);
        }
        if (uiField.hasProperty("message")) {
            return new UserMessageField(form, uiField);
        }
        return super.buildField(form, uiField);
    }

    @Override
    public FormTable buildTable(Form form, UITable uiTable) throws CsiException, FormException {
        FormTable table;
        // The communicationView property takes precedence over the "userCalendarPreview" name
        // check.
        if (uiTable.hasProperty("communicationView")) {
            table = new CommunicationTable(form, uiTable);
        } else if (uiTable.getComponentName().equals("userCalendarPreview")) {
            table = new CalendarPreviewTable(form, uiTable);
        } else {
            return super.buildTable(form, uiTable);
        }
        // Only the two custom tables are decorated here; the base path returns its own result
        // directly.
        decorateFormComponent(form, table);
        return table;

    }

    @Override
    protected FormGroup createFormGroup(Form form, UIGroup uiGroup, FormComponent[] components) throws CsiException {
        if (uiGroup.hasProperty("communication")) {
            return new ArrowFormGroup(form, uiGroup, components);
        }
        return super.createFormGroup(form, uiGroup, components);

    }

    @Override
    protected FormField decoratePhoneField(FormField field) {
        JComponent component = field.getComponent();

        // Components other than text components and labels are returned undecorated.
        if (component instanceof JTextComponent || component instanceof JLabel) {
            if (PhoneHandler.getPhoneState() == PhoneHandler.PhoneState.available) {
                return new PhoneNumberFieldDecorator(field);
            } else {
                // When the phone is not available, the field gets a small call icon bound to a
                // NoAction instead of a dial decorator.
                Action action = new FieldDecorator.NoAction(IconFactory.getIcon("call", IconIdFormat.IconSize.small,
                        IconIdFormat.IconType.alternative));
                return new FieldDecorator(field, action);
            }
        }

        return field;
    }

    @Override
    protected FormField decorateSMSField(FormField field) {
        // SMS capability is read at build time; without it the field gets an sms icon bound to a
        // NoAction.
        if (Capabilities.isSmsEnabled()) {
            return new SMSFieldDecorator(field);
        } else {
            Action action = new FieldDecorator.NoAction(IconFactory.getIcon("sms", IconIdFormat.IconSize.small,
                    IconIdFormat.IconType.alternative));
            return new FieldDecorator(field, action);
        }
    }
}
