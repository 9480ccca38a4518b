package nl.ixrivik.xcc.ui.laf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.components.ResizedIcon;
import nl.ixrivik.xcc.ui.core.IconFactory;

/**
 * Renders a ComboBoxEnumItem in a list or combo box: its icon and its listing text (or text), with
 * the sub text below in grey. The part of the text that matches the source text (what the user
 * typed) is shown in bold.
 */
public class ComboBoxEnumItemCellRenderer implements ListCellRenderer<ComboBoxEnumItem> {
	private final DefaultListCellRenderer label = new DefaultListCellRenderer();

	private final JComboBox<?> comboBox;
	private IconIdFormat.IconSize iconSize;
	private Dimension iconDimension;
	private Insets insets;

	public ComboBoxEnumItemCellRenderer() {
		this(null);
	}

	public ComboBoxEnumItemCellRenderer(JComboBox<?> comboBox) {
		this.comboBox = comboBox;
	}

	public void setIconSize(IconIdFormat.IconSize iconSize) {
		this.iconSize = iconSize;
	}

	public void setIconSize(int width, int height) {
		setPreferredIconDimension(new Dimension(width, height));
	}

	public void setPreferredIconDimension(Dimension dimension) {
		this.iconDimension = dimension;
	}

	public void setInsets(Insets insets) {
		this.insets = insets;
	}

	/**
	 * The text typed by the user, of which the matching part is shown in bold; null for none. The
	 * text of an editable combo box by default.
	 */
	protected String getSourceText() {
		if (comboBox != null && comboBox.isEditable() && comboBox.getEditor().getEditorComponent() instanceof JTextComponent)
			return ((JTextComponent) comboBox.getEditor().getEditorComponent()).getText();
		return null;
	}

	@Override
	public Component getListCellRendererComponent(JList<? extends ComboBoxEnumItem> list, ComboBoxEnumItem value, int index, boolean isSelected,
			boolean cellHasFocus) {
		label.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (insets != null)
			label.setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
		if (value == null) {
			return label;
		}
		ComboBoxEnumItem item = value;
		// Only the list entries (index >= 0) show the listing text; the combo box itself shows the text.
		String text = index >= 0 && item.getListingText() != null ? item.getListingText() : item.getText();
		String subText = index >= 0 ? item.getSubText() : null;
		String source = getSourceText();
		// Text that is HTML already, such as the add item's, is shown as it is.
		boolean html = text != null && text.regionMatches(true, 0, "<html>", 0, 6);
		if (text == null || text.isEmpty())
			label.setText(" ");
		else if ((html || source == null || source.isEmpty() || indexOfIgnoreCase(text, source) < 0) && (subText == null || subText.isEmpty()))
			label.setText(text);
		else
			label.setText("<html>" + (html ? text.substring(6).replaceFirst("(?i)</html>\\s*$", "") : highlight(text, source)) + (subText == null || subText.isEmpty() ? "" : "<br><font color=gray>" + escape(subText) + "</font>")
					+ "</html>");
		if (!isSelected) {
			if (item.getForeground() != null)
				label.setForeground(item.getForeground());
			if (item.getBackground() != null)
				label.setBackground(item.getBackground());
		}
		label.setIcon(getItemIcon(item));
		return label;
	}

	private Icon getItemIcon(ComboBoxEnumItem item) {
		String iconId = item.getIcon();
		if (iconId == null || iconId.isEmpty())
			return null;
		Icon icon;
		if (iconSize != null) {
			IconIdFormat format = new IconIdFormat(iconId);
			icon = IconFactory.getIcon(format.getName(), iconSize, format.getType());
		}
		else
			icon = IconFactory.getIcon(iconId);
		if (icon != null && iconDimension != null && (iconDimension.width > 0 || iconDimension.height > 0)) {
			// A missing dimension keeps the proportions of the icon.
			int w = iconDimension.width > 0 ? iconDimension.width : icon.getIconWidth() * iconDimension.height / Math.max(1, icon.getIconHeight());
			int h = iconDimension.height > 0 ? iconDimension.height : icon.getIconHeight() * iconDimension.width / Math.max(1, icon.getIconWidth());
			icon = new ResizedIcon(icon, w, h);
		}
		return icon;
	}

	static int indexOfIgnoreCase(String text, String part) {
		return text.toLowerCase().indexOf(part.toLowerCase());
	}

	/**
	 * The text as HTML with the first occurrence of source (ignoring case) in bold.
	 */
	static String highlight(String text, String source) {
		int i = source == null || source.isEmpty() ? -1 : indexOfIgnoreCase(text, source);
		if (i < 0)
			return escape(text);
		int end = i + source.length();
		return escape(text.substring(0, i)) + "<b>" + escape(text.substring(i, end)) + "</b>" + escape(text.substring(end));
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
