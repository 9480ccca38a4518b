package nl.ixrivik.xcc.ui.laf.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;

import javax.swing.border.Border;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * Creates an arrow border for a component.
 */
public class ArrowBorder implements Border {

  public static enum Direction {
    /**
     * Draws the arrow at the inside of the border.
     */
    INSIDE,

    /**
     * Draws the arrow at the outside of the border.
     */
    OUTSIDE;
  }

  public static enum Position {

    /**
     * Draws the arrow on the side of the border.
     */
    TOP,

    /**
     * Draws the arrow on the side of the border.
     */
    LEFT, BOTTOM,

    /**
     * Draws the arrow on the side of the border.
     */
    RIGHT;
  }

  public enum SecondaryPosition {

    /**
     * Draws the arrow on the side of the border.
     */
    START,

    /**
     * Draws the arrow on the side of the border.
     */
    QUARTER,

    /**
     * Draws the arrow on the side of the border.
     */
    CENTER,

    /**
     * Draws the arrow on the side of the border.
     */
    THREE_QUARTER,

    /**
     * Draws the arrow on the side of the border.
     */
    END;
  }

  /**
   * The inset on each side. On the side chosen by position, this width is also the arrow's depth
   * and half its base, so topWidth 6 gives an arrow 6 px deep and 12 px wide.
   */
  private int topWidth, rightWidth, bottomWidth, leftWidth;

  /**
   * Sets the direction. INSIDE means very obvious arrows which will clobber the size of the component on the border
   * width (hereby creating odd display effects on scrollable objects), and OUTSIDE means less obvious arrows on the
   * outside of the object, giving a nicer display.
   */
  private Direction direction;

  /** Sets the position. TOP, LEFT, BOTTOM and RIGHT. */
  private Position position;

  /**
   * Sets the secondary position for slightly more tweaking. START is at the start of the border, QUARTER
   * Indeed at a quarter, CENTER at the center, THREE_QUARTER at three quarters and END at the four quarters of the
   * header.
   */
  private SecondaryPosition secondaryPosition;
  /**
   * Sets the offset for the arrow. Use this only if the secondary position is set to CENTER. This will offset the
   * arrow so you can use multiple arrows for a single border.
   */
  private int indentation;

  /** Sets the arrow color. Leave to null to autodetect: the background of the parent. */
  private Color color;

  /**
   * Creates a new arrow border for the given parameters.
   * 
   * @param top the width of the top border.
   * @param left the width of the left border.
   * @param bottom the width of the bottom.
   * @param right the width of the right border.
   * @param direction the direction of the arrow (inside or outside)
   * @param position the position of the arrow (top, left, bottom, right)
   */
  public ArrowBorder(int top, int left, int bottom, int right, Color color, Direction direction, Position position) {
    // With neither a secondary position nor an indentation, the arrow sits at the center of its
    // side.
    this(top, left, bottom, right, color, direction, position, null, 0);
  }

  /**
   * Creates a new arrow border for the given parameters.
   * 
   * @param top the width of the top border.
   * @param left the width of the left border.
   * @param bottom the width of the bottom.
   * @param right the width of the right border.
   * @param direction the direction of the arrow (inside or outside)
   * @param position the position of the arrow (top, left, bottom, right)
   * @param secondaryPosition the position in the border. If you set this, the indentation will be ignored.
   */
  public ArrowBorder(int top, int left, int bottom, int right, Color color, Direction direction, Position position, SecondaryPosition secondaryPosition) {
    this(top, left, bottom, right, color, direction, position, secondaryPosition, 0);
  }

  /**
   * Creates a new arrow border for the given parameters.
   * 
   * @param top the width of the top border.
   * @param left the width of the left border.
   * @param bottom the width of the bottom.
   * @param right the width of the right border.
   * @param direction the direction of the arrow (inside or outside)
   * @param position the position of the arrow (top, left, bottom, right)
   * @param indentation the offset of the arrow from the start of a left or right border. Zero or a negative number
   *          places the arrow at the center.
   */
  public ArrowBorder(int top, int left, int bottom, int right, Color color, Direction direction, Position position, int indentation) {
    this(top, left, bottom, right, color, direction, position, null, indentation);
  }

  /**
   * Creates a new arrow border for the given parameters.
   * 
   * @param top the width of the top border.
   * @param left the width of the left border.
   * @param bottom the width of the bottom.
   * @param right the width of the right border.
   * @param direction the direction of the arrow (inside or outside)
   * @param position the position of the arrow (top, left, bottom, right)
   * @param secondaryPosition the position in the border. If you set this, the indentation will be ignored.
   * @param indentation the offset of the arrow from the start of a left or right border. Zero or a negative number
   *          places the arrow at the center.
   */
  private ArrowBorder(int top,
                      int left,
                      int bottom,
                      int right,
                      Color color,
                      Direction direction,
                      Position position,
                      SecondaryPosition secondaryPosition,
                      int indentation) {
    this.topWidth = top;
    this.rightWidth = right;
    this.bottomWidth = bottom;
    this.leftWidth = left;
    this.direction = direction;
    this.position = position;
    this.color = color;
    this.secondaryPosition = secondaryPosition;
    this.indentation = indentation;
  }

  /**
   * INSIDE fills only the arrow triangle. Any other direction, null included, takes the outside
   * path.
   */
  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {

    if (direction == Direction.INSIDE) {
      paintInsideBorder(c, g, x, y, width, height);
    } else {
      paintOutsideBorder(c, g, x, y, width, height);
    }
  }

  /**
   * Resolves the paint color in this order: the forced color, then the parent's background
   * (OUTSIDE only), then the component's own background, then the mapped control color. Taking the
   * parent's background lets the painted strip blend with the surroundings.
   */
  private Color getColor(Component c) {
    // First return the color when one is forced
    if (this.color != null) {
      return color;
    }

    Color cl = null;
    if (direction == Direction.OUTSIDE) {
      Component parent = c.getParent();
      if (parent != null) {
        cl = parent.getBackground();
      }
    }

    if (cl == null) {
      cl = c.getBackground();
    }

    if (cl != null) {
      return cl;
    }
    return ColorMapping.getColor("xcc.color.control");
  }

  /**
   * Passing null returns to the detection in getColor. The new value is used from the next paint
   * on.
   */
  public void setColor(Color color) {
    this.color = color;
  }

  private void paintInsideBorder(Component aComponent, Graphics graphics, int x, int y, int width, int height) {
    graphics.setColor(getColor(aComponent));
    Polygon polygon;

    polygon = getTriangle(x, y, width, height);
    graphics.fillPolygon(polygon);
  }

  private void paintOutsideBorder(Component aComponent, Graphics graphics, int x, int y, int width, int height) {
    graphics.setColor(getColor(aComponent));
    // The strip on the arrow's side is filled as two quadrilaterals, one on each side of the
    // triangle. The triangle itself stays unpainted, so whatever was painted beneath it shows as
    // an arrow pointing outward.
    Polygon tri = getTriangle(x, y, width, height);
    // Only the side named by position is painted; the other insets are left blank.
    if (position == Position.TOP) {
      fillPolygon(x, y, tri.xpoints[0], y, tri.xpoints[1], y + topWidth, x, y + topWidth, graphics);
      fillPolygon(tri.xpoints[0], y, x + width, y, x + width, y + topWidth, tri.xpoints[2], y + topWidth, graphics);
    } else if (position == Position.LEFT) {
      fillPolygon(x, y, x, tri.ypoints[0], x + leftWidth, tri.ypoints[1], x + leftWidth, y, graphics);
      fillPolygon(x, tri.ypoints[0], x, y + height, x + leftWidth, y + height, x + leftWidth, tri.ypoints[2], graphics);
    } else if (position == Position.BOTTOM) {
      int bottom = y + height;
      fillPolygon(x, bottom, tri.xpoints[0], bottom, tri.xpoints[1], bottom - bottomWidth, x, bottom - bottomWidth, graphics);
      fillPolygon(tri.xpoints[0],
                  bottom,
                  x + width,
                  bottom,
                  x + width,
                  bottom - bottomWidth,
                  tri.xpoints[2],
                  bottom - bottomWidth,
                  graphics);
    } else if (position == Position.RIGHT) {
      int right = x + width;
      fillPolygon(right, y, right, tri.ypoints[0], right - rightWidth, tri.ypoints[1], right - rightWidth, y, graphics);
      fillPolygon(right,
                  tri.ypoints[0],
                  right,
                  y + height,
                  right - rightWidth,
                  y + height,
                  right - rightWidth,
                  tri.ypoints[2],
                  graphics);
    }
  }

  /**
   * Fills the quadrilateral a-b-c-d. The points must come in drawing order; swapping two
   * neighbours gives a crossed shape.
   */
  private static void fillPolygon(int ax, int ay, int bx, int by, int cx, int cy, int dx, int dy, Graphics graphics) {
    int[] xs = {ax, bx, cx, dx};
    int[] ys = {ay, by, cy, dy};
    Polygon p = new Polygon(xs, ys, 4);
    graphics.fillPolygon(p);
  }

  @Override
  public Insets getBorderInsets(Component aComponent) {
    // All four widths are reserved whatever the position, so the component shrinks on every side
    // with a nonzero width.
    return new Insets(topWidth, leftWidth, bottomWidth, rightWidth);
  }

  @Override
  public boolean isBorderOpaque() {
    return false;
  }

  /**
   * Returns p1 as the apex and p2, p3 as the base ends; paintOutsideBorder relies on this order
   * through index 0, 1 and 2. For OUTSIDE the apex touches the outer edge. For INSIDE the base
   * lies on the outer edge and the apex points inward.
   */
  private Polygon getTriangle(int x, int y, int width, int height) {
    Point p1, p2, p3;
    // Figure out the correct offsets.
    if (direction == Direction.OUTSIDE) {
      if (position == Position.TOP) {
        int horiz_edge = horizontalEdge(x, width);
        p1 = new Point(horiz_edge, y);
        p2 = new Point(horiz_edge - topWidth, y + topWidth);
        p3 = new Point(horiz_edge + topWidth, y + topWidth);
      } else if (position == Position.RIGHT) {
        int vert_mid = verticalEdge(y, height);
        int right = x + width;
        p1 = new Point(right, vert_mid);
        p2 = new Point(right - rightWidth, vert_mid - rightWidth);
        p3 = new Point(right - rightWidth, vert_mid + rightWidth);
      } else if (position == Position.BOTTOM) {
        int horiz_mid = horizontalEdge(x, width);
        int bottom = y + height;
        p1 = new Point(horiz_mid, bottom);
        p2 = new Point(horiz_mid - bottomWidth, bottom - bottomWidth);
        p3 = new Point(horiz_mid + bottomWidth, bottom - bottomWidth);
      } else {
        // LEFT
        int vert_mid = verticalEdge(y, height);
        p1 = new Point(x, vert_mid);
        p2 = new Point(x + leftWidth, vert_mid - leftWidth);
        p3 = new Point(x + leftWidth, vert_mid + leftWidth);
      }
    } else {
      // inside
      if (position == Position.TOP) {
        int horiz_mid = horizontalEdge(x, width);
        p1 = new Point(horiz_mid, y + topWidth);
        p2 = new Point(horiz_mid - topWidth, y);
        p3 = new Point(horiz_mid + topWidth, y);
      } else if (position == Position.RIGHT) {
        int vert_mid = verticalEdge(y, height);
        int right = x + width;
        p1 = new Point(right - rightWidth, vert_mid);
        p2 = new Point(right, vert_mid - rightWidth);
        p3 = new Point(right, vert_mid + rightWidth);
      } else if (position == Position.BOTTOM) {
        int horiz_mid = horizontalEdge(x, width);
        int bottom = y + height;
        p1 = new Point(horiz_mid, bottom - bottomWidth);
        p2 = new Point(horiz_mid - bottomWidth, bottom);
        p3 = new Point(horiz_mid + bottomWidth, bottom);
      } else {
        // LEFT
        int vert_mid = verticalEdge(y, height);
        p1 = new Point(x + leftWidth, vert_mid);
        p2 = new Point(x, vert_mid - leftWidth);
        p3 = new Point(x, vert_mid + leftWidth);
      }
    }

    int[] xs = {p1.x, p2.x, p3.x};
    int[] ys = {p1.y, p2.y, p3.y};
    return new Polygon(xs, ys, xs.length);
  }

  /**
   * Vertical apex coordinate for LEFT and RIGHT. START and END keep the apex one border width from
   * the end, so the base just meets the corner: leftWidth 6 at y 0 puts the apex at 6 and the base
   * from 0 to 12.
   */
  private int verticalEdge(int y, int height) {
    if (secondaryPosition == SecondaryPosition.START) {
      if (position == Position.LEFT) {
        return y + leftWidth;
      }
      return y + rightWidth;
    } else if (secondaryPosition == SecondaryPosition.END) {
      if (position == Position.LEFT) {
        return y + height - leftWidth;
      }
      return y + height - rightWidth;
    } else if (secondaryPosition == SecondaryPosition.QUARTER) {
      return y + height / 4;
    } else if (secondaryPosition == SecondaryPosition.THREE_QUARTER) {
      // Multiplying before dividing keeps precision: height 10 gives y + 7, where height / 4 * 3
      // would give y + 6.
      return y + height * 3 / 4;
    } else {
      // A null secondary position also lands here. Indentation counts from the end of the start
      // margin: leftWidth 6 with indentation 20 puts the apex at y + 26. Zero or less centers it.
      if (indentation > 0) {
        if (position == Position.LEFT) {
          return y + leftWidth + indentation;
        }
        return y + rightWidth + indentation;
      } else {
        return y + height / 2;
      }
    }
  }

  /**
   * Horizontal apex coordinate for TOP and BOTTOM, with the same rules as verticalEdge.
   * Indentation is never read here, so a top or bottom arrow without another secondary position is
   * always centered.
   */
  private int horizontalEdge(int x, int width) {
    if (secondaryPosition == SecondaryPosition.START) {
      if (position == Position.TOP) {
        return x + topWidth;
      }
      return x + bottomWidth;
    } else if (secondaryPosition == SecondaryPosition.END) {
      if (position == Position.TOP) {
        return x + width - topWidth;
      }
      return x + width - bottomWidth;
    } else if (secondaryPosition == SecondaryPosition.QUARTER) {
      // Integer division rounds down: width 101 gives x + 25.
      return x + width / 4;
    } else if (secondaryPosition == SecondaryPosition.THREE_QUARTER) {
      return x + width * 3 / 4;
    } else {
      return x + width / 2;
    }
  }
}
