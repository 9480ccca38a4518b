/*
 * Carries one component union as an out or inout argument; streaming and the type code pass
 * through to the union helper.
 */
package nl.ixrivik.xcc.corba.CSI;


//
//* A Union of possible subcomponents.
//
public final class SubComponentHolder implements org.omg.CORBA.portable.Streamable
{
    public nl.ixrivik.xcc.corba.CSI.SubComponent value = null;

    public SubComponentHolder ()
    {
    }

    public SubComponentHolder (nl.ixrivik.xcc.corba.CSI.SubComponent initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = nl.ixrivik.xcc.corba.CSI.SubComponentHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        // Writing an unset union fails, because the helper reads its discriminator first.
        nl.ixrivik.xcc.corba.CSI.SubComponentHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return nl.ixrivik.xcc.corba.CSI.SubComponentHelper.type ();
    }

}
