package nl.ixrivik.xcc.ui.xlc.favorites;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.transfer.FieldReferenceTransferable;
import nl.ixrivik.xcc.ui.core.transfer.FormFieldInfo;
import nl.ixrivik.xcc.ui.core.transfer.XccDataFlavors;

/**
 * Transfer handler of one favorite. Dragging or copying the favorite gives a reference to its row
 * of the favorites table; a field reference dropped on it is added to the favorites, as on the
 * favorites panel itself.
 */
public class FavoritesListItemTransferHandler extends TransferHandler {
	private final FavoritesListItem item;
	private final UserFavoritesForm form;

	public FavoritesListItemTransferHandler(FavoritesListItem item, UserFavoritesForm form) {
		this.item = item;
		this.form = form;
	}

	@Override
	public int getSourceActions(JComponent c) {
		return COPY;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		return new FieldReferenceTransferable(form.getUIForm(), form.getFavoriteColumnHeader(), item.getRow(),
				item.getCommonName());
	}

	@Override
	public boolean canImport(TransferSupport support) {
		return support.isDataFlavorSupported(XccDataFlavors.fieldReferenceFlavor);
	}

	@Override
	public boolean importData(TransferSupport support) {
		if (!canImport(support)) {
			return false;
		}
		try {
			FormFieldInfo info = (FormFieldInfo) support.getTransferable().getTransferData(
					XccDataFlavors.fieldReferenceFlavor);
			// A favorite dropped on the list it comes from is refused by paste.
			return form.paste(info.getUIForm(), info.getUIFieldId());
		} catch (Exception e) {
			ErrorHandler.handleError(e, false);
			return false;
		}
	}
}
