/*
 * Image filter that applies HighlightFilter's colour change only to pixels inside the ellipse
 * inscribed in a width by height box; all other pixels pass through unchanged.
 */
package nl.ixrivik.xcc.ui.forms.basic.imagemap;

public class RoundHighlightFilter extends HighlightFilter
{
  private int width;
  private int height;
  private int Xcenter;
  private int Ycenter;
  private int Yradsq;
  
  public RoundHighlightFilter(int width, int height, boolean brighter, int percent)
  {
    super(brighter, percent);
    this.width = width;
    this.height = height;
    
    Xcenter = width / 2;
    Ycenter = height / 2;
    Yradsq = height * height / 4;
  }

  public boolean inside(int x, int y)
  {
    // Coordinates are relative to the filtered image. Rows beyond the radius give NaN, which casts
    // to 0 and excludes the pixel.
    int yrel = Math.abs(Ycenter - y);
    int xrel = (int)(Math.sqrt(Yradsq - yrel * yrel) * width / height);
    
    return x >= Xcenter - xrel && x < Xcenter + xrel;
  }
  
  public int filterRGB(int x, int y, int rgb)
  {
    if (inside(x, y))
    {
      return super.filterRGB(x, y, rgb);
    }
    else
    {
      return rgb;
    }
  }
}
