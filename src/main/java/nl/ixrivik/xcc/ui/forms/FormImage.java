package nl.ixrivik.xcc.ui.forms;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIBinaryValue;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;

public class FormImage {
    protected BufferedImage image;
    protected UIForm uiForm;
    protected UIFieldId fieldId;

    /**
     * Create form image
     * @param uiForm
     * @param fieldId 
     */
    public FormImage(UIForm uiForm, UIFieldId fieldId) {
        this.uiForm = uiForm;
        this.fieldId = fieldId;
    }

    /**
     * Get image
     * @return synchronized until imaged is loaded 
     */
    public synchronized BufferedImage getImage() {
        return image;
    }

    /**
     * Load and decode image from UIForm
     * 
     * @throws IOException 
     * @throws CsiException
     */
    public void loadImage() throws IOException, CsiException {
        // Loading is skipped once an image is set; a load that yields no image leaves it null, so
        // a later call tries again.
        if (image != null) {
            return;
        }

        /* throws csi exception */
        final UIBinaryValue bval = uiForm.getBinaryValue(fieldId);

        BufferedImage img = null;
        // A missing binary value gives no image rather than an error; ImageIO.read also returns
        // null when no reader handles the data.
        if (bval != null && bval.getValue() != null) {
            img = ImageIO.read(bval.getValue());
        }
        // The image is set and imageLoaded runs under the lock getImage uses, so readers never see
        // the image before the callback finishes.
        synchronized (this) {
            image = img;
            imageLoaded();
        }
    }

    /**
     * Called when image is loaded; may be overriden in subclasses
     * implements Observer pattern
     */
    protected void imageLoaded() {
    }

    public UIForm getUiForm() {
        return uiForm;
    }

    public UIFieldId getFieldId() {
        return fieldId;
    }

    @Override
    public String toString() {
        return this.getClass().getName() + "[form=" + uiForm + ",field="
                + fieldId + ",image=" + (image == null ? "<not loaded>"
                    : image) + "]";
    }
}
