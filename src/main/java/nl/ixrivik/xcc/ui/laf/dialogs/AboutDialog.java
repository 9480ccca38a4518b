/*
 * Builds a modal, fixed-size window with an icon on the west side, localized HTML text in the
 * center and one OK button at the bottom. Clicking OK and pressing Enter both go through the same
 * listener, which disposes the dialog. All parts are added before pack() so that the size covers
 * them, and the window is then centered on the parent.
 */
package nl.ixrivik.xcc.ui.laf.dialogs;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;

public class AboutDialog extends JDialog {

    public AboutDialog(Frame parent) {
        // The "About" title given here is replaced at once by the localized title below.
        super(parent, "About", true);
        // The about Dialog title.
        setTitle(XccLocale.getProductNameString("aboutDialogTitle"));
        // icon of communicator
        JLabel xcc_icon = new JLabel(IconFactory.getIcon("aboutDialog"));
        getContentPane().add(xcc_icon, BorderLayout.WEST);
        // text of communicator
        String txt = XccLocale.getProductNameString("aboutDialogText");
        JEditorPane textPane = new JEditorPane("text/html", txt);
        textPane.setEditable(false);
        getContentPane().add(textPane, BorderLayout.CENTER);
        // The ok button
        final JButton ok = new JButton(XccLocale.getString("okButtonLabel"));
        // This single listener serves both the OK button and the Enter key binding, so both close
        // the dialog the same way.
        ActionListener close_action = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AboutDialog.this.dispose();
            }
        };
        ok.addActionListener(close_action);
        // buttonPanel
        JPanel buttons_panel = new JPanel();
        buttons_panel.add(ok);
        getRootPane().setDefaultButton(ok);
        // With WHEN_IN_FOCUSED_WINDOW, Enter closes the dialog whichever child holds focus,
        // including the read-only editor pane.
        getRootPane().registerKeyboardAction(close_action, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        getContentPane().add(buttons_panel, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowOpened(WindowEvent e) {
                // Focus is moved to OK once the window is shown, so keyboard input reaches the
                // button first.
                ok.requestFocus();
            }
        });
        // setLocationRelativeTo comes after pack because centering needs the final size.
        pack();
        setResizable(false);
        setLocationRelativeTo(parent);
    }
}
