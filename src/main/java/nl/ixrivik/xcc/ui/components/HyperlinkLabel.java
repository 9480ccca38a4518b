/*
 * Makes a JLabel act as a hyperlink, with an optional underline and a hot color while hovered.
 * setForeground records defaultColor, while setSuperForeground changes the painted color without
 * touching it, so the hover code can swap in hotColor and mouseExited can put defaultColor back.
 * The inner mouse listener finds the text and icon areas through XccUtil.getLabelLayout to decide
 * whether the pointer is over the link. It forwards clicks, context menus and tooltips to the
 * empty handle methods. setUI reapplies the mapped hyperlink color each time a UI is installed.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.LabelUI;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.XccUtil;

public class HyperlinkLabel extends JLabel {
	private boolean underlined = false;
	private boolean underlinedOnMouseOver = false;
	private boolean hyperlinkEnabled = true;
	private HyperlinkMouseListener mouseListener;
	private Color hotColor;
	/**
	 * Color to restore when hover ends; it is set by setForeground and captured again before
	 * hotColor is applied.
	 */
	private Color defaultColor;
	private boolean hot;

	public HyperlinkLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		init();
	}

	public HyperlinkLabel(String text, Icon icon) {
		super(text);
		setIcon(icon);
		init();
	}

	public HyperlinkLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		init();
	}

	public HyperlinkLabel(String text) {
		super(text);
		init();
	}

	public HyperlinkLabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
		init();
	}

	public HyperlinkLabel(Icon image) {
		super(image);
		init();
	}

	public HyperlinkLabel() {
		init();
	}

	public void setForeground(Color fg) {
		super.setForeground(fg);
		defaultColor = fg;
	}

	private void setSuperForeground(Color fg) {
		super.setForeground(fg);
	}
	
	protected void init() {
		mouseListener = new HyperlinkMouseListener();
		// UIManager.getBoolean gives false when the key holds no Boolean. A null hotColor turns
		// off the hover color swap, since each use checks it.
		underlinedOnMouseOver = UIManager
				.getBoolean("xcc.hyperlinkUnderlinedOnMouseOver");
		hotColor = ColorMapping.getColor("xcc.color.hyperlinkHotForeground");
	}

	public boolean isUnderlined() {
		return underlined;
	}

	public void setUnderlined(boolean underlined) {
		this.underlined = underlined;
	}

	public void setUnderlinedOnMouseOver(boolean underlinedOnMouseOVer) {
		this.underlinedOnMouseOver = underlinedOnMouseOVer;
	}

	public Color getHotColor() {
		return hotColor;
	}
	
	public void setHotColor(Color color) {
		this.hotColor = color;
	}
	
	public boolean isHyperlinkEnabled() {
		return hyperlinkEnabled;
	}

	public void setHyperlinkEnabled(boolean enabled) {
		if (hyperlinkEnabled == enabled) {
			return;
		}

		hyperlinkEnabled = enabled;

		// The field must hold the registered listener, because unregister removes whatever
		// mouseListener refers to. Enabling creates a fresh listener, and disabling clears the
		// foreground to null.
		if (enabled) {
			setSuperForeground(ColorMapping
					.getColor("xcc.color.hyperlinkForeground"));
			mouseListener = new HyperlinkMouseListener();
		} else {
			setSuperForeground(null);
			mouseListener.unregister();
		}
	}

	public void setTooltipDelay(int delay) {
		mouseListener.setPreviewDelay(delay);
	}

	public void handleContextMenuRequest(MouseEvent e) {

	}

	public void handleHyperlinkSelection(MouseEvent e) {

	}

	public void handleTooltipRequest(MouseEvent e) {

	}

	/* (non-Javadoc)
	 * @see javax.swing.JLabel#setUI(javax.swing.plaf.LabelUI)
	 */
	public void setUI(LabelUI ui) {
		super.setUI(ui);
		setSuperForeground(ColorMapping
				.getColor("xcc.color.hyperlinkForeground"));
	}

	//
	// Overwritten Methods
	//

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		if (underlined) {
			String s = getText();
			if (s == null || s.length() <= 0) {
				return;
			}

			Rectangle textR = new Rectangle();
			XccUtil.getLabelLayout(this, null, textR, null);

			g.setColor(getForeground());
			// Places the line one pixel below the baseline; e.g. a text rectangle with y 2, height
			// 16 and descent 4 gives y 15.
			int y = textR.y + textR.height
					- g.getFontMetrics(getFont()).getDescent() + 1;
			g.drawLine(textR.x, y, textR.x + textR.width, y);
		}
	}

	//
	// Inner Classes
	//

	private class HyperlinkMouseListener
			extends
				AbstractHyperlinkMouseListener {
		public HyperlinkMouseListener() {
			super(HyperlinkLabel.this);
		}

		/**
		 * Removes the listener the field currently holds from both the mouse and the mouse motion
		 * listener lists of the label.
		 */
		public void unregister() {
			removeMouseListener(mouseListener);
			removeMouseMotionListener(mouseListener);
		}

		public void mouseExited(MouseEvent e) {
			super.mouseExited(e);

			boolean needRepaint = false;
			// Undoes only what hovering set: the underline when underlinedOnMouseOver is on, and
			// the hot color when it was applied.
			if (underlinedOnMouseOver && underlined) {
				underlined = false;
				needRepaint = true;
			}
			
			if (hotColor != null && hot) {
				hot = false;
				setSuperForeground(defaultColor);
				needRepaint = true;
			}
			
			if (needRepaint) {
				repaint();
			}
		}

		protected boolean isEventOverHyperlink(MouseEvent e) {
			Rectangle textR = new Rectangle();
			Rectangle iconR = new Rectangle();
			if (!XccUtil
					.getLabelLayout(HyperlinkLabel.this, iconR, textR, null)) {
				return false;
			}

			Point point = e.getPoint();
			boolean mouseOver = textR.contains(point)
					|| iconR.contains(point);

			boolean needRepaint = false;
			// The underline follows whether the pointer is over the text or the icon. The hot
			// color switch does not depend on that and happens on the first call while not hot,
			// saving the current foreground first.
			if (underlinedOnMouseOver && underlined != mouseOver) {
				underlined = mouseOver;
				needRepaint = true;
			}

			if (hotColor != null && !hot) {
				hot = true;
				defaultColor = getForeground();
				setSuperForeground(hotColor);
				needRepaint = true;
			}

			if (needRepaint)
				repaint();

			return mouseOver;
		}

		protected void contextMenuRequested(MouseEvent e) {
			handleContextMenuRequest(e);
		}

		protected void hyperlinkSelected(MouseEvent e) {
			handleHyperlinkSelection(e);
		}

		protected void tooltipRequested(MouseEvent e) {
			handleTooltipRequest(e);
		}
	}

}
