/*
 * Builds and parses icon ids of the form name?size=S,type=T, where S and T are the names of
 * IconSize and IconType constants. The static format helpers write such ids and fill in small and
 * normal when the size or type is not given. The constructor parses an id into name, size and
 * type, falling back to those same defaults for missing or unknown values, and getIconId writes
 * them back in full form.
 */
package nl.ixrivik.xcc.common;

import java.util.Calendar;

public class IconIdFormat {

	public static enum IconSize {
		small, medium, large, XL, XXL;
		
		/**
		 * Matches the exact, case-sensitive constant name; unknown or null input returns null
		 * instead of throwing.
		 */
		public static IconSize fromString(String value) {
			for(IconSize size : IconSize.values()) {
				if(size.name().equals(value)) return size;
			}
			return null;
		}
	}
	public static enum IconType {
		normal, disabled, alternative, alternative_disabled, highlighted;
		
	}
	
	public static final String sizeProperty = "size";
	public static final String typeProperty = "type";

	private String name;
	private IconSize size;
	private IconType type;
	
	/**
	 * Throws NullPointerException for a null id and IllegalArgumentException for an empty one. For
	 * example, phone?size=large gives name phone, size large and type normal, and getIconId then
	 * returns phone?size=large,type=normal.
	 */
	public IconIdFormat(String iconId)
	throws NullPointerException, IllegalArgumentException
	{
		parse(iconId);
	}

	public String getIconId()
	{
		return format(name, size, type);
	}

	public String getName() {
		return name;
	}
	public IconSize getSize() {
		return size;
	}
	public void setSize(IconSize size) {
		this.size = size;
	}
	public IconType getType() {
		return type;
	}
	public void setType(IconType type) {
		this.type = type;
	}

	public static String format(String iconName)
	{
		return format(iconName, IconSize.small);
	}
	public static String format(String iconName, IconSize iconSize)
	{
		return format(iconName, iconSize, IconType.normal);
	}
	/**
	 * Size and type must be non-null because toString is called on both; for these enums toString
	 * gives the constant name.
	 */
	public static String format(String iconName, IconSize iconSize, IconType iconType)
	{
		return new StringBuilder().append(iconName)
		.append('?')
		.append(sizeProperty).append('=')
		.append(iconSize.toString()).append(',')
		.append(typeProperty).append('=')
		.append(iconType.toString())
		.toString();
	}
	
	public static String smallIcon(String iconName)
	{
		return format(iconName, IconSize.small);
	}
	
	public static String mediumIcon(String iconName)
	{
		return format(iconName, IconSize.medium);
	}
	
	public static String largeIcon(String iconName)
	{
		return format(iconName, IconSize.large);
	}
	
	public static String xlIcon(String iconName) {
		return format(iconName, IconSize.XL);
	}
	
	/**
	 * Appends the current value of the given Calendar field, so DAY_OF_MONTH on day 5 gives
	 * baseName5; note that Calendar.MONTH counts from zero.
	 */
	public static String dateIcon(String baseName, int calendarField) {
		Calendar c = Calendar.getInstance();
		return baseName + c.get(calendarField);
	}
	
	public static String disabledIcon(String iconName)
	{
		return format(iconName, IconSize.small, IconType.disabled);
	}
	
	/**
	 * A debug form that lists the fields; unlike getIconId, it is not an icon id.
	 */
	public String toString()
	{
		return new StringBuilder(getClass().getName()).append('[')
		.append("name=").append(getName()).append(',')
		.append(sizeProperty).append('=')
		.append(getSize()).append(',')
		.append(typeProperty).append('=')
		.append(getType()).append(']')
		.toString();
	}
	
	private void parse(String iconId)
	throws NullPointerException, IllegalArgumentException
	{
		if(iconId == null) throw new NullPointerException("iconId");
		if(iconId.length() == 0) throw new IllegalArgumentException("empty icon id");
		
		// s[0] becomes the name; properties are read only when a non-empty part follows the '?'.
		String[] s = PropertiesString.split(iconId, '?', 2);
		name = s[0];
		
		if(s.length>1 && s[1].length() > 0) {
			PropertiesString properties = new PropertiesString(s[1]);
			String sz = properties.getProperty(sizeProperty);
			if(sz != null) {
				size = parseSize(sz);
			}

			String tp = properties.getProperty(typeProperty);
			if(tp != null) {
				type = parseType(tp);
			}
		}
		// These defaults cover both a property that is missing and one that parseSize or parseType
		// could not read.
		if(size == null) size = IconSize.small;
		if(type == null) type = IconType.normal;
	}
	
	/**
	 * valueOf throws for an unknown name; returning null instead lets parse fall back to the
	 * default.
	 */
	private static IconSize parseSize(String sizeStr)
	{
		try {
			return IconSize.valueOf(sizeStr);
		} catch(Exception ex) {
			return null;
		}
	}
	
	private static IconType parseType(String typeStr)
	{
		try {
			return IconType.valueOf(typeStr);
		} catch(Exception ex) {
			return null;
		}
	}
}
