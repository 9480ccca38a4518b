package nl.ixrivik.xcc.ui.forms.basic.tablelayout;

import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.forms.FormComponent;

/**
 * Interface supported by components that can be displayed in a table layout.
 */
public interface TableLayoutCell
{
   /**
    * Returns whether it is allowed to edit the value of the field.
    */
   boolean isEditable();

   /**
    * Returns a textual representation of this cell's value.
    */
   String getValue();

   /**
    * Returns the form component managed by this instance.
    */
   FormComponent getFormComponent();

   /**
    * Returns the {@link nl.ixrivik.xcc.ui.csi.UIField.FieldType} that we represent.
    */
   UIField.FieldType getFieldType();

   /**
    * Returns the {@link UIFieldId} of the field.
    */
   UIFieldId getUIFieldId();

   /**
    * Returns a property value for this component.
    */
   String getProperty(String name);
}
