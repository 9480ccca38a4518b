/*
 * Shows one queue figure as a rounded tile with a centred title, a large formatted value and a
 * comment line. The tile's background can be set from a threshold on the value, or directly from a
 * normal, warning or alarm status. When a form id is given, the tile shows a hand cursor and opens
 * that form on a click. If the title is null or empty, no labels are built and only the background
 * is set.
 */
package nl.ixrivik.xcc.ui.xlc.wallboard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;
import nl.ixrivik.xcc.ui.util.format.Formatter;

public class CallQueueAttributeComponent {
	public enum AttributeStatus {
		NORMAL, WARNING, ALARM;
	}

	private static final Dimension GAP = new Dimension(5, 5);
	private JLabel title;
	private JLabel value;
	private JLabel comments;
	private JPanel panel;
	private JPanel detailPanel;
	private Formatter formatter;
	private Threshold threshold;
	/**
	 * Form opened when the tile is clicked; null leaves the tile not clickable.
	 */
	String formId;

	public CallQueueAttributeComponent(String title, int value, String comments, Threshold threshold,
			Formatter formatter, Zoom zoom, String formId) {
		this.formatter = formatter;
		this.threshold = threshold;
		this.formId = formId;
		build(title, value, comments, zoom);
	}

	public JComponent getComponent() {
		return panel;
	}

	/**
	 * Normal, or any other value, uses the lighter background; warning is orange and alarm is red.
	 * A later setValue with a threshold overrides this colour.
	 */
	public void setStatus(AttributeStatus status) {
		Color c = ColorMapping.getColor("xcc.color.alternativeLighterBackground");
		if (status == AttributeStatus.WARNING) {
			c = ColorMapping.getColor("xcc.color.orange");
		} else if (status == AttributeStatus.ALARM) {
			c = ColorMapping.getColor("xcc.color.red");
		}
		detailPanel.setBackground(c);
	}

	/**
	 * The formatter, when present, turns the number into text, and otherwise the plain decimal is
	 * used. A threshold recolours the tile from the same raw value.
	 */
	public void setValue(int value) {
		String s = null;
		if (formatter != null) {
			s = formatter.format(value);
		} else {
			s = Integer.toString(value);
		}
		if (threshold != null) {
			detailPanel.setBackground(threshold.getBackground(value));
		}
		this.value.setText(s);
	}

	private void build(String title, int value, String comments, Zoom zoom) {
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(zoom.emptyBorder(5, 5, 5, 5));
		detailPanel = new SquirclePanel();
		detailPanel.setBackground(ColorMapping.getColor("xcc.color.alternativeLighterBackground"));
		detailPanel.setLayout(new BoxLayout(detailPanel, BoxLayout.PAGE_AXIS));
		if (formId != null) {
			detailPanel.addMouseListener(new ComponentListener());
			detailPanel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		panel.add(detailPanel);

		// Titles are wrapped as HTML so the line break can be controlled. A break replaces the
		// space before the third word, so "Longest wait time now" becomes "Longest wait" over
		// "time now". Titles of one or two words get two extra breaks, for example "Calls
		// waiting<br><br>".
		if (title != null && !title.isEmpty()) {
			StringBuilder formattedTitleText = new StringBuilder("<html><div style='text-align: center;'><nobr>");
			String[] split = title.split(" ");
			for (int i = 0; i < split.length; i++) {
				if (i == 2) {
					formattedTitleText.append("<br>");
				} else if (i > 0) {
					formattedTitleText.append(" ");
				}
				formattedTitleText.append(split[i]);
			}
			if (split.length < 3) {
				formattedTitleText.append("<br><br>");
			}
			formattedTitleText.append("</nobr></html>");

			detailPanel.add(Box.createRigidArea(GAP));
			this.title = createLabel(formattedTitleText.toString(), zoom, 1.0f);
			this.title.setHorizontalAlignment(JLabel.CENTER);
			detailPanel.add(this.title);
			detailPanel.add(Box.createRigidArea(GAP));
			// The value font is scaled twice as large as the title and comment text.
			this.value = createLabel(null, zoom, 2.0f);
			setValue(value);
			detailPanel.add(this.value);
			detailPanel.add(Box.createRigidArea(GAP));
			this.comments = createLabel(comments, zoom, 1.0f);
			detailPanel.add(this.comments);
			detailPanel.add(Box.createHorizontalGlue());
		} else {
			detailPanel.setBackground(ColorMapping.getColor("xcc.color.alternativeLighterBackground"));
		}
	}

	/**
	 * A click wraps formId in a ParameterizedId and opens the form named by its formatted string.
	 */
	private class ComponentListener extends MouseAdapter {
	
		public void mouseClicked(MouseEvent e) {
			String id = formId;
			ParameterizedId idForm = new ParameterizedId(id);
			FormFactory.showForm(idForm.format());
		}
	
	}

	private JLabel createLabel(String text, Zoom zoom, float scale) {
		JLabel label = new JLabel();
		if (text != null) {
			label.setText(text);
		}
		label.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		zoom.font(label, scale);
		return label;
	}
}
