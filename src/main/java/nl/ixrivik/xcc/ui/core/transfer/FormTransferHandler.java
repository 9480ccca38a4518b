package nl.ixrivik.xcc.ui.core.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.frames.FormFrame;

/**
 * Transfer handler used to transfer forms.
 */
public class FormTransferHandler extends TransferHandler {

	private FormFrame frame;
	private Form form;

	/**
	 * With neither a frame nor a form set, createTransferable returns null and no drag starts.
	 */
	public FormTransferHandler() {

	}

	public FormTransferHandler(final FormFrame frame) {
		if (frame == null) {
			throw new NullPointerException("frame");
		}
		this.frame = frame;
	}

	public FormTransferHandler(final Form form) {
		if (form == null) {
			throw new NullPointerException("form");
		}
		this.form = form;
	}

	/**
	 * Checks whether the offered flavors contain the form flavor.
	 * 
	 * @param comp
	 *            the component upon which the drag occurred.
	 * @param transferFlavors
	 *            list of flavors of the data offered by the transferable.
	 * @return true if a form is offered.
	 */
	@Override
	public boolean canImport(final JComponent comp, final DataFlavor[] transferFlavors) {

		return hasFormFlavor(transferFlavors);
	}

	@Override
	protected Transferable createTransferable(final JComponent c) {

		Form f = getForm();
		if (f != null) {
			return new FormTransferable(getForm());
		}
		return null;
	}

	@Override
	public int getSourceActions(final JComponent c) {
		return COPY;
	}

	private Form getForm() {

		// An explicit form wins over the frame. The frame is asked on every call, so it gives
		// whatever form it currently shows.
		if (form != null) {
			return form;
		}
		if (frame != null) {
			return frame.getForm();
		}
		return null;
	}

	private static boolean hasFormFlavor(final DataFlavor[] transferFlavors) {

		for (DataFlavor flavor : transferFlavors) {
			// If formFlavor could not be created it is null, this never matches, and nothing is
			// accepted.
			if (flavor.equals(FormTransferable.formFlavor)) {
				return true;
			}
		}
		return false;
	}
}
