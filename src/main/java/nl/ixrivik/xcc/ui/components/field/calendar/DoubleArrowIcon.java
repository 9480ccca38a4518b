package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Defines an icon with a double horizontal arrow. This icon can be painted
 * to the left or right.
 */
public class DoubleArrowIcon implements Icon {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    private int direction;

    /**
     * Constructs the DoubleArrowIcon with a certain direction. Note that the icon
     * width and height are both 10.
     * @param direction The direction to paint the arrows in.
     */
    public DoubleArrowIcon(int direction) {
        if(direction < LEFT || direction > RIGHT)
            throw new IllegalArgumentException("Invalid direction: " + direction);
        this.direction = direction;
    }

    /**
     * Draws two wedges, each mid columns wide. Column i spans rows i to height-1-i, so with height
     * 10 the wedge shrinks from 10 rows to 2. Only the column order depends on direction.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        int height = getIconHeight();
        int width  = getIconHeight();
        int mid = width/2;
        g.translate(x,y);
        // A null component is allowed and paints black.
        g.setColor(c != null && !c.isEnabled() ? Color.lightGray : Color.black);
         
        int x1;
        
        for (int i=0; i < mid; i++) {
            x1 = (direction == LEFT ? (mid-1-i) : i);
            g.drawLine(x1,i,x1,height-1-i);
        }

        for (int i=0; i < mid; i++) {
            x1 = (direction == LEFT ? (width-1-i) : mid+i);
            g.drawLine(x1,i,x1,height-1-i);
            
        }
        // The translation is undone so the caller's Graphics origin is unchanged.
        g.translate(-x,-y);

    }

    public int getIconWidth() {
        return 10;
    }
    public int getIconHeight() {
        return 10;
    }

}
