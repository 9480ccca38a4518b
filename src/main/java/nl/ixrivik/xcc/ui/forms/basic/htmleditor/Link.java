/*
 * Describes a hyperlink or image reference taken from HTML: its kind, address, display text and
 * the attributes of the element it came from. The constructors all reach the three-argument one,
 * which sorts the address into internal, document or external and, for the first two, takes a
 * numeric index from its last path segment. fromElement reads a Link back from an HTMLDocument
 * element and toHTML writes one out as markup.
 */
package nl.ixrivik.xcc.ui.forms.basic.htmleditor;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import nl.ixrivik.xcc.ui.csi.UIForm;

public class Link {
	private static final String internalPrefix = "intern";
	private static final String documentPrefix = "document";
	
	public enum LinkType {
		image, anchor
	}

	public enum AddressType {
		internal, document, external
	}
	
	private LinkType linkType;
	private String address;
	/**
	 * Stays -1 for external addresses; otherwise the number parsed from the address.
	 */
	private int index =  -1;
	private AddressType addressType;
	private String text;
    private AttributeSet attributeSet;
	
	public Link(LinkType linkType, String address) {
		this(linkType, address, null);
	}
	
	
	public Link(UIForm.HyperlinkInfo hyperlinkInfo) {
		this(LinkType.anchor, hyperlinkInfo.getReference(), hyperlinkInfo.getText());
	}
	
	public Link(String address, String text) {
		this(LinkType.anchor, address, text);
	}
	
	public Link(LinkType linkType, String address, String text) {
		this.linkType = linkType;
		this.address = address;
		// Null text is stored as "", so getText never returns null.
		this.text = text == null ? "" : text;
		parseAddress();
	}

    /**
     * Checks for an anchor first, then for an image; returns null when the element is neither. The
     * anchor is read from the attribute stored under HTML.Tag.A in the element's attributes, and
     * its text is the document text between the element's start and end offsets.
     */
    public static Link fromElement(HTMLDocument hdoc, Element element) {
        AttributeSet attributes = element.getAttributes();
        AttributeSet anchor = (AttributeSet) attributes
                .getAttribute(HTML.Tag.A);
        if (anchor != null) {
            String ref = (String) anchor.getAttribute(HTML.Attribute.HREF);
            if (ref != null) {
                int refstart = element.getStartOffset();
                int refend = element.getEndOffset();
                try {
                    String reftxt = hdoc.getText(refstart, refend - refstart);
                    Link link = new Link(ref, reftxt);
                    link.setAttributeSet(attributes);
                    return link;
                } catch (BadLocationException e) {
                    e.printStackTrace();
                }
            }
        }
        if (HTML.Tag.IMG.equals(attributes
                .getAttribute(StyleConstants.NameAttribute))) {
            String src = (String) attributes.getAttribute(HTML.Attribute.SRC);
            if (src != null) {
                Link link = new Link(LinkType.image, src);
                link.setAttributeSet(attributes);
                return link;

            }
        }
        return null;
    }

	private void parseAddress() {
		if (address.startsWith("/" + internalPrefix)) {
			addressType = AddressType.internal;
		} else if (address.startsWith("/" + documentPrefix)) {
			addressType = AddressType.document;
		} else {
			addressType = AddressType.external;
		}

		if (addressType != AddressType.external) {
			int i = address.lastIndexOf('/');
			if (i < 0) {
				throw new IllegalArgumentException("no index found for link "+address);
			}
			String indexString = address.substring(i + 1);
			try {
				index = Integer.parseInt(indexString);
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Invalid index for link "+address); 
			}
		} else {
			index = -1;
		}
	}

	public LinkType getLinkType() {
		return linkType;
	}
	
	public String getAddress() {
		return address;
	}
	
	public int getIndex() {
		return index;
	}


    public void setAttributeSet(AttributeSet attributeSet) {
        this.attributeSet = attributeSet;
    }


    public AttributeSet getAttributeSet() {
        return attributeSet;
    }
	
	public AddressType getAddressType() {
		return addressType;
	}


	public String getText() {
		return text;
	}
	

	/**
	 * Anchors end with two spaces and images with one; the address and text go into the markup
	 * exactly as stored.
	 */
	public String toHTML() {
		if (linkType == LinkType.anchor) {
			String t = getText();

			if (t == null) {
				t = "_";
			}
			return "<a href=\"" + getAddress() + "\">" + t + "</a>  ";
		} else {
			return "<img src=\"" + getAddress() + "\"> ";
		}
	}

	@Override
	public String toString() {
    	return getClass().getName()+"[link-type="+linkType+",address-type="+addressType+",address"+address+",index="+index+",text="+text+"]";
    }
}
