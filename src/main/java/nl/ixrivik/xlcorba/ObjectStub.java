/*
 * Object reference whose operations are routed to the given DelegateImpl, reporting an empty list
 * of repository ids.
 */
package nl.ixrivik.xlcorba;

import org.omg.CORBA.portable.ObjectImpl;

public class ObjectStub extends ObjectImpl
{
	public ObjectStub(DelegateImpl d) {
		_set_delegate(d);
	}
	@Override
	public String[] _ids() {
		return new String[0];
	}
}
