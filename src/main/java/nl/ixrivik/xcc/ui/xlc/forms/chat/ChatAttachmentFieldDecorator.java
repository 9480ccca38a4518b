/*
 * Wraps an attachment form field in a horizontal panel that shows either an import button or the
 * field's own component, plus a remove button while an attachment is set. The constructor builds
 * the panel, sets its first state from the field value and installs a ChatTransferHandler on the
 * field component. The import button later sends a chosen file through that same handler. setValue
 * refreshes the panel and then calls the valueChanged hook, which subclasses override.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.ui.calendar.components.ToolbarButton;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FileChooser;
import nl.ixrivik.xcc.ui.core.transfer.FileTransferable;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.action.RemoveReferenceAction;
import nl.ixrivik.xcc.ui.forms.decorator.AbstractFieldDecorator;

public class ChatAttachmentFieldDecorator extends AbstractFieldDecorator
{
    /**
     * getComponent returns this panel in place of the field's own component, so the panel is what
     * gets laid out.
     */
    private JComponent panel;

    /**
     * Created only when the matching action flag is set, otherwise null, which is why
     * updateComponent checks both buttons.
     */
    private JButton importFile;
    private JButton remove;

    /**
     * Creates a new ChatAttachmentFieldDecorator object.
     */
    public ChatAttachmentFieldDecorator(FormField formField)
    {
        super(formField);
        buildComponent(formField.getUIComponent());
        // A non-empty value counts as an attachment being set. For example, "" hides the remove
        // button and shows the iconLabel text.
        updateComponent(formField.getValue().length() > 0);
        // The owning form must be a ChatForm, or this cast throws ClassCastException.
        formField.getComponent().setTransferHandler(new ChatTransferHandler((ChatForm) getForm()));
    }

    public JComponent getComponent()
    {
        return panel;
    }

    public void setValue(String value)
    {
        super.setValue(value);

        updateComponent(value.length() > 0);
        // The hook runs after the panel has been updated, so overrides see the new layout.
        valueChanged();
    }

    void valueChanged() // For override purposes
    {
    }

    private void updateComponent(boolean attachmentIsSet)
    {
        // With an attachment set, the import button shows only its icon and the remove button is
        // appended after it.
        if (attachmentIsSet) {
            if (importFile != null) {
                importFile.setText("");
            }
            if (remove != null) {
                panel.add(remove);
            }
        }
        else {
            if (importFile != null) {
                // The "iconLabel" property gives a hint drawn in the disabled text colour. If the
                // property is absent, the button's current text is kept.
                UIComponent uic = formField.getUIComponent();
                String fieldTip = uic.getProperty("iconLabel");
                if (fieldTip != null) {
                    importFile.setForeground(ColorMapping.getColor("xcc.color.textForeground.disabled"));
                    importFile.setText(fieldTip);
                }
            }
            if (remove != null) {
                panel.remove(remove);
            }
        }
    }

    private void buildComponent(UIComponent uiComponent)
    {
        panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

        // Bitmask test: the import button appears only when IMPORT_FILE_FLAG is among the action
        // flags.
        if ((uiComponent.getActionFlags() & UIComponent.IMPORT_FILE_FLAG) > 0) {
            importFile = new ToolbarButton("attachment",
                    "attachmentField_importTooltip");
            importFile.setForeground(Color.black);
            importFile.setMargin(new Insets(0, 0, 0, 0));
            importFile.setBorder(null);
            importFile.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    importAttachment();
                }
            });
            panel.add(importFile);
        }
        else {
            // Without the import flag, the field's own component sits in the panel instead.
            JComponent comp = formField.getComponent();
            panel.add(comp);
        }

        // The remove button is created here but not added; updateComponent adds or removes it as
        // the value changes.
        if ((uiComponent.getActionFlags() & UIComponent.DELETE_FLAG) > 0) {
            remove = new ToolbarButton("remove", "attachmentField_removeTooltip");
            remove.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    removeAttachment();
                }
            });
        }
    }

    private void importAttachment()
    {
        // A null result, for example after a cancelled dialog, does nothing.
        File file = FileChooser.openFileDialog();
        if (file != null) {
            try {
                if (getFormField().getComponent() != null) {
                    TransferHandler handler = getFormField()
                            .getComponent()
                            .getTransferHandler();
                    // The file is wrapped as a FileTransferable and imported through the field's
                    // transfer handler, but only if that handler accepts file flavors. Any
                    // exception goes to ErrorHandler.
                    if (handler != null &&
                            handler.canImport(getFormField()
                            .getComponent(), FileTransferable.fileTransferableFlavors)) {
                        handler.importData(getFormField()
                                .getComponent(),
                                new FileTransferable(file));
                    }
                }
            }
            catch (Exception e) {
                ErrorHandler.handleError(e);
            }
        }
    }

    private void removeAttachment()
    {
        // Removal is handed to RemoveReferenceAction for this field on the owning form.
        RemoveReferenceAction.removeReference(getForm(),
                (UIField) getUIComponent());
    }
}
