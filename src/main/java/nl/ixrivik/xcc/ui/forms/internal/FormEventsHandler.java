/*
 * Turns form table, field and group events into form operations, dialling, e-mail, URL, SMS and
 * letter actions, preview popups and context menus. Each listener method unwraps its event into
 * the form, the UI component, the field id, a string value and the raw Swing event. It then hands
 * these to shared static routines (hyperlinkSelected, invokeAction, previewRequested,
 * contextMenuRequested, setValue), so table cells and standalone fields follow the same path.
 * Those routines narrow the component's action flags with the event's flags and pick one behaviour
 * through a fixed order of bit tests. Instances keep no fields of their own; SetMatchAction holds
 * one match for a popup menu item.
 */
package nl.ixrivik.xcc.ui.forms.internal;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.ClientFormFactory;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.MessageDialog;
import nl.ixrivik.xcc.ui.core.PhoneHandler;
import nl.ixrivik.xcc.ui.core.PhoneNumberActionEvent;
import nl.ixrivik.xcc.ui.core.XccApplicationFrame;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.BlindTransferAction;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.core.preview.Preview;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.core.preview.PreviewWindow;
import nl.ixrivik.xcc.ui.core.preview.PreviewWindowPosition;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.DefaultFieldValue;
import nl.ixrivik.xcc.ui.csi.UIBinaryValue;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIFieldValue;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.csi.UIMatchResult;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.FormFieldPopupMenu;
import nl.ixrivik.xcc.ui.forms.action.CallAction;
import nl.ixrivik.xcc.ui.forms.action.ComposeEmailAction;
import nl.ixrivik.xcc.ui.forms.action.ComposeLetterAction;
import nl.ixrivik.xcc.ui.forms.action.OpenURLAction;
import nl.ixrivik.xcc.ui.forms.action.SendSMSAction;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormTable;
import nl.ixrivik.xcc.ui.forms.event.FormComponentEvent;
import nl.ixrivik.xcc.ui.forms.event.FormFieldEvent;
import nl.ixrivik.xcc.ui.forms.event.FormFieldListener;
import nl.ixrivik.xcc.ui.forms.event.FormGroupEvent;
import nl.ixrivik.xcc.ui.forms.event.FormGroupListener;
import nl.ixrivik.xcc.ui.forms.event.FormTableEvent;
import nl.ixrivik.xcc.ui.forms.event.FormTableListener;
import nl.ixrivik.xcc.ui.util.XccSystem;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * A collection of default implementations for FormField and FormTable
 * events.
 */
public class FormEventsHandler implements FormTableListener, FormFieldListener, FormGroupListener {

    /**
     * A collection of actions processable by pure Xcc-logic.
     */
    public static final int xccProcessableActions = 689280;

    /**
     * The first matching bit decides. The e-mail and URL bits are always processable, letter and
     * SMS depend on capabilities, and calling depends on the phone state. So a field with both
     * EMAIL_FLAG and PHONE_FLAG returns true without checking the phone.
     */
    public static boolean fieldActionProcessable(UIField uiField)
    {
        int actions = uiField.getActionFlags();

        if ((actions & UIComponent.EMAIL_FLAG) > 0) {
            return true;
        } else if ((actions & UIComponent.URL_FLAG) > 0) {
            return true;
        } else if ((actions & UIComponent.ADDRESS_FLAG) > 0) {
            return Capabilities.isMailMergeEnabled();
        } else if ((actions & UIComponent.SMS_FLAG) > 0) {
            return Capabilities.isSmsEnabled();
        } else if (((actions & UIComponent.PHONE_FLAG) > 0) ||
                (uiField.getType() == UIField.FieldType.PHONE_NUMBER)) {
            // A PHONE_NUMBER field counts as callable even without PHONE_FLAG, but only while the
            // phone is available, so the result can change from one call to the next.
            return (PhoneHandler.getPhoneState() == PhoneHandler.PhoneState.available);
        }

        // A flag word with none of the tested bits set, zero included, yields false.
        return false;
    }

    // FormTableListener...
    public void cellHyperlinkSelected(FormTableEvent e)
    {
		// A null cell value becomes the empty string, so both the preview menu action and the
		// hyperlink handling get a non-null string.
		String fieldValue = ((e.getValue() != null) ? e.getValue().toString() : "");

        EventObject uiEvent = e.getUiEvent();
        
		// If the source component sits in a preview that has a selected menu action, that action
		// takes the click and the default hyperlink behaviour is skipped.
		if (!tryInvokePreviewMenuAction(fieldValue, uiEvent)) {
			FormComponent formComponent = e.getFormComponent();
			// Table cells pass the column field as the component and null event flags, so the
			// column's own flags apply unnarrowed.
			hyperlinkSelected(formComponent.getForm(), e.getColumnField(), e.getCellFieldId(), fieldValue, uiEvent, null);
		}
    }

    public void cellActionInvoked(FormTableEvent e)
    {
        Object value = e.getValue();
        // A null value becomes the empty string, which invokeAction may later use as a number to
        // dial or as the action name.
        String action = (value == null) ? "" : value.toString();

        EventObject uiEvent = e.getUiEvent();
        
        FormComponent formComponent = e.getFormComponent();
        // As with hyperlinks, the column field and null flags are passed, so only the column's
        // flags decide what happens.
        invokeAction(formComponent.getForm(), e.getColumnField(), e.getCellFieldId(), action, uiEvent, null);
    }

    public void cellContextMenuRequested(FormTableEvent e)
    {
        FormComponent formComponent = e.getFormComponent();
        // The UI event is cast to MouseEvent, so this path expects a mouse gesture; its source and
        // x/y coordinates place the popup.
        contextMenuRequested(formComponent.getForm(), e.getColumnField(), e.getCellFieldId(), ((e.getValue() != null) ? e.getValue().toString() : ""), null, (MouseEvent)e.getUiEvent());
    }

    public void cellPreviewRequested(FormTableEvent e)
    {
        FormComponent formComponent = e.getFormComponent();

        Rectangle rect = e.getSourceBounds();
        // Without bounds from the event, a BasicFormTable supplies the cell rectangle from its
        // JTable for row e.getIndex() and column e.getColumn(), excluding intercell spacing; any
        // other component leaves rect null for previewRequested.
        if (rect == null && formComponent instanceof BasicFormTable) {
            BasicFormTable formTable = (BasicFormTable)formComponent;
            JTable table = formTable.getTableComponent();
            rect = table.getCellRect(e.getIndex(), e.getColumn(), false);
        }
        String value = ((e.getValue() != null) ? e.getValue().toString() : "");
        
        previewRequested(formComponent.getForm(), e.getColumnField(), e.getCellFieldId(), value, rect, e.getUiEvent(), null);
    }

    public void rowsDeleted(FormTableEvent e)
    {
        FormComponent formComponent = e.getFormComponent();
        // The table is identified to the form by its component id, not by the Swing table, and the
        // deleted row indices are passed on as ranges built by Convert.arrayToRanges.
        String tableId = formComponent.getUIComponent().getComponentId();

        FormOperations.deleteRows(formComponent.getForm(), tableId, Convert.arrayToRanges(e.getRows()));
    }

    public void rowInserted(FormTableEvent e)
    {
        FormComponent formComponent = e.getFormComponent();
        String tableId = formComponent.getUIComponent().getComponentId();
        // The insertion position comes from the index in the event's field id, not from the
        // current selection.
        int row = e.getUIFieldId().getIndex();

        FormOperations.insertRow(formComponent.getForm(), tableId, row);
    }

    public void filterChanged(FormTableEvent e)
    {
        FormComponent formComponent = e.getFormComponent();
        String tableId = formComponent.getUIComponent().getComponentId();
        String columnId = e.getColumnField().getComponentId();

        // The filter text is sent as a string together with the table id and the column id of the
        // filtered column.
        FormOperations.changeFilter(formComponent.getForm(), tableId, columnId, e.getValue().toString());
    }

    public void sortingChanged(FormTableEvent e)
    {
        FormComponent formComponent = e.getFormComponent();
        String tableId = formComponent.getUIComponent().getComponentId();
        String columnId = e.getColumnField().getComponentId();

        // The event value is cast to SortType; this method and sortingCriterionChanged differ only
        // in the form operation they call.
        FormOperations.changeSort(formComponent.getForm(), tableId, columnId, (UITableColumnHeader.SortType)e.getValue());
    }

    public void sortingCriterionChanged(FormTableEvent e)
    {
        FormComponent formComponent = e.getFormComponent();
        String tableId = formComponent.getUIComponent().getComponentId();
        String columnId = e.getColumnField().getComponentId();

        FormOperations.changeSortCriterion(formComponent.getForm(), tableId, columnId, (UITableColumnHeader.SortType)e.getValue());
    }

    public void cellValueChanged(FormTableEvent e)
    {
		// Cell edits go through the same setValue as field edits, so binary values take the binary
		// path here too.
		setValue(e.getFormComponent().getForm(), e.getColumnField(), e.getUIFieldId(), e.getValue());
    }

    public void selectionChanged(FormTableEvent e)
    {
        FormComponent formComponent = e.getFormComponent();
        String tableId = formComponent.getUIComponent().getComponentId();

        // The selection is sent as ranges, in the same form as in rowsDeleted.
        FormOperations.changeSelection(formComponent.getForm(), tableId, Convert.arrayToRanges(e.getRows()));
    }

    // FormFieldListener...
    public void valueChanged(FormFieldEvent e)
    {
        FormComponent formComponent = e.getFormComponent();

		// The component of a field event is cast to UIField, so this listener expects to be
		// attached to field components.
		setValue(formComponent.getForm(), (UIField)formComponent.getUIComponent(), e.getUIFieldId(), e.getValue());
    }

    public void actionInvoked(FormFieldEvent e)
    {
        Object value = e.getValue();
        String action = (value == null) ? "" : value.toString();

        FormComponent formComponent = e.getFormComponent();
        UIComponent uiComponent = formComponent.getUIComponent();
        
        // Unlike table cells, fields pass the event's own action flags, so invokeAction narrows
        // the field's flags with them.
        invokeAction(formComponent.getForm(), uiComponent, e.getUIFieldId(), action, e.getUiEvent(), e.getEventActionFlags());
    }

    public void createNewObject(FormFieldEvent e)
    {
        Object valueObject = e.getValue();
        String value = (valueObject == null) ? "" : valueObject.toString();

        // A null value becomes the empty string; it is wrapped with the event's field id as a
        // request to create a new value.
        UIFieldValue fieldValue = new DefaultFieldValue(e.getUIFieldId(), value);

        FormOperations.createNewValue(e.getFormComponent().getForm(), fieldValue);
    }

    public void hyperlinkSelected(FormComponentEvent e)
    {
		String fieldValue = ((e.getValue() != null) ? e.getValue().toString() : "");

        EventObject uiEvent = e.getUiEvent();
        
		// As in cellHyperlinkSelected, a selected preview menu action gets the first chance;
		// otherwise the event's action flags are passed on.
		if (!tryInvokePreviewMenuAction(fieldValue, uiEvent)) {
			FormComponent formComponent = e.getFormComponent();
			hyperlinkSelected(formComponent.getForm(), formComponent.getUIComponent(), e.getUIFieldId(), fieldValue, e.getUiEvent(), e.getEventActionFlags());
		}
    }

    public void contextMenuRequested(FormComponentEvent e)
    {
        Object value = e.getValue();
        String sval = (value == null) ? "" : value.toString();

        FormComponent formComponent = e.getFormComponent();
        contextMenuRequested(formComponent.getForm(),
                formComponent.getUIComponent(), e.getUIFieldId(),
                sval, e.getEventActionFlags(), (MouseEvent)e.getUiEvent());
    }

    public void previewRequested(FormComponentEvent e)
    {
        FormComponent formComponent = e.getFormComponent();
        // Source bounds come straight from the event; there is no cell-rectangle fallback as there
        // is for tables.
        previewRequested(formComponent.getForm(), formComponent.getUIComponent(), e.getUIFieldId(), e.getValue().toString(),
        		e.getSourceBounds(), e.getUiEvent(), e.getEventActionFlags());
    }

    public void matchesRequested(FormFieldEvent e)
    {
        // Implicit match lookup; trySetMatch below uses the same routine with the explicit match
        // type.
        handleMatchesRequest((FormField)e.getFormComponent(), e.getUIFieldId(), e.getValue().toString(), UIForm.GetMatchType.IMPLICIT, e.getUiEvent());
    }

    public void trySetMatch(FormFieldEvent e)
    {
        handleMatchesRequest((FormField)e.getFormComponent(), e.getUIFieldId(), e.getValue().toString(), UIForm.GetMatchType.EXCPLICIT, e.getUiEvent());
    }

    public void childGroupActivated(FormGroupEvent e)
    {
        FormComponent formComponent = e.getFormComponent();
        // Activating a child group selects the tab named by the group's component id.
        FormOperations.selectTab(formComponent.getForm(), formComponent.getUIComponent().getComponentId());
    }
    /**
     * Handles valid-matches requests
     */
    private void handleMatchesRequest(FormField field, UIFieldId uiFieldId, String pattern, UIForm.GetMatchType setMatchType, EventObject uiEvent)
    {
        try {
            UIMatchResult results = FormOperations.trySetMatch(field.getForm(), field.getUIComponent(), pattern, setMatchType);
            // A null result means there is nothing to apply or show.
            if (results == null)
                return;

            UIMatch[] matches = results.getMatches();
            // Exactly one match is applied at once: the widget shows the match name while the form
            // receives the match value through setValue.
            if (matches.length == 1) {
                field.setValue(matches[0].getName());

                setValue(field.getForm(), (UIField)field.getUIComponent(), uiFieldId, matches[0].getValue());
            } else {
                Component c = field.getComponent();
                // With zero or several matches, the popup is shown only while the field is on
                // screen; otherwise the result is dropped.
                if (c.isShowing()) {
                    JPopupMenu popup = new JPopupMenu();
                    if (matches.length == 0) {
                        // Zero matches produce a single informational item with no action
                        // attached.
                        popup.add(new JMenuItem(XccLocale.getString("noMatchesForField")));
                    } else {
                        for (UIMatch match : matches) {
                            popup.add(new JMenuItem(new SetMatchAction(field, uiFieldId, match)));
                        }
                    }

                    // The popup opens at the field's left edge, just below it (y equals the
                    // component height).
                    popup.show(c, 0, c.getHeight());
                }
            }
        } catch (CsiException ex) {
            // A CsiException from the lookup is reported, and neither a value nor a popup results.
            ErrorHandler.handleError(ex);
        }
    }

    /**
     * Menu item action for one candidate match; choosing it applies the match in the same two
     * steps as the single-match branch.
     */
    private class SetMatchAction extends AbstractAction {
        private UIMatch match;
        private FormField field;
        private UIFieldId uiFieldId;

        public SetMatchAction(FormField field, UIFieldId uiFieldId, UIMatch match) {
            // The match name becomes the menu item label.
            super(match.getName());

            // store...
            this.field = field;
            this.uiFieldId = uiFieldId;
            this.match = match;
        }

        public void actionPerformed(ActionEvent e) {
            this.field.setValue(this.match.getName());

            // The form receives the match value, not the displayed name, after the widget text is
            // updated.
            setValue(field.getForm(), (UIField)field.getUIComponent(), uiFieldId, this.match.getValue());
        }
    }

	public static final void setValue(Form form, UIField uiField, UIFieldId uiFieldId, Object value)
	{
		// Binary values skip string conversion and go to FormUtil.setBinaryValue; every other
		// value, null included, is stringified, with null becoming "".
		if (value instanceof UIBinaryValue) {
			FormUtil.setBinaryValue(form, uiField, uiFieldId, (UIBinaryValue)value);
		} else {
			String s = (value == null) ? "" : value.toString();
			UIFieldValue fieldValue = new DefaultFieldValue(uiFieldId, s);

            FormOperations.setValue(form, fieldValue);
		}
	}

    /**
     * Default hyperlink selection behaviour.
     */
	public static final void hyperlinkSelected(Form form, UIComponent uiComponent, UIFieldId uiFieldId,
                                               String fieldValue, EventObject uiEvent, Integer actionFlags)
    {
		// Event flags can only clear bits of the component flags, never add them; e.g. component
		// flags EMAIL|URL with event flags URL leave only URL, and null event flags keep them all.
		int flags = uiComponent.getActionFlags();
        if (actionFlags != null) {
            flags &= actionFlags;
        }
        
        // A hyperlink selection outranks every telecom action tested below.
        if ((flags & UIComponent.HYPERLINK_SELECT_FLAG) > 0) {
			// The event bit ATTACHMENT_FLAG is tested first, so the cast to UIField is reached only when
			// the event flags do not carry it.
			if ((actionFlags != null && (actionFlags & UIComponent.ATTACHMENT_FLAG) > 0) || (((UIField)uiComponent).getType() == UIField.FieldType.ATTACHMENT)) {
				// With bit 0x400000 also set in the combined flags, the attachment is exported
				// through a file dialog instead of being opened.
				if ((flags & 0x400000) > 0) {
					FormUtil.exportBinaryValueToFileDialog(form.getUIForm(), uiFieldId);
				} else {
					showAttachment(form, uiFieldId);
				}
			} else {
				// <clientGeneratedForm>
				String formId = uiComponent.getProperty("clientGeneratedForm");
				// A clientGeneratedForm property names a form shown on the client; when it is
				// present, no hyperlink is selected on the form.
				if (formId != null) {
					ClientFormFactory.showForm(formId);
				} else {
                    XccApplicationFrame.TargetFrameType targetType = XccApplicationFrame.TargetFrameType.SOURCE_FRAME;
                    // Holding Alt during an input event switches the target to
                    // TARGET_SOURCE_FRAME; events that are not InputEvents always use
                    // SOURCE_FRAME.
                    if ((uiEvent instanceof InputEvent) && ((InputEvent)uiEvent).isAltDown()) {
                        targetType = XccApplicationFrame.TargetFrameType.TARGET_SOURCE_FRAME;
                    }

					FormOperations.selectHyperlink(form, uiFieldId, targetType);
				}
			}
		} else if (isCallable(uiComponent)) {
			// isCallable looks at the component's own type and flags, not the narrowed ones, so
			// event flags cannot suppress dialling here.
			dial(form, uiComponent, fieldValue, null, uiEvent);
		} else if ((flags & UIComponent.EMAIL_FLAG) > 0) {
			composeEmail(uiComponent, fieldValue);
		} else if ((flags & UIComponent.URL_FLAG) > 0) {
			showUrl(uiComponent, fieldValue);
		} else if ((flags & UIComponent.ADDRESS_FLAG) > 0) {
			// The letter action uses a field id built from the component rather than the uiFieldId
			// passed in, with the action name "composeLetter" and an empty value.
			UIFieldId fieldId = new DefaultFieldId(uiComponent);
			FormOperations.invokeAction(form, fieldId, "composeLetter", "");
		} else if ((flags & UIComponent.SMS_FLAG) > 0) {
            composeSMS(uiComponent, fieldValue);
        }
	}

	public static final void previewRequested(Form form, UIComponent uiField, UIFieldId uiFieldId, String fieldValue,
            Rectangle sourceRect, EventObject event, Integer actionFlags)
    {
		// Flags are narrowed exactly as in hyperlinkSelected.
		int flags = uiField.getActionFlags();
        if (actionFlags != null) {
            flags &= actionFlags;
        }

		// With HYPERLINK_PREVIEW_FLAG clear, a small action popup is shown; with it set, a full preview window is
		// opened using the component's style and position. Here SMS is checked before calling, the
		// reverse of hyperlinkSelected.
		if ((flags & UIComponent.HYPERLINK_PREVIEW_FLAG) == 0) {
            if ((flags & UIComponent.SMS_FLAG) > 0) {
                // The telecomAddress property, when set, replaces the displayed value as the
                // number offered.
                showSMSDialog(form, uiField, getTelecomAddress(fieldValue, uiField), sourceRect, event);
            } else if (isCallable(uiField)) {
				showCallDialog(form, uiField, getTelecomAddress(fieldValue, uiField), sourceRect, event);
			} else if ((flags & UIComponent.EMAIL_FLAG) > 0) {
				showEmailDialog(getTelecomAddress(fieldValue, uiField), sourceRect, event);
			} else if ((flags & UIComponent.URL_FLAG) > 0) {
				showURLDialog(getTelecomAddress(fieldValue, uiField), fieldValue, sourceRect, event);
			} else if ((flags & UIComponent.ADDRESS_FLAG) > 0) {
				// The letter dialog gets the raw field value, not the telecomAddress lookup.
				showComposeLetterDialog(form, uiField, fieldValue, sourceRect, event);
            }
        } else {
			// Style and position of the full preview come from the component's properties through
			// Convert; the preview is keyed by the form and the field id.
			PreviewWindow.WindowStyle style = Convert.toWindowStyle(uiField);
            PreviewWindowPosition position = Convert.toWindowPosition(uiField);

			FormFactory.showPreview(null, form.getUIForm(), uiFieldId, event, sourceRect, position, style);
		}
	}

	private static String getTelecomAddress(String fieldValue, UIComponent uiComponent)
	{
		String address = uiComponent.getProperty("telecomAddress");

		// Only null triggers the fallback; an empty telecomAddress property is returned as it is,
		// unlike in dial.
		if (address == null) {
			address = fieldValue;
		}

		return address;
	}
    /**
     * Show context menu...
     */
	public static final void contextMenuRequested(Form form, UIComponent uiComponent, UIFieldId uiFieldId, String fieldValue,
			Integer actionFlags, MouseEvent event)
    {
        try {
            // The menu is built for this component and value, then shown at the mouse position in
            // the source component's coordinates; a CsiException while building means no menu,
            // only an error report.
            JPopupMenu popup = FormFieldPopupMenu.createPopupMenu(form, uiComponent, uiFieldId, fieldValue, actionFlags, event);
            popup.show((Component)event.getSource(), event.getX(), event.getY());
        } catch (CsiException ex) {
            ErrorHandler.handleError(ex);
        }
    }

	public static final void invokeAction(Form form, UIComponent uiComponent, UIFieldId uiFieldId, String action,
                                          EventObject event, Integer actionFlags)
    {
		// Dialling is tested before any flag, and a PhoneNumberActionEvent forces it even for
		// components that are not callable; the action string is then used as the number.
		if (isCallable(uiComponent) || event instanceof PhoneNumberActionEvent) {
			dial(form, uiComponent, action, null, event);
		} else {
			int flags = uiComponent.getActionFlags();
            if (actionFlags != null) {
                flags &= actionFlags;
            }

			// Closing the form outranks hyperlink and generic actions; the form is closed by its
			// instance id.
			if ((flags & UIComponent.CLOSE_FORM_FLAG) > 0) {
                ApplicationController.instance().closeForm(form.getUIForm().getInstanceId());
            } else if ((flags & UIComponent.HYPERLINK_SELECT_FLAG) > 0) {
				// The original event flags are passed along, so hyperlinkSelected narrows the
				// component flags the same way.
				hyperlinkSelected(form, uiComponent, uiFieldId, action, event, actionFlags);
            } else {
                // For a generic action the action string is sent as both the action name and its
                // value.
                FormOperations.invokeAction(form, uiFieldId, action, action);
            }
        }
    }

	/**
	 * Dials given number, using <code>uic</code> properties and number
	 */
	public static Line dial(Form form, UIComponent uic, String number, String remoteId, EventObject event)
	{
		// With no available phone, an error dialog shows the number and null is returned, so
		// callers must accept a null Line.
		if (PhoneHandler.getPhoneState() != PhoneHandler.PhoneState.available) {
			MessageDialog.showMessage("noPhoneDialogTitle", "noPhoneDialogMessage", MessageDialog.MessageType.error,
                    true, new String[] { number });

			return null;
		}

		String nr = uic.getProperty("telecomAddress");

		// A non-empty telecomAddress property overrides the number passed in.
		if ((nr == null) || (nr.length() == 0)) {
			nr = number;
		}

		// When both are null or empty, nothing is dialled and null is returned.
		if ((nr != null) && (nr.length() != 0)) {
            String rid = remoteId;

            // Callee id order: the remoteId argument, then the component's remoteId property, then
            // the callee of a PhoneNumberActionEvent; every caller in this class passes null for
            // the argument.
            if (remoteId == null) {
			    // Fall back to the component's remoteId property
                rid = uic.getProperty("remoteId");
            }

            if ((rid == null) && (event instanceof PhoneNumberActionEvent)) {
                rid = ((PhoneNumberActionEvent)event).getCalleeId(); // If action event knows the callee, fill it
            }

            // The dial runs in the form's context.
            return PhoneDialer.dial(nr, rid, form.getFormContext());
        }

        return null;
	}

	public static boolean tryInvokePreviewMenuAction(String action, EventObject event)
	{
		// The event source is cast to Component, and the preview is looked up by that component.
		Component source = (Component)event.getSource();
		Preview preview = PreviewManager.get().getPreviewForComponent(source);
		if (preview != null) {
			Action menuAction = preview.getSelectedMenuAction();
			if (menuAction != null) {
				// The menu action gets the preview contents as event source and the action string
				// (null becomes "") as command; returning true tells the caller to skip its
				// default handling.
				ActionEvent ae = new ActionEvent(preview.getPreviewContents(), ActionEvent.ACTION_PERFORMED, (action == null) ? "" : action);
				menuAction.actionPerformed(ae);
				return true;
			}
		}
		return false;
	}

	public static void composeSMS(UIComponent uiComponent, String fieldValue)
	{
		String number = uiComponent.getProperty("telecomAddress");
		// A null or empty telecomAddress falls back to the field value; the component's remoteId
		// property goes along with the message.
		if (number == null || number.length() == 0) {
			number = fieldValue;
		}
		SendSMSAction.sendSMS(number, uiComponent.getProperty("remoteId"));
	}

    public static void showSMSDialog(Form form, UIComponent uiComponent, String number, Rectangle sourceRect, EventObject event)
    {
        if (number != null && number.length() > 0) {
            // The SMS popup offers two actions with the same number, sending an SMS first and
            // calling second; a null or empty number shows nothing.
            Action[] actions = new Action[2];
            actions[0] = new SendSMSAction(number, uiComponent.getProperty("remoteId"));
            actions[1] = new CallAction(form, uiComponent, number);
            
            showActionPreview(sourceRect, event, actions);
        }
    }
    
	public static void showSMSDialog(FormField field, Action smsAction, EventObject event)
    {
		// The popup appears only if the given action is enabled, and no source rectangle is
		// passed.
		if (smsAction.isEnabled()) {
			showActionPreview(null, event, smsAction);
		}
	}

	public static void showCallDialog(Form form, UIComponent uiComponent, String number, Rectangle sourceRect, EventObject event)
	{
		if (number != null && number.length() > 0) {
			// A call popup is built only for a non-empty number.
			CallAction action = new CallAction(form, uiComponent, number);
			showCallDialog(action, number, sourceRect, event);
		}
	}

	public static void showCallDialog(FormField field, Rectangle sourceRect, EventObject event)
	{
		String number = CallAction.getNumber(field);
		// Only a null number suppresses the popup here; an empty string still shows it.
		if (number != null) {
			showCallDialog(new CallAction(field), number, sourceRect, event);
		}
	}
	public static void showCallDialog(Action callAction, String number, Rectangle sourceRect, EventObject event)
	{
		// The call action comes first, followed by one blind-transfer action per connected line
		// when that capability is on and a phone exists; e.g. two connected lines and one idle
		// line give three actions.
		ArrayList<Action> actions = new ArrayList<Action>();
		actions.add(callAction);
		
		if (Capabilities.isBlindTransferOptionInCallMenu() && Phone.get() != null)
		{
			for (Line line : Phone.get().getLines()) {
				if (line.getState() == Line.LineState.connected) {
					actions.add(new BlindTransferAction(line, number));
				}
			}
		}

        showActionPreview(sourceRect, event, actions.toArray(new Action[actions.size()]));
	}

	public static void showEmailDialog(String address, Rectangle sourceRect, EventObject event)
	{
		if (address != null && address.length() > 0) {
			Action action = new ComposeEmailAction(address);
            showActionPreview(sourceRect, event, action);
		}
	}

	public static void showURLDialog(String url, String label, Rectangle sourceRect, EventObject event)
	{
		if (url != null && url.length() > 0) {
			Action action = new OpenURLAction(url, label);
            showActionPreview(sourceRect, event, action);
		}
	}

	public static void showComposeLetterDialog(Form form, UIComponent uiField, String address, Rectangle sourceRect, EventObject event)
	{
		// There is no emptiness check, so the letter action is always offered.
		Action action = new ComposeLetterAction(form, uiField, address);
        showActionPreview(sourceRect, event, action);
	}

    public static void showActionPreview(Rectangle sourceRect, EventObject event, Action... actions)
    {
        // All the actions share one ActionPanel, shown as a single preview.
        JComponent cmp = new ActionPanel(actions);
        
        Point p = null;
        // Only mouse events supply a point; for other events p stays null and the placement relies
        // on sourceRect.
        if (event instanceof MouseEvent) {
            p = ((MouseEvent)event).getPoint();
        }

        // The event source, cast to Component, is the component the preview is shown for.
        PreviewManager.get().showPreview(null, (Component)event.getSource(), cmp, p, sourceRect);
    }
    
    /**
     * Are we allowed to dial it?
     */
	private static boolean isCallable(UIComponent uiComponent)
    {
		// Only a UIField can be callable: by PHONE_NUMBER type or by PHONE_FLAG in its own flags;
		// any other component returns false.
		if (uiComponent instanceof UIField) {
            UIField field = (UIField)uiComponent;

			return (field.getType() == UIField.FieldType.PHONE_NUMBER) ||
					((field.getActionFlags() & UIComponent.PHONE_FLAG) > 0);
        }

		return false;
    }

	private static void composeEmail(UIComponent uiComponent, String fieldValue)
	{
		String address = uiComponent.getProperty("telecomAddress");

		// An empty telecomAddress falls back to the field value, and if that is also empty no mail
		// client is opened.
		if ((address == null) || (address.length() == 0)) {
			address = fieldValue;
        }

		if (address != null && address.length() > 0) {
			try {
				// Open the mail client
				XccUtil.composeEmail(address);
			} catch (Exception e) {
				// Failures from the mail client are reported rather than thrown to the caller.
				ErrorHandler.handleError(e);
			}
		}
    }

	private static void showUrl(UIComponent uiComponent, String fieldValue)
	{
		// Address lookup order: telecomAddress property, action value, field value
		String address = uiComponent.getProperty("telecomAddress");

		if (address == null || address.length() == 0) {
			// The field's action value is used when no telecomAddress is set.
			address = ((UIField)uiComponent).getActionValue();
		}

		if (address == null || address.length() == 0) {
			address = fieldValue;
		}

		// If all three sources are null or empty, nothing is opened.
		if (address != null && address.length() > 0) {
			try {
				XccSystem.showURL(address);
			} catch (Exception e) {
				// Failures when opening the URL are reported rather than thrown to the caller.
				ErrorHandler.handleError(e);
			}
		}
	}

    // Opens the document stored in the given field.
	public static void showAttachment(Form form, UIFieldId fieldId)
    {
        // The document is opened from the form's UI form by field id, with no flags consulted.
        CsiUtil.openDocument(form.getUIForm(), fieldId);
    }
}
