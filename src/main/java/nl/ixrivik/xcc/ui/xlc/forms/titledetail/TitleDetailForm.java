/*
 * Lays out a form whose root group has a title child and a detail child. The title sits in a
 * rounded, tinted panel at the top, and the detail fills the centre below it with a 10-pixel
 * margin. createRootComponent first builds the two child components from the root group's first
 * two children. It then assembles the Swing panels around them and wraps the result in a
 * RootComponent group. The order matters because the panel builders read titleComponent and
 * detailComponent, which stay null until createSubComponents has run.
 */
package nl.ixrivik.xcc.ui.xlc.forms.titledetail;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormGroup;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormGroup;
import nl.ixrivik.xcc.ui.forms.basic.BasicHoverableForm;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;
import nl.ixrivik.xcc.ui.laf.SquirclePanel.Corner;

public class TitleDetailForm extends BasicHoverableForm {
	private FormComponent titleComponent;
	private FormComponent detailComponent;

	public TitleDetailForm(UIFormDescription formDescription) throws CsiException, FormException {
		super(formDescription.getForm());
	}

	/** {@inheritDoc} */
	@Override
	protected FormGroup createRootComponent() throws FormException, CsiException {
		UIGroup root = uiForm.getRootComponent();

		// Fails early with the form in the message, since every later step walks the root's
		// children.
		if(root == null) {
			throw new FormException("Root component is null in form: " + uiForm);
		}

		createSubComponents(root);

		return build(root);
	}

	/** Create the subcomponents of the root group. */
	private void createSubComponents(UIGroup root) throws CsiException, FormException {
		UIComponent[] subcomponents = root.getChildren();
		int size = subcomponents.length;

		// Fewer than two children is rejected, but more are accepted and only indexes 0 and 1 are
		// built. With three children, for example, the third is never turned into a component.
		if(size < 2) {
			throw new FormException("Title detail form: expecting 2 sub-components, got: " + subcomponents.length);
		}

		titleComponent = buildComponent(root, subcomponents[0]);
		detailComponent = buildComponent(root, subcomponents[1]);
	}

	/** Build the root group holding the title and detail components. */
	private FormGroup build(UIGroup root) throws CsiException, FormException {
		//Setup UI
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);

		panel.add(createTitlePanel(), BorderLayout.NORTH);
		panel.add(createMainPanel(), BorderLayout.CENTER);

		// The group's children are listed title first, then detail, matching the order of the
		// root's first two children.
		FormComponent[] subcomponents = new FormComponent[] { titleComponent, detailComponent };
		return new RootComponent(panel, this, root, subcomponents);
	}

	/** Create and configure the panel that has the title. */
	private JComponent createTitlePanel() {
		JPanel titlePanel = new SquirclePanel(new Corner[] { Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT, Corner.TOP_RIGHT });
		titlePanel.setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));
		titlePanel.setOpaque(false);
		// LINE_AXIS places the title's contents in a single row, following the panel's component
		// orientation.
		titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.LINE_AXIS));

		// Making the title component non-opaque lets the title panel's background show through
		// behind it.
		titleComponent.getComponent().setOpaque(false);
		titlePanel.add(titleComponent.getComponent());

		return titlePanel;
	}

	/** Create and configure the panel with the detail information. */
	private JComponent createMainPanel() {

		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		panel.add(detailComponent.getComponent(), BorderLayout.CENTER);

		return panel;
	}

	/**
	 * Wraps the panel that build has already assembled, so getComponent returns it as is and no
	 * further layout step is needed.
	 */
	private static class RootComponent extends BasicFormGroup implements FormGroup {
		private JPanel component;

		public RootComponent(JPanel component, Form form, UIGroup root, FormComponent[] subcomponents) {
			super(form, root, subcomponents);
			this.component = component;
		}

		/** {@inheritDoc} */
		@Override
		public JComponent getComponent() {
			return component;
		}

		/**
		 * Left empty on purpose: build has already placed the title and detail panels inside the
		 * wrapped panel.
		 */
		protected void layoutComponents() {
			//No need to implement this method
		}
	}
}
