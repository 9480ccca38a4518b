package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;

/**
 * Prints a freshly loaded copy of a form on one page, sized to the page's imageable area. close()
 * releases the window and both forms.
 */
public class BasicFormPrintable implements Printable {

	private JComponent component;
	private Window window;

	private UIForm uiForm;
	private Form form;
	
	public BasicFormPrintable(UIForm sourceForm, PageFormat pf)
			throws CsiException, FormException {
		
		// Fetch UIForm through the connection
		ApplicationController ctrl = ApplicationController.instance();
		Connection c = ctrl.getConnection();
		
		// Loads a separate instance by id, so resizing it for the page leaves the form on screen
		// untouched.
		UIFormDescription desc = c.getForm(sourceForm.getId(), "");
		uiForm = desc.getForm();
		boolean built = false;
		try {
		
			// Construct Form from UIForm
			form = new BasicForm(uiForm);

			// Configure the dimensions of this form according to PageFormat object
			Dimension dim = new Dimension((int) pf.getImageableWidth(),
					(int) pf.getImageableHeight());
		
			component = form.getComponent();
		
			// Width and height were truncated to whole units, so 451.9 becomes 451. The maximum size
			// keeps the layout from growing past the page.
			component.setPreferredSize(dim);
			component.setMaximumSize(dim);
		
			// Create a non-display window to host the form component during
			// the printing process
			window = new Window(ApplicationController.instance().getFrame());
			window.add(component);
			// pack makes the component displayable and lays it out at its preferred size, and the
			// window is never shown.
			window.pack();
			built = true;
		} finally {
			// A failed construction releases whatever was already created, as no caller can close it.
			if (!built) {
				close();
			}
		}
	}

	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
			throws PrinterException {
		
		// Only page 0 exists. After close() the window is null and no page is printed.
		if (pageIndex <= 0 && window != null) {
			
			Graphics2D g2d = (Graphics2D) graphics;

			// Moves the origin to the imageable area so the form is not drawn into the margins.
			g2d.translate(pageFormat.getImageableX(),
					pageFormat.getImageableY());

			component.printAll(graphics);

			return PAGE_EXISTS;
		}
		
		return NO_SUCH_PAGE;
	}

	/**
	 * Closes the printable and its underlying resources.
	 */
	public void close() {

		if (window != null) {
			// Each resource is nulled after release, so a repeated close() does nothing more.
			window.dispose();
			window = null;
		}

		if (form != null) {
			form.close();
			form = null;
		}
		
		if (uiForm != null) {
			try {
				uiForm.close();
				// Nulled only on success, so a failed close is reported and attempted again by the
				// next close().
				uiForm = null;
			} catch (CsiException e) {
				ErrorHandler.handleError(e);
			}
		}
	}
}
