/*
 * Renders one chat event as read-only styled text in a transparent pane. The constructor picks one
 * layout: an object reference, a map location or plain contents, and the first two append the
 * contents on a new line. Contents are scanned left to right for emoticons, URLs and phone-like
 * numbers using ChatUtil, and each run is appended at the end of the document. Clipboard export
 * goes to the pane's default handler, while imports go through ChatTransferHandler.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat;

import java.awt.Color;
import java.awt.Font;
import java.awt.datatransfer.Clipboard;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.TransferHandler;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.xlc.forms.chat.table.ChatEvent;

public class ChatMessageTextPane extends JTextPane {
  /**
   * Key under which the event is stored on every contents run and on the reference name run.
   */
  private static final String ATTRIBUTE_CHAT_EVENT = "CHAT_EVENT";
  
  private ChatEvent event;
  /**
   * When true, emoticons use the normal icon set and the location marker uses the alternative
   * icon.
   */
  private boolean incoming;

  public ChatMessageTextPane(ChatEvent event, int topMargin, ChatTransferHandler transferHandler, Color foreground, Font specialFont, boolean incoming) {
    this.event = event;
    this.incoming = incoming;
    setBorder(BorderFactory.createEmptyBorder(topMargin, 5, 2, 0));
    
    setOpaque(false);
    setEditable(false);
    setForeground(foreground);
    // getTransferHandler() is evaluated before setTransferHandler replaces it, so the wrapper
    // captures the pane's default handler for clipboard export.
    setTransferHandler(new TextPaneExtendedTransferHandler(transferHandler.getForm(), getTransferHandler()));
    
    if (specialFont != null) {
      setFont(specialFont);
    }
    
    // Only the first matching case runs: a non-empty reference oid beats coordinates, which beat
    // plain contents. A location needs both coordinates, and an event with none of these leaves
    // the document empty.
    if (event.getReferenceOid() != null && !event.getReferenceOid().isEmpty()) {
      createObjectComponent();
    } else if (event.getLongitude() != null && event.getLatitude() != null) {
      createLocationComponent();
    } else if (event.getContents() != null && !event.getContents().isEmpty()) {
      createTextComponent();
    }    
  }
  
  private void createObjectComponent() {
    // The reference must be non-null, because its toString() becomes the visible name.
    Object object = event.getReference();
    StyledDocument doc = getStyledDocument();
    try {
      String name = object.toString();
      String oid = event.getReferenceOid();
      String meta = event.getReferenceObjectType();
      SimpleAttributeSet attrs = new SimpleAttributeSet();
      StyleConstants.setUnderline(attrs, true);
      attrs.addAttribute(ATTRIBUTE_CHAT_EVENT, event);
      attrs.addAttribute("ID", oid);
      attrs.addAttribute("METACLASS", meta);
      attrs.addAttribute("REF", name);
      if (event.hasThumbnail()) {
        IconIdFormat format = new IconIdFormat(event.getOid());
        format.setSize((IconIdFormat.IconSize)null);
        format.setType((IconIdFormat.IconType)null);
        
        // The thumbnail is looked up by the reference oid. When one is found, the icon attribute
        // makes the standard styled-text views draw it in place of the name text.
        Icon icon = IconFactory.getThumbnail(oid);
        if (icon != null) {        
          StyleConstants.setIcon(attrs, icon);
        }
      }
      doc.insertString(doc.getLength(), name, attrs);
      if (event.getContents() != null && !event.getContents().isEmpty()) {
        doc.insertString(doc.getLength(), "\n", null);
        insertContentsInContentsComponent(event.getContents());
      }
    } catch (BadLocationException e) {
      e.printStackTrace();
    }
  }
  
  private void createLocationComponent() {
    StyledDocument doc = getStyledDocument();
    try {
      SimpleAttributeSet attrs = new SimpleAttributeSet();
      attrs.addAttribute(ATTRIBUTE_CHAT_EVENT, event);
      StyleConstants.setIcon(attrs, IconFactory.getIcon("location", IconIdFormat.IconSize.small, incoming ? IconIdFormat.IconType.alternative : IconIdFormat.IconType.normal));
      attrs.addAttribute("LONGITUDE", event.getLongitude());
      attrs.addAttribute("LATITUDE", event.getLatitude());
      // The three-character placeholder only carries the icon attribute and is drawn as the icon.
      doc.insertString(doc.getLength(), "---", attrs);
      String name = XccLocale.getString("location");
      attrs = new SimpleAttributeSet();
      StyleConstants.setUnderline(attrs, true);
      attrs.addAttribute("LONGITUDE", event.getLongitude());
      attrs.addAttribute("LATITUDE", event.getLatitude());
      doc.insertString(doc.getLength(), " " + name, attrs);
      if (event.getContents() != null && !event.getContents().isEmpty()) {
        doc.insertString(doc.getLength(), "\n", null);
        insertContentsInContentsComponent(event.getContents());
      }
    } catch (BadLocationException e) {
      e.printStackTrace();
    }
  }
  
  private void createTextComponent() {
    insertContentsInContentsComponent(event.getContents());
  }  
  
  /**
   * Each pass finds the next emoticon, URL and number from currentCharacter and takes whichever
   * starts first. It appends any plain text before that match and moves past it. For "call
   * +31201234567 :-)" this yields "call ", a NUMBER run, then " " and the smiley icon, ending at
   * 21.
   */
  private void insertContentsInContentsComponent(String value) {
    value = value.replace("ixrivik.conf:", "https://");
    StyledDocument doc = getStyledDocument();    
    SimpleAttributeSet basicAttrs = new SimpleAttributeSet();
    basicAttrs.addAttribute(ATTRIBUTE_CHAT_EVENT, event);
    try {
      int currentCharacter = 0;
      int totalLength = value.length();
      while (currentCharacter < totalLength) {
        int nextEmoticon = ChatUtil.searchNextEmoticon(value, currentCharacter);
        int nextUrl = ChatUtil.searchNextUrl(value, currentCharacter);
        int nextNumber = ChatUtil.searchNextNumber(value, currentCharacter);
        if (nextEmoticon < 0 && nextUrl < 0 && nextNumber < 0) {
          String textToBeAdded = value.substring(currentCharacter, totalLength);
          doc.insertString(doc.getLength(), textToBeAdded, basicAttrs);
          return;
        } else if (nextEmoticon >= 0 && (nextUrl < 0 || nextEmoticon < nextUrl) && (nextNumber < 0 || nextEmoticon < nextNumber)) {
          String emoticonValue = value.substring(nextEmoticon, nextEmoticon + 3);
          Icon emoticon = ChatUtil.getEmoticon(emoticonValue, incoming, doc);
          // At the current position the token text itself is inserted with the icon attribute, so
          // the characters stay in the document but show as the icon.
          if (nextEmoticon == currentCharacter) {
            setCaretPosition(doc.getLength());
            SimpleAttributeSet emoticonAttrs = new SimpleAttributeSet();
            StyleConstants.setIcon(emoticonAttrs, emoticon);
            emoticonAttrs.addAttribute("dummy", new Integer(doc.getLength()));
            emoticonAttrs.addAttributes(basicAttrs);
            doc.insertString(doc.getLength(), emoticonValue, emoticonAttrs);
            currentCharacter += 3;
          } else {            
            // Otherwise the preceding text is appended and insertIcon puts the icon at the caret,
            // which was just moved to the end. The token characters are skipped rather than
            // inserted.
            String textToBeAdded = value.substring(currentCharacter, nextEmoticon);
            doc.insertString(doc.getLength(), textToBeAdded, basicAttrs);
            setCaretPosition(doc.getLength());
            insertIcon(emoticon);
            currentCharacter += textToBeAdded.length() + 3;
          }
        } else if (nextUrl >= 0 && (nextNumber < 0 || nextUrl < nextNumber)){
          int endOfUrlLocation = value.indexOf(" ", nextUrl);
          if (endOfUrlLocation == -1) {
            endOfUrlLocation = totalLength;
          }
          String url = value.substring(nextUrl, endOfUrlLocation);
          if (nextUrl > currentCharacter) {
            String textToBeAdded = value.substring(currentCharacter, nextUrl);
            doc.insertString(doc.getLength(), textToBeAdded, basicAttrs);
          }
          
          setCaretPosition(doc.getLength());
          SimpleAttributeSet attrs = new SimpleAttributeSet();
          StyleConstants.setUnderline(attrs, true);
          attrs.addAttribute("URL", url);
          attrs.addAttributes(basicAttrs);
          doc.insertString(doc.getLength(), url, attrs);
          currentCharacter = endOfUrlLocation;
        } else {
          // getNextNumber repeats the same pattern from nextNumber, so it returns the match
          // starting there, which is at least three characters long, and the index always
          // advances.
          String number = ChatUtil.getNextNumber(value, nextNumber);
          if (nextNumber > currentCharacter) {
            String textToBeAdded = value.substring(currentCharacter, nextNumber);
            doc.insertString(doc.getLength(), textToBeAdded, basicAttrs);
          }
          
          setCaretPosition(doc.getLength());
          SimpleAttributeSet attrs = new SimpleAttributeSet();
          StyleConstants.setUnderline(attrs, false);
          attrs.addAttribute("NUMBER", number);
          attrs.addAttributes(basicAttrs);
          doc.insertString(doc.getLength(), number, attrs);
          currentCharacter = nextNumber + number.length();
        }
      }
    } catch (BadLocationException e) {
      e.printStackTrace();
    }    
  }
  
  /**
   * Imports come from ChatTransferHandler for the owning form, while exportToClipboard is passed
   * to the handler the pane had before.
   */
  private class TextPaneExtendedTransferHandler extends ChatTransferHandler {
    
    TransferHandler parentTransferHandler;
    
    public TextPaneExtendedTransferHandler(ChatForm form, TransferHandler parentTransferHandler) {
      super(form);
      this.parentTransferHandler = parentTransferHandler;
    }

    @Override
    public void exportToClipboard(JComponent comp, Clipboard clip, int action) throws IllegalStateException {
      parentTransferHandler.exportToClipboard(comp, clip, action);
    } 
  }
}
