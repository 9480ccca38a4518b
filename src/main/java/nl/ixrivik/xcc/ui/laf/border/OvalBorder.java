/*
 * Draws an anti-aliased rounded rectangle whose corner arc equals the component's shorter side, so
 * short components get round ends. The insets grow with the component's size to keep content off
 * the corners.
 */
package nl.ixrivik.xcc.ui.laf.border;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * A line of the given colour and width with rounded corners (an oval for a small component).
 */
public class OvalBorder extends AbstractBorder {
  private static final long serialVersionUID = 1L;

  private final Color color;
  private final int width;

  public OvalBorder(Color color, int width) {
    this.color = color;
    // Widths below one are raised to one, so the stroke stays visible.
    this.width = Math.max(1, width);
  }

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setColor(color);
    g2.setStroke(new BasicStroke(width));
    int arc = Math.min(w, h);
    // The stroke is centred on the outline, so the shape moves in by half the width and shrinks by
    // the full width; for example, width 4 and w = 40 give x+2 and 36.
    g2.drawRoundRect(x + width / 2, y + width / 2, w - width, h - width, arc, arc);
    g2.dispose();
  }

  @Override
  public Insets getBorderInsets(Component c, Insets insets) {
    // Leaves room for the rounded corners.
    int i = width + Math.min(c.getWidth(), c.getHeight()) / 8;
    // For example, width 2 on a 40x16 component gives 2 + 16/8 = 4 on every side.
    insets.set(i, i, i, i);
    return insets;
  }
}
