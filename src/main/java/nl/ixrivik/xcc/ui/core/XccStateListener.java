/*
 * Callbacks invoked synchronously on whichever thread changed the XccState.
 */
package nl.ixrivik.xcc.ui.core;

import java.util.EventListener;

public interface XccStateListener extends EventListener {

    public void stateChanged(XccStateEvent e);

    public void eventAdded(XccStateEvent e);

    public void eventRemoved(XccStateEvent e);

}
