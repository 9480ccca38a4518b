/*
 * Collects the parts of an HTTPRequest through fluent setters that each return this, so calls
 * chain. build creates a request from whatever state is current. The defaults are GET, an empty
 * header map, a 10-second connect timeout and a 20-second read timeout. The static buildX
 * factories only preset the method.
 */
package nl.ixrivik.xcc.httpclient;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class HTTPRequestBuilder {

	private final String url;
	private HTTPRequest.HTTPMethod method = HTTPRequest.HTTPMethod.GET;
	/**
	 * build passes this map itself rather than a copy, so requests already built share it with
	 * later setHeader calls.
	 */
	private Map<String, String> headers = new HashMap<String, String>();
	private byte[] content;
	/**
	 * Timeouts are in milliseconds, as HttpURLConnection takes them. A null timeout leaves the
	 * connection's own default.
	 */
	private Integer connectTimeout = 10_000;
	private Integer readTimeout = 20_000;

	public HTTPRequestBuilder(String url) {
		// A null or blank URL fails here, before any setter can run.
		this.url = HTTPRequest.requireNonBlank(url, "url");
	}

	public static HTTPRequestBuilder buildDelete(String url) {
		HTTPRequestBuilder builder = new HTTPRequestBuilder(url);
		builder.setMethod(HTTPRequest.HTTPMethod.DELETE);
		return builder;
	}

	public static HTTPRequestBuilder buildPost(String url) {
		HTTPRequestBuilder builder = new HTTPRequestBuilder(url);
		builder.setMethod(HTTPRequest.HTTPMethod.POST);
		return builder;
	}

	public static HTTPRequestBuilder buildPut(String url) {
		HTTPRequestBuilder builder = new HTTPRequestBuilder(url);
		builder.setMethod(HTTPRequest.HTTPMethod.PUT);
		return builder;
	}

	public static HTTPRequestBuilder buildPatch(String url) {
		HTTPRequestBuilder builder = new HTTPRequestBuilder(url);
		builder.setMethod(HTTPRequest.HTTPMethod.PATCH);
		return builder;
	}

	public HTTPRequest build() {
		return new HTTPRequest(url, method, content, headers, connectTimeout, readTimeout);
	}

	public HTTPRequestBuilder setMethod(final HTTPRequest.HTTPMethod method) {
		// Unlike the HTTPRequest constructor, which turns null into GET, this rejects a null
		// method.
		Objects.requireNonNull(method);
		this.method = method;
		return this;
	}

	public HTTPRequestBuilder setContentType(String content_type) {
		setHeader(HTTPHeader.ContentType, content_type);
		return this;
	}

	public HTTPRequestBuilder setAuthorization(String authorization) {
		setHeader(HTTPHeader.Authorization, authorization);
		return this;
	}

	public HTTPRequestBuilder setHeader(String name, String value) {
		// A second call with the same name replaces the earlier value, since the map holds one
		// value per name.
		headers.put(name, value);
		return this;
	}

	public HTTPRequestBuilder setHeaders(Map<String, String> headers) {
		// Merges into the existing map, overwriting entries whose names are already present.
		this.headers.putAll(headers);
		return this;
	}

	public HTTPRequestBuilder setContent(byte[] content) {
		this.content = content;
		return this;
	}

	public HTTPRequestBuilder setContent(String content_string) {
		// Text is stored as UTF-8 bytes, and null clears the content so that no body is sent.
		if (content_string == null)
			this.content = null;
		else
			this.content = content_string.getBytes(StandardCharsets.UTF_8);
		return this;
	}

	public HTTPRequestBuilder setJSONContent(Object object) {
		Objects.requireNonNull(object);
		// Gson serializes the object. The content type names UTF-8, which matches the bytes that
		// setContent(String) produces.
		setContent(new Gson().toJson(object));
		return setContentType("application/json; charset=utf-8");
	}

	public HTTPRequestBuilder setURLEncodedContent(URLEncodedForm form) {
		// For example, the pairs a=1 and b="x y" give the body a=1&b=x+y.
		setContentType("application/x-www-form-urlencoded");
		setContent(form.encode());
		return this;
	}

	public HTTPRequestBuilder setConnectTimeout(final Integer connect_timeout) {
		// Passing null drops the 10-second default, so the connection keeps its own value.
		this.connectTimeout = connect_timeout;
		return this;
	}

	public HTTPRequestBuilder setReadTimeout(final Integer read_timeout) {
		this.readTimeout = read_timeout;
		return this;
	}

	public String toString() {
		return "HTTPRequestBuilder [url=" + url + ", method=" + method + ", headers=" + headers + ", content-size="
				+ (content == null ? 0 : content.length) + ", connect-timeout="
				+ (connectTimeout == null ? "-" : connectTimeout) + ", read-timeout="
				+ (readTimeout == null ? "-" : readTimeout) + "]";
	}
}
