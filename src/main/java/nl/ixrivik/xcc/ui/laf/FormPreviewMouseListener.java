package nl.ixrivik.xcc.ui.laf;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.components.AbstractHyperlinkMouseListener;
import nl.ixrivik.xcc.ui.core.FormFactory;

/**
 * Shows a form preview when a tooltip is requested on the component.
 */
public class FormPreviewMouseListener extends AbstractHyperlinkMouseListener {

    private String formId;
    private JComponent component;

    public FormPreviewMouseListener(String formId, JComponent component) {
        // super must come first, so a null component reaches the superclass constructor before
        // these checks.
        super(component);
        if (formId == null) {
            throw new NullPointerException("formId");
        }
        if (component == null) {
            throw new NullPointerException("component");
        }

        this.formId = formId;
        this.component = component;
    }

    @Override
    protected void hyperlinkSelected(MouseEvent e) {
        // No hyperlink selected whatsoever.
    }

    @Override
    protected void contextMenuRequested(MouseEvent e) {
        // No normal behaviour or context menu avaiable for this component.
    }

    /**
     * Returning true makes the whole component trigger the preview.
     */
    @Override
    protected boolean isEventOverHyperlink(MouseEvent e) {
        // The entire component is used as form preview.
        return true;
    }

    @Override
    protected void tooltipRequested(MouseEvent e) {
        // e.getPoint() is relative to the component.
        FormFactory.showPreview(null, formId, component, e.getPoint());
    }
}
