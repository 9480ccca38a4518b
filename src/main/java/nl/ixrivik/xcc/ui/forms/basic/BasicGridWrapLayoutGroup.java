package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.laf.GridWrapLayout;
import nl.ixrivik.xcc.ui.util.Convert;

/**
 * A BasicFormGroup implementation rendering an arbitrary
 * 	UIGroup object in a grid-shaped layout format.
 */
public class BasicGridWrapLayoutGroup extends BasicFormGroup {

	private JPanel panel;
	private JScrollPane scroll;

	private int viewportHeight;

	private GridWrapLayout gridWrapLayout;
	
	/**
	 * Constructs a BasicGroup builder object.
	 * 
	 * @param uiGroup the UIGroup description
	 * @param subComponents an array of FormComponents
	 */
	public BasicGridWrapLayoutGroup(Form form, UIGroup uiGroup,
			FormComponent[] subComponents) {

		super(form, uiGroup, subComponents);
	}

	/**
	 * Construct the necessary elements to construct it's display component
	 * 	(<code>component</code>)
	 *
	 */
	public JComponent getComponent() {
		if (panel == null) {
			panel = new JPanel();
			layoutComponents();

			scroll = new JScrollPane(panel,
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			
			configureScrollPane(scroll, getUIComponent());
			// Before the pane is laid out its viewport height is 0. The listener below tracks the
			// real height.
			viewportHeight = scroll.getViewport().getHeight();
			// Keep the layout's preferred height in line with the viewport
			scroll.getViewport().addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					JViewport viewport = scroll.getViewport();

					int height = viewport.getHeight();

					// Only a height change is forwarded, so scrolling, which also fires change
					// events, does not touch the layout.
					if (height != viewportHeight) {
						viewportHeight = height;
						// Null while the group has had no children, since layoutComponents returns
						// before creating a layout.
						if (gridWrapLayout != null) {
							gridWrapLayout.setPreferredHeight(viewportHeight);
						}
					}
				}
			});
		}
		// Callers get the scroll pane, not the panel; the panel is its view.
		return scroll;
	}

	/**
	 * {@inheritDoc}
	 */
	protected void layoutComponents() {

		// clear panel
		panel.removeAll();

		FormComponent[] components = getSubComponents();

		if (components.length == 0) {
			return;
		}

		int ncol = getColumnCount();

		Dimension d = getComponentsGap();

		// The 'imageWidth' property sets the groupGap passed to GridWrapLayout, with 10 as the
		// default.
		int groupGap = Convert.toInt(getUIComponent().getProperty("imageWidth"), 10);

		// Replaced on every re-layout. It starts from the last known viewport height, and the
		// viewport listener always updates the current one.
		gridWrapLayout = new GridWrapLayout(ncol, d.width, d.height, groupGap);
		if (viewportHeight > 0) {
			gridWrapLayout.setPreferredHeight(viewportHeight);
		}
		
		panel.setLayout(gridWrapLayout);

		for (FormComponent c : components) {
			panel.add(c.getComponent());
		}
	}
}
