/*
 * Lets the user mark a rectangular area of an image and returns that area as a new image, scaled
 * down if it exceeds a maximum size. The dialog wraps an ImageAreaHighligherPanel in a scroll
 * pane, with load, OK and cancel buttons below it. The panel keeps a display copy of the source,
 * scaled by a factor no greater than 1, and holds the selection in that copy's pixels. Dragging a
 * corner resizes the selection, dragging inside it moves it, and dragging elsewhere scrolls the
 * view through the dialog's scroll method. The caller shows the modal dialog, waits for it to
 * close, then calls getSelectedImage, which maps the selection back to source pixels.
 */
package nl.ixrivik.xcc.ui.laf.dialogs;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.util.ImageUtils;
import nl.ixrivik.xcc.ui.core.FileChooser;
import nl.ixrivik.xcc.ui.core.XccLocale;

public class ImageAreaSelectionDialog {
	/**
	 * Area the image is scaled to fill before display, and the panel's preferred size while no
	 * image is loaded.
	 */
	private static Dimension DEFAULT_SIZE = new Dimension(800, 700);
	/**
	 * Fallback output limits used when the constructor gets 0. They also set the initial selection
	 * size in source pixels, so an untouched selection starts at about this size.
	 */
	private static int DEFAULT_SELECTION_WIDTH = 1024;
	private static int DEFAULT_SELECTION_HEIGHT = 1024;
	
	private JDialog dialog;

	private ImageAreaHighligherPanel imagePanel;

	private JScrollPane scrollPane;

	private final int maxSelectionWidth;

	private final int maxSelectionHeight;

	/**
	 * False until OK is pressed and reset by cancel; getSelectedImage returns null while it is
	 * false.
	 */
	private boolean selectionAccepted;

	public ImageAreaSelectionDialog(Frame owner) {
		this(owner,null, 0, 0);
	}

	/**
	 * max_width, max_height : The maximal width and height of the output image,
	 * both 0 for default. Note that the actual selection box will be larger than the actual selection.
	 */
	public ImageAreaSelectionDialog(Frame owner, BufferedImage image, int max_width, int max_height) {
		// 0 selects the default for each dimension independently, e.g. (600, 0) gives a 600 x 1024
		// limit.
		this.maxSelectionWidth = max_width == 0? DEFAULT_SELECTION_WIDTH : max_width;
		this.maxSelectionHeight = max_height == 0? DEFAULT_SELECTION_HEIGHT : max_height;
		build(owner,image);
		// Without an image, the file chooser opens once the dialog window has opened, so the user
		// picks the image right after the dialog appears.
		if (image == null) {
			dialog.addWindowListener(new WindowHandler());
		}
	}

	/**
	 * Get the dialog window.
	 */
	public Window getDialog() {
		return dialog;
	}

	/**
	 * Only crops wider or taller than the limits are passed to ImageUtils.scaleImage; smaller
	 * crops keep source resolution. This needs the panel to still hold its image, which holds
	 * after OK because okSelected only hides the dialog.
	 */
	public BufferedImage getSelectedImage() {
		if (!selectionAccepted) return null;
		BufferedImage image = imagePanel.getSelection();
		if (image != null && (image.getWidth() > maxSelectionWidth || image.getHeight() > maxSelectionHeight)) {
			image = ImageUtils.scaleImage(image, maxSelectionWidth, maxSelectionHeight);
		}
		return image;
	}

	public void loadImage() {
		File file = FileChooser.openFileDialog();
		if (file != null) loadImage(file);
	}

	/**
	 * Hides without disposing: for the modal dialog this returns control to the caller of
	 * setVisible while the panel and its selection stay readable.
	 */
	protected void okSelected() {
		dialog.setVisible(false);
	}

	protected void cancelSelected() {
		selectionAccepted = false;
		close();
	}

	/**
	 * Disposes the window and drops the reference, so getDialog returns null afterwards and a
	 * second call does nothing.
	 */
	public void close() {
		if (dialog != null) {
			dialog.setVisible(false);
			dialog.dispose();
			dialog = null;
		}
	}

	private void build(Frame parent, BufferedImage image) {
		String title = XccLocale.getString("imageAreaSelectionDialog_title");
		// Document-modal: showing the dialog blocks the caller and the owner's window hierarchy
		// until it is hidden or disposed.
		dialog = new JDialog(parent, title, Dialog.ModalityType.DOCUMENT_MODAL);
		Container c = dialog.getContentPane();
		c.setLayout(new BorderLayout());
		// The anonymous subclass routes background drags to the scroll pane. AWT delivers wheel
		// events to the panel because it registers a wheel listener, so with the no-op override
		// the wheel scrolls nothing.
		imagePanel = new ImageAreaHighligherPanel(image, maxSelectionWidth, maxSelectionHeight, DEFAULT_SIZE) {
			@Override
			protected void drag(int dx, int dy) {
				ImageAreaSelectionDialog.this.scroll(dx, dy);
			}
			
			@Override
			public void scroll(int units) {
				// Do nothing for now
			}
		};
		scrollPane = new JScrollPane(imagePanel);
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(10);
		c.add(scrollPane, BorderLayout.CENTER);
		c.add(createTools(), BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
	}

	/**
	 * Moves the viewport against the drag so the image follows the pointer: dragging 30 px right
	 * lowers the horizontal bar value by 30. A hidden bar means the image fits in that direction,
	 * so it is left alone; setValue clamps to the bar's range.
	 */
	private void scroll(int dx, int dy) {
		JScrollBar bar = scrollPane.getHorizontalScrollBar();
		if (bar.isVisible() && dx != 0) {
			bar.setValue(bar.getValue() - dx);
		}
		bar = scrollPane.getVerticalScrollBar();
		if (bar.isVisible() && dy != 0) {
			bar.setValue(bar.getValue() - dy);
		}
	}

	/**
	 * Revalidation makes the scroll pane ask for the preferred size of a newly loaded image and
	 * update its bars; repaint then draws it.
	 */
	private void refresh() {
		imagePanel.invalidate();
		imagePanel.revalidate();
		imagePanel.repaint();
	}

	/**
	 * ImageIO.read yields null for a format it cannot read, which clears the panel instead of
	 * raising an error. A read failure is reported in an error box owned by the dialog and leaves
	 * the current image in place.
	 */
	private void loadImage(File file) {
		try {
			BufferedImage image = ImageIO.read(file);
			imagePanel.setSourceImage(image);
			refresh();
		} catch (Exception e) {
			String message = ExceptionDialog.getMessage(e);
			String title = XccLocale.getString("imageAreaSelectionDialog_loadError");
			JOptionPane.showMessageDialog(dialog, message, title, JOptionPane.ERROR_MESSAGE);
		}
	}

	private Component createTools() {
		JPanel p = new JPanel(new FlowLayout(FlowLayout.TRAILING, 5, 5));
		p.add(new JButton(new SelectImageAction()));
		p.add(new JButton(new OkAction()));
		p.add(new JButton(new CancelAction()));
		return p;
	}

	private class SelectImageAction extends AbstractAction {
		public SelectImageAction() {
			super(XccLocale.getString("imageAreaSelectionDialog_loadImageAction"));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			loadImage();
		}
	}

	private class OkAction extends AbstractAction {
		public OkAction() {
			super(XccLocale.getString("imageAreaSelectionDialog_okAction"));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Set here, not in okSelected, which callers override to read the selection.
			selectionAccepted = true;
			okSelected();
		}
	}

	private class CancelAction extends AbstractAction {
		public CancelAction() {
			super(XccLocale.getString("imageAreaSelectionDialog_cancelAction"));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			cancelSelected();
		}
	}

	/**
	 * Shows the display copy centered in the panel and draws the selection frame around it. The
	 * selection fields are in display-copy pixels, relative to the copy's top-left corner, and may
	 * extend beyond the copy.
	 */
	private static class ImageAreaHighligherPanel extends JPanel {
		/**
		 * Depth in pixels, inside each selection corner, that counts as a resize handle.
		 */
		private static final int resizeAreaWidth = 6;
		/**
		 * Length of the painted corner brackets; multiples of it also bound how far the pointer
		 * may stray from a corner while resizing.
		 */
		private static final int resizeAreaLength = 8;
		private static final Color highlightColor = Color.white;
		private static final Color secondaryHighlightColor = new Color(200, 200, 200, 120);

		private enum PointType {
			resize_nw, resize_ne, resize_se, resize_sw, selection, image
		}

		private BufferedImage sourceImage;
		private BufferedImage image;
		/**
		 * Display-copy pixels per source pixel, at most 1; getSelection divides by it to return to
		 * source pixels.
		 */
		private double scale;

		private int width;
		private int height;
		private int selectionx;
		private int selectiony;
		private int selectionWidth;
		private int selectionHeight;
		/**
		 * Selection size, in source pixels, that every loaded image starts from.
		 */
		private final int initialSelectionWidth;
		private final int initialSelectionHeight;

		/**
		 * Create image highlighting panel.
		 * 
		 * @param source_image A link to a source image (can be null) 
		 * @param selection_width The width of the selection
		 * @param selection_height The height of the selection
		 * @param size The size the image is scaled to fit
		 */
		public ImageAreaHighligherPanel(BufferedImage source_image, 
				int selection_width, int selection_height, Dimension size) {
			selectionWidth = selection_width;
			selectionHeight = selection_height;
			initialSelectionWidth = selection_width;
			initialSelectionHeight = selection_height;
			width = size.width;
			height = size.height;
			setLayout(null);
			setBackground(Color.white);
			ImageAreaMouseHandler handler = new ImageAreaMouseHandler();
			addMouseListener(handler);
			addMouseMotionListener(handler);
			addMouseWheelListener(handler);
			setSourceImage(source_image);
		}

		/**
		 * Example: with scale 0.4375, a 448 x 448 selection at (213, 126) becomes a 1024 x 1024
		 * crop at (487, 288) of the source.
		 */
		public BufferedImage getSelection() {
			if (sourceImage == null) return null;
			int w = round(selectionWidth / scale);
			int h = round(selectionHeight / scale);
			int x = round(selectionx / scale);
			int y = round(selectiony / scale);
			return crop(sourceImage, x, y, w, h);
		}

		/**
		 * Copies the region 1:1 into a new image of the source's type, falling back to integer RGB
		 * or ARGB when getType reports a custom type. Parts of the region outside the source stay
		 * unfilled: for an opaque source they are first painted white so they don't come out
		 * black, and for a translucent one they stay transparent.
		 */
		private static BufferedImage crop(BufferedImage image, int x, int y, int width, int height) {
			boolean opaque = image.getTransparency() == BufferedImage.OPAQUE;
			int type = image.getType();
			if (type <= 0) {
				type = opaque ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
			}
			BufferedImage selection = new BufferedImage(width, height, type);
			Graphics2D g = (Graphics2D) selection.getGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			if (opaque && (x < 0 || y < 0 || x + width > image.getWidth() || y + height > image.getHeight())) {
				g.setColor(Color.white);
				g.fillRect(0, 0, width, height);
			}
			g.drawImage(image, 0, 0, width, height, x, y, x + width, y + height, null);
			g.dispose();
			return selection;
		}

		/**
		 * Each load resets the selection to its initial size, picks the display scale, builds the
		 * display copy and centers the selection on it. Passing null clears the image, and the
		 * panel then paints only its background.
		 */
		public void setSourceImage(BufferedImage source_image) {
			sourceImage = source_image;
			if (source_image != null) {
				selectionWidth = initialSelectionWidth;
				selectionHeight = initialSelectionHeight;
				scaleToFit();
				// At scale 1 the source is shown as is. A selection larger than the image in both
				// directions shrinks by the larger ratio, so it spans one dimension exactly: for a
				// 500 x 300 image and a 1024 x 1024 selection, the ratios are 0.488 and 0.293,
				// giving a 500 x 500 selection at (0, -100).
				if (scale == 1) {
					image = sourceImage;
					int w = sourceImage.getWidth();
					int h = sourceImage.getHeight();
					if (selectionWidth > w && selectionHeight > h) {
						double sw = (double) w / selectionWidth;
						double sh = (double) h / selectionHeight;
						double scl = Math.max(sw, sh);
						selectionWidth = round(selectionWidth * scl);
						selectionHeight = round(selectionHeight * scl);
					}
				} else {
					// Otherwise the selection shrinks with the image so it covers the same source
					// area: a 2000 x 1600 source at scale 0.4375 gives an 875 x 700 copy and a 448
					// x 448 selection.
					selectionWidth = round(selectionWidth * scale);
					selectionHeight = round(selectionHeight * scale);
					int w = round(sourceImage.getWidth() * scale);
					int h = round(sourceImage.getHeight() * scale);
					image = ImageUtils.scaleImage(sourceImage, w, h);
				}
				selectionx = (image.getWidth() - selectionWidth) / 2;
				selectiony = (image.getHeight() - selectionHeight) / 2;
			} else {
				image = null;
			}
		}

		/**
		 * Needs sourceImage set. The larger ratio makes the copy fill the target in one direction
		 * and possibly overflow it in the other, and the cap of 1 means images are never enlarged.
		 * Example: 2000 x 1600 into 800 x 700 gives max(0.4, 0.4375) = 0.4375.
		 */
		private void scaleToFit() {
			double sx = (double) width / (double) sourceImage.getWidth();
			double sy = (double) height / (double) sourceImage.getHeight();
			scale = Math.max(sx, sy);
			scale = Math.min(scale, 1.0);
		}

		/**
		 * Converts the selection to panel coordinates by adding the image's centered offset.
		 */
		public Rectangle getSelectionRectangle() {
			if (sourceImage == null) return null;
			int w = image.getWidth();
			int h = image.getHeight();
			Point p = getImageLocation(w, h);
			return new Rectangle(p.x + selectionx, p.y + selectiony, selectionWidth, selectionHeight);
		}

		/**
		 * When the selection is larger than the image, the panel grows to the selection plus a
		 * 10-pixel margin so the scroll pane can reach the whole frame.
		 */
		@Override
		public Dimension getPreferredSize() {
			if (image != null) {
				int w = image.getWidth();
				int h = image.getHeight();
				if (selectionWidth <= w && selectionHeight <= h) {
					return new Dimension(w, h);
				} else {
					return new Dimension(Math.max(w, selectionWidth) + 10, Math.max(h, selectionHeight) + 10);
				}
			}
			return DEFAULT_SIZE;
		}

		protected void drag(int dx, int dy) {
		}

		protected void scroll(int units) {
		}

		/**
		 * The frame surrounds the selection rather than covering it: two white rectangles 1 and 2
		 * pixels outside it and a translucent grey rounded one 3 pixels outside. Corner brackets
		 * follow, white with a 2-pixel stroke 3 pixels inside, then grey 1 pixel inside.
		 */
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			if (image != null) {
				Graphics2D g2 = (Graphics2D) g.create();
				int w = image.getWidth();
				int h = image.getHeight();
				Point p = getImageLocation(w, h);
				g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				g2.drawImage(image, p.x, p.y, null);
				Rectangle r = getSelectionRectangle();
				g2.setColor(highlightColor);
				g2.drawRect(r.x - 1, r.y - 1, r.width + 2, r.height + 2);
				g2.drawRect(r.x - 2, r.y - 2, r.width + 4, r.height + 4);
				g2.setColor(secondaryHighlightColor);
				g2.drawRoundRect(r.x - 3, r.y - 3, r.width + 6, r.height + 6, 6, 6);
				g2.setColor(highlightColor);
				g2.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));
				int x1 = r.x + 3;
				int y1 = r.y + 3;
				int x2 = r.x + r.width - 3;
				int y2 = r.y + r.height - 3;
				int la = resizeAreaLength;
				g2.drawLine(x1, y1, x1 + la, y1);
				g2.drawLine(x1, y1, x1, y1 + la);
				g2.drawLine(x1, y2, x1 + la, y2);
				g2.drawLine(x1, y2, x1, y2 - la);
				g2.drawLine(x2, y1, x2 - la, y1);
				g2.drawLine(x2, y1, x2, y1 + la);
				g2.drawLine(x2, y2, x2 - la, y2);
				g2.drawLine(x2, y2, x2, y2 - la);

				g2.setColor(secondaryHighlightColor);
				x1 = r.x + 1;
				y1 = r.y + 1;
				x2 = r.x + r.width - 1;
				y2 = r.y + r.height - 1;
				g2.drawLine(x1, y1, x1 + la, y1);
				g2.drawLine(x1, y1, x1, y1 + la);
				g2.drawLine(x1, y2, x1 + la, y2);
				g2.drawLine(x1, y2, x1, y2 - la);
				g2.drawLine(x2, y1, x2 - la, y1);
				g2.drawLine(x2, y1, x2, y1 + la);
				g2.drawLine(x2, y2, x2 - la, y2);
				g2.drawLine(x2, y2, x2, y2 - la);
			}
		}

		/**
		 * Centers the image; when the panel is narrower or shorter than the image, the offset is
		 * clamped to 0 so the image starts at the top-left.
		 */
		private Point getImageLocation(int imageWidth, int imageHeight) {
			int w = getWidth();
			int x = (w - imageWidth) / 2;
			x = Math.max(0, x);
			int h = getHeight();
			int y = (h - imageHeight) / 2;
			y = Math.max(0, y);
			return new Point(x, y);
		}

		/**
		 * x stays between -selectionWidth and the image width (-448 to 875 in the example above),
		 * so the frame can slide fully off the image but always still touches it.
		 */
		private void moveSelection(int dx, int dy) {
			if (dx != 0) {
				selectionx += dx;
				selectionx = Math.min(selectionx, image.getWidth());
				selectionx = Math.max(selectionx, -selectionWidth);
			}
			if (dy != 0) {
				selectiony += dy;
				selectiony = Math.min(selectiony, image.getHeight());
				selectiony = Math.max(selectiony, -selectionHeight);
			}
		}

		/**
		 * Resize the selection by dragging one of its corners to the specified point.
		 * 
		 * @return <code>false</code> if the point is too far off the dragged corner
		 */
		private boolean resizeSelection(Point p, int dx, int dy, PointType draggingType) {
			Rectangle r = getSelectionRectangle();
			final int ds;
			switch (draggingType) {
			case resize_ne:
				if (Math.abs((r.x + r.width) - p.x) > 2 * resizeAreaLength) return false;
				dx = 0;
				ds = dy = p.y - r.y;
				break;
			case resize_nw:
				dx = p.x - r.x;
				dy = p.y - r.y;
				if (Math.abs(dx - dy) > 4 * resizeAreaLength) return false;
				dy = dx = ds = Math.max(dx, dy);
				break;
			case resize_se:
				dx = (r.width + r.x) - p.x;
				dy = (r.height + r.y) - p.y;
				if (Math.abs(dx - dy) > 4 * resizeAreaLength) return false;
				ds = Math.min(dx, dy);
				dy = dx = 0;
				break;
			case resize_sw:
				if (Math.abs((r.y + r.height) - p.y) > 2 * resizeAreaLength) return false;
				dx = p.x - r.x;
				ds = dx;
				dy = 0;
				break;
			default:
				return false;
			}
			// Such shrinking is ignored but still returns true, so the drag keeps resizing; growth
			// has no limit. Example: width 45 with ds 10 would give 35, so nothing changes.
			if (ds > 0 && selectionWidth - ds < 40) return true; // Don't allow a smaller selection than 40 pixels 
			selectionWidth -= ds;
			selectionHeight -= ds;
			// North-west moves both coordinates, north-east only y, south-west only x and
			// south-east neither, so the opposite corner stays put.
			selectionx += dx;
			selectiony += dy;
			return true;
		}

		private static int round(double d) {
			return (int) Math.round(d);
		}

		/**
		 * Tracks one left-button drag at a time. dragPoint is updated on every drag event, so each
		 * step passes the movement since the previous event, not since the press.
		 */
		private class ImageAreaMouseHandler extends MouseAdapter {
			private Point dragPoint;
			private PointType draggingType;

			@Override
			public void mouseMoved(MouseEvent e) {
				Cursor c;
				switch (pointType(e.getPoint())) {
				case resize_ne:
					c = Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR);
					break;
				case resize_nw:
					c = Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR);
					break;
				case resize_se:
					c = Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR);
					break;
				case resize_sw:
					c = Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR);
					break;
				case selection:
					c = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
					break;
				default:
					c = Cursor.getDefaultCursor();
					break;
				}
				setCursor(c);
			}

			@Override
			public void mousePressed(MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e)) {
					dragPoint = e.getPoint();
					draggingType = pointType(dragPoint);
				}
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				// Drags started with another button have no dragPoint and are ignored.
				if (dragPoint == null) return;
				Point p = e.getPoint();
				if (draggingType == null || draggingType == PointType.image) {
					drag(p.x - dragPoint.x, p.y - dragPoint.y);
				} else if (draggingType == PointType.selection) {
					moveSelection(p.x - dragPoint.x, p.y - dragPoint.y);
				} else {
					// When the pointer strays too far from the corner, the rest of this drag
					// scrolls the view instead.
					if (!resizeSelection(p, p.x - dragPoint.x, p.y - dragPoint.y, draggingType)) {
						draggingType = PointType.image;
						setCursor(Cursor.getDefaultCursor());
					}
				}
				dragPoint = p;
				repaint();
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				dragPoint = null;
			}

			/**
			 * Handles are the 6-pixel squares inside each corner of the selection. The rest of the
			 * selection, edges included, moves it, and any point outside it, or any point while no
			 * image is loaded, counts as image.
			 */
			private PointType pointType(Point p) {
				PointType type;
				Rectangle r = getSelectionRectangle();
				if (r != null && r.contains(p)) {
					boolean n = p.y <= r.y + resizeAreaWidth;
					boolean s = p.y >= r.y + r.height - resizeAreaWidth;
					boolean w = p.x <= r.x + resizeAreaWidth;
					boolean e = p.x >= r.x + r.width - resizeAreaWidth;
					if (n) {
						if (w) {
							type = PointType.resize_nw;
						} else if (e) {
							type = PointType.resize_ne;
						} else {
							type = PointType.selection;
						}
					} else if (s) {
						if (w) {
							type = PointType.resize_sw;
						} else if (e) {
							type = PointType.resize_se;
						} else {
							type = PointType.selection;
						}
					} else {
						type = PointType.selection;
					}
				} else {
					type = PointType.image;
				}
				return type;
			}

			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				scroll(e.getUnitsToScroll());
			}
		}
	}

	/**
	 * invokeLater queues the file chooser behind the open event, so it appears after the dialog is
	 * shown.
	 */
	private class WindowHandler extends WindowAdapter {
		@Override
		public void windowOpened(WindowEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					loadImage();
				}
			});
		}
	}

	/**
	 * Manual test: pick an image, select an area with a 600 x 300 limit, then write the result to
	 * a fixed folder in the format ImageUtils prefers and open it. setVisible blocks because the
	 * dialog is modal, and after cancel getSelectedImage yields null, so nothing is written.
	 */
	public static void main(String[] args) {
		JFileChooser chooser = new JFileChooser("/temp/images/");
		chooser.showOpenDialog(null);
		File file = chooser.getSelectedFile();
		if (file != null) {
			try {
				BufferedImage in_image = ImageIO.read(new FileInputStream(file));
				ImageAreaSelectionDialog dialog = new ImageAreaSelectionDialog(null,in_image, 600, 300);
				dialog.getDialog().setVisible(true);
				BufferedImage image = dialog.getSelectedImage();
				if(image != null){
					ImageUtils.ImageFormat format = ImageUtils.preferredFormatForImage(image);
					File image_file = new File("/temp/images/image." + format.getFileExtension());
					ImageIO.write(image, format.getName(), image_file);
					Desktop.getDesktop().open(image_file);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.exit(0);
		}
	}
}
