package nl.ixrivik.xcc.ui.forms.basic.tablelayout;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormComponent;

/**
 * Implements a {@link BasicFormComponent} that we can display in a table layout.
 */
public class TableLayoutComponent extends BasicFormComponent implements TableLayoutCell
{
   /**
    * Contains the string that we must display for this instance: the label
    * of the component.
    */
   private String value;

   /**
    * Initializes an instance.
    */
   public TableLayoutComponent(Form form, UIComponent uiComponent)
   {
      super(form, uiComponent);
      // The label is read once. Later changes to the UIComponent's label are not shown.
      value = uiComponent.getLabel();
   }

   /**
    * Returns the component to display.
    */
   public JComponent getComponent()
   {
      // No Swing component; the table's cell renderer draws the value.
      return (null);
   }

   /**
    * Returns the string that we display in the table.
    */
   public String getValue()
   {
      return (value);
   }

   /**
    * Returns whether the value of this component can be edited.
    */
   public boolean isEditable()
   {
      // Always read-only, so packColumn caps the width of a column made only of these.
      return (false);
   }

   /**
    * Table components are not fields; they are displayed as strings.
    */
   public UIField.FieldType getFieldType()
   {
      return(UIField.FieldType.STRING);
   }

   /**
    * This component is not a field. We return <b>this</b> instead.
    */
   public FormComponent getFormComponent()
   {
      return (this);
   }

   /**
    * Returns a property value for this component.
    */
   public String getProperty(String name)
   {
      UIComponent uic = getUIComponent();
      // Without a UIComponent every property reads as null, so icon and iconOnly are off.
      if (uic != null)
         return (uic.getProperty(name));
      else
         return (null);
   }
}
