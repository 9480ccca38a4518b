package nl.ixrivik.xcc.ui.core.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.csi.DefaultBinaryValue;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;

/**
 * Transfer handler used to transfer field values and field references.
 */
public class FieldReferenceTransferHandler extends TransferHandler {

	protected Form form;
	protected UIField uiField;
	protected boolean isReadonly;
	protected JTextComponent textComponent;

	/**
	 * Constructor.
	 * 
	 * @param formField
	 */
	public FieldReferenceTransferHandler(final FormField formField) {
		// textComponent is only set when the editor is a text component. Without one, string
		// imports fail and file names cannot be inserted.
		this(formField.getForm(), (UIField) formField.getUIComponent());
		JComponent editor = formField.getEditorComponent();
		if (editor instanceof JTextComponent) {
			textComponent = (JTextComponent) editor;
		}
	}

	/**
	 * Constructor.
	 * 
	 * @param form
	 *            the UI form which is being processed.
	 * @param uiField
	 */
	public FieldReferenceTransferHandler(final Form form, final UIField uiField) {
		this.form = form;
		this.uiField = uiField;
		// Read once here. canImport uses this copy and does not ask the field again.
		this.isReadonly = uiField.isReadonly();
	}

	/**
	 * Checks whether any of the offered flavors can be imported. A read-only
	 * field never accepts an import.
	 * 
	 * @param comp
	 *            the component upon which the drag occured.
	 * @param transferFlavors
	 *            list of flavors of the data offered by the transferable.
	 * @return true if one of the flavors can be imported.
	 */
	@Override
	public boolean canImport(final JComponent comp, final DataFlavor[] transferFlavors) {
		if (isReadonly) {
			return false;
		}
		return canImportFlavor(transferFlavors);
	}

	@Override
	public int getSourceActions(final JComponent c) {
		// Only copying is offered, so a drag never clears the source field.
		return COPY;
	}

	@Override
	protected Transferable createTransferable(final JComponent c) {

		// The editor's current text is preferred over the field value when an editor exists.
		String txt = (textComponent != null ? textComponent.getText() : uiField.getValue());
		return new FieldReferenceTransferable(form.getUIForm(), uiField, -1, txt);
	}

	@Override
	protected void exportDone(final JComponent source, final Transferable data, final int action) {
		super.exportDone(source, data, action);
	}

	/**
	 * Attempt to transfer data into the field.
	 * 
	 * A field reference is pasted into the field, files are stored in the
	 * field or their names inserted in the text component, and plain text is
	 * inserted in the text component.
	 * 
	 * @param comp
	 *            the component that receives the data.
	 * @param transferable
	 *            transfer object encapsulating data being imported
	 */
	@Override
	public boolean importData(final JComponent comp, final Transferable transferable) {

		DataFlavor[] flavors = transferable.getTransferDataFlavors();
		// Flavors are checked again here because a paste can reach importData without going
		// through canImport.
		if (isReadonly || !canImportFlavor(flavors)) {
			return false;
		}
		try {

			// FIRST, try the field reference flavor.
			if (transferable.isDataFlavorSupported(XccDataFlavors.fieldReferenceFlavor)) {
				// This must come first: a FieldReferenceTransferable also offers the string flavor
				// and possibly a file list. Checking those first would paste text or an exported
				// file instead of the field.
				return importReference(transferable);
			}

			if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				return importFiles(transferable);
			}
			return importString(transferable);
		} catch (UnsupportedFlavorException e) {
			// Every failure is reported and the import returns false. No exception leaves
			// importData.
			ErrorHandler.handleError(e, false);
		} catch (IOException e) {
			ErrorHandler.handleError(e, false);
		} catch (Exception e) {
			ErrorHandler.handleError(e, false);
		}
		return false;
	}

	/**
	 * Import the field reference by pasting the referenced field into this
	 * field.
	 * 
	 * @param transferable
	 * @return true on success.
	 * @throws UnsupportedFlavorException
	 * @throws IOException
	 */
	protected boolean importReference(final Transferable transferable) throws UnsupportedFlavorException, IOException {

		FormFieldInfo info = (FormFieldInfo) transferable.getTransferData(XccDataFlavors.fieldReferenceFlavor);

		// Do not import from and to the same component!!
		UIFieldId fid = new DefaultFieldId(uiField);
		// A drop is refused only when both the form instance and the field id match. The same
		// field on another instance of the form is accepted.
		UIForm uiForm = form.getUIForm();
		if (info.getUIForm().getInstanceId().equals(uiForm.getInstanceId())
				&& (info.getUIFieldId().equals(fid))) {
			return false;
		}

		FormOperations.paste(form, fid, info.getUIForm(), info.getUIFieldId());
		return true;
	}

	/**
	 * Import a string, just insert the string in the to be imported component.
	 * 
	 * @param transferable
	 *            transferable to import.
	 * @throws UnsupportedFlavorException
	 * @throws IOException
	 */
	protected boolean importString(final Transferable transferable) throws UnsupportedFlavorException,
			IOException {

		if (textComponent != null) {
			// Insert, don't set.
			String s = (String) transferable.getTransferData(DataFlavor.stringFlavor);
			textComponent.replaceSelection(s);
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	protected boolean importFiles(final Transferable t) throws UnsupportedFlavorException, IOException {

		// A null or empty list imports nothing but still returns true.
		List<File> files = (List) t.getTransferData(DataFlavor.javaFileListFlavor);

		if (files != null && files.size() > 0) {

			// Action flag 0x20: the first file becomes the binary value of the field
			if ((uiField.getActionFlags() & UIComponent.IMPORT_FILE_FLAG) > 0) {
				// Only the first file is used; any other files are ignored.
				FormEventsHandler.setValue(form, uiField, new DefaultFieldId(uiField), new DefaultBinaryValue(
						files.get(0)));
			} else {
				if (textComponent == null) {
					return false;
				}
				StringBuilder sb = new StringBuilder();

				for (File file : files) {
					if (sb.length() > 0) {
						sb.append(", ");
					}
					sb.append(file.getName());
				}
				textComponent.replaceSelection(sb.toString());
			}
		}
		return true;
	}

	private static boolean canImportFlavor(final DataFlavor[] transferFlavors) {

		// One supported flavor is enough. Read-only state is not checked here; canImport does
		// that.
		for (DataFlavor flavor : transferFlavors) {
			if (flavor.equals(XccDataFlavors.fieldReferenceFlavor)) {
				return true;
			}
			if (flavor.equals(DataFlavor.stringFlavor)) {
				return true; // may be a copy
			}

			if (flavor.equals(DataFlavor.javaFileListFlavor)) {
				return true; // may be a copy
			}
		}
		return false;
	}
}
