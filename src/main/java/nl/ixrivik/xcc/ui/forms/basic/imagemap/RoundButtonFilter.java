package nl.ixrivik.xcc.ui.forms.basic.imagemap;

/**
 * A ButtonFilter for the ellipse inscribed in width by height: the edge is a ring of the border
 * width, light at the upper left and dark at the lower right; pixels outside the ellipse keep
 * their colour.
 */
public class RoundButtonFilter extends ButtonFilter
{
  public RoundButtonFilter(boolean pressed, int percent, int border, int width, int height)
  {
    super(pressed, percent, border, width, height);
  }

  /**
   * Whether (dx, dy) from the centre lies inside the ellipse with radii rx and ry.
   */
  private static boolean inEllipse(double dx, double dy, double rx, double ry)
  {
    return rx > 0 && ry > 0 && dx * dx / (rx * rx) + dy * dy / (ry * ry) <= 1;
  }

  protected int edge(int x, int y)
  {
    double rx = width / 2.0, ry = height / 2.0;
    double dx = x + 0.5 - rx, dy = y + 0.5 - ry;
    if (inEllipse(dx, dy, rx - border, ry - border))
      return 0;
    return dx + dy < 0 ? -1 : 1;
  }

  public int filterRGB(int x, int y, int rgb)
  {
    if (!inEllipse(x + 0.5 - width / 2.0, y + 0.5 - height / 2.0, width / 2.0, height / 2.0))
      return rgb;
    return super.filterRGB(x, y, rgb);
  }
}
