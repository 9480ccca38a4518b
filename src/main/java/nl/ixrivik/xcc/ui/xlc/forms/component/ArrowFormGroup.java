/*
 * Builds the panel for a line-layout form group that draws an arrow-shaped border over a diagonal
 * gradient background. createComponent reads the group's border color and its arrowPosition and
 * gradientColor properties from the UI definition, falling back to mapped theme colors when they
 * are missing. The same position is handed to both the inner GradientPanel and the ArrowBorder, so
 * both use the same side. Laying out the children is left to BasicLineLayoutGroup.
 */
package nl.ixrivik.xcc.ui.xlc.forms.component;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.basic.BasicLineLayoutGroup;
import nl.ixrivik.xcc.ui.laf.border.ArrowBorder;

/**
 * This class renders a simple layout panel. It creates a single panel which will hold
 * all of its children in a line layout.
 */
public class ArrowFormGroup extends BasicLineLayoutGroup {
    public ArrowFormGroup(Form form, UIGroup uiGroup, FormComponent[] subComponents) {
        super(form, uiGroup, subComponents);
    }

    protected JPanel createComponent() {
        UIComponent uic = getUIComponent();
        Color borderColor = uic.getBorderColor();
        if (borderColor == null) {
            borderColor = ColorMapping.getColor("xcc.color.control");
        }
        ArrowBorder.Position position;
        // Only the exact value "left" selects LEFT. A missing property or any other value,
        // including "Left", gives RIGHT; calling equals on the literal keeps a null property from
        // throwing.
        if ("left".equals(uic.getProperty("arrowPosition"))) {
            position = ArrowBorder.Position.LEFT;
        }
        else  {
            position = ArrowBorder.Position.RIGHT;
        }

        // Get gradient color.
        Color gradientColor = null;
        String gradientColorName = uic.getProperty("gradientColor");
        // An empty name is treated like a missing one. If the lookup still yields null, the dark
        // background color is used.
        if (gradientColorName != null && !gradientColorName.isEmpty()) {
            gradientColor = ColorMapping.getColor(gradientColorName);
        }
        if (gradientColor == null) {
            gradientColor = ColorMapping.getColor("xcc.color.darkBackground");
        }

        // Create gradient panel.
        JPanel p = new GradientPanel(gradientColor, position);
        // The border gets the same position as the gradient panel, so its arrow is on the same
        // side the gradient is oriented for.
        p.setBorder(new ArrowBorder(2, 10, 2, 10, borderColor, ArrowBorder.Direction.OUTSIDE, position));
        return p;
    }

    private class GradientPanel extends JPanel {
        private Color gradientColor;
        private ArrowBorder.Position position;
        public GradientPanel(Color gradientColor, ArrowBorder.Position position) {
            this.gradientColor = gradientColor;
            this.position = position;
        }

        protected void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D)g;
            int w = getWidth();
            int h = getHeight();
            Color bg = getBackground();
            GradientPaint gp;
            // For RIGHT the gradient runs from gradientColor at the bottom-right corner (w,h) to
            // the panel background at the top-left. Otherwise it runs from the top-left to the
            // bottom-right. For example, in a 200x40 RIGHT panel, point (200,40) gets
            // gradientColor and (0,0) gets the background color.
            if (position == ArrowBorder.Position.RIGHT) {
                gp = new GradientPaint(w,h, gradientColor, 0,0, bg);
            }
            else  {
                gp = new GradientPaint(0,0, gradientColor, w,h, bg);
            }

            g2.setPaint(gp);
            // The whole area is filled without calling super.paintComponent, so the gradient takes
            // the place of the normal background fill.
            g2.fillRect(0,0,w,h);
        }
    }
}
