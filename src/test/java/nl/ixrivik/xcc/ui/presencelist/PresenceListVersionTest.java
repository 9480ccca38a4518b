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
	public void consecutivePushesStayValid() {
		PresenceListVersion v = new PresenceListVersion();
		// a session may join at any version
		assertTrue(v.update(push(7)));
		assertTrue(v.update(push(8)));
		assertTrue(v.update(push(9)));
	}

	@Test
	public void aMissedOrLatePushInvalidatesUntilReset() {
		PresenceListVersion v = new PresenceListVersion();
		v.update(push(3));
		assertFalse(v.update(push(5)));
		assertFalse(v.update(push(6)));
		v.reset();
		assertTrue(v.update(push(6)));
		assertFalse(v.update(push(2)));
	}
}
