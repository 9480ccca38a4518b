/*
 * Lays out a search editor component and a small close button side by side, in a panel with the
 * search bar's background color. Callers register close handlers through the add and remove
 * methods, which forward to the button. The button is created in the constructor, so these methods
 * work right after construction.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.XccUtil;

public class SearchFieldComponent {
	private JButton closeButton;
	private JPanel panel;
	
	public SearchFieldComponent(JComponent editorComponent) {
		build(editorComponent);
	}
	
	public JComponent getComponent() {
		return panel;
	}

	public void addCloseActionListener(ActionListener listener) {
		closeButton.addActionListener(listener);
	}
	public void removeCloseActionListener(ActionListener listener) {
		closeButton.removeActionListener(listener);
	}

	private void build(JComponent editorComponent) {

		closeButton = new JButton();
		IconIdFormat format = new IconIdFormat("close");
		format.setType(IconIdFormat.IconType.alternative);
		// The close icon is scaled to 12 by 12 pixels.
		closeButton.setIcon(XccUtil.scaleIcon(IconFactory.getIcon(format.getIconId()), 12, 12, false, true));
		closeButton.setContentAreaFilled(false);
		closeButton.setBorder(null);
		// Not focusable, so clicking it leaves keyboard focus in the editor.
		closeButton.setFocusable(false);
		closeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		closeButton.setAlignmentY(Component.TOP_ALIGNMENT);

		panel = new JPanel();
		// LINE_AXIS places the editor first and the button after it along the text direction.
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.add(editorComponent);
		panel.add(closeButton);

		panel.setBackground(ColorMapping.getColor("xcc.color.alternativeDarkerBackground"));
	}

}
