/*
 * Lets the user pick a LocationOpenerEnum value and saves it under the locationOpener user
 * preference. The combo box lists every enum value, labelled by its name, and preselects the one
 * parsed from the saved preference. It writes the value back whenever the selection changes.
 * getValue and setValue do nothing, so the form itself never carries this setting.
 */
package nl.ixrivik.xcc.ui.xlc.forms.settings;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.prefs.Preferences;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.components.LocationOpenerComponent;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;

public class LocationOpenerField extends BasicFormField {

   private JPanel panel;
   private JComboBox<Item> options;

   public LocationOpenerField(Form form, UIField uiField) {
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
      panel.add(createOptions());
   }

   private JComboBox<Item> createOptions() {
      Preferences pref = ApplicationController.getUserPreferences();
      // fromString receives null when nothing has been saved yet. If the result matches no enum
      // value, no explicit selection is made, and the combo keeps its first entry, which JComboBox
      // selects when the first item is added.
      LocationOpenerComponent.LocationOpenerEnum selectedOpener = LocationOpenerComponent.LocationOpenerEnum.fromString(pref.get("locationOpener", null));

      options = new JComboBox<Item>();
      for (LocationOpenerComponent.LocationOpenerEnum opener : LocationOpenerComponent.LocationOpenerEnum.values()) {
         Item item = new Item(opener.name(), opener);
         options.addItem(item);
         if (opener == selectedOpener) {
            options.setSelectedItem(item);
         }
      }

      // Added after the preselection, so building the box does not write the preference. A change
      // fires one event for the deselected item and one for the selected item; both store the
      // current selection, so the second write repeats the first.
      options.addItemListener(new ItemListener() {
         @Override
         public void itemStateChanged(ItemEvent arg0) {
            Preferences pref = ApplicationController.getUserPreferences();
            Item selectedItem = options.getItemAt(options.getSelectedIndex());
            pref.put("locationOpener", selectedItem.value.toString());
         }
      });
      return options;
   }

   /**
    * Wraps an enum value so the combo shows the label (the enum name) while the listener reads the
    * value.
    */
   public class Item {
      private String label;
      private LocationOpenerComponent.LocationOpenerEnum value;

      public Item(String label, LocationOpenerComponent.LocationOpenerEnum value) {
         this.label = label;
         this.value = value;
      }

      @Override
      public String toString() {
         return label;
      }
   }
}
