/*
 * Groups the foreground, background and border colors used to draw calendar items.
 */
package nl.ixrivik.xcc.ui.csi;

import java.awt.Color;

public interface CalendarColorScheme {
  public Color getForeground();

  public Color getBackground();

  public Color getBorderColor();
}
