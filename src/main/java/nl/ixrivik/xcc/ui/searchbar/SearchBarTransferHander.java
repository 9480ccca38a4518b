/*
 * Base drop handler for the search bar that accepts form field references or plain strings and
 * offers nothing to drag. importData takes the field reference flavour when it is present,
 * otherwise the string, and passes the extracted value to the abstract hooks that subclasses
 * provide. Any failure during extraction or import goes to ErrorHandler without being thrown, and
 * importData then returns false.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.transfer.FormFieldInfo;
import nl.ixrivik.xcc.ui.core.transfer.XccDataFlavors;

public abstract class SearchBarTransferHander extends TransferHandler
{
	/**
	 * Static, so it applies to all instances; when false, field references are ignored and only
	 * strings are accepted.
	 */
	private static boolean referenceSupported = true;

	@Override
	public boolean canImport(JComponent comp, DataFlavor[] transferFlavors)
	{
		return canImportFlavor(transferFlavors);
	}

	@Override
	public int getSourceActions(JComponent c)
	{
		// NONE means no component using this handler can start a drag or copy.
		return NONE;
	}

	abstract protected boolean importString(JComponent component, String text);

	abstract protected boolean importObject(JComponent component, FormFieldInfo info);

	@Override
	protected Transferable createTransferable(JComponent c)
	{
		return null;
	}

	@Override
	public boolean importData(JComponent component, Transferable transferable)
	{
		// The canImport check is repeated here so an unsupported transferable returns false before
		// its data is read.
		if (!canImportFlavor(transferable.getTransferDataFlavors()))
			return false;

		try
		{
			// A field reference wins when the transferable offers both flavours.
			if (referenceSupported && transferable.isDataFlavorSupported(XccDataFlavors.fieldReferenceFlavor))
			{
				return importObject(component, transferable);
			}
			else
			{
				return importString(component, transferable);
			}
		}
		catch (UnsupportedFlavorException e)
		{
			ErrorHandler.handleError(e, false);
		}
		catch (IOException e)
		{
			ErrorHandler.handleError(e, false);
		}
		catch (Exception e)
		{
			ErrorHandler.handleError(e, false);
		}
		return false;
	}

	protected boolean importObject(JComponent component, Transferable transferable) throws UnsupportedFlavorException, IOException
	{
		FormFieldInfo info = (FormFieldInfo) transferable.getTransferData(XccDataFlavors.fieldReferenceFlavor);
		return importObject(component, info);
	}

	protected boolean importString(JComponent component, Transferable transferable) throws UnsupportedFlavorException, IOException
	{
		String s = (String) transferable.getTransferData(DataFlavor.stringFlavor);
		return importString(component, s);
	}

	private boolean canImportFlavor(DataFlavor[] transferFlavors)
	{
		// Returns true on the first flavour it accepts.
		for (DataFlavor flavor : transferFlavors)
		{
			if (referenceSupported && flavor.equals(XccDataFlavors.fieldReferenceFlavor))
				return true;
			if (flavor.equals(DataFlavor.stringFlavor))
				return true;
		}
		return false;
	}

}
