package nl.ixrivik.xlcorba;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CodeSetComponent {
	public int native_code_set;
	public int conversion_code_sets[];
	
	public CodeSetComponent() {
		
	}
	
	public CodeSetComponent(int native_code_set, int[] conversion_code_sets) {
		this.native_code_set = native_code_set;
		this.conversion_code_sets = conversion_code_sets;
	}
	
	public CodeSetComponent(int native_code_set) {
		this(native_code_set, new int[0]);
	}
	
	public CodeSetComponent(InputStream input) {
		read(input);
	}
	
	public void read(InputStream input) {
		this.native_code_set = input.read_ulong();
		int len = input.read_ulong();
		this.conversion_code_sets = new int[len];
		input.read_ulong_array(this.conversion_code_sets, 0, len);
	}
	
	public void write(OutputStream output) {
		output.write_ulong(native_code_set);
		output.write_ulong(conversion_code_sets.length);
		output.write_ulong_array(conversion_code_sets, 0, conversion_code_sets.length);
	}	
}
