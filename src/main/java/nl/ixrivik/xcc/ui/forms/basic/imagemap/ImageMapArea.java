/*
 * Models one clickable region of an image map field and its hover and press feedback. The
 * constructor stores the parent and name, then init parses bounds and options and ends by calling
 * makeImages, the hook subclasses override to build their images; it runs inside base
 * construction, before any subclass field initializers. Callers drive it through checkEnter,
 * checkExit, press and lift, which set the entered and pressed flags and repaint only this area's
 * rectangle. highlight paints the image matching those flags. A release inside the area calls
 * selected.
 */
package nl.ixrivik.xcc.ui.forms.basic.imagemap;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.BasicImageMapField;
import nl.ixrivik.xcc.ui.util.XccSystem;

public class ImageMapArea implements ImageObserver
{
  protected BasicImageMapField parent;
  protected String name;
  protected String action;
  protected String formId;
  protected String url;
  protected int X;
  protected int Y;
  protected int W;
  protected int H;
  protected boolean entered = false;
  protected boolean pressed = false;
  protected String tooltip;
  protected Cursor cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
  protected Image highlightImage;
  protected Image pressedImage;
  protected boolean hasPreview;
  protected int highlightPercent;
  protected boolean darker;
  protected int border;
  
  public ImageMapArea(BasicImageMapField parentField, String name, PropertiesString properties)
  throws FormException
  {
    this.parent = parentField;
    this.name = name;
    init(properties);
  }

  public void init(PropertiesString properties)
  throws FormException
  {
    try
    {
      // A missing key makes parseInt fail on null; either failure becomes a FormException naming
      // the area.
      X = Integer.parseInt(properties.getProperty("x"));
      Y = Integer.parseInt(properties.getProperty("y"));
      W = Integer.parseInt(properties.getProperty("width"));
      H = Integer.parseInt(properties.getProperty("height"));
    }
    catch (Exception e)
    {
      throw new FormException("Failed to read coordinates for map area '" + name + "'");
    }
    hasPreview = properties.getProperty("preview") != null;
    tooltip = properties.getProperty("tooltip");
    formId = properties.getProperty("formId");
    url = properties.getProperty("url");
    action = properties.getProperty("action");
    // Without an explicit action, selected reports the area name to the parent.
    if (action == null) action = name;
    
    highlightPercent = 30;
    String percent = properties.getProperty("brightness");
    if (percent != null)
    {
      try
      {
        highlightPercent = Integer.parseInt(percent);
        
        // A negative brightness means darkening by its magnitude: "-20" gives percent 20 with
        // darker set. An unparsable value keeps the default 30.
        if (highlightPercent < 0)
        {
          highlightPercent = -highlightPercent;
          darker = true;
        }
      }
      catch (Exception e)
      {
      }
    }
    
    border = 1;
    String borderProp = properties.getProperty("border");
    if (borderProp != null)
    {
      try
      {
        border = Integer.parseInt(borderProp);
      }
      catch (Exception e)
      {
      }
    }
    
    // Clamps the border so two borders fit in the smaller side: W=10, H=6, border 4 gives 8 > 6,
    // so border becomes 3.
    if (border * 2 > W || border * 2 > H)
    {
      border = Math.min(W, H) / 2;
    }
    
    // Called last because subclass implementations read the bounds, border and brightness set
    // above.
    makeImages();
  }
  
  protected void makeImages()
  {
  }
  
  protected void selected()
  {
    // A form id wins over a URL, which wins over the action; URL failures go to the error handler
    // instead of propagating.
    if (formId != null)
    {
      FormFactory.showForm(formId);
    }
    else if (url != null)
    {
      try
      {
        XccSystem.showURL(url);
      }
      catch (Throwable e)
      {
        ErrorHandler.handleError(e);
      }
    }
    else
    {
      parent.areaActionInvoked(action);
    }
  }
  
  protected void repaint()
  {
    parent.getImageComponent().repaint(0, X, Y, W, H);
  }
  
  public boolean inside(int x, int y)
  {
    // Half-open bounds: with X=10 and W=5, x from 10 through 14 hits.
    return x >= X && x < X + W && y >= Y && y < Y + H;
  }
  
  public void drawImage(Graphics g, Image img, int imgx, int imgy, int x, int y, int w, int h)
  {
    // A copy is clipped and disposed so the caller's Graphics keeps its own clip.
    Graphics ng = g.create();

    try
    {
      ng.clipRect(x, y, w, h);
      ng.drawImage(img, imgx, imgy, parent.getImageComponent());
    }
    finally
    {
      ng.dispose();
    }
  }
  
  public boolean isEntered()
  {
    return entered;
  }
  
  public String getTooltip()
  {
    return tooltip;
  }
  
  public String getFormId()
  {
    return formId;
  }
  
  public Cursor getCursor()
  {
    return cursor;
  }
  
  public Rectangle getBounds()
  {
    return new Rectangle(X, Y, W, H);
  }
  
  public boolean hasPreview()
  {
    return hasPreview;
  }
  
  public void highlight(Graphics g)
  {
    if (entered)
    {
      // Without a pressed image, a pressed area falls back to its hover image.
      if (pressed && pressedImage != null)
      {
        g.drawImage(pressedImage, X, Y, parent.getComponent());
      }
      else
      if (highlightImage != null)
      {
        g.drawImage(highlightImage, X, Y, parent.getComponent());
      }
    }
  }
  
  public void checkEnter(int x, int y)
  {
    // The guard makes enter fire once per crossing even when called on every mouse move.
    if (!entered)
    {
      entered = true;
      enter(x, y);
    }
  }
  
  public void checkExit()
  {
    if (entered)
    {
      entered = false;
      exit();
    }
  }
  
  public void enter(int x, int y)
  {
    if (highlightImage != null)
    {
      repaint();
    }
  }
  
  public void exit()
  {
    if (highlightImage != null)
    {
      repaint();
    }
  }
  
  public void press(int x, int y)
  {
    pressed = true;
    if (pressedImage != null)
    {
      repaint();
    }
  }
  
  public void lift(int x, int y)
  {
    pressed = false;
    if (pressedImage != null)
    {
      repaint();
    }
    // The release must land inside the shape, so dragging off before releasing cancels; subclasses
    // that override inside change this test.
    if (inside(x, y))
    {
      selected();
    }
  }

  public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
  {
    // Returning false tells the image machinery that no further updates are wanted.
    return false;
  }
}
