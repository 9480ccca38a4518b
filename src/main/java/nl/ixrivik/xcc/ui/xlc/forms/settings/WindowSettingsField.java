/*
 * Shows a combo box for choosing the application window size and writes each choice straight into
 * user preferences under "windowSize", bypassing the form's value. getValue always returns an
 * empty string and setValue ignores its input, so the form never carries this setting. The panel
 * and combo box are built on the first getComponent call and reused on later calls.
 */
package nl.ixrivik.xcc.ui.xlc.forms.settings;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.prefs.Preferences;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.XlcApplicationFrame.WindowSize;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;

public class WindowSettingsField extends BasicFormField {
	private JPanel panel;
	private JComboBox<Item> options;

	public WindowSettingsField(Form form, UIField uiField) {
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
		if(panel == null) {
			panel = new JPanel();
			buildComponent();
		}

		return panel;
	}

	private void buildComponent() {
		panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());

		panel.add(createOptions());
	}

	private JComboBox<Item> createOptions() {
		Preferences pref = ApplicationController.getUserPreferences();

		// With no stored choice, the name of WindowSize.system is used as the default.
		String selectedName = pref.get("windowSize", WindowSize.system.name());
		WindowSize selectedSize = WindowSize.fromString(selectedName);

		options = new JComboBox<Item>();

		// Adds one item per WindowSize constant in declaration order, labelled from the locale key
		// "window_" plus the constant name, for example "window_system". The item equal to the
		// stored size is preselected.
		for(WindowSize size : WindowSize.values()) {
			String lokaal = XccLocale.getString("window_" + size.name());
			Item item = new Item(lokaal, size);
			options.addItem(item);

			if(size == selectedSize) {
				options.setSelectedItem(item);
			}
		}

		// The listener is added only after the list is filled and preselected, so building the box
		// never writes to preferences.
		options.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent event) {
				Preferences pref = ApplicationController.getUserPreferences();
				// itemStateChanged fires for both the deselected and the selected item. Both calls
				// read the box's current selection, so the stored value ends up as the new choice
				// either way.
				Item selectedItem = options.getItemAt(options.getSelectedIndex());
				pref.put("windowSize", selectedItem.value.toString());
			}
		});

		return options;
	}

	/**
	 * Pairs a localized label with its WindowSize. toString returns the label, which is the text
	 * the combo box displays.
	 */
	public class Item {
		private String label;
		private WindowSize value;

		public Item(String label, WindowSize value) {
			this.label = label;
			this.value = value;
		}

		public String toString() {
			return label;
		}
	}
}
