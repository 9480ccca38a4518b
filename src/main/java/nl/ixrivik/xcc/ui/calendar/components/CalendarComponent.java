/*
 * Shows a calendar's name in its scheme colours, with an icon panel on the east side. Names longer
 * than 28 characters are shortened with XccUtil, and the full text goes into the tooltip. When
 * editable, the icon is a small minus with a hand cursor, and a single click calls removeSelected,
 * which does nothing unless a subclass overrides it.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.CalendarColorScheme;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.UICalendar;
import nl.ixrivik.xcc.ui.util.XccUtil;

public class CalendarComponent extends JPanel {
	private static final int MAX_NAME_LENGTH = 28;
	private String name;
	private String fullName;

	public CalendarComponent(UICalendar c) {
		// The UICalendar form is always read-only, so no click handling is installed.
		this(c.getName(), c.getColorScheme(), false);
	}

	public CalendarComponent(String name, CalendarColorScheme colorScheme, boolean editable) {
		this.name = name;

		// fullName stays null for names of up to 28 characters, and that null is what skips the
		// tooltip in build. For example, a 30-character name is shortened for display while
		// fullName keeps all 30 characters. A null name fails here.
		if (name.length() > MAX_NAME_LENGTH) {
			this.fullName = name;
			this.name = XccUtil.limitStringLength(name, MAX_NAME_LENGTH);
		}

		build(colorScheme, editable);
	}

	/**
	 * Called for a single plain click on the minus icon; empty here.
	 */
	protected void removeSelected(MouseEvent e) {

	}

	private void build(CalendarColorScheme colors, boolean editable) {
		setLayout(new BorderLayout());
		setBackground(colors.getBackground());

		JLabel label = new JLabel(name);
		label.setForeground(colors.getForeground());
		label.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));

		if (fullName != null) {
			label.setToolTipText(fullName);
		}

		add(label);

		Icon ic;

		if (editable) {
			ic = IconFactory.getIcon("minus", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative);
		}
		else {
			// Non-editable rows still get an icon label, so the east panel is present either way.
			ic = IconFactory.getIcon("empty");
		}

		JLabel icon = new JLabel(ic);
		icon.setBorder(null);
		icon.setAlignmentY(Component.CENTER_ALIGNMENT);

		if (editable) {
			icon.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			icon.addMouseListener(new MouseHandler());
		}

		// Add one panel in between so that the border is on the left and right
		// side of the icon.
		JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, 3, 3));
		p.setBackground(ColorMapping.getColor("xcc.color.darkBackground"));
		p.add(icon);

		// "East" is the BorderLayout.EAST constraint.
		add(p, "East");
	}

	@Override
	public String toString() {
		// Returns the shortened text when truncation happened, not fullName.
		return name;
	}

	private class MouseHandler extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			// Popup triggers and multi-clicks are skipped; for example, a double click with count
			// 2 does not call removeSelected.
			if (!e.isPopupTrigger() && e.getClickCount() <= 1) {
				removeSelected(e);
			}
		}
	}
}
