/*
 * Builds an encoded URL query without mutation: each add returns a new instance whose text is the
 * old text, then &, then the newly encoded pair.
 */
package nl.ixrivik.xcc.httpclient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * Create an URL encoded query as follows:
 * 
 * URLQuery query =
 * URLQuery.of("name", "hon. olivier bond").add("location", "off-air road")
 * .add("with-tools").add("that's", "it");
 * 
 * query.toString:
 * 
 * name=hon.+olivier+bond&location=off-air+road&with-tools&that%27s=it
 *
 */
public class URLQuery {

	/**
	 * Already-encoded text, which toString returns unchanged.
	 */
	private final String query;

	private URLQuery(final String query) {
		this.query = query;
	}

	public static URLQuery of(final String name) {
		return of(name, null);
	}

	public static URLQuery of(final String name, final String value) {
		return new URLQuery(encode(name, value));
	}

	public URLQuery add(final String name) {
		return add(name, null);
	}

	public URLQuery add(final String name, final String value) {
		return new URLQuery(query + "&" + encode(name, value));
	}

	public String toString() {
		return query;
	}

	private static String encode(final String name, final String value) {
		String s = encode(Objects.requireNonNull(name));
		// A null value gives the bare name with no equals sign, as in add("with-tools").
		return value == null ? s : s + "=" + encode(value);
	}

	private static String encode(final String s) {
		try {
			// URLEncoder uses form encoding, so spaces become + and apostrophes become %27.
			return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
		} catch (UnsupportedEncodingException e) {
			return s; // can not happen
		}
	}

	/**
	 * Prints a sample query that mixes a bare name with name=value pairs.
	 */
	public static void main(final String[] args) {
		System.out.println(of("name", "bond, james bond").add("???").add("that's", "it"));
	}

}
