/*
 * Wraps the text pane's original transfer handler. Field references, file lists and URLs become
 * calls on the BasicHTMLField, other data falls through to the original handler, and exports are
 * done by that handler as well. A drag out of the pane records the selection as document Positions
 * in createTransferable. importData refuses a drop back inside that range, and exportDone deletes
 * the range after a MOVE and then clears it.
 */
package nl.ixrivik.xcc.ui.forms.basic.htmleditor;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.TransferHandler;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.transfer.FormFieldInfo;
import nl.ixrivik.xcc.ui.core.transfer.XccDataFlavors;
import nl.ixrivik.xcc.ui.forms.basic.BasicHTMLField;

/**
 * Transfer handler of an HTML field. A field reference is pasted as a hyperlink to the referenced
 * object; dropped image files are inserted as images and other files as attachments; a URL becomes
 * a link. Text, and the export of the selection, go through the text pane's own handler.
 */
public class HTMLEditorTransferHandler extends TransferHandler {
    private static final long serialVersionUID = 1L;

    private final BasicHTMLField field;
    private final JTextPane textPane;
    /** The handler the text pane came with (plain and HTML text). */
    private final TransferHandler textHandler;
    /** The bounds of the selection that is being dragged out of the text pane. */
    private transient Position dragStart;
    private transient Position dragEnd;

    public HTMLEditorTransferHandler(BasicHTMLField field, JTextPane textPane) {
        this.field = field;
        this.textPane = textPane;
        // Whatever handler is installed at construction is kept, and it may be null, which each
        // delegation below checks.
        this.textHandler = textPane.getTransferHandler();
    }

    @Override
    public boolean canImport(TransferSupport support) {
        // A read-only or disabled pane accepts nothing, not even files or links.
        if (!textPane.isEditable() || !textPane.isEnabled()) {
            return false;
        }
        // These flavours are accepted without asking the field, so a field reference can still be
        // refused later in importData.
        if (support.isDataFlavorSupported(XccDataFlavors.fieldReferenceFlavor) || support.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
                || support.isDataFlavorSupported(XccDataFlavors.urlFlavor)) {
            return true;
        }
        return textHandler != null && textHandler.canImport(support);
    }

    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        // A drop inside the text being dragged is refused, including drops at its ends: with the
        // selection at 10..20, a drop at 10, 15 or 20 fails, so the text is not inserted into the
        // range that a MOVE would remove.
        if (support.isDrop() && dragStart != null && support.getComponent() == textPane) {
            int index = ((JTextComponent.DropLocation) support.getDropLocation()).getIndex();
            if (index >= dragStart.getOffset() && index <= dragEnd.getOffset()) {
                return false;
            }
        }
        Transferable t = support.getTransferable();
        try {
            // The reference comes first, as a field reference also offers its text.
            if (t.isDataFlavorSupported(XccDataFlavors.fieldReferenceFlavor)) {
                FormFieldInfo info = (FormFieldInfo) t.getTransferData(XccDataFlavors.fieldReferenceFlavor);
                // The field must both accept the reference and import it, otherwise the import
                // fails.
                return field.canImport(info.getUIForm(), info.getUIFieldId()) && field.importObject(info.getUIForm(), info.getUIFieldId());
            }
            if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                @SuppressWarnings("unchecked")
                List<File> files = (List<File>) t.getTransferData(DataFlavor.javaFileListFlavor);
                // Files are handled in list order: images, judged by extension, go inline by
                // absolute path, and any other file is attached.
                for (File file : files) {
                    if (isImageFile(file)) {
                        field.insertImage(file.getAbsolutePath());
                    } else {
                        field.importFile(file);
                    }
                }
                // An empty file list counts as a failed import.
                return !files.isEmpty();
            }
            if (t.isDataFlavorSupported(XccDataFlavors.urlFlavor)) {
                String url = ((URL) t.getTransferData(XccDataFlavors.urlFlavor)).toExternalForm();
                // The URL is used both as the link text and as its target.
                field.insertLink(new Link(url, url));
                return true;
            }
        } catch (Exception e) {
            // Any failure in reading or inserting the data is handed to ErrorHandler, and the
            // import then reports false.
            ErrorHandler.handleError(e, false);
            return false;
        }
        // Plain and HTML text go to the original handler.
        return textHandler != null && textHandler.importData(support);
    }

    /**
     * Whether the file is an image that Java can read, going by its extension.
     */
    static boolean isImageFile(File file) {
        String name = file.getName();
        // A name without a dot is not an image. For "photo.JPG" the suffix "jpg" is matched
        // against ImageIO's reader suffixes without regard to case, and for "a.tar.gz" only "gz"
        // is checked.
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String suffix = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String s : ImageIO.getReaderFileSuffixes()) {
            if (s.equalsIgnoreCase(suffix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getSourceActions(JComponent c) {
        // Without an original handler no drag or copy can start.
        return textHandler == null ? NONE : textHandler.getSourceActions(c);
    }

    @Override
    public void exportAsDrag(JComponent comp, InputEvent e, int action) {
        if (textHandler != null) {
            textHandler.exportAsDrag(comp, e, action);
        }
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // An empty selection exports nothing and records no drag range.
        if (textHandler == null || textPane.getSelectionStart() == textPane.getSelectionEnd()) {
            return null;
        }
        try {
            Document doc = textPane.getDocument();
            // Positions are used rather than plain offsets so the range follows edits made before
            // exportDone runs.
            dragStart = doc.createPosition(textPane.getSelectionStart());
            dragEnd = doc.createPosition(textPane.getSelectionEnd());
        } catch (BadLocationException e) {
            return null;
        }
        // The original handler's createTransferable is protected and lives in another package, so
        // its data is obtained by exporting it to a private clipboard.
        Clipboard clip = new Clipboard("drag");
        // COPY keeps the original handler from removing the text itself, and the removal for a
        // MOVE happens in exportDone.
        textHandler.exportToClipboard(textPane, clip, COPY);
        return clip.getContents(null);
    }

    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
        if (action == MOVE && dragStart != null && textPane.isEditable()) {
            try {
                // The length comes from the current positions: for a range of 10..20 this removes
                // 10 characters from offset 10.
                textPane.getDocument().remove(dragStart.getOffset(), dragEnd.getOffset() - dragStart.getOffset());
            } catch (BadLocationException e) {
                ErrorHandler.handleError(e, false);
            }
        }
        // The range is always cleared, so a later drop is not compared with a stale selection.
        dragStart = null;
        dragEnd = null;
    }

    @Override
    public void exportToClipboard(JComponent comp, Clipboard clip, int action) throws IllegalStateException {
        // Clipboard copy and cut go straight to the original handler and bypass
        // createTransferable, so they record no drag range.
        if (textHandler != null) {
            textHandler.exportToClipboard(comp, clip, action);
        }
    }
}
