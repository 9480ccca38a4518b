/*
 * Combo box UI for CalendarComboBox that swaps in a calendar popup and a date-typing editor.
 * createPopup wraps calendarContainer in a CalendarPopup. createEditor builds a text field for the
 * combo box's current date format and registers a listener that pushes later "dateFormat" changes
 * into that field. That listener is the state shared between createEditor and uninstallUI:
 * createEditor replaces any earlier one and uninstallUI removes it, so reinstalling the UI does
 * not pile up listeners on the combo box.
 */
package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;

import javax.swing.ComboBoxEditor;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;

import nl.ixrivik.xcc.ui.components.field.calendar.CalendarComboBox;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarContainer;
import nl.ixrivik.xcc.ui.components.field.calendar.DateChooser;
import nl.ixrivik.xcc.ui.components.field.calendar.plaf.CalendarPopup;
import nl.ixrivik.xcc.ui.components.field.calendar.plaf.ComboBoxDateEditor;
import nl.ixrivik.xcc.ui.core.ErrorHandler;

public class XccMetalCalendarComboBoxUI extends XccMetalComboBoxUI {
    public static ComponentUI createUI(JComponent c) {
        return new XccMetalCalendarComboBoxUI();
    }

    /**
     * Handed to the popup by createPopup, so replacing it only affects popups created afterwards.
     */
    protected CalendarContainer calendarContainer = new DateChooser();

    private PropertyChangeListener dateFormatListener;

    @Override
    public void uninstallUI(JComponent c) {
        if (dateFormatListener != null) {
            c.removePropertyChangeListener("dateFormat", dateFormatListener);
            dateFormatListener = null;
        }
        super.uninstallUI(c);
    }

    @Override
    protected ComboPopup createPopup() {
        return new CalendarPopup((CalendarComboBox) comboBox, calendarContainer);
    }

    @Override
    protected ComboBoxEditor createEditor() {
        try {
            final CalendarComboBox calendarComboBox = (CalendarComboBox) comboBox;
            final String format = calendarComboBox.getDateFormat();
            final MetalCalendarTextField textField = new MetalCalendarTextField(
                    format);
            textField.setMargin(new Insets(0, 2, 0, 2));
            // Removed first so that repeated editor creation keeps a single format listener on the
            // combo box.
            if (dateFormatListener != null) {
                calendarComboBox.removePropertyChangeListener("dateFormat", dateFormatListener);
            }
            dateFormatListener = new PropertyChangeListener() {
                        @Override
                        public void propertyChange(PropertyChangeEvent evt) {
                            // A format that fails to parse is passed to ErrorHandler instead of
                            // being thrown out of the property change notification.
                            String f = evt.getNewValue().toString();
                            try {
                                textField.setDateFormat(f);
                            } catch (ParseException e) {
                                ErrorHandler.handleError(e, false);
                            }

                        }
                    };
            calendarComboBox.addPropertyChangeListener("dateFormat", dateFormatListener);
            // The UIResource wrapper marks the editor as installed by the UI, which is how Swing
            // tells editors it may replace on a later UI change.
            return new ComboBoxDateEditor.UIResource(textField);
        } catch (ParseException e) {
            // If the initial format cannot be parsed, the superclass editor is used and no new
            // format listener is added.
            return super.createEditor();
        }
    }

    private class MetalCalendarTextField extends
            ComboBoxDateEditor.CalendarTextField {
        private Border editorBorder;

        public MetalCalendarTextField(String format) throws ParseException {
            setDateFormat(format);
            editorBorder = new EditorBorder();
        }

        /**
         * The field always reports EditorBorder, whatever border was set on it.
         */
        @Override
        public Border getBorder() {
            return editorBorder;
        }
    }
}
