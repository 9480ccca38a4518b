package nl.ixrivik.xcc.ui.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nl.ixrivik.xcc.ui.csi.NotificationListener;
import nl.ixrivik.xcc.ui.csi.UINotification;
import nl.ixrivik.xcc.ui.forms.Form;

/**
 * Polls the server's notification listener on a thread of its own and hands each notification to
 * the handler registered for its type and to every open form that registered that type. Both are
 * called on the polling thread.
 */
public class NotificationsHandler implements Runnable {

	/** Receives the notifications of one type. */
	public interface NotificationHandler {
		void handleNotification(UINotification notification);
	}

	/** Milliseconds to wait after a failed poll, before the next one. */
	private static final long RETRY_DELAY = 10000;

	private final NotificationListener listener;
	private final int maxNotifications;
	private final Map<String, NotificationHandler> handlers = new ConcurrentHashMap<String, NotificationHandler>();
	private final Thread thread;
	private volatile boolean stopped;

	public NotificationsHandler(NotificationListener listener, int maxNotifications) {
		this.listener = listener;
		this.maxNotifications = maxNotifications;
		thread = new Thread(this, "NotificationsHandler");
		thread.setDaemon(true);
		thread.start();
	}

	/** A later handler for the same type replaces the earlier one. */
	public void registerHandler(String type, NotificationHandler handler) {
		handlers.put(type, handler);
	}

	public void stop() {
		stopped = true;
		thread.interrupt();
	}

	public void run() {
		while (!stopped) {
			UINotification[] notifications;
			try {
				notifications = listener.getNextNotifications(maxNotifications);
			} catch (Throwable e) {
				if (stopped)
					return;
				ErrorHandler.handleError(e, false);
				try {
					Thread.sleep(RETRY_DELAY);
				} catch (InterruptedException ie) {
					return;
				}
				continue;
			}
			for (UINotification notification : notifications) {
				if (stopped)
					return;
				dispatch(notification);
			}
		}
	}

	private void dispatch(UINotification notification) {
		String type = notification.getType();
		NotificationHandler handler = handlers.get(type);
		if (handler != null) {
			try {
				handler.handleNotification(notification);
			} catch (Throwable e) {
				ErrorHandler.handleError(e, false);
			}
		}
		for (Form form : registeredForms(type)) {
			try {
				form.notify(notification);
			} catch (Throwable e) {
				ErrorHandler.handleError(e, false);
			}
		}
	}

	/** The open forms, of both form managers, that registered the notification type. */
	private static List<Form> registeredForms(String type) {
		List<Form> forms = new ArrayList<Form>();
		ApplicationController ctrl = ApplicationController.instance();
		if (ctrl.getFormsManager() != null)
			forms.addAll(ctrl.getFormsManager().getForms());
		if (ctrl.getSuggestionFormsManager() != null)
			forms.addAll(ctrl.getSuggestionFormsManager().getForms());
		List<Form> registered = new ArrayList<Form>();
		for (Form form : forms) {
			try {
				for (String registeredType : form.getUIForm().getRegisteredNotifications()) {
					if (registeredType.equals(type)) {
						registered.add(form);
						break;
					}
				}
			} catch (Exception e) {
				ErrorHandler.log(e);
			}
		}
		return registered;
	}
}
