/*
 * Supplies an HTML editor kit whose view factory renders images with HTMLImageView, given the form
 * and field id the kit was created for. Every other element gets the standard HTMLEditorKit view.
 */
package nl.ixrivik.xcc.ui.forms.basic.htmleditor;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import nl.ixrivik.xcc.ui.csi.UIForm;

public class XccHTMLEditorKit extends HTMLEditorKit {
    private ViewFactory viewFactory;

    public XccHTMLEditorKit(UIForm form, String fieldId) {
        super();
        // One factory per kit, so every view it creates shares the form and fieldId passed here.
        viewFactory = new XccHTMLFactory(form, fieldId);
    }

    /**
     * Overridden so documents shown with this kit use the custom factory instead of the default
     * HTMLFactory.
     */
    @Override
    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    public static class XccHTMLFactory extends HTMLFactory {
        private UIForm form;
        private String fieldId;

        public XccHTMLFactory(UIForm form, String fieldId) {
            this.form = form;
            this.fieldId = fieldId;
        }

        @Override
        public View create(Element elem) {

            AttributeSet attrs = elem.getAttributes();
            // Only elements without a "$ename" attribute are considered; an IMG element carrying
            // it falls through to the standard view.
            if (attrs.getAttribute("$ename") == null) {
                Object nameAttribute = attrs
                        .getAttribute(StyleConstants.NameAttribute);
                if (nameAttribute == HTML.Tag.IMG) {
                    return new HTMLImageView(elem, form, fieldId);
                }
            }
            return super.create(elem);
        }
    }

}
