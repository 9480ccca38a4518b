/*
 * Lays out one left-aligned button per Swing Action, with the content area unfilled, the hyperlink
 * foreground colour and a hand cursor so that each looks like a link.
 */
package nl.ixrivik.xcc.ui.forms.internal;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

public class ActionPanel extends JPanel {
	public ActionPanel(Action... actions) {
		setLayout(new BorderLayout());

		JPanel panel = this;

		// A single action's button goes straight into this BorderLayout panel. Two or more go into
		// a one-column grid with one row per action, placed in the centre.
		if (actions.length > 1) {
			panel = new JPanel(new GridLayout(actions.length, 1));
			add(panel);
		}

		for (Action a : actions) {
			JButton action = new JButton(a);
			action.setHorizontalAlignment(SwingConstants.LEFT);
			action.setContentAreaFilled(false);
			action.setForeground(ColorMapping.getColor("xcc.color.hyperlinkForeground"));
			action.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			panel.add(action);
		}
	}
}
