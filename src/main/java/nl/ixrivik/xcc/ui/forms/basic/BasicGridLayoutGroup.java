package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.components.EmptyComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;

/**
 * A FormGroup implementation rendering a UIGroup object in a
 * 	GridLayout, filling up an incomplete last row with empty components.
 * 
 * <br>
 * 	The BasicFormGroup class provides mainly boilerplate code necessary to keep
 * 	the various group types elegant and small.
 * 
 */
public class BasicGridLayoutGroup extends BasicFormGroup {

	private JPanel panel;
	
	/**
	 * Constructs a BasicGroup builder object.
	 * 
	 * @param uiGroup the UIGroup description
	 * @param subComponents an array of FormComponents
	 */
	public BasicGridLayoutGroup(Form form, UIGroup uiGroup,
			FormComponent[] subComponents) {

		super(form, uiGroup, subComponents);
	}

	
	/**
	 * Construct the necessary elements to construct it's display component
	 * 	(<code>component</code>)
	 *
	 */
	public JComponent getComponent() {
		// The panel is created and filled on first request. Later re-layouts go through
		// doLayout().
		if (panel == null) {
			panel = new JPanel();
			layoutComponents();
		}
		return panel;
	}	
	
	/**
	 * {@inheritDoc}
	 */
	protected void layoutComponents() {

		// clear panel
		panel.removeAll();

		FormComponent[] components = getSubComponents();

		if (components.length == 0) {
			// An empty group leaves an empty panel that keeps its previous layout manager.
			return;
		}

		int ncol = getColumnCount();
		int nrow = getRowCount();

		Dimension d = getComponentsGap();

		// GridLayout fills row by row, and the rows come from getRowCount(), which rounds up.
		panel.setLayout(new GridLayout(nrow, ncol, d.width, d.height));

		for (FormComponent c : components) {
			panel.add(c.getComponent());
		}

		// Pads the last row. For example, 7 children in 3 columns leave 1 in the last row, so 2
		// EmptyComponents are added.
		int countLastRow = components.length % ncol;

		if (countLastRow > 0) {
			for (int i = ncol - countLastRow; i > 0; i--) {
				panel.add(new EmptyComponent());
			}
		}

		// Caps the height at the preferred height while keeping the existing maximum width.
		panel.setMaximumSize(new Dimension(panel.getMaximumSize().width, panel
				.getPreferredSize().height));
	}
}
