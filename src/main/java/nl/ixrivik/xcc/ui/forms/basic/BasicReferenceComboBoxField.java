/*
 * Form field for choosing a reference from server-supplied matches in an editable DynamicComboBox.
 * The inner ReferenceFieldComboBox loads matches through FormOperations.trySetMatch: implicitly
 * through getMatches(pattern), and explicitly on the reloadMatches command. It forwards context
 * menu, hyperlink, preview and create-new requests to the outer field's fire methods. On commit it
 * accepts a selected match, or free text when the field properties allow it, then updates
 * hyperlink validity and fires a value change. handleSuccessfulCommit and handleRejectedCommit
 * supply the result that commit returns.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.common.FormCommandFormat;
import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.javacompliance.JavaCompliance;
import nl.ixrivik.xcc.ui.components.DynamicComboBox;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.transfer.FieldReferenceTransferHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.csi.UIMatchResult;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItem;
import nl.ixrivik.xcc.ui.util.Convert;

public class BasicReferenceComboBoxField extends BasicFormField
{
	/**
	 * The initializer runs after the superclass constructor has returned, so the getUIComponent
	 * calls in the inner constructor happen only after that constructor is done.
	 */
	protected ReferenceFieldComboBox comboBox = new ReferenceFieldComboBox();
	private boolean commitInvalidValues;
	private boolean allowInvalidValues;

	public BasicReferenceComboBoxField(Form form, UIField field) throws CsiException
	{
		super(form, field);

		//Init TransferHandler
		TransferHandler handler = new FieldReferenceTransferHandler(this);
		// The same handler is set on the combo component and on its editor, so a transfer onto
		// either one reaches this field.
		comboBox.getComponent().setTransferHandler(handler);
		//Also enable transfer for editor
		
		comboBox.getEditorComponent().setTransferHandler(handler);
		
		commitInvalidValues = field.hasProperty("commitInvalidValues");
		allowInvalidValues = field.hasProperty("allowInvalidValues");
		// Commit on action follows allowInvalidValues only; commitInvalidValues is read solely by
		// commitValue.
		comboBox.setCommitOnAction(allowInvalidValues);
		this.comboBox.setReloadModelOnPopup(!field.hasProperty("noModelReloadOnPopup"));

		if (Capabilities.isBlowupEnabled())
		{
			// Preview support is set only when blow-up is enabled, from HYPERLINK_PREVIEW_FLAG.
			// Otherwise the combo box default is kept.
			this.comboBox.setPreviewSupported((field.getActionFlags() & UIField.HYPERLINK_PREVIEW_FLAG) > 0);
		}

		this.comboBox.setCreateNewValueSupported((field.getActionFlags() & UIField.NEW_FLAG) > 0);

		this.comboBox.setValue(field.getValue());

		if (field.isReadonly())
		{
			this.comboBox.setEditable(false);
		}

		// Unlike the tip itself, the handler marker below is set whether or not an emptyFieldTip
		// property exists.
		String fieldTip = field.getProperty("emptyFieldTip");
		if (fieldTip != null)
		{
			comboBox.setEmptyFieldTextTip(fieldTip);
		}
		// Mark the empty field tip as handled by this field
		setProperty("emptyFieldTipHandler", "true");

		String editOptionText = field.getProperty("editComboBoxOptionText");
		if (editOptionText != null)
		{
			comboBox.setEditComboBoxOptionText(editOptionText);
		}
	}

	@Override
	public boolean executeCommand(String command)
	{
		FormCommandFormat cmd = new FormCommandFormat(command);

		// Only these two command ids are handled and return true; any other id returns false.
		if (cmd.getId().equals("reloadMatches"))
		{
			this.comboBox.explicitReload();
			return true;
		}

		if (cmd.getId().equals("showMatches"))
		{
			comboBox.showPopup();
			return true;
		}

		return false;
	}

	public JComponent getComponent()
	{
		return comboBox.getComponent();
	}

	@Override
	public JComponent getEditorComponent()
	{
		return comboBox.getEditorComponent();
	}

	@Override
	public void close()
	{
		comboBox.close();
	}

	public void setValue(String value)
	{
		this.comboBox.setValue(value);
	}

	public String getValue()
	{
		return this.comboBox.getValue();
	}

	public void update(UIComponentUpdateSpecification updateSpec) throws FormException
	{
		// Only the presence of invalidValue is checked, and it can only clear hyperlink validity;
		// commitValue is where validity is set again.
		if (updateSpec.getProperty("invalidValue") != null)
		{
			this.comboBox.setHyperlinkValid(false);
		}
	}

	/**
	 * These two hooks give the results that commitValue returns: true for an accepted commit,
	 * false for a rejected one.
	 */
	protected boolean handleSuccessfulCommit()
	{
		return true;
	}

	protected boolean handleRejectedCommit()
	{
		return false;
	}

	public class ReferenceFieldComboBox extends DynamicComboBox
	{
		private ComboBoxEnumItem emptyValueItem;
		
		public ReferenceFieldComboBox()
		{
			super();

			this.comboBox.setMaximumRowCount(17);
			// Null is allowed here; in that case addCustomValuesToModel adds no empty entry.
			this.emptyValueItem = ComboBoxEnumItem.createEmptyValueItem(getUIComponent());
			
			String size = getUIComponent().getProperty("iconSize");
			if (size != null)
			{
				setIconSize(IconIdFormat.IconSize.fromString(size));
			}
		}

		public void explicitReload()
		{
			try
			{
				// The current value serves as the pattern. A CsiException goes to ErrorHandler
				// instead of propagating, and the model is then left unchanged.
				setModel(this.getMatches(getValue(), UIForm.GetMatchType.EXCPLICIT));
			}
			catch (CsiException e)
			{
				ErrorHandler.handleError(e);
			}
		}

		@Override
		protected ComboBoxEnumItem getPrototypeDisplayValue()
		{
			// The prototype width comes from columnCount, with 4 as fallback; for example, "10"
			// gives ten X characters.
			int nColumn = Convert.toInt(getUIComponent().getProperty("columnCount"), 4);
			char[] c = new char[nColumn];
			Arrays.fill(c, 'X');
			return new ComboBoxEnumItem(new String(c));
		}

		@Override
		protected void addCustomValuesToModel(Object selection, String text)
		{
			// The empty entry is added before the superclass's custom values, so it comes ahead of
			// them.
			if(emptyValueItem != null)
				comboBox.addItem(emptyValueItem);
			
			super.addCustomValuesToModel(selection, text);
		}

		
		@Override
		protected void handleContextMenuRequest(MouseEvent e)
		{
			BasicReferenceComboBoxField.this.fireContextMenuRequestedEvent(e);
		}

		@Override
		protected void handleHyperlinkSelection(MouseEvent e)
		{
			BasicReferenceComboBoxField.this.fireHyperlinkSelectedEvent(e);
		}

		@Override
		protected void handlePreviewRequest(MouseEvent e)
		{
			BasicReferenceComboBoxField.this.firePreviewRequestedEvent(e);
		}

		@Override
		protected void handleCreateNewObject(ComboBoxEnumItem selection)
		{
			BasicReferenceComboBoxField.this.fireCreateNewObjectEvent(selection.getValue(), null);
		}

		@Override
		public boolean commitValue()
		{
			// field not editable?
			if (!isEditable())
			{
				// rejected because of nothing happened ;-)
				return BasicReferenceComboBoxField.this.handleRejectedCommit();
			}
			// no changes
			Object obj = this.comboBox.getSelectedItem();

			// Empty editor text turns the commit into clearing the value, whatever item is still
			// selected.
			String txt = getComboBoxEditor().getText();
			if (txt.length() == 0)
			{
				obj = null;
			}

			// Rejected as unchanged when both are null, or when the selection equals the last
			// committed item.
			if (this.fieldValue == null && obj == null || obj != null && obj.equals(this.fieldValue))
			{
				return BasicReferenceComboBoxField.this.handleRejectedCommit();
			}

			String val = null;

			if (obj != null && obj instanceof ComboBoxEnumItem)
			{
				ComboBoxEnumItem item = (ComboBoxEnumItem)obj;

				// A list entry that carries no match cannot be committed.
				if (item.getMatch() == null)
				{
					return BasicReferenceComboBoxField.this.handleRejectedCommit();
				}

				val = item.getMatch().getValue();
			}

			// Only a non-empty match value counts as a valid hyperlink; free text is always
			// committed with the hyperlink marked invalid.
			boolean isValid = val != null && val.toString().length() > 0;

			if (val == null)
			{
				val = txt;

				// Free text is accepted only if commitInvalidValues or allowInvalidValues is set;
				// with neither set, typing an unmatched name is rejected. Empty text passes this
				// check, so clearing the field fires an empty string.
				if (val.length() > 0)
				{
					if (!BasicReferenceComboBoxField.this.commitInvalidValues
							&& !BasicReferenceComboBoxField.this.allowInvalidValues)
					{
						return BasicReferenceComboBoxField.this.handleRejectedCommit();
					}
				}
			}

			// The committed item is stored, not the text, and the next commit compares against it.
			this.fieldValue = obj;

			setHyperlinkValid(isValid);

			BasicReferenceComboBoxField.this.fireValueChangedEvent(val);

			return BasicReferenceComboBoxField.this.handleSuccessfulCommit();
		}

		@Override
		protected ComboBoxEnumItem[] getMatches(String pattern) throws CsiException
		{
			return this.getMatches(pattern, UIForm.GetMatchType.IMPLICIT);
		}

		protected ComboBoxEnumItem[] getMatches(String pattern, UIForm.GetMatchType getMatchType)
				throws CsiException
		{
			// A non-editable box never queries for matches and gets an empty list.
			if (!this.isEditable())
			{
				return new ComboBoxEnumItem[0];
			}
			if (pattern == null)
			{
				pattern = "";
			}
			
			// A null result, or a null or empty match array, gives an empty list.
			UIMatchResult results = FormOperations.trySetMatch(BasicReferenceComboBoxField.this
					.getForm(), BasicReferenceComboBoxField.this.getUIFieldId(), pattern, getMatchType);

			if (results == null)
			{
				return new ComboBoxEnumItem[0];
			}
			
			UIMatch[] matches = results.getMatches();
			if (matches == null || matches.length == 0)
			{
				return new ComboBoxEnumItem[0];
			}

			/**
			 * If last match is empty remove it from the list
			 */
			if (matches.length != 0 && matches[matches.length - 1].getName().length() == 0)
			{
				// A trailing match with an empty name is dropped; for example, five matches whose
				// last name is "" leave the first four. Only the last entry is checked.
				matches = JavaCompliance.copyOf(matches, matches.length - 1);
			}

			return convertMatches(matches);
		}

		private JComponent getEditorComponent()
		{
			return getComboBoxEditor();
		}
	}
}
