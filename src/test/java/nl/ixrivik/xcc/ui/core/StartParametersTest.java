package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

/** The command line and settings that the start rests on: -open lists, call links, lookup order. */
public class StartParametersTest {

	@Test
	public void openListsAndCallLinks() {
		// "-dial" has no value, so it maps to null. The "-open" list splits at commas but keeps
		// "\," as a comma, which gives a,b. A bare "autostart" gives "" and also sets
		// xcc.autostart to "1". "-OPEN" matches regardless of case, and "TEL:%2B3120" loses its
		// prefix and decodes to "+3120".
		Map<String, String> m = XCCCommandLineParameters.parse(
				new String[] { "-dial", "-open", "formId=Home,xcc.tenant=a\\,b,autostart", "-OPEN", "call=TEL:%2B3120" });
		assertTrue(m.containsKey("-dial"));
		assertNull(m.get("-dial"));
		assertEquals("Home", m.get("formId"));
		assertEquals("a,b", m.get("xcc.tenant"));
		assertEquals("", m.get("autostart"));
		assertEquals("+3120", m.get("call"));
		assertEquals("1", m.get("xcc.autostart"));
	}

	@Test
	public void propertyLookupOrder() throws Exception {
		// Main's static parameters are replaced through reflection so that getProperty reads this
		// command line.
		Field parameters = Main.class.getDeclaredField("parameters");
		parameters.setAccessible(true);
		parameters.set(null, XCCCommandLineParameters.parse(new String[] { "-open", "t.a=line", "t.bare" }));
		for (String name : new String[] { "t.a", "t.b" })
			System.setProperty(name, "system");
		for (String name : new String[] { "javaws.t.a", "javaws.t.b", "javaws.t.d", "javaws.t.bare" })
			System.setProperty(name, "javaws");

		// The lookup order is command line, then system property, then the javaws.-prefixed
		// property, then the default.
		assertEquals("line", Main.getProperty("t.a"));
		assertEquals("system", Main.getProperty("t.b"));
		assertEquals("javaws", Main.getProperty("t.d"));
		assertEquals("default", Main.getProperty("t.c", "default"));
		// A bare argument has no value, so it is looked up further.
		assertEquals("javaws", Main.getProperty("t.bare"));
		assertFalse(Main.hasParameter("t.c"));
	}
}
