package nl.ixrivik.xcc.common.util;

/**
 * A mime type such as "image/png; name=x"; gives the sub type after the '/'.
 */
public class MimeType {

	private final String subType;

	public MimeType(String mimeType) {
		String type = mimeType;
		int semicolon = type.indexOf(';');
		if (semicolon >= 0) {
			type = type.substring(0, semicolon);
		}
		int slash = type.indexOf('/');
		subType = slash >= 0 ? type.substring(slash + 1).trim().toLowerCase() : null;
	}

	/** The part after the '/', or null when there is none. */
	public String getSubType() {
		return subType;
	}
}
