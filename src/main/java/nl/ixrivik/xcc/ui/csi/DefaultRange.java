package nl.ixrivik.xcc.ui.csi;

/**
 * Class used to provide a straightforward implementation of the interface used to delimit a range in a selection.
 */
public final class DefaultRange implements UIRange {
	private int begin;
	private int length;
	private int hash;

	/**
	 * @param aBegin - The start of a range in a selection of a UISelectable component.
	 * @param aLength - The length of the range (in the array of selected values) of a selection of a UISelectable component.
	 */
	public DefaultRange(final int aBegin,final int aLength) {
		begin = aBegin;
		length = aLength;
	} //End of DefaultRange

	/* (non-Javadoc)
	 * @see nl.ixrivik.xcc.ui.csi.UIRange#getBegin() */
	@Override
	public int getBegin() {
		return begin;
	} //End of getBegin

	/* (non-Javadoc)
	 * @see nl.ixrivik.xcc.ui.csi.UIRange#getLength() */
	@Override
	public int getLength() {
		return length;
	} //End of getLength

	@Override
	public boolean equals(final Object object) {
		if (object == this) { 
			return true; 
		} //End of if
		// Equality is limited to DefaultRange, so another UIRange with the same begin and length
		// is not equal.
		if (!(object instanceof DefaultRange)) {
			return false;
		} //End of If
		DefaultRange aRange = (DefaultRange)object;
		return getBegin() == aRange.getBegin() && getLength() == aRange.getLength();
	} //End of equals(Object)

	@Override
	public int hashCode() {
		// Cached with 0 as not computed. Begin 5, length 3 gives (1517 + 5) * 37 + 3 = 56317.
		if (hash == 0) {
			int result = 1517;
			result += getBegin();
			result *= 37;
			result += getLength();
			hash = result;
		} //End of if
		return hash;
	} //End of hashCode

	@Override
	public String toString() {
		return getClass().getName() + "[begin = " + getBegin() + ", length = " + getLength() + "]";
	} //End of toString
} //End of DefaultRange
