package nl.ixrivik.xcc.ui.csi;

import java.io.InputStream;

/**
 * getSize() is an int, so a binary value can hold at most Integer.MAX_VALUE bytes, the same limit
 * as RandomAccessInputStream positions.
 */
public interface UIBinaryValue
{
    /** The name of the binary value. */
    public String getName();

    /** The mime or type of the binary value. */
    public String getContentType();

    /** The actual binary value. The inputStream must be read to EOF before closing the connection. */
    public InputStream getValue();

    /** The stream is square and can start at any position, there for the length of the stream must be known. */
    public int getSize();
}
