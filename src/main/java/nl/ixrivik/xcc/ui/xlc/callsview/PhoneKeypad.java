/*
 * Paints a 4 by 3 grid of dialing keys that scales to the component size and reports a clicked
 * digit through the keySelected hook, which is empty here and overridden by subclasses.
 * paintComponent computes keySize and gapSize from the current size and stores them. Hit testing
 * in keyFromPoint reuses those stored values, so it follows the layout of the last paint. The key
 * under the mouse is highlighted, and the cursor becomes a hand while it is over a key.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

public class PhoneKeypad extends JComponent
{

	private static int minMargin = 2;
	private static int maxKeySize = 48;
	private static int minKeyGap = 2;

	/**
	 * In every size calculation, a key's edge is about six times the gap between keys.
	 */
	private static int keyToGapRatio = 6;

	/**
	 * Row 0 is drawn at the top, so 7 8 9 is the top row and * 0 # is the bottom row.
	 */
	private static String[][] digits = new String[][]
	{
		{"7", "8", "9"},
		{"4", "5", "6"},
		{"1", "2", "3"},
		{"*", "0", "#"}
	};

	private int keySize;
	private int gapSize;

	private Key pointedKey;

	private Cursor defaultCursor;

	public PhoneKeypad()
	{
		MouseHandler handler = new MouseHandler();
		addMouseListener(handler);
		addMouseMotionListener(handler);
	}

	protected void keySelected(char digit)
	{
	}

	/**
	 * The smallest keys that still fit the font ascent plus a margin. Example: an ascent of 12
	 * gives a key of 16 and a gap of max(16/6, 2) = 2, so the size is 3*16+2*2 = 52 by 4*16+3*2 =
	 * 70, plus insets.
	 */
	@Override
	public Dimension getMinimumSize()
	{
		Font font = getFont();
		FontMetrics fm = getFontMetrics(font);

		int minKeySize = fm.getAscent() + 2 * minMargin;
		int mnKeyGap = Math.max(minKeySize / keyToGapRatio, minKeyGap);

		return calculateSize(minKeySize,
				mnKeyGap);
	}

	@Override
	public Dimension getPreferredSize()
	{
		return getMinimumSize();
	}

	/**
	 * Keys never grow beyond 48 pixels: 48 with a gap of 8 gives 160 by 216, plus insets.
	 */
	@Override
	public Dimension getMaximumSize()
	{
		return calculateSize(maxKeySize,
				maxKeySize / keyToGapRatio);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		g.setColor(getBackground());
		Dimension d = getSize();
		g.fillRect(0, 0,
				d.width, d.height);

		// Calculate locations. (In stead of laying out.)
		keySize = calculateKeySize();
		// The gap is derived from the final key size, not from the gap that calculateKeySize
		// subtracted.
		gapSize = keySize / keyToGapRatio;
		Point topLeft = topLeftKeypadPoint();

		g.setColor(ColorMapping.getColor("xcc.color.lightBackground"));
		for (int row = 0; row < 4; row++)
		{
			for (int col = 0; col < 3; col++)
			{
				// With no key pointed at, every key keeps the light color set before the loop.
				if (pointedKey != null)
				{
					Color c = pointedKey.matches(row, col) ? ColorMapping.getColor("xcc.color.alternativeBackground") : ColorMapping.getColor("xcc.color.lightBackground");
					g.setColor(c);
				}

				int x = topLeft.x + col * (keySize + gapSize);
				int y = topLeft.y + row * (keySize + gapSize);
				g.fillRect(x, y,
						keySize, keySize);
			}
		}

		// Calculate and draw numbers in frames.
		g.setColor(getForeground());
		FontMetrics fm = getFontMetrics(getFont());
		// dx centers the width of '0' in the key, and dy places the baseline so the ascent is
		// vertically centered. Example: a key of 58 and an ascent of 12 give dy = 58 - 47/2 = 35.
		int dx = (keySize - fm.charWidth('0')) / 2;
		int dy = keySize - (keySize - fm.getAscent() + 1) / 2;
		for (int row = 0; row < 4; row++)
		{
			for (int col = 0; col < 3; col++)
			{
				int x = topLeft.x + col * (keySize + gapSize) + dx;
				int y = topLeft.y + row * (keySize + gapSize) + dy;
				g.drawString(digits[row][col],
						x, y);
			}
		}
	}

	/**
	 * Centers the grid in the inner area. Example: a 200 by 300 component without insets, with key
	 * 58 and gap 9, leaves 8 free pixels across and 41 down, so the grid starts at (4, 20).
	 */
	private Point topLeftKeypadPoint()
	{
		Dimension d = getSize();
		Insets insets = getInsets();

		int xFree = d.width - insets.left - insets.right - 3 * keySize - 2 * gapSize;
		int x = insets.left + xFree / 2;

		int yFree = d.height - insets.top - insets.bottom - 4 * keySize - 3 * gapSize;
		int y = insets.top + yFree / 2;

		return new Point(x, y);
	}

	/**
	 * Fits the key to the width across three columns and to the height across four rows. In each
	 * direction it subtracts a gap of a seventh of the cell, at least minKeyGap, then takes the
	 * smaller result. Example: 200 by 300 without insets gives 201/3 = 67 minus 9 = 58 across and
	 * 301/4 = 75 minus 10 = 65 down, so 58.
	 */
	private int calculateKeySize()
	{
		Dimension d = getSize();
		Insets insets = getInsets();

		int width = d.width - insets.right - insets.left + 1;
		int xSize = width / 3;
		int gap = Math.max(xSize / (keyToGapRatio + 1), minKeyGap);
		xSize -= gap;

		int height = d.height - insets.top - insets.bottom + 1;
		int ySize = height / 4;
		gap = Math.max(ySize / (keyToGapRatio + 1), minKeyGap);
		ySize -= gap;

		return Math.min(xSize, ySize);
	}

	private Dimension calculateSize(int key_size,
			int gap_size)
	{
		Insets insets = getInsets();
		int x = key_size * 3 + gap_size * 2;
		int y = key_size * 4 + gap_size * 3;

		return new Dimension(x + insets.left + insets.right,
				y + insets.top + insets.bottom);
	}

	/**
	 * Returns null for a point outside the grid or in a gap between keys. Example: with the grid
	 * at (4, 20), key 58 and gap 9, the point (70, 30) gives x 66 in column 0, which lies past the
	 * 58-pixel key, so the result is null.
	 */
	private Key keyFromPoint(Point point)
	{
		Point topLeft = topLeftKeypadPoint();

		int cellSize = keySize + gapSize;

		int x = point.x - topLeft.x;
		if (x < 0)
		{
			return null;
		}
		int col = x / cellSize;
		if (col >= 3)
		{
			return null;
		}
		if (x - col * cellSize >= keySize)
		{
			return null;
		}

		int y = point.y - topLeft.y;
		if (y < 0)
		{
			return null;
		}
		int row = y / cellSize;
		if (row >= 4)
		{
			return null;
		}
		if (y - row * cellSize >= keySize)
		{
			return null;
		}

		return new Key(row, col);
	}

	/**
	 * Acts only when the pointed key changes. The cursor in use is saved when the mouse first
	 * enters a key, replaced by a hand while over keys and restored on leaving; each change
	 * repaints to move the highlight.
	 */
	private void setPointedKey(Key newPointedKey)
	{
		if ((pointedKey == null && newPointedKey != null)
				|| (pointedKey != null && !pointedKey.matches(newPointedKey)))
		{
			if (newPointedKey != null)
			{
				if (pointedKey == null)
				{
					defaultCursor = getCursor();
				}
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			} else
			{
				setCursor(defaultCursor);
			}
			pointedKey = newPointedKey;
			repaint();
		}
	}

	/**
	 * Mouse moves update the highlighted key and leaving the component clears it. A click on a key
	 * passes its digit to keySelected; clicks in gaps or margins are ignored.
	 */
	private class MouseHandler extends MouseAdapter
	{
		@Override
		public void mouseClicked(MouseEvent e)
		{
			Key key = keyFromPoint(e.getPoint());
			if (key != null)
			{
				keySelected(key.digit());
			}
		}

		@Override
		public void mouseMoved(MouseEvent e)
		{
			setPointedKey(keyFromPoint(e.getPoint()));
		}

		@Override
		public void mouseExited(MouseEvent e)
		{
			setPointedKey(null);
		}
	}

	/**
	 * Row and column of one grid cell; digit() returns the first character of that cell's label in
	 * digits.
	 */
	private class Key
	{

		private int row;
		private int col;

		public Key(int row,
				int col)
		{
			this.row = row;
			this.col = col;
		}

		public boolean matches(Key otherKey)
		{
			return (otherKey != null
					&& row == otherKey.row
					&& col == otherKey.col);
		}

		public boolean matches(int otherRow,
				int otherCol)
		{
			return (row == otherRow
					&& col == otherCol);
		}

		public char digit()
		{
			return digits[row][col].charAt(0);
		}
	}
}
