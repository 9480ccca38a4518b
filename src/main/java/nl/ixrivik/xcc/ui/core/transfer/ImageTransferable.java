/*
 * Exposes a form field's image to the clipboard or drag and drop, next to the field reference
 * flavors of its superclass. The image is either supplied at construction or read from the form on
 * the first request for the image flavor, then kept for later requests. A file list flavor is only
 * advertised when the inherited exportToFile flag is set.
 */
package nl.ixrivik.xcc.ui.core.transfer;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIForm;

/**
 * Image transferable, retrieves the image from the field holding the image.
 */
public class ImageTransferable extends FieldReferenceTransferable {
    /**
     * Cached image; it stays null until it is supplied or loaded.
     */
    private Image image;
    /**
     * True when the image was supplied, so a supplied null is never replaced by a form read.
     */
    private boolean imageRead;

    /**
     * Create an image transferable based on a form component referencing an image
     */
    public ImageTransferable(UIForm uiForm, UIComponent uiComponent) {
        super(uiForm, uiComponent, -1, null);
    }

    public ImageTransferable(UIForm uiForm, UIComponent uiComponent, Image image) {
        super(uiForm, uiComponent, -1, null);
        this.image = image;
        this.imageRead = true;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        // Add the image flavor to the fieldreference
        if (exportToFile) {
            return new DataFlavor[] { XccDataFlavors.fieldReferenceFlavor,
                    XccDataFlavors.fieldFlavor, DataFlavor.javaFileListFlavor, DataFlavor.imageFlavor };
        } else {
            return new DataFlavor[] { XccDataFlavors.fieldReferenceFlavor,
                    XccDataFlavors.fieldFlavor, DataFlavor.imageFlavor };
        }
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (DataFlavor.imageFlavor.equals(flavor)) {
            return getImage();
        } else {
            return super.getTransferData(flavor);
        }
    }

    private Image getImage() throws IOException {
        // After a load that returns null the flag stays false, so the next request queries the
        // form again.
        if (image == null && !imageRead) {
            try {
                image = CsiUtil.getImage(form, new DefaultFieldId(component));

            } catch (CsiException e) {
                // Only the message of the CsiException is kept, because getTransferData may only
                // throw IOException or UnsupportedFlavorException.
                throw new IOException(e.getMessage());
            }
        }
        return image;
    }
}
