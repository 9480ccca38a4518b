/*
 * Builds the TAPI settings panel, reading initial values from user Preferences and saving each
 * edit back at once. Enabling the checkbox starts TapiManager's server with the same Preferences
 * object and, on failure, reverts the checkbox and the stored flag. Host and port fields are
 * editable only while TAPI is off. The port value is committed on focus loss and stored only when
 * it differs from 1795. The tracing controls call TapiManager directly, and getValue and setValue
 * carry no data.
 */
package nl.ixrivik.xcc.ui.xlc.forms.settings;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.IOException;
import java.text.ParseException;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.components.field.RexFormatter;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.tapi.TapiManager;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;

public class TapiSettingsField extends BasicFormField {

	/**
	 * Functional adapter: the defaults route focusLost to focusIsLost and ignore focus gain, so a
	 * cast lambda can act on focus loss alone.
	 */
	@FunctionalInterface
	public interface FocusLostListener extends FocusListener{
		void focusIsLost();
		default void focusLost( FocusEvent e ){
			focusIsLost();
		}
		default void focusGained( FocusEvent e ){}
	}
	
	private JPanel panel;

	private JLabel enableTapiLabel;
	private JCheckBox enableTapiCheckBox;
	
	private JLabel tapiHostLabel;
	private JTextField tapiHostTextField;

	private JLabel localPortLabel;
	private JFormattedTextField localPortTextField;

	private JLabel enableTapiTraceLabel;
	private JCheckBox enableTapiTraceCheckBox;
	private JButton showTapiTraceButton;

	public TapiSettingsField(Form form, UIField uiField) {
		super(form, uiField);
	}

	@Override
	public String getValue() {
		return "";
	}

	@Override
	public void setValue(String value) {
		// Nothing
	}

	@Override
	public JComponent getComponent() {

		if (panel == null) {
			panel = new JPanel();
			buildComponent();
		}

		return panel;
	}

	private void buildComponent() {

		Preferences pref = ApplicationController.getUserPreferences();

		panel = BasicComponentFactory.createPanel();
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Five rows of two cells filled in add order: enable, host, port, trace checkbox, then the
		// show-trace button alone in the last row.
		panel.setLayout(new GridLayout(5,2));
		
		createTapiPanel(pref);
	}

	private void createTapiPanel(final Preferences pref) {

		// Enable Tapi
		enableTapiLabel = BasicComponentFactory.createLabel(XccLocale.getString("enabled"));
		panel.add(enableTapiLabel);

		boolean tapiEnabled = pref.getBoolean("tapiEnabled", false);
		enableTapiCheckBox = BasicComponentFactory.createCheckBox();
		enableTapiCheckBox.setSelected(tapiEnabled);
		enableTapiCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				boolean enableTapi = enableTapiCheckBox.isSelected();
				pref.putBoolean("tapiEnabled", enableTapi);
				// A failed start reverts the checkbox, the stored flag and the local flag, so the
				// fields below are re-enabled.
				if( enableTapi ){
					try {
						TapiManager.getInstance().startServer(pref);
					} catch ( CsiException | IOException e) {
						JOptionPane.showMessageDialog(enableTapiCheckBox, "TAPI failed to start: " + e.getMessage());
						enableTapiCheckBox.setSelected(false);
						pref.putBoolean("tapiEnabled", false);
						enableTapi = false;
					}
				}else{
					TapiManager.getInstance().stopServer();
				}
				// A separate final copy is needed because enableTapi is reassigned above and the
				// lambda can only capture effectively final variables.
				boolean enable = !enableTapi;
				SwingUtilities.invokeLater(() -> {
					tapiHostTextField.setEnabled(enable);
					localPortTextField.setEnabled(enable);
				});
			}
		});
		panel.add(enableTapiCheckBox);

		// TapiHost
		tapiHostLabel = BasicComponentFactory.createLabel(XccLocale.getString("tapiHost"));
		panel.add(tapiHostLabel);
		
		
		String tapiHost = pref.get("tapiHost", "");
		tapiHostTextField = BasicComponentFactory.createTextField();
		// Matches the rule applied by the enable listener: fields are locked while TAPI is on.
		tapiHostTextField.setEnabled(!tapiEnabled);
		tapiHostTextField.setText(tapiHost);
		// Stored unvalidated on Enter and again on focus loss; an empty host is saved as "".
		tapiHostTextField.addActionListener(e -> pref.put("tapiHost", tapiHostTextField.getText()));
		tapiHostTextField.addFocusListener((FocusLostListener) () -> pref.put("tapiHost", tapiHostTextField.getText()));
		
		panel.add(tapiHostTextField);

		// Local port
		localPortLabel = BasicComponentFactory.createLabel(XccLocale.getString("localPort"));
		panel.add(localPortLabel);

		localPortTextField = new JFormattedTextField(new RexFormatter("[+-]?\\d*", "|[+-]?\\d*") );
		localPortTextField.setEnabled(!tapiEnabled);
		// Defaults to 1795 when the key is missing; Preferences.getInt also falls back to it when
		// the stored text does not parse.
		localPortTextField.setValue(Integer.toString(pref.getInt("tapiLocalPort", 1795)));
		// PERSIST keeps edited text on focus loss without committing or reverting; the focus
		// listener below commits explicitly.
		localPortTextField.setFocusLostBehavior(JFormattedTextField.PERSIST);

		// Empty input removes the key and shows "1795" again via setText; "1795" itself also
		// removes the key, so the default is never stored; e.g. "8080" is stored as text and read
		// back by getInt as 8080.
		localPortTextField.addPropertyChangeListener("value", evt -> {
			String val = toString( evt.getNewValue() );
			if( val == null || val.isEmpty() ){
				pref.remove("tapiLocalPort");
				localPortTextField.setText( Integer.toString(1795) );
			}else if( val.equals( Integer.toString(1795) ) ){
				pref.remove("tapiLocalPort");
			}else{
				pref.put("tapiLocalPort", val);
			}
		});

		// Committing turns valid text into the value, firing the listener above; a ParseException
		// is passed to ErrorHandler and the text stays.
		localPortTextField.addFocusListener((FocusLostListener) () -> {
			try {
				localPortTextField.commitEdit();
			} catch (ParseException ex) {
				ErrorHandler.handleError(ex, false);
			}
		});

		panel.add(localPortTextField);

		// Tracing
		enableTapiTraceLabel = BasicComponentFactory.createLabel(XccLocale.getString("trace"));
		panel.add(enableTapiTraceLabel);

		// Not restored from any state, so it starts unchecked each time the panel is built.
		enableTapiTraceCheckBox = BasicComponentFactory.createCheckBox();
		enableTapiTraceCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				boolean enableTapiTrace = enableTapiTraceCheckBox.isSelected();
				if( enableTapiTrace ){
					TapiManager.getInstance().enableTracing();
				}else{
					TapiManager.getInstance().disableTracing();
				}
			}
		});		
		panel.add(enableTapiTraceCheckBox);

		showTapiTraceButton = BasicComponentFactory.createButton(XccLocale.getString("showTrace"));
		showTapiTraceButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String trace = TapiManager.getInstance().getTrace();
				// An empty trace is replaced by a fixed message so the dialog is never blank.
				if( trace.isEmpty() ){
					trace = "Nothing traced";
				}
				JOptionPane.showMessageDialog(panel, trace);
			}
		});
		panel.add(showTapiTraceButton);
	}

	/**
	 * Null-safe conversion so the port listener can treat a null value like empty text.
	 */
	private static String toString( Object val ){
		return val == null ? null : val.toString();
	}
}
