/*
 * Keeps at most one popup open below an owner component: either a plain component in a Swing Popup
 * or a Form inside its own JWindow. Every show first calls hide, and hide closes the form, removes
 * its listener, hides the popup, disposes the window and clears the remembered component and
 * location. A form window also closes when it loses focus or when its form reports that it closed.
 * The location is the owner's bottom-left corner on screen, moved left so a known width stays on
 * the owner's screen.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.forms.event.FormListener;

public class SearchBarPopup
{
	private Popup popup;
	private JWindow window;
	private Form form;
	private FormListener formListener = new FormHandler();
	private WindowFocusListener windowFocusListener = new WindowFocusHandler();
	private JComponent popupComponent;
	private Point popupLocation;

	public void close()
	{
		hide();
	}

	public boolean isVisible()
	{
		// True for either kind of popup.
		return popup != null || window != null;
	}

	public boolean isFocusOwner()
	{
		// Only the form window can hold focus; a plain Popup always gives false.
		return window != null && window.isFocused();
	}

	public JComponent getPopupComponent()
	{
		return popupComponent;
	}

	public Point getPopupLocation()
	{
		return popupLocation;
	}

	public void hide()
	{
		// closeForm removes the form listener before closing the form, so formClosed cannot call
		// hide again.
		closeForm();
		popupComponent = null;
		popupLocation = null;
		if (popup != null)
		{
			popup.hide();
			popup = null;
		}
		if (window != null)
		{
			// The focus listener comes off before dispose so a focus loss from the disposal does
			// not re-enter hide.
			window.removeWindowFocusListener(windowFocusListener);
			window.dispose();
			window = null;
		}
	}

	public void show(JComponent owner, JComponent component)
	{
		// Uses the component's current width; if it is 0 (not laid out yet), no screen clamping
		// happens.
		Point p = getPopupLocation(owner, component.getWidth());
		show(owner, component, p);
	}

	public void show(JComponent owner, JComponent component, Point location)
	{
		hide();
		popupLocation = location;
		popupComponent = component;
		popup = PopupFactory.getSharedInstance().getPopup(owner, component, location.x, location.y);
		popup.show();
	}

	public void show(JComponent owner, Form newForm)
	{
		hide();
		form = newForm;
		form.addFormListener(formListener);
		Window w = SwingUtilities.getWindowAncestor(owner);
		window = new JWindow(w);
		popupComponent = form.getComponent();
		window.add(popupComponent);
		// Packed before the location is computed so the real width can be used for clamping.
		window.pack();
		window.addWindowFocusListener(windowFocusListener);
		popupLocation = getPopupLocation(owner, popupComponent.getWidth());
		window.setLocation(popupLocation);
		window.setVisible(true);
	}

	private void closeForm()
	{
		if (form != null)
		{
			form.removeFormListener(formListener);
			form.close();
			form = null;
		}
	}

	private static Point getPopupLocation(JComponent owner, int width)
	{
		// The owner's bottom-left corner, turned into screen coordinates.
		Point p = new Point(0, owner.getHeight());
		SwingUtilities.convertPointToScreen(p, owner);
		if (width > 0)
		{
			GraphicsConfiguration gc = owner.getGraphicsConfiguration();
			if (gc != null)
			{
				Rectangle r = gc.getBounds();
				// Example: a screen spanning x 0 to 1920, p.x 1800 and width 300 move p.x to 1620;
				// a popup wider than the screen is pinned to its left edge.
				if (p.x + width > r.x + r.width)
				{
					p.x = r.x + r.width - width;
					if (p.x < r.x)
						p.x = r.x;
				}
			}
		}
		return p;
	}

	private class FormHandler implements FormListener
	{

		public void formOpened(FormEvent e)
		{
		}

		public void formClosed(FormEvent e)
		{
			// The form is already closing itself, so it is cleared before hide to stop closeForm
			// from closing it again.
			form.removeFormListener(this);
			form = null;
			hide();
		}

		public void formChanged(FormEvent e)
		{
		}

		public void formActionPerformed(FormEvent e)
		{
		}
	}

	private class WindowFocusHandler implements WindowFocusListener
	{
		public void windowGainedFocus(WindowEvent e)
		{
		}

		public void windowLostFocus(WindowEvent e)
		{
			// Clicking outside the form window closes it.
			hide();
		}
	}
}
