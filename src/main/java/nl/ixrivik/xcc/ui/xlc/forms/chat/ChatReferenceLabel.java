/*
 * Clickable underlined label for a chat reference. Selecting it opens the label text as a URL when
 * the object type is "URL", and otherwise shows the form built from object type and oid. Hovering
 * shows a form preview only when tooltips are enabled, and the label keeps its preferred size.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.util.XccSystem;

public class ChatReferenceLabel extends HyperlinkLabel {

  private String oid;
  private String objectType;
  
  boolean tooltipEnabled;
  
  public ChatReferenceLabel(String name, String objectType, String oid, boolean tooltipEnabled) {
    super(name);
    this.oid = oid;
    this.objectType = objectType;
    this.tooltipEnabled = tooltipEnabled;
    setTooltipDelay(10);
    // The hot colour equals the normal foreground, and with underline on hover off, the link looks
    // the same under the mouse.
    setHotColor(getForeground());
    setBorder(BorderFactory.createEmptyBorder());
    final float y = 0.85f;
    setAlignmentY(y);
    setUnderlined(true);
    setUnderlinedOnMouseOver(false);
  }

  public String getOid() {
    return oid;
  }
  
  public String getObjectType() {
    return objectType;
  }
  
  @Override
  public void handleHyperlinkSelection(final MouseEvent e) {
    // For URL labels the text itself is the address, and any error while opening it is only
    // printed.
    if (objectType.equals("URL")) {
      final String url = this.getText();
      try {
        XccSystem.showURL(url);
      } catch (final IllegalArgumentException e1) {
        e1.printStackTrace();
      } catch (final IllegalAccessException e1) {
        e1.printStackTrace();
      } catch (final InvocationTargetException e1) {
        e1.printStackTrace();
      } catch (final IOException e1) {
        e1.printStackTrace();
      } catch (final InterruptedException e1) {
        e1.printStackTrace();
      }
    } else {
      final String formId = CsiUtil.formId(objectType, oid);
      FormFactory.showForm(formId);
    }
  }
  
  @Override
  public void handleContextMenuRequest(MouseEvent e) {
  
  }
  
  @Override
  public void handleTooltipRequest(MouseEvent e) {
    if (tooltipEnabled) {
      String formId = CsiUtil.formId(objectType, oid);
      FormFactory.showPreview(null, formId, this, e.getPoint());
    }
  }
  
  /**
   * Pinning minimum and maximum to the preferred size stops layouts from stretching or shrinking
   * the label.
   */
  @Override
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }
  
  @Override
  public Dimension getMaximumSize() {
    return getPreferredSize();
  }
  
}
