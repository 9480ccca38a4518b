package nl.ixrivik.xcc.ui.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Static helpers for fonts, cursors, borders, sizes and painting of Swing components.
 */
public class ComponentUtil {

	private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	/** Shows (or resets) the wait cursor on every visible window of the application. */
	public static void setWaitCursor(boolean wait) {
		for (Window window : Window.getWindows()) {
			if (window.isVisible()) {
				window.setCursor(wait ? WAIT_CURSOR : null);
			}
		}
	}

	/** Shows (or resets) the wait cursor on the window that holds the component. */
	public static void setWaitCursor(boolean wait, Component component) {
		if (component == null) {
			setWaitCursor(wait);
			return;
		}
		Component target = SwingUtilities.getWindowAncestor(component);
		if (target == null) {
			target = component;
		}
		target.setCursor(wait ? WAIT_CURSOR : null);
	}

	/** Makes the font of the component the given number of points larger (or smaller when negative). */
	public static void scaleFont(Component component, int points) {
		Font font = component.getFont();
		if (font != null) {
			component.setFont(font.deriveFont(Math.max(1f, font.getSize2D() + points)));
		}
	}

	/** Gives the font of the component the style, e.g. Font.BOLD. */
	public static void setFontStyle(Component component, int style) {
		Font font = component.getFont();
		if (font != null) {
			component.setFont(font.deriveFont(style));
		}
	}

	/** Text anti-aliasing the way the desktop does it. */
	public static void setDesktopRenderingHints(Graphics g) {
		Map<?, ?> hints = (Map<?, ?>) Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");
		Graphics2D g2d = (Graphics2D) g;
		if (hints != null) {
			g2d.addRenderingHints(hints);
		} else {
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}
	}

	/** Anti-aliased shapes and smooth image scaling. */
	public static void setQualityRenderingHints(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
	}

	/** Overrides one Nimbus default for this component only. */
	public static void overrideNimbusProperties(JComponent component, String key, Object value) {
		UIDefaults overrides = new UIDefaults();
		overrides.put(key, value);
		component.putClientProperty("Nimbus.Overrides", overrides);
		component.putClientProperty("Nimbus.Overrides.InheritDefaults", Boolean.TRUE);
	}

	/** Puts the border around the existing border of the component. */
	public static void addBorder(JComponent component, Border border) {
		Border current = component.getBorder();
		component.setBorder(current == null ? border : new CompoundBorder(border, current));
	}

	/** Scrolls the view of the scroll pane vertically so that its center is in the middle of the viewport. */
	public static void scrollToCenter(JScrollPane scrollPane) {
		JViewport viewport = scrollPane.getViewport();
		Component view = viewport.getView();
		if (view == null) {
			return;
		}
		Dimension extent = viewport.getExtentSize();
		Dimension size = view.getSize();
		int y = Math.max(0, (size.height - extent.height) / 2);
		viewport.setViewPosition(new Point(viewport.getViewPosition().x, y));
	}

	/** Binds ctrl-X, ctrl-C and ctrl-V to the cut, copy and paste actions of the component's TransferHandler. */
	public static void registerCutCopyPasteActions(JComponent component) {
		int mask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
		InputMap inputMap = component.getInputMap();
		ActionMap actionMap = component.getActionMap();
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, mask), TransferHandler.getCutAction().getValue(javax.swing.Action.NAME));
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, mask), TransferHandler.getCopyAction().getValue(javax.swing.Action.NAME));
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, mask), TransferHandler.getPasteAction().getValue(javax.swing.Action.NAME));
		actionMap.put(TransferHandler.getCutAction().getValue(javax.swing.Action.NAME), TransferHandler.getCutAction());
		actionMap.put(TransferHandler.getCopyAction().getValue(javax.swing.Action.NAME), TransferHandler.getCopyAction());
		actionMap.put(TransferHandler.getPasteAction().getValue(javax.swing.Action.NAME), TransferHandler.getPasteAction());
	}

	public static void limitComponentWidth(JComponent component, int width) {
		Dimension max = component.getMaximumSize();
		component.setMaximumSize(new Dimension(width, max.height));
		Dimension pref = component.getPreferredSize();
		if (pref.width > width) {
			component.setPreferredSize(new Dimension(width, pref.height));
		}
	}

	public static void limitComponentHeight(JComponent component, int height) {
		Dimension max = component.getMaximumSize();
		component.setMaximumSize(new Dimension(max.width, height));
		Dimension pref = component.getPreferredSize();
		if (pref.height > height) {
			component.setPreferredSize(new Dimension(pref.width, height));
		}
	}

	/** The rectangle, given relative to the component, in screen coordinates. */
	public static Rectangle convertRectangleToScreen(Component component, Rectangle rect) {
		Point p = rect.getLocation();
		SwingUtilities.convertPointToScreen(p, component);
		return new Rectangle(p.x, p.y, rect.width, rect.height);
	}

	/** Replaces the background color 'from' with 'to' in the whole component tree. */
	public static void swapComponentTreeBackground(Component component, Color from, Color to) {
		if (from != null && from.equals(component.getBackground())) {
			component.setBackground(to);
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				swapComponentTreeBackground(child, from, to);
			}
		}
	}

	/** True when the keyboard focus is on the component or one of its descendants. */
	public static boolean isParentOfFocusedComponent(Component component) {
		Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		return focused != null && SwingUtilities.isDescendingFrom(focused, component);
	}

	/** The smallest rectangle holding both, or null when both are empty. */
	public static Rectangle compoundRectangle(Rectangle r1, Rectangle r2) {
		boolean empty1 = r1 == null || r1.isEmpty();
		boolean empty2 = r2 == null || r2.isEmpty();
		if (empty1 && empty2) {
			return null;
		}
		if (empty1) {
			return new Rectangle(r2);
		}
		if (empty2) {
			return new Rectangle(r1);
		}
		return r1.union(r2);
	}
}
