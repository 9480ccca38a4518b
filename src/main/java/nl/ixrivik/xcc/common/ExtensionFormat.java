/*
 * Encodes and decodes call extensions whose type is carried as a text prefix, such as a twin or a
 * conference room. getType finds the type from the prefix and formatExtension adds one.
 * getExtension strips the auto-answer suffix and any known prefix to recover the bare extension,
 * and getExtensionParts, isConference and getConfernceRoom build on these methods. Legacy
 * subscription prefixes are still read, but formatExtension writes only the current prefixes.
 */
package nl.ixrivik.xcc.common;

public final class ExtensionFormat
{
	/**
	 * Each constant pairs a type with its prefix; number has no prefix and means a plain
	 * extension. getType tests the prefixes in declaration order, so the first match wins.
	 */
	public static enum ExtensionType
	{
		number(null),
		conference_room("_conference_"),
		create_conference_room("_conferenceCreate_"),
		twin("_twin_"),
		subscription("_sub_"),
		subscription_line("_subl_"),
		listen_in("_listenIn_"),
		dnd("_dnd_"),
		hidden("_hidden_"),
		transfer("_transfer_"),
		;
		
		private String prefix;
		
		private ExtensionType(String prefix)
		{
			this.prefix = prefix;
		}
		
		public String getPrefix()
		{
			return prefix;
		}
	};
	
	/* legacy prefixes, still recognised when parsing extensions */
	public static final String legacy_subscription = "_subscription_";
	public static final String legacy_subscription_line = "_subscriptionLine_";
	/** suffix requesting auto answer; stripped by getExtension */
	public static final String autoAnswer = "_autoanswer_";
	
	/**
	 * Returns null for null input and number when no prefix matches. The legacy prefixes map to
	 * the current subscription types, so _subscription_12 gives subscription.
	 */
	public static ExtensionType getType(String extension)
	{
		if(extension == null)
		{
			return null;
		}
		
		if(extension.startsWith(legacy_subscription))
		{
			return ExtensionType.subscription;
		}

		if(extension.startsWith(legacy_subscription_line))
		{
			return ExtensionType.subscription_line;
		}
		
		for(ExtensionType type : ExtensionType.values())
		{
			String prefix = type.getPrefix();
			if(prefix != null && extension.startsWith(prefix))
			{
				return type;
			}
		}
		
		return ExtensionType.number;
	}
	
	/**
	 * For example, (twin, 12) gives _twin_12; a null or number type returns the extension
	 * unchanged.
	 */
	public static String formatExtension(ExtensionType type, String extension)
	{
		if(type == null || type == ExtensionType.number)
		{
			return extension;
		}
		
		return type.getPrefix() + extension;
	}
	
	/**
	 * Joins the two strings as given, with no check that type is a legacy prefix.
	 */
	public static String formatLegacyExtension(String type, String extension)
	{
		return type + extension;
	}
	
	/** strip extension... get real one */
	public static String getExtension(String formattedExtension)
	{
		// A null input yields an empty string rather than null.
		if(formattedExtension == null)
		{
			return "";
		}
		
		// The suffix is removed before the prefixes are checked, so _sub_42_autoanswer_ first
		// becomes _sub_42 and then 42.
		if(formattedExtension.endsWith(autoAnswer))
		{
			formattedExtension = formattedExtension.substring(0,formattedExtension.length() - autoAnswer.length());
		}
		
		if(formattedExtension.startsWith(legacy_subscription))
		{
			return formattedExtension.substring(legacy_subscription.length());
		}	
		if(formattedExtension.startsWith(legacy_subscription_line))
		{
			return formattedExtension.substring(legacy_subscription_line.length());
		}
		
		ExtensionType type = getType(formattedExtension);
		if(type != ExtensionType.number)
		{
			return formattedExtension.substring(type.getPrefix().length());
		}
			
		return formattedExtension;
	}
	
	public static String[] getExtensionParts(String formattedExtension)
	{
		String string = getExtension(formattedExtension);
		// Underscores inside the bare extension separate the parts, so _conference_12_3 gives [12,
		// 3]; an empty extension gives one empty part.
		return string == null ? new String[]{} : string.split("_");
	}
	
	/**
	 * True for both the conference_room and create_conference_room prefixes; a null input gives a
	 * null type and therefore false.
	 */
	public static boolean isConference(String formattedExtension) {
		
		ExtensionType type = ExtensionFormat.getType(formattedExtension);
        if (type == ExtensionFormat.ExtensionType.conference_room ||
       	type == ExtensionFormat.ExtensionType.create_conference_room) {
        	
       return true;
        }
      return false;
	}
	
	/**
	 * Re-prefixes whatever bare extension remains as a conference room, so _conferenceCreate_7
	 * becomes _conference_7.
	 */
	public static String getConfernceRoom(String formattedExtension) {
		
		String roomNumber = ExtensionFormat.getExtension(formattedExtension);
		return ExtensionFormat.formatExtension(
				ExtensionFormat.ExtensionType.conference_room,
				roomNumber);

	}
}
