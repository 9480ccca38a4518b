/*
 * Accepts drops and pastes into a chat form and offers its components only as copy sources.
 * Supported data is a field reference, a URL, a file list or a string. importData picks one by
 * that priority, hands the extracted object and its flavor to ChatForm.paste and returns its
 * result. Import errors go to ErrorHandler and yield false.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.transfer.XccDataFlavors;

public class ChatTransferHandler extends TransferHandler {
  private ChatForm form;

  public ChatTransferHandler(ChatForm form) {
    this.form = form;
  }

  public ChatForm getForm() {
    return form;
  }

  @Override
  public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
    return canImportFlavor(transferFlavors);
  }

  @Override
  public int getSourceActions(JComponent c) {
    return COPY;
  }

  @Override
  protected Transferable createTransferable(JComponent c) {
    return super.createTransferable(c);
  }

  @Override
  protected void exportDone(JComponent source, Transferable data, int action) {
    super.exportDone(source, data, action);
  }

  @Override
  public void exportToClipboard(JComponent comp, Clipboard clip, int action) throws IllegalStateException {
    super.exportToClipboard(comp, clip, action);
  }

  @Override
  public boolean importData(JComponent comp, Transferable transferable) {
    // Once this check passes, the final string branch is reached only when stringFlavor is the one
    // accepted flavor on offer. A transferable offering both a URL and a string is pasted as a
    // URL.
    if (!canImportFlavor(transferable.getTransferDataFlavors())) {
      return false;
    }
    try {
      if (transferable.isDataFlavorSupported(XccDataFlavors.fieldReferenceFlavor)) {
        return importReference(transferable);
      } else if (transferable.isDataFlavorSupported(XccDataFlavors.urlFlavor)) {
        return importUrl(transferable);
      } else if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
        return importFiles(transferable);
      } else {
        return importString(transferable);
      }
    } catch (UnsupportedFlavorException e) {
      ErrorHandler.handleError(e, false);
    } catch (IOException e) {
      ErrorHandler.handleError(e, false);
    } catch (Exception e) {
      // Every exception is passed to ErrorHandler with false, and the import reports failure.
      ErrorHandler.handleError(e, false);
    }
    return false;
  }

  protected boolean importReference(Transferable transferable) throws UnsupportedFlavorException, IOException {
    return form.paste(transferable.getTransferData(XccDataFlavors.fieldReferenceFlavor), XccDataFlavors.fieldReferenceFlavor);
  }
  
  protected boolean importUrl(Transferable transferable) throws UnsupportedFlavorException, IOException {
    try {
      Object o = transferable.getTransferData(XccDataFlavors.urlFlavor);
      return form.paste(o, XccDataFlavors.urlFlavor);
    } catch (MalformedURLException e) {
      return importString(transferable);
    }
  }

  protected boolean importString(Transferable transferable) throws UnsupportedFlavorException, IOException {
    return form.paste(transferable.getTransferData(DataFlavor.stringFlavor), DataFlavor.stringFlavor);
  }

  protected boolean importFiles(Transferable transferable) throws UnsupportedFlavorException, IOException {
    Object data = transferable.getTransferData(DataFlavor.javaFileListFlavor);
    // The check runs only when a maximum is configured, and the limit is in megabytes. A limit of
    // 5 rejects a first file larger than 5 × 1024 × 1024 = 5,242,880 bytes. Only the first file is
    // checked, and an empty list returns true without pasting.
    if (Capabilities.getMaxAttachmentSize() != null) {
      List<File> files = (List<File>) data;
      if (files == null || files.size() == 0) {
        return true;
      }
      File file = files.get(0);
      if (file.length() > Capabilities.getMaxAttachmentSize() * 1024 * 1024) {
        // The dialog shows the configured limit, not the file's size.
        JOptionPane.showMessageDialog(null, XccLocale.getString("maxAttachmentSize") + " = " +  Capabilities.getMaxAttachmentSize());
        return false;
      }
    }
    return form.paste(data, DataFlavor.javaFileListFlavor);
  }

  /**
   * Returns true as soon as any offered flavor equals one of the four handled flavors; an empty
   * array gives false.
   */
  private static boolean canImportFlavor(DataFlavor[] transferFlavors) {
    for (DataFlavor flavor : transferFlavors) {
      if (flavor.equals(XccDataFlavors.fieldReferenceFlavor)) {
        return true;
      } else if (flavor.equals(XccDataFlavors.urlFlavor)) {
        return true;
      } else if (flavor.equals(DataFlavor.stringFlavor)) {
        return true;
      } else if (flavor.equals(DataFlavor.javaFileListFlavor)) {
        return true;
      }
    }
    return false;
  }
}
