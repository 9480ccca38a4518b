package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;
import javax.swing.TransferHandler;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

import nl.ixrivik.xcc.ui.components.AbstractHyperlinkMouseListener;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.MessageDialog;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.DefaultBinaryValue;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.htmleditor.HTMLDocumentFilter;
import nl.ixrivik.xcc.ui.forms.basic.htmleditor.HTMLEditorTransferHandler;
import nl.ixrivik.xcc.ui.forms.basic.htmleditor.HTMLFieldToolbar;
import nl.ixrivik.xcc.ui.forms.basic.htmleditor.Link;
import nl.ixrivik.xcc.ui.forms.basic.htmleditor.XccHTMLEditorKit;
import nl.ixrivik.xcc.ui.forms.event.FormFieldEvent;
import nl.ixrivik.xcc.ui.util.Convert;

/**
 * Simple Swing HTML Field for XCC. Allows editing and selecting links.
 */
public class BasicHTMLField extends BasicFormField {

    // Timer to periodically save the text back to the server.
    private static final int autoSaveDelay = 30 * 1000;
    private static final int DEFAULT_IMAGE_WIDTH = 200;
    private static final int DEFAULT_IMAGE_HEIGHT = 200;
    // Parts.
    private JPanel panel;
    private HTMLFieldToolbar toolbar;
    private JTextPane textPane;
    private JScrollPane scrollPane;
    // Undo UI handlers
    protected UndoableEditListener undoHandler;
    protected UndoManager undo;
    private UndoAction undoAction;
    private RedoAction redoAction;
    // UIField property handlers
    private DocumentFilter documentFilter;
    private TransferHandler transferHandler;
    private DocumentListener documentListener;
    private boolean modified;
    private FocusListener focusListener;
    // Tooltips
    private String tipText; // Field tooltip text.
    private boolean tipIsShowing; // is tip visible?
    private boolean settingTip; // is showTip() in progress
    // Timer to save text back to server
    private Timer saveTimer;
    private boolean readonly;
    // Field properties
    private int imagesWidth;
    private int imagesHeight;
    private HTMLPreview preview;
    private Dimension minimumSize;
    private boolean scrollToBottom;

    /**
     * Creates a new HTMLField component.
     */
    public BasicHTMLField(Form form, UIField uiField) {
        super(form, uiField);

        // The undo objects must exist before init(), which binds undoAction and redoAction to
        // keystrokes, and before setValue(), which resets them.
        undoHandler = new UndoHandler();
        undo = new UndoManager();
        undoAction = new UndoAction();
        redoAction = new RedoAction();

        // Order matters. init() creates textPane, whose font and insets setFieldProperties()
        // measures. setFieldProperties() sets tipText and scrollToBottom, which setValue() then
        // uses for the tip and the caret.
        init(uiField);
        setFieldProperties(uiField);
        setValue(uiField.getValue());
    }

    /**
     * Initializes the field.
     */
    private void init(UIField uiField) {
        // main HTML text editor component
        textPane = new JTextPane() {
            /**
             * Enforces the minimum size on the preferred viewport size.
             */
            @Override
            public Dimension getPreferredScrollableViewportSize() {
                // All three size overrides raise each dimension to minimumSize independently. For
                // example, 100x20 with a minimum of 300x50 becomes 300x50. minimumSize is null
                // when an exact size was given.
                Dimension pref = super.getPreferredScrollableViewportSize();

                if (minimumSize != null) {
                    if (pref.height < minimumSize.height) {
                        pref.height = minimumSize.height;
                    }
                    if (pref.width < minimumSize.width) {
                        pref.width = minimumSize.width;
                    }
                }
                return pref;
            }

            @Override
            public Dimension getMinimumSize() {
                Dimension min = super.getMinimumSize();
                if (minimumSize != null) {
                    if (min.height < minimumSize.height) {
                        min.height = minimumSize.height;
                    }
                    if (min.width < minimumSize.width) {
                        min.width = minimumSize.width;
                    }
                }
                return min;
            }

            @Override
            public Dimension getPreferredSize() {
                Dimension pref = super.getPreferredSize();
                if (minimumSize != null) {
                    if (pref.height < minimumSize.height) {
                        pref.height = minimumSize.height;
                    }
                    if (pref.width < minimumSize.width) {
                        pref.width = minimumSize.width;
                    }
                }
                return pref;
            }
        };
        // The editor kit is set before setText() so the value is parsed as HTML.
        HTMLEditorKit editorKit = new XccHTMLEditorKit(getForm().getUIForm(), uiField.getComponentId());
        textPane.setEditorKit(editorKit);
        textPane.setText(uiField.getValue());
        textPane.setCaretPosition(0);
        // Makes the pane use its own font and foreground for text that has no explicit style.
        textPane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE); //NOI18N

        // others
        readonly = uiField.isReadonly();
        // Read-only fields get no filter, document listener or focus listener. Those fields stay
        // null, and installDocument() and uninstallDocument() skip them.
        if (readonly) {
            textPane.setEditable(false);
        } else {
            registerKeyStrokes();
            documentFilter = new HTMLDocumentFilter();
            documentListener = new DocumentHandler();
            focusListener = new FocusHandler();
            textPane.addFocusListener(focusListener);
        }

        // new mouse handler
        new MouseHandler(textPane, false);

        // Drag and drop support
        transferHandler = new HTMLEditorTransferHandler(this, textPane);
        textPane.setTransferHandler(transferHandler);

        // Drag support.
        textPane.setDragEnabled(true);

        // main container for toolbar and scrollPane.
        panel = new JPanel(new BorderLayout());

        // UIField content pane - scrollable or not
        if (uiField.hasProperty("noScrollbar")) {
            panel.add(textPane);

            // popup preview action flag
            if ((uiField.getActionFlags() & UIComponent.HYPERLINK_PREVIEW_FLAG) > 0) {
                preview = new HTMLPreview();
            }
        } else {
            scrollPane = createScrollPane(textPane);
            panel.add(scrollPane);
        }

        // UIField toolbar
        if (readonly) { // readonly - no toolbar
            if (scrollPane != null) {
                scrollPane.setBorder(null);
            }
            textPane.setBorder(null);
        } else { // editable - create toolbar
            toolbar = new HTMLFieldToolbar(this, textPane);

            if (uiField.hasProperty("bottomToolbar")) {
                panel.add(toolbar.getComponent(), BorderLayout.PAGE_END);
            } else {
                panel.add(toolbar.getComponent(), BorderLayout.PAGE_START);
            }
        }


    }

    @Override
    public void close() {
        // Stopping the timer keeps a pending autosave from firing after close.
        super.close();
        if (saveTimer != null) {
            saveTimer.stop();
        }
    }

    /**
     * Sets all UIField properties.
     */
    private void setFieldProperties(UIField uiField) {
        // Read-only fields keep tipText null, so they never show the tip.
        if (!readonly) {
            tipText = uiField.getProperty("emptyFieldTip");
        }
        setProperty("emptyFieldTipHandler", "true"); // yes, we support tipText.
        setProperty("decoratedField", "true"); // yes, we can look good.

        // Set widget size.
        Dimension size = getSizeFromProperties("rowCount", "columnCount", 4, 40);
        if (size != null) {
            textPane.setMinimumSize(size);
            textPane.setPreferredSize(size);
        } else {
            // minimum size is only treated if exact size is not found.
            minimumSize = getSizeFromProperties("minimumRowCount", "minimumColumnCount", 0, 0);
            textPane.setMinimumSize(size);
        }

        // Max size of inserted images.
        imagesWidth = Convert.toInt(uiField.getProperty("imageWidth"), DEFAULT_IMAGE_WIDTH);
        imagesHeight = Convert.toInt(uiField.getProperty("imageHeight"), DEFAULT_IMAGE_HEIGHT);

        // With scrollToEnd, every setValue() moves the caret and the view to the end.
        scrollToBottom = uiField.hasProperty("scrollToEnd");

    }

    /**
     * Gets size from the value of the field's properties. Column width is
     * measured with the width of the character 'm'.
     */
    private Dimension getSizeFromProperties(String rowProperty, String colProperty, int defRowCount, int defColCount) {
        UIComponent uiField = getUIComponent();
        String rowCountProperty = uiField.getProperty(rowProperty);
        String colCountProperty = uiField.getProperty(colProperty);
        if (rowCountProperty == null && colCountProperty == null) {
            return null;
        }

        int nrow = Convert.toInt(rowCountProperty, defRowCount);
        int ncol = Convert.toInt(colCountProperty, defColCount);

        Insets insets = textPane.getInsets();
        Font font = textPane.getFont();
        FontMetrics metrics = textPane.getFontMetrics(font);
        // For example, 40 columns with an 'm' 8 px wide and insets of 2+2 give 324 px. 4 rows of
        // 16 px with insets 2+2 give 68 px.
        int width = ncol * metrics.charWidth('m') + insets.left + insets.right;
        int height = nrow * metrics.getHeight() + insets.top + insets.bottom;
        return new Dimension(width, height);
    }

    /**
     * Creates a scroll pane container for the text component.
     */
    private JScrollPane createScrollPane(JComponent view) {
        JScrollPane scroll = new JScrollPane(view) {
            /**
             * We need to propagate foreground changes to the main view.
             */
            @Override
            public void setForeground(Color fg) {
                super.setForeground(fg);
                // Without this, colour set on the scroll pane would not reach the text.
                view.setForeground(fg);
            }
        };
        scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        return scroll;
    }

    @Override
    public String getValue() {
        // While the tip is shown the document holds tip text, so the value is reported as empty.
        return tipIsShowing ? "" : textPane.getText();
    }

    @Override
    public void setValue(String html) {
        // The caret offset is read before the document is replaced so it can be restored, clamped
        // to the new length.
        int pos = textPane.getCaretPosition();

        // Replace the default HTML document with our own content.
        HTMLDocument hdoc = (HTMLDocument) textPane.getDocument();
        // Listeners come off the old document so later events on it no longer reach this field.
        uninstallDocument(hdoc);

        HTMLEditorKit kit = (HTMLEditorKit) textPane.getEditorKit();
        // A fresh document replaces the old one rather than being cleared. Undo edits from the old
        // document are discarded below.
        hdoc = (HTMLDocument) kit.createDefaultDocument();
        installDocument(hdoc, html);

        // New content replaces any unsaved edits. Undo history, the modified flag and any pending
        // autosave are all reset.
        if (!readonly) {
            undo.discardAllEdits();
            undoAction.update();
            redoAction.update();
            modified = false;

            // The new document never contains tip text, so the flag is cleared before setTip()
            // decides again.
            tipIsShowing = false;
            setTip();

            if (saveTimer != null) {
                saveTimer.stop();
            }
        } else {
            // Set background color with API.
            setBackground(ColorMapping.getColor("xcc.color.control"));
        }

        setCaretPosition(pos);
    }

    /**
     * Sets the background color of the field
     */
    private void setBackground(Color color) {
        SimpleAttributeSet background = new SimpleAttributeSet();
        StyleConstants.setBackground(background, color);

        // This covers the whole text. replace=false merges the colour into existing paragraph
        // attributes.
        textPane.getStyledDocument().setParagraphAttributes(0, textPane.getDocument().getLength(), background, false);
    }

    /**
     * Returns the highlighted text of this field.
     */
    public String getSelectedText() {
        return textPane.getSelectedText();
    }

    /**
     * Set correct caret position and scrolling on setValue() call.
     */
    private void setCaretPosition(int previousPosition) {
        // Calculate the position to which we can set the caret.
        HTMLDocument hdoc = (HTMLDocument) textPane.getDocument();

        // Shall we scroll to bottom of the field?
        int pos;
        if (scrollToBottom) {
            pos = hdoc.getLength();
        } else {
            // Clamped because the new content may be shorter than the old one.
            pos = Math.min(previousPosition, hdoc.getLength());
        }

        textPane.setCaretPosition(pos);

        if (scrollToBottom) {
            // Height minus one keeps the target rectangle inside the pane's bounds.
            textPane.scrollRectToVisible(new Rectangle(0, textPane.getBounds().height - 1, 1, 1));
        } else {
            // Otherwise the view returns to the top even if the caret is further down.
            textPane.scrollRectToVisible(new Rectangle(0, 0, 1, 1));
        }
    }

    /**
     * Replaces the document in the text component with another one.
     */
    private void installDocument(HTMLDocument hdoc, String text) {
        // The content is inserted before the filter and listeners are attached. Initial content
        // therefore never marks the field modified, starts the autosave timer or lands on the undo
        // stack, and the filter does not see it.
        textPane.setDocument(hdoc);

        // Null or empty input leaves the new document empty.
        if (text != null && text.length() > 0) {
            try {
                HTMLEditorKit kit = (HTMLEditorKit) textPane.getEditorKit();
                kit.insertHTML(hdoc, 0, text, 0, 0, null);
            } catch (Exception e) {
                // On a parse error the document stays installed with whatever was inserted.
                ErrorHandler.handleError(e);
            }
        }

        if (!readonly) {
            hdoc.setDocumentFilter(documentFilter);
            hdoc.addDocumentListener(documentListener);
            hdoc.addUndoableEditListener(undoHandler);
        }
    }

    private void uninstallDocument(HTMLDocument hdoc) {
        if (!readonly) {
            hdoc.removeDocumentListener(documentListener);
            hdoc.removeUndoableEditListener(undoHandler);
        }
    }

    /**
     * Returns true if the text component has no text or only a few whitespace
     * characters.
     */
    private boolean isEmpty() {
        // Whitespace-only content under 5 characters counts as empty, such as the single newline
        // of an empty paragraph. Five or more characters, even all blanks, count as not empty.
        if (tipIsShowing) {
            return true;
        } else {
            int len = textPane.getDocument().getLength();
            if (len == 0) {
                return true;
            } else if (len < 5) // empty paragraph is "\n" or "<p></p>\n"
            {
                try {
                    String txt = textPane.getDocument().getText(0, len);
                    return txt.trim().length() == 0;
                } catch (BadLocationException e) {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Setup format key strokes for the component.
     */
    private void registerKeyStrokes() {
        // Formatting and undo keys are bound only for editable fields.
        InputMap inputMap = textPane.getInputMap();

        KeyStroke undo_stroke = KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK);
        inputMap.put(undo_stroke, undoAction);
        KeyStroke redo_stroke = KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK);
        inputMap.put(redo_stroke, redoAction);

        KeyStroke bold_stroke = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK);
        inputMap.put(bold_stroke, new StyledEditorKit.BoldAction());
        KeyStroke italic_stroke = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK);
        inputMap.put(italic_stroke, new StyledEditorKit.ItalicAction());
        KeyStroke underline_stroke = KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK);
        inputMap.put(underline_stroke, new StyledEditorKit.UnderlineAction());

        // With "commitOnEnter", ENTER commits the text and Shift-ENTER
        // inserts a line break into the document.
        if (getUIComponent().hasProperty("commitOnEnter")) {
            // With commitOnEnter, Enter saves and Shift-Enter inserts a <br> inside the paragraph.
            KeyStroke commit_stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
            inputMap.put(commit_stroke, new CommitTextAction());
            KeyStroke new_line_stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_MASK);
            inputMap.put(new_line_stroke, new HTMLEditorKit.InsertHTMLTextAction("NEW_LINE", "<br>", HTML.Tag.P, HTML.Tag.BR));
        }

    }

    @Override
    public JComponent getComponent() {
        return panel;
    }

    @Override
    public JComponent getEditorComponent() {
        return textPane;
    }

    private boolean isModified() {
        return modified;
    }

    /**
     * Inserts image at the current position.
     *
     * @param address image URL/filename
     */
    public void insertImage(String address) {
        // create objects: <img src="url" width="width" height="height"/>

        try {
            // Load image, measure it size, and if it's a local file, save to XCC server.
            address = normalizeURL(address);

            // Check if this URL resolves to a correct image.
            URL url = new URL(address);
            // ImageIO.read returns null when no reader handles the data. Checking first means an
            // unreadable local file is never uploaded.
            BufferedImage image = ImageIO.read(url);
            if (image == null) {
                MessageDialog.showLocalizedWarning("htmlField_imageLoadError");
                return;
            }

            // Get the size of the image.
            int w = image.getWidth();
            int h = image.getHeight();

            // another check: is image size OK?
            if (w <= 0 || h <= 0) {
                MessageDialog.showLocalizedWarning("htmlField_imageLoadError");
                return;
            }

            // If it's a local file reference, save the file to the server.
            if (url.getProtocol().equals("file")) {
                URLConnection connection = url.openConnection();
                address = FormOperations.insertAttachment(getForm(), new DefaultFieldId(getUIComponent()),
                        new DefaultBinaryValue(urlShortName(url), connection.getContentType(), connection.getInputStream()));
            }

            // If image is bigger than field, make it smaller.
            Dimension d = scaleImageDimension(w, h);
            w = d.width;
            h = d.height;

            // Add the image as an attribute to the current document.
            MutableAttributeSet attr = new SimpleAttributeSet();
            attr.addAttribute(StyleConstants.NameAttribute, HTML.Tag.IMG);
            attr.addAttribute(HTML.Attribute.SRC, address);
            attr.addAttribute(HTML.Attribute.HEIGHT, Integer.toString(h));
            attr.addAttribute(HTML.Attribute.WIDTH, Integer.toString(w));

            int offset = textPane.getCaretPosition();
            HTMLDocument doc = (HTMLDocument) textPane.getDocument();
            // The image is a single space carrying IMG attributes, inserted at the caret.
            doc.insertString(offset, " ", attr);
        } catch (Throwable e) {
            // Any failure, including upload or I/O, is reported and nothing is inserted.
            ErrorHandler.handleError(e);
        }
    }

    /**
     * Gets the name from the URL.
     *
     * @return the filename
     */
    private static String urlShortName(URL url) {
        final String path = url.getPath();

        if ((path == null) || (path.length() == 0)) {
            return url.getHost();
        } else {
            int slashIndex = path.lastIndexOf('/');
            if (slashIndex < 0) {
                return path;
            } else {
                return path.substring(slashIndex + 1);
            }
        }
    }

    /**
     * If given image dimension is bigger than field size, scales it down
     * proportionally.
     */
    private Dimension scaleImageDimension(int w, int h) {
        // Width is fitted first, then height. For example, with 200x200 limits, 800x400 becomes
        // 200x100 and 400x800 becomes 100x200. Casting to int truncates, which can lose a pixel.
        if (imagesWidth > 0 && w > imagesWidth) {
            double factor = (double) imagesWidth / w;
            w = (int) (w * factor);
            h = (int) (h * factor);
        }

        if (imagesHeight > 0 && h > imagesHeight) {
            double factor = (double) imagesHeight / h;
            w = (int) (w * factor);
            h = (int) (h * factor);
        }

        return new Dimension(w, h);
    }

    /**
     * Returns the address unchanged if it contains "://". Otherwise prefixes
     * "file:///" if it names an existing file, or "http://" if not.
     */
    private static String normalizeURL(String address) {
        if (address.indexOf("://") > 0) {
            return address;
        }

        try {
            File file = new File(address);
            if (file.exists()) {
                return address = "file:///" + address;
            }
        } catch (Throwable ex) {
        }

        return "http://" + address;
    }

    /**
     * Imports the file into the field. Saves the file as an attachment and
     * inserts a link to it.
     */
    public void importFile(File file) {
        try {
            // The file is uploaded first. The returned address is the link target and the file
            // name is its text.
            String url = FormOperations.insertAttachment(getForm(), new DefaultFieldId(getUIComponent()),
                    new DefaultBinaryValue(file));
            String name = file.getName();
            Link link = new Link(url, name);
            insertLink(link);
        } catch (Throwable e) {
            ErrorHandler.handleError(e);
        }
    }

    /**
     * Check if the field can import the object .
     */
    public boolean canImport(UIForm sourceForm, UIFieldId sourceFieldId) {
        return true;
    }

    /**
     * Try to import the object .
     */
    public boolean importObject(UIForm sourceForm, UIFieldId sourceFieldId) {
        try {
            UIForm.HyperlinkInfo url = FormOperations.pasteHyperlink(getForm(), new DefaultFieldId(getUIComponent()),
                    sourceForm, sourceFieldId);
            // No hyperlink from the source means nothing is inserted.
            if (url == null) {
                return false;
            }
            Link link = new Link(url.getReference(), url.getText());
            insertLink(link);
            return true;
        } catch (Throwable e) {
            ErrorHandler.handleError(e);
            return false;
        }
    }

    /**
     * Inserts link at the current position. If any text is selected, replace
     * selected text with link.
     */
    public void insertLink(Link link) throws BadLocationException, IOException {
        String text = link.getText();
        // A missing text counts as one character in the caret computation below.
        if (text == null) {
            text = " ";
        }

        // if any text is selected - remove it.
        int selectionStart = textPane.getSelectionStart();
        int selectionEnd = textPane.getSelectionEnd();
        // The selection is removed first so getInsertPosition() sees a collapsed caret at
        // selectionStart.
        if (selectionStart != selectionEnd) {
            textPane.getDocument().remove(selectionStart, selectionEnd - selectionStart);
        }

        // Get correct insertion position - may be inside <a> tag.
        int offset = getInsertPosition();

        HTMLDocument doc = (HTMLDocument) textPane.getDocument();
        HTMLEditorKit kit = (HTMLEditorKit) textPane.getEditorKit();

        // A space follows the link so typing continues outside the anchor. The caret goes past the
        // link text and that space: text "Docs" at offset 10 puts it at 15.
        kit.insertHTML(doc, offset, link.toHTML() + "&#32; ", 0, 0, HTML.Tag.A);
        textPane.setCaretPosition(offset + text.length() + 1);
    }

    /**
     * Finds position of where to insert link.
     *
     * @return text offset
     */
    private int getInsertPosition() {
        HTMLDocument doc = (HTMLDocument) textPane.getDocument();

        // Get insertion point.
        int pos = textPane.getSelectionStart();

        // no caret actually defined?
        if (pos < 0) {
            // A negative start means no caret, so the link goes at the end.
            return doc.getLength();
        }

        // get element at current position.
        Element element = doc.getCharacterElement(pos);

        // if current position is within a link tag, find its end
        AttributeSet attr = element.getAttributes();
        AttributeSet anchor = (AttributeSet) attr.getAttribute(HTML.Tag.A);
        if (anchor != null) {
            // Inside an existing link, the insert point moves to that element's end so links are
            // not nested.
            pos = element.getEndOffset();
        }
        return pos;
    }

    /**
     * Shows tip if field is empty and not focused.
     */
    private void setTip() {
        if (tipText == null) {
            return;
        }

        // Focus hides the tip. Without focus it shows only when the field is empty.
        if (textPane.isFocusOwner()) {
            hideTip();
        } else if (isEmpty()) {
            showTip();
        } else {
            hideTip();
        }
    }

    /**
     * Shows tip overlay, unless it is showing already.
     */
    private void showTip() {
        if (tipText == null) {
            return;
        }
        if (!tipIsShowing) {
            // settingTip keeps documentModified() from setting modified while tip text goes in or
            // out. The autosave timer still starts. The finally block clears the flag even if
            // insertion fails.
            settingTip = true;
            try {
                SimpleAttributeSet attr = new SimpleAttributeSet();
                attr.addAttribute(StyleConstants.NameAttribute, HTML.Tag.CONTENT);
                attr.addAttribute(StyleConstants.Foreground, Color.gray);

                Document doc = textPane.getDocument();
                try {
                    // The tip is real text in the document. tipIsShowing is set only after the
                    // insert succeeds, and getValue() and isEmpty() rely on that flag.
                    doc.insertString(0, tipText, attr);
                    tipIsShowing = true;
                } catch (BadLocationException e) {
                    e.printStackTrace();
                }
            } finally {
                settingTip = false;
            }
        }
    }

    /**
     * Hides tip overlay.
     */
    public void hideTip() {
        if (tipIsShowing) {
            settingTip = true;
            try {
                // Clearing the whole document is only right because the tip is its sole content
                // while tipIsShowing is true.
                textPane.setText("");
                tipIsShowing = false;
            } finally {
                settingTip = false;
            }
        }
    }

    /**
     * Inserts a line break by starting a new div at the caret.
     */
    protected void insertLineBreak() {
        try {
            HTMLEditorKit kit = (HTMLEditorKit) textPane.getEditorKit();
            int offs = textPane.getCaretPosition();
            HTMLDocument hdoc = (HTMLDocument) textPane.getDocument();
            kit.insertHTML(hdoc, offs, "<div>", 0, 0, HTML.Tag.DIV);
            // The caret moves one past the insert offset, into the new div.
            textPane.setCaretPosition(offs + 1);
        } catch (BadLocationException e) {
        } catch (IOException e) {
        }
    }

    // ****************************************************************
    // Edit listeners.
    // ****************************************************************
    /**
     * Listens to modifications of the text and records changes.
     */
    private class UndoHandler implements UndoableEditListener {

        /**
         * Add the new edit to the undo-stack.
         */
        public void undoableEditHappened(UndoableEditEvent e) {
            // Tip text going in or out is not user content and stays off the undo stack. The edits
            // before it no longer fit the document it leaves, so they are dropped.
            if (settingTip) {
                undo.discardAllEdits();
            } else {
                undo.addEdit(e.getEdit());
            }
            // Each edit refreshes both actions so their enabled state and names follow the undo
            // stack.
            undoAction.update();
            redoAction.update();
        }
    }

    /**
     * Handles the UNDO keystroke.
     */
    private class UndoAction extends AbstractAction {

        public UndoAction() {
            super("Undo");
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            try {
                // A failed undo is printed, and both actions are still refreshed.
                undo.undo();
            } catch (CannotUndoException ex) {
                ex.printStackTrace();
            }
            update();
            redoAction.update();
        }

        protected void update() {
            if (undo.canUndo()) {
                setEnabled(true);
                putValue(Action.NAME, undo.getUndoPresentationName());
            } else {
                setEnabled(false);
                putValue(Action.NAME, "Undo");
            }
        }
    }

    /**
     * Handles the REDO keystroke
     */
    private class RedoAction extends AbstractAction {

        public RedoAction() {
            super("Redo");
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            try {
                undo.redo();
            } catch (CannotRedoException ex) {
                ex.printStackTrace();
            }
            update();
            undoAction.update();
        }

        protected void update() {
            if (undo.canRedo()) {
                setEnabled(true);
                putValue(Action.NAME, undo.getRedoPresentationName());
            } else {
                setEnabled(false);
                putValue(Action.NAME, "Redo");
            }
        }
    }

    public Link getLinkFromMouseEvent(MouseEvent e) {
        return getLinkFromMouseEvent(textPane, e);
    }

    /**
     * Returns the link from mouse event.
     */
    public static Link getLinkFromMouseEvent(JTextPane pane, MouseEvent e) {
        Link link = null;
        // A negative position means no model position is under the point, so null is returned.
        int pos = pane.viewToModel(e.getPoint());
        if (pos >= 0) {
            HTMLDocument hdoc = (HTMLDocument) pane.getDocument();
            Element element = hdoc.getCharacterElement(pos);
            link = Link.fromElement(hdoc, element);
        }
        return link;
    }

    /**
     * Called when the field is updated.
     */
    private void documentModified() {
        // The timer is created once and started only if it is not running. A burst of edits thus
        // saves 30 seconds after its first edit, not its last. saveText() stops the timer, so each
        // start gives at most one save.
        if (!settingTip) { // if not caused by "tip" text
            modified = true;
        }

        if (saveTimer == null) {
            saveTimer = new Timer(autoSaveDelay, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    saveText();
                }
            });
            saveTimer.start();
        } else if (!saveTimer.isRunning()) {
            saveTimer.start();
        }
    }

    /**
     * Stops the auto-save timer and updates the text.
     */
    private void saveText() {
        if (saveTimer != null) {
            saveTimer.stop();
        }

        String value = null;
        // An empty field, including one showing the tip, is sent as a single space, never as an
        // empty string.
        if (isEmpty()) {
            value = " ";
        } else {
            value = getValue();
        }

        fireValueChangedEvent(value);
    }

    // ****************************************************************
    // Editor listeners
    // ****************************************************************
    /**
     * Handles mouse events on the text component.
     */
    private class MouseHandler extends AbstractHyperlinkMouseListener {

        private final JTextPane pane;
        private final boolean isPreview;

        public MouseHandler(JTextPane pane, boolean isPreview) {
            super(pane);
            this.pane = pane;
            this.isPreview = isPreview;
        }

        @Override
        protected void contextMenuRequested(MouseEvent e) {
            FormFieldEvent event = getLinkFieldEvent(e);
            // Outside a link, the context menu still fires, with an empty address and index -1.
            if (event == null) { // mouse is over the field, but not over hyperlink
                event = new FormFieldEvent(BasicHTMLField.this, "", e, -1, getEventActions(null));
            }
            fireContextMenuRequestedEvent(event);
        }

        @Override
        protected void hyperlinkSelected(MouseEvent e) {
            FormFieldEvent event = getLinkFieldEvent(e);
            if (event != null) {
                fireHyperlinkSelectedEvent(event);
            } else if (isPreviewTrigger()) {
                preview.popupText(e);
            }
        }

        @Override
        protected void tooltipRequested(MouseEvent e) {
            FormFieldEvent event = getLinkFieldEvent(e);
            if (event != null) {
                firePreviewRequestedEvent(event);
            } else if (isPreviewTrigger()) {
                preview.popupText(e);
            }
        }

        @Override
        protected boolean isEventOverHyperlink(MouseEvent e) {
            // When a preview is possible, the whole pane acts as a hyperlink area.
            if (isPreviewTrigger()) {
                return true;
            }
            int pos = pane.viewToModel(e.getPoint());
            if (pos >= 0) {
                HTMLDocument hdoc = (HTMLDocument) pane.getDocument();
                Element element = hdoc.getCharacterElement(pos);
                AttributeSet attributes = element.getAttributes();
                AttributeSet anchor = (AttributeSet) attributes.getAttribute(HTML.Tag.A);
                if (anchor != null) {
                    return true;
                }
                // Images count as hyperlink areas too.
                return HTML.Tag.IMG.equals(attributes.getAttribute(StyleConstants.NameAttribute));
            }
            return false;
        }

        private FormFieldEvent getLinkFieldEvent(MouseEvent e) {
            Link link = BasicHTMLField.getLinkFromMouseEvent(pane, e);
            if (link == null) {
                return null;
            }

            int pos = pane.viewToModel(e.getPoint());
            Rectangle rectangle = getElementRectangleAtPosition(pos);
            return new FormFieldEvent(BasicHTMLField.this, link.getAddress(), e, link.getIndex(), getEventActions(link), rectangle);
        }

        // whether the preview popup should be shown for this pane
        private boolean isPreviewTrigger() {
            return (!isPreview && preview != null && preview.isTooltipNeeded());
        }

        private Rectangle getElementRectangleAtPosition(int pos) {
            HTMLDocument hdoc = (HTMLDocument) pane.getDocument();
            Element element = hdoc.getCharacterElement(pos);
            int start = element.getStartOffset();
            int end = element.getEndOffset();

            try {
                Rectangle startRec = pane.modelToView(start);
                // A one-character element uses its caret rectangle. If the element's end lies
                // lower, a full-width band is returned, e.g. start y 10 and end y 42 with height
                // 16 give height 48. On one line, the width runs from start x to end x.
                if (start == end - 1) {
                    return startRec;
                }

                Rectangle endRec = pane.modelToView(end);
                int lineHeight = endRec.y - startRec.y;
                if (lineHeight > 0) {
                    return new Rectangle(0, startRec.y, pane.getWidth(), lineHeight + endRec.height);
                } else {
                    startRec.width = endRec.x - startRec.x;
                    return startRec;
                }
            } catch (BadLocationException e) {
                return null;
            }
        }

        /**
         * Return the action flags related to this element.
         */
        private int getEventActions(Link link) {
            // Flags are combined with OR. The first bit is always set, and the others depend on
            // readonly and the link's address type.
            int actions = UIComponent.COPY_FLAG;
            if (!readonly) {
                actions |= UIComponent.PASTE_FLAG;
                if (link == null) {
                    actions |= UIComponent.CUT_FLAG;
                }
            }
            if (link == null) {
                if (!readonly) {
                    actions |= UIComponent.IMPORT_FILE_FLAG;
                }
            } else if (link.getAddressType() == Link.AddressType.external) {
                actions |= UIComponent.URL_FLAG;
            } else if (link.getAddressType() == Link.AddressType.internal) {
                actions |= UIComponent.HYPERLINK_SELECT_FLAG;
                if (link.getLinkType() == Link.LinkType.anchor) {
                    actions |= UIComponent.HYPERLINK_PREVIEW_FLAG;
                }
            } else if (link.getAddressType() == Link.AddressType.document) {
                actions |= UIComponent.HYPERLINK_SELECT_FLAG;
                actions |= UIComponent.ATTACHMENT_FLAG;
                actions |= UIComponent.EXPORT_FILE_FLAG;
            }

            return actions;
        }
    }

    /**
     * Handles changes to the document.
     */
    private class DocumentHandler implements DocumentListener {

        public void changedUpdate(DocumentEvent e) {
            documentModified();
        }

        public void insertUpdate(DocumentEvent e) {
            documentModified();
        }

        public void removeUpdate(DocumentEvent e) {
            documentModified();
        }
    }

    /**
     * Handles focus gained/lost events.
     */
    private class FocusHandler implements FocusListener {

        public void focusGained(FocusEvent e) {
            hideTip();
        }

        public void focusLost(FocusEvent e) {
            // Temporary focus loss, such as window deactivation, neither saves nor shows the tip.
            if (e.isTemporary()) {
                // Do nothing
            } else {
                // Permanent focus loss saves only when the user changed the text.
                if (isModified()) {
                    saveText();
                }

                if (isEmpty()) {
                    showTip();
                }
            }
        }
    }

    /**
     * Commits the text changes when the user hits "ENTER".
     */
    private class CommitTextAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            saveText();
        }
    }

    /**
     * Generates HTML preview tooltip on mouse over for simple text.
     */
    private class HTMLPreview {

        private JTextPane popup;

        public boolean isTooltipNeeded() {
            return (!isEmpty());
        }

        public void popupText(MouseEvent e) {
            if (popup == null) {
                popup = createPopup();
            }

            // getValue() is "" while the tip shows, but isTooltipNeeded() is false then.
            popup.setText(getValue());
            popup.setCaretPosition(0);

            // A new scroll pane wraps the reused popup pane each time.
            JScrollPane scroll = new JScrollPane(popup);
            PreviewManager.get().showPreview(null, textPane, scroll, e.getPoint(), null);
        }

        private JTextPane createPopup() {
            JTextPane text = new JTextPane() {
                /**
                 * Uses the width of the text pane and a height of at least
                 * 300 pixels.
                 */
                @Override
                public Dimension getPreferredSize() {
                    Dimension d = super.getPreferredSize();
                    // The popup is as wide as the field and at least 300 px tall.
                    d.width = textPane.getWidth();
                    d.height = Math.max(d.height, 300);
                    return d;
                }
            };

            HTMLEditorKit editorKit = new XccHTMLEditorKit(getForm().getUIForm(), getUIComponent().getComponentId());
            text.setEditorKit(editorKit);

            // true keeps the popup from starting another preview.
            new MouseHandler(text, true);

            text.setFocusable(false);
            text.setEditable(false);
            text.setBackground(ColorMapping.getColor("xcc.color.control"));
            return text;
        }
    }
}
