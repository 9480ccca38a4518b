/*
 * Shows the model's year between a left and a right arrow button, and moves it back or forward by
 * one year per click. Each button's listener passes its command string to navigate. navigate
 * changes a copy of the model's calendar and stores it with setValue. The buttons are sized to
 * their icons and never take keyboard focus.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class YearChooser extends CalendarContainer
{
	JPanel panel;

	DateLabel yearLabel;

	JButton forward;
	JButton fastForward;
	JButton backward;
	JButton fastBackward;

	public YearChooser(CalendarValueModel model, Locale l)
	{
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		yearLabel = new DateLabel(model, l, "yyyy", Calendar.YEAR);

		forward = createNavigationButton(new ArrowIcon(ArrowIcon.RIGHT), "forward");

		backward = createNavigationButton(new ArrowIcon(ArrowIcon.LEFT), "backward");

		// Fixed 4-pixel struts at both ends, with glue around the label, centre the year between
		// the arrows.
		panel.add(Box.createHorizontalStrut(4));
		panel.add(backward, BorderLayout.BEFORE_LINE_BEGINS);
		panel.add(Box.createHorizontalGlue());
		panel.add(yearLabel.getComponent(), BorderLayout.CENTER);
		panel.add(Box.createHorizontalGlue());
		panel.add(forward, BorderLayout.AFTER_LINE_ENDS);
		panel.add(Box.createHorizontalStrut(4));

		setCalendarModel(model);

		setLocale(l);

		addCalendarComponent(yearLabel);
	}

	/**
	 * @return J..Component to put in UI.
	 */
	public JComponent getComponent()
	{
		return panel;
	}

	/**
	 * Enables/Disables all navigation buttons.
	 */
	public void setEnabled(boolean enabled)
	{
		backward.setEnabled(enabled);
		forward.setEnabled(enabled);
	}

	protected JButton createNavigationButton(Icon icon, final String command)
	{
		JButton b = new JButton(icon)
		{
			public boolean isFocusable()
			{
				return false;
			}

			public Dimension getPreferredSize()
			{
				// Returning the minimum size as the preferred and maximum size keeps the box
				// layout from stretching the button beyond its icon.
				return super.getMinimumSize();
			}
			public Dimension getMaximumSize()
			{
				return super.getMinimumSize();
			}
							};

		b.setModel(new AutoButtonModel());
		b.setBorder(null);
		b.setMargin(new Insets(0, 0, 0, 0));
		b.setRequestFocusEnabled(false);
		// No content area is painted, so only the arrow icon shows.
		b.setContentAreaFilled(false);
		b.setMaximumSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
		b.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));

		{
			b.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						navigate(command);
					}
				});
		}

		return b;
	}

	protected void navigate(String command)
	{
		Calendar c = model.copyCalendar();

		// Unlike roll, add corrects a day that no longer exists: 29 February 2024 moved forward
		// gives 28 February 2025.
		if (command.equals("forward"))
			c.add(Calendar.YEAR, +1);
		else if (command.equals("backward"))
			c.add(Calendar.YEAR, -1);
		else
			throw new IllegalArgumentException("Unknown navigate command: " + command);

		model.setValue(c);
	}
}
