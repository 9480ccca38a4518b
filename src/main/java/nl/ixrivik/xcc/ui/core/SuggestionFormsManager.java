package nl.ixrivik.xcc.ui.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.xlc.suggestionbar.SuggestionForm;

import org.omg.CORBA.OBJECT_NOT_EXIST;

/**
 * Tracks suggestion forms by instance id, up to maxSize, and evicts the least recently accessed
 * one, preferring forms that are not active. Forms are closed on a background thread.
 */
public class SuggestionFormsManager {

	private final int maxSize;
	private HashMap<String, FormInfo> forms;
	private LinkedBlockingQueue<Form> removedForms;
	private FormsRemover formsRemover;

	public SuggestionFormsManager(int maxForms) {
		maxSize = maxForms;
		forms = new HashMap<String, FormInfo>();
		
		removedForms = new LinkedBlockingQueue<Form>();
		formsRemover = new FormsRemover();
		// The remover thread starts here, so every manager owns one running thread.
		formsRemover.start();
	}
	
	public synchronized void addForm(SuggestionForm form) {
		FormInfo formInfo = new FormInfo(form);
		// Adding an existing instance id replaces its entry and resets its access time.
		forms.put(form.getUIForm().getInstanceId(), formInfo);
		
		if (ApplicationController.instance().isInDebugMode()) {
			dumpMap("Added suggestion form " + form.getUIForm().getInstanceId());
		}
		
		// Eviction runs after the insert. With maxSize 3, the fourth add closes one form and
		// leaves 3.
		if (forms.size() > maxSize) {
			truncate();
		}
	}
	
	/** Returns the form, and if successful, updates the access timestamp for this form.
	 * 
	 * @param instanceId The UIForm instance id.
	 * 
	 * @return The form for the given instance Id.
	 */
	public synchronized Form getForm(String instanceId) {
		FormInfo info = forms.get(instanceId);
		
		if (info == null) {
			return null;
		}
		
		// Reads count as use, so a form fetched here moves to the back of the eviction order.
		info.stamp();
		
		return info.form;
	}
	
	/**
	 * Returns a new list; changing it does not touch the map.
	 */
	synchronized List<Form> getForms() {
		List<Form> list = new ArrayList<Form>();
		
		for (FormInfo formInfo : forms.values()) {
			list.add(formInfo.form);
		}
		
		return list;
	}
	
	public synchronized List<Form> getMatchingForms(String formId) {
		List<Form> list = new ArrayList<Form>();
		ParameterizedId pattern = new ParameterizedId(formId);
		
		for (FormInfo formInfo : forms.values()) {
			UIForm uiForm = formInfo.form.getUIForm();
			
			if (matches(pattern, uiForm.getId())) {
				list.add(formInfo.form);
			}
		}
		
		return list;
	}
	
	public synchronized void closeForm(String instanceId) {
		Form form = getForm(instanceId);
		
		if (form == null) {
			return;
		}
			
		forms.remove(instanceId);
		
		if (ApplicationController.instance().isInDebugMode()) {
			dumpMap("Removed form " + instanceId);
		}
		
		try {
			// The queue is unbounded, so put does not wait for space. An interrupt drops the form
			// from the queue.
			removedForms.put(form);
		} catch (InterruptedException e) {
			// Do nothing when this occurs.
		}
	}
	
	private static Form[] getActiveForms() {
		ApplicationController ctrl = ApplicationController.instance();
		ApplicationFrame frame = ctrl.getApplicationFrame();
		
		return frame.getActiveForms();
	}
	
	public synchronized void closeInactiveForms() {
		HashMap<String, FormInfo> inactiveForms = this.forms;
		// The old map is swapped out, and only forms the frame still reports as active are put
		// back.
		this.forms = new HashMap<String, FormInfo>();
		
		// Go through all active forms, and put those back in the map
		for (Form form : getActiveForms()) {
			String id = form.getUIForm().getInstanceId();
			FormInfo info = inactiveForms.remove(id);
			
			if (info != null) {
				forms.put(id, info);
			}
		}
		
		boolean debug = ApplicationController.instance().isInDebugMode();
		
		// The remaining infos represent inactive forms; they are no longer in the map, so they are
		// queued directly
		for (FormInfo formInfo : inactiveForms.values()) {
			removedForms.add(formInfo.form);
			
			if (debug) {
				System.out.println("Removing inactive form: " + formInfo);
			}
		}
		
		if (debug) {
			dumpMap("removed inactive forms");
		}
	}

	/**
	 * The ids must be equal. Every pattern property must exist in the form id. An empty pattern
	 * value requires an empty form value; otherwise the values must be equal. Extra form-id
	 * properties are allowed.
	 */
	private boolean matches(ParameterizedId pattern, String formId) {
		ParameterizedId fid = new ParameterizedId(formId);
		
		if (!pattern.getId().equals(fid.getId())) {
			return false;
		}
		
		for (PropertiesString.Property p : pattern.getProperties()) {
			PropertiesString.Property p2 = fid.lookupProperty(p.key);
			
			// The property from the pattern must be present in the form id
			if (p2 == null) {
				return false;
			}
			
			// When the property is not defined in the pattern, then it should be non-parameterized in the form id too.
			if (p.value == null || p.value.isEmpty()) {
				// The form id property should also be non-parameterized.
				if (p2.value != null && !p2.value.isEmpty()) {
					return false;
				} else {
					continue;
				}
			}
			
			// The value is defined by the the pattern, so it also must be defined by the form identifier.
			if (!p.value.equals(p2.value)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * The least recently accessed inactive form is closed; only if every form is active is the
	 * least recently accessed one closed. On a tie the first entry seen is kept.
	 */
	private synchronized void truncate() {
		List<String> active = new ArrayList<String>();
		for (Form form : getActiveForms()) {
			active.add(form.getUIForm().getInstanceId());
		}
		
		FormInfo oldest = null;
		FormInfo oldestInactive = null;
		
		for (FormInfo formInfo : forms.values()) {
			if (oldest == null || oldest.compareTo(formInfo) > 0) {
				oldest = formInfo;
			}
			
			if (!active.contains(formInfo.form.getUIForm().getInstanceId())
					&& (oldestInactive == null || oldestInactive.compareTo(formInfo) > 0)) {
				oldestInactive = formInfo;
			}
		}
		
		if (oldestInactive != null) {
			closeForm(oldestInactive.form.getUIForm().getInstanceId());
		} else if (oldest != null) {
			closeForm(oldest.form.getUIForm().getInstanceId());
		}
	}
	
	private void dumpMap(String message) {
		if (message != null) {
			System.out.println(message);
		}
		
		// Sorted by access time, oldest first.
		FormInfo[] infos = forms.values().toArray(new FormInfo[forms.size()]);
		Arrays.sort(infos);
		
		System.out.println("------------------------------------");
		for (FormInfo info : infos) {
			System.out.println(info);
		}
		System.out.println("------------------------------------");
	}

	private static final class FormInfo implements Comparable<FormInfo> {
		private Form form;
		private long accesstime;

		public FormInfo(Form form) {
			this.form = form;
			this.accesstime = System.currentTimeMillis();
		}

		public void stamp() {
			this.accesstime = System.currentTimeMillis();
		}

		@Override
		public int compareTo(FormInfo o) {
			// Only the sign is returned. Times 1000 and 1500 give -1.
			long cmp = accesstime - o.accesstime;
			if (cmp > 0) {
				return 1;
			} else if (cmp < 0) {
				return -1;
			} else {
				return 0;
			}
		}
		
		@Override
		public String toString() {
			return "FormInfo[" +
					"instance-id=" + form.getUIForm().getInstanceId() +
					",id=" + form.getUIForm().getId() +
					",accesstime=" + accesstime +
					"]";
		}
	}
	
	private class FormsRemover extends Thread {
		private boolean stop;
		
		public FormsRemover() {
			super("Remove closed forms");
		}
		
		@Override
		public void run() {
			while (stop != true) {
				try	{
					// take blocks until closeForm queues a form.
					Form form = removedForms.take();
					
					if (ApplicationController.instance().isInDebugMode()) {
						System.out.println("Closing form: " + form);
					}

					final UIForm uiform = form.getUIForm();
					// Form.close is posted to the Swing thread, while UIForm.close runs on this
					// thread. The two may overlap.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							form.close();
						}
					});
					
					uiform.close();
				} catch (CsiException e) {
					ErrorHandler.handleError(e);
				} catch (InterruptedException e) {
					ErrorHandler.handleError(e);
				} catch (OBJECT_NOT_EXIST exist) {
					// Ignore, because it only could be because the form has already been removed by an event.
				} catch (Exception e) {
					ErrorHandler.handleError(e);
				}
			}
		}
	}
}
