package nl.ixrivik.xlcorba;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.IOP.IOR;
import org.omg.IOP.IORHelper;

/**
 * InputStream: read an IDL definition of CORBA data.
 *
 * CORBA.InputStream is the OMG defined interface to follow.
 *
 * This class provides methods for Java language mappings of OMG IDL data
 * types, so that primitive data in vendor-specific formats can be read.
 * These methods are used to read IDL attributes that have been defined to
 * belong to an IDL type.
 */
public class XlInputStream extends InputStream {
    /**
     * All reads advance this buffer's position. Alignment is measured from position zero of this
     * buffer, so a leading byte-order flag counts as the first octet.
     */
    protected ByteBuffer buffer;
    private XlORB orb;
    /**
     * Shared by every stream, so read_string always decodes UTF-8.
     */
    private static Charset stringCharSet = Charset.forName("utf-8");

    public XlInputStream(XlORB orb, ByteBuffer buffer) {
        this.orb = orb;
        this.buffer = buffer;
    }

    public XlInputStream(XlORB orb, byte[] data, ByteOrder order) {
        this.orb = orb;
        this.buffer = ByteBuffer.wrap(data);
        this.buffer.order(order);
    }

    public XlInputStream(XlORB orb, byte[] data) {
        this(orb, data, ByteOrder.BIG_ENDIAN);

        // The first octet is a byte-order flag: zero keeps big-endian and any other value switches
        // to little-endian. It is consumed, so reading continues at position 1. This matches the
        // flag written by XlOutputStream(XlORB).
        if (read_boolean()) {
            this.buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
    }

    /**
     * The new buffer keeps its own position and byte order; neither is reset here.
     */
    public void reset(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public XlORB orb() {
        return this.orb;
    }

    public void order(ByteOrder o) {
        this.buffer.order(o);
    }

    public ByteOrder order() {
        return this.buffer.order();
    }

    public ByteBuffer buffer() {
        return this.buffer;
    }
    
    /**
     * Skips forward to the next multiple of i: position 5 aligned to 4 skips 3 octets to reach 8.
     * If no octet remains after the padding, this throws MARSHAL.
     */
    public ByteBuffer align(int i) {
        if (this.buffer.position() % i != 0) {
            int skip = (i - (this.buffer.position() % i));
            this.buffer.position(this.buffer.position() + skip);
        }
        if (!this.buffer.hasRemaining()) {
            bufferOverflow();
        }
        return this.buffer;
    }

    private ByteBuffer alignFor(int n) {
        int pad = (n - this.buffer.position() % n) % n;
        if (this.buffer.remaining() < pad + n) {
            bufferOverflow();
        }
        return align(n);
    }

    /**
     * Every read that runs out of data comes through here, so this is the one place where end of
     * data turns into MARSHAL.
     */
    protected void bufferOverflow() {
        throw new MARSHAL();
    }

    /**
     *
     * @return boolean
     */
    @Override
    public boolean read_boolean() {
        if (!this.buffer.hasRemaining()) {
            bufferOverflow();
        }
        // Any nonzero octet reads as true.
        return read_octet() != 0;
    }

    /**
     *
     * @return char
     */
    @Override
    public char read_char() {
        return (char)read_octet();
    }

    /**
     *
     * @return char
     */
    @Override
    public char read_wchar() {
        throw new NO_IMPLEMENT();
    }

    /**
     *
     * @return byte
     */
    @Override
    public byte read_octet() {
        if(!this.buffer.hasRemaining()) {
            bufferOverflow();
        }

        return this.buffer.get();
    }

    /**
     *
     * @return short
     */
    @Override
    public short read_short() {
        return alignFor(2).getShort();
    }

    /**
     *
     * @return short
     */
    @Override
    public short read_ushort() {
        // Unsigned values come back in the signed Java type, so 0xFFFF reads as -1.
        return read_short();
    }

    /**
     *
     * @return int
     */
    @Override
    public int read_long() {
        return alignFor(4).getInt();
    }

    /**
     *
     * @return int
     */
    @Override
    public int read_ulong() {
        return read_long();
    }

    /**
     *
     * @return long
     */
    @Override
    public long read_longlong() {
        return alignFor(8).getLong();
    }

    /**
     *
     * @return long
     */
    @Override
    public long read_ulonglong() {
        return this.read_longlong();
    }

    /**
     *
     * @return float
     */
    @Override
    public float read_float() {
        return alignFor(4).getFloat();
    }

    /**
     *
     * @return double
     */
    @Override
    public double read_double() {
        return alignFor(8).getDouble();
    }

    /**
     * Read a string value.
     *
     * @return the value
     */
    @Override
    public String read_string() {
        return this.read_string(this.stringCharSet);
    }

    /**
     * Look at the next string without consuming it. Return the value.
     *
     * @return the string at the current position.
     */
    public String peak_string() {
        // If the string is malformed, the MARSHAL propagates and the position is not restored.
        int oldPos = this.buffer.position();
        String s = this.read_string();
        this.buffer.position(oldPos);
        return s;
    }

    /**
     * Read a string value and force the given character encoding.
     *
     * @param charSet Character encoding to use.
     * @return the value
     */
    private String read_string(Charset charSet) {
        // The wire length counts the terminating zero octet, so "ab" arrives as 3. A length of 0
        // is rejected, as is one of 0x80000001 or above, since it is negative as an int.
        // 0x80000000 wraps to Integer.MAX_VALUE and then fails in read_octets once the data runs
        // out.
        int len = read_ulong() - 1;
        if (len < 0) {
            throw new MARSHAL();
        }
        byte[] b = read_octets(len);
        // The string must end in a zero octet; any other value there is a MARSHAL.
        if (read_octet() != 0) {
            throw new MARSHAL();
        }
        return new String(b, charSet);
    }

    /**
     * Read the given number of octets, growing the result only as data
     * actually becomes available in the buffer.
     *
     * @param len number of octets to read.
     * @return the octets read.
     */
    private byte[] read_octets(int len) {
        // A length that fits in the remaining data is read in one go. A larger one is never
        // allocated up front, so a bogus length only costs the bytes actually present before
        // MARSHAL.
        if (len <= this.buffer.remaining()) {
            byte[] b = new byte[len];
            this.read_octet_array(b, 0, len);
            return b;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (len > 0) {
            if (!this.buffer.hasRemaining()) {
                bufferOverflow();
            }
            int nbytes = Math.min(len, this.buffer.remaining());
            byte[] chunk = new byte[nbytes];
            this.buffer.get(chunk, 0, nbytes);
            out.write(chunk, 0, nbytes);
            len -= nbytes;
        }
        return out.toByteArray();
    }

    /**
     * Print the entire message in the stream.
     */
    public void printBuffer() {
        // Dumps up to capacity, not limit. It needs an array-backed buffer, since it calls
        // array().
        System.out.println("Buffer position = " + this.buffer.position() + " Buffer size = " + this.buffer.capacity());
        if (this.buffer.position() > 0) {
            System.out.println("Buffer prefix:");
            ClientConnection.printHexDump(this.buffer.array(), 0, this.buffer.position());
        }
        if (this.buffer.position() < this.buffer.capacity()) {
            System.out.println("Buffer suffix:");
            ClientConnection.printHexDump(this.buffer.array(), this.buffer.position(), this.buffer.capacity());
        }
    }

    /**
     *
     * @return String
     */
    @Override
    public String read_wstring() {
        throw new NO_IMPLEMENT();
    }

    /**
     *
     * @param value boolean[]
     * @param offset int
     * @param length int
     */
    @Override
    public void read_boolean_array(boolean[] value, int offset, int length) {
        while (length-- > 0) {
            value[offset++] = read_boolean();
        }
    }

    /**
     *
     * @param value char[]
     * @param offset int
     * @param length int
     */
    @Override
    public void read_char_array(char[] value, int offset, int length) {
        while (length-- > 0) {
            value[offset++] = read_char();
        }
    }

    /**
     *
     * @param value char[]
     * @param offset int
     * @param length int
     */
    @Override
    public void read_wchar_array(char[] value, int offset, int length) {
        throw new NO_IMPLEMENT();
    }

    /**
     *
     * @param value byte[]
     * @param offset int
     * @param length int
     */
    @Override
    public void read_octet_array(byte[] value, int offset, int length) {
        // Copies what remains, then asks bufferOverflow for more. Because that throws MARSHAL
        // here, a short read leaves the leading octets already copied into value and the position
        // at the end of the data.
        while (length > 0) {
            if (!this.buffer.hasRemaining()) {
                bufferOverflow();
            }
            int nbytes = length;
            if (nbytes > this.buffer.remaining()) {
                nbytes = this.buffer.remaining();
            }
            this.buffer.get(value, offset, nbytes);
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
    public void read_short_array(short[] value, int offset, int length) {
        while (length-- > 0) {
            value[offset++] = read_short();
        }
    }

    /**
     *
     * @param value short[]
     * @param offset int
     * @param length int
     */
    @Override
    public void read_ushort_array(short[] value, int offset, int length) {
        while (length-- > 0) {
            value[offset++] = read_ushort();
        }
    }

    /**
     *
     * @param value int[]
     * @param offset int
     * @param length int
     */
    @Override
    public void read_long_array(int[] value, int offset, int length) {
        while (length-- > 0) {
            value[offset++] = read_long();
        }
    }

    /**
     *
     * @param value int[]
     * @param offset int
     * @param length int
     */
    @Override
    public void read_ulong_array(int[] value, int offset, int length) {
        while (length-- > 0) {
            value[offset++] = read_ulong();
        }
    }

    /**
     *
     * @param value long[]
     * @param offset int
     * @param length int
     */
    @Override
    public void read_longlong_array(long[] value, int offset, int length) {
        while (length-- > 0) {
            value[offset++] = read_longlong();
        }
    }

    /**
     *
     * @param value long[]
     * @param offset int
     * @param length int
     */
    @Override
    public void read_ulonglong_array(long[] value, int offset, int length) {
        while (length-- > 0) {
            value[offset++] = read_ulonglong();
        }
    }

    /**
     *
     * @param value float[]
     * @param offset int
     * @param length int
     */
    @Override
    public void read_float_array(float[] value, int offset, int length) {
        while (length-- > 0) {
            value[offset++] = read_float();
        }
    }

    /**
     *
     * @param value double[]
     * @param offset int
     * @param length int
     */
    @Override
    public void read_double_array(double[] value, int offset, int length) {
        while (length-- > 0) {
            value[offset++] = read_double();
        }
    }

    /**
     *
     * @return Object
     */
    @Override
    public org.omg.CORBA.Object read_Object() {
        IOR ior = IORHelper.read(this);
        // An empty type_id marks a nil reference and yields null.
        if (ior.type_id.isEmpty()) {
            return null;
        }
        return new ObjectStub(new DelegateImpl(orb, ior));
    }

    /**
     *
     * @return Object
     */
    @Override
    public org.omg.CORBA.Object read_Object(Class c) {
        IOR ior = IORHelper.read(this);
        if (ior.type_id.isEmpty()) {
            return null;
        }
        DelegateImpl delegate = new DelegateImpl(orb, ior);
        try {
            // c must be an ObjectImpl with an accessible no-argument constructor. Otherwise the
            // reflective or cast failure becomes MARSHAL, and the IOR already read is discarded.
            ObjectImpl object = (ObjectImpl)c.getDeclaredConstructor().newInstance();
            object._set_delegate(delegate);
            return object;
        } catch(ReflectiveOperationException | ClassCastException ex) {
            throw new MARSHAL("Cannot read object of class: " + c.getName());
        }
    }

    /**
     *
     * @return TypeCode
     */
    @Override
    public TypeCode read_TypeCode() {
        throw new NO_IMPLEMENT();
    }

    /**
     *
     * @return Any
     */
    @Override
    public Any read_any() {
        throw new NO_IMPLEMENT();
    }
}
