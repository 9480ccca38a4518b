/*
 * Wraps an ActivatableComponent in a transparent, vertically stacked panel, forwarding
 * active-state queries and changes to it while exposing the panel itself as the component.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A panel that handles delegation for {@link ActivatableComponent}.
 * 
 */
public class ActivatablePanel extends JPanel implements ActivatableComponent {

	private ActivatableComponent activatableComponent;

	public ActivatablePanel(ActivatableComponent activatableComponent) {
		this.activatableComponent = activatableComponent;

		BoxLayout layout = new BoxLayout(this, BoxLayout.PAGE_AXIS);
		setLayout(layout);
		setOpaque(false);
		// Left alignment sets where BoxLayout places the wrapped component across the panel's
		// width when it is narrower than the panel.
		activatableComponent.getComponent().setAlignmentX(Component.LEFT_ALIGNMENT);
		add(activatableComponent.getComponent());
	}

	/** {@inheritDoc} */
	public JComponent getComponent() {
		// Returns the wrapper rather than the wrapped component, so callers lay out the panel.
		return this;
	}

	/** {@inheritDoc} */
	public boolean isActive() {
		return activatableComponent.isActive();
	}

	/** {@inheritDoc} */
	public void setActive(boolean active) {
		activatableComponent.setActive(active);
	}

	/** {@inheritDoc} */
	public JComponent getMenuComponent() {
		return null;
	}
}
