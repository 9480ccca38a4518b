package nl.ixrivik.xcc.ui.calendar.components;

import javax.swing.JComponent;

/**
 * Interface for all the components which can be activated/deactivated.
 *
 */
public interface ActivatableComponent {
	/**
	 * Get this component.
	 * 
	 * @return The component.
	 */
	JComponent getComponent();

	/**
	 * Set this component active or inactive.
	 * 
	 * @param active When <code>true</code>, the component will be its active
	 *          state.
	 */
	void setActive(boolean active);

	/**
	 * Returns <code>true</code> when this component is currently active.
	 * 
	 * @return <code>true</code> when this component is currently active.
	 */
	boolean isActive();

	/**
	 * Get the menu component.
	 * 
	 * @return The component, or <code>null</code> if you don't want to use a
	 *         menu.
	 */
	JComponent getMenuComponent();
}
