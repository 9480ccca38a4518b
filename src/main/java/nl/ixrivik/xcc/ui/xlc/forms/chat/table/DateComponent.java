/*
 * Builds a fixed panel showing one date as a centred label in long format. The panel is used as a
 * date entry in the chat view. The panel is built once in the constructor, so later changes to the
 * date are not reflected. Both the panel and the label use the chat's transfer handler, so
 * drag-and-drop and clipboard operations on either are handled the same way as on the rest of the
 * chat.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat.table;

import java.awt.Component;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.format.CompactDateFormat;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;
import nl.ixrivik.xcc.ui.xlc.forms.chat.ChatTransferHandler;

public class DateComponent {
	private JPanel panel;
	private Date date;
	private ChatTransferHandler transferHandler;

	DateComponent(Date date, ChatTransferHandler transferHandler) {
		this.date = date;
		this.transferHandler = transferHandler;
		build();
	}

	JComponent getComponent() {
		return panel;
	}

	private void build() {
		panel = BasicComponentFactory.createPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(null);
		panel.setTransferHandler(transferHandler);

		JLabel dateLabel = new JLabel(CompactDateFormat.dateToLongString(date));
		// The label must be opaque for its own background colour to be painted over the panel.
		dateLabel.setOpaque(true);
		dateLabel.setForeground(ColorMapping.getColor("xcc.color.textForeground"));
		dateLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		dateLabel.setBackground(ColorMapping.getColor("xcc.color.alternativeLighterBackground"));
		// An empty border of 2 pixels top and bottom and 5 pixels left and right pads the text
		// inside the coloured background.
		dateLabel.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		dateLabel.setTransferHandler(transferHandler);
		
		panel.add(dateLabel);
	}

	Date getDate() {
		return date;
	}
}
