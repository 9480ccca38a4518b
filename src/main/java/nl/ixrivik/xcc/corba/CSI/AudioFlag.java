package nl.ixrivik.xcc.corba.CSI;

/**
 *	Generated from IDL definition of constant "AudioFlag"
 */
public interface AudioFlag {
	/**
	 *	Generated from member AudioFlag
	 */
	public static final int value = 0x00010000;
}
