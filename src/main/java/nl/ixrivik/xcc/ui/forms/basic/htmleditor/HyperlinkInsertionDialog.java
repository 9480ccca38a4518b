/*
 * Builds the form for inserting a hyperlink, with an address field and a display-text field, and
 * shows it in an OK/Cancel dialog. Until the user types in the text field, every change to the
 * address is copied into it, so the display text follows the address by default. Two flags, shared
 * by the constructors and the two document listeners, decide whether that copying still happens.
 * After showDialog returns, getText gives the display text the user ended up with.
 */
package nl.ixrivik.xcc.ui.forms.basic.htmleditor;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import nl.ixrivik.xcc.ui.core.XccLocale;

public class HyperlinkInsertionDialog {


    /**
     * Panel built once in the constructor; showDialog embeds this same instance.
     */
    private JComponent inputPanel;
    private JTextField link;
    private JTextField text;
    /**
     * Once true, the address is no longer copied into the text field; it starts true when the
     * constructor got non-empty text.
     */
    private boolean textEdited;
    /**
     * True only while LinkDocumentListener writes into the text field, so TextDocumentListener can
     * tell that write from user typing.
     */
    private boolean settingText;

    

    public HyperlinkInsertionDialog() {
    	this(null);
    }
    
    public HyperlinkInsertionDialog(String linkText) {
    	 inputPanel = createInputPanel(linkText);
    	 // Assigned after the panel exists; the initial text is set before the text listener is
    	 // added, so it fires no event. Example: new HyperlinkInsertionDialog("Home") keeps "Home"
    	 // while the address is typed, but null or "" lets the address fill the text.
    	 textEdited = linkText != null && linkText.length() > 0;
    }
    
    public JComponent getComponent() {
      return inputPanel;
    }

    public String getLink() {
      return link.getText();
    }

    public String getText() {
        return text.getText();
      }

    
    public String showDialog(Component parent) {
		int option = JOptionPane.showConfirmDialog(parent,
				getComponent(),
				XccLocale.getString("hyperlinkInsertionDialog_title"),
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE, null);

		// Cancel, closing the window, or OK with an empty address all give null; only OK with a
		// non-empty address returns it.
		if (option == JOptionPane.OK_OPTION) {
			String linkAddress = getLink();

			if (linkAddress.length() > 0) {
				return linkAddress;
			}
		}

		return null;
    }

    private JComponent createInputPanel(String linkText) {
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
      JLabel linkLabel = new JLabel(XccLocale.getString("hyperlinkInsertionDialog_address") + ":");
      linkLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
      link = new JTextField();
      link.getDocument().addDocumentListener(new LinkDocumentListener());
      link.setAlignmentX(Component.LEFT_ALIGNMENT);
      
      JLabel textLabel = new JLabel(XccLocale.getString("hyperlinkInsertionDialog_text") + ":");
      textLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
      text = new JTextField(linkText);
      text.setAlignmentX(Component.LEFT_ALIGNMENT);
      // Added after the field is filled with linkText, so the initial value is not taken for a
      // user edit.
      text.getDocument().addDocumentListener(new TextDocumentListener());
       
      panel.add(linkLabel);
      panel.add(link);
      panel.add(Box.createRigidArea(new Dimension(0, 10)));
      panel.add(textLabel);
      panel.add(text);
      return panel;
    }


	/**
	 * Mirrors the address into the text field while the user has not edited the text.
	 */
	public class LinkDocumentListener implements DocumentListener {
		@Override
		public void changedUpdate(DocumentEvent e) {
			valueChanged();
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			valueChanged();
		}
		
		@Override
		public void removeUpdate(DocumentEvent e) {
			valueChanged();
		}
		
		private void valueChanged() {
			if (!textEdited) {
			  // Raised around setText because setText fires the text field's own listener
			  // synchronously; without the flag that listener would set textEdited and stop the
			  // mirroring after the first keystroke.
			  settingText = true;
			  try { 
			    text.setText(link.getText());
			  } finally {
			    settingText = false;
			  }
			}
		}
	}


	public class TextDocumentListener  implements DocumentListener {
	@Override
		public void changedUpdate(DocumentEvent e) {
			valueChanged();
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			valueChanged();
		}
		
		@Override
		public void removeUpdate(DocumentEvent e) {
			valueChanged();
		}
		
		/**
		 * Counts any change not made by the address listener as a user edit, including deleting
		 * text.
		 */
		private void valueChanged() {
			if (!settingText) {
				textEdited = true;
			}
		}
	}

  }
