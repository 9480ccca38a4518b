package nl.ixrivik.xcc.phone;

import static org.junit.Assert.fail;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import nl.ixrivik.stubs.server.StandInServer;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Main;
import nl.ixrivik.xcc.ui.core.PhoneHandler;

/**
 * Test helper: starts the client from Main with automatic login to the stand-in server, so the
 * phone registers through the native stand-in library, and records the states each line goes
 * through and the phone's events.
 */
public class PhoneSession {
	private static final Map<Line, List<LineState>> history = new ConcurrentHashMap<>();
	/** The events of the phone itself, such as a volume change. */
	public static final List<PhoneEvent> phoneEvents = new CopyOnWriteArrayList<>();

	public static synchronized void start() throws Exception {
		if (Phone.get() != null) {
			return;
		}
		StandInServer.start();
		System.setProperty("xcc.hostName", "127.0.0.1");
		System.setProperty("xcc.autologin", "1");
		System.setProperty("xcc.userName", "demo");
		System.setProperty("xcc.autopassword", "demo");
		System.setProperty("xcc.secondaryClient", "1");
		System.setProperty("xcc.noSaveSettings", "1");
		Main.main(new String[0]);
		await("phone registered", () -> PhoneHandler.getPhoneState() == PhoneHandler.PhoneState.available);
		Phone.get().registerPhoneEventListener(new PhoneEventListener() {
			public void lineStateChanged(PhoneEvent event) {
				history.computeIfAbsent(event.getLine(), l -> new CopyOnWriteArrayList<>()).add(event.getLine().getState());
			}

			public void linePropertyChanged(PhoneEvent event) {
			}

			public void phoneEventOccurred(PhoneEvent event) {
				phoneEvents.add(event);
			}
		});
	}

	/** The registered user's own number: a call to it comes back as an incoming call. */
	public static String ownNumber() throws Exception {
		return ApplicationController.instance().getConnection().getPhoneInformation().getPhoneUser();
	}

	public static void await(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	public static void await(Line line, LineState state) throws InterruptedException {
		await(line + " " + state, () -> line.getState() == state);
	}

	/** Waits for a line of the phone that matches. */
	public static Line awaitLine(String what, Predicate<Line> matches) throws InterruptedException {
		Line[] found = new Line[1];
		await(what, () -> {
			for (Line line : Phone.get().getLines()) {
				if (matches.test(line)) {
					found[0] = line;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Waits until the phone no longer holds the line. */
	public static void awaitGone(Line line) throws InterruptedException {
		await(line + " removed", () -> !List.of(Phone.get().getLines()).contains(line)); // a copy taken under the lock
	}

	/** The states the phone reported for the line, in order. */
	public static List<LineState> states(Line line) {
		return history.getOrDefault(line, List.of());
	}

	/** Hangs up what a test left and waits until the phone holds no lines. */
	public static void hangUpAll() throws InterruptedException {
		for (Line line : Phone.get().getLines()) {
			if (line.isWrapUpActive()) {
				line.wrapUpTimeEnded(true);
			} else {
				line.hangUp();
			}
		}
		await("all lines gone", () -> Phone.get().getLines().length == 0);
	}
}
