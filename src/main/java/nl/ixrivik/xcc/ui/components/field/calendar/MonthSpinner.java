/*
 * Presents the month of the model's date in a spinner that cycles through a locale's month names.
 * MonthSpinnerModel keeps the current month as an index into a 12-name array, and MonthEditor
 * sizes the field to the widest name. A spinner change is written as a new month on a copy of the
 * model calendar. A model change selects the matching index, and ignoreChange keeps the two
 * directions from triggering each other.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MonthSpinner extends AbstractCalendarComponent implements CalendarComponent, ChangeListener
{
    private JSpinner spinner;
    protected boolean ignoreChange = false;

    public MonthSpinner( CalendarValueModel model, Locale l )
    {
        spinner = new JSpinner();
        // The spinner must be assigned before this model is built, because the model's constructor
        // reads spinner.getEditor().
        spinner.setModel( new MonthSpinnerModel( l ) );
        setLocale( l );
        spinner.setEditor( new MonthEditor( spinner ) );
        setCalendarModel( model );
        spinner.addChangeListener( this );
    }

    // From CalendarComponent
    @Override
    public JComponent getComponent()
    {
        return spinner;
    }

    // From CalendarComponent
    @Override
    public void setEnabled( boolean enabled )
    {
        spinner.setEnabled( enabled );
    }

    @Override
    public void valueChanged( ValueEvent e )
    {
        if( this.ignoreChange == true )
            return;
        this.ignoreChange = true;
        // Setting the index fires a spinner change, and the flag makes stateChanged return early
        // instead of writing the same month back.
        int month = e.getNewValue().get( Calendar.MONTH );
        ((MonthSpinnerModel)spinner.getModel()).setSelectedIndex( month );
        this.ignoreChange = false;
    }

    @Override
    public void stateChanged( ChangeEvent e )
    {
        if( this.ignoreChange == true )
            return;

        int month = ((MonthSpinnerModel)spinner.getModel()).getSelectedIndex();
        this.ignoreChange = true;
        Calendar c = getCalendarModel().copyCalendar();
        // The flag is raised before setValue so that the model's change notification back into
        // valueChanged is ignored.
        c.set( Calendar.MONTH, month );
        getCalendarModel().setValue( c );
        this.ignoreChange = false;
    }

    public class MonthSpinnerModel extends SpinnerListModel
    {
        /**
         * Index of the shown month, from 0 for January to 11 for December, starting at 0.
         */
        int index;

        String months[];

        public MonthSpinnerModel( Locale l )
        {
            super( new DateFormatSymbols( l ).getMonths() );
            String new_months[] = new DateFormatSymbols( l ).getMonths();
            months = new String[12];
            // Only the first 12 names are used, so the index matches the Calendar.MONTH value.
            System.arraycopy( new_months, 0, months, 0, 12 );

            JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor)spinner.getEditor();
            Dimension d = editor.getTextField().getPreferredSize();
            // Fixes the preferred width of the current editor's text field at 200 pixels and keeps
            // its height.
            d.width = 200;
            editor.getTextField().setPreferredSize( d );
        }

        @Override
        public Object getValue()
        {
            return months[index];
        }

        @Override
        public void setValue( Object value )
        {
            int i;
            // Searches the names with equals and throws if none matches; a state change is fired
            // only when the index actually moves.
            for( i = months.length - 1; i >= 0; i-- )
            {
                if( value.equals( months[i] ) )
                    break;
            }
            if( i == -1 )
                throw new IllegalArgumentException( "invalid sequence element" );
            if( i != index )
            {
                index = i;
                fireStateChanged();
            }
        }

        public int getSelectedIndex()
        {
            return index;
        }

        public void setSelectedIndex( int i )
        {
            if( index < 0 || index >= months.length )
                throw new IllegalArgumentException( "invalid sequence element" );
            if( i != index )
            {
                index = i;
                fireStateChanged();
            }
        }

        @Override
        public Object getNextValue()
        {
            // Wraps at the end, so the value after the last month is the first.
            if( index == months.length - 1 )
                return months[0];
            else
                return months[index + 1];
        }

        @Override
        public Object getPreviousValue()
        {
            // Wraps the other way, so the value before the first month is the last.
            if( index == 0 )
                return months[months.length - 1];
            else
                return months[index - 1];
        }
    }

    public class MonthEditor extends JSpinner.ListEditor
    {
        public MonthEditor( JSpinner spinner )
        {
            super( spinner );
        }

        private Dimension insetSize( Container parent )
        {
            Insets insets = parent.getInsets();
            int w = insets.left + insets.right;
            int h = insets.top + insets.bottom;
            return new Dimension( w, h );
        }

        private int minTextWidth()
        {
            String months[] = ((MonthSpinnerModel)getSpinner().getModel()).months;
            int w, width = 0;
            // getGraphics returns null while the editor is not displayable, so a fixed width of 50
            // is used until it can be measured.
            Graphics g = getGraphics();
            if( g != null )
            {
                FontMetrics fm = g.getFontMetrics();

                // Measures every name in the current font and keeps the widest, so no month is
                // clipped.
                for( int i = 0; i < months.length; i++ )
                {
                    w = fm.stringWidth( months[i] );
                    if( w > width )
                        width = w;
                }
                // The graphics obtained above is released once measuring is done.
                g.dispose();
            }
            else
            {
                width = 50;
            }
            return width;
        }

        @Override
        public Dimension minimumLayoutSize( Container parent )
        {
            Dimension minSize = insetSize( parent );
            // Width is the insets plus the widest month name rather than the child's own width;
            // height is the insets plus the child's minimum height.
            if( parent.getComponentCount() > 0 )
            {
                Dimension childSize = getComponent( 0 ).getMinimumSize();
                minSize.width += minTextWidth();
                minSize.height += childSize.height;
            }
            return minSize;
        }

        @Override
        public Dimension preferredLayoutSize( Container parent )
        {
            Dimension preferredSize = insetSize( parent );
            if( parent.getComponentCount() > 0 )
            {
                // Same as the minimum size, but uses the child's preferred height.
                Dimension childSize = getComponent( 0 ).getPreferredSize();
                preferredSize.width += minTextWidth();
                preferredSize.height += childSize.height;
            }
            return preferredSize;
        }
    }

}
