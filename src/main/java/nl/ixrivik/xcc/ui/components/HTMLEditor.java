/*
 * Provides a Swing panel for editing HTML in a JTextPane that uses an HTMLEditorKit and an
 * HTMLDocument created by newDocument from that kit. A focus listener records the selection when
 * the pane loses focus and restores it when focus returns. While the pane is unfocused,
 * setAttributeSet styles that recorded range instead of the live one. A caret listener calls
 * showAttributes, which raises skipUpdate so that setAttributeSet ignores calls made meanwhile.
 * insertImage gets a URL through inputURL, showHtmlSource displays the document as markup, and
 * both report failures through showError.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class HTMLEditor extends JPanel {

	private JTextPane textPane;
	private HTMLEditorKit htmlkit;
	private HTMLDocument document;

	/** Reference to italic button to figure out its state */
	private JButton buttonItalic;

	/**
	 * Set while the attributes at the caret are being shown, so that
	 * setAttributeSet ignores the update.
	 */
	private boolean skipUpdate;

	/**
	 * Last selection start and end offsets. These are only tracked when focus
	 * is lost for the editor, and indicate the selection in the component
	 * before focus was lost. When focus is regained, these values are used to
	 * reestablish this selection.
	 */
	private int selectionStart;
	private int selectionEnd;

	public HTMLEditor() {
		setLayout(new BorderLayout());

		textPane = new JTextPane();
		htmlkit = new HTMLEditorKit();
		textPane.setEditorKit(htmlkit);
		JScrollPane sp = new JScrollPane(textPane);
		this.add(sp, BorderLayout.CENTER);

		FocusListener flst = new FocusListener() {
			public void focusGained(FocusEvent e) {
				int len = textPane.getDocument().getLength();
				// Restores the selection only when both recorded offsets lie between 0 and the
				// document length minus one. If the caret already sits at the recorded start, the
				// caret is put at the end and then moved back, so the caret ends at the start;
				// e.g. recorded 3..8 with the caret at 3 gives dot 3 and mark 8. Otherwise select
				// leaves the caret at the end.
				if (selectionStart >= 0 && selectionEnd >= 0
						&& selectionStart < len && selectionEnd < len) {
					if (textPane.getCaretPosition() == selectionStart) {
						textPane.setCaretPosition(selectionEnd);
						textPane.moveCaretPosition(selectionStart);
					} else {
						textPane.select(selectionStart, selectionEnd);
					}
				}
			}

			public void focusLost(FocusEvent e) {
				selectionStart = textPane.getSelectionStart();
				selectionEnd = textPane.getSelectionEnd();
			}
		};
		textPane.addFocusListener(flst);

		CaretListener lst = new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				showAttributes(e.getDot());
			}
		};
		textPane.addCaretListener(lst);

		// Runs last, after the kit is installed, because it asks htmlkit for the document that
		// replaces the pane's own.
		newDocument();
	}

	protected void newDocument() {
		document = (HTMLDocument) htmlkit.createDefaultDocument();
		textPane.setDocument(document);
	}

	public List<Action> getActions() {
		return new ArrayList<Action>();
	}

	private static Action createMenuApplicationAction(String id, String name,
			String tip, AbstractAction action) {
		return null;
	}

	private static Action createToggleApplicationAction(String id,
			String name, String tip, AbstractAction action, ImageIcon icon,
			KeyStroke key) {
		return null;
	}

	/*
	 * Action and utility method implementations.
	 */


	private void setItalic() {
		MutableAttributeSet attr = new SimpleAttributeSet();
		setAttributeSet(attr);
		textPane.grabFocus();
	}

	private void setUnderlined() {
		MutableAttributeSet attr = new SimpleAttributeSet();
		setAttributeSet(attr);
		textPane.grabFocus();
	}

	private void setBold() {
		MutableAttributeSet attr = new SimpleAttributeSet();
		setAttributeSet(attr);

		textPane.grabFocus();
	}

	private void showHtmlSource() {
		// Show the generated HTML.
		try {
			StringWriter writer = new StringWriter();
			// Writes the whole document, from offset 0 through its length, as HTML markup.
			htmlkit.write(writer, document, 0, document.getLength());
			writer.close();
			JTextArea txt = new JTextArea(writer.toString());
			txt.setEditable(false);
			JScrollPane scroll = new JScrollPane(txt);
			scroll.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			JOptionPane op = new JOptionPane(scroll, JOptionPane.PLAIN_MESSAGE,
					JOptionPane.YES_NO_OPTION);
			// createDialog builds a modal dialog, so setVisible blocks until the user closes it,
			// and dispose runs afterwards.
			JDialog dlg = op.createDialog(this, "cxx");
			dlg.setResizable(true);
			dlg.setVisible(true);
			dlg.dispose();
		} catch (Exception e) {
			showError(e);
		}
	}

	protected void insertImage() {
		// inputURL returns null on cancel or on an empty entry, which ends the method without a
		// message.
		String url = inputURL("Please enter image URL:");
		if (url == null) {
			return;
		}
		try {
			// ImageIcon loads the image before returning. An unreadable image gives a non-positive
			// width or height and is reported as a warning, while a malformed URL throws and goes
			// to showError.
			ImageIcon icon = new ImageIcon(new URL(url));
			int w = icon.getIconWidth();
			int h = icon.getIconHeight();
			if (w <= 0 || h <= 0) {
				JOptionPane.showMessageDialog(this, "Error reading image URL\n"
						+ url, "xcc", JOptionPane.WARNING_MESSAGE);
				return;
			}
			MutableAttributeSet attr = new SimpleAttributeSet();
			// A single space carrying the IMG tag name plus SRC, HEIGHT and WIDTH is inserted at
			// the caret, with the measured size stored as strings; e.g. a 32 by 16 image gives
			// WIDTH "32" and HEIGHT "16".
			attr.addAttribute(StyleConstants.NameAttribute, HTML.Tag.IMG);
			attr.addAttribute(HTML.Attribute.SRC, url);
			attr.addAttribute(HTML.Attribute.HEIGHT, Integer.toString(h));
			attr.addAttribute(HTML.Attribute.WIDTH, Integer.toString(w));
			int p = textPane.getCaretPosition();
			document.insertString(p, " ", attr);
		} catch (Exception ex) {
			showError(ex);
		}
	}

	/**
	 * Shows a modal input dialog with the prompt and a Local File button. Returns the entered
	 * text, or null when the dialog ends without a value or the text is empty.
	 */
	private String inputURL(String prompt) {
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		p.add(new JLabel(prompt));
		p.add(Box.createHorizontalGlue());
		JButton bt = new JButton("Local File");
		bt.setRequestFocusEnabled(false);
		p.add(bt);
		final JOptionPane op = new JOptionPane(p, JOptionPane.PLAIN_MESSAGE,
				JOptionPane.OK_CANCEL_OPTION);
		op.setWantsInput(true);

		ActionListener lst = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				if (JFileChooser.APPROVE_OPTION != chooser
						.showOpenDialog(HTMLEditor.this)) {
					return;
				}

				File f = chooser.getSelectedFile();
				try {
					// The chosen file becomes a URL string that is handed to the option pane as
					// its initial selection value; a conversion failure is only printed.
					String str = f.toURL().toString();
					op.setInitialSelectionValue(str);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
		bt.addActionListener(lst);

		JDialog dlg = op.createDialog(this, "cxx");
		dlg.setVisible(true);
		dlg.dispose();

		Object value = op.getInputValue();
		// The input value stays UNINITIALIZED_VALUE when the dialog is cancelled or closed, and
		// that case maps to null.
		if (value == JOptionPane.UNINITIALIZED_VALUE) {
			return null;
		}

		String str = (String) value;
		if (str != null && str.length() == 0) {
			str = null;
		}
		return str;
	}

	/**
	 * Raises skipUpdate around the lookup of the character element just before the caret, so
	 * setAttributeSet calls made while this runs return at once.
	 */
	private void showAttributes(int position) {
		skipUpdate = true;
		document.getCharacterElement(position - 1).getAttributes();
		skipUpdate = false;
	}

	/**
	 * Method for setting character attributes on the current selection.
	 */
	private void setAttributeSet(AttributeSet attr) {
		setAttributeSet(attr, false);
	}

	/**
	 * Method for setting attributes on the current selection. If
	 * set_paragraph_attributes is true, then the paragraph attributes are
	 * set/reset.
	 */
	private void setAttributeSet(AttributeSet attr,
			boolean set_paragraph_attributes) {
		if (skipUpdate) {
			return;
		}

		// Use the last known selection if the component
		// has currently lost the focus
		int xstart = textPane.getSelectionStart();
		int xend = textPane.getSelectionEnd();
		if (!textPane.hasFocus()) {
			xstart = selectionStart;
			xend = selectionEnd;
		}

		if (set_paragraph_attributes) {
			// Covers every paragraph the range touches, and merges attr into the existing
			// paragraph attributes rather than replacing them.
			document.setParagraphAttributes(xstart, xend - xstart, attr, false);
		} else {
			// If the selection has a length change the attributes of the
			// selection. Otherwise, set the input attributes for
			// the next text to be input.
			if (xstart != xend) {
				// E.g. a start of 5 and an end of 9 restyle four characters from offset 5. The
				// false flag keeps the attributes already present.
				document.setCharacterAttributes(xstart, xend - xstart, attr,
						false);
			} else {
				// Update the input attributes.
				MutableAttributeSet inputAttributes = htmlkit
						.getInputAttributes();
				inputAttributes.addAttributes(attr);
			}
		}
	}

	public void showError(Exception ex) {
		JOptionPane.showMessageDialog(this, ex.getMessage(), "Error",
				JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Icon toggle button that shows imgSelected while selected. It does not request focus on a
	 * mouse click, so the text pane keeps its caret and selection.
	 */
	class SmallToggleButton extends JToggleButton {
		public SmallToggleButton(boolean selected, ImageIcon imgUnselected,
				ImageIcon imgSelected, String tip) {
			super(imgUnselected, selected);
			setHorizontalAlignment(SwingConstants.CENTER);
			setToolTipText(tip);
			setRequestFocusEnabled(false);
			setSelectedIcon(imgSelected);
		}
	}

}
