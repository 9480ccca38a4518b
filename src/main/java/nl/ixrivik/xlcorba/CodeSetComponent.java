/*
 * Holds one native code set id and a list of conversion ids, marshalled as a ulong, then a ulong
 * count, then that many ulongs.
 */
package nl.ixrivik.xlcorba;

import java.util.Arrays;

import org.omg.CORBA.MARSHAL;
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
		// A count above the signed int range arrives negative and is rejected.
		if (len < 0) {
			throw new MARSHAL("Invalid conversion code set count: " + len);
		}
		// The array starts at no more than 256 entries and doubles, capped at the count, as data
		// arrives. For a count of 600 it grows 256, 512, 600 while reading 256, 256 and 88 values.
		int[] sets = new int[Math.min(len, 256)];
		int count = 0;
		while (count < len) {
			if (count == sets.length) {
				sets = Arrays.copyOf(sets, (int) Math.min((long) len, sets.length * 2L));
			}
			int n = sets.length - count;
			input.read_ulong_array(sets, count, n);
			count += n;
		}
		this.conversion_code_sets = sets;
	}
	
	/**
	 * Needs conversion_code_sets to be set; the no-argument constructor leaves it null.
	 */
	public void write(OutputStream output) {
		output.write_ulong(native_code_set);
		output.write_ulong(conversion_code_sets.length);
		output.write_ulong_array(conversion_code_sets, 0, conversion_code_sets.length);
	}	
}
