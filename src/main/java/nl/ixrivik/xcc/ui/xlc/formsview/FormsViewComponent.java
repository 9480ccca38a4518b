/*
 * Wraps a FormsView in a panel with a slim header row above it. The row holds a close-all button
 * that calls clear() on the view. The button is visible only while the pointer is over the row or
 * the button.
 */
package nl.ixrivik.xcc.ui.xlc.formsview;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;

public class FormsViewComponent {

    /** wraps a formsView, adds "close all" button */

    private FormsView formsView;

    /**
     * Outer panel returned by getComponent: header row at the top, the forms view filling the
     * rest.
     */
    private JPanel panel;
    private JButton clearButton;

    public FormsViewComponent(FormsView formsView) {
        this.formsView = formsView;

        build();
    }

    public JComponent getComponent() {
        return panel;
    }

    private void build() {
        panel = BasicComponentFactory.createPanel();
        panel.setLayout(new BorderLayout());
        panel.add(createButtonPanel(), BorderLayout.NORTH);
        panel.add(formsView.getComponent(), BorderLayout.CENTER);
    }

    private JComponent createButtonPanel() {
        JPanel p = BasicComponentFactory.createPanel();
        p.setLayout(new FlowLayout(FlowLayout.TRAILING, 0, 0));
        p.setBorder(BorderFactory.createEmptyBorder(2, 18, 2, 18));
        clearButton = new JButton(new ClearAction());
        // With no border and no content fill, only the close icon is drawn.
        clearButton.setBorder(null);
        clearButton.setContentAreaFilled(false);
        clearButton.setIcon(IconFactory.getIcon("close",
                IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative));
        // Hidden until MouseHandler sees the pointer enter the row or the button.
        clearButton.setVisible(false);
        clearButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        clearButton.setToolTipText(XccLocale.getString("closeAllForms"));

        p.add(clearButton);
        // the clear button is shown only while the mouse is over the button panel or the button
        MouseListener listener = new MouseHandler();
        p.addMouseListener(listener);
        clearButton.addMouseListener(listener);

        // The fixed size keeps the row's height while the button is hidden, since FlowLayout skips
        // invisible components. The extra 36 and 4 match the 18 + 18 side and 2 + 2 top and bottom
        // border.
        Dimension d = clearButton.getPreferredSize();
        d.width += 36;
        d.height += 4;
        p.setMinimumSize(d);
        p.setPreferredSize(d);
        return p;
    }

    // button pressed action
    private class ClearAction extends AbstractAction {

        /**
         * Removes every frame from the view at once, closing the forms they hold.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            formsView.clear();
        }
    }

    /**
     * Shared by the row and the button: each enter shows the button and each exit hides it.
     */
    private class MouseHandler extends MouseAdapter implements MouseListener {

        @Override
        public void mouseEntered(MouseEvent e) {
            clearButton.setVisible(true);
        }

        @Override
        public void mouseExited(MouseEvent e) {
            clearButton.setVisible(false);
        }
    }
}
