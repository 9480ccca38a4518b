/*
 * Swing action that puts one fixed string on the system clipboard when triggered. It is labelled
 * with the localized "copyCmd" text and shows the shared copy icon.
 */
package nl.ixrivik.xcc.ui.xlc.component.action;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.ui.core.ApplicationActions;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;

public class CopyTextToClipboardAction extends AbstractAction {

    /**
     * Set once in the constructor, so every call copies this same text; other text needs a new
     * action.
     */
    private final String text;

    public CopyTextToClipboardAction(String text) {
        super(XccLocale.getString("copyCmd"));

        this.text = text;
        putValue(SMALL_ICON, IconFactory.getIcon(ApplicationActions.ActionType.COPY));
    }

    /**
     * Passing null as owner means no callback is registered for when another program replaces the
     * clipboard contents.
     */
    public void actionPerformed(ActionEvent e) {
        // Create transferable
        Transferable t = new StringSelection(text);

        // Set transferable as the system clipboard contents
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(t, null);
    }
}
