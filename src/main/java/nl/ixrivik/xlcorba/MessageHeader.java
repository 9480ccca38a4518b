/*
 * Reads and writes the fixed-size GIOP message header: magic, version, flags, message type and
 * body size. Bit 0 of flags selects little-endian when set and big-endian otherwise. The stream's
 * byte order is switched to match before the type and size are handled, so the body that follows
 * uses the same order.
 */
package nl.ixrivik.xlcorba;

import java.nio.ByteOrder;
import java.util.Arrays;

import org.omg.CORBA.MARSHAL;

public class MessageHeader {
	public enum MsgType {	
		Request, Reply, CancelRequest, 	LocateRequest, LocateReply, CloseConnection, MessageError, Fragment;

		/**
		 * The wire value is the ordinal, so the constants must stay in this order.
		 */
		public int value() {
			return ordinal();
		}
	}
	
	public final static int HEADER_SIZE=12;
	public final static byte FRAGMENT_FLAG=2;
	public char magic[] = new char[] { 'G', 'I', 'O', 'P' };
	public Version GIOP_version;
	public byte flags;
	public MsgType message_type;
	public int message_size;
	
	public MessageHeader() {}
	
	public MessageHeader(Version ver, int flags, MsgType message_type, int message_size) {
		this.GIOP_version = ver;
		this.flags = ((byte)flags);
		this.message_type = message_type;
		this.message_size = message_size;
	}
	
	public MessageHeader(XlInputStream input) {
		read(input);
	}
	
	public void write(XlOutputStream output) {
		if ((flags & 0x01) == 0)
			output.order(ByteOrder.BIG_ENDIAN);
		else
			output.order(ByteOrder.LITTLE_ENDIAN);
			
		output.write_char_array(magic, 0, magic.length);
		GIOP_version.write(output);
		output.write_octet(flags);
		
		output.write_octet((byte)message_type.ordinal());
		output.write_long(message_size);
	}
	
	public void read(XlInputStream input) {
		char [] magicIn = new char[magic.length];
		input.read_char_array(magicIn, 0, magicIn.length);

		// A wrong magic, an unknown type byte or a negative size all fail with MARSHAL.
		if (!Arrays.equals(magic, magicIn))
			throw new MARSHAL();
		
		GIOP_version = new Version(input);
		flags = input.read_octet();
		if ((flags & 0x01) == 0)
			input.order(ByteOrder.BIG_ENDIAN);
		else
			input.order(ByteOrder.LITTLE_ENDIAN);
			
		// read_octet returns a signed byte, so type bytes of 128 and above come out negative and
		// are rejected here.
		int type = input.read_octet();
		if (type < 0 || type >= MsgType.values().length)
			throw new MARSHAL();
		message_type = MsgType.values()[type];
		message_size = input.read_long();
		if (message_size < 0)
			throw new MARSHAL();
	}			
}
