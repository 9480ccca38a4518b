/*
 * Shows the text of a formatted field as a hyperlink whose state is the hyperlinkValid flag.
 * setHyperlinkValid fires a property change and switches the foreground between the mapped
 * hyperlink color and invalidLinkForeground. Any insert or remove in the document clears the flag,
 * unless it comes from setText, which raises duringSetText around the change. A mouse listener and
 * an Enter key listener forward to the empty handle methods, which subclasses override. Permanent
 * focus changes save and restore the caret and selection.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.text.Format;

import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

public class HyperlinkField extends JFormattedTextField {
	private boolean hyperlinkValid;
	private boolean duringSetText;
	private boolean textUnderlined;
	private Color invalidLinkForeground;

	private int dotPos;
	private int selectionStart;
	private int selectionEnd;

	public HyperlinkField() {
		super();
		init();
	}

	public HyperlinkField(Object o) {
		super(o);
		init();
	}

	public HyperlinkField(Format format) {
		super(format);
		init();
	}

	public HyperlinkField(AbstractFormatter formatter) {
		super(formatter);
		init();
	}

	public HyperlinkField(AbstractFormatterFactory factory) {
		super(factory);
		init();
	}

	protected void init() {
		new HyperlinkMouseListener();
		getDocument().addDocumentListener(new HyperlinkDocumentListener());
		addKeyListener(new HyperlinkKeyListener());
	}

	public void handleContextMenuRequest(MouseEvent e) {
	}

	public void handleHyperlinkSelection(MouseEvent e) {
	}

	public void handleTooltipRequest(MouseEvent e) {
	}

	public void handleMatchesRequest(KeyEvent e) {
	}

	public boolean isHyperlinkValid() {
		return hyperlinkValid;
	}

	public void setHyperlinkValid(boolean hyperlinkValid) {
		if (hyperlinkValid != this.isHyperlinkValid()) {
			this.hyperlinkValid = hyperlinkValid;
			firePropertyChange("hyperlinkValid", !hyperlinkValid,
					hyperlinkValid);
			Color foreground = hyperlinkValid ? ColorMapping
					.getColor("xcc.color.hyperlinkForeground")
					: invalidLinkForeground;
			super.setForeground(foreground);
		}
	}

	public Dimension getMaximumSize() {
		// Keeps the widest width the superclass allows but pins the height to the preferred
		// height, so layouts that honour the maximum size do not stretch the field vertically.
		return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
	}

	public void setText(String text) {
		duringSetText = true;
		// The finally block clears the flag even if super.setText throws, so later user edits
		// still invalidate the link.
		try {
			super.setText(text);
		} finally {
			duringSetText = false;
		}
	}

	public boolean isTextUnderlined() {
		return textUnderlined;
	}

	public void setTextUnderlined(boolean textUnderlined) {
		if (this.textUnderlined != textUnderlined) {
			this.textUnderlined = textUnderlined;
			repaint();
		}
	}

	public Color getInvalidLinkForeground() {
		return invalidLinkForeground;
	}

	public void setInvalidLinkForeground(Color fg) {
		invalidLinkForeground = fg;
		if (!isHyperlinkValid())
			super.setForeground(fg);
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (isTextUnderlined() && isHyperlinkValid()
				&& getText().length() > 0) {
			FontMetrics fm = g.getFontMetrics();
			int nSize = fm.stringWidth(getText());
			// Centres the text line vertically; e.g. a height of 20, a font height of 16 and an
			// ascent of 12 give an inset of 2, a baseline of 14 and a line at y 15 from x 0 to the
			// text width plus 2.
			int yInset = (getHeight() - fm.getHeight()) / 2;
			int baseline = yInset + fm.getAscent();
			g.setColor(getForeground());
			g.drawLine(0, baseline + 1, 2 + nSize, baseline + 1);
		}
	}

	//
	// Inner Classes
	//

	private class HyperlinkMouseListener
			extends
				AbstractHyperlinkMouseListener {
		public HyperlinkMouseListener() {
			super(HyperlinkField.this);
		}

		/**
		 * The pointer counts as over the link only when the link is valid, the text is non-empty,
		 * y lies between 0 and the height, and x is left of the text width measured in the current
		 * font.
		 */
		protected boolean isEventOverHyperlink(MouseEvent e) {
			if (!HyperlinkField.this.isHyperlinkValid())
				return false;
			if (e.getY() < 0 || e.getY() > HyperlinkField.this.getHeight()) {
				return false;
			}
			String s = HyperlinkField.this.getText();
			if (s == null || s.length() == 0)
				return false;
			FontMetrics metrics = HyperlinkField.this
					.getFontMetrics(HyperlinkField.this.getFont());
			int textWidth = (int) metrics.getStringBounds(s,
					HyperlinkField.this.getGraphics()).getWidth();
			return e.getX() < textWidth;
		}

		protected void contextMenuRequested(MouseEvent e) {
			HyperlinkField.this.handleContextMenuRequest(e);
		}

		protected void hyperlinkSelected(MouseEvent e) {
			HyperlinkField.this.handleHyperlinkSelection(e);
		}

		protected void tooltipRequested(MouseEvent e) {
			HyperlinkField.this.handleTooltipRequest(e);
		}
	}

	public class HyperlinkDocumentListener implements DocumentListener {
		public void insertUpdate(DocumentEvent e) {
			if (!duringSetText) {
				HyperlinkField.this.setHyperlinkValid(false);
			}
		}

		public void removeUpdate(DocumentEvent e) {
			if (!duringSetText) {
				HyperlinkField.this.setHyperlinkValid(false);
			}
		}

		public void changedUpdate(DocumentEvent e) {
		}

	}

	public class HyperlinkKeyListener implements KeyListener {
		public void keyTyped(KeyEvent e) {
		}

		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				HyperlinkField.this.handleMatchesRequest(e);
			}
		}

		public void keyReleased(KeyEvent e) {
		}
	}

	protected void processFocusEvent(FocusEvent e) {
		boolean handleEvent = !e.isTemporary();
		// Temporary focus changes are ignored. On a permanent loss, the caret and selection are
		// recorded before super.processFocusEvent runs.
		if (handleEvent && e.getID() == FocusEvent.FOCUS_LOST) {
			dotPos = getCaretPosition();
			selectionStart = getSelectionStart();
			selectionEnd = getSelectionEnd();
		}

		super.processFocusEvent(e);

		if (handleEvent && e.getID() == FocusEvent.FOCUS_GAINED) {
			// Reset the text selection.
			//
			int textLen = getDocument().getLength();
			// Clamps the offsets to the current length in case the text shrank; e.g. a saved 4..9
			// with 6 characters becomes 4..6.
			dotPos = Math.min(dotPos, textLen);
			selectionStart = Math.min(selectionStart, textLen);
			selectionEnd = Math.min(selectionEnd, textLen);

			// A negative offset restores only the caret. A caret at the end reselects forward.
			// Otherwise the caret is put at the end and moved to the start, so it lands at the
			// start again.
			if (selectionEnd < 0 || selectionStart < 0) {
				setCaretPosition(dotPos);
			} else if (dotPos == selectionEnd) {
				select(selectionStart, selectionEnd);
			} else {
				setCaretPosition(selectionEnd);
				moveCaretPosition(selectionStart);
			}
		}

	}

}
