/*
 * Holds the foreground, background and border colours used to draw calendar events. When no
 * foreground is given, it picks white or black from the background's brightness. The border starts
 * as a darker shade of the background, computed once in the constructor.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Color;

import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.csi.CalendarColorScheme;
import nl.ixrivik.xcc.ui.util.XccUtil;

public class DefaultCalendarColorScheme implements CalendarColorScheme {
  private Color foreground;
  private Color background;
  private Color borderColor;

  public DefaultCalendarColorScheme(Color background) {
    // This form always uses white text, whatever the background.
    this(Color.white, background);
  }

  public DefaultCalendarColorScheme(Color foreground, Color background) {
    this.background = background;
    if (foreground == null)
      this.foreground = foregroundFromBackground(background);
    else
      this.foreground = foreground;

    setBorderColor(XccUtil.darker(background, 0.85));
  }

  /**
   * Reads both colours from UIManager; a missing foreground key yields null, which falls back to
   * the brightness rule.
   */
  public DefaultCalendarColorScheme() {
    this(UIManager.getColor("xcc.color.calendarAppointmentForegroundColor"), UIManager
        .getColor("xcc.color.calendarAppointmentBackgroundColor"));
  }

  @Override
  public Color getForeground() {
    return foreground;
  }

  public void setForeground(Color foreground) {
    this.foreground = foreground;
  }

  @Override
  public Color getBackground() {
    return background;
  }

  public void setBackground(Color background) {
    // The border colour is not recomputed from the new background.
    this.background = background;
  }

  public void setBorderColor(Color color) {
    borderColor = color;
  }

  @Override
  public Color getBorderColor() {
    return borderColor;
  }

  @Override
  public String toString() {
    return "CalendarColors[fg=" + foreground + ",bg=" + background + "]";
  }

  private static Color foregroundFromBackground(Color bg) {
    // Backgrounds with brightness under 160 get white text, others black.
    return XccUtil.brightness(bg) < 160 ? Color.white : Color.black;
  }
}
