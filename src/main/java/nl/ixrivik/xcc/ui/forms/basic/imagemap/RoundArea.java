/*
 * Keeps the rectangular bounds and images of its base class but narrows hit testing to the ellipse
 * inscribed in them; lift uses this to decide selection.
 */
package nl.ixrivik.xcc.ui.forms.basic.imagemap;

import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.BasicImageMapField;

public class RoundArea extends ImageMapArea
{
  /**
   * These initializers run after the base constructor returns, so W and H already hold the parsed
   * size.
   */
  private int Xcenter = W / 2;
  private int Ycenter = H / 2;
  private int Yradsq = H * H / 4;
  
  public RoundArea(BasicImageMapField parentField, String name, PropertiesString properties)
  throws FormException
  {
    super(parentField, name, properties);
  }
  
  public boolean inside(int x, int y)
  {
    x -= X;
    y -= Y;
    
    // Half-width at this row: W=40, H=20, y=10 gives sqrt(100)*40/20=20, so x in [0,40). Rows
    // beyond the radius give NaN, which casts to 0 and fails the test.
    int yrel = Math.abs(Ycenter - y);
    int xrel = (int)(Math.sqrt(Yradsq - yrel * yrel) * W / H);
    
    return x >= Xcenter - xrel && x < Xcenter + xrel;
  }
}
