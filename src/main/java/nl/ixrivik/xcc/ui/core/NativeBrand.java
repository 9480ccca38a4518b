package nl.ixrivik.xcc.ui.core;

/** Application branding.
 * The branded product name is taken from the translations resource bundles.
 */

public final class NativeBrand {

	/**
	 * These are the default names. isBranded compares productName with the translated
	 * "productName" key.
	 */
	public final static String organisationName = "Ixrivik";
	public final static String productName = "Ixrivik Phone System";
	public final static String callToProtocolName = "Ixrivik Softphone"; 
	public final static String callToProtocolDescription = "Ixrivik Softphone";

	public static boolean isBranded() {
		// Branded when the localized product name differs from the default one
		return !productName.equals(XccLocale.getString("productName"));
	}
}
