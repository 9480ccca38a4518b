/*
 * Builds and owns the top-level application window. The logo and search bar run across the top,
 * user info fills the left, recent communication and the forms view sit in the middle, and
 * favorites are on the right. The constructor must call buildFrame first, because the frame pane
 * and the window listener both rely on the frame and content pane it creates. A custom layout
 * places each region through its field, and a resize listener hides favorites below a width
 * threshold. A minimal form frame and a one-entry frame pane adapt this window to the generic
 * form-frame interfaces, routing added forms into the forms view.
 */
package nl.ixrivik.xcc.ui.xlc.main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

import nl.ixrivik.xcc.common.OperatingSystem;
import nl.ixrivik.xcc.phone.PhoneDeviceHandler;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.MainFrameTitle;
import nl.ixrivik.xcc.ui.core.XlcApplicationFrame;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormDescriptor;
import nl.ixrivik.xcc.ui.frames.FormFrame;
import nl.ixrivik.xcc.ui.frames.FormFramesPane;
import nl.ixrivik.xcc.ui.frames.basic.AbstractFormFramesPane;
import nl.ixrivik.xcc.ui.frames.internal.AbstractFormFrame;
import nl.ixrivik.xcc.ui.searchbar.SearchBar;
import nl.ixrivik.xcc.ui.xlc.favorites.FavoritesPanel;
import nl.ixrivik.xcc.ui.xlc.forms.presence.XlcPresenceList;
import nl.ixrivik.xcc.ui.xlc.formsview.FormsView;
import nl.ixrivik.xcc.ui.xlc.formsview.FormsViewComponent;
import nl.ixrivik.xcc.ui.xlc.logo.Logo;
import nl.ixrivik.xcc.ui.xlc.recentcommunication.ComponentInflationState;
import nl.ixrivik.xcc.ui.xlc.recentcommunication.RecentCommunicationPanel;
import nl.ixrivik.xcc.ui.xlc.recentcommunication.ToggleComponentInflationStateAction;
import nl.ixrivik.xcc.ui.xlc.userinfo.UserInfoPanel;

/**
 * The main application window with logo, search bar, user info, recent communication, forms view and favorites.
 */
public class MainFrame {

	public static boolean extensionsEnabled = false;
	private SearchBar searchBar;
	private Logo companyLogo;
	private UserInfoPanel userInfoPanel;
	private FavoritesPanel favoritesPanel;
	private JFrame frame;
	private FormsView formsView;
	private FormsViewComponent formsViewComponent;
	private RecentCommunicationPanel recentCommunicationPanel;
	/**
	 * Kept so the form frame and frame pane adapters return the very same content pane as their
	 * component.
	 */
	private FormFrame.FormFrameComponent contentPane;
	private FormFramesPane formFramePane;

	public MainFrame() {
		buildFrame();
		// Depends on contentPane, which buildFrame has just set; the pane holds exactly this one
		// main form frame.
		formFramePane = new MainFrameFormFramePane(new MainFormFrame());
		frame.addWindowListener(new WindowHandler());
	}

	/**
	 * Closes the main frame and all its forms.
	 */
	public void close() {
		// The panels are closed first, then every loaded form from getForms, that is start-screen
		// forms plus all forms in the view, and only then is the window hidden and disposed.
		searchBar.close();
		favoritesPanel.close();
		userInfoPanel.close();
		for (Form form : getForms()) {
			form.close();
		}
		frame.setVisible(false);
		frame.dispose();
	}

	/**
	 * Initializes the frame.
	 */
	private void buildFrame() {
		// Title changes are pushed into the frame through getFrame, which reads the frame field
		// assigned just below.
		final MainFrameTitle title = new MainFrameTitle(MainFrameTitle.defaultTitleFormat()) {
			@Override
			public void titleChanged() {
				getFrame().setTitle(toString());
			}
		};
		frame = new JFrame(title.toString());
		FormFrame.FormFrameComponent c = new FormFrame.FormFrameComponent(new MainFrameLayout());
		contentPane = c;
		frame.setContentPane(c);
		c.setBackground(ColorMapping.getColor("xcc.color.alternativeLighterBackground"));
		// The window's close button does not hide or dispose the frame by itself; that happens in
		// close.
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		Preferences pref = ApplicationController.getUserPreferences();
		// The stored preference names a WindowSize, and "system" is the default when none is
		// stored. That value is first resolved through Capabilities to a concrete size, so the
		// cases below never see it.
		XlcApplicationFrame.WindowSize size = XlcApplicationFrame.WindowSize.fromString(pref.get("windowSize",
				XlcApplicationFrame.WindowSize.system.name()));
		if (size == XlcApplicationFrame.WindowSize.system) {
			size = Capabilities.getDefaultWindowSize();
		}
		if (size == XlcApplicationFrame.WindowSize.maximized) {
			if (OperatingSystem.isWindows()) {
				// On Windows, size the frame to the full screen before maximizing.
				frame.setSize(Toolkit.getDefaultToolkit().getScreenSize().width,
						Toolkit.getDefaultToolkit().getScreenSize().height);
			}
			frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
		} else if (size == XlcApplicationFrame.WindowSize.standard) {
			frame.setSize(MainFrameConstants.MIN_FRAME_WIDTH, MainFrameConstants.MIN_FRAME_HEIGHT);
		} else if (size == XlcApplicationFrame.WindowSize.last) {
			// In "last" mode each dimension is stored on its own, either as a pixel count or as
			// the name of the maximized size. A maximized dimension takes the screen extent and
			// later sets the matching extended state: width stored as maximized and height 700
			// gives screen width by 700, maximized horizontally. A missing or non-numeric value
			// falls back to the minimum frame size, since Preferences.getInt returns its default
			// when the value isn't an integer.
			boolean maximizeWidth = false;
			String widthString = pref.get("windowSizeWidth", "");
			int width;
			// An absent key reads as empty, which skips the name check and takes the numeric path.
			if (!widthString.isEmpty()
					&& XlcApplicationFrame.WindowSize.fromString(widthString) == XlcApplicationFrame.WindowSize.maximized) {
				maximizeWidth = true;
				width = Toolkit.getDefaultToolkit().getScreenSize().width;
			} else {
				width = pref.getInt("windowSizeWidth", MainFrameConstants.MIN_FRAME_WIDTH);
			}
			boolean maximizeHeight = false;
			String heightString = pref.get("windowSizeHeight", "");
			int height;
			if (!heightString.isEmpty()
					&& XlcApplicationFrame.WindowSize.fromString(heightString) == XlcApplicationFrame.WindowSize.maximized) {
				maximizeHeight = true;
				height = Toolkit.getDefaultToolkit().getScreenSize().height;
			} else {
				height = pref.getInt("windowSizeHeight", MainFrameConstants.MIN_FRAME_HEIGHT);
			}
			frame.setSize(width, height);

			if (maximizeHeight && maximizeWidth) {
				frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
			} else if (maximizeHeight) {
				frame.setExtendedState(JFrame.MAXIMIZED_VERT);
			} else if (maximizeWidth) {
				frame.setExtendedState(JFrame.MAXIMIZED_HORIZ);
			}
		}
		// Applies in every mode, so a remembered size below 1000 by 600 still cannot shrink the
		// window past that.
		frame.setMinimumSize(new Dimension(MainFrameConstants.MIN_FRAME_WIDTH, MainFrameConstants.MIN_FRAME_HEIGHT));
		frame.addComponentListener(new FrameResizeHandler());

		// Built 108 pixels square (six margins of 18), but the layout later gives its panel the
		// side-panel width and the search bar's height.
		companyLogo = new Logo(MainFrameConstants.MARGIN * 6, MainFrameConstants.MARGIN);
		c.add(companyLogo.getComponent());

		// One inflation state object, starting collapsed, is shared by the toggle action handed to
		// the user info panel and by the recent communication panel created below.
		ComponentInflationState inflation = new ComponentInflationState(ComponentInflationState.InflationState.COLLAPSED);
		List<Action> actions = new ArrayList<Action>();
		actions.add(new ToggleComponentInflationStateAction(inflation));
		userInfoPanel = new UserInfoPanel(this, actions);
		c.add(userInfoPanel.getComponent());

		searchBar = new SearchBar();
		JComponent bar = searchBar.getComponent();
		Border border = bar.getBorder();
		// An existing border is kept inside a 30-pixel empty margin on all sides; without one,
		// only the margin is set.
		if (border != null) {
			bar.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(
					MainFrameConstants.SEARCH_BAR_MARGIN, MainFrameConstants.SEARCH_BAR_MARGIN,
					MainFrameConstants.SEARCH_BAR_MARGIN, MainFrameConstants.SEARCH_BAR_MARGIN), border));
		} else {
			bar.setBorder(BorderFactory.createEmptyBorder(MainFrameConstants.SEARCH_BAR_MARGIN,
					MainFrameConstants.SEARCH_BAR_MARGIN, MainFrameConstants.SEARCH_BAR_MARGIN,
					MainFrameConstants.SEARCH_BAR_MARGIN));
		}
		c.add(bar);

		recentCommunicationPanel = new RecentCommunicationPanel(inflation);
		recentCommunicationPanel.getComponent().setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		c.add(recentCommunicationPanel.getComponent());

		formsView = new FormsView();
		formsViewComponent = new FormsViewComponent(formsView);
		formsViewComponent.getComponent().setBorder(BorderFactory.createEmptyBorder(0, 7, 7, 7));
		c.add(formsViewComponent.getComponent());

		favoritesPanel = new FavoritesPanel();
		// MainFrameLayout ignores the add order and positions each region by its field.
		c.add(favoritesPanel.getComponent());
	}

	/**
	 * @return the frame
	 */
	public JFrame getFrame() {
		return frame;
	}

	/**
	 * Reload the forms that are on the start screen
	 */
	public void refresh() {
		favoritesPanel.reloadForm();
		userInfoPanel.reloadForms();
		recentCommunicationPanel.reloadForm();
		searchBar.reloadForm();
		XlcPresenceList.reloadForm();
	}

	/**
	 * Attach phone
	 */
	public void attachPhone() {
		searchBar.attachPhone();
	}

	/**
	 * Return all application forms
	 * @return List<Form> the list of forms
	 */
	private List<Form> getApplicationForms() {
		// A new list is built on each call, so callers may append to it. Null entries are removed
		// so that only real forms are returned.
		ArrayList<Form> forms = new ArrayList<Form>();
		forms.add(favoritesPanel.getForm());
		forms.addAll(userInfoPanel.getForms());
		forms.add(recentCommunicationPanel.getForm());
		forms.add(searchBar.getForm());
		forms.add(XlcPresenceList.getForm());
		Iterator<Form> iterator = forms.iterator();
		while (iterator.hasNext()) {
			if (iterator.next() == null) {
				iterator.remove();
			}
		}
		return forms;
	}

	/**
	 * Returns all currently active forms.
	 * @return a list with all currently active forms
	 */
	public List<Form> getActiveForms() {
		List<Form> forms = getApplicationForms();
		// Only the forms selected in the forms view are added here, whereas getForms adds every
		// form the view holds.
		forms.addAll(formsView.getSelectedForms());
		return forms;
	}

	/**
	 * Returns all currently loaded forms.
	 * @return a list with all currently loaded forms
	 */
	public List<Form> getForms() {
		List<Form> forms = getApplicationForms();
		forms.addAll(formsView.getForms());
		return forms;
	}

	/**
	 * @return the form frame pane (there is always only 1 form frame in the XLC)
	 */
	public FormFramesPane getFramesPane() {
		return formFramePane;
	}

	/**
	 * @return the userInfoPanel
	 */
	public UserInfoPanel getUserInfoPanel() {
		return userInfoPanel;
	}

	/**
	 * @param form the form
	 */
	public void addForm(Form form) {
		formsView.addForm(form);
		// Adding a form also dismisses any open search results popup.
		searchBar.hideSearchResultsPopup();
	}

	/**
	 * Adds the formViewComponent.
	 * @param formFrame the frame to be added.
	 */
	public void addFormViewComponent(nl.ixrivik.xcc.ui.xlc.formsview.FormFrame formFrame) {
		formsView.addFormFrame(formFrame);
	}

	// Window handler
	////////////////////
	private class WindowHandler extends WindowAdapter {
		@Override
		public void windowOpened(WindowEvent e) {
			// Keyboard focus starts in the search bar once the window first opens.
			searchBar.getComponent().requestFocus();
		}
	}

	// Frame resize handler
	///////////////////////////
	private class FrameResizeHandler extends ComponentAdapter {

		@Override
		public void componentResized(ComponentEvent e) {
			// Any resize or move dismisses the search results popup.
			searchBar.hideSearchResultsPopup();
			int width = frame.getWidth();
			JComponent cmp = favoritesPanel.getComponent();
			// The check uses the outer frame width: 999 hides favorites and 1000 shows them.
			// setVisible is called only when the state actually flips.
			boolean show = width >= MainFrameConstants.FAVORITES_THRESHOLD_FRAME_WIDTH;
			if (show != cmp.isVisible()) {
				cmp.setVisible(show);
			}
		}

		@Override
		public void componentMoved(ComponentEvent e) {
			searchBar.hideSearchResultsPopup();
		}

	}

	// Special layout
	//////////////////////
	private class MainFrameLayout implements LayoutManager2 {

		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		/**
		 * Width is the side panel, plus the larger of the search bar width and the fixed 388
		 * communication width plus the forms view width, plus a second side panel for favorites.
		 * For example, a 600-wide search bar and a 500-wide forms view give 140 + 888 + 140 = 1168
		 * before insets. Height is the largest of the user info height, the favorites height, and
		 * the search bar height plus the taller middle panel.
		 */
		public Dimension preferredLayoutSize(Container parent) {
			synchronized (parent.getTreeLock()) {
				Dimension sb_dim = searchBar.getComponent().getPreferredSize();
				Dimension comm_dim = recentCommunicationPanel.getComponent().getPreferredSize();
				comm_dim.width = MainFrameConstants.COMMUNICATION_PANEL_FULL_WIDTH;
				Dimension form_dim = formsViewComponent.getComponent().getPreferredSize();
				Dimension fav_dim = favoritesPanel.getComponent().getPreferredSize();
				Dimension d = userInfoPanel.getComponent().getPreferredSize();
				d.width = MainFrameConstants.SIDE_PANEL_WIDTH;
				int h = Math.max(comm_dim.height, form_dim.height);
				h += sb_dim.height;
				d.height = Math.max(h, d.height);
				int w = Math.max(sb_dim.width, comm_dim.width + form_dim.width);
				d.width += w;
				d.width += MainFrameConstants.SIDE_PANEL_WIDTH;
				d.height = Math.max(fav_dim.height, d.height);
				Insets insets = parent.getInsets();
				d.width += insets.left + insets.right;
				d.height += insets.top + insets.bottom;
				return d;
			}
		}

		/**
		 * Uses the 18-pixel collapsed communication width and leaves out favorites in both width
		 * and height, since that panel can be hidden.
		 */
		public Dimension minimumLayoutSize(Container parent) {
			synchronized (parent.getTreeLock()) {
				Dimension sb_dim = searchBar.getComponent().getMinimumSize();
				Dimension comm_dim = recentCommunicationPanel.getComponent().getMinimumSize();
				comm_dim.width = MainFrameConstants.COMMUNICATION_PANEL_COLLAPSED_WIDTH;
				Dimension form_dim = formsViewComponent.getComponent().getMinimumSize();
				Dimension d = userInfoPanel.getComponent().getMinimumSize();
				d.width = MainFrameConstants.SIDE_PANEL_WIDTH;
				int h = Math.max(comm_dim.height, form_dim.height);
				h += sb_dim.height;
				d.height = Math.max(h, d.height);
				int w = Math.max(sb_dim.width, comm_dim.width + form_dim.width);
				d.width += w;
				Insets insets = parent.getInsets();
				d.width += insets.left + insets.right;
				d.height += insets.top + insets.bottom;
				return d;
			}
		}

		public void layoutContainer(Container parent) {
			synchronized (parent.getTreeLock()) {
				Insets insets = parent.getInsets();
				int x = insets.left;
				int y = insets.top;
				// w and h are the right and bottom edges, not widths, so the sizes below are
				// formed as w - x and h - y.
				int w = parent.getWidth() - insets.right;
				int h = parent.getHeight() - insets.bottom;

				JComponent fav_cmp = favoritesPanel.getComponent();
				// Both conditions are checked because the content pane is narrower than the frame
				// measured by the resize handler, so it can drop below the threshold while
				// favorites are still visible.
				boolean show_fav = fav_cmp.isVisible()
						&& parent.getWidth() >= MainFrameConstants.FAVORITES_THRESHOLD_FRAME_WIDTH;
				int right = show_fav ? w - MainFrameConstants.SIDE_PANEL_WIDTH : w;

				Dimension sb_dim = searchBar.getComponent().getPreferredSize();
				companyLogo.getComponent().setBounds(x, y, MainFrameConstants.SIDE_PANEL_WIDTH, sb_dim.height);
				x += MainFrameConstants.SIDE_PANEL_WIDTH;
				// The search bar runs from the logo to the right edge, above the favorites column
				// as well.
				searchBar.getComponent().setBounds(x, y, w - x, sb_dim.height);
				y += sb_dim.height;

				x = insets.left;
				userInfoPanel.getComponent().setBounds(x, y, MainFrameConstants.SIDE_PANEL_WIDTH, h - y);
				x += MainFrameConstants.SIDE_PANEL_WIDTH;

				if (show_fav) {
					fav_cmp.setBounds(right, y, MainFrameConstants.SIDE_PANEL_WIDTH, h - y);
				} else if (fav_cmp.isVisible()) {
					fav_cmp.setBounds(0, 0, 0, 0);
				}

				// The communication width comes from the panel itself. At x = 140 with a 388-wide
				// view, the forms view starts at 528 and stretches to the favorites column or the
				// right edge.
				int comm_width = recentCommunicationPanel.getPreferredViewWidth();
				recentCommunicationPanel.getComponent().setBounds(x, y, comm_width, h - y);
				x += comm_width;
				formsViewComponent.getComponent().setBounds(x, y, right - x, h - y);

			}
		}

		public void addLayoutComponent(Component comp, Object constraints) {
		}

		public Dimension maximumLayoutSize(Container target) {
			// No upper bound, so the window may grow without limit.
			return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
		}

		public float getLayoutAlignmentX(Container target) {
			return 0.0f;
		}

		public float getLayoutAlignmentY(Container target) {
			return 0.0f;
		}

		public void invalidateLayout(Container target) {
		}

	}

	// Class to handle main form frame
	private class MainFormFrame extends AbstractFormFrame {

		/**
		 * Creates a new MainFormFrame
		 */
		public MainFormFrame() {
		}

		/**
		 * The window's content pane serves as this frame's component, so the whole main window
		 * acts as the one form frame.
		 */
		@Override
		public FormFrame.FormFrameComponent getFrameComponent() {
			return contentPane;
		}

		@Override
		public String getTitle() {
			return "Callwise";
		}

		@Override
		public void close() {
			// Closing this form frame closes the entire main window and all its forms.
			MainFrame.this.close();
		}

		@Override
		public void refresh() {
		}

		@Override
		public void reload() {
		}

		@Override
		public void forward() {
		}

		@Override
		public void back() {
		}

		/**
		 * Navigation is not supported: there is no history and never a next or previous form.
		 */
		@Override
		public boolean hasNextForm() {
			return false;
		}

		@Override
		public boolean hasPreviousForm() {
			return false;
		}

		@Override
		public void addForm(Form form) {
			MainFrame.this.addForm(form);
		}

		@Override
		public void addForm(Form form, int constraints) {
			// The constraints value is ignored; every form goes straight into the forms view.
			addForm(form);
		}

		@Override
		public Form getForm() {
			List<Form> forms = formsView.getForms();
			// The first form in the forms view, or null when the view is empty.
			return forms.isEmpty() ? null : forms.get(0);
		}

		@Override
		public void gotoForm(FormDescriptor formDescriptor) {
		}

		@Override
		public boolean containsForm(FormDescriptor formDescriptor) {
			// Matches against every form in the view, not only the selected ones.
			for (Form form : formsView.getForms()) {
				if (formDescriptor.isDescriptionOf(form)) {
					return true;
				}
			}
			return false;
		}

		@Override
		public FormDescriptor[] getFormHistory() {
			return new FormDescriptor[0];
		}

		@Override
		protected void activeFormClosed() {
		}

		@Override
		public void doTargetGesture() {
		}

		@Override
		public boolean isPhoneDeviceAttached(PhoneDeviceHandler phoneDeviceHandler) {
			return false;
		}

		@Override
		public void attachPhoneDevice(PhoneDeviceHandler phoneDeviceHandler) {
		}

		@Override
		public void detachPhoneDevice(PhoneDeviceHandler phoneDeviceHandler) {
		}
	}

	// Form Frame Pane that allows for getting the main form pane
	/////////////////////////////////////////////////////////////////
	private class MainFrameFormFramePane extends AbstractFormFramesPane {

		public MainFrameFormFramePane(FormFrame formFrame) {
			// The inherited frames list gets exactly one entry, the main form frame, which matches
			// getMaxSize returning 1.
			frames.add(formFrame);
		}

		/**
		 * The frame list is fixed at construction, so rebuilding with another list or split policy
		 * has no effect.
		 */
		@Override
		public void build(List<FormFrame> frames, FormFramesPane.SplitPolicy splitPolicy,
				FormFramesPane.SplitOrientation orientation) {
		}

		@Override
		public Component getComponent() {
			return contentPane;
		}

		@Override
		public FormFrame getFrameForComponent(Component c) {
			return null;
		}

		@Override
		public int getMaxSize() {
			return 1;
		}
	}
}
