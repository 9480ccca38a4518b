/*
 * Shows a calendar as the drop-down of a CalendarComboBox, in place of the usual item list. Each
 * time it opens, show() loads the combo box's date, or the current time when none is set, into a
 * new model on the calendar. It then sizes the popup from the calendar component and places it
 * through computePopupBounds. A listener on the calendar writes a picked date back to the combo
 * box and closes the popup.
 */
package nl.ixrivik.xcc.ui.components.field.calendar.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboPopup;

import nl.ixrivik.xcc.ui.components.field.calendar.CalendarComboBox;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarComponent;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarContainer;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;

/**
 * Calendar popup panel
 */
public class CalendarPopup extends BasicComboPopup
{

	/**
	 * Null until setPopup receives a container; show() does nothing while it is null.
	 */
	private CalendarComponent popup = null;

	public CalendarPopup(CalendarComboBox comboBox, CalendarContainer popup)
	{
		super(comboBox);
		setPopup(popup);
	}

	public void setPopup(CalendarContainer popup)
	{
		if (popup == null) return;

		add(popup.getComponent());
		this.popup = popup;
		popup.addActionListener(new PopupListener());
	}

	@Override
	protected void configurePopup()
	{
		// Replaces the default setup, which would add the list scroller, so the popup holds only
		// the calendar component that setPopup adds.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorderPainted(true);
		setBorder(BorderFactory.createLineBorder(Color.black));
		setOpaque(false);
		setDoubleBuffered(true);
		setFocusable(false);
	}

	@Override
	public void show()
	{
		if (popup == null || !comboBox.isShowing()) return;

		Calendar c = Calendar.getInstance();
		Date date = ((CalendarComboBox)comboBox).getDate();
		if( date != null ) c.setTime(date);
		popup.setCalendarModel(new CalendarValueModel(c));

		Component component = popup.getComponent();
		int width = component.getWidth();
		if (width == 0) {
			width = component.getPreferredSize().width;
		}
		int height = component.getHeight();
		if (height == 0) {
			height = component.getPreferredSize().height;
		}

		// The x offset right-aligns the popup with the combo box: a 150-wide combo box and a
		// 250-wide calendar give x = -100.
		Rectangle popupBounds = computePopupBounds( width == 0 ? 0 : comboBox.getWidth() - width, comboBox.getBounds().height, width, height );

		setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());

		show(comboBox, popupBounds.x, popupBounds.y);
	}

	@Override
	protected Rectangle computePopupBounds(int px, int py, int pwidth, int pheight)
	{
		// Converting screen point (0,0) and adding the screen bounds gives the screen's top-left
		// relative to the combo box; a combo box at screen y 700 gives origin.y = -700.
		Point origin = new Point(0, 0);

		SwingUtilities.convertPointFromScreen(origin, comboBox);

		Rectangle r = comboBox.getGraphicsConfiguration().getBounds();
		origin.x += r.x;
		origin.y += r.y;

		// A popup starting left of the screen edge is left-aligned instead; vertically, 20 + 150 +
		// 700 = 870 exceeds a 768-high screen, so py becomes -150.
		if (px < origin.x)
			px = 0;

		// show above the combo box when there is no room below it
		if (py + pheight - origin.y > r.height)
			py = -pheight;

		return new Rectangle(px, py, pwidth, pheight);
	}

	private class PopupListener implements ActionListener
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Only "Date Selected" copies the model value into the combo box; every action then
			// closes the popup.
			if (e.getActionCommand().equals("Date Selected"))
			{
				Date d = popup.getCalendarModel().getValue().getTime();
				((CalendarComboBox)comboBox).setDate(d);
			}
			hide();
		}
	}

}
