/*
 * Wraps a borderless, hand-cursor JButton that has a normal icon and a disabled-looking icon. The
 * normal icon shows while the button is alerted and the disabled one otherwise, and rollover
 * always shows the normal icon. Hovering asks FormFactory for a preview of the associated form and
 * a click opens that form. Both do nothing without a form id. Subclasses override showPreview,
 * actionPerformed and showContextMenu, which the inner listeners call.
 */
package nl.ixrivik.xcc.ui.laf.mainframe;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.components.AbstractHyperlinkMouseListener;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;

/**
 * A button for the alert bar.
 */
public class AlertButton {

	private String xccWarningId;
	private Icon icon;
	private String associatedForm;
	private String tooltip;
	private Icon disabledIcon;
	private JButton button;
	private boolean alerted;

	public AlertButton(String xccWarningId, String associatedForm, String icon) {
		this(xccWarningId, associatedForm, icon, null);

	}

	public AlertButton(String xccWarningId, String associatedForm, String icon, String tooltip) {

		this.xccWarningId = xccWarningId;
		this.icon = IconFactory.getIcon(icon);
		// The disabled look is derived from the normal icon by the current look and feel, and
		// setIcon derives it again.
		disabledIcon = UIManager.getLookAndFeel().getDisabledIcon(null, this.icon);

		this.associatedForm = associatedForm;
		this.tooltip = tooltip;
		button = createButton();
		// The button must already exist here because setAlerted sets its icon.
		setAlerted(false);
	}

	protected JButton createButton() {

		JButton b = new JButton();
		// The action command carries the warning id.
		b.setActionCommand(getXccWarningId());
		b.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		b.setBorderPainted(false);
		b.setBorder(null);
		b.setContentAreaFilled(false);
		b.setText("");
		b.setIcon(icon);

		b.setToolTipText(tooltip);
		AlertButtonMouseListener listener = new AlertButtonMouseListener();
		listener.register(b);
		b.addActionListener(new AlertButtonActionListener());
		return b;
	}

	protected void showPreview(MouseEvent e) {
		String formId = getAssociatedForm();
		if (formId != null) {
			FormFactory.showPreview(null, formId, getButton(), e.getPoint());
		}
	}

	protected void actionPerformed(ActionEvent e) {
		if (getAssociatedForm() != null) {
			FormFactory.showForm(getAssociatedForm());
		}
	}

	protected void showContextMenu(MouseEvent e) {
		// No context menu by default
	}

	public boolean isAlerted() {
		return alerted;
	}

	public void setAlerted(boolean alerted) {
		this.alerted = alerted;

		if (alerted) {
			button.setIcon(getIcon());
		}
		else {
			button.setIcon(getDisabledIcon());
		}
		// Hovering an unalerted button therefore still shows the full icon.
		button.setRolloverIcon(getIcon());
	}

	public JButton getButton() {
		return button;
	}

	protected String getAssociatedForm() {
		return associatedForm;
	}

	protected void setAssociatedForm(String formId) {
		this.associatedForm = formId;

	}

	/**
	 * A null text restores the tooltip given at construction. A non-null text is shown but not
	 * stored, so a later null brings the default back.
	 */
	public void setTooltip(String text) {
		String tip = (text == null) ? tooltip : text;
		getButton().setToolTipText(tip);
	}

	public String getXccWarningId() {
		return xccWarningId;
	}

	public Icon getIcon() {
		return icon;
	}

	/**
	 * Rebuilds both icons, then reapplies the current alert state so the shown icon switches at
	 * once.
	 */
	protected void setIcon(String iconName) {
		icon = IconFactory.getIcon(iconName);
		disabledIcon = UIManager.getLookAndFeel().getDisabledIcon(null, icon);
		setAlerted(isAlerted());
	}

	public Icon getDisabledIcon() {
		return disabledIcon;
	}

	private class AlertButtonMouseListener extends AbstractHyperlinkMouseListener {

		@Override
		protected void tooltipRequested(MouseEvent e) {
			showPreview(e);
		}

		@Override
		protected void contextMenuRequested(MouseEvent e) {
			showContextMenu(e);
		}

		@Override
		protected boolean isEventOverHyperlink(MouseEvent e) {
			// Treats the pointer as over a link only while the button is enabled.
			return getButton().isEnabled();
		}

		@Override
		protected void hyperlinkSelected(MouseEvent e) {
		}
	}

	private class AlertButtonActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			AlertButton.this.actionPerformed(e);
		}
	}
}
