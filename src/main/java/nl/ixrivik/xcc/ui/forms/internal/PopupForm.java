/*
 * Shows a form in a borderless popup dialog next to a parent component. The constructor stores the
 * parent and form, then init builds and packs the dialog, finds the first text component inside it
 * and places the dialog relative to the parent. Calling show focuses that text component before
 * making the dialog visible. Pressing the close button, the dialog losing focus, or the form
 * closing itself all lead to close. close disposes the dialog and closes the form, and nulls both
 * so a repeated call does nothing.
 */
package nl.ixrivik.xcc.ui.forms.internal;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.event.FormAdapter;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;

/**
 * Implements the UI and logic of displaying a popup form.
 * 
 * Displays a popup form. Override this class to implement custom behaviour.
 */
public class PopupForm {
	private static final Color TITLE_BACKGROUND = new Color(228, 228, 228);
	protected Form form;
	protected JDialog dialog;
	protected Component parent;
	protected JTextComponent textComponent;

	public PopupForm(Component parent, Form form) {
		this.parent = parent;
		this.form = form;
		init();
	}

	public JDialog getDialog() {
		return dialog;
	}

	protected void init() {
		// Closing the form from elsewhere also closes this popup.
		form.addFormListener(new FormHandler());
		buildDialog();
		// pack must run before positioning, because getDialogScreenLocation reads the dialog's
		// width and height and convertPoint needs laid-out children.
		dialog.pack();
		dialog.addWindowFocusListener(new WindowFocusHandler());

		// The text component must be found before getDialogLocation, which uses it for the
		// vertical offset.
		textComponent = getTextComponent(dialog.getContentPane());

		// No location is available when the parent has no graphics configuration
		Point location = getDialogLocation();
		if (location != null) {
			dialog.setLocation(location);
		}
	}

	protected Point getDialogLocation() {
		// x stays 0, so the dialog's left edge lines up with the parent's left edge.
		Point location = new Point(0, 0);

		if (textComponent != null) {
			Point p = new Point();

			// Position of the text component within the dialog
			p = SwingUtilities.convertPoint(textComponent, p, dialog);

			// Centres the text component on the parent's vertical middle: with parent height 40,
			// text height 20 and the text at y 30 inside the dialog, y = 20 - 10 - 30 = -20, so
			// the dialog starts 20 pixels above the parent.
			location.y = parent.getHeight() / 2 - textComponent.getHeight() / 2 - p.y;
		}

		location = getDialogScreenLocation(location, parent, dialog);
		return location;
	}

	private static final Point getDialogScreenLocation(Point p, Component source, Window dialog) {
		// Converts p in place from parent coordinates to screen coordinates.
		SwingUtilities.convertPointToScreen(p, source);
		GraphicsConfiguration gc = source.getGraphicsConfiguration();
		if (gc == null) {
			return null;
		}
		Rectangle r = gc.getBounds();

		// Move back within the screen bounds
		if (p.x + dialog.getWidth() > r.x + r.width) {
			// On right overflow the dialog is shifted left by its own width and then clamped to
			// the screen's left edge.
			p.x -= dialog.getWidth();
			if (p.x < r.x) {
				p.x = r.x;
			}
		}
		if (p.y + dialog.getHeight() > r.y + r.height) {
			// On bottom overflow it flips upwards with an extra 20 pixel gap: screen height 1080,
			// p.y 1000 and dialog height 200 give 1200 > 1080, so p.y = 1000 - 220 = 780.
			p.y -= dialog.getHeight() + 20;
			if (p.y < r.y) {
				p.y = r.y;
			}
		}

		return p;
	}

	public void show() {
		requestFocus();
		dialog.setVisible(true);
	}

	protected void requestFocus() {
		if (textComponent != null) {
			textComponent.requestFocus();
		}
	}

	public void close() {
		if (dialog != null) {
			dialog.dispose();
			dialog = null;
		}
		if (form != null) {
			form.close();
			form = null;
		}
	}

	private static JTextComponent getTextComponent(Component c) {
		if (c instanceof JTextComponent) {
			return (JTextComponent) c;
		}
		if (c instanceof Container) {
			for (Component subc : ((Container) c).getComponents()) {
				JTextComponent txt = getTextComponent(subc);
				if (txt != null) {
					return txt;
				}
			}
		}
		return null;
	}

	protected void buildDialog() {
		Window owner = SwingUtilities.windowForComponent(parent);

		dialog = new JDialog(owner);
		dialog.setUndecorated(true);

		JPanel c = new JPanel(new BorderLayout());
		c.setBackground(Color.white);
		dialog.getContentPane().add(c);

		// A form with the "undecorated" property gets no title bar or close button.
		if (!form.getUIForm().hasProperty("undecorated")) {
			JPanel title = new JPanel(new BorderLayout());
			title.setOpaque(false);
			title.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
			title.add(createTitle());
			c.add(title, BorderLayout.NORTH);
		}

		JComponent formComp = form.getComponent();
		// Non-opaque so the white panel behind it shows through.
		formComp.setOpaque(false);
		c.add(form.getComponent(), BorderLayout.CENTER);
	}

	protected JComponent createTitle() {
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
		p.setBackground(TITLE_BACKGROUND);
		p.add(form.getTitleComponent());
		// The glue pushes the close button to the right edge of the title bar.
		p.add(Box.createHorizontalGlue());
		p.add(createCloseAction());

		p.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));

		return p;
	}

	private JComponent createCloseAction() {
		JButton b = new JButton(new CloseAction());
		Icon icon = IconFactory.getIcon("remove", IconIdFormat.IconSize.small, IconIdFormat.IconType.normal);
		b.setIcon(icon);
		b.setBorderPainted(false);
		b.setBorder(null);
		b.setContentAreaFilled(false);
		b.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		return b;
	}

	private class CloseAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			PopupForm.this.close();
		}
	}

	private class FormHandler extends FormAdapter {
		@Override
		public void formClosed(FormEvent e) {
			// The form is cleared first, so close only disposes the dialog and does not call close
			// on the form that is already closing.
			PopupForm.this.form = null;

			// The popup is closed together with its form
			PopupForm.this.close();
		}
	}

	private class WindowFocusHandler implements WindowFocusListener {

		@Override
		public void windowGainedFocus(WindowEvent e) {
		}

		@Override
		public void windowLostFocus(WindowEvent e) {
			// Clicking outside the popup takes focus away, and that dismisses it.
			PopupForm.this.close();
		}
	}
}
