/*
 * Displays a form field's image with clickable regions built from properties whose names start
 * with "area", and turns clicks, hover and pauses over them into area callbacks and preview forms.
 * The constructor loads the image once through CsiUtil. Only when an image exists does it build
 * the areas, a custom-painting label and a MouseHandler; otherwise it shows a bare label.
 * MouseHandler hit-tests the areas array in order, tells areas about press, lift, enter and exit,
 * updates the cursor and the optional "x by y" pointer label, and uses a one-shot timer to open an
 * area's preview form. Areas call back into areaActionInvoked, getHighlight and makeImage.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.imagemap.ButtonArea;
import nl.ixrivik.xcc.ui.forms.basic.imagemap.HighlightArea;
import nl.ixrivik.xcc.ui.forms.basic.imagemap.ImageMapArea;
import nl.ixrivik.xcc.ui.forms.basic.imagemap.RoundArea;
import nl.ixrivik.xcc.ui.forms.basic.imagemap.RoundButtonArea;
import nl.ixrivik.xcc.ui.forms.basic.imagemap.RoundHighlightArea;

/**
 * Image map field.
 */
public class BasicImageMapField extends BasicFormField
{
	/** Panel to hold the image and position label */
	private JPanel panel;

	/** Image label */
	private JLabel label;

	/** Current field value */
	private String value;

	/** Image */
	private Image image;

	/** Areas */
	private ImageMapArea[] areas;

	/** Current image cursor */
	private Cursor cursor;

	/** Mouse handler */
	private MouseHandler handler;

	/** Mouse point format */
	private static final String mousePointFormat = "%d x %d";

	/** Mouse point label */
	private JLabel mousePointLabel;

	/**
	 * Constructor
	 * 
	 * @param form
	 * @param uiField
	 * @throws CsiException
	 * @throws FormException
	 */
	public BasicImageMapField(Form form, UIField uiField) throws CsiException, FormException
	{
		super(form, uiField);

		value = uiField.getValue();

		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

		final UIFieldId fieldId = new DefaultFieldId(getUIComponent());
		try
		{
			image = CsiUtil.getImage(getForm().getUIForm(), fieldId);
		}
		catch (final IOException e)
		{
			// A load failure is wrapped in a FormException, so construction fails rather than
			// showing an empty field.
			throw new FormException(e);
		}

		// Without an image, areas stays null and no MouseHandler is attached, so nothing on that
		// path iterates areas.
		if (image != null)
		{
			label = new ImageLabel(new ImageIcon(image));
			init(uiField.getProperties());

			// Registration makes Swing ask ImageLabel.getToolTipText as the pointer moves.
			ToolTipManager.sharedInstance().registerComponent(label);
			handler = new MouseHandler();
			label.addMouseListener(handler);
			label.addMouseMotionListener(handler);
		}
		else
		{
			label = new JLabel();
		}
		panel.add(label);

		// add mouse pointer position label
		if (uiField.hasProperty("showMousePoint"))
		{
			mousePointLabel = new JLabel();
			// Both labels are right-aligned so the page-axis BoxLayout puts the coordinates under
			// the image's right edge.
			label.setAlignmentX(Component.RIGHT_ALIGNMENT);
			mousePointLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
			setMousePointLabelText(null);
			final Font font = mousePointLabel.getFont();
			mousePointLabel.setFont(font.deriveFont(Font.PLAIN));
			panel.add(mousePointLabel);
		}
	}

	@Override
	public void close()
	{
		super.close();
		// Stops the preview timer so a pending preview does not open after closing; handler is
		// null when no image was loaded.
		if (handler != null)
			handler.close();
	}

	/**
	 * Initialize image areas.
	 */
	public void init(Map<String, String> properties) throws FormException
	{
		final ArrayList<ImageMapArea> areaVec = new ArrayList<ImageMapArea>();

		for (final Map.Entry<String, String> entry : properties.entrySet())
		{
			final String name = entry.getKey();
			if (!name.startsWith("area"))
				continue;

			final PropertiesString areaProperties = new PropertiesString(entry.getValue());

			final ImageMapArea area = createArea(name, areaProperties);
			if (area == null)
				continue;

			// Inserting at index 0 reverses the map's iteration order, and hit tests take the
			// first match. So if areaA is iterated before areaB, the array is [areaB, areaA], and
			// areaB wins where they overlap.
			areaVec.add(0, area);
		}
		areas = areaVec.toArray(new ImageMapArea[areaVec.size()]);
	}

	/**
	 * @param name
	 * @param properties
	 */
	private ImageMapArea createArea(String name, PropertiesString properties) throws FormException
	{
		final String shape = properties.getProperty("shape");
		final String decoration = properties.getProperty("decoration");

		ImageMapArea area = null;

		// Shape "ellipse" selects the round variants, and decoration "button" or "highlight" picks
		// the subtype. For example, ellipse with highlight gives RoundHighlightArea, button with
		// no shape gives ButtonArea, and anything else gives a plain ImageMapArea.
		if (shape != null && shape.equals("ellipse"))
		{
			if (decoration != null && decoration.equals("button"))
			{
				area = new RoundButtonArea(this, name, properties);
			}
			else if (decoration != null && decoration.equals("highlight"))
			{
				area = new RoundHighlightArea(this, name, properties);
			}
			else
				area = new RoundArea(this, name, properties);
		}
		else if (decoration != null && decoration.equals("button"))
		{
			area = new ButtonArea(this, name, properties);
		}
		else if (decoration != null && decoration.equals("highlight"))
		{
			area = new HighlightArea(this, name, properties);
		}
		else
			area = new ImageMapArea(this, name, properties);

		return area;
	}

	/**
	 * Set mouse pointer label.
	 */
	private void setMousePointLabelText(MouseEvent e)
	{
		if (mousePointLabel == null)
			return;

		// A null event, used at start and on exit, shows "0 x 0"; otherwise the label shows the
		// pointer position relative to the image label.
		if (e != null)
			mousePointLabel.setText(String.format(mousePointFormat, e.getX(), e.getY()));
		else
			mousePointLabel.setText(String.format(mousePointFormat, 0, 0));
	}

	/**
	 * @see nl.ixrivik.xcc.ui.forms.basic.BasicFormField#getComponent()
	 */
	@Override
	public JComponent getComponent()
	{
		return panel;
	}

	/**
	 * @return JComponent
	 */
	public JComponent getImageComponent()
	{
		return label;
	}

	/**
	 * @return Image
	 */
	public Image getImage()
	{
		return image;
	}

	/**
	 * @param action
	 */
	public void areaActionInvoked(String action)
	{
		// The action string is both the event's command and the value passed on; the event source
		// is the image label.
		final ActionEvent e = new ActionEvent(getImageComponent(), ActionEvent.ACTION_PERFORMED,
				action);
		fireActionInvokedEvent(e, action);
	}

	/**
	 * @see nl.ixrivik.xcc.ui.forms.basic.BasicFormField#setValue(java.lang.String)
	 */
	@Override
	public void setValue(String value)
	{
		// Only stores the string; the image and areas loaded at construction stay as they are.
		this.value = value;
	}

	/**
	 * @see nl.ixrivik.xcc.ui.forms.basic.BasicFormField#getValue()
	 */
	@Override
	public String getValue()
	{
		final Icon icon = label.getIcon();

		// Returns "" when the field was built without an image and shows a bare label.
		if (icon == null)
			return "";

		return value;
	}

	/**
	 * Get area containing mouse.
	 */
	private ImageMapArea getEnteredArea()
	{
		// Returns the first area reporting entered; mouseMoved keeps at most one area entered at a
		// time.
		for (final ImageMapArea area : areas)
		{
			if (area.isEntered())
				return area;
		}
		return null;
	}

	/**
	 * Set image cursor.
	 */
	private void setImageCursor(Cursor newCursor)
	{
		// Skips redundant setCursor calls; a null cursor makes the label show its parent's cursor.
		if (cursor != newCursor)
		{
			label.setCursor(newCursor);
			cursor = newCursor;
		}
	}

	/**
	 * Get highlight image.
	 */
	public Image getHighlight(int x, int y, int w, int h, ImageFilter filter)
	{
		// Crops the full image before filtering; for example, (10, 20, 30, 40) yields a 30 by 40
		// image of the region whose top-left is at (10, 20).
		final ImageFilter cropfilter = new CropImageFilter(x, y, w, h);
		final ImageProducer prod = new FilteredImageSource(image.getSource(), cropfilter);
		return makeImage(prod, filter);
	}

	/**
	 * Make image from image producer using image filter.
	 */
	public Image makeImage(ImageProducer prod, ImageFilter filter)
	{
		// Applies filter on top of prod and builds the result with the image label's createImage.
		return getImageComponent().createImage(new FilteredImageSource(prod, filter));
	}

	/**
	 * Image label.
	 */
	private class ImageLabel extends JLabel
	{
		/**
		 * Constructor.
		 * 
		 * @param imageIcon
		 */
		public ImageLabel(ImageIcon imageIcon)
		{
			super(imageIcon);
		}

		/**
		 * @see javax.swing.JComponent#paint(java.awt.Graphics)
		 */
		@Override
		public void paint(Graphics g)
		{
			if (image == null)
				return;

			// The whole image is drawn at the origin, then each area paints its highlight over it
			// in array order, so later areas paint over earlier ones.
			g.drawImage(image, 0, 0, this);

			for (final ImageMapArea area : areas)
				area.highlight(g);
		}

		/**
		 * Get tooltip text.
		 */
		@Override
		public String getToolTipText(MouseEvent event)
		{
			// Ignores the event position and relies on the entered state last set by mouseMoved.
			final ImageMapArea enteredArea = getEnteredArea();
			return enteredArea == null ? null : enteredArea.getTooltip();
		}
	}

	/**
	 * Mouse handler.
	 */
	private class MouseHandler extends MouseAdapter implements ActionListener
	{
		private int pressX;
		private int pressY;
		private Timer timer;
		private MouseEvent previewMouseEvent;

		public MouseHandler()
		{
			// One-shot 200 ms delay that each move over a preview area restarts; moves every 50 ms
			// keep pushing it back, so the preview opens only after the pointer rests for 200 ms.
			timer = new Timer(200, this);
			timer.setRepeats(false);
		}

		public void close()
		{
			if (timer != null)
				timer.stop();

		}

		/**
		 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
		 */
		@Override
		public void mousePressed(MouseEvent e)
		{
			// Press coordinates are kept so the release goes to the same area.
			pressX = e.getX();
			pressY = e.getY();
			for (final ImageMapArea area : areas)
			{
				if (area.inside(pressX, pressY))
				{
					area.press(pressX, pressY);
					break;
				}
			}
			// Cancels a pending preview so it does not open during a click.
			timer.stop();
			e.consume();
		}

		/**
		 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
		 */
		@Override
		public void mouseReleased(MouseEvent e)
		{
			for (final ImageMapArea area : areas)
			{
				// Hit-tests the press position, not the release position, so the pressed area gets
				// the lift, with release coordinates, even if the pointer left it.
				if (area.inside(pressX, pressY))
				{
					area.lift(e.getX(), e.getY());
					break;
				}
			}
			timer.stop();
			e.consume();
		}

		/**
		 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
		 */
		@Override
		public void mouseExited(MouseEvent e)
		{
			setMousePointLabelText(null);
			for (final ImageMapArea area : areas)
				area.checkExit();
			timer.stop();
			e.consume();
		}

		/**
		 * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
		 */
		@Override
		public void mouseMoved(MouseEvent e)
		{
			setMousePointLabelText(e);
			ImageMapArea enteredArea = null;
			for (final ImageMapArea area : areas)
			{
				// The first containing area is entered; every other area is told to exit,
				// including overlapping ones later in the array.
				if (enteredArea == null && area.inside(e.getX(), e.getY()))
				{
					area.checkEnter(e.getX(), e.getY());
					enteredArea = area;
				}
				else
					area.checkExit();
			}
			e.consume();

			if (enteredArea == null)
			{
				setImageCursor(null);
				timer.stop();
			}
			else
			{
				if (enteredArea.hasPreview())
				{
					timer.restart();
					// Saved for its point, which anchors the preview form when the timer fires.
					previewMouseEvent = e;
				}
				else
					timer.stop();

				setImageCursor(enteredArea.getCursor());
			}
		}

		/**
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// The entered area is checked again when the timer fires; an area with no form id
			// shows nothing.
			final ImageMapArea area = getEnteredArea();
			if (area != null)
			{
				final String formId = area.getFormId();
				if (formId != null)
				{
					FormFactory.showPreview(ApplicationController.instance().getFrame(), formId,
							getImageComponent(), previewMouseEvent.getPoint(), area.getBounds());
				}
			}
		}
	}
}
