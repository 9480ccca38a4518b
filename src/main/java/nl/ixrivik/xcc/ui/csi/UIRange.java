/*
 * A span given by a first index and a length, used for selected or deleted table rows.
 */
package nl.ixrivik.xcc.ui.csi;

public interface UIRange
{
    public int getBegin();
    public int getLength();
}
