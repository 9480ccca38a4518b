/*
 * Builds a Swing action that opens a field's hyperlink in a specific form frame, labelled and
 * iconed after that frame's id. Running it passes the stored form, field id and frame to
 * FormOperations.selectHyperlink.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.components.FormFrameIcon;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.frames.FormFrame;

public class OpenHyperlinkInFrameAction extends AbstractAction {
	public static final String id = "openHyperlinkInFrameAction";
	private Form form;
	private UIFieldId fieldId;
	private FormFrame target;

	public OpenHyperlinkInFrameAction(Form form, UIFieldId fieldId, FormFrame target) {
		this.form = form;
		this.fieldId = fieldId;
		this.target = target;

		// target must be non-null, since its id is read here. For frame id 3, the label is the
		// localized text followed directly by "3", with no separator.
		String targetId = Integer.toString(target.getId());
		putValue(Action.NAME, XccLocale.getString(id) + targetId);
		putValue(Action.SMALL_ICON, new FormFrameIcon(target.getId(), IconIdFormat.IconSize.small));
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		FormOperations.selectHyperlink(form, fieldId, target);
	}

}
