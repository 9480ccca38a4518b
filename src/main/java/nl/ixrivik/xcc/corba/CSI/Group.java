/*
 * Carries a LayoutType and an active flag; the no-argument constructor leaves layout null and
 * isActive false.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class Group implements org.omg.CORBA.portable.IDLEntity
{
  public nl.ixrivik.xcc.corba.CSI.LayoutType layout = null;
  public boolean isActive = false;

  public Group ()
  {
  } // ctor

  public Group (nl.ixrivik.xcc.corba.CSI.LayoutType _layout, boolean _isActive)
  {
    layout = _layout;
    isActive = _isActive;
  } // ctor

} // class Group
