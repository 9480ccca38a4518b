package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.core.preview.PreviewWindow;
import nl.ixrivik.xcc.ui.core.preview.PreviewWindowPosition;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;

/**
 * PreviewLayoutGroup is a FormGroup that shows multiple components in a preview
 * window. The window is triggered by a single component (label) on screen. This
 * label can be identified by picture. The label acts like a hyperlink.
 */
public class BasicPreviewLayoutGroup extends BasicFormGroup
{
	private PreviewLabel label;
	/**
	 * The preview is built lazily on the first hover. Any change to the sub-components resets it
	 * to null, so the next hover rebuilds it.
	 */
	private JComponent preview;
	private Icon icon;
	private Icon hotIcon;

	private PreviewWindow.WindowStyle style;
	private PreviewWindowPosition position;

	/**
	 * Creates a new PreviewLayoutGroup with a form, a group and multiple sub-components to show in preview.
	 * @param form Form to show in.
	 * @param uiGroup Group used to build the preview.
	 * @param subComponents Components to show in preview.
	 */
	public BasicPreviewLayoutGroup(Form form, UIGroup uiGroup, FormComponent[] subComponents)
	{
		super(form, uiGroup, subComponents);

		String iconName = uiGroup.getIcon();
		if (iconName != null)
			icon = IconFactory.getIcon(iconName);

		iconName = uiGroup.getProperty("rolloverIcon");
		if (iconName != null)
			this.hotIcon = IconFactory.getIcon(iconName);

		// The label is created after the icons are loaded, because the PreviewLabel constructor
		// reads icon.
		this.label = new PreviewLabel(uiGroup.getLabel());
	}

	@Override
	public JComponent getComponent()
	{
		return this.label;
	}

	/**
	 * Sub-components are not laid out in this group's own component. They are placed only in the
	 * preview panel.
	 */
	@Override
	protected void layoutComponents()
	{
		// No layout here
	}

	/**
	 * Overrides FormGroup implementation to force invalidation of the preview.
	 */
	@Override
	public void addComponent(int index, FormComponent component)
	{
		super.addComponent(index, component);

		this.preview = null;
	}

	/**
	 * Overrides FormGroup implementation to force invalidation of the preview.
	 */
	@Override
	public void removeComponent(FormComponent component)
	{
		super.removeComponent(component);

		this.preview = null;
	}

	/**
	 * Overrides FormGroup implementation to force invalidation of the preview.
	 */
	@Override
	public void replaceComponent(FormComponent oldComponent, FormComponent newComponent)
	{
		super.replaceComponent(oldComponent, newComponent);

		this.preview = null;
	}

	/**
	 * Shows the preview.
	 */
	private void showPreview()
	{
		if (this.preview == null)
		{
			this.preview = new PreviewComponent();

			// Get style and position from UIComponent settings
			UIComponent uic = this.getUIComponent();
			// Style and position are read only when the panel is rebuilt, so they stay in step
			// with it.
			this.style = Convert.toWindowStyle(uic);
			this.position = Convert.toWindowPosition(uic);
		}

		PreviewManager.get().showPreview(null, this.label, this.preview, null, null, false,
				this.position, this.style);
	}

	/**
	 * Label that triggers the preview.
	 */
	private class PreviewLabel extends JLabel
	{
		public PreviewLabel(String title)
		{
			super(title);

			if (icon != null)
				setIcon(icon);

			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			addMouseListener(new MouseHandler());
		}
	}

	/**
	 * MouseHandler that triggers the preview in response to the label.
	 */
	private class MouseHandler extends MouseAdapter
	{
		@Override
		public void mouseEntered(MouseEvent e)
		{
			if (hotIcon != null)
				label.setIcon(hotIcon);

			// The preview opens on hover, not on click.
			showPreview();
		}

		@Override
		public void mouseExited(MouseEvent e)
		{
			// The icon is restored only when a rollover icon exists. Without one, the label's icon
			// was never changed.
			if (hotIcon != null)
				label.setIcon(icon);
		}
	}

	/**
	 * PreviewComponent showing all components.
	 */
	private class PreviewComponent extends JPanel
	{
		public PreviewComponent()
		{
			setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

			Dimension gap = null;

			for (FormComponent fc : getSubComponents())
			{
				// The first component only initialises the gap. Spacers go between components,
				// never before the first or after the last. For example, three components with gap
				// height 5 get two 5-pixel spacers. A zero gap adds none.
				if (gap == null)
					gap = new Dimension(0, getComponentsGap().height);
				else if (gap.height > 0)
					add(Box.createRigidArea(gap));

				// Adding the Swing component here moves it into the preview panel, because a
				// component has only one parent.
				add(fc.getComponent());
			}
		}
	}
}
