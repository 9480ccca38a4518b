/*
 * Pairs the code-set components for char and wide-char data, which are always read and written
 * char first, then wchar.
 */
package nl.ixrivik.xlcorba;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CodeSetComponentInfo {
	public CodeSetComponent forCharData;
	public CodeSetComponent forWcharData;
	
	public CodeSetComponentInfo() {}
	
	public CodeSetComponentInfo(CodeSetComponent forCharData, CodeSetComponent forWcharData) {
		this.forCharData = forCharData;
		this.forWcharData = forWcharData;	
	}
	
	public CodeSetComponentInfo(InputStream input) {
		read(input);
	}
	
	public void read(InputStream input) {
		forCharData = new CodeSetComponent(input);
		forWcharData = new CodeSetComponent(input);
	}
	
	/**
	 * Both components must be set; the no-argument constructor leaves them null.
	 */
	public void write(OutputStream output) {
		forCharData.write(output);
		forWcharData.write(output);		
	}
}
