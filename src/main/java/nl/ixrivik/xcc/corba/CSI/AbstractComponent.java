package nl.ixrivik.xcc.corba.CSI;

/**
 *	Generated from IDL definition of struct "AbstractComponent"
 */
public final class AbstractComponent
		implements org.omg.CORBA.portable.IDLEntity {
	/**
	 *	Generated from member componentId
	 */
	public java.lang.String	componentId = null;

	/**
	 *	Generated from member label
	 */
	public java.lang.String	label = null;

	/**
	 *	Generated from member properties
	 */
	public nl.ixrivik.xcc.corba.CSI.NamedValue[]	properties = null;

	/**
	 *	Generated from member isReadonly
	 */
	public boolean	isReadonly = false;

	/**
	 *	Generated from member isEnabled
	 */
	public boolean	isEnabled = false;

	/**
	 *	Generated from member isHidden
	 */
	public boolean	isHidden = false;

	/**
	 *	Generated from member actionFlags
	 */
	public int	actionFlags = 0;

	/**
	 *	Generated from member serverFlags
	 */
	public int	serverFlags = 0;

	/**
	 *	Generated from member serverFieldType
	 */
	public int	serverFieldType = 0;

	/**
	 *	Generated default constructor
	 */
	public AbstractComponent() {
	}

	/**
	 *	Generated constructor
	 *	@param componentId componentId of this instance
	 *	@param label label of this instance
	 *	@param properties properties of this instance
	 *	@param isReadonly isReadonly of this instance
	 *	@param isEnabled isEnabled of this instance
	 *	@param isHidden isHidden of this instance
	 *	@param actionFlags actionFlags of this instance
	 *	@param serverFlags serverFlags of this instance
	 *	@param serverFieldType serverFieldType of this instance
	 */
	public AbstractComponent(
			java.lang.String	_componentId,
			java.lang.String	_label,
			nl.ixrivik.xcc.corba.CSI.NamedValue[]	_properties,
			boolean	_isReadonly,
			boolean	_isEnabled,
			boolean	_isHidden,
			int	_actionFlags,
			int	_serverFlags,
			int	_serverFieldType) {
		// References are stored as given, so the caller and this struct share the properties
		// array.
		componentId = _componentId;
		label = _label;
		properties = _properties;
		isReadonly = _isReadonly;
		isEnabled = _isEnabled;
		isHidden = _isHidden;
		// The three int fields are marshalled as IDL long, 32 bits, so every int value round-trips
		// unchanged.
		actionFlags = _actionFlags;
		serverFlags = _serverFlags;
		serverFieldType = _serverFieldType;
	}
}
