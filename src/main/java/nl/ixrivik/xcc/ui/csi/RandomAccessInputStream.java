/*
 * Abstract input stream whose read position can be moved with seek and read back with getPosition,
 * both as an int.
 */
package nl.ixrivik.xcc.ui.csi;

import java.io.IOException;
import java.io.InputStream;

public abstract class RandomAccessInputStream extends InputStream
{
    public abstract void seek(int position) throws IOException;
    public abstract int getPosition() throws IOException;
}
