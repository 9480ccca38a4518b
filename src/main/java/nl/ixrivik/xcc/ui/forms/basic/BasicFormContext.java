package nl.ixrivik.xcc.ui.forms.basic;

import nl.ixrivik.xcc.ui.forms.FormContext;

/**
 * Basic form context implementation
 */
public class BasicFormContext implements FormContext
{
    private String name;
    
    /**
     * The name is given once at construction and nothing here changes it afterwards.
     */
    public BasicFormContext(String name)
    {
        this.name = name;
    }
    
    /**
     * Gets the name of the context object.
     * 
     * @return name of the context
     */
    public String getName()
    {
        return name;
    }
}
