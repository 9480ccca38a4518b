package nl.ixrivik.xcc.ui.core.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;

/**
 * Mark interface which indicates that the transferable contains references to fields within a form
 * definition.
 */
public interface PrivateFormFieldTransferable extends Transferable {
    /**
     * An empty class that serves only as the representation class of referenceFlavor. This keeps
     * referenceFlavor unequal to fieldFlavor, although both share the same name.
     */
    final static class FormFieldReference {
    }

    final static DataFlavor referenceFlavor = new DataFlavor(FormFieldReference.class, "Field Transferable");

    // Same as referenceFlavor, but including the actual data to be transferred.
    final static DataFlavor fieldFlavor = new DataFlavor(PrivateFormFieldTransferable.class, "Field Transferable");

    public UIForm getUIForm();

    public UIFieldId getUIFieldId();
}
