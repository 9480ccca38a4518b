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
		Field parameters = Main.class.getDeclaredField("parameters");
		parameters.setAccessible(true);
		parameters.set(null, XCCCommandLineParameters.parse(new String[] { "-open", "t.a=line", "t.bare" }));
		System.setProperty("t.a", "system");
		System.setProperty("javaws.t.a", "javaws");
		System.setProperty("t.b", "system");
		System.setProperty("javaws.t.b", "javaws");
		System.setProperty("javaws.t.d", "javaws");
		System.setProperty("javaws.t.bare", "javaws");

		assertEquals("line", Main.getProperty("t.a"));
		assertEquals("system", Main.getProperty("t.b"));
		assertEquals("javaws", Main.getProperty("t.d"));
		assertEquals("default", Main.getProperty("t.c", "default"));
		// A bare argument has no value, so it is looked up further.
		assertEquals("javaws", Main.getProperty("t.bare"));
		assertFalse(Main.hasParameter("t.c"));
	}
}
