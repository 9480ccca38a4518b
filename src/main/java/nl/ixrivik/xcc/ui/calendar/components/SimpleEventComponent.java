/*
 * Paints an event as a translucent block in the colors of its first color scheme. A border and a
 * top title strip, both in the border color, frame a body filled with the background color.
 * Tentative events get an extra marker painted at full opacity.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import nl.ixrivik.xcc.ui.csi.CalendarColorScheme;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;

/**
 * Renders an event in a planner view.
 */
public class SimpleEventComponent extends EventComponent {

    private static int borderWidth = 1;
    private static int titleHeight = 6;

    /**
     * Constructor
     * @param event The event to display.
     */
    public SimpleEventComponent(CalendarEvent event) {
        super(event);
    }

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        
        int h = getHeight(), w = getWidth();

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f));
        
        final CalendarColorScheme scheme = getEvent().getColorSchemes()[0];
        
        // Paint the border in border color.
        g2.setColor(scheme.getBorderColor());
        // Each pass draws a rectangle inset one pixel further, so with borderWidth 1 a single
        // outline is drawn at the component's edge.
        for (int i = 0; i < borderWidth; i++) g2.drawRect(i, i, w - 1 - i * 2, h - 1 - i * 2);
        
        int x = borderWidth, y = borderWidth;
                
        h -= 2 * borderWidth;
        // Example: a 50 by 20 component leaves a 48 by 18 inner area at (1,1); the title covers
        // rows 1 to 6 and the body the 12 rows below.
        w -= 2 * borderWidth;
                    
        // Paint the title area.
        g2.fillRect(x, y, w, titleHeight);
        
        y += titleHeight;
        h -= titleHeight;
        
        // Paint the main area.
        g2.setColor(scheme.getBackground());
        g2.fillRect(x, y, w, h);
                
                
        // Full opacity is restored so that anything painted afterwards, such as the tentative
        // marker, is opaque.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));

        if (getEvent().isTentative()) paintTentativity(g2);
    }
}
