package nl.ixrivik.xcc.ui.core.transfer;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.TransferHandler;

/**
 * Copies or drags the text of a label as a string. Nothing can be pasted or dropped on it.
 */
public class LabelTransferHandler extends TransferHandler {
	private static final long serialVersionUID = 1L;

	private final JLabel label;

	public LabelTransferHandler(JLabel label) {
		this.label = label;
	}

	@Override
	public int getSourceActions(JComponent c) {
		return COPY;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		String text = label.getText();
		return text == null || text.isEmpty() ? null : new StringSelection(text);
	}
}
