package nl.ixrivik.xcc.ui.xlc.formsview;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;

/**
 * Enum describing parts of a Container border (top, bottom, left, right, topleft, topright, bottomleft and
 * bottomright).
 *
 */
public enum BorderPart {
    TOP (Cursor.N_RESIZE_CURSOR, Side.TOP),
    BOTTOM (Cursor.S_RESIZE_CURSOR, Side.BOTTOM),
    LEFT (Cursor.W_RESIZE_CURSOR, Side.LEFT),
    RIGHT (Cursor.E_RESIZE_CURSOR, Side.RIGHT),
    TOP_LEFT (Cursor.NW_RESIZE_CURSOR, Side.TOP, Side.LEFT),
    TOP_RIGHT (Cursor.NE_RESIZE_CURSOR, Side.TOP, Side.RIGHT),
    BOTTOM_LEFT (Cursor.SW_RESIZE_CURSOR, Side.BOTTOM, Side.LEFT),
    BOTTOM_RIGHT (Cursor.SE_RESIZE_CURSOR, Side.BOTTOM, Side.RIGHT);
    
    private int cursor;
    private int sidesMask;
    
    /**
     * Each side adds its bit to the mask, so corners carry two bits, for example TOP_LEFT is TOP |
     * LEFT.
     */
    private BorderPart(int cursor, Side ... sides) {
        this.cursor = cursor;
        for (Side side : sides) {
            sidesMask |= side.bit();
        }
    }
    
    /**
     * Returns the Cursor for this BorderPart
     * 
     * @return Cursor
     */
    public Cursor getPredefinedCursor() {
        return Cursor.getPredefinedCursor(cursor);
    }
    
    /**
     * Returns an int with bitmasks of all Sides for this BorderPart
     * 
     * @return int.
     */
    public int sides() {
        return this.sidesMask;
    }
    
    public boolean hasSide(Side side) {
        return (sidesMask & side.bit()) > 0;
    }
    
    /**
     * Returns true if this BorderPart part is resizable for the given ResizingType. This basically checks whether
     * the ResizingType and BorderPart have at least one Side in common.
     * 
     * @param resizingType The ResizingType to check resizability of
     * @return True if this Borderpart can be resized.
     */
    public boolean isResizable(ResizingType resizingType) {
        if (resizingType != null) {
            // The part is resizable if it shares at least one side with the type, so a corner
            // qualifies when the type allows only one of its sides.
            return (resizingType.sides() & this.sides()) > 0;
        } else {
            return false;
        }
    }
    
    /**
     * Returns the BorderPart belonging to the given Side bitmask. Note that this only return non-null for one
     * Side or two compatible Sides (such as TOP and LEFT). All other (incompatible or null) bits will result in
     * a null result.
     * 
     * @param sides The Side bitmask describing the BorderPart
     * @return The BorderPart or null
     */
    public static BorderPart fromSides(int sides) {
        // Only an exact mask match counts. Opposite sides such as TOP | BOTTOM, or a mask of 0,
        // give null.
        for (BorderPart part : values()) {
            if (part.sides() == sides) {
                return part;
            }
        }
        return null;
    }
    
    /**
     * Returns the BorderPart for the given mousePosition in component c. Uses recommended values for borderwidth and
     * cornerlength and allows diagonal matching.
     * 
     * @param c The Component to check
     * @param mousePosition The position relative to the component
     * @return The BorderPart for the given mouseposition or null if the position is not on the border.
     */
    public static BorderPart fromPosition(Component c, Point mousePosition) {
        return fromPosition(c, mousePosition, true);
    }
    
    /**
     * Returns the BorderPart for the given mousePosition in component c. Uses recommended values for borderwidth and
     * cornerlength
     * 
     * @param c The Component to check
     * @param mousePosition The position relative to the component
     * @param allowDiagonal True to allow diagonal corners
     * @return The BorderPart for the given mouseposition or null if the position is not on the border.
     */
    public static BorderPart fromPosition(Component c, Point mousePosition, boolean allowDiagonal) {
        // The default is a 5 px border. With diagonal matching, corners reach 10 px along each
        // edge.
        return fromPosition(c, mousePosition, 5, allowDiagonal ? 10 : 0);
    }
    
    /**
     * Returns the BorderPart for the given mousePosition in component c. If the cornerLength is not greater than
     * borderWidth only vertical and horizontal components will be returned. For higher cornerLength numbers corner
     * components will be returned, even though the mouse isn't inside the preceptable corner area.
     * 
     * @param c The Component to check
     * @param mousePosition The position relative to the component
     * @param borderWidth The maximum width for a side to be interpreted
     * @param cornerLength The minimumlength for a cornered component. The height of the component must be at least
     * twice this value to obtain a cornered component if mousePosition.x is between (borderWidth, component.width -
     * borderWidth)
     * @return The BorderPart for the given mouseposition or null if the position is not on the border.
     */
    public static BorderPart fromPosition(Component c, Point mousePosition, int borderWidth, int cornerLength) {
        // allow abbreviations
        int bw = borderWidth;
        int cl = cornerLength;
        // determine side
        int x = mousePosition.x;
        int y = mousePosition.y;
        Side horiz = null;
        Side vert = null;
        // If the component is narrower than twice the border width, LEFT wins over RIGHT. TOP wins
        // over BOTTOM in the same way.
        if (x < bw) {
            horiz = Side.LEFT;
        } else if (x >= c.getWidth() - bw) {
            horiz = Side.RIGHT;
        }
        if (y < bw) {
            vert = Side.TOP;
        } else if (y >= c.getHeight() - bw) {
            vert = Side.BOTTOM;
        }
        // A point on one edge that lies within cl of a perpendicular edge becomes a corner. For
        // example, with bw 5 and cl 10, (2, 8) gives TOP_LEFT, while (2, 50) on a 100 px high
        // component stays LEFT.
        if (cornerLength > borderWidth) {
            // rough borders, allow sides to become corners
            if (vert == null && horiz != null) {
                if (y < cl) {
                    vert = Side.TOP;
                } else if (y >= c.getHeight() - cl) {
                    vert = Side.BOTTOM;
                }
            }
            else if (vert != null && horiz == null) {
                if (x < cl) {
                    horiz = Side.LEFT;
                } else if (x >= c.getWidth() - cl) {
                    horiz = Side.RIGHT;
                }
            }
        }
        int sides = 0;
        if (horiz != null) {
            sides = horiz.bit();
        }
        if (vert != null) {
            sides |= vert.bit();
        }
        // The mask holds at most one horizontal and one vertical bit, so fromSides always finds a
        // part when the mask is non-zero.
        return (sides == 0) ? null : BorderPart.fromSides(sides);
    }
    
}
