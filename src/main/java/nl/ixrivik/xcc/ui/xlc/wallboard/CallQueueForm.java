/*
 * Acts as a form that lays out a call-queue wallboard: a title, the agents table on the left and
 * the statistics on the right, all built from one CallQueue model and a shared Zoom. With the
 * maximize property, the zoom factor is the screen width less 20 divided by a preferred width. The
 * content is then rebuilt whenever the panel is resized. Any rebuild, whether from a resize or
 * from a form update, first closes the old agent and statistics components, so that their timers
 * and listeners stop. It then creates new ones that pick up the current zoom and queue data.
 */
package nl.ixrivik.xcc.ui.xlc.wallboard;

import java.awt.BorderLayout;
import java.awt.GraphicsConfiguration;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.forms.internal.AbstractForm;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;
import nl.ixrivik.xcc.ui.xlc.forms.component.FormMenu;

/**
 * The form component for Call Queue wallboard.
 * 
 * <div>Form properties used:</div>
 * <ul>
 * <li><strong>maximize</strong> - maximizes the form and zooms the content in order.</li>
 * <li><strong>width</strong> - sets the preferred width. use it with form option <i>maximize=1</i>
 * in order to allow the form content to be zoomed during the maximizing process.</li>
 * </ul>
 */
public class CallQueueForm extends AbstractForm {
	private JPanel panel;
	private CallQueue queue;
	private CallQueueAgentsComponent agents;
	private CallQueueStatisticsComponent stats;
	private Zoom zoom;
	/**
	 * Cached once positive; taken from the width property or else from the built panel's preferred
	 * width.
	 */
	private int preferredWidth;

	public CallQueueForm(UIForm form) throws CsiException, FormException {
		super(form);
		// Only the presence of the property counts, so any value, even "0", maximizes.
		boolean maximized = form.getProperty("maximize") != null;
		queue = new CallQueue(form);
		zoom = initZoom(maximized);
		build();
		// initZoom runs before build, while the panel is still null, so it can only use the width
		// property. If no zoom is in effect afterwards, resize tries again, and can now fall back
		// on the built panel's preferred width.
		if (maximized && !zoom.isZooming()) {
			resize(screenWidth() - 20);
		}
		if (zoom.isZooming()) {
			panel.addComponentListener(new ResizeHandler());
		}
	}

	/* (non-Javadoc)
	 * @see nl.ixrivik.xcc.ui.forms.internal.AbstractForm#getComponent()
	 */
	public JComponent getComponent() {
		return panel;
	}

	/* (non-Javadoc)
	 * @see nl.ixrivik.xcc.ui.forms.internal.AbstractForm#getMenuComponent()
	 */
	public JComponent getMenuComponent() {
		FormMenu menu = new FormMenu(this);
		return menu.getComponent();
	}

	/* (non-Javadoc)
	 * @see nl.ixrivik.xcc.ui.forms.internal.AbstractForm#close()
	 */
	public void close() {
		closeSubComponents();
		super.close();
	}

	/**
	 * Refreshes the form.
	 * 
	 * @param updateSpec the update specification
	 * @throws FormException if form update fails
	 */
	public void updateForm(final UIFormUpdateSpecification[] updateSpec) throws FormException {
		// Runs on the event dispatch thread. The old components are closed before removeAll so
		// that their timers and presence listeners stop. Only ADD updates are fed into the queue,
		// and then everything is rebuilt and FORM_CHANGED is fired.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				closeSubComponents();
				panel.removeAll();
				for (UIFormUpdateSpecification update : updateSpec) {
					if (update.getType() == UIFormUpdateSpecification.UpdateSpecType.ADD) {
						queue.update((UIGroup) update.getComponent());
					}
				}
				addSubComponents();
				panel.invalidate();
				panel.revalidate();
				panel.repaint();
				
				fireFormEvent(FormEvent.FormEventType.FORM_CHANGED);
			}
		});
	}
	
	private Zoom initZoom(boolean maximized) {
		zoom = new Zoom();
		if (maximized) {
			float f = zoomFactorForWidth(screenWidth() - 20);
			if (f > 0) {
				zoom.setFactor(f);
			}
		}
		return zoom;
	}

	/**
	 * Returns -1 when no preferred width is known, so callers leave the factor alone. For example,
	 * a width of 1200 on a 1940-pixel screen gives 1920 / 1200 = 1.6.
	 */
	private float zoomFactorForWidth(int w) {
		float prefWidth = getPreferredWidth();
		return prefWidth > 0 ? w / prefWidth : -1;
	}

	private int getPreferredWidth() {
		if (preferredWidth <= 0) {
			String s = getUIForm().getProperty("width");
			if (s != null) {
				try {
					preferredWidth = Integer.parseInt(s);
				} catch (Exception e) {
					ErrorHandler.handleError(e);
				}
			}
			if (preferredWidth <= 0 && panel != null) {
				preferredWidth = panel.getPreferredSize().width;
			}
		}
		return preferredWidth;
	}

	/**
	 * Components read the zoom only while they are built, so a new factor takes effect only by
	 * tearing down and recreating the content.
	 */
	private void resize(int width) {
		float f = zoomFactorForWidth(width);
		if (f > 0) {
			zoom.setFactor(f);
			closeSubComponents();
			panel.removeAll();
			addSubComponents();
			panel.invalidate();
			panel.revalidate();
			panel.repaint();
		}
	}

	private int screenWidth() {
		// Uses the screen that holds the application frame, and the default screen size when the
		// frame has no graphics configuration.
		GraphicsConfiguration gc = ApplicationController.instance().getApplicationFrame().getFrame().getGraphicsConfiguration();
		if (gc != null) {
			return gc.getBounds().width;
		}
		return Toolkit.getDefaultToolkit().getScreenSize().width;
	}

	private void build() {
		panel = new SquirclePanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		addSubComponents();
	}

	private void addSubComponents() {
		// Title panel
		CallQueueTitleComponent title = new CallQueueTitleComponent(queue, zoom);
		panel.add(title.getComponent(), BorderLayout.NORTH);
		// Detail panel
		JPanel detailPanel = new JPanel();
		detailPanel.setLayout(new BorderLayout());
		panel.add(detailPanel);
		detailPanel.setOpaque(false);
		// Agent panel
		agents = new CallQueueAgentsComponent(queue, zoom);
		detailPanel.add(new MarginPanel(agents.getComponent(), 10, 10, 10, 0), BorderLayout.WEST);
		// Statistics panel
		stats = new CallQueueStatisticsComponent(queue, zoom);
		detailPanel.add(new MarginPanel(stats.getComponent(), 5, 5, 5, 5), BorderLayout.CENTER);
	}

	private void closeSubComponents() {
		stats.close();
		agents.close();
	}

	private class MarginPanel extends JPanel {

		/**
		 * The margins are scaled through the zoom, so they grow with the content.
		 */
		public MarginPanel(JComponent component, int top, int left, int bottom, int right) {
			setLayout(new BorderLayout());
			add(component);
			setBorder(zoom.emptyBorder(top, left, bottom, right));
			setOpaque(false);
		}
	}

	/**
	 * Added only when zooming, so every resize recomputes the factor as the panel width divided by
	 * the cached preferred width and rebuilds the content.
	 */
	private class ResizeHandler extends ComponentAdapter {
		public void componentResized(ComponentEvent e) {
			resize(panel.getWidth());
		}
	}
}
