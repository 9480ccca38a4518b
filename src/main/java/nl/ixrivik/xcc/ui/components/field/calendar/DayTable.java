/*
 * Displays one month as a fixed six-row, seven-column Swing JTable of day numbers, optionally with
 * a leading week-number column, and lets the user pick a date by mouse or move a keyboard cursor
 * and commit it with Enter. DayModel fills the grid from the cursor date when one is set,
 * otherwise from the calendar model's value, starting startingCell days before the first of the
 * month. The renderers rebuild each cell's date from its position and style it from the bit flags
 * returned by dateFlags. Model or cursor changes either rebuild the grid through DayModel.update
 * or only repaint, depending on whether a cursor anchors the month. Colours come from ColorMapping
 * when the panel's UI is installed, and the panel sizes itself from a cell size measured once from
 * the fonts.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * A calendar component, represented by a table of days of the current month.
 */
public class DayTable extends AbstractCalendarComponent {
    /**
     * Bit flags combined by dateFlags and tested by Renderer; each is a distinct power of two, so
     * several can be set in one int.
     */
    private static final int SELECTED = 1;

    private static final int WEEKEND = 2;

    private static final int CURSOR = 4;

    private static final int SPECIAL = 8;

    private static final int TODAY = 16;

    private static final int OTHER_MONTH = 32;

    /**
     * Outer component returned by getComponent; it holds the table header above the table because
     * no scroll pane is used.
     */
    private JPanel panel;
    /**
     * Keyboard cursor date, or null. When set it takes precedence over the model value in
     * getCurrentCalendar and so decides which month is shown; moveCursor changes this object in
     * place.
     */
    private Calendar cursor;

    /**
     * Colour scheme family chosen by getLaF and used by inferLookAndFeel.
     */
    private enum LaF {
        XLC, NIMBUS, PLAIN
    }

    /**
     * Padding in pixels added to the measured text size in calculateCellSize.
     */
    private int componentSpacing = 4;

    /**
     * Cell colours, set by inferLookAndFeel when the panel's UI is installed and by the public
     * setters; Java leaves them null until then.
     */
    private Color normalDateBackground;
    private Color normalDateForeground;

    private Color otherMonthForeground;
    private Color specialDateForeground;
    private Color selectionBackground;
    private Color selectionForeground;
    private Color otherMonthSpecialDateForeground;

    private Color weekendSelectionBackground;
    private Color weekNumberForeground;
    private Color weekNumberBackground;
    private Color weekendForeground;
    private Color weekendBackground;

    private Color headerForeground;
    private Color headerBackground;

    /**
     * Side of a square cell in pixels; 0 means not yet measured, which makes addNotify or
     * getPreferredSize call calculateCellSize.
     */
    private int cellSize;
    /**
     * Zero-based first weekday derived once in the constructor, with Sunday as 0.
     */
    private int firstDayOfWeek;
    /**
     * Displayed year, month and month length, refreshed by calculateCalendar from
     * getCurrentCalendar.
     */
    private int year;
    private int month;
    private int daysInMonth;
    private int startingCell; // This is the cell where 1st day of month appears

    /**
     * Six rows suffice for any month: at most 6 leading cells plus 31 days is 37, within 6 × 7 =
     * 42.
     */
    private static int NUM_ROWS = 6;

    private static int NUM_DAYS = 7;

    private JTable table;

    /**
     * Gates both mouse selection and keyboard navigation; setEnabled maps onto it.
     */
    private boolean editable = true;
    private boolean weekNumbersVisible = false;
    private boolean otherMonthsVisible = true;
    private boolean navigationEnabled = true;
    private boolean cursorVisible = true;
    private boolean dayPreviewEnabled = false;

    private TableMouseHandler mouseHandler;
    private DayModel dayModel;

    /**
     * Shows week numbers and has no day preview.
     */
    public DayTable(CalendarValueModel date, SpecialDates special_dates, Locale locale) {
        this(date, special_dates, locale, true, false);
    }

    /**
     * Same as the full constructor with day preview off.
     */
    public DayTable(CalendarValueModel date, SpecialDates special_dates, Locale locale,
            boolean show_week_numbers) {
        this(date, special_dates, locale, show_week_numbers, false);

    }

    public DayTable(CalendarValueModel date, SpecialDates special_dates, Locale locale,
            boolean show_week_numbers, boolean day_preview_enabled) {
        // Set first because DayModel's column count and header depend on it.
        weekNumbersVisible = show_week_numbers;

        table = new JTable();
        table.setIntercellSpacing(new Dimension(0, 0));
        // Every column reports String.class, so this renderer paints all body cells, including the
        // week-number column.
        table.setDefaultRenderer(String.class, new Renderer());
        table.getTableHeader().setReorderingAllowed(false);
        table.getTableHeader().setResizingAllowed(false);
        table.getTableHeader().setDefaultRenderer(new HeaderRenderer());

        // Calendar.SUNDAY (1) to SATURDAY (7) become 0 to 6, so a Monday-first calendar gives (2 +
        // 6) % 7 = 1. It must be set before DayModel is built, since the header and startingCell
        // use it.
        firstDayOfWeek = (date.getValue().getFirstDayOfWeek() + 6) % NUM_DAYS;
        // These run while dayModel is still null, so the setCalendarModel override returns without
        // refreshing; the DayModel constructor then computes the grid once.
        setLocale(locale);
        setCalendarModel(date);
        setSpecialDates(special_dates);

        dayModel = new DayModel(getLocale());
        table.setModel(dayModel);
        // Created before setDayPreviewEnabled, which configures its timer.
        mouseHandler = new TableMouseHandler();
        table.addMouseListener(mouseHandler);
        // The field starts false, so passing false is a no-op; true creates the preview timer and
        // adds the motion listener.
        setDayPreviewEnabled(day_preview_enabled);

        table.addKeyListener(new KeyHandler());

        // JPanel's constructor calls updateUI, so inferLookAndFeel sets the colours here, after
        // the table and its renderers exist.
        panel = new DayTablePanel(new VerticalLayout());
        // Added by hand because a JTable header is only installed automatically inside a
        // JScrollPane.
        panel.add(table.getTableHeader());
        panel.add(table);

    }

    @Override
    public JComponent getComponent() {
        return panel;
    }

    /**
     * Hook that does nothing here; the preview timer calls it with the hovered date, the last
     * mouse-move event and the cell bounds in table coordinates.
     */
    protected void dayPreviewRequested(Calendar c, MouseEvent e, Rectangle sourceBounds) {
    }

    @Override
	public void setEnabled(boolean enabled) {
        setEditable(enabled);
    }

    @Override
    public void setCalendarPerspective(CalendarPerspective perspective) {
        super.setCalendarPerspective(perspective);
        // The SELECTED flag depends on the perspective, so all cells are repainted.
        table.repaint();
    }

    public void setCursorVisible(boolean cursorVisible) {
        // Read only while rendering; no repaint is triggered here.
        this.cursorVisible = cursorVisible;
    }

    public boolean isCursorVisible() {
        return cursorVisible;
    }

    public Calendar getCursor() {
        return cursor;
    }

    public void setCursor(Calendar date) {
        // Setting a cursor re-anchors the grid on the cursor's month, and null returns the grid to
        // the model's value. The reference is kept, and moveCursor changes that same Calendar.
        cursor = date;
        dayModel.update();
    }

    public void setDayPreviewEnabled(boolean dayPreviewEnabled) {
        // Adds or removes the motion listener only on an actual change, so it is not registered
        // twice.
        if (this.dayPreviewEnabled == dayPreviewEnabled) {
            return;
        }
        this.dayPreviewEnabled = dayPreviewEnabled;
        mouseHandler.setPreviewEnabled(dayPreviewEnabled);
        if (dayPreviewEnabled) {
            table.addMouseMotionListener(mouseHandler);
            return;
        }
        table.removeMouseMotionListener(mouseHandler);
    }

    public boolean isDayPreviewEnabled() {
        return dayPreviewEnabled;
    }

    public void setEditable(boolean e) {
        // Only stored; the key and mouse handlers check it.
        editable = e;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setNavigationEnabled(boolean navigationEnabled) {
        this.navigationEnabled = navigationEnabled;
        getComponent().repaint();
    }

    public boolean isNavigationEnabled() {
        return navigationEnabled;
    }

    public boolean isOtherMonthsVisible() {
        return otherMonthsVisible;
    }

    /**
     * The argument is stored directly as otherMonthsVisible: true shows neighbouring-month days,
     * and false blanks their text and the week number of a trailing row.
     */
    public void setIgnoreOtherMonths(boolean visible) {
        if (otherMonthsVisible == visible) {
            return;
        }
        otherMonthsVisible = visible;
        getComponent().repaint();
    }

    public boolean isWeekNumbersVisible() {
        return weekNumbersVisible;
    }

    public void setWeekNumbersVisible(boolean visible) {
        if (weekNumbersVisible == visible) {
            return;
        }
        weekNumbersVisible = visible;
        // update rebuilds the header and data with one more or one fewer column and fires a
        // header-row event, which makes JTable recreate its columns.
        dayModel.update();
    }

    public void setSelectedDateBackground(Color c) {
        // Each colour setter rejects null and skips the repaint when the same Color object is
        // passed again; an equal but distinct object still repaints.
        if (c == null) {
            throw new NullPointerException("color");
        }
        if (selectionBackground == c) {
            return;
        }
        selectionBackground = c;
        table.repaint();
    }

    public void setSelectedDateForeground(Color c) {
        if (c == null) {
            throw new NullPointerException("color");
        }
        if (selectionForeground == c) {
            return;
        }
        selectionForeground = c;
        table.repaint();
    }

    public void setSpecialDateForeground(Color c) {
        if (c == null) {
            throw new NullPointerException("color");
        }
        if (specialDateForeground == c) {
            return;
        }
        specialDateForeground = c;
        table.repaint();
    }

    public void setOtherMonthSpecialDateForeground(Color c) {
        if (c == null) {
            throw new NullPointerException("color");
        }
        if (otherMonthSpecialDateForeground == c) {
            return;
        }
        otherMonthSpecialDateForeground = c;
        table.repaint();
    }

    public void setNormalDateBackground(Color c) {
        if (c == null) {
            throw new NullPointerException("color");
        }
        if (normalDateBackground == c) {
            return;
        }
        normalDateBackground = c;
        table.repaint();
    }

    public void setNormalDateForeground(Color c) {
        if (c == null) {
            throw new NullPointerException("color");
        }
        if (normalDateForeground == c) {
            return;
        }
        normalDateForeground = c;
        table.repaint();
    }

    public void setOtherMonthForeground(Color c) {
        if (c == null) {
            throw new NullPointerException("color");
        }
        if (otherMonthForeground == c) {
            return;
        }
        otherMonthForeground = c;
        table.repaint();
    }

    public void setWeekNumberBackground(Color c) {
        if (c == null) {
            throw new NullPointerException("color");
        }
        if (weekNumberBackground == c) {
            return;
        }
        weekNumberBackground = c;
        table.repaint();
    }

    public void setWeekNumberForeground(Color c) {
        if (c == null) {
            throw new NullPointerException("color");
        }
        if (weekNumberForeground == c) {
            return;
        }
        weekNumberForeground = c;
        table.repaint();
    }

    public void setWeekendBackground(Color c) {
        if (c == null) {
            throw new NullPointerException("color");
        }
        if (weekendBackground == c) {
            return;
        }
        weekendBackground = c;
        table.repaint();
    }

    public void setWeekendSelectionBackground(Color c) {
        if (c == null) {
            throw new NullPointerException("color");
        }
        if (weekendSelectionBackground == c) {
            return;
        }
        weekendSelectionBackground = c;
        table.repaint();
    }

    public void setWeekendForeground(Color c) {
        if (c == null) {
            throw new NullPointerException("color");
        }
        if (weekendForeground == c) {
            return;
        }
        weekendForeground = c;
        table.repaint();
    }

    public void setHeaderForeground(Color c) {
        if (c == null) {
            throw new NullPointerException("color");
        }
        if (headerForeground == c) {
            return;
        }
        headerForeground = c;
        table.repaint();
    }

    public void setHeaderBackground(Color c) {
        if (c == null) {
            throw new NullPointerException("color");
        }
        if (headerBackground == c) {
            return;
        }
        headerBackground = c;
        table.repaint();
    }

    @Override
    public void setCalendarModel(CalendarValueModel model) {
        // dayModel is null while the constructor runs. Afterwards a cursor keeps the displayed
        // month fixed, so only the selection highlight needs repainting; without one the grid
        // follows the new value.
        super.setCalendarModel(model);
        if (dayModel == null) {
            return;
        }
        if (cursor != null) {
            getComponent().repaint();
        } else {
            dayModel.update();
        }
    }

    private Calendar getCurrentCalendar() {
        // While a cursor exists the displayed month follows it rather than the model value.
        return cursor == null ? getCalendarModel().getValue() : cursor;
    }

    private void calculateCalendar() {
        Calendar c = getCurrentCalendar();
        month = c.get(Calendar.MONTH);
        year = c.get(Calendar.YEAR);
        // getActualMaximum gives 28 to 31 for the month of the current calendar.
        daysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Cell of the month's first day in the first row, shifted by firstDayOfWeek; with
        // firstDayOfWeek 1, a value of 0 becomes (0 - 1 + 7) % 7 = 6.
        startingCell = DatesCalendar.dayOfWeek(1, month, year);
        if (firstDayOfWeek != 0) {
            startingCell = (startingCell - firstDayOfWeek + NUM_DAYS) % NUM_DAYS;
        }
    }

    @Override
    public void valueChanged(ValueEvent event) {
        if (event == null) {
            return;
        }
        if (cursor != null) {
            // Only the selected date has changed, just repaint the component
            getComponent().repaint();
        } else if (dayModel != null) {
            // Without a cursor the grid is rebuilt so it follows the month of the new value.
            dayModel.update();
        }
    }

    private LaF getLaF() {
        // The application frame configuration is checked first, so XLC wins even when Nimbus is
        // installed.
        if (ApplicationController.instance().getFrameConfiguration() == ApplicationController.FrameConfiguration.XLC) {
            return LaF.XLC;
        } else if (XCCLookAndFeel.isUsingNimbusLookAndFeel()) {
            return LaF.NIMBUS;
        } else {
            return LaF.PLAIN;
        }
    }

    private void calculateCellSize() {
        // Find out how large each cell must be to display the header names
        // and the day numbers
        FontMetrics metrics = table.getFontMetrics(table.getTableHeader().getFont());
        cellSize = 0;
        TableModel tableModel = table.getModel();
        // Widest weekday heading in the header font; the week-number column's heading is a single
        // space.
        for (int i = 0; i < tableModel.getColumnCount(); i++) {
            cellSize = Math.max(cellSize, metrics.stringWidth(tableModel.getColumnName(i)));
        }
        metrics = table.getFontMetrics(table.getFont());
        // A two-digit sample sets the width needed for day numbers.
        cellSize = Math.max(cellSize, metrics.stringWidth("00"));
        // Text height without the descent, so the square cell fits the digits vertically.
        cellSize = Math.max(cellSize, metrics.getHeight() - metrics.getDescent());
        // Example: a widest heading of 14, a digit width of 12 and a height of 15 give 15, plus 4
        // spacing, so each cell is 20 pixels.
        cellSize += componentSpacing;
        // Rows and columns get the same size, which makes the cells square.
        table.setRowHeight(cellSize);

        Enumeration<TableColumn> e = table.getColumnModel().getColumns();
        TableColumn column;
        while (e.hasMoreElements()) {
            column = e.nextElement();
            // Only the columns that exist now are sized, and this runs only while cellSize is 0,
            // so it runs once.
            column.setWidth(cellSize);
        }
    }

    /**
     * Row of a date in the 42-cell grid. Earlier-month dates map to row 0, and later months
     * continue past this month's last day: with startingCell 3 in a 28-day month, the 2nd of the
     * next month gives 2 + 3 - 1 + 28 = 32, row 4.
     */
    private int getRowForDate(Calendar c) {
        int d = c.get(Calendar.DAY_OF_MONTH) + startingCell - 1;
        int m = c.get(Calendar.MONTH);
        if (m != month) {
            int y = c.get(Calendar.YEAR);
            if (y < year || y == year && m < month) {
                d = 0;
            } else {
                d = d + DatesCalendar.daysInMonth(month, year);
            }
        }
        return d / NUM_DAYS;
    }

    /**
     * Column counterpart. An earlier-month date is counted back from its own month's length: the
     * 30th of a 31-day previous month with startingCell 3 gives 30 + 3 - 1 - 31 = 1, column 1.
     */
    private int getColumnForDate(Calendar c) {
        int d = c.get(Calendar.DAY_OF_MONTH) + startingCell - 1;
        int m = c.get(Calendar.MONTH);
        if (m != month) {
            int y = c.get(Calendar.YEAR);
            if (y < year || y == year && m < month) {
                d = d - c.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                d = d + DatesCalendar.daysInMonth(month, year);
            }
        }
        return d % NUM_DAYS;
    }

    /**
     * Moves the cursor in place without rebuilding the grid, so the month stays fixed; the key
     * handler's bounds keep the cursor on visible cells. It does nothing without a cursor.
     */
    private void moveCursor(int ndays) {
        if (cursor == null) {
            return;
        }
        cursor.add(Calendar.DATE, ndays);
        getComponent().repaint();
    }

    /**
     * Returns the day in the current month for a table cell position. Days before the current
     * month are 0 or negative, days after it exceed the length of the month.
     */
    private int dayFromCell(int row, int column) {
        // Example: with startingCell 3, row 0 column 3 gives 3 - 2 = 1, the 1st, and column 0
        // gives -2, three days before the 1st.
        return (column - (startingCell - 1) + row * NUM_DAYS);
    }

    /**
     * Returns the date corresponding to a given table cell.
     */
    private Calendar calendarFromCell(int row, int column) {
        int d = dayFromCell(row, column) - 1;
        // The clone keeps the calendar's other settings and leaves the source untouched. set and
        // add then fix the date, with add rolling into the neighbouring month for values outside 1
        // to daysInMonth.
        Calendar c = (Calendar) getCurrentCalendar().clone();
        c.set(year, month, 1);
        c.add(Calendar.DATE, d);
        return c;
    }

    private Calendar calendarAtTablePoint(Point point) {
        // rowAtPoint and columnAtPoint return -1 outside the table.
        int row = table.rowAtPoint(point);
        int column = table.columnAtPoint(point);
        // The week-number column yields no date, and the remaining columns shift back by one to
        // match day-cell numbering.
        if (weekNumbersVisible) {
            if (column == 0) {
                return null;
            }
            column--;
        }
        if (row < 0 || column < 0) {
            return null;
        }
        return calendarFromCell(row, column);
    }

    /**
     * Returns a bit-set flags of interest for a specific date
     */
    private int dateFlags(Calendar c) {
        int flags = 0;
        // Today is taken afresh for each evaluated cell, so the marker follows the clock on
        // repaint.
        Calendar today = Calendar.getInstance();
        if (compareDates(c, today) == 0) {
            flags |= TODAY;
        } // Today
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // Weekend is fixed to Saturday and Sunday, whatever the locale.
        if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
            flags |= WEEKEND;
        } // Weekend
        if (cursor != null && compareDates(c, cursor) == 0) {
            flags |= CURSOR;
        } // This is where the cursor is
        if (c.get(Calendar.MONTH) != month) {
            flags |= OTHER_MONTH;
        } // Outside this month
        if (specialDates != null && specialDates.isSpecialDate(c)) {
            flags |= SPECIAL;
        } // Special day
        // The selection is always judged against the model value, not the cursor.
        Calendar date = getCalendarModel().getValue();
        if (perspective == CalendarPerspective.DAY) {
            if (compareDates(c, date) == 0) {
                flags |= SELECTED;
            }
        } else if (perspective == CalendarPerspective.WEEK) {
            if (c.get(Calendar.WEEK_OF_YEAR) == date.get(Calendar.WEEK_OF_YEAR)) {
                // A late-December day and an early-January day can share WEEK_OF_YEAR across a
                // year boundary; the seven-day limit below separates that from the same week
                // number a full year away.
                int ydiff = Math.abs(c.get(Calendar.YEAR) - date.get(Calendar.YEAR));
                if (ydiff == 0) {
                    // Fine, same year and same week
                    flags |= SELECTED;
                } else if (ydiff == 1) {
                    // Matching week, but belonging to previous or next year.
                    // Check to make sure this is the case!
                    long msdiff = Math.abs(c.getTimeInMillis() - date.getTimeInMillis());
                    if (msdiff <= 604800000L) { // one week in milliseconds
                        // Same week, but different years (new year, anyone?).
                        flags |= SELECTED;
                    }
                }
            }
        } else if (perspective == CalendarPerspective.MONTH) {
            if (c.get(Calendar.MONTH) == date.get(Calendar.MONTH)
                    && c.get(Calendar.YEAR) == date.get(Calendar.YEAR)) {
                flags |= SELECTED;
            }
        } else if (perspective == CalendarPerspective.YEAR) {
            if (c.get(Calendar.YEAR) == date.get(Calendar.YEAR)) {
                flags |= SELECTED;
            }
        }

        return flags;
    }

    /**
     * Compares only dates of two Calendars
     *
     * @return 0 when both dates match, a positive value when the first date is earlier, a
     *         negative value when the second date is earlier
     */
    public static final int compareDates(Calendar c1, Calendar c2) {
        // Time of day is ignored. Years are compared first, then day of year: in the same year,
        // days of year 40 and 45 give 5.
        int diff = c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR);
        if (diff != 0) {
            return diff;
        }

        return c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR);
    }

    private class HeaderRenderer extends JLabel implements TableCellRenderer, Serializable {
        private Border headerBorder = new LinesBorder(headerForeground, 1, LinesBorder.LEFT);

        @Override
        public Component getTableCellRendererComponent(JTable jtable, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            setHorizontalAlignment(SwingConstants.CENTER);
            setOpaque(true);
            // Column 0 gets no line, so each later heading is separated from the one before it.
            if (column > 0) {
                setBorder(headerBorder);
            } else {
                setBorder(null);
            }
            setForeground(headerForeground);
            setBackground(headerBackground);
            if (value == null) {
                setText("");
            } else {
                setText(value.toString());
            }
            return this;
        }
    }

    /**
     * Day and week-number cell renderer. One instance is reused for every cell, so each branch
     * sets its own font, border and colours.
     */
    private class Renderer extends JLabel implements TableCellRenderer, Serializable {
        private Border loweredBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);
        /**
         * Shared borders; today's two-pixel line is combined with the bevel when the cursor sits
         * on today.
         */
        private Border todayBorder = new LineBorder(
                ColorMapping.getColor("xcc.color.calendarCurrentTimeBorder"), 2);
        private Border todayLowered = BorderFactory.createCompoundBorder(todayBorder, loweredBorder);

        public Renderer() {
            setHorizontalAlignment(SwingConstants.CENTER);
            setOpaque(true);
        }

        @Override
        public Component getTableCellRendererComponent(JTable jtable, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            // Shifts to day-column numbering; with week numbers on, column -1 is the week-number
            // column.
            if (weekNumbersVisible) {
                column--;
            }
            if (weekNumbersVisible && column < 0) {
                setForeground(weekNumberForeground);
                setBackground(weekNumberBackground);
                setFont(getFont().deriveFont(Font.BOLD));
                setBorder(null);
                if (!isOtherMonthsVisible()) {
                    // Blanks the week number of a row whose first cell is already past the month's
                    // end: with startingCell 0 in a 30-day month, row 5 starts at day 36.
                    int d = dayFromCell(row, 0);
                    if (d > daysInMonth) {
                        value = null;
                    }
                }
            } else {
                // The date is rebuilt from the position rather than from value, which only
                // supplies the text.
                Calendar c = calendarFromCell(row, column);
                int flags = dateFlags(c);
                // The cursor border is drawn only while cursor visibility is on.
                boolean showCursor = isCursorVisible() && (flags & CURSOR) > 0;
                if ((flags & SPECIAL) > 0) {
                    setFont(getFont().deriveFont(Font.BOLD));
                } else {
                    setFont(getFont().deriveFont(Font.PLAIN));
                }
                if ((flags & TODAY) > 0) {
                    if (showCursor) {
                        setBorder(todayLowered);
                    } else {
                        setBorder(todayBorder);
                    }
                } else {
                    if (showCursor) {
                        setBorder(loweredBorder);
                    } else {
                        setBorder(null);
                    }
                }

                // Weekend cells keep their own shade when selected, so they stay visible inside a
                // week or month selection.
                if ((flags & SELECTED) > 0) {
                    if ((flags & WEEKEND) > 0) {
                        setBackground(weekendSelectionBackground);
                    } else {
                        setBackground(selectionBackground);
                    }
                } else {
                    if ((flags & WEEKEND) > 0) {
                        setBackground(weekendBackground);
                    } else {
                        setBackground(normalDateBackground);
                    }
                }

                if ((flags & SPECIAL) > 0) {
                    if ((flags & OTHER_MONTH) > 0) {
                        setForeground(otherMonthSpecialDateForeground);
                    } else {
                        setForeground(specialDateForeground);
                    }
                } else {
                    if ((flags & OTHER_MONTH) > 0) {
                        setForeground(otherMonthForeground);
                    } else {
                        setForeground(normalDateForeground);
                    }
                }

                // Hidden other-month cells still get their colours; only the text is cleared.
                if (!isOtherMonthsVisible() && (flags & OTHER_MONTH) > 0) {
                    value = null;
                }
            }
            if (value == null) {
                setText("");
            } else {
                setText(value.toString());
            }
            return this;
        }
    }

    /**
     * Read-only TableModel holding the header names and cell texts of the displayed month; update
     * rebuilds it as a whole.
     */
    private class DayModel implements TableModel, Serializable {
        /**
         * Starts null; the results of ListenerList.add and remove replace it.
         */
        private ListenerList<TableModelListener> tableListeners = null;
        private String[] header;
        private String[][] tableData;

        /**
         * Computes the grid without firing, since JTable only registers as a listener in setModel
         * afterwards.
         */
        public DayModel(Locale l) {
            calculateCalendar();
            fillHeader(l);
            fillTable();
        }

        public void update() {
            calculateCalendar();
            fillHeader(getLocale());
            fillTable();
            // Fires after header and data are rebuilt, so listeners read the new state.
            fireTableChanged();
        }

        private void fillHeader(Locale l) {
            DateFormatSymbols symbols = new DateFormatSymbols(l);
            String[] s = symbols.getShortWeekdays();
            header = new String[NUM_DAYS];
            for (int i = 0; i < NUM_DAYS; i++) {
                // getShortWeekdays is indexed by Calendar.SUNDAY (1) to SATURDAY (7), hence i + 1.
                // With Monday first (firstDayOfWeek 1), Sunday i = 0 goes to column 6 and Monday i
                // = 1 to column 0.
                int col = (i - firstDayOfWeek + NUM_DAYS) % NUM_DAYS;
                // Headings are cut to their first two characters.
                header[col] = s[i + 1].substring(0, 2);
            }

            if (weekNumbersVisible == true) {
                s = header;
                header = new String[s.length + 1];
                // A blank heading for the week-number column, inserted in front.
                header[0] = " ";
                System.arraycopy(s, 0, header, 1, s.length);
            }
        }

        private void fillTable() {
            Calendar c = (Calendar) getCurrentCalendar().clone();
            c.set(year, month, 1);
            // Steps back to the date shown in the top-left day cell.
            c.add(Calendar.DATE, -startingCell);

            int ncol = getColumnCount();
            tableData = new String[NUM_ROWS][ncol];

            for (int row = 0; row < NUM_ROWS; row++) {
                for (int col = 0; col < ncol; col++) {
                    if (isWeekNumbersVisible() && col == 0) {
                        // Read before the row's first day is consumed, so it is the week of that
                        // row's first shown day.
                        tableData[row][col] = Integer.toString(c.get(Calendar.WEEK_OF_YEAR));
                    } else {
                        tableData[row][col] = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
                        // Advances only on day columns, so 42 consecutive dates fill the grid.
                        c.add(Calendar.DATE, 1);
                    }
                }
            }
        }

        @Override
        public int getRowCount() {
            return NUM_ROWS;
        }

        @Override
        public int getColumnCount() {
            if (weekNumbersVisible) {
                return NUM_DAYS + 1;
            } else {
                return NUM_DAYS;
            }
        }

        @Override
        public String getColumnName(int columnIndex) {
            return header[columnIndex];
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return String.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // Values are day-of-month or week-number strings; the renderer works out dates from
            // the cell position.
            return tableData[rowIndex][columnIndex];
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            // isCellEditable is false everywhere, so JTable's editors never write here.
            throw new IllegalArgumentException("This TableModel is READ ONLY");
        }

        @Override
        public void addTableModelListener(TableModelListener l) {
            tableListeners = ListenerList.add(tableListeners, l);
        }

        @Override
        public void removeTableModelListener(TableModelListener l) {
            tableListeners = ListenerList.remove(tableListeners, l);
        }

        private void fireTableChanged() {
            // A HEADER_ROW event tells JTable the structure changed, so it rebuilds its columns
            // and header names.
            TableModelEvent tableEvent = new TableModelEvent(this, TableModelEvent.HEADER_ROW);
            Iterator<TableModelListener> it = ListenerList.iterator(tableListeners);
            while (it.hasNext()) {
                it.next().tableChanged(tableEvent);
            }
        }
    }

    /**
     * Arrow keys move the cursor within the grid, and Enter commits it as the model value.
     */
    private class KeyHandler extends KeyAdapter {
        @Override
		public void keyPressed(KeyEvent e) {
            // Keys are ignored unless the table is editable, a cursor exists and navigation is
            // enabled.
            if (!editable) {
                return;
            }
            if (cursor == null || !isNavigationEnabled()) {
                return;
            }
            int kc = e.getKeyCode();
            switch (kc) {
                case KeyEvent.VK_ENTER:
                    // Enter hands the cursor object itself to the model and notifies action
                    // listeners.
                    getCalendarModel().setValue(cursor);
                    fireActionPerformed();
                    break;
                case KeyEvent.VK_LEFT:
                    // Moves stop at the grid's edges: left and right stay within the row instead
                    // of wrapping, and up and down stay within the six rows.
                    if (getColumnForDate(cursor) > 0) {
                        moveCursor(-1);
                    }
                    break;
                case KeyEvent.VK_RIGHT:
                    if (getColumnForDate(cursor) < NUM_DAYS - 1) {
                        moveCursor(+1);
                    }
                    break;
                case KeyEvent.VK_UP:
                    if (getRowForDate(cursor) > 0) {
                        moveCursor(-NUM_DAYS);
                    }
                    break;
                case KeyEvent.VK_DOWN:
                    if (getRowForDate(cursor) < NUM_ROWS - 1) {
                        moveCursor(+NUM_DAYS);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles clicks that select a date and, with day preview on, a one-shot timer that requests a
     * preview once the pointer rests over a cell.
     */
    private class TableMouseHandler extends MouseAdapter {
        private MouseEvent tooltipMouseEvent;
        private Timer timer;

        public TableMouseHandler() {
        }

        /**
         * Enabling makes a fresh one-shot timer whose delay is read from the UIManager key, and
         * getInt gives 0 when the key is absent. Disabling stops and drops the timer, and each
         * handler checks it for null.
         */
        public void setPreviewEnabled(boolean previewEnabled) {
            if (previewEnabled) {
                timer = new Timer(UIManager.getInt("xcc.hyperlinkPreview.timerDelay"),
                        new TableTooltipAction());
                timer.setRepeats(false);
            } else if (timer != null) {
                timer.stop();
                timer = null;
            }
        }

        @Override
        public void mousePressed(MouseEvent e) {
            // A press restarts the preview delay before the editable check, so a pending preview
            // is pushed back even on read-only tables.
            if (timer != null) {
                timer.restart();
            }

            if (!editable) {
                return;
            }
            // Clicks on the week-number column or outside the cells give null and change nothing.
            Calendar c = calendarAtTablePoint(e.getPoint());
            if (c != null) {
                // The model is set directly even when a cursor exists; the cursor itself does not
                // move.
                getCalendarModel().setValue(c);
                fireActionPerformed();
            }
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            // Each move restarts the delay and records the event, so the preview fires only after
            // the pointer rests.
            if (timer != null) {
                timer.restart();
                tooltipMouseEvent = e;
            }
        }

        @Override
        public void mouseExited(MouseEvent e) {
            if (timer != null) {
                // Leaving the table cancels a pending preview.
                timer.stop();
            }
        }

        private class TableTooltipAction implements ActionListener {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Uses the last recorded move position, not the timer's event.
                final Calendar c = calendarAtTablePoint(tooltipMouseEvent.getPoint());

                if (c != null) {
                    Point point = tooltipMouseEvent.getPoint();
                    int row = table.rowAtPoint(point);
                    int column = table.columnAtPoint(point);
                    // Uses the unshifted column, so the rectangle, spacing included, covers the
                    // cell under the pointer.
                    Rectangle rec = table.getCellRect(row, column, true);
                    dayPreviewRequested(c, tooltipMouseEvent, rec);
                }
            }
        }
    }

    /**
     * Container for the header and table that fixes its size to the measured grid and applies the
     * look-and-feel colours.
     */
    private class DayTablePanel extends JPanel {

        public DayTablePanel(LayoutManager layout) {
            super(layout);
        }

        @Override
        public void addNotify() {
            super.addNotify();
            // Measures the cells when the panel is added to a parent, unless getPreferredSize has
            // already done so.
            if (cellSize == 0) {
                calculateCellSize();
            }
        }

        @Override
        public Dimension getMinimumSize() {
            // Minimum, preferred and maximum sizes are equal, so layouts can neither stretch nor
            // shrink the grid.
            return getPreferredSize();
        }

        @Override
        public Dimension getPreferredSize() {
            if (cellSize == 0) {
                calculateCellSize();
            }
            // Example: 8 columns with week numbers and cellSize 20 give 160 pixels of width, and 6
            // rows give 120 plus the header height, before insets.
            int width = table.getColumnCount() * cellSize;
            int height = NUM_ROWS * cellSize + table.getTableHeader().getPreferredSize().height;
            // panel is this same panel, so its own border insets are added.
            Insets insets = panel.getInsets();
            width += insets.left + insets.right;
            height += insets.top + insets.bottom;
            return new Dimension(width, height);
        }

        @Override
        public Dimension getMaximumSize() {
            return getPreferredSize();
        }

        @Override
        protected void setUI(ComponentUI ui) {
            super.setUI(ui);
            // Both setUI and updateUI reapply the colours, so a look-and-feel change picks up the
            // mapped colours.
            inferLookAndFeel();
        }

        @Override
        public void updateUI() {
            super.updateUI();
            inferLookAndFeel();
        }

        private void inferLookAndFeel() {
            Color specialForeground = ColorMapping.getColor("xcc.color.hyperlinkForeground");
            // Default selection shade for Nimbus and the plain case; the XLC branch replaces it
            // and the special-date colour.
            Color selectedBackground = XccUtil.brighter(
                    ColorMapping.getColor("xcc.color.textBackground.selected"), 1.6);
            LaF laf = getLaF();
            Color background;
            if (laf == LaF.XLC) {
                background = ColorMapping.getColor("xcc.color.control");
                specialForeground = ColorMapping.getColor("xcc.color.alternativeBackground");
                selectedBackground = ColorMapping
                        .getColor("xcc.color.alternativeLighterBackground");
            } else if (laf == LaF.NIMBUS) {
                background = ColorMapping.getColor("xcc.color.control");
            } else {
                // In the plain case the header, week-number and panel background use the
                // selected-text background.
                background = ColorMapping.getColor("xcc.color.textBackground.selected");
            }
            final Color foreground = ColorMapping.getColor("xcc.color.textForeground");
            final Color daysBackground = ColorMapping.getColor("xcc.color.textBackground");
            final Color daysForeground = ColorMapping.getColor("xcc.color.textForeground");
            setBackground(background);
            setForeground(foreground);
            setNormalDateBackground(daysBackground);
            setNormalDateForeground(daysForeground);
            setSelectedDateForeground(ColorMapping.getColor("xcc.color.textForeground.selected"));
            setOtherMonthForeground(ColorMapping.getColor("xcc.color.textForeground.disabled"));
            setWeekNumberForeground(foreground);
            setWeekNumberBackground(background);
            setHeaderForeground(foreground);
            setHeaderBackground(background);
            setSpecialDateForeground(specialForeground);
            setOtherMonthSpecialDateForeground(specialForeground);
            // Must come before the weekend selection line, which derives its shade from the
            // selectionBackground field set here.
            setSelectedDateBackground(selectedBackground);
            // Weekend cells are shaded from the normal day background.
            setWeekendBackground(XccUtil.darker(daysBackground, 0.90));
            setWeekendSelectionBackground(XccUtil.darker(selectionBackground, 0.80));
        }

    }

}
