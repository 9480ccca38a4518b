/*
 * Collects name/value pairs in order and joins them into an application/x-www-form-urlencoded
 * string, each part encoded as UTF-8.
 */
package nl.ixrivik.xcc.httpclient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class URLEncodedForm {

	/**
	 * Names and values alternate in this list: even indexes hold names, and add always adds two
	 * entries.
	 */
	private List<String> entries;
	
	public URLEncodedForm() {
		entries = new ArrayList<String>();
	}

	public void add(final String name, final String value) {
		if (name == null)
			throw new NullPointerException("name");
		entries.add(name);
		// A null value is stored as an empty string, which gives name= in the output.
		entries.add( value == null? "" : value );
	}
	
	public String encode() {
		StringBuilder sb = new StringBuilder();
		// For example, the pairs (q, "a b") and (x, "&") encode as q=a+b&x=%26.
		for(int i = 0; i < entries.size(); i += 2) {
			String name = entries.get(i);
			String value = entries.get(i+1);
			if (i > 0)
				sb.append("&");
			sb.append(url_encode(name));
			sb.append("=");
			sb.append(url_encode(value));
		}
		return sb.toString();
	}
	
	private static String url_encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// can not happen
			return null;
		}
	}
	
	public String toString() {
		return encode(); 
	}
}
