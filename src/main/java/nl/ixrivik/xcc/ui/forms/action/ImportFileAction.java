/*
 * Builds a Swing action that imports a file into a form component through FormUtil.importFile. The
 * form, the component and an optional target component are set at construction and passed
 * unchanged when the action runs.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.internal.FormUtil;

public class ImportFileAction extends AbstractAction {
	/**
	 * These fields are protected so subclasses can read the form, component and target.
	 */
	protected Form form;
	protected UIComponent uiComponent;
	protected JComponent target;

	public ImportFileAction(Form form, UIComponent uiComponent) {
		// The short constructor leaves target null, and FormUtil.importFile receives that null.
		this(form, uiComponent, null, null);
	}

	public ImportFileAction(Form form, UIComponent uiComponent, JComponent target, MouseEvent event) {
		this.form = form;
		this.uiComponent = uiComponent;
		this.target = target;

		putValue(NAME, XccLocale.getString("xcc_importFileAction"));
		putValue(SHORT_DESCRIPTION, XccLocale.getString("xcc_importFileActionTooltip"));
		putValue(SMALL_ICON, IconFactory.getIcon("importFile"));
	}

	public void actionPerformed(ActionEvent evt) {
		FormUtil.importFile(form, uiComponent, target);
	}
}
