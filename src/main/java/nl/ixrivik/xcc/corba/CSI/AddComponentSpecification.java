package nl.ixrivik.xcc.corba.CSI;

/**
 *	Generated from IDL definition of struct "AddComponentSpecification"
 */
public final class AddComponentSpecification
		implements org.omg.CORBA.portable.IDLEntity {
	/**
	 *	Generated from member newComponent
	 */
	public nl.ixrivik.xcc.corba.CSI.GenericComponent	newComponent = null;

	/**
	 *	Generated from member parentId
	 */
	public java.lang.String	parentId = null;

	/**
	 *	Generated from member position
	 */
	public int	position = 0;

	/**
	 *	Generated default constructor
	 */
	public AddComponentSpecification() {
	}

	/**
	 *	Generated constructor
	 *	@param newComponent newComponent of this instance
	 *	@param parentId parentId of this instance
	 *	@param position position of this instance
	 */
	public AddComponentSpecification(
			nl.ixrivik.xcc.corba.CSI.GenericComponent	_newComponent,
			java.lang.String	_parentId,
			int	_position) {
		// References are stored as given, so the caller and this struct share newComponent. Only
		// position is a plain value.
		newComponent = _newComponent;
		parentId = _parentId;
		position = _position;
	}
}
