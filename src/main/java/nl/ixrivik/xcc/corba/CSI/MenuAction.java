/*
 * Describes a menu entry by name, properties and action id, and nests further MenuAction entries
 * in subMenu, so one instance can root a whole tree of entries.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class MenuAction implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public nl.ixrivik.xcc.corba.CSI.NamedValue properties[] = null;
  public String actionId = null;
  public nl.ixrivik.xcc.corba.CSI.MenuAction subMenu[] = null;

  public MenuAction ()
  {
  } // ctor

  public MenuAction (String _name, nl.ixrivik.xcc.corba.CSI.NamedValue[] _properties, String _actionId, nl.ixrivik.xcc.corba.CSI.MenuAction[] _subMenu)
  {
    name = _name;
    properties = _properties;
    actionId = _actionId;
    subMenu = _subMenu;
  } // ctor

} // class MenuAction
