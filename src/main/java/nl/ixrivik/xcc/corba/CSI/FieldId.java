/*
 * IDL struct of a string id, null by default, and an int index, 0 by default.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class FieldId implements org.omg.CORBA.portable.IDLEntity
{
	public String id = null;
	public int index = 0;

	public FieldId()
	{
	}

	public FieldId(String _id, int _index)
	{
		id = _id;
		index = _index;
	}

}
