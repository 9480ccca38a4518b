/*
 * Paints one event as a planner bar. A translucent background, with a border unless the
 * look-and-feel flag turns it off, is drawn in the colours of the event's calendar scheme.
 * Full-opacity triangles then point outward at either end where this bar does not begin or end the
 * event, provided the bar is wide enough.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.csi.CalendarColorScheme;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;

public class PlannerEventComponent extends EventComponent {
	private static final int X_GAP = 3;
	private static final int BORDER_WIDTH = 1;
	private static final int ARROW_GAP = 4;

	public PlannerEventComponent(CalendarEvent event) {
		super(event);
	}

	@Override
	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		int width = getWidth();
		int height = getHeight();
		CalendarColorScheme scheme = getCalendar().getColorScheme();

		// At 80% opacity the background and border let what lies beneath show through; opacity is
		// set back to full before the arrows.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f));

		paintBackground(g2, width, height, scheme);
		// UIManager.getBoolean returns false when the key is absent, so the border is drawn by
		// default.
		if (!UIManager.getBoolean("PLAIN_PLANNER"))
			paintBorder(g2, width, height, scheme);

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
		if (startArrowPainted(width, height))
			paintStartArrow(g, width, height, scheme);
		if (endArrowPainted(width, height))
			paintEndArrow(g, width, height, scheme);
	}

	private boolean startArrowPainted(int width, int height) {
		// Arrows need the bar to be more than twice as wide as it is tall; at height 20 the width
		// must exceed 40.
		return (getStartDayIndex() > 0) && (width > height * 2);
	}

	private boolean endArrowPainted(int width, int height) {
		return (getEndDayIndex() > 0) && (width > height * 2);
	}

	private void paintStartArrow(Graphics g, int width, int height, CalendarColorScheme scheme) {
		int w = arrowWidth(height);
		// Left-pointing triangle: at height 20, w is 6, giving points (3,10), (9,4) and (9,16).
		int[] xPoints = { X_GAP, X_GAP + w, X_GAP + w };
		int[] yPoints = { height / 2, ARROW_GAP, height - ARROW_GAP };
		g.setColor(scheme.getForeground());
		g.fillPolygon(xPoints, yPoints, 3);
		// The filled triangle is outlined in the background colour so it stands out against the
		// bar.
		g.setColor(scheme.getBackground());
		g.drawPolygon(xPoints, yPoints, 3);
	}

	private void paintEndArrow(Graphics g, int width, int height, CalendarColorScheme scheme) {
		int w = arrowWidth(height);
		// Mirror of the start arrow, with its tip X_GAP in from the right edge.
		int[] xPoints = { width - X_GAP - w, width - X_GAP - w, width - X_GAP };
		int[] yPoints = { ARROW_GAP, height - ARROW_GAP, height / 2 };
		g.setColor(scheme.getForeground());
		g.fillPolygon(xPoints, yPoints, 3);
		g.setColor(scheme.getBackground());
		g.drawPolygon(xPoints, yPoints, 3);
	}

	private int arrowWidth(int height) {
		// Heights of 8 or less give a width of zero or below.
		return (height / 2) - ARROW_GAP;
	}

	private void paintBackground(Graphics2D g2, int width, int height, CalendarColorScheme scheme) {
		g2.setColor(scheme.getBackground());
		g2.fillRect(BORDER_WIDTH, BORDER_WIDTH, width, height);
	}

	private void paintBorder(Graphics2D g2, int width, int height, CalendarColorScheme scheme) {
		g2.setColor(scheme.getBorderColor());
		for (int i = 0; i < BORDER_WIDTH; i++) {
			// Each pass draws a rectangle one pixel further in; with a width of 1 it is a single
			// outline at (0,0) of size width-1 by height-1, which drawRect fits to the component's
			// edges.
			g2.drawRect(i, i, width - i - i - BORDER_WIDTH, height - i - i - BORDER_WIDTH);
		}
	}
}
