package nl.ixrivik.xcc.ui.forms.basic.htmleditor;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.ImageView;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;

/**
 * An image in the HTML of a form field. An absolute src is loaded as it is; a relative src (an
 * attachment of the field) is resolved against the URL the server gives for the field's binary
 * values (UIForm.getBinaryValueURL).
 */
public class HTMLImageView extends ImageView {

    private final UIForm form;
    private final String fieldId;

    public HTMLImageView(Element elem, UIForm form, String fieldId) {
        super(elem);
        this.form = form;
        this.fieldId = fieldId;
    }

    @Override
    public URL getImageURL() {
        String src = (String) getElement().getAttributes().getAttribute(HTML.Attribute.SRC);
        if (src == null || src.isEmpty()) {
            return null;
        }
        try {
            return new URL(src);
        } catch (MalformedURLException e) {
            // a relative reference: resolved below
        }
        if (form == null || fieldId == null) {
            return super.getImageURL();
        }
        try {
            String base = form.getBinaryValueURL(new DefaultFieldId(fieldId));
            return base == null ? null : new URL(new URL(base), src);
        } catch (CsiException e) {
            ErrorHandler.handleError(e, false);
        } catch (MalformedURLException e) {
            // no image
        }
        return null;
    }
}
