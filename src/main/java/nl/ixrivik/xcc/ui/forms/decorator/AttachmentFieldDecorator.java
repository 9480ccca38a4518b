/*
 * Wraps a form field in a panel that adds toolbar buttons to open, import, export and remove an
 * attachment, each created only when the matching action flag is set on the field's UI component.
 * The buttons hand the field's form and id to the form helpers. The open, export and remove
 * buttons are enabled only while the field's value is non-empty, checked at construction and on
 * each setValue.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.calendar.components.ToolbarButton;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.action.RemoveReferenceAction;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;
import nl.ixrivik.xcc.ui.forms.internal.FormUtil;
import nl.ixrivik.xcc.ui.laf.HorizontalFlowLayout;

public class AttachmentFieldDecorator extends AbstractFieldDecorator {

	private static final Dimension margin = new Dimension(2, 0);

	private JPanel panel;
	private JButton importFile;
	private JButton exportFile;
	private JButton open;
	private JButton remove;

	public AttachmentFieldDecorator(FormField formField) {
		super(formField);

		buildComponent(formField.getUIComponent());
		// getValue must not return null here; an empty string means no attachment, so the
		// dependent buttons start disabled.
		updateButtons((formField.getValue().length() > 0));
	}

	@Override
	public JComponent getComponent() {
		return panel;
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		updateButtons((value.length() > 0));
	}

	/**
	 * The null checks are needed because a button exists only if its flag was set; the import
	 * button is not touched and stays enabled whatever the value.
	 */
	private void updateButtons(boolean attachmentIsSet) {
		if (open != null) {
			open.setEnabled(attachmentIsSet);
		}
		if (exportFile != null) {
			exportFile.setEnabled(attachmentIsSet);
		}
		if (remove != null) {
			remove.setEnabled(attachmentIsSet);
		}
	}

	private void buildComponent(UIComponent uiComponent) {

		panel = new JPanel() {
			@Override
			public Dimension getPreferredSize() {
				return super.getPreferredSize();
			}
		};
		panel.setOpaque(false);

		// Read-only fields get a flow layout with no gaps; editable ones a single left-to-right
		// box row.
		if (getFormField().getUIComponent().isReadonly()) {
			panel.setLayout(new HorizontalFlowLayout(0, 0));
		} else {
			panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		}

		panel.add(getFormField().getComponent());
		panel.add(Box.createRigidArea(margin));

		// action flag: open document
		if ((uiComponent.getActionFlags() & UIComponent.OPEN_FILE_FLAG) > 0) {
			open = new ToolbarButton("openDocument",
				"attachmentField_openTooltip");
			open.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					openAttachment();
				}
			});
			panel.add(open);
		}

		// action flag: import file
		if ((uiComponent.getActionFlags() & UIComponent.IMPORT_FILE_FLAG) > 0) {
			importFile = new ToolbarButton("importFile",
				"attachmentField_importTooltip");
			importFile.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					importAttachment();
				}
			});
			panel.add(importFile);
		}
		// action flag: export file
		if ((uiComponent.getActionFlags() & UIComponent.EXPORT_FILE_FLAG) > 0) {
			exportFile = new ToolbarButton("exportFile",
				"attachmentField_exportTooltip");
			exportFile.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					exportAttachment();
				}
			});
			panel.add(exportFile);
		}
		// action flag: remove
		if ((uiComponent.getActionFlags() & UIComponent.DELETE_FLAG) > 0) {
			remove = new ToolbarButton("remove",
				"attachmentField_removeTooltip");
			remove.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					removeAttachment();
				}
			});

			panel.add(remove);
		}
	}

	private void openAttachment() {
		FormEventsHandler
			.showAttachment(getForm(), new DefaultFieldId(getUIComponent()));
	}

	private void importAttachment() {
		FormUtil.importFile(getForm(), getUIComponent(), getFormField()
			.getComponent());
	}

	private void exportAttachment() {
		FormUtil.exportBinaryValueToFileDialog(getForm().getUIForm(),
			new DefaultFieldId(getUIComponent()));
	}

	private void removeAttachment() {
		// The cast requires the wrapped UI component to be a UIField.
		RemoveReferenceAction.removeReference(getForm(),
			(UIField) getUIComponent());
	}

}
