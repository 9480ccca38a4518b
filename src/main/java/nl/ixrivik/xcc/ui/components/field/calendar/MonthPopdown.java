/*
 * Offers a locale's twelve month names in a combo box and keeps its selection in step with the
 * model's month. Picking an entry sets that month on a copy of the model calendar. A new model
 * value selects the matching entry. The ignoreChange flag stops each direction from echoing back
 * into the other.
 */
package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class MonthPopdown extends AbstractCalendarComponent implements ItemListener
{
    private JComboBox comboBox;

    protected Locale locale = null;
    protected String months[] = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
    protected boolean ignoreChange = false;

    public MonthPopdown( CalendarValueModel model, Locale l )
    {
        // The combo box must exist before setLocale runs, because setLocale rebuilds its model.
        comboBox = new JComboBox();
        setLocale( l );
        comboBox.setEditable( true );
        setCalendarModel( model );
        comboBox.addItemListener( this );
        comboBox.setEditable( false );
        // With twelve entries, the drop-down list shows every month without scrolling.
        comboBox.setMaximumRowCount( comboBox.getModel().getSize() );
    }

    // From CalendarComponent
    @Override
    public JComponent getComponent()
    {
        return comboBox;
    }

    // From CalendarComponent
    @Override
    public void setEnabled( boolean enabled )
    {
        comboBox.setEnabled( enabled );
    }

    @Override
    public void setLocale( Locale l )
    {
        super.setLocale( l );
        // remember previous selected index
        int selected_index = comboBox.getSelectedIndex();
        // update month array
        DateFormatSymbols symbols = new DateFormatSymbols( l );
        String new_months[] = symbols.getMonths();
        // Only the first 12 names are kept, so list index 0 to 11 equals the Calendar.MONTH value.
        months = new String[12];
        System.arraycopy( new_months, 0, months, 0, 12 );
        comboBox.setModel( new DefaultComboBoxModel<Object>( months ) );
        // Replacing the model drops the selection, so the earlier index is put back. Before any
        // selection that index is -1, which leaves nothing selected.
        comboBox.setSelectedIndex( selected_index );
    }

    // from ItemStateListener
    @Override
    public void itemStateChanged( ItemEvent e )
    {
        if( this.ignoreChange == true )
            return;
        DefaultComboBoxModel m = (DefaultComboBoxModel)comboBox.getModel();
        // The position in the list is the month number: picking the fourth name gives 3, which
        // Calendar.MONTH treats as April.
        int month = m.getIndexOf( m.getSelectedItem() );
        if( month >= 0 )
        {
            // The flag is raised before setValue so that the model's resulting valueChanged call
            // returns early instead of reselecting the entry.
            this.ignoreChange = true;
            try
            {
                Calendar c = model.copyCalendar();
                c.set( Calendar.MONTH, month );
                model.setValue( c );
            }
            finally
            {
                this.ignoreChange = false;
            }
        }
    }

    // From CalendarComponent
    @Override
    public void valueChanged( ValueEvent event )
    {
        if( this.ignoreChange == true )
            return;
        this.ignoreChange = true;
        try
        {
            Calendar c = event.getNewValue();
            comboBox.setSelectedIndex( c.get( Calendar.MONTH ) );
        }
        finally
        {
            ignoreChange = false;
        }
    }

}
