package nl.ixrivik.xcc.ui.presencelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The waiting time a queue's timer counts from. */
public class PhoneLineQueueTest {

	@Test
	public void firstCallDatesBackTheWaitTimeWhileCallsWait() {
		PhoneLineQueue q = new PhoneLineQueue("q1");
		q.setCallCount(2);
		long before = System.currentTimeMillis();
		q.setWaitTime(45);
		long waited = before - q.getDateFirstCall().getTime();
		assertEquals(45000, waited, 1000);
	}

	@Test
	public void noFirstCallWithoutWaitingCalls() {
		PhoneLineQueue q = new PhoneLineQueue("q1");
		q.setWaitTime(45);
		assertNull(q.getDateFirstCall());
		q.setCallCount(1);
		q.setCallCount(0);
		assertNull(q.getDateFirstCall());
	}
}
