package nl.ixrivik.xcc.ui.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;

/**
 * The check box icon used outside Nimbus: a box with a tick when the button is selected, a dash
 * when it is not selected and false dashes are painted, and a filled square when indeterminate.
 * A disabled icon is painted grey, whatever the state of the button.
 */
public class XCCCheckBoxIcon implements Icon {
	private static final int SIZE = 13;

	private boolean iconEnabled;
	private boolean falseDashPainted;
	private boolean indeterminate;

	public XCCCheckBoxIcon() {
		this(true);
	}

	public XCCCheckBoxIcon(boolean enabled) {
		this.iconEnabled = enabled;
	}

	public void setIconEnabled(boolean enabled) {
		this.iconEnabled = enabled;
	}

	public void setFalseDashPainted(boolean falseDashPainted) {
		this.falseDashPainted = falseDashPainted;
	}

	public void setIndeterminate(boolean indeterminate) {
		this.indeterminate = indeterminate;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.translate(x, y);
		g2.setColor(iconEnabled ? Color.WHITE : new Color(238, 238, 238));
		g2.fillRect(0, 0, SIZE - 1, SIZE - 1);
		g2.setColor(iconEnabled ? Color.DARK_GRAY : Color.GRAY);
		g2.drawRect(0, 0, SIZE - 1, SIZE - 1);
		boolean selected = c instanceof AbstractButton && ((AbstractButton) c).isSelected();
		g2.setStroke(new BasicStroke(2f));
		if (indeterminate)
			g2.fillRect(3, 3, SIZE - 6, SIZE - 6);
		else if (selected)
			g2.drawPolyline(new int[] { 3, 5, 10 }, new int[] { 6, 9, 3 }, 3);
		else if (falseDashPainted)
			g2.drawLine(4, SIZE / 2, SIZE - 5, SIZE / 2);
		g2.dispose();
	}

	@Override
	public int getIconWidth() {
		return SIZE;
	}

	@Override
	public int getIconHeight() {
		return SIZE;
	}
}
