/*
 * Shows the model's time as hours and minutes between two pairs of arrow buttons, and shifts it by
 * one minute or one hour when a button is pressed. Each button carries a command string that its
 * listener passes to navigate. navigate edits a copy of the model's calendar and stores it back
 * with setValue. Because it rolls fields, stepping past midnight wraps within the same day and
 * never changes the date.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class TimeChooser extends CalendarContainer
{
	/**
	 * Width in pixels of the fixed struts placed before, between and after each button pair.
	 */
	private static final int componentGap = 10;
	JPanel panel;

	DateLabel timeLabel;

	JButton forward;
	JButton fastForward;
	JButton backward;
	JButton fastBackward;

	public TimeChooser(CalendarValueModel model, Locale l)
	{
		panel = new JPanel(new GridLayout());
		timeLabel = new DateLabel(model, l, "HH : mm", Calendar.MINUTE);

		forward = createNavigationButton(new ArrowIcon(ArrowIcon.RIGHT), "forward");
		fastForward = createNavigationButton(new DoubleArrowIcon(DoubleArrowIcon.RIGHT), "fastForward");

		backward = createNavigationButton(new ArrowIcon(ArrowIcon.LEFT), "backward");
		fastBackward = createNavigationButton(new DoubleArrowIcon(DoubleArrowIcon.LEFT), "fastBackward");

		Box box = Box.createHorizontalBox();

		box.add(Box.createHorizontalStrut(componentGap));
		box.add(fastBackward);
		box.add(Box.createHorizontalStrut(componentGap));
		box.add(backward);

		// Glue on both sides of the label centres it between the backward and forward button
		// pairs.
		box.add(Box.createHorizontalGlue());
		box.add(timeLabel.getComponent());
		box.add(Box.createHorizontalGlue());

		box.add(forward);
		box.add(Box.createHorizontalStrut(componentGap));
		box.add(fastForward);
		box.add(Box.createHorizontalStrut(componentGap));

		panel.add(box);

		setCalendarModel(model);

		setLocale(l);

		addCalendarComponent(timeLabel);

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
		fastBackward.setEnabled(enabled);
		backward.setEnabled(enabled);
		forward.setEnabled(enabled);
		fastForward.setEnabled(enabled);
	}

	protected JButton createNavigationButton(Icon icon, final String command)
	{
		JButton b = new JButton(icon)
		{
			// Not focusable, so clicking an arrow leaves keyboard focus where it was.
			public boolean isFocusable()
			{
				return false;
			}
							};

		b.setModel(new AutoButtonModel());
		b.setBorder(null);
		b.setMargin(new Insets(0, 0, 0, 0));
		b.setRequestFocusEnabled(false);

		{
			b.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// The command must be one of the four strings navigate accepts, or the
						// click throws IllegalArgumentException.
						navigate(command);
					}
				});
		}

		return b;
	}

	protected void navigate(String command)
	{
		Calendar c = model.copyCalendar();

		if (command.equals("forward"))
		{
			// Rolling minute 59 forward gives 0 without touching the hour, so the hour is rolled
			// here: 10:59 becomes 11:00, and 23:59 becomes 00:00 on the same date.
			c.roll(Calendar.MINUTE, true);
			if (c.get(Calendar.MINUTE) == 0)
				c.roll(Calendar.HOUR_OF_DAY, true);
		}
		else if (command.equals("fastForward"))
		{
			c.roll(Calendar.HOUR_OF_DAY, true);
		}
		else if (command.equals("backward"))
		{
			// Checked before the minute is rolled: at 10:00 the hour goes to 9, then minute 0
			// rolls to 59, giving 09:59.
			if (c.get(Calendar.MINUTE) == 0)
				c.roll(Calendar.HOUR_OF_DAY, false);
			c.roll(Calendar.MINUTE, false);
		}
		else if (command.equals("fastBackward"))
		{
			c.roll(Calendar.HOUR_OF_DAY, false);
		}
		else
			throw new IllegalArgumentException("Unknown navigate command: " + command);

		model.setValue(c);
	}
}
