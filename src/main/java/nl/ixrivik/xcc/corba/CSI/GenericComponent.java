/*
 * Plain data holder for a base component, a sub component and an array of child GenericComponents.
 * The children array lets instances nest into a tree of any depth.
 */
package nl.ixrivik.xcc.corba.CSI;

/**
* Struct class : GenericComponent
* 
* 
* @see nl.ixrivik.xcc.corba.CSI.GenericComponentHelper
*/
public final class GenericComponent implements org.omg.CORBA.portable.IDLEntity {
    public AbstractComponent baseComponent;
    public SubComponent subComponent;
    public GenericComponent[] children;

    /**
     * Leaves all three fields null, including children.
     */
    public GenericComponent() {
        baseComponent = null;
        subComponent = null;
        children = null;
    }

    /**
     * Stores the given references as they are, so the children array stays shared with the caller.
     */
    public GenericComponent(AbstractComponent _baseComponent, SubComponent _subComponent, GenericComponent[] _children) {
        baseComponent = _baseComponent;
        subComponent = _subComponent;
        children = _children;
    }

}
