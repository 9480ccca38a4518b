package nl.ixrivik.xcc.ui.forms.basic.imagemap;

import java.awt.image.RGBImageFilter;

/**
 * Gives a width by height area the look of a bevelled button: a light upper left edge and a dark
 * lower right edge of the border width, swapped when pressed; a pressed button's face is also darker.
 */
public class ButtonFilter extends RGBImageFilter
{
  private boolean pressed;
  private int percent;
  protected int border;
  protected int width;
  protected int height;

  public ButtonFilter(boolean pressed, int percent, int border, int width, int height)
  {
    this.pressed = pressed;
    this.percent = percent;
    this.border = border;
    this.width = width;
    this.height = height;
  }

  /**
   * Whether (x, y) lies on the edge of the button: -1 on the upper left edge, 1 on the lower right
   * edge, 0 on the face.
   */
  protected int edge(int x, int y)
  {
    if (x < border || y < border)
      return (x < border && y >= height - border) || (y < border && x >= width - border) ? 0 : -1;
    if (x >= width - border || y >= height - border)
      return 1;
    return 0;
  }

  public int filterRGB(int x, int y, int rgb)
  {
    int edge = edge(x, y);
    boolean darker;
    int p = percent;
    if (edge == 0)
    {
      if (!pressed)
        return rgb;
      darker = true;
      p = percent / 2;
    }
    else
      darker = (edge < 0) == pressed;
    return (rgb & 0xff000000) | (HighlightFilter.shift((rgb >> 16) & 0xff, darker, p) << 16)
      | (HighlightFilter.shift((rgb >> 8) & 0xff, darker, p) << 8) | HighlightFilter.shift(rgb & 0xff, darker, p);
  }
}
