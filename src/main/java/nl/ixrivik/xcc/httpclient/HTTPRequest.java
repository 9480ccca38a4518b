/*
 * Describes one HTTP call and performs it synchronously with HttpURLConnection. invoke opens the
 * connection and applies the method, the timeouts and the headers. It then writes any body and
 * wraps the connection in an HTTPResponse, which reads the status, headers and body. Instances are
 * made directly or through HTTPRequestBuilder, which passes its timeouts through the
 * package-private constructor. The static helpers requireNonBlank and limit are also used by the
 * builder and the response, for argument checks and for shortened log text.
 */
package nl.ixrivik.xcc.httpclient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class HTTPRequest {

	public enum HTTPMethod {
		POST, GET, DELETE, PUT, PATCH
	};

	private String url;
	private HTTPMethod method;
	private Map<String, String> headers;
	private byte[] content;
	private Integer connectTimeout;
	private Integer readTimeout;

	/**
	 * Both timeouts stay null here, so invoke keeps the connection's own defaults.
	 */
	public HTTPRequest(String url, HTTPMethod method, byte[] content, Map<String, String> headers) {
		this(url, method, content, headers, null, null);
	}

	HTTPRequest(String url, HTTPMethod method, byte[] content, Map<String, String> headers, Integer connect_timeout,
			Integer read_timeout) {
		this.url = requireNonBlank(url, "url");
		// A null method falls back to GET rather than failing.
		this.method = method == null ? HTTPMethod.GET : method;
		this.content = content;
		this.headers = headers;
		this.connectTimeout = connect_timeout;
		this.readTimeout = read_timeout;
	}

	public HTTPResponse invoke() throws IOException {
		URL target = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) target.openConnection();
		connection.setRequestMethod(method.name());
		if (connectTimeout != null) {
			connection.setConnectTimeout(connectTimeout);
		}
		if (readTimeout != null) {
			connection.setReadTimeout(readTimeout);
		}
		if (content != null) {
			// Content-Length is set before the caller's headers, so a Content-Length entry in the
			// header map replaces this value.
			connection.setRequestProperty(HTTPHeader.ContentLength, Integer.toString(content.length));
		}
		if (headers != null) {
			headers.entrySet().stream().forEach(e -> {
				connection.setRequestProperty(e.getKey(), e.getValue());
			});
		}
		if (content != null) {
			// setDoOutput must come before getOutputStream. The wrapper closes the output stream
			// when the block ends, even if write throws.
			try (AutoCloseableURLConnectionOutputStream ac = new AutoCloseableURLConnectionOutputStream(connection)) {
				connection.setDoOutput(true);
				connection.getOutputStream().write(content);
				connection.getOutputStream().flush();
			}
		}
		// The HTTPResponse constructor reads the status and the body, so the exchange completes
		// before invoke returns.
		return new HTTPResponse(connection);
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public byte[] getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public HTTPMethod getMethod() {
		return method;
	}

	public static String requireNonBlank(String s, String parameter_name) {
		if (s == null)
			throw new NullPointerException(parameter_name);
		if (s.trim().isEmpty())
			throw new IllegalArgumentException("empty string: '" + parameter_name + "'");
		return s;
	}

	public static String limit(String s, int max_size, String postfix) {
		if (s == null || s.isEmpty())
			return s;
		// A string shorter than max_size, or any negative max_size, is returned unchanged. For
		// example, a 150-character string with limit 100 and postfix ".." keeps 98 characters plus
		// "..", for 100 in all.
		if (s.length() < max_size || max_size < 0)
			return s;
		// A postfix longer than max_size is dropped, and the cut becomes a plain substring of
		// max_size characters.
		if (postfix != null && !postfix.isEmpty() && postfix.length() <= max_size) {
			max_size -= postfix.length();
		} else
			postfix = null;
		s = s.substring(0, max_size);
		if (postfix != null)
			s += postfix;
		return s;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(method);
		sb.append(" ");
		sb.append(limit(url, 100, ".."));
		if (content != null && content.length > 0) {
			sb.append(" -> ");
			// At most the first 200 bytes are shown, decoded with the platform default charset.
			sb.append(new String(content, 0, Math.min(content.length, 200)));
		}
		return sb.toString();
	}

	/**
	 * Lets try-with-resources close the connection's output stream, swallowing any exception from
	 * getting or closing it.
	 */
	static public class AutoCloseableURLConnectionOutputStream implements AutoCloseable {

		private URLConnection connection;

		public AutoCloseableURLConnectionOutputStream(URLConnection connection) {
			this.connection = connection;
		}

		@Override
		public void close() {
			try {
				if (connection.getOutputStream() != null)
					try {
						connection.getOutputStream().close();
					} catch (Exception e) {
					}
			} catch (Exception e) {
			}
		}
	}
}
