package nl.ixrivik.xcc.ui.calendar.components;

/**
 * A cell of a calendar grid, by row and column. Cells order row by row, left to right; next()
 * moves one cell on and wraps to the first column of the next row after the last column.
 */
public class Cell implements Comparable<Cell> {
	private final int row;
	private final int column;
	private final int columnCount;

	/**
	 * A cell of a grid of 7 columns, one per weekday.
	 */
	public Cell(int row, int column) {
		this(row, column, 7);
	}

	public Cell(int row, int column, int columnCount) {
		this.row = row;
		this.column = column;
		this.columnCount = columnCount;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	/**
	 * The cell after this one.
	 */
	public Cell next() {
		if (column + 1 < columnCount) {
			return new Cell(row, column + 1, columnCount);
		}
		return new Cell(row + 1, 0, columnCount);
	}

	public int compareTo(Cell o) {
		if (row != o.row) {
			return row < o.row ? -1 : 1;
		}
		return column < o.column ? -1 : (column == o.column ? 0 : 1);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Cell)) {
			return false;
		}
		Cell c = (Cell) obj;
		return row == c.row && column == c.column;
	}

	@Override
	public int hashCode() {
		return row * 31 + column;
	}

	@Override
	public String toString() {
		return "Cell[" + row + "," + column + "]";
	}
}
