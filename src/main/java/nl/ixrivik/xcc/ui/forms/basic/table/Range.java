/*
 * Half-open interval of positions from index up to, but not including, getBound(), with helpers to
 * subtract or merge another interval. Results may be this or the argument itself rather than a
 * copy.
 */
package nl.ixrivik.xcc.ui.forms.basic.table;

/**
* A range is used to describe that something (usually an element, such as a row
* in a table) changed, or is selected and so on.
*/
final class Range {
  private int index;
  private int count;

  public Range(int index, int count) {
    // Negative counts are rejected; the index is not checked.
    if (count < 0) {
      throw new IllegalArgumentException("count=" + count);
    }
    this.index = index;
    this.count = count;
  }

  public Range(Range range) {
    this.index = range.index;
    this.count = range.count;
  }

  /**
   * Trims the overlapping end: [5,15) minus [10,20) gives [5,10), and [12,20) minus [10,15) gives
   * [15,20). A range that contains the other, or is disjoint from it, comes back as is.
   */
  public Range removeIntersection(Range otherRange) {
    int b1 = getBound();
    int b2 = otherRange.getBound();
    if ((index <= otherRange.index) && (b1 >= b2)) {
      return this;
    }
    if (b1 <= otherRange.index) {
      return this;
    }
    if (index >= b2) {
      return this;
    }
    Range newRange = new Range(this);
    if ((index > otherRange.index) && (index < b2)) {
      newRange.index = b2;
    } else if ((b1 > otherRange.index) && (b1 < b2)) {
      b1 = otherRange.index;
    }
    newRange.count = b1 - newRange.index;
    if (newRange.count < 0) {
      newRange.count = 0;
    }
    return newRange;
  }

  /**
   * Merges overlapping or touching ranges, so [5,10) with [8,14) gives [5,14); disjoint ones
   * return this.
   */
  public Range extend(Range otherRange) {
    int b1 = getBound();
    int b2 = otherRange.getBound();
    if ((index <= otherRange.index) && (b1 >= b2)) {
      return this;
    }
    if (b1 < otherRange.index) {
      return this;
    }
    if (index > b2) {
      return this;
    }
    if ((index >= otherRange.index) && (b1 <= b2)) {
      return otherRange;
    }
    Range newRange = new Range(this);
    if (index <= otherRange.index) {
      newRange.count += otherRange.count - (b1 - otherRange.index);
    } else if (b2 >= index) {
      newRange.count += otherRange.count - (b2 - index);
      newRange.index = otherRange.index;
    }
    return newRange;
  }

  public String toString() {
    return getClass().getName() + "[index=" + index + ",count=" + count + "]";
  }

  public int getCount() {
    return count;
  }

  public int getIndex() {
    return index;
  }

  public int getBound() {
    return index + count;
  }
}
