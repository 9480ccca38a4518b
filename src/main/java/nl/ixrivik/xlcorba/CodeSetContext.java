/*
 * Carries a char and a wchar code set id, marshalled as two ulongs in that order, and defines a
 * component tag and named code set id constants.
 */
package nl.ixrivik.xlcorba;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CodeSetContext {
	public static final int TAG_CODE_SETS = 1;
	public static final int ISO_8859_1_ID = 0x0001_0001;
	public static final int WINDOWS_1252_ID = 0x100204E4;
	public static final int UTF_8_CODE = 0x05010001;
	public static final int UTF_16_CODE = 0x00010109;
	
	public int char_data;
	public int wchar_data;
	
	public CodeSetContext() {
		super();
	}
	
	public CodeSetContext(int char_data, int wchar_data) {
		super();
		this.char_data = char_data;
		this.wchar_data = wchar_data;
	}
	
	public CodeSetContext(InputStream input) {
		read(input);
	}
	
	public void read(InputStream input) {
		this.char_data = input.read_ulong();
		this.wchar_data = input.read_ulong();
	}
	
	public void write(OutputStream output) {
		output.write_ulong(this.char_data);
		output.write_ulong(this.wchar_data);
	}
}
