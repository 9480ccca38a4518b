/*
 * Implements a fixed set of eleven layout kinds as singleton objects, each paired with an int code
 * from 0 to 10. Every constant's constructor registers the new instance in a static lookup array
 * at the index of its code, so from_int can map a received code back to the shared instance while
 * value() supplies the code to send.
 */
package nl.ixrivik.xcc.corba.CSI;

public class LayoutType implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  /**
   * Must equal the number of constants; adding a constant with code 11 without raising this makes
   * its constructor throw ArrayIndexOutOfBoundsException during class initialization.
   */
  private static int __size = 11;
  /**
   * Must stay declared before the constants: static initializers run in textual order and each
   * constructor writes into this array, so placing it after them would leave it null at that
   * point.
   */
  private static nl.ixrivik.xcc.corba.CSI.LayoutType[] __array = new nl.ixrivik.xcc.corba.CSI.LayoutType [__size];

  public static final int _lineLayout = 0;
  public static final nl.ixrivik.xcc.corba.CSI.LayoutType lineLayout = new nl.ixrivik.xcc.corba.CSI.LayoutType(_lineLayout);
  public static final int _pageLayout = 1;
  public static final nl.ixrivik.xcc.corba.CSI.LayoutType pageLayout = new nl.ixrivik.xcc.corba.CSI.LayoutType(_pageLayout);
  public static final int _tabbedLayout = 2;
  public static final nl.ixrivik.xcc.corba.CSI.LayoutType tabbedLayout = new nl.ixrivik.xcc.corba.CSI.LayoutType(_tabbedLayout);
  public static final int _borderLayout = 3;
  public static final nl.ixrivik.xcc.corba.CSI.LayoutType borderLayout = new nl.ixrivik.xcc.corba.CSI.LayoutType(_borderLayout);
  public static final int _gridLayout = 4;
  public static final nl.ixrivik.xcc.corba.CSI.LayoutType gridLayout = new nl.ixrivik.xcc.corba.CSI.LayoutType(_gridLayout);
  public static final int _labelValueLayout = 5;
  public static final nl.ixrivik.xcc.corba.CSI.LayoutType labelValueLayout = new nl.ixrivik.xcc.corba.CSI.LayoutType(_labelValueLayout);
  public static final int _menuLayout = 6;
  public static final nl.ixrivik.xcc.corba.CSI.LayoutType menuLayout = new nl.ixrivik.xcc.corba.CSI.LayoutType(_menuLayout);
  public static final int _titleLayout = 7;
  public static final nl.ixrivik.xcc.corba.CSI.LayoutType titleLayout = new nl.ixrivik.xcc.corba.CSI.LayoutType(_titleLayout);
  public static final int _collapsibleLayout = 8;
  public static final nl.ixrivik.xcc.corba.CSI.LayoutType collapsibleLayout = new nl.ixrivik.xcc.corba.CSI.LayoutType(_collapsibleLayout);
  public static final int _tableLayout = 9;
  public static final nl.ixrivik.xcc.corba.CSI.LayoutType tableLayout = new nl.ixrivik.xcc.corba.CSI.LayoutType(_tableLayout);
  public static final int _previewLayout = 10;
  public static final nl.ixrivik.xcc.corba.CSI.LayoutType previewLayout = new nl.ixrivik.xcc.corba.CSI.LayoutType(_previewLayout);

  public int value ()
  {
    return __value;
  }

  /**
   * Returns the registered singleton, e.g. from_int(4) yields gridLayout; -1 or 11 fall outside
   * 0..10 and raise BAD_PARAM.
   */
  public static nl.ixrivik.xcc.corba.CSI.LayoutType from_int (int value)
  {
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected LayoutType (int value)
  {
    __value = value;
    __array[__value] = this;
  }
}
