/*
 * Holds a Favorite array for CORBA out and inout parameters; FavoriteSeqHelper does the streaming,
 * and _read reassigns value to whatever array the helper returns.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class FavoriteSeqHolder implements org.omg.CORBA.portable.Streamable
{

	public FavoriteSeqHolder()
	{
	}

	public FavoriteSeqHolder(Favorite[] initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = FavoriteSeqHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		FavoriteSeqHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FavoriteSeqHelper.type();
	}

	public Favorite[] value = null;

}
