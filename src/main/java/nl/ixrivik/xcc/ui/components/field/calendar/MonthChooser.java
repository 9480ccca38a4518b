/*
 * Shows the month of the model's date between left and right arrow buttons that step it back or
 * forward by one month. The month name is a DateLabel registered with this container through
 * addCalendarComponent. Each button passes a fixed command string to navigate, which writes a
 * changed copy of the calendar to the model.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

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

public class MonthChooser extends CalendarContainer
{
	private DateLabel monthLabel;
	private JPanel panel;
	private JButton forward, backward;
	
	public MonthChooser( CalendarValueModel model, Locale l)
	{
		setCalendarModel( model );
		setLocale( l );

		panel = new JPanel();
		panel.setLayout( new BoxLayout(panel,BoxLayout.LINE_AXIS ));
		monthLabel = new DateLabel( model, l, "MMM", Calendar.MONTH );
		addCalendarComponent( monthLabel );

	    forward = createNavigationButton( new ArrowIcon( ArrowIcon.RIGHT ),"forward" );
	    backward = createNavigationButton( new ArrowIcon( ArrowIcon.LEFT ), "backward");

	    // The 4-pixel struts pad both ends, and the two glues centre the label between the
	    // buttons.
	    panel.add( Box.createHorizontalStrut( 4 ));
	    panel.add( backward );
	    panel.add( Box.createHorizontalGlue() );
	    panel.add( monthLabel.getComponent() );
	    panel.add( Box.createHorizontalGlue() );
	    panel.add( forward );
	    panel.add( Box.createHorizontalStrut( 4 ));
	}

	public JComponent getComponent() 
	{
		return panel;
	}
	
	public void setEnabled( boolean enabled ) 
	{
		super.setEnabled( enabled );
	    backward.setEnabled( enabled );
	    forward.setEnabled( enabled );
	}

    protected JButton createNavigationButton( Icon icon, String command )
	{
	    // Preferred and maximum size both return the minimum size, so the box layout never
	    // stretches the arrow buttons beyond their content.
	    JButton b = new JButton(icon)
		{
	    	public boolean isFocusable() 
			{
				return false;
			}
	    	
	    	public Dimension getPreferredSize() 
			{
				return super.getMinimumSize();
	    	}

	    	public Dimension getMaximumSize() 
			{
				return super.getMinimumSize();
			}
		};
	    b.setModel( new AutoButtonModel() );
	    b.setBorder(null);
	    b.setMargin( new Insets(0, 0, 0, 0 ));
	    b.setRequestFocusEnabled( false );
	    b.setContentAreaFilled( false );
	    b.setMaximumSize( new Dimension( icon.getIconWidth(), icon.getIconHeight()));
	    b.setPreferredSize( new Dimension( icon.getIconWidth(), icon.getIconHeight()));

	    b.addActionListener( new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				// The command string chosen when the button is created decides the direction in
				// navigate.
				navigate( command );
			}
	    });
	    return b;
    }
  
    protected void navigate( String command )
	{
		Calendar c = model.copyCalendar();
		
		// Any command other than forward or backward throws, so only the two strings passed in the
		// constructor are valid.
		if( command.equals("forward" )) 
		{
			c.add( Calendar.MONTH, 1 );
		}
		else if( command.equals("backward" )) 
		{
			c.add( Calendar.MONTH, -1 );
		}
		else
			throw new IllegalArgumentException("Unknown navigate command: " + command );
		
		model.setValue( c );
    }
    
}
