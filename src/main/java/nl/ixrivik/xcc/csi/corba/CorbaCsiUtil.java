package nl.ixrivik.xcc.csi.corba;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import nl.ixrivik.xcc.common.FormCommandFormat;
import nl.ixrivik.xcc.corba.CSI.BinaryWriter;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.corba.CSI.ComponentType;
import nl.ixrivik.xcc.corba.CSI.FieldId;
import nl.ixrivik.xcc.corba.CSI.Form;
import nl.ixrivik.xcc.corba.CSI.GenericComponent;
import nl.ixrivik.xcc.corba.CSI.NamedValue;
import nl.ixrivik.xcc.ui.csi.UIComponent;

/**
 * Static helpers for CSI component ids, binary fields, locales and property strings.
 */
public final class CorbaCsiUtil {
	private final static int BUFSIZE = 65536;
	public static final String idSeparator = ".";
	private static final Pattern idSepPattern = Pattern.compile("\\.");

	private CorbaCsiUtil() {
		// Utility class
	}

	public static final String getComponentName(UIComponent component) {
		return getComponentName(component.getComponentId());
	}

	public static final String getComponentName(String id) {
		// The last dot-separated segment: "a.b.c" gives "c", an id without dots is returned whole,
		// and "a.b." gives "b" because trailing empty parts are dropped.
		String[] names = idSepPattern.split(id);

		return names[names.length - 1];
	}

	/**
	 * Convenience method that uses an InputStream to write binary data to a
	 * Form.
	 * 
	 * @param form
	 *            form containing a CSI binary field
	 * @param fieldId
	 *            field identifier of binary field
	 * @param name
	 *            field name
	 * @param contentType
	 *            MIME type of field (null is sent as an empty string)
	 * @param inputStream
	 *            InputStream used to get field data from. This method will
	 *            close the given stream when finished.
	 */
	public static final void writeBinaryField(Form form, FieldId fieldId,
			String name, String contentType, InputStream inputStream)
			throws CSIInternalException, IOException {

		if (contentType == null) {
			contentType = "";
		}

		BinaryWriter writer = form.getWriter(fieldId, name, contentType);

		CorbaCsiUtil.writeBinary(writer, inputStream);
	}

	public static void writeBinary(BinaryWriter writer, InputStream inputStream)
			throws IOException {

		OutputStream outputStream = null;
		try {
			byte[] buffer = new byte[BUFSIZE];
			outputStream = new BinaryOutputStream(writer, BUFSIZE);

			int len = 0;
			// read returns -1 only at end of stream; a 0-byte read writes nothing and the loop
			// continues.
			while ((len = inputStream.read(buffer)) >= 0) {
				outputStream.write(buffer, 0, len);
			}
		} finally {
			try {
				// The input is always closed and its close errors are ignored. Errors from closing
				// the output still propagate.
				inputStream.close();
			} catch (Throwable t) {
			}

			if (outputStream != null) {
				outputStream.close();
			}
		}
	}

	public static final UIComponent createComponent(
			GenericComponent generic, String parentId) {

		// Any other component type throws.
		switch (generic.subComponent.discriminator().value()) {
		case ComponentType._GroupComponentType:
			return new CorbaUIGroup(generic, parentId);
		case ComponentType._FieldComponentType:
			return new CorbaUIField(generic, parentId);
		case ComponentType._TableComponentType:
			return new CorbaUITable(generic, parentId);
		case ComponentType._TableColumnComponentType:
			return new CorbaUITableColumnHeader(generic, parentId);
		default:
			break;
		}

		throw new IllegalArgumentException("Unknown generic component: "
				+ generic);
	}

	/**
	 * Makes a shallow copy of an array of any component type, using the
	 * Reflection API.
	 * 
	 * @param source
	 *            The array to be copied. No null values allowed.
	 * @exception IllegalArgumentException
	 *                Thrown if you try to pass a value that is not an array.
	 * @exception NullPointerException
	 *                Thrown if a null value is passed.
	 * @return A shallow copy of the array.
	 */
	public static final Object copyArray(Object source) {

		int sourceLength = Array.getLength(source); // may throw
													// IllegalArgumentException
		@SuppressWarnings("unchecked")
		Class<? extends Object> arrayClass = (Class<? extends Object>) source
				.getClass();

		Class<?> componentClass = arrayClass.getComponentType();

		// Primitive component types work too, so an int[] source gives an int[] copy.
		Object result = Array.newInstance(componentClass, sourceLength);
		// The operation above will throw IllegalArgumentException
		// if the component type is illegal

		System.arraycopy(source, 0, result, 0, sourceLength); // may throw
																// ArrayStoreException
		return result;
	}

	/**
	 * Creates a Locale based on the input string in the ISO code format
	 * (language_country) as used by java.util.Locale.toString().
	 * 
	 * @param locale
	 *            a String in the form "EN_US"
	 * @return a Locale based on the locale string
	 */
	public static final Locale localeFromString(String locale) {
		// An empty string gives the default locale; a null string throws.
		if (locale.length() == 0) {
			return Locale.getDefault();
		}

		String language = "";
		String country = "";

		// Empty tokens are skipped, so "_US" yields language "US". A third part is ignored, and
		// "en" yields an empty country.
		StringTokenizer tokenizer = new StringTokenizer(locale, "_");

		if (tokenizer.hasMoreTokens()) {
			language = tokenizer.nextToken();
		}
		if (tokenizer.hasMoreTokens()) {
			country = tokenizer.nextToken();
		}

		return new Locale(language, country);
	}

	public static Map<String,String> mapProperties(NamedValue[] properties) {
		HashMap<String,String> map = new HashMap<String, String>(properties.length);
		
		for (NamedValue p : properties) {
			// With duplicate names, the later value wins.
			map.put(p.name, p.value);
		}
		
		return map;
	}
	
	public static Map<String,String> parseProperties(String properties) {
		HashMap<String,String> map = new HashMap<String, String>();
		
		StringTokenizer tokenizer = new StringTokenizer(properties, "\n");
		while (tokenizer.hasMoreTokens()) {
			String property = tokenizer.nextToken();
			
			String[] parts = property.split("=");
			// Only lines with exactly one '=' are kept: "a=b=c" and "a=" (trailing empty part
			// dropped) are ignored, and blank lines never reach here.
			if (parts.length == 2) {
				map.put(parts[0].trim(), parts[1].trim());
			}
		}
		
		return map;
	}
	
	public static boolean isRootComponent(String componentId) {
		int i = componentId.indexOf('.');
		// Ids without a dot, or starting with one, count as root ids: ".x" is root, "a.b" is not.
		if (i <= 0) {
			return true;
		}
		return false;
	}

	public static boolean isRegisterNotificationCommand(String command) {
		// The prefix match is case-sensitive.
		return command.startsWith("registerNotification?");
	}

	public static String getNotificationTypeFromRegisterNotificationCommand(
			String command) {

		FormCommandFormat format = new FormCommandFormat(command);

		return format.getProperty("eventId");
	}

	/*
	 * Implementation
	 */
	
	public static class ComponentDescriptor {
		public GenericComponent component;
		public String id;
		
		public ComponentDescriptor(GenericComponent component, String id) {
			this.component = component;
			this.id = id;
		}
	}
	
	public static ComponentDescriptor lookupComponent(GenericComponent component, String id) {
		return lookupComponent(component, "", id);
	}
	
	/**
	 * Depth-first search in child order that returns the first match. The root's own id is never
	 * matched. Paths join component ids with "." — root "f", child "g", match "x" gives "f.g.x".
	 */
	private static ComponentDescriptor lookupComponent(GenericComponent component, String path, String id) {
		path = path + component.baseComponent.componentId;
		
		for (GenericComponent gc : component.children) {
			if (id.equals(gc.baseComponent.componentId)) {
				return new ComponentDescriptor(gc, path + "." + id);
			}
			
			ComponentDescriptor desc = lookupComponent(gc, path + ".", id);
			if (desc != null) {
				return desc;
			}
		}
		
		return null;
	}
}
