package nl.ixrivik.xcc.ui.components.field.calendar;

import java.awt.Dimension;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalComboBoxUI;

import nl.ixrivik.xcc.ui.components.field.calendar.plaf.NimbusCalendarPopupUI;
import nl.ixrivik.xcc.ui.xlc.component.XccMetalCalendarComboBoxUI;

/**
 * Combobox, which can select dates.
 */
public class CalendarComboBox extends JComboBox {
    /**
     * Property fired when the date format changes.
     */
    public static final String PROPERTY_DATE_FORMAT = "dateFormat";
    protected String dateFormat;

    private SimpleDateFormat dateFormatter;

    public CalendarComboBox() {
        this("yyyy-MM-dd");
    }

    public CalendarComboBox(String format) {
        setDateFormat(format);
        setEditable(true);
    }

    @Override
    public void updateUI() {
        // The Metal look and feel gets its own calendar UI. Every other look and feel reuses the
        // Nimbus popup with a fresh DateChooser.
        ComponentUI cui = UIManager.getUI(this);
        if (cui instanceof MetalComboBoxUI) {
            cui = new XccMetalCalendarComboBoxUI();
        } else {
            // any other look and feel gets the Nimbus calendar popup
            cui = new NimbusCalendarPopupUI(new DateChooser());
        }
        setUI(cui);
    }

    @Override
    public Dimension getMaximumSize() {
        // Height stays at the preferred height so layouts can widen the combo box but not stretch
        // it vertically.
        return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
    }

    /**
     * @return the dateFormat
     */
    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * @param format
     *            the dateFormat to set
     */
    public void setDateFormat(String format) {
        String old_format = getDateFormat();
        // The first call always applies because the old format is null. format must not be null.
        if (old_format != null && format.equals(old_format)) {
            return;
        }

        dateFormat = format;
        dateFormatter = new SimpleDateFormat(format);
        firePropertyChange(PROPERTY_DATE_FORMAT, old_format, format);
    }

    /**
     * Returns the current selected date parsing the text in the combobox.
     * 
     * @return the date
     */
    public Date getDate() {
        // Returns null for no selection, empty text or unparseable text. DateFormat.parse may stop
        // before the end of the text, so trailing characters can be ignored.
        Object obj = getSelectedItem();
        if (obj == null) {
            return null;
        }

        String s = obj.toString();
        if (s.isEmpty()) {
            return null;
        }

        try {
            return dateFormatter.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Show the selected date as text; a null date clears the text.
     * 
     * @param date
     *            the date to set
     */
    public void setDate(Date date) {
        if (date == null) {
            // Empty text makes getDate return null again.
            setSelectedItem("");
        } else {
            setSelectedItem(dateFormatter.format(date));
        }
    }
}
