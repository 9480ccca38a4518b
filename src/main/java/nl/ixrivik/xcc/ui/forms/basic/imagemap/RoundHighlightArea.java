/*
 * Elliptical area with only a hover highlight: the parent field's image under the bounds passes
 * through a RoundHighlightFilter sized W by H, so the colour change stops at the ellipse edge.
 */
package nl.ixrivik.xcc.ui.forms.basic.imagemap;

import java.awt.image.ImageFilter;

import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.BasicImageMapField;

public class RoundHighlightArea extends RoundArea
{
  public RoundHighlightArea(BasicImageMapField parentField, String name, PropertiesString properties)
  throws FormException
  {
    super(parentField, name, properties);
  }
  
  protected void makeImages()
  {
    ImageFilter filter = new RoundHighlightFilter(W, H, darker, highlightPercent);
    highlightImage = parent.getHighlight(X, Y, W, H, filter);
  }
}
