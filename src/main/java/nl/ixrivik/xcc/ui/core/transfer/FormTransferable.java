/*
 * Wraps a whole Form for Swing transfers, offering it as a JVM-local object reference and as plain
 * text holding the form's title.
 */
package nl.ixrivik.xcc.ui.core.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import nl.ixrivik.xcc.ui.forms.Form;

public class FormTransferable implements Transferable {

	private static final String transferedClass = "nl.ixrivik.xcc.ui.core.transfer.FormTransferable";
	/**
	 * The local object-ref MIME type means the Form instance itself is handed over, and only
	 * within this JVM.
	 */
	public static final String formType = "application/x-java-jvm-local-objectref;class=" + transferedClass;
	public static DataFlavor formFlavor;
	static {
		try {
			formFlavor = new DataFlavor(formType);
		} catch (ClassNotFoundException e) {
			// formFlavor stays null when the class cannot be loaded
		}
	}

	private Form form;

	/**
	 * Constructor.
	 * 
	 * @param form
	 *            the UI form to transfer
	 */
	public FormTransferable(final Form form) {
		this.form = form;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { formFlavor, DataFlavor.stringFlavor };
	}

	@Override
	public boolean isDataFlavorSupported(final DataFlavor flavor) {
		// These are the same two flavors that getTransferDataFlavors lists, so the two methods
		// must be kept in step.
		return flavor.equals(formFlavor) || flavor.equals(DataFlavor.stringFlavor);
	}

	@Override
	public Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (flavor.equals(formFlavor)) {
			return form;
		}
		if (flavor.equals(DataFlavor.stringFlavor)) {
			// The title is read when the data is requested, not when the transferable is created.
			return form.getUIForm().getTitle();
		}
		throw new UnsupportedFlavorException(flavor);
	}

}
