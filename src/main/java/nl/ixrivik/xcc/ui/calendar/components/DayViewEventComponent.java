/*
 * Paints one calendar event as a block. The background is split across the event's color schemes
 * at 80% opacity, a dashed frame marks a tentative event, and the title is centered. The title
 * strings are precomputed from the subject and, when time is visible, from the start and end. They
 * are recomputed when visibility changes or when the event reports a move or a date change, and
 * any event change repaints the block. close() removes the listener that the constructor
 * registered on the event.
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

public class DayViewEventComponent extends EventComponent {

  private static final int borderWidth = 1;

  /**
   * title is the full one-line text, nameTitle is the subject (or "__" when the subject is empty),
   * and timeTitle is null while the time is hidden.
   */
  private String title;
  private String nameTitle;
  private String timeTitle;

  private boolean timeVisible;

  private CalendarEventListener eventHandler;

  public DayViewEventComponent(CalendarEvent event) {
    super(event);
    setTitles();
    event.addEventListener(eventHandler = new EventHandler());
  }

  @Override
  public void close() {
    getEvent().removeEventListener(eventHandler);
    super.close();
  }

  public boolean isTimeVisible() {
    return timeVisible;
  }

  public void setTimeVisible(boolean timeVisible) {
    this.timeVisible = timeVisible;
    setTitles();
  }

  @Override
  public void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    int width = getWidth();
    int height = getHeight();
    g.setFont(g.getFont().deriveFont(Font.PLAIN));
    FontMetrics fm = g.getFontMetrics(g.getFont());
    int s_height = fm.getHeight();

    // The background and the frame are drawn at 0.8 alpha so that what lies underneath shows
    // through; the composite is reset to opaque before the text is drawn.
    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .8f));
    paintBackground(g2, width, height, s_height);

    // The first scheme sets the frame and text colors, so the event needs at least one scheme.
    CalendarColorScheme scheme = getEvent().getColorSchemes()[0];
    if (getEvent().isTentative()) {
      int gap = 2;
      paintDashedRectangle(g2, gap, gap, width - 2 * gap, height - 2 * gap,
              scheme.getForeground());
    }
    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));
    paintTitle(g2, width, height, scheme, fm);
  }

  private void paintTitle(Graphics2D g, int width, int height,
          CalendarColorScheme scheme, FontMetrics fm) {
    int s_ascent = fm.getAscent();
    if (height < s_ascent) {
      return;    // don't paint (no room)
    }

    String text = title;

    String subtext = null;
    // When the full title does not fit, the first line shows only the name and the clipped time
    // goes on a second line.
    if (fm.stringWidth(text) >= width) {
      // use short title
      text = nameTitle;
      if (timeTitle != null) {
        subtext = XccUtil.clipText(timeTitle, width, fm);
      }
    }

    g.setColor(scheme.getForeground());

    ComponentUtil.setDesktopRenderingHints(g);

    // paint text
    text = XccUtil.clipText(text, width, fm);
    // If clipping leaves nothing, nothing is drawn, including the subtext.
    if (text.length() == 0) {
      return;
    }
    int s_width = fm.stringWidth(text);
    int s_height = fm.getHeight();
    // The baseline sits at the ascent, so the first line touches the top edge; the line is
    // centered horizontally.
    g.drawString(text, (width - s_width) / 2, s_ascent);

    // The time line is drawn only when the height fits two full text lines.
    if (subtext != null && height >= 2 * s_height) {
      s_width = fm.stringWidth(subtext);
      g.drawString(subtext, (width - s_width) / 2, s_height + s_ascent);
    }
  }

  /**
   * Fills the component using all prescribed colors.
   *
   * @param g2 - the context to paint in
   * @param width - max width of the background
   * @param height - max height of the background to paint
   */
  private void paintBackground(Graphics2D g2, int width, int height,
          int title_height) {
    // paint each partition
    CalendarColorScheme[] schemes = getEvent().getColorSchemes();
    // At most 8 strips are drawn, each width/n wide, and the last strip takes the remainder. For
    // width 100 and 3 schemes, w = 33, strips start at 0 and 33, and the last starts at 66 with
    // width 34.
    int n = Math.min(8, schemes.length);
    int w = width / n;
    int x = 0;

    for (int i = 0; i < n - 1; i++) {
      g2.setColor(schemes[i].getBackground());
      g2.fillRect(x, 0, w, height);
      x += w;
    }
    g2.setColor(schemes[n - 1].getBackground());
    g2.fillRect(x, 0, width - x, height);
  }

  /**
   * Paints a border in the given width.
   *
   * @param g2 - the context to paint in
   * @param width - max width of the border
   * @param height - max height of the border
   */
  private void paintBorder(Graphics2D g2, int width, int height,
          CalendarColorScheme scheme, int title_height) {
    g2.setColor(scheme.getBorderColor());

    for (int i = 0; i < DayViewEventComponent.borderWidth; i++) {
      g2.drawRect(i, i, width - 2 * i, height - 2 * i);
    }
  }

  @Override
  public Dimension getPreferredSize() {
    // A fixed preferred size; the actual block size comes from the parent's layout.
    return new Dimension(100, 60);
  }

  private void setTitles() {
    CalendarEvent event = getEvent();
    nameTitle = event.getSubject();
    if (nameTitle == null || nameTitle.length() == 0) {
      nameTitle = "__";
    }

    if (timeVisible) {
      String start;
      String end;

      // Events that span days show short dates, and others show times; the two values are joined
      // by "-" and appended to the name after two spaces.
      if (event.lengthInDays() > 0) {
        start = CalendarDateFormat.shortDateString(event.getStartDate().getTime());
        end = CalendarDateFormat.shortDateString(event.getEndDate().getTime());
      } else {
        start = CalendarDateFormat.timeString(event.getStartDate().getTime());
        end = CalendarDateFormat.timeString(event.getEndDate().getTime());
      }
      timeTitle = start + "-" + end;
      title = nameTitle + "  " + timeTitle;
    } else {
      timeTitle = null;
      title = nameTitle;
    }
  }

  private class EventHandler implements CalendarEventListener {

    public void calendarEventChanged(CalendarEventEvent e) {
      CalendarEventEvent.EventType type = e.getEventType();
      // Only moves and date changes rebuild the title strings; every other change type only
      // repaints.
      if (type == CalendarEventEvent.EventType.EVENT_MOVED
          || type == CalendarEventEvent.EventType.START_DATE_CHANGED
          || type == CalendarEventEvent.EventType.END_DATE_CHANGED) {
        setTitles();
      }
      repaint();
    }

  } // EventHandler

}
