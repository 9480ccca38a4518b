/*
 * Declares the factory that turns UI descriptions into form components and later applies update
 * specifications to them. Each build method takes the owning form and one UI element. A group is
 * built from sub-components the caller has already built, so children are made before their group.
 * Each update method pairs with one build method and receives an existing component rather than
 * returning a new one.
 */
package nl.ixrivik.xcc.ui.forms;

import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;

/**
 * Make FormComponent instances from UIComponent instances.
 */
public interface FormComponentBuilder {
    public FormGroup buildGroup(Form form, UIGroup uiGroup, FormComponent[] formSubComponents) throws CsiException, FormException;
    public FormField buildField(Form form, UIField uiField) throws CsiException, FormException;
    public FormTable buildTable(Form form, UITable uiTable) throws CsiException, FormException;
    /**
     * Builds the editor for one table column from its header.
     */
    public FormTableEditor buildTableColumnEditor(Form form, UITableColumnHeader uiTableColumnHeader) throws CsiException, FormException;
    
    public void updateField(FormField formField, UIComponentUpdateSpecification uiComponent) throws CsiException, FormException;
    public void updateTable(FormTable formTable, UIComponentUpdateSpecification uiComponentUpdate) throws CsiException, FormException;
    public void updateTableColumnEditor(FormTableEditor formTableColumnEditor, UIComponentUpdateSpecification uiComponentUpdate) throws CsiException, FormException;
    public void updateGroup(FormGroup formGroup, UIComponentUpdateSpecification uiComponent) throws CsiException, FormException;
}
