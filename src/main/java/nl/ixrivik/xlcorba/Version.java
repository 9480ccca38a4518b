/*
 * Holds a two-part protocol version and marshals it as two octets, major then minor.
 */
package nl.ixrivik.xlcorba;

public class Version {
	public byte major = 0;
	public byte minor = 0;

	public Version() {
	}

	public Version(byte major, byte minor) {
		super();
		this.major = major;
		this.minor = minor;
	}

	/**
	 * Arguments are cast to byte, so values above 127 wrap; for example, 200 becomes -56.
	 */
	public Version(int major, int minor) {
		this((byte)major, (byte)minor);
	}


	public Version(XlInputStream is) {
		read(is);
	}
	
	public void read(XlInputStream is) {
		major = is.read_octet();
		minor = is.read_octet();
	}

	public void write(XlOutputStream os) {
		os.write_octet(major);
		os.write_octet(minor);
	}
}
