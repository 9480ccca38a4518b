/*
 * Plain holder for one call's media statistics: a name, plus public int counters for packets,
 * jitter and glitches, read and written directly.
 */
package nl.ixrivik.xcc.ui.csi;

public class UICallStatistics
{
    public String name;
    public int syncSource;
    public int totalPackets;
    public int lostPackets;
    public int jitter10Count;
    public int jitter20Count;
    public int jitter30Count;
    public int meanJitterDeviation;
    public int glitch1;
    public int glitch2;
    public int glitch4;
}
