/*
 * Wraps a form field in a horizontal strip of toolbar buttons for choosing, exporting and removing
 * an image reference. The constructor builds the strip once from the component's action flags and
 * then sets which buttons are enabled. setValue repeats that enabling after each new value. An
 * import button appears only with IMPORT_FILE_FLAG and an export button only with
 * EXPORT_FILE_FLAG, while the remove button is always added. Export and remove are enabled only
 * while the field holds a non-empty value.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.calendar.components.ToolbarButton;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.action.ExportFileAction;
import nl.ixrivik.xcc.ui.forms.action.RemoveReferenceAction;
import nl.ixrivik.xcc.ui.forms.action.SelectImageAction;

public class ImageFieldDecorator extends AbstractFieldDecorator {

    /**
     * A 2-pixel horizontal gap placed after the field and after each button except the last; the
     * height of 0 adds no height to the row.
     */
    private static final Dimension margin = new Dimension(2, 0);
    private JPanel panel;
    private Action importAction;
    private Action exportAction;
    private Action deleteAction;

    public ImageFieldDecorator(FormField formField) {
        super(formField);
        // buildComponent must run first because it creates deleteAction, which updateActions uses
        // without a null check.
        buildComponent();
        updateActions();
    }

    @Override
    public JComponent getComponent() {
        return this.panel;
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);

        // The enclosing form is validated and this panel marked for layout before the button
        // states are refreshed for the new value.
        getForm().getComponent().validate();
        this.panel.invalidate();
        updateActions();
    }

    private void updateActions() {
        String val = getValue();
        // Null and "" both count as empty, so for "" the remove action, and the export action when
        // present, are disabled.
        boolean notEmpty = val != null && val.length() > 0;
        // exportAction is null unless EXPORT_FILE_FLAG was set in buildComponent.
        if (exportAction != null) {
            exportAction.setEnabled(notEmpty);
        }
        deleteAction.setEnabled(notEmpty);
    }

    private void buildComponent() {
        panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        // The panel is centred in its parent, while the field and buttons are top-aligned inside
        // it so their upper edges line up.
        panel.setAlignmentY(Component.CENTER_ALIGNMENT);

        JComponent component = getFormField().getComponent();
        component.setAlignmentY(Component.TOP_ALIGNMENT);
        panel.add(component);
        panel.add(createMargin());

        UIComponent uic = getUIComponent();
        // The field id is used only by the export action; the import and remove actions take the
        // form and component directly.
        UIFieldId fieldId = new DefaultFieldId(uic);
        Form form = getFormField().getForm();
        int flags = uic.getActionFlags();

        // import action flag
        if ((flags & UIComponent.IMPORT_FILE_FLAG) != 0) {
            importAction = new SelectImageAction(form, uic, null, null);
            panel.add(createButton(importAction));
            panel.add(createMargin());
        }

        // export action flag
        if ((flags & UIComponent.EXPORT_FILE_FLAG) != 0) {
            this.exportAction = new ExportFileAction(form.getUIForm(), fieldId);
            panel.add(createButton(exportAction));
            panel.add(createMargin());
        }

        // Remove is added unconditionally and comes last, so no margin follows it.
        deleteAction = new RemoveReferenceAction(form, uic);
        panel.add(createButton(deleteAction));
    }

    private static JButton createButton(Action action) {
        JButton b = new ToolbarButton(action);
        b.setAlignmentY(Component.TOP_ALIGNMENT);
        return b;
    }

    private static final Component createMargin() {
        return Box.createRigidArea(margin);
    }
}
