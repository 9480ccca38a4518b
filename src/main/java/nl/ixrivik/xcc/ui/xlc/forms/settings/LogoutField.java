/*
 * Shows a single logout button on a settings form. Clicking it overwrites the two saved session
 * tokens in user preferences with empty strings and then asks the application controller to exit.
 * The field has no form value: getValue is always empty and setValue is ignored.
 */
package nl.ixrivik.xcc.ui.xlc.forms.settings;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;

public class LogoutField
    extends BasicFormField {

    private JPanel panel;
    private JButton logout;

    public LogoutField(Form form, UIField uiField) {
        super(form, uiField);
    }

    @Override
    public String getValue() {
        return "";
    }

    @Override
    public void setValue(String value) {
    }

    @Override
    public JComponent getComponent() {
        // Built only on the first request; later calls return the same panel and button.
        if (panel == null) {
            panel = new JPanel();
            buildComponent();
        }
        return panel;
    }

    private void buildComponent() {
        panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BorderLayout());
        panel.add(createButton());
    }

    private JButton createButton() {
        logout = BasicComponentFactory.createButton(XccLocale.getString("logoutButton"));
        logout.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Preferences pref = ApplicationController.getUserPreferences();
                // The tokens are blanked rather than removed, and both are written before exit()
                // is called.
                pref.put("xccSavedToken", "");
                pref.put("xccSavedRenewalToken", "");
                ApplicationController ctrl = ApplicationController.instance();
                ctrl.exit();
            }
        });
        return logout;
    }
}
