package nl.ixrivik.xlcorba;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.IOP.IOR;
import org.omg.IOP.IORHelper;
import org.omg.IOP.TaggedProfile;

/**
 * OutputStream: write an IDL definition of CORBA data.
 *
 * Relationships: to classes OutputStream
 *
 * CORBA.OutputStream is the OMG defined interface to follow.
 *
 * This class provides methods for Java language mappings of OMG IDL data
 * types, so that primitive data in vendor-specific formats can be written.
 * These methods are used to write IDL attributes that have been defined to
 * belong to an IDL type.
 */
public class XlOutputStream extends OutputStream {
    public static final int DEFAULT_BLOCK_SIZE = 4096;
    /**
     * Holds every buffer used so far, in write order, and the last one is the current buffer.
     * getByteContents concatenates them.
     */
    private ArrayList<ByteBuffer> allBuffers = new ArrayList<>();
    private ByteBuffer buffer;
    /**
     * This is the sum of the positions of all earlier buffers, so bufferOffset plus
     * buffer.position() is the total written. A full 4096-octet buffer plus 10 octets gives 4096 +
     * 10 = 4106.
     */
    private int bufferOffset = 0;
    private XlORB orb;
    private Charset stringCharSet = Charset.forName("utf-8");
    /**
     * Names are encoded in ISO-8859-1, and characters outside it become '?' when encoded.
     */
    private Charset nameCharSet = Charset.forName("iso8859-1");

    public XlOutputStream(XlORB orb, ByteBuffer buffer) {
        this.orb = orb;
        this.buffer = buffer;
        this.allBuffers.add(buffer);
    }

    public XlOutputStream(XlORB orb, int size, ByteOrder order) {
        this(orb, ByteBuffer.allocate(size));
        buffer.order(order);
    }

    public XlOutputStream(XlORB orb, ByteOrder order) {
        this(orb, DEFAULT_BLOCK_SIZE, order);
    }

    /**
     * Uses the platform's native order and writes the byte-order flag as the first octet, with
     * true meaning little-endian. XlInputStream(XlORB, byte[]) reads this flag back.
     */
    public XlOutputStream(XlORB orb) {
        this(orb, ByteOrder.nativeOrder());
        writeByteOrder();
    }

    @Override
    public XlORB orb() {
        return this.orb;
    }

    protected ByteBuffer buffer() {
        return this.buffer;
    }

    protected int bufferOffset() {
        return this.bufferOffset;
    }

    public ByteOrder order() {
        return this.buffer.order();
    }

    public void order(ByteOrder order) {
        this.buffer.order(order);
    }

    private void writeByteOrder() {
        this.write_boolean(this.order() == ByteOrder.LITTLE_ENDIAN);
    }

    public List<ByteBuffer> buffers() {
        return this.allBuffers;
    }

    /**
     * Rewinding and then reading exactly position() octets leaves each buffer's position where it
     * was, so writing can continue after this call.
     */
    public byte[] getByteContents() {
        byte[] contents = new byte[this.bufferOffset + this.buffer.position()];
        int offset = 0;
        for (ByteBuffer bb : this.allBuffers) {
            int len = bb.position();
            bb.position(0);
            bb.get(contents, offset, len);
            offset += len;
        }
        return contents;
    }

    /**
     * Align the output buffer to the correct boundary.
     *
     * @param alignment to which to align, e.g. 1, 2, 4, 8
     */
    public void align(int alignment) {
        // Alignment is measured within the current buffer, not the whole stream. The two agree as
        // long as every earlier buffer was filled to a multiple of 8, as with DEFAULT_BLOCK_SIZE.
        // Padding is skipped, not written; in a buffer from ByteBuffer.allocate it reads as zero.
        if (this.buffer.position() % alignment != 0) {
            int skip = (alignment - (this.buffer.position() % alignment));
            this.buffer.position(this.buffer.position() + skip);
        }
    }

    /**
     * Aligns the buffer and makes sure there is room left to write to,
     * starting a new buffer when the current one is full.
     * @param alignment
     *     The boundary to align to.
     * @return
     *     The buffer to write to.
     */
    private ByteBuffer reserve(int alignment) {
        // The padding may use up the last free octets, so the room checked covers both the
        // padding and the value itself. Without room for both, the padding fills this buffer up
        // and the value goes to a new one.
        int pad = (alignment - (this.buffer.position() % alignment)) % alignment;
        if (this.buffer.remaining() < pad + alignment) {
            this.buffer.position(this.buffer.limit());
            bufferOverflow();
        }
        align(alignment);
        return this.buffer;
    }

    /**
     * Never spills into a new buffer: a gap larger than what remains in the current buffer throws
     * MARSHAL.
     */
    protected void skip(int n) {
        if (this.buffer.remaining() < n) {
            throw new MARSHAL();
        }
        this.buffer.position(this.buffer.position() + n);
    }

    /**
     * Allocates a new buffer and adds it to the list of buffers.
     * @param size
     *     The size of the buffer.
     * @return
     *     The new buffer.
     */
    protected ByteBuffer allocateBuffer(int size) {
        // The new buffer inherits the byte order. Earlier buffers stay in allBuffers with their
        // positions untouched, which getByteContents relies on.
        ByteBuffer oldBuffer = this.buffer;        
        this.buffer = ByteBuffer.allocate(size);
        this.buffer.order(oldBuffer.order());
        
        // Set the offset for this buffer
        this.bufferOffset += oldBuffer.position();
        
        // Store and return:
        this.allBuffers.add(this.buffer);
        return this.buffer;
    }

    protected void bufferOverflow() {
        // Every call here follows a check that no room remains. The old position therefore equals
        // its capacity, and the new buffer gets that same capacity.
        allocateBuffer(this.buffer.capacity());
    }
    
    /**
     * Write the low byte of an 'int' to the buffer.
     *
     * @param n the 'int' to write
     */
    @Override
    public void write(int n) throws IOException {
        // Only the low 8 bits are kept, so 0x1FF writes 0xFF.
        this.write_octet((byte) n);
    }

    /**
     *
     * @param b byte[]
     * @param offset int
     * @param count int
     */
    @Override
    public void write(byte[] b, int offset, int count) throws IOException {
        write_octet_array(b, offset, count);
    }

    /**
     * Make an XlInputStream with the current buffer contents.
     *
     * @return XlInputStream
     */
    @Override
    public InputStream create_input_stream() {
        // Passing the order explicitly selects the constructor that does not consume a byte-order
        // flag. A flag written by XlOutputStream(XlORB) therefore stays the first octet of the new
        // stream's data.
        return new XlInputStream(this.orb, getByteContents(), this.order());
    }

    /**
     *
     * @param value boolean
     */
    @Override
    public void write_boolean(boolean value) {
        write_octet(value ? (byte)1 : (byte)0);
    }

    /**
     *
     * @param value char
     */
    @Override
    public void write_char(char value) {
        write_octet((byte)value);
    }

    /**
     *
     * @param value char
     */
    @Override
    public void write_wchar(char value) {
        throw new NO_IMPLEMENT();
    }

    /**
     *
     * @param value byte
     */
    @Override
    public void write_octet(byte value) {
        if(!this.buffer.hasRemaining()) {
            bufferOverflow();
        }
        this.buffer.put(value);
    }

    /** 
     *
     * @param value short
     */
    @Override
    public void write_short(short value) {
        reserve(2).putShort(value);
    }

    /**
     *
     * @param value short
     */
    @Override
    public void write_ushort(short value) {
        write_short(value);
    }

    /**
     *
     * @param value int
     */
    @Override
    public void write_long(int value) {
        reserve(4).putInt(value);
    }

    /**
     *
     * @param value int
     */
    @Override
    public void write_ulong(int value) {
        write_long(value);
    }

    /**
     *
     * @param value long
     */
    @Override
    public void write_longlong(long value) {
        reserve(8).putLong(value);
    }

    /**
     *
     * @param value long
     */
    @Override
    public void write_ulonglong(long value) {
        write_longlong(value);
    }

    /**
     *
     * @param value float
     */
    @Override
    public void write_float(float value) {
        reserve(4).putFloat(value);
    }

    /**
     *
     * @param value double
     */
    @Override
    public void write_double(double value) {
        reserve(8).putDouble(value);
    }

    /**
     * Write a string value and force the given character encoding.
     *
     * @param s String to write
     * @param charSet Character encoding to use.
     */
    private void write_string(String s, Charset charSet) {
        if (s == null) {
            throw new BAD_PARAM();
        }
        byte[] b = s.getBytes(charSet);
        // The length is the number of encoded octets plus the terminating zero: "ab" gives 3, and
        // "é" in UTF-8 gives 2 + 1 = 3. A null string is rejected with BAD_PARAM before anything
        // is written.
        write_long(b.length + 1);
        write_octet_array(b, 0, b.length);
        write_octet((byte)0);
    }

    /**
     *
     * @param s String
     */
    @Override
    public void write_string(String s) {
        this.write_string(s, this.stringCharSet);
    }

    /**
     * Write a name with the correct encoding for names.
     *
     * @param s String
     */
    public void write_name(String s) {
        this.write_string(s, this.nameCharSet);
    }

    /**
     *
     * @param s String
     */
    @Override
    public void write_wstring(String s) {
        throw new NO_IMPLEMENT();
    }

    /**
     *
     * @param value boolean[]
     * @param offset int
     * @param length int
     */
    @Override
    public void write_boolean_array(boolean[] value, int offset, int length) {
        while (length-- > 0) {
            write_boolean(value[offset++]);
        }
    }

    /**
     *
     * @param value char[]
     * @param offset int
     * @param length int
     */
    @Override
    public void write_char_array(char[] value, int offset, int length) {
        while (length-- > 0) {
            write_char(value[offset++]);
        }
    }

    /**
     *
     * @param value char[]
     * @param offset int
     * @param length int
     */
    @Override
    public void write_wchar_array(char[] value, int offset, int length) {
        throw new NO_IMPLEMENT();
    }

    /**
     *
     * @param value byte[]
     * @param offset int
     * @param length int
     */
    @Override
    public void write_octet_array(byte[] value, int offset, int length) {
        // Fills the current buffer, then starts a new one of the same capacity for the rest, so
        // one array may span several buffers.
        while (length > 0) {
            if (!this.buffer.hasRemaining()) {
                bufferOverflow();
            }
            int nbytes = length;
            if (nbytes > this.buffer.remaining()) {
                nbytes = this.buffer.remaining();
            }
            this.buffer.put(value, offset, nbytes);
            length -= nbytes;
            offset += nbytes;
        }
    }

    /**
     *
     * @param value short[]
     * @param offset int
     * @param length int
     */
    @Override
    public void write_short_array(short[] value, int offset, int length) {
        while (length-- > 0) {
            write_short(value[offset++]);
        }
    }

    /**
     *
     * @param value short[]
     * @param offset int
     * @param length int
     */
    @Override
    public void write_ushort_array(short[] value, int offset, int length) {
        while (length-- > 0) {
            write_ushort(value[offset++]);
        }
    }

    /**
     *
     * @param value int[]
     * @param offset int
     * @param length int
     */
    @Override
    public void write_long_array(int[] value, int offset, int length) {
        while (length-- > 0) {
            write_long(value[offset++]);
        }
    }

    /**
     *
     * @param value int[]
     * @param offset int
     * @param length int
     */
    @Override
    public void write_ulong_array(int[] value, int offset, int length) {
        while (length-- > 0) {
            write_ulong(value[offset++]);
        }
    }

    /**
     *
     * @param value long[]
     * @param offset int
     * @param length int
     */
    @Override
    public void write_longlong_array(long[] value, int offset, int length) {
        while (length-- > 0) {
            write_longlong(value[offset++]);
        }
    }

    /**
     *
     * @param value long[]
     * @param offset int
     * @param length int
     */
    @Override
    public void write_ulonglong_array(long[] value, int offset, int length) {
        while (length-- > 0) {
            write_ulonglong(value[offset++]);
        }
    }

    /**
     *
     * @param value float[]
     * @param offset int
     * @param length int
     */
    @Override
    public void write_float_array(float[] value, int offset, int length) {
        while (length-- > 0) {
            write_float(value[offset++]);
        }
    }

    /**
     *
     * @param value double[]
     * @param offset int
     * @param length int
     */
    @Override
    public void write_double_array(double[] value, int offset, int length) {
        while (length-- > 0) {
            write_double(value[offset++]);
        }
    }

    /**
     *
     * @param obj Object
     */
    @Override
    public void write_Object(org.omg.CORBA.Object obj) {
        if (obj == null) {
            IOR zeroIOR = new IOR();
            zeroIOR.type_id = "";
            zeroIOR.profiles = new TaggedProfile[0];
            IORHelper.write(this, zeroIOR);
        } else if (
            obj instanceof ObjectImpl
                && ((ObjectImpl)obj)._get_delegate() instanceof DelegateImpl) {
            IORHelper.write(this, ((DelegateImpl)((ObjectImpl)obj)
                                  ._get_delegate()).ior());
        } else {
            // Only objects whose delegate is a DelegateImpl can be written, since the IOR comes
            // from that delegate. Anything else fails with minor code 4 and COMPLETED_NO, and
            // nothing is written.
            throw new MARSHAL(4, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     *
     * @param tc TypeCode
     */
    @Override
    public void write_TypeCode(TypeCode tc) {
        throw new NO_IMPLEMENT();
    }

    /**
     *
     * @param any Any
     */
    @Override
    public void write_any(Any any) {
        throw new NO_IMPLEMENT();
    }
}
