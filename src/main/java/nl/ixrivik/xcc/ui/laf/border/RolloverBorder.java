package nl.ixrivik.xcc.ui.laf.border;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.border.Border;

/**
 * Paints the given border only while the mouse is over the button (or the button is pressed). The
 * insets are always those of the given border, so the content does not move on rollover.
 */
public class RolloverBorder implements Border {

  private final Border border;

  public RolloverBorder(Border border) {
    this.border = border;
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    if (c instanceof AbstractButton) {
      ButtonModel model = ((AbstractButton) c).getModel();
      if (c.isEnabled() && (model.isRollover() || model.isPressed())) {
        border.paintBorder(c, g, x, y, width, height);
      }
    }
  }

  public Insets getBorderInsets(Component c) {
    return border.getBorderInsets(c);
  }

  public boolean isBorderOpaque() {
    return false;
  }
}
