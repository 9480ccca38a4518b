package nl.ixrivik.xcc.ui.forms.basic;

import java.util.ArrayList;

import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormException;

/**
 * BasicFormComponent.java
 * 
 * Base class for all basic form components
 * 
 */
public abstract class BasicFormComponent implements FormComponent
{
    /**
     * Property key; its value is set and read through setProperty and getProperty.
     */
    public static final String decoratedComponentProperty = "decoratedComponent";
    
    /**
     * Form in which the component is created
     */
    private Form form;

    /**
     * Base object from which this component is created
     */
    private UIComponent uiComponent;
    
    /**
     * Properties; pairs of string values
     */
    private ArrayList<String> properties;
    
    /**
     * Constructs a new BasicFormComponent
     * 
     * @param form
     *            form in which this component lives
     * @param uiComponent
     *            component specification which describes this component
     */
    public BasicFormComponent( Form form, UIComponent uiComponent )
    {
        this.form = form;
        this.uiComponent = uiComponent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see nl.ixrivik.xcc.ui.forms.FormComponent#getForm()
     */
    public Form getForm()
    {
        return form;
    }

    /*
     * (non-Javadoc)
     * 
     * @see nl.ixrivik.xcc.ui.forms.FormComponent#getUIComponent()
     */
    public UIComponent getUIComponent()
    {
        return uiComponent;
    }


    /**
     * Updates this <code>BasicFormComponent</code>.
     * 
     * @param uiComponent
     *            base data to create this component from
     */
    public void setUIComponent( UIComponent uiComponent )
    {
        this.uiComponent = uiComponent;
    }
    
    /**
     * Gets the UIFieldId from this component
     * 
     * @return UIField identifier
     */
    public UIFieldId getUIFieldId()
    {
        // A new id object is made on every call, from the UIComponent current at that moment.
        return new DefaultFieldId(getUIComponent());
    }

    /*
     * (non-Javadoc)
     * 
     * @see nl.ixrivik.xcc.ui.forms.FormComponent#update()
     */
    public void update( UIComponentUpdateSpecification updateSpec ) throws FormException
    {
        // does nothing; to be overloaded in needed subclasses
    }

    /*
     * (non-Javadoc)
     * 
     * @see nl.ixrivik.xcc.ui.forms.FormComponent#executeCommand(java.lang.String)
     */
    public boolean executeCommand( String command ) throws FormException
    {
        return false;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see nl.ixrivik.xcc.ui.forms.FormComponent#close()
     */
    public void close()
    {
        // nothing
    }

    /* (non-Javadoc)
     * @see nl.ixrivik.xcc.ui.forms.FormComponent#getProperty(java.lang.String)
     */
    public String getProperty( String name )
    {
        // properties are stored as name/value pairs
        if ( properties != null )
        {
            // The list holds names at even indexes and their values at the following odd index.
            // Each name occurs in at most one pair, which holds its latest value.
            for ( int i=0;i<properties.size();i+=2 )
            {
                if ( properties.get( i ).equals( name ) )
                {
                    return properties.get( i+1 );
                }
            }
        }
        // A null result means the name is absent or was stored with a null value; the two cases
        // cannot be told apart.
        return null;
    }
    
    /**
     * Sets the value for a given property
     * 
     * @param name key
     * @param value value
     */
    protected void setProperty( String name, String value )
    {
        if ( name == null ) 
        {
            throw new NullPointerException( "name" );
        }
        
        if ( properties == null )
        {
            properties = new ArrayList<String>();
            
        }
        
        // Replaces the value of an existing pair; otherwise appends a new pair.
        for ( int i=0;i<properties.size();i+=2 )
        {
            if ( properties.get( i ).equals( name ) )
            {
                properties.set( i+1, value );
                return;
            }
        }
        properties.add( name ); 
        properties.add( value );
    }
        
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Needs a form whose UIForm is set; otherwise this throws a NullPointerException.
        return getClass().getName() + "[id=" + getUIComponent().getComponentId() + ",label=" + getUIComponent().getLabel()
            + ",form="+getForm().getUIForm().getId()+"]";
    }
}
