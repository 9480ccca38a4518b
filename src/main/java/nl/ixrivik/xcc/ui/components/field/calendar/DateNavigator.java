/*
 * Shows back, today and forward buttons that move the date held in a CalendarValueModel. Back and
 * forward step the date by one day, week, month or year, depending on the inherited perspective
 * field. Today jumps to the current date. Each of the three writes a changed copy of the calendar
 * through model.setValue and then calls fireActionPerformed. When the model reports a new value,
 * valueChanged disables the today button if that value already falls on the current day.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;

public class DateNavigator extends AbstractCalendarComponent
{
    private JPanel panel;
    private JButton back, today, forward;

    public DateNavigator( CalendarValueModel model )
    {
        // The buttons are built first, so back, today and forward already exist when the model is
        // attached and when valueChanged or setEnabled reach them.
        buildComponent();
        setCalendarModel( model );
    }

    @Override
    public JComponent getComponent()
    {
        return panel;
    }

    @Override
    public void setEnabled( boolean enabled )
    {
        // All three buttons are set alike, so today can be enabled while the value is already
        // today; its date-based state is only recomputed by the next valueChanged.
        back.setEnabled( enabled );
        today.setEnabled( enabled );
        forward.setEnabled( enabled );
    }

    @Override
    public void valueChanged( ValueEvent e )
    {
        updateTodayAction();
    }

    public void setBackIcon( Icon icon )
    {
        back.setIcon( icon );
    }

    public void setTodayText( String text )
    {
        today.setText( text );
    }

    public void setForwardIcon( Icon icon )
    {
        forward.setIcon( icon );
    }

    public void setBackVisible( boolean visible )
    {
        back.setVisible( visible );
    }

    public void setTodayVisible( boolean visible )
    {
        today.setVisible( visible );
    }

    public void setForwardVisible( boolean visible )
    {
        forward.setVisible( visible );
    }

    private void forward()
    {
        // Works on a copy, so the model's calendar is replaced only through setValue. Calendar.add
        // keeps the day valid: in MONTH perspective, January 31 plus one month gives the last day
        // of February. A perspective other than the four listed leaves the date unchanged, but it
        // is still set and the action still fired.
        Calendar c = model.copyCalendar();
        if( perspective == CalendarPerspective.DAY )
            c.add( Calendar.DATE, 1 );
        else if( perspective == CalendarPerspective.WEEK )
            c.add( Calendar.DATE, 7 );
        else if( perspective == CalendarPerspective.MONTH )
            c.add( Calendar.MONTH, 1 );
        else if( perspective == CalendarPerspective.YEAR )
            c.add( Calendar.YEAR, 1 );

        model.setValue( c );
        fireActionPerformed();
    }

    private void today()
    {
        Calendar c = model.copyCalendar();
        // Sets the current instant, time of day included.
        c.setTime( new Date() );

        model.setValue( c );
        fireActionPerformed();
    }

    private void back()
    {
        Calendar c = model.copyCalendar();
        if( perspective == CalendarPerspective.DAY )
            c.add( Calendar.DATE, -1 );
        else if( perspective == CalendarPerspective.WEEK )
            c.add( Calendar.DATE, -7 );
        else if( perspective == CalendarPerspective.MONTH )
            c.add( Calendar.MONTH, -1 );
        else if( perspective == CalendarPerspective.YEAR )
            c.add( Calendar.YEAR, -1 );

        model.setValue( c );
        fireActionPerformed();
    }

    private void updateTodayAction()
    {
        Calendar c = model.getValue();
        Calendar now = Calendar.getInstance();

        // Only the year and the day of the year are compared, so time of day is ignored. A value
        // of 5 March at 15:00 and a clock reading of 5 March at 09:00 give the same pair, and
        // today is disabled.
        boolean isToday = c.get( Calendar.DAY_OF_YEAR ) == now.get( Calendar.DAY_OF_YEAR ) && c.get( Calendar.YEAR ) == now.get( Calendar.YEAR );

        today.setEnabled( !isToday );
    }

    private void buildComponent()
    {
        panel = new JPanel();
        panel.setLayout( new BoxLayout( panel, BoxLayout.LINE_AXIS ) );

        back = createNavigationButton( null, new ArrowIcon( ArrowIcon.LEFT ) );
        today = createNavigationButton( XccLocale.getString( "today" ), null );
        forward = createNavigationButton( null, new ArrowIcon( ArrowIcon.RIGHT ) );

        back.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                back();
            }

        } );

        today.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                today();
            }

        } );

        forward.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                forward();
            }

        } );

        panel.add( back );
        // Fixed 2-pixel gaps separate the three buttons along the horizontal box.
        panel.add( Box.createRigidArea( new Dimension( 2, 0 ) ) );
        panel.add( today );
        panel.add( Box.createRigidArea( new Dimension( 2, 0 ) ) );
        panel.add( forward );
    }

    private static JButton createNavigationButton( String text, Icon icon )
    {
        // Text and icon may each be null, and only a button with text (the today link) gets the
        // hyperlink foreground colour.
        JButton b = new JButton( text, icon );
        if( text != null )
            b.setForeground( ColorMapping.getColor( "xcc.color.hyperlinkForeground" ) );
        // No border, no filled background and a hand cursor give the buttons a link-like look, and
        // they are kept out of keyboard focus.
        b.setBorder( null );
        b.setBorderPainted( false );
        b.setRequestFocusEnabled( false );
        b.setFocusable( false );

        b.setContentAreaFilled( false );
        b.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );

        return b;
    }

}
