/*
 * Builds a form whose hidden tables become data models and whose named fields become list views
 * over those models, then keeps the models current. The component builder creates a model for each
 * hidden table, and each list field wraps a model only if that table was built earlier; otherwise
 * the field yields null. A full form update resets the version tracker and refreshes the models.
 * Notifications are handled on the Swing event thread: they are parsed into typed properties,
 * checked against one shared version sequence and applied, and a full reload is scheduled when the
 * sequence breaks.
 */
package nl.ixrivik.xcc.ui.presencelist;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions;
import nl.ixrivik.xcc.common.notifications.BasicNotificationProperty;
import nl.ixrivik.xcc.common.notifications.CallQueuesNotificationProperty;
import nl.ixrivik.xcc.common.notifications.CallsListNotificationProperty;
import nl.ixrivik.xcc.common.notifications.PresenceListEntryNotificationProperty;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UINamedValue;
import nl.ixrivik.xcc.ui.csi.UINotification;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponentBuilder;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.FormTable;
import nl.ixrivik.xcc.ui.forms.basic.BasicComponentBuilder;
import nl.ixrivik.xcc.ui.forms.basic.BasicForm;
import nl.ixrivik.xcc.ui.forms.basic.DummyFormTable;

public class PresenceListForm extends BasicForm {
	private PresenceList presenceList;
	private PhoneLineQueues queues;
	private CustomPresenceList customPresenceList;
	private RunningCallsList runningCalls;

	private PresenceListComponent detailedPresenceListComponent;
	private PresenceListComponent presenceListComponent;
	private PresenceListComponent activePresenceListComponent;
	private PresenceListComponent customPresenceListComponent;

	private RunningCallsListField runningCallsComponent;
	private PhoneLineQueuesField queuesComponent;

	/**
	 * One sequence covers presence entries, calls and queues, so a gap in any of them invalidates
	 * the whole form; it is reset on every full form update.
	 */
	private PresenceListVersion version = new PresenceListVersion();

	/**
	 * Set when the "_listenInList" field is built; the "_calls" field reads its phone lines only
	 * if that field was built first.
	 */
	private ListenInPhoneLines listenInPhoneLines;

	public PresenceListForm(UIForm form) throws CsiException, FormException {
		super(form);
	}

	@Override
	protected FormComponentBuilder createComponentBuilder() {
		return new PresenceListComponentBuilder();
	}

	private class PresenceListComponentBuilder extends BasicComponentBuilder {
		@Override
		public FormField buildField(Form form, UIField field) throws CsiException, FormException {
			String id = field.getComponentName();
			if ("_detailedPresenceList".equals(id)) {
				if (presenceList != null) {
					detailedPresenceListComponent = new PresenceListComponent(presenceList, PresenceListForm.this, field,
							PresenceListComponent.ListingFormat.LONG);
					return detailedPresenceListComponent;
				} else
					return null;
			} else if ("_presenceList".equals(id)) {
				if (presenceList != null) {
					presenceListComponent = new PresenceListComponent(presenceList, PresenceListForm.this, field, PresenceListComponent.ListingFormat.SHORT);
					return presenceListComponent;
				} else
					return null;
			} else if ("_customPresenceList".equals(id)) {
				// This view needs both models: rows come from presenceList, and customPresenceList
				// is passed as its selected-lines list.
				if (presenceList != null && customPresenceList != null) {
					 customPresenceListComponent = new PresenceListComponent(presenceList, PresenceListForm.this, field, PresenceListComponent.ListingFormat.LONG);
					 customPresenceListComponent.setSelectedLinesList(customPresenceList);
					 return customPresenceListComponent;
				} else
					return null;
			} else if ("_activePresenceList".equals(id)) {
				if (presenceList != null) {
					activePresenceListComponent = new PresenceListComponent(presenceList, PresenceListForm.this, field, PresenceListComponent.ListingFormat.LONG);
					// Only lines whose status is online, available or dnd pass this filter.
					activePresenceListComponent.setStatusFilter(PresenceListFormDefinitions.PhoneLineStatus.online,
							PresenceListFormDefinitions.PhoneLineStatus.available, PresenceListFormDefinitions.PhoneLineStatus.dnd);
					return activePresenceListComponent;
				} else
					return null;
			} else if ("_calls".equals(id)) {
				if (runningCalls != null) {
					// phoneLines stays null when no listen-in field has been built yet.
					String[] phoneLines = listenInPhoneLines == null ? null : listenInPhoneLines.getPhoneLines();
					runningCallsComponent = new RunningCallsListField(runningCalls, PresenceListForm.this, field, phoneLines);
					return runningCallsComponent;
				} else
					return null;
			} else if ("_queues".equals(id)) {
				if (queues != null) {
					queuesComponent = new PhoneLineQueuesField(queues, PresenceListForm.this, field);
					return queuesComponent;
				} else
					return null;
			} else if ("_listenInList".equals(id)) {
				// Unlike the other ids, this one does not return its own component: it records the
				// listen-in lines and falls through so the default field is still built.
				listenInPhoneLines = new ListenInPhoneLines(field);
				// Ensure super implementation is called.
			}
			return super.buildField(form, field);
		}

		@Override
		public FormTable buildTable(Form form, UITable uiTable) throws CsiException, FormException {
			String id = uiTable.getComponentName();
			// Each model table is given a DummyFormTable so the form still holds a table object,
			// while its data lives in the model that the list fields read.
			if ("PresenceListEntry".equals(id)) {
				// No GUI...
				presenceList = new PresenceList(getUIForm(), uiTable);
				return new DummyFormTable(form, uiTable);
			} else if ("_callsTable".equals(id)) {
				// No GUI...
				runningCalls = new RunningCallsList(getUIForm(), uiTable);
				return new DummyFormTable(form, uiTable);
			} else if ("_queuesTable".equals(id)) {
				// No GUI...
				queues = new PhoneLineQueues(getUIForm(), uiTable);
				return new DummyFormTable(form, uiTable);
			} else if ("CustomPresenceListEntry".equals(id)) {
				// No GUI...
				customPresenceList = new CustomPresenceList(getUIForm(), uiTable);
				return new DummyFormTable(form, uiTable);
			}
			return super.buildTable(form, uiTable);
		}
	}

	@Override
	protected void updateForm(UIFormUpdateSpecification[] updateSpec, FormUpdateHandler updateHandler) throws FormException,
			CsiException {
		super.updateForm(updateSpec, updateHandler);

		// Resetting to version 0 and valid means notifications after this full update start a new
		// sequence.
		version.reset();
		for (UIFormUpdateSpecification spec : updateSpec) {
			String id = CsiUtil.componentNameFromId(spec.getComponentId());
			// A PresenceListEntry update refreshes all three notification-driven models, not only
			// the presence entries; a CsiException is rethrown as a FormException with the same
			// message.
			if ("PresenceListEntry".equals(id)) {
				try {
					if (presenceList != null)
						presenceList.refresh();
					if (runningCalls != null)
						runningCalls.refresh();
					if (queues != null)
						queues.refresh();
				} catch (CsiException e) {
					throw new FormException(e.getMessage(), e);
				}
			}
			if ("CustomPresenceListEntry".equals(id)) {
				if (customPresenceList != null)
					customPresenceList.refresh();
			}

		}
	}

	@Override
	public void notify(final UINotification notification) {
		// Handling is deferred to the Swing event thread, so the model updates and version checks
		// run there, and errors go to ErrorHandler instead of back to the caller.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					handleNotificaiton(notification);
				} catch (CsiException e) {
					ErrorHandler.handleError(e, false);
				}
			}
		});
	}

	/**
	 * Presence entries are applied first; calls and queues are applied only while the version is
	 * still valid. For example, at version 5 in strict mode, an entry with version 7 is not
	 * applied, the calls and queues in the same notification are skipped, and a reload is
	 * scheduled.
	 */
	private void handleNotificaiton(UINotification notification) throws CsiException {
		if (presenceList != null) {
			PresenceListEntryNotificationProperty[] entries = getNotifications(notification, "PresenceListEntry",
					PresenceListEntryNotificationProperty.class);
			if (entries.length > 0 && version.update(entries)) {
				 presenceList.update(entries);
			}
		}
		if (version.isValid() && runningCalls != null) {
			CallsListNotificationProperty[] entries = getNotifications(notification, "CallsList", CallsListNotificationProperty.class);
			if (entries.length > 0 && version.update(entries)) {
				 runningCalls.update(entries);
			}
		}
		if (version.isValid() && queues != null) {
			CallQueuesNotificationProperty[] entries = getNotifications(notification, "CallQueues", CallQueuesNotificationProperty.class);
			if (entries.length > 0 && version.update(entries)) {
				 queues.update(entries);
			}
		}
		// The reload is queued as a separate event-thread task, so it starts after the current
		// notification has been handled.
		if (!version.isValid()) {
			// Version sequence broken: reload the whole form
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					FormOperations.refresh(PresenceListForm.this);
				}
			});
		}
	}

	/**
	 * Turns each property named propertyName into a T through T's public constructor that takes a
	 * PropertiesString, looking the constructor up once, at the first match. A property that fails
	 * is reported and skipped, so the result can be shorter than the number of matches; with no
	 * match it is an empty T array.
	 */
	public static <T extends BasicNotificationProperty> T[] getNotifications(UINotification notification, String propertyName, Class<T> t)
			throws CsiException {
		ArrayList<T> entries = new ArrayList<>();
		Constructor<T> constructor = null;
		for (UINamedValue val : notification.getProperties()) {
			if (val.getName().equals(propertyName)) {
				try {
					if (constructor == null)
						constructor = t.getConstructor(PropertiesString.class);
					entries.add(constructor.newInstance(new PropertiesString(val.getValue())));
				} catch (Throwable e) {
					ErrorHandler.handleError(e, false);
				}
			}
		}
		// Array.newInstance creates an array whose runtime type is T, so callers get a real T[]
		// rather than an Object[].
		return entries.toArray((T[]) Array.newInstance(t, entries.size()));
	}

	@Override
	public void close() {
		super.close();
		// This field exists only if the "_queues" field was built.
		if (queuesComponent != null)
			queuesComponent.close();
	}
}
