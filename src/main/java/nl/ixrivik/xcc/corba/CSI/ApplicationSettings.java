package nl.ixrivik.xcc.corba.CSI;

/**
 *	Generated from IDL definition of struct "ApplicationSettings"
 */
public final class ApplicationSettings
		implements org.omg.CORBA.portable.IDLEntity {
	/**
	 *	Generated from member windowHeight
	 */
	public int	windowHeight = 0;

	/**
	 *	Generated from member windowWidth
	 */
	public int	windowWidth = 0;

	/**
	 *	Generated default constructor
	 */
	public ApplicationSettings() {
	}

	/**
	 *	Generated constructor
	 *	@param windowHeight windowHeight of this instance
	 *	@param windowWidth windowWidth of this instance
	 */
	public ApplicationSettings(
			int	_windowHeight,
			int	_windowWidth) {
		// Parameter order is height first, then width; swapping the arguments gives no compile
		// error.
		windowHeight = _windowHeight;
		windowWidth = _windowWidth;
	}
}
