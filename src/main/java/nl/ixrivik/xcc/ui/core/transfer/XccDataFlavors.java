/*
 * Defines the data flavors for transferring fields between forms inside the application.
 */
package nl.ixrivik.xcc.ui.core.transfer;

import java.awt.datatransfer.DataFlavor;

public final class XccDataFlavors {
    /**
     * This must stay declared before the flavors, because static fields are initialised in order
     * and the MIME types below read it.
     */
    private static String transferedClass = FormFieldInfo.class.getName();

    public final static DataFlavor fieldReferenceFlavor = createConstant(
            "application/xcc-field-reference;class=" + transferedClass, "xcc reference");

    public final static DataFlavor fieldFlavor = createConstant(
            "application/xcc-field;class=" + transferedClass, "xcc field");

    public final static DataFlavor urlFlavor = createConstant("application/x-java-url;class=java.net.URL", "url");

    private static DataFlavor createConstant(String mimetype, String presentation) {
        try {
            return new DataFlavor(mimetype, presentation);
        } catch (Exception e) {
            // A flavor that cannot be created ends up as a null constant rather than failing class
            // initialisation.
            return null;
        }
    }

}
