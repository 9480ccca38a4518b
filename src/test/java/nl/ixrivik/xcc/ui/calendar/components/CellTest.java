package nl.ixrivik.xcc.ui.calendar.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The grid arithmetic the month views and the planner walk their cells with. */
public class CellTest {

	@Test
	public void nextWrapsToTheFirstColumnOfTheNextRow() {
		assertEquals(new Cell(0, 1), new Cell(0, 0).next());
		assertEquals(new Cell(1, 0), new Cell(0, 6).next());
		// a planner row of 3 day columns
		Cell c = new Cell(2, 2, 3).next();
		assertEquals(3, c.getRow());
		assertEquals(0, c.getColumn());
	}

	@Test
	public void cellsOrderRowByRow() {
		assertTrue(new Cell(0, 6).compareTo(new Cell(1, 0)) < 0);
		assertTrue(new Cell(1, 3).compareTo(new Cell(1, 2)) > 0);
		assertEquals(0, new Cell(4, 5, 7).compareTo(new Cell(4, 5)));
		// walking from the first cell of a 5-week month to its last takes 35 cells
		int count = 1;
		for (Cell c = new Cell(0, 0); c.compareTo(new Cell(4, 6)) < 0; c = c.next())
			count++;
		assertEquals(35, count);
	}
}
