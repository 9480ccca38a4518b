package nl.ixrivik.xcc.ui.xlc.component.calendarpreview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.beans.Transient;
import java.util.Calendar;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * The CalendarPreviewComponent displays a mini representation of a calendar with the appointments for the day.
 */
public class CalendarPreviewComponent extends JComponent {

    private int cellHeight;
    private int firstHour;
    private int lastHour;

    private CalendarPreviewModel model;

    /**
     * @param model       event model (appointments)
     * @param first_hour  first shown hour
     * @param last_hour   last shown hour
     * @param cell_height height represented by one hour
     */
    public CalendarPreviewComponent(CalendarPreviewModel model, int first_hour, int last_hour, int cell_height) {
        this.model = model;
        firstHour = first_hour;
        lastHour = last_hour;
        this.cellHeight = cell_height;
    }

    @Transient
    @Override
    public Dimension getMinimumSize() {
        // Width scales with the shown hours and height is one cell; cellHeight 32 over 7 to 19
        // gives minimum width 192 (32 * 12 / 2) and preferred width 256 (32 * 12 * 2 / 3).
        return new Dimension(cellHeight * (lastHour - firstHour) / 2, cellHeight);
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(cellHeight * (lastHour - firstHour) * 2 / 3, cellHeight);
    }

    @Transient
    @Override
    public Dimension getMaximumSize() {
        Dimension d = getPreferredSize();
        // Width may stretch without limit in box layouts, while the height stays at the preferred
        // value.
        d.width = Short.MAX_VALUE;
        return d;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Order matters: each layer draws over the previous one, so hour labels and lines sit on
        // top of appointments, and the time marker sits on top of everything.
        paintBackground(g);
        paintAppointment(g);
        paintHours(g);
        paintCurrentTime(g);
    }

    private void paintBackground(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        g.setColor(Color.gray);
        g.fillRect(0, 0, w, h);
    }

    private void paintAppointment(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        Graphics2D g2 = (Graphics2D) g;
        Color c = ColorMapping.getColor("xcc.color.calendarAppointmentBackgroundColor0");
        if (c == null) {
            c = new Color(255, 90, 90);
        }

        g2.setColor(c);

        // draw events
        for (Event e : model.getEvents()) {
            int x1 = (int) (hour_pos(e.getStartHour()) * w);
            int x2 = (int) (hour_pos(e.getEndHour()) * w);
            g2.fillRect(x1, 0, x2 - x1, h);
        }
    }

    /**
     * Position of the hour.
     *
     * @param hour hour to calculate the position of
     * @return hour position within [0.0, 1.0]
     */
    private double hour_pos(double hour) {
        // Clamps to the visible range so events reaching outside it are drawn to the edge; for 7
        // to 19, hour 13 gives 0.5.
        if (hour <= firstHour) {
            return 0.0;
        }
        if (hour >= lastHour) {
            return 1.0;
        }
        return ((hour) - firstHour) / (lastHour - firstHour);
    }

    /**
     * Draw the hours and the separation lines.
     *
     * @param g graphics to write to.
     */
    private void paintHours(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        int w = getWidth();
        int h = getHeight();

        int ncells = (lastHour - firstHour);
        // Integer division leaves any remainder of the width at the right, outside every labelled
        // cell.
        int cell_width = w / ncells;
        FontMetrics fm = g.getFontMetrics();

        g2.setColor(new Color(255, 255, 255, 128));
        ComponentUtil.setDesktopRenderingHints(g2);

        // write all hour numbers into the cells
        for (int i = 0; i < ncells; i++) {
            // Labels use a 12-hour clock: hour 13 shows as 1 and hour 12 stays 12.
            int hour = (i + firstHour - 1) % 12 + 1;
            String s = Integer.toString(hour);

            // write the hour
            Rectangle2D r = fm.getStringBounds(s, g2);
            // Places the baseline so the text ascent is vertically centred.
            int y = (h + fm.getAscent()) / 2;
            int x = (int) ((cell_width - r.getWidth()) / 2.0);
            int cell_x = i * cell_width;
            g2.drawString(s, cell_x + x, y);

            // draw dividing lines at the beginning of the cell
            g2.drawLine(cell_x, 0, cell_x, h);
        }
        g2.dispose();
    }

    /**
     * Draw the current time (if within displayed hours).
     *
     * @param g graphics to write to
     */
    private void paintCurrentTime(Graphics g) {
        // hide result if time is outside of the shown hours
        Calendar c = Calendar.getInstance();
        int hr = c.get(Calendar.HOUR_OF_DAY);
        // An hour equal to lastHour still passes, for example 19:30 with lastHour 19; hour_pos
        // then clamps it to the right edge.
        if (hr < firstHour || hr > lastHour) {
            return;
        }

        // calculate current exact hours
        double hour = hr + (c.get(Calendar.MINUTE) / 60.0);

        // For example 13:30 on 7 to 19 at width 240 gives x = 130 (6.5 / 12 * 240).
        int x = (int) (hour_pos(hour) * getWidth());
        int h = getHeight();
        int y = h / 4;
        // The marker's half-width is an eighth of the height and its depth a quarter.
        int w = h / 8;

        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(Color.white);
        int[] x_points = new int[]{x - w, x + w, x};
        int[] y_points = new int[]{0, 0, y};

        // The filled triangle rests on the bottom edge with its tip a quarter of the height above
        // it.
        y_points = new int[]{h, h, h - y};
        g2.fillPolygon(x_points, y_points, 3);
        g2.dispose();
    }

}
