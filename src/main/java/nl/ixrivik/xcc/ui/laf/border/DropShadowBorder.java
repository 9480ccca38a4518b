package nl.ixrivik.xcc.ui.laf.border;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.Border;

/**
 * Create a drop shadow border effect for a component.
 */
public class DropShadowBorder implements Border {

  /** the shadow width. */
  public static int WIDTH = 10;

  /** Precalculated opacity values from the inner to the outer effect. */
  private static float[] opacity = {0.60f, // This one is the one just at the rim of the frame
      0.40f, 0.35f, 0.29f, 0.23f, 0.18f, 0.14f, 0.08f, 0.06f, 0.03f, 0.02f, 0.01f, 0.01f, 0.01f // and this one is the
                                                                                                // most distant.
  };

  /** The color of the shadow */
  private static Color COLOR = Color.black;

  /**
   * Draws WIDTH nested rounded rectangles, each one pixel further in, from faint on the outside to
   * darker at the component's edge.
   */
  @Override
  public void paintBorder(Component c, Graphics graphics, int startX, int startY, int width, int height) {

    // Works on a copy, so the hints, stroke and composite don't leak to the caller's Graphics. The
    // copy is disposed at the end.
    Graphics2D g2 = (Graphics2D)graphics.create();

    g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    BasicStroke s = new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    g2.setStroke(s);
    g2.setColor(COLOR);

    int x = startX;
    // drawRoundRect covers width + 1 pixels, so 1 is subtracted to stay inside the bounds.
    int w = width - 1;
    int y = startY;
    int h = height - 1;

    int i = WIDTH - 1;
    for (; i >= 0; i--) {
      // Reads opacity[WIDTH] down to opacity[1], so WIDTH must stay at most 13. With WIDTH 10 the
      // outer ring gets 0.02 and the innermost gets 0.40.
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity[i + 1]));
      int arch = Math.max(i, 0);
      g2.drawRoundRect(x, y, w, h, arch, arch);
      x++;
      y++;
      w -= 2;
      h -= 2;
    }

    g2.dispose();
  }

  @Override
  public Insets getBorderInsets(Component c) {
    return new Insets(WIDTH, WIDTH, WIDTH, WIDTH);
  }

  @Override
  public boolean isBorderOpaque() {
    return false;
  }

  public int getShadowSize() {
    return WIDTH;
  }

  public Color getShadowColor() {
    return COLOR;
  }
}
