/*
 * Holds a Favorite for CORBA out and inout parameters, delegating reads, writes and the type code
 * to FavoriteHelper; value stays null until it is set or read.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class FavoriteHolder implements org.omg.CORBA.portable.Streamable
{

	public FavoriteHolder()
	{
	}

	public FavoriteHolder(Favorite initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = FavoriteHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		FavoriteHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FavoriteHelper.type();
	}

	public Favorite value = null;

}
