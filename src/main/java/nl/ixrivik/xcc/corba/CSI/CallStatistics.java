/*
 * Per-stream statistics record: a name and ten int counters covering sync source, total and lost
 * packets, three jitter counts, mean jitter deviation and three glitch counts. All counters start
 * at zero.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class CallStatistics
	implements org.omg.CORBA.portable.IDLEntity
{
	public String name = null;
	/**
	 * Every counter is a 32-bit Java int, matching the CORBA long TypeCode that
	 * CallStatisticsHelper declares for it.
	 */
	public int syncSource = (int)0;
	public int totalPackets = (int)0;
	public int lostPackets = (int)0;
	public int jitter10Count = (int)0;
	public int jitter20Count = (int)0;
	public int jitter30Count = (int)0;
	public int meanJitterDeviation = (int)0;
	public int glitch1 = (int)0;
	public int glitch2 = (int)0;
	public int glitch4 = (int)0;

	public CallStatistics ()
	{
	}

	/**
	 * The parameter order mirrors the wire order used by CallStatisticsHelper: the name first,
	 * then the ten counters from syncSource to glitch4.
	 */
	public CallStatistics (
		final String _name,
		final int _syncSource,
		final int _totalPackets,
		final int _lostPackets,
		final int _jitter10Count,
		final int _jitter20Count,
		final int _jitter30Count,
		final int _meanJitterDeviation,
		final int _glitch1,
		final int _glitch2,
		final int _glitch4
		)
	{
		name = _name;
		syncSource = _syncSource;
		totalPackets = _totalPackets;
		lostPackets = _lostPackets;
		jitter10Count = _jitter10Count;
		jitter20Count = _jitter20Count;
		jitter30Count = _jitter30Count;
		meanJitterDeviation = _meanJitterDeviation;
		glitch1 = _glitch1;
		glitch2 = _glitch2;
		glitch4 = _glitch4;
	}
}
