package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import nl.ixrivik.xcc.common.FormCommandFormat;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldValue;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;
import nl.ixrivik.xcc.ui.csi.UITableRow;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormComponentBuilder;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.FormGroup;
import nl.ixrivik.xcc.ui.forms.FormImageLoader;
import nl.ixrivik.xcc.ui.forms.FormTable;
import nl.ixrivik.xcc.ui.forms.FormTableEditor;
import nl.ixrivik.xcc.ui.forms.basic.tablelayout.TableLayoutComponent;
import nl.ixrivik.xcc.ui.forms.basic.tablelayout.TableLayoutField;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.forms.internal.AbstractForm;
import nl.ixrivik.xcc.ui.forms.internal.FormComponentBuilderFactory;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;
import nl.ixrivik.xcc.ui.laf.border.DashedLineBorder;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * Displays the form as specified in an <code>UIForm</code> object.
 */
public class BasicForm extends AbstractForm
{
    /**
     * Form component representing the root-component
     */
    protected FormGroup rootComponent;

    /**
     * Form component representing the title; null if there is no title
     */
    protected FormGroup titleComponent;

    /**
     * Form component representing the menu; null if there is no menu
     */
    protected FormGroup menuComponent;

    /**
     * Component that is used as the form component.
     */
    protected JComponent formComponent;

    /**
     * Component builder used for building components.
     */
    private FormComponentBuilder builder;

    /**
     * Maps component-id's to FormComponent objects
     */
    protected Map<String, FormComponent> formComponents = new HashMap<String, FormComponent>();

    /**
     * Form components listeners; used updating components states depending on
     * events in other components.
     */
    private FormEventsHandler formComponentHandler = new FormEventsHandler();

    /**
     * Creates a BasicForm object for showing the given <code>UIForm</code>
     * 
     * @param form
     *            the form object
     */
    public BasicForm( UIForm form ) throws CsiException, FormException
    {
        // The builder is created before construct() and createForm() because building every group,
        // field and table goes through it. Subclass field initializers run only after this
        // constructor returns, so overrides of construct() or createComponentBuilder() still see
        // those fields unset.
        super( form );

        builder = createComponentBuilder();

        // let subclasses do their stuff
        construct();

        // create all components
        createForm();
    }

    /**
     * Called from the constructor after the members are initialized. Subclasses
     * can override this method to do some initialization which is done before
     * the components are created.
     * 
     * @throws FormException
     *             on exception
     * @throws CsiException
     *             on exception
     */
    protected void construct() throws CsiException, FormException
    {
        // override when needed in subclasses
    }

    /**
     * @return component builder used for building components
     */
    protected FormComponentBuilder createComponentBuilder()
    {
        // getUIForm() is already set here because super( form ) has run first.
        return FormComponentBuilderFactory.getDefaultFactory().getBuilder(getUIForm());
    }

    /**
     * Builds all components and arranges the components on the screen and
     * prepare it for use
     * 
     * @throws CsiException
     *             on exception
     * @throws FormException
     *             on exception
     */
    protected void createForm() throws CsiException, FormException 
    {
        // build components tree
        rootComponent = createRootComponent();

        // create form component; can be overriden in subclasses
        formComponent = createFormComponent( rootComponent.getComponent() );

        // create title
        titleComponent = createTitle();

        // create menu
        menuComponent = createMenu();
    }

    /**
     * Creates and initialized the form component; the form component is what
     * most classes refer to as a form. This component is default a simple JPanel
     * with BorderLayout with the given component in the center of this panel.
     * 
     * @param fc the component in the form
     * @return new form component
     * @throws FormException on error
     * @throws CsiException on error
     */
    protected JComponent createFormComponent(JComponent fc) throws FormException, CsiException
    {
        // The default form component has a BorderLayout; addComponent later puts a new root at
        // BorderLayout.CENTER of this component, so an override should keep that layout.
        JPanel p = new JPanel( new BorderLayout() );
        // Not opaque, so the background of whatever contains the form shows through.
        p.setOpaque( false );
        
        p.add( fc, BorderLayout.CENTER );
        
        return p; 
    }
    
    /**
     * Creates the root-component
     * 
     * @return form component representing the root-component
     * @throws FormException
     *             on exception
     */
    protected FormGroup createRootComponent() throws FormException, CsiException
    {
        UIGroup root = uiForm.getRootComponent();

        if ( root == null )
        {
            // A form without a root group cannot be shown, so construction fails here.
            throw new FormException( "Root component is null in form: " + uiForm );
        }

        // build root group
        FormGroup rootGroup = (FormGroup)buildComponent( null, root );
        if ( rootGroup == null )
        {
            throw new FormException( "Null root component" );
        }

        return rootGroup;
    }

    /**
     * Adds the title component (when available) to the form
     * 
     * @throws CsiException
     *             on server exception
     * @throws FormException
     *             on form excpetion
     */
    protected FormGroup createTitle() throws CsiException, FormException
    {
        UIGroup title = uiForm.getTitleComponent();
        // The title is built with no parent group, so it never takes the table-layout cell path in
        // buildComponent.
        return (title == null ? null : (FormGroup)buildComponent( null, title ));
    }
    
    /**
     * Adds the menu component (when available) to the form
     * 
     * @throws CsiException
     *             on server exception
     * @throws FormException
     *             on form excpetion
     */
    protected FormGroup createMenu() throws CsiException, FormException
    {
        UIGroup menu = uiForm.getMenu();
        // Menu items are built through buildMenuComponent, not buildComponent, so they never
        // become table-layout cells.
        return (menu == null ? null : (FormGroup)buildMenuComponent( menu ) );
    }    
    

    /*
     * (non-Javadoc)
     * 
     * @see nl.ixrivik.xcc.ui.forms.Form#getComponent()
     */
    public JComponent getComponent()
    {
        return formComponent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see nl.ixrivik.xcc.ui.forms.Form#getTitleComponent()
     */
    public JComponent getTitleComponent()
    {
        return (titleComponent == null ? null : titleComponent.getComponent());
    }

    /* (non-Javadoc)
     * @see nl.ixrivik.xcc.ui.forms.Form#getMenuComponent()
     */
    public JComponent getMenuComponent()
    {
        return (menuComponent == null ? null : menuComponent.getComponent());
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see nl.ixrivik.xcc.ui.forms.Form#getFormComponent(java.lang.String)
     */
    public FormComponent getFormComponent(String componentId)
    {
        return formComponents.get( componentId );
    }

    /**
     * Searches for the component with the given name, this includes the parent
     * component itself.
     * 
     * @param parent
     *            starting point
     * @param componentName
     *            name of the component to search for
     * @return component with the given name, or null if not found
     */
    protected FormComponent lookupChildComponent( FormGroup parent, String componentName )
    {
        // Depth-first, in child order; the first component whose name matches wins. componentName
        // must not be null.
        for ( FormComponent fc : parent.getSubComponents() )
        {
            if ( componentName.equals( fc.getUIComponent().getComponentName() ) )
            {
                return fc;
            }
            if ( fc instanceof FormGroup )
            {
                FormComponent subc = lookupChildComponent( (FormGroup)fc, componentName );
                if ( subc != null )
                {
                    return subc;
                }
            }
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * nl.ixrivik.xcc.ui.forms.Form#updateForm(nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification
     * [])
     */
    public void updateForm( final UIFormUpdateSpecification[] updateSpec ) throws FormException
    {
        // An empty update does nothing: no FORM_CHANGED event is fired and focus is left alone.
        if ( updateSpec.length == 0 )
        {
            return;
        }
 
        // remember focus owner
        final Component focus_owner = getInternalFocusOwner();
        
        // The focus owner is read before the update runs, because removing or replacing components
        // can take focus away from it.
        Runnable r = new Runnable()
        {
            public void run()
            {
                try {
                    
                    // If one spec throws, the remaining specs and the layout pass for groups
                    // already marked dirty are skipped. The error is still reported and
                    // FORM_CHANGED is still fired.
                    FormUpdateHandler updateHandler = new FormUpdateHandler(BasicForm.this);
                    BasicForm.this.updateForm( updateSpec, updateHandler );
                    updateHandler.update();
                    
                } catch (Exception e) {
                    
                    ErrorHandler.handleError(e);
                    
                }
                
                fireFormEvent( FormEvent.FormEventType.FORM_CHANGED );
                
            }
            
        };
        
        XccUtil.runInEventThread( r );

        // find new focus element
        String focus_component_id = getFocusRequestingComponent( updateSpec );
        // determine where focus has to go
        requestFocus( focus_component_id, focus_owner );
    }        
    
    /*
     * Retrieves the component within the form that has focus 
     */
    private Component getInternalFocusOwner()
    {
        KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        Component focus_owner = kfm.getFocusOwner();
        // A focus owner outside this form is dropped, so the update never pulls focus away from
        // another part of the window.
        if ( focus_owner != null && !SwingUtilities.isDescendingFrom( focus_owner, getComponent() ) )
        {
            focus_owner = null;
        }
        return focus_owner;
    }
    
    /*
     * Returns the id of a component that wants to have focus requested after the form is updated
     */
    private String getFocusRequestingComponent( UIFormUpdateSpecification[] updateSpec )
    {
        // look for a component that wants focus
        for ( UIFormUpdateSpecification spec : updateSpec )
        {
            // removals and form property updates carry no focus request
            if ( spec.getType() == UIFormUpdateSpecification.UpdateSpecType.REMOVE
                || spec.getType() == UIFormUpdateSpecification.UpdateSpecType.FORM_PROPERTY )
            {
                // Only the first match counts: specs are checked in array order, and within a spec
                // the tree is searched depth-first with the parent before its children. Specs that
                // carry no component give null from the lookup.
                continue;
            }
            String id = lookupDecendentWithProperty( spec.getComponent(), "requestFocus" );
            if ( id != null )
            {
                return id;
            }
        }
        return null;
    }

    /*
     * Returns the id of the first component (including self) that has the given property 
     */
    private String lookupDecendentWithProperty( UIComponent component, String property )
    {
        // Null is allowed so that specs without a component can be passed straight in.
        if ( component == null )
        {
            return null;
        }

        if ( component.hasProperty( property ) )
        {
            return component.getComponentId();
        }
        
        if ( component instanceof UIGroup )
        {
            UIGroup group = (UIGroup)component;
            for ( UIComponent c : group.getChildren() )
            {
                String id = lookupDecendentWithProperty( c, property );
                if ( id != null )
                {
                    return id;
                }
            }
        }
        return null;
    }
    
    
    /**
     * Takes care of requesting focus after activation, so that focus is
     * transfered to the correct component.
     * 
     * @param target_component_id
     *            name of the component requesting focus, if any
     * @param target_component
     *            component to get focus (if there is not component requesting
     *            it) or null if there was no previous owner
     */
    private void requestFocus( final String target_component_id, final Component target_component )
    {
        try
        {
            SwingUtilities.invokeLater( new Runnable()
            {
                public void run()
                {
                    // A component that asks for focus takes precedence over the previous owner. If
                    // its id is no longer registered, focus falls back to the previous owner.
                    Component target = target_component;
                    if ( target_component_id != null )
                    {
                        FormComponent c = formComponents.get( target_component_id );
                        if ( c != null )
                        {
                            target = c.getComponent();
                        }
                    }
                    // This is checked again when the runnable runs, because the component may have
                    // been removed or replaced in the meantime.
                    if ( target != null && SwingUtilities.isDescendingFrom( target, getComponent() ) )
                    {
                        target.requestFocusInWindow();
                    }
                }
            } );
        }
        catch ( Exception e )
        {
            // ignore
        }
    }

    /**
     * Tries to get focus grabbed by a component, recursively, starting at the
     * given component.
     * 
     * @param c
     *            component to check if it has or can grab focus
     * @return true when focus is grabbed, otherwise false
     */
    protected boolean grabFocus( Component c )
    {
        // The first focusable component found depth-first gets the request. True is returned as
        // soon as the request is made, even if the window does not grant it.
        if ( c.isFocusable() )
        {
            c.requestFocusInWindow();
            return true;
        }

        if ( c instanceof Container )
        {
            Container cont = (Container)c;
            for ( Component sub : cont.getComponents() )
            {
                if ( grabFocus( sub ) )
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Updates the form with the given update-specification
     * 
     * @param updateSpec
     *            the update specification
     * @param updateHandler
     * @throws FormException
     *             on failed update
     */
    protected void updateForm( UIFormUpdateSpecification[] updateSpec, FormUpdateHandler updateHandler ) throws CsiException, FormException
    {
        // Specs are applied strictly in order, so an ADD for a parent must come before the ADDs
        // for its children in the same array. Spec types not listed here, such as FORM_PROPERTY,
        // are skipped.
        for ( UIFormUpdateSpecification update : updateSpec )
        {
            if ( update.getType() == UIFormUpdateSpecification.UpdateSpecType.ADD )
            {
                // add new component to form
                addComponent( update.getParentId(), update.getPositionInParent(), update.getComponent(), updateHandler );
            }
            else if ( update.getType() == UIFormUpdateSpecification.UpdateSpecType.REMOVE )
            {
                // remove component from form
                removeComponent( update.getComponentId(), updateHandler );
            }
            else if ( update.getType() == UIFormUpdateSpecification.UpdateSpecType.SET_VALUE )
            {
                // set value of component
                setComponentValue( update.getFieldValue(), updateHandler );
            }
            else if ( update.getType() == UIFormUpdateSpecification.UpdateSpecType.UPDATE )
            {
                String componentId = update.getComponentId();
                // update component
                updateComponent( componentId, update.getComponentUpdateSpecification(), updateHandler );
                // determine whether to update component value
                // this is needed when the totally replaced, otherwise value is null
                setComponentValue( update.getFieldValue(), updateHandler );
            }
            else if ( update.getType() == UIFormUpdateSpecification.UpdateSpecType.UPDATE_ROW )
            {
                updateTableRow( update.getComponentId(), update.getTableRow() );
            }
        }
    }

    /**
     * Updates the component with the given Id. 
     * This method checks if the parent of the component has a table layout; if so,
     * then the component is updated, otherwise it is replaced by a new component
     * 
     * @param componentId
     *            Id of component to update
     * @param updateSpec
     *            new data
     * @throws FormException
     *             on failed update; when component does not exist
     * @throws CsiException
     *             on internal error
     */
    private void updateComponent( String componentId, UIComponentUpdateSpecification updateSpec, FormUpdateHandler updateHandler ) throws FormException, CsiException
    {
        FormComponent fc = formComponents.get( componentId );
        if ( fc == null )
        {
            throw new FormException( "Component not found. Id = " + componentId );
        }

        // The UIComponent is updated first, so the field rebuilt below is built from the new data.
        fc.getUIComponent().update(updateSpec);

        // first check for a parent table layout manager
        String parentId = fc.getUIComponent().getParentId();
        // A registered parent is assumed to be a FormGroup; any other type there causes a
        // ClassCastException.
        FormGroup parent = (FormGroup)formComponents.get( parentId );
        if ( parent != null && ((UIGroup)parent.getUIComponent()).getLayout() == UIGroup.LayoutType.TABLE )
        {
            // A cell in a table-layout parent is updated in place, never replaced.
            fc.update( updateSpec );
        }
        else if ( parent != null && fc instanceof FormField )
        {
            // build the new field first
            FormField newField = buildField( (UIField)fc.getUIComponent() );
            // exchange fields under the parent
            parent.replaceComponent( fc, newField );
            // The order below matters: removeTree deletes the entry for componentId, so the new
            // field is put into the map only after that call. Putting it earlier would leave the
            // id unmapped.
            updateHandler.addDirtyGroup(parent);
            
            // remove the top node of the (old) highest hierarchy to close all fields
            removeTree( fc );
            // set the components id in the new component
            formComponents.put(componentId, newField);
        }
        else if ( fc instanceof FormTable )
        {
            // A field that has no registered parent and is not in a table layout falls through
            // every branch; only its UIComponent is updated.
            builder.updateTable( (FormTable)fc, updateSpec );
        }
        else if ( fc instanceof FormGroup )
        {
            builder.updateGroup( (FormGroup)fc, updateSpec );
        }
    }

    /**
     * Sets the value of a component
     * 
     * @param fieldValue
     *            field id and new field value
     * @param updateHandler
     *            collects the groups that need a new layout
     * @throws FormException
     *             on failed update
     */
    private void setComponentValue( UIFieldValue fieldValue, FormUpdateHandler updateHandler ) throws FormException
    {
        // Throws if the id is unknown, so a value cannot be set before the component has been
        // added.
        String fieldId = fieldValue.getFieldId().getFieldId();
        
        FormComponent fc = formComponents.get( fieldId );
        if ( fc == null )
        {
            throw new FormException( "Component not found. Id = " + fieldValue.getFieldId() + ", value = " + fieldValue.getValue() );
        }

        // first check for a parent table layout manager
        String parentId = fc.getUIComponent().getParentId();
        FormGroup parent = (FormGroup)formComponents.get( parentId );
        // A table-layout group sizes itself to its cell contents, so a new value can change the
        // layout. It is invalidated and queued for the layout pass.
        if ( parent != null && parent instanceof BasicTableLayoutGroup )
        {
            // invalidate (so that it gets layd out again)
            ((BasicTableLayoutGroup)parent).invalidate();
            updateHandler.addDirtyGroup(parent);
        }

        // A table reloads its data instead of taking a value; groups ignore the value.
        if ( fc instanceof FormField )
        {
            ((FormField)fc).setValue( fieldValue.getValue() );
        }
        else if ( fc instanceof FormTable )
        {
            ((FormTable)fc).reload();
        }
    }

    /**
     * Updates the row of a table
     * 
     * @param tableId
     *            Id of table to update
     * @param tableRow
     *            table row with data
     * @throws FormException
     *             on failed update
     */
    private void updateTableRow( String tableId, UITableRow tableRow ) throws FormException
    {
        FormComponent fc = formComponents.get( tableId );
        if ( fc == null )
        {
            throw new FormException( "Table not found. Id = " + tableId );
        }

        if ( fc instanceof FormTable )
        {
            ((FormTable)fc).updateRow( tableRow );
        }
        else
        {
            throw new FormException( "Update row component not a table: " + tableId );
        }
    }

    /**
     * Removes a component from the form
     * 
     * @param componentId
     *            Id of component to remove
     * @throws FormException
     *             on update failed
     * @throws CsiException
     *             on internal error
     */
    private void removeComponent( String componentId, FormUpdateHandler updateHandler ) throws CsiException, FormException
    {
        final FormComponent fc = formComponents.get( componentId );
        if ( fc == null )
        {
            throw new FormException( "Component not found. Id = " + componentId );
        }

        // remove field/table/etc... listener
        removeTree( fc );

        // check if the component is the root component
        if ( fc == rootComponent )
        {
            Container parent = rootComponent.getComponent().getParent();
            parent.remove( rootComponent.getComponent() );
            // With the root cleared, a later ADD whose parent id is unknown builds a new root (see
            // addComponent).
            rootComponent = null;
        }
        else
        {
            // get the parent of the component
            String parentId = fc.getUIComponent().getParentId();
            FormComponent parent = formComponents.get( parentId );
            if ( parent == null )
            {
                throw new FormException( "Parent not set for component: " + componentId );
            }
            if ( !(parent instanceof FormGroup) )
            {
                throw new FormException( "Container component is not a group: " + parentId );
            }
            // remove component
            FormGroup group = (FormGroup)parent;
            group.removeComponent( fc );
            updateHandler.addDirtyGroup( group );
        }
    }

    /**
     * Removes all components; main goal is to remove all registered listeners
     * from all components
     * 
     * @param component
     *            highest hierachly component to remove.
     */
    private void removeTree( FormComponent component )
    {
        // remove listeners
        if ( component instanceof FormField )
        {
            ((FormField)component).removeFieldListener( formComponentHandler );
        }
        else if ( component instanceof FormTable )
        {
            FormTableEditor[] columnEditors = ((FormTable)component).getColumnEditors();
            for ( FormComponent subc : columnEditors )
            {
                if ( subc != null )
                {
                    removeTree( subc );
                }
            }
            ((FormTable)component).removeTableListener( formComponentHandler );
        }
        else if ( component instanceof FormGroup )
        {
            for ( FormComponent subc : ((FormGroup)component).getSubComponents() )
            {
                removeTree( subc );
            }
        }

        // close the component
        component.close();
        // remove from id lookup list (both a cell and a field etc)
        formComponents.remove( component.getUIComponent().getComponentId() );
    }

    /**
     * Adds a component to the form
     * 
     * @param parentId
     *            Id of parent component into which the component will be
     *            added
     * @param positionInParent
     *            position in the parent container
     * @param uiComponent
     *            component to add
     * @throws CsiException
     *             on internal error
     * @throws FormException
     */
    private void addComponent( String parentId, int positionInParent, UIComponent uiComponent, FormUpdateHandler updateHandler ) throws CsiException, FormException
    {
        // get parent component
        FormComponent parent = formComponents.get( parentId );
        // An unknown parent is accepted only while there is no root, for example after the root
        // was removed. In that case the component becomes the new root.
        if ( parent == null )
        {
            // a parent is not found when the root component is not yet created;
            // when not yet created, build the complete
            // component tree and register it like the original form:
        	
            if ( rootComponent != null )
            {
                throw new FormException( "Parent component not found. Id = " + parentId );
            }

            rootComponent = (FormGroup)buildComponent( null, uiComponent );
            // This relies on formComponent having a BorderLayout, as in the default
            // createFormComponent. It is revalidated directly because a new root is not a dirty
            // group of the update handler.
            formComponent.add( rootComponent.getComponent(),  BorderLayout.CENTER );
            formComponent.revalidate();
        }
        else
        {
            if ( !(parent instanceof FormGroup) )
            {
                throw new FormException( "Component not a group-component. Id = " + parentId );
            }
            FormGroup group = (FormGroup)parent;
            
            UIGroup parentUIGroup = (UIGroup)parent.getUIComponent();
            // The parent's UIGroup is passed so that children of a table-layout group are built as
            // cells.
            FormComponent component = buildComponent( parentUIGroup, uiComponent );
            group.addComponent( positionInParent, component );
            updateHandler.addDirtyGroup( group );
        }
    }

    /**
     * Closes the form and does all cleanup required
     */
    public void close()
    {
        // close() may be called more than once; only the first call does any work.
        if ( closed )
        {
            return;
        }

        try
        {
            // Remove any current focus from the form
            commit();
            
            FormImageLoader.removeFormImages( getUIForm() );

            // close all components
            for ( FormComponent comp : formComponents.values() )
            {
                if ( comp instanceof FormGroup )
                {
                    ((FormGroup)comp).removeGroupListener( formComponentHandler );
                }
                else if ( comp instanceof FormField )
                {
                    ((FormField)comp).removeFieldListener( formComponentHandler );
                }
                else if ( comp instanceof FormTable )
                {
                    ((FormTable)comp).removeTableListener( formComponentHandler );
                }
                // A failure while closing a component is logged and stops the loop, but
                // super.close() below still runs.
                comp.close();
            }
        }
        catch ( Exception e )
        {
            // something went wrong, but it shouldn't show an error
            ErrorHandler.log( e );
        }

        super.close();
    }
    
    /**
     * Commits any intermediate changes in the form, so that when it is
     * hidden/closed that it will not store the results after that.
     */
    private void commit()
    {
        // Only acts when focus is inside this form, and never inside a Dialog window.
        if ( ComponentUtil.isParentOfFocusedComponent( getComponent() ) )
        {
            Window w = SwingUtilities.windowForComponent( getComponent() );
            if ( w != null && !(w instanceof Dialog) )
            {
                FocusManager.getCurrentManager().focusNextComponent();
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * nl.ixrivik.xcc.ui.forms.Form#executeCommand(java.lang.String)
     */
    public boolean executeCommand( String command )
    {
        boolean processed = false;

        FormCommandFormat format = new FormCommandFormat( command );
        String fieldId = format.getProperty( "fieldId" );

        // A command without a fieldId, or with an unknown fieldId, is reported as not processed.
        if ( fieldId != null && fieldId.length() > 0 )
        {
            FormComponent fc = formComponents.get( fieldId );
            if ( fc != null )
            {
                try
                {
                    fc.executeCommand( command );
                    // A command counts as processed once it reaches a component, whatever that
                    // component returns. A FormException also counts as processed after it is
                    // reported.
                    processed = true;
                }
                catch ( FormException e )
                {
                    ErrorHandler.handleError( e );
                    processed = true;
                }
            }
        }

        return processed;
    }

    /**
     * Builds a menu form-component from the given <code>UIComponent</code>. Sub
     * classes can override this method to do some extra stuff, but should call
     * this method as well, because its needed for keeping track of all objects.
     * 
     * @param uiComponent
     *            component specification (UIField / UIGroup)
     * @return new a form-component or null if not possible
     */
    protected FormComponent buildMenuComponent( UIComponent uiComponent ) throws CsiException, FormException
    {
        // Only groups and fields are turned into menu entries; any other type gives null and is
        // not registered.
        FormComponent c = null;
        
        // create component, select based on type
        if ( uiComponent instanceof UIGroup )
        {
            c = buildSubMenu( (UIGroup)uiComponent );
        }
        else if ( uiComponent instanceof UIField )
        {
            c = buildMenuItem( (UIField)uiComponent );
        }

        if ( c == null )
        {
            return null;
        }

        // remember for later retrieval
        formComponents.put( uiComponent.getComponentId(), c );

        return c;
    }
    
    /**
     * Creates a sub menu with all its menu components.
     * 
     * @param group UIGroup describing the sub menu
     * @return FormGroup
     * @throws CsiException on error
     * @throws FormException on error
     */
    protected FormGroup buildSubMenu( UIGroup group ) throws CsiException, FormException
    {
        ArrayList<FormComponent> clist = new ArrayList<FormComponent>();
        for ( UIComponent gcomp : group.getChildren() )
        {
            FormComponent c = buildMenuComponent( gcomp );
            if ( c != null )
            {
                // Children that build to null are left out, so the menu can have fewer entries
                // than group.getChildren().
                clist.add( c );
            }
        }

        // convert list to array
        FormComponent[] components = clist.toArray( new FormComponent[clist.size()] );

        return new BasicMenuGroup( this, group, components );
    }
    
    /**
     * Creates a menu item
     * @param field UIField describing the menu item
     * @return FormField
     * @throws CsiException on error
     * @throws FormException on error
     */
    protected FormField buildMenuItem( UIField field ) throws CsiException, FormException
    {
        FormField formField = new BasicMenuItem( this, field );
        
        formField.addFieldListener( formComponentHandler);
        
        return formField;
    }
    
    /**
     * Builds a form-component from the given <code>UIComponent</code>. Sub
     * classes can override this method to do some extra stuff, but should call
     * this method as well, because its needed for keeping track of all objects.
     * 
     * @param parent
     *            the parent component if any
     * @param uiComponent
     *            component specification (UIField / UIGroup / UITable etc)
     * @return new a form-component or null if not possible
     */
    protected FormComponent buildComponent( UIGroup parent, UIComponent uiComponent ) throws CsiException, FormException
    {
        // Children are registered before their parent, because buildGroup builds and registers the
        // whole subtree before the group itself is registered here.
        FormComponent c = null;

        // if the parent has tablelayout, then this is a cell and is handled here
        if ( parent != null && parent.getLayout() == UIGroup.LayoutType.TABLE )
        {
            // Under a table-layout parent the cell path applies to every component type, including
            // groups and tables.
            c = buildTableLayoutCell( uiComponent );
        }
        else 
        {
            // create component, select based on type
            if ( uiComponent instanceof UIGroup )
            {
                c = buildGroup( (UIGroup)uiComponent );
            }
            else if ( uiComponent instanceof UIField )
            {
                c = buildField( (UIField)uiComponent );
            }
            else if ( uiComponent instanceof UITable )
            {
                c = buildTable( (UITable)uiComponent );
            }
        }
        if ( c == null )
        {
            return null;
        }

        // remember for later retrieval
        registerComponent( uiComponent, c );

        return c;
    }

    /**
     * Makes an entry into the formComponent hashtable, using the UIComponent's
     * component-id as key, so that it can be later referenced via the id.
     * 
     *  
     * @param uiComponent the UIComponent
     * @param c the actual FormComponent that is associated to the UIComponent
     */
    protected void registerComponent( UIComponent uiComponent, FormComponent c )
    {
        // A duplicate id replaces the earlier entry; the earlier component stays in the UI but can
        // no longer be found by id.
        formComponents.put( uiComponent.getComponentId(), c );
    }
    
    
    /**
     * Builds a group-object
     * 
     * @param group
     *            group-object to build
     * @return a group-object
     * @throws CsiException
     * @throws FormException
     */
    protected FormGroup buildGroup( UIGroup group ) throws CsiException, FormException
    {
        // recursively build all sub components
        ArrayList<FormComponent> clist = new ArrayList<FormComponent>();
        for ( UIComponent gcomp : group.getChildren() )
        {
            FormComponent c = buildComponent( group, gcomp );
            if ( c != null )
            {
                // Children that build to null are skipped, so the array can be shorter than
                // getChildren().
                clist.add( c );
            }
        }

        // convert list to array
        FormComponent[] components = clist.toArray( new FormComponent[clist.size()] );

        FormGroup fg = builder.buildGroup( this, group, components );

        // register group-listener
        fg.addGroupListener( formComponentHandler );

        // debug: show edge of group
        if ( getUIForm().getProperty( "showGroupEdge" ) != null )
        {
            // Debug aid only: PAGE groups get a black dashed edge and all other groups a red one.
            Color c = (group.getLayout() == UIGroup.LayoutType.PAGE ? Color.black : Color.red);
            Border border = new DashedLineBorder( c );
            ComponentUtil.addBorder( fg.getComponent(), border );
        }

        return fg;
    }

    /**
     * Builds a field object; depending on the type of field, a certain
     * component is built.
     * 
     * @param field
     *            the uifield-object
     * @return a field object
     * @throws CsiException
     * @throws FormException
     */
    protected FormField buildField( UIField field ) throws CsiException, FormException
    {
        FormField formField = builder.buildField( this, field );
        
        formField.addFieldListener( formComponentHandler );

        return formField;
    }

    /**
     * Registers the listener to field, so that it can be activated, disabled, etc.
     * 
     * @param field to register
     */
    public void registerField(FormField field) 
    {
    	field.addFieldListener(formComponentHandler);
    }
    
    /**
     * Creates a table object
     * 
     * @param table
     *            UITable object
     * @return a table object
     * @throws CsiException
     * @throws FormException
     */
    protected FormTable buildTable( UITable table ) throws CsiException, FormException
    {
        FormTable formTable = builder.buildTable( this, table );

        // register table listener
        formTable.addTableListener( formComponentHandler );

        UITableColumnHeader[] headers = table.getHeaders();
        for ( int i = 0; i < headers.length; ++i )
        {
            UITableColumnHeader column = headers[i];

            // create editor for column when required
            FormTableEditor editor = buildTableColumnEditor( column );
            // Every column index gets an entry, which is null when the builder makes no editor.
            // Index i matches the order of the headers.
            formTable.setColumnEditor( editor, i );
        }

        return formTable;
    }
    
    /**
     * Creates an editor for a cell in a table. This is used when a column not 
     * editable but a specific cell for example.
     * 
     * @param column column header
     * @return editor object or null
     * @throws CsiException on error
     * @throws FormException on error
     */
    private FormTableEditor buildTableColumnEditor( UITableColumnHeader column ) throws CsiException, FormException
    {
        // create editor for column when required
        FormTableEditor editor = builder.buildTableColumnEditor( this, column );
        // Editors are not put into formComponents, but removeTree reaches them through
        // getColumnEditors().
        if ( editor != null )
        {
            // user of the component (the BasicForm object), should receive events of
            // the editor
            editor.addFieldListener( formComponentHandler );
        }
        return editor;
    }
    
    /**
     * Builds objects in a custom layout cell
     * 
     * @param uiComponent
     *            component in the cell
     * @return table cell
     */
    private FormComponent buildTableLayoutCell( UIComponent uiComponent )
    {
        // if the component is a field, use a cell-field
        FormComponent layoutComponent;

        // when it is a field, then a special cell-field is created instead of a
        // TableLayoutComponent, which
        // has some extra methods to deal with the cell values
        if ( uiComponent instanceof UIField )
        {
            // Only field cells get a listener; other cell components are not wired to the events
            // handler.
            FormField formField = new TableLayoutField( this, (UIField)uiComponent );
            formField.addFieldListener( formComponentHandler );
            layoutComponent = formField;
        }
        else
        {
            layoutComponent = new TableLayoutComponent( this, uiComponent );
        }

        return layoutComponent;
    }
    
    /**
     * Keeps track of updates in groups and layouts them all in one call.
     */
    public static class FormUpdateHandler 
    {
        private Form form;
        /**
         * Holds each group at most once, compared with equals, no matter how many updates touched
         * it.
         */
        ArrayList<FormGroup> dirtyGroups = new ArrayList<FormGroup>();
        
        public FormUpdateHandler(Form form) 
        {
            this.form = form;
        }
        
        public void addDirtyGroup(FormGroup group)
        {
            if (dirtyGroups.indexOf( group ) < 0) 
            {
                dirtyGroups.add( group );
            }
        }

        public void update() 
        {
            // With no dirty groups, nothing is laid out or repainted.
            if (dirtyGroups.size() > 0) 
            {
                layoutGroups();
            }
        }
        
        private void layoutGroups() 
        {
            // deepest groups (longest component ids) first
            Collections.sort( dirtyGroups, new ComponentIdComperator() );
            
            for (final FormGroup grp : dirtyGroups) 
            {
                // doLayout runs right away; the invalidate, revalidate and repaint for each group
                // are queued on the event thread.
                grp.doLayout();
                SwingUtilities.invokeLater( new Runnable() {
                
                    public void run()
                    {
                        grp.getComponent().invalidate();
                        grp.getComponent().revalidate();
                        grp.getComponent().repaint();
                    }
                } );
            }
            
            // allow all components to be repainted 
            form.getComponent().repaint();
        }
    }
    
    
    private static class ComponentIdComperator implements Comparator<FormGroup> 
    {
        public int compare( FormGroup o1, FormGroup o2 )
        {
            int l1 = o1.getUIComponent().getComponentId().length();
            int l2 = o2.getUIComponent().getComponentId().length();
            
            // Sorts in descending order of id length. Lengths are never negative, so the
            // subtraction cannot overflow.
            return l2-l1;
        }
    }
}
