package nl.ixrivik.xcc.ui.core.preview;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.event.FormListener;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * A preview is basically a panel displayed in a windows which floats on top of
 * the XCC-ui window. The panel can optionally contain a menu (bar).
 */
public class Preview {

	/** Maximum (inital) width of a preview window */
	public static final int MAX_WIDTH = 1000;
	
	/** Maximum (inital) height of a preview window */
	public static final int MAX_HEIGHT = 700;

	/** Preview window for this preview */
	private PreviewWindow previewWindow;

	/** XCC-ui form associated with this preview */
	private Form form;

	/** Visible screen rectangle of the preview window */
	private Rectangle bounds;

	/** Absolute rectangle of the original (tooltip) widget/component that started this preview. */
	private Rectangle sourceBounds;

	/** XCC-ui menubar in this preview */
	private PreviewMenuBar menuBar;

	/** Contents of this preview */
	private JComponent previewContents;

	private Component source;

	private Window parent;

	private Point requestedPopupLocation;

	private boolean pinned;

	private boolean explicitPinned;

	private JToggleButton pinButton;

	private FormListener formListener;

	private boolean closed;

	/**
	 * A form is required. Its menu and window actions can be turned off through UI-form
	 * properties.
	 */
	Preview(Window parent, Form form, Component source, Rectangle sourceBounds) {
		if (form == null) {
			throw new NullPointerException("form"); //$NON-NLS-1$
		}
		this.form = form;
		this.source = source;
		this.parent = parent;
		this.sourceBounds = sourceBounds;

		JComponent menu = null;
		// only create a menubar if this form is not hiding it via a property
		if (form.getUIForm().getProperty("noPreviewMenubar") == null) { //$NON-NLS-1$
			menuBar = getMenuBar(form);
			if (menuBar != null) {
				menu = menuBar.getComponent();
			}
		}

		// hide window actions if the form has a property indicating this.
		boolean addWindowsAction = form.getUIForm().getProperty("hideWindowsAction") == null; //$NON-NLS-1$
		// The menubar component goes in as the title argument, so it appears in the NORTH row
		// beside any window actions.
		previewContents = createPreviewContents(menu, form.getComponent(), addWindowsAction);

		init();
	}

	/**
	 * Window actions such as pin and close are left out by default.
	 */
	Preview(Window parent, JComponent contents, Component source, Rectangle sourceBounds) {
		this(parent, contents, source, sourceBounds, false);
	}
	
	/**
	 * form stays null here, so getForm returns null and close skips listener removal. contents is
	 * required.
	 */
	Preview(Window parent, JComponent contents, Component source, Rectangle sourceBounds, boolean addWindowActions) {
		if (contents == null) {
			throw new NullPointerException("contents"); //$NON-NLS-1$
		}
		this.source = source;
		this.parent = parent;
		this.sourceBounds = sourceBounds;
		this.previewContents = createPreviewContents(null, contents, addWindowActions);

		init();
	}

	/**
	 * Converts the caller-supplied sourceBounds, given relative to source, to screen coordinates
	 * once at construction. When none were supplied, getSourceBounds derives them later from the
	 * whole source component.
	 */
	private void init() {
		if (sourceBounds != null) {
			// convert sourceBounds to screen coords
			sourceBounds = ComponentUtil.convertRectangleToScreen(source, sourceBounds);
		}

	}

	/**
	 * Visible screen rectangle of the preview window.
	 */
	public Rectangle getBounds() {
		// Bounds are cached until contentsChanged clears them, and stay null until a preview
		// window has been set.
		if (bounds == null && previewWindow != null) {
			bounds = getVisibleComponentScreenRectangle(previewWindow.getWindow());
		}
		return bounds;
	}

	/**
	 * Absolute rectangle of the original (tooltip) widget/component that started this preview.
	 */
	public Rectangle getSourceBounds() {
		// Computed lazily and cached. Stays null if both sourceBounds and source are null.
		if (sourceBounds == null) {
			sourceBounds = getVisibleComponentScreenRectangle(source);
		}
		return sourceBounds;
	}

	/**
	 * Safe to call repeatedly; the closed flag makes later calls return at once. Clearing
	 * previewWindow makes getWindow return null afterwards.
	 */
	void close() {
		if (isClosed()) {
			return;
		}
		if (previewWindow != null) {
			previewWindow.getWindow().dispose();
			previewWindow = null;
		}		
		if (form != null && formListener != null) {
			form.removeFormListener(formListener);
		}
		closed = true;
	}

	/**
	 * Packs before clearing the cached bounds, so the next getBounds measures the window at its
	 * new packed size.
	 */
	public void contentsChanged() {
		if (previewWindow != null) {
			previewWindow.getWindow().pack();
		}
		// reset bounds so they will be recalculated when requested
		bounds = null;
	}

	/** XCC-ui form associated with this preview */
	public Form getForm() {
		return form;
	}

	public Component getSource() {	
		return source;
	}

	public PreviewWindow getPreviewWindow() {
		return previewWindow;
	}

	public void setPreviewWindow(PreviewWindow previewWindow) {
		this.previewWindow = previewWindow;
	}

	public Window getWindow() {
		return previewWindow == null ? null : previewWindow.getWindow();
	}

	public Window getParent() {
		return parent;
	}

	public boolean isPinned() {
		return pinned;
	}

	/**
	 * pinButton exists only when the window-actions toolbar was built, so the toggle is kept in
	 * sync only in that case.
	 */
	public void setPinned(boolean pinned) {
		this.pinned = pinned;
		if (pinButton != null) {
			pinButton.setSelected(pinned);
		}
	}

	public JComponent getPreviewContents() {
		return previewContents;
	}

	public int getMenuActionCount() {
		if (menuBar == null) {
			return 0;
		}
		return menuBar.getItemsCount();
	}

	/**
	 * The menu navigation methods do nothing when there is no menubar.
	 */
	public void selectMenuAction(int index) {
		if (menuBar == null) {
			return;
		}
		menuBar.selectItem(index);
	}

	public void selectNextMenuAction() {
		if (menuBar == null) {
			return;
		}
		menuBar.selectNextItem();
	}
	public void selectPreviousMenuAction() {
		if (menuBar == null) {
			return;
		}
		menuBar.selectPreviousItem();
	}

	public Action getSelectedMenuAction() {
		if (menuBar == null) {
			return null;
		}
		return menuBar.getSelectedItem();
	}

	public boolean isExplicitPinned() {
		return explicitPinned;
	}

	public void setExplicitPinned(boolean explicitPinned) {
		this.explicitPinned = explicitPinned;
	}

	public boolean isClosed() {
		return closed;
	}
	
	public void setRequestedPopupLocation(Point requestedPopupLocation) {
		this.requestedPopupLocation = requestedPopupLocation;
	}

	public Point getRequestedPopupLocation() {
		return requestedPopupLocation;
	}

	@Override
	public String toString() {
		return "Preview [form=" + form + "]"; //$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * Returns a PreviewMenuBar instance containing all menu options
	 * for this Form.
	 * 
	 * @param form The form for which we want to create a menubar.
	 */
	private static PreviewMenuBar getMenuBar(Form form) {
		JComponent cmp = form.getMenuComponent();
		if (cmp == null) {
			return null;
		}
		// Only a JMenu is turned into a menubar; any other menu component gives no menubar.
		if (!(cmp instanceof JMenu)) {
			// this menu is a single row of options. We could
			// extract the buttons and create a MenuBar from it.
			return null;
		}
		JMenu menu = (JMenu) cmp;
		ArrayList<AbstractButton> items = new ArrayList<AbstractButton>();
		for (int i = 0; i < menu.getItemCount(); i++) {
			AbstractButton item = menu.getItem(i);
			// Submenus are wrapped in PreviewMenu; plain items are added as they are.
			if (item instanceof JMenu) {
				item = new PreviewMenu((JMenu)item);
			}
			items.add(item);
		}
		// A JMenu with no items gives no menubar rather than an empty one.
		if (items.size() == 0) {
			// no menubar
			return null;
		}
		return new PreviewMenuBar(items);
	}

	/**
	 * Returns a component containing the preview contents, including an optional
	 * menubar and title.
	 */
	private JComponent createPreviewContents(JComponent title, JComponent preview, boolean addWindowActions) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(ColorMapping.getColor("xcc.color.previewBackground")); //$NON-NLS-1$
		
		panel.add(limitedSizePanel(preview), BorderLayout.CENTER);
		
		JComponent titlePanel = createTitle(title, addWindowActions);
		if (titlePanel != null) {
			panel.add(titlePanel, BorderLayout.NORTH);
		}
		// Outside XLC style, the control background in the whole tree is replaced with the preview
		// background.
		if (!PreviewManager.XLC_STYLE) {		
			ComponentUtil.swapComponentTreeBackground(panel, ColorMapping.getColor("xcc.color.control"), ColorMapping.getColor("xcc.color.previewBackground")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return panel;
	}

	/**
	 * Returns a component displaying the title, including an optional
	 * toolbar with window actions.
	 * 
	 * @param title The custom title provided by the form. (may be null)
	 * @param addWindowActions True if we want to add the toolbar containing close etc.
	 * @return null if there is neither a title nor window actions
	 */
	private JComponent createTitle(JComponent title, boolean addWindowActions) {
		// Returning null leaves the NORTH area of the contents panel empty.
		if (title == null && !addWindowActions) {
			return null;
		}
		
		JPanel panel = new JPanel();
		panel.setOpaque(false);		
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

		if (title != null) {
			// add custom title
			title.setAlignmentY(JComponent.CENTER_ALIGNMENT);
			panel.add(title);
		}

		// fill up space
		panel.add(Box.createHorizontalGlue());

		if (addWindowActions) {
			// add actions (pin, close, etc)
			panel.add(createToolbar());
		}

		return panel;
	}

	private JComponent createToolbar() {
		JToolBar toolbar = new JToolBar();
		toolbar.setLayout(new BoxLayout(toolbar, BoxLayout.LINE_AXIS));
		toolbar.setAlignmentY(JComponent.CENTER_ALIGNMENT);
		toolbar.setBorderPainted(false);
		toolbar.setFloatable(false);
		toolbar.setOpaque(false);
		
		// pin button		
		pinButton = new JToggleButton(new TogglePinAction());
		// Toolbar buttons are not focusable, so clicking them does not take keyboard focus.
		pinButton.setFocusable(false);
		pinButton.setRolloverEnabled(true);
		toolbar.add(pinButton);

		JButton closeButton = toolbar.add(new ClosePreviewAction());
		closeButton.setFocusable(false);

		if (PreviewManager.XLC_STYLE) {
			pinButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 4));
			// In XLC style the selected (pinned) state shows a highlighted pin icon.
			pinButton.setSelectedIcon(IconFactory.getIcon("pin", IconIdFormat.IconSize.small, IconIdFormat.IconType.highlighted)); //$NON-NLS-1$
			closeButton.setOpaque(false);
			closeButton.setBorder(null);
		}

		return toolbar;
	}


	private static Component limitedSizePanel(JComponent component) {
		// limit to MAX_WIDTH x MAX_HEIGHT so we do not grow beyond that.
		JPanel maxSizePanel = new JPanel(new PreviewLayout(MAX_WIDTH, MAX_HEIGHT));
		maxSizePanel.add(component);
		maxSizePanel.setOpaque(false);
		return maxSizePanel;
	}

	/**
	 * Returns the visible screenbounds of a component. 
	 * 
	 * Some components (notably JLabel's) may return a rectangle which is bigger than would appear needed. In this case we'll check
	 * for some very specific cases to see if we can get a more accurate (and smaller) bounding rectangle.
	 * 
	 * @return A Rectangle in screen-coordinates.
	 */
	public static final Rectangle getVisibleComponentScreenRectangle(Component component) {
		if (component == null) {
			return null;
		}
		
		// Starts from the full component area in screen coordinates. For labels only width and
		// height may shrink below; x and y stay at the label's top-left corner, not at the text or
		// icon position.
		Rectangle screenRect = ComponentUtil.convertRectangleToScreen(component, new Rectangle(component.getWidth(), component.getHeight()));
		
		if (component instanceof JLabel) {
			JLabel label = (JLabel)component;
			String text = label.getText();
			if (text != null && text.length() > 0) {
				Rectangle textRect = new Rectangle();
				Rectangle viewRect = new Rectangle();
				Rectangle iconRect = new Rectangle();

				Insets insets = new Insets(0, 0, 0, 0);
				insets = label.getInsets(insets) ;
				
				viewRect.x = insets.left;
				viewRect.y = insets.top;
				viewRect.width = label.getWidth() - (insets.left + insets.right);
				viewRect.height = label.getHeight() - (insets.top + insets.bottom);
				
				// getGraphics returns null while the label is not displayable, so unshown labels
				// keep their full rectangle. Labels with null or empty text do too.
				Graphics g = label.getGraphics();
				
				if (g != null) {
					SwingUtilities.layoutCompoundLabel(label, 
							g.getFontMetrics(),
							text,
							label.getIcon(),
							label.getVerticalAlignment(),
							label.getHorizontalAlignment(),
							label.getVerticalTextPosition(),
							label.getHorizontalTextPosition(),
							viewRect,
							iconRect,
							textRect,
							label.getIconTextGap());
	
					Rectangle rect = ComponentUtil.compoundRectangle(textRect, iconRect);
					if (rect != null) {
						// the bounds now refer to the textblock+icon inside the label.
						screenRect.width = rect.width;
						screenRect.height = rect.height;
					}
				}
			}
		}
		
		return screenRect;
	}
	
	
	private class ClosePreviewAction extends AbstractAction {

		public ClosePreviewAction() {
			super("Close", IconFactory.getIcon("close")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			PreviewManager.get().closePreview(Preview.this);
		}
	}

	private class TogglePinAction extends AbstractAction {
		public TogglePinAction() {			
			super("", IconFactory.getIcon("pin")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// A user toggle also records explicitPinned; calling setPinned directly leaves
			// explicitPinned untouched.
			setPinned(!isPinned());
			setExplicitPinned(isPinned());		
		}
	}
}
