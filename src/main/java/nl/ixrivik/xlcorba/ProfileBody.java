/*
 * Holds an IIOP profile body and marshals its version, host, port, object key and tagged
 * components in that order.
 */
package nl.ixrivik.xlcorba;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.omg.CORBA.MARSHAL;
import org.omg.IOP.TaggedComponent;
import org.omg.IOP.TaggedComponentHelper;

public class ProfileBody {
	public Version iiop_version;
	public String host = "";
	public int port;
	public byte[] object_key;
	public TaggedComponent components[];

	public ProfileBody() {		
	}
	
	public ProfileBody(Version iiop_version, String host, int port, byte[] object_key, TaggedComponent[] components) {
		super();
		this.iiop_version = iiop_version;
		this.host = host;
		this.port = port;
		this.object_key = object_key;
		this.components = components;
	}
	
	ProfileBody(XlInputStream is) {
		read(is);
	}
	
	void read(XlInputStream is) {
		iiop_version = new Version(is);
		host = is.read_string();
		// The port travels as 16 bits; reading it unsigned turns FF FF into 65535 rather than -1,
		// and write casts it back to the same bits.
		port = Short.toUnsignedInt(is.read_short());
		object_key = readOctets(is, is.read_ulong());
		// Components are read only when the minor version is above 0 or the major above 2, so a
		// 1.0 profile leaves components null; write applies the same test.
		if (iiop_version.major > 2 || iiop_version.minor > 0) {
			int n = is.read_ulong();
			if (n < 0)
				throw new MARSHAL("Invalid component count: " + n);
			ArrayList<TaggedComponent> list = new ArrayList<TaggedComponent>();
			for (int i = 0; i < n; i++) {
				list.add(TaggedComponentHelper.read(is));
			}
			components = list.toArray(new TaggedComponent[0]);
		}
	}

	/**
	 * Reads in chunks of at most DEFAULT_BLOCK_SIZE, so memory grows with the bytes actually read
	 * rather than with the declared length; for example, 2500 bytes arrive as 1024, 1024 and 452.
	 */
	private static byte[] readOctets(XlInputStream is, int len) {
		if (len < 0)
			throw new MARSHAL("Invalid octet sequence length: " + len);
		byte[] chunk = new byte[Math.min(len, OutputByteBuffers.DEFAULT_BLOCK_SIZE)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
		while (len > 0) {
			int n = Math.min(len, chunk.length);
			is.read_octet_array(chunk, 0, n);
			out.write(chunk, 0, n);
			len -= n;
		}
		return out.toByteArray();
	}
	
	public void write(XlOutputStream os) {
		iiop_version.write(os);
		os.write_name(host);
		os.write_short((short) port);
		os.write_ulong(object_key.length);
		os.write_octet_array(object_key, 0, object_key.length);		
		if (iiop_version.major > 2 || iiop_version.minor > 0) {
			os.write_ulong(components.length);
			for (TaggedComponent t : components) {
				TaggedComponentHelper.write(os, t);
			}
		}
	}
}
