/*
 * Wraps a CORBA form-update union and exposes it through the UI update-specification interface.
 * The constructor reads the union's discriminator into a type, and init then fills only the fields
 * that belong to that type, so the getters for the other fields return null, or 0 for the
 * position. An UPDATE aimed at the root component is reported as FORM_PROPERTY instead. toString
 * adds the field value only for SET_VALUE.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.corba.CSI.FieldId;
import nl.ixrivik.xcc.corba.CSI.FieldValue;
import nl.ixrivik.xcc.corba.CSI.FormUpdateSpecification;
import nl.ixrivik.xcc.corba.CSI.UpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIFieldValue;
import nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UITableRow;

public final class CorbaUIFormUpdateSpecification implements UIFormUpdateSpecification {

    private FormUpdateSpecification specification;
    private UpdateSpecType type;
    private String componentId;
    private String parentId;
    private int position;
    private UIComponent component;
    private UIFieldValue value;
    private UIComponentUpdateSpecification componentUpdateSpec;
    private UITableRow tableRow;

    public CorbaUIFormUpdateSpecification(FormUpdateSpecification specification) {
        this.specification = specification;
        // The type has to be set before init runs, because init picks which union branch to read
        // from it.
        this.type = Convert.toUpdateSpecificationType(specification.discriminator());
        init();
    }

    @Override
    public UpdateSpecType getType() {
        return type;
    }

    @Override
    public String getComponentId() {
        return componentId;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public int getPositionInParent() {
        return position;
    }

    @Override
    public UIFieldValue getFieldValue() {
        return value;
    }

    @Override
    public UIComponent getComponent() {
        return component;
    }

    @Override
    public UIComponentUpdateSpecification getComponentUpdateSpecification() {
        return componentUpdateSpec;
    }

    @Override
    public UITableRow getTableRow() {
        return tableRow;
    }

    private void init() {

        if (type == UpdateSpecType.ADD) {
            this.parentId = specification.addComponentSpec().parentId;
            // parentId is assigned first because the new component is built with it as its parent.
            component = CorbaCsiUtil.createComponent(specification.addComponentSpec().newComponent, parentId);
            this.position = specification.addComponentSpec().position;
            // The component id comes from the built component, not from the add spec.
            componentId = component.getComponentId();
        } else if (type == UpdateSpecType.SET_ROOT) {
            // The root component is built with a null parent.
            component = CorbaCsiUtil.createComponent(specification.rootComponent(), null);
            componentId = component.getComponentId();
        } else if (type == UpdateSpecType.REMOVE) {
            componentId = specification.componentId();
        } else if (type == UpdateSpecType.UPDATE) {
            UpdateSpecification updSpec = specification.updateSpec();
            componentId = updSpec.componentId;
            componentUpdateSpec = new CorbaUIComponentUpdateSpec(updSpec);
            // The update's raw value is wrapped in a FieldValue keyed by the component id with
            // index -1, so it can also be read through getFieldValue.
            FieldId fid = new FieldId(componentId, -1);
            FieldValue fv = new FieldValue(fid, updSpec.value);
            value = new CorbaUIFieldValue(fv);

            // componentUpdateSpec and value stay set after the rewrite, so a FORM_PROPERTY carries
            // the same data as an UPDATE.
            if (type == UpdateSpecType.UPDATE && CorbaCsiUtil.isRootComponent(componentId)) {
                type = UpdateSpecType.FORM_PROPERTY;
            }
        } else if (type == UpdateSpecType.SET_VALUE) {
            value = new CorbaUIFieldValue(specification.fieldValue());
            // For SET_VALUE, the component id is the field id taken from the value itself.
            componentId = value.getFieldId().getFieldId();
        } else if (type == UpdateSpecType.UPDATE_ROW) {
            CorbaUITableRow row = new CorbaUITableRow(specification.tableRow());
            // The component id and the row index reported by the row both come from the same field
            // id.
            componentId = row.getFieldId().getFieldId();
            tableRow = row;
        }

    }

    @Override
    public String toString() {
        // For every type other than SET_VALUE, the text stays empty and no value is printed.
        String valueText = "";
        if (getType() == UpdateSpecType.SET_VALUE) {
            valueText = ",value=" + getFieldValue();
        }
        return getClass().getName() + "[type = " + getType() + ", component-id = " + getComponentId() + valueText + "]";
    }
}
