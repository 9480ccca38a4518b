/*
 * Builds a horizontal toolbar for an HTML text pane with style toggles, font family and size, text
 * and paragraph colour, alignment, link, attachment and image insertion, and printing. Style, font
 * and alignment buttons use standard editor kit actions, which work on the text component from the
 * event or focus. Colour choices write straight to the pane's HTMLDocument. Font, size and colour
 * popups are built on first click, then reused, and drop down under the pressed button. Link,
 * image and attachment buttons open dialogs and pass their result to the owning HTML field.
 */
package nl.ixrivik.xcc.ui.forms.basic.htmleditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.MenuSelectionManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import nl.ixrivik.xcc.ui.calendar.components.ToolbarButton;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FileChooser;
import nl.ixrivik.xcc.ui.forms.basic.BasicHTMLField;

public class HTMLFieldToolbar {
    /**
     * Each entry is a menu action with a display name that hands off to a font size action for its
     * point size.
     */
    private static final FontSizeInfo[] fontSizeActions = {
        new FontSizeInfo("small", 10), new FontSizeInfo("normal", 12), new FontSizeInfo("large", 14),
        new FontSizeInfo("extra large", 24)};
    private JTextPane textPane;
    private BasicHTMLField htmlField;
    /**
     * Created in init and handed out by getComponent.
     */
    private JPanel panel;
    
    /**
     * Each popup is null until its button is first used and is then kept for later clicks.
     */
    private JPopupMenu fontPopup;
    private JPopupMenu fontSizePopup;
    private JPopupMenu fgColorPopup;
    private JPopupMenu bgColorPopup;
    
    public HTMLFieldToolbar(BasicHTMLField field, JTextPane textPane) {
        this.textPane = textPane;
        this.htmlField = field;
        init();
    }
    
    public JComponent getComponent() {
        return panel;
    }
    
    /**
     * Buttons are added in display order, with addSeparator gaps between the groups.
     */
    private void init() {
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        
        // type
        panel.add(new ToolbarButton(new StyledEditorKit.BoldAction(), "boldFont", "boldFontTooltip"));
        panel.add(new ToolbarButton(new StyledEditorKit.ItalicAction(), "italicFont", "italicFontTooltip"));
        panel.add(new ToolbarButton(new StyledEditorKit.UnderlineAction(), "underlineFont", "underlineFontTooltip"));
        addSeparator();
        
        // font
        Action fontAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showFontMenu(e);
            }
        };
        panel.add(new ToolbarButton(fontAction, "fontFamily", "fontFamily_tooltip"));
        
        Action fontSizeAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showFontSizeMenu(e);
            }
        };
        panel.add(new ToolbarButton(fontSizeAction, "fontSize", "fontSize_tooltip"));
        
        Action fgColorAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showForegroundColorMenu(e);
            }
        };
        panel.add(new ToolbarButton(fgColorAction, "foregroundColor", "foregroundColor_tooltip"));
        
        Action bgColorAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showBackgroundColorMenu(e);
            }
        };
        panel.add(new ToolbarButton(bgColorAction, "backgroundColor", "backgroundColor_tooltip"));
        addSeparator();
        
        // alignment
        Action alignLeft = new StyledEditorKit.AlignmentAction("left-alignment", StyleConstants.ALIGN_LEFT);
        panel.add(new ToolbarButton(alignLeft, "leftAlignment", "leftAlign_tooltip"));
        
        Action alignCenter = new StyledEditorKit.AlignmentAction("center-alignment", StyleConstants.ALIGN_CENTER);
        panel.add(new ToolbarButton(alignCenter, "centerAlignment", "centerAlign_tooltip"));
        
        Action alignRight = new StyledEditorKit.AlignmentAction("right-alignment", StyleConstants.ALIGN_RIGHT);
        panel.add(new ToolbarButton(alignRight, "rightAlignment", "rightAlign_tooltip"));
        addSeparator();
        
        // link editing
        Action insertHyperlinkAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showHyperlinkDialog(e);
            }
        };
        panel.add(new ToolbarButton(insertHyperlinkAction, "insertHyperlink", "insertHyperlink_tooltip"));
        
        // attachment
        Action insertAttachmentAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showFileChooser(e);
            }
        };
        panel.add(new ToolbarButton(insertAttachmentAction, "insertAttachment", "insertAttachment_tooltip"));
        
        // image
        Action insertImageAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showImageDialog(e);
            }
        };
        panel.add(new ToolbarButton(insertImageAction, "insertImage", "insertImage_tooltip"));
        addSeparator();

        // print
        panel.add(new ToolbarButton(new PrintAction(), "print", "print_tooltip"));
        
    }
    
    private void addSeparator() {
        // Adds a fixed gap 10 pixels wide and 0 pixels high, so the groups are spaced apart with
        // no drawn divider.
        panel.add(Box.createRigidArea(new Dimension(10, 0)));
    }

    private void showFileChooser(ActionEvent e) {
        // When the chooser gives back null, nothing is imported.
        File file = FileChooser.openFileDialog();
        if (file != null) {
            htmlField.importFile(file);
        }
    }
    
    private void showHyperlinkDialog(ActionEvent e) {
        // The field's currently selected text goes to the dialog, and the pressed button is passed
        // as the dialog's owner.
        HyperlinkInsertionDialog dialog = new HyperlinkInsertionDialog(htmlField.getSelectedText());
        String linkAddress = dialog.showDialog((Component) e.getSource());
        
        // A null address from the dialog means no link is inserted.
        if (linkAddress != null) {
            String linkText = dialog.getText();
            
            // An empty link text falls back to the address, so entering only an address gives a
            // link that shows that address.
            if (linkText.length() == 0) {
                linkText = linkAddress;
            }
            try {
                htmlField.insertLink(new Link(linkAddress, linkText));
            } catch (Exception ex) {
                ErrorHandler.handleError(ex);
            }
        }
    }
    
    private void showImageDialog(ActionEvent e) {
        ImageInsertionDialog dialog = new ImageInsertionDialog();
        String address = dialog.showDialog((Component) e.getSource());
        
        if (address != null) {
            try {
                htmlField.insertImage(address);
            } catch (Exception ex) {
                ErrorHandler.handleError(ex);
            }
        }
    }
    
    private void showForegroundColorMenu(ActionEvent e) {
        if (fgColorPopup == null) {
            fgColorPopup = createForegroundColorPopup();
        }
        Component owner = (Component) e.getSource();
        // The popup's top-left corner sits at the button's bottom-left corner, so it opens just
        // under the button.
        fgColorPopup.show(owner, 0, owner.getHeight());
    }
    
    private JPopupMenu createForegroundColorPopup() {
        final JPopupMenu popup = new JPopupMenu();
        final ColorChooserPanel chooser = new ColorChooserPanel();
        
        // Each selectedColor change sets that colour as the text foreground and then closes the
        // popup.
        chooser.addPropertyChangeListener("selectedColor", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                Color c = chooser.getColor();
                if (c != null) {
                    MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setForeground(attr, c);
                    // Passing false merges the colour into the existing attributes instead of
                    // replacing them.
                    setCharacterAttributes(attr, false);
                }
                // The menu path is cleared even when no colour came back, so the popup closes
                // either way.
                MenuSelectionManager.defaultManager().clearSelectedPath();
            }
        });
        popup.add(chooser);
        return popup;
    }
    
    private void showBackgroundColorMenu(ActionEvent e) {
        if (bgColorPopup == null) {
            bgColorPopup = createBackgroundColorPopup();
        }
        Component owner = (Component) e.getSource();
        bgColorPopup.show(owner, 0, owner.getHeight());
    }
    
    private JPopupMenu createBackgroundColorPopup() {
        final JPopupMenu popup = new JPopupMenu();
        final ColorChooserPanel chooser = new ColorChooserPanel();
        
        chooser.addPropertyChangeListener("selectedColor", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                Color c = chooser.getColor();
                if (c != null) {
                    MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setBackground(attr, c);
                    // The background goes to whole paragraphs rather than to the selected
                    // characters, and it merges into their attributes.
                    setParagraphAttributes(attr, false);
                }
                MenuSelectionManager.defaultManager().clearSelectedPath();
            }
        });
        popup.add(chooser);
        return popup;
    }
    
    private void showFontSizeMenu(ActionEvent e) {
        if (fontSizePopup == null) {
            fontSizePopup = createFontSizePopup();
        }
        Component owner = (Component) e.getSource();
        fontSizePopup.show(owner, 0, owner.getHeight());
    }
    
    /**
     * Static because it needs only the fixed size table. Each item is drawn at the size it
     * applies; for example, "extra large" shows at 24 points.
     */
    private static JPopupMenu createFontSizePopup() {
        JPopupMenu popup = new JPopupMenu();
        JMenuItem item;
        Font font;
        for (FontSizeInfo info : fontSizeActions) {
            item = popup.add(info);
            font = item.getFont();
            // The float cast picks the deriveFont overload that sets the size, because the int
            // overload would change the style instead.
            item.setFont(font.deriveFont((float) info.fontSize));
        }
        return popup;
    }
    
    private void showFontMenu(ActionEvent e) {
        if (fontPopup == null) {
            fontPopup = createFontPopup();
        }
        Component owner = (Component) e.getSource();
        fontPopup.show(owner, 0, owner.getHeight());
    }
    
    private static JPopupMenu createFontPopup() {
        JPopupMenu popup = new JPopupMenu();
        // Each family name becomes a font family action whose action name and family are the same
        // string.
        for (String font : Util.getFonts()) {
            Action action = new StyledEditorKit.FontFamilyAction(font, font);
            JMenuItem item = popup.add(action);
            Font itemFont = item.getFont();

            // show each menu item in its own font family
            itemFont = new Font(font, Font.PLAIN, itemFont.getSize());
            
            item.setFont(itemFont);
        }
        return popup;
    }

    private static class FontSizeInfo extends AbstractAction {
        private int fontSize;
        /**
         * This delegate actually sets the size, and its action name is the size as text, such as
         * "12".
         */
        private Action action;
        
        public FontSizeInfo(String name, int fontSize) {
            super(name);
            this.fontSize = fontSize;
            this.action = new StyledEditorKit.FontSizeAction(Integer.toString(fontSize), fontSize);
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            // The event passes on unchanged, so the standard action finds its text component from
            // the event source or from focus.
            action.actionPerformed(e);
        }
    }
    
    /**
     * Applies the attributes to the selected text and to the input attributes of the editor kit.
     */
    private final void setCharacterAttributes(AttributeSet attr, boolean replace) {
        // Only a non-empty selection has its characters restyled. With a bare caret, only the
        // input attributes change, and these apply to text typed next.
        int start = textPane.getSelectionStart();
        int end = textPane.getSelectionEnd();
        if (start != end) {
            HTMLDocument doc = (HTMLDocument) textPane.getDocument();
            doc.setCharacterAttributes(start, end-start, attr, replace);
        }
        HTMLEditorKit kit = (HTMLEditorKit)textPane.getEditorKit();
        MutableAttributeSet inputAttributes = kit.getInputAttributes();
        // With replace set, the input attributes are cleared first so that only attr remains.
        if (replace) {
            inputAttributes.removeAttributes(inputAttributes);
        }
        inputAttributes.addAttributes(attr);
    }
    
    /**
     * Applies the attributes to the paragraphs of the selection.
     */
    private final void setParagraphAttributes(AttributeSet attr, boolean replace) {
        // Modify the selected rows.
        int start = textPane.getSelectionStart();
        int end = textPane.getSelectionEnd();
        HTMLDocument doc = (HTMLDocument) textPane.getDocument();
        // The paragraphs covered by the range from selection start to selection end receive the
        // attributes.
        doc.setParagraphAttributes(start, end - start, attr, replace);
    }
    
    private class PrintAction extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            // JTextComponent.print fills {0} with the page number, so the footer shows it. The
            // null header means no header is printed.
            MessageFormat footerFormat = new MessageFormat("{0}");
            try {
                // This overload shows the print dialog before printing.
                textPane.print(null, footerFormat);
            } catch (PrinterException ex) {
                // Printer failures go to the error handler, while a cancelled dialog only makes
                // print return false and raises no error.
                ErrorHandler.handleError(ex);
            }
        }
    }
    
    
}
