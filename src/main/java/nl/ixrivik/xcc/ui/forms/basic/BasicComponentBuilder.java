/*
 * Turns UI descriptions of groups, fields, tables and table columns into Swing-backed form
 * components, choosing a concrete Basic implementation from the described type, layout and named
 * properties. Each build path creates the component, applies shared styling (tooltip, info popup,
 * border, alignment, colors, font) through decorateFormComponent, and may then wrap the result in
 * decorator objects, so callers must keep the returned object rather than the one they built. The
 * update methods reapply tooltip, colors and font through redecorateComponent before handing the
 * update specification to the component itself. The static border, color and font helpers are
 * public and need no builder instance. The only shared state is four static fields holding fixed
 * array indices.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.PhoneHandler;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormComponentBuilder;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.FormGroup;
import nl.ixrivik.xcc.ui.forms.FormTable;
import nl.ixrivik.xcc.ui.forms.FormTableEditor;
import nl.ixrivik.xcc.ui.forms.action.ComposeLetterAction;
import nl.ixrivik.xcc.ui.forms.action.OpenURLAction;
import nl.ixrivik.xcc.ui.forms.basic.custom.PhoneNumberField;
import nl.ixrivik.xcc.ui.forms.decorator.AttachmentFieldDecorator;
import nl.ixrivik.xcc.ui.forms.decorator.AudioRecorderFieldDecortator;
import nl.ixrivik.xcc.ui.forms.decorator.EmailFieldDecorator;
import nl.ixrivik.xcc.ui.forms.decorator.FieldDecorator;
import nl.ixrivik.xcc.ui.forms.decorator.FieldTipDecorator;
import nl.ixrivik.xcc.ui.forms.decorator.HoverGridLayerDecorator;
import nl.ixrivik.xcc.ui.forms.decorator.HoverGroupLayerDecorator;
import nl.ixrivik.xcc.ui.forms.decorator.ImageFieldDecorator;
import nl.ixrivik.xcc.ui.forms.decorator.PhoneNumberFieldDecorator;
import nl.ixrivik.xcc.ui.forms.decorator.PlaybackFieldDecorator;
import nl.ixrivik.xcc.ui.forms.decorator.SMSFieldDecorator;
import nl.ixrivik.xcc.ui.forms.decorator.TextLengthFieldDecorator;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;
import nl.ixrivik.xcc.ui.laf.border.ArrowBorder;
import nl.ixrivik.xcc.ui.laf.border.OvalBorder;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * The basic component builder is responsible for building groups, fields, ...from UI Component
 * descriptions. The default implementation creates Swing components. The component builder is used 
 * by the Form that contains the components.
 * @see nl.ixrivik.xcc.ui.forms.FormComponentBuilder
 */
public class BasicComponentBuilder implements FormComponentBuilder {

    /**
     * Constructor
     */
    public BasicComponentBuilder() {
    }
    
    /**
     * Build a group
     * @param form The form
     * @param group The UI group
     * @param components The components to incorporate in the group
     * @return The group
     */
    public FormGroup buildGroup(Form form, UIGroup group, FormComponent[] components)
            throws CsiException, FormException {

        // createFormGroup chooses the implementation from the layout type and throws CsiException
        // for a layout it does not know, so nothing below runs in that case.
        FormGroup formComponent = createFormGroup(form, group, components);
        JComponent component = formComponent.getComponent();

        // Borders are handed to ComponentUtil.addBorder in this order: the group insets first,
        // then any described border from decorateFormComponent, then the indent border.
        setInsets(component, group);
        decorateFormComponent(form, formComponent);
        setIndent(component, group);
        // The hover check runs last so that any wrapper it adds encloses the fully styled group;
        // the wrapper replaces formComponent and becomes the return value.
        formComponent = decorateHoverGroup(formComponent, group);

        return formComponent;
    }

    /**
     * Build a field
     * @param form The form
     * @param field The UI field
     * @return The field
     */
    public FormField buildField(Form form, UIField field)
            throws CsiException, FormException {

        // Types with no mapping make createFormField throw FormException, so no decoration is
        // attempted for them.
        FormField formField = createFormField(form, field);

        if (!field.isEnabled()) {
            formField.getComponent().setEnabled(false);
        }

        // Only editable fields can receive an empty-field tip; the wrapper replaces formField, so
        // every later step works on the wrapper.
        if (!field.isReadonly()) {
            formField = addEmptyFieldTip(formField);
        }

        decorateFormComponent(form, formField);
        
        JComponent component = formField.getComponent();
        // A field that sets "decoratedComponent" styles itself, and the call above has already
        // returned early for it. Otherwise the inner editor component also gets tooltip, border,
        // colors and font, unless it is the same object that was just decorated.
        if (formField.getProperty("decoratedComponent") == null) {
            JComponent editorComponent = formField.getEditorComponent();
            if (editorComponent != null && component != editorComponent) {
                decorateFormComponent(form, field, editorComponent);
            }
        }
        // Action decorators such as phone, mail or URL buttons are applied last, so they wrap the
        // field after the tip wrapper and all styling.
        formField = decorateField(formField, field.getType());

        return formField;
    }

    /* Create a form field */
    protected FormField createFormField(Form form, UIField field)
            throws FormException, CsiException {

        // The branches below are tested in order. readonly and fieldActionProcessable decide
        // between editable, hyperlink and plain label variants; for example, a read-only
        // PHONE_NUMBER field with a processable action becomes a BasicHyperlinkField.
        UIField.FieldType type = field.getType();
        boolean readonly = field.isReadonly();
        boolean fieldActionProcessable = FormEventsHandler.fieldActionProcessable(field);
        FormField formField = null;

        // Every phone number field goes through decoratePhoneField here, which wraps only text and
        // label components.
        if (type == UIField.FieldType.PHONE_NUMBER) {
            if (readonly) {
                if (fieldActionProcessable) {
                    formField = new BasicHyperlinkField(form, field);
                } else {
                    formField = new BasicLabelField(form, field);
                }
            } else {
                formField = new BasicStringField(form, field);
            }
            formField = decoratePhoneField(formField);
        } else if (type == UIField.FieldType.REFERENCE) {
            // A reference carrying the phone flag bit is built as a dial variant whether or not it
            // is read-only; the "noBorder" property selects the borderless PhoneNumberField.
            if ((field.getActionFlags() & UIComponent.PHONE_FLAG) > 0) {
                if (field.hasProperty("noBorder")) {
                    formField = new PhoneNumberField(form, field);
                } else {
                    formField = new BasicDialField(form, field);
                }
            } else if (readonly) {
                formField = new BasicReferenceField(form, field);
            } else if (field.hasProperty("noBorder")) {
                formField = new BasicSearchField(form, field);
            } else {
                formField = new BasicReferenceComboBoxField(form, field);
            }
            
        } else if (type == UIField.FieldType.ATTACHMENT) {
            if (readonly) {
                formField = new BasicHyperlinkField(form, field);
            } else {
                formField = new BasicReferenceField(form, field);
            }
        } else if (type == UIField.FieldType.HYPERLINK ||
                type == UIField.FieldType.VALUE_HYPERLINK ||
                type == UIField.FieldType.COMMAND_HYPERLINK) {
            if (field.hasProperty("copyButton")) {
                formField = new BasicCopyHyperlinkField(form, field);
            } else {
                formField = new BasicHyperlinkField(form, field);
            }
        } else if (type == UIField.FieldType.IMAGE) {
            if (field.hasProperty("imagemap")) {
                formField = new BasicImageMapField(form, field);
            } else {
                formField = new BasicImageField(form, field);
            }
        } else if (type == UIField.FieldType.BOOLEAN) {
            formField = new BasicBooleanField(form, field);
        } else if (type == UIField.FieldType.INTEGER) {
            formField = new BasicIntegerField(form, field);
        } else if (type == UIField.FieldType.STRING) {
            // Property precedence for strings is multiLine, then colorField, then isPassword, then
            // isPasswordProtected; whichever variant is chosen, decorateTextField may add a length
            // wrapper.
            if (field.hasProperty("multiLine")) {
                formField = new BasicTextAreaField(form, field);
            } else if (field.hasProperty("colorField")) {
                formField = new BasicColorField(form, field);
            } else if (field.hasProperty("isPassword")) {
            	formField = new BasicPasswordField(form, field);
            } else if (field.hasProperty("isPasswordProtected")) {
            	formField = new BasicPasswordProtectedField(form, field);
            } else {
                formField = new BasicStringField(form, field);
            }
            
            formField = decorateTextField(formField);
        } else if (type == UIField.FieldType.LABEL || type == UIField.FieldType.VALUE_LABEL) {
            // A multi-line label becomes a text area even when a field action could be processed;
            // the hyperlink variant is used only for single-line labels.
            if (field.hasProperty("multiLine")) {
                formField = new BasicTextAreaField(form, field);
            } else if (fieldActionProcessable){
                formField = new BasicHyperlinkField(form, field);
            } else {
                formField = new BasicLabelField(form, field);
            }
        } else if (type == UIField.FieldType.STYLED_TEXT) {
            formField = new BasicHTMLField(form, field);
        } else if (type == UIField.FieldType.FLOAT) {
            formField = new BasicFloatField(form, field);
        } else if (type == UIField.FieldType.DATE || type == UIField.FieldType.DATETIME) {
            // A read-only field and an "undecorated" editable field both become
            // BasicDateTimeField; only an editable field without that property gets
            // BasicDateField.
            if (readonly) {
                formField = new BasicDateTimeField(form, field);
            } else if (field.hasProperty("undecorated")) {
                formField = new BasicDateTimeField(form, field);
            } else {
                formField = new BasicDateField(form, field);
            }
        } else if (type == UIField.FieldType.TIME) {
            if (readonly) {
                formField = new BasicStringField(form, field);
            } else {
                formField = new BasicTimeField(form, field);
            }
        } else if (type == UIField.FieldType.STATIC_LIST) {
            // Both radio-button properties are checked before readonly, so radio-button lists are
            // built as radio buttons even when read-only.
            if (field.hasProperty("radioButtons")) {
                formField = new BasicEnumerationRadioButtonsField(form, field);
            } else if (field.hasProperty("radioButtonsLabelIcon")) {
                formField = new BasicEnumerationRadioButtonLabelIconField(form, field);
            } else if (readonly) {
                formField = new BasicStringField(form, field);
            } else {
                formField = new BasicEnumerationField(form, field, false);
            }
        } else if (type == UIField.FieldType.EDITABLE_STATIC_LIST) {
            if (readonly) {
                formField = new BasicStringField(form, field);
            } else {
                formField = new BasicEditableEnumerationField(form, field);
            }
        } else if (type == UIField.FieldType.DYNAMIC_LIST) {
            if (readonly) {
                formField = new BasicStringField(form, field);
            } else {
                formField = new BasicEnumerationField(form, field, true);
            }
        } else if (type == UIField.FieldType.EDITABLE_DYNAMIC_LIST) {
            if (readonly) {
                formField = new BasicStringField(form, field);
            } else {
                formField = new BasicEditableEnumerationField(form, field);
            }
        } else if (type == UIField.FieldType.COMMAND) {
            if (field.hasProperty("copyButton")) {
            	formField = new BasicCopyCommandField(form, field);
            } else {
            	formField = new BasicCommandField(form, field);
            }
        } else if (type == UIField.FieldType.TIME_INTERVAL) {
            // Time intervals have no dedicated field and are shown as plain string fields.
            formField = new BasicStringField(form, field);
        } else if (type == UIField.FieldType.TIMER) {
            formField = new BasicTimerField(form, field);
        } else if (type == UIField.FieldType.PROGRESS_BAR) {
            formField = new BasicProgressBarField(form, field);
        } else {
            // Every type not matched above ends here, so adding a new field type needs a branch in
            // this chain.
            throw new FormException("Cannot build component type " + type.name());
        }
        
        return formField;
    }

    /**
     * Build a form table column editor
     * @param form The form
     * @param field The UI field
     * @return The form table component
     */
    public nl.ixrivik.xcc.ui.forms.FormTableEditor buildTableColumnEditor(Form form, UITableColumnHeader field)
            throws CsiException, FormException {

        // A read-only column gets no editor, and null is returned.
        if (field.isReadonly()) {
            return null;
        }

        UIField.FieldType type = field.getType();
        FormTableEditor formField = null;

        // Only the types listed below get an editor. Any other type, such as hyperlink, label or
        // command, leaves formField null, which is then returned. Phone numbers are edited as
        // plain strings, and images and attachments as reference fields.
        if (type == UIField.FieldType.PHONE_NUMBER) {
            formField = new BasicStringField(form, field);
        } else if (type == UIField.FieldType.REFERENCE) {
        	formField = new BasicReferenceComboBoxField(form, field);
        } else if (type == UIField.FieldType.ATTACHMENT) {
        	formField = new BasicReferenceField(form, field);
        } else if (type == UIField.FieldType.IMAGE) {
            formField = new BasicReferenceField(form, field);
        } else if (type == UIField.FieldType.BOOLEAN) {
            // The boolean field is wrapped in AlignedFormTableEditor; no other column type here is
            // wrapped.
            formField = new AlignedFormTableEditor(new BasicBooleanField(form, field));
        } else if (type == UIField.FieldType.INTEGER) {
            formField = new BasicIntegerField(form, field);
        } else if (type == UIField.FieldType.STRING) {
            formField = new BasicStringField(form, field);
        } else if (type == UIField.FieldType.FLOAT) {
            formField = new BasicFloatField(form, field);
        } else if (type == UIField.FieldType.DATE || type == UIField.FieldType.DATETIME) {
            formField = new BasicDateField(form, field);
        } else if (type == UIField.FieldType.TIME) {
            formField = new BasicTimeField(form, field);
        } else if (type == UIField.FieldType.STATIC_LIST) {
            formField = new BasicEnumerationField(form, field, false);
        } else if (type == UIField.FieldType.EDITABLE_STATIC_LIST) {
            formField = new BasicEditableEnumerationField(form, field);
        } else if (type == UIField.FieldType.DYNAMIC_LIST) {
            formField = new BasicEnumerationField(form, field, true);
        } else if (type == UIField.FieldType.EDITABLE_DYNAMIC_LIST) {
            formField = new BasicEditableEnumerationField(form, field);
        }

        return formField;
    }

    /**
     * Build a form table.
     * @param form The form
     * @param table The UI form table
     * @return The form table component
     */
    public FormTable buildTable(Form form, UITable table) 
    		throws CsiException, FormException {

    	FormTable formTable;
    	
    	// paragraphView is tested before listTable, so a table carrying both properties is built
    	// as a paragraph view.
    	if (table.hasProperty("paragraphView")) {
            formTable = new BasicParagraphView(form, table);	    		
    	} else if (table.hasProperty("listTable")) {
            formTable = new BasicListTable(form, table);
	    } else {
	        formTable = new BasicFormTable(form, table);
	    }
    	
        // Tables get the shared styling but no insets, indent or hover wrapper, unlike groups.
        decorateFormComponent(form, formTable);

        return formTable;
    }

    /**
     * Update a field 
     * @param field The form field
     * @param updateSpec The UIComponentUpdateSpecification
     */
    public void updateField(FormField field, UIComponentUpdateSpecification updateSpec)
            throws CsiException, FormException {
        
        // The enabled state is written only when it differs from the spec, which avoids redundant
        // Swing state changes on each update.
        if (field.getComponent().isEnabled() != updateSpec.isEnabled()) {
            field.getComponent().setEnabled(updateSpec.isEnabled());
        }

        // The shared styling is refreshed before field.update, so the field's own update runs
        // against the new colors and font.
        redecorateComponent(field, updateSpec);
        field.update(updateSpec);
    }

    /**
     * Update a column editor 
     * @param columnEditor The column editor
     * @param updateSpec The UIComponentUpdateSpecification
     */
    public void updateTableColumnEditor(FormTableEditor columnEditor, UIComponentUpdateSpecification updateSpec)
            throws CsiException, FormException {
    }

    /**
     * Update a table 
     * @param table The table
     * @param updateSpec The UIComponentUpdateSpecification
     */
    public void updateTable(FormTable table, UIComponentUpdateSpecification updateSpec)
            throws CsiException, FormException {
        // Same order as updateField: shared styling first, then the table's own update.
        redecorateComponent(table, updateSpec);
        table.update(updateSpec);
    }

    /**
     * Update a group 
     * @param group The group
     * @param updateSpec The UIComponentUpdateSpecification
     */
    public void updateGroup(FormGroup group, UIComponentUpdateSpecification updateSpec)
            throws CsiException, FormException {

        // Groups keep any wrapper added at build time; only the wrapped component's styling and
        // content are refreshed here.
        redecorateComponent(group, updateSpec);
        group.update(updateSpec);
    }

    /**
     * Create a basic form group
     * @param form The form for this group
     * @param group The UI group
     * @param components The components to add to this group
     */
    protected FormGroup createFormGroup(Form form, UIGroup group, FormComponent[] components)
            throws CsiException {
        
        // Several layouts are refined by properties. LINE with "wrapComponents" becomes a flow
        // layout. GRID checks compact, then relativeSize, then wrapComponents. TITLE reuses the
        // plain line layout.
        UIGroup.LayoutType type = group.getLayout();

        if (type == UIGroup.LayoutType.BORDER) {
            return new BasicBorderLayoutGroup(form, group, components);
        } else if (type == UIGroup.LayoutType.LINE) {
        	if (group.hasProperty("wrapComponents")) {
                return new BasicFlowLayoutGroup(form, group, components);        		
        	} else {
                return new BasicLineLayoutGroup(form, group, components);	
        	}
        } else if (type == UIGroup.LayoutType.PAGE) {
            return new BasicPageLayoutGroup(form, group, components);
        } else if (type == UIGroup.LayoutType.TABBED) {
            return new BasicTabLayoutGroup(form, group, components);
        } else if (type == UIGroup.LayoutType.GRID) {
        	if (group.hasProperty("compact")) {
                return new BasicCompactGridLayoutGroup(form, group, components);
        	} else if (group.hasProperty("relativeSize")) {
                return new BasicFlexibleGridLayoutGroup(form, group, components);        		
        	} else if (group.hasProperty("wrapComponents")) {
                return new BasicGridWrapLayoutGroup(form, group, components);
        	} else {
                return new BasicGridLayoutGroup(form, group, components);	
        	}
        } else if (type == UIGroup.LayoutType.LABEL_FIELD) {
            return new BasicLabelFieldLayoutGroup(form, group, components);
        } else if (type == UIGroup.LayoutType.TITLE) {
            return new BasicLineLayoutGroup(form, group, components);
        } else if (type == UIGroup.LayoutType.COLLAPSIBLE) {
            return new BasicCollapsibleLayoutGroup(form, group, components);
        } else if (type == UIGroup.LayoutType.TABLE) {
            return new BasicTableLayoutGroup(form, group, components);
        } else if (type == UIGroup.LayoutType.PREVIEW) {
            return new BasicPreviewLayoutGroup(form, group, components);
        } else {
            // An unknown or null layout type is reported as a CsiException with the type in the
            // message.
            throw new CsiException("Unknown group layout type: " + type);
        }
    }

    /**
     * Decorate a form component.
     * @param form The associated Form
     * @param formComponent The Form component to decorate
     */
    public static void decorateFormComponent(Form form, FormComponent formComponent)
    	throws CsiException {
        // A component that sets "decoratedComponent" styles itself, and all shared decoration is
        // skipped for it.
        if (formComponent.getProperty("decoratedComponent") != null) {
            return;
        }
        decorateFormComponent(form, formComponent.getUIComponent(), formComponent.getComponent());
    }

    /**
     * Decorate a form component
     * @param form The associated form
     * @param uiComponent The UI component
     * @param component The component to decorate
     */
    public static void decorateFormComponent(Form form, UIComponent uiComponent, JComponent component)
            throws CsiException {

        // Tool tip
        String tooltip = uiComponent.getTooltip();
        // An empty or null tooltip leaves any existing tooltip on the component unchanged.
        if (!isEmpty(tooltip)) {
            component.setToolTipText(tooltip);
        }

        // Info tip
        if ((uiComponent.getActionFlags() & UIComponent.INFO_FLAG) > 0) {
            // The listener registers itself on the component in its constructor, so it needs no
            // reference here.
            new ComponentInfoMouseListener(form, uiComponent, component);
        }

        // Border
        Border border = getBorder(uiComponent);
        // getBorder returns null for no border, in which case the component's existing border is
        // left alone.
        if (border != null) {
            ComponentUtil.addBorder(component, border);
        }

        // Alignment
        UIComponent.HorizontalAlignment halign = uiComponent.getHorizontalAlignment();
        // Alignment is set on every call; Convert maps the described enums to Swing alignment
        // floats.
        component.setAlignmentX(Convert.toComponentAlignmentX(halign));

        UIComponent.VerticalAlignment valign = uiComponent.getVerticalAlignment();
        component.setAlignmentY(Convert.toComponentAlignmentY(valign));

        // Foreground and background color
        Color foreground = BasicComponentBuilder.getForeground(uiComponent);
        if (foreground != null) {
            component.setForeground(foreground);
        }
        // A background color only paints on an opaque component, so opacity is switched on with
        // it. With no background, opaque JPanels are made transparent so the parent shows through;
        // other component types keep their opacity.
        Color background = BasicComponentBuilder.getBackground(uiComponent);
        if (background != null) {
            component.setBackground(background);
            if (!component.isOpaque()) {
                component.setOpaque(true);
            }
        } else if (component.isOpaque() && component instanceof JPanel) {
            component.setOpaque(false);
        }

        // Font
        Font font = getFontFromType(component, uiComponent.getFont());
        if (font != null) {
            component.setFont(font);
        }
    }

    /**
     * Get the foreground color for a component
     * @param uiComponent The UI component
     * @return The foreground color
     */
    public static Color getForeground(UIComponent uiComponent) {
        // An explicit color wins. Otherwise the "alternativeColors" property selects a mapped
        // color. Null means no override.
        Color c = uiComponent.getForeground();
        if (c == null && uiComponent.hasProperty("alternativeColors")) {
            c = ColorMapping.getColor("xcc.color.alternativeForeground");
        }
        return c;
    }

    /**
     * Get the background color for a component
     * @param uiComponent The UI component
     * @return The background color
     */
    public static Color getBackground(UIComponent uiComponent) {
        // Same rule as getForeground, using the alternative background key.
        Color c = uiComponent.getBackground();
        if (c == null && uiComponent.hasProperty("alternativeColors")) {
            c = ColorMapping.getColor("xcc.color.alternativeBackground");
        }
        return c;
    }

    /* Redecorate a component */
    private static void redecorateComponent(FormComponent formComponent, UIComponentUpdateSpecification updateSpec)
            throws CsiException {
        
        // Unlike the initial decoration, this overwrites values on each update, so a null tooltip
        // in the spec clears the tooltip.
        JComponent component = formComponent.getComponent();

        // Tool tip
        component.setToolTipText(updateSpec.getTooltip());

        // Foreground
        Color newColor = updateSpec.getForegroundColor();
        // The alternative-color property is detected here by a non-null value in the update spec
        // rather than by hasProperty.
        if (newColor == null && updateSpec.getProperty("alternativeColors") != null) {
            newColor = ColorMapping.getColor("xcc.color.alternativeForeground");
        }
        Color oldColor = component.getForeground();
        // A null newColor is passed on as well, which in Swing makes the component use its
        // parent's foreground again.
        if (notEqual(newColor, oldColor)) {
            component.setForeground(newColor);
        }

        // Background
        newColor = updateSpec.getBackgroundColor();
        if (newColor == null && updateSpec.getProperty("alternativeColors") != null) {
            newColor = ColorMapping.getColor("xcc.color.alternativeBackground");
        }
        oldColor = component.getBackground();
        if (notEqual(newColor, oldColor)) {
            // Only groups may lose their background: a null color clears it and makes them
            // transparent. For other components a null color is ignored, so their previous
            // background stays.
            if (formComponent instanceof FormGroup) {
                component.setBackground(newColor);
                if (newColor != null && !component.isOpaque()) {
                    component.setOpaque(true);
                } else if (newColor == null && component.isOpaque()) {
                    component.setOpaque(false);
                }
            } else if (newColor != null) {
                component.setBackground(newColor);
            }
        }
        
        // Font
        component.setFont(null);
        Font newFont = getFontFromType(component, updateSpec.getFont());
        Font oldFont = component.getFont();
        if (notEqual(newFont, oldFont)) {
            component.setFont(newFont);
        }
    }

    /* Set optional indent */
    private static void setIndent(JComponent component, UIGroup group) {
        // The "indent" property is parsed with a default of 0. The left border width is the
        // xcc.indent UI value times the count; for example, an xcc.indent of 10 and an indent of 2
        // give a 20 px left inset. UIManager.getInt yields 0 when that key holds no integer.
        int indentCount = nl.ixrivik.xcc.ui.util.Convert.toInt(group.getProperty("indent"), 0);
        if (indentCount > 0) {
            int indent = UIManager.getInt("xcc.indent");
            Border border = BorderFactory.createEmptyBorder(0, indent * indentCount, 0, 0);
            ComponentUtil.addBorder(component, border);
        }
    }
    
    /* Add insets around component */
    private static void setInsets(JComponent component, UIGroup group) {
        // A null insets value adds no border; otherwise the four sides become an empty border of
        // those sizes.
        Insets ins = group.getInsets();
        if (ins != null) {
            Border border = BorderFactory.createEmptyBorder(ins.top, ins.left, ins.bottom, ins.right);
            ComponentUtil.addBorder(component, border);
        }
    }

    /* Will return hover group if necessary */
    private static FormGroup decorateHoverGroup(FormGroup group, UIGroup uiGroup) {

        // The property is read from the group's own UI component, and grid layouts get the
        // grid-specific hover wrapper.
        if (group.getUIComponent().hasProperty("hoverGroup")) {
            if (uiGroup.getLayout() == UIGroup.LayoutType.GRID) {
                group = new HoverGridLayerDecorator(group);
            } else {
                group = new HoverGroupLayerDecorator(group);
            }
        }

        return group;
    }

    /* Test if two objects are not equal */
    private static boolean notEqual(Object obj1, Object obj2) {
        // This is a null-safe inequality: two nulls count as equal, and notEqual(null, Color.red)
        // is true. It relies on equals of the first argument.
        return (obj1 == null && obj2 != null) || (obj1 != null && !obj1.equals(obj2));
    }

    /* Test if string is empty */
    private static final boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
    
    //---- BORDER ----------------------------------------------------------------------------------

    /* Indices for border lines */
    private static int top = 0;
    /**
     * With top at 0, these indices fix the slot order top, left, bottom, right for every insets
     * array, which is the argument order the border constructors below receive.
     */
    private static int left = 1;
    private static int bottom = 2;
    private static int right = 3;

    /**
     * Get a border
     * @param uiComponent The user interface component
     * @return The border or null
     */
    public static Border getBorder(UIComponent uiComponent) {
        UIComponent.BorderType borderType = uiComponent.getBorder();
        // A missing or NO_BORDER type returns null before the title check, so a titled component
        // with no border type gets no titled border.
        if (borderType == null || borderType == UIComponent.BorderType.NO_BORDER) {
            return null;
        }
        
        Color color = uiComponent.getBorderColor();
        // The width is at least 1; a described width of 0 or less becomes 1.
        int width = Math.max(1, uiComponent.getBorderWidth());
        Border border = null;

        if (borderType == UIComponent.BorderType.EMPTY) {
            // Per-side "*BorderLine" properties take precedence over the uniform width for empty
            // borders.
            int[] insets = getBorderInsets(uiComponent);
            if (insets != null) {
                border = BorderFactory.createEmptyBorder(insets[top], insets[left], insets[bottom], insets[right]);
            } else {
                border = BorderFactory.createEmptyBorder(width, width, width, width);
            }
        } else if (borderType == UIComponent.BorderType.OVAL) {
            if (color == null) {
                // Oval and line borders fall back to gray when no color is given; the arrow border
                // below receives the color as it is, possibly null.
                color = Color.gray;
            }
            border = new OvalBorder(color, width);
        } else if (borderType == UIComponent.BorderType.LINE) {
            if (color == null) {
                color = Color.gray;
            }

            // With per-side properties a line border becomes a matte border of those thicknesses;
            // for example, only bottomBorderLine=2 gives insets 0,0,2,0, which is an underline.
            int[] insets = getBorderInsets(uiComponent);
            if (insets != null) {
                border = BorderFactory.createMatteBorder(insets[top], insets[left], insets[bottom], insets[right], color);
            } else {
                border = BorderFactory.createLineBorder(color, width);
            }
        } else if (borderType == UIComponent.BorderType.ARROW) {
            
            // Only the exact string "inside" selects INSIDE; any other value, including null,
            // gives OUTSIDE.
            String dir = uiComponent.getProperty("arrowDirection");
            ArrowBorder.Direction direction =
                "inside".equals(dir) ? ArrowBorder.Direction.INSIDE : ArrowBorder.Direction.OUTSIDE;

            ArrowBorder.Position position =
                convertPosition(uiComponent.getProperty("arrowPosition"));
            // A missing or unrecognised arrowPosition falls back to LEFT.
            if (position == null) {
                position = ArrowBorder.Position.LEFT;
            }
            
            int[] insets = getBorderInsets(uiComponent);
            if (insets == null) {
                // Without per-side properties, the arrow side gets the xcc.indent width and the
                // other sides get 0.
                insets = getDefaultArrowBorderInsets(position);
            }

            // The secondary position may be null when the property is absent or unrecognised, and
            // it is passed on as null.
            ArrowBorder.SecondaryPosition secondaryPosition =
                convertSecondaryPosition(uiComponent.getProperty("secondaryArrowPosition"));

            border = new ArrowBorder(insets[top], insets[left], insets[bottom], insets[right], color, direction, position, secondaryPosition);
        } else if (borderType == UIComponent.BorderType.LOWERED_BEVEL) {
            border = BorderFactory.createLoweredBevelBorder();
        } else if (borderType == UIComponent.BorderType.RAISED_BEVEL) {
            border = BorderFactory.createRaisedBevelBorder();
        } else if (borderType == UIComponent.BorderType.ETCHED) {
            border = BorderFactory.createEtchedBorder();
        }

        // A border type not matched above leaves border null; a titled component then gets an
        // empty border to carry the title, which is taken from the component label.
        if (uiComponent.isBorderTitled()) {
            if (border == null) {
                border = BorderFactory.createEmptyBorder();
            }
            border = BorderFactory.createTitledBorder(border, uiComponent.getLabel());
        }

        return border;
    }

    /* Convert string ARROW POSITION to ArrowBorder.Position */
    private static ArrowBorder.Position convertPosition(String pos) {
        
        // Matching is exact and case-sensitive; null or any other string returns null, and the
        // caller supplies a default.
        ArrowBorder.Position position = null;
        
        if ("top".equals(pos)) {
            position = ArrowBorder.Position.TOP;
        } else if ("right".equals(pos)) {
            position = ArrowBorder.Position.RIGHT;
        } else if ("bottom".equals(pos)) {
            position = ArrowBorder.Position.BOTTOM;
        } else if ("left".equals(pos)) {
            position = ArrowBorder.Position.LEFT;
        }
        
        return position;
    }

    /* Convert string SECONDARY ARROW POSITION to ArrowBorder.SecondaryPosition */
    private static ArrowBorder.SecondaryPosition convertSecondaryPosition(String pos) {
	
        // Returns null for a missing or unrecognised value; no default is applied here or by the
        // caller.
        ArrowBorder.SecondaryPosition position = null;
        
        if ("start".equals(pos)) {
            position = ArrowBorder.SecondaryPosition.START;
        } else if ("quarter".equals(pos)) {
            position = ArrowBorder.SecondaryPosition.QUARTER;
        } else if ("center".equals(pos)) {
            position = ArrowBorder.SecondaryPosition.CENTER;
        } else if ("three-quarter".equals(pos)) {
            position = ArrowBorder.SecondaryPosition.THREE_QUARTER;
        } else if ("end".equals(pos)) {
            position = ArrowBorder.SecondaryPosition.END;
        }

        return position;
    }

    /**
     * Get the user-defined border insets.
     * @param uiComponent The user interface component
     * @return The insets or null if not defined.
     */
    private static int[] getBorderInsets(UIComponent uiComponent) {
        // Null is returned only when none of the four properties exists. Once any of them exists,
        // the sides that are absent or do not parse count as 0.
        if (!uiComponent.hasProperty("topBorderLine") &&
            !uiComponent.hasProperty("leftBorderLine") &&
            !uiComponent.hasProperty("bottomBorderLine") &&
            !uiComponent.hasProperty("rightBorderLine")) {
            return null;
        }
        
        int[] insets = new int[4];
        
        insets[top] = nl.ixrivik.xcc.ui.util.Convert.toInt(
            uiComponent.getProperty("topBorderLine"), 0);
        insets[bottom] = nl.ixrivik.xcc.ui.util.Convert.toInt(
            uiComponent.getProperty("bottomBorderLine"), 0);
        insets[left] = nl.ixrivik.xcc.ui.util.Convert.toInt(
            uiComponent.getProperty("leftBorderLine"), 0);
        insets[right] = nl.ixrivik.xcc.ui.util.Convert.toInt(
            uiComponent.getProperty("rightBorderLine"), 0);

        return insets;
    }

    /**
     * Get default arrow border insets.
     * @param position The position of the arrow
     * @return The insets.
     */
    private static int[] getDefaultArrowBorderInsets(ArrowBorder.Position position) {
        // The array starts as zeros, so only the side named by position gets the indent; a null
        // position yields all zeros.
        int[] insets = new int[4];
        if (position == ArrowBorder.Position.LEFT) {
            insets[left] = UIManager.getInt("xcc.indent");
        } else if (position == ArrowBorder.Position.RIGHT) {
            insets[right] = UIManager.getInt("xcc.indent");
        } else if (position == ArrowBorder.Position.TOP) {
            insets[top] = UIManager.getInt("xcc.indent");
        } else if (position == ArrowBorder.Position.BOTTOM) {
            insets[bottom] = UIManager.getInt("xcc.indent");
        }
        return insets;
    }
    
    //---- FONT ------------------------------------------------------------------------------------

    /**
     * Derive a font based on the default native font and the overridden font type.
     * @param component The component
     * @param type The font type
     * @return The font derived from the native font or null if not overridden.
     */
    public static Font getFontFromType(Component component, UIComponent.FontType type) {

        // The result is derived from the component's current font, so it depends on the font set
        // when the call is made.
        Font font = component.getFont();

        if (type == UIComponent.FontType.NORMAL) {
            // STRONG and BOLD both derive a bold font. The style variants pass an int style, while
            // the size variants below cast to float so that Font.deriveFont treats the value as a
            // point size.
            return font.deriveFont(Font.PLAIN);
        } else if (type == UIComponent.FontType.STRONG) {
            return font.deriveFont(Font.BOLD);
        } else if (type == UIComponent.FontType.ITALIC) {
            return font.deriveFont(Font.ITALIC);
        } else if (type == UIComponent.FontType.BOLD) {
            return font.deriveFont(Font.BOLD);
        } else if (type == UIComponent.FontType.TITLE) {
            // With a 12 pt base, TITLE gives 20 pt, SUBTITLE 15 pt and SMALL 10 pt.
            return font.deriveFont((float) (font.getSize() + 8));
        } else if (type == UIComponent.FontType.SUBTITLE) {
            return font.deriveFont((float) (font.getSize() + 3));
        } else if (type == UIComponent.FontType.SMALL) {
            return font.deriveFont((float) (font.getSize() - 2));
        }

        // A null type, or a type not handled above, returns null, meaning no override.
        return null;
    }

    //-- Inner classes -----------------------------------------------------------------------------

    /* Component info mouse listener */
    private static class ComponentInfoMouseListener extends MouseAdapter {
        
        /**
         * The form, the UI component and the Swing component are kept so that each click can fetch
         * fresh info text and anchor the popup.
         */
        private Form form;
        private UIComponent uiComponent;
        private JComponent component;
        
        public ComponentInfoMouseListener(Form form, UIComponent uiComponent, JComponent component) {
            this.form = form;
            this.uiComponent = uiComponent;
            this.component = component;
            // Registering in the constructor ties the listener's lifetime to the component's
            // listener list.
            component.addMouseListener(this);
        }

        public void mouseClicked(MouseEvent e) {
            try {
                // The info text is requested from the UI form on each click, using a field id
                // built from the UI component.
                String text = form.getUIForm().getInfo(new DefaultFieldId(uiComponent));
                JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
                JLabel label = new JLabel(text);

                panel.add(label);

                // The popup is placed at the click point relative to the component.
                PreviewManager.get().showPreview(null, component, panel, e.getPoint(), null);

            } catch (CsiException ex) {
                // Failures while fetching the info are reported through ErrorHandler rather than
                // thrown out of the event handler.
                ErrorHandler.handleError(ex);
            }
        }
    }
    
    //--------------------------------------------------------------------------------------------

    public static final String fieldActionIcon(UIField field) {
        
        // Returns an icon key from the action flags in priority order, with SMS first; for
        // example, flags holding both SMS and PHONE give "sms". A PHONE_NUMBER type also gives
        // "call" without a flag.
        int flags = field.getActionFlags();
        UIField.FieldType type = field.getType();

        if ((flags & UIComponent.SMS_FLAG) > 0) {
            return "sms";
        } else if (type == UIField.FieldType.PHONE_NUMBER || (flags & UIComponent.PHONE_FLAG) > 0) {
            return "call";
        } else if ((flags & UIComponent.EMAIL_FLAG) > 0) {
            return "composeEmail";
        } else if ((flags & UIComponent.URL_FLAG) > 0) {
            return "url";
        } else if ((flags & UIComponent.FAX_FLAG) > 0) {
            return "fax";
        } else if ((flags & UIComponent.ADDRESS_FLAG) > 0) {
            return "address";
        } else if (field.hasProperty("telecomAddress")) {
            // "empty" marks a telecom address with no action flag; null is returned when nothing
            // applies.
            return "empty";
        }

        return null;
    }

    //-- Decorators --------------------------------------------------------------------------------
    
    private static FormField addEmptyFieldTip(FormField formField) {
        // A wrapper is added only when "emptyFieldTip" is present and the field does not announce
        // its own handler through "emptyFieldTipHandler".
        UIComponent uic = formField.getUIComponent();
        String fieldTip = uic.getProperty("emptyFieldTip");
        if (fieldTip != null) {
            if (formField.getProperty("emptyFieldTipHandler") == null) {
                formField = new FieldTipDecorator(formField);
            }
        }
        return formField;
    }

    private FormField decorateField(FormField formField, UIField.FieldType type) {

        // Both "noFieldDecoration" on the description and "decoratedField" on the built field turn
        // off action decorators.
        if (formField.getUIComponent().hasProperty("noFieldDecoration")) {
            return formField;
        }

        if (formField.getProperty("decoratedField") != null) {
            return formField;
        }

        int flags = formField.getUIComponent().getActionFlags();
        FormField field = formField;

        // At most one decorator is applied, chosen by flag priority. Unlike fieldActionIcon, PHONE
        // is tested before SMS here, so a field carrying both flags gets the phone decorator. The
        // type-based cases apply only when no flag is set.
        if ((flags & UIComponent.PHONE_FLAG) > 0) {
            field = decoratePhoneField(field);
        } else if ((flags & UIComponent.SMS_FLAG) > 0) {
            field = decorateSMSField(field);
        } else if ((flags & UIComponent.EMAIL_FLAG) > 0) {
            field = decorateEmailField(field);
        } else if ((flags & UIComponent.AUDIO_FLAG) > 0) {
            field = decorateAudioField(field);
        } else if ((flags & UIComponent.URL_FLAG) > 0) {
            field = decorateUrlField(field);
        } else if ((flags & UIComponent.FAX_FLAG) > 0) {
            field = decorateFAXField(field);
        } else if ((flags & UIComponent.ADDRESS_FLAG) > 0) {
            field = decorateAddressField(field);
        } else if (type == UIField.FieldType.ATTACHMENT) {
            field = decorateAttachmentField(field);
        } else if (!field.getUIComponent().isReadonly() && type == UIField.FieldType.IMAGE) {
            // Only editable image fields get the image decorator; read-only images stay unwrapped.
            field = new ImageFieldDecorator(field);
        }

        return field;
    }

    protected FormField decoratePhoneField(FormField field) {
        JComponent component = field.getComponent();
        // Only text and label components are wrapped; any other component is returned unchanged.
        if (!(component instanceof JTextComponent) && !(component instanceof JLabel)) {
            return field;
        }
        // The phone state is read once at build time. When no phone is available, the field still
        // shows an inert call icon through a NoAction button.
        if (PhoneHandler.getPhoneState() == PhoneHandler.PhoneState.available) {
            return new PhoneNumberFieldDecorator(field);
        } else {
            Action action = new FieldDecorator.NoAction(IconFactory.getIcon("call"));
            return new FieldDecorator(field, action);
        }
    }

    protected FormField decorateEmailField(FormField field) {
        return new EmailFieldDecorator(field);
    }

    protected FormField decorateAudioField(FormField field) {
        // Read-only fields get playback and editable ones get recording; left alignment is then
        // set on the wrapper's component.
        if (field.getUIComponent().isReadonly()) {
            field = new PlaybackFieldDecorator(field);
        } else {
            field = new AudioRecorderFieldDecortator(field);
        }
        field.getComponent().setAlignmentX(Component.LEFT_ALIGNMENT);
        return field;
    }

    protected FormField decorateTelecomAddress(FormField field) {
        // Read-only fields are returned unchanged; editable ones get a plain FieldDecorator with
        // no action.
        if (field.getUIComponent().isReadonly()) {
            return field;
        }
        return new FieldDecorator(field);
    }

    protected FormField decorateAttachmentField(FormField field) {
        return new AttachmentFieldDecorator(field);
    }

    protected FormField decorateUrlField(FormField field) {
        // The button runs OpenURLAction. Hovering it shows a URL dialog with the field value as
        // label, but only when a non-empty URL can be resolved.
        AbstractAction action = new OpenURLAction(field);
        return new FieldDecorator(field, action) {
            protected void mouseEnteredButton(MouseEvent e) {
                String address = OpenURLAction.getURL(field);
                if (address == null || address.length() == 0) {
                    return;
                }
                String label = field.getValue();
                FormEventsHandler.showURLDialog(address, label, null, e);
            }
        };
    }

    protected FormField decorateFAXField(FormField field) {
        // Fax fields get only an inert fax icon.
        Icon icon = IconFactory.getIcon("fax");
        AbstractAction action = new FieldDecorator.NoAction(icon);
        return new FieldDecorator(field, action);
    }

    protected FormField decorateSMSField(FormField field) {
        // The SMS capability is checked once at build time; without it, an inert sms icon is shown
        // instead.
        if (Capabilities.isSmsEnabled()) {
            return new SMSFieldDecorator(field);
        } else {
            Action action = new FieldDecorator.NoAction(IconFactory.getIcon("sms"));
            return new FieldDecorator(field, action);
        }
    }

    protected FormField decorateAddressField(FormField field) {
        // When mail merge is enabled, the action receives the value the field holds at build time,
        // while the hover handler reads the current value each time the mouse enters the button.
        // Without mail merge, only an inert address icon is shown.
        if (Capabilities.isMailMergeEnabled()) {
            // These are final so the anonymous decorator can capture them for the hover handler.
            final UIComponent uiComponent = field.getUIComponent();
            final Form form = field.getForm();
            Action action = new ComposeLetterAction(form, uiComponent, field.getValue());
            return new FieldDecorator(field, action) {
                protected void mouseEnteredButton(MouseEvent e) {
                    String address = getValue();
                    if (address == null || address.length() == 0) {
                        return;
                    }
                    FormEventsHandler.showComposeLetterDialog(
                            form, uiComponent, address, null, e);
                }
            };
        } else {
            Action action = new FieldDecorator.NoAction(IconFactory.getIcon("address"));
            return new FieldDecorator(field, action);
        }
    }

    private static FormField decorateTextField(FormField formField) {
        // Added only for string fields built by createFormField, and only when "showTextLength" is
        // present.
        if (formField.getUIComponent().hasProperty("showTextLength")) {
            formField = new TextLengthFieldDecorator(formField);
        }
        return formField;
    }
}
