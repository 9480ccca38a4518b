/*
 * Top-level window that shows one form's component under the form's title, maximized. Closing the
 * window asks FormFactory to close the form by its instance id and then disposes the window. A
 * form closed another way disposes the window through the form listener.
 */
package nl.ixrivik.xcc.ui.frames.external;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.forms.event.FormListener;

public class ExternalFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    private Form form;
    private FormListener formHandler = new FormHandler();
    private WindowHandler windowHandler = new WindowHandler();
    
    /**
     * form must not be null, because build reads its title and component.
     */
    public ExternalFrame(Form form) {
        this.form = form;
        build();
        form.addFormListener(formHandler);
        this.addWindowListener(windowHandler);
    }
    
    private void build() {
        setTitle(form.getUIForm().getTitle());
        Container c = getContentPane();
        c.add(form.getComponent(), BorderLayout.CENTER);
        // The default close action is turned off so that closing goes only through windowClosing,
        // which closes the form first.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setExtendedState(JFrame.MAXIMIZED_BOTH);
        setLocationRelativeTo(null);
        pack();
    }
    
    private class WindowHandler extends WindowAdapter{
        @Override
        public void windowClosing(WindowEvent e) {
            if (form != null) {
                // The form is closed through the factory by instance id before the window is
                // disposed.
                FormFactory.closeForm(form.getUIForm().getInstanceId());
            }   
            ExternalFrame.this.dispose();
        }
        
        @Override
        public void windowActivated(WindowEvent e) {
            super.windowActivated(e);
        }
    }

    private class FormHandler implements FormListener {
        @Override
        public void formOpened(FormEvent e) {}
        
        @Override
        public void formClosed(FormEvent e) {
            // Closes the window when the form closes from elsewhere.
            ExternalFrame.this.dispose();
        }
        @Override
        public void formChanged(FormEvent e) {}
        @Override
        public void formActionPerformed(FormEvent e) {}
        
    }
    
}
