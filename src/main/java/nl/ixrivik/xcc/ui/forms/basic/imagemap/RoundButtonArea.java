/*
 * Elliptical button: hit testing comes from RoundArea, and makeImages crops a hover image and a
 * pressed image from the parent field through RoundButtonFilter. The two filters differ only in
 * the first argument, false for hover and true for pressed.
 */
package nl.ixrivik.xcc.ui.forms.basic.imagemap;

import java.awt.image.ImageFilter;

import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.BasicImageMapField;

public class RoundButtonArea extends RoundArea
{
  public RoundButtonArea(BasicImageMapField parentField, String name, PropertiesString properties)
  throws FormException
  {
    super(parentField, name, properties);
  }

  protected void makeImages()
  {
    ImageFilter filter = new RoundButtonFilter(false, 30, border, W, H);
    highlightImage = parent.getHighlight(X, Y, W, H, filter);
    
    filter = new RoundButtonFilter(true, 30, border, W, H);
    pressedImage = parent.getHighlight(X, Y, W, H,
      new RoundButtonFilter(true, 30, border, W, H));
  }
}
