/*
 * Runs an automated repeat-call test against one phone number. It listens to line state changes
 * from the shared Phone and decides its role from the first matching event: caller if a line to
 * the number disconnects, callee if an incoming line arrives for the number. After that, the
 * caller redials on each later disconnect, and the callee answers each incoming call and hangs it
 * up two seconds later.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.phone.PhoneEvent;
import nl.ixrivik.xcc.phone.PhoneEventListener;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;

public class CallTest {
	private Timer timer;
	private boolean isCaller;
	private boolean isActive;
	private String number;
	/**
	 * Static, so the count is shared by every CallTest in the process; only the caller side prints
	 * it.
	 */
	private static int callCount;

	public CallTest(String number) {
		this.number = number;
		Phone.get().registerPhoneEventListener(new CallTestHandler());
	}

	private class CallTestHandler implements PhoneEventListener {

		public void phoneEventOccurred(PhoneEvent phoneEvent) {
		}
		
		public void linePropertyChanged(PhoneEvent phoneEvent) {
		}

		public void lineStateChanged(PhoneEvent phoneEvent) {
			final Line line = phoneEvent.getLine();
			final LineState state = line.getState();
			// The first matching event only picks the role. A caller does not dial on that
			// activating disconnect; dialing starts with the next one.
			if (!isActive) {
				if (state == LineState.disconnected && number.equals(line.getRemoteNr())) {
					isActive = true;
					isCaller = true;
				} else if (state == LineState.incoming && number.equals(line.getLocalNr())) {
					isActive = true;
				}
			} else {
				if (isCaller) {
					if (state == LineState.disconnected && number.equals(line.getRemoteNr())) {
						PhoneDialer.dial(number, null, null);
						System.out.println("CallTest.CallTestHandler.lineStateChanged: #calls: " + ++callCount);
					}
				} else {
					if (state == LineState.incoming && number.equals(line.getLocalNr())) {
						line.answer();
						callCount++;
						// One-shot two-second timer; it hangs up only if the line is still
						// connected, so a call already ended by the other side is left alone. Each
						// answered call replaces the previous timer in the field.
						timer = new Timer(2 * 1000, new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								if (line.getState() == LineState.connected) {
									line.hangUp();
								}
							}
						});
						timer.setRepeats(false);
						timer.start();
					}
				}
			}
		}
	}
}
