package nl.ixrivik.xcc.corba.CSI;

/**
 *	Generated from IDL definition of constant "AddressFlag"
 */
public interface AddressFlag {
	/**
	 *	Generated from member AddressFlag
	 */
	public static final int value = 0x00080000;
}
