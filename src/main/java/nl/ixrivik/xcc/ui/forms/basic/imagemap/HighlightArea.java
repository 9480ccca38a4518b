/*
 * Rectangular area whose only image is a hover highlight, cropped from the parent field through a
 * HighlightFilter built from the parsed darker flag and brightness percent; with no pressed image,
 * pressing repaints nothing.
 */
package nl.ixrivik.xcc.ui.forms.basic.imagemap;

import java.awt.image.ImageFilter;

import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.BasicImageMapField;

public class HighlightArea extends ImageMapArea
{
  public HighlightArea(BasicImageMapField parentField, String name, PropertiesString properties)
  throws FormException
  {
    super(parentField, name, properties);
  }
  
  protected void makeImages()
  {
    ImageFilter filter = new HighlightFilter(darker, highlightPercent);
    highlightImage = parent.getHighlight(X, Y, W, H, filter);
  }
}
