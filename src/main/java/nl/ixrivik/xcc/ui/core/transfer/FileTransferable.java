/*
 * Wraps one file so that drag-and-drop or clipboard code receives it as a one-element file list.
 * No other flavor is offered.
 */
package nl.ixrivik.xcc.ui.core.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.util.Collections;

/**
 * Transfers one file as a file list, the way a file dropped from the desktop arrives.
 */
public class FileTransferable implements Transferable {
	public static DataFlavor[] fileTransferableFlavors = { DataFlavor.javaFileListFlavor };

	private final File file;

	public FileTransferable(File file) {
		this.file = file;
	}

	public DataFlavor[] getTransferDataFlavors() {
		// Cloned so that callers cannot change the shared static array through the returned copy.
		return fileTransferableFlavors.clone();
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.javaFileListFlavor.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		// An immutable single-element list. A null file yields a list holding null.
		return Collections.singletonList(file);
	}
}
