/*
 * Edits a colour held as an RGB string, shown as the background of a disabled text field rather
 * than as text. A left click on an editable field opens a modal dialog around one JColorChooser
 * shared by every instance. Clipboard copy, cut and paste go through a transfer handler. Both
 * paths end in handleColorSelection, which updates the display, stores the string and fires a
 * value-changed event, while setValue changes the same state without firing one.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Color;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;

public class BasicColorField extends BasicFormField {
    /**
     * Shared by all instances; its colour is reset from this field's value before each dialog, so
     * one field's pick does not carry over to another.
     */
    private static JColorChooser colorChooser;
    private JTextField textField;
    private String rgbValue;
    private boolean readonly;

    static {
        colorChooser = new JColorChooser();
    }

    public BasicColorField(Form form, UIField uiField) {
        super(form, uiField);
        rgbValue = uiField.getValue();
        readonly = uiField.isReadonly();
        buildComponent();
        setColor(rgbToColor(uiField.getValue()));
    }

    private void buildComponent() {
        textField = new JTextField();
        textField.setEnabled(false);
        textField.addMouseListener(new MouseHandler());
        textField.setTransferHandler(new ColorTransferHandler());
    }

    @Override
    public JComponent getComponent() {
        return textField;
    }

    @Override
    public String getValue() {
        return rgbValue;
    }

    @Override
    public void setValue(String value) {
        rgbValue = value;
        setColor(rgbToColor(rgbValue));
    }

    private void setColor(Color color) {
        textField.setBackground(color);
        // An unset or unparseable colour shows the localized placeholder text; a real colour
        // clears the text so only the background shows.
        if (color == null)
            textField.setText(XccLocale.getString("basicColorField_emptyFieldTip"));
        else
            textField.setText("");
    }

    private void handleColorSelection(Color color) {
        setColor(color);
        rgbValue = colorToRGB(color);

        fireValueChangedEvent(rgbValue);
    }

    /**
     * Keeps the incoming string as the value even when it does not parse. The field then shows the
     * placeholder while getValue still returns that raw string.
     */
    private void handleColorSelection(String rgb) {
        setColor(rgbToColor(rgb));

        rgbValue = rgb;
        fireValueChangedEvent(rgbValue);
    }

    private static Color rgbToColor(String rgb) {
        // Color.decode accepts decimal, octal and hex with a 0x or # prefix; null, empty or
        // unparseable input all give null.
        if (rgb == null || rgb.length() == 0)
            return null;
        try {
            return Color.decode(rgb);
        } catch (Exception e) {
            return null;
        }
    }

    private static String colorToRGB(Color color) {
        if (color == null)
            return null;

        // Only red carries the 0x prefix and it is not zero-padded, yet decoding gives the same
        // colour back: red 0, green 128, blue 255 formats as "0x080ff", which Color.decode reads
        // as 0x0080ff.
        return String.format("%#03x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    }

    private class MouseHandler extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            // Any mouse button other than the first asks for the context menu, even on a read-only
            // field.
            if (e.getButton() != 1) {
                fireContextMenuRequestedEvent(e);
            } else if (!readonly) {
                SelectionListener selectionListener = new SelectionListener();

                colorChooser.setColor(rgbToColor(getValue()));

                // The dialog is modal, so setVisible blocks until it closes. Only the OK button
                // has a listener, so cancelling leaves the flag false and the value unchanged.
                JDialog dialog = JColorChooser.createDialog(textField, XccLocale
                        .getString("basicColorField_chooserTitle"), true, colorChooser, selectionListener,
                        null);

                dialog.setVisible(true);

                if (selectionListener.isSelectionPerformed()) {
                    handleColorSelection(colorChooser.getColor());
                }
            }
        }
    }

    private class SelectionListener implements ActionListener {
        /**
         * A new listener is created for each click, so the flag starts false for every dialog.
         */
        private boolean selectionPerformed;

        public void actionPerformed(ActionEvent e) {
            selectionPerformed = true;
        }

        public boolean isSelectionPerformed() {
            return selectionPerformed;
        }
    }

    private class ColorTransferHandler extends TransferHandler {
        @Override
        public int getSourceActions(JComponent c) {
            // A read-only field offers only copy; an editable one also offers cut. With no value
            // there is nothing to transfer.
            if (readonly) {
                if (rgbValue != null)
                    return TransferHandler.COPY;
            } else {
                if (rgbValue != null)
                    return TransferHandler.COPY_OR_MOVE;
            }

            return TransferHandler.NONE;
        }

        @Override
        public void exportToClipboard(JComponent comp, Clipboard clip, int action) throws IllegalStateException {
            clip.setContents(new StringSelection(rgbValue), null);

            if (action == TransferHandler.MOVE)
                handleColorSelection((Color)null);
        }

        @Override
        public boolean importData(JComponent comp, Transferable t) {
            if (!hasStringFlavor(t.getTransferDataFlavors()))
                return false;

            try {
                Object data = t.getTransferData(DataFlavor.stringFlavor);
                // The pasted string is stored as it is, without checking that it parses. A null
                // payload is skipped but still reported as imported.
                if (data != null)
                    handleColorSelection(data.toString());

                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
            // A read-only field never accepts a paste or drop.
            if (readonly)
                return false;

            return hasStringFlavor(transferFlavors);
        }

        private boolean hasStringFlavor(DataFlavor[] transferFlavors) {
            for (DataFlavor dataFlavor : transferFlavors)
                if (dataFlavor.equals(DataFlavor.stringFlavor))
                    return true;

            return false;
        }
    }
}
