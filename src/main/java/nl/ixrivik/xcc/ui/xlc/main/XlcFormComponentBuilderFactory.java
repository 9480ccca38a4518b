/*
 * Supplies one static XlcFormComponentBuilder for every form and ignores the UIForm argument, so
 * all forms share that single builder instance.
 */
package nl.ixrivik.xcc.ui.xlc.main;

import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.FormComponentBuilder;
import nl.ixrivik.xcc.ui.forms.internal.FormComponentBuilderFactory;

public class XlcFormComponentBuilderFactory extends FormComponentBuilderFactory {
    private static FormComponentBuilder builder = new XlcFormComponentBuilder();

    @Override
    public FormComponentBuilder getBuilder(UIForm uiForm) {
        return builder;
    }
}
