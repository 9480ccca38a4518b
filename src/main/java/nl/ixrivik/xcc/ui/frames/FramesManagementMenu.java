/*
 * Popup menu for a single frame, offering a horizontal split, a vertical split and closing the
 * frame. Each action works on the application's frames pane, which is fetched from
 * ApplicationController on every use. The enabled state of the actions is worked out once, when
 * the menu is built, so a menu kept open while frames change shows stale availability.
 */
package nl.ixrivik.xcc.ui.frames;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;

public class FramesManagementMenu extends JPopupMenu {
    private FormFrame frame;

    public FramesManagementMenu(FormFrame frame) {
        this.frame = frame;

        Action splitHorizFrameAction = new SplitFrameAction(FormFramesPane.SplitOrientation.HORIZONTAL);
        Action splitVertFrameAction = new SplitFrameAction(FormFramesPane.SplitOrientation.VERTICAL);
        Action closeFrameAction = new CloseFrameAction();

        add(splitHorizFrameAction);
        add(splitVertFrameAction);
        add(closeFrameAction);

        FormFramesPane pane = getFramesPane();
        // Closing is disabled when this is the only frame, so the pane is never emptied through
        // this menu.
        if (pane.getFrameCount() == 1) {
            closeFrameAction.setEnabled(false);
        }

        // Both split directions share one check, so they are enabled or disabled together.
        if (!pane.isSplittable(frame)) {
            splitHorizFrameAction.setEnabled(false);
            splitVertFrameAction.setEnabled(false);
        }
    }

    private class SplitFrameAction extends AbstractAction {
        private FormFramesPane.SplitOrientation orientation;

        public SplitFrameAction(FormFramesPane.SplitOrientation orientation) {
            this.orientation = orientation;
            // Any orientation other than HORIZONTAL gets the vertical label and icon.
            if (orientation == FormFramesPane.SplitOrientation.HORIZONTAL) {
                putValue(Action.NAME, XccLocale.getString("splitFrameHorizontally"));
                putValue(Action.SMALL_ICON, IconFactory.getIcon("horizontalSplittedFrame"));
            } else {
                putValue(Action.NAME, XccLocale.getString("splitFrameVertically"));
                putValue(Action.SMALL_ICON, IconFactory.getIcon("verticalSplittedFrame"));
            }
        }

        public void actionPerformed(ActionEvent e) {
            // A null new frame is passed, which FormFramesPane.split allows.
            getFramesPane().split(frame, null, orientation);
        }
    }

    private class CloseFrameAction extends AbstractAction {
        
        public CloseFrameAction() {
            putValue(Action.NAME, XccLocale.getString("closeFrame"));
            putValue(Action.SMALL_ICON, IconFactory.getIcon("closeFrame"));
        }

        public void actionPerformed(ActionEvent e) {
            getFramesPane().remove(frame);
        }
    }


    /**
     * The pane is looked up on each call rather than stored, so actions use whatever pane the
     * application frame holds at that moment.
     */
    private static FormFramesPane getFramesPane() {
        return ApplicationController.instance().getApplicationFrame().getFramesPane();
    }
}
