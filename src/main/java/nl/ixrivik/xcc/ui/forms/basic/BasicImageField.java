/*
 * Shows a form field's image as an icon on a label, optionally inside a borderless scroll pane,
 * and turns mouse activity on it into context-menu, hyperlink and preview events. The constructor
 * reads the scroll and size properties, stores the initial value, installs the transfer and mouse
 * handlers, and reads the action flags into showHyperlink and showPreview before loading the icon.
 * setValue reloads the icon the same way. The icon comes from CsiUtil, scaled to the configured
 * bounds, with an emptyValueIcon property as fallback. getValue reports the stored value only
 * while some icon is shown.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.util.ImageUtils;
import nl.ixrivik.xcc.ui.components.DragGestureMouseListener;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.transfer.ImageTransferHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormImage;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.Convert;

public class BasicImageField extends BasicFormField
{
	/**
	 * The only display component; getComponent returns it directly or the scroll pane that wraps
	 * it.
	 */
	private JLabel label = new JLabel();
	private JScrollPane scrollPane;
	private String value;
	/**
	 * Bounds passed to CsiUtil.getIcon for scaling; each takes Convert.toInt's fallback of 0 when
	 * its property yields no number.
	 */
	private int maxWidth, maxHeight;
	private boolean showHyperlink;
	private boolean showPreview;

	/**
	 * Constructor
	 * 
	 * @param form
	 * @param uiField
	 * @throws FormException
	 * @throws CsiException
	 */
	public BasicImageField(Form form, UIField uiField) throws CsiException, FormException
	{
		super(form, uiField);

		// Must run before loadIcon, because it sets maxWidth and maxHeight, which loadIcon uses
		// for scaling.
		setProperties(uiField);
		value = uiField.getValue();

		final int actions = uiField.getActionFlags();
		// drag and drop action flags
		if ((actions & 0x24) > 0)
		{
			label.setTransferHandler(new ImgTransferHandler());
		}

		final MouseAdapter handler = new MouseHandler();
		label.addMouseListener(handler);
		label.addMouseMotionListener(handler);

		// Registered whether or not the transfer handler above was installed.
		ComponentUtil.registerCutCopyPasteActions(label);

		// hyperlink action flag
		if ((actions & UIField.HYPERLINK_SELECT_FLAG) > 0)
		{
			showHyperlink = true;
		}
		else
		{
			showHyperlink = false;
		}
		// preview action flag
		if ((actions & UIField.HYPERLINK_PREVIEW_FLAG) > 0)
		{
			showPreview = true;
		}
		else
		{
			showPreview = false;
		}

		// An IOException is reported through ErrorHandler and the field is still built, without an
		// icon; a CsiException from loading propagates to the caller.
		try
		{
			loadIcon();
		}
		catch (IOException e)
		{
			ErrorHandler.handleError(e, false);
		}
	}

	private void setProperties(UIField uiField)
	{
		final String type = uiField.getProperty("scroll");
		// Any scroll value other than absent or "none" wraps the label, for example "both" or
		// "auto".
		if (type != null && !"none".equals(type))
		{
			scrollPane = new JScrollPane(label);
			scrollPane.setBorder(null);
		}
		maxWidth = Convert.toInt(uiField.getProperty("imageWidth"), 0);
		maxHeight = Convert.toInt(uiField.getProperty("imageHeight"), 0);
	}

	/**
	 * @see nl.ixrivik.xcc.ui.forms.FormField#getComponent()
	 */
	@Override
	public JComponent getComponent()
	{
		return scrollPane == null ? label : scrollPane;
	}

	/**
	 * @see nl.ixrivik.xcc.ui.forms.FormField#setValue(java.lang.String)
	 */
	@Override
	public void setValue(String value)
	{
		// An empty string keeps the previous value, but the icon is still reloaded below.
		if (value.length() > 0)
		{

			this.value = value;
		}

		try
		{
			// The icon is fetched again from the form data, not from the value argument, and
			// invalidate marks the label for relayout because the icon size may change; any
			// failure is only reported.
			loadIcon();
			label.invalidate();
		}
		catch (final Throwable e)
		{
			ErrorHandler.handleError(e, false);
		}
	}

	/**
	 * @see nl.ixrivik.xcc.ui.forms.FormField#getValue()
	 */
	@Override
	public String getValue()
	{
		final Icon icon = label.getIcon();

		// The field counts as empty whenever no icon is shown, even if a value string is stored,
		// for example after a failed load with no emptyValueIcon.
		if (icon == null)
			return "";

		return value;
	}

	/**
	 * Load icon
	 */
	private void loadIcon() throws CsiException, IOException
	{
		final UIFieldId fieldId = new DefaultFieldId(getUIComponent());
		Icon icon = CsiUtil.getIcon(getForm().getUIForm(), fieldId, maxWidth, maxHeight);
		if (icon == null)
		{
			// Fallback when the form gives no image; if this property is also absent, the label
			// ends up with no icon.
			final String emptyIcon = getUIComponent().getProperty("emptyValueIcon");
			if (emptyIcon != null)
				icon = IconFactory.getIcon(emptyIcon);
		}

		label.setIcon(icon);
	}

	/**
	 * Loads through FormImage and hands the result to the Swing event thread with invokeLater
	 * before touching the label; a null image clears the icon.
	 */
	private class IconLoader extends FormImage
	{
		/**
		 * Constructor
		 */
		public IconLoader()
		{
			super(getForm().getUIForm(), new DefaultFieldId(getUIComponent()));
		}

		/**
		 * @see nl.ixrivik.xcc.ui.forms.FormImage#imageLoaded()
		 */
		@Override
		protected void imageLoaded()
		{
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					ImageIcon icon = null;
					if (image != null)
						icon = new ImageIcon(image);

					label.setIcon(icon);
					label.invalidate();
				}
			});
		}
	}

	private class ImgTransferHandler extends ImageTransferHandler
	{
		/**
		 * Constructor
		 */
		public ImgTransferHandler()
		{
			super(BasicImageField.this);
		}

		/**
		 * @see nl.ixrivik.xcc.ui.core.transfer.ImageTransferHandler#getImage()
		 */
		@Override
		protected Image getImage()
		{
			// Turns whatever icon is currently shown back into an Image for transfer, including
			// the emptyValueIcon fallback.
			return ImageUtils.iconToImage(label.getIcon());
		}
	}

	private class MouseHandler extends DragGestureMouseListener
	{
		private Cursor mouseOverCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

		/**
		 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
		 */
		@Override
		public void mouseReleased(MouseEvent e)
		{
			if (e.isPopupTrigger())
				fireContextMenuRequestedEvent(e);
		}

		/**
		 * Forwards to mouseReleased so the popup trigger is caught on whichever of press or
		 * release carries it on the platform.
		 */
		@Override
		public void mousePressed(MouseEvent e)
		{
			mouseReleased(e);
		}

		/**
		 * @see nl.ixrivik.xcc.ui.components.DragGestureMouseListener#mouseClicked(java.awt.event.MouseEvent)
		 */
		@Override
		public void mouseClicked(MouseEvent e)
		{
			// With the hyperlink flag, a click fires the hyperlink event instead of the inherited
			// drag-gesture click handling.
			if (showHyperlink)
			{
				fireHyperlinkSelectedEvent(e);
			}
			else
			{
				super.mouseClicked(e);
			}
		}

		/**
		 * @see nl.ixrivik.xcc.ui.components.DragGestureMouseListener#mouseEntered(java.awt.event.MouseEvent)
		 */
		@Override
		public void mouseEntered(MouseEvent e)
		{
			if (showHyperlink || showPreview)
			{
				final Object source = e.getSource();
				if (source instanceof Component)
				{
					final Cursor currentCursor = ((Component) source).getCursor();
					// The hand cursor is set only when it is not already in place; without either
					// flag, the inherited handling runs instead.
					if (currentCursor != mouseOverCursor)
						((JComponent) source).setCursor(mouseOverCursor);
				}

				if (showPreview)
				{
					firePreviewRequestedEvent(e);
				}
			}
			else
				super.mouseEntered(e);
		}
	}
}
