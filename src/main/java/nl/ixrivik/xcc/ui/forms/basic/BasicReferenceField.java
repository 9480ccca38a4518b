/*
 * String field whose text box is a HyperlinkField showing an object reference; the reference is
 * valid whenever the value is non-empty. Typing requests matches through handleMatchesRequest,
 * which records lastSearchedText so that a later handleValueChanged with the same text does not
 * ask again. Attachment fields skip match requests. Mouse actions on the link fire preview,
 * selection or context menu events, as chosen by the action flags read in the constructor.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatter;

import nl.ixrivik.xcc.ui.components.HyperlinkField;
import nl.ixrivik.xcc.ui.core.transfer.FieldReferenceTransferHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;

/**
 * Reference field used to show a reference to an object. The reference can be
 * selected to lookup the referenced object.
 */
public class BasicReferenceField extends BasicStringField
{
	/* switches for preview functionality flags */
	private String lastSearchedText;
	private boolean showPreview;
	/**
	 * With preview on and HYPERLINK_SELECT_FLAG clear, clicking the link previews it; with both
	 * flags set, clicking selects and only a tooltip request previews.
	 */
	private boolean showPreviewOnSelection;
	private boolean triggerGetMatches;

	public BasicReferenceField(Form form, UIField uiField) throws CsiException, FormException
	{
		super(form, uiField);

		// If attachments behave like a normal field, else do get_matches
		// processing
		triggerGetMatches = uiField.getType() != UIField.FieldType.ATTACHMENT;

		// Preview only if enabled
		showPreview = (uiField.getActionFlags() & UIField.HYPERLINK_PREVIEW_FLAG) > 0;
		// Preview on selection if enabled and HYPERLINK_SELECT_FLAG is not set
		showPreviewOnSelection = showPreview && (uiField.getActionFlags() & UIField.HYPERLINK_SELECT_FLAG) == 0;
	}

	protected JFormattedTextField createTextField(UIField field) throws CsiException, ParseException
	{
		ReferenceField reff = new ReferenceField();

		String value = field.getValue();
		reff.setValue(value);
		// Validity is set directly on the new component and is true only for non-empty text.
		reff.setHyperlinkValid(value != null && value.length() > 0);

		reff.setTransferHandler(new FieldReferenceTransferHandler(this));

		return reff;
	}

	public void setValue(String value)
	{
		super.setValue(value);

		// For example, null or "" marks the link invalid and any other text marks it valid.
		setValid(value != null && value.length() > 0);
	}

	public boolean isValid()
	{
		JComponent cmp = this.getComponent();
		if (cmp instanceof HyperlinkField)
			return ((HyperlinkField)cmp).isHyperlinkValid();
		// Reports false whenever the shown component is not a HyperlinkField.
		return false;
	}

	private void setValid(boolean valid)
	{
		JComponent cmp = this.getComponent();
		if (cmp instanceof HyperlinkField)
			((HyperlinkField)cmp).setHyperlinkValid(valid);
	}

	public void handleValueChanged(PropertyChangeEvent evt)
	{
		String txt = textField.getText();
		// Empty text is passed on as a plain string value change. Non-empty text instead requests
		// matches, and only if it differs from the text last searched by key. Attachment fields
		// with text fire nothing here.
		if (txt.length() == 0)
		{
			super.handleValueChanged(evt);
		}
		else if (this.triggerGetMatches)
		{
			if (!txt.equals(this.lastSearchedText))
			{
				fireMatchesRequestedEvent(textField.getText(), evt);
			}
		}
	}

	private static JFormattedTextField.AbstractFormatter createFormatter()
	{
		DefaultFormatter formatter = new DefaultFormatter();
		// With overwrite mode off, typed characters are inserted instead of replacing existing
		// ones.
		formatter.setOverwriteMode(false);
		return formatter;
	}

	class ReferenceField extends HyperlinkField
	{
		/**
		 * Empty constructor.
		 */
		public ReferenceField()
		{
			super(BasicReferenceField.createFormatter());

			// Don't show reference as underlined.
			this.setTextUnderlined(false);
		}

		/* Override methods to trigger event from hyperlink field handlers */

		@Override
		public void handleContextMenuRequest(MouseEvent e)
		{
			fireContextMenuRequestedEvent(e);
		}

		@Override
		public void handleHyperlinkSelection(MouseEvent e)
		{
			if (showPreviewOnSelection)
				firePreviewRequestedEvent(e);
			else
				fireHyperlinkSelectedEvent(e);
		}

		@Override
		public void handleTooltipRequest(MouseEvent e)
		{
			if (showPreview)
				firePreviewRequestedEvent(e);
		}

		@Override
		public void handleMatchesRequest(KeyEvent e)
		{
			// The text is recorded before firing, so handleValueChanged skips a second request for
			// the same text.
			lastSearchedText = getText();

			if (BasicReferenceField.this.triggerGetMatches)
			{
				fireMatchesRequestedEvent(getText(), e);
			}
		}

		@Override
		protected void processFocusEvent(FocusEvent e)
		{
			super.processFocusEvent(e);
		}
	}
}
