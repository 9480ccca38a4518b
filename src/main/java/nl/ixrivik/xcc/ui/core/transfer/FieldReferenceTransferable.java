/*
 * Carries a reference to one field of a UI form, optionally with its text, through Swing copy or
 * drag operations. The flavor list follows the state fixed at construction. Both field flavors are
 * always offered, the string flavor only when text is non-null, and the file-list flavor only when
 * the component's export flag is set. Asking for the file list writes the field's binary value to
 * a temporary file and keeps that file for later requests.
 */
package nl.ixrivik.xcc.ui.core.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.xcc.common.util.MimeType;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIBinaryValue;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.FormField;

/**
 * Transferable used to transfer field values and field references.
 */
public class FieldReferenceTransferable implements Transferable {

	protected UIForm form;
	protected UIComponent component;
	protected int index;
	protected String text;
	protected boolean exportToFile;
	protected File expFile;

	/**
	 * Constructor
	 * 
	 * @param field
	 *            the field to be referenced.
	 */
	public FieldReferenceTransferable(final FormField field) {
		this(field.getForm().getUIForm(), field.getUIComponent(), -1, field.getValue());
	}

	/**
	 * Constructor.
	 * 
	 * @param form
	 * @param component
	 * @param index
	 * @param text
	 */
	public FieldReferenceTransferable(final UIForm form, final UIComponent component, final int index,
			final String text) {
		// This check comes before the assignments because the flag test below calls the component.
		if (component == null) {
			throw new NullPointerException("component");
		}
		this.form = form;
		this.component = component;
		this.index = index;
		this.text = text;

		// Action flag 0x40: the field value can be exported as a file
		this.exportToFile = ((component.getActionFlags() & UIComponent.EXPORT_FILE_FLAG) > 0);
	}

	public UIForm getUIForm() {
		return form;
	}

	public UIFieldId getUIFieldId() {
		// A new id is built on each call from the component id and the stored index, which is -1
		// when the single-field constructor is used.
		return new DefaultFieldId(component.getComponentId(), index);
	}

	@Override
	public boolean isDataFlavorSupported(final DataFlavor flavor) {
		// This goes through getTransferDataFlavors, so it always agrees with the list offered.
		for (DataFlavor df : getTransferDataFlavors()) {
			if (df.equals(flavor)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		List<DataFlavor> flavors = new ArrayList<DataFlavor>();
		flavors.add(XccDataFlavors.fieldReferenceFlavor);
		flavors.add(XccDataFlavors.fieldFlavor);
		if (text != null) {
			flavors.add(DataFlavor.stringFlavor);
		}
		if (exportToFile) {
			flavors.add(DataFlavor.javaFileListFlavor);
		}
		return flavors.toArray(new DataFlavor[flavors.size()]);
	}

	@Override
	public Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException, IOException {

		// Both field flavors yield a new FormFieldInfo with the same contents on every call.
		if (flavor.equals(XccDataFlavors.fieldFlavor)) {
			return new FormFieldInfo(form, component, index);
		}
		if (flavor.equals(XccDataFlavors.fieldReferenceFlavor)) {
			return new FormFieldInfo(form, component, index);
		}
		if (flavor.equals(DataFlavor.stringFlavor)) {
			return text;
		}
		if (exportToFile && flavor.equals(DataFlavor.javaFileListFlavor)) {
			return getExportedFile();
		}
		throw new UnsupportedFlavorException(flavor);
	}

	private List<File> getExportedFile() throws IOException {

		List<File> list = new ArrayList<File>();

		// If the form has no binary value, the field stays null and an empty list is returned. A
		// later request then tries the export again.
		if (expFile == null) {
			expFile = exportToFile();
		}
		if (expFile != null) {
			list.add(expFile);
		}
		return list;
	}

	private File exportToFile() throws IOException {

		try {
			// CsiException is wrapped in an IOException to fit the checked exceptions of
			// getTransferData.
			UIBinaryValue bval = form.getBinaryValue(getUIFieldId());
			if (bval == null) {
				return null;
			}
			File file = tempFile(bval.getName(), bval.getContentType());
			CsiUtil.exportFile(bval, file);
			return file;

		} catch (CsiException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	public static File tempFile(final String path, final String mimeType) throws IOException {

		// The suffix comes first from the name part of path, then from the MIME subtype, and falls
		// back to .dat when neither gives one.
		String ext = null;
		if (!path.isEmpty()) {
			String filename = new File(path).getName();
			if (filename.length() > 0) {
				ext = "." + filename;
			}
		}
		if (ext == null) {
			if (!mimeType.isEmpty()) {
				MimeType mime = new MimeType(mimeType);
				String subType = mime.getSubType();
				if (subType != null && !subType.isEmpty()) {
					ext = "." + subType;
				}
			}
			if (ext == null || ext.isEmpty()) {
				ext = ".dat";
			}
		}
		File file = File.createTempFile("xcc", ext);
		// The temporary file is removed when the JVM exits normally, not when the transfer ends.
		file.deleteOnExit();
		return file;
	}

	@Override
	public String toString() {

		String txt = (text != null ? ",text=" + text : "");
		// The index is printed only when it is positive, so both 0 and -1 are left out.
		String indx = (index > 0 ? ",index=" + index : "");

		return getClass().getName() + "[form=" + form + ",field=" + component + indx + txt + "]";
	}
}
