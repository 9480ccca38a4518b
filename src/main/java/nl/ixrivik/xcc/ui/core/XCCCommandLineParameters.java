package nl.ixrivik.xcc.ui.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.common.PropertiesString.Property;
import nl.ixrivik.xcc.ui.util.Convert;

/**
 * Utility class to parse the XCC command line for [property=value] parameters
 * <p>
 * Where allowed, command line parameters are in the form
 * </p>
 * <code>
 * <pre>
 * [command/parameter] [&quot;[property1=order;property2=order]&quot;]
 * </pre>
 * </code> where <code>parameter</code> is either a space separated string or
 * enclosed in quotes: <code>param "my par"</code>
 * and <code>property</code> is a <code>key=value</code> pair
 * e.g.
 * <code>&quot;call=998877665544,submit=1&quot;</code>
 */
class XCCCommandLineParameters {

	public static final String callParameterName = "call";
	public static final String transferNumberParameterName = "transfer";
	public static final String transferLineParameterName = "xfrLine";
	public static final String transferLine1ParameterName = "xfrLine1";
	public static final String transferLine2ParameterName = "xfrLine2";
	public static final String formParameterName = "formId";
	
	public static final String hangupParameterName = "hangup";
	public static final String onholdParameterName = "onhold";
	public static final String activateParameterName = "activate";
	
	public static final String silentParameterName = "silent";
	
	private static final String PROPERTIES_PARAMETER = "-open";
	private static final String[] CALL_TO_PREFIXES =
			{ "callto:", "ixrivik.callto:", "tel:" };

	/**
	 * Each "-open" (any case) consumes the next argument as a property list; any other argument,
	 * or a trailing -open, is stored as a key with a null value. Later keys overwrite earlier
	 * ones. Example: {"-dial", "-open", "call=123"} gives -dial=null, call=123, xcc.autostart=1.
	 */
	public static Map<String, String> parse(String[] args) {
		Map<String, String> map = new HashMap<>();
		int i = 0;

		while (i < args.length) {
			String arg = args[i++];
			String nextArg = null;
			if (i < args.length) {
				nextArg = args[i];
			}
			// skip invalid pairs, just add the key as empty
			if (!arg.equalsIgnoreCase(PROPERTIES_PARAMETER) || nextArg == null) {
				map.put(arg, null);
			} else {
				i++;
				for (Property p : parsePropertiesParameter(nextArg)) {
					map.put(p.key, p.value);
				}
			}
		}

		return map;
	}

	private static List<Property> parsePropertiesParameter(String parameter) {
		// special processing of command "call" parameter
		if (parameter.startsWith("call=")) {
			String number = parameter.substring(callParameterName.length() + 1);
			for (String prefix : CALL_TO_PREFIXES) {
				// The prefix test ignores case but the original text is cut, e.g. "call=TEL:123"
				// gives "123"; only the first matching prefix is removed.
				if (number.toLowerCase().startsWith(prefix)) {
					number = number.substring(prefix.length());
					break;
				}
			}
			number = Convert.uriToString(number);
			Property p = new Property(callParameterName, number);
			List<Property> list = new ArrayList<>();
			list.add(p);
			// A call request always sets autostart as well.
			p = new Property("xcc.autostart", "1");
			list.add(p);
			return list;
		}
		PropertiesString properties = new PropertiesString(parameter);
		return properties.getProperties();
	}
}
