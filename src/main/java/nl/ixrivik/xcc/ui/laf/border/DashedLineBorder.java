/*
 * Paints a one-pixel dashed rectangle around a component's edge and reserves one pixel of inset on
 * each side for it.
 */
package nl.ixrivik.xcc.ui.laf.border;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A dashed line of one pixel in the given colour.
 */
public class DashedLineBorder extends AbstractBorder {
  private static final long serialVersionUID = 1L;

  private final Color color;

  public DashedLineBorder(Color color) {
    this.color = color;
  }

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setColor(color);
    // The dash array {3, 3} draws three pixels, then skips three, starting at phase 0.
    g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, new float[] { 3f, 3f }, 0f));
    // Subtracting one keeps the right and bottom lines inside the area; for example, w = 10 draws
    // columns x to x+9.
    g2.drawRect(x, y, w - 1, h - 1);
    g2.dispose();
  }

  @Override
  public Insets getBorderInsets(Component c, Insets insets) {
    insets.set(1, 1, 1, 1);
    return insets;
  }
}
