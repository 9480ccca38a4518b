/*
 * Lets the user pick an image for a form component. When a positive target width and height are
 * known, an ImageAreaSelectionDialog crops an area at that size and the result goes to
 * FormUtil.importImage. Otherwise it falls back to the file import of ImportFileAction. The
 * shortest constructor takes the size from the component's image properties.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import nl.ixrivik.xcc.common.util.ImageUtils;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.internal.FormUtil;
import nl.ixrivik.xcc.ui.laf.dialogs.ImageAreaSelectionDialog;
import nl.ixrivik.xcc.ui.util.Convert;

public class SelectImageAction extends ImportFileAction
{
	private int width;
	private int height;
	private ImageUtils.ImageFormat imageFormat;

	private BufferedImage inputImage;

	public SelectImageAction(Form form, UIComponent uiComponent, JComponent component, MouseEvent evt)
	{
		// Starts with a size of 0x0. If no dimension is found, it stays at zero, so
		// actionPerformed takes the file chooser path.
		this(form, uiComponent, component, evt, 0, 0, null);
		Dimension d = componentImageOriginalDimension(uiComponent);
		if (d != null)
		{
			width = d.width;
			height = d.height;
		}
	}

	public SelectImageAction(Form form, UIComponent uiComponent, JComponent component, MouseEvent evt, int width, int height)
	{
		this(form, uiComponent, component, evt, width, height, null);
	}

	public SelectImageAction(Form form, UIComponent uiComponent, JComponent component, MouseEvent evt, int width, int height, ImageUtils.ImageFormat imageFormat)
	{
		super(form, uiComponent, component, evt);
		this.width = width;
		this.height = height;
		this.imageFormat = imageFormat;
	}

	public void actionPerformed(ActionEvent evt)
	{
		// Both values must be positive. A 200x0 result from componentImageOriginalDimension still
		// goes to the chooser.
		if (width > 0 && height > 0)
		{
			showImageDialog();
		}
		else
		{
			// Show image chooser first
			super.actionPerformed(evt);
		}
	}

	private void showImageDialog()
	{
		Frame frame = ApplicationController.instance().getFrame();

		ImageAreaSelectionDialog dialog = new ImageAreaSelectionDialog(frame, inputImage, width, height)
		{
			protected void okSelected()
			{
				BufferedImage image = getSelectedImage();
				close();
				// The import runs only when the dialog returns an image.
				if (image != null)
				{
					// imageFormat is null when one of the shorter constructors was used, and it is
					// passed on as it is.
					FormUtil.importImage(image, form, uiComponent, imageFormat);
				}
			}
		};
		dialog.getDialog().setVisible(true);
	}

	public static Dimension componentImageOriginalDimension(UIComponent component)
	{
		// The original image dimensions, when defined on the component, take precedence
		int width = Convert.toInt(component.getProperty("imageWidth"), 0);
		// The original width is converted with the plain width as its fallback, so imageWidth 300
		// plus originalImageWidth 1200 gives 1200, and imageWidth alone gives 300.
		width = Convert.toInt(component.getProperty("originalImageWidth"), width);

		int height = Convert.toInt(component.getProperty("imageHeight"), 0);
		height = Convert.toInt(component.getProperty("originalImageHeight"), height);

		// Returns null only when both values are zero or less, so 0x150 still yields a Dimension.
		return (width <= 0 && height <= 0) ? null : new Dimension(width, height);
	}
}
