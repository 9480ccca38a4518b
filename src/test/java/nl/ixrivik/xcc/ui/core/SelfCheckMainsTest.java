package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import nl.ixrivik.xcc.java11.EchoWebSocketServer;

/** The first commit's self-check main methods run, each in a JVM of its own. */
public class SelfCheckMainsTest {

	/** A started main: its output so far, in a file; its input; the process. */
	static class Run {
		final File output = File.createTempFile("main", ".txt");
		final Process process;

		Run(String mainClass) throws IOException {
			process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
					System.getProperty("java.class.path"), mainClass).redirectErrorStream(true).redirectOutput(output).start();
		}

		String output() throws IOException {
			return new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
		}

		/** Waits until the output holds text (or the time is up) and returns the output. */
		String await(String text) throws Exception {
			for (int i = 0; i < 200 && !output().contains(text); i++)
				Thread.sleep(50);
			return output();
		}

		void type(String line) throws IOException {
			process.getOutputStream().write((line + "\n").getBytes(StandardCharsets.UTF_8));
			process.getOutputStream().flush();
		}
	}

	/**
	 * Each main with a line its output must hold; outside Web Start the installer reports that it finds
	 * no installer service.
	 */
	static final String[][] MAINS = {
			{ "nl.ixrivik.xcc.common.util.Tokens", " -> t user. iPhone AB@ d&* 1234\n" },
			{ "nl.ixrivik.xcc.httpclient.URLQuery", "name=bond%2C+james+bond&%3F%3F%3F&that%27s=it\n" },
			{ "nl.ixrivik.xcc.common.util.CSVParser", ">|d|e,f|\"g\"|<" },
			{ "nl.ixrivik.xcc.ui.util.XccUtil", "\"a\" \"b\" \"c,d\"" },
			{ "nl.ixrivik.xcc.ui.csi.UnitTest", "okay  (Range array conv." },
			{ "nl.ixrivik.xlcorba.test.XLMain", "Service context id: " + 0x584C4E00 },
			{ "nl.ixrivik.xcc.common.FormCommandFormat", "\np4=v,4\n" },
			{ "nl.ixrivik.xcc.common.ParameterizedId", "4th parameter:\nv,4\n" },
			{ "nl.ixrivik.xcc.common.PropertiesString", "\np6=v\\6\n" },
			{ "nl.ixrivik.xcc.common.calendar.AppointmentRecurrenceInfo", "Wed Nov 10 00:00:00" },
			{ "nl.ixrivik.xcc.common.util.HTMLEncoder", "-> &#039;hello world&#039;" },
			{ "nl.ixrivik.xcc.ui.util.Convert", "-> Hello world!" },
			{ "nl.ixrivik.xcc.ui.util.ListenerList", " --> 1 --> 2 --> 1" },
			{ "nl.ixrivik.xcc.ui.util.format.CompactDateFormat", "time (400 ago): " + LocalDate.now().minusDays(400).getYear() + "\n" },
			{ "nl.ixrivik.xcc.ui.laf.DefaultIconMapping", "cannot find: images/xlc/normal/medium/phoneCallAvailable.24.png\n" },
			{ "nl.ixrivik.xcc.ui.core.Installer", "javax.jnlp.UnavailableServiceException: service stub not set." } };

	@Test
	public void selfCheckMainsRun() throws Exception {
		for (String[] m : MAINS) {
			Run r = new Run(m[0]);
			if (!r.process.waitFor(60, TimeUnit.SECONDS))
				r.process.destroyForcibly();
			String out = r.output();
			assertEquals(m[0] + " exit\n" + out, 0, r.process.waitFor());
			assertTrue(m[0] + ":\n" + out, out.contains(m[1]));
			// no failure and no exception but the one the main is to report
			assertFalse(m[0] + ":\n" + out, out.contains("FAIL") || out.replace(m[1], "").contains("Exception"));
		}
	}

	/** The WebSocket console client against a loopback echo endpoint on its port 4888. */
	@Test
	public void websocketClientSendsAndReads() throws Exception {
		try (EchoWebSocketServer server = new EchoWebSocketServer(4888)) {
			Run r = new Run("nl.ixrivik.xcc.java11.WebsocketClient");
			try {
				r.type("hello");
				r.await("sending hello, checksum: ");
				r.type("\\read");
				String out = r.await("bytes: hello");
				assertTrue(out, out.contains("reader-0 read 5 bytes: hello"));
			} finally {
				r.process.destroyForcibly();
			}
		}
	}
}
