package nl.ixrivik.xcc.ui.forms.basic.paragraphview;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.ui.core.transfer.FieldReferenceTransferable;
import nl.ixrivik.xcc.ui.forms.basic.BasicParagraphView;

/**
 * Copies or drags from a paragraph view: a link dragged with the mouse goes as a reference to its
 * table cell (with the link text), otherwise the selected text goes as a string. Nothing can be
 * pasted or dropped on the view.
 */
public class ParagraphViewTransferHandler extends TransferHandler
{
    private static final long serialVersionUID = 1L;

    private final BasicParagraphView view;
    private final JTextPane textPane;
    /** The link under the mouse when a drag starts; null for a copy. */
    private ParagraphLink draggedLink;

    public ParagraphViewTransferHandler(BasicParagraphView view, JTextPane textPane)
    {
        this.view = view;
        this.textPane = textPane;
    }

    @Override
    public int getSourceActions(JComponent c)
    {
        return COPY;
    }

    @Override
    public void exportAsDrag(JComponent comp, InputEvent e, int action)
    {
        draggedLink = e instanceof MouseEvent ? view.getTableLinkFromMouseEvent((MouseEvent) e) : null;
        super.exportAsDrag(comp, e, action);
    }

    @Override
    protected Transferable createTransferable(JComponent c)
    {
        ParagraphLink link = draggedLink;
        draggedLink = null;
        if (link != null)
        {
            return new FieldReferenceTransferable(view.getForm().getUIForm(), link.getColumnHeader(), link.getIndex(), link.getText());
        }
        String text = textPane.getSelectedText();
        return text == null || text.isEmpty() ? null : new StringSelection(text);
    }
}
