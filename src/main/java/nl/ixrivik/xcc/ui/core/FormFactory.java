/*
 * Turns form descriptions from the server connection into forms, then shows, updates or closes
 * them. Entry points such as getForm, showForm, search, createNewValue and the showPreview
 * overloads fetch a UIFormDescription. processFormDescription then dispatches it by update type
 * and form type. createForm picks how to build a form and registers the result with the forms
 * manager, and the description's commands run against the form once it is built or updated.
 * Showing is handed to XccUtil.runInEventThread. The static creator map is shared by every caller,
 * and registerDefaultFormCreators never replaces creators that were set earlier.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.core.preview.PreviewWindow;
import nl.ixrivik.xcc.ui.core.preview.PreviewWindowPosition;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.BasicForm;
import nl.ixrivik.xcc.ui.forms.internal.PopupForm;
import nl.ixrivik.xcc.ui.forms.predefined.BasicPhoneForm;
import nl.ixrivik.xcc.ui.forms.predefined.CalendarForm;
import nl.ixrivik.xcc.ui.frames.FormFrame;
import nl.ixrivik.xcc.ui.presencelist.PresenceListForm;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.XccUtil;
import nl.ixrivik.xcc.ui.xlc.forms.navigation.NavigationForm;
import nl.ixrivik.xcc.ui.xlc.forms.titledetail.TitleDetailForm;
import nl.ixrivik.xcc.ui.xlc.suggestionbar.SuggestionForm;

public final class FormFactory {

	/**
	 * Matches form ids that encode a search and captures pattern and category. Because find() is
	 * used, the match can start anywhere in the id. For "Search?pattern=abc,category=Person,x=1"
	 * the groups are "abc" and "Person", since a group stops at the first comma.
	 */
	private static final Pattern searchFormIdPattern = Pattern
			.compile("Search\\?.*pattern=([^,]*),category=([^,]*)");
	/**
	 * Maps predefined form type names to creators. createForm consults it first; a missing entry
	 * falls back to the layout or basic form.
	 */
	private static Map<String, FormCreator> predefinedFormCreators = new HashMap<String, FormFactory.FormCreator>();

	private FormFactory() {
	}

	/**
	 * The public variant always replaces any creator already registered for the type.
	 */
	public static void setFormCreator(String predefinedFormType, FormCreator formCreator) {
		setFormCreator(predefinedFormType, formCreator, true);
	}

	/**
	 * With overwrite false an existing entry is kept, so defaults added later leave custom
	 * creators in place.
	 */
	private static void setFormCreator(String predefinedFormType, FormCreator formCreator,
			boolean overwrite) {
		if (overwrite || !predefinedFormCreators.containsKey(predefinedFormType)) {
			predefinedFormCreators.put(predefinedFormType, formCreator);
		}
	}

	public static void removeFormCreator(String predefinedFormType) {
		predefinedFormCreators.remove(predefinedFormType);
	}

	/**
	 * Registers creators for "Phone", "PresenceList" and "Calendar" without overwriting. Each one
	 * wraps the description's UIForm in its predefined form class.
	 */
	static void registerDefaultFormCreators() {
		FormCreator creator = new FormCreator() {
			@Override
			public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
				return new BasicPhoneForm(uiFormDescription.getForm());
			}
		};
		setFormCreator("Phone", creator, false);

		creator = new FormCreator() {
			@Override
			public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
				return new PresenceListForm(uiFormDescription.getForm());
			}
		};
		setFormCreator("PresenceList", creator, false);

		creator = new FormCreator() {
			@Override
			public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
				return new CalendarForm(uiFormDescription.getForm());
			}
		};
		setFormCreator("Calendar", creator, false);
	}

	/**
	 * Creates or retrieves a Form.
	 */
	public static final Form getForm(String instanceId, String formId) throws CsiException,
			FormException {
		// An open form with this instance id is returned as is, without a server call. A null
		// instance id always leads to a new form.
		if (instanceId != null) {
			Form form = lookupForm(instanceId);
			if (form != null) {
				return form;
			}
		}
		// formId is only required when no open form was found.
		if (formId == null || formId.length() == 0) {
			throw new IllegalArgumentException("formId");
		}

		ApplicationController ctrl = ApplicationController.instance();
		UIFormDescription desc = null;
		Matcher m = searchFormIdPattern.matcher(formId);
		// Ids matching the search pattern are run as a search. Any other id is fetched with
		// getForm and an empty second argument.
		if (m.find()) {
			String pattern = m.group(1);
			String category = m.group(2);
			desc = ctrl.getConnection().search(pattern, category);
		} else {
			desc = ctrl.getConnection().getForm(formId, "");
		}
		// createForm already registers the form with the forms manager, so the commands run on a
		// managed form.
		Form form = createForm(desc);
		executeFormCommands(desc, form);
		return form;
	}

	/**
	 * Gets a persistent form with a FormCreator
	 */
	public static final Form getPersistentForm(String instanceId, String formId,
			FormCreator formCreator) throws CsiException, FormException {
		if (instanceId != null) {
			Form form = lookupForm(instanceId);
			if (form != null) {
				return form;
			}
		}
		if (formId == null || formId.length() == 0) {
			throw new IllegalArgumentException("formId");
		}
		// Unlike getForm, this path skips the search-id check and always creates a persistent
		// form.
		return createPersistentForm(formId, formCreator);
	}

	public static final Form createPersistentForm(String formId, FormCreator formCreator)
			throws CsiException, FormException {
		// Ignores the predefined type and layout property. The form comes from formCreator, or
		// from BasicForm when the creator is null or returns null, and it is always stored as
		// PERSISTENT.
		ApplicationController ctrl = ApplicationController.instance();
		UIFormDescription desc = ctrl.getConnection().getForm(formId, "");
		Form form;
		if (formCreator == null) {
			form = createBasicForm(desc);
		} else {
			form = formCreator.createForm(desc);
		}
		if (form == null) {
			form = createBasicForm(desc);
		}
		executeFormCommands(desc, form);

		addToFormManager(form, FormsManager.StorageType.PERSISTENT);
		return form;
	}

	private static void addToSuggestionFormManager(SuggestionForm form) {
		// Suggestion forms live in their own manager, which is why closeForm notifies both
		// managers.
		SuggestionFormsManager mng = ApplicationController.instance().getSuggestionFormsManager();
		mng.addForm(form);
	}

	/**
	 * Adds a form to the right FormsManager
	 */
	private static void addToFormManager(Form form, FormsManager.StorageType storageType) {
		UIForm uiForm = form.getUIForm();
		FormsManager mng = ApplicationController.instance().getFormsManager();
		// For a form with the "singleton" property, every form that the manager matches on the
		// same form id is closed before the new one is added.
		if (uiForm.hasProperty("singleton")) {
			for (Form match : mng.getMatchingForms(uiForm.getId())) {
				mng.closeForm(match.getUIForm().getInstanceId());
			}
		}
		mng.addForm(form, storageType);
	}

	/**
	 * Performs a search.
	 */
	public static void search(String searchPattern, String searchCategory, FormFrame targetFrame) {
		try {
			// A null pattern is sent as an empty string, while the category is passed unchanged.
			// Connection errors are reported, not thrown.
			String pattern = searchPattern == null ? "" : searchPattern;
			processFormDescription(ApplicationController.instance().getConnection()
					.search(pattern, searchCategory), targetFrame);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		}
	}

	/**
	 * Creates a new value (record).
	 */
	public static void createNewValue(String value, String category) {
		ApplicationController ctrl = ApplicationController.instance();
		// The wait cursor is reset in finally, so it is cleared even when the connection throws.
		ComponentUtil.setWaitCursor(true);
		try {
			Connection cnn = ctrl.getConnection();
			UIFormDescription desc = cnn.createNewValue(value, category);
			processFormDescription(desc);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false);
		}
	}

	static final SuggestionForm createSuggestionForm(UIFormDescription desc) throws CsiException,
			FormException {
		// Registered only with the suggestion manager, never with the forms manager, so lookupForm
		// cannot find it.
		SuggestionForm form = new SuggestionForm(desc.getForm());
		addToSuggestionFormManager(form);
		return form;
	}

	static final Form createForm(UIFormDescription desc) throws CsiException, FormException {
		Form form = null;
		// Builder choice comes first from a registered creator for the predefined type, then from
		// the "formLayout" property, then BasicForm. With default creators, type "Phone" yields
		// BasicPhoneForm. An unregistered type with layout "navigation" yields NavigationForm. A
		// creator returning null also falls through.
		String predefinedType = desc.getPredefinedFormType();
		if (predefinedType != null && !predefinedType.isEmpty()) {
			FormCreator formCreator = predefinedFormCreators.get(predefinedType);
			if (formCreator != null) {
				form = formCreator.createForm(desc);
			}
		}

		if (form == null) {
			String layout = desc.getForm().getProperty("formLayout");
			if (layout != null) {
				if ("navigation".equals(layout)) {
					form = new NavigationForm(desc);
				} else if ("titleDetail".equals(layout)) {
					form = new TitleDetailForm(desc);
				}
			}
		}

		if (form == null) {
			form = createBasicForm(desc);
		}

		// EXTERNAL forms are kept as PERSISTENT and every other type as REMOVABLE.
		if (desc.getFormType().equals(UIFormDescription.FormType.EXTERNAL)) {
			addToFormManager(form, FormsManager.StorageType.PERSISTENT);
		} else {
			addToFormManager(form, FormsManager.StorageType.REMOVABLE);
		}

		return form;
	}

	private static Form createBasicForm(UIFormDescription desc) throws CsiException, FormException {
		return new BasicForm(desc.getForm());
	}

	public static final boolean showForm(final String formId) {
		// Returns what processFormDescription returns. If fetching the description throws, the
		// error is reported and false is returned.
		ApplicationController ctrl = ApplicationController.instance();
		ComponentUtil.setWaitCursor(true);
		try {
			UIFormDescription desc = ctrl.getConnection().getForm(formId, "");
			return processFormDescription(desc);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false);
		}
		return false;
	}

	/**
	 * Opens a new form.
	 */
	public static boolean showForm(final String formId, Object constraints) {
		// constraints reaches the show methods, where a Window or Component picks the dialog
		// parent or popup anchor.
		ApplicationController ctrl = ApplicationController.instance();
		ComponentUtil.setWaitCursor(true);
		try {
			UIFormDescription desc = ctrl.getConnection().getForm(formId, "");
			return processFormDescription(desc, constraints);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} finally {
			ComponentUtil.setWaitCursor(false);
		}
		return false;
	}

	/**
	 * Closes a form.
	 */
	public static void closeForm(String formInstanceId) {
		// An instance id may belong to either manager, so both are asked to close it.
		ApplicationController.instance().getFormsManager().closeForm(formInstanceId);
		ApplicationController.instance().getSuggestionFormsManager().closeForm(formInstanceId);
	}

	/**
	 * Process UIFormDescription, e.g. opens or update forms.
	 */
	static final boolean processFormDescription(UIFormDescription desc) {
		return processFormDescription(desc, null);
	}

	static final boolean processFormDescriptions(UIFormDescription[] formDescriptions) {
		// Stops at the first description that fails and returns false, leaving later ones
		// unprocessed. An empty array yields true.
		for (UIFormDescription uiDesc : formDescriptions) {
			if (!processFormDescription(uiDesc, null)) {
				return false;
			}
		}
		return true;
	}

	public static final boolean processFormDescription(UIFormDescription desc, Object constraints) {
		try {
			Form form = null;
			UIFormDescription.FormType formType = desc.getFormType();
			// NEW builds a form, except for EMPTY, which builds nothing. PREDEFINED goes through
			// handlePredefinedForm. REMOVE closes by instance id. OVERWRITE updates an open form.
			// Any other update type leaves form null.
			if (desc.getUpdateType() == UIFormDescription.UpdateType.NEW) {
				if (formType == UIFormDescription.FormType.PREDEFINED) {
					form = handlePredefinedForm(desc, constraints);
				} else if (formType != UIFormDescription.FormType.EMPTY) {
					form = showNewForm(desc, constraints);
				}
			} else if (desc.getUpdateType() == UIFormDescription.UpdateType.REMOVE) {
				closeForm(desc.getFormInstanceId());
			} else if (desc.getUpdateType() == UIFormDescription.UpdateType.OVERWRITE) {
				form = updateForm(desc);
			}

			// form can be null here, for example on REMOVE or when an overwritten form is not
			// open, and the commands still run.
			executeFormCommands(desc, form);

			// Predefined empty and hidden forms are closed after their commands ran, so they exist
			// only while the commands execute.
			if (formType == UIFormDescription.FormType.PREDEFINED) {
				closeEmptyForm(desc, form);
			}
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
			return false;
		} catch (FormException e) {
			ErrorHandler.handleError(e);
			return false;
		}
		// Chained descriptions are handled only when this one raised no exception, and their
		// result becomes the overall result.
		return processFormDescriptions(desc.getNextForms());
	}

	private static final Form showNewSuggestionForm(UIFormDescription desc, Object constraints)
			throws CsiException, FormException {
		// The suggestion form is created and registered in the calling thread; only displaying it
		// goes to the event thread.
		Form form = createSuggestionForm(desc);
		showNewForm(desc, form, constraints);
		return form;
	}

	private static final Form showNewForm(UIFormDescription desc, Object constraints)
			throws CsiException, FormException {
		Form form = createForm(desc);
		showNewForm(desc, form, constraints);
		return form;
	}

	private static void showNewForm(final UIFormDescription desc, final Form form,
			final Object constraints) throws CsiException, FormException {
		// Any open previews are closed first. Type checks then run in order: POPUP, DIALOG,
		// predefined "SuggestionForm", EXTERNAL, and anything else is added as an internal form,
		// including other predefined types.
		XccUtil.runInEventThread(new Runnable() {

			@Override
			public void run() {

				PreviewManager prvMng = PreviewManager.get();
				if (prvMng.isPreviewShowing()) {
					prvMng.closeAllPreviews();
				}

				if (desc.getFormType() == UIFormDescription.FormType.POPUP) {
					showPopup(form, constraints);
					return;
				} else if (desc.getFormType() == UIFormDescription.FormType.DIALOG) {
					showDialog(form, constraints);
					return;
				} else if (desc.getFormType() == UIFormDescription.FormType.PREDEFINED
						&& desc.getPredefinedFormType().equals("SuggestionForm")) {
					showSuggestion(form, constraints);
					return;
				} else if (desc.getFormType() == UIFormDescription.FormType.EXTERNAL) {
					showExteralForm(form, constraints);
				} else {
					showInternalForm(form, constraints);
				}
			}
		});
	}

	private static Form handlePredefinedForm(UIFormDescription desc, Object constraints)
			throws CsiException, FormException {
		Form form = null;
		// "InvokeMailMerge" only runs the merge and returns null, and any Throwable from it is
		// reported. "emptyForm" returns null. "hiddenForm" builds a BasicForm that is neither
		// registered nor shown. "SuggestionForm" goes to the suggestion manager. Any other type is
		// built through createForm and shown.
		String type = desc.getPredefinedFormType();
		if (type.equals("InvokeMailMerge")) {
			MailMerge mailMergeForm = new MailMerge(desc.getForm());
			try {
				mailMergeForm.invoke();
			} catch (Throwable t) {
				ErrorHandler.handleError(t);
			}
		} else if (type.equals("emptyForm")) {
			// an empty form creates nothing
		} else if (type.equals("hiddenForm")) {

			form = new BasicForm(desc.getForm());
		} else if (type.equals("SuggestionForm")) {
			form = showNewSuggestionForm(desc, constraints);
		} else {
			form = showNewForm(desc, constraints);
		}
		return form;
	}

	/**
	 * Closes an empty or hidden form.
	 */
	private static void closeEmptyForm(UIFormDescription desc, Form form) throws CsiException {
		// Only called for PREDEFINED descriptions. It closes both the description's UIForm and the
		// Form object, each only when present.
		String preDefType = desc.getPredefinedFormType();
		if (preDefType.equals("emptyForm") || preDefType.equals("hiddenForm")
				|| desc.getFormType() == UIFormDescription.FormType.EMPTY) {
			UIForm uiform = desc.getForm();
			if (uiform != null) {
				uiform.close();
			}
			if (form != null) {
				form.close();
			}
		}
	}

	/**
	 * Removes a suggestion.
	 */
	public static final void removeSuggestion(String instanceId) {
		// Affects only the suggestion manager; forms in the main forms manager are left open.
		ApplicationController.instance().getSuggestionFormsManager().closeForm(instanceId);
	}

	private static final void showSuggestion(Form form, Object constraints) {
		ApplicationController ctrl = ApplicationController.instance();
		ctrl.getApplicationFrame().addSuggestion(form, constraints);
	}

	private static final void showInternalForm(Form form, Object constraints) {
		ApplicationController ctrl = ApplicationController.instance();
		ctrl.getApplicationFrame().addForm(form, constraints);
	}

	private static final void showExteralForm(Form form, Object constraints) {
		ApplicationController ctrl = ApplicationController.instance();
		ctrl.getApplicationFrame().addExternalForm(form, constraints);
	}

	private static final Form updateForm(UIFormDescription desc) throws FormException, CsiException {
		// An OVERWRITE for a form that is not open is ignored, and null is returned.
		Form form = lookupForm(desc);
		if (form == null) {
			return null;
		}

		form.updateForm(desc.getFormUpdateSpecifications());
		return form;
	}

	private static final void showDialog(Form form, Object constraints) {

		// A Window constraint is used directly. A Component resolves to its window. Anything else,
		// or no window found, falls back to the main frame.
		Window window = null;
		if (constraints != null) {
			if (constraints instanceof Window) {
				window = (Window) constraints;
			} else if (constraints instanceof Component) {
				window = getParentWindow((Component) constraints);
			}
		}

		if (window == null) {
			window = ApplicationController.instance().getFrame();
		}
		DialogManager.get().showDialog(window, form);
	}

	private static final void showPopup(Form form, Object constraints) {
		Component source;
		// The popup anchors to a Component constraint, otherwise to the main frame.
		if (constraints instanceof Component) {
			source = (Component) constraints;
		} else {
			source = ApplicationController.instance().getFrame();
		}
		PopupForm popupForm = new PopupForm(source, form);
		popupForm.show();
	}

	public static final Form showPreview(Window parent, String formId, EventObject event) {
		// The event source must be a Component. If a preview is already shown for it, null is
		// returned without a server call.
		Component source = (Component) event.getSource();
		if (PreviewManager.get().getPreviewForComponent(source) != null) {
			return null;
		}
		ApplicationController ctrl = ApplicationController.instance();
		ComponentUtil.setWaitCursor(true, source);
		try {
			UIFormDescription desc = ctrl.getConnection().getPreview(formId, "");
			// A description without a UIForm means no preview, and null is returned.
			if (desc.getForm() == null) {
				return null;
			}
			return handlePreview(parent, desc, event, null, null, null);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
			return null;
		} finally {
			ComponentUtil.setWaitCursor(false, source);
		}
	}

	public static final Form showPreview(Window parent, String formId, Component source, Point location) {
		// Convenience overload that passes null source bounds.
		return showPreview(parent, formId, source, location, null);
	}

	public static Form showPreview(Window parent, String formId, Component source, Point location,
			Rectangle sourceBounds) {
		// Convenience overload that passes null position and window style.
		return showPreview(parent, formId, source, location, sourceBounds, null, null);
	}

	public static final Form showPreview(Window parent, String formId, Component source, Point location,
			Rectangle sourceBounds, PreviewWindowPosition position, PreviewWindow.WindowStyle style) {
		// Same flow as the event-based overload, but with an explicit source and location instead
		// of reading them from an event.
		if (PreviewManager.get().getPreviewForComponent(source) != null) {
			return null;
		}
		ApplicationController ctrl = ApplicationController.instance();
		ComponentUtil.setWaitCursor(true, source);
		try {
			UIFormDescription desc = ctrl.getConnection().getPreview(formId, "");
			if (desc.getForm() == null) {
				return null;
			}
			return handlePreview(parent, desc, source, location, sourceBounds, position, style);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
			return null;
		} finally {
			ComponentUtil.setWaitCursor(false, source);
		}
	}

	/**
	 * Opens a preview form.
	 */
	public static final Form showPreview(Window parent, UIForm uiForm, UIFieldId uiFieldId, EventObject event,
			Rectangle sourceBounds, PreviewWindowPosition position, PreviewWindow.WindowStyle style) {
		Component source = (Component) event.getSource();
		if (PreviewManager.get().getPreviewForComponent(source) != null) {
			return null;
		}
		ComponentUtil.setWaitCursor(true, source);
		try {
			// The description comes from the owning UIForm for this field instead of the
			// connection.
			UIFormDescription desc = uiForm.getPreview(uiFieldId);
			return handlePreview(parent, desc, event, sourceBounds, position, style);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
			return null;
		} finally {
			ComponentUtil.setWaitCursor(false, source);
		}
	}

	public static final Form showPreview(Window parent, UIForm uiForm, UIFieldId uiFieldId, Component source,
			Point location, Rectangle sourceBounds, PreviewWindowPosition position, PreviewWindow.WindowStyle style) {
		if (PreviewManager.get().getPreviewForComponent(source) != null) {
			return null;
		}
		ComponentUtil.setWaitCursor(true, source);
		try {
			// Same as above, with an explicit source and location.
			UIFormDescription desc = uiForm.getPreview(uiFieldId);
			return handlePreview(parent, desc, source, location, sourceBounds, position, style);
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
			return null;
		} finally {
			ComponentUtil.setWaitCursor(false, source);
		}
	}

	private static final Form handlePreview(Window parent, UIFormDescription desc, EventObject event,
			Rectangle sourceBounds, PreviewWindowPosition position, PreviewWindow.WindowStyle style) {
		Point location = null;
		// The mouse location is used only when no relative position is given. It is offset 5
		// pixels up and left, so a click at (100, 40) gives (95, 35) in the source's coordinates.
		if (position == null && event instanceof MouseEvent) {
			MouseEvent me = (MouseEvent) event;
			location = new Point(me.getX() - 5, me.getY() - 5);
		}

		Component source = ((Component) event.getSource());
		return handlePreview(parent, desc, source, location, sourceBounds, position, style);
	}

	private static final Form handlePreview(Window parent, UIFormDescription desc, Component source,
			Point location, Rectangle sourceBounds, PreviewWindowPosition relativeLocation, PreviewWindow.WindowStyle style) {
		// The preview is built through createForm, so it is registered with the forms manager like
		// any other form.
		if (desc == null || desc.getForm() == null) {
			return null;
		}
		try {
			Form previewForm = createForm(desc);
			// With no parent given, the source's window is used, or else the main frame.
			if (parent == null) {
				parent = getParentWindow(source);
			}

			PreviewManager.get().showPreview(parent, source, previewForm, location, sourceBounds, relativeLocation,
					style);
			// Commands run after the preview is handed to PreviewManager. Errors are reported and
			// null is returned.
			executeFormCommands(desc, previewForm);
			return previewForm;
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} catch (FormException e) {
			ErrorHandler.handleError(e);
		}
		return null;

	}

	private static void executeFormCommands(UIFormDescription desc, Form form) throws CsiException {
		// Commands run in the order the description lists them, each through the shared
		// FormCommandExecuter.
		for (String cmd : desc.getCommands()) {
			FormCommandExecuter.get().execute(form, cmd);
		}
	}

	/**
	 * Looks up a form based on the form instance id.
	 */
	private static Form lookupForm(UIFormDescription desc) {
		return lookupForm(desc.getFormInstanceId());
	}

	private static Form lookupForm(String instanceId) {
		// Searches only the main forms manager, so suggestion forms are never found here.
		return ApplicationController.instance().getFormsManager().getForm(instanceId);
	}

	private static Window getParentWindow(Component component) {
		Window parent = null;
		// A null component, or one without a window, falls back to the application's main frame.
		if (component != null) {
			parent = SwingUtilities.windowForComponent(component);
		}
		if (parent == null) {
			parent = ApplicationController.instance().getFrame();
		}
		return parent;
	}

	/**
	 * A creator may return null. createForm and createPersistentForm then fall back to their other
	 * ways of building the form.
	 */
	public interface FormCreator {
		Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException;
	}
}
