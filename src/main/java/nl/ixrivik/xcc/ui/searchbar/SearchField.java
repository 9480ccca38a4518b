/*
 * Wraps a JTextField used as search input and turns its Swing events into SearchFieldEvents for
 * SearchFieldListeners. Document inserts and removals become text-changed events, and key presses
 * with non-printable characters become control-key events. Caret moves that start or end a
 * selection become selection events. Programmatic edits through setText, appendSuggestion and
 * removeSuggestion raise the settingText flag so those changes are not reported back as user
 * edits. Listeners are notified from a snapshot array, so they may add or remove listeners during
 * dispatch.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.ColorMapping;

public class SearchField {
	private static final int TEXT_FIELD_LENGTH = 16;

	private JTextField textField;

	private Vector<SearchFieldListener> listeners = new Vector<SearchFieldListener>();

	/**
	 * True during programmatic text changes; suppresses text and selection events.
	 */
	private boolean settingText;

	public SearchField() {
		build();

		textField.getDocument().addDocumentListener(new DocumentHandler());
		textField.addKeyListener(new KeyHandler());
		textField.addCaretListener(new CaretHandler());
		textField.addFocusListener(new FocusHandler());
	}

	/**
	 * The component of this searchfield. Currently implemented with a TextField
	 */
	public JComponent getComponent() {
		return textField;
	}

	public JTextComponent getEditorComponent() {
		return textField;
	}

	public String getText() {
		return textField.getText();
	}

	public void setText(String text) {
		settingText = true;
		try {
			textField.setText(text);
			// The new text is selected, so the next keystroke replaces it.
			textField.selectAll();
		} finally {
			settingText = false;
		}
	}

	public void selectText() {
		textField.selectAll();
	}

	/**
	 * Insert text at the current cursor position and advance cursor to the next position.
	 * @param text
	 */
	public void insertText(String text) {
		int pos = textField.getSelectionStart();
		textField.replaceSelection(text);
		// Places the caret one past the old selection start: inserting "7" with the selection
		// starting at 2 leaves the caret at 3. This edit is not suppressed, so listeners receive
		// its document events.
		textField.select(pos + 1, pos + 1);
	}
	
	public void backspace() {
		// find selection range
		int startpos = textField.getSelectionStart();
		int endpos = textField.getSelectionEnd();

		// if selection range has length 0, remove the character before the cursor
		if (endpos == startpos && startpos > 0) {
			// With the caret at 5 and no selection, the range becomes 4..5 and one character is
			// removed.
			startpos = startpos - 1;
		}

		// if selection range is valid, remove it
		if (endpos > startpos) {
			// Reached only for a non-empty range, so a caret at 0 with no selection removes
			// nothing; the removal is not wrapped in settingText, so listeners receive a REMOVAL
			// event.
			try {
				textField.getDocument().remove(startpos, endpos - startpos);
				textField.select(startpos, startpos);
			} catch (BadLocationException ex) {
				ErrorHandler.handleError(ex);
			}
		}
	}

	public void setValid(boolean valid) {
		// A null foreground makes the field inherit its parent's foreground, as AWT defines for
		// null colors.
		Color fg = valid ? ColorMapping.getColor("xcc.color.hyperlinkHotForeground") : null;
		textField.setForeground(fg);
	}

	public void appendSuggestion(String suggestedText) {
		settingText = true;
		try {
			String oldText = textField.getText();
			textField.setText(oldText + suggestedText);
			// Selects only the appended part: "ab" plus suggestion "cde" selects 2..5, so further
			// typing overwrites the suggestion.
			textField.select(oldText.length(), oldText.length() + suggestedText.length());
		} finally {
			settingText = false;
		}

	}

	public void removeSuggestion(String suggestedText) {
		settingText = true;
		try {
			String oldText = textField.getText();
			// The suggestion is removed only if the text still ends with it; otherwise the text is
			// left unchanged.
			if (oldText.endsWith(suggestedText))
				textField.setText(oldText.substring(0, oldText.length() - suggestedText.length()));
		} finally {
			settingText = false;
		}
	}

	public void addSearchFieldListener(SearchFieldListener listener) {
		listeners.add(listener);
	}

	public void removeSearchFieldListener(SearchFieldListener listener) {
		listeners.remove(listener);
	}

	private void build() {
		textField = new JTextField();
		// The column count drives the field's preferred width.
		textField.setColumns(TEXT_FIELD_LENGTH);
		textField.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 4));
		textField.setAlignmentY(Component.TOP_ALIGNMENT);

		textField.setBackground(ColorMapping.getColor("xcc.color.alternativeDarkerBackground"));
		textField.setForeground(Color.WHITE);
		textField.setCaretColor(Color.WHITE);
	}

	private void fireTextChanged(SearchFieldEvent.SearchFieldEventType eventType, String text, int position) {
		// The event carries the whole current text plus the changed fragment and its offset.
		SearchFieldEvent event = new SearchFieldEvent(this, eventType, textField.getText(), text, position);
		for (SearchFieldListener listener : getListeners()) {
			listener.searchTextChanged(event);
		}
	}

	private void fireControlKeyTyped(int key, int modifiers) {
		SearchFieldEvent event = new SearchFieldEvent(this, key, modifiers);
		for (SearchFieldListener listener : getListeners()) {
			listener.controlKeyTyped(event);
		}
	}

	private void fireSelectionChanged(int selectionStart) {
		SearchFieldEvent event = new SearchFieldEvent(this, SearchFieldEvent.SearchFieldEventType.SELECTION,
				this.getText(), textField.getSelectedText(), selectionStart);
		for (SearchFieldListener listener : getListeners()) {
			listener.selectionChanged(event);
		}
	}

	private SearchFieldListener[] getListeners() {
		// Snapshot copy, so listeners can register or unregister while an event is dispatched.
		return listeners.toArray(new SearchFieldListener[listeners.size()]);
	}

	private class DocumentHandler implements DocumentListener {

		public void insertUpdate(DocumentEvent e) {
			if (!settingText) {
				int offset = e.getOffset();
				int length = e.getLength();
				String text;
				try {
					// Reads the inserted fragment back from the document; a bad location yields an
					// empty string instead of failing.
					text = textField.getText(offset, length);
				} catch (BadLocationException e1) {
					text = "";
				}
				fireTextChanged(SearchFieldEvent.SearchFieldEventType.INSERTION, text, offset);
			}
		}

		public void removeUpdate(DocumentEvent e) {
			if (!settingText) {
				// Removals report an empty changed text; only the offset tells where text was
				// removed.
				fireTextChanged(SearchFieldEvent.SearchFieldEventType.REMOVAL, "", e.getOffset());
			}
		}

		/**
		 * Attribute changes are not reported.
		 */
		public void changedUpdate(DocumentEvent e) {
		}
	}

	private class KeyHandler implements KeyListener {
		public void keyTyped(KeyEvent e) {
			// nothing yet
		}

		public void keyPressed(KeyEvent e) {
			int kc = e.getKeyCode();
			// A key whose character is not printable, such as Enter with character 10, is reported
			// as a control key together with its extended modifiers.
			if (!isPrintable(e.getKeyChar())) {
				fireControlKeyTyped(kc, e.getModifiersEx());
			}
		}

		public void keyReleased(KeyEvent e) {
			// nothing yet
		}
	}

	private class CaretHandler implements CaretListener {
		private boolean isSelected;

		public void caretUpdate(CaretEvent e) {
			// A selection exists when dot and mark differ.
			boolean s = e.getDot() != e.getMark();

			// Fires only when the field goes from no selection to a selection or back, not on
			// every caret move; the state is tracked even while events are suppressed.
			if (s != isSelected) {
				isSelected = s;
				if (!settingText)
					fireSelectionChanged(e.getDot());
			}
		}
	}

	private class FocusHandler extends FocusAdapter {
		@Override
		public void focusGained(FocusEvent e) {
			// Selecting everything on focus lets the user replace the whole query by typing.
			textField.selectAll();
		}
	}

	public static boolean isPrintable(int ch) {
		// Printable means ASCII 32 to 126 or any letter or digit, such as 'é'; control codes such
		// as 10 or 8 are not printable.
		return ch > 31 && ch < 127 || Character.isLetterOrDigit(ch);

	}
}
