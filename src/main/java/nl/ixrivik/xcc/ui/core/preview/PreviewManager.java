package nl.ixrivik.xcc.ui.core.preview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.javacompliance.JVMVersion;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.forms.event.FormListener;

public class PreviewManager {

	/**
	 * Evaluated once, when the class loads.
	 */
	public static boolean XLC_STYLE = (ApplicationController.instance().getFrameConfiguration() != ApplicationController.FrameConfiguration.XCC);
	public static boolean TRANSPARENT_PREVIEW_SUPPORTED;
	/**
	 * The global instance of this PreviewManager.
	 */
	private static PreviewManager instance = new PreviewManager();
	private WindowAdapter previewWindowListener;
	private MouseAdapter previewMouseAdapter;
	private FormHandler formHandler;
	/**
	 * List of Previews. Previews are stacked - visually and functionally.
	 */
	private Vector<Preview> previews;
	/**
	 * Margin in pixels added around the preview window while the pointer is moving.
	 */
	private int mouseGraceDistanceFromPreview = 30;
	private KeyStroke hidePreview = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	@SuppressWarnings("serial")
	private Action hidePreviewAction = new HidePreviewAction();
	private KeyEventPostProcessor keyEventHandler;
	/**
	 * The timer responsible for monitoring the location of the mouse pointer.
	 */
	private Timer mouseMonitor;
	private PreviewComponentListener previewComponentListener;

	/**
	 * Creates a new instance of this class.
	 */
	public PreviewManager() {
		previewWindowListener = new PreviewWindowListener();
		previewMouseAdapter = new PreviewDraggerHandler();
		formHandler = new FormHandler();
		previewComponentListener = new PreviewComponentListener();
		previews = new Vector<>();
	}

	/**
	 * Returns the global instance of this class.
	 * 
	 * @return The global PreviewManager instance.
	 */
	public static PreviewManager get() {
		return instance;
	}

	/**
	 * Shows a form in a preview.
	 * 
	 * @param parent
	 *            The parent.
	 * @param source
	 *            The source of the preview.
	 * @param form
	 *            The form to display.
	 * @param mouseLocation
	 *            the optional location of the tip
	 * @param sourceBounds
	 *            the optional <code>Rectangle</code> for which the
	 *            <code>Tip</code> will not be closed
	 * @param preferredPosition
	 *            the optional position
	 * @param borderStyle
	 *            the optional border style
	 */
	public void showPreview(Window parent, Component source, Form form, Point mouseLocation, Rectangle sourceBounds,
			PreviewWindowPosition preferredPosition, PreviewWindow.WindowStyle borderStyle) {
		if (source == null) {
			throw new NullPointerException("source");
		}
		if (form == null) {
			throw new NullPointerException("form");
		}
		// The window is resolved in this order: the explicit parent, then the source's window,
		// then the application frame.
		Window window = (parent == null) ? SwingUtilities.windowForComponent(source) : parent;
		if (window == null) {
			window = ApplicationController.instance().getFrame();
		}
		Preview preview = new Preview(window, form, source, sourceBounds);
		createWindowAndShow(preview, mouseLocation, preferredPosition, borderStyle);
	}

	/**
	 * Shows a <code>JComponent</code> in a preview.
	 * 
	 * @param source
	 *            The source of the preview.
	 * @param parent
	 *            The parent.
	 * @param contents
	 *            The contents to display.
	 */
	public void showPreview(Window parent, Component source, JComponent contents) {
		showPreview(parent, source, contents, null, null, true, null, null);
	}

	/**
	 * Shows a <code>JComponent</code> in a preview.
	 * 
	 * @param parent
	 *            The parent.
	 * @param source
	 *            The source of the preview.
	 * @param contents
	 *            The contents to display.
	 * @param mouseLocation
	 *            the optional location of the tip
	 * @param sourceBounds
	 *            the optional <code>Rectangle</code> for which the
	 *            <code>Tip</code> will not be closed
	 */
	public void showPreview(Window parent, Component source, JComponent contents, Point mouseLocation, Rectangle sourceBounds) {
		showPreview(parent, source, contents, mouseLocation, sourceBounds, true, null, null);
	}

	/**
	 * Shows a <code>JComponent</code> in a preview.
	 * 
	 * @param parent
	 *            The parent.
	 * @param source
	 *            The source of the preview.
	 * @param contents
	 *            The contents to be displayed.
	 * @param mouseLocation
	 *            the optional location of the tip
	 * @param sourceBounds
	 *            the optional <code>Rectangle</code> for which the
	 *            <code>Tip</code> will not be closed
	 * @param addWindowActions
	 *            <code>true</code> to automatically add window actions,
	 *            otherwise <code>false</code>.
	 */
	@SuppressWarnings("javadoc")
	public void showPreview(Window parent, Component source, JComponent contents, Point mouseLocation, Rectangle sourceBounds,
			boolean addWindowActions) {
		showPreview(parent, source, contents, mouseLocation, sourceBounds, addWindowActions, null, null);
	}

	/**
	 * Shows a <code>JComponent</code> in a preview.
	 * 
	 * @param parent
	 *            The parent.
	 * @param source
	 *            The source of the preview.
	 * @param contents
	 *            The contents to be displayed.
	 * @param mouseLocation
	 *            the optional location of the tip
	 * @param sourceBounds
	 *            the optional <code>Rectangle</code> for which the
	 *            <code>Tip</code> will not be closed
	 * @param addWindowActions
	 *            <code>true</code> to automatically add window actions,
	 *            otherwise <code>false</code>.
	 * @param preferredPosition
	 *            the optional position
	 * @param borderStyle
	 *            the optional border style
	 */
	public void showPreview(Window parent, Component source, JComponent contents, Point mouseLocation, Rectangle sourceBounds,
			boolean addWindowActions, PreviewWindowPosition preferredPosition, PreviewWindow.WindowStyle borderStyle) {
		if (source == null) {
			throw new NullPointerException("source");
		}
		if (contents == null) {
			throw new NullPointerException("contents");
		}

		Window window = (parent == null) ? SwingUtilities.windowForComponent(source) : parent;
		if (window == null) {
			window = ApplicationController.instance().getFrame();
		}
		Preview p = new Preview(window, contents, source, sourceBounds, addWindowActions);
		createWindowAndShow(p, mouseLocation, preferredPosition, borderStyle);
	}

	/**
	 * Creates the window and shows it.
	 * 
	 * @param preview
	 * @param mouseLocation
	 *            the optional location of the tip
	 * @param preferredPosition
	 *            the optional position
	 * @param borderStyle
	 *            the optional border style
	 */
	private void createWindowAndShow(Preview preview, Point mouseLocation, PreviewWindowPosition preferredPosition,
			PreviewWindow.WindowStyle borderStyle) {
		// Before the new preview opens, the unpinned previews from the first one with the same
		// parent window upward are closed. The new preview replaces them instead of stacking on
		// them. Explicitly pinned previews stay open.
		closeChildPreviews(preview.getParent());
		if (preferredPosition == null) {
			preferredPosition = new PreviewWindowPosition();
		}
		final PreviewWindow pw = PreviewWindowFactory.createPreviewWindow(preview.getPreviewContents(), preferredPosition,
				findParentFrame(preview.getParent()), borderStyle);
		preview.setPreviewWindow(pw);
		preview.setRequestedPopupLocation(mouseLocation);
		Point p = PreviewPosition.getPosition(preview, mouseLocation);
		final Window window = preview.getWindow();
		window.setLocation(p.x, p.y);
		addPreview(preview);

		// Window.setAutoRequestFocus exists only from Java 7 on. With false, showing the preview
		// does not move focus away from the source.
		if (JVMVersion.atLeast(JVMVersion.JavaVersion.java7)) {
			window.setAutoRequestFocus(false);
		}

		if (XLC_STYLE) {
			window.setVisible(true);
		} else {
			window.setVisible(true);
		}

		// Escape is bound on both the preview contents and a JComponent source, so it works from
		// either one.
		registerKeyActions(preview.getPreviewContents());
		if (preview.getSource() instanceof JComponent) {
			registerKeyActions((JComponent) preview.getSource());
		}
	}

	/**
	 * Walks up the parent chain to the nearest Frame. If none is found, including for a null
	 * window, it falls back to the application frame.
	 */
	private static Window findParentFrame(Window window) {
		Container c = window;
		while (c != null && !(c instanceof Frame)) {
			c = c.getParent();
		}
		if (c == null) {
			return ApplicationController.instance().getFrame();
		}
		return (Window) c;
	}

	/**
	 * Adds a new preview.
	 * 
	 * @param preview
	 */
	private void addPreview(Preview preview) {
		// Every listener added here has a matching removal in closePreview, using the same handler
		// instances. The two methods must stay in step.
		Form form = preview.getForm();
		if (form != null) {
			form.addFormListener(formHandler);
		}
		Window window = preview.getWindow();
		window.addWindowListener(previewWindowListener);
		window.addComponentListener(previewComponentListener);
		preview.getPreviewContents().addMouseMotionListener(previewMouseAdapter);
		preview.getPreviewContents().addMouseListener(previewMouseAdapter);
		previews.add(preview);

		// Set the form parent if applicable.
		if (previews.size() > 1 && form != null) {
			Component c = preview.getSource();
			if (c != null) {
				Window w = windowForComponent(c);
				if (w != null) {
					Preview parentPreview = getPreviewForWindow(w);
					if (parentPreview != null && parentPreview.getForm() != null) {
						form.setParentForm(parentPreview.getForm());
					}
				}
			}
		}

		/*
		 * Start mouse monitor to master the mouse pointer location. The mouse
		 * monitor from the running instance is reused if it was already
		 * running.
		 */
		if (mouseMonitor != null && mouseMonitor.isRunning()) {
			if (!mouseMonitor.isRunning()) {
				mouseMonitor.restart();
			}
		} else {
			// Polls the pointer every 100 ms on the event dispatch thread. A new timer is created
			// whenever none is running.
			mouseMonitor = new Timer(100, new MouseHandler());
			mouseMonitor.setRepeats(true);
			mouseMonitor.start();
		}

		/*
		 * Setup the key event handler if this is the FIRST preview.
		 */
		if (previews.size() == 1) {
			if (keyEventHandler == null) {
				keyEventHandler = new KeyEventHandler();
			}
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(keyEventHandler);
		}
	}

	/**
	 * Closes the first preview of a specific window and all previews above it,
	 * except explicitly pinned ones.
	 * 
	 * @param window
	 *            The window.
	 */
	private void closeChildPreviews(Window window) {
		int index = -1;
		for (int i = 0; i < previews.size() && index < 0; i++) {
			if (previews.get(i).getParent() == window) {
				index = i;
			}
		}
		if (index >= 0) {
			// Closes from the top down, so entries removed by closePreview do not shift the
			// indices still to be visited.
			for (int i = previews.size() - 1; i >= index; i--) {
				Preview preview = previews.get(i);
				if (!preview.isExplicitPinned()) {
					closePreview(previews.get(i));
				}
			}
		}
	}

	public boolean isPreviewShowing() {
		return previews.size() > 0;
	}

	public List<Preview> getPreviews() {
		return Collections.unmodifiableList(previews);
	}

	/**
	 * Returns the preview for a specific <code>Component</code> if there is
	 * such a preview.
	 * 
	 * @param component
	 *            The <code>Component</code>.
	 * @return The <code>Preview</code> instance, or <code>null</code> if there
	 *         is none.
	 */
	public Preview getPreviewForComponent(Component component) {
		for (Preview p : previews) {
			// The first match, counted from the bottom of the stack, wins.
			if (p.getSource().equals(component)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Returns the preview for a specific <code>Form</code> if there is such a
	 * preview.
	 * 
	 * @param form
	 *            The <code>Form</code>
	 * @return The <code>Preview</code> instance, or <code>null</code> if there
	 *         is none.
	 */
	public Preview getPreviewForForm(Form form) {
		for (Preview p : previews) {
			// form must not be null.
			if (form.equals(p.getForm())) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Checks if a specific <code>Form</code> is shown in a preview.
	 * 
	 * @param form
	 *            The form.
	 * 
	 * @return <code>true</code> if the form is shown in a preview, otherwise
	 *         <code>false</code>.
	 */
	public boolean isPreview(Form form) {
		return getPreviewForForm(form) != null;
	}

	/**
	 * Checks if a preview is showing for a specific <code>Window</code>.
	 * 
	 * @param w
	 *            The <code>Window</code>.
	 * @return <code>true</code> if a preview is showing, otherwise
	 *         <code>false</code>.
	 */
	public boolean isPreviewShowingForWindow(Window w) {
		// Only the bottom preview's parent is compared.
		return previews.size() > 0 && previews.get(0).getParent() == w;
	}

	/**
	 * Returns the preview for a specific <code>Window</code> if there is such a
	 * preview.
	 * 
	 * @param w
	 *            The <code>Window</code>.
	 * @return The <code>Preview</code> instance, or <code>null</code> if there
	 *         is none.
	 */
	private Preview getPreviewForWindow(Window w) {
		for (Preview p : previews) {
			if (p.getWindow().equals(w)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Gets the source component of the first preview in the list.
	 * 
	 * @return the source component of the first preview in the list
	 */
	public Component getPreviewSourceComponent() {
		if (previews.size() == 0) {
			return null;
		}
		return previews.get(0).getSource();
	}

	/**
	 * Closes all preview windows for a specific window.
	 * 
	 * @param window
	 *            The window to close previews for.
	 */
	public void closePreviewsOfWindow(Window window) {
		// Walks from the top down, so removals by closePreview do not shift the unvisited indices.
		for (int i = previews.size() - 1; i >= 0; i--) {
			Preview preview = previews.get(i);
			if (preview.getParent() == window) {
				closePreview(preview);
			}
		}
	}

	/**
	 * Closes the preview for a specific component. If there are multiple
	 * previews for the specific component the first preview is closed.
	 * 
	 * @param component
	 *            A component.
	 */
	public void closePreviewForComponent(Component component) {
		Preview p = getPreviewForComponent(component);
		if (p != null) {
			closePreview(p);
		}
	}

	/**
	 * Closes the previews from the top of the stack down to the first pinned
	 * preview.
	 */
	public void closeAllPreviews() {
		// Stops at the first pinned preview counted from the top. Previews below it stay open even
		// if they are unpinned.
		for (int i = previews.size() - 1; i >= 0; i--) {
			Preview p = previews.get(i);

			if (p.isPinned()) {
				break;
			}

			closePreview(p);
		}
	}

	/**
	 * Closes a preview.
	 * 
	 * @param preview
	 *            A reference to this preview instance.
	 */
	void closePreview(Preview preview) {
		// Remove the form listener;
		Form form = preview.getForm();
		if (form != null) {
			form.removeFormListener(formHandler);
		}

		Window w = preview.getWindow();
		if (w != null) {
			w.removeComponentListener(previewComponentListener);
			w.removeWindowListener(previewWindowListener);
		}

		JComponent contents = preview.getPreviewContents();
		if (contents != null) {
			contents.removeMouseMotionListener(previewMouseAdapter);
			contents.removeMouseListener(previewMouseAdapter);
		}

		// Listeners are detached before the preview closes, so a windowClosed event fired by
		// closing does not call closePreview again for this preview.
		preview.close();

		// Remove the preview from the list.
		previews.remove(preview);

		/*
		 * Unregister preview handlers if the last preview has been closed.
		 */
		if (previews.size() == 0) {
			if (mouseMonitor != null) {
				mouseMonitor.stop();
			}
			if (keyEventHandler != null) {
				KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(keyEventHandler);
			}
		}

		// Remove the key mappings
		unregisterKeyActions(preview.getPreviewContents());
		if (preview.getSource() instanceof JComponent) {
			unregisterKeyActions((JComponent) preview.getSource());
		}

		// The form listener is already detached, so closing the form here does not lead back into
		// closePreview through formClosed.
		if (form != null) {
			ApplicationController.instance().closeForm(form.getUIForm().getInstanceId());
		}
	}

	private static Window windowForComponent(Component c) {
		if (c instanceof Window) {
			return (Window) c;
		}
		return SwingUtilities.windowForComponent(c);
	}

	/**
	 * Registers (global) key actions for a specific component.
	 * 
	 * @param component
	 *            The component to register actions for.
	 */
	private void registerKeyActions(JComponent component) {
		if (component == null) {
			return;
		}
		InputMap inputMap = component.getInputMap(JComponent.WHEN_FOCUSED);
		ActionMap actionMap = component.getActionMap();

		if (inputMap != null && actionMap != null) {
			inputMap.put(hidePreview, "hideTip");
			actionMap.put("hideTip", hidePreviewAction);
		}
		inputMap = component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		if (inputMap != null && actionMap != null) {
			inputMap.put(hidePreview, "hideTip");
			actionMap.put("hideTip", hidePreviewAction);
		}
	}

	/**
	 * Unregisters (global) key actions for a specific component.
	 * 
	 * @param component
	 *            The component to unregister actions for.
	 */
	private void unregisterKeyActions(JComponent component) {
		if (component == null) {
			return;
		}
		InputMap inputMap = component.getInputMap(JComponent.WHEN_FOCUSED);
		ActionMap actionMap = component.getActionMap();
		if (inputMap != null && actionMap != null) {
			inputMap.remove(hidePreview);
			actionMap.remove("hideTip");
		}
		inputMap = component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		if (inputMap != null) {
			inputMap.remove(hidePreview);
		}
	}

	/**
	 * The <code>Action</code> used for closing the previews.
	 */
	@SuppressWarnings("serial")
	private class HidePreviewAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			closeAllPreviews();
		}

		/**
		 * Enabled only while a preview is showing, so the Escape binding does nothing when no
		 * preview is open.
		 */
		@Override
		public boolean isEnabled() {
			return isPreviewShowing();
		}
	}

	/**
	 * Handles events on forms.
	 */
	private class FormHandler implements FormListener {
		@Override
		public void formChanged(FormEvent e) {
			final Preview preview = getPreviewForForm(e.getForm());
			if (preview == null) {
				return;
			}
			// Runs after the current event has been handled.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// A form change clears an implicit pin but keeps an explicit one.
					if (!preview.isExplicitPinned()) {
						preview.setPinned(false);
					}
					preview.contentsChanged();
				}
			});
		}

		@Override
		public void formClosed(FormEvent e) {
			final Preview preview = getPreviewForForm(e.getForm());
			if (preview != null) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						closePreview(preview);
					}
				});
			}
		}

		@Override
		public void formOpened(FormEvent e) {
		}

		@Override
		public void formActionPerformed(FormEvent e) {
			if ("loadMatches".equals(e.getAction())) {
				// Loading more matches makes this a pinned preview.
				Preview preview = getPreviewForForm(e.getForm());
				if (preview == null) {
					return;
				}
				if (!preview.isPinned()) {
					preview.setPinned(true);
				}
			}
		}
	}

	/**
	 * Handles window events.
	 */
	private class PreviewWindowListener extends WindowAdapter {
		@Override
		public void windowClosed(WindowEvent e) {
			Preview preview = getPreviewForWindow(e.getWindow());
			if (preview != null) {
				closePreview(preview);
			}
		}

		@Override
		public void windowOpened(WindowEvent e) {
			// Packs the window so it fits its contents once it is opened.
			e.getWindow().pack();
		}
	}

	/**
	 * Moves a preview window if the user drags the preview.
	 */
	private class PreviewDraggerHandler extends MouseAdapter {
		private Point dragPoint;

		@Override
		public void mouseDragged(MouseEvent e) {
			if (dragPoint == null) {
				return;
			}

			Point point = e.getPoint();
			Component cmp = e.getComponent();
			Window w = (Window) SwingUtilities.getAncestorOfClass(Window.class, cmp);
			if (w == null) {
				return;
			}

			Preview p = getPreviewForWindow(w);
			if (p == null) {
				return;
			}

			Point l = w.getLocation();
			// Moves the window by the pointer's offset from the press point. Example: a press at
			// (10,5) followed by a drag event at (25,5) shifts the window 15 px right.
			w.setLocation(l.x + point.x - dragPoint.x, l.y + point.y - dragPoint.y);
		}

		@Override
		public void mousePressed(MouseEvent e) {
			// Only the left button starts a drag. Releasing any button ends it.
			if (SwingUtilities.isLeftMouseButton(e)) {
				dragPoint = e.getPoint();
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			dragPoint = null;
		}
	}

	/**
	 * Monitors the mouse pointer location. The top preview, if not pinned, is
	 * closed when the user moves the mouse too far away from it. When the
	 * mouse moves over the source, a menu action is selected based on the
	 * pointer position.
	 */
	private class MouseHandler implements ActionListener {
		private Point lastLocation;

		/**
		 * The X position from which the menu actions are rolled.
		 */
		private int startPosRollMenu = -1;

		/**
		 * Creates a new instance of this class.
		 */
		public MouseHandler() {
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				if (previews.size() == 0) {
					return;
				}

				// While any Swing menu is open, no preview is closed, so a popup that reaches
				// outside the preview can still be used.
				if (MenuSelectionManager.defaultManager().getSelectedPath().length > 0) {
					// A menu is open
					return;
				}

				// Only process the 'top' preview.
				Preview preview = previews.get(previews.size() - 1);
				if (preview.isPinned()) {
					// Do no process pinned previews on itself.
					return;
				}

				PointerInfo info = MouseInfo.getPointerInfo();
				if (info == null) {
					return; // Not available.
				}
				Point location = info.getLocation();

				// On the first tick lastLocation is null, so the pointer counts as moving.
				boolean isMoving = !location.equals(lastLocation);
				boolean show = inRectangle(preview.getSourceBounds(), location);

				// If the mouse hovers over the source then select an action
				// based on the mouse movement.
				if (isMoving && preview.getMenuActionCount() > 0) {
					if (show) {
						rollMenu(preview, location);
					} else {
						startPosRollMenu = -1;
					}
				}

				// Check if the mouse moved too far away from the rectangle.
				if (!show) {
					Rectangle rec = preview.getWindow().getBounds();
					// The grace margin applies only while the pointer moves. A resting pointer
					// must be inside the exact window bounds. Example: with a margin of 30, a
					// 300x200 window at (100,100) accepts points from (70,70) to (430,330).
					if (isMoving) {
						// Inflate when moving.
						rec = inflateRectangle(rec, mouseGraceDistanceFromPreview);
					}
					show = inRectangle(rec, location);
				}

				// A pointer outside both the source and the window area still keeps the preview
				// open for this tick if it is heading toward the preview.
				if (!show && isMoving) {
					// Check if the user is moving the mouse to the
					// preview window. If so, make sure we don't
					// close the preview yet.
					show = !isMovingAway(preview.getBounds(), lastLocation, location);
				}

				// This must stay after isMovingAway, which compares against the previous tick's
				// sample.
				lastLocation = location;

				if (!show) {
					closePreview(preview);
				}
			} catch (Exception ex) {
				ErrorHandler.handleError(ex, false);
			}
		}

		private Rectangle inflateRectangle(Rectangle r, int delta) {
			return new Rectangle(r.x - delta, r.y - delta, r.width + delta * 2, r.height + delta * 2);
		}

		private void rollMenu(Preview preview, Point location) {
			int selection = 0;
			// The first sample over the source only records the start position, and the first
			// action is selected.
			if (startPosRollMenu < 0) {
				startPosRollMenu = location.x;
			} else if (location.x < startPosRollMenu) {
				// Moved left of the start position: restart from here.
				startPosRollMenu = location.x;
			} else {
				// Select an action proportional to the distance from the start position.
				int n = preview.getMenuActionCount();

				Rectangle r = preview.getSourceBounds();
				// This is the distance from the start position to the right edge of the source
				// bounds (r.x + r.width).
				int menuWidth = (r.width - startPosRollMenu) + r.x;
				// Avoids dividing by zero when the start position lies exactly on the right edge
				// of the source.
				if (menuWidth == 0) {
					menuWidth = 1;
				}
				// Picks an action in proportion to how far the pointer has moved right of the
				// start position, across the rest of the source width. Example: n = 4, source x =
				// 100 and width = 200, start = 140, so menuWidth = 160; a pointer at 220 selects 4
				// * 80 / 160 = 2. At the right edge (300) the result 4 is clamped to 3.
				selection = (n * (location.x - startPosRollMenu)) / menuWidth;
				if (selection >= n) {
					selection = n - 1;
				}
				if (selection < 0) {
					selection = 0;
				}
			}
			preview.selectMenuAction(selection);
		}

		/**
		 * Checks if a point is in a rectangle or not.
		 * 
		 * @param r
		 *            The rectangle.
		 * @param p
		 *            The point.
		 * @return <code>true</code> if the point is in the rectangle, otherwise
		 *         <code>false</code> is returned. Returns <code>false</code> if
		 *         <code>r == null</code>.
		 */
		private final boolean inRectangle(Rectangle r, Point p) {
			if (r == null) {
				return false;
			}
			// Edges are inclusive. A rectangle 10 wide at x = 0 contains x = 10, which
			// java.awt.Rectangle.contains does not.
			return p.x >= r.x && p.y >= r.y && p.x <= r.x + r.width && p.y <= r.y + r.height;
		}

		/**
		 * Checks if the user is moving the mouse away from the window.
		 * 
		 * @param r
		 *            The preview window rectangle.
		 * @param p1
		 *            The previous point.
		 * @param p2
		 *            The current point.
		 * @return <code>true</code> if the user is moving the mouse away from
		 *         the preview window.
		 */
		private final boolean isMovingAway(Rectangle r, Point p1, Point p2) {
			// With no previous sample the direction is unknown, so the preview is kept open.
			if (p1 == null) {
				return false;
			}
			if (p1.equals(p2)) {
				return false;
			}
			Point mid = new Point(r.x + (r.width / 2), r.y + (r.height / 2));

			// The pointer counts as moving away when it is farther from the window centre than at
			// the previous tick on either axis. Equal distance does not count. Example: centre x =
			// 200, previous x = 150, current x = 140 gives moving away.
			if (Math.abs(mid.x - p1.x) < Math.abs(mid.x - p2.x)) {
				return true;
			}
			return Math.abs(mid.y - p1.y) < Math.abs(mid.y - p2.y);
		}
	}

	/**
	 * Handles key events while previews are showing.
	 * 
	 */
	private class KeyEventHandler implements KeyEventPostProcessor {
		@Override
		public boolean postProcessKeyEvent(KeyEvent e) {
			int keyCode = e.getKeyCode();
			boolean escapeHit = (keyCode == KeyEvent.VK_ESCAPE);
			boolean functionKey = keyCode >= KeyEvent.VK_F1 && keyCode <= KeyEvent.VK_F12;
			boolean visibleChar = !functionKey && (Character.isLetterOrDigit(keyCode) || Character.isSpaceChar(keyCode) || keyCode == KeyEvent.VK_BACK_SPACE);
			if (!escapeHit && !visibleChar) {
				return false;
			}
			Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			if (c == null) {
				return false;
			}

			// Escape closes only the preview whose window holds the focus.
			if (escapeHit) {
				Preview p = getParentPreview(c);
				if (p == null) {
					return false;
				}
				closePreview(p);
			} else if (c instanceof JTextComponent || c instanceof JComboBox) {
				// User is typing. Make it a pinned preview.
				Preview p = getParentPreview(c);
				if (p == null) {
					return false;
				}

				// No need to update when the preview is already pinned.
				if (!p.isPinned()) {
					p.setPinned(true);
				}
			}
			// Always returns false, so this processor never marks the event as consumed.
			return false;
		}

		private Preview getParentPreview(Component c) {
			Window w = SwingUtilities.getWindowAncestor(c);
			if (w == null) {
				return null;
			}
			return getPreviewForWindow(w);
		}
	}

	private class PreviewComponentListener extends ComponentAdapter {
		@Override
		public void componentResized(ComponentEvent e) {
			Window w = windowForComponent(e.getComponent());
			if (w == null) {
				return;
			}

			getPreviewForWindow(w);
		}
	}
}
