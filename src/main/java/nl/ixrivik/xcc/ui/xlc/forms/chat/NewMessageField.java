/*
 * Builds and runs the chat input area: a wrapping text pane with a live character counter, an
 * optional quoted-reply panel above it, and a copy/paste popup. getComponent builds the Swing tree
 * lazily on its first call, so setRepliedMessage, chatSessionHasBeenEnded, focus and the text
 * methods need that call to have happened first. Every insert or replace goes through
 * MessageDocumentFilter, which caps the text at MAX_CHARACTERS. Every insert or remove reaches
 * MessageDocumentListener, which refreshes the counter and, on a later event-queue turn, gives
 * emoticon codes an icon style. Typing Enter calls commitText, and Shift+Enter adds a line break.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;
import nl.ixrivik.xcc.ui.xlc.component.XCCBasicTextPaneUI;
import nl.ixrivik.xcc.ui.xlc.forms.chat.table.ChatEvent;

public class NewMessageField extends BasicFormField
{

    private JPanel panel;

    /**
     * Horizontal row holding the scrolling text pane and the counter; it is always the last child
     * of panel, below any quoted reply.
     */
    private JComponent messagePanel;

    /**
     * Quoted-reply panel shown at index 0 of panel; null until the first reply is set, and it
     * still points to the old panel after a null reply takes it out of panel.
     */
    private JComponent repliedMessage;

    /**
     * The editable pane, assigned a ChatTextArea in createMessageField.
     */
    private JTextPane message;

    /**
     * Shows "length/MAX_CHARACTERS" and is blanked once the session ends.
     */
    private JLabel messageCount;

    /**
     * Upper bound on document length, enforced by MessageDocumentFilter and shown by the counter.
     */
    private final static int MAX_CHARACTERS = 2000;

    /**
     * Shared chat handler for drops on the panels and the counter, and also the base class of the
     * pane's own handler.
     */
    private ChatTransferHandler transferHandler;

    /**
     * Lets only one emoticon pass be queued at a time: it is false from when a pass is scheduled
     * until that pass finishes, so the pass's own edits schedule nothing.
     */
    private boolean checkEmoticon = true;

    /**
     * Initial draft text taken from the UI field value and inserted when the pane is built.
     */
    private String concept = "";

    private JPopupMenu popupMenu;

    /**
     * form must be a ChatForm, or the cast below throws ClassCastException.
     */
    public NewMessageField(Form form, UIField uiField)
    {
        super(form, uiField);
        concept = uiField.getValue();
        transferHandler = new ChatTransferHandler((ChatForm) form);
        popupMenu = new ChatPopupMenu();
    }

    /**
     * Returns the whole document text, or null if reading it throws.
     */
    public String getValue()
    {
        try
        {
            Document doc = message.getDocument();
            return doc.getText(0, doc.getLength());
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void setValue(String value)
    {
        message.setText(value);
    }

    public void setText(String text)
    {
        message.setText(text);
    }

    /**
     * Inserts at the caret with no attributes. The length filter may refuse the whole string with
     * a beep; if it is accepted, the listener updates the counter and queues the emoticon pass.
     */
    void paste(String pasteValue)
    {
        try
        {
            Document doc = message.getDocument();
            int position = message.getCaretPosition();
            doc.insertString(position, pasteValue, null);
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }
    }

    public JComponent getComponent()
    {
        if (panel == null)
        {
            buildComponent();
        }

        return panel;
    }

    /**
     * The notice is inserted through the filter and the listener like any other text, so the
     * listener sets the counter; the counter is cleared only afterwards so that it ends up blank.
     */
    public void chatSessionHasBeenEnded()
    {
        message.setEnabled(false);
        panel.setBackground(ColorMapping.getColor("xcc.color.calendarSpecialDateBackground"));
        message.setBackground(ColorMapping.getColor("xcc.color.calendarSpecialDateBackground"));
        panel.setBackground(ColorMapping.getColor("xcc.color.calendarSpecialDateBackground"));

        try
        {
            Document doc = message.getDocument();
            doc.remove(0, doc.getLength());
            doc.insertString(0, XccLocale.getString("chatDisabled"), null);
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }

        messageCount.setText("");
    }

    /**
     * Any earlier quote is taken out first, and a non-null event gets a new panel at index 0,
     * above the text row in the vertical box. Passing null just clears the quote.
     */
    public void setRepliedMessage(ChatEvent event, ReplyChatListener replyChatHandler)
    {
        if (repliedMessage != null)
        {
            panel.remove(repliedMessage);
        }

        if (event != null)
        {
            createRepliedMessageComponent(event, replyChatHandler);
            panel.add(repliedMessage, 0);
        }
    }

    /**
     * Lays out the quote with the sender header on top, a read-only rendering of the event in the
     * center and a close icon on the right.
     */
    private void createRepliedMessageComponent(ChatEvent event, final ReplyChatListener replyChatHandler)
    {
        repliedMessage = new JPanel();
        repliedMessage.setLayout(new BorderLayout());
        repliedMessage.setBackground(ColorMapping.getColor("xcc.color.secondaryBackground"));
        repliedMessage.setOpaque(true);
        repliedMessage.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        repliedMessage.add(new ChatMessageSenderComponent(event.getCreatorName(), false, event.getColor()), BorderLayout.NORTH);

        // This local variable shadows the input-pane field. The quote gets its own
        // ChatMessageTextPane that shares the chat transfer handler.
        ChatMessageTextPane message = new ChatMessageTextPane(event, 0, transferHandler, Color.darkGray, null, true);
        repliedMessage.add(message, BorderLayout.CENTER);

        JLabel close = new JLabel();
        close.setIcon(IconFactory.getIcon("close", IconIdFormat.IconSize.small, IconIdFormat.IconType.normal));
        // A click only notifies replyChatHandler; taking the quote panel away is left to whoever
        // handles replyChatRemoved.
        close.addMouseListener(new MouseInputAdapter()
        {

            @Override
            public void mouseClicked(MouseEvent e)
            {
                replyChatHandler.replyChatRemoved();
            }

        });

        repliedMessage.add(close, BorderLayout.EAST);
    }

    /**
     * Gives the same result as getValue; the emoticon pass uses it to take its text snapshot.
     */
    private String getText()
    {
        try
        {
            return message.getDocument().getText(0, message.getDocument().getLength());
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The outer box stacks its children vertically and holds only the text row until a reply is
     * added. The row places the scroll pane and the counter side by side.
     */
    private void buildComponent()
    {
        panel = BasicComponentFactory.createPanel();
        panel.setOpaque(true);
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setTransferHandler(transferHandler);
        panel.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        messagePanel = BasicComponentFactory.createPanel();
        messagePanel.setOpaque(true);
        messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.LINE_AXIS));
        messagePanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        messagePanel.add(createMessageField());
        messagePanel.add(createMessageCount());
        // The panels and the counter share the chat transfer handler, so drops next to the text
        // also reach it.
        messagePanel.setTransferHandler(transferHandler);

        panel.add(messagePanel);
    }

    private JScrollPane createMessageField()
    {
        message = new ChatTextArea();
        // Standard Swing property that makes unstyled text use the pane's own font and foreground.
        message.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);

        JScrollPane scrollPane = new JScrollPane(message, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        String chatEmptyFieldTip = XccLocale.getString("chatEmptyFieldTip");
        // Hint text for the empty pane, stored under the property key that XCCBasicTextPaneUI
        // defines.
        message.putClientProperty(XCCBasicTextPaneUI.EMPTY_FIELD_TEXT_PROPERTY, chatEmptyFieldTip);

        // Installing an editor kit gives the pane a new document, so the listener and filter below
        // have to be attached after this line or they would sit on a discarded document.
        ChatEditorKit kit = new ChatEditorKit();
        message.setEditorKit(kit);
        message.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        message.addKeyListener(new EnterKeyHandler());

        // Binds plain ENTER to the "enter" action, which replaces the pane's default binding for
        // that key.
        message.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("ENTER"), "enter");
        message.getActionMap().put("enter", new EnterHandler());

        message.getDocument().addDocumentListener(new MessageDocumentListener());

        // The cast assumes the kit's document is an AbstractDocument, which is needed for
        // setDocumentFilter.
        AbstractDocument doc = (AbstractDocument) message.getDocument();
        doc.setDocumentFilter(new MessageDocumentFilter());

        message.setDocument(doc);
        // The pane's current handler is read as an argument before it is replaced, and the new
        // handler keeps it for clipboard export.
        message.setTransferHandler(new TextPaneExtendedTransferHandler(transferHandler.getForm(), message.getTransferHandler()));

        message.setComponentPopupMenu(popupMenu);

        // A non-empty draft is inserted on a later event-queue turn. It still passes the filter,
        // so a draft longer than MAX_CHARACTERS is refused, and the listener updates the counter.
        if (concept != null && !concept.isEmpty())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        message.getDocument().insertString(0, concept, null);
                    }
                    catch (BadLocationException e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }

        return scrollPane;
    }

    private JComponent createMessageCount()
    {
        // The counter starts at "0/2000".
        messageCount = new JLabel("0/" + MAX_CHARACTERS);
        messageCount.setTransferHandler(transferHandler);

        return messageCount;
    }

    void valueChanged()
    {
    }

    void commitText()
    {
    }

    public void focus()
    {
        message.requestFocusInWindow();
    }

    public JComponent getMessageComponent()
    {
        return message;
    }

    /**
     * Inserts and removes both refresh the counter, then call valueChanged, queue the emoticon
     * pass and call checkUrl, in that order. Attribute-only changes, such as the icon styling the
     * pass applies, arrive in changedUpdate, which does nothing, so they start no further work.
     */
    private class MessageDocumentListener implements DocumentListener
    {
        public void insertUpdate(DocumentEvent e)
        {
            setLength(e);
            valueChanged();
            checkEmoticon(e);
            checkUrl(e);
        }

        public void removeUpdate(DocumentEvent e)
        {
            setLength(e);
            valueChanged();
            checkEmoticon(e);
            checkUrl(e);
        }

        public void changedUpdate(DocumentEvent e)
        {

        }

        /**
         * Reads the length from the document, not from the event, so it is the total after the
         * edit; 37 characters show as "37/2000".
         */
        private void setLength(DocumentEvent e)
        {
            int length = message.getDocument().getLength();
            messageCount.setText(Integer.toString(length) + "/" + MAX_CHARACTERS);
        }

        /**
         * The flag is cleared here and set again in finally after the queued run. Events fired by
         * the pass's own removals, and any other edits made before the pass runs, therefore
         * schedule nothing. The pass reads the document as it stands when it runs.
         */
        private void checkEmoticon(DocumentEvent e)
        {
            if (checkEmoticon)
            {
                checkEmoticon = false;

                final DocumentEvent event = e;

                SwingUtilities.invokeLater(new Runnable()
                {

                    public void run()
                    {
                        try
                        {
                            StyledDocument doc = (StyledDocument) event.getDocument();
                            DocumentEvent.EventType type = event.getType();

                            // After a deletion at offset start, one more icon-styled character is
                            // removed: the one now at start, or else the one just before it. For
                            // example, a deletion at 5 checks position 5 first and then position
                            // 4.
                            if (type.equals(DocumentEvent.EventType.REMOVE))
                            {
                                int start = Math.max(0, event.getOffset());

                                SimpleAttributeSet currentAttributes = new SimpleAttributeSet(doc.getCharacterElement(start).getAttributes());

                                if (StyleConstants.getIcon(currentAttributes) != null)
                                {
                                    // This removal fires removeUpdate, which updates the counter
                                    // but queues no new pass while the flag is false.
                                    doc.remove(start, 1);
                                }
                                else if (start > 0)
                                {
                                    currentAttributes = new SimpleAttributeSet(doc.getCharacterElement(start - 1).getAttributes());

                                    if (StyleConstants.getIcon(currentAttributes) != null)
                                    {
                                        doc.remove(start - 1, 1);
                                    }
                                }
                            }

                            // The snapshot is taken after any removal above, so its indices match
                            // the document.
                            String text = getText();

                            // Replace each three-character emoticon code with the same text carrying an icon attribute
                            for (int i = ChatUtil.searchNextEmoticon(text, 0); i >= 0; i = ChatUtil.searchNextEmoticon(text, i + 3))
                            {
                                String iconValue = doc.getText(i, 3);
                                Icon icon = ChatUtil.getEmoticon(iconValue, true, doc);
                                // Copies the attributes already on the code's first character, so
                                // the full replacement below keeps them and only adds the icon.
                                SimpleAttributeSet attrs = new SimpleAttributeSet(doc.getCharacterElement(i).getAttributes());

                                // Codes that already carry an icon are skipped. The attribute
                                // change leaves the same three characters at i, now with the icon
                                // attribute. The length does not change, so i + 3 stays valid for
                                // the next search.
                                if (StyleConstants.getIcon(attrs) == null)
                                {
                                    StyleConstants.setIcon(attrs, icon);
                                    doc.setCharacterAttributes(i, 3, attrs, true);
                                }
                            }
                        }
                        catch (BadLocationException e)
                        {
                            e.printStackTrace();
                        }
                        finally
                        {
                            // Set again even after an exception, so later edits can schedule a new
                            // pass.
                            checkEmoticon = true;
                        }
                    }
                });
            }
        }

        private void checkUrl(DocumentEvent e)
        {

        }
    }

    /**
     * Refuses a whole edit that would leave more than MAX_CHARACTERS characters and beeps; nothing
     * is cut short. Removals are not filtered, so shortening the text always goes through.
     */
    private class MessageDocumentFilter extends DocumentFilter
    {
        public void insertString(DocumentFilter.FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException
        {

            // Example: 1998 characters plus a 3-character insert gives 2001, so the insert is
            // refused.
            int numberOfCharacters = fb.getDocument().getLength() + string.length();

            if (numberOfCharacters <= MAX_CHARACTERS)
            {
                super.insertString(fb, offset, string, attr);
            }
            else
            {
                Toolkit.getDefaultToolkit().beep();
            }
        }

        public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
        {
            // The replaced range is subtracted first: with 2000 characters, selecting 5 and typing
            // 1 gives 1996, which is allowed.
            int numberOfCharacters = fb.getDocument().getLength() - length + text.length();

            if (numberOfCharacters <= MAX_CHARACTERS)
            {
                super.replace(fb, offset, length, text, attrs);
            }
            else
            {
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }

    private class EnterKeyHandler implements KeyListener
    {
        public void keyPressed(KeyEvent e)
        {

        }

        public void keyReleased(KeyEvent e)
        {

        }

        /**
         * Enter with no modifier calls commitText. Enter with Shift held, alone or with other
         * modifiers, inserts a line break at the caret. Enter with other modifiers but no Shift,
         * such as Ctrl+Enter, does nothing.
         */
        public void keyTyped(KeyEvent e)
        {
            if (e.getKeyChar() == '\n')
            {
                if (e.getModifiers() == 0)
                {
                    commitText();
                }
                else if ((e.getModifiers() & KeyEvent.SHIFT_MASK) > 0)
                {
                    try
                    {
                        message.getDocument().insertString(message.getCaretPosition(), "\n", null);
                    }
                    catch (BadLocationException e1)
                    {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    private class EnterHandler extends AbstractAction
    {
        public void actionPerformed(ActionEvent event)
        {
        }
    }

    /**
     * Keeps the pane between two and fifteen lines of its font in height, and wraps text to the
     * viewport width.
     */
    private class ChatTextArea extends JTextPane implements Scrollable
    {
        public ChatTextArea()
        {
        }

        @Override
        public Dimension getPreferredSize()
        {
            // message points to this very pane once createMessageField has assigned it, so these
            // are the pane's own font metrics.
            FontMetrics metrics = message.getFontMetrics(message.getFont());
            // With a 16-pixel line height, the pane asks for at least 32 pixels.
            int minHeight = metrics.getHeight() * 2;

            Dimension d = super.getPreferredSize();

            if (d.height < minHeight)
            {
                d.height = minHeight;
            }

            return d;
        }

        @Override
        public Dimension getPreferredScrollableViewportSize()
        {
            FontMetrics metrics = message.getFontMetrics(message.getFont());
            // With a 16-pixel line height, the viewport stops growing at 240 pixels and the
            // vertical scroll bar takes over.
            int maxHeight = metrics.getHeight() * 15;

            Dimension d = super.getPreferredScrollableViewportSize();

            if (d.height > maxHeight)
            {
                d.height = maxHeight;
            }

            return d;
        }

        /**
         * Tracking the viewport width makes lines wrap, which matches the scroll pane's horizontal
         * bar that is never shown.
         */
        @Override
        public boolean getScrollableTracksViewportWidth()
        {
            return true;
        }

    }

    /**
     * Keeps ChatTransferHandler behavior except clipboard export, which goes to the pane's
     * original Swing text handler so that copy and cut use standard text handling of the
     * selection.
     */
    private class TextPaneExtendedTransferHandler extends ChatTransferHandler
    {
        TransferHandler parentTransferHandler;

        public TextPaneExtendedTransferHandler(ChatForm form, TransferHandler parentTransferHandler)
        {
            super(form);
            this.parentTransferHandler = parentTransferHandler;
        }

        @Override
        public void exportToClipboard(JComponent comp, Clipboard clip, int action) throws IllegalStateException
        {
            parentTransferHandler.exportToClipboard(comp, clip, action);
        }

    }

    /**
     * The copy and paste actions come from DefaultEditorKit and act on the text component that has
     * focus; only their labels and icons are set here.
     */
    public class ChatPopupMenu extends JPopupMenu
    {

        public ChatPopupMenu()
        {

            JMenuItem copyMenuItem = new JMenuItem(new DefaultEditorKit.CopyAction());
            copyMenuItem.setIcon(IconFactory.getIcon("copy", IconIdFormat.IconSize.small, IconIdFormat.IconType.normal));
            copyMenuItem.setText(XccLocale.getString("copyCmd"));
            add(copyMenuItem);

            JMenuItem pasteMenuItem = new JMenuItem(new DefaultEditorKit.PasteAction());
            pasteMenuItem.setIcon(IconFactory.getIcon("paste", IconIdFormat.IconSize.small, IconIdFormat.IconType.normal));
            pasteMenuItem.setText(XccLocale.getString("pasteCmd"));
            add(pasteMenuItem);
        }
    }
}
