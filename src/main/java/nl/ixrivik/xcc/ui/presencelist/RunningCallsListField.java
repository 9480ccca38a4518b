package nl.ixrivik.xcc.ui.presencelist;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.IconIdFormat.IconSize;
import nl.ixrivik.xcc.common.IconIdFormat.IconType;
import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions.CallState;
import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions.CallerRole;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.PhoneNumberActionEvent;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.action.CallAction;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;
import nl.ixrivik.xcc.ui.laf.ForegroundBlink;
import nl.ixrivik.xcc.ui.presencelist.RunningCallsList.Caller;
import nl.ixrivik.xcc.ui.presencelist.RunningCallsList.PhoneCall;

public class RunningCallsListField extends BasicFormField {

	/** The panel */
	private JPanel panel;

	/** The component that contains the running calls */
	private JPanel callsPanel;

	/** The calls */
	private RunningCallsList runningCalls;

	/** The listener */
	private RunningCallsListListener listener;

	/** The phone lines to show calls for */
	private String[] phoneLines;

	/** The blinker */
	private ForegroundBlink blinker;

	/** Wait mode */
	private boolean pauze;

	/**
	 * Creates a new instance of this class with.
	 * 
	 * @param runningCalls
	 *        The {@link RunningCallsList calls}
	 * @param form
	 *        The {@link Form}
	 * @param uiField
	 *        The {@link UIField}
	 * @param phoneLines
	 *        The phone line numbers to show calls for or leave <code>null</code> to show all calls
	 */
	public RunningCallsListField(RunningCallsList runningCalls, Form form, UIField uiField, String[] phoneLines) {
		super(form, uiField);
		this.runningCalls = runningCalls;
		this.phoneLines = phoneLines;
		this.pauze = false;

		this.listener = new ListListener();
		// Registered before any component exists; refresh() does nothing until getComponent() has
		// built the panel. close() must be called to unregister.
		runningCalls.addRunningCallsListListener(this.listener);
	}

	/**
	 * @see nl.ixrivik.xcc.ui.forms.basic.BasicFormField#getValue()
	 */
	@Override
	public String getValue() {
		return "";
	}

	/**
	 * @see nl.ixrivik.xcc.ui.forms.basic.BasicFormField#setValue(java.lang.String)
	 */
	@Override
	public void setValue(String value) {}

	/**
	 * Returns a panel listing all running calls.
	 * 
	 * @see nl.ixrivik.xcc.ui.forms.basic.BasicFormField#getComponent()
	 */
	@Override
	public JComponent getComponent() {
		// Built lazily on first request; later calls return the same panel.
		if (this.panel == null) {
			this.panel = new JPanel();
			buildComponent();
		}
		return this.panel;
	}

	/**
	 * Refreshes the contents of the field.
	 */
	private void refresh() {
		if (this.panel == null) {
			return;
		}

		// While paused, change events are dropped. Unpausing calls refresh(), which rebuilds from
		// the current list, so nothing is lost.
		if (this.pauze) {
			return;
		}

		if (this.blinker != null) {
			// Stops blinking on the components about to be removed; the rebuild registers the new
			// ones again through blink().
			this.blinker.clear();
		}

		this.callsPanel.removeAll();
		buildCallsComponent();
		this.callsPanel.revalidate();
		this.callsPanel.repaint();
	}

	/**
	 * @see nl.ixrivik.xcc.ui.forms.basic.BasicFormField#close()
	 */
	@Override
	public void close() {
		this.runningCalls.removeRunningCallsListListener(this.listener);
		if (this.blinker != null) {
			this.blinker.clear();
		}
	}

	/**
	 * Builds the panel.
	 */
	private void buildComponent() {
		this.panel.setLayout(new BoxLayout(this.panel, BoxLayout.PAGE_AXIS));

		PauzePanel pauzePanel = new PauzePanel();
		this.panel.add(pauzePanel);

		this.callsPanel = new JPanel();
		this.panel.add(this.callsPanel);

		buildCallsComponent();

	}

	/**
	 * Builds the component containing the calls.
	 */
	private void buildCallsComponent() {
		// The layout is reset on every rebuild because refresh() reuses this panel.
		this.callsPanel.setLayout(new BoxLayout(this.callsPanel, BoxLayout.PAGE_AXIS));

		PhoneCall[] calls = getCalls();

		// The message appears only when no call passes the line filter. If every call is hidden,
		// the panel is left empty with no message.
		if (calls.length == 0) {
			this.callsPanel.add(new NoCallsMessage());
		} else {
			for (PhoneCall call : calls) {
				if (!call.isHidden()) {
					this.callsPanel.add(new CallComponent(call));
				}
			}
		}
	}

	/**
	 * Blinks the given component
	 */
	private void blink(JComponent component) {
		// A single blinker is shared by all blinking components; it is created with the first one.
		if (this.blinker == null) {
			this.blinker = new ForegroundBlink(component);
		} else {
			this.blinker.add(component);
		}

		this.blinker.start();
	}

	/**
	 * Returns the phone calls to show.
	 * 
	 * @return The phone calls to show
	 */
	private PhoneCall[] getCalls() {
		PhoneCall[] calls = this.runningCalls.getCalls();

		
		// A null filter shows all calls. An empty array matches no call.
		if (this.phoneLines != null) {
			List<RunningCallsList.PhoneCall> list = new ArrayList<RunningCallsList.PhoneCall>();

			for (RunningCallsList.PhoneCall phoneCall : calls) {
				if (phoneLineMatches(phoneCall, this.phoneLines)) {
					list.add(phoneCall);
				}
			}

			// A new array is made only when the filter dropped something.
			if (calls.length != list.size()) {
				calls = list.toArray(new RunningCallsList.PhoneCall[list.size()]);
			}
		}

		return calls;
	}

	/**
	 * Returns whether any of the callers for the given phone call is using the given phone line numbers.
	 * 
	 * @param phoneCall
	 *        The phone call
	 * @param phoneLines
	 *        The phone line numbers
	 */
	private static boolean phoneLineMatches(PhoneCall phoneCall, String[] phoneLines) {
		for (RunningCallsList.Caller c : phoneCall.getCallers()) {
			for (String line : phoneLines) {
				// A call matches when any of its callers is on any of the given lines.
				if (line.equals(c.getPhoneLine())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Inner class to listen for changes to the {@link RunningCallsList}.
	 * 
	 */
	private class ListListener implements RunningCallsListListener {

		/**
		 * @see nl.ixrivik.xcc.ui.presencelist.RunningCallsListListener#runningCallsChanged(nl.ixrivik.xcc.ui.presencelist.RunningCallsListEvent)
		 */
		@Override
		public void runningCallsChanged(RunningCallsListEvent event) {
			refresh();
		}
	}

	/**
	 * Inner class to display a call.
	 * 
	 */
	private class CallComponent extends JPanel {

		/**
		 * Creates a new instance of this class for the given call.
		 * 
		 * @param call
		 */
		public CallComponent(PhoneCall call) {
			setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

			// A conference lists every caller, separated by dashes. Otherwise only CALLER → CALLEE
			// is shown, followed by each LISTENING party; callers with other roles are not shown.
			if (call.isConference()) {
				boolean separate = false;
				for (RunningCallsList.Caller caller : call.getCallers()) {
					if (separate) {
						add(separator());
					} else {
						separate = true;
					}
					add(callerComponent(caller));
				}
			} else {
				Caller caller = call.getCaller(CallerRole.CALLER);
				Caller callee = call.getCaller(CallerRole.CALLEE);

				// The arrow appears only when both ends exist.
				if (caller != null) {
					add(callerComponent(caller));
					if (callee != null) {
						add(arrow());
					}
				}

				if (callee != null) {
					add(callerComponent(callee));
				}

				for (Caller c : call.getCallers(CallerRole.LISTENING)) {
					add(separator());
					add(callerComponent(c));
				}
			}

			add(Box.createHorizontalGlue());
		}

		/**
		 * Returns the {@link JComponent Component} needed to display the name of the given caller properly.
		 * 
		 * @param caller
		 * @return The {@link JComponent} needed to display the name of the given caller properly.
		 */
		private JComponent callerComponent(Caller caller) {
			JComponent component;

			// A non-empty form id makes the name a hyperlink to that form; otherwise it is a plain
			// label.
			if (caller.getFormId() != null && caller.getFormId().length() > 0) {
				component = callerHyperlink(caller);
			} else {
				component = callerLabel(caller);
			}

			// Ringing and parked callers blink. blink() runs before the parked wrapper is built,
			// so only the name blinks, not the arrow or the slot.
			if (caller.getState() != CallState.CONNECTED) {
				blink(component);
			}

			if (caller.getState() == CallState.PARKED) {
				component = parkedCallerComponent(component, caller);
			}

			return component;
		}

		/**
		 * Returns a component for the given caller that should be displayed because the caller is parked.
		 * 
		 * @param callerComponent
		 * @param caller
		 * @return The {@link JComponent}
		 */
		private JComponent parkedCallerComponent(JComponent callerComponent, Caller caller) {
			JPanel p = new JPanel();
			p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));

			p.add(callerComponent);
			p.add(arrow());

			// Final so the anonymous field below can capture the slot as the number to dial.
			final String extension = caller.getParkingSlot();
			PresenceListPhoneField slot = new PresenceListPhoneField(extension, IconFactory.getIcon("callParking")) {
				@Override
				protected void callPhoneNumber(MouseEvent e) {
					// Send a phone number action
					PhoneNumberActionEvent ae = new PhoneNumberActionEvent(getComponent(), extension, extension, null, e);
					RunningCallsListField.this.fireActionInvokedEvent(ae, extension);
				}

				@Override
				protected void showPhoneNumberPreview(MouseEvent e) {
					CallAction action = new CallAction(RunningCallsListField.this.getForm(),
							RunningCallsListField.this.getUIComponent(), extension);
					FormEventsHandler.showCallDialog(action, extension, null, e);
				}
			};

			p.add(slot.getComponent());

			return p;
		}

		/**
		 * Returns the {@link JComponent} needed to display the given caller's name as a {@link JLabel}.
		 * 
		 * @param caller
		 * @return The {@link JComponent}
		 */
		private JComponent callerLabel(Caller caller) {
			String value = caller.getCallerName();

			String subText = getCallerSubText(caller);
			if (subText != null && !subText.isEmpty()) {
				// For example "Name (Organisation)"; with no subtext, the name stands alone.
				value += " (" + subText + ")";
			}

			JLabel label = new JLabel(value);

			label.setIcon(caller.getIcon());

			return label;
		}

		/**
		 * Returns the {@link JComponent} needed to display the given caller's name as a hyperlink.
		 * 
		 * @param caller
		 * @return The {@link JComponent}
		 */
		private JComponent callerHyperlink(Caller caller) {
			PresenceListObjectField field = new PresenceListObjectField(getForm(), (UIField) getUIComponent(),
					caller.getCallerName(), getCallerSubText(caller), caller.getIcon(), caller.getFormId());

			return field.getComponent();
		}

		/**
		 * Returns a dash <code>-</code> as a {@link JLabel}.
		 * 
		 * @return The {@link JLabel}
		 */
		private JComponent separator() {
			return new JLabel(" - ");
		}

		/**
		 * Returns a arrow <code>&rarr;</code> as a {@link JLabel}.
		 * 
		 * @return The {@link JLabel}
		 */
		private JComponent arrow() {
			return new JLabel(" \u2192 ");
		}

		/**
		 * Returns a fitting subtext for the given caller.
		 * 
		 * @param caller
		 * @return The subtext for the given caller
		 */
		private String getCallerSubText(Caller caller) {
			// Priority order is organisation, then phone user, then phone account; "" when none is
			// set.
			if (caller.getCallerOrganisation() != null && !caller.getCallerOrganisation().isEmpty()) {
				return caller.getCallerOrganisation();
			} else if (caller.getPhoneUser() != null && !caller.getPhoneUser().isEmpty()) {
				return caller.getPhoneUser();
			} else if (caller.getPhoneAccount() != null && !caller.getPhoneAccount().isEmpty()) {
				return caller.getPhoneAccount();
			} else {
				return "";
			}
		}
	}

	/**
	 * Inner class for the panel that is displayed if there are no calls to show.
	 * 
	 */
	private static class NoCallsMessage extends JPanel {

		/**
		 * Creates a new instance of this class.
		 */
		public NoCallsMessage() {
			setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
			setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));

			add(Box.createHorizontalGlue());
			add(new JLabel(XccLocale.getString("runningCallsComponent_noCalls")));
			add(Box.createHorizontalGlue());
		}
	}

	/**
	 * Inner class to keep the pauze components in one place.
	 * 
	 */
	private class PauzePanel extends JPanel {

		/** The pauze button */
		private JButton pauzeButton;

		/**
		 * Creates a new instance of this class.
		 */
		public PauzePanel() {
			setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
			add(Box.createHorizontalGlue());
			this.pauzeButton = new JButton(IconFactory.getIcon("pausePlayback", IconSize.small, IconType.normal));
			this.pauzeButton.setBorderPainted(false);
			this.pauzeButton.setBorder(null);
			this.pauzeButton.setMargin(new Insets(0, 0, 0, 0));
			this.pauzeButton.setContentAreaFilled(false);
			this.pauzeButton.addActionListener(new PauzeButtonActivatedAction());
			this.pauzeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			this.pauzeButton.setToolTipText(XccLocale.getString("pauseActiveCalls_Tooltip"));
			add(this.pauzeButton);
		}

		/**
		 * Inner class for pauze button clicks.
		 * 
		 */
		private class PauzeButtonActivatedAction implements ActionListener {

			/**
			 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
			 */
			@Override
			public void actionPerformed(ActionEvent e) {
				// The button icon shows the action the next click will take: start while paused,
				// pause while running.
				RunningCallsListField.this.pauze = !RunningCallsListField.this.pauze;

				if (!RunningCallsListField.this.pauze) {
					PauzePanel.this.pauzeButton.setIcon(IconFactory.getIcon("pausePlayback", IconSize.small, IconType.normal));
					PauzePanel.this.pauzeButton.setToolTipText(XccLocale.getString("pauseActiveCalls_Tooltip"));
					refresh();
				} else {
					PauzePanel.this.pauzeButton.setIcon(IconFactory.getIcon("startPlayback", IconSize.small, IconType.normal));
					PauzePanel.this.pauzeButton.setToolTipText(XccLocale.getString("playActiveCalls_Tooltip"));
				}
			}
		}
	}
}
