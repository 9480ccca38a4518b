/*
 * Shifts each RGB channel towards white or black by a percentage while keeping alpha, and
 * ButtonFilter reuses shift.
 */
package nl.ixrivik.xcc.ui.forms.basic.imagemap;

import java.awt.image.RGBImageFilter;

/**
 * Makes each pixel lighter (towards white) or darker (towards black) by a percentage.
 */
public class HighlightFilter extends RGBImageFilter
{
  private boolean darker;
  private int percent;

  public HighlightFilter(boolean darker, int percent)
  {
    this.darker = darker;
    this.percent = percent;
    canFilterIndexColorModel = true;
  }

  public int filterRGB(int x, int y, int rgb)
  {
    return (rgb & 0xff000000) | (shift((rgb >> 16) & 0xff, darker, percent) << 16)
      | (shift((rgb >> 8) & 0xff, darker, percent) << 8) | shift(rgb & 0xff, darker, percent);
  }

  static int shift(int c, boolean darker, int percent)
  {
    // With c = 100 at 50 %, darker gives 100 - 50 = 50 and lighter gives 100 + 155 * 50 / 100 =
    // 177. The clamp bounds percentages outside 0..100.
    int v = darker ? c - c * percent / 100 : c + (255 - c) * percent / 100;
    return Math.max(0, Math.min(255, v));
  }
}
