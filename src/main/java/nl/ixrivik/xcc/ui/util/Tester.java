/*
 * Records test results for table-driven tests and uses the failure count as the exit code. Each
 * check overload either compares with equals or first converts both sides to text, then
 * processTestResults counts the failure and logs the line. exit should be called after all checks,
 * because it ends the JVM with the number of failed checks.
 */
package nl.ixrivik.xcc.ui.util;

import java.io.PrintWriter;

/**
 * Utility class for table driven testcases determining both an exit code as good as visual results.
 *
 */
public class Tester {
	/**
	 * Failed-check count, used as the exit status.
	 */
	private int errors = 0;
	private final boolean verbose;
	private final PrintWriter log;


	/**
	 *
	 * @param verbose causes every test to be displayed, not only errors
	 * @param log non null output stream to display results
	 */
	public Tester(boolean verbose, final PrintWriter log) {
		if (log == null) {
			throw new NullPointerException("null log");
		}

		this.verbose = verbose;
		this.log = log;
	}

	public boolean check(String test_id, String expected, String actual) {
		if (test_id == null) {
			throw new NullPointerException("test id is null");
		}
		// expected must be non-null. A null actual simply fails.
		boolean okay = expected.equals(actual);
		processTestResults(okay, test_id, expected, actual);

		return okay;
	}

	public boolean check(String test_id, Object expected, Object actual) {
		if (test_id == null) {
			throw new NullPointerException("test id is null");
		}
		boolean okay = expected.equals(actual);
		// A null actual is logged as "<null>".
		processTestResults(okay, test_id, expected.toString(), actual == null ? "<null>" : actual.toString());

		return okay;
	}

	public boolean check(String test_id, String expected, StringBuffer actual) {
		return check(test_id, expected, actual.toString());
	}

	public boolean check(String test_id, double expected, double actual) {
		// Compares the text forms. For example, 0.1 + 0.2 gives "0.30000000000000004", which fails
		// against 0.3, and -0.0 fails against 0.0.
		return check(test_id, ""+expected, ""+actual);
	}

	public boolean check(String test_id, int expected, int actual) {
		return check(test_id, ""+expected, ""+actual);
	}

	public boolean check(String test_id, long expected, long actual) {
		return check(test_id, ""+expected, ""+actual);
	}

	public boolean check(String test_id, boolean expected, boolean actual) {
		return check(test_id, expected ? "true" : "false", actual ? "true" : "false");
	}

	public boolean check(String test_id, Object[] expected, Object[] actual) {
		if (test_id == null) {
			throw new NullPointerException("test id is null");
		}
		boolean okay = true;

		// Two null arrays match. Otherwise a null on one side fails.
		if (expected == null || actual == null) {
			okay = (expected == actual);
		}
		else {
			if (expected.length != actual.length) {
				okay = false;
			}

			// Stops at the first mismatch. Elements match when both are null or when equals holds.
			for (int i = 0; okay && i < actual.length; i++) {
				if (expected[i] == null || actual[i] == null) {
					okay = (expected[i] == actual[i]);
				}
				else if (!expected[i].equals(actual[i])) {
					okay = false;
				}
			}
		}

		processTestResults(okay, test_id, arrayToString(expected), arrayToString(actual));

		return okay;
	}

	public void exit() {
		System.exit(errors);
	}

	private void processTestResults(boolean testOkay, String testid, String expected, String actual) {
		if (!testOkay) {
			errors++;
		}

		if (!testOkay || verbose) {
			// Pads the id to 16 characters and each value to 12 characters without cutting longer
			// text.
			log.printf("%s (%-16s) expected: %-12s, results: %-12s\n",
							testOkay ? "   okay " : "** FAIL ",
							testid,
							(expected != null) ? expected : "",
							(actual != null) ? actual : "");
		}
	}

	/**
	 * For example, {"a", null} becomes "[ a <null> ]".
	 */
	private static final String arrayToString(Object[] a) {
		if (a == null) {
			return "<null>";
		}

		StringBuilder sb = new StringBuilder("[ ");

		for (Object obj : a) {
			if (obj == null) {
				sb.append("<null> ");
			}
			else {
				sb.append(obj.toString() + " ");
			}
		}

		sb.append("]");
		return sb.toString();
	}
}
