/*
 * Clickable rectangular area that, after the base constructor has parsed its bounds and border,
 * crops two images from the parent field through ButtonFilter: false for the hover image, true for
 * the pressed one.
 */
package nl.ixrivik.xcc.ui.forms.basic.imagemap;

import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.BasicImageMapField;

public class ButtonArea extends ImageMapArea
{
  public ButtonArea(BasicImageMapField parentField, String name, PropertiesString properties)
  throws FormException
  {
    super(parentField, name, properties);
  }
  
  protected void makeImages()
  {
    highlightImage = parent.getHighlight(X, Y, W, H, new ButtonFilter(false, 50, border, W, H));
    pressedImage = parent.getHighlight(X, Y, W, H, new ButtonFilter(true, 50, border, W, H));
  }
}
