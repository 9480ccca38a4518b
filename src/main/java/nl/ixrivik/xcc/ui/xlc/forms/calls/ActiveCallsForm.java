/*
 * Builds the running-calls and call-queue views of a navigation form from its named tables and
 * fields, then keeps them current from server notifications. The component builder must meet
 * _callsTable before _calls and _queuesTable before _queues, because each field is built only once
 * its list model exists. _listenInList must come before _calls for listen-in lines to be passed
 * on. Notifications are applied on the Swing event thread while the version tracker accepts them;
 * once it reports invalid, a full form refresh is queued. Each form update resets the tracker and
 * reloads both lists.
 */
package nl.ixrivik.xcc.ui.xlc.forms.calls;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.notifications.CallQueuesNotificationProperty;
import nl.ixrivik.xcc.common.notifications.CallsListNotificationProperty;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification;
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
import nl.ixrivik.xcc.ui.presencelist.ListenInPhoneLines;
import nl.ixrivik.xcc.ui.presencelist.PhoneLineQueues;
import nl.ixrivik.xcc.ui.presencelist.PhoneLineQueuesField;
import nl.ixrivik.xcc.ui.presencelist.PresenceListForm;
import nl.ixrivik.xcc.ui.presencelist.PresenceListVersion;
import nl.ixrivik.xcc.ui.presencelist.RunningCallsList;
import nl.ixrivik.xcc.ui.presencelist.RunningCallsListField;
import nl.ixrivik.xcc.ui.xlc.forms.navigation.NavigationForm;

/**
 * A form that lists running calls, queues, and lets you listen in. The form
 * expects two tables and three fields.
 * 
 * The table names are as follows:
 * <ul>
 * <li>_callsTable: the running calls</li>
 * <li>_queuesTable: the call queues</li>
 * </ul>
 * 
 * The field names are as follows:
 * <ul>
 * <li>_calls: a field to show running calls and to listen in; this relies on
 * _callsTable and _listenInList</li>
 * <li>_queues: a field to show queues; this relies on _queuesTable</li>
 * <li>_listenInList: the phone lines that allow listen-in</li>
 * </ul>
 */
public class ActiveCallsForm extends NavigationForm {
	private RunningCallsList calls;
	private PhoneLineQueues queues;
	private RunningCallsListField callsComponent;
	private PhoneLineQueuesField queuesComponent;
	private PresenceListVersion version = new PresenceListVersion();
	private ListenInPhoneLines listenInPhoneLines;

	public ActiveCallsForm(UIFormDescription uiFormDescription)
			throws CsiException, FormException {
		super(uiFormDescription);
		this.version.setStrict(false);
	}

	@Override
	protected FormComponentBuilder createComponentBuilder() {
		return new ActiveCallsComponentBuilder();
	}

	@Override
	public void close() {
		super.close();
		// The queues field is closed only if the builder created it.
		if (queuesComponent != null)
			queuesComponent.close();
	}

	@Override
	public void notify(final UINotification notification) {
		// Handling runs on the Swing event thread; a CsiException there goes to the error handler
		// rather than back to the caller.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					handleNotificaiton(notification);
				} catch (CsiException e) {
					ErrorHandler.handleError(e, false);
				}
			}
		});
	}

	@Override
	protected void updateForm(UIFormUpdateSpecification[] updateSpec,
			BasicForm.FormUpdateHandler updateHandler) throws FormException,
			CsiException {
		// The base update runs first, then the version tracker is reset before the lists reload. A
		// refresh failure is rethrown as a FormException with the same message and cause.
		super.updateForm(updateSpec, updateHandler);
		version.reset();
		try {
			if (calls != null)
				calls.refresh();
			if (queues != null)
				queues.refresh();
		} catch (CsiException e) {
			throw new FormException(e.getMessage(), e);
		}
	}

	private void handleNotificaiton(UINotification notification)
			throws CsiException {
		// A notification may carry entries for both lists, and each list takes its entries only
		// when version.update accepts them. The queues block checks validity again, so if the
		// calls entries left the version invalid, the queue entries are skipped.
		if (version.isValid() && calls != null) {
			CallsListNotificationProperty[] entries = PresenceListForm
					.getNotifications(notification,
							"CallsList",
							CallsListNotificationProperty.class);
			if (entries.length > 0) {
				if (version.update(entries))
					calls.update(entries);
			}
		}
		if (version.isValid() && queues != null) {
			CallQueuesNotificationProperty[] entries = PresenceListForm
					.getNotifications(notification,
							"CallQueues",
							CallQueuesNotificationProperty.class);
			if (entries.length > 0) {
				if (version.update(entries))
					queues.update(entries);
			}
		}
		// An invalid version is recovered by a full form refresh, posted as a further event so it
		// runs after this notification is done.
		if (!version.isValid())
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					FormOperations.refresh(ActiveCallsForm.this);
				}
			});
	}

	private class ActiveCallsComponentBuilder extends BasicComponentBuilder
			implements FormComponentBuilder {
		public FormField buildField(Form form, UIField field)
				throws CsiException, FormException {
			String id = field.getComponentName();
			// With no calls list yet, _calls yields null; the listen-in lines are also null unless
			// _listenInList was built earlier.
			if ("_calls".equals(id)) {
				if (calls != null) {
					String[] phoneLines = ActiveCallsForm.this.listenInPhoneLines == null ? null
							: listenInPhoneLines.getPhoneLines();
					callsComponent = new RunningCallsListField(calls,
							ActiveCallsForm.this, field, phoneLines);
					return callsComponent;
				}
				return null;
			} else if ("_queues".equals(id)) {
				if (queues != null) {
					queuesComponent = new PhoneLineQueuesField(queues,
							ActiveCallsForm.this, field);
					return queuesComponent;
				}
				return null;
			} else if ("_listenInList".equals(id)) {
				// The listen-in lines are recorded here, but the field still falls through to the
				// base builder for its component.
				listenInPhoneLines = new ListenInPhoneLines(field);
			}
			return super.buildField(form, field);
		}

		public FormTable buildTable(Form form, UITable uiTable)
				throws CsiException, FormException {
			String id = uiTable.getComponentName();
			// These tables only feed their list models, and the form gets a DummyFormTable for
			// each; the matching _calls and _queues fields provide the visible views.
			if ("_callsTable".equals(id)) {
				calls = new RunningCallsList(getUIForm(), uiTable);
				return new DummyFormTable(form, uiTable);
			} else if ("_queuesTable".equals(id)) {
				queues = new PhoneLineQueues(getUIForm(), uiTable);
				return new DummyFormTable(form, uiTable);
			}
			return super.buildTable(form, uiTable);
		}
	}
}
