/*
 * Reads an HttpURLConnection to the end in the constructor and keeps its status, header map and
 * body as a string. The body comes from the input stream, or from the error stream when the input
 * stream yields nothing. It is decoded with the Content-Type charset, or UTF-8 when that is
 * absent. fromJSON parses the stored body with Gson, and toString gives a shortened form for
 * logging.
 */
package nl.ixrivik.xcc.httpclient;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class HTTPResponse {

	private int status;
	private Map<String, List<String>> headers;
	private String body;

	/**
	 * Everything is read once here; the getters only return stored values.
	 */
	public HTTPResponse(HttpURLConnection connection) throws IOException {
		status = connection.getResponseCode();
		headers = connection.getHeaderFields();
		body = readBody(connection);
	}

	public int getStatus() {
		return status;
	}

	public Map<String, List<String>> getHeaders() {
		return headers;
	}

	public String getHeader(String name) {
		if (headers != null) {
			// Only the first value of a repeated header is returned, and a header with no values
			// gives null.
			List<String> values = headers.get(name);
			if (values == null || values.isEmpty())
				return null;
			return values.get(0);
		}
		return null;
	}

	public String getBody() {
		return body;
	}

	public <T> T fromJSON(final Class<T> type) {
		// An empty or absent body gives null without calling Gson.
		if (body == null || body.isEmpty())
			return null;
		return new Gson().fromJson(body, type);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("HTTP " + status);
		if (body != null && !body.isEmpty()) {
			sb.append(" -> ");
			sb.append(HTTPRequest.limit(body, 100, ".."));
		}
		return sb.toString();
	}

	private static String readBody(HttpURLConnection connection) throws IOException {
		// The charset parameter of Content-Type is used as the charset name. If it is absent or
		// unknown, UTF-8 is used.
		String content_encoding = contentTypeCharset(connection.getContentType());
		String input = null;
		String error = null;
		Charset charset = encodingCharset(content_encoding);
		InputStream in = null;
		// getInputStream throws for error statuses such as 404. The exception is swallowed and in
		// stays null, so the error stream is tried below.
		try {
			in = connection.getInputStream();
		} catch (Exception e) {
		}
		// lines() reports read failures as UncheckedIOException, so the cause is unwrapped and
		// rethrown as the declared IOException.
		try {
			input = readStream(in, charset);
		} catch (UncheckedIOException e) {
			throw e.getCause();
		}
		// The error stream is read only when the input gave null or an empty string. Any failure
		// there is ignored and leaves error null.
		if ((input == null || input.isEmpty()))
			try {
				error = readStream(connection.getErrorStream(), charset);
			} catch (Exception e) {
			}
		return input == null ? error : input;
	}

	/**
	 * For example, text/html; Charset="ISO-8859-1" gives ISO-8859-1, because the parameter name
	 * matches regardless of case and the quotes are removed.
	 */
	private static String contentTypeCharset(String contentType) {
		if (contentType != null)
			for (String param : contentType.split(";")) {
				String p = param.trim();
				if (p.regionMatches(true, 0, "charset=", 0, 8))
					return p.substring(8).trim().replace("\"", "");
			}
		return null;
	}

	private static Charset encodingCharset(String encoding) {
		if (encoding != null && !encoding.isEmpty())
			try {
				// An unknown or illegal charset name throws and falls through to UTF-8.
				return Charset.forName(encoding);
			} catch (Exception e) {
				// else return default charset
			}
		return StandardCharsets.UTF_8;
	}

	private static String readStream(InputStream is, Charset charset) {
		if (is != null) {
			// The stream is closed on exit, and any close error is ignored.
			try (QuietAutoCloseable auto = new QuietAutoCloseable(is)) {
				// Lines are joined with \n, so CRLF endings become LF and a final line break is
				// dropped.
				return new BufferedReader(new InputStreamReader(is, charset)).lines()
						.collect(Collectors.joining("\n"));
			}
		}
		return null;
	}

	/**
	 * Lets try-with-resources close a resource without throwing, and skips a null resource.
	 */
	static public class QuietAutoCloseable implements AutoCloseable {
		private AutoCloseable autoCloseable;

		public QuietAutoCloseable(AutoCloseable autoCloseable) {
			this.autoCloseable = autoCloseable;
		}

		@Override
		public void close() {
			if (autoCloseable != null) {
				try {
					autoCloseable.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
