/*
 * Lets a form field receive images by drag and drop or paste, and offers its image as a copy
 * source. An incoming image, or the first file of a dropped file list, is written to the field
 * either directly or through an area-selection dialog that crops it to the field's fixed original
 * size. Outgoing data is an ImageTransferable built for the same form and field. Drops that carry
 * neither an image nor a file list go to the field-reference handling of the superclass.
 */
package nl.ixrivik.xcc.ui.core.transfer;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import nl.ixrivik.xcc.common.util.ImageUtils;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.DefaultBinaryValue;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.action.SelectImageAction;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;
import nl.ixrivik.xcc.ui.forms.internal.FormUtil;
import nl.ixrivik.xcc.ui.laf.dialogs.ImageAreaSelectionDialog;

/**
 * Transfer handler, capable of importing images.  Copies only an image, drags the image, or an
 * entire associated field.
 */
public class ImageTransferHandler extends FieldReferenceTransferHandler {

    public ImageTransferHandler(FormField comp) {
        super(comp);
    }

    public ImageTransferHandler(Form form, UIField uiField) {
        super(form, uiField);
        // The read-only state comes from the field definition, so canImport turns down every drop
        // and paste on such a field.
        isReadonly = uiField.isReadonly();
    }

    @Override
    public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
        if (isReadonly) {
            return false;
        }

        // A file list counts as an image here even though its files may not be images; that only
        // becomes known in importFromFile, when ImageIO fails to decode the file.
        return hasImageFlavor(transferFlavors);
    }

    @Override
    public int getSourceActions(JComponent c) {
        // Only copying is offered, so a drag never clears the source field.
        return COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // getImage returns null in this class, so the transferable reads the image from the field
        // itself on demand; a subclass that returns an image hands it over directly instead.
        Image image = getImage();
        if (image == null) {
            return new ImageTransferable(form.getUIForm(), uiField);
        } else {
            return new ImageTransferable(form.getUIForm(), uiField, image);
        }
    }

    @Override
    public Image getDragImage() {
        Image image = getImage();
        if (image != null) {
            BufferedImage bi = ImageUtils.imageToBufferedImage(image);
            // Either side over 100 pixels triggers scaling to a 100 by 100 bound, so a 300 by 50
            // image is scaled, while a 100 by 100 image is kept as it is.
            if (bi.getWidth() > 100 || bi.getHeight() > 100) {
                image = ImageUtils.scaleImage(bi, 100, 100);
            }
        }
        return image;
    }

    @Override
    public boolean importData(JComponent comp, Transferable transferable) {
        try {
            // A direct image is preferred over a file list when both are offered; only when
            // neither is present does the superclass import the field reference.
            if (transferable.isDataFlavorSupported(DataFlavor.imageFlavor)) {
                return importFromImage((Image)transferable.getTransferData(DataFlavor.imageFlavor));
            } else if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                return importFromFile(transferable);
            } else {
                return super.importData(comp, transferable);
            }

        } catch (UnsupportedFlavorException e) {
            // Each failure is passed to ErrorHandler with false and the import then reports false.
            ErrorHandler.handleError(e, false);
        } catch (IOException e) {
            ErrorHandler.handleError(e, false);
        } catch (Exception e) {
            ErrorHandler.handleError(e, false);
        }

        return false;
    }

    @SuppressWarnings("unused")
    protected Image getImage() {
        return null;
    }

    /**
     * Shared end point of direct image imports and of the cropped result from the area-selection
     * dialog.
     */
    protected void writeToForm(BufferedImage image) {
        FormUtil.importImage(image, form, uiField, null);
    }

    @SuppressWarnings("unchecked")
    protected boolean importFromFile(Transferable transferable)
            throws UnsupportedFlavorException, IOException {
        List<File> files = (List<File>)transferable.getTransferData(DataFlavor.javaFileListFlavor);
        if (files == null || files.size() == 0) {
            // An empty or missing file list is treated as handled, so nothing is written and true
            // is returned.
            return true;
        } else {
            // Only the first file is used; any further files are ignored.
            File file = files.get(0);
            BufferedImage image = ImageIO.read(file);
            if (image == null) {
                // ImageIO returns null when no installed reader can decode the file, so the drop
                // fails.
                return false;
            }

            Dimension d = SelectImageAction.componentImageOriginalDimension(uiField);
            // Without a fixed original size, the file is stored unchanged as a binary value rather
            // than as the decoded image.
            if (d == null) {
                // Store binary file
                FormEventsHandler.setValue(form, uiField, new DefaultFieldId(uiField),
                        new DefaultBinaryValue(file));
                return true;
            } else {
                importImageArea(image, d.width, d.height);
                return true;
            }
        }
    }

    protected boolean importFromImage(Image image) {
        BufferedImage bi = ImageUtils.imageToBufferedImage(image);
        Dimension d = SelectImageAction.componentImageOriginalDimension(uiField);
        // Same choice as for files, except that without a fixed size the decoded image is written
        // through writeToForm, since there is no file to store.
        if (d == null) {
            writeToForm(bi);
        } else {
            importImageArea(bi, d.width, d.height);
        }
        return true;
    }

    private boolean importImageArea(BufferedImage image, int width, int height) {
        Frame frame = ApplicationController.instance().getFrame();
        // True is returned as soon as the dialog is shown; the form changes only when the user
        // confirms with OK.
        ImageAreaSelectionDialog dialog = new ImageAreaSelectionDialog(frame, image, width,
                height) {
            @Override
            protected void okSelected() {
                BufferedImage selected_image = getSelectedImage();
                // The dialog is closed before the selection is written; a null selection leaves
                // the field unchanged.
                close();

                if (selected_image != null) {
                    ImageTransferHandler.this.writeToForm(selected_image);
                }
            }
        };
        dialog.getDialog().setVisible(true);
        return true;
    }

    private static boolean hasImageFlavor(DataFlavor[] transferFlavors) {
        for (DataFlavor flavor : transferFlavors) {
            if (DataFlavor.imageFlavor.equals(flavor)) {
                return true;
            } else if (DataFlavor.javaFileListFlavor.equals(flavor)) {
                return true;
            }

        }
        return false;
    }

    protected File exportImageToFile(Image image) throws IOException {
        if (image == null) {
            return null;
        } else {
            // The PNG goes to a temporary file that is removed when the JVM exits.
            File imageFile = File.createTempFile("img", ".png");
            imageFile.deleteOnExit();

            ImageIO.write(ImageUtils.imageToBufferedImage(image), "PNG", imageFile);
            return imageFile;
        }
    }

}
