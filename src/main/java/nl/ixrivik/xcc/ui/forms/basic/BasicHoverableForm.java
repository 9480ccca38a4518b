package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormException;

/**
 * A BasicForm specialization featuring the ability to hover 
 * 	components that have been allowed to participate in this hover 
 * 	behavior with the UIComponent property
 * 	<code>formHoverComponent</code>
 * 	(see {@link FormHoverComponent}).
 * 
 */
public class BasicHoverableForm extends BasicForm {

	/**
	 * Handler specifically responsible for mouse events and related hover
	 * 	changes propagated to the participating form components.
	 */
	protected HoverHandler hoverHandler;
	
	/**
	 * Constructs a BasicHoverableForm from a UIForm object.
	 * 
	 * @param form the form provided by a csi
	 * 
	 * @exception CsiException is thrown if the construction of the form failed
	 * @exception FormException is thrown if some specific form parsing error
	 * 	occurred.
	 */
	public BasicHoverableForm(UIForm form) throws CsiException, FormException {
		super(form);
	}

	/**
	 * {@inheritDoc}
	 * 	Also creates an internal generic hovering handler to support hovering
	 * 	of participating components in this form.
	 */
	protected void construct() throws CsiException, FormException {
		super.construct();

		// registerComponent adds to this handler, so it must exist before any component is
		// registered with this form.
		hoverHandler = new HoverHandler();
	}

	/**
	 * {@inheritDoc}
	 * 	Components having the <code>formHoverComponent</code> property are
	 * 	added to the hover handler.
	 */
	protected void registerComponent(UIComponent uiComponent, FormComponent c) {
		super.registerComponent(uiComponent, c);

		// Only the presence of the property counts, not its value. Components are tracked by
		// component id.
		if (c.getUIComponent().hasProperty("formHoverComponent")) {
			hoverHandler.add(c.getUIComponent().getComponentId());
		}
	}

	/**
	 * {@inheritDoc}
	 * 	Returns the hover handler only if one or more components
	 * 	participate in the hover effect; <code>null</code> otherwise.
	 */
	public MouseListener getMouseHandler() {

		// Null when no component takes part, so there is no listener to install.
		if (hoverHandler.size() > 0) {
			return hoverHandler;
		}

		return null;
	}

	/**
	 * A form component handler specifically supporting hover behavior
	 * activation/deactivation on mouse enter and exit events.
	 */
	private class HoverHandler extends FormHoverComponent implements MouseListener {

		protected JComponent getHoverComponent(String componentId) {
			// Looked up by id at hover time, so an id without a registered component yields null.
			FormComponent cmp = formComponents.get(componentId);
			
			if (cmp == null) {
				return null;
			}

			return cmp.getComponent();
		}

		/**
		 * Only enter and exit drive hovering; clicks, presses and releases are ignored.
		 */
		public void mouseClicked(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
			mouseEntered();
		}

		public void mouseExited(MouseEvent e) {
			mouseExited();
		}
	}
}
