/*
 * Keeps the open forms keyed by their UIForm instance id, each with a last-access time and a
 * storage type, and bounds how many removable forms stay open. Adding a form beyond the limit
 * calls truncate, which picks the least recently accessed removable form and prefers one the
 * application frame does not report as active. Closing a form only removes its entry and queues
 * it. A background thread started by the constructor drains that queue, closing the Swing form on
 * the event thread and the UIForm on its own thread. Public methods synchronize on the manager, so
 * access to the map is serialized across callers.
 */
package nl.ixrivik.xcc.ui.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.Form;

import org.omg.CORBA.OBJECT_NOT_EXIST;

/**
 * This class stores all the forms that are currently open. Once the maximum
 * number of forms is exceeded, the least recently used removable form is
 * closed, preferring forms that are not active.
 */
public class FormsManager {

	public enum StorageType {
		REMOVABLE, PERSISTENT
	}

	/**
	 * Upper bound on map size. It is checked only in addForm, and going over it closes at most one
	 * form.
	 */
	private int						maxSize;
	private HashMap<String, FormInfo> forms;
	/**
	 * Unbounded queue that feeds FormsRemover; closeForm and closeInactiveForms put forms on it.
	 */
	private LinkedBlockingQueue<Form>		removedForms;
	private FormsRemover				formsRemover;

	public FormsManager(final int maxForms) {
		maxSize = maxForms;
		forms = new HashMap<String, FormInfo>();
		removedForms = new LinkedBlockingQueue<Form>();
		formsRemover = new FormsRemover();
		formsRemover.start();
	}

	/**
	 * A form whose instance id is already stored replaces the earlier entry, and that earlier form
	 * is not queued for closing.
	 */
	public synchronized void addForm(final Form form, final StorageType storageType) {
		final FormInfo formInfo = new FormInfo(form, storageType);
		this.forms.put(form.getUIForm().getInstanceId(), formInfo);

		if (ApplicationController.instance().isInDebugMode())
			dumpMap("Added form " + form.getUIForm().getInstanceId());

		// truncate closes at most one form. With one add per call the map returns to maxSize,
		// unless every entry is persistent.
		if (this.forms.size() > maxSize) {
			truncate();
		}
	}

	public synchronized Form getForm(final String instanceId) {
		final FormInfo info = this.forms.get(instanceId);
		if (info == null)
			return null;
		// Reading a form counts as use and moves it later in eviction order.
		info.stamp();
		return info.form;
	}

	synchronized List<Form> getForms() {
		final List<Form> list = new ArrayList<Form>();
		for (final FormInfo formInfo : this.forms.values()) {
			list.add(formInfo.form);
		}
		return list;
	}

	public synchronized List<Form> getMatchingForms(final String formId) {
		final List<Form> list = new ArrayList<Form>();
		final ParameterizedId pattern = new ParameterizedId(formId);
		for (final FormInfo formInfo : this.forms.values()) {
			final UIForm uiForm = formInfo.form.getUIForm();
			if (matches(pattern, uiForm.getId())) {
				list.add(formInfo.form);
			}
		}
		return list;
	}

	public synchronized void closeForm(final String instanceId) {
		// The lookup goes through getForm, which also refreshes the access time just before the
		// entry is removed.
		final Form form = getForm(instanceId);
		if (form == null)
			return;
		this.forms.remove(instanceId);

		if (ApplicationController.instance().isInDebugMode())
			dumpMap("Removed form " + instanceId);

		try {
			// The actual close happens later on the remover thread, so callers return without
			// waiting for it.
			this.removedForms.put(form);
		} catch (final InterruptedException e) {
		}
	}

	private static Form[] getActiveForms() {
		final ApplicationController ctrl = ApplicationController.instance();
		final ApplicationFrame frame = ctrl.getApplicationFrame();
		return frame.getActiveForms();
	}

	public synchronized void closeInactiveForms() {
		// Swaps in a fresh map and moves back only the entries whose forms the frame reports as
		// active. Everything left in the old map, persistent forms included, is queued for
		// closing.
		final HashMap<String, FormInfo> inactiveForms = this.forms;
		this.forms = new HashMap<String, FormInfo>();
		for (final Form form : getActiveForms()) {
			final String id = form.getUIForm().getInstanceId();
			final FormInfo info = inactiveForms.remove(id);
			if (info != null)
				this.forms.put(id, info);
		}

		final boolean debug = ApplicationController.instance().isInDebugMode();
		for (final FormInfo formInfo : inactiveForms.values()) {
			// inactive forms are no longer in the map, so queue them directly
			try {
				this.removedForms.put(formInfo.form);
			} catch (final InterruptedException e) {
			}
			if (debug)
				System.out.println("Removing inactive form: " + formInfo);
		}

		if (debug)
			dumpMap("removed inactive forms");
	}

	/**
	 * Matches when the base ids are equal and every pattern property exists in the form id. An
	 * empty or null pattern value requires the form's value to be empty or null too; otherwise the
	 * values must be equal. Properties present only in the form id are ignored.
	 */
	private boolean matches(final ParameterizedId pattern, final String formId) {
		final ParameterizedId fid = new ParameterizedId(formId);
		if (!pattern.getId().equals(fid.getId()))
			return false;

		for (final PropertiesString.Property p : pattern.getProperties()) {
			final PropertiesString.Property p2 = fid.lookupProperty(p.key);
			if (p2 == null)
				return false;

			if (p.value == null || p.value.isEmpty()) {
				if (p2.value != null && !p2.value.isEmpty())
					return false;
			} else if (!p.value.equals(p2.value))
				return false;
		}

		return true;
	}

	private synchronized void truncate() {
		// Records only active forms that are also stored here, used as a set of instance ids.
		final Map<String, Boolean> active = new HashMap<String, Boolean>();
		for (final Form form : getActiveForms()) {
			final String instanceId = form.getUIForm().getInstanceId();
			if (this.forms.get(instanceId) != null)
				active.put(instanceId, Boolean.TRUE);
		}

		FormInfo oldest = null;
		FormInfo oldestInactive = null;
		for (final FormInfo formInfo : this.forms.values()) {
			// Persistent forms are never eviction candidates, so if all stored forms are
			// persistent nothing is closed.
			if (formInfo.storageType == StorageType.PERSISTENT)
				continue;

			if (oldest == null || oldest.compareTo(formInfo) > 0)
				oldest = formInfo;

			if (!active.containsKey(formInfo.form.getUIForm()
					.getInstanceId())) {
				if (oldestInactive == null
						|| oldestInactive.compareTo(formInfo) > 0)
					oldestInactive = formInfo;
			}
		}

		// Example: removable A (time 100, active) and B (time 250, inactive). B is closed even
		// though A is older, because an inactive form is preferred.
		if (oldestInactive != null) {
			closeForm(oldestInactive.form.getUIForm().getInstanceId());
		} else if (oldest != null) {
			closeForm(oldest.form.getUIForm().getInstanceId());
		}
	}

	private void dumpMap(final String message) {
		if (message != null)
			System.out.println(message);

		final FormInfo[] infos = this.forms.values().toArray(
				new FormInfo[this.forms.size()]);
		Arrays.sort(infos);
		System.out.println("------------------------------------");
		for (final FormInfo info : infos) {
			System.out.println(info);
		}
		System.out.println("------------------------------------");
	}

	private static final class FormInfo implements Comparable<FormInfo> {

		private Form		 form;
		private long		 accesstime;
		private StorageType storageType;

		public FormInfo(final Form form, final StorageType storageType) {
			this.form = form;
			this.storageType = storageType;
			this.accesstime = System.currentTimeMillis();
		}

		public void stamp() {
			this.accesstime = System.currentTimeMillis();
		}

		/**
		 * Orders forms by access time, least recently accessed first.
		 */
		@Override
		public int compareTo(final FormInfo o) {
			// Example: 100 minus 250 gives -150, so the result is -1 and the form accessed at 100
			// sorts first. Only the sign of the difference is returned.
			final long cmp = this.accesstime - o.accesstime;
			if (cmp > 0)
				return 1;
			if (cmp < 0)
				return -1;
			return 0;
		}

		@Override
		public String toString() {
			final String prs = (storageType == StorageType.PERSISTENT ? ",PERSISTENT"
					: "");
			return "FormInfo[instance-id=" + form.getUIForm().getInstanceId()
					+ ",id=" + form.getUIForm().getId() + ",accesstime="
					+ this.accesstime + prs + "]";
		}
	}

	private class FormsRemover extends Thread {
		
		private boolean stop;

		public FormsRemover() {
			super("Remove closed forms");
		}

		@Override
		public void run() {
			while (!this.stop) {
				try {
					// Blocks until a form is queued.
					final Form form = FormsManager.this.removedForms.take();
					if (ApplicationController.instance().isInDebugMode())
						System.out.println("Closing form: " + form);

					final UIForm uiform = form.getUIForm();
					// The Swing-side close runs on the event thread while the UIForm close runs
					// here, so the two may complete in either order.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							form.close();
						}
					});
					uiform.close();
				}
				catch (final CsiException e) {
					ErrorHandler.handleError(e);
				} catch (final InterruptedException e) {
					ErrorHandler.handleError(e);
				} catch (final OBJECT_NOT_EXIST exist) {
				} catch (final Exception e) {
					ErrorHandler.handleError(e);
				}
			}
		}
	}
}
