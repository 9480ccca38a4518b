package nl.ixrivik.xcc.ui.forms.basic.table;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatter;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.XccLocale;

/**
 * Applied as a filter for a string column in a table. This filter represents
 * a single {@link JFormattedTextField}.
 */
public class TableColumnStringFilter extends AbstractTableColumnFilter implements PropertyChangeListener
{
   /**
    * Component to display/edit the filter values.
    */
   private JFormattedTextField textField;

   /**
    * Contains the value of the "tip" we display in the text field of the
    * user. While there is no focus on the text field, we will show the "tip".
    */
   private String tipText;

   /**
    * True when we are showing the "tip", or false when tip is hidden.
    */
   private boolean tipIsVisible;

   /**
    * Checked in {@link #propertyChange} to make sure we ignore the change that occurs
    * in our call to {@link #setFilterValue}.
    */
   private boolean settingValue;

   /**
    * Handler for focus events in the text field. We use this to hide the "tip" text when we receive the focus.
    */
   private FocusHandler focusHandler;

   /**
    * Creates an instance.
    *
    * @param filterValue The value to start with; if the value is not empty, the
    * tip will not be installed.
    *
    * @param tipText The "tip" text to show to the user when the filter is empty and
    * the component does not have the focus. If this argument is <b>null</b>, we will
    * try to load a "tip" for this filter for the current language.
    */
   public TableColumnStringFilter(String filterValue, String tipText)
   {
      // Create and initialize our text field.
      DefaultFormatter formatter = new DefaultFormatter();
      // DefaultFormatter starts in overwrite mode, where typing replaces the character under the
      // caret. Insert mode keeps normal text-field typing for the filter.
      formatter.setOverwriteMode(false);
      textField = new JFormattedTextField(formatter);
      // On focus loss the typed text is committed as the value. A changed value reaches
      // propertyChange and fires an action event.
      textField.setFocusLostBehavior(JFormattedTextField.COMMIT);

      // Save the "tip" for this filter or try to load one for this filter.
      if (tipText == null)
         this.tipText = XccLocale.getString("tableColumnStringFilter_tipText");
      else
         this.tipText = tipText;

      // Set the filter to the value we got in the constructor. If the parameter
      // filterValue is empty, we will display the tip.
      setFilterValue(filterValue);

      // Prepare the "tip" to be shown/hidden as it applies to this filter.
      textField.addPropertyChangeListener("value", this);
      // The listener is added after setFilterValue, so the initial value never fires an action
      // event. installTip finds the tip already shown when setFilterValue showed it, and showTip
      // then does nothing.
      installTip();
   }

   /**
    * Returns the component to add to the table filter.
    */
   public JComponent getComponent()
   {
      return (textField);
   }

   /**
    * Returns the current filter value.
    */
   public String getFilterValue()
   {
      // If we are showing the "tip", we just return the empty string. Otherwise,
      // perform an edit operation and return the value.
      if (tipIsVisible)
         return ("");

      // Returning early while the tip is shown matters: committing here would make the tip text
      // the filter value and fire an action event.
      try
      {
         textField.commitEdit();
      }
      catch (ParseException e)
      {
         // When the text cannot be committed, the last committed value is returned instead.
         ErrorHandler.handleError(e);
      }

      Object obj = textField.getValue();
      // A null value, for example from setFilterValue(null), is reported as the empty string.
      return ((obj == null) ? "" : obj.toString());
   }

   /**
    * Sets a new filter value.
    */
   public void setFilterValue(String value)
   {
      // Any value change caused by this call is ignored by propertyChange, so programmatic sets
      // never fire an action event.
      settingValue = true;
      try
      {
         textField.setValue(value);

         // A disabled field never shows the tip; uninstallTip has already removed it.
         if (isEditable())
         {
            if (value == null || value.length() == 0)
            {
               // The tip is only for an empty field without focus. With focus the user is typing,
               // so any stale tip is cleared.
               if (!textField.isFocusOwner())
                  showTip();
               else
                  hideTip();
            }
            else
               hideTip();
         }
      }
      finally
      {
         settingValue = false;
      }
   }

   /**
    * Returns whether we are editable or not.
    */
   public boolean isEditable()
   {
      return (textField.isEnabled());
   }

   /**
    * Enables or disables this component.
    */
   public void setEditable(boolean editable)
   {
      // installTip adds the focus listener again each time it runs. This early return keeps the
      // listener from being registered twice.
      if (editable == isEditable())
         return;

      textField.setEnabled(editable);

      if (editable)
         installTip();
      else
         uninstallTip();
   }

   /**
    * Installs the focus listener to handle focus events and, if required, display the "tip"
    * when we don't have the focus.
    */
   private void installTip()
   {
      // One handler is created and reused, so removeFocusListener in uninstallTip removes the same
      // instance that was added.
      if (focusHandler == null)
         focusHandler = new FocusHandler();

      // getFilterValue commits any pending text first, so the tip only appears when nothing has
      // been typed.
      if (getFilterValue().length() == 0 && !textField.isFocusOwner())
         showTip();

      textField.addFocusListener(focusHandler);
   }

   /**
    * Uninstalls the focus listener to stop handling focus events and stops
    * displaying a "tip" if we were displaying one.
    */
   private void uninstallTip()
   {
      if (focusHandler != null)
         textField.removeFocusListener(focusHandler);

      if (tipIsVisible)
      {
         hideTip();
         tipIsVisible = false;
      }
   }

   /**
    * Shows the "tip" in the control when it contains no filter value.
    */
   private void showTip()
   {
      if (tipIsVisible)
         return;

      // setText changes only the shown text, not the committed value, so showing the tip fires no
      // property change.
      textField.setText(tipText);
      textField.setForeground(Color.gray);
      tipIsVisible = true;
   }

   /**
    * Hides the "tip" which has been displayed in this control.
    */
   private void hideTip()
   {
      if (!tipIsVisible)
         return;

      textField.setText("");
      // Null drops the explicit gray set in showTip.
      textField.setForeground(null);
      tipIsVisible = false;
   }

   /**
    * Created in {@link #installTip} and associated with the text field to handle
    * focus events and show/hide the "tip".
    */
   private class FocusHandler implements FocusListener
   {
      public void focusGained(FocusEvent e)
      {
         if (tipIsVisible)
            hideTip();
         else
         {
            // Deferred until the focus event has been fully processed, so later focus handling
            // does not drop the selection.
            SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {
                  textField.selectAll();
               }
            });
         }
      }

      public void focusLost(FocusEvent e)
      {
         // The raw text is checked here because the tip is hidden and the field may hold
         // uncommitted typing. The tip is shown later, after the field's own commit on focus
         // loss, so the tip text is never committed as the value.
         SwingUtilities.invokeLater(new Runnable()
         {
            public void run()
            {
               if (isEditable() && !textField.isFocusOwner() && textField.getText().length() == 0)
                  showTip();
            }
         });
      }
   }

   /**
    * Called when the property "value" changes on the text field. It is used to determine
    * if someone has edited the filter value.
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      if (settingValue)
         return;

      // Only user edits get here: a committed value change on Enter or on focus loss.
      fireActionEvent();
   }

}
