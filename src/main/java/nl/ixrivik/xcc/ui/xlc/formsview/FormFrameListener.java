/*
 * Callbacks a FormFrame sends: changed on a maximize toggle, closed on close or the close button,
 * and selected on a left press.
 */
package nl.ixrivik.xcc.ui.xlc.formsview;

import java.util.EventListener;

/**
 * FormFrameListener interface
 */
public interface FormFrameListener extends EventListener {

    public void componentChanged(FormFrameEvent event);

    public void componentClosed(FormFrameEvent event);

    public void componentSelected(FormFrameEvent event);

}
