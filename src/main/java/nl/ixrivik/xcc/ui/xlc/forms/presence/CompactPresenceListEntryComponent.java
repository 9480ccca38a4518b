/*
 * Renders one presence-list entry as a single row made of a status icon, a clickable extension and
 * the caller's name. The constructor stores the entry and builds the panel at once, so the labels
 * reflect the entry's values at creation time. Clicking the name opens the entry's addressable
 * form, and hovering over it shows a preview anchored to this row. A private layout places the
 * three labels left to right, centers each vertically, caps the preferred width and cuts the name
 * to fit.
 */
package nl.ixrivik.xcc.ui.xlc.forms.presence;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEntry;
import nl.ixrivik.xcc.ui.xlc.component.PhoneNumberLabel;

/**
 * Presence List 'compact' item component.
 * Format: [statusIcon] [extension] name
 */
public class CompactPresenceListEntryComponent {

	public static final int COMPONENT_HEIGHT = 20;

	private PresenceListEntry entry;
	protected JPanel panel;
	protected JLabel name, status, extension;
	private int gapX;

	/**
	 * Creates new entry.
	 */
	public CompactPresenceListEntryComponent(PresenceListEntry entry) {
		super();
		this.entry = entry;
		// Read once per component, and used both for preferred size and for placement so the two
		// stay consistent.
		gapX = UIManager.getInt("xcc.horizontalComponentsGap");
		build();
	}

	public JComponent getComponent() {
		return panel;
	}

	protected void build() {
		createSubComponents();

		panel = new JPanel();
		panel.setBackground(ColorMapping.getColor("xcc.color.secondaryBackground"));
		panel.setLayout(new CompactEntryLayout());
		// These insets are included in both the preferred size and the placement below, so the
		// 5-pixel left margin counts toward the 220 cap.
		panel.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 2) );
		panel.add(status);
		panel.add(extension);
		panel.add(name);
	}

	protected void createSubComponents() {
		name = new CommonNameLabel();
		status = new JLabel(entry.getStatusIcon());
		extension = extensionLabel();
	}

	private JLabel extensionLabel() {
		PhoneNumberLabel label = new PhoneNumberLabel(entry.getExtension(), entry.getExtension(),
			entry.getAddressableOid());
		// The extension label gets the entry's extension as both arguments plus its addressable
		// id, and shows a call icon.
		label.showCallIcon();

		return label;
	}

	private class CommonNameLabel extends HyperlinkLabel {
		public CommonNameLabel() {
			// A null or empty caller name falls back to the addressable name.
			super((entry.getCallerName()==null || entry.getCallerName().isEmpty()) ? entry.getAddressableName() : entry.getCallerName());
			setForeground(Color.black);
		}

		@Override
		public void handleHyperlinkSelection(MouseEvent e) {
			openItemForm();
		}

		@Override
		public void handleTooltipRequest(MouseEvent e) {
			showPreview(e);
		}

	}

	private void openItemForm() {
		FormFactory.showForm(entry.getAddressableFormId());
	}

	private void showPreview(MouseEvent e) {
		// The preview is anchored to the whole row panel, not to the name label that received the
		// mouse event.
		FormFactory.showPreview(null, entry.getAddressableFormId(), getComponent(), null);
	}

	private class CompactEntryLayout implements LayoutManager {
		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		/**
		 * The width is status + gap + extension + gap + name + horizontal insets, and the height
		 * is the tallest label plus vertical insets. Example with gap 5 and insets 2,5,2,2: 16 + 5
		 * + 50 + 5 + 200 + 7 = 283, capped at 220.
		 */
		public Dimension preferredLayoutSize(Container parent) {
			Dimension d = status.getPreferredSize();

			d.width += gapX;
			Dimension dExt = extension.getPreferredSize();
			d.width += dExt.width;
			d.height = Math.max(d.height, dExt.height);

			d.width += gapX;
			Dimension dName = name.getPreferredSize();
			d.width += dName.width;
			d.height = Math.max(d.height, dName.height);

			// Add sum of left/right insets.
			Insets insets = parent.getInsets();
			d.width += insets.left + insets.right;
			d.height += insets.top + insets.bottom;

			// Limit the preferred width.
			d.width = Math.min(d.width, 220);

			return d;
		}

		public Dimension minimumLayoutSize(Container parent) {
			return preferredLayoutSize(parent);
		}

		public void layoutContainer(Container parent) {
			Insets insets = parent.getInsets();
			int x = insets.left;
			int h = parent.getHeight() - insets.top - insets.bottom;
			// This is the right edge inside the insets, not a width; the name may only extend to
			// it.
			int w = parent.getWidth() - insets.right;

			Dimension d;
			int y;

			// status
			d = status.getPreferredSize();
			y = (h - d.height)/2 + insets.top;
			status.setBounds(x, y, d.width, d.height);
			// Status and extension always keep their preferred widths, so only the name absorbs
			// any shortage of space.
			x += d.width + gapX;

			// extension
			d = extension.getPreferredSize();
			y = (h - d.height)/2 + insets.top;
			extension.setBounds(x, y, d.width, d.height);
			x += d.width + gapX;

			// name
			d = name.getPreferredSize();
			// Continuing the example in a 220-wide panel, w is 218 and the name starts at x = 5 +
			// 16 + 5 + 50 + 5 = 81, so it is cut from 200 to 137.
			d.width = Math.min(d.width, w - x);
			y = (h - d.height)/2 + insets.top;
			name.setBounds(x, y, d.width, d.height);
		}
	}
}
