package nl.ixrivik.xcc.ui.core;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.DefaultFieldValue;
import nl.ixrivik.xcc.ui.csi.UIBinaryValue;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIFieldValue;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIMatchResult;
import nl.ixrivik.xcc.ui.csi.UIRange;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Operations on forms. These methods take care of the UI aspects of executing
 * operations (wait cursor, error handling) and sending the results
 * back to the UI.
 * 
 * <p>
 * The following operations are available:
 * <ul>
 * <li>{@link #activate(Form)}</li>
 * <li>{@link #refresh(Form)}</li>
 * <li>{@link #selectTab(Form, String)}</li>
 * <li>{@link #setValue(Form, UIFieldValue)}</li>
 * <li>{@link #setValues(Form, UIFieldValue[])}</li>
 * <li>{@link #setBinaryValue(Form, UIFieldId, UIBinaryValue)}</li>
 * <li>{@link #insertAttachment(Form, UIFieldId, UIBinaryValue)}</li>
 * <li>{@link #pasteHyperlink(Form, UIFieldId, UIForm, UIFieldId)}</li>
 * <li>{@link #createNewValue(Form, UIFieldValue)}</li>
 * <li>{@link #paste(Form, UIFieldId, UIForm, UIFieldId)}</li>
 * <li>{@link #selectHyperlink(Form, UIFieldId)}</li>
 * <li>{@link #selectHyperlink(Form, UIFieldId, Object)}</li>
 * <li>{@link #invokeAction(Form, UIFieldId, String, String)}</li>
 * <li>{@link #insertRow(Form, String, int)}</li>
 * <li>{@link #deleteRows(Form, String, UIRange[])}</li>
 * <li>{@link #changeSelection(Form, String, UIRange[])}</li>
 * <li>{@link #changeFilter(Form, String, String, String)}</li>
 * <li>{@link #changeSort(Form, String, String, nl.ixrivik.xcc.ui.csi.UITableColumnHeader.SortType)}
 * </li>
 * <li>
 * {@link #changeSortCriterion(Form, String, String, nl.ixrivik.xcc.ui.csi.UITableColumnHeader.SortType)}
 * </li>
 * </ul>
 */
public final class FormOperations {

	/**
	 * Static utility class; it is never instantiated.
	 */
	private FormOperations() {
	}

	private static boolean processFormDescription(final UIFormDescription desc,
			final Form source) {
		return FormFactory.processFormDescription(desc, source);
	}

	/**
	 * Validate that the given form and its UI form are not null.
	 * @param form Form to validate
	 * @return true if the form is valid; false otherwise
	 */
	private static final boolean validateForm(final Form form) {
		// Both null cases are thrown and caught here so they reach the same ErrorHandler report as
		// server failures. Callers only see false and return without touching the form.
		try {
			if (form == null)
				throw new NullPointerException("form");
			if (form.getUIForm() == null)
				throw new NullPointerException("form.uiForm");
			return true;
		} catch (NullPointerException e) {
			ErrorHandler.handleError(e);
			return false;
		}
	}

	/**
	 * Refresh a form.
	 * @param form Form to refresh
	 */
	public static final void refresh(final Form form) {
		// Unlike most operations here, refresh and activate do not show the wait cursor.
		if (!validateForm(form))
			return;

		try {
			processFormDescription(form.getUIForm().refresh(), form);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		}
	}

	/**
	 * Activate the given form.
	 * @param form Form to activate
	 */
	public static void activate(final Form form) {
		if (!validateForm(form))
			return;

		try {
			processFormDescription(form.getUIForm().activate(), form);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		}
	}

	/**
	 * Select a tab in a form.
	 * @param form Form to activate the tab on
	 * @param componentId Identifier of the tab
	 */
	public static final void selectTab(final Form form,
			final String componentId) {
		if (!validateForm(form))
			return;
		// The wait cursor is set only after validation, so form.getComponent() is never reached
		// with a null form. The finally block always resets it, including after the early return
		// in the catch.
		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			final UIFormDescription desc = form.getUIForm().selectTab(
					componentId);
			processFormDescription(desc, form);
		} catch (CsiException ex) {
			ErrorHandler.handleError(ex);
			return;
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}

	/**
	 * Set the given value to the given form.
	 * @param form Form to set the values on
	 * @param value Value to set
	 */
	public static final void setValue(final Form form, final UIFieldValue value) {
		// The value is wrapped in a one-element array, so single and batch updates share one
		// server call and one error path.
		setValues(form, new UIFieldValue[] { value });
	}

	/**
	 * Set the given values to the given form.
	 * @param form Form to set the values on
	 * @param values Values to set
	 */
	public static final void setValues(final Form form,
			final UIFieldValue[] values) {
		if (!validateForm(form))
			return;
		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			final UIFormDescription desc = form.getUIForm().setValues(values);
			processFormDescription(desc, form);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}

	/**
	 * Sets the binary value. A null value clears the field.
	 * @param form a <CODE>form</CODE> value
	 * @param fieldId a <CODE>UIFieldId</CODE> value
	 * @param value the binary value
	 */
	public static final void setBinaryValue(final Form form,
			final UIFieldId fieldId, final UIBinaryValue value) {
		// A null value clears the field by sending an empty text value through setValue instead of
		// a binary set. On this path, form validation happens inside setValue.
		if (value == null) {
			setValue(form, new DefaultFieldValue(fieldId, ""));
			return;
		}

		if (!validateForm(form))
			return;
		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			final UIFormDescription desc = form.getUIForm().setValue(fieldId,
					value);
			processFormDescription(desc, form);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}

	/**
	 * Inserts an attachment into a form value.
	 * @param form Form to insert the attachment on
	 * @param fieldId Field id
	 * @param value Attachment value
	 * @return the result of the insert, or null on error
	 */
	public static final String insertAttachment(Form form,
			UIFieldId fieldId, UIBinaryValue value) {
		// The server result is returned as is. No form description is processed, so this call does
		// not update the form's display.
		if (!validateForm(form))
			return null;

		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			return form.getUIForm().insertAttachment(fieldId, value);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
			return null;
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}

	/**
	 * Paste a hyperlink into a form value.
	 * @param form Form to paste the hyperlink on
	 * @param fieldId Destination field id
	 * @param sourceForm Source form
	 * @param sourceFieldId Source field id
	 * @return the hyperlink info, or null on error
	 */
	public static UIForm.HyperlinkInfo pasteHyperlink(final Form form,
			final UIFieldId fieldId, final UIForm sourceForm,
			final UIFieldId sourceFieldId) {
		if (!validateForm(form))
			return null;

		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			// A CsiException yields null without an ErrorHandler report, the same result as an
			// invalid form.
			return form.getUIForm().pasteHyperlink(fieldId, sourceForm, sourceFieldId);
		} catch (CsiException e) {
			return null;
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}

	/**
	 * Create a new table row value.
	 * 
	 * @param form Form to create the new row on
	 * @param value New row value
	 */
	public static final void createNewValue(final Form form,
			final UIFieldValue value) {
		if (!validateForm(form))
			return;

		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			final UIFormDescription desc = form.getUIForm().createNewValue(
					value);
			processFormDescription(desc, form);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}

	/**
	 * Execute paste operation.
	 * 
	 * @param form Form to paste the value on
	 * @param fieldId Destination field id
	 * @param sourceForm Source form
	 * @param sourceFieldId Source field id
	 */
	public static final void paste(final Form form, final UIFieldId fieldId,
			final UIForm sourceForm, final UIFieldId sourceFieldId) {
		if (!validateForm(form))
			return;

		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			final UIFormDescription desc = form.getUIForm().paste(fieldId,
					sourceForm, sourceFieldId);
			processFormDescription(desc, form);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}

	/**
	 * Select a hyperlink in a form. By default this opens a new form in the
	 * source frame.
	 * 
	 * @param form Form to select the hyperlink in
	 * @param fieldId Field to select
	 */
	public static final void selectHyperlink(final Form form,
			final UIFieldId fieldId) {
		// With no explicit target, the resulting form opens relative to the source form.
		selectHyperlink(form, fieldId, XccApplicationFrame.TargetFrameType.SOURCE_FRAME);
	}

	/**
	 * Select a hyperlink in a form. The new form is opened based on the given
	 * constraints.
	 * 
	 * @param form Form to select the hyperlink in
	 * @param fieldId Field to select
	 * @param constraints Where to open the resulting form
	 */
	public static final void selectHyperlink(final Form form,
			final UIFieldId fieldId, Object constraints) {
		if (!validateForm(form))
			return;

		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			final UIFormDescription desc = form.getUIForm().hyperlinkSelected(
					fieldId);
			// A null or SOURCE_FRAME constraint is replaced by the form itself, so the description
			// is processed against the originating form. Any other constraint object is passed on
			// unchanged.
			if (form != null
					&& (constraints == null || constraints == XccApplicationFrame.TargetFrameType.SOURCE_FRAME))
				constraints = form;
			// FormFactory is called directly because constraints need not be a Form here.
			FormFactory.processFormDescription(desc, constraints);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}

	/**
	 * Execute an operation.
	 * 
	 * @param form Form to execute the operation on
	 * @param fieldId Field to execute the operation on
	 * @param actionId Action to invoke
	 * @param hint Action hint
	 */
	public static final void invokeAction(final Form form,
			final UIFieldId fieldId, final String actionId, final String hint) {
		if (!validateForm(form))
			return;
		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			final UIFormDescription desc = form.getUIForm().invokeAction(
					fieldId, actionId, hint);
			processFormDescription(desc, form);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}

	/**
	 * Insert a row into a table field.
	 * 
	 * @param form Form to insert the row on
	 * @param tableComponentId ID of the table
	 * @param rowNumber Row number to insert the row at
	 */
	public static final void insertRow(final Form form,
			final String tableComponentId, final int rowNumber) {
		if (!validateForm(form))
			return;
		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			// rowNumber is passed to the server without a range check.
			final UIFormDescription desc = form.getUIForm().insertRow(
					tableComponentId, rowNumber);
			processFormDescription(desc, form);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}

	/**
	 * Delete rows from a table field.
	 * 
	 * @param form Form to delete the rows on
	 * @param tableComponentId Table ID
	 * @param rowIds Row ranges to delete
	 */
	public static final void deleteRows(final Form form,
			final String tableComponentId, final UIRange[] rowIds) {
		if (!validateForm(form))
			return;

		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			final UIFormDescription desc = form.getUIForm().deleteRows(
					tableComponentId, rowIds);
			processFormDescription(desc, form);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}

	/**
	 * Update the table row selection.
	 * 
	 * @param form Form to update
	 * @param tableComponentId Table ID
	 * @param rowIds Row ranges to select
	 */
	public static final void changeSelection(final Form form,
			final String tableComponentId, final UIRange[] rowIds) {
		if (!validateForm(form))
			return;
		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			final UIFormDescription desc = form.getUIForm().selectionChanged(
					tableComponentId, rowIds);
			processFormDescription(desc, form);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}

	/**
	 * Set a new table filter.
	 * 
	 * @param form Form to execute the operation on
	 * @param tableComponentId Table identifier
	 * @param columnId Column to filter
	 * @param filter New filter value
	 */
	public static final void changeFilter(final Form form,
			final String tableComponentId, final String columnId,
			final String filter) {
		if (!validateForm(form))
			return;
		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			final UIFormDescription desc = form.getUIForm().filterChanged(
					tableComponentId, columnId, filter);
			processFormDescription(desc, form);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}

	/**
	 * Sort a table by the given column.
	 * 
	 * @param form Form to execute the operation on
	 * @param tableComponentId Table identifier
	 * @param columnComponentId Column to sort on
	 * @param sortType Type of sorting
	 */
	public static final void changeSort(final Form form,
			final String tableComponentId, final String columnComponentId,
			final UITableColumnHeader.SortType sortType) {
		if (!validateForm(form))
			return;
		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			final UIFormDescription desc = form.getUIForm().sortChanged(
					tableComponentId, columnComponentId, sortType);
			processFormDescription(desc, form);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}

	/**
	 * Change a sort criterion of a table, see also
	 * {@link #changeSort(Form, String, String, UITableColumnHeader.SortType)}.
	 * 
	 * @param form Table form
	 * @param tableComponentId Id of the table
	 * @param columnComponentId Id of the column to sort by
	 * @param sortType Type of sorting
	 */
	public static final void changeSortCriterion(final Form form,
			final String tableComponentId, final String columnComponentId,
			final UITableColumnHeader.SortType sortType) {
		if (!validateForm(form))
			return;
		ComponentUtil.setWaitCursor(true, form.getComponent());
		try {
			final UIFormDescription desc = form.getUIForm().sortCriterionChanged(
					tableComponentId, columnComponentId, sortType);
			processFormDescription(desc, form);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false, form.getComponent());
		}
	}
	
	/**
	 * The component is wrapped in a DefaultFieldId so both overloads share one implementation.
	 */
	public static final UIMatchResult trySetMatch(final Form form, final UIComponent uiComponent, final String pattern, final UIForm.GetMatchType setMatchType) throws CsiException {
	  return trySetMatch(form, new DefaultFieldId(uiComponent), pattern, setMatchType);
	}
		
	/**
	 * Unlike the other operations, a CsiException propagates to the caller and no wait cursor is
	 * shown. An invalid form yields null.
	 */
	public static final UIMatchResult trySetMatch(final Form form, final UIFieldId fieldId, final String pattern, final UIForm.GetMatchType setMatchType) throws CsiException {
	  if (!validateForm(form))
	    return null;
	  
	  final UIMatchResult results = form.getUIForm().getMatch(fieldId, pattern, setMatchType);
	  // The match result is returned at once. Any form description it carries is processed later
	  // on the Swing event thread, without a source form.
	  if (results.getFormDescription() != null) {
	    SwingUtilities.invokeLater(new Runnable() {
       @Override
       public void run() {
         // The description is read again when the task runs, not when it is queued.
         FormFactory.processFormDescription(results.getFormDescription());
       }
      });
	  }
	  
	  return results;
	}
}
