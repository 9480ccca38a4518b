package nl.ixrivik.xcc.ui.presencelist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import nl.ixrivik.xcc.common.notifications.PresenceListEntryNotificationProperty;

/** The order check of presence pushes: a missed or late push makes the presence list reload. */
public class PresenceListVersionTest {

	private static PresenceListEntryNotificationProperty[] push(int version) {
		return new PresenceListEntryNotificationProperty[] { new PresenceListEntryNotificationProperty("line204", version) };
	}

	@Test
	public void aMissedOrLatePushInvalidatesUntilReset() {
		PresenceListVersion v = new PresenceListVersion();
		// a session may join at any version, and consecutive pushes stay valid
		assertTrue(v.update(push(3)));
		assertTrue(v.update(push(4)));
		assertFalse(v.update(push(6)));
		assertFalse(v.update(push(7)));
		v.reset();
		assertTrue(v.update(push(7)));
		assertFalse(v.update(push(2)));
	}
}
