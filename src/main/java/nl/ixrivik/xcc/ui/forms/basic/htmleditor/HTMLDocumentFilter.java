/*
 * Keeps hyperlinks whole while an HTML document is edited. A removal or replacement whose first or
 * last character lies in a link with an href is widened to that link's character element. Text put
 * in through replace, including every insertString, has the anchor attribute removed from its
 * attributes.
 */
package nl.ixrivik.xcc.ui.forms.basic.htmleditor;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

public class HTMLDocumentFilter extends DocumentFilter {
    
    /**
     * Determines if the specified selection spans hypertext links and if
     * so returns offset and length that spans entire link.
     *
     * @param origOffset - original selection offset
     * @param origLength - original selection length
     * @return selection extended to cover complete hypertext links
     */
    private static int[] extendSelection(Document document, int origOffset, int origLength) {
        HTMLDocument hdoc = (HTMLDocument) document;
        Element element = hdoc.getCharacterElement(origOffset);
        AttributeSet attr = element.getAttributes();
        AttributeSet anchor = (AttributeSet) attr.getAttribute(HTML.Tag.A);
        int offset = origOffset;
        
        if (anchor != null) {
            String ref = (String) anchor.getAttribute(HTML.Attribute.HREF);
            
            if (ref != null) {
                offset = element.getStartOffset();
            }
        }
        
        // This is the position of the last selected character, or origOffset for an empty
        // selection; for example, offset 5 with length 3 gives 7.
        int offsetEndSelection = origOffset + Math.max(origLength - 1, 0);
        
        // An empty selection whose start was not moved back to a link start comes back unchanged.
        // A caret inside a link but after its start goes on, so the range grows to cover the whole
        // link.
        if ((origLength == 0) && (offset == offsetEndSelection)) {
            return new int[] {origOffset, origLength};
        }
        
        element = hdoc.getCharacterElement(offsetEndSelection);
        attr = element.getAttributes();
        anchor = (AttributeSet) attr.getAttribute(HTML.Tag.A);
        
        // The default length keeps the original end while starting at the possibly earlier offset:
        // start moved from 5 back to 3 with length 2 gives 5 - 3 + 2 = 4.
        int length = origOffset - offset + origLength;
        
        if (anchor != null) {
            String ref = (String) anchor.getAttribute(HTML.Attribute.HREF);
            
            if (ref != null) {
                // A link under the last selected character stretches the range to that link's end
                // offset.
                length = element.getEndOffset() - offset;
            }
        }
        
        element = hdoc.getCharacterElement(offset + length + 1);
        
        return new int[] {offset, length};
    }
    
    @Override
    public void remove(DocumentFilter.FilterBypass fb, int offset, int length) throws BadLocationException {
        int[] range = extendSelection(fb.getDocument(), offset, length);
        
        fb.remove(range[0], range[1]);
    }
    
    @Override
    public void insertString(DocumentFilter.FilterBypass fb, int offset, String string, AttributeSet attr)
            throws BadLocationException {
        replace(fb, offset, 0, string, attr);
    }
    
    @Override
    public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
            throws BadLocationException {
        int[] range = extendSelection(fb.getDocument(), offset, length);
        SimpleAttributeSet newAttr = new SimpleAttributeSet(attrs);
        
        // The anchor is dropped from the attributes of the new text so that it does not become
        // part of a link.
        newAttr.removeAttribute(HTML.Tag.A);
        fb.replace(range[0], range[1], text, newAttr);
    }
}
