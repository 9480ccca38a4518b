package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;

import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormGroup;
import nl.ixrivik.xcc.ui.forms.event.FormGroupEvent;
import nl.ixrivik.xcc.ui.forms.event.FormGroupListener;
import nl.ixrivik.xcc.ui.util.Convert;

/**
 * An abstract FormGroup implementation making sure all subclasses will support
 * 	the following basics;
 * 
 * 1. Maintaining, adding, removing and replacing child components.
 * 		
 * 2. Serving up a basic tree structure for processing component trees.
 * 
 * 3. Notifying group listeners of events in child components.
 * 
 * <p>
 * 	Subclasses can override the construction of an underlying JComponent
 * 	(<code>getComponent()</code>) or its layout
 * 	(<code>layoutComponents()</code>).
 */
public abstract class BasicFormGroup extends BasicFormComponent implements
		FormGroup {

	/**
	 * The supported set of child components used during 
	 * 	<code>layoutComponents()</code>.
	 */
	protected List<FormComponent> children;

	private EventListenerList listenerList;
	
	/**
	 * Starts false, so doLayout does nothing until a child is added, removed or replaced, or
	 * invalidate() is called.
	 */
	private boolean invalid;

	/**
	 * Constructs a BasicFormGroup builder object.
	 * 
	 * @param uiGroup the UIGroup description
	 * @param subComponents an array of FormComponents
	 */
	public BasicFormGroup(Form form, UIGroup uiGroup,
			FormComponent[] subComponents) {

		super(form, uiGroup);
		
		children = new ArrayList<FormComponent>();
		// Copies the array, so later add, remove or replace calls leave the caller's array
		// unchanged.
		children.addAll(Arrays.asList(subComponents));

		listenerList = new EventListenerList();
	}

	/**
	 * Construct and populate <code>component</code> with the components found
	 * 	in <code>subComponents</code>.
	 */
	protected abstract void layoutComponents();

	/**
	 * @return the set of form components maintained by this object
	 */
	public FormComponent[] getSubComponents() {

		// Returns a new array each time, and changing it does not change the group.
		return children.toArray(new FormComponent[children.size()]);
	}

	/**
	 * @param i the 0-based index of a component in the list of subcomponents
	 * 
	 * @return the FormComponent (group or leaf) found at index <code>i</code>.
	 * 
	 * @exception IllegalArgumentException is thrown if no child could be found
	 * 	at that location.
	 */
	public FormComponent getSubComponnentAt(int i) {
		
		if (i >= 0 && i < children.size()) {
			return children.get(i);
		} else {
			throw new IllegalArgumentException("Child index out of " +
					"range. Group: " + this + ", index: " + i);
		}
	}

	/**
	 * @return the number of child components held by this group
	 */
	public int getSubComponnentCount() {
		return children.size();
	}

	public void removeComponent(FormComponent component) {
		// Removes the first equal child only. The group is invalidated even when nothing was
		// removed.
		children.remove(component);
		invalidate();
	}

	public void addComponent(int index, FormComponent component) {
		
		// An index outside 0..size, including -1, appends at the end instead of failing.
		if (index >= 0 && index <= children.size()) {
			children.add(index, component);
		} else {
			children.add(component);
		}
		invalidate();
	}

	public void replaceComponent(FormComponent oldComponent,
			FormComponent newComponent) {
		
		int index = children.indexOf(oldComponent);
		// An unknown oldComponent is not an error; newComponent is then appended.
		if (index >= 0) {
			children.remove(index);
		} else {
			index = children.size();
		}
		children.add(index, newComponent);
		
		invalidate();
	}

	/**
	 * Will trigger the want of a re-layout of this component.
	 */
	public void invalidate() {
		// Only marks the group; nothing is rebuilt until the next doLayout().
		invalid = true;
	}
	
	/**
	 * Interface implementation to support regeneration the components in this
	 * 	Group when it is considered to be invalid.  The want to layout this 
	 * 	component can be accomplished by calling the
	 * 	<code>invalidate()</code> method.
	 */
	public void doLayout() {
		if(invalid) {
			layoutComponents();
			// Cleared only after layoutComponents returns, so a layout that throws is retried on
			// the next call.
			invalid = false;
		}
	}

	/**
	 * Adds a FormGroupListener to receive future events related to a child
	 * 	component of this group.
	 * 
	 * @param listener the listener to be added
	 */
	public void addGroupListener(FormGroupListener listener) {

		listenerList.add(FormGroupListener.class, listener);
	}

	/**
	 * Removes a FormGroupListener previously added to this group.
	 * 
	 * @param listener the listener to be removed.
	 */
	public void removeGroupListener(FormGroupListener listener) {

		listenerList.remove(FormGroupListener.class, listener);
	}

	/**
	 * Sends the specified event that has occurred in a child component of this
	 *  group to all interested FormGroupListeners.
	 * 
	 * @param uiEvent event that occurred in this group's child component
	 */
	public void fireChildGroupActivatedEvent(EventObject uiEvent) {

		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();

		FormGroupEvent groupEvent = null;

		// Fire the FormGroupEvent for all registered FormGroupListeners
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == FormGroupListener.class) {
				if (groupEvent == null) {
					groupEvent = new FormGroupEvent(this, uiEvent);
				}
				((FormGroupListener) listeners[i + 1])
						.childGroupActivated(groupEvent);
			}
		}
	}

	/**
	 * Retrieves the 
	 * 	dimension determining the distances 
	 * 	between components of <code>uiGroup</code>.
	 * 
	 * @return the dimension Dimension determining the distances between 
	 * 	components of <code>UIGroup</code>.
	 */
	protected Dimension getComponentsGap() {

		UIGroup uig = (UIGroup) getUIComponent();

		Dimension dim = uig.getComponentsGap();

		if (dim == null) {
			/*
			 * Fetch the default value
			 */
			return UIManager.getDimension("xcc.componentsGap");
		}

		return dim;
	}

	/**
	 * @return The column count determined by the group.
	 */
	protected int getColumnCount() {

		return CsiUtil.uiGroupColumnCount((UIGroup) getUIComponent());
	}

	/**
	 * @return The row count determined by group and its component count.
	 */
	protected int getRowCount() {

		int size = children.size();

		if (size == 0) {
			return 0;
		}

		int ncol = CsiUtil.uiGroupColumnCount((UIGroup) getUIComponent());
		// Rounds up. For example, 7 children in 3 columns give 2 full rows plus 1, so 3 rows.
		int nrow = size / ncol;

		if (size % ncol > 0) {
			nrow++;
		}

		return Math.min(nrow, size);
	}
	
	/**
	 * Configures a scroll pane to be used by a BasicFormGroup 
	 * 	subclass.
	 * 
	 * @param pane The pane to configure with {@link #getComponent()}
	 * @param uic a component providing additional information regarding how 
	 * 	to configure the pane.
	 */
	protected static void configureScrollPane(JScrollPane pane, UIComponent uic) {

		pane.setBorder(null);
		
		// The same unit increment goes to both bars, with 8 passed to Convert.toInt as the default
		// for the 'unit' property.
		int incUnit = Convert.toInt(uic.getProperty("unit"), 8);
				
		JScrollBar bar = pane.getVerticalScrollBar();
		
		if (bar != null) {
			bar.setUnitIncrement(incUnit);
		}
		
		bar = pane.getHorizontalScrollBar();
		
		if (bar != null) {
			bar.setUnitIncrement(incUnit);
		}
				
		// A non-opaque pane and viewport let the parent's background show through the scroll area.
		pane.setOpaque(false);
		pane.getViewport().setOpaque(false);
	}
}
