/*
 * Draws one calendar event as a compact label: a translucent background shape, the subject text
 * clipped to fit, and small triangles on either side when the event continues past the label.
 * setTitle builds the title once and caches it. It is rebuilt when the time flag changes, or when
 * the listener added in the constructor sees the event moved or its dates changed. Painting and
 * sizing both read that cached title, and close removes the listener again.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import nl.ixrivik.xcc.ui.calendar.CalendarDateFormat;
import nl.ixrivik.xcc.ui.csi.CalendarColorScheme;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarEventEvent;
import nl.ixrivik.xcc.ui.csi.CalendarEventListener;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * Label showing a calendar event's subject, optionally followed by its time or date range.
 */
public class EventLabelComponent extends EventComponent {

	private static final int Y_GAP = 0;
	private static final int X_GAP = 2;
	private static final int BORDER_WIDTH = 0;
	private static final int ARROW_GAP = 2;

	private String title;
	private boolean timeVisible;
	private CalendarEventHandler eventHandler;

	public EventLabelComponent(CalendarEvent event) {
		super(event);
		setTitle();

		event.addEventListener(eventHandler = new CalendarEventHandler());
	}

	@Override
	public void close() {
		getEvent().removeEventListener(eventHandler);
		super.close();
	}

	public void setTimeVisible(boolean showTime) {
		this.timeVisible = showTime;
		setTitle();
	}

	public boolean isTimeVisible() {
		return timeVisible;
	}

	public boolean isDateVisible() {
		// Dates are shown only when times are not and the two day indices sum to more than zero;
		// with both indices 0 the label shows the subject alone.
		return !timeVisible && getStartDayIndex() + getEndDayIndex() > 0;
	}

	@Override
	public Font getFont() {
		Font font = super.getFont();
		if (font != null) {
			// Two points smaller than the inherited font; a null font is passed through unchanged.
			font = font.deriveFont(font.getSize2D() - 2);
		}
		return font;
	}

	@Override
	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		int width = getWidth();
		int height = getHeight();
		CalendarColorScheme scheme = getEvent().getColorSchemes()[0];

		// Background
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f));
		// Border, background and the tentative marking are drawn at 80% opacity, and the composite
		// is reset to opaque before the arrows and text.
		paintBorder(g2, width, height, scheme);
		paintBackground(g2, width, height, scheme);

		if (getEvent().isTentative()) {
			paintTentativity(g2);
		}

		// Foreground
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));

		if (startArrowPainted(width, height)) {
			paintStartArrow(g, width, height, scheme);
		}
		paintText(g2, width, height, scheme);
		if (endArrowPainted(width, height)) {
			paintEndArrow(g, width, height, scheme);
		}

	}

	private boolean startArrowPainted(int width, int height) {
		// Needs a nonzero day index and a label more than twice as wide as tall; a 16 px high
		// label must be wider than 32 px, otherwise no arrow is drawn and the text keeps the full
		// width.
		return getStartDayIndex() > 0 && width > height * 2;
	}

	private boolean endArrowPainted(int width, int height) {
		return getEndDayIndex() > 0 && width > height * 2;
	}

	private void paintStartArrow(Graphics g, int width, int height, CalendarColorScheme scheme) {
		int w = arrowWidth(height);
		// Left-pointing triangle; for height 16, w = 6 and the points are (2,8), (8,2), (8,14).
		int[] xPoints = { X_GAP, X_GAP + w, X_GAP + w };
		int[] yPoints = { height / 2, Y_GAP + ARROW_GAP, height - Y_GAP - ARROW_GAP };
		g.setColor(scheme.getForeground());
		g.fillPolygon(xPoints, yPoints, 3);
	}

	private void paintEndArrow(Graphics g, int width, int height, CalendarColorScheme scheme) {
		int w = arrowWidth(height);
		// Mirror of the start arrow, tip at the right; for width 100 and height 16 the points are
		// (92,2), (92,14), (98,8).
		int[] xPoints = { width - X_GAP - w, width - X_GAP - w, width - X_GAP };
		int[] yPoints = { Y_GAP + ARROW_GAP, height - Y_GAP - ARROW_GAP, height / 2 };
		g.setColor(scheme.getForeground());
		g.fillPolygon(xPoints, yPoints, 3);
	}

	private int arrowWidth(int height) {
		return height / 2 - ARROW_GAP;
	}

	private void paintText(Graphics2D g, int width, int height, CalendarColorScheme scheme) {
		FontMetrics fm = g.getFontMetrics(g.getFont());
		int s_ascent = fm.getAscent();
		int x = BORDER_WIDTH + X_GAP;
		if (startArrowPainted(width, height)) {
			// Text moves past the arrow and a gap on each side of it; for height 16 that is 4 + 6
			// = 10, so the text starts at x = 12.
			x += ARROW_GAP * 2 + arrowWidth(height);
		}

		int text_w = width - x - X_GAP;
		if (endArrowPainted(width, height)) {
			text_w -= ARROW_GAP * 2 + arrowWidth(height);
		}
		String text = XccUtil.clipText(title, text_w, fm);
		g.setColor(scheme.getForeground());
		ComponentUtil.setDesktopRenderingHints(g);
		g.drawString(text, x, Y_GAP + s_ascent + BORDER_WIDTH);
	}

	private void paintBackground(Graphics2D g2, int width, int height, CalendarColorScheme scheme) {
		g2.setColor(scheme.getBorderColor());
		int h = height - BORDER_WIDTH;
		int w = width - BORDER_WIDTH;
		// Corners are cut by X_GAP only on sides without an arrow, so the outline stays square
		// where the event continues.
		int lc = startArrowPainted(width, height) ? 0 : X_GAP;
		int rc = endArrowPainted(width, height) ? 0 : X_GAP;
		int[] xPoints = { lc, w - rc, w, w, w - rc, lc, 0, 0 };
		int[] yPoints = { 0, 0, rc, h - rc, h, h, h - lc, lc };
		g2.fillPolygon(xPoints, yPoints, 8);
	}

	private void paintBorder(Graphics2D g2, int width, int height, CalendarColorScheme scheme) {
		g2.setColor(scheme.getBorderColor());
		for (int i = 0; i < BORDER_WIDTH; i++) {
			g2.drawRect(i, i, width - i - i, height - i - i);
		}
	}

	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	@Override
	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(getFont());
		int height = fm.getHeight() + Y_GAP * 2;
		int width = fm.stringWidth(title) + (BORDER_WIDTH + X_GAP) * 2;
		return new Dimension(width, height);
	}

	@Override
	public Dimension getMaximumSize() {
		Dimension d = getPreferredSize();
		// Width may grow without bound while height stays fixed, so a stretching layout only
		// widens the label.
		return new Dimension(Short.MAX_VALUE, d.height);
	}

	private void setTitle() {

		CalendarEvent e = getEvent();
		this.title = e.getSubject();
		if (this.title == null) {
			this.title = "";
		}

		String start = null;
		String end = null;
		// Times take precedence; dates are used only when times are hidden and isDateVisible
		// holds, and either way the subject is followed by start, a dash and end.
		if (isTimeVisible()) {
			start = CalendarDateFormat.timeString(e.getStartDate().getTime());
			end = CalendarDateFormat.timeString(e.getEndDate().getTime());

		} else if (isDateVisible()) {
			start = CalendarDateFormat.shortDateString(e.getStartDate().getTime());
			end = CalendarDateFormat.shortDateString(e.getEndDate().getTime());
		}
		if (start != null) {
			this.title += (" " + start + " - " + end);
		}

		if (this.title == null || this.title.isEmpty()) {
			this.title = "__";
		}
	}

	private class CalendarEventHandler implements CalendarEventListener {

		@Override
		public void calendarEventChanged(CalendarEventEvent event) {
			CalendarEventEvent.EventType type = event.getEventType();
			// Only moves and start or end date changes alter the range text; other event types are
			// ignored.
			if (type == CalendarEventEvent.EventType.EVENT_MOVED || type == CalendarEventEvent.EventType.START_DATE_CHANGED
					|| type == CalendarEventEvent.EventType.END_DATE_CHANGED) {

				setTitle();

				repaint();
			}
		}

	}
}
