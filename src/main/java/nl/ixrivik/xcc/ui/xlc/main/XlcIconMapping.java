package nl.ixrivik.xcc.ui.xlc.main;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import nl.ixrivik.xcc.common.IconIdFormat.IconSize;
import nl.ixrivik.xcc.common.IconIdFormat.IconType;
import nl.ixrivik.xcc.ui.core.IconFactory.IconInfo;

/**
 * Holds a map which represents the icon mapping.
 */
public class XlcIconMapping {

	// Icon sizes:
	// 16 (small)
	// 24 (medium)
	// 32 (large)
	// 48 (xl)
	// 100 (xxl)
	private static String SMALL = "images/xlc/normal/small/";
	/**
	 * These prefixes are not final, so they are plain static fields assigned in textual order
	 * before the static block runs. They must stay above that block. Otherwise load1 would
	 * concatenate null and store paths such as "nulladdressBook.24.png".
	 */
	private static String MEDIUM = "images/xlc/normal/medium/";
	private static String LARGE = "images/xlc/normal/large/";
	private static String XL = "images/xlc/normal/xl/";

	/**
	 * The alternative set repeats the four normal sizes under its own directory tree and adds an
	 * xxl folder that the normal set lacks. In load1, keys with IconType.alternative point into
	 * these folders, while IconType.highlighted keys reuse the normal folders.
	 */
	private static String ALT_SMALL = "images/xlc/alternative/small/";
	private static String ALT_MEDIUM = "images/xlc/alternative/medium/";
	private static String ALT_LARGE = "images/xlc/alternative/large/";
	private static String ALT_XL = "images/xlc/alternative/xl/";
	/**
	 * In load1 only the unkownPerson XXL entry uses this prefix. No other key is registered at
	 * IconSize.XXL there.
	 */
	private static String ALT_XXL = "images/xlc/alternative/xxl/";
	/**
	 * The logo files sit outside the size folders. Their names carry their own number instead of
	 * the 16/24/32/48 pattern used everywhere else.
	 */
	private static String IXRIVIK = "images/ixrivik/";

	/**
	 * This must be declared above the static block, because static initialisers run in textual
	 * order. If it were moved below, map would still be null when load1 calls put, and class
	 * initialisation would fail.
	 */
	private static Map<IconInfo, String> map = new HashMap<IconInfo, String>();

	static {
		// The order of these calls matters. HashMap.put keeps only the last value for equal keys,
		// so a key registered again in a later load method replaces the path set here.
		load1();
		load2();
		load3();
		load4();
	}

	/**
	 * Every call returns the same map instance that the static block filled, not a copy. A caller
	 * that puts or removes entries changes the mapping for every later caller. A lookup for a
	 * name, size and type combination never registered gets null from HashMap.get.
	 */
	public static Map<IconInfo, String> getMapping() {
		return map;
	}

	/**
	 * Registers one path per icon name, size and type. Size picks the folder and the number in the
	 * file name: small 16, medium 24, large 32, XL 48. For example, ("call", IconSize.large,
	 * IconType.normal) becomes "images/xlc/normal/large/call.32.png". Later puts for the same key
	 * in this method replace earlier ones.
	 */
	private static void load1() {
		// generic iconsets
		map.put(new IconInfo("homePageLogo", IconSize.small, IconType.normal), IXRIVIK + "ixrivik_logo_alternative_100.png");
		map.put(new IconInfo("companyLogo", IconSize.small, IconType.normal), IXRIVIK + "ixrivik_logo_alternative_100.png");
		// smallCompanyLogo and favoritesLogo below are registered only through the one-argument
		// constructor, not with an explicit size and type.
		map.put(new IconInfo("homePageLogo"), IXRIVIK + "ixrivik_logo_alternative_100.png");
		map.put(new IconInfo("smallCompanyLogo"), IXRIVIK + "ixrivik_logo_alternative_60.png");
		map.put(new IconInfo("favoritesLogo"), IXRIVIK + "favorites.100.png");

		// The normal and alternative images for organizer have different base names: addressBook
		// in the normal folders, address in the alternative ones. When adding a size, check the
		// naming in each folder separately.
		map.put(new IconInfo("organizer", IconSize.small, IconType.normal), SMALL + "addressBook.16.png");
		map.put(new IconInfo("organizer", IconSize.medium, IconType.normal), MEDIUM + "addressBook.24.png");
		map.put(new IconInfo("organizer", IconSize.large, IconType.normal), LARGE + "addressBook.32.png");
		map.put(new IconInfo("organizer", IconSize.XL, IconType.normal), XL + "addressBook.48.png");
		map.put(new IconInfo("organizer", IconSize.small, IconType.alternative), ALT_SMALL + "address.16.png");
		map.put(new IconInfo("organizer", IconSize.medium, IconType.alternative), ALT_MEDIUM + "address.24.png");
		map.put(new IconInfo("organizer", IconSize.large, IconType.alternative), ALT_LARGE + "address.32.png");
		map.put(new IconInfo("organizer", IconSize.XL, IconType.alternative), ALT_XL + "address.48.png");
		// The file base name here is "callrecording" with a lower-case r, while the callRecording
		// key further down uses "callRecording". The two differ only in case. Keep each spelling
		// as written, because a case-sensitive lookup treats them as different files.
		map.put(new IconInfo("recordAudio", IconSize.small, IconType.normal), SMALL + "callrecording.16.png");
		map.put(new IconInfo("recordAudio", IconSize.medium, IconType.normal), MEDIUM + "callrecording.24.png");
		map.put(new IconInfo("recordAudio", IconSize.large, IconType.normal), LARGE + "callrecording.32.png");
		map.put(new IconInfo("recordAudio", IconSize.XL, IconType.normal), XL + "callrecording.48.png");
		map.put(new IconInfo("recordAudio", IconSize.small, IconType.alternative), ALT_SMALL + "callrecording.16.png");
		map.put(new IconInfo("recordAudio", IconSize.medium, IconType.alternative), ALT_MEDIUM + "callrecording.24.png");
		map.put(new IconInfo("recordAudio", IconSize.large, IconType.alternative), ALT_LARGE + "callrecording.32.png");
		map.put(new IconInfo("recordAudio", IconSize.XL, IconType.alternative), ALT_XL + "callrecording.48.png");
		// The same eight communication keys are registered again later in this method with the
		// messaging images. Because the later put wins, the messaging files are what this map
		// returns for communication. Changing only this block has no visible effect.
		map.put(new IconInfo("communication", IconSize.small, IconType.normal), SMALL + "communication.16.png");
		map.put(new IconInfo("communication", IconSize.medium, IconType.normal), MEDIUM + "communication.24.png");
		map.put(new IconInfo("communication", IconSize.large, IconType.normal), LARGE + "communication.32.png");
		map.put(new IconInfo("communication", IconSize.XL, IconType.normal), XL + "communication.48.png");
		map.put(new IconInfo("communication", IconSize.small, IconType.alternative), ALT_SMALL + "communication.16.png");
		map.put(new IconInfo("communication", IconSize.medium, IconType.alternative), ALT_MEDIUM + "communication.24.png");
		map.put(new IconInfo("communication", IconSize.large, IconType.alternative), ALT_LARGE + "communication.32.png");
		map.put(new IconInfo("communication", IconSize.XL, IconType.alternative), ALT_XL + "communication.48.png");
		// Both "Organisation" and "organisation" are registered with identical paths, so a lookup
		// succeeds with either capitalisation of the name. Update both blocks together.
		map.put(new IconInfo("Organisation", IconSize.small, IconType.normal), SMALL + "company.16.png");
		map.put(new IconInfo("Organisation", IconSize.medium, IconType.normal), MEDIUM + "company.24.png");
		map.put(new IconInfo("Organisation", IconSize.large, IconType.normal), LARGE + "company.32.png");
		map.put(new IconInfo("Organisation", IconSize.XL, IconType.normal), XL + "company.48.png");
		map.put(new IconInfo("Organisation", IconSize.small, IconType.alternative), ALT_SMALL + "company.16.png");
		map.put(new IconInfo("Organisation", IconSize.medium, IconType.alternative), ALT_MEDIUM + "company.24.png");
		map.put(new IconInfo("Organisation", IconSize.large, IconType.alternative), ALT_LARGE + "company.32.png");
		map.put(new IconInfo("Organisation", IconSize.XL, IconType.alternative), ALT_XL + "company.48.png");
		map.put(new IconInfo("organisation", IconSize.small, IconType.normal), SMALL + "company.16.png");
		map.put(new IconInfo("organisation", IconSize.medium, IconType.normal), MEDIUM + "company.24.png");
		map.put(new IconInfo("organisation", IconSize.large, IconType.normal), LARGE + "company.32.png");
		map.put(new IconInfo("organisation", IconSize.XL, IconType.normal), XL + "company.48.png");
		map.put(new IconInfo("organisation", IconSize.small, IconType.alternative), ALT_SMALL + "company.16.png");
		map.put(new IconInfo("organisation", IconSize.medium, IconType.alternative), ALT_MEDIUM + "company.24.png");
		map.put(new IconInfo("organisation", IconSize.large, IconType.alternative), ALT_LARGE + "company.32.png");
		map.put(new IconInfo("organisation", IconSize.XL, IconType.alternative), ALT_XL + "company.48.png");
		// The key and the files both use a capital C, unlike most names here, which start in lower
		// case.
		map.put(new IconInfo("Contact", IconSize.small, IconType.normal), SMALL + "Contact.16.png");
		map.put(new IconInfo("Contact", IconSize.medium, IconType.normal), MEDIUM + "Contact.24.png");
		map.put(new IconInfo("Contact", IconSize.large, IconType.normal), LARGE + "Contact.32.png");
		map.put(new IconInfo("Contact", IconSize.XL, IconType.normal), XL + "Contact.48.png");
		map.put(new IconInfo("Contact", IconSize.small, IconType.alternative), ALT_SMALL + "Contact.16.png");
		map.put(new IconInfo("Contact", IconSize.medium, IconType.alternative), ALT_MEDIUM + "Contact.24.png");
		map.put(new IconInfo("Contact", IconSize.large, IconType.alternative), ALT_LARGE + "Contact.32.png");
		map.put(new IconInfo("Contact", IconSize.XL, IconType.alternative), ALT_XL + "Contact.48.png");
		// EmailMessage and email point at the same email files. Only the email key below also has
		// highlighted variants, so a highlighted lookup for EmailMessage returns null.
		map.put(new IconInfo("EmailMessage", IconSize.small, IconType.normal), SMALL + "email.16.png");
		map.put(new IconInfo("EmailMessage", IconSize.medium, IconType.normal), MEDIUM + "email.24.png");
		map.put(new IconInfo("EmailMessage", IconSize.large, IconType.normal), LARGE + "email.32.png");
		map.put(new IconInfo("EmailMessage", IconSize.XL, IconType.normal), XL + "email.48.png");
		map.put(new IconInfo("EmailMessage", IconSize.small, IconType.alternative), ALT_SMALL + "email.16.png");
		map.put(new IconInfo("EmailMessage", IconSize.medium, IconType.alternative), ALT_MEDIUM + "email.24.png");
		map.put(new IconInfo("EmailMessage", IconSize.large, IconType.alternative), ALT_LARGE + "email.32.png");
		map.put(new IconInfo("EmailMessage", IconSize.XL, IconType.alternative), ALT_XL + "email.48.png");
		map.put(new IconInfo("email", IconSize.small, IconType.normal), SMALL + "email.16.png");
		map.put(new IconInfo("email", IconSize.medium, IconType.normal), MEDIUM + "email.24.png");
		map.put(new IconInfo("email", IconSize.large, IconType.normal), LARGE + "email.32.png");
		map.put(new IconInfo("email", IconSize.XL, IconType.normal), XL + "email.48.png");
		map.put(new IconInfo("email", IconSize.small, IconType.alternative), ALT_SMALL + "email.16.png");
		map.put(new IconInfo("email", IconSize.medium, IconType.alternative), ALT_MEDIUM + "email.24.png");
		map.put(new IconInfo("email", IconSize.large, IconType.alternative), ALT_LARGE + "email.32.png");
		map.put(new IconInfo("email", IconSize.XL, IconType.alternative), ALT_XL + "email.48.png");
		// Highlighted images live in the normal folders and insert ".highlighted" before the
		// extension. For example, ("email", IconSize.XL, IconType.highlighted) becomes
		// "images/xlc/normal/xl/email.48.highlighted.png".
		map.put(new IconInfo("email", IconSize.small, IconType.highlighted), SMALL + "email.16.highlighted.png");
		map.put(new IconInfo("email", IconSize.medium, IconType.highlighted), MEDIUM + "email.24.highlighted.png");
		map.put(new IconInfo("email", IconSize.large, IconType.highlighted), LARGE + "email.32.highlighted.png");
		map.put(new IconInfo("email", IconSize.XL, IconType.highlighted), XL + "email.48.highlighted.png");
		// deleteEmail has normal and highlighted entries but no alternative ones. An alternative
		// lookup for it returns null.
		map.put(new IconInfo("deleteEmail", IconSize.small, IconType.normal), SMALL + "delete.16.png");
		map.put(new IconInfo("deleteEmail", IconSize.medium, IconType.normal), MEDIUM + "delete.24.png");
		map.put(new IconInfo("deleteEmail", IconSize.large, IconType.normal), LARGE + "delete.32.png");
		map.put(new IconInfo("deleteEmail", IconSize.XL, IconType.normal), XL + "delete.48.png");
		map.put(new IconInfo("deleteEmail", IconSize.small, IconType.highlighted), SMALL + "delete.16.highlighted.png");
		map.put(new IconInfo("deleteEmail", IconSize.medium, IconType.highlighted), MEDIUM + "delete.24.highlighted.png");
		map.put(new IconInfo("deleteEmail", IconSize.large, IconType.highlighted), LARGE + "delete.32.highlighted.png");
		map.put(new IconInfo("deleteEmail", IconSize.XL, IconType.highlighted), XL + "delete.48.highlighted.png");
		// The people key uses the colleagues images, while the colleagues key below uses the group
		// images. Neither has alternative entries.
		map.put(new IconInfo("people", IconSize.small, IconType.normal), SMALL + "colleagues.16.png");
		map.put(new IconInfo("people", IconSize.medium, IconType.normal), MEDIUM + "colleagues.24.png");
		map.put(new IconInfo("people", IconSize.large, IconType.normal), LARGE + "colleagues.32.png");
		map.put(new IconInfo("people", IconSize.XL, IconType.normal), XL + "colleagues.48.png");
		// conference further down reuses these group images, so replacing group.*.png changes both
		// colleagues and conference.
		map.put(new IconInfo("colleagues", IconSize.small, IconType.normal), SMALL + "group.16.png");
		map.put(new IconInfo("colleagues", IconSize.medium, IconType.normal), MEDIUM + "group.24.png");
		map.put(new IconInfo("colleagues", IconSize.large, IconType.normal), LARGE + "group.32.png");
		map.put(new IconInfo("colleagues", IconSize.XL, IconType.normal), XL + "group.48.png");
		map.put(new IconInfo("secured", IconSize.small, IconType.normal), SMALL + "secured.16.png");
		map.put(new IconInfo("secured", IconSize.medium, IconType.normal), MEDIUM + "secured.24.png");
		map.put(new IconInfo("secured", IconSize.large, IconType.normal), LARGE + "secured.32.png");
		map.put(new IconInfo("secured", IconSize.XL, IconType.normal), XL + "secured.48.png");
		map.put(new IconInfo("secured", IconSize.small, IconType.alternative), ALT_SMALL + "secured.16.png");
		map.put(new IconInfo("secured", IconSize.medium, IconType.alternative), ALT_MEDIUM + "secured.24.png");
		map.put(new IconInfo("secured", IconSize.large, IconType.alternative), ALT_LARGE + "secured.32.png");
		map.put(new IconInfo("secured", IconSize.XL, IconType.alternative), ALT_XL + "secured.48.png");
		map.put(new IconInfo("unsecured", IconSize.small, IconType.normal), SMALL + "unsecured.16.png");
		map.put(new IconInfo("unsecured", IconSize.medium, IconType.normal), MEDIUM + "unsecured.24.png");
		map.put(new IconInfo("unsecured", IconSize.large, IconType.normal), LARGE + "unsecured.32.png");
		map.put(new IconInfo("unsecured", IconSize.XL, IconType.normal), XL + "unsecured.48.png");
		map.put(new IconInfo("unsecured", IconSize.small, IconType.alternative), ALT_SMALL + "unsecured.16.png");
		map.put(new IconInfo("unsecured", IconSize.medium, IconType.alternative), ALT_MEDIUM + "unsecured.24.png");
		map.put(new IconInfo("unsecured", IconSize.large, IconType.alternative), ALT_LARGE + "unsecured.32.png");
		map.put(new IconInfo("unsecured", IconSize.XL, IconType.alternative), ALT_XL + "unsecured.48.png");
		// These call images are also used by the phone and CallLog keys. Replacing the files
		// changes all three.
		map.put(new IconInfo("call", IconSize.small, IconType.normal), SMALL + "call.16.png");
		map.put(new IconInfo("call", IconSize.medium, IconType.normal), MEDIUM + "call.24.png");
		map.put(new IconInfo("call", IconSize.large, IconType.normal), LARGE + "call.32.png");
		map.put(new IconInfo("call", IconSize.XL, IconType.normal), XL + "call.48.png");
		map.put(new IconInfo("call", IconSize.small, IconType.alternative), ALT_SMALL + "call.16.png");
		map.put(new IconInfo("call", IconSize.medium, IconType.alternative), ALT_MEDIUM + "call.24.png");
		map.put(new IconInfo("call", IconSize.large, IconType.alternative), ALT_LARGE + "call.32.png");
		map.put(new IconInfo("call", IconSize.XL, IconType.alternative), ALT_XL + "call.48.png");
		map.put(new IconInfo("settings", IconSize.small, IconType.normal), SMALL + "settings.16.png");
		map.put(new IconInfo("settings", IconSize.medium, IconType.normal), MEDIUM + "settings.24.png");
		map.put(new IconInfo("settings", IconSize.large, IconType.normal), LARGE + "settings.32.png");
		map.put(new IconInfo("settings", IconSize.XL, IconType.normal), XL + "settings.48.png");
		map.put(new IconInfo("settings", IconSize.small, IconType.alternative), ALT_SMALL + "settings.16.png");
		map.put(new IconInfo("settings", IconSize.medium, IconType.alternative), ALT_MEDIUM + "settings.24.png");
		map.put(new IconInfo("settings", IconSize.large, IconType.alternative), ALT_LARGE + "settings.32.png");
		map.put(new IconInfo("settings", IconSize.XL, IconType.alternative), ALT_XL + "settings.48.png");
		// settingsWarning is backed by the generic warning images, not a file of its own name.
		map.put(new IconInfo("settingsWarning", IconSize.small, IconType.normal), SMALL + "warning.16.png");
		map.put(new IconInfo("settingsWarning", IconSize.medium, IconType.normal), MEDIUM + "warning.24.png");
		map.put(new IconInfo("settingsWarning", IconSize.large, IconType.normal), LARGE + "warning.32.png");
		map.put(new IconInfo("settingsWarning", IconSize.XL, IconType.normal), XL + "warning.48.png");
		map.put(new IconInfo("settingsWarning", IconSize.small, IconType.alternative), ALT_SMALL + "warning.16.png");
		map.put(new IconInfo("settingsWarning", IconSize.medium, IconType.alternative), ALT_MEDIUM + "warning.24.png");
		map.put(new IconInfo("settingsWarning", IconSize.large, IconType.alternative), ALT_LARGE + "warning.32.png");
		map.put(new IconInfo("settingsWarning", IconSize.XL, IconType.alternative), ALT_XL + "warning.48.png");
		map.put(new IconInfo("search", IconSize.small, IconType.normal), SMALL + "search.16.png");
		map.put(new IconInfo("search", IconSize.medium, IconType.normal), MEDIUM + "search.24.png");
		map.put(new IconInfo("search", IconSize.large, IconType.normal), LARGE + "search.32.png");
		map.put(new IconInfo("search", IconSize.XL, IconType.normal), XL + "search.48.png");
		map.put(new IconInfo("search", IconSize.small, IconType.alternative), ALT_SMALL + "search.16.png");
		map.put(new IconInfo("search", IconSize.medium, IconType.alternative), ALT_MEDIUM + "search.24.png");
		map.put(new IconInfo("search", IconSize.large, IconType.alternative), ALT_LARGE + "search.32.png");
		map.put(new IconInfo("search", IconSize.XL, IconType.alternative), ALT_XL + "search.48.png");
		// calendar is one of the few keys with normal, highlighted and alternative variants.
		// addCalendarEvent reuses its normal and alternative files but not the highlighted ones.
		map.put(new IconInfo("calendar", IconSize.small, IconType.normal), SMALL + "calendar.16.png");
		map.put(new IconInfo("calendar", IconSize.medium, IconType.normal), MEDIUM + "calendar.24.png");
		map.put(new IconInfo("calendar", IconSize.large, IconType.normal), LARGE + "calendar.32.png");
		map.put(new IconInfo("calendar", IconSize.XL, IconType.normal), XL + "calendar.48.png");
		map.put(new IconInfo("calendar", IconSize.small, IconType.highlighted), SMALL + "calendar.16.highlighted.png");
		map.put(new IconInfo("calendar", IconSize.medium, IconType.highlighted), MEDIUM + "calendar.24.highlighted.png");
		map.put(new IconInfo("calendar", IconSize.large, IconType.highlighted), LARGE + "calendar.32.highlighted.png");
		map.put(new IconInfo("calendar", IconSize.XL, IconType.highlighted), XL + "calendar.48.highlighted.png");
		map.put(new IconInfo("calendar", IconSize.small, IconType.alternative), ALT_SMALL + "calendar.16.png");
		map.put(new IconInfo("calendar", IconSize.medium, IconType.alternative), ALT_MEDIUM + "calendar.24.png");
		map.put(new IconInfo("calendar", IconSize.large, IconType.alternative), ALT_LARGE + "calendar.32.png");
		map.put(new IconInfo("calendar", IconSize.XL, IconType.alternative), ALT_XL + "calendar.48.png");
		// checkboxChecked exists only as a normal icon. Its counterpart checkboxUnchecked further
		// down also has alternative entries.
		map.put(new IconInfo("checkboxChecked", IconSize.small, IconType.normal), SMALL + "checkboxChecked.16.png");
		map.put(new IconInfo("checkboxChecked", IconSize.medium, IconType.normal), MEDIUM + "checkboxChecked.24.png");
		map.put(new IconInfo("checkboxChecked", IconSize.large, IconType.normal), LARGE + "checkboxChecked.32.png");
		map.put(new IconInfo("checkboxChecked", IconSize.XL, IconType.normal), XL + "checkboxChecked.48.png");
		// The remove key is drawn with the close images in both folders.
		map.put(new IconInfo("remove", IconSize.small, IconType.normal), SMALL + "close.16.png");
		map.put(new IconInfo("remove", IconSize.medium, IconType.normal), MEDIUM + "close.24.png");
		map.put(new IconInfo("remove", IconSize.large, IconType.normal), LARGE + "close.32.png");
		map.put(new IconInfo("remove", IconSize.XL, IconType.normal), XL + "close.48.png");
		map.put(new IconInfo("remove", IconSize.small, IconType.alternative), ALT_SMALL + "close.16.png");
		map.put(new IconInfo("remove", IconSize.medium, IconType.alternative), ALT_MEDIUM + "close.24.png");
		map.put(new IconInfo("remove", IconSize.large, IconType.alternative), ALT_LARGE + "close.32.png");
		map.put(new IconInfo("remove", IconSize.XL, IconType.alternative), ALT_XL + "close.48.png");
		map.put(new IconInfo("list", IconSize.small, IconType.normal), SMALL + "list.16.png");
		map.put(new IconInfo("list", IconSize.medium, IconType.normal), MEDIUM + "list.24.png");
		map.put(new IconInfo("list", IconSize.large, IconType.normal), LARGE + "list.32.png");
		map.put(new IconInfo("list", IconSize.XL, IconType.normal), XL + "list.48.png");
		map.put(new IconInfo("list", IconSize.small, IconType.alternative), ALT_SMALL + "list.16.png");
		map.put(new IconInfo("list", IconSize.medium, IconType.alternative), ALT_MEDIUM + "list.24.png");
		map.put(new IconInfo("list", IconSize.large, IconType.alternative), ALT_LARGE + "list.32.png");
		map.put(new IconInfo("list", IconSize.XL, IconType.alternative), ALT_XL + "list.48.png");
		// pausePlayback uses the pause files in both folders.
		map.put(new IconInfo("pausePlayback", IconSize.small, IconType.normal), SMALL + "pause.16.png");
		map.put(new IconInfo("pausePlayback", IconSize.medium, IconType.normal), MEDIUM + "pause.24.png");
		map.put(new IconInfo("pausePlayback", IconSize.large, IconType.normal), LARGE + "pause.32.png");
		map.put(new IconInfo("pausePlayback", IconSize.XL, IconType.normal), XL + "pause.48.png");
		map.put(new IconInfo("pausePlayback", IconSize.small, IconType.alternative), ALT_SMALL + "pause.16.png");
		map.put(new IconInfo("pausePlayback", IconSize.medium, IconType.alternative), ALT_MEDIUM + "pause.24.png");
		map.put(new IconInfo("pausePlayback", IconSize.large, IconType.alternative), ALT_LARGE + "pause.32.png");
		map.put(new IconInfo("pausePlayback", IconSize.XL, IconType.alternative), ALT_XL + "pause.48.png");
		// edit uses the pencil files in both folders.
		map.put(new IconInfo("edit", IconSize.small, IconType.normal), SMALL + "pencil.16.png");
		map.put(new IconInfo("edit", IconSize.medium, IconType.normal), MEDIUM + "pencil.24.png");
		map.put(new IconInfo("edit", IconSize.large, IconType.normal), LARGE + "pencil.32.png");
		map.put(new IconInfo("edit", IconSize.XL, IconType.normal), XL + "pencil.48.png");
		map.put(new IconInfo("edit", IconSize.small, IconType.alternative), ALT_SMALL + "pencil.16.png");
		map.put(new IconInfo("edit", IconSize.medium, IconType.alternative), ALT_MEDIUM + "pencil.24.png");
		map.put(new IconInfo("edit", IconSize.large, IconType.alternative), ALT_LARGE + "pencil.32.png");
		map.put(new IconInfo("edit", IconSize.XL, IconType.alternative), ALT_XL + "pencil.48.png");
		map.put(new IconInfo("hangup", IconSize.small, IconType.normal), SMALL + "hangup.16.png");
		map.put(new IconInfo("hangup", IconSize.medium, IconType.normal), MEDIUM + "hangup.24.png");
		map.put(new IconInfo("hangup", IconSize.large, IconType.normal), LARGE + "hangup.32.png");
		map.put(new IconInfo("hangup", IconSize.XL, IconType.normal), XL + "hangup.48.png");
		map.put(new IconInfo("hangup", IconSize.small, IconType.alternative), ALT_SMALL + "hangup.16.png");
		map.put(new IconInfo("hangup", IconSize.medium, IconType.alternative), ALT_MEDIUM + "hangup.24.png");
		map.put(new IconInfo("hangup", IconSize.large, IconType.alternative), ALT_LARGE + "hangup.32.png");
		map.put(new IconInfo("hangup", IconSize.XL, IconType.alternative), ALT_XL + "hangup.48.png");
		// The key starts with a capital L, but the file names are lower case.
		map.put(new IconInfo("Letter", IconSize.small, IconType.normal), SMALL + "letter.16.png");
		map.put(new IconInfo("Letter", IconSize.medium, IconType.normal), MEDIUM + "letter.24.png");
		map.put(new IconInfo("Letter", IconSize.large, IconType.normal), LARGE + "letter.32.png");
		map.put(new IconInfo("Letter", IconSize.XL, IconType.normal), XL + "letter.48.png");
		map.put(new IconInfo("Letter", IconSize.small, IconType.alternative), ALT_SMALL + "letter.16.png");
		map.put(new IconInfo("Letter", IconSize.medium, IconType.alternative), ALT_MEDIUM + "letter.24.png");
		map.put(new IconInfo("Letter", IconSize.large, IconType.alternative), ALT_LARGE + "letter.32.png");
		map.put(new IconInfo("Letter", IconSize.XL, IconType.alternative), ALT_XL + "letter.48.png");
		map.put(new IconInfo("print", IconSize.small, IconType.normal), SMALL + "pring.16.png");
		map.put(new IconInfo("print", IconSize.medium, IconType.normal), MEDIUM + "pring.24.png");
		map.put(new IconInfo("print", IconSize.large, IconType.normal), LARGE + "pring.32.png");
		map.put(new IconInfo("print", IconSize.XL, IconType.normal), XL + "pring.48.png");
		map.put(new IconInfo("print", IconSize.small, IconType.alternative), ALT_SMALL + "pring.16.png");
		map.put(new IconInfo("print", IconSize.medium, IconType.alternative), ALT_MEDIUM + "pring.24.png");
		map.put(new IconInfo("print", IconSize.large, IconType.alternative), ALT_LARGE + "pring.32.png");
		map.put(new IconInfo("print", IconSize.XL, IconType.alternative), ALT_XL + "pring.48.png");
		// sms also covers the normal type. smsCalendar below has alternative entries only.
		map.put(new IconInfo("sms", IconSize.small, IconType.normal), SMALL + "sms.16.png");
		map.put(new IconInfo("sms", IconSize.medium, IconType.normal), MEDIUM + "sms.24.png");
		map.put(new IconInfo("sms", IconSize.large, IconType.normal), LARGE + "sms.32.png");
		map.put(new IconInfo("sms", IconSize.XL, IconType.normal), XL + "sms.48.png");
		map.put(new IconInfo("sms", IconSize.small, IconType.alternative), ALT_SMALL + "sms.16.png");
		map.put(new IconInfo("sms", IconSize.medium, IconType.alternative), ALT_MEDIUM + "sms.24.png");
		map.put(new IconInfo("sms", IconSize.large, IconType.alternative), ALT_LARGE + "sms.32.png");
		map.put(new IconInfo("sms", IconSize.XL, IconType.alternative), ALT_XL + "sms.48.png");
		// smsCalendar has no normal entries, so a lookup with IconType.normal returns null.
		map.put(new IconInfo("smsCalendar", IconSize.small, IconType.alternative), ALT_SMALL + "smscalendar.16.png");
		map.put(new IconInfo("smsCalendar", IconSize.medium, IconType.alternative), ALT_MEDIUM + "smscalendar.24.png");
		map.put(new IconInfo("smsCalendar", IconSize.large, IconType.alternative), ALT_LARGE + "smscalendar.32.png");
		map.put(new IconInfo("smsCalendar", IconSize.XL, IconType.alternative), ALT_XL + "smscalendar.48.png");
		// volume has all four sizes for normal and alternative. Its highlighted form exists only
		// at small size.
		map.put(new IconInfo("volume", IconSize.small, IconType.normal), SMALL + "speaker.16.png");
		map.put(new IconInfo("volume", IconSize.medium, IconType.normal), MEDIUM + "speaker.24.png");
		map.put(new IconInfo("volume", IconSize.large, IconType.normal), LARGE + "speaker.32.png");
		map.put(new IconInfo("volume", IconSize.XL, IconType.normal), XL + "speaker.48.png");
		map.put(new IconInfo("volume", IconSize.small, IconType.alternative), ALT_SMALL + "speaker.16.png");
		map.put(new IconInfo("volume", IconSize.medium, IconType.alternative), ALT_MEDIUM + "speaker.24.png");
		map.put(new IconInfo("volume", IconSize.large, IconType.alternative), ALT_LARGE + "speaker.32.png");
		map.put(new IconInfo("volume", IconSize.XL, IconType.alternative), ALT_XL + "speaker.48.png");
		// This is the only highlighted volume entry. Highlighted lookups at medium, large or XL
		// return null.
		map.put(new IconInfo("volume", IconSize.small, IconType.highlighted), SMALL + "speaker.16.highlighted.png");
		map.put(new IconInfo("speedDial", IconSize.small, IconType.normal), SMALL + "speedDial.16.png");
		map.put(new IconInfo("speedDial", IconSize.medium, IconType.normal), MEDIUM + "speedDial.24.png");
		map.put(new IconInfo("speedDial", IconSize.large, IconType.normal), LARGE + "speedDial.32.png");
		map.put(new IconInfo("speedDial", IconSize.XL, IconType.normal), XL + "speedDial.48.png");
		map.put(new IconInfo("speedDial", IconSize.small, IconType.alternative), ALT_SMALL + "speedDial.16.png");
		map.put(new IconInfo("speedDial", IconSize.medium, IconType.alternative), ALT_MEDIUM + "speedDial.24.png");
		map.put(new IconInfo("speedDial", IconSize.large, IconType.alternative), ALT_LARGE + "speedDial.32.png");
		map.put(new IconInfo("speedDial", IconSize.XL, IconType.alternative), ALT_XL + "speedDial.48.png");
		// query is registered for all three types at all four sizes, 12 keys in total.
		map.put(new IconInfo("query", IconSize.small, IconType.normal), SMALL + "query.16.png");
		map.put(new IconInfo("query", IconSize.medium, IconType.normal), MEDIUM + "query.24.png");
		map.put(new IconInfo("query", IconSize.large, IconType.normal), LARGE + "query.32.png");
		map.put(new IconInfo("query", IconSize.XL, IconType.normal), XL + "query.48.png");
		map.put(new IconInfo("query", IconSize.small, IconType.alternative), ALT_SMALL + "query.16.png");
		map.put(new IconInfo("query", IconSize.medium, IconType.alternative), ALT_MEDIUM + "query.24.png");
		map.put(new IconInfo("query", IconSize.large, IconType.alternative), ALT_LARGE + "query.32.png");
		map.put(new IconInfo("query", IconSize.XL, IconType.alternative), ALT_XL + "query.48.png");
		map.put(new IconInfo("query", IconSize.small, IconType.highlighted), SMALL + "query.16.highlighted.png");
		map.put(new IconInfo("query", IconSize.medium, IconType.highlighted), MEDIUM + "query.24.highlighted.png");
		map.put(new IconInfo("query", IconSize.large, IconType.highlighted), LARGE + "query.32.highlighted.png");
		map.put(new IconInfo("query", IconSize.XL, IconType.highlighted), XL + "query.48.highlighted.png");
		// taskDone is registered again near the end of this method with identical paths. That
		// later block decides the stored value, so an edit made only here would be overwritten.
		map.put(new IconInfo("taskDone", IconSize.small, IconType.normal), SMALL + "taskDone.16.png");
		map.put(new IconInfo("taskDone", IconSize.medium, IconType.normal), MEDIUM + "taskDone.24.png");
		map.put(new IconInfo("taskDone", IconSize.large, IconType.normal), LARGE + "taskDone.32.png");
		map.put(new IconInfo("taskDone", IconSize.XL, IconType.normal), XL + "taskDone.48.png");
		map.put(new IconInfo("taskDone", IconSize.small, IconType.alternative), ALT_SMALL + "taskDone.16.png");
		map.put(new IconInfo("taskDone", IconSize.medium, IconType.alternative), ALT_MEDIUM + "taskDone.24.png");
		map.put(new IconInfo("taskDone", IconSize.large, IconType.alternative), ALT_LARGE + "taskDone.32.png");
		map.put(new IconInfo("taskDone", IconSize.XL, IconType.alternative), ALT_XL + "taskDone.48.png");
		// Key and file names keep the capitalised form TelecomAddress.
		map.put(new IconInfo("TelecomAddress", IconSize.small, IconType.normal), SMALL + "TelecomAddress.16.png");
		map.put(new IconInfo("TelecomAddress", IconSize.medium, IconType.normal), MEDIUM + "TelecomAddress.24.png");
		map.put(new IconInfo("TelecomAddress", IconSize.large, IconType.normal), LARGE + "TelecomAddress.32.png");
		map.put(new IconInfo("TelecomAddress", IconSize.XL, IconType.normal), XL + "TelecomAddress.48.png");
		map.put(new IconInfo("TelecomAddress", IconSize.small, IconType.alternative), ALT_SMALL + "TelecomAddress.16.png");
		map.put(new IconInfo("TelecomAddress", IconSize.medium, IconType.alternative), ALT_MEDIUM + "TelecomAddress.24.png");
		map.put(new IconInfo("TelecomAddress", IconSize.large, IconType.alternative), ALT_LARGE + "TelecomAddress.32.png");
		map.put(new IconInfo("TelecomAddress", IconSize.XL, IconType.alternative), ALT_XL + "TelecomAddress.48.png");
		// The transfer key further down reuses these transferLine images.
		map.put(new IconInfo("transferLine", IconSize.small, IconType.normal), SMALL + "transferLine.16.png");
		map.put(new IconInfo("transferLine", IconSize.medium, IconType.normal), MEDIUM + "transferLine.24.png");
		map.put(new IconInfo("transferLine", IconSize.large, IconType.normal), LARGE + "transferLine.32.png");
		map.put(new IconInfo("transferLine", IconSize.XL, IconType.normal), XL + "transferLine.48.png");
		map.put(new IconInfo("transferLine", IconSize.small, IconType.alternative), ALT_SMALL + "transferLine.16.png");
		map.put(new IconInfo("transferLine", IconSize.medium, IconType.alternative), ALT_MEDIUM + "transferLine.24.png");
		map.put(new IconInfo("transferLine", IconSize.large, IconType.alternative), ALT_LARGE + "transferLine.32.png");
		map.put(new IconInfo("transferLine", IconSize.XL, IconType.alternative), ALT_XL + "transferLine.48.png");
		// This block reuses the communication keys from earlier in this method. Because it runs
		// later, these messaging paths replace the communication.*.png paths stored there.
		map.put(new IconInfo("communication", IconSize.small, IconType.normal), SMALL + "messaging.16.png");
		map.put(new IconInfo("communication", IconSize.medium, IconType.normal), MEDIUM + "messaging.24.png");
		map.put(new IconInfo("communication", IconSize.large, IconType.normal), LARGE + "messaging.32.png");
		map.put(new IconInfo("communication", IconSize.XL, IconType.normal), XL + "messaging.48.png");
		map.put(new IconInfo("communication", IconSize.small, IconType.alternative), ALT_SMALL + "messaging.16.png");
		map.put(new IconInfo("communication", IconSize.medium, IconType.alternative), ALT_MEDIUM + "messaging.24.png");
		map.put(new IconInfo("communication", IconSize.large, IconType.alternative), ALT_LARGE + "messaging.32.png");
		map.put(new IconInfo("communication", IconSize.XL, IconType.alternative), ALT_XL + "messaging.48.png");
		// Both "CallList" and "callList" are registered with the same CallList files, so either
		// capitalisation resolves. Keep the two blocks in step.
		map.put(new IconInfo("CallList", IconSize.small, IconType.normal), SMALL + "CallList.16.png");
		map.put(new IconInfo("CallList", IconSize.medium, IconType.normal), MEDIUM + "CallList.24.png");
		map.put(new IconInfo("CallList", IconSize.large, IconType.normal), LARGE + "CallList.32.png");
		map.put(new IconInfo("CallList", IconSize.XL, IconType.normal), XL + "CallList.48.png");
		map.put(new IconInfo("CallList", IconSize.small, IconType.alternative), ALT_SMALL + "CallList.16.png");
		map.put(new IconInfo("CallList", IconSize.medium, IconType.alternative), ALT_MEDIUM + "CallList.24.png");
		map.put(new IconInfo("CallList", IconSize.large, IconType.alternative), ALT_LARGE + "CallList.32.png");
		map.put(new IconInfo("CallList", IconSize.XL, IconType.alternative), ALT_XL + "CallList.48.png");
		map.put(new IconInfo("callList", IconSize.small, IconType.normal), SMALL + "CallList.16.png");
		map.put(new IconInfo("callList", IconSize.medium, IconType.normal), MEDIUM + "CallList.24.png");
		map.put(new IconInfo("callList", IconSize.large, IconType.normal), LARGE + "CallList.32.png");
		map.put(new IconInfo("callList", IconSize.XL, IconType.normal), XL + "CallList.48.png");
		map.put(new IconInfo("callList", IconSize.small, IconType.alternative), ALT_SMALL + "CallList.16.png");
		map.put(new IconInfo("callList", IconSize.medium, IconType.alternative), ALT_MEDIUM + "CallList.24.png");
		map.put(new IconInfo("callList", IconSize.large, IconType.alternative), ALT_LARGE + "CallList.32.png");
		map.put(new IconInfo("callList", IconSize.XL, IconType.alternative), ALT_XL + "CallList.48.png");
		// The normal checkboxUnchecked files match the key name. The alternative files are named
		// "checkmark_unchecked", so the two folders do not share base names.
		map.put(new IconInfo("checkboxUnchecked", IconSize.small, IconType.normal), SMALL + "checkboxUnchecked.16.png");
		map.put(new IconInfo("checkboxUnchecked", IconSize.medium, IconType.normal), MEDIUM + "checkboxUnchecked.24.png");
		map.put(new IconInfo("checkboxUnchecked", IconSize.large, IconType.normal), LARGE + "checkboxUnchecked.32.png");
		map.put(new IconInfo("checkboxUnchecked", IconSize.XL, IconType.normal), XL + "checkboxUnchecked.48.png");
		map.put(new IconInfo("checkboxUnchecked", IconSize.small, IconType.alternative), ALT_SMALL + "checkmark_unchecked.16.png");
		map.put(new IconInfo("checkboxUnchecked", IconSize.medium, IconType.alternative), ALT_MEDIUM + "checkmark_unchecked.24.png");
		map.put(new IconInfo("checkboxUnchecked", IconSize.large, IconType.alternative), ALT_LARGE + "checkmark_unchecked.32.png");
		map.put(new IconInfo("checkboxUnchecked", IconSize.XL, IconType.alternative), ALT_XL + "checkmark_unchecked.48.png");
		// phone reuses the call images and has normal entries only.
		map.put(new IconInfo("phone", IconSize.small, IconType.normal), SMALL + "call.16.png");
		map.put(new IconInfo("phone", IconSize.medium, IconType.normal), MEDIUM + "call.24.png");
		map.put(new IconInfo("phone", IconSize.large, IconType.normal), LARGE + "call.32.png");
		map.put(new IconInfo("phone", IconSize.XL, IconType.normal), XL + "call.48.png");
		// In the alternative set, startPlayback uses the play images, which rightArrow also uses.
		map.put(new IconInfo("startPlayback", IconSize.small, IconType.normal), SMALL + "startPlayback.16.png");
		map.put(new IconInfo("startPlayback", IconSize.medium, IconType.normal), MEDIUM + "startPlayback.24.png");
		map.put(new IconInfo("startPlayback", IconSize.large, IconType.normal), LARGE + "startPlayback.32.png");
		map.put(new IconInfo("startPlayback", IconSize.XL, IconType.normal), XL + "startPlayback.48.png");
		map.put(new IconInfo("startPlayback", IconSize.small, IconType.alternative), ALT_SMALL + "play.16.png");
		map.put(new IconInfo("startPlayback", IconSize.medium, IconType.alternative), ALT_MEDIUM + "play.24.png");
		map.put(new IconInfo("startPlayback", IconSize.large, IconType.alternative), ALT_LARGE + "play.32.png");
		map.put(new IconInfo("startPlayback", IconSize.XL, IconType.alternative), ALT_XL + "play.48.png");
		// In the alternative set, stopPlayback uses the stop images.
		map.put(new IconInfo("stopPlayback", IconSize.small, IconType.normal), SMALL + "stopPlayback.16.png");
		map.put(new IconInfo("stopPlayback", IconSize.medium, IconType.normal), MEDIUM + "stopPlayback.24.png");
		map.put(new IconInfo("stopPlayback", IconSize.large, IconType.normal), LARGE + "stopPlayback.32.png");
		map.put(new IconInfo("stopPlayback", IconSize.XL, IconType.normal), XL + "stopPlayback.48.png");
		map.put(new IconInfo("stopPlayback", IconSize.small, IconType.alternative), ALT_SMALL + "stop.16.png");
		map.put(new IconInfo("stopPlayback", IconSize.medium, IconType.alternative), ALT_MEDIUM + "stop.24.png");
		map.put(new IconInfo("stopPlayback", IconSize.large, IconType.alternative), ALT_LARGE + "stop.32.png");
		map.put(new IconInfo("stopPlayback", IconSize.XL, IconType.alternative), ALT_XL + "stop.48.png");
		// These voicemail images also back the normal callRecording entries further down.
		map.put(new IconInfo("voicemail", IconSize.small, IconType.normal), SMALL + "voicemail.16.png");
		map.put(new IconInfo("voicemail", IconSize.medium, IconType.normal), MEDIUM + "voicemail.24.png");
		map.put(new IconInfo("voicemail", IconSize.large, IconType.normal), LARGE + "voicemail.32.png");
		map.put(new IconInfo("voicemail", IconSize.XL, IconType.normal), XL + "voicemail.48.png");
		map.put(new IconInfo("voicemail", IconSize.small, IconType.alternative), ALT_SMALL + "voicemail.16.png");
		map.put(new IconInfo("voicemail", IconSize.medium, IconType.alternative), ALT_MEDIUM + "voicemail.24.png");
		map.put(new IconInfo("voicemail", IconSize.large, IconType.alternative), ALT_LARGE + "voicemail.32.png");
		map.put(new IconInfo("voicemail", IconSize.XL, IconType.alternative), ALT_XL + "voicemail.48.png");
		map.put(new IconInfo("missedCall", IconSize.small, IconType.normal), SMALL + "missedCall.16.png");
		map.put(new IconInfo("missedCall", IconSize.medium, IconType.normal), MEDIUM + "missedCall.24.png");
		map.put(new IconInfo("missedCall", IconSize.large, IconType.normal), LARGE + "missedCall.32.png");
		map.put(new IconInfo("missedCall", IconSize.XL, IconType.normal), XL + "missedCall.48.png");
		map.put(new IconInfo("missedCall", IconSize.small, IconType.alternative), ALT_SMALL + "missedCall.16.png");
		map.put(new IconInfo("missedCall", IconSize.medium, IconType.alternative), ALT_MEDIUM + "missedCall.24.png");
		map.put(new IconInfo("missedCall", IconSize.large, IconType.alternative), ALT_LARGE + "missedCall.32.png");
		map.put(new IconInfo("missedCall", IconSize.XL, IconType.alternative), ALT_XL + "missedCall.48.png");
		// rightArrow is drawn with the play images in both folders, shared with the alternative
		// startPlayback icons.
		map.put(new IconInfo("rightArrow", IconSize.small, IconType.normal), SMALL + "play.16.png");
		map.put(new IconInfo("rightArrow", IconSize.medium, IconType.normal), MEDIUM + "play.24.png");
		map.put(new IconInfo("rightArrow", IconSize.large, IconType.normal), LARGE + "play.32.png");
		map.put(new IconInfo("rightArrow", IconSize.XL, IconType.normal), XL + "play.48.png");
		map.put(new IconInfo("rightArrow", IconSize.small, IconType.alternative), ALT_SMALL + "play.16.png");
		map.put(new IconInfo("rightArrow", IconSize.medium, IconType.alternative), ALT_MEDIUM + "play.24.png");
		map.put(new IconInfo("rightArrow", IconSize.large, IconType.alternative), ALT_LARGE + "play.32.png");
		map.put(new IconInfo("rightArrow", IconSize.XL, IconType.alternative), ALT_XL + "play.48.png");
		// CallLog reuses the call images in both folders.
		map.put(new IconInfo("CallLog", IconSize.small, IconType.normal), SMALL + "call.16.png");
		map.put(new IconInfo("CallLog", IconSize.medium, IconType.normal), MEDIUM + "call.24.png");
		map.put(new IconInfo("CallLog", IconSize.large, IconType.normal), LARGE + "call.32.png");
		map.put(new IconInfo("CallLog", IconSize.XL, IconType.normal), XL + "call.48.png");
		map.put(new IconInfo("CallLog", IconSize.small, IconType.alternative), ALT_SMALL + "call.16.png");
		map.put(new IconInfo("CallLog", IconSize.medium, IconType.alternative), ALT_MEDIUM + "call.24.png");
		map.put(new IconInfo("CallLog", IconSize.large, IconType.alternative), ALT_LARGE + "call.32.png");
		map.put(new IconInfo("CallLog", IconSize.XL, IconType.alternative), ALT_XL + "call.48.png");
		// conference shares the group images with colleagues and has normal entries only.
		map.put(new IconInfo("conference", IconSize.small, IconType.normal), SMALL + "group.16.png");
		map.put(new IconInfo("conference", IconSize.medium, IconType.normal), MEDIUM + "group.24.png");
		map.put(new IconInfo("conference", IconSize.large, IconType.normal), LARGE + "group.32.png");
		map.put(new IconInfo("conference", IconSize.XL, IconType.normal), XL + "group.48.png");
		// transfer reuses the transferLine images in both folders, so the two keys always show the
		// same picture.
		map.put(new IconInfo("transfer", IconSize.small, IconType.normal), SMALL + "transferLine.16.png");
		map.put(new IconInfo("transfer", IconSize.medium, IconType.normal), MEDIUM + "transferLine.24.png");
		map.put(new IconInfo("transfer", IconSize.large, IconType.normal), LARGE + "transferLine.32.png");
		map.put(new IconInfo("transfer", IconSize.XL, IconType.normal), XL + "transferLine.48.png");
		map.put(new IconInfo("transfer", IconSize.small, IconType.alternative), ALT_SMALL + "transferLine.16.png");
		map.put(new IconInfo("transfer", IconSize.medium, IconType.alternative), ALT_MEDIUM + "transferLine.24.png");
		map.put(new IconInfo("transfer", IconSize.large, IconType.alternative), ALT_LARGE + "transferLine.32.png");
		map.put(new IconInfo("transfer", IconSize.XL, IconType.alternative), ALT_XL + "transferLine.48.png");
		// dontDisturb and statusDND both point at the dnd images. statusDND is registered again
		// below with the same paths.
		map.put(new IconInfo("dontDisturb", IconSize.small, IconType.normal), SMALL + "dnd.16.png");
		map.put(new IconInfo("dontDisturb", IconSize.medium, IconType.normal), MEDIUM + "dnd.24.png");
		map.put(new IconInfo("dontDisturb", IconSize.large, IconType.normal), LARGE + "dnd.32.png");
		map.put(new IconInfo("dontDisturb", IconSize.XL, IconType.normal), XL + "dnd.48.png");
		// statusDND is put again a few lines down with identical values. The later block is the
		// one that counts.
		map.put(new IconInfo("statusDND", IconSize.small, IconType.normal), SMALL + "dnd.16.png");
		map.put(new IconInfo("statusDND", IconSize.medium, IconType.normal), MEDIUM + "dnd.24.png");
		map.put(new IconInfo("statusDND", IconSize.large, IconType.normal), LARGE + "dnd.32.png");
		map.put(new IconInfo("statusDND", IconSize.XL, IconType.normal), XL + "dnd.48.png");
		// The status keys here are registered at small size only. statusOnline shares
		// available.16.png with statusAvailable, and statusOffline shares unavailable.16.png with
		// statusUnavailable.
		map.put(new IconInfo("statusAvailable", IconSize.small, IconType.normal), SMALL + "available.16.png");
		map.put(new IconInfo("statusAvailableDnd", IconSize.small, IconType.normal), SMALL + "availableDnd.16.png");
		map.put(new IconInfo("statusOnline", IconSize.small, IconType.normal), SMALL + "available.16.png");
		// statusLongOutOfOffice is registered again below with the same four paths. That later
		// block decides the stored value.
		map.put(new IconInfo("statusLongOutOfOffice", IconSize.small, IconType.normal), SMALL + "longOutOfOffice.16.png");
		map.put(new IconInfo("statusLongOutOfOffice", IconSize.medium, IconType.normal), MEDIUM + "longOutOfOffice.24.png");
		map.put(new IconInfo("statusLongOutOfOffice", IconSize.large, IconType.normal), LARGE + "longOutOfOffice.32.png");
		map.put(new IconInfo("statusLongOutOfOffice", IconSize.XL, IconType.normal), XL + "longOutOfOffice.48.png");
		map.put(new IconInfo("statusUnavailable", IconSize.small, IconType.normal), SMALL + "unavailable.16.png");
		map.put(new IconInfo("statusOffline", IconSize.small, IconType.normal), SMALL + "unavailable.16.png");
		// statusUnknown uses the notAvailable image, which is distinct from the unavailable image
		// used by statusUnavailable and statusOffline.
		map.put(new IconInfo("statusUnknown", IconSize.small, IconType.normal), SMALL + "notAvailable.16.png");
		// This reuses the small appointment image also registered for the appointment key.
		map.put(new IconInfo("statusAppointment", IconSize.small, IconType.normal), SMALL + "appointment.16.png");
		// The normal type for phoneCallAvailable is backed by the highlighted phone files. There
		// is no small entry, so a small lookup returns null.
		map.put(new IconInfo("phoneCallAvailable", IconSize.medium, IconType.normal), MEDIUM + "phone.24.highlighted.png");
		map.put(new IconInfo("phoneCallAvailable", IconSize.large, IconType.normal), LARGE + "phone.32.highlighted.png");
		map.put(new IconInfo("phoneCallAvailable", IconSize.XL, IconType.normal), XL + "phone.48.highlighted.png");
		// This repeats the statusDND entries above with the same paths. As the later put, it is
		// what the map holds.
		map.put(new IconInfo("statusDND", IconSize.small, IconType.normal), SMALL + "dnd.16.png");
		map.put(new IconInfo("statusDND", IconSize.medium, IconType.normal), MEDIUM + "dnd.24.png");
		map.put(new IconInfo("statusDND", IconSize.large, IconType.normal), LARGE + "dnd.32.png");
		map.put(new IconInfo("statusDND", IconSize.XL, IconType.normal), XL + "dnd.48.png");
		// statusShortOutOfOffice has normal entries only, at all four sizes.
		map.put(new IconInfo("statusShortOutOfOffice", IconSize.small, IconType.normal), SMALL + "shortOutOfOffice.16.png");
		map.put(new IconInfo("statusShortOutOfOffice", IconSize.medium, IconType.normal), MEDIUM + "shortOutOfOffice.24.png");
		map.put(new IconInfo("statusShortOutOfOffice", IconSize.large, IconType.normal), LARGE + "shortOutOfOffice.32.png");
		map.put(new IconInfo("statusShortOutOfOffice", IconSize.XL, IconType.normal), XL + "shortOutOfOffice.48.png");
		// This repeats the statusLongOutOfOffice entries above with identical paths. This later
		// block is the effective one.
		map.put(new IconInfo("statusLongOutOfOffice", IconSize.small, IconType.normal), SMALL + "longOutOfOffice.16.png");
		map.put(new IconInfo("statusLongOutOfOffice", IconSize.medium, IconType.normal), MEDIUM + "longOutOfOffice.24.png");
		map.put(new IconInfo("statusLongOutOfOffice", IconSize.large, IconType.normal), LARGE + "longOutOfOffice.32.png");
		map.put(new IconInfo("statusLongOutOfOffice", IconSize.XL, IconType.normal), XL + "longOutOfOffice.48.png");
		// The unkownPerson key below reuses these Person files at the four standard sizes.
		map.put(new IconInfo("Person", IconSize.small, IconType.normal), SMALL + "Person.16.png");
		map.put(new IconInfo("Person", IconSize.medium, IconType.normal), MEDIUM + "Person.24.png");
		map.put(new IconInfo("Person", IconSize.large, IconType.normal), LARGE + "Person.32.png");
		map.put(new IconInfo("Person", IconSize.XL, IconType.normal), XL + "Person.48.png");
		map.put(new IconInfo("Person", IconSize.small, IconType.alternative), ALT_SMALL + "Person.16.png");
		map.put(new IconInfo("Person", IconSize.medium, IconType.alternative), ALT_MEDIUM + "Person.24.png");
		map.put(new IconInfo("Person", IconSize.large, IconType.alternative), ALT_LARGE + "Person.32.png");
		map.put(new IconInfo("Person", IconSize.XL, IconType.alternative), ALT_XL + "Person.48.png");
		// The key name is used exactly as spelled here. A lookup must match it character for
		// character.
		map.put(new IconInfo("unkownPerson", IconSize.small, IconType.normal), SMALL + "Person.16.png");
		map.put(new IconInfo("unkownPerson", IconSize.medium, IconType.normal), MEDIUM + "Person.24.png");
		map.put(new IconInfo("unkownPerson", IconSize.large, IconType.normal), LARGE + "Person.32.png");
		map.put(new IconInfo("unkownPerson", IconSize.XL, IconType.normal), XL + "Person.48.png");
		map.put(new IconInfo("unkownPerson", IconSize.small, IconType.alternative), ALT_SMALL + "Person.16.png");
		map.put(new IconInfo("unkownPerson", IconSize.medium, IconType.alternative), ALT_MEDIUM + "Person.24.png");
		map.put(new IconInfo("unkownPerson", IconSize.large, IconType.alternative), ALT_LARGE + "Person.32.png");
		map.put(new IconInfo("unkownPerson", IconSize.XL, IconType.alternative), ALT_XL + "Person.48.png");
		// This is the only XXL entry in load1. Its file name starts with a lower-case "person" and
		// carries 100 instead of a 16/24/32/48 size.
		map.put(new IconInfo("unkownPerson", IconSize.XXL, IconType.alternative), ALT_XXL + "person.100.png");
		map.put(new IconInfo("save", IconSize.small, IconType.normal), SMALL + "save.16.png");
		map.put(new IconInfo("save", IconSize.medium, IconType.normal), MEDIUM + "save.24.png");
		map.put(new IconInfo("save", IconSize.large, IconType.normal), LARGE + "save.32.png");
		map.put(new IconInfo("save", IconSize.XL, IconType.normal), XL + "save.48.png");
		map.put(new IconInfo("save", IconSize.small, IconType.alternative), ALT_SMALL + "save.16.png");
		map.put(new IconInfo("save", IconSize.medium, IconType.alternative), ALT_MEDIUM + "save.24.png");
		map.put(new IconInfo("save", IconSize.large, IconType.alternative), ALT_LARGE + "save.32.png");
		map.put(new IconInfo("save", IconSize.XL, IconType.alternative), ALT_XL + "save.48.png");
		map.put(new IconInfo("cut", IconSize.small, IconType.normal), SMALL + "cut.16.png");
		map.put(new IconInfo("cut", IconSize.medium, IconType.normal), MEDIUM + "cut.24.png");
		map.put(new IconInfo("cut", IconSize.large, IconType.normal), LARGE + "cut.32.png");
		map.put(new IconInfo("cut", IconSize.XL, IconType.normal), XL + "cut.48.png");
		map.put(new IconInfo("cut", IconSize.small, IconType.alternative), ALT_SMALL + "cut.16.png");
		map.put(new IconInfo("cut", IconSize.medium, IconType.alternative), ALT_MEDIUM + "cut.24.png");
		map.put(new IconInfo("cut", IconSize.large, IconType.alternative), ALT_LARGE + "cut.32.png");
		map.put(new IconInfo("cut", IconSize.XL, IconType.alternative), ALT_XL + "cut.48.png");
		map.put(new IconInfo("copy", IconSize.small, IconType.normal), SMALL + "copy.16.png");
		map.put(new IconInfo("copy", IconSize.medium, IconType.normal), MEDIUM + "copy.24.png");
		map.put(new IconInfo("copy", IconSize.large, IconType.normal), LARGE + "copy.32.png");
		map.put(new IconInfo("copy", IconSize.XL, IconType.normal), XL + "copy.48.png");
		map.put(new IconInfo("copy", IconSize.small, IconType.alternative), ALT_SMALL + "copy.16.png");
		map.put(new IconInfo("copy", IconSize.medium, IconType.alternative), ALT_MEDIUM + "copy.24.png");
		map.put(new IconInfo("copy", IconSize.large, IconType.alternative), ALT_LARGE + "copy.32.png");
		map.put(new IconInfo("copy", IconSize.XL, IconType.alternative), ALT_XL + "copy.48.png");
		map.put(new IconInfo("paste", IconSize.small, IconType.normal), SMALL + "paste.16.png");
		map.put(new IconInfo("paste", IconSize.medium, IconType.normal), MEDIUM + "paste.24.png");
		map.put(new IconInfo("paste", IconSize.large, IconType.normal), LARGE + "paste.32.png");
		map.put(new IconInfo("paste", IconSize.XL, IconType.normal), XL + "paste.48.png");
		map.put(new IconInfo("paste", IconSize.small, IconType.alternative), ALT_SMALL + "paste.16.png");
		map.put(new IconInfo("paste", IconSize.medium, IconType.alternative), ALT_MEDIUM + "paste.24.png");
		map.put(new IconInfo("paste", IconSize.large, IconType.alternative), ALT_LARGE + "paste.32.png");
		map.put(new IconInfo("paste", IconSize.XL, IconType.alternative), ALT_XL + "paste.48.png");
		map.put(new IconInfo("generateFiles", IconSize.small, IconType.normal), SMALL + "generateFiles.16.png");
		map.put(new IconInfo("generateFiles", IconSize.medium, IconType.normal), MEDIUM + "generateFiles.24.png");
		map.put(new IconInfo("generateFiles", IconSize.large, IconType.normal), LARGE + "generateFiles.32.png");
		map.put(new IconInfo("generateFiles", IconSize.XL, IconType.normal), XL + "generateFiles.48.png");
		map.put(new IconInfo("generateFiles", IconSize.small, IconType.alternative), ALT_SMALL + "generateFiles.16.png");
		map.put(new IconInfo("generateFiles", IconSize.medium, IconType.alternative), ALT_MEDIUM + "generateFiles.24.png");
		map.put(new IconInfo("generateFiles", IconSize.large, IconType.alternative), ALT_LARGE + "generateFiles.32.png");
		map.put(new IconInfo("generateFiles", IconSize.XL, IconType.alternative), ALT_XL + "generateFiles.48.png");
		map.put(new IconInfo("favorites", IconSize.small, IconType.normal), SMALL + "favorites.16.png");
		map.put(new IconInfo("favorites", IconSize.medium, IconType.normal), MEDIUM + "favorites.24.png");
		map.put(new IconInfo("favorites", IconSize.large, IconType.normal), LARGE + "favorites.32.png");
		map.put(new IconInfo("favorites", IconSize.XL, IconType.normal), XL + "favorites.48.png");
		map.put(new IconInfo("favorites", IconSize.small, IconType.alternative), ALT_SMALL + "favorites.16.png");
		map.put(new IconInfo("favorites", IconSize.medium, IconType.alternative), ALT_MEDIUM + "favorites.24.png");
		map.put(new IconInfo("favorites", IconSize.large, IconType.alternative), ALT_LARGE + "favorites.32.png");
		map.put(new IconInfo("favorites", IconSize.XL, IconType.alternative), ALT_XL + "favorites.48.png");
		map.put(new IconInfo("scanObject", IconSize.small, IconType.normal), SMALL + "scanObject.16.png");
		map.put(new IconInfo("scanObject", IconSize.medium, IconType.normal), MEDIUM + "scanObject.24.png");
		map.put(new IconInfo("scanObject", IconSize.large, IconType.normal), LARGE + "scanObject.32.png");
		map.put(new IconInfo("scanObject", IconSize.XL, IconType.normal), XL + "scanObject.48.png");
		map.put(new IconInfo("scanObject", IconSize.small, IconType.alternative), ALT_SMALL + "scanObject.16.png");
		map.put(new IconInfo("scanObject", IconSize.medium, IconType.alternative), ALT_MEDIUM + "scanObject.24.png");
		map.put(new IconInfo("scanObject", IconSize.large, IconType.alternative), ALT_LARGE + "scanObject.32.png");
		map.put(new IconInfo("scanObject", IconSize.XL, IconType.alternative), ALT_XL + "scanObject.48.png");
		map.put(new IconInfo("removeRelationItem", IconSize.small, IconType.normal), SMALL + "removeRelationItem.16.png");
		map.put(new IconInfo("removeRelationItem", IconSize.medium, IconType.normal), MEDIUM + "removeRelationItem.24.png");
		map.put(new IconInfo("removeRelationItem", IconSize.large, IconType.normal), LARGE + "removeRelationItem.32.png");
		map.put(new IconInfo("removeRelationItem", IconSize.XL, IconType.normal), XL + "removeRelationItem.48.png");
		map.put(new IconInfo("removeRelationItem", IconSize.small, IconType.alternative), ALT_SMALL + "removeRelationItem.16.png");
		map.put(new IconInfo("removeRelationItem", IconSize.medium, IconType.alternative), ALT_MEDIUM + "removeRelationItem.24.png");
		map.put(new IconInfo("removeRelationItem", IconSize.large, IconType.alternative), ALT_LARGE + "removeRelationItem.32.png");
		map.put(new IconInfo("removeRelationItem", IconSize.XL, IconType.alternative), ALT_XL + "removeRelationItem.48.png");
		// addQuery is backed by files named addQBQuery in both folders.
		map.put(new IconInfo("addQuery", IconSize.small, IconType.normal), SMALL + "addQBQuery.16.png");
		map.put(new IconInfo("addQuery", IconSize.medium, IconType.normal), MEDIUM + "addQBQuery.24.png");
		map.put(new IconInfo("addQuery", IconSize.large, IconType.normal), LARGE + "addQBQuery.32.png");
		map.put(new IconInfo("addQuery", IconSize.XL, IconType.normal), XL + "addQBQuery.48.png");
		map.put(new IconInfo("addQuery", IconSize.small, IconType.alternative), ALT_SMALL + "addQBQuery.16.png");
		map.put(new IconInfo("addQuery", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addQBQuery.24.png");
		map.put(new IconInfo("addQuery", IconSize.large, IconType.alternative), ALT_LARGE + "addQBQuery.32.png");
		map.put(new IconInfo("addQuery", IconSize.XL, IconType.alternative), ALT_XL + "addQBQuery.48.png");
		map.put(new IconInfo("newCall", IconSize.small, IconType.normal), SMALL + "newCall.16.png");
		map.put(new IconInfo("newCall", IconSize.medium, IconType.normal), MEDIUM + "newCall.24.png");
		map.put(new IconInfo("newCall", IconSize.large, IconType.normal), LARGE + "newCall.32.png");
		map.put(new IconInfo("newCall", IconSize.XL, IconType.normal), XL + "newCall.48.png");
		map.put(new IconInfo("newCall", IconSize.small, IconType.alternative), ALT_SMALL + "newCall.16.png");
		map.put(new IconInfo("newCall", IconSize.medium, IconType.alternative), ALT_MEDIUM + "newCall.24.png");
		map.put(new IconInfo("newCall", IconSize.large, IconType.alternative), ALT_LARGE + "newCall.32.png");
		map.put(new IconInfo("newCall", IconSize.XL, IconType.alternative), ALT_XL + "newCall.48.png");
		map.put(new IconInfo("dtmf", IconSize.small, IconType.normal), SMALL + "dtmf.16.png");
		map.put(new IconInfo("dtmf", IconSize.medium, IconType.normal), MEDIUM + "dtmf.24.png");
		map.put(new IconInfo("dtmf", IconSize.large, IconType.normal), LARGE + "dtmf.32.png");
		map.put(new IconInfo("dtmf", IconSize.XL, IconType.normal), XL + "dtmf.48.png");
		map.put(new IconInfo("dtmf", IconSize.small, IconType.alternative), ALT_SMALL + "dtmf.16.png");
		map.put(new IconInfo("dtmf", IconSize.medium, IconType.alternative), ALT_MEDIUM + "dtmf.24.png");
		map.put(new IconInfo("dtmf", IconSize.large, IconType.alternative), ALT_LARGE + "dtmf.32.png");
		map.put(new IconInfo("dtmf", IconSize.XL, IconType.alternative), ALT_XL + "dtmf.48.png");
		map.put(new IconInfo("trunk", IconSize.small, IconType.normal), SMALL + "trunk.16.png");
		map.put(new IconInfo("trunk", IconSize.medium, IconType.normal), MEDIUM + "trunk.24.png");
		map.put(new IconInfo("trunk", IconSize.large, IconType.normal), LARGE + "trunk.32.png");
		map.put(new IconInfo("trunk", IconSize.XL, IconType.normal), XL + "trunk.48.png");
		map.put(new IconInfo("trunk", IconSize.small, IconType.alternative), ALT_SMALL + "trunk.16.png");
		map.put(new IconInfo("trunk", IconSize.medium, IconType.alternative), ALT_MEDIUM + "trunk.24.png");
		map.put(new IconInfo("trunk", IconSize.large, IconType.alternative), ALT_LARGE + "trunk.32.png");
		map.put(new IconInfo("trunk", IconSize.XL, IconType.alternative), ALT_XL + "trunk.48.png");
		map.put(new IconInfo("addTrunk", IconSize.small, IconType.normal), SMALL + "addTrunk.16.png");
		map.put(new IconInfo("addTrunk", IconSize.medium, IconType.normal), MEDIUM + "addTrunk.24.png");
		map.put(new IconInfo("addTrunk", IconSize.large, IconType.normal), LARGE + "addTrunk.32.png");
		map.put(new IconInfo("addTrunk", IconSize.XL, IconType.normal), XL + "addTrunk.48.png");
		// The alternative file is named "addtrunk" in lower case, unlike the normal "addTrunk".
		// Keep each spelling as written.
		map.put(new IconInfo("addTrunk", IconSize.small, IconType.alternative), ALT_SMALL + "addtrunk.16.png");
		map.put(new IconInfo("addTrunk", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addtrunk.24.png");
		map.put(new IconInfo("addTrunk", IconSize.large, IconType.alternative), ALT_LARGE + "addtrunk.32.png");
		map.put(new IconInfo("addTrunk", IconSize.XL, IconType.alternative), ALT_XL + "addtrunk.48.png");
		map.put(new IconInfo("phoneLine", IconSize.small, IconType.normal), SMALL + "phoneLine.16.png");
		map.put(new IconInfo("phoneLine", IconSize.medium, IconType.normal), MEDIUM + "phoneLine.24.png");
		map.put(new IconInfo("phoneLine", IconSize.large, IconType.normal), LARGE + "phoneLine.32.png");
		map.put(new IconInfo("phoneLine", IconSize.XL, IconType.normal), XL + "phoneLine.48.png");
		map.put(new IconInfo("phoneLine", IconSize.small, IconType.alternative), ALT_SMALL + "phoneLine.16.png");
		map.put(new IconInfo("phoneLine", IconSize.medium, IconType.alternative), ALT_MEDIUM + "phoneLine.24.png");
		map.put(new IconInfo("phoneLine", IconSize.large, IconType.alternative), ALT_LARGE + "phoneLine.32.png");
		map.put(new IconInfo("phoneLine", IconSize.XL, IconType.alternative), ALT_XL + "phoneLine.48.png");
		map.put(new IconInfo("addPhoneLine", IconSize.small, IconType.normal), SMALL + "addPhoneLine.16.png");
		map.put(new IconInfo("addPhoneLine", IconSize.medium, IconType.normal), MEDIUM + "addPhoneLine.24.png");
		map.put(new IconInfo("addPhoneLine", IconSize.large, IconType.normal), LARGE + "addPhoneLine.32.png");
		map.put(new IconInfo("addPhoneLine", IconSize.XL, IconType.normal), XL + "addPhoneLine.48.png");
		// The alternative file name has a lower-case l ("addPhoneline"), unlike the normal
		// "addPhoneLine".
		map.put(new IconInfo("addPhoneLine", IconSize.small, IconType.alternative), ALT_SMALL + "addPhoneline.16.png");
		map.put(new IconInfo("addPhoneLine", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addPhoneline.24.png");
		map.put(new IconInfo("addPhoneLine", IconSize.large, IconType.alternative), ALT_LARGE + "addPhoneline.32.png");
		map.put(new IconInfo("addPhoneLine", IconSize.XL, IconType.alternative), ALT_XL + "addPhoneline.48.png");
		map.put(new IconInfo("addPhone", IconSize.small, IconType.normal), SMALL + "addPhone.16.png");
		map.put(new IconInfo("addPhone", IconSize.medium, IconType.normal), MEDIUM + "addPhone.24.png");
		map.put(new IconInfo("addPhone", IconSize.large, IconType.normal), LARGE + "addPhone.32.png");
		map.put(new IconInfo("addPhone", IconSize.XL, IconType.normal), XL + "addPhone.48.png");
		map.put(new IconInfo("addPhone", IconSize.small, IconType.alternative), ALT_SMALL + "addPhone.16.png");
		map.put(new IconInfo("addPhone", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addPhone.24.png");
		map.put(new IconInfo("addPhone", IconSize.large, IconType.alternative), ALT_LARGE + "addPhone.32.png");
		map.put(new IconInfo("addPhone", IconSize.XL, IconType.alternative), ALT_XL + "addPhone.48.png");
		// The normal files start with a capital P ("PostalItem"), and the alternative ones below
		// are all lower case ("postalitem"). The key itself is "postalItem".
		map.put(new IconInfo("postalItem", IconSize.small, IconType.normal), SMALL + "PostalItem.16.png");
		map.put(new IconInfo("postalItem", IconSize.medium, IconType.normal), MEDIUM + "PostalItem.24.png");
		map.put(new IconInfo("postalItem", IconSize.large, IconType.normal), LARGE + "PostalItem.32.png");
		map.put(new IconInfo("postalItem", IconSize.XL, IconType.normal), XL + "PostalItem.48.png");
		map.put(new IconInfo("postalItem", IconSize.small, IconType.alternative), ALT_SMALL + "postalitem.16.png");
		map.put(new IconInfo("postalItem", IconSize.medium, IconType.alternative), ALT_MEDIUM + "postalitem.24.png");
		map.put(new IconInfo("postalItem", IconSize.large, IconType.alternative), ALT_LARGE + "postalitem.32.png");
		map.put(new IconInfo("postalItem", IconSize.XL, IconType.alternative), ALT_XL + "postalitem.48.png");
		map.put(new IconInfo("system", IconSize.small, IconType.normal), SMALL + "system.16.png");
		map.put(new IconInfo("system", IconSize.medium, IconType.normal), MEDIUM + "system.24.png");
		map.put(new IconInfo("system", IconSize.large, IconType.normal), LARGE + "system.32.png");
		map.put(new IconInfo("system", IconSize.XL, IconType.normal), XL + "system.48.png");
		map.put(new IconInfo("system", IconSize.small, IconType.alternative), ALT_SMALL + "system.16.png");
		map.put(new IconInfo("system", IconSize.medium, IconType.alternative), ALT_MEDIUM + "system.24.png");
		map.put(new IconInfo("system", IconSize.large, IconType.alternative), ALT_LARGE + "system.32.png");
		map.put(new IconInfo("system", IconSize.XL, IconType.alternative), ALT_XL + "system.48.png");
		map.put(new IconInfo("systemManagement", IconSize.small, IconType.normal), SMALL + "systemManagement.16.png");
		map.put(new IconInfo("systemManagement", IconSize.medium, IconType.normal), MEDIUM + "systemManagement.24.png");
		map.put(new IconInfo("systemManagement", IconSize.large, IconType.normal), LARGE + "systemManagement.32.png");
		map.put(new IconInfo("systemManagement", IconSize.XL, IconType.normal), XL + "systemManagement.48.png");
		map.put(new IconInfo("systemManagement", IconSize.small, IconType.alternative), ALT_SMALL + "systemManagement.16.png");
		map.put(new IconInfo("systemManagement", IconSize.medium, IconType.alternative), ALT_MEDIUM + "systemManagement.24.png");
		map.put(new IconInfo("systemManagement", IconSize.large, IconType.alternative), ALT_LARGE + "systemManagement.32.png");
		map.put(new IconInfo("systemManagement", IconSize.XL, IconType.alternative), ALT_XL + "systemManagement.48.png");
		map.put(new IconInfo("user", IconSize.small, IconType.normal), SMALL + "user.16.png");
		map.put(new IconInfo("user", IconSize.medium, IconType.normal), MEDIUM + "user.24.png");
		map.put(new IconInfo("user", IconSize.large, IconType.normal), LARGE + "user.32.png");
		map.put(new IconInfo("user", IconSize.XL, IconType.normal), XL + "user.48.png");
		map.put(new IconInfo("user", IconSize.small, IconType.alternative), ALT_SMALL + "user.16.png");
		map.put(new IconInfo("user", IconSize.medium, IconType.alternative), ALT_MEDIUM + "user.24.png");
		map.put(new IconInfo("user", IconSize.large, IconType.alternative), ALT_LARGE + "user.32.png");
		map.put(new IconInfo("user", IconSize.XL, IconType.alternative), ALT_XL + "user.48.png");
		map.put(new IconInfo("addUser", IconSize.small, IconType.normal), SMALL + "addUser.16.png");
		map.put(new IconInfo("addUser", IconSize.medium, IconType.normal), MEDIUM + "addUser.24.png");
		map.put(new IconInfo("addUser", IconSize.large, IconType.normal), LARGE + "addUser.32.png");
		map.put(new IconInfo("addUser", IconSize.XL, IconType.normal), XL + "addUser.48.png");
		map.put(new IconInfo("addUser", IconSize.small, IconType.alternative), ALT_SMALL + "addUser.16.png");
		map.put(new IconInfo("addUser", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addUser.24.png");
		map.put(new IconInfo("addUser", IconSize.large, IconType.alternative), ALT_LARGE + "addUser.32.png");
		map.put(new IconInfo("addUser", IconSize.XL, IconType.alternative), ALT_XL + "addUser.48.png");
		map.put(new IconInfo("world", IconSize.small, IconType.normal), SMALL + "world.16.png");
		map.put(new IconInfo("world", IconSize.medium, IconType.normal), MEDIUM + "world.24.png");
		map.put(new IconInfo("world", IconSize.large, IconType.normal), LARGE + "world.32.png");
		map.put(new IconInfo("world", IconSize.XL, IconType.normal), XL + "world.48.png");
		map.put(new IconInfo("world", IconSize.small, IconType.alternative), ALT_SMALL + "world.16.png");
		map.put(new IconInfo("world", IconSize.medium, IconType.alternative), ALT_MEDIUM + "world.24.png");
		map.put(new IconInfo("world", IconSize.large, IconType.alternative), ALT_LARGE + "world.32.png");
		map.put(new IconInfo("world", IconSize.XL, IconType.alternative), ALT_XL + "world.48.png");
		map.put(new IconInfo("music", IconSize.small, IconType.normal), SMALL + "music.16.png");
		map.put(new IconInfo("music", IconSize.medium, IconType.normal), MEDIUM + "music.24.png");
		map.put(new IconInfo("music", IconSize.large, IconType.normal), LARGE + "music.32.png");
		map.put(new IconInfo("music", IconSize.XL, IconType.normal), XL + "music.48.png");
		map.put(new IconInfo("music", IconSize.small, IconType.alternative), ALT_SMALL + "music.16.png");
		map.put(new IconInfo("music", IconSize.medium, IconType.alternative), ALT_MEDIUM + "music.24.png");
		map.put(new IconInfo("music", IconSize.large, IconType.alternative), ALT_LARGE + "music.32.png");
		map.put(new IconInfo("music", IconSize.XL, IconType.alternative), ALT_XL + "music.48.png");
		map.put(new IconInfo("addMusic", IconSize.small, IconType.normal), SMALL + "addMusic.16.png");
		map.put(new IconInfo("addMusic", IconSize.medium, IconType.normal), MEDIUM + "addMusic.24.png");
		map.put(new IconInfo("addMusic", IconSize.large, IconType.normal), LARGE + "addMusic.32.png");
		map.put(new IconInfo("addMusic", IconSize.XL, IconType.normal), XL + "addMusic.48.png");
		map.put(new IconInfo("addMusic", IconSize.small, IconType.alternative), ALT_SMALL + "addMusic.16.png");
		map.put(new IconInfo("addMusic", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addMusic.24.png");
		map.put(new IconInfo("addMusic", IconSize.large, IconType.alternative), ALT_LARGE + "addMusic.32.png");
		map.put(new IconInfo("addMusic", IconSize.XL, IconType.alternative), ALT_XL + "addMusic.48.png");
		map.put(new IconInfo("updateMusic", IconSize.small, IconType.normal), SMALL + "updateMusic.16.png");
		map.put(new IconInfo("updateMusic", IconSize.medium, IconType.normal), MEDIUM + "updateMusic.24.png");
		map.put(new IconInfo("updateMusic", IconSize.large, IconType.normal), LARGE + "updateMusic.32.png");
		map.put(new IconInfo("updateMusic", IconSize.XL, IconType.normal), XL + "updateMusic.48.png");
		map.put(new IconInfo("updateMusic", IconSize.small, IconType.alternative), ALT_SMALL + "updateMusic.16.png");
		map.put(new IconInfo("updateMusic", IconSize.medium, IconType.alternative), ALT_MEDIUM + "updateMusic.24.png");
		map.put(new IconInfo("updateMusic", IconSize.large, IconType.alternative), ALT_LARGE + "updateMusic.32.png");
		map.put(new IconInfo("updateMusic", IconSize.XL, IconType.alternative), ALT_XL + "updateMusic.48.png");
		map.put(new IconInfo("outgoingCall", IconSize.small, IconType.normal), SMALL + "outgoingCall.16.png");
		map.put(new IconInfo("outgoingCall", IconSize.medium, IconType.normal), MEDIUM + "outgoingCall.24.png");
		map.put(new IconInfo("outgoingCall", IconSize.large, IconType.normal), LARGE + "outgoingCall.32.png");
		map.put(new IconInfo("outgoingCall", IconSize.XL, IconType.normal), XL + "outgoingCall.48.png");
		map.put(new IconInfo("outgoingCall", IconSize.small, IconType.alternative), ALT_SMALL + "outgoingCall.16.png");
		map.put(new IconInfo("outgoingCall", IconSize.medium, IconType.alternative), ALT_MEDIUM + "outgoingCall.24.png");
		map.put(new IconInfo("outgoingCall", IconSize.large, IconType.alternative), ALT_LARGE + "outgoingCall.32.png");
		map.put(new IconInfo("outgoingCall", IconSize.XL, IconType.alternative), ALT_XL + "outgoingCall.48.png");
		map.put(new IconInfo("incomingCall", IconSize.small, IconType.normal), SMALL + "incomingCall.16.png");
		map.put(new IconInfo("incomingCall", IconSize.medium, IconType.normal), MEDIUM + "incomingCall.24.png");
		map.put(new IconInfo("incomingCall", IconSize.large, IconType.normal), LARGE + "incomingCall.32.png");
		map.put(new IconInfo("incomingCall", IconSize.XL, IconType.normal), XL + "incomingCall.48.png");
		map.put(new IconInfo("incomingCall", IconSize.small, IconType.alternative), ALT_SMALL + "incomingCall.16.png");
		map.put(new IconInfo("incomingCall", IconSize.medium, IconType.alternative), ALT_MEDIUM + "incomingCall.24.png");
		map.put(new IconInfo("incomingCall", IconSize.large, IconType.alternative), ALT_LARGE + "incomingCall.32.png");
		map.put(new IconInfo("incomingCall", IconSize.XL, IconType.alternative), ALT_XL + "incomingCall.48.png");
		map.put(new IconInfo("activateLine", IconSize.small, IconType.normal), SMALL + "activateLine.16.png");
		map.put(new IconInfo("activateLine", IconSize.medium, IconType.normal), MEDIUM + "activateLine.24.png");
		map.put(new IconInfo("activateLine", IconSize.large, IconType.normal), LARGE + "activateLine.32.png");
		map.put(new IconInfo("activateLine", IconSize.XL, IconType.normal), XL + "activateLine.48.png");
		map.put(new IconInfo("activateLine", IconSize.small, IconType.alternative), ALT_SMALL + "activateLine.16.png");
		map.put(new IconInfo("activateLine", IconSize.medium, IconType.alternative), ALT_MEDIUM + "activateLine.24.png");
		map.put(new IconInfo("activateLine", IconSize.large, IconType.alternative), ALT_LARGE + "activateLine.32.png");
		map.put(new IconInfo("activateLine", IconSize.XL, IconType.alternative), ALT_XL + "activateLine.48.png");
		map.put(new IconInfo("putLineOnHold", IconSize.small, IconType.normal), SMALL + "putLineOnHold.16.png");
		map.put(new IconInfo("putLineOnHold", IconSize.medium, IconType.normal), MEDIUM + "putLineOnHold.24.png");
		map.put(new IconInfo("putLineOnHold", IconSize.large, IconType.normal), LARGE + "putLineOnHold.32.png");
		map.put(new IconInfo("putLineOnHold", IconSize.XL, IconType.normal), XL + "putLineOnHold.48.png");
		map.put(new IconInfo("putLineOnHold", IconSize.small, IconType.alternative), ALT_SMALL + "putLineOnHold.16.png");
		map.put(new IconInfo("putLineOnHold", IconSize.medium, IconType.alternative), ALT_MEDIUM + "putLineOnHold.24.png");
		map.put(new IconInfo("putLineOnHold", IconSize.large, IconType.alternative), ALT_LARGE + "putLineOnHold.32.png");
		map.put(new IconInfo("putLineOnHold", IconSize.XL, IconType.alternative), ALT_XL + "putLineOnHold.48.png");
		// answerLine uses files spelled "answerline" in lower case in both folders.
		map.put(new IconInfo("answerLine", IconSize.small, IconType.normal), SMALL + "answerline.16.png");
		map.put(new IconInfo("answerLine", IconSize.medium, IconType.normal), MEDIUM + "answerline.24.png");
		map.put(new IconInfo("answerLine", IconSize.large, IconType.normal), LARGE + "answerline.32.png");
		map.put(new IconInfo("answerLine", IconSize.XL, IconType.normal), XL + "answerline.48.png");
		map.put(new IconInfo("answerLine", IconSize.small, IconType.alternative), ALT_SMALL + "answerline.16.png");
		map.put(new IconInfo("answerLine", IconSize.medium, IconType.alternative), ALT_MEDIUM + "answerline.24.png");
		map.put(new IconInfo("answerLine", IconSize.large, IconType.alternative), ALT_LARGE + "answerline.32.png");
		map.put(new IconInfo("answerLine", IconSize.XL, IconType.alternative), ALT_XL + "answerline.48.png");
		map.put(new IconInfo("startForm", IconSize.small, IconType.normal), SMALL + "startForm.16.png");
		map.put(new IconInfo("startForm", IconSize.medium, IconType.normal), MEDIUM + "startForm.24.png");
		map.put(new IconInfo("startForm", IconSize.large, IconType.normal), LARGE + "startForm.32.png");
		map.put(new IconInfo("startForm", IconSize.XL, IconType.normal), XL + "startForm.48.png");
		map.put(new IconInfo("startForm", IconSize.small, IconType.alternative), ALT_SMALL + "startForm.16.png");
		map.put(new IconInfo("startForm", IconSize.medium, IconType.alternative), ALT_MEDIUM + "startForm.24.png");
		map.put(new IconInfo("startForm", IconSize.large, IconType.alternative), ALT_LARGE + "startForm.32.png");
		map.put(new IconInfo("startForm", IconSize.XL, IconType.alternative), ALT_XL + "startForm.48.png");
		map.put(new IconInfo("error", IconSize.small, IconType.normal), SMALL + "error.16.png");
		map.put(new IconInfo("error", IconSize.medium, IconType.normal), MEDIUM + "error.24.png");
		map.put(new IconInfo("error", IconSize.large, IconType.normal), LARGE + "error.32.png");
		map.put(new IconInfo("error", IconSize.XL, IconType.normal), XL + "error.48.png");
		map.put(new IconInfo("error", IconSize.small, IconType.alternative), ALT_SMALL + "error.16.png");
		map.put(new IconInfo("error", IconSize.medium, IconType.alternative), ALT_MEDIUM + "error.24.png");
		map.put(new IconInfo("error", IconSize.large, IconType.alternative), ALT_LARGE + "error.32.png");
		map.put(new IconInfo("error", IconSize.XL, IconType.alternative), ALT_XL + "error.48.png");
		map.put(new IconInfo("input", IconSize.small, IconType.normal), SMALL + "input.16.png");
		map.put(new IconInfo("input", IconSize.medium, IconType.normal), MEDIUM + "input.24.png");
		map.put(new IconInfo("input", IconSize.large, IconType.normal), LARGE + "input.32.png");
		map.put(new IconInfo("input", IconSize.XL, IconType.normal), XL + "input.48.png");
		map.put(new IconInfo("input", IconSize.small, IconType.alternative), ALT_SMALL + "input.16.png");
		map.put(new IconInfo("input", IconSize.medium, IconType.alternative), ALT_MEDIUM + "input.24.png");
		map.put(new IconInfo("input", IconSize.large, IconType.alternative), ALT_LARGE + "input.32.png");
		map.put(new IconInfo("input", IconSize.XL, IconType.alternative), ALT_XL + "input.48.png");
		// The key is lower case, but the files start with a capital E.
		map.put(new IconInfo("entity", IconSize.small, IconType.normal), SMALL + "Entity.16.png");
		map.put(new IconInfo("entity", IconSize.medium, IconType.normal), MEDIUM + "Entity.24.png");
		map.put(new IconInfo("entity", IconSize.large, IconType.normal), LARGE + "Entity.32.png");
		map.put(new IconInfo("entity", IconSize.XL, IconType.normal), XL + "Entity.48.png");
		map.put(new IconInfo("entity", IconSize.small, IconType.alternative), ALT_SMALL + "Entity.16.png");
		map.put(new IconInfo("entity", IconSize.medium, IconType.alternative), ALT_MEDIUM + "Entity.24.png");
		map.put(new IconInfo("entity", IconSize.large, IconType.alternative), ALT_LARGE + "Entity.32.png");
		map.put(new IconInfo("entity", IconSize.XL, IconType.alternative), ALT_XL + "Entity.48.png");
		map.put(new IconInfo("man", IconSize.small, IconType.normal), SMALL + "man.16.png");
		map.put(new IconInfo("man", IconSize.medium, IconType.normal), MEDIUM + "man.24.png");
		map.put(new IconInfo("man", IconSize.large, IconType.normal), LARGE + "man.32.png");
		map.put(new IconInfo("man", IconSize.XL, IconType.normal), XL + "man.48.png");
		map.put(new IconInfo("man", IconSize.small, IconType.alternative), ALT_SMALL + "man.16.png");
		map.put(new IconInfo("man", IconSize.medium, IconType.alternative), ALT_MEDIUM + "man.24.png");
		map.put(new IconInfo("man", IconSize.large, IconType.alternative), ALT_LARGE + "man.32.png");
		map.put(new IconInfo("man", IconSize.XL, IconType.alternative), ALT_XL + "man.48.png");
		map.put(new IconInfo("woman", IconSize.small, IconType.normal), SMALL + "woman.16.png");
		map.put(new IconInfo("woman", IconSize.medium, IconType.normal), MEDIUM + "woman.24.png");
		map.put(new IconInfo("woman", IconSize.large, IconType.normal), LARGE + "woman.32.png");
		map.put(new IconInfo("woman", IconSize.XL, IconType.normal), XL + "woman.48.png");
		map.put(new IconInfo("woman", IconSize.small, IconType.alternative), ALT_SMALL + "woman.16.png");
		map.put(new IconInfo("woman", IconSize.medium, IconType.alternative), ALT_MEDIUM + "woman.24.png");
		map.put(new IconInfo("woman", IconSize.large, IconType.alternative), ALT_LARGE + "woman.32.png");
		map.put(new IconInfo("woman", IconSize.XL, IconType.alternative), ALT_XL + "woman.48.png");
		map.put(new IconInfo("domain", IconSize.small, IconType.normal), SMALL + "domain.16.png");
		map.put(new IconInfo("domain", IconSize.medium, IconType.normal), MEDIUM + "domain.24.png");
		map.put(new IconInfo("domain", IconSize.large, IconType.normal), LARGE + "domain.32.png");
		map.put(new IconInfo("domain", IconSize.XL, IconType.normal), XL + "domain.48.png");
		map.put(new IconInfo("domain", IconSize.small, IconType.alternative), ALT_SMALL + "domain.16.png");
		map.put(new IconInfo("domain", IconSize.medium, IconType.alternative), ALT_MEDIUM + "domain.24.png");
		map.put(new IconInfo("domain", IconSize.large, IconType.alternative), ALT_LARGE + "domain.32.png");
		map.put(new IconInfo("domain", IconSize.XL, IconType.alternative), ALT_XL + "domain.48.png");
		// Both "x1object" and "X1Object" are registered with the same X1Object files, so either
		// capitalisation resolves.
		map.put(new IconInfo("x1object", IconSize.small, IconType.normal), SMALL + "X1Object.16.png");
		map.put(new IconInfo("x1object", IconSize.medium, IconType.normal), MEDIUM + "X1Object.24.png");
		map.put(new IconInfo("x1object", IconSize.large, IconType.normal), LARGE + "X1Object.32.png");
		map.put(new IconInfo("x1object", IconSize.XL, IconType.normal), XL + "X1Object.48.png");
		map.put(new IconInfo("x1object", IconSize.small, IconType.alternative), ALT_SMALL + "X1Object.16.png");
		map.put(new IconInfo("x1object", IconSize.medium, IconType.alternative), ALT_MEDIUM + "X1Object.24.png");
		map.put(new IconInfo("x1object", IconSize.large, IconType.alternative), ALT_LARGE + "X1Object.32.png");
		map.put(new IconInfo("x1object", IconSize.XL, IconType.alternative), ALT_XL + "X1Object.48.png");
		map.put(new IconInfo("X1Object", IconSize.small, IconType.normal), SMALL + "X1Object.16.png");
		map.put(new IconInfo("X1Object", IconSize.medium, IconType.normal), MEDIUM + "X1Object.24.png");
		map.put(new IconInfo("X1Object", IconSize.large, IconType.normal), LARGE + "X1Object.32.png");
		map.put(new IconInfo("X1Object", IconSize.XL, IconType.normal), XL + "X1Object.48.png");
		map.put(new IconInfo("X1Object", IconSize.small, IconType.alternative), ALT_SMALL + "X1Object.16.png");
		map.put(new IconInfo("X1Object", IconSize.medium, IconType.alternative), ALT_MEDIUM + "X1Object.24.png");
		map.put(new IconInfo("X1Object", IconSize.large, IconType.alternative), ALT_LARGE + "X1Object.32.png");
		map.put(new IconInfo("X1Object", IconSize.XL, IconType.alternative), ALT_XL + "X1Object.48.png");
		map.put(new IconInfo("addPerson", IconSize.small, IconType.normal), SMALL + "addPerson.16.png");
		map.put(new IconInfo("addPerson", IconSize.medium, IconType.normal), MEDIUM + "addPerson.24.png");
		map.put(new IconInfo("addPerson", IconSize.large, IconType.normal), LARGE + "addPerson.32.png");
		map.put(new IconInfo("addPerson", IconSize.XL, IconType.normal), XL + "addPerson.48.png");
		map.put(new IconInfo("addPerson", IconSize.small, IconType.alternative), ALT_SMALL + "addPerson.16.png");
		map.put(new IconInfo("addPerson", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addPerson.24.png");
		map.put(new IconInfo("addPerson", IconSize.large, IconType.alternative), ALT_LARGE + "addPerson.32.png");
		map.put(new IconInfo("addPerson", IconSize.XL, IconType.alternative), ALT_XL + "addPerson.48.png");
		map.put(new IconInfo("addOrganisation", IconSize.small, IconType.normal), SMALL + "addOrganisation.16.png");
		map.put(new IconInfo("addOrganisation", IconSize.medium, IconType.normal), MEDIUM + "addOrganisation.24.png");
		map.put(new IconInfo("addOrganisation", IconSize.large, IconType.normal), LARGE + "addOrganisation.32.png");
		map.put(new IconInfo("addOrganisation", IconSize.XL, IconType.normal), XL + "addOrganisation.48.png");
		// The alternative images for addOrganisation are named addCompany, not after the key.
		map.put(new IconInfo("addOrganisation", IconSize.small, IconType.alternative), ALT_SMALL + "addCompany.16.png");
		map.put(new IconInfo("addOrganisation", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addCompany.24.png");
		map.put(new IconInfo("addOrganisation", IconSize.large, IconType.alternative), ALT_LARGE + "addCompany.32.png");
		map.put(new IconInfo("addOrganisation", IconSize.XL, IconType.alternative), ALT_XL + "addCompany.48.png");
		map.put(new IconInfo("removeOrganisation", IconSize.small, IconType.normal), SMALL + "removeOrganisation.16.png");
		map.put(new IconInfo("removeOrganisation", IconSize.medium, IconType.normal), MEDIUM + "removeOrganisation.24.png");
		map.put(new IconInfo("removeOrganisation", IconSize.large, IconType.normal), LARGE + "removeOrganisation.32.png");
		map.put(new IconInfo("removeOrganisation", IconSize.XL, IconType.normal), XL + "removeOrganisation.48.png");
		map.put(new IconInfo("removeOrganisation", IconSize.small, IconType.alternative), ALT_SMALL + "removeOrganisation.16.png");
		map.put(new IconInfo("removeOrganisation", IconSize.medium, IconType.alternative), ALT_MEDIUM + "removeOrganisation.24.png");
		map.put(new IconInfo("removeOrganisation", IconSize.large, IconType.alternative), ALT_LARGE + "removeOrganisation.32.png");
		map.put(new IconInfo("removeOrganisation", IconSize.XL, IconType.alternative), ALT_XL + "removeOrganisation.48.png");
		map.put(new IconInfo("addX1Object", IconSize.small, IconType.normal), SMALL + "addX1Object.16.png");
		map.put(new IconInfo("addX1Object", IconSize.medium, IconType.normal), MEDIUM + "addX1Object.24.png");
		map.put(new IconInfo("addX1Object", IconSize.large, IconType.normal), LARGE + "addX1Object.32.png");
		map.put(new IconInfo("addX1Object", IconSize.XL, IconType.normal), XL + "addX1Object.48.png");
		map.put(new IconInfo("addX1Object", IconSize.small, IconType.alternative), ALT_SMALL + "addX1Object.16.png");
		map.put(new IconInfo("addX1Object", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addX1Object.24.png");
		map.put(new IconInfo("addX1Object", IconSize.large, IconType.alternative), ALT_LARGE + "addX1Object.32.png");
		map.put(new IconInfo("addX1Object", IconSize.XL, IconType.alternative), ALT_XL + "addX1Object.48.png");
		map.put(new IconInfo("searchPerson", IconSize.small, IconType.normal), SMALL + "searchPerson.16.png");
		map.put(new IconInfo("searchPerson", IconSize.medium, IconType.normal), MEDIUM + "searchPerson.24.png");
		map.put(new IconInfo("searchPerson", IconSize.large, IconType.normal), LARGE + "searchPerson.32.png");
		map.put(new IconInfo("searchPerson", IconSize.XL, IconType.normal), XL + "searchPerson.48.png");
		map.put(new IconInfo("searchPerson", IconSize.small, IconType.alternative), ALT_SMALL + "searchPerson.16.png");
		map.put(new IconInfo("searchPerson", IconSize.medium, IconType.alternative), ALT_MEDIUM + "searchPerson.24.png");
		map.put(new IconInfo("searchPerson", IconSize.large, IconType.alternative), ALT_LARGE + "searchPerson.32.png");
		map.put(new IconInfo("searchPerson", IconSize.XL, IconType.alternative), ALT_XL + "searchPerson.48.png");
		map.put(new IconInfo("searchOrganisation", IconSize.small, IconType.normal), SMALL + "searchOrganisation.16.png");
		map.put(new IconInfo("searchOrganisation", IconSize.medium, IconType.normal), MEDIUM + "searchOrganisation.24.png");
		map.put(new IconInfo("searchOrganisation", IconSize.large, IconType.normal), LARGE + "searchOrganisation.32.png");
		map.put(new IconInfo("searchOrganisation", IconSize.XL, IconType.normal), XL + "searchOrganisation.48.png");
		map.put(new IconInfo("searchOrganisation", IconSize.small, IconType.alternative), ALT_SMALL + "searchOrganisation.16.png");
		map.put(new IconInfo("searchOrganisation", IconSize.medium, IconType.alternative), ALT_MEDIUM + "searchOrganisation.24.png");
		map.put(new IconInfo("searchOrganisation", IconSize.large, IconType.alternative), ALT_LARGE + "searchOrganisation.32.png");
		map.put(new IconInfo("searchOrganisation", IconSize.XL, IconType.alternative), ALT_XL + "searchOrganisation.48.png");
		map.put(new IconInfo("audioSettings", IconSize.small, IconType.normal), SMALL + "audioSettings.16.png");
		map.put(new IconInfo("audioSettings", IconSize.medium, IconType.normal), MEDIUM + "audioSettings.24.png");
		map.put(new IconInfo("audioSettings", IconSize.large, IconType.normal), LARGE + "audioSettings.32.png");
		map.put(new IconInfo("audioSettings", IconSize.XL, IconType.normal), XL + "audioSettings.48.png");
		map.put(new IconInfo("audioSettings", IconSize.small, IconType.alternative), ALT_SMALL + "audioSettings.16.png");
		map.put(new IconInfo("audioSettings", IconSize.medium, IconType.alternative), ALT_MEDIUM + "audioSettings.24.png");
		map.put(new IconInfo("audioSettings", IconSize.large, IconType.alternative), ALT_LARGE + "audioSettings.32.png");
		map.put(new IconInfo("audioSettings", IconSize.XL, IconType.alternative), ALT_XL + "audioSettings.48.png");
		map.put(new IconInfo("numberCatcher", IconSize.small, IconType.normal), SMALL + "numberCatcher.16.png");
		map.put(new IconInfo("numberCatcher", IconSize.medium, IconType.normal), MEDIUM + "numberCatcher.24.png");
		map.put(new IconInfo("numberCatcher", IconSize.large, IconType.normal), LARGE + "numberCatcher.32.png");
		map.put(new IconInfo("numberCatcher", IconSize.XL, IconType.normal), XL + "numberCatcher.48.png");
		map.put(new IconInfo("numberCatcher", IconSize.small, IconType.alternative), ALT_SMALL + "numberCatcher.16.png");
		map.put(new IconInfo("numberCatcher", IconSize.medium, IconType.alternative), ALT_MEDIUM + "numberCatcher.24.png");
		map.put(new IconInfo("numberCatcher", IconSize.large, IconType.alternative), ALT_LARGE + "numberCatcher.32.png");
		map.put(new IconInfo("numberCatcher", IconSize.XL, IconType.alternative), ALT_XL + "numberCatcher.48.png");
		map.put(new IconInfo("security", IconSize.small, IconType.normal), SMALL + "security.16.png");
		map.put(new IconInfo("security", IconSize.medium, IconType.normal), MEDIUM + "security.24.png");
		map.put(new IconInfo("security", IconSize.large, IconType.normal), LARGE + "security.32.png");
		map.put(new IconInfo("security", IconSize.XL, IconType.normal), XL + "security.48.png");
		map.put(new IconInfo("security", IconSize.small, IconType.alternative), ALT_SMALL + "security.16.png");
		map.put(new IconInfo("security", IconSize.medium, IconType.alternative), ALT_MEDIUM + "security.24.png");
		map.put(new IconInfo("security", IconSize.large, IconType.alternative), ALT_LARGE + "security.32.png");
		map.put(new IconInfo("security", IconSize.XL, IconType.alternative), ALT_XL + "security.48.png");
		map.put(new IconInfo("searchKeys", IconSize.small, IconType.normal), SMALL + "searchKeys.16.png");
		map.put(new IconInfo("searchKeys", IconSize.medium, IconType.normal), MEDIUM + "searchKeys.24.png");
		map.put(new IconInfo("searchKeys", IconSize.large, IconType.normal), LARGE + "searchKeys.32.png");
		map.put(new IconInfo("searchKeys", IconSize.XL, IconType.normal), XL + "searchKeys.48.png");
		map.put(new IconInfo("searchKeys", IconSize.small, IconType.alternative), ALT_SMALL + "searchKeys.16.png");
		map.put(new IconInfo("searchKeys", IconSize.medium, IconType.alternative), ALT_MEDIUM + "searchKeys.24.png");
		map.put(new IconInfo("searchKeys", IconSize.large, IconType.alternative), ALT_LARGE + "searchKeys.32.png");
		map.put(new IconInfo("searchKeys", IconSize.XL, IconType.alternative), ALT_XL + "searchKeys.48.png");
		map.put(new IconInfo("addList", IconSize.small, IconType.normal), SMALL + "addList.16.png");
		map.put(new IconInfo("addList", IconSize.medium, IconType.normal), MEDIUM + "addList.24.png");
		map.put(new IconInfo("addList", IconSize.large, IconType.normal), LARGE + "addList.32.png");
		map.put(new IconInfo("addList", IconSize.XL, IconType.normal), XL + "addList.48.png");
		map.put(new IconInfo("addList", IconSize.small, IconType.alternative), ALT_SMALL + "addList.16.png");
		map.put(new IconInfo("addList", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addList.24.png");
		map.put(new IconInfo("addList", IconSize.large, IconType.alternative), ALT_LARGE + "addList.32.png");
		map.put(new IconInfo("addList", IconSize.XL, IconType.alternative), ALT_XL + "addList.48.png");
		map.put(new IconInfo("mailing", IconSize.small, IconType.normal), SMALL + "mailing.16.png");
		map.put(new IconInfo("mailing", IconSize.medium, IconType.normal), MEDIUM + "mailing.24.png");
		map.put(new IconInfo("mailing", IconSize.large, IconType.normal), LARGE + "mailing.32.png");
		map.put(new IconInfo("mailing", IconSize.XL, IconType.normal), XL + "mailing.48.png");
		map.put(new IconInfo("mailing", IconSize.small, IconType.alternative), ALT_SMALL + "mailing.16.png");
		map.put(new IconInfo("mailing", IconSize.medium, IconType.alternative), ALT_MEDIUM + "mailing.24.png");
		map.put(new IconInfo("mailing", IconSize.large, IconType.alternative), ALT_LARGE + "mailing.32.png");
		map.put(new IconInfo("mailing", IconSize.XL, IconType.alternative), ALT_XL + "mailing.48.png");
		map.put(new IconInfo("addMailing", IconSize.small, IconType.normal), SMALL + "addMailing.16.png");
		map.put(new IconInfo("addMailing", IconSize.medium, IconType.normal), MEDIUM + "addMailing.24.png");
		map.put(new IconInfo("addMailing", IconSize.large, IconType.normal), LARGE + "addMailing.32.png");
		map.put(new IconInfo("addMailing", IconSize.XL, IconType.normal), XL + "addMailing.48.png");
		map.put(new IconInfo("addMailing", IconSize.small, IconType.alternative), ALT_SMALL + "addMailing.16.png");
		map.put(new IconInfo("addMailing", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addMailing.24.png");
		map.put(new IconInfo("addMailing", IconSize.large, IconType.alternative), ALT_LARGE + "addMailing.32.png");
		map.put(new IconInfo("addMailing", IconSize.XL, IconType.alternative), ALT_XL + "addMailing.48.png");
		map.put(new IconInfo("template", IconSize.small, IconType.normal), SMALL + "template.16.png");
		map.put(new IconInfo("template", IconSize.medium, IconType.normal), MEDIUM + "template.24.png");
		map.put(new IconInfo("template", IconSize.large, IconType.normal), LARGE + "template.32.png");
		map.put(new IconInfo("template", IconSize.XL, IconType.normal), XL + "template.48.png");
		map.put(new IconInfo("template", IconSize.small, IconType.alternative), ALT_SMALL + "template.16.png");
		map.put(new IconInfo("template", IconSize.medium, IconType.alternative), ALT_MEDIUM + "template.24.png");
		map.put(new IconInfo("template", IconSize.large, IconType.alternative), ALT_LARGE + "template.32.png");
		map.put(new IconInfo("template", IconSize.XL, IconType.alternative), ALT_XL + "template.48.png");
		// callRecording uses the voicemail images in the normal folders but its own callRecording
		// files in the alternative folders. That differs again from the "callrecording" files used
		// by recordAudio.
		map.put(new IconInfo("callRecording", IconSize.small, IconType.normal), SMALL + "voicemail.16.png");
		map.put(new IconInfo("callRecording", IconSize.medium, IconType.normal), MEDIUM + "voicemail.24.png");
		map.put(new IconInfo("callRecording", IconSize.large, IconType.normal), LARGE + "voicemail.32.png");
		map.put(new IconInfo("callRecording", IconSize.XL, IconType.normal), XL + "voicemail.48.png");
		map.put(new IconInfo("callRecording", IconSize.small, IconType.alternative), ALT_SMALL + "callRecording.16.png");
		map.put(new IconInfo("callRecording", IconSize.medium, IconType.alternative), ALT_MEDIUM + "callRecording.24.png");
		map.put(new IconInfo("callRecording", IconSize.large, IconType.alternative), ALT_LARGE + "callRecording.32.png");
		map.put(new IconInfo("callRecording", IconSize.XL, IconType.alternative), ALT_XL + "callRecording.48.png");
		map.put(new IconInfo("heardVoicemail", IconSize.small, IconType.normal), SMALL + "heardVoicemail.16.png");
		map.put(new IconInfo("heardVoicemail", IconSize.medium, IconType.normal), MEDIUM + "heardVoicemail.24.png");
		map.put(new IconInfo("heardVoicemail", IconSize.large, IconType.normal), LARGE + "heardVoicemail.32.png");
		map.put(new IconInfo("heardVoicemail", IconSize.XL, IconType.normal), XL + "heardVoicemail.48.png");
		map.put(new IconInfo("heardVoicemail", IconSize.small, IconType.alternative), ALT_SMALL + "heardVoicemail.16.png");
		map.put(new IconInfo("heardVoicemail", IconSize.medium, IconType.alternative), ALT_MEDIUM + "heardVoicemail.24.png");
		map.put(new IconInfo("heardVoicemail", IconSize.large, IconType.alternative), ALT_LARGE + "heardVoicemail.32.png");
		map.put(new IconInfo("heardVoicemail", IconSize.XL, IconType.alternative), ALT_XL + "heardVoicemail.48.png");

		// newVoicemail has normal entries only, backed by files named newVoicemail1. An
		// alternative lookup returns null.
		map.put(new IconInfo("newVoicemail", IconSize.small, IconType.normal), SMALL + "newVoicemail1.16.png");
		map.put(new IconInfo("newVoicemail", IconSize.medium, IconType.normal), MEDIUM + "newVoicemail1.24.png");
		map.put(new IconInfo("newVoicemail", IconSize.large, IconType.normal), LARGE + "newVoicemail1.32.png");
		map.put(new IconInfo("newVoicemail", IconSize.XL, IconType.normal), XL + "newVoicemail1.48.png");
		map.put(new IconInfo("openDocument", IconSize.small, IconType.normal), SMALL + "openDocument.16.png");
		map.put(new IconInfo("openDocument", IconSize.medium, IconType.normal), MEDIUM + "openDocument.24.png");
		map.put(new IconInfo("openDocument", IconSize.large, IconType.normal), LARGE + "openDocument.32.png");
		map.put(new IconInfo("openDocument", IconSize.XL, IconType.normal), XL + "openDocument.48.png");
		map.put(new IconInfo("openDocument", IconSize.small, IconType.alternative), ALT_SMALL + "openDocument.16.png");
		map.put(new IconInfo("openDocument", IconSize.medium, IconType.alternative), ALT_MEDIUM + "openDocument.24.png");
		map.put(new IconInfo("openDocument", IconSize.large, IconType.alternative), ALT_LARGE + "openDocument.32.png");
		map.put(new IconInfo("openDocument", IconSize.XL, IconType.alternative), ALT_XL + "openDocument.48.png");
		map.put(new IconInfo("pbxStatus", IconSize.small, IconType.normal), SMALL + "pbxStatus.16.png");
		map.put(new IconInfo("pbxStatus", IconSize.medium, IconType.normal), MEDIUM + "pbxStatus.24.png");
		map.put(new IconInfo("pbxStatus", IconSize.large, IconType.normal), LARGE + "pbxStatus.32.png");
		map.put(new IconInfo("pbxStatus", IconSize.XL, IconType.normal), XL + "pbxStatus.48.png");
		map.put(new IconInfo("pbxStatus", IconSize.small, IconType.alternative), ALT_SMALL + "pbxStatus.16.png");
		map.put(new IconInfo("pbxStatus", IconSize.medium, IconType.alternative), ALT_MEDIUM + "pbxStatus.24.png");
		map.put(new IconInfo("pbxStatus", IconSize.large, IconType.alternative), ALT_LARGE + "pbxStatus.32.png");
		map.put(new IconInfo("pbxStatus", IconSize.XL, IconType.alternative), ALT_XL + "pbxStatus.48.png");
		map.put(new IconInfo("asterisk", IconSize.small, IconType.normal), SMALL + "asterisk.16.png");
		map.put(new IconInfo("asterisk", IconSize.medium, IconType.normal), MEDIUM + "asterisk.24.png");
		map.put(new IconInfo("asterisk", IconSize.large, IconType.normal), LARGE + "asterisk.32.png");
		map.put(new IconInfo("asterisk", IconSize.XL, IconType.normal), XL + "asterisk.48.png");
		map.put(new IconInfo("asterisk", IconSize.small, IconType.alternative), ALT_SMALL + "asterisk.16.png");
		map.put(new IconInfo("asterisk", IconSize.medium, IconType.alternative), ALT_MEDIUM + "asterisk.24.png");
		map.put(new IconInfo("asterisk", IconSize.large, IconType.alternative), ALT_LARGE + "asterisk.32.png");
		map.put(new IconInfo("asterisk", IconSize.XL, IconType.alternative), ALT_XL + "asterisk.48.png");
		map.put(new IconInfo("backup", IconSize.small, IconType.normal), SMALL + "backup.16.png");
		map.put(new IconInfo("backup", IconSize.medium, IconType.normal), MEDIUM + "backup.24.png");
		map.put(new IconInfo("backup", IconSize.large, IconType.normal), LARGE + "backup.32.png");
		map.put(new IconInfo("backup", IconSize.XL, IconType.normal), XL + "backup.48.png");
		map.put(new IconInfo("backup", IconSize.small, IconType.alternative), ALT_SMALL + "backup.16.png");
		map.put(new IconInfo("backup", IconSize.medium, IconType.alternative), ALT_MEDIUM + "backup.24.png");
		map.put(new IconInfo("backup", IconSize.large, IconType.alternative), ALT_LARGE + "backup.32.png");
		map.put(new IconInfo("backup", IconSize.XL, IconType.alternative), ALT_XL + "backup.48.png");
		map.put(new IconInfo("addBackup", IconSize.small, IconType.normal), SMALL + "addBackup.16.png");
		map.put(new IconInfo("addBackup", IconSize.medium, IconType.normal), MEDIUM + "addBackup.24.png");
		map.put(new IconInfo("addBackup", IconSize.large, IconType.normal), LARGE + "addBackup.32.png");
		map.put(new IconInfo("addBackup", IconSize.XL, IconType.normal), XL + "addBackup.48.png");
		// The alternative file name is lower case ("addbackup"), unlike the normal "addBackup".
		map.put(new IconInfo("addBackup", IconSize.small, IconType.alternative), ALT_SMALL + "addbackup.16.png");
		map.put(new IconInfo("addBackup", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addbackup.24.png");
		map.put(new IconInfo("addBackup", IconSize.large, IconType.alternative), ALT_LARGE + "addbackup.32.png");
		map.put(new IconInfo("addBackup", IconSize.XL, IconType.alternative), ALT_XL + "addbackup.48.png");
		map.put(new IconInfo("dayNightMode", IconSize.small, IconType.normal), SMALL + "dayNightMode.16.png");
		map.put(new IconInfo("dayNightMode", IconSize.medium, IconType.normal), MEDIUM + "dayNightMode.24.png");
		map.put(new IconInfo("dayNightMode", IconSize.large, IconType.normal), LARGE + "dayNightMode.32.png");
		map.put(new IconInfo("dayNightMode", IconSize.XL, IconType.normal), XL + "dayNightMode.48.png");
		map.put(new IconInfo("dayNightMode", IconSize.small, IconType.alternative), ALT_SMALL + "dayNightMode.16.png");
		map.put(new IconInfo("dayNightMode", IconSize.medium, IconType.alternative), ALT_MEDIUM + "dayNightMode.24.png");
		map.put(new IconInfo("dayNightMode", IconSize.large, IconType.alternative), ALT_LARGE + "dayNightMode.32.png");
		map.put(new IconInfo("dayNightMode", IconSize.XL, IconType.alternative), ALT_XL + "dayNightMode.48.png");
		map.put(new IconInfo("dayMode", IconSize.small, IconType.normal), SMALL + "dayMode.16.png");
		map.put(new IconInfo("dayMode", IconSize.medium, IconType.normal), MEDIUM + "dayMode.24.png");
		map.put(new IconInfo("dayMode", IconSize.large, IconType.normal), LARGE + "dayMode.32.png");
		map.put(new IconInfo("dayMode", IconSize.XL, IconType.normal), XL + "dayMode.48.png");
		map.put(new IconInfo("dayMode", IconSize.small, IconType.alternative), ALT_SMALL + "dayMode.16.png");
		map.put(new IconInfo("dayMode", IconSize.medium, IconType.alternative), ALT_MEDIUM + "dayMode.24.png");
		map.put(new IconInfo("dayMode", IconSize.large, IconType.alternative), ALT_LARGE + "dayMode.32.png");
		map.put(new IconInfo("dayMode", IconSize.XL, IconType.alternative), ALT_XL + "dayMode.48.png");
		map.put(new IconInfo("nightMode", IconSize.small, IconType.normal), SMALL + "nightMode.16.png");
		map.put(new IconInfo("nightMode", IconSize.medium, IconType.normal), MEDIUM + "nightMode.24.png");
		map.put(new IconInfo("nightMode", IconSize.large, IconType.normal), LARGE + "nightMode.32.png");
		map.put(new IconInfo("nightMode", IconSize.XL, IconType.normal), XL + "nightMode.48.png");
		map.put(new IconInfo("nightMode", IconSize.small, IconType.alternative), ALT_SMALL + "nightMode.16.png");
		map.put(new IconInfo("nightMode", IconSize.medium, IconType.alternative), ALT_MEDIUM + "nightMode.24.png");
		map.put(new IconInfo("nightMode", IconSize.large, IconType.alternative), ALT_LARGE + "nightMode.32.png");
		map.put(new IconInfo("nightMode", IconSize.XL, IconType.alternative), ALT_XL + "nightMode.48.png");
		// reporting and report share the report images. Only the report key also has highlighted
		// variants.
		map.put(new IconInfo("reporting", IconSize.small, IconType.normal), SMALL + "report.16.png");
		map.put(new IconInfo("reporting", IconSize.medium, IconType.normal), MEDIUM + "report.24.png");
		map.put(new IconInfo("reporting", IconSize.large, IconType.normal), LARGE + "report.32.png");
		map.put(new IconInfo("reporting", IconSize.XL, IconType.normal), XL + "report.48.png");
		map.put(new IconInfo("reporting", IconSize.small, IconType.alternative), ALT_SMALL + "report.16.png");
		map.put(new IconInfo("reporting", IconSize.medium, IconType.alternative), ALT_MEDIUM + "report.24.png");
		map.put(new IconInfo("reporting", IconSize.large, IconType.alternative), ALT_LARGE + "report.32.png");
		map.put(new IconInfo("reporting", IconSize.XL, IconType.alternative), ALT_XL + "report.48.png");
		map.put(new IconInfo("report", IconSize.small, IconType.normal), SMALL + "report.16.png");
		map.put(new IconInfo("report", IconSize.medium, IconType.normal), MEDIUM + "report.24.png");
		map.put(new IconInfo("report", IconSize.large, IconType.normal), LARGE + "report.32.png");
		map.put(new IconInfo("report", IconSize.XL, IconType.normal), XL + "report.48.png");
		map.put(new IconInfo("report", IconSize.small, IconType.alternative), ALT_SMALL + "report.16.png");
		map.put(new IconInfo("report", IconSize.medium, IconType.alternative), ALT_MEDIUM + "report.24.png");
		map.put(new IconInfo("report", IconSize.large, IconType.alternative), ALT_LARGE + "report.32.png");
		map.put(new IconInfo("report", IconSize.XL, IconType.alternative), ALT_XL + "report.48.png");
		// These highlighted report files exist only under the report key. A highlighted lookup for
		// reporting returns null.
		map.put(new IconInfo("report", IconSize.small, IconType.highlighted), SMALL + "report.16.highlighted.png");
		map.put(new IconInfo("report", IconSize.medium, IconType.highlighted), MEDIUM + "report.24.highlighted.png");
		map.put(new IconInfo("report", IconSize.large, IconType.highlighted), LARGE + "report.32.highlighted.png");
		map.put(new IconInfo("report", IconSize.XL, IconType.highlighted), XL + "report.48.highlighted.png");
		map.put(new IconInfo("addReport", IconSize.small, IconType.normal), SMALL + "addReport.16.png");
		map.put(new IconInfo("addReport", IconSize.medium, IconType.normal), MEDIUM + "addReport.24.png");
		map.put(new IconInfo("addReport", IconSize.large, IconType.normal), LARGE + "addReport.32.png");
		map.put(new IconInfo("addReport", IconSize.XL, IconType.normal), XL + "addReport.48.png");
		map.put(new IconInfo("addReport", IconSize.small, IconType.alternative), ALT_SMALL + "addReport.16.png");
		map.put(new IconInfo("addReport", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addReport.24.png");
		map.put(new IconInfo("addReport", IconSize.large, IconType.alternative), ALT_LARGE + "addReport.32.png");
		map.put(new IconInfo("addReport", IconSize.XL, IconType.alternative), ALT_XL + "addReport.48.png");
		map.put(new IconInfo("appointment", IconSize.small, IconType.normal), SMALL + "appointment.16.png");
		map.put(new IconInfo("appointment", IconSize.medium, IconType.normal), MEDIUM + "appointment.24.png");
		map.put(new IconInfo("appointment", IconSize.large, IconType.normal), LARGE + "appointment.32.png");
		map.put(new IconInfo("appointment", IconSize.XL, IconType.normal), XL + "appointment.48.png");
		map.put(new IconInfo("appointment", IconSize.small, IconType.alternative), ALT_SMALL + "appointment.16.png");
		map.put(new IconInfo("appointment", IconSize.medium, IconType.alternative), ALT_MEDIUM + "appointment.24.png");
		map.put(new IconInfo("appointment", IconSize.large, IconType.alternative), ALT_LARGE + "appointment.32.png");
		map.put(new IconInfo("appointment", IconSize.XL, IconType.alternative), ALT_XL + "appointment.48.png");
		map.put(new IconInfo("appointments", IconSize.small, IconType.normal), SMALL + "appointments.16.png");
		map.put(new IconInfo("appointments", IconSize.medium, IconType.normal), MEDIUM + "appointments.24.png");
		map.put(new IconInfo("appointments", IconSize.large, IconType.normal), LARGE + "appointments.32.png");
		map.put(new IconInfo("appointments", IconSize.XL, IconType.normal), XL + "appointments.48.png");
		map.put(new IconInfo("appointments", IconSize.small, IconType.alternative), ALT_SMALL + "appointments.16.png");
		map.put(new IconInfo("appointments", IconSize.medium, IconType.alternative), ALT_MEDIUM + "appointments.24.png");
		map.put(new IconInfo("appointments", IconSize.large, IconType.alternative), ALT_LARGE + "appointments.32.png");
		map.put(new IconInfo("appointments", IconSize.XL, IconType.alternative), ALT_XL + "appointments.48.png");
		map.put(new IconInfo("addAppointment", IconSize.small, IconType.normal), SMALL + "addAppointment.16.png");
		map.put(new IconInfo("addAppointment", IconSize.medium, IconType.normal), MEDIUM + "addAppointment.24.png");
		map.put(new IconInfo("addAppointment", IconSize.large, IconType.normal), LARGE + "addAppointment.32.png");
		map.put(new IconInfo("addAppointment", IconSize.XL, IconType.normal), XL + "addAppointment.48.png");
		map.put(new IconInfo("addAppointment", IconSize.small, IconType.alternative), ALT_SMALL + "addAppointment.16.png");
		map.put(new IconInfo("addAppointment", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addAppointment.24.png");
		map.put(new IconInfo("addAppointment", IconSize.large, IconType.alternative), ALT_LARGE + "addAppointment.32.png");
		map.put(new IconInfo("addAppointment", IconSize.XL, IconType.alternative), ALT_XL + "addAppointment.48.png");
		// addCalendarEvent reuses the calendar files rather than an add image. It has no
		// highlighted entries, although calendar does.
		map.put(new IconInfo("addCalendarEvent", IconSize.small, IconType.normal), SMALL + "calendar.16.png");
		map.put(new IconInfo("addCalendarEvent", IconSize.medium, IconType.normal), MEDIUM + "calendar.24.png");
		map.put(new IconInfo("addCalendarEvent", IconSize.large, IconType.normal), LARGE + "calendar.32.png");
		map.put(new IconInfo("addCalendarEvent", IconSize.XL, IconType.normal), XL + "calendar.48.png");
		map.put(new IconInfo("addCalendarEvent", IconSize.small, IconType.alternative), ALT_SMALL + "calendar.16.png");
		map.put(new IconInfo("addCalendarEvent", IconSize.medium, IconType.alternative), ALT_MEDIUM + "calendar.24.png");
		map.put(new IconInfo("addCalendarEvent", IconSize.large, IconType.alternative), ALT_LARGE + "calendar.32.png");
		map.put(new IconInfo("addCalendarEvent", IconSize.XL, IconType.alternative), ALT_XL + "calendar.48.png");
		map.put(new IconInfo("reminder", IconSize.small, IconType.normal), SMALL + "reminder.16.png");
		map.put(new IconInfo("reminder", IconSize.medium, IconType.normal), MEDIUM + "reminder.24.png");
		map.put(new IconInfo("reminder", IconSize.large, IconType.normal), LARGE + "reminder.32.png");
		map.put(new IconInfo("reminder", IconSize.XL, IconType.normal), XL + "reminder.48.png");
		map.put(new IconInfo("reminder", IconSize.small, IconType.alternative), ALT_SMALL + "reminder.16.png");
		map.put(new IconInfo("reminder", IconSize.medium, IconType.alternative), ALT_MEDIUM + "reminder.24.png");
		map.put(new IconInfo("reminder", IconSize.large, IconType.alternative), ALT_LARGE + "reminder.32.png");
		map.put(new IconInfo("reminder", IconSize.XL, IconType.alternative), ALT_XL + "reminder.48.png");
		map.put(new IconInfo("addReminder", IconSize.small, IconType.normal), SMALL + "addReminder.16.png");
		map.put(new IconInfo("addReminder", IconSize.medium, IconType.normal), MEDIUM + "addReminder.24.png");
		map.put(new IconInfo("addReminder", IconSize.large, IconType.normal), LARGE + "addReminder.32.png");
		map.put(new IconInfo("addReminder", IconSize.XL, IconType.normal), XL + "addReminder.48.png");
		map.put(new IconInfo("addReminder", IconSize.small, IconType.alternative), ALT_SMALL + "addReminder.16.png");
		map.put(new IconInfo("addReminder", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addReminder.24.png");
		map.put(new IconInfo("addReminder", IconSize.large, IconType.alternative), ALT_LARGE + "addReminder.32.png");
		map.put(new IconInfo("addReminder", IconSize.XL, IconType.alternative), ALT_XL + "addReminder.48.png");
		map.put(new IconInfo("date", IconSize.small, IconType.normal), SMALL + "date.16.png");
		map.put(new IconInfo("date", IconSize.medium, IconType.normal), MEDIUM + "date.24.png");
		map.put(new IconInfo("date", IconSize.large, IconType.normal), LARGE + "date.32.png");
		map.put(new IconInfo("date", IconSize.XL, IconType.normal), XL + "date.48.png");
		map.put(new IconInfo("date", IconSize.small, IconType.alternative), ALT_SMALL + "date.16.png");
		map.put(new IconInfo("date", IconSize.medium, IconType.alternative), ALT_MEDIUM + "date.24.png");
		map.put(new IconInfo("date", IconSize.large, IconType.alternative), ALT_LARGE + "date.32.png");
		map.put(new IconInfo("date", IconSize.XL, IconType.alternative), ALT_XL + "date.48.png");
		map.put(new IconInfo("reservedItem", IconSize.small, IconType.normal), SMALL + "reservedItem.16.png");
		map.put(new IconInfo("reservedItem", IconSize.medium, IconType.normal), MEDIUM + "reservedItem.24.png");
		map.put(new IconInfo("reservedItem", IconSize.large, IconType.normal), LARGE + "reservedItem.32.png");
		map.put(new IconInfo("reservedItem", IconSize.XL, IconType.normal), XL + "reservedItem.48.png");
		map.put(new IconInfo("reservedItem", IconSize.small, IconType.alternative), ALT_SMALL + "reservedItem.16.png");
		map.put(new IconInfo("reservedItem", IconSize.medium, IconType.alternative), ALT_MEDIUM + "reservedItem.24.png");
		map.put(new IconInfo("reservedItem", IconSize.large, IconType.alternative), ALT_LARGE + "reservedItem.32.png");
		map.put(new IconInfo("reservedItem", IconSize.XL, IconType.alternative), ALT_XL + "reservedItem.48.png");
		map.put(new IconInfo("appointmentRepeat", IconSize.small, IconType.normal), SMALL + "appointmentRepeat.16.png");
		map.put(new IconInfo("appointmentRepeat", IconSize.medium, IconType.normal), MEDIUM + "appointmentRepeat.24.png");
		map.put(new IconInfo("appointmentRepeat", IconSize.large, IconType.normal), LARGE + "appointmentRepeat.32.png");
		map.put(new IconInfo("appointmentRepeat", IconSize.XL, IconType.normal), XL + "appointmentRepeat.48.png");
		map.put(new IconInfo("appointmentRepeat", IconSize.small, IconType.alternative), ALT_SMALL + "appointmentRepeat.16.png");
		map.put(new IconInfo("appointmentRepeat", IconSize.medium, IconType.alternative), ALT_MEDIUM + "appointmentRepeat.24.png");
		map.put(new IconInfo("appointmentRepeat", IconSize.large, IconType.alternative), ALT_LARGE + "appointmentRepeat.32.png");
		map.put(new IconInfo("appointmentRepeat", IconSize.XL, IconType.alternative), ALT_XL + "appointmentRepeat.48.png");
		map.put(new IconInfo("replyEmail", IconSize.small, IconType.normal), SMALL + "replyEmail.16.png");
		map.put(new IconInfo("replyEmail", IconSize.medium, IconType.normal), MEDIUM + "replyEmail.24.png");
		map.put(new IconInfo("replyEmail", IconSize.large, IconType.normal), LARGE + "replyEmail.32.png");
		map.put(new IconInfo("replyEmail", IconSize.XL, IconType.normal), XL + "replyEmail.48.png");
		map.put(new IconInfo("replyEmail", IconSize.small, IconType.alternative), ALT_SMALL + "replyEmail.16.png");
		map.put(new IconInfo("replyEmail", IconSize.medium, IconType.alternative), ALT_MEDIUM + "replyEmail.24.png");
		map.put(new IconInfo("replyEmail", IconSize.large, IconType.alternative), ALT_LARGE + "replyEmail.32.png");
		map.put(new IconInfo("replyEmail", IconSize.XL, IconType.alternative), ALT_XL + "replyEmail.48.png");
		// replyEmail, emailReplyAll and forwardEmail all have the three types at all four sizes.
		map.put(new IconInfo("replyEmail", IconSize.small, IconType.highlighted), SMALL + "replyEmail.16.highlighted.png");
		map.put(new IconInfo("replyEmail", IconSize.medium, IconType.highlighted), MEDIUM + "replyEmail.24.highlighted.png");
		map.put(new IconInfo("replyEmail", IconSize.large, IconType.highlighted), LARGE + "replyEmail.32.highlighted.png");
		map.put(new IconInfo("replyEmail", IconSize.XL, IconType.highlighted), XL + "replyEmail.48.highlighted.png");
		// emailReplyAll mixes base names: replyAll for normal and highlighted, but emailReplyall
		// for alternative.
		map.put(new IconInfo("emailReplyAll", IconSize.small, IconType.normal), SMALL + "replyAll.16.png");
		map.put(new IconInfo("emailReplyAll", IconSize.medium, IconType.normal), MEDIUM + "replyAll.24.png");
		map.put(new IconInfo("emailReplyAll", IconSize.large, IconType.normal), LARGE + "replyAll.32.png");
		map.put(new IconInfo("emailReplyAll", IconSize.XL, IconType.normal), XL + "replyAll.48.png");
		map.put(new IconInfo("emailReplyAll", IconSize.small, IconType.alternative), ALT_SMALL + "emailReplyall.16.png");
		map.put(new IconInfo("emailReplyAll", IconSize.medium, IconType.alternative), ALT_MEDIUM + "emailReplyall.24.png");
		map.put(new IconInfo("emailReplyAll", IconSize.large, IconType.alternative), ALT_LARGE + "emailReplyall.32.png");
		map.put(new IconInfo("emailReplyAll", IconSize.XL, IconType.alternative), ALT_XL + "emailReplyall.48.png");
		map.put(new IconInfo("emailReplyAll", IconSize.small, IconType.highlighted), SMALL + "replyAll.16.highlighted.png");
		map.put(new IconInfo("emailReplyAll", IconSize.medium, IconType.highlighted), MEDIUM + "replyAll.24.highlighted.png");
		map.put(new IconInfo("emailReplyAll", IconSize.large, IconType.highlighted), LARGE + "replyAll.32.highlighted.png");
		map.put(new IconInfo("emailReplyAll", IconSize.XL, IconType.highlighted), XL + "replyAll.48.highlighted.png");
		map.put(new IconInfo("forwardEmail", IconSize.small, IconType.normal), SMALL + "forwardEmail.16.png");
		map.put(new IconInfo("forwardEmail", IconSize.medium, IconType.normal), MEDIUM + "forwardEmail.24.png");
		map.put(new IconInfo("forwardEmail", IconSize.large, IconType.normal), LARGE + "forwardEmail.32.png");
		map.put(new IconInfo("forwardEmail", IconSize.XL, IconType.normal), XL + "forwardEmail.48.png");
		map.put(new IconInfo("forwardEmail", IconSize.small, IconType.alternative), ALT_SMALL + "forwardEmail.16.png");
		map.put(new IconInfo("forwardEmail", IconSize.medium, IconType.alternative), ALT_MEDIUM + "forwardEmail.24.png");
		map.put(new IconInfo("forwardEmail", IconSize.large, IconType.alternative), ALT_LARGE + "forwardEmail.32.png");
		map.put(new IconInfo("forwardEmail", IconSize.XL, IconType.alternative), ALT_XL + "forwardEmail.48.png");
		map.put(new IconInfo("forwardEmail", IconSize.small, IconType.highlighted), SMALL + "forwardEmail.16.highlighted.png");
		map.put(new IconInfo("forwardEmail", IconSize.medium, IconType.highlighted), MEDIUM + "forwardEmail.24.highlighted.png");
		map.put(new IconInfo("forwardEmail", IconSize.large, IconType.highlighted), LARGE + "forwardEmail.32.highlighted.png");
		map.put(new IconInfo("forwardEmail", IconSize.XL, IconType.highlighted), XL + "forwardEmail.48.highlighted.png");
		map.put(new IconInfo("alert", IconSize.small, IconType.normal), SMALL + "alert.16.png");
		map.put(new IconInfo("alert", IconSize.medium, IconType.normal), MEDIUM + "alert.24.png");
		map.put(new IconInfo("alert", IconSize.large, IconType.normal), LARGE + "alert.32.png");
		map.put(new IconInfo("alert", IconSize.XL, IconType.normal), XL + "alert.48.png");
		map.put(new IconInfo("alert", IconSize.small, IconType.alternative), ALT_SMALL + "alert.16.png");
		map.put(new IconInfo("alert", IconSize.medium, IconType.alternative), ALT_MEDIUM + "alert.24.png");
		map.put(new IconInfo("alert", IconSize.large, IconType.alternative), ALT_LARGE + "alert.32.png");
		map.put(new IconInfo("alert", IconSize.XL, IconType.alternative), ALT_XL + "alert.48.png");
		map.put(new IconInfo("hotDesk", IconSize.small, IconType.normal), SMALL + "hotDesk.16.png");
		map.put(new IconInfo("hotDesk", IconSize.medium, IconType.normal), MEDIUM + "hotDesk.24.png");
		map.put(new IconInfo("hotDesk", IconSize.large, IconType.normal), LARGE + "hotDesk.32.png");
		map.put(new IconInfo("hotDesk", IconSize.XL, IconType.normal), XL + "hotDesk.48.png");
		map.put(new IconInfo("hotDesk", IconSize.small, IconType.alternative), ALT_SMALL + "hotDesk.16.png");
		map.put(new IconInfo("hotDesk", IconSize.medium, IconType.alternative), ALT_MEDIUM + "hotDesk.24.png");
		map.put(new IconInfo("hotDesk", IconSize.large, IconType.alternative), ALT_LARGE + "hotDesk.32.png");
		map.put(new IconInfo("hotDesk", IconSize.XL, IconType.alternative), ALT_XL + "hotDesk.48.png");
		map.put(new IconInfo("phonesGroup", IconSize.small, IconType.normal), SMALL + "phonesGroup.16.png");
		map.put(new IconInfo("phonesGroup", IconSize.medium, IconType.normal), MEDIUM + "phonesGroup.24.png");
		map.put(new IconInfo("phonesGroup", IconSize.large, IconType.normal), LARGE + "phonesGroup.32.png");
		map.put(new IconInfo("phonesGroup", IconSize.XL, IconType.normal), XL + "phonesGroup.48.png");
		map.put(new IconInfo("phonesGroup", IconSize.small, IconType.alternative), ALT_SMALL + "phonesGroup.16.png");
		map.put(new IconInfo("phonesGroup", IconSize.medium, IconType.alternative), ALT_MEDIUM + "phonesGroup.24.png");
		map.put(new IconInfo("phonesGroup", IconSize.large, IconType.alternative), ALT_LARGE + "phonesGroup.32.png");
		map.put(new IconInfo("phonesGroup", IconSize.XL, IconType.alternative), ALT_XL + "phonesGroup.48.png");
		// addPhonesGroup reuses the addPhoneLinesGroup images, so it and addPhoneLinesGroup
		// further down show the same picture.
		map.put(new IconInfo("addPhonesGroup", IconSize.small, IconType.normal), SMALL + "addPhoneLinesGroup.16.png");
		map.put(new IconInfo("addPhonesGroup", IconSize.medium, IconType.normal), MEDIUM + "addPhoneLinesGroup.24.png");
		map.put(new IconInfo("addPhonesGroup", IconSize.large, IconType.normal), LARGE + "addPhoneLinesGroup.32.png");
		map.put(new IconInfo("addPhonesGroup", IconSize.XL, IconType.normal), XL + "addPhoneLinesGroup.48.png");
		map.put(new IconInfo("addPhonesGroup", IconSize.small, IconType.alternative), ALT_SMALL + "addPhoneLinesGroup.16.png");
		map.put(new IconInfo("addPhonesGroup", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addPhoneLinesGroup.24.png");
		map.put(new IconInfo("addPhonesGroup", IconSize.large, IconType.alternative), ALT_LARGE + "addPhoneLinesGroup.32.png");
		map.put(new IconInfo("addPhonesGroup", IconSize.XL, IconType.alternative), ALT_XL + "addPhoneLinesGroup.48.png");
		map.put(new IconInfo("phoneLinesGroup", IconSize.small, IconType.normal), SMALL + "phoneLinesGroup.16.png");
		map.put(new IconInfo("phoneLinesGroup", IconSize.medium, IconType.normal), MEDIUM + "phoneLinesGroup.24.png");
		map.put(new IconInfo("phoneLinesGroup", IconSize.large, IconType.normal), LARGE + "phoneLinesGroup.32.png");
		map.put(new IconInfo("phoneLinesGroup", IconSize.XL, IconType.normal), XL + "phoneLinesGroup.48.png");
		map.put(new IconInfo("phoneLinesGroup", IconSize.small, IconType.alternative), ALT_SMALL + "phoneLinesGroup.16.png");
		map.put(new IconInfo("phoneLinesGroup", IconSize.medium, IconType.alternative), ALT_MEDIUM + "phoneLinesGroup.24.png");
		map.put(new IconInfo("phoneLinesGroup", IconSize.large, IconType.alternative), ALT_LARGE + "phoneLinesGroup.32.png");
		map.put(new IconInfo("phoneLinesGroup", IconSize.XL, IconType.alternative), ALT_XL + "phoneLinesGroup.48.png");
		map.put(new IconInfo("addPhoneLinesGroup", IconSize.small, IconType.normal), SMALL + "addPhoneLinesGroup.16.png");
		map.put(new IconInfo("addPhoneLinesGroup", IconSize.medium, IconType.normal), MEDIUM + "addPhoneLinesGroup.24.png");
		map.put(new IconInfo("addPhoneLinesGroup", IconSize.large, IconType.normal), LARGE + "addPhoneLinesGroup.32.png");
		map.put(new IconInfo("addPhoneLinesGroup", IconSize.XL, IconType.normal), XL + "addPhoneLinesGroup.48.png");
		map.put(new IconInfo("addPhoneLinesGroup", IconSize.small, IconType.alternative), ALT_SMALL + "addPhoneLinesGroup.16.png");
		map.put(new IconInfo("addPhoneLinesGroup", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addPhoneLinesGroup.24.png");
		map.put(new IconInfo("addPhoneLinesGroup", IconSize.large, IconType.alternative), ALT_LARGE + "addPhoneLinesGroup.32.png");
		map.put(new IconInfo("addPhoneLinesGroup", IconSize.XL, IconType.alternative), ALT_XL + "addPhoneLinesGroup.48.png");
		map.put(new IconInfo("multitenancy", IconSize.small, IconType.normal), SMALL + "multitenancy.16.png");
		map.put(new IconInfo("multitenancy", IconSize.medium, IconType.normal), MEDIUM + "multitenancy.24.png");
		map.put(new IconInfo("multitenancy", IconSize.large, IconType.normal), LARGE + "multitenancy.32.png");
		map.put(new IconInfo("multitenancy", IconSize.XL, IconType.normal), XL + "multitenancy.48.png");
		map.put(new IconInfo("multitenancy", IconSize.small, IconType.alternative), ALT_SMALL + "multitenancy.16.png");
		map.put(new IconInfo("multitenancy", IconSize.medium, IconType.alternative), ALT_MEDIUM + "multitenancy.24.png");
		map.put(new IconInfo("multitenancy", IconSize.large, IconType.alternative), ALT_LARGE + "multitenancy.32.png");
		map.put(new IconInfo("multitenancy", IconSize.XL, IconType.alternative), ALT_XL + "multitenancy.48.png");
		map.put(new IconInfo("addSpeedDial", IconSize.small, IconType.normal), SMALL + "addSpeedDial.16.png");
		map.put(new IconInfo("addSpeedDial", IconSize.medium, IconType.normal), MEDIUM + "addSpeedDial.24.png");
		map.put(new IconInfo("addSpeedDial", IconSize.large, IconType.normal), LARGE + "addSpeedDial.32.png");
		map.put(new IconInfo("addSpeedDial", IconSize.XL, IconType.normal), XL + "addSpeedDial.48.png");
		// The alternative files start with "addspeedDial" in lower case, unlike the normal
		// "addSpeedDial".
		map.put(new IconInfo("addSpeedDial", IconSize.small, IconType.alternative), ALT_SMALL + "addspeedDial.16.png");
		map.put(new IconInfo("addSpeedDial", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addspeedDial.24.png");
		map.put(new IconInfo("addSpeedDial", IconSize.large, IconType.alternative), ALT_LARGE + "addspeedDial.32.png");
		map.put(new IconInfo("addSpeedDial", IconSize.XL, IconType.alternative), ALT_XL + "addspeedDial.48.png");
		map.put(new IconInfo("trigger", IconSize.small, IconType.normal), SMALL + "trigger.16.png");
		map.put(new IconInfo("trigger", IconSize.medium, IconType.normal), MEDIUM + "trigger.24.png");
		map.put(new IconInfo("trigger", IconSize.large, IconType.normal), LARGE + "trigger.32.png");
		map.put(new IconInfo("trigger", IconSize.XL, IconType.normal), XL + "trigger.48.png");
		map.put(new IconInfo("trigger", IconSize.small, IconType.alternative), ALT_SMALL + "trigger.16.png");
		map.put(new IconInfo("trigger", IconSize.medium, IconType.alternative), ALT_MEDIUM + "trigger.24.png");
		map.put(new IconInfo("trigger", IconSize.large, IconType.alternative), ALT_LARGE + "trigger.32.png");
		map.put(new IconInfo("trigger", IconSize.XL, IconType.alternative), ALT_XL + "trigger.48.png");
		map.put(new IconInfo("addTrigger", IconSize.small, IconType.normal), SMALL + "addTrigger.16.png");
		map.put(new IconInfo("addTrigger", IconSize.medium, IconType.normal), MEDIUM + "addTrigger.24.png");
		map.put(new IconInfo("addTrigger", IconSize.large, IconType.normal), LARGE + "addTrigger.32.png");
		map.put(new IconInfo("addTrigger", IconSize.XL, IconType.normal), XL + "addTrigger.48.png");
		map.put(new IconInfo("addTrigger", IconSize.small, IconType.alternative), ALT_SMALL + "addTrigger.16.png");
		map.put(new IconInfo("addTrigger", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addTrigger.24.png");
		map.put(new IconInfo("addTrigger", IconSize.large, IconType.alternative), ALT_LARGE + "addTrigger.32.png");
		map.put(new IconInfo("addTrigger", IconSize.XL, IconType.alternative), ALT_XL + "addTrigger.48.png");
		map.put(new IconInfo("license", IconSize.small, IconType.normal), SMALL + "license.16.png");
		map.put(new IconInfo("license", IconSize.medium, IconType.normal), MEDIUM + "license.24.png");
		map.put(new IconInfo("license", IconSize.large, IconType.normal), LARGE + "license.32.png");
		map.put(new IconInfo("license", IconSize.XL, IconType.normal), XL + "license.48.png");
		map.put(new IconInfo("license", IconSize.small, IconType.alternative), ALT_SMALL + "license.16.png");
		map.put(new IconInfo("license", IconSize.medium, IconType.alternative), ALT_MEDIUM + "license.24.png");
		map.put(new IconInfo("license", IconSize.large, IconType.alternative), ALT_LARGE + "license.32.png");
		map.put(new IconInfo("license", IconSize.XL, IconType.alternative), ALT_XL + "license.48.png");
		map.put(new IconInfo("addLicense", IconSize.small, IconType.normal), SMALL + "addLicense.16.png");
		map.put(new IconInfo("addLicense", IconSize.medium, IconType.normal), MEDIUM + "addLicense.24.png");
		map.put(new IconInfo("addLicense", IconSize.large, IconType.normal), LARGE + "addLicense.32.png");
		map.put(new IconInfo("addLicense", IconSize.XL, IconType.normal), XL + "addLicense.48.png");
		map.put(new IconInfo("addLicense", IconSize.small, IconType.alternative), ALT_SMALL + "addLicense.16.png");
		map.put(new IconInfo("addLicense", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addLicense.24.png");
		map.put(new IconInfo("addLicense", IconSize.large, IconType.alternative), ALT_LARGE + "addLicense.32.png");
		map.put(new IconInfo("addLicense", IconSize.XL, IconType.alternative), ALT_XL + "addLicense.48.png");
		map.put(new IconInfo("valid", IconSize.small, IconType.normal), SMALL + "valid.16.png");
		map.put(new IconInfo("valid", IconSize.medium, IconType.normal), MEDIUM + "valid.24.png");
		map.put(new IconInfo("valid", IconSize.large, IconType.normal), LARGE + "valid.32.png");
		map.put(new IconInfo("valid", IconSize.XL, IconType.normal), XL + "valid.48.png");
		map.put(new IconInfo("valid", IconSize.small, IconType.alternative), ALT_SMALL + "valid.16.png");
		map.put(new IconInfo("valid", IconSize.medium, IconType.alternative), ALT_MEDIUM + "valid.24.png");
		map.put(new IconInfo("valid", IconSize.large, IconType.alternative), ALT_LARGE + "valid.32.png");
		map.put(new IconInfo("valid", IconSize.XL, IconType.alternative), ALT_XL + "valid.48.png");
		map.put(new IconInfo("audioFile", IconSize.small, IconType.normal), SMALL + "audioFile.16.png");
		map.put(new IconInfo("audioFile", IconSize.medium, IconType.normal), MEDIUM + "audioFile.24.png");
		map.put(new IconInfo("audioFile", IconSize.large, IconType.normal), LARGE + "audioFile.32.png");
		map.put(new IconInfo("audioFile", IconSize.XL, IconType.normal), XL + "audioFile.48.png");
		map.put(new IconInfo("audioFile", IconSize.small, IconType.alternative), ALT_SMALL + "audioFile.16.png");
		map.put(new IconInfo("audioFile", IconSize.medium, IconType.alternative), ALT_MEDIUM + "audioFile.24.png");
		map.put(new IconInfo("audioFile", IconSize.large, IconType.alternative), ALT_LARGE + "audioFile.32.png");
		map.put(new IconInfo("audioFile", IconSize.XL, IconType.alternative), ALT_XL + "audioFile.48.png");
		// The files are spelled "addAudiofile" with a lower-case f, although the key is
		// addAudioFile.
		map.put(new IconInfo("addAudioFile", IconSize.small, IconType.normal), SMALL + "addAudiofile.16.png");
		map.put(new IconInfo("addAudioFile", IconSize.medium, IconType.normal), MEDIUM + "addAudiofile.24.png");
		map.put(new IconInfo("addAudioFile", IconSize.large, IconType.normal), LARGE + "addAudiofile.32.png");
		map.put(new IconInfo("addAudioFile", IconSize.XL, IconType.normal), XL + "addAudiofile.48.png");
		map.put(new IconInfo("addAudioFile", IconSize.small, IconType.alternative), ALT_SMALL + "addAudiofile.16.png");
		map.put(new IconInfo("addAudioFile", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addAudiofile.24.png");
		map.put(new IconInfo("addAudioFile", IconSize.large, IconType.alternative), ALT_LARGE + "addAudiofile.32.png");
		map.put(new IconInfo("addAudioFile", IconSize.XL, IconType.alternative), ALT_XL + "addAudiofile.48.png");
		// This repeats the taskDone block registered earlier with identical paths. Because it runs
		// later, this is the block that determines the stored values.
		map.put(new IconInfo("taskDone", IconSize.small, IconType.normal), SMALL + "taskDone.16.png");
		map.put(new IconInfo("taskDone", IconSize.medium, IconType.normal), MEDIUM + "taskDone.24.png");
		map.put(new IconInfo("taskDone", IconSize.large, IconType.normal), LARGE + "taskDone.32.png");
		map.put(new IconInfo("taskDone", IconSize.XL, IconType.normal), XL + "taskDone.48.png");
		map.put(new IconInfo("taskDone", IconSize.small, IconType.alternative), ALT_SMALL + "taskDone.16.png");
		map.put(new IconInfo("taskDone", IconSize.medium, IconType.alternative), ALT_MEDIUM + "taskDone.24.png");
		map.put(new IconInfo("taskDone", IconSize.large, IconType.alternative), ALT_LARGE + "taskDone.32.png");
		map.put(new IconInfo("taskDone", IconSize.XL, IconType.alternative), ALT_XL + "taskDone.48.png");
		map.put(new IconInfo("outgoingPostalItem", IconSize.small, IconType.normal), SMALL + "outgoingPostalItem.16.png");
		map.put(new IconInfo("outgoingPostalItem", IconSize.medium, IconType.normal), MEDIUM + "outgoingPostalItem.24.png");
		map.put(new IconInfo("outgoingPostalItem", IconSize.large, IconType.normal), LARGE + "outgoingPostalItem.32.png");
		map.put(new IconInfo("outgoingPostalItem", IconSize.XL, IconType.normal), XL + "outgoingPostalItem.48.png");
		map.put(new IconInfo("outgoingPostalItem", IconSize.small, IconType.alternative), ALT_SMALL + "outgoingPostalItem.16.png");
		map.put(new IconInfo("outgoingPostalItem", IconSize.medium, IconType.alternative), ALT_MEDIUM + "outgoingPostalItem.24.png");
		map.put(new IconInfo("outgoingPostalItem", IconSize.large, IconType.alternative), ALT_LARGE + "outgoingPostalItem.32.png");
		map.put(new IconInfo("outgoingPostalItem", IconSize.XL, IconType.alternative), ALT_XL + "outgoingPostalItem.48.png");
		loadIcon("database", "database");
		loadIcon("host", "address");
	}

	// Registers the image path for each icon name, size and type.
	private static void load2() {

		// The common pattern is eight entries per name: small, medium, large and XL for normal,
		// then the same four for alternative, with the same file name in both sets. Entries that
		// break this pattern (missing sizes or types, shared files, differing base names or
		// casing) are noted where they occur.
		map.put(new IconInfo("incomingPostalItem", IconSize.small,
				IconType.normal), SMALL + "incomingPostalItem.16.png");
		map.put(new IconInfo("incomingPostalItem", IconSize.medium,
				IconType.normal), MEDIUM + "incomingPostalItem.24.png");
		map.put(new IconInfo("incomingPostalItem", IconSize.large,
				IconType.normal), LARGE + "incomingPostalItem.32.png");
		map.put(new IconInfo("incomingPostalItem", IconSize.XL, IconType.normal),
				XL + "incomingPostalItem.48.png");
		map.put(new IconInfo("incomingPostalItem", IconSize.small,
				IconType.alternative), ALT_SMALL + "incomingPostalItem.16.png");
		map.put(new IconInfo("incomingPostalItem", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "incomingPostalItem.24.png");
		map.put(new IconInfo("incomingPostalItem", IconSize.large,
				IconType.alternative), ALT_LARGE + "incomingPostalItem.32.png");
		map.put(new IconInfo("incomingPostalItem", IconSize.XL,
				IconType.alternative), ALT_XL + "incomingPostalItem.48.png");

		map.put(new IconInfo("attachment", IconSize.small, IconType.normal),
				SMALL + "attachment.16.png");
		map.put(new IconInfo("attachment", IconSize.medium, IconType.normal),
				MEDIUM + "attachment.24.png");
		map.put(new IconInfo("attachment", IconSize.large, IconType.normal),
				LARGE + "attachment.32.png");
		map.put(new IconInfo("attachment", IconSize.XL, IconType.normal), XL
				+ "attachment.48.png");

		map.put(new IconInfo("attachment", IconSize.small, IconType.alternative),
				ALT_SMALL + "attachment.16.png");
		map.put(new IconInfo("attachment", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "attachment.24.png");
		map.put(new IconInfo("attachment", IconSize.large, IconType.alternative),
				ALT_LARGE + "attachment.32.png");
		map.put(new IconInfo("attachment", IconSize.XL, IconType.alternative),
				ALT_XL + "attachment.48.png");

		map.put(new IconInfo("voipPhone", IconSize.small, IconType.normal),
				SMALL + "voipPhone.16.png");
		map.put(new IconInfo("voipPhone", IconSize.medium, IconType.normal),
				MEDIUM + "voipPhone.24.png");
		map.put(new IconInfo("voipPhone", IconSize.large, IconType.normal),
				LARGE + "voipPhone.32.png");
		map.put(new IconInfo("voipPhone", IconSize.XL, IconType.normal), XL
				+ "voipPhone.48.png");

		map.put(new IconInfo("voipPhone", IconSize.small, IconType.alternative),
				ALT_SMALL + "voipPhone.16.png");
		map.put(new IconInfo("voipPhone", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "voipPhone.24.png");
		map.put(new IconInfo("voipPhone", IconSize.large, IconType.alternative),
				ALT_LARGE + "voipPhone.32.png");
		map.put(new IconInfo("voipPhone", IconSize.XL, IconType.alternative),
				ALT_XL + "voipPhone.48.png");

		map.put(new IconInfo("cellPhone", IconSize.small, IconType.normal),
				SMALL + "cellPhone.16.png");
		map.put(new IconInfo("cellPhone", IconSize.medium, IconType.normal),
				MEDIUM + "cellPhone.24.png");
		map.put(new IconInfo("cellPhone", IconSize.large, IconType.normal),
				LARGE + "cellPhone.32.png");
		map.put(new IconInfo("cellPhone", IconSize.XL, IconType.normal), XL
				+ "cellPhone.48.png");

		map.put(new IconInfo("cellPhone", IconSize.small, IconType.alternative),
				ALT_SMALL + "cellPhone.16.png");
		map.put(new IconInfo("cellPhone", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "cellPhone.24.png");
		map.put(new IconInfo("cellPhone", IconSize.large, IconType.alternative),
				ALT_LARGE + "cellPhone.32.png");
		map.put(new IconInfo("cellPhone", IconSize.XL, IconType.alternative),
				ALT_XL + "cellPhone.48.png");

		// The key is "new", but the files are named newIcon, so searching for the key text will
		// not find the image files.
		map.put(new IconInfo("new", IconSize.small, IconType.normal), SMALL
				+ "newIcon.16.png");
		map.put(new IconInfo("new", IconSize.medium, IconType.normal), MEDIUM
				+ "newIcon.24.png");
		map.put(new IconInfo("new", IconSize.large, IconType.normal), LARGE
				+ "newIcon.32.png");
		map.put(new IconInfo("new", IconSize.XL, IconType.normal), XL
				+ "newIcon.48.png");

		map.put(new IconInfo("new", IconSize.small, IconType.alternative),
				ALT_SMALL + "newIcon.16.png");
		map.put(new IconInfo("new", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "newIcon.24.png");
		map.put(new IconInfo("new", IconSize.large, IconType.alternative),
				ALT_LARGE + "newIcon.32.png");
		map.put(new IconInfo("new", IconSize.XL, IconType.alternative), ALT_XL
				+ "newIcon.48.png");

		// Besides its normal and alternative sets, close has a highlighted set below. closeFrame
		// and closeTab further down reuse these same close files.
		map.put(new IconInfo("close", IconSize.small, IconType.normal), SMALL
				+ "close.16.png");
		map.put(new IconInfo("close", IconSize.medium, IconType.normal), MEDIUM
				+ "close.24.png");
		map.put(new IconInfo("close", IconSize.large, IconType.normal), LARGE
				+ "close.32.png");
		map.put(new IconInfo("close", IconSize.XL, IconType.normal), XL
				+ "close.48.png");

		map.put(new IconInfo("close", IconSize.small, IconType.alternative),
				ALT_SMALL + "close.16.png");
		map.put(new IconInfo("close", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "close.24.png");
		map.put(new IconInfo("close", IconSize.large, IconType.alternative),
				ALT_LARGE + "close.32.png");
		map.put(new IconInfo("close", IconSize.XL, IconType.alternative),
				ALT_XL + "close.48.png");
		
		// Highlighted close images come from the normal folders (SMALL, MEDIUM, LARGE, XL), not
		// from the alternative ones. There is no separate alternative-highlighted variant, so
		// IconType.highlighted for close resolves only to these four paths.
		map.put(new IconInfo("close", IconSize.small, IconType.highlighted),
				SMALL + "close.16.highlighted.png");
		map.put(new IconInfo("close", IconSize.medium, IconType.highlighted),
				MEDIUM + "close.24.highlighted.png");
		map.put(new IconInfo("close", IconSize.large, IconType.highlighted),
				LARGE + "close.32.highlighted.png");
		map.put(new IconInfo("close", IconSize.XL, IconType.highlighted),
				XL + "close.48.highlighted.png");
		
		map.put(new IconInfo("open", IconSize.small, IconType.normal), SMALL
				+ "open.16.png");
		map.put(new IconInfo("open", IconSize.medium, IconType.normal), MEDIUM
				+ "open.24.png");
		map.put(new IconInfo("open", IconSize.large, IconType.normal), LARGE
				+ "open.32.png");
		map.put(new IconInfo("open", IconSize.XL, IconType.normal), XL
				+ "open.48.png");

		map.put(new IconInfo("open", IconSize.small, IconType.alternative),
				ALT_SMALL + "open.16.png");
		map.put(new IconInfo("open", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "open.24.png");
		map.put(new IconInfo("open", IconSize.large, IconType.alternative),
				ALT_LARGE + "open.32.png");
		map.put(new IconInfo("open", IconSize.XL, IconType.alternative),
				ALT_XL + "open.48.png");

		// closeFrame has no files of its own; it points at close.*.png in both sets. Replacing the
		// close images therefore changes close, closeFrame and closeTab together. Unlike close,
		// closeFrame has no highlighted entries.
		map.put(new IconInfo("closeFrame", IconSize.small, IconType.normal),
				SMALL + "close.16.png");
		map.put(new IconInfo("closeFrame", IconSize.medium, IconType.normal),
				MEDIUM + "close.24.png");
		map.put(new IconInfo("closeFrame", IconSize.large, IconType.normal),
				LARGE + "close.32.png");
		map.put(new IconInfo("closeFrame", IconSize.XL, IconType.normal), XL
				+ "close.48.png");

		map.put(new IconInfo("closeFrame", IconSize.small, IconType.alternative),
				ALT_SMALL + "close.16.png");
		map.put(new IconInfo("closeFrame", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "close.24.png");
		map.put(new IconInfo("closeFrame", IconSize.large, IconType.alternative),
				ALT_LARGE + "close.32.png");
		map.put(new IconInfo("closeFrame", IconSize.XL, IconType.alternative),
				ALT_XL + "close.48.png");

		// closeTab also shares the close.*.png files and has no highlighted entries.
		map.put(new IconInfo("closeTab", IconSize.small, IconType.normal),
				SMALL + "close.16.png");
		map.put(new IconInfo("closeTab", IconSize.medium, IconType.normal),
				MEDIUM + "close.24.png");
		map.put(new IconInfo("closeTab", IconSize.large, IconType.normal),
				LARGE + "close.32.png");
		map.put(new IconInfo("closeTab", IconSize.XL, IconType.normal), XL
				+ "close.48.png");

		map.put(new IconInfo("closeTab", IconSize.small, IconType.alternative),
				ALT_SMALL + "close.16.png");
		map.put(new IconInfo("closeTab", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "close.24.png");
		map.put(new IconInfo("closeTab", IconSize.large, IconType.alternative),
				ALT_LARGE + "close.32.png");
		map.put(new IconInfo("closeTab", IconSize.XL, IconType.alternative),
				ALT_XL + "close.48.png");

		// For exportFile the two sets use different base names: exportFile.* for normal and
		// export.* for alternative. Renaming a file in one set does not carry over to the other.
		map.put(new IconInfo("exportFile", IconSize.small, IconType.normal),
				SMALL + "exportFile.16.png");
		map.put(new IconInfo("exportFile", IconSize.medium, IconType.normal),
				MEDIUM + "exportFile.24.png");
		map.put(new IconInfo("exportFile", IconSize.large, IconType.normal),
				LARGE + "exportFile.32.png");
		map.put(new IconInfo("exportFile", IconSize.XL, IconType.normal), XL
				+ "exportFile.48.png");

		// The alternative exportFile entries read export.16.png through export.48.png. No
		// exportFile.*.png is referenced in the alternative folders.
		map.put(new IconInfo("exportFile", IconSize.small, IconType.alternative),
				ALT_SMALL + "export.16.png");
		map.put(new IconInfo("exportFile", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "export.24.png");
		map.put(new IconInfo("exportFile", IconSize.large, IconType.alternative),
				ALT_LARGE + "export.32.png");
		map.put(new IconInfo("exportFile", IconSize.XL, IconType.alternative),
				ALT_XL + "export.48.png");

		// importFile follows the same split as exportFile: importFile.* for normal and import.*
		// for alternative.
		map.put(new IconInfo("importFile", IconSize.small, IconType.normal),
				SMALL + "importFile.16.png");
		map.put(new IconInfo("importFile", IconSize.medium, IconType.normal),
				MEDIUM + "importFile.24.png");
		map.put(new IconInfo("importFile", IconSize.large, IconType.normal),
				LARGE + "importFile.32.png");
		map.put(new IconInfo("importFile", IconSize.XL, IconType.normal), XL
				+ "importFile.48.png");

		// The alternative importFile entries read import.16.png through import.48.png.
		map.put(new IconInfo("importFile", IconSize.small, IconType.alternative),
				ALT_SMALL + "import.16.png");
		map.put(new IconInfo("importFile", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "import.24.png");
		map.put(new IconInfo("importFile", IconSize.large, IconType.alternative),
				ALT_LARGE + "import.32.png");
		map.put(new IconInfo("importFile", IconSize.XL, IconType.alternative),
				ALT_XL + "import.48.png");

		map.put(new IconInfo("pin", IconSize.small, IconType.normal), SMALL
				+ "pin.16.png");
		map.put(new IconInfo("pin", IconSize.medium, IconType.normal), MEDIUM
				+ "pin.24.png");
		map.put(new IconInfo("pin", IconSize.large, IconType.normal), LARGE
				+ "pin.32.png");
		map.put(new IconInfo("pin", IconSize.XL, IconType.normal), XL
				+ "pin.48.png");

		map.put(new IconInfo("pin", IconSize.small, IconType.alternative),
				ALT_SMALL + "pin.16.png");
		map.put(new IconInfo("pin", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "pin.24.png");
		map.put(new IconInfo("pin", IconSize.large, IconType.alternative),
				ALT_LARGE + "pin.32.png");
		map.put(new IconInfo("pin", IconSize.XL, IconType.alternative), ALT_XL
				+ "pin.48.png");

		map.put(new IconInfo("newTab", IconSize.small, IconType.normal), SMALL
				+ "newTab.16.png");
		map.put(new IconInfo("newTab", IconSize.medium, IconType.normal), MEDIUM
				+ "newTab.24.png");
		map.put(new IconInfo("newTab", IconSize.large, IconType.normal), LARGE
				+ "newTab.32.png");
		map.put(new IconInfo("newTab", IconSize.XL, IconType.normal), XL
				+ "newTab.48.png");

		map.put(new IconInfo("newTab", IconSize.small, IconType.alternative),
				ALT_SMALL + "newTab.16.png");
		map.put(new IconInfo("newTab", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "newTab.24.png");
		map.put(new IconInfo("newTab", IconSize.large, IconType.alternative),
				ALT_LARGE + "newTab.32.png");
		map.put(new IconInfo("newTab", IconSize.XL, IconType.alternative),
				ALT_XL + "newTab.48.png");

		map.put(new IconInfo("edit", IconSize.small, IconType.normal), SMALL
				+ "edit.16.png");
		map.put(new IconInfo("edit", IconSize.medium, IconType.normal), MEDIUM
				+ "edit.24.png");
		map.put(new IconInfo("edit", IconSize.large, IconType.normal), LARGE
				+ "edit.32.png");
		map.put(new IconInfo("edit", IconSize.XL, IconType.normal), XL
				+ "edit.48.png");

		map.put(new IconInfo("edit", IconSize.small, IconType.alternative),
				ALT_SMALL + "edit.16.png");
		map.put(new IconInfo("edit", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "edit.24.png");
		map.put(new IconInfo("edit", IconSize.large, IconType.alternative),
				ALT_LARGE + "edit.32.png");
		map.put(new IconInfo("edit", IconSize.XL, IconType.alternative), ALT_XL
				+ "edit.48.png");

		// Highlighted edit images follow the close pattern: normal folders, ".highlighted" before
		// ".png", all four sizes, and no alternative-highlighted variant.
		map.put(new IconInfo("edit", IconSize.small, IconType.highlighted),
				SMALL + "edit.16.highlighted.png");
		map.put(new IconInfo("edit", IconSize.medium, IconType.highlighted),
				MEDIUM + "edit.24.highlighted.png");
		map.put(new IconInfo("edit", IconSize.large, IconType.highlighted),
				LARGE + "edit.32.highlighted.png");
		map.put(new IconInfo("edit", IconSize.XL, IconType.highlighted),
				XL + "edit.48.highlighted.png");
		
		map.put(new IconInfo("erase", IconSize.small, IconType.normal), SMALL
				+ "erase.16.png");
		map.put(new IconInfo("erase", IconSize.medium, IconType.normal), MEDIUM
				+ "erase.24.png");
		map.put(new IconInfo("erase", IconSize.large, IconType.normal), LARGE
				+ "erase.32.png");
		map.put(new IconInfo("erase", IconSize.XL, IconType.normal), XL
				+ "erase.48.png");

		map.put(new IconInfo("erase", IconSize.small, IconType.alternative),
				ALT_SMALL + "erase.16.png");
		map.put(new IconInfo("erase", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "erase.24.png");
		map.put(new IconInfo("erase", IconSize.large, IconType.alternative),
				ALT_LARGE + "erase.32.png");
		map.put(new IconInfo("erase", IconSize.XL, IconType.alternative),
				ALT_XL + "erase.48.png");

		map.put(new IconInfo("print", IconSize.small, IconType.normal), SMALL
				+ "print.16.png");
		map.put(new IconInfo("print", IconSize.medium, IconType.normal), MEDIUM
				+ "print.24.png");
		map.put(new IconInfo("print", IconSize.large, IconType.normal), LARGE
				+ "print.32.png");
		map.put(new IconInfo("print", IconSize.XL, IconType.normal), XL
				+ "print.48.png");

		map.put(new IconInfo("print", IconSize.small, IconType.alternative),
				ALT_SMALL + "print.16.png");
		map.put(new IconInfo("print", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "print.24.png");
		map.put(new IconInfo("print", IconSize.large, IconType.alternative),
				ALT_LARGE + "print.32.png");
		map.put(new IconInfo("print", IconSize.XL, IconType.alternative),
				ALT_XL + "print.48.png");

		map.put(new IconInfo("insertHyperlink", IconSize.small, IconType.normal),
				SMALL + "insertHyperlink.16.png");
		map.put(new IconInfo("insertHyperlink", IconSize.medium, IconType.normal),
				MEDIUM + "insertHyperlink.24.png");
		map.put(new IconInfo("insertHyperlink", IconSize.large, IconType.normal),
				LARGE + "insertHyperlink.32.png");
		map.put(new IconInfo("insertHyperlink", IconSize.XL, IconType.normal),
				XL + "insertHyperlink.48.png");

		map.put(new IconInfo("insertHyperlink", IconSize.small,
				IconType.alternative), ALT_SMALL + "insertHyperlink.16.png");
		map.put(new IconInfo("insertHyperlink", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "insertHyperlink.24.png");
		map.put(new IconInfo("insertHyperlink", IconSize.large,
				IconType.alternative), ALT_LARGE + "insertHyperlink.32.png");
		map.put(new IconInfo("insertHyperlink", IconSize.XL,
				IconType.alternative), ALT_XL + "insertHyperlink.48.png");

		map.put(
				new IconInfo("insertAttachment", IconSize.small, IconType.normal),
				SMALL + "insertAttachment.16.png");
		map.put(new IconInfo("insertAttachment", IconSize.medium,
				IconType.normal), MEDIUM + "insertAttachment.24.png");
		map.put(new IconInfo("insertAttachment", IconSize.large, IconType.normal),
				LARGE + "insertAttachment.32.png");
		map.put(new IconInfo("insertAttachment", IconSize.XL, IconType.normal), XL
				+ "insertAttachment.48.png");

		map.put(new IconInfo("insertAttachment", IconSize.small,
				IconType.alternative), ALT_SMALL + "insertAttachment.16.png");
		map.put(new IconInfo("insertAttachment", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "insertAttachment.24.png");
		map.put(new IconInfo("insertAttachment", IconSize.large,
				IconType.alternative), ALT_LARGE + "insertAttachment.32.png");
		map.put(new IconInfo("insertAttachment", IconSize.XL,
				IconType.alternative), ALT_XL + "insertAttachment.48.png");

		map.put(new IconInfo("insertObject", IconSize.small, IconType.normal),
				SMALL + "insertObject.16.png");
		map.put(new IconInfo("insertObject", IconSize.medium, IconType.normal),
				MEDIUM + "insertObject.24.png");
		map.put(new IconInfo("insertObject", IconSize.large, IconType.normal),
				LARGE + "insertObject.32.png");
		map.put(new IconInfo("insertObject", IconSize.XL, IconType.normal), XL
				+ "insertObject.48.png");

		map.put(
				new IconInfo("insertObject", IconSize.small, IconType.alternative),
				ALT_SMALL + "insertObject.16.png");
		map.put(new IconInfo("insertObject", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "insertObject.24.png");
		map.put(new IconInfo("insertObject", IconSize.large, IconType.alternative),
				ALT_LARGE + "insertObject.32.png");
		map.put(new IconInfo("insertObject", IconSize.XL, IconType.alternative),
				ALT_XL + "insertObject.48.png");

		map.put(new IconInfo("insertImage", IconSize.small, IconType.normal),
				SMALL + "insertImage.16.png");
		map.put(new IconInfo("insertImage", IconSize.medium, IconType.normal),
				MEDIUM + "insertImage.24.png");
		map.put(new IconInfo("insertImage", IconSize.large, IconType.normal),
				LARGE + "insertImage.32.png");
		map.put(new IconInfo("insertImage", IconSize.XL, IconType.normal), XL
				+ "insertImage.48.png");

		map.put(new IconInfo("insertImage", IconSize.small, IconType.alternative),
				ALT_SMALL + "insertImage.16.png");
		map.put(new IconInfo("insertImage", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "insertImage.24.png");
		map.put(new IconInfo("insertImage", IconSize.large, IconType.alternative),
				ALT_LARGE + "insertImage.32.png");
		map.put(new IconInfo("insertImage", IconSize.XL, IconType.alternative),
				ALT_XL + "insertImage.48.png");

		map.put(new IconInfo("fax", IconSize.small, IconType.normal), SMALL
				+ "fax.16.png");
		map.put(new IconInfo("fax", IconSize.medium, IconType.normal), MEDIUM
				+ "fax.24.png");
		map.put(new IconInfo("fax", IconSize.large, IconType.normal), LARGE
				+ "fax.32.png");
		map.put(new IconInfo("fax", IconSize.XL, IconType.normal), XL
				+ "fax.48.png");

		map.put(new IconInfo("fax", IconSize.small, IconType.alternative),
				ALT_SMALL + "fax.16.png");
		map.put(new IconInfo("fax", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "fax.24.png");
		map.put(new IconInfo("fax", IconSize.large, IconType.alternative),
				ALT_LARGE + "fax.32.png");
		map.put(new IconInfo("fax", IconSize.XL, IconType.alternative), ALT_XL
				+ "fax.48.png");

		map.put(new IconInfo("email", IconSize.small, IconType.normal), SMALL
				+ "email.16.png");
		map.put(new IconInfo("email", IconSize.medium, IconType.normal), MEDIUM
				+ "email.24.png");
		map.put(new IconInfo("email", IconSize.large, IconType.normal), LARGE
				+ "email.32.png");
		map.put(new IconInfo("email", IconSize.XL, IconType.normal), XL
				+ "email.48.png");

		map.put(new IconInfo("email", IconSize.small, IconType.alternative),
				ALT_SMALL + "email.16.png");
		map.put(new IconInfo("email", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "email.24.png");
		map.put(new IconInfo("email", IconSize.large, IconType.alternative),
				ALT_LARGE + "email.32.png");
		map.put(new IconInfo("email", IconSize.XL, IconType.alternative), ALT_XL
				+ "email.48.png");

		map.put(new IconInfo("newEmail", IconSize.small, IconType.normal), SMALL
				+ "newEmail.16.png");
		map.put(new IconInfo("newEmail", IconSize.medium, IconType.normal),
				MEDIUM + "newEmail.24.png");
		map.put(new IconInfo("newEmail", IconSize.large, IconType.normal), LARGE
				+ "newEmail.32.png");
		map.put(new IconInfo("newEmail", IconSize.XL, IconType.normal), XL
				+ "newEmail.48.png");

		map.put(new IconInfo("newEmail", IconSize.small, IconType.alternative),
				ALT_SMALL + "newEmail.16.png");
		map.put(new IconInfo("newEmail", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "newEmail.24.png");
		map.put(new IconInfo("newEmail", IconSize.large, IconType.alternative),
				ALT_LARGE + "newEmail.32.png");
		map.put(new IconInfo("newEmail", IconSize.XL, IconType.alternative),
				ALT_XL + "newEmail.48.png");

		map.put(new IconInfo("sendEmail", IconSize.small, IconType.normal),
				SMALL + "sendEmail.16.png");
		map.put(new IconInfo("sendEmail", IconSize.medium, IconType.normal),
				MEDIUM + "sendEmail.24.png");
		map.put(new IconInfo("sendEmail", IconSize.large, IconType.normal),
				LARGE + "sendEmail.32.png");
		map.put(new IconInfo("sendEmail", IconSize.XL, IconType.normal), XL
				+ "sendEmail.48.png");

		map.put(new IconInfo("sendEmail", IconSize.small, IconType.alternative),
				ALT_SMALL + "sendEmail.16.png");
		map.put(new IconInfo("sendEmail", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "sendEmail.24.png");
		map.put(new IconInfo("sendEmail", IconSize.large, IconType.alternative),
				ALT_LARGE + "sendEmail.32.png");
		map.put(new IconInfo("sendEmail", IconSize.XL, IconType.alternative),
				ALT_XL + "sendEmail.48.png");
		
		// Highlighted sendEmail images also come from the normal folders. This makes sendEmail one
		// of the few names with all three types registered.
		map.put(new IconInfo("sendEmail", IconSize.small, IconType.highlighted),
				SMALL + "sendEmail.16.highlighted.png");
		map.put(new IconInfo("sendEmail", IconSize.medium, IconType.highlighted),
				MEDIUM + "sendEmail.24.highlighted.png");
		map.put(new IconInfo("sendEmail", IconSize.large, IconType.highlighted),
				LARGE + "sendEmail.32.highlighted.png");
		map.put(new IconInfo("sendEmail", IconSize.XL, IconType.highlighted),
				XL + "sendEmail.48.highlighted.png");
		
		map.put(new IconInfo("inbox", IconSize.small, IconType.normal), SMALL
				+ "inbox.16.png");
		map.put(new IconInfo("inbox", IconSize.medium, IconType.normal), MEDIUM
				+ "inbox.24.png");
		map.put(new IconInfo("inbox", IconSize.large, IconType.normal), LARGE
				+ "inbox.32.png");
		map.put(new IconInfo("inbox", IconSize.XL, IconType.normal), XL
				+ "inbox.48.png");

		map.put(new IconInfo("inbox", IconSize.small, IconType.alternative),
				ALT_SMALL + "inbox.16.png");
		map.put(new IconInfo("inbox", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "inbox.24.png");
		map.put(new IconInfo("inbox", IconSize.large, IconType.alternative),
				ALT_LARGE + "inbox.32.png");
		map.put(new IconInfo("inbox", IconSize.XL, IconType.alternative),
				ALT_XL + "inbox.48.png");

		map.put(new IconInfo("outbox", IconSize.small, IconType.normal), SMALL
				+ "outbox.16.png");
		map.put(new IconInfo("outbox", IconSize.medium, IconType.normal), MEDIUM
				+ "outbox.24.png");
		map.put(new IconInfo("outbox", IconSize.large, IconType.normal), LARGE
				+ "outbox.32.png");
		map.put(new IconInfo("outbox", IconSize.XL, IconType.normal), XL
				+ "outbox.48.png");

		map.put(new IconInfo("outbox", IconSize.small, IconType.alternative),
				ALT_SMALL + "outbox.16.png");
		map.put(new IconInfo("outbox", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "outbox.24.png");
		map.put(new IconInfo("outbox", IconSize.large, IconType.alternative),
				ALT_LARGE + "outbox.32.png");
		map.put(new IconInfo("outbox", IconSize.XL, IconType.alternative),
				ALT_XL + "outbox.48.png");

		// At small size, composeEmail shares email.16.png with the email icon. Medium, large and
		// XL use composeEmail.* instead. No composeEmail.16.png is referenced, so the small
		// composeEmail icon and the small email icon are the same file.
		map.put(new IconInfo("composeEmail", IconSize.small, IconType.normal),
				SMALL + "email.16.png");
		map.put(new IconInfo("composeEmail", IconSize.medium, IconType.normal),
				MEDIUM + "composeEmail.24.png");
		map.put(new IconInfo("composeEmail", IconSize.large, IconType.normal),
				LARGE + "composeEmail.32.png");
		map.put(new IconInfo("composeEmail", IconSize.XL, IconType.normal), XL
				+ "composeEmail.48.png");

		// The alternative set has the same split: the small entry reads email.16.png, and the
		// larger sizes read composeEmail.*.
		map.put(new IconInfo("composeEmail", IconSize.small, IconType.alternative),
				ALT_SMALL + "email.16.png");
		map.put(new IconInfo("composeEmail", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "composeEmail.24.png");
		map.put(new IconInfo("composeEmail", IconSize.large,
				IconType.alternative), ALT_LARGE + "composeEmail.32.png");
		map.put(new IconInfo("composeEmail", IconSize.XL, IconType.alternative),
				ALT_XL + "composeEmail.48.png");
		
		map.put(new IconInfo("callParking", IconSize.small, IconType.normal), SMALL
				+ "callParking.16.png");
		map.put(new IconInfo("callParking", IconSize.medium, IconType.normal), MEDIUM
				+ "callParking.24.png");
		map.put(new IconInfo("callParking", IconSize.large, IconType.normal), LARGE
				+ "callParking.32.png");
		map.put(new IconInfo("callParking", IconSize.XL, IconType.normal), XL
				+ "callParking.48.png");
		map.put(new IconInfo("callParking", IconSize.small, IconType.alternative),
				ALT_SMALL + "callParking.16.png");
		map.put(new IconInfo("callParking", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "callParking.24.png");
		map.put(new IconInfo("callParking", IconSize.large, IconType.alternative),
				ALT_LARGE + "callParking.32.png");
		map.put(new IconInfo("callParking", IconSize.XL, IconType.alternative),
				ALT_XL + "callParking.48.png");
		
		// sortAscending and sortDescending are separate keys from sortAtoZ, sortZtoA and
		// noSortAtoZ further down. Each group has its own files.
		map.put(new IconInfo("sortAscending", IconSize.small, IconType.normal), 
				SMALL + "sortAscending.16.png");
		map.put(new IconInfo("sortAscending", IconSize.medium, IconType.normal), 
				MEDIUM + "sortAscending.24.png");
		map.put(new IconInfo("sortAscending", IconSize.large, IconType.normal), 
				LARGE + "sortAscending.32.png");
		map.put(new IconInfo("sortAscending", IconSize.XL, IconType.normal), 
				XL + "sortAscending.48.png");
		map.put(new IconInfo("sortAscending", IconSize.small, IconType.alternative),
				ALT_SMALL + "sortAscending.16.png");
		map.put(new IconInfo("sortAscending", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "sortAscending.24.png");
		map.put(new IconInfo("sortAscending", IconSize.large, IconType.alternative),
				ALT_LARGE + "sortAscending.32.png");
		map.put(new IconInfo("sortAscending", IconSize.XL, IconType.alternative),
				ALT_XL + "sortAscending.48.png");
		
		map.put(new IconInfo("sortDescending", IconSize.small, IconType.normal), 
				SMALL + "sortDescending.16.png");
		map.put(new IconInfo("sortDescending", IconSize.medium, IconType.normal),
				MEDIUM + "sortDescending.24.png");
		map.put(new IconInfo("sortDescending", IconSize.large, IconType.normal),
				LARGE + "sortDescending.32.png");
		map.put(new IconInfo("sortDescending", IconSize.XL, IconType.normal), 
				XL + "sortDescending.48.png");
		map.put(new IconInfo("sortDescending", IconSize.small, IconType.alternative),
				ALT_SMALL + "sortDescending.16.png");
		map.put(new IconInfo("sortDescending", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "sortDescending.24.png");
		map.put(new IconInfo("sortDescending", IconSize.large, IconType.alternative),
				ALT_LARGE + "sortDescending.32.png");
		map.put(new IconInfo("sortDescending", IconSize.XL, IconType.alternative),
				ALT_XL + "sortDescending.48.png");
		
		map.put(new IconInfo("filter", IconSize.small, IconType.normal),
				SMALL + "filter.16.png");
		map.put(new IconInfo("filter", IconSize.medium, IconType.normal), 
				MEDIUM + "filter.24.png");
		map.put(new IconInfo("filter", IconSize.large, IconType.normal),
				LARGE + "filter.32.png");
		map.put(new IconInfo("filter", IconSize.XL, IconType.normal), 
				XL + "filter.48.png");
		map.put(new IconInfo("filter", IconSize.small, IconType.alternative),
				ALT_SMALL + "filter.16.png");
		map.put(new IconInfo("filter", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "filter.24.png");
		map.put(new IconInfo("filter", IconSize.large, IconType.alternative),
				ALT_LARGE + "filter.32.png");
		map.put(new IconInfo("filter", IconSize.XL, IconType.alternative),
				ALT_XL + "filter.48.png");
		
		// The key is lowMicrophone, but the files are named lowMic in both sets.
		map.put(new IconInfo("lowMicrophone", IconSize.small, IconType.normal),
				SMALL + "lowMic.16.png");
		map.put(new IconInfo("lowMicrophone", IconSize.medium, IconType.normal),
				MEDIUM + "lowMic.24.png");
		map.put(new IconInfo("lowMicrophone", IconSize.large, IconType.normal),
				LARGE + "lowMic.32.png");
		map.put(new IconInfo("lowMicrophone", IconSize.XL, IconType.normal),
				XL + "lowMic.48.png");
		map.put(new IconInfo("lowMicrophone", IconSize.small, IconType.alternative),
				ALT_SMALL + "lowMic.16.png");
		map.put(new IconInfo("lowMicrophone", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "lowMic.24.png");
		map.put(new IconInfo("lowMicrophone", IconSize.large, IconType.alternative),
				ALT_LARGE + "lowMic.32.png");
		map.put(new IconInfo("lowMicrophone", IconSize.XL, IconType.alternative),
				ALT_XL + "lowMic.48.png");
		
		// highMicrophone has only normal entries, reading highMic.* files. An alternative lookup
		// for it finds no entry, unlike lowMicrophone, which has both sets.
		map.put(new IconInfo("highMicrophone", IconSize.small, IconType.normal),
				SMALL + "highMic.16.png");
		map.put(new IconInfo("highMicrophone", IconSize.medium, IconType.normal),
				MEDIUM + "highMic.24.png");
		map.put(new IconInfo("highMicrophone", IconSize.large, IconType.normal),
				LARGE + "highMic.32.png");
		map.put(new IconInfo("highMicrophone", IconSize.XL, IconType.normal),
				XL + "highMic.48.png");
		
		map.put(new IconInfo("lowVolume", IconSize.small, IconType.normal),
				SMALL + "lowVolume.16.png");
		map.put(new IconInfo("lowVolume", IconSize.medium, IconType.normal),
				MEDIUM + "lowVolume.24.png");
		map.put(new IconInfo("lowVolume", IconSize.large, IconType.normal),
				LARGE + "lowVolume.32.png");
		map.put(new IconInfo("lowVolume", IconSize.XL, IconType.normal),
				XL + "lowVolume.48.png");
		
		map.put(new IconInfo("lowVolume", IconSize.small, IconType.alternative),
				ALT_SMALL + "lowVolume.16.png");
		map.put(new IconInfo("lowVolume", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "lowVolume.24.png");
		map.put(new IconInfo("lowVolume", IconSize.large, IconType.alternative),
				ALT_LARGE + "lowVolume.32.png");
		map.put(new IconInfo("lowVolume", IconSize.XL, IconType.alternative),
				ALT_XL + "lowVolume.48.png");
		
		// highVolume has both sets, unlike highMicrophone. The volume and microphone pairs are not
		// symmetric.
		map.put(new IconInfo("highVolume", IconSize.small, IconType.normal),
				SMALL + "highVolume.16.png");
		map.put(new IconInfo("highVolume", IconSize.medium, IconType.normal),
				MEDIUM + "highVolume.24.png");
		map.put(new IconInfo("highVolume", IconSize.large, IconType.normal),
				LARGE + "highVolume.32.png");
		map.put(new IconInfo("highVolume", IconSize.XL, IconType.normal),
				XL + "highVolume.48.png");
		
		map.put(new IconInfo("highVolume", IconSize.small,  IconType.alternative),
				ALT_SMALL + "highVolume.16.png");
		map.put(new IconInfo("highVolume", IconSize.medium,  IconType.alternative),
				ALT_MEDIUM + "highVolume.24.png");
		map.put(new IconInfo("highVolume", IconSize.large,  IconType.alternative),
				ALT_LARGE + "highVolume.32.png");
		map.put(new IconInfo("highVolume", IconSize.XL,  IconType.alternative),
				ALT_XL + "highVolume.48.png");
		
		map.put(new IconInfo("microphone", IconSize.small, IconType.normal),
				SMALL + "microphone.16.png");
		map.put(new IconInfo("microphone", IconSize.medium, IconType.normal),
				MEDIUM + "microphone.24.png");
		map.put(new IconInfo("microphone", IconSize.large, IconType.normal),
				LARGE + "microphone.32.png");
		map.put(new IconInfo("microphone", IconSize.XL, IconType.normal),
				XL + "microphone.48.png");
		
		map.put(new IconInfo("microphone", IconSize.small,  IconType.alternative),
				ALT_SMALL + "microphone.16.png");
		map.put(new IconInfo("microphone", IconSize.medium,  IconType.alternative),
				ALT_MEDIUM + "microphone.24.png");
		map.put(new IconInfo("microphone", IconSize.large,  IconType.alternative),
				ALT_LARGE + "microphone.32.png");
		map.put(new IconInfo("microphone", IconSize.XL,  IconType.alternative),
				ALT_XL + "microphone.48.png");
		
		// The key is muteMicrophone, but the files are named microphoneMuted. The microphone key
		// above uses different files, microphone.*.
		map.put(new IconInfo("muteMicrophone", IconSize.small, IconType.normal),
				SMALL + "microphoneMuted.16.png");
		map.put(new IconInfo("muteMicrophone", IconSize.medium, IconType.normal),
				MEDIUM + "microphoneMuted.24.png");
		map.put(new IconInfo("muteMicrophone", IconSize.large, IconType.normal),
				LARGE + "microphoneMuted.32.png");
		map.put(new IconInfo("muteMicrophone", IconSize.XL, IconType.normal),
				XL + "microphoneMuted.48.png");
		
		map.put(new IconInfo("muteMicrophone", IconSize.small,  IconType.alternative),
				ALT_SMALL + "microphoneMuted.16.png");
		map.put(new IconInfo("muteMicrophone", IconSize.medium,  IconType.alternative),
				ALT_MEDIUM + "microphoneMuted.24.png");
		map.put(new IconInfo("muteMicrophone", IconSize.large,  IconType.alternative),
				ALT_LARGE + "microphoneMuted.32.png");
		map.put(new IconInfo("muteMicrophone", IconSize.XL,  IconType.alternative),
				ALT_XL + "microphoneMuted.48.png");
		
		map.put(new IconInfo("information", IconSize.small,  IconType.normal),
				SMALL + "information.16.png");
		map.put(new IconInfo("information", IconSize.medium,  IconType.normal),
				MEDIUM + "information.24.png");
		map.put(new IconInfo("information", IconSize.large,  IconType.normal),
				LARGE + "information.32.png");
		map.put(new IconInfo("information", IconSize.XL,  IconType.normal),
				XL + "information.48.png");
		
		map.put(new IconInfo("information", IconSize.small,  IconType.alternative),
				ALT_SMALL + "information.16.png");
		map.put(new IconInfo("information", IconSize.medium,  IconType.alternative),
				ALT_MEDIUM + "information.24.png");
		map.put(new IconInfo("information", IconSize.large,  IconType.alternative),
				ALT_LARGE + "information.32.png");
		map.put(new IconInfo("information", IconSize.XL,  IconType.alternative),
				ALT_XL + "information.48.png");

		map.put(new IconInfo("refresh", IconSize.small,  IconType.normal),
				SMALL + "refresh.16.png");
		map.put(new IconInfo("refresh", IconSize.medium,  IconType.normal),
				MEDIUM + "refresh.24.png");
		map.put(new IconInfo("refresh", IconSize.large,  IconType.normal),
				LARGE + "refresh.32.png");
		map.put(new IconInfo("refresh", IconSize.XL,  IconType.normal),
				XL + "refresh.48.png");
		
		map.put(new IconInfo("refresh", IconSize.small,  IconType.alternative),
				ALT_SMALL + "refresh.16.png");
		map.put(new IconInfo("refresh", IconSize.medium,  IconType.alternative),
				ALT_MEDIUM + "refresh.24.png");
		map.put(new IconInfo("refresh", IconSize.large,  IconType.alternative),
				ALT_LARGE + "refresh.32.png");
		map.put(new IconInfo("refresh", IconSize.XL,  IconType.alternative),
				ALT_XL + "refresh.48.png");
		
		map.put(new IconInfo("url", IconSize.small,  IconType.normal),
				SMALL + "url.16.png");
		map.put(new IconInfo("url", IconSize.medium,  IconType.normal),
				MEDIUM + "url.24.png");
		map.put(new IconInfo("url", IconSize.large,  IconType.normal),
				LARGE + "url.32.png");
		map.put(new IconInfo("url", IconSize.XL,  IconType.normal),
				XL + "url.48.png");
		
		map.put(new IconInfo("url", IconSize.small,  IconType.alternative),
				ALT_SMALL + "url.16.png");
		map.put(new IconInfo("url", IconSize.medium,  IconType.alternative),
				ALT_MEDIUM + "url.24.png");
		map.put(new IconInfo("url", IconSize.large,  IconType.alternative),
				ALT_LARGE + "url.32.png");
		map.put(new IconInfo("url", IconSize.XL,  IconType.alternative),
				ALT_XL + "url.48.png");
		
		// beeper has only normal entries. An alternative lookup for it finds no entry.
		map.put(new IconInfo("beeper", IconSize.small,  IconType.normal),
				SMALL + "beeper.16.png");
		map.put(new IconInfo("beeper", IconSize.medium,  IconType.normal),
				MEDIUM + "beeper.24.png");
		map.put(new IconInfo("beeper", IconSize.large,  IconType.normal),
				LARGE + "beeper.32.png");
		map.put(new IconInfo("beeper", IconSize.XL,  IconType.normal),
				XL + "beeper.48.png");
		
		// home has both sets, but no highlighted entries.
		map.put(new IconInfo("home", IconSize.small,  IconType.normal),
				SMALL + "home.16.png");
		map.put(new IconInfo("home", IconSize.medium,  IconType.normal),
				MEDIUM + "home.24.png");
		map.put(new IconInfo("home", IconSize.large,  IconType.normal),
				LARGE + "home.32.png");
		map.put(new IconInfo("home", IconSize.XL,  IconType.normal),
				XL + "home.48.png");
		
		map.put(new IconInfo("home", IconSize.small,  IconType.alternative),
				ALT_SMALL + "home.16.png");
		map.put(new IconInfo("home", IconSize.medium,  IconType.alternative),
				ALT_MEDIUM + "home.24.png");
		map.put(new IconInfo("home", IconSize.large,  IconType.alternative),
				ALT_LARGE + "home.32.png");
		map.put(new IconInfo("home", IconSize.XL,  IconType.alternative),
				ALT_XL + "home.48.png");

		map.put(new IconInfo("startPlayback", IconSize.small,  IconType.normal),
				SMALL + "startPlayback.16.png");
		map.put(new IconInfo("startPlayback", IconSize.medium,  IconType.normal),
				MEDIUM + "startPlayback.24.png");
		map.put(new IconInfo("startPlayback", IconSize.large,  IconType.normal),
				LARGE + "startPlayback.32.png");
		map.put(new IconInfo("startPlayback", IconSize.XL,  IconType.normal),
				XL + "startPlayback.48.png");
	
		map.put(new IconInfo("startPlayback", IconSize.small,  IconType.alternative),
				ALT_SMALL + "startPlayback.16.png");
		map.put(new IconInfo("startPlayback", IconSize.medium,  IconType.alternative),
				ALT_MEDIUM + "startPlayback.24.png");
		map.put(new IconInfo("startPlayback", IconSize.large,  IconType.alternative),
				ALT_LARGE + "startPlayback.32.png");
		map.put(new IconInfo("startPlayback", IconSize.XL,  IconType.alternative),
				ALT_XL + "startPlayback.48.png");
		
		map.put(new IconInfo("stopPlayback", IconSize.small,  IconType.normal),
				SMALL + "stopPlayback.16.png");
		map.put(new IconInfo("stopPlayback", IconSize.medium,  IconType.normal),
				MEDIUM + "stopPlayback.24.png");
		map.put(new IconInfo("stopPlayback", IconSize.large,  IconType.normal),
				LARGE + "stopPlayback.32.png");
		map.put(new IconInfo("stopPlayback", IconSize.XL,  IconType.normal),
				XL + "stopPlayback.48.png");
	
		map.put(new IconInfo("stopPlayback", IconSize.small,  IconType.alternative),
				ALT_SMALL + "stopPlayback.16.png");
		map.put(new IconInfo("stopPlayback", IconSize.medium,  IconType.alternative),
				ALT_MEDIUM + "stopPlayback.24.png");
		map.put(new IconInfo("stopPlayback", IconSize.large,  IconType.alternative),
				ALT_LARGE + "stopPlayback.32.png");
		map.put(new IconInfo("stopPlayback", IconSize.XL,  IconType.alternative),
				ALT_XL + "stopPlayback.48.png");
		
		map.put(new IconInfo("pausePlayback", IconSize.small,  IconType.normal),
				SMALL + "pausePlayback.16.png");
		map.put(new IconInfo("pausePlayback", IconSize.medium,  IconType.normal),
				MEDIUM + "pausePlayback.24.png");
		map.put(new IconInfo("pausePlayback", IconSize.large,  IconType.normal),
				LARGE + "pausePlayback.32.png");
		map.put(new IconInfo("pausePlayback", IconSize.XL,  IconType.normal),
				XL + "pausePlayback.48.png");
	
		map.put(new IconInfo("pausePlayback", IconSize.small,  IconType.alternative),
				ALT_SMALL + "pausePlayback.16.png");
		map.put(new IconInfo("pausePlayback", IconSize.medium,  IconType.alternative),
				ALT_MEDIUM + "pausePlayback.24.png");
		map.put(new IconInfo("pausePlayback", IconSize.large,  IconType.alternative),
				ALT_LARGE + "pausePlayback.32.png");
		map.put(new IconInfo("pausePlayback", IconSize.XL,  IconType.alternative),
				ALT_XL + "pausePlayback.48.png");
		
		// From here to saveAudio the entries use wider indentation. The key and path pattern is
		// unchanged: both sets, four sizes each.
		map.put(new IconInfo("recordAudio", IconSize.small,  IconType.normal),
								SMALL + "recordAudio.16.png");
		map.put(new IconInfo("recordAudio", IconSize.medium,  IconType.normal),
								MEDIUM + "recordAudio.24.png");
		map.put(new IconInfo("recordAudio", IconSize.large,  IconType.normal),
								LARGE + "recordAudio.32.png");
		map.put(new IconInfo("recordAudio", IconSize.XL,  IconType.normal),
								XL + "recordAudio.48.png");
	
		map.put(new IconInfo("recordAudio", IconSize.small,  IconType.alternative),
				ALT_SMALL + "recordAudio.16.png");
		map.put(new IconInfo("recordAudio", IconSize.medium,  IconType.alternative),
								ALT_MEDIUM + "recordAudio.24.png");
		map.put(new IconInfo("recordAudio", IconSize.large,  IconType.alternative),
								ALT_LARGE + "recordAudio.32.png");
		map.put(new IconInfo("recordAudio", IconSize.XL,  IconType.alternative),
								ALT_XL + "recordAudio.48.png");
		
		map.put(new IconInfo("saveAudio", IconSize.small,  IconType.normal),
								SMALL + "saveAudio.16.png");
		map.put(new IconInfo("saveAudio", IconSize.medium,  IconType.normal),
								MEDIUM + "saveAudio.24.png");
		map.put(new IconInfo("saveAudio", IconSize.large,  IconType.normal),
								LARGE + "saveAudio.32.png");
		map.put(new IconInfo("saveAudio", IconSize.XL,  IconType.normal),
								XL + "saveAudio.48.png");
	
		map.put(new IconInfo("saveAudio", IconSize.small,  IconType.alternative),
								ALT_SMALL + "saveAudio.16.png");
		map.put(new IconInfo("saveAudio", IconSize.medium,  IconType.alternative),
								ALT_MEDIUM + "saveAudio.24.png");
		map.put(new IconInfo("saveAudio", IconSize.large,  IconType.alternative),
								ALT_LARGE + "saveAudio.32.png");
		map.put(new IconInfo("saveAudio", IconSize.XL,  IconType.alternative),
								ALT_XL + "saveAudio.48.png");
		
		// checkboxChecked has only normal entries. checkboxUnchecked, just below, also has an
		// alternative set, so the two checkbox states are not registered symmetrically.
		map.put(new IconInfo("checkboxChecked", IconSize.small, IconType.normal),
				SMALL + "checkboxChecked.16.png");
		map.put(new IconInfo("checkboxChecked", IconSize.medium, IconType.normal),
				MEDIUM + "checkboxChecked.24.png");
		map.put(new IconInfo("checkboxChecked", IconSize.large, IconType.normal),
				LARGE + "checkboxChecked.32.png");
		map.put(new IconInfo("checkboxChecked", IconSize.XL, IconType.normal),
				XL + "checkboxChecked.48.png");
		
		// checkboxUnchecked has all four sizes in both the normal and alternative sets.
		map.put(new IconInfo("checkboxUnchecked", IconSize.small, IconType.normal),
				SMALL + "checkboxUnchecked.16.png");
		map.put(new IconInfo("checkboxUnchecked", IconSize.medium, IconType.normal),
				MEDIUM + "checkboxUnchecked.24.png");
		map.put(new IconInfo("checkboxUnchecked", IconSize.large, IconType.normal),
				LARGE + "checkboxUnchecked.32.png");
		map.put(new IconInfo("checkboxUnchecked", IconSize.XL, IconType.normal),
				XL + "checkboxUnchecked.48.png");
		map.put(new IconInfo("checkboxUnchecked", IconSize.small, IconType.alternative),
				ALT_SMALL + "checkboxUnchecked.16.png");
		map.put(new IconInfo("checkboxUnchecked", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "checkboxUnchecked.24.png");
		map.put(new IconInfo("checkboxUnchecked", IconSize.large, IconType.alternative),
				ALT_LARGE + "checkboxUnchecked.32.png");
		map.put(new IconInfo("checkboxUnchecked", IconSize.XL, IconType.alternative),
				ALT_XL + "checkboxUnchecked.48.png");
		
		// checkboxCrossed has only normal entries.
		map.put(new IconInfo("checkboxCrossed", IconSize.small, IconType.normal),
				SMALL + "checkboxCrossed.16.png");
		map.put(new IconInfo("checkboxCrossed", IconSize.medium, IconType.normal),
				MEDIUM + "checkboxCrossed.24.png");
		map.put(new IconInfo("checkboxCrossed", IconSize.large, IconType.normal),
				LARGE + "checkboxCrossed.32.png");
		map.put(new IconInfo("checkboxCrossed", IconSize.XL, IconType.normal),
				XL + "checkboxCrossed.48.png");
		
		// The readonly checkbox keys own no files; they reuse checkboxChecked.* and
		// checkboxUnchecked.*. Replacing those images changes both the editable and readonly
		// icons. readonlyCheckboxChecked has only normal entries, mirroring checkboxChecked.
		map.put(new IconInfo("readonlyCheckboxChecked", IconSize.small, IconType.normal),
				SMALL + "checkboxChecked.16.png");
		map.put(new IconInfo("readonlyCheckboxChecked", IconSize.medium, IconType.normal),
				MEDIUM + "checkboxChecked.24.png");
		map.put(new IconInfo("readonlyCheckboxChecked", IconSize.large, IconType.normal),
				LARGE + "checkboxChecked.32.png");
		map.put(new IconInfo("readonlyCheckboxChecked", IconSize.XL, IconType.normal),
				XL + "checkboxChecked.48.png");
		
		// readonlyCheckboxUnchecked has both sets, mirroring checkboxUnchecked, and shares its
		// files.
		map.put(new IconInfo("readonlyCheckboxUnchecked", IconSize.small, IconType.normal),
				SMALL + "checkboxUnchecked.16.png");
		map.put(new IconInfo("readonlyCheckboxUnchecked", IconSize.medium, IconType.normal),
				MEDIUM + "checkboxUnchecked.24.png");
		map.put(new IconInfo("readonlyCheckboxUnchecked", IconSize.large, IconType.normal),
				LARGE + "checkboxUnchecked.32.png");
		map.put(new IconInfo("readonlyCheckboxUnchecked", IconSize.XL, IconType.normal),
				XL + "checkboxUnchecked.48.png");
		map.put(new IconInfo("readonlyCheckboxUnchecked", IconSize.small, IconType.alternative),
				ALT_SMALL + "checkboxUnchecked.16.png");
		map.put(new IconInfo("readonlyCheckboxUnchecked", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "checkboxUnchecked.24.png");
		map.put(new IconInfo("readonlyCheckboxUnchecked", IconSize.large, IconType.alternative),
				ALT_LARGE + "checkboxUnchecked.32.png");
		map.put(new IconInfo("readonlyCheckboxUnchecked", IconSize.XL, IconType.alternative),
				ALT_XL + "checkboxUnchecked.48.png");

		map.put(new IconInfo("upArrow", IconSize.small, IconType.normal),
				SMALL + "upArrow.16.png");
		map.put(new IconInfo("upArrow", IconSize.medium, IconType.normal),
				MEDIUM + "upArrow.24.png");
		map.put(new IconInfo("upArrow", IconSize.large, IconType.normal),
				LARGE + "upArrow.32.png");
		map.put(new IconInfo("upArrow", IconSize.XL, IconType.normal),
				XL + "upArrow.48.png");
		map.put(new IconInfo("upArrow", IconSize.small, IconType.alternative),
				ALT_SMALL + "upArrow.16.png");
		map.put(new IconInfo("upArrow", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "upArrow.24.png");
		map.put(new IconInfo("upArrow", IconSize.large, IconType.alternative),
				ALT_LARGE + "upArrow.32.png");
		map.put(new IconInfo("upArrow", IconSize.XL, IconType.alternative),
				ALT_XL + "upArrow.48.png");
		
		map.put(new IconInfo("downArrow", IconSize.small, IconType.normal),
				SMALL + "downArrow.16.png");
		map.put(new IconInfo("downArrow", IconSize.medium, IconType.normal),
				MEDIUM + "downArrow.24.png");
		map.put(new IconInfo("downArrow", IconSize.large, IconType.normal),
				LARGE + "downArrow.32.png");
		map.put(new IconInfo("downArrow", IconSize.XL, IconType.normal),
				XL + "downArrow.48.png");
		map.put(new IconInfo("downArrow", IconSize.small, IconType.alternative),
				ALT_SMALL + "downArrow.16.png");
		map.put(new IconInfo("downArrow", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "downArrow.24.png");
		map.put(new IconInfo("downArrow", IconSize.large, IconType.alternative),
				ALT_LARGE + "downArrow.32.png");
		map.put(new IconInfo("downArrow", IconSize.XL, IconType.alternative),
				ALT_XL + "downArrow.48.png");
		
		map.put(new IconInfo("address", IconSize.small, IconType.normal),
				SMALL + "address.16.png");
		map.put(new IconInfo("address", IconSize.medium, IconType.normal),
				MEDIUM + "address.24.png");
		map.put(new IconInfo("address", IconSize.large, IconType.normal),
				LARGE + "address.32.png");
		map.put(new IconInfo("address", IconSize.XL, IconType.normal),
				XL + "address.48.png");
		map.put(new IconInfo("address", IconSize.small, IconType.alternative),
				ALT_SMALL + "address.16.png");
		map.put(new IconInfo("address", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "address.24.png");
		map.put(new IconInfo("address", IconSize.large, IconType.alternative),
				ALT_LARGE + "address.32.png");
		map.put(new IconInfo("address", IconSize.XL, IconType.alternative),
				ALT_XL + "address.48.png");
		
		// The normal smsTemplate files use a capital T (smsTemplate.*), but the alternative files
		// below use a lowercase t (smstemplate.*). Each path is stored exactly as written, so the
		// files must carry exactly this casing.
		map.put(new IconInfo("smsTemplate", IconSize.small, IconType.normal),
				SMALL + "smsTemplate.16.png");
		map.put(new IconInfo("smsTemplate", IconSize.medium, IconType.normal),
				MEDIUM + "smsTemplate.24.png");
		map.put(new IconInfo("smsTemplate", IconSize.large, IconType.normal),
				LARGE + "smsTemplate.32.png");
		map.put(new IconInfo("smsTemplate", IconSize.XL, IconType.normal),
				XL + "smsTemplate.48.png");
		// The alternative smsTemplate paths read smstemplate, with a lowercase t. These differ
		// from the normal set in case only.
		map.put(new IconInfo("smsTemplate", IconSize.small, IconType.alternative),
				ALT_SMALL + "smstemplate.16.png");
		map.put(new IconInfo("smsTemplate", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "smstemplate.24.png");
		map.put(new IconInfo("smsTemplate", IconSize.large, IconType.alternative),
				ALT_LARGE + "smstemplate.32.png");
		map.put(new IconInfo("smsTemplate", IconSize.XL, IconType.alternative),
				ALT_XL + "smstemplate.48.png");
		
		// smsFailed has only normal entries. smsIncoming and smsOutgoing, below, have both sets.
		map.put(new IconInfo("smsFailed", IconSize.small, IconType.normal),
				SMALL + "smsFailed.16.png");
		map.put(new IconInfo("smsFailed", IconSize.medium, IconType.normal),
				MEDIUM + "smsFailed.24.png");
		map.put(new IconInfo("smsFailed", IconSize.large, IconType.normal),
				LARGE + "smsFailed.32.png");
		map.put(new IconInfo("smsFailed", IconSize.XL, IconType.normal),
				XL + "smsFailed.48.png");
		
		map.put(new IconInfo("smsIncoming", IconSize.small, IconType.normal),
				SMALL + "smsIncoming.16.png");
		map.put(new IconInfo("smsIncoming", IconSize.medium, IconType.normal),
				MEDIUM + "smsIncoming.24.png");
		map.put(new IconInfo("smsIncoming", IconSize.large, IconType.normal),
				LARGE + "smsIncoming.32.png");
		map.put(new IconInfo("smsIncoming", IconSize.XL, IconType.normal),
				XL + "smsIncoming.48.png");
		map.put(new IconInfo("smsIncoming", IconSize.small, IconType.alternative),
				ALT_SMALL + "smsIncoming.16.png");
		map.put(new IconInfo("smsIncoming", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "smsIncoming.24.png");
		map.put(new IconInfo("smsIncoming", IconSize.large, IconType.alternative),
				ALT_LARGE + "smsIncoming.32.png");
		map.put(new IconInfo("smsIncoming", IconSize.XL, IconType.alternative),
				ALT_XL + "smsIncoming.48.png");
		
		map.put(new IconInfo("smsOutgoing", IconSize.small, IconType.normal),
				SMALL + "smsOutgoing.16.png");
		map.put(new IconInfo("smsOutgoing", IconSize.medium, IconType.normal),
				MEDIUM + "smsOutgoing.24.png");
		map.put(new IconInfo("smsOutgoing", IconSize.large, IconType.normal),
				LARGE + "smsOutgoing.32.png");
		map.put(new IconInfo("smsOutgoing", IconSize.XL, IconType.normal),
				XL + "smsOutgoing.48.png");
		map.put(new IconInfo("smsOutgoing", IconSize.small, IconType.alternative),
				ALT_SMALL + "smsOutgoing.16.png");
		map.put(new IconInfo("smsOutgoing", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "smsOutgoing.24.png");
		map.put(new IconInfo("smsOutgoing", IconSize.large, IconType.alternative),
				ALT_LARGE + "smsOutgoing.32.png");
		map.put(new IconInfo("smsOutgoing", IconSize.XL, IconType.alternative),
				ALT_XL + "smsOutgoing.48.png");
		
		// The normal addSms files are addSms.*, while the alternative files below are addSMS.*, in
		// capitals.
		map.put(new IconInfo("addSms", IconSize.small, IconType.normal), SMALL
				+ "addSms.16.png");
		map.put(new IconInfo("addSms", IconSize.medium, IconType.normal), MEDIUM
				+ "addSms.24.png");
		map.put(new IconInfo("addSms", IconSize.large, IconType.normal), LARGE
				+ "addSms.32.png");
		map.put(new IconInfo("addSms", IconSize.XL, IconType.normal), XL
				+ "addSms.48.png");

		// The alternative paths use addSMS, which differs from the normal set only in case. They
		// must match the files exactly as written.
		map.put(new IconInfo("addSms", IconSize.small, IconType.alternative),
				ALT_SMALL + "addSMS.16.png");
		map.put(new IconInfo("addSms", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "addSMS.24.png");
		map.put(new IconInfo("addSms", IconSize.large, IconType.alternative),
				ALT_LARGE + "addSMS.32.png");
		map.put(new IconInfo("addSms", IconSize.XL, IconType.alternative),
				ALT_XL + "addSMS.48.png");

		map.put(new IconInfo("sendSms", IconSize.small, IconType.normal), SMALL
				+ "sendSms.16.png");
		map.put(new IconInfo("sendSms", IconSize.medium, IconType.normal),
				MEDIUM + "sendSms.24.png");
		map.put(new IconInfo("sendSms", IconSize.large, IconType.normal), LARGE
				+ "sendSms.32.png");
		map.put(new IconInfo("sendSms", IconSize.XL, IconType.normal), XL
				+ "sendSms.48.png");

		map.put(new IconInfo("sendSms", IconSize.small, IconType.alternative),
				ALT_SMALL + "sendSms.16.png");
		map.put(new IconInfo("sendSms", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "sendSms.24.png");
		map.put(new IconInfo("sendSms", IconSize.large, IconType.alternative),
				ALT_LARGE + "sendSms.32.png");
		map.put(new IconInfo("sendSms", IconSize.XL, IconType.alternative),
				ALT_XL + "sendSms.48.png");

		// replyToSms uses its own name for files in both sets.
		map.put(new IconInfo("replyToSms", IconSize.small, IconType.normal),
				SMALL + "replyToSms.16.png");
		map.put(new IconInfo("replyToSms", IconSize.medium, IconType.normal),
				MEDIUM + "replyToSms.24.png");
		map.put(new IconInfo("replyToSms", IconSize.large, IconType.normal),
				LARGE + "replyToSms.32.png");
		map.put(new IconInfo("replyToSms", IconSize.XL, IconType.normal), XL
				+ "replyToSms.48.png");

		map.put(new IconInfo("replyToSms", IconSize.small, IconType.alternative),
				ALT_SMALL + "replyToSms.16.png");
		map.put(new IconInfo("replyToSms", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "replyToSms.24.png");
		map.put(new IconInfo("replyToSms", IconSize.large, IconType.alternative),
				ALT_LARGE + "replyToSms.32.png");
		map.put(new IconInfo("replyToSms", IconSize.XL, IconType.alternative),
				ALT_XL + "replyToSms.48.png");

		// At small size, the normal smsScheduled entry reads calendar.16.png. The other normal
		// sizes read smsScheduled.*, and the small alternative entry reads smsScheduled.16.png.
		// Replacing calendar.16.png therefore changes this icon too.
		map.put(new IconInfo("smsScheduled", IconSize.small, IconType.normal),
				SMALL + "calendar.16.png");
		map.put(new IconInfo("smsScheduled", IconSize.medium, IconType.normal),
				MEDIUM + "smsScheduled.24.png");
		map.put(new IconInfo("smsScheduled", IconSize.large, IconType.normal),
				LARGE + "smsScheduled.32.png");
		map.put(new IconInfo("smsScheduled", IconSize.XL, IconType.normal), XL
				+ "smsScheduled.48.png");

		// The alternative smsScheduled set uses smsScheduled.* at every size, including small.
		map.put(new IconInfo("smsScheduled", IconSize.small, IconType.alternative),
				ALT_SMALL + "smsScheduled.16.png");
		map.put(new IconInfo("smsScheduled", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "smsScheduled.24.png");
		map.put(new IconInfo("smsScheduled", IconSize.large, IconType.alternative),
				ALT_LARGE + "smsScheduled.32.png");
		map.put(new IconInfo("smsScheduled", IconSize.XL, IconType.alternative),
				ALT_XL + "smsScheduled.48.png");

		map.put(new IconInfo("smsSettings", IconSize.small, IconType.normal),
				SMALL + "smsSettings.16.png");
		map.put(new IconInfo("smsSettings", IconSize.medium, IconType.normal),
				MEDIUM + "smsSettings.24.png");
		map.put(new IconInfo("smsSettings", IconSize.large, IconType.normal),
				LARGE + "smsSettings.32.png");
		map.put(new IconInfo("smsSettings", IconSize.XL, IconType.normal), XL
				+ "smsSettings.48.png");

		map.put(new IconInfo("smsSettings", IconSize.small, IconType.alternative),
				ALT_SMALL + "smsSettings.16.png");
		map.put(new IconInfo("smsSettings", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "smsSettings.24.png");
		map.put(new IconInfo("smsSettings", IconSize.large, IconType.alternative),
				ALT_LARGE + "smsSettings.32.png");
		map.put(new IconInfo("smsSettings", IconSize.XL, IconType.alternative),
				ALT_XL + "smsSettings.48.png");

		map.put(new IconInfo("colleagues", IconSize.small, IconType.normal),
				SMALL + "colleagues.16.png");
		map.put(new IconInfo("colleagues", IconSize.medium, IconType.normal),
				MEDIUM + "colleagues.24.png");
		map.put(new IconInfo("colleagues", IconSize.large, IconType.normal),
				LARGE + "colleagues.32.png");
		map.put(new IconInfo("colleagues", IconSize.XL, IconType.normal), XL
				+ "colleagues.48.png");

		map.put(new IconInfo("colleagues", IconSize.small, IconType.alternative),
				ALT_SMALL + "colleagues.16.png");
		map.put(new IconInfo("colleagues", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "colleagues.24.png");
		map.put(new IconInfo("colleagues", IconSize.large, IconType.alternative),
				ALT_LARGE + "colleagues.32.png");
		map.put(new IconInfo("colleagues", IconSize.XL, IconType.alternative),
				ALT_XL + "colleagues.48.png");

		map.put(new IconInfo("previousForm", IconSize.small, IconType.normal),
				SMALL + "previousForm.16.png");
		map.put(new IconInfo("previousForm", IconSize.medium, IconType.normal),
				MEDIUM + "previousForm.24.png");
		map.put(new IconInfo("previousForm", IconSize.large, IconType.normal),
				LARGE + "previousForm.32.png");
		map.put(new IconInfo("previousForm", IconSize.XL, IconType.normal), XL
				+ "previousForm.48.png");

		map.put(new IconInfo("previousForm", IconSize.small, IconType.alternative),
				ALT_SMALL + "previousForm.16.png");
		map.put(new IconInfo("previousForm", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "previousForm.24.png");
		map.put(new IconInfo("previousForm", IconSize.large, IconType.alternative),
				ALT_LARGE + "previousForm.32.png");
		map.put(new IconInfo("previousForm", IconSize.XL, IconType.alternative),
				ALT_XL + "previousForm.48.png");

		map.put(new IconInfo("nextForm", IconSize.small, IconType.normal), SMALL
				+ "nextForm.16.png");
		map.put(new IconInfo("nextForm", IconSize.medium, IconType.normal), MEDIUM
				+ "nextForm.24.png");
		map.put(new IconInfo("nextForm", IconSize.large, IconType.normal), LARGE
				+ "nextForm.32.png");
		map.put(new IconInfo("nextForm", IconSize.XL, IconType.normal), XL
				+ "nextForm.48.png");

		map.put(new IconInfo("nextForm", IconSize.small, IconType.alternative),
				ALT_SMALL + "nextForm.16.png");
		map.put(new IconInfo("nextForm", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "nextForm.24.png");
		map.put(new IconInfo("nextForm", IconSize.large, IconType.alternative),
				ALT_LARGE + "nextForm.32.png");
		map.put(new IconInfo("nextForm", IconSize.XL, IconType.alternative),
				ALT_XL + "nextForm.48.png");

		// maximizeWindow is registered only at small size, in both sets. Medium, large and XL
		// lookups for it find no entry.
		map.put(new IconInfo("maximizeWindow", IconSize.small, IconType.normal),
				SMALL + "maximize.16.png");
		map.put(new IconInfo("maximizeWindow", IconSize.small,
				IconType.alternative), ALT_SMALL + "maximize.16.png");

		// restoreWindow reads minimize.16.png, not a restore file, and exists only at small size
		// in both sets.
		map.put(new IconInfo("restoreWindow", IconSize.small, IconType.normal),
				SMALL + "minimize.16.png");
		map.put(new IconInfo("restoreWindow", IconSize.small, IconType.alternative),
				ALT_SMALL + "minimize.16.png");

		// refreshForm is a separate key from refresh above, with its own refreshForm.* files.
		map.put(new IconInfo("refreshForm", IconSize.small, IconType.normal),
				SMALL + "refreshForm.16.png");
		map.put(new IconInfo("refreshForm", IconSize.medium, IconType.normal),
				MEDIUM + "refreshForm.24.png");
		map.put(new IconInfo("refreshForm", IconSize.large, IconType.normal),
				LARGE + "refreshForm.32.png");
		map.put(new IconInfo("refreshForm", IconSize.XL, IconType.normal), XL
				+ "refreshForm.48.png");

		map.put(new IconInfo("refreshForm", IconSize.small, IconType.alternative),
				ALT_SMALL + "refreshForm.16.png");
		map.put(new IconInfo("refreshForm", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "refreshForm.24.png");
		map.put(new IconInfo("refreshForm", IconSize.large, IconType.alternative),
				ALT_LARGE + "refreshForm.32.png");
		map.put(new IconInfo("refreshForm", IconSize.XL, IconType.alternative),
				ALT_XL + "refreshForm.48.png");

		// closeForm has its own closeForm.* files. It does not share the close.* files that close,
		// closeFrame and closeTab use.
		map.put(new IconInfo("closeForm", IconSize.small, IconType.normal), SMALL
				+ "closeForm.16.png");
		map.put(new IconInfo("closeForm", IconSize.medium, IconType.normal),
				MEDIUM + "closeForm.24.png");
		map.put(new IconInfo("closeForm", IconSize.large, IconType.normal), LARGE
				+ "closeForm.32.png");
		map.put(new IconInfo("closeForm", IconSize.XL, IconType.normal), XL
				+ "closeForm.48.png");

		map.put(new IconInfo("closeForm", IconSize.small, IconType.alternative),
				ALT_SMALL + "closeForm.16.png");
		map.put(new IconInfo("closeForm", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "closeForm.24.png");
		map.put(new IconInfo("closeForm", IconSize.large, IconType.alternative),
				ALT_LARGE + "closeForm.32.png");
		map.put(new IconInfo("closeForm", IconSize.XL, IconType.alternative),
				ALT_XL + "closeForm.48.png");

		// blueLight, greenLight and redLight have only normal entries. Their file names differ in
		// case: bluelight and greenlight are all lowercase, while redLight keeps the capital L.
		// Paths are stored as written, so each file must carry exactly that casing.
		map.put(new IconInfo("blueLight", IconSize.small, IconType.normal), SMALL
				+ "bluelight.16.png");
		map.put(new IconInfo("blueLight", IconSize.medium, IconType.normal),
				MEDIUM + "bluelight.24.png");
		map.put(new IconInfo("blueLight", IconSize.large, IconType.normal), LARGE
				+ "bluelight.32.png");
		map.put(new IconInfo("blueLight", IconSize.XL, IconType.normal), XL
				+ "bluelight.48.png");

		// greenLight reads greenlight.*, all lowercase, and has no alternative set.
		map.put(new IconInfo("greenLight", IconSize.small, IconType.normal),
				SMALL + "greenlight.16.png");
		map.put(new IconInfo("greenLight", IconSize.medium, IconType.normal),
				MEDIUM + "greenlight.24.png");
		map.put(new IconInfo("greenLight", IconSize.large, IconType.normal),
				LARGE + "greenlight.32.png");
		map.put(new IconInfo("greenLight", IconSize.XL, IconType.normal), XL
				+ "greenlight.48.png");

		// redLight reads redLight.*, with the capital L, and has no alternative set.
		map.put(new IconInfo("redLight", IconSize.small, IconType.normal), SMALL
				+ "redLight.16.png");
		map.put(new IconInfo("redLight", IconSize.medium, IconType.normal),
				MEDIUM + "redLight.24.png");
		map.put(new IconInfo("redLight", IconSize.large, IconType.normal), LARGE
				+ "redLight.32.png");
		map.put(new IconInfo("redLight", IconSize.XL, IconType.normal), XL
				+ "redLight.48.png");

		map.put(new IconInfo("excel", IconSize.small, IconType.normal), SMALL
				+ "excel.16.png");
		map.put(new IconInfo("excel", IconSize.medium, IconType.normal), MEDIUM
				+ "excel.24.png");
		map.put(new IconInfo("excel", IconSize.large, IconType.normal), LARGE
				+ "excel.32.png");
		map.put(new IconInfo("excel", IconSize.XL, IconType.normal), XL
				+ "excel.48.png");

		map.put(new IconInfo("excel", IconSize.small, IconType.alternative),
				ALT_SMALL + "excel.16.png");
		map.put(new IconInfo("excel", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "excel.24.png");
		map.put(new IconInfo("excel", IconSize.large, IconType.alternative),
				ALT_LARGE + "excel.32.png");
		map.put(new IconInfo("excel", IconSize.XL, IconType.alternative),
				ALT_XL + "excel.48.png");

		map.put(new IconInfo("exportDocuments", IconSize.small, IconType.normal),
				SMALL + "exportDocuments.16.png");
		map.put(new IconInfo("exportDocuments", IconSize.medium, IconType.normal),
				MEDIUM + "exportDocuments.24.png");
		map.put(new IconInfo("exportDocuments", IconSize.large, IconType.normal),
				LARGE + "exportDocuments.32.png");
		map.put(new IconInfo("exportDocuments", IconSize.XL, IconType.normal), XL
				+ "exportDocuments.48.png");

		map.put(new IconInfo("exportDocuments", IconSize.small,
				IconType.alternative), ALT_SMALL + "exportDocuments.16.png");
		map.put(new IconInfo("exportDocuments", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "exportDocuments.24.png");
		map.put(new IconInfo("exportDocuments", IconSize.large,
				IconType.alternative), ALT_LARGE + "exportDocuments.32.png");
		map.put(new IconInfo("exportDocuments", IconSize.XL, IconType.alternative),
				ALT_XL + "exportDocuments.48.png");

		// communication also gets a highlighted set near the end of this method. It is a different
		// key because its type differs, so it does not replace these entries.
		map.put(new IconInfo("communication", IconSize.small, IconType.normal),
				SMALL + "communication.16.png");
		map.put(new IconInfo("communication", IconSize.medium, IconType.normal),
				MEDIUM + "communication.24.png");
		map.put(new IconInfo("communication", IconSize.large, IconType.normal),
				LARGE + "communication.32.png");
		map.put(new IconInfo("communication", IconSize.XL, IconType.normal), XL
				+ "communication.48.png");

		map.put(new IconInfo("communication", IconSize.small, IconType.alternative),
				ALT_SMALL + "communication.16.png");
		map.put(new IconInfo("communication", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "communication.24.png");
		map.put(new IconInfo("communication", IconSize.large, IconType.alternative),
				ALT_LARGE + "communication.32.png");
		map.put(new IconInfo("communication", IconSize.XL, IconType.alternative),
				ALT_XL + "communication.48.png");

		map.put(new IconInfo("lists", IconSize.small, IconType.normal), SMALL
				+ "lists.16.png");
		map.put(new IconInfo("lists", IconSize.medium, IconType.normal), MEDIUM
				+ "lists.24.png");
		map.put(new IconInfo("lists", IconSize.large, IconType.normal), LARGE
				+ "lists.32.png");
		map.put(new IconInfo("lists", IconSize.XL, IconType.normal), XL
				+ "lists.48.png");

		map.put(new IconInfo("lists", IconSize.small, IconType.alternative),
				ALT_SMALL + "lists.16.png");
		map.put(new IconInfo("lists", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "lists.24.png");
		map.put(new IconInfo("lists", IconSize.large, IconType.alternative),
				ALT_LARGE + "lists.32.png");
		map.put(new IconInfo("lists", IconSize.XL, IconType.alternative),
				ALT_XL + "lists.48.png");

		map.put(new IconInfo("addContact", IconSize.small, IconType.normal),
				SMALL + "addContact.16.png");
		map.put(new IconInfo("addContact", IconSize.medium, IconType.normal),
				MEDIUM + "addContact.24.png");
		map.put(new IconInfo("addContact", IconSize.large, IconType.normal),
				LARGE + "addContact.32.png");
		map.put(new IconInfo("addContact", IconSize.XL, IconType.normal), XL
				+ "addContact.48.png");

		map.put(new IconInfo("addContact", IconSize.small, IconType.alternative),
				ALT_SMALL + "addContact.16.png");
		map.put(new IconInfo("addContact", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "addContact.24.png");
		map.put(new IconInfo("addContact", IconSize.large, IconType.alternative),
				ALT_LARGE + "addContact.32.png");
		map.put(new IconInfo("addContact", IconSize.XL, IconType.alternative),
				ALT_XL + "addContact.48.png");

		map.put(new IconInfo("conference", IconSize.small, IconType.normal),
				SMALL + "conference.16.png");
		map.put(new IconInfo("conference", IconSize.medium, IconType.normal),
				MEDIUM + "conference.24.png");
		map.put(new IconInfo("conference", IconSize.large, IconType.normal),
				LARGE + "conference.32.png");
		map.put(new IconInfo("conference", IconSize.XL, IconType.normal), XL
				+ "conference.48.png");

		map.put(new IconInfo("conference", IconSize.small, IconType.alternative),
				ALT_SMALL + "conference.16.png");
		map.put(new IconInfo("conference", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "conference.24.png");
		map.put(new IconInfo("conference", IconSize.large, IconType.alternative),
				ALT_LARGE + "conference.32.png");
		map.put(new IconInfo("conference", IconSize.XL, IconType.alternative),
				ALT_XL + "conference.48.png");

		// horizontalSplittedFrame and verticalSplittedFrame have both sets, each using its own
		// file name.
		map.put(new IconInfo("horizontalSplittedFrame", IconSize.small,
				IconType.normal), SMALL + "horizontalSplittedFrame.16.png");
		map.put(new IconInfo("horizontalSplittedFrame", IconSize.medium,
				IconType.normal), MEDIUM + "horizontalSplittedFrame.24.png");
		map.put(new IconInfo("horizontalSplittedFrame", IconSize.large,
				IconType.normal), LARGE + "horizontalSplittedFrame.32.png");
		map.put(new IconInfo("horizontalSplittedFrame", IconSize.XL, IconType.normal),
				XL + "horizontalSplittedFrame.48.png");
		map.put(new IconInfo("horizontalSplittedFrame", IconSize.small,
				IconType.alternative), ALT_SMALL + "horizontalSplittedFrame.16.png");
		map.put(new IconInfo("horizontalSplittedFrame", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "horizontalSplittedFrame.24.png");
		map.put(new IconInfo("horizontalSplittedFrame", IconSize.large,
				IconType.alternative), ALT_LARGE + "horizontalSplittedFrame.32.png");
		map.put(new IconInfo("horizontalSplittedFrame", IconSize.XL,
				IconType.alternative), ALT_XL + "horizontalSplittedFrame.48.png");

		map.put(new IconInfo("verticalSplittedFrame", IconSize.small,
				IconType.normal), SMALL + "verticalSplittedFrame.16.png");
		map.put(new IconInfo("verticalSplittedFrame", IconSize.medium,
				IconType.normal), MEDIUM + "verticalSplittedFrame.24.png");
		map.put(new IconInfo("verticalSplittedFrame", IconSize.large,
				IconType.normal), LARGE + "verticalSplittedFrame.32.png");
		map.put(new IconInfo("verticalSplittedFrame", IconSize.XL, IconType.normal),
				XL + "verticalSplittedFrame.48.png");
		map.put(new IconInfo("verticalSplittedFrame", IconSize.small,
				IconType.alternative), ALT_SMALL + "verticalSplittedFrame.16.png");
		map.put(new IconInfo("verticalSplittedFrame", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "verticalSplittedFrame.24.png");
		map.put(new IconInfo("verticalSplittedFrame", IconSize.large,
				IconType.alternative), ALT_LARGE + "verticalSplittedFrame.32.png");
		map.put(new IconInfo("verticalSplittedFrame", IconSize.XL,
				IconType.alternative), ALT_XL + "verticalSplittedFrame.48.png");

		map.put(new IconInfo("forward", IconSize.small, IconType.normal),
				SMALL + "forward.16.png");
		map.put(new IconInfo("forward", IconSize.medium, IconType.normal),
				MEDIUM + "forward.24.png");
		map.put(new IconInfo("forward", IconSize.large, IconType.normal),
				LARGE + "forward.32.png");
		map.put(new IconInfo("forward", IconSize.XL, IconType.normal), XL
				+ "forward.48.png");

		map.put(new IconInfo("forward", IconSize.small, IconType.alternative),
				ALT_SMALL + "forward.16.png");
		map.put(new IconInfo("forward", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "forward.24.png");
		map.put(new IconInfo("forward", IconSize.large, IconType.alternative),
				ALT_LARGE + "forward.32.png");
		map.put(new IconInfo("forward", IconSize.XL, IconType.alternative),
				ALT_XL + "forward.48.png");

		map.put(new IconInfo("back", IconSize.small, IconType.normal), SMALL
				+ "back.16.png");
		map.put(new IconInfo("back", IconSize.medium, IconType.normal), MEDIUM
				+ "back.24.png");
		map.put(new IconInfo("back", IconSize.large, IconType.normal), LARGE
				+ "back.32.png");
		map.put(new IconInfo("back", IconSize.XL, IconType.normal), XL
				+ "back.48.png");

		map.put(new IconInfo("back", IconSize.small, IconType.alternative),
				ALT_SMALL + "back.16.png");
		map.put(new IconInfo("back", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "back.24.png");
		map.put(new IconInfo("back", IconSize.large, IconType.alternative),
				ALT_LARGE + "back.32.png");
		map.put(new IconInfo("back", IconSize.XL, IconType.alternative), ALT_XL
				+ "back.48.png");

		map.put(new IconInfo("goToEnd", IconSize.small, IconType.normal), SMALL
				+ "goToEnd.16.png");
		map.put(new IconInfo("goToEnd", IconSize.medium, IconType.normal), MEDIUM
				+ "goToEnd.24.png");
		map.put(new IconInfo("goToEnd", IconSize.large, IconType.normal), LARGE
				+ "goToEnd.32.png");
		map.put(new IconInfo("goToEnd", IconSize.XL, IconType.normal), XL
				+ "goToEnd.48.png");

		map.put(new IconInfo("goToEnd", IconSize.small, IconType.alternative),
				ALT_SMALL + "goToEnd.16.png");
		map.put(new IconInfo("goToEnd", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "goToEnd.24.png");
		map.put(new IconInfo("goToEnd", IconSize.large, IconType.alternative),
				ALT_LARGE + "goToEnd.32.png");
		map.put(new IconInfo("goToEnd", IconSize.XL, IconType.alternative),
				ALT_XL + "goToEnd.48.png");

		map.put(new IconInfo("goToStart", IconSize.small, IconType.normal),
				SMALL + "goToStart.16.png");
		map.put(new IconInfo("goToStart", IconSize.medium, IconType.normal),
				MEDIUM + "goToStart.24.png");
		map.put(new IconInfo("goToStart", IconSize.large, IconType.normal),
				LARGE + "goToStart.32.png");
		map.put(new IconInfo("goToStart", IconSize.XL, IconType.normal), XL
				+ "goToStart.48.png");

		map.put(new IconInfo("goToStart", IconSize.small, IconType.alternative),
				ALT_SMALL + "goToStart.16.png");
		map.put(new IconInfo("goToStart", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "goToStart.24.png");
		map.put(new IconInfo("goToStart", IconSize.large, IconType.alternative),
				ALT_LARGE + "goToStart.32.png");
		map.put(new IconInfo("goToStart", IconSize.XL, IconType.alternative),
				ALT_XL + "goToStart.48.png");

		map.put(new IconInfo("fastForward", IconSize.small, IconType.normal),
				SMALL + "fastForward.16.png");
		map.put(new IconInfo("fastForward", IconSize.medium, IconType.normal),
				MEDIUM + "fastForward.24.png");
		map.put(new IconInfo("fastForward", IconSize.large, IconType.normal),
				LARGE + "fastForward.32.png");
		map.put(new IconInfo("fastForward", IconSize.XL, IconType.normal), XL
				+ "fastForward.48.png");

		map.put(new IconInfo("fastForward", IconSize.small, IconType.alternative),
				ALT_SMALL + "fastForward.16.png");
		map.put(new IconInfo("fastForward", IconSize.medium,
				IconType.alternative), ALT_MEDIUM + "fastForward.24.png");
		map.put(new IconInfo("fastForward", IconSize.large, IconType.alternative),
				ALT_LARGE + "fastForward.32.png");
		map.put(new IconInfo("fastForward", IconSize.XL, IconType.alternative),
				ALT_XL + "fastForward.48.png");

		map.put(new IconInfo("fastRewind", IconSize.small, IconType.normal),
				SMALL + "fastRewind.16.png");
		map.put(new IconInfo("fastRewind", IconSize.medium, IconType.normal),
				MEDIUM + "fastRewind.24.png");
		map.put(new IconInfo("fastRewind", IconSize.large, IconType.normal),
				LARGE + "fastRewind.32.png");
		map.put(new IconInfo("fastRewind", IconSize.XL, IconType.normal), XL
				+ "fastRewind.48.png");

		map.put(new IconInfo("fastRewind", IconSize.small, IconType.alternative),
				ALT_SMALL + "fastRewind.16.png");
		map.put(new IconInfo("fastRewind", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "fastRewind.24.png");
		map.put(new IconInfo("fastRewind", IconSize.large, IconType.alternative),
				ALT_LARGE + "fastRewind.32.png");
		map.put(new IconInfo("fastRewind", IconSize.XL, IconType.alternative),
				ALT_XL + "fastRewind.48.png");
		
		map.put(new IconInfo("sortAtoZ", IconSize.small, IconType.normal),
				SMALL + "sortAtoZ.16.png");
		map.put(new IconInfo("sortAtoZ", IconSize.medium, IconType.normal),
				MEDIUM + "sortAtoZ.24.png");
		map.put(new IconInfo("sortAtoZ", IconSize.large, IconType.normal),
				LARGE + "sortAtoZ.32.png");
		map.put(new IconInfo("sortAtoZ", IconSize.XL, IconType.normal), XL
				+ "sortAtoZ.48.png");

		map.put(new IconInfo("sortAtoZ", IconSize.small, IconType.alternative),
				ALT_SMALL + "sortAtoZ.16.png");
		map.put(new IconInfo("sortAtoZ", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "sortAtoZ.24.png");
		map.put(new IconInfo("sortAtoZ", IconSize.large, IconType.alternative),
				ALT_LARGE + "sortAtoZ.32.png");
		map.put(new IconInfo("sortAtoZ", IconSize.XL, IconType.alternative),
				ALT_XL + "sortAtoZ.48.png");

		map.put(new IconInfo("sortZtoA", IconSize.small, IconType.normal),
				SMALL + "sortZtoA.16.png");
		map.put(new IconInfo("sortZtoA", IconSize.medium, IconType.normal),
				MEDIUM + "sortZtoA.24.png");
		map.put(new IconInfo("sortZtoA", IconSize.large, IconType.normal),
				LARGE + "sortZtoA.32.png");
		map.put(new IconInfo("sortZtoA", IconSize.XL, IconType.normal), XL
				+ "sortZtoA.48.png");

		map.put(new IconInfo("sortZtoA", IconSize.small, IconType.alternative),
				ALT_SMALL + "sortZtoA.16.png");
		map.put(new IconInfo("sortZtoA", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "sortZtoA.24.png");
		map.put(new IconInfo("sortZtoA", IconSize.large, IconType.alternative),
				ALT_LARGE + "sortZtoA.32.png");
		map.put(new IconInfo("sortZtoA", IconSize.XL, IconType.alternative),
				ALT_XL + "sortZtoA.48.png");
			
		// The key is noSortAtoZ, but the files are nosortAtoZ, with a lowercase s, in both sets.
		map.put(new IconInfo("noSortAtoZ", IconSize.small, IconType.normal),
				SMALL + "nosortAtoZ.16.png");
		map.put(new IconInfo("noSortAtoZ", IconSize.medium, IconType.normal),
				MEDIUM + "nosortAtoZ.24.png");
		map.put(new IconInfo("noSortAtoZ", IconSize.large, IconType.normal),
				LARGE + "nosortAtoZ.32.png");
		map.put(new IconInfo("noSortAtoZ", IconSize.XL, IconType.normal), XL
				+ "nosortAtoZ.48.png");

		map.put(new IconInfo("noSortAtoZ", IconSize.small, IconType.alternative),
				ALT_SMALL + "nosortAtoZ.16.png");
		map.put(new IconInfo("noSortAtoZ", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "nosortAtoZ.24.png");
		map.put(new IconInfo("noSortAtoZ", IconSize.large, IconType.alternative),
				ALT_LARGE + "nosortAtoZ.32.png");
		map.put(new IconInfo("noSortAtoZ", IconSize.XL, IconType.alternative),
				ALT_XL + "nosortAtoZ.48.png");

		//Entities
		map.put(new IconInfo("PrivatePerson", IconSize.small, IconType.normal),
				SMALL + "PrivatePerson.16.png");
		// The entity keys start with a capital letter, so they are distinct from lowercase keys
		// such as addContact or list. PrivatePerson uses its own name for files in both sets.
		map.put(new IconInfo("PrivatePerson", IconSize.medium, IconType.normal),
				MEDIUM + "PrivatePerson.24.png");
		map.put(new IconInfo("PrivatePerson", IconSize.large, IconType.normal),
				LARGE + "PrivatePerson.32.png");
		map.put(new IconInfo("PrivatePerson", IconSize.XL, IconType.normal),
				XL + "PrivatePerson.48.png");
		
		map.put(new IconInfo("PrivatePerson", IconSize.small, IconType.alternative),
				ALT_SMALL + "PrivatePerson.16.png");
		map.put(new IconInfo("PrivatePerson", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "PrivatePerson.24.png");
		map.put(new IconInfo("PrivatePerson", IconSize.large, IconType.alternative),
				ALT_LARGE + "PrivatePerson.32.png");
		map.put(new IconInfo("PrivatePerson", IconSize.XL, IconType.alternative),
				ALT_XL + "PrivatePerson.48.png");
		
		map.put(new IconInfo("X1List", IconSize.small, IconType.normal),
				SMALL + "X1List.16.png");
		map.put(new IconInfo("X1List", IconSize.medium, IconType.normal),
				MEDIUM + "X1List.24.png");
		map.put(new IconInfo("X1List", IconSize.large, IconType.normal),
				LARGE + "X1List.32.png");
		map.put(new IconInfo("X1List", IconSize.XL, IconType.normal),
				XL + "X1List.48.png");
		
		map.put(new IconInfo("X1List", IconSize.small, IconType.alternative),
				ALT_SMALL + "X1List.16.png");
		map.put(new IconInfo("X1List", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "X1List.24.png");
		map.put(new IconInfo("X1List", IconSize.large, IconType.alternative),
				ALT_LARGE + "X1List.32.png");
		map.put(new IconInfo("X1List", IconSize.XL, IconType.alternative),
				ALT_XL + "X1List.48.png");
		
		map.put(new IconInfo("XCCSynchronizationList", IconSize.small, IconType.normal),
				SMALL + "XCCSynchronizationList.16.png");
		map.put(new IconInfo("XCCSynchronizationList", IconSize.medium, IconType.normal),
				MEDIUM + "XCCSynchronizationList.24.png");
		map.put(new IconInfo("XCCSynchronizationList", IconSize.large, IconType.normal),
				LARGE + "XCCSynchronizationList.32.png");
		map.put(new IconInfo("XCCSynchronizationList", IconSize.XL, IconType.normal),
				XL + "XCCSynchronizationList.48.png");
		
		map.put(new IconInfo("XCCSynchronizationList", IconSize.small, IconType.alternative),
				ALT_SMALL + "XCCSynchronizationList.16.png");
		map.put(new IconInfo("XCCSynchronizationList", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "XCCSynchronizationList.24.png");
		map.put(new IconInfo("XCCSynchronizationList", IconSize.large, IconType.alternative),
				ALT_LARGE + "XCCSynchronizationList.32.png");
		map.put(new IconInfo("XCCSynchronizationList", IconSize.XL, IconType.alternative),
				ALT_XL + "XCCSynchronizationList.48.png");
		
		map.put(new IconInfo("XCCTrunk", IconSize.small, IconType.normal),
				SMALL + "XCCTrunk.16.png");
		map.put(new IconInfo("XCCTrunk", IconSize.medium, IconType.normal),
				MEDIUM + "XCCTrunk.24.png");
		map.put(new IconInfo("XCCTrunk", IconSize.large, IconType.normal),
				LARGE + "XCCTrunk.32.png");
		map.put(new IconInfo("XCCTrunk", IconSize.XL, IconType.normal),
				XL + "XCCTrunk.48.png");
		
		map.put(new IconInfo("XCCTrunk", IconSize.small, IconType.alternative),
				ALT_SMALL + "XCCTrunk.16.png");
		map.put(new IconInfo("XCCTrunk", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "XCCTrunk.24.png");
		map.put(new IconInfo("XCCTrunk", IconSize.large, IconType.alternative),
				ALT_LARGE + "XCCTrunk.32.png");
		map.put(new IconInfo("XCCTrunk", IconSize.XL, IconType.alternative),
				ALT_XL + "XCCTrunk.48.png");
		
		map.put(new IconInfo("XCCPhone", IconSize.small, IconType.normal),
				SMALL + "XCCPhone.16.png");
		map.put(new IconInfo("XCCPhone", IconSize.medium, IconType.normal),
				MEDIUM + "XCCPhone.24.png");
		map.put(new IconInfo("XCCPhone", IconSize.large, IconType.normal),
				LARGE + "XCCPhone.32.png");
		map.put(new IconInfo("XCCPhone", IconSize.XL, IconType.normal),
				XL + "XCCPhone.48.png");
		
		map.put(new IconInfo("XCCPhone", IconSize.small, IconType.alternative),
				ALT_SMALL + "XCCPhone.16.png");
		map.put(new IconInfo("XCCPhone", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "XCCPhone.24.png");
		map.put(new IconInfo("XCCPhone", IconSize.large, IconType.alternative),
				ALT_LARGE + "XCCPhone.32.png");
		map.put(new IconInfo("XCCPhone", IconSize.XL, IconType.alternative),
				ALT_XL + "XCCPhone.48.png");
		
		map.put(new IconInfo("XCCPhoneLine", IconSize.small, IconType.normal),
				SMALL + "XCCPhoneLine.16.png");
		map.put(new IconInfo("XCCPhoneLine", IconSize.medium, IconType.normal),
				MEDIUM + "XCCPhoneLine.24.png");
		map.put(new IconInfo("XCCPhoneLine", IconSize.large, IconType.normal),
				LARGE + "XCCPhoneLine.32.png");
		map.put(new IconInfo("XCCPhoneLine", IconSize.XL, IconType.normal),
				XL + "XCCPhoneLine.48.png");
		
		map.put(new IconInfo("XCCPhoneLine", IconSize.small, IconType.alternative),
				ALT_SMALL + "XCCPhoneLine.16.png");
		map.put(new IconInfo("XCCPhoneLine", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "XCCPhoneLine.24.png");
		map.put(new IconInfo("XCCPhoneLine", IconSize.large, IconType.alternative),
				ALT_LARGE + "XCCPhoneLine.32.png");
		map.put(new IconInfo("XCCPhoneLine", IconSize.XL, IconType.alternative),
				ALT_XL + "XCCPhoneLine.48.png");
		
		// At small size, the normal UserProfile entry reads user.16.png. Medium, large and XL read
		// UserProfile.*, and the small alternative entry reads UserProfile.16.png.
		map.put(new IconInfo("UserProfile", IconSize.small, IconType.normal),
				SMALL + "user.16.png");
		map.put(new IconInfo("UserProfile", IconSize.medium, IconType.normal),
				MEDIUM + "UserProfile.24.png");
		map.put(new IconInfo("UserProfile", IconSize.large, IconType.normal),
				LARGE + "UserProfile.32.png");
		map.put(new IconInfo("UserProfile", IconSize.XL, IconType.normal),
				XL + "UserProfile.48.png");
		
		// The alternative UserProfile set uses UserProfile.* at all four sizes, including small.
		map.put(new IconInfo("UserProfile", IconSize.small, IconType.alternative),
				ALT_SMALL + "UserProfile.16.png");
		map.put(new IconInfo("UserProfile", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "UserProfile.24.png");
		map.put(new IconInfo("UserProfile", IconSize.large, IconType.alternative),
				ALT_LARGE + "UserProfile.32.png");
		map.put(new IconInfo("UserProfile", IconSize.XL, IconType.alternative),
				ALT_XL + "UserProfile.48.png");
		
		map.put(new IconInfo("DeliveryAddress", IconSize.small, IconType.normal),
				SMALL + "DeliveryAddress.16.png");
		map.put(new IconInfo("DeliveryAddress", IconSize.medium, IconType.normal),
				MEDIUM + "DeliveryAddress.24.png");
		map.put(new IconInfo("DeliveryAddress", IconSize.large, IconType.normal),
				LARGE + "DeliveryAddress.32.png");
		map.put(new IconInfo("DeliveryAddress", IconSize.XL, IconType.normal),
				XL + "DeliveryAddress.48.png");
		
		map.put(new IconInfo("DeliveryAddress", IconSize.small, IconType.alternative),
				ALT_SMALL + "DeliveryAddress.16.png");
		map.put(new IconInfo("DeliveryAddress", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "DeliveryAddress.24.png");
		map.put(new IconInfo("DeliveryAddress", IconSize.large, IconType.alternative),
				ALT_LARGE + "DeliveryAddress.32.png");
		map.put(new IconInfo("DeliveryAddress", IconSize.XL, IconType.alternative),
				ALT_XL + "DeliveryAddress.48.png");
		
		map.put(new IconInfo("TelecomAddress", IconSize.small, IconType.normal),
				SMALL + "TelecomAddress.16.png");
		map.put(new IconInfo("TelecomAddress", IconSize.medium, IconType.normal),
				MEDIUM + "TelecomAddress.24.png");
		map.put(new IconInfo("TelecomAddress", IconSize.large, IconType.normal),
				LARGE + "TelecomAddress.32.png");
		map.put(new IconInfo("TelecomAddress", IconSize.XL, IconType.normal),
				XL + "TelecomAddress.48.png");
		
		map.put(new IconInfo("TelecomAddress", IconSize.small, IconType.alternative),
				ALT_SMALL + "TelecomAddress.16.png");
		map.put(new IconInfo("TelecomAddress", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "TelecomAddress.24.png");
		map.put(new IconInfo("TelecomAddress", IconSize.large, IconType.alternative),
				ALT_LARGE + "TelecomAddress.32.png");
		map.put(new IconInfo("TelecomAddress", IconSize.XL, IconType.alternative),
				ALT_XL + "TelecomAddress.48.png");
		
		map.put(new IconInfo("Contact", IconSize.small, IconType.normal),
				SMALL + "Contact.16.png");
		map.put(new IconInfo("Contact", IconSize.medium, IconType.normal),
				MEDIUM + "Contact.24.png");
		map.put(new IconInfo("Contact", IconSize.large, IconType.normal),
				LARGE + "Contact.32.png");
		map.put(new IconInfo("Contact", IconSize.XL, IconType.normal),
				XL + "Contact.48.png");
		
		map.put(new IconInfo("Contact", IconSize.small, IconType.alternative),
				ALT_SMALL + "Contact.16.png");
		map.put(new IconInfo("Contact", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "Contact.24.png");
		map.put(new IconInfo("Contact", IconSize.large, IconType.alternative),
				ALT_LARGE + "Contact.32.png");
		map.put(new IconInfo("Contact", IconSize.XL, IconType.alternative),
				ALT_XL + "Contact.48.png");
		
		// ListMailing, QueryMailing and StaticMailing each have their own files in both sets. None
		// of them shares files with another key.
		map.put(new IconInfo("ListMailing", IconSize.small, IconType.normal),
				SMALL + "ListMailing.16.png");
		map.put(new IconInfo("ListMailing", IconSize.medium, IconType.normal),
				MEDIUM + "ListMailing.24.png");
		map.put(new IconInfo("ListMailing", IconSize.large, IconType.normal),
				LARGE + "ListMailing.32.png");
		map.put(new IconInfo("ListMailing", IconSize.XL, IconType.normal),
				XL + "ListMailing.48.png");
		
		map.put(new IconInfo("ListMailing", IconSize.small, IconType.alternative),
				ALT_SMALL + "ListMailing.16.png");
		map.put(new IconInfo("ListMailing", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "ListMailing.24.png");
		map.put(new IconInfo("ListMailing", IconSize.large, IconType.alternative),
				ALT_LARGE + "ListMailing.32.png");
		map.put(new IconInfo("ListMailing", IconSize.XL, IconType.alternative),
				ALT_XL + "ListMailing.48.png");
		
		map.put(new IconInfo("FavoritesList", IconSize.small, IconType.normal),
				SMALL + "FavoritesList.16.png");
		map.put(new IconInfo("FavoritesList", IconSize.medium, IconType.normal),
				MEDIUM + "FavoritesList.24.png");
		map.put(new IconInfo("FavoritesList", IconSize.large, IconType.normal),
				LARGE + "FavoritesList.32.png");
		map.put(new IconInfo("FavoritesList", IconSize.XL, IconType.normal),
				XL + "FavoritesList.48.png");
		
		map.put(new IconInfo("FavoritesList", IconSize.small, IconType.alternative),
				ALT_SMALL + "FavoritesList.16.png");
		map.put(new IconInfo("FavoritesList", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "FavoritesList.24.png");
		map.put(new IconInfo("FavoritesList", IconSize.large, IconType.alternative),
				ALT_LARGE + "FavoritesList.32.png");
		map.put(new IconInfo("FavoritesList", IconSize.XL, IconType.alternative),
				ALT_XL + "FavoritesList.48.png");
		
		map.put(new IconInfo("XccMailMergeTemplate", IconSize.small, IconType.normal),
				SMALL + "XccMailMergeTemplate.16.png");
		map.put(new IconInfo("XccMailMergeTemplate", IconSize.medium, IconType.normal),
				MEDIUM + "XccMailMergeTemplate.24.png");
		map.put(new IconInfo("XccMailMergeTemplate", IconSize.large, IconType.normal),
				LARGE + "XccMailMergeTemplate.32.png");
		map.put(new IconInfo("XccMailMergeTemplate", IconSize.XL, IconType.normal),
				XL + "XccMailMergeTemplate.48.png");
		
		map.put(new IconInfo("XccMailMergeTemplate", IconSize.small, IconType.alternative),
				ALT_SMALL + "XccMailMergeTemplate.16.png");
		map.put(new IconInfo("XccMailMergeTemplate", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "XccMailMergeTemplate.24.png");
		map.put(new IconInfo("XccMailMergeTemplate", IconSize.large, IconType.alternative),
				ALT_LARGE + "XccMailMergeTemplate.32.png");
		map.put(new IconInfo("XccMailMergeTemplate", IconSize.XL, IconType.alternative),
				ALT_XL + "XccMailMergeTemplate.48.png");
		
		map.put(new IconInfo("XccMailMergeControl", IconSize.small, IconType.normal),
				SMALL + "XccMailMergeControl.16.png");
		map.put(new IconInfo("XccMailMergeControl", IconSize.medium, IconType.normal),
				MEDIUM + "XccMailMergeControl.24.png");
		map.put(new IconInfo("XccMailMergeControl", IconSize.large, IconType.normal),
				LARGE + "XccMailMergeControl.32.png");
		map.put(new IconInfo("XccMailMergeControl", IconSize.XL, IconType.normal),
				XL + "XccMailMergeControl.48.png");
		
		map.put(new IconInfo("XccMailMergeControl", IconSize.small, IconType.alternative),
				ALT_SMALL + "XccMailMergeControl.16.png");
		map.put(new IconInfo("XccMailMergeControl", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "XccMailMergeControl.24.png");
		map.put(new IconInfo("XccMailMergeControl", IconSize.large, IconType.alternative),
				ALT_LARGE + "XccMailMergeControl.32.png");
		map.put(new IconInfo("XccMailMergeControl", IconSize.XL, IconType.alternative),
				ALT_XL + "XccMailMergeControl.48.png");

		map.put(new IconInfo("QBQuery", IconSize.small, IconType.normal), 
				SMALL + "QBQuery.16.png");
		map.put(new IconInfo("QBQuery", IconSize.medium, IconType.normal), 
				MEDIUM + "QBQuery.24.png");
		map.put(new IconInfo("QBQuery", IconSize.large, IconType.normal), 
				LARGE + "QBQuery.32.png");
		map.put(new IconInfo("QBQuery", IconSize.XL, IconType.normal), 
				XL + "QBQuery.48.png");

		map.put(new IconInfo("QBQuery", IconSize.small, IconType.alternative), 
				ALT_SMALL + "QBQuery.16.png");
		map.put(new IconInfo("QBQuery", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "QBQuery.24.png");
		map.put(new IconInfo("QBQuery", IconSize.large, IconType.alternative), 
				ALT_LARGE + "QBQuery.32.png");
		map.put(new IconInfo("QBQuery", IconSize.XL, IconType.alternative), 
				ALT_XL + "QBQuery.48.png");

		map.put(new IconInfo("addQBQuery", IconSize.small, IconType.normal), 
				SMALL + "addQBQuery.16.png");
		map.put(new IconInfo("addQBQuery", IconSize.medium, IconType.normal), 
				MEDIUM + "addQBQuery.24.png");
		map.put(new IconInfo("addQBQuery", IconSize.large, IconType.normal), 
				LARGE + "addQBQuery.32.png");
		map.put(new IconInfo("addQBQuery", IconSize.XL, IconType.normal), 
				XL + "addQBQuery.48.png");

		map.put(new IconInfo("addQBQuery", IconSize.small, IconType.alternative), 
				ALT_SMALL + "addQBQuery.16.png");
		map.put(new IconInfo("addQBQuery", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "addQBQuery.24.png");
		map.put(new IconInfo("addQBQuery", IconSize.large, IconType.alternative), 
				ALT_LARGE + "addQBQuery.32.png");
		map.put(new IconInfo("addQBQuery", IconSize.XL, IconType.alternative), 
				ALT_XL + "addQBQuery.48.png");
		
		map.put(new IconInfo("QBFilterGroup", IconSize.small, IconType.normal), 
				SMALL + "QBFilterGroup.16.png");
		map.put(new IconInfo("QBFilterGroup", IconSize.medium, IconType.normal), 
				MEDIUM + "QBFilterGroup.24.png");
		map.put(new IconInfo("QBFilterGroup", IconSize.large, IconType.normal), 
				LARGE + "QBFilterGroup.32.png");
		map.put(new IconInfo("QBFilterGroup", IconSize.XL, IconType.normal), 
				XL + "QBFilterGroup.48.png");

		map.put(new IconInfo("QBFilterGroup", IconSize.small, IconType.alternative), 
				ALT_SMALL + "QBFilterGroup.16.png");
		map.put(new IconInfo("QBFilterGroup", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "QBFilterGroup.24.png");
		map.put(new IconInfo("QBFilterGroup", IconSize.large, IconType.alternative), 
				ALT_LARGE + "QBFilterGroup.32.png");
		map.put(new IconInfo("QBFilterGroup", IconSize.XL, IconType.alternative), 
				ALT_XL + "QBFilterGroup.48.png");
		
		map.put(new IconInfo("QBFilterLine", IconSize.small, IconType.normal), 
				SMALL + "QBFilterLine.16.png");
		map.put(new IconInfo("QBFilterLine", IconSize.medium, IconType.normal), 
				MEDIUM + "QBFilterLine.24.png");
		map.put(new IconInfo("QBFilterLine", IconSize.large, IconType.normal), 
				LARGE + "QBFilterLine.32.png");
		map.put(new IconInfo("QBFilterLine", IconSize.XL, IconType.normal), 
				XL + "QBFilterLine.48.png");

		map.put(new IconInfo("QBFilterLine", IconSize.small, IconType.alternative), 
				ALT_SMALL + "QBFilterLine.16.png");
		map.put(new IconInfo("QBFilterLine", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "QBFilterLine.24.png");
		map.put(new IconInfo("QBFilterLine", IconSize.large, IconType.alternative), 
				ALT_LARGE + "QBFilterLine.32.png");
		map.put(new IconInfo("QBFilterLine", IconSize.XL, IconType.alternative), 
				ALT_XL + "QBFilterLine.48.png");
		
		map.put(new IconInfo("QBSelectMember", IconSize.small, IconType.normal), 
				SMALL + "QBSelectMember.16.png");
		map.put(new IconInfo("QBSelectMember", IconSize.medium, IconType.normal), 
				MEDIUM + "QBSelectMember.24.png");
		map.put(new IconInfo("QBSelectMember", IconSize.large, IconType.normal), 
				LARGE + "QBSelectMember.32.png");
		map.put(new IconInfo("QBSelectMember", IconSize.XL, IconType.normal), 
				XL + "QBSelectMember.48.png");

		map.put(new IconInfo("QBSelectMember", IconSize.small, IconType.alternative), 
				ALT_SMALL + "QBSelectMember.16.png");
		map.put(new IconInfo("QBSelectMember", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "QBSelectMember.24.png");
		map.put(new IconInfo("QBSelectMember", IconSize.large, IconType.alternative), 
				ALT_LARGE + "QBSelectMember.32.png");
		map.put(new IconInfo("QBSelectMember", IconSize.XL, IconType.alternative), 
				ALT_XL + "QBSelectMember.48.png");
		
		map.put(new IconInfo("QueryReport", IconSize.small, IconType.normal), 
				SMALL + "QueryReport.16.png");
		map.put(new IconInfo("QueryReport", IconSize.medium, IconType.normal), 
				MEDIUM + "QueryReport.24.png");
		map.put(new IconInfo("QueryReport", IconSize.large, IconType.normal), 
				LARGE + "QueryReport.32.png");
		map.put(new IconInfo("QueryReport", IconSize.XL, IconType.normal), 
				XL + "QueryReport.48.png");

		map.put(new IconInfo("QueryReport", IconSize.small, IconType.alternative), 
				ALT_SMALL + "QueryReport.16.png");
		map.put(new IconInfo("QueryReport", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "QueryReport.24.png");
		map.put(new IconInfo("QueryReport", IconSize.large, IconType.alternative), 
				ALT_LARGE + "QueryReport.32.png");
		map.put(new IconInfo("QueryReport", IconSize.XL, IconType.alternative), 
				ALT_XL + "QueryReport.48.png");
		
		// The key is QBQueryReport, but every entry in both sets reads AdvancedReport.*. No
		// QBQueryReport.*.png file is referenced.
		map.put(new IconInfo("QBQueryReport", IconSize.small, IconType.normal), 
				SMALL + "AdvancedReport.16.png");
		map.put(new IconInfo("QBQueryReport", IconSize.medium, IconType.normal), 
				MEDIUM + "AdvancedReport.24.png");
		map.put(new IconInfo("QBQueryReport", IconSize.large, IconType.normal), 
				LARGE + "AdvancedReport.32.png");
		map.put(new IconInfo("QBQueryReport", IconSize.XL, IconType.normal), 
				XL + "AdvancedReport.48.png");

		map.put(new IconInfo("QBQueryReport", IconSize.small, IconType.alternative), 
				ALT_SMALL + "AdvancedReport.16.png");
		map.put(new IconInfo("QBQueryReport", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "AdvancedReport.24.png");
		map.put(new IconInfo("QBQueryReport", IconSize.large, IconType.alternative), 
				ALT_LARGE + "AdvancedReport.32.png");
		map.put(new IconInfo("QBQueryReport", IconSize.XL, IconType.alternative), 
				ALT_XL + "AdvancedReport.48.png");
		
		// addQBQueryReport has its own addQBQueryReport.* files. It does not follow QBQueryReport
		// onto the AdvancedReport files.
		map.put(new IconInfo("addQBQueryReport", IconSize.small, IconType.normal), 
				SMALL + "addQBQueryReport.16.png");
		map.put(new IconInfo("addQBQueryReport", IconSize.medium, IconType.normal), 
				MEDIUM + "addQBQueryReport.24.png");
		map.put(new IconInfo("addQBQueryReport", IconSize.large, IconType.normal), 
				LARGE + "addQBQueryReport.32.png");
		map.put(new IconInfo("addQBQueryReport", IconSize.XL, IconType.normal), 
				XL + "addQBQueryReport.48.png");

		map.put(new IconInfo("addQBQueryReport", IconSize.small, IconType.alternative), 
				ALT_SMALL + "addQBQueryReport.16.png");
		map.put(new IconInfo("addQBQueryReport", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "addQBQueryReport.24.png");
		map.put(new IconInfo("addQBQueryReport", IconSize.large, IconType.alternative), 
				ALT_LARGE + "addQBQueryReport.32.png");
		map.put(new IconInfo("addQBQueryReport", IconSize.XL, IconType.alternative), 
				ALT_XL + "addQBQueryReport.48.png");
		
		map.put(new IconInfo("BaseReportTemplate", IconSize.small, IconType.normal), 
				SMALL + "BaseReportTemplate.16.png");
		map.put(new IconInfo("BaseReportTemplate", IconSize.medium, IconType.normal), 
				MEDIUM + "BaseReportTemplate.24.png");
		map.put(new IconInfo("BaseReportTemplate", IconSize.large, IconType.normal), 
				LARGE + "BaseReportTemplate.32.png");
		map.put(new IconInfo("BaseReportTemplate", IconSize.XL, IconType.normal), 
				XL + "BaseReportTemplate.48.png");

		map.put(new IconInfo("BaseReportTemplate", IconSize.small, IconType.alternative), 
				ALT_SMALL + "BaseReportTemplate.16.png");
		map.put(new IconInfo("BaseReportTemplate", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "BaseReportTemplate.24.png");
		map.put(new IconInfo("BaseReportTemplate", IconSize.large, IconType.alternative), 
				ALT_LARGE + "BaseReportTemplate.32.png");
		map.put(new IconInfo("BaseReportTemplate", IconSize.XL, IconType.alternative), 
				ALT_XL + "BaseReportTemplate.48.png");
		
		map.put(new IconInfo("AddBaseReportTemplate", IconSize.small, IconType.normal), 
				SMALL + "AddBaseReportTemplate.16.png");
		map.put(new IconInfo("AddBaseReportTemplate", IconSize.medium, IconType.normal), 
				MEDIUM + "AddBaseReportTemplate.24.png");
		map.put(new IconInfo("AddBaseReportTemplate", IconSize.large, IconType.normal), 
				LARGE + "AddBaseReportTemplate.32.png");
		map.put(new IconInfo("AddBaseReportTemplate", IconSize.XL, IconType.normal), 
				XL + "AddBaseReportTemplate.48.png");

		map.put(new IconInfo("AddBaseReportTemplate", IconSize.small, IconType.alternative), 
				ALT_SMALL + "AddBaseReportTemplate.16.png");
		map.put(new IconInfo("AddBaseReportTemplate", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "AddBaseReportTemplate.24.png");
		map.put(new IconInfo("AddBaseReportTemplate", IconSize.large, IconType.alternative), 
				ALT_LARGE + "AddBaseReportTemplate.32.png");
		map.put(new IconInfo("AddBaseReportTemplate", IconSize.XL, IconType.alternative), 
				ALT_XL + "AddBaseReportTemplate.48.png");
		
		map.put(new IconInfo("ReportTemplate", IconSize.small, IconType.normal), 
				SMALL + "ReportTemplate.16.png");
		map.put(new IconInfo("ReportTemplate", IconSize.medium, IconType.normal), 
				MEDIUM + "ReportTemplate.24.png");
		map.put(new IconInfo("ReportTemplate", IconSize.large, IconType.normal), 
				LARGE + "ReportTemplate.32.png");
		map.put(new IconInfo("ReportTemplate", IconSize.XL, IconType.normal), 
				XL + "ReportTemplate.48.png");

		map.put(new IconInfo("ReportTemplate", IconSize.small, IconType.alternative), 
				ALT_SMALL + "ReportTemplate.16.png");
		map.put(new IconInfo("ReportTemplate", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "ReportTemplate.24.png");
		map.put(new IconInfo("ReportTemplate", IconSize.large, IconType.alternative), 
				ALT_LARGE + "ReportTemplate.32.png");
		map.put(new IconInfo("ReportTemplate", IconSize.XL, IconType.alternative), 
				ALT_XL + "ReportTemplate.48.png");
		
		// QBQueryReportTemplate and addQBQueryReportTemplate each use their own name for files.
		map.put(new IconInfo("QBQueryReportTemplate", IconSize.small, IconType.normal), 
				SMALL + "QBQueryReportTemplate.16.png");
		map.put(new IconInfo("QBQueryReportTemplate", IconSize.medium, IconType.normal), 
				MEDIUM + "QBQueryReportTemplate.24.png");
		map.put(new IconInfo("QBQueryReportTemplate", IconSize.large, IconType.normal), 
				LARGE + "QBQueryReportTemplate.32.png");
		map.put(new IconInfo("QBQueryReportTemplate", IconSize.XL, IconType.normal), 
				XL + "QBQueryReportTemplate.48.png");

		map.put(new IconInfo("QBQueryReportTemplate", IconSize.small, IconType.alternative), 
				ALT_SMALL + "QBQueryReportTemplate.16.png");
		map.put(new IconInfo("QBQueryReportTemplate", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "QBQueryReportTemplate.24.png");
		map.put(new IconInfo("QBQueryReportTemplate", IconSize.large, IconType.alternative), 
				ALT_LARGE + "QBQueryReportTemplate.32.png");
		map.put(new IconInfo("QBQueryReportTemplate", IconSize.XL, IconType.alternative), 
				ALT_XL + "QBQueryReportTemplate.48.png");
		
		map.put(new IconInfo("addQBQueryReportTemplate", IconSize.small, IconType.normal), 
				SMALL + "addQBQueryReportTemplate.16.png");
		map.put(new IconInfo("addQBQueryReportTemplate", IconSize.medium, IconType.normal), 
				MEDIUM + "addQBQueryReportTemplate.24.png");
		map.put(new IconInfo("addQBQueryReportTemplate", IconSize.large, IconType.normal), 
				LARGE + "addQBQueryReportTemplate.32.png");
		map.put(new IconInfo("addQBQueryReportTemplate", IconSize.XL, IconType.normal), 
				XL + "addQBQueryReportTemplate.48.png");

		map.put(new IconInfo("addQBQueryReportTemplate", IconSize.small, IconType.alternative), 
				ALT_SMALL + "addQBQueryReportTemplate.16.png");
		map.put(new IconInfo("addQBQueryReportTemplate", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "addQBQueryReportTemplate.24.png");
		map.put(new IconInfo("addQBQueryReportTemplate", IconSize.large, IconType.alternative), 
				ALT_LARGE + "addQBQueryReportTemplate.32.png");
		map.put(new IconInfo("addQBQueryReportTemplate", IconSize.XL, IconType.alternative), 
				ALT_XL + "addQBQueryReportTemplate.48.png");
		
		map.put(new IconInfo("XCCCalendar", IconSize.small, IconType.normal),
				SMALL + "XCCCalendar.16.png");
		map.put(new IconInfo("XCCCalendar", IconSize.medium, IconType.normal),
				MEDIUM + "XCCCalendar.24.png");
		map.put(new IconInfo("XCCCalendar", IconSize.large, IconType.normal),
				LARGE + "XCCCalendar.32.png");
		map.put(new IconInfo("XCCCalendar", IconSize.XL, IconType.normal),
				XL + "XCCCalendar.48.png");
		
		map.put(new IconInfo("XCCCalendar", IconSize.small, IconType.alternative),
				ALT_SMALL + "XCCCalendar.16.png");
		map.put(new IconInfo("XCCCalendar", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "XCCCalendar.24.png");
		map.put(new IconInfo("XCCCalendar", IconSize.large, IconType.alternative),
				ALT_LARGE + "XCCCalendar.32.png");
		map.put(new IconInfo("XCCCalendar", IconSize.XL, IconType.alternative),
				ALT_XL + "XCCCalendar.48.png");
		
		map.put(new IconInfo("XCCCalendarEvent", IconSize.small, IconType.normal),
				SMALL + "XCCCalendarEvent.16.png");
		map.put(new IconInfo("XCCCalendarEvent", IconSize.medium, IconType.normal),
				MEDIUM + "XCCCalendarEvent.24.png");
		map.put(new IconInfo("XCCCalendarEvent", IconSize.large, IconType.normal),
				LARGE + "XCCCalendarEvent.32.png");
		map.put(new IconInfo("XCCCalendarEvent", IconSize.XL, IconType.normal),
				XL + "XCCCalendarEvent.48.png");
		
		map.put(new IconInfo("XCCCalendarEvent", IconSize.small, IconType.alternative),
				ALT_SMALL + "XCCCalendarEvent.16.png");
		map.put(new IconInfo("XCCCalendarEvent", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "XCCCalendarEvent.24.png");
		map.put(new IconInfo("XCCCalendarEvent", IconSize.large, IconType.alternative),
				ALT_LARGE + "XCCCalendarEvent.32.png");
		map.put(new IconInfo("XCCCalendarEvent", IconSize.XL, IconType.alternative),
				ALT_XL + "XCCCalendarEvent.48.png");
		
		
		map.put(new IconInfo("XCCAppointment", IconSize.small, IconType.normal),
				SMALL + "XCCAppointment.16.png");
		map.put(new IconInfo("XCCAppointment", IconSize.medium, IconType.normal),
				MEDIUM + "XCCAppointment.24.png");
		map.put(new IconInfo("XCCAppointment", IconSize.large, IconType.normal),
				LARGE + "XCCAppointment.32.png");
		map.put(new IconInfo("XCCAppointment", IconSize.XL, IconType.normal),
				XL + "XCCAppointment.48.png");
		
		map.put(new IconInfo("XCCAppointment", IconSize.small, IconType.alternative),
				ALT_SMALL + "XCCAppointment.16.png");
		map.put(new IconInfo("XCCAppointment", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "XCCAppointment.24.png");
		map.put(new IconInfo("XCCAppointment", IconSize.large, IconType.alternative),
				ALT_LARGE + "XCCAppointment.32.png");
		map.put(new IconInfo("XCCAppointment", IconSize.XL, IconType.alternative),
				ALT_XL + "XCCAppointment.48.png");
		
		map.put(new IconInfo("AlternativeAppointments", IconSize.small, IconType.normal),
				SMALL + "AlternativeAppointments.16.png");
		map.put(new IconInfo("AlternativeAppointments", IconSize.medium, IconType.normal),
				MEDIUM + "AlternativeAppointments.24.png");
		map.put(new IconInfo("AlternativeAppointments", IconSize.large, IconType.normal),
				LARGE + "AlternativeAppointments.32.png");
		map.put(new IconInfo("AlternativeAppointments", IconSize.XL, IconType.normal),
				XL + "AlternativeAppointments.48.png");
		
		map.put(new IconInfo("AlternativeAppointments", IconSize.small, IconType.alternative),
				ALT_SMALL + "AlternativeAppointments.16.png");
		map.put(new IconInfo("AlternativeAppointments", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "AlternativeAppointments.24.png");
		map.put(new IconInfo("AlternativeAppointments", IconSize.large, IconType.alternative),
				ALT_LARGE + "AlternativeAppointments.32.png");
		map.put(new IconInfo("AlternativeAppointments", IconSize.XL, IconType.alternative),
				ALT_XL + "AlternativeAppointments.48.png");
		
		map.put(new IconInfo("XCCAppointmentReminder", IconSize.small, IconType.normal),
				SMALL + "XCCAppointmentReminder.16.png");
		map.put(new IconInfo("XCCAppointmentReminder", IconSize.medium, IconType.normal),
				MEDIUM + "XCCAppointmentReminder.24.png");
		map.put(new IconInfo("XCCAppointmentReminder", IconSize.large, IconType.normal),
				LARGE + "XCCAppointmentReminder.32.png");
		map.put(new IconInfo("XCCAppointmentReminder", IconSize.XL, IconType.normal),
				XL + "XCCAppointmentReminder.48.png");
		
		map.put(new IconInfo("XCCAppointmentReminder", IconSize.small, IconType.alternative),
				ALT_SMALL + "XCCAppointmentReminder.16.png");
		map.put(new IconInfo("XCCAppointmentReminder", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "XCCAppointmentReminder.24.png");
		map.put(new IconInfo("XCCAppointmentReminder", IconSize.large, IconType.alternative),
				ALT_LARGE + "XCCAppointmentReminder.32.png");
		map.put(new IconInfo("XCCAppointmentReminder", IconSize.XL, IconType.alternative),
				ALT_XL + "XCCAppointmentReminder.48.png");
		
		map.put(new IconInfo("EmailMessage", IconSize.small, IconType.normal), 
				SMALL + "EmailMessage.16.png");
		map.put(new IconInfo("EmailMessage", IconSize.medium, IconType.normal), 
				MEDIUM + "EmailMessage.24.png");
		map.put(new IconInfo("EmailMessage", IconSize.large, IconType.normal), 
				LARGE + "EmailMessage.32.png");
		map.put(new IconInfo("EmailMessage", IconSize.XL, IconType.normal), 
				XL + "EmailMessage.48.png");
		
		map.put(new IconInfo("EmailMessage", IconSize.small, IconType.alternative), 
				ALT_SMALL + "EmailMessage.16.png");
		map.put(new IconInfo("EmailMessage", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "EmailMessage.24.png");
		map.put(new IconInfo("EmailMessage", IconSize.large, IconType.alternative), 
				ALT_LARGE + "EmailMessage.32.png");
		map.put(new IconInfo("EmailMessage", IconSize.XL, IconType.alternative), 
				ALT_XL + "EmailMessage.48.png");
		
		map.put(new IconInfo("QueryMailing", IconSize.small, IconType.normal), 
				SMALL + "QueryMailing.16.png");
		map.put(new IconInfo("QueryMailing", IconSize.medium, IconType.normal), 
				MEDIUM + "QueryMailing.24.png");
		map.put(new IconInfo("QueryMailing", IconSize.large, IconType.normal), 
				LARGE + "QueryMailing.32.png");
		map.put(new IconInfo("QueryMailing", IconSize.XL, IconType.normal), 
				XL + "QueryMailing.48.png");
		
		map.put(new IconInfo("QueryMailing", IconSize.small, IconType.alternative), 
				ALT_SMALL + "QueryMailing.16.png");
		map.put(new IconInfo("QueryMailing", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "QueryMailing.24.png");
		map.put(new IconInfo("QueryMailing", IconSize.large, IconType.alternative), 
				ALT_LARGE + "QueryMailing.32.png");
		map.put(new IconInfo("QueryMailing", IconSize.XL, IconType.alternative), 
				ALT_XL + "QueryMailing.48.png");
		
		map.put(new IconInfo("Letter", IconSize.small, IconType.normal), 
				SMALL + "Letter.16.png");
		map.put(new IconInfo("Letter", IconSize.medium, IconType.normal), 
				MEDIUM + "Letter.24.png");
		map.put(new IconInfo("Letter", IconSize.large, IconType.normal), 
				LARGE + "Letter.32.png");
		map.put(new IconInfo("Letter", IconSize.XL, IconType.normal), 
				XL + "Letter.48.png");
		
		map.put(new IconInfo("Letter", IconSize.small, IconType.alternative), 
				ALT_SMALL + "Letter.16.png");
		map.put(new IconInfo("Letter", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "Letter.24.png");
		map.put(new IconInfo("Letter", IconSize.large, IconType.alternative), 
				ALT_LARGE + "Letter.32.png");
		map.put(new IconInfo("Letter", IconSize.XL, IconType.alternative), 
				ALT_XL + "Letter.48.png");
		
		map.put(new IconInfo("StaticMailing", IconSize.small, IconType.normal),
				SMALL + "StaticMailing.16.png");
		map.put(new IconInfo("StaticMailing", IconSize.medium, IconType.normal),
				MEDIUM + "StaticMailing.24.png");
		map.put(new IconInfo("StaticMailing", IconSize.large, IconType.normal),
				LARGE + "StaticMailing.32.png");
		map.put(new IconInfo("StaticMailing", IconSize.XL, IconType.normal),
				XL + "StaticMailing.48.png");
		
		map.put(new IconInfo("StaticMailing", IconSize.small, IconType.alternative),
				ALT_SMALL + "StaticMailing.16.png");
		map.put(new IconInfo("StaticMailing", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "StaticMailing.24.png");
		map.put(new IconInfo("StaticMailing", IconSize.large, IconType.alternative),
				ALT_LARGE + "StaticMailing.32.png");
		map.put(new IconInfo("StaticMailing", IconSize.XL, IconType.alternative),
				ALT_XL + "StaticMailing.48.png");
		
		map.put(new IconInfo("MailMergeTemplate", IconSize.small, IconType.normal),
				SMALL + "MailMergeTemplate.16.png");
		map.put(new IconInfo("MailMergeTemplate", IconSize.medium, IconType.normal),
				MEDIUM + "MailMergeTemplate.24.png");
		map.put(new IconInfo("MailMergeTemplate", IconSize.large, IconType.normal),
				LARGE + "MailMergeTemplate.32.png");
		map.put(new IconInfo("MailMergeTemplate", IconSize.XL, IconType.normal),
				XL + "MailMergeTemplate.48.png");
		
		map.put(new IconInfo("MailMergeTemplate", IconSize.small, IconType.alternative),
				ALT_SMALL + "MailMergeTemplate.16.png");
		map.put(new IconInfo("MailMergeTemplate", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "MailMergeTemplate.24.png");
		map.put(new IconInfo("MailMergeTemplate", IconSize.large, IconType.alternative),
				ALT_LARGE + "MailMergeTemplate.32.png");
		map.put(new IconInfo("MailMergeTemplate", IconSize.XL, IconType.alternative),
				ALT_XL + "MailMergeTemplate.48.png");
		
		// The key is AddressList, but the files are addressBook.*, with a lowercase a, in both
		// sets. These are not the AddressBook.*.highlighted files used by adressBookWit below.
		map.put(new IconInfo("AddressList", IconSize.small, IconType.normal), 
				SMALL + "addressBook.16.png");
		map.put(new IconInfo("AddressList", IconSize.medium, IconType.normal), 
				MEDIUM + "addressBook.24.png");
		map.put(new IconInfo("AddressList", IconSize.large, IconType.normal), 
				LARGE + "addressBook.32.png");
		map.put(new IconInfo("AddressList", IconSize.XL, IconType.normal), 
				XL + "addressBook.48.png");
		
		map.put(new IconInfo("AddressList", IconSize.small, IconType.alternative), 
				ALT_SMALL + "addressBook.16.png");
		map.put(new IconInfo("AddressList", IconSize.medium, IconType.alternative), 
				ALT_MEDIUM + "addressBook.24.png");
		map.put(new IconInfo("AddressList", IconSize.large, IconType.alternative), 
				ALT_LARGE + "addressBook.32.png");
		map.put(new IconInfo("AddressList", IconSize.XL, IconType.alternative), 
				ALT_XL + "addressBook.48.png");
		
		// The normal XCCPhoneLinesGroup files are XCCPhoneLinesGroup.*. The alternative set
		// switches to the shared phoneLinesGroup.* files.
		map.put(new IconInfo("XCCPhoneLinesGroup", IconSize.small, IconType.normal),
				SMALL + "XCCPhoneLinesGroup.16.png");
		map.put(new IconInfo("XCCPhoneLinesGroup", IconSize.medium, IconType.normal),
				MEDIUM + "XCCPhoneLinesGroup.24.png");
		map.put(new IconInfo("XCCPhoneLinesGroup", IconSize.large, IconType.normal),
				LARGE + "XCCPhoneLinesGroup.32.png");
		map.put(new IconInfo("XCCPhoneLinesGroup", IconSize.XL, IconType.normal),
				XL + "XCCPhoneLinesGroup.48.png");
		
		// These alternative paths read phoneLinesGroup.*, the same files that phonesGroup and
		// XCCPhonesGroup use below.
		map.put(new IconInfo("XCCPhoneLinesGroup", IconSize.small, IconType.alternative),
				ALT_SMALL + "phoneLinesGroup.16.png");
		map.put(new IconInfo("XCCPhoneLinesGroup", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "phoneLinesGroup.24.png");
		map.put(new IconInfo("XCCPhoneLinesGroup", IconSize.large, IconType.alternative),
				ALT_LARGE + "phoneLinesGroup.32.png");
		map.put(new IconInfo("XCCPhoneLinesGroup", IconSize.XL, IconType.alternative),
				ALT_XL + "phoneLinesGroup.48.png");
		
		map.put(new IconInfo("XCCTrigger", IconSize.small, IconType.normal),
				SMALL + "XCCTrigger.16.png");
		map.put(new IconInfo("XCCTrigger", IconSize.medium, IconType.normal),
				MEDIUM + "XCCTrigger.24.png");
		map.put(new IconInfo("XCCTrigger", IconSize.large, IconType.normal),
				LARGE + "XCCTrigger.32.png");
		map.put(new IconInfo("XCCTrigger", IconSize.XL, IconType.normal),
				XL + "XCCTrigger.48.png");
		
		map.put(new IconInfo("XCCTrigger", IconSize.small, IconType.alternative),
				ALT_SMALL + "XCCTrigger.16.png");
		map.put(new IconInfo("XCCTrigger", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "XCCTrigger.24.png");
		map.put(new IconInfo("XCCTrigger", IconSize.large, IconType.alternative),
				ALT_LARGE + "XCCTrigger.32.png");
		map.put(new IconInfo("XCCTrigger", IconSize.XL, IconType.alternative),
				ALT_XL + "XCCTrigger.48.png");
		
		map.put(new IconInfo("XCCLicense", IconSize.small, IconType.normal),
				SMALL + "XCCLicense.16.png");
		map.put(new IconInfo("XCCLicense", IconSize.medium, IconType.normal),
				MEDIUM + "XCCLicense.24.png");
		map.put(new IconInfo("XCCLicense", IconSize.large, IconType.normal),
				LARGE + "XCCLicense.32.png");
		map.put(new IconInfo("XCCLicense", IconSize.XL, IconType.normal),
				XL + "XCCLicense.48.png");
		
		map.put(new IconInfo("XCCLicense", IconSize.small, IconType.alternative),
				ALT_SMALL + "XCCLicense.16.png");
		map.put(new IconInfo("XCCLicense", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "XCCLicense.24.png");
		map.put(new IconInfo("XCCLicense", IconSize.large, IconType.alternative),
				ALT_LARGE + "XCCLicense.32.png");
		map.put(new IconInfo("XCCLicense", IconSize.XL, IconType.alternative),
				ALT_XL + "XCCLicense.48.png");
		
		// SMSControl and SMSMessage share the sms.* files in both sets. Replacing those images
		// changes both keys.
		map.put(new IconInfo("SMSControl", IconSize.small, IconType.normal),
				SMALL + "sms.16.png");
		map.put(new IconInfo("SMSControl", IconSize.medium, IconType.normal),
				MEDIUM + "sms.24.png");
		map.put(new IconInfo("SMSControl", IconSize.large, IconType.normal),
				LARGE + "sms.32.png");
		map.put(new IconInfo("SMSControl", IconSize.XL, IconType.normal),
				XL + "sms.48.png");
		
		map.put(new IconInfo("SMSControl", IconSize.small, IconType.alternative),
				ALT_SMALL + "sms.16.png");
		map.put(new IconInfo("SMSControl", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "sms.24.png");
		map.put(new IconInfo("SMSControl", IconSize.large, IconType.alternative),
				ALT_LARGE + "sms.32.png");
		map.put(new IconInfo("SMSControl", IconSize.XL, IconType.alternative),
				ALT_XL + "sms.48.png");
		
		// SMSMessage gets highlighted sms.*.highlighted entries further down as a separate type,
		// so this block is not replaced by them.
		map.put(new IconInfo("SMSMessage", IconSize.small, IconType.normal),
				SMALL + "sms.16.png");
		map.put(new IconInfo("SMSMessage", IconSize.medium, IconType.normal),
				MEDIUM + "sms.24.png");
		map.put(new IconInfo("SMSMessage", IconSize.large, IconType.normal),
				LARGE + "sms.32.png");
		map.put(new IconInfo("SMSMessage", IconSize.XL, IconType.normal),
				XL + "sms.48.png");
		
		map.put(new IconInfo("SMSMessage", IconSize.small, IconType.alternative),
				ALT_SMALL + "sms.16.png");
		map.put(new IconInfo("SMSMessage", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "sms.24.png");
		map.put(new IconInfo("SMSMessage", IconSize.large, IconType.alternative),
				ALT_LARGE + "sms.32.png");
		map.put(new IconInfo("SMSMessage", IconSize.XL, IconType.alternative),
				ALT_XL + "sms.48.png");
		
		// The normal XCCAudioFile files are XCCAudioFile.*, but the alternative set reads
		// audioFile.*.
		map.put(new IconInfo("XCCAudioFile", IconSize.small, IconType.normal),
				SMALL + "XCCAudioFile.16.png");
		map.put(new IconInfo("XCCAudioFile", IconSize.medium, IconType.normal),
				MEDIUM + "XCCAudioFile.24.png");
		map.put(new IconInfo("XCCAudioFile", IconSize.large, IconType.normal),
				LARGE + "XCCAudioFile.32.png");
		map.put(new IconInfo("XCCAudioFile", IconSize.XL, IconType.normal),
				XL + "XCCAudioFile.48.png");
		
		// The alternative paths use audioFile, not XCCAudioFile.
		map.put(new IconInfo("XCCAudioFile", IconSize.small, IconType.alternative),
				ALT_SMALL + "audioFile.16.png");
		map.put(new IconInfo("XCCAudioFile", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "audioFile.24.png");
		map.put(new IconInfo("XCCAudioFile", IconSize.large, IconType.alternative),
				ALT_LARGE + "audioFile.32.png");
		map.put(new IconInfo("XCCAudioFile", IconSize.XL, IconType.alternative),
				ALT_XL + "audioFile.48.png");

		
		// phonesGroup owns no files; both of its sets read phoneLinesGroup.*. XCCPhonesGroup,
		// below, points at the same files, and so does the alternative set of XCCPhoneLinesGroup.
		map.put(new IconInfo("phonesGroup", IconSize.small, IconType.normal),
				SMALL + "phoneLinesGroup.16.png");
		map.put(new IconInfo("phonesGroup", IconSize.medium, IconType.normal),
				MEDIUM + "phoneLinesGroup.24.png");
		map.put(new IconInfo("phonesGroup", IconSize.large, IconType.normal),
				LARGE + "phoneLinesGroup.32.png");
		map.put(new IconInfo("phonesGroup", IconSize.XL, IconType.normal),
				XL + "phoneLinesGroup.48.png");
		
		map.put(new IconInfo("phonesGroup", IconSize.small, IconType.alternative),
				ALT_SMALL + "phoneLinesGroup.16.png");
		map.put(new IconInfo("phonesGroup", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "phoneLinesGroup.24.png");
		map.put(new IconInfo("phonesGroup", IconSize.large, IconType.alternative),
				ALT_LARGE + "phoneLinesGroup.32.png");
		map.put(new IconInfo("phonesGroup", IconSize.XL, IconType.alternative),
				ALT_XL + "phoneLinesGroup.48.png");
		
		// XCCPhonesGroup is identical to phonesGroup in every path. The two differ only in the key
		// name.
		map.put(new IconInfo("XCCPhonesGroup", IconSize.small, IconType.normal),
				SMALL + "phoneLinesGroup.16.png");
		map.put(new IconInfo("XCCPhonesGroup", IconSize.medium, IconType.normal),
				MEDIUM + "phoneLinesGroup.24.png");
		map.put(new IconInfo("XCCPhonesGroup", IconSize.large, IconType.normal),
				LARGE + "phoneLinesGroup.32.png");
		map.put(new IconInfo("XCCPhonesGroup", IconSize.XL, IconType.normal),
				XL + "phoneLinesGroup.48.png");
		
		map.put(new IconInfo("XCCPhonesGroup", IconSize.small, IconType.alternative),
				ALT_SMALL + "phoneLinesGroup.16.png");
		map.put(new IconInfo("XCCPhonesGroup", IconSize.medium, IconType.alternative),
				ALT_MEDIUM + "phoneLinesGroup.24.png");
		map.put(new IconInfo("XCCPhonesGroup", IconSize.large, IconType.alternative),
				ALT_LARGE + "phoneLinesGroup.32.png");
		map.put(new IconInfo("XCCPhonesGroup", IconSize.XL, IconType.alternative),
				ALT_XL + "phoneLinesGroup.48.png");
		
		// list2 has only normal entries here. Its highlighted entries are added a few blocks
		// further on, and it has no alternative set.
		map.put(new IconInfo("list2", IconSize.small, IconType.normal),
				SMALL + "list2.16.png");
	    map.put(new IconInfo("list2", IconSize.medium, IconType.normal),
	    		MEDIUM + "list2.24.png");
	    map.put(new IconInfo("list2", IconSize.large, IconType.normal),
	    		LARGE + "list2.32.png");
	    map.put(new IconInfo("list2", IconSize.XL, IconType.normal),
	    		XL + "list2.48.png");

	    // adressBookWit is registered only as highlighted, so normal and alternative lookups for
	    // it find no entry. Its files are AddressBook.*.highlighted, with a capital A, which is a
	    // different base name from the addressBook.* files of AddressList.
	    map.put(new IconInfo("adressBookWit", IconSize.small, IconType.highlighted),
	            SMALL + "AddressBook.16.highlighted.png");
	    map.put(new IconInfo("adressBookWit", IconSize.medium, IconType.highlighted),
	    		MEDIUM + "AddressBook.24.highlighted.png");
	    map.put(new IconInfo("adressBookWit", IconSize.large, IconType.highlighted),
	    		LARGE + "AddressBook.32.highlighted.png");
		map.put(new IconInfo("adressBookWit", IconSize.XL, IconType.highlighted),
				XL + "AddressBook.48.highlighted.png");
		
		 // phone has only highlighted entries. Normal and alternative lookups for it find no
		 // entry.
		 map.put(new IconInfo("phone", IconSize.small, IconType.highlighted),
		            SMALL + "phone.16.highlighted.png");
		    map.put(new IconInfo("phone", IconSize.medium, IconType.highlighted),
		    		MEDIUM + "phone.24.highlighted.png");
		    map.put(new IconInfo("phone", IconSize.large, IconType.highlighted),
		    		LARGE + "phone.32.highlighted.png");
			map.put(new IconInfo("phone", IconSize.XL, IconType.highlighted),
					XL + "phone.48.highlighted.png");
			
		    // These highlighted list2 entries complement the normal ones above. The keys differ by
		    // type, so nothing is replaced.
		    map.put(new IconInfo("list2", IconSize.small, IconType.highlighted),
		    		SMALL + "list2.16.highlighted.png");
		    map.put(new IconInfo("list2", IconSize.medium, IconType.highlighted),
		    		MEDIUM + "list2.24.highlighted.png");
		    map.put(new IconInfo("list2", IconSize.large, IconType.highlighted),
		    		LARGE + "list2.32.highlighted.png");
		    map.put(new IconInfo("list2", IconSize.XL, IconType.highlighted),
		    		XL + "list2.48.highlighted.png");
		    
		    // list has only highlighted entries. No normal or alternative list key is registered
		    // in this method.
		    map.put(new IconInfo("list", IconSize.small, IconType.highlighted),
		    		SMALL + "list.16.highlighted.png");
		    map.put(new IconInfo("list", IconSize.medium, IconType.highlighted),
		    		MEDIUM + "list.24.highlighted.png");
		    map.put(new IconInfo("list", IconSize.large, IconType.highlighted),
		    		LARGE + "list.32.highlighted.png");
		    map.put(new IconInfo("list", IconSize.XL, IconType.highlighted),
		    		XL + "list.48.highlighted.png");
		    
		    // These highlighted entries complement the normal and alternative SMSMessage sets
		    // registered earlier and read sms.*.highlighted. SMSControl gets no highlighted
		    // entries.
		    map.put(new IconInfo("SMSMessage", IconSize.small, IconType.highlighted),
					SMALL + "sms.16.highlighted.png");
			map.put(new IconInfo("SMSMessage", IconSize.medium, IconType.highlighted),
					MEDIUM + "sms.24.highlighted.png");
			map.put(new IconInfo("SMSMessage", IconSize.large, IconType.highlighted),
					LARGE + "sms.32.highlighted.png");
			map.put(new IconInfo("SMSMessage", IconSize.XL, IconType.highlighted),
					XL + "sms.48.highlighted.png");
		    
		    // phoneKeypad exists only at small size. Both its alternative and highlighted entries
		    // come from ALT_SMALL, so this highlighted file lives in the alternative folder,
		    // unlike every other highlighted entry.
		    map.put(new IconInfo("phoneKeypad", IconSize.small, IconType.alternative),
		    		ALT_SMALL + "phoneKeypad.16.png");
		    // The highlighted phoneKeypad path is built on ALT_SMALL, not on SMALL. Medium, large
		    // and XL have no entry for either type.
		    map.put(new IconInfo("phoneKeypad", IconSize.small, IconType.highlighted),
		    		ALT_SMALL + "phoneKeypad.16.highlighted.png");
		    
		    // chat has both sets, but no highlighted entries. This differs from CardChat, which
		    // has normal and highlighted sets but no alternative one.
		    map.put(new IconInfo("chat", IconSize.small, IconType.normal),
					SMALL + "chat.16.png");
			map.put(new IconInfo("chat", IconSize.medium, IconType.normal),
					MEDIUM + "chat.24.png");
			map.put(new IconInfo("chat", IconSize.large, IconType.normal),
					LARGE + "chat.32.png");
			map.put(new IconInfo("chat", IconSize.XL, IconType.normal),
					XL + "chat.48.png");
		    
			map.put(new IconInfo("chat", IconSize.small, IconType.alternative),
					ALT_SMALL + "chat.16.png");
			map.put(new IconInfo("chat", IconSize.medium, IconType.alternative),
					ALT_MEDIUM + "chat.24.png");
			map.put(new IconInfo("chat", IconSize.large, IconType.alternative),
					ALT_LARGE + "chat.32.png");
			map.put(new IconInfo("chat", IconSize.XL, IconType.alternative),
					ALT_XL + "chat.48.png");
		    
			// check has only alternative entries, reading checked.* files. A normal lookup for
			// check finds no entry.
			map.put(new IconInfo("check", IconSize.small, IconType.alternative),
					ALT_SMALL + "checked.16.png");
			map.put(new IconInfo("check", IconSize.medium, IconType.alternative),
					ALT_MEDIUM + "checked.24.png");
			map.put(new IconInfo("check", IconSize.large, IconType.alternative),
					ALT_LARGE + "checked.32.png");
			map.put(new IconInfo("check", IconSize.XL, IconType.alternative),
					ALT_XL + "checked.48.png");
		    
		    map.put(new IconInfo("sync", IconSize.small, IconType.normal),
		    		SMALL + "sync.16.png");
		    map.put(new IconInfo("sync", IconSize.medium, IconType.normal),
		    		MEDIUM + "sync.24.png");
		    map.put(new IconInfo("sync", IconSize.large, IconType.normal),
		    		LARGE + "sync.32.png");
		    map.put(new IconInfo("sync", IconSize.XL, IconType.normal),
		    		XL + "sync.48.png");
		    
		    map.put(new IconInfo("sync", IconSize.small, IconType.alternative),
		    		ALT_SMALL + "sync.16.png");
		    map.put(new IconInfo("sync", IconSize.medium, IconType.alternative),
		    		ALT_MEDIUM + "sync.24.png");
		    map.put(new IconInfo("sync", IconSize.large, IconType.alternative),
		    		ALT_LARGE + "sync.32.png");
		    map.put(new IconInfo("sync", IconSize.XL, IconType.alternative),
		    		ALT_XL + "sync.48.png");
		    
		    // These highlighted communication entries complement its earlier normal and
		    // alternative blocks. The type differs, so the earlier entries stay in place.
		    map.put(new IconInfo("communication", IconSize.small, IconType.highlighted),
		    		SMALL + "communication.16.highlighted.png");
		    map.put(new IconInfo("communication", IconSize.medium, IconType.highlighted),
		    		MEDIUM + "communication.24.highlighted.png");
		    map.put(new IconInfo("communication", IconSize.large, IconType.highlighted),
		    		LARGE + "communication.32.highlighted.png");
		    map.put(new IconInfo("communication", IconSize.XL, IconType.highlighted),
		    		XL + "communication.48.highlighted.png");
		    
		    // The security level icons are registered only as XL alternative, each with its own
		    // file. Any other size or type for them finds no entry.
		    map.put(new IconInfo("securitylevel1", IconSize.XL, IconType.alternative),
		    		ALT_XL + "securitylevel1.48.png");
		    map.put(new IconInfo("securitylevel2", IconSize.XL, IconType.alternative),
		    		ALT_XL + "securitylevel2.48.png");
		    map.put(new IconInfo("securitylevel3", IconSize.XL, IconType.alternative),
		    		ALT_XL + "securitylevel3.48.png");
		    
		    //chat card
		    map.put(new IconInfo("CardChat", IconSize.small, IconType.normal),
					SMALL + "CardChat.16.png");
			// The card icons have normal and highlighted sets, but no alternative set. An
			// alternative lookup for any Card key finds no entry.
			map.put(new IconInfo("CardChat", IconSize.medium, IconType.normal),
					MEDIUM + "CardChat.24.png");
			map.put(new IconInfo("CardChat", IconSize.large, IconType.normal),
					LARGE + "CardChat.32.png");
			map.put(new IconInfo("CardChat", IconSize.XL, IconType.normal),
					XL + "CardChat.48.png");
			
			
			// The key is CardWarning, with a capital C, but the files are cardWarning.*, with a
			// lowercase c. The other Card keys keep the capital letter in their file names.
			map.put(new IconInfo("CardWarning", IconSize.small, IconType.normal),
					SMALL + "cardWarning.16.png");
			map.put(new IconInfo("CardWarning", IconSize.medium, IconType.normal),
					MEDIUM + "cardWarning.24.png");
			map.put(new IconInfo("CardWarning", IconSize.large, IconType.normal),
					LARGE + "cardWarning.32.png");
			map.put(new IconInfo("CardWarning", IconSize.XL, IconType.normal),
					XL + "cardWarning.48.png");
			
			// CardWarning has a highlighted entry only at large size. Small, medium and XL
			// highlighted lookups for it find no entry.
			map.put(new IconInfo("CardWarning", IconSize.large, IconType.highlighted),
					LARGE + "cardWarning.32.highlighted.png");
			
		    
		    // These highlighted CardChat entries are added after the CardWarning block, away from
		    // the normal CardChat block. The keys differ by type, so their position in the method
		    // has no effect.
		    map.put(new IconInfo("CardChat", IconSize.small, IconType.highlighted),
					SMALL + "CardChat.16.highlighted.png");
			map.put(new IconInfo("CardChat", IconSize.medium, IconType.highlighted),
					MEDIUM + "CardChat.24.highlighted.png");
			map.put(new IconInfo("CardChat", IconSize.large, IconType.highlighted),
					LARGE + "CardChat.32.highlighted.png");
			map.put(new IconInfo("CardChat", IconSize.XL, IconType.highlighted),
					XL + "CardChat.48.highlighted.png");
			
			// From here on, each Card key registers four normal sizes, then four highlighted
			// sizes, all from the normal folders.
			map.put(new IconInfo("CardMail", IconSize.small, IconType.normal),
					SMALL + "CardMail.16.png");
			map.put(new IconInfo("CardMail", IconSize.medium, IconType.normal),
					MEDIUM + "CardMail.24.png");
			map.put(new IconInfo("CardMail", IconSize.large, IconType.normal),
					LARGE + "CardMail.32.png");
			map.put(new IconInfo("CardMail", IconSize.XL, IconType.normal),
					XL + "CardMail.48.png");
		    
		    map.put(new IconInfo("CardMail", IconSize.small, IconType.highlighted),
					SMALL + "CardMail.16.highlighted.png");
			map.put(new IconInfo("CardMail", IconSize.medium, IconType.highlighted),
					MEDIUM + "CardMail.24.highlighted.png");
			map.put(new IconInfo("CardMail", IconSize.large, IconType.highlighted),
					LARGE + "CardMail.32.highlighted.png");
			map.put(new IconInfo("CardMail", IconSize.XL, IconType.highlighted),
					XL + "CardMail.48.highlighted.png");
			
			map.put(new IconInfo("CardSMS", IconSize.small, IconType.normal),
					SMALL + "CardSMS.16.png");
			map.put(new IconInfo("CardSMS", IconSize.medium, IconType.normal),
					MEDIUM + "CardSMS.24.png");
			map.put(new IconInfo("CardSMS", IconSize.large, IconType.normal),
					LARGE + "CardSMS.32.png");
			map.put(new IconInfo("CardSMS", IconSize.XL, IconType.normal),
					XL + "CardSMS.48.png");
		    
		    map.put(new IconInfo("CardSMS", IconSize.small, IconType.highlighted),
					SMALL + "CardSMS.16.highlighted.png");
			map.put(new IconInfo("CardSMS", IconSize.medium, IconType.highlighted),
					MEDIUM + "CardSMS.24.highlighted.png");
			map.put(new IconInfo("CardSMS", IconSize.large, IconType.highlighted),
					LARGE + "CardSMS.32.highlighted.png");
			map.put(new IconInfo("CardSMS", IconSize.XL, IconType.highlighted),
					XL + "CardSMS.48.highlighted.png");
		    
		    map.put(new IconInfo("CardTelephone", IconSize.small, IconType.normal),
					SMALL + "CardTelephone.16.png");
			map.put(new IconInfo("CardTelephone", IconSize.medium, IconType.normal),
					MEDIUM + "CardTelephone.24.png");
			map.put(new IconInfo("CardTelephone", IconSize.large, IconType.normal),
					LARGE + "CardTelephone.32.png");
			map.put(new IconInfo("CardTelephone", IconSize.XL, IconType.normal),
					XL + "CardTelephone.48.png");
		    
		    map.put(new IconInfo("CardTelephone", IconSize.small, IconType.highlighted),
					SMALL + "CardTelephone.16.highlighted.png");
			map.put(new IconInfo("CardTelephone", IconSize.medium, IconType.highlighted),
					MEDIUM + "CardTelephone.24.highlighted.png");
			map.put(new IconInfo("CardTelephone", IconSize.large, IconType.highlighted),
					LARGE + "CardTelephone.32.highlighted.png");
			map.put(new IconInfo("CardTelephone", IconSize.XL, IconType.highlighted),
					XL + "CardTelephone.48.highlighted.png");
			
			map.put(new IconInfo("CardMissedCall", IconSize.small, IconType.normal),
					SMALL + "CardMissedCall.16.png");
			map.put(new IconInfo("CardMissedCall", IconSize.medium, IconType.normal),
					MEDIUM + "CardMissedCall.24.png");
			map.put(new IconInfo("CardMissedCall", IconSize.large, IconType.normal),
					LARGE + "CardMissedCall.32.png");
			map.put(new IconInfo("CardMissedCall", IconSize.XL, IconType.normal),
					XL + "CardMissedCall.48.png");
		    
		    map.put(new IconInfo("CardMissedCall", IconSize.small, IconType.highlighted),
					SMALL + "CardMissedCall.16.highlighted.png");
			map.put(new IconInfo("CardMissedCall", IconSize.medium, IconType.highlighted),
					MEDIUM + "CardMissedCall.24.highlighted.png");
			map.put(new IconInfo("CardMissedCall", IconSize.large, IconType.highlighted),
					LARGE + "CardMissedCall.32.highlighted.png");
			map.put(new IconInfo("CardMissedCall", IconSize.XL, IconType.highlighted),
					XL + "CardMissedCall.48.highlighted.png");
			
			map.put(new IconInfo("CardVoicemail", IconSize.small, IconType.normal),
					SMALL + "CardVoicemail.16.png");
			map.put(new IconInfo("CardVoicemail", IconSize.medium, IconType.normal),
					MEDIUM + "CardVoicemail.24.png");
			map.put(new IconInfo("CardVoicemail", IconSize.large, IconType.normal),
					LARGE + "CardVoicemail.32.png");
			map.put(new IconInfo("CardVoicemail", IconSize.XL, IconType.normal),
					XL + "CardVoicemail.48.png");
		    
		    map.put(new IconInfo("CardVoicemail", IconSize.small, IconType.highlighted),
					SMALL + "CardVoicemail.16.highlighted.png");
			map.put(new IconInfo("CardVoicemail", IconSize.medium, IconType.highlighted),
					MEDIUM + "CardVoicemail.24.highlighted.png");
			map.put(new IconInfo("CardVoicemail", IconSize.large, IconType.highlighted),
					LARGE + "CardVoicemail.32.highlighted.png");
			map.put(new IconInfo("CardVoicemail", IconSize.XL, IconType.highlighted),
					XL + "CardVoicemail.48.highlighted.png");
	}

    /**
     * Adds the icons below to the shared table, after load1 and load2. Each path is
     * built by string concatenation at the moment it is put, so later changes to the non-final
     * prefix fields do not alter entries already stored. Running it again puts the same keys with
     * the same values. If IconInfo compares by value, that replaces entries rather than adding new
     * ones, and the table keeps its size.
     */
    private static void load3() {
        // Security level icons exist only in the alternative type, and only at small (16 px) and
        // XL (48 px). A lookup for medium, for large, or for the normal type gets no entry. Each
        // key maps to its own numbered securitylevel file.
        map.put(new IconInfo("privateObject", IconSize.small, IconType.alternative), ALT_SMALL + "securitylevel1.16.png");
        map.put(new IconInfo("privateObject", IconSize.XL, IconType.alternative), ALT_XL + "securitylevel1.48.png");

        map.put(new IconInfo("sharedObject", IconSize.small, IconType.alternative), ALT_SMALL + "securitylevel2.16.png");
        map.put(new IconInfo("sharedObject", IconSize.XL, IconType.alternative), ALT_XL + "securitylevel2.48.png");

        map.put(new IconInfo("publicObject", IconSize.small, IconType.alternative), ALT_SMALL + "securitylevel3.16.png");
        map.put(new IconInfo("publicObject", IconSize.XL, IconType.alternative), ALT_XL + "securitylevel3.48.png");

        // XCCUserChat has normal and alternative images at all four sizes. Both types use the same
        // file names and differ only in the folder.
        map.put(new IconInfo("XCCUserChat", IconSize.small, IconType.normal), SMALL + "chat.16.png");
        map.put(new IconInfo("XCCUserChat", IconSize.medium, IconType.normal), MEDIUM + "chat.24.png");
        map.put(new IconInfo("XCCUserChat", IconSize.large, IconType.normal), LARGE + "chat.32.png");
        map.put(new IconInfo("XCCUserChat", IconSize.XL, IconType.normal), XL + "chat.48.png");

        // For example, alternative XL resolves to "images/xlc/alternative/xl/chat.48.png".
        map.put(new IconInfo("XCCUserChat", IconSize.small, IconType.alternative), ALT_SMALL + "chat.16.png");
        map.put(new IconInfo("XCCUserChat", IconSize.medium, IconType.alternative), ALT_MEDIUM + "chat.24.png");
        map.put(new IconInfo("XCCUserChat", IconSize.large, IconType.alternative), ALT_LARGE + "chat.32.png");
        map.put(new IconInfo("XCCUserChat", IconSize.XL, IconType.alternative), ALT_XL + "chat.48.png");

        // "chat" is a separate key from "XCCUserChat" and carries only the highlighted type.
        // Highlighted images have no folder of their own. They sit in the normal size folders,
        // with ".highlighted" inserted before ".png". For example, small resolves to
        // "images/xlc/normal/small/chat.16.highlighted.png".
        map.put(new IconInfo("chat", IconSize.small, IconType.highlighted), SMALL + "chat.16.highlighted.png");
        map.put(new IconInfo("chat", IconSize.medium, IconType.highlighted), MEDIUM + "chat.24.highlighted.png");
        map.put(new IconInfo("chat", IconSize.large, IconType.highlighted), LARGE + "chat.32.highlighted.png");
        map.put(new IconInfo("chat", IconSize.XL, IconType.highlighted), XL + "chat.48.highlighted.png");

        map.put(new IconInfo("TodoList", IconSize.small, IconType.normal), SMALL + "todo.16.png");
        map.put(new IconInfo("TodoList", IconSize.medium, IconType.normal), MEDIUM + "todo.24.png");
        map.put(new IconInfo("TodoList", IconSize.large, IconType.normal), LARGE + "todo.32.png");
        map.put(new IconInfo("TodoList", IconSize.XL, IconType.normal), XL + "todo.48.png");

        map.put(new IconInfo("TodoList", IconSize.small, IconType.alternative), ALT_SMALL + "todo.16.png");
        map.put(new IconInfo("TodoList", IconSize.medium, IconType.alternative), ALT_MEDIUM + "todo.24.png");
        map.put(new IconInfo("TodoList", IconSize.large, IconType.alternative), ALT_LARGE + "todo.32.png");
        map.put(new IconInfo("TodoList", IconSize.XL, IconType.alternative), ALT_XL + "todo.48.png");

        // FollowList has normal and alternative images in all four sizes, stored under the file
        // stem "follow".
        map.put(new IconInfo("FollowList", IconSize.small, IconType.normal), SMALL + "follow.16.png");
        map.put(new IconInfo("FollowList", IconSize.medium, IconType.normal), MEDIUM + "follow.24.png");
        map.put(new IconInfo("FollowList", IconSize.large, IconType.normal), LARGE + "follow.32.png");
        map.put(new IconInfo("FollowList", IconSize.XL, IconType.normal), XL + "follow.48.png");

        map.put(new IconInfo("FollowList", IconSize.small, IconType.alternative), ALT_SMALL + "follow.16.png");
        map.put(new IconInfo("FollowList", IconSize.medium, IconType.alternative), ALT_MEDIUM + "follow.24.png");
        map.put(new IconInfo("FollowList", IconSize.large, IconType.alternative), ALT_LARGE + "follow.32.png");
        map.put(new IconInfo("FollowList", IconSize.XL, IconType.alternative), ALT_XL + "follow.48.png");

        // The unread key points at the warning images in both types.
        map.put(new IconInfo("unread", IconSize.small, IconType.normal), SMALL + "warning.16.png");
        map.put(new IconInfo("unread", IconSize.medium, IconType.normal), MEDIUM + "warning.24.png");
        map.put(new IconInfo("unread", IconSize.large, IconType.normal), LARGE + "warning.32.png");
        map.put(new IconInfo("unread", IconSize.XL, IconType.normal), XL + "warning.48.png");

        map.put(new IconInfo("unread", IconSize.small, IconType.alternative), ALT_SMALL + "warning.16.png");
        map.put(new IconInfo("unread", IconSize.medium, IconType.alternative), ALT_MEDIUM + "warning.24.png");
        map.put(new IconInfo("unread", IconSize.large, IconType.alternative), ALT_LARGE + "warning.32.png");
        map.put(new IconInfo("unread", IconSize.XL, IconType.alternative), ALT_XL + "warning.48.png");

        map.put(new IconInfo("SyncList", IconSize.small, IconType.normal), SMALL + "backup.16.png");
        map.put(new IconInfo("SyncList", IconSize.medium, IconType.normal), MEDIUM + "backup.24.png");
        map.put(new IconInfo("SyncList", IconSize.large, IconType.normal), LARGE + "backup.32.png");
        map.put(new IconInfo("SyncList", IconSize.XL, IconType.normal), XL + "backup.48.png");

        map.put(new IconInfo("SyncList", IconSize.small, IconType.alternative), ALT_SMALL + "backup.16.png");
        map.put(new IconInfo("SyncList", IconSize.medium, IconType.alternative), ALT_MEDIUM + "backup.24.png");
        map.put(new IconInfo("SyncList", IconSize.large, IconType.alternative), ALT_LARGE + "backup.32.png");
        map.put(new IconInfo("SyncList", IconSize.XL, IconType.alternative), ALT_XL + "backup.48.png");

        // The trash key points at the remove images in both types and at all four sizes.
        map.put(new IconInfo("trash", IconSize.small, IconType.normal), SMALL + "remove.16.png");
        map.put(new IconInfo("trash", IconSize.medium, IconType.normal), MEDIUM + "remove.24.png");
        map.put(new IconInfo("trash", IconSize.large, IconType.normal), LARGE + "remove.32.png");
        map.put(new IconInfo("trash", IconSize.XL, IconType.normal), XL + "remove.48.png");

        map.put(new IconInfo("trash", IconSize.small, IconType.alternative), ALT_SMALL + "remove.16.png");
        map.put(new IconInfo("trash", IconSize.medium, IconType.alternative), ALT_MEDIUM + "remove.24.png");
        map.put(new IconInfo("trash", IconSize.large, IconType.alternative), ALT_LARGE + "remove.32.png");
        map.put(new IconInfo("trash", IconSize.XL, IconType.alternative), ALT_XL + "remove.48.png");

        // flag is the only name here registered in all three types (normal, alternative and
        // highlighted) at all four sizes.
        map.put(new IconInfo("flag", IconSize.small, IconType.normal), SMALL + "flagged.16.png");
        map.put(new IconInfo("flag", IconSize.medium, IconType.normal), MEDIUM + "flagged.24.png");
        map.put(new IconInfo("flag", IconSize.large, IconType.normal), LARGE + "flagged.32.png");
        map.put(new IconInfo("flag", IconSize.XL, IconType.normal), XL + "flagged.48.png");

        map.put(new IconInfo("flag", IconSize.small, IconType.alternative), ALT_SMALL + "flagged.16.png");
        map.put(new IconInfo("flag", IconSize.medium, IconType.alternative), ALT_MEDIUM + "flagged.24.png");
        map.put(new IconInfo("flag", IconSize.large, IconType.alternative), ALT_LARGE + "flagged.32.png");
        map.put(new IconInfo("flag", IconSize.XL, IconType.alternative), ALT_XL + "flagged.48.png");

        // Highlighted flag images are stored in the normal folders with ".highlighted" before
        // ".png". For example, large resolves to
        // "images/xlc/normal/large/flagged.32.highlighted.png".
        map.put(new IconInfo("flag", IconSize.small, IconType.highlighted), SMALL + "flagged.16.highlighted.png");
        map.put(new IconInfo("flag", IconSize.medium, IconType.highlighted), MEDIUM + "flagged.24.highlighted.png");
        map.put(new IconInfo("flag", IconSize.large, IconType.highlighted), LARGE + "flagged.32.highlighted.png");
        map.put(new IconInfo("flag", IconSize.XL, IconType.highlighted), XL + "flagged.48.highlighted.png");

        // Keys differ by case. Each spelling of this name needs its own entries, even though both
        // spellings point at the same files. Changing the images for one spelling does not change
        // the other.
        map.put(new IconInfo("UnknownAddressable", IconSize.small, IconType.normal), SMALL + "unknownAddressable.16.png");
        map.put(new IconInfo("UnknownAddressable", IconSize.medium, IconType.normal), MEDIUM + "unknownAddressable.24.png");
        map.put(new IconInfo("UnknownAddressable", IconSize.large, IconType.normal), LARGE + "unknownAddressable.32.png");
        map.put(new IconInfo("UnknownAddressable", IconSize.XL, IconType.normal), XL + "unknownAddressable.48.png");

        map.put(new IconInfo("UnknownAddressable", IconSize.small, IconType.alternative), ALT_SMALL + "unknownAddressable.16.png");
        map
                .put(new IconInfo("UnknownAddressable", IconSize.medium, IconType.alternative), ALT_MEDIUM + "unknownAddressable.24.png");
        map.put(new IconInfo("UnknownAddressable", IconSize.large, IconType.alternative), ALT_LARGE + "unknownAddressable.32.png");
        map.put(new IconInfo("UnknownAddressable", IconSize.XL, IconType.alternative), ALT_XL + "unknownAddressable.48.png");

        // The key is all lower case, while the file name has a capital V. Only small alternative
        // is registered, so every other size and type returns null.
        map.put(new IconInfo("switchview", IconSize.small, IconType.alternative), ALT_SMALL + "switchView.16.png");

        // This file name puts "highlighted" before the pixel size, which is the reverse of the
        // other highlighted files, such as "chat.16.highlighted.png". A path generated from the
        // usual pattern would not name this file, so keep this string exactly as written. Only
        // small highlighted is registered for pin.
        map.put(new IconInfo("pin", IconSize.small, IconType.highlighted), SMALL + "pin.highlighted.16.png");

        map.put(new IconInfo("Outlook", IconSize.small, IconType.normal), SMALL + "outlook.16.png");
        map.put(new IconInfo("Outlook", IconSize.medium, IconType.normal), MEDIUM + "outlook.24.png");
        map.put(new IconInfo("Outlook", IconSize.large, IconType.normal), LARGE + "outlook.32.png");
        map.put(new IconInfo("Outlook", IconSize.XL, IconType.normal), XL + "outlook.48.png");

        map.put(new IconInfo("Outlook", IconSize.small, IconType.alternative), ALT_SMALL + "outlook.16.png");
        map.put(new IconInfo("Outlook", IconSize.medium, IconType.alternative), ALT_MEDIUM + "outlook.24.png");
        map.put(new IconInfo("Outlook", IconSize.large, IconType.alternative), ALT_LARGE + "outlook.32.png");
        map.put(new IconInfo("Outlook", IconSize.XL, IconType.alternative), ALT_XL + "outlook.48.png");

        // SystemTray
        map.put(new IconInfo("systemtrayDND", IconSize.small, IconType.normal), SMALL + "systemtrayDND.16.png");
        map.put(new IconInfo("systemtrayDNDMac", IconSize.medium, IconType.normal), MEDIUM + "systemtrayDND.24.png");

        map.put(new IconInfo("systemtrayAppointment", IconSize.small, IconType.normal), SMALL + "systemtrayAppointment.16.png");
        map.put(new IconInfo("systemtrayAppointmentMac", IconSize.medium, IconType.normal), MEDIUM + "systemtrayAppointment.24.png");

        map.put(new IconInfo("systemtrayAvailable", IconSize.small, IconType.normal), SMALL + "systemtrayAvailable.16.png");
        map.put(new IconInfo("systemtrayAvailableMac", IconSize.medium, IconType.normal), MEDIUM + "systemtrayAvailable.24.png");

        map.put(new IconInfo("systemtrayLongAway", IconSize.small, IconType.normal), SMALL + "systemtrayLongAway.16.png");
        map.put(new IconInfo("systemtrayLongAwayMac", IconSize.medium, IconType.normal), MEDIUM + "systemtrayLongAway.24.png");

        map.put(new IconInfo("systemtrayShortAway", IconSize.small, IconType.normal), SMALL + "systemtrayShortAway.16.png");
        map.put(new IconInfo("systemtrayShortAwayMac", IconSize.medium, IconType.normal), MEDIUM + "systemtrayShortAway.24.png");

        // Unlike the other tray icons, this one has a single name covering all four sizes, with no
        // Mac-suffixed key. It is normal type only.
        map.put(new IconInfo("systemtrayMissed", IconSize.small, IconType.normal), SMALL + "systemtrayMissed.16.png");
        map.put(new IconInfo("systemtrayMissed", IconSize.medium, IconType.normal), MEDIUM + "systemtrayMissed.24.png");
        map.put(new IconInfo("systemtrayMissed", IconSize.large, IconType.normal), LARGE + "systemtrayMissed.32.png");
        map.put(new IconInfo("systemtrayMissed", IconSize.XL, IconType.normal), XL + "systemtrayMissed.48.png");

        // Lower-case twin of the "UnknownAddressable" block above, with identical paths for every
        // size and type. Keep the two blocks in step if the file names change, because a lookup
        // under either spelling reads only its own entries.
        map.put(new IconInfo("unknownAddressable", IconSize.small, IconType.normal), SMALL + "unknownAddressable.16.png");
        map.put(new IconInfo("unknownAddressable", IconSize.medium, IconType.normal), MEDIUM + "unknownAddressable.24.png");
        map.put(new IconInfo("unknownAddressable", IconSize.large, IconType.normal), LARGE + "unknownAddressable.32.png");
        map.put(new IconInfo("unknownAddressable", IconSize.XL, IconType.normal), XL + "unknownAddressable.48.png");

        map.put(new IconInfo("unknownAddressable", IconSize.small, IconType.alternative), ALT_SMALL + "unknownAddressable.16.png");
        map
                .put(new IconInfo("unknownAddressable", IconSize.medium, IconType.alternative), ALT_MEDIUM + "unknownAddressable.24.png");
        map.put(new IconInfo("unknownAddressable", IconSize.large, IconType.alternative), ALT_LARGE + "unknownAddressable.32.png");
        map.put(new IconInfo("unknownAddressable", IconSize.XL, IconType.alternative), ALT_XL + "unknownAddressable.48.png");

        // The normal small, medium and large images are the ".wit" variants. Normal XL and all
        // four alternative sizes use the plain addressBook files. A caller asking for the XL
        // normal icon therefore gets the same image that the XL alternative key returns.
        map.put(new IconInfo("adressBookWit", IconSize.small, IconType.normal), SMALL + "addressBook.16.wit.png");
        map.put(new IconInfo("adressBookWit", IconSize.medium, IconType.normal), MEDIUM + "addressBook.24.wit.png");
        map.put(new IconInfo("adressBookWit", IconSize.large, IconType.normal), LARGE + "addressBook.32.wit.png");
        map.put(new IconInfo("adressBookWit", IconSize.XL, IconType.normal), XL + "addressBook.48.png");

        map.put(new IconInfo("adressBookWit", IconSize.small, IconType.alternative), ALT_SMALL + "addressBook.16.png");
        map.put(new IconInfo("adressBookWit", IconSize.medium, IconType.alternative), ALT_MEDIUM + "addressBook.24.png");
        map.put(new IconInfo("adressBookWit", IconSize.large, IconType.alternative), ALT_LARGE + "addressBook.32.png");
        map.put(new IconInfo("adressBookWit", IconSize.XL, IconType.alternative), ALT_XL + "addressBook.48.png");

        // Both microphone keys have only small highlighted images, taken from the normal small
        // folder.
        map.put(new IconInfo("microphone", IconSize.small, IconType.highlighted), SMALL + "microphone.16.highlighted.png");
        map.put(new IconInfo("muteMicrophone", IconSize.small, IconType.highlighted), SMALL + "microphoneMuted.16.highlighted.png");

        // The phoneCall keys share image files. phoneCallOnline reuses the phoneCallAvailable
        // images. phoneCallUnvailable, phoneCallOffline and phoneCallDnd all reuse the
        // phoneCallDND images. Replacing one of those files changes every key that points at it.
        // All phoneCall entries are normal type only.
        map.put(new IconInfo("phoneCallAvailable", IconSize.small, IconType.normal), SMALL + "phoneCallAvailable.16.png");
        map.put(new IconInfo("phoneCallAvailable", IconSize.medium, IconType.normal), MEDIUM + "phoneCallAvailable.24.png");
        map.put(new IconInfo("phoneCallAvailable", IconSize.large, IconType.normal), LARGE + "phoneCallAvailable.32.png");
        map.put(new IconInfo("phoneCallAvailable", IconSize.XL, IconType.normal), XL + "phoneCallAvailable.48.png");

        map.put(new IconInfo("phoneCallOnline", IconSize.small, IconType.normal), SMALL + "phoneCallAvailable.16.png");
        map.put(new IconInfo("phoneCallOnline", IconSize.medium, IconType.normal), MEDIUM + "phoneCallAvailable.24.png");
        map.put(new IconInfo("phoneCallOnline", IconSize.large, IconType.normal), LARGE + "phoneCallAvailable.32.png");
        map.put(new IconInfo("phoneCallOnline", IconSize.XL, IconType.normal), XL + "phoneCallAvailable.48.png");

        map.put(new IconInfo("phoneCallUnvailable", IconSize.small, IconType.normal), SMALL + "phoneCallDND.16.png");
        map.put(new IconInfo("phoneCallUnvailable", IconSize.medium, IconType.normal), MEDIUM + "phoneCallDND.24.png");
        map.put(new IconInfo("phoneCallUnvailable", IconSize.large, IconType.normal), LARGE + "phoneCallDND.32.png");
        map.put(new IconInfo("phoneCallUnvailable", IconSize.XL, IconType.normal), XL + "phoneCallDND.48.png");

        map.put(new IconInfo("phoneCallOffline", IconSize.small, IconType.normal), SMALL + "phoneCallDND.16.png");
        map.put(new IconInfo("phoneCallOffline", IconSize.medium, IconType.normal), MEDIUM + "phoneCallDND.24.png");
        map.put(new IconInfo("phoneCallOffline", IconSize.large, IconType.normal), LARGE + "phoneCallDND.32.png");
        map.put(new IconInfo("phoneCallOffline", IconSize.XL, IconType.normal), XL + "phoneCallDND.48.png");

        // Only small is registered for this key. Larger sizes and the alternative type have no
        // entry. The same is true of phoneCallLongAway and phoneCallShortAway below.
        map.put(new IconInfo("phoneCallAppointment", IconSize.small, IconType.normal), SMALL + "phoneCallAppointment.16.png");

        map.put(new IconInfo("phoneCallDnd", IconSize.small, IconType.normal), SMALL + "phoneCallDND.16.png");
        map.put(new IconInfo("phoneCallDnd", IconSize.medium, IconType.normal), MEDIUM + "phoneCallDND.24.png");
        map.put(new IconInfo("phoneCallDnd", IconSize.large, IconType.normal), LARGE + "phoneCallDND.32.png");
        map.put(new IconInfo("phoneCallDnd", IconSize.XL, IconType.normal), XL + "phoneCallDND.48.png");

        map.put(new IconInfo("phoneCallLongAway", IconSize.small, IconType.normal), SMALL + "phoneCallLongAway.16.png");

        map.put(new IconInfo("phoneCallShortAway", IconSize.small, IconType.normal), SMALL + "phoneCallShortAway.16.png");

        // read is registered only in the alternative type, at all four sizes. A normal or
        // highlighted lookup for it finds nothing.
        map.put(new IconInfo("read", IconSize.small, IconType.alternative), ALT_SMALL + "read.16.png");
        map.put(new IconInfo("read", IconSize.medium, IconType.alternative), ALT_MEDIUM + "read.24.png");
        map.put(new IconInfo("read", IconSize.large, IconType.alternative), ALT_LARGE + "read.32.png");
        map.put(new IconInfo("read", IconSize.XL, IconType.alternative), ALT_XL + "read.48.png");

        map.put(new IconInfo("listenIn", IconSize.small, IconType.normal), SMALL + "listenIn.16.png");
        map.put(new IconInfo("listenIn", IconSize.small, IconType.alternative), SMALL + "listenIn.16.png");

        // EMOTICONS
        map.put(new IconInfo("emoticon_adressbook", IconSize.small, IconType.normal), SMALL + "emoticon_addressBook.16.png");
        map.put(new IconInfo("emoticon_angry", IconSize.small, IconType.normal), SMALL + "emoticon_angry.16.png");
        map.put(new IconInfo("emoticon_calendar", IconSize.small, IconType.normal), SMALL + "emoticon_calendar.16.png");
        map.put(new IconInfo("emoticon_call", IconSize.small, IconType.normal), SMALL + "emoticon_call.16.png");
        map.put(new IconInfo("emoticon_car", IconSize.small, IconType.normal), SMALL + "emoticon_car.16.png");
        map.put(new IconInfo("emoticon_chat", IconSize.small, IconType.normal), SMALL + "emoticon_chat.16.png");
        map.put(new IconInfo("emoticon_clock", IconSize.small, IconType.normal), SMALL + "emoticon_clock.16.png");
        // This is the one emoticon whose file has no "emoticon_" prefix. It points at
        // "communication.16.png" in the small folder.
        map.put(new IconInfo("emoticon_communication", IconSize.small, IconType.normal), SMALL + "communication.16.png");
        map.put(new IconInfo("emoticon_company", IconSize.small, IconType.normal), SMALL + "emoticon_company.16.png");
        map.put(new IconInfo("emoticon_confused", IconSize.small, IconType.normal), SMALL + "emoticon_confused.16.png");
        map.put(new IconInfo("emoticon_email", IconSize.small, IconType.normal), SMALL + "emoticon_email.16.png");
        map.put(new IconInfo("emoticon_food", IconSize.small, IconType.normal), SMALL + "emoticon_food.16.png");
        map.put(new IconInfo("emoticon_happy", IconSize.small, IconType.normal), SMALL + "emoticon_happy.16.png");
        map.put(new IconInfo("emoticon_hart", IconSize.small, IconType.normal), SMALL + "emoticon_hart.16.png");
        map.put(new IconInfo("emoticon_id", IconSize.small, IconType.normal), SMALL + "emoticon_id.16.png");
        map.put(new IconInfo("emoticon_list", IconSize.small, IconType.normal), SMALL + "emoticon_list.16.png");
        map.put(new IconInfo("emoticon_love", IconSize.small, IconType.normal), SMALL + "emoticon_love.16.png");
        map.put(new IconInfo("emoticon_music", IconSize.small, IconType.normal), SMALL + "emoticon_music.16.png");
        map.put(new IconInfo("emoticon_report", IconSize.small, IconType.normal), SMALL + "emoticon_report.16.png");
        map.put(new IconInfo("emoticon_sad", IconSize.small, IconType.normal), SMALL + "emoticon_sad.16.png");
        map.put(new IconInfo("emoticon_sleep", IconSize.small, IconType.normal), SMALL + "emoticon_sleep.16.png");
        map.put(new IconInfo("emoticon_smile", IconSize.small, IconType.normal), SMALL + "emoticon_smile.16.png");
        map.put(new IconInfo("emoticon_sms", IconSize.small, IconType.normal), SMALL + "emoticon_sms.16.png");
        map.put(new IconInfo("emoticon_sport", IconSize.small, IconType.normal), SMALL + "emoticon_sport.16.png");
        map.put(new IconInfo("emoticon_star", IconSize.small, IconType.normal), SMALL + "emoticon_star.16.png");
        map.put(new IconInfo("emoticon_sun", IconSize.small, IconType.normal), SMALL + "emoticon_sun.16.png");
        map.put(new IconInfo("emoticon_sunglasses", IconSize.small, IconType.normal), SMALL + "emoticon_sunglasses.16.png");
        map.put(new IconInfo("emoticon_surprised", IconSize.small, IconType.normal), SMALL + "emoticon_surprised.16.png");
        map.put(new IconInfo("emoticon_voicemail", IconSize.small, IconType.normal), SMALL + "emoticon_voicemail.16.png");
        map.put(new IconInfo("emoticon_wait", IconSize.small, IconType.normal), SMALL + "emoticon_wait.16.png");
        map.put(new IconInfo("emoticon_warning", IconSize.small, IconType.normal), SMALL + "emoticon_warning.16.png");
        map.put(new IconInfo("emoticon_wink", IconSize.small, IconType.normal), SMALL + "emoticon_wink.16.png");

        // The alternative emoticon list mirrors the normal list above, key for key. A new emoticon
        // needs a put in both lists, or it resolves in one type and returns null in the other.
        map.put(new IconInfo("emoticon_adressbook", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_addressBook.16.png");
        map.put(new IconInfo("emoticon_angry", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_angry.16.png");
        map.put(new IconInfo("emoticon_calendar", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_calendar.16.png");
        map.put(new IconInfo("emoticon_call", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_call.16.png");
        map.put(new IconInfo("emoticon_car", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_car.16.png");
        map.put(new IconInfo("emoticon_chat", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_chat.16.png");
        map.put(new IconInfo("emoticon_clock", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_clock.16.png");
        // As in the normal list, this emoticon points at "communication.16.png", here in the
        // alternative small folder.
        map.put(new IconInfo("emoticon_communication", IconSize.small, IconType.alternative), ALT_SMALL + "communication.16.png");
        map.put(new IconInfo("emoticon_company", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_company.16.png");
        map.put(new IconInfo("emoticon_confused", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_confused.16.png");
        map.put(new IconInfo("emoticon_email", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_email.16.png");
        map.put(new IconInfo("emoticon_food", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_food.16.png");
        map.put(new IconInfo("emoticon_happy", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_happy.16.png");
        map.put(new IconInfo("emoticon_hart", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_hart.16.png");
        map.put(new IconInfo("emoticon_id", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_id.16.png");
        map.put(new IconInfo("emoticon_list", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_list.16.png");
        map.put(new IconInfo("emoticon_love", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_love.16.png");
        map.put(new IconInfo("emoticon_music", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_music.16.png");
        map.put(new IconInfo("emoticon_report", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_report.16.png");
        map.put(new IconInfo("emoticon_sad", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_sad.16.png");
        map.put(new IconInfo("emoticon_sleep", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_sleep.16.png");
        map.put(new IconInfo("emoticon_smile", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_smile.16.png");
        map.put(new IconInfo("emoticon_sms", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_sms.16.png");
        map.put(new IconInfo("emoticon_sport", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_sport.16.png");
        map.put(new IconInfo("emoticon_star", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_star.16.png");
        map.put(new IconInfo("emoticon_sun", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_sun.16.png");
        map.put(new IconInfo("emoticon_sunglasses", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_sunglasses.16.png");
        map.put(new IconInfo("emoticon_surprised", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_surprised.16.png");
        map.put(new IconInfo("emoticon_voicemail", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_voicemail.16.png");
        map.put(new IconInfo("emoticon_wait", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_wait.16.png");
        map.put(new IconInfo("emoticon_warning", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_warning.16.png");
        map.put(new IconInfo("emoticon_wink", IconSize.small, IconType.alternative), ALT_SMALL + "emoticon_wink.16.png");

        // CardCalendar has normal and highlighted images in all four sizes but no alternative
        // type, so an alternative lookup for it finds nothing.
        map.put(new IconInfo("CardCalendar", IconSize.small, IconType.normal), SMALL + "CardCalendar.16.png");
        map.put(new IconInfo("CardCalendar", IconSize.medium, IconType.normal), MEDIUM + "CardCalendar.24.png");
        map.put(new IconInfo("CardCalendar", IconSize.large, IconType.normal), LARGE + "CardCalendar.32.png");
        map.put(new IconInfo("CardCalendar", IconSize.XL, IconType.normal), XL + "CardCalendar.48.png");

        map.put(new IconInfo("CardCalendar", IconSize.small, IconType.highlighted), SMALL + "CardCalendar.16.highlighted.png");
        map.put(new IconInfo("CardCalendar", IconSize.medium, IconType.highlighted), MEDIUM + "CardCalendar.24.highlighted.png");
        map.put(new IconInfo("CardCalendar", IconSize.large, IconType.highlighted), LARGE + "CardCalendar.32.highlighted.png");
        map.put(new IconInfo("CardCalendar", IconSize.XL, IconType.highlighted), XL + "CardCalendar.48.highlighted.png");

        // minus has highlighted and alternative images but no normal type, so a normal lookup for
        // it finds nothing. The highlighted files sit in the normal folders. The alternative files
        // sit in the alternative folders without the suffix.
        map.put(new IconInfo("minus", IconSize.small, IconType.highlighted), SMALL + "minus.16.highlighted.png");
        map.put(new IconInfo("minus", IconSize.medium, IconType.highlighted), MEDIUM + "minus.24.highlighted.png");
        map.put(new IconInfo("minus", IconSize.large, IconType.highlighted), LARGE + "minus.32.highlighted.png");
        map.put(new IconInfo("minus", IconSize.XL, IconType.highlighted), XL + "minus.48.highlighted.png");

        map.put(new IconInfo("minus", IconSize.small, IconType.alternative), ALT_SMALL + "minus.16.png");
        map.put(new IconInfo("minus", IconSize.medium, IconType.alternative), ALT_MEDIUM + "minus.24.png");
        map.put(new IconInfo("minus", IconSize.large, IconType.alternative), ALT_LARGE + "minus.32.png");
        map.put(new IconInfo("minus", IconSize.XL, IconType.alternative), ALT_XL + "minus.48.png");

        // Calendar day icons run from calendarDay1 to calendarDay31, and the number in the key is
        // also the file stem, so calendarDay12 maps to day12. Each day has normal and alternative
        // images in all four sizes. Highlighted images exist only at large and XL. For example,
        // calendarDay7 at XL highlighted resolves to
        // "images/xlc/normal/xl/day7.48.highlighted.png". The same day at small highlighted has no
        // entry. A new day key needs the same ten puts, or the sizes and types the caller asks for
        // come back empty.
        map.put(new IconInfo("calendarDay1", IconSize.small, IconType.normal), SMALL + "day1.16.png");
        map.put(new IconInfo("calendarDay1", IconSize.medium, IconType.normal), MEDIUM + "day1.24.png");
        map.put(new IconInfo("calendarDay1", IconSize.large, IconType.normal), LARGE + "day1.32.png");
        map.put(new IconInfo("calendarDay1", IconSize.XL, IconType.normal), XL + "day1.48.png");

        // Highlighted day icons exist only at large and XL, and they use the normal folders. Small
        // and medium highlighted lookups for any calendar day get no entry.
        map.put(new IconInfo("calendarDay1", IconSize.large, IconType.highlighted), LARGE + "day1.32.highlighted.png");
        map.put(new IconInfo("calendarDay1", IconSize.XL, IconType.highlighted), XL + "day1.48.highlighted.png");

        map.put(new IconInfo("calendarDay1", IconSize.small, IconType.alternative), ALT_SMALL + "day1.16.png");
        map.put(new IconInfo("calendarDay1", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day1.24.png");
        map.put(new IconInfo("calendarDay1", IconSize.large, IconType.alternative), ALT_LARGE + "day1.32.png");
        map.put(new IconInfo("calendarDay1", IconSize.XL, IconType.alternative), ALT_XL + "day1.48.png");

        map.put(new IconInfo("calendarDay2", IconSize.small, IconType.normal), SMALL + "day2.16.png");
        map.put(new IconInfo("calendarDay2", IconSize.medium, IconType.normal), MEDIUM + "day2.24.png");
        map.put(new IconInfo("calendarDay2", IconSize.large, IconType.normal), LARGE + "day2.32.png");
        map.put(new IconInfo("calendarDay2", IconSize.XL, IconType.normal), XL + "day2.48.png");

        map.put(new IconInfo("calendarDay2", IconSize.large, IconType.highlighted), LARGE + "day2.32.highlighted.png");
        map.put(new IconInfo("calendarDay2", IconSize.XL, IconType.highlighted), XL + "day2.48.highlighted.png");

        map.put(new IconInfo("calendarDay2", IconSize.small, IconType.alternative), ALT_SMALL + "day2.16.png");
        map.put(new IconInfo("calendarDay2", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day2.24.png");
        map.put(new IconInfo("calendarDay2", IconSize.large, IconType.alternative), ALT_LARGE + "day2.32.png");
        map.put(new IconInfo("calendarDay2", IconSize.XL, IconType.alternative), ALT_XL + "day2.48.png");

        map.put(new IconInfo("calendarDay3", IconSize.small, IconType.normal), SMALL + "day3.16.png");
        map.put(new IconInfo("calendarDay3", IconSize.medium, IconType.normal), MEDIUM + "day3.24.png");
        map.put(new IconInfo("calendarDay3", IconSize.large, IconType.normal), LARGE + "day3.32.png");
        map.put(new IconInfo("calendarDay3", IconSize.XL, IconType.normal), XL + "day3.48.png");

        map.put(new IconInfo("calendarDay3", IconSize.large, IconType.highlighted), LARGE + "day3.32.highlighted.png");
        map.put(new IconInfo("calendarDay3", IconSize.XL, IconType.highlighted), XL + "day3.48.highlighted.png");

        map.put(new IconInfo("calendarDay3", IconSize.small, IconType.alternative), ALT_SMALL + "day3.16.png");
        map.put(new IconInfo("calendarDay3", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day3.24.png");
        map.put(new IconInfo("calendarDay3", IconSize.large, IconType.alternative), ALT_LARGE + "day3.32.png");
        map.put(new IconInfo("calendarDay3", IconSize.XL, IconType.alternative), ALT_XL + "day3.48.png");

        map.put(new IconInfo("calendarDay4", IconSize.small, IconType.normal), SMALL + "day4.16.png");
        map.put(new IconInfo("calendarDay4", IconSize.medium, IconType.normal), MEDIUM + "day4.24.png");
        map.put(new IconInfo("calendarDay4", IconSize.large, IconType.normal), LARGE + "day4.32.png");
        map.put(new IconInfo("calendarDay4", IconSize.XL, IconType.normal), XL + "day4.48.png");

        map.put(new IconInfo("calendarDay4", IconSize.large, IconType.highlighted), LARGE + "day4.32.highlighted.png");
        map.put(new IconInfo("calendarDay4", IconSize.XL, IconType.highlighted), XL + "day4.48.highlighted.png");

        map.put(new IconInfo("calendarDay4", IconSize.small, IconType.alternative), ALT_SMALL + "day4.16.png");
        map.put(new IconInfo("calendarDay4", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day4.24.png");
        map.put(new IconInfo("calendarDay4", IconSize.large, IconType.alternative), ALT_LARGE + "day4.32.png");
        map.put(new IconInfo("calendarDay4", IconSize.XL, IconType.alternative), ALT_XL + "day4.48.png");

        map.put(new IconInfo("calendarDay5", IconSize.small, IconType.normal), SMALL + "day5.16.png");
        map.put(new IconInfo("calendarDay5", IconSize.medium, IconType.normal), MEDIUM + "day5.24.png");
        map.put(new IconInfo("calendarDay5", IconSize.large, IconType.normal), LARGE + "day5.32.png");
        map.put(new IconInfo("calendarDay5", IconSize.XL, IconType.normal), XL + "day5.48.png");

        map.put(new IconInfo("calendarDay5", IconSize.large, IconType.highlighted), LARGE + "day5.32.highlighted.png");
        map.put(new IconInfo("calendarDay5", IconSize.XL, IconType.highlighted), XL + "day5.48.highlighted.png");

        map.put(new IconInfo("calendarDay5", IconSize.small, IconType.alternative), ALT_SMALL + "day5.16.png");
        map.put(new IconInfo("calendarDay5", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day5.24.png");
        map.put(new IconInfo("calendarDay5", IconSize.large, IconType.alternative), ALT_LARGE + "day5.32.png");
        map.put(new IconInfo("calendarDay5", IconSize.XL, IconType.alternative), ALT_XL + "day5.48.png");

        map.put(new IconInfo("calendarDay6", IconSize.small, IconType.normal), SMALL + "day6.16.png");
        map.put(new IconInfo("calendarDay6", IconSize.medium, IconType.normal), MEDIUM + "day6.24.png");
        map.put(new IconInfo("calendarDay6", IconSize.large, IconType.normal), LARGE + "day6.32.png");
        map.put(new IconInfo("calendarDay6", IconSize.XL, IconType.normal), XL + "day6.48.png");

        map.put(new IconInfo("calendarDay6", IconSize.large, IconType.highlighted), LARGE + "day6.32.highlighted.png");
        map.put(new IconInfo("calendarDay6", IconSize.XL, IconType.highlighted), XL + "day6.48.highlighted.png");

        map.put(new IconInfo("calendarDay6", IconSize.small, IconType.alternative), ALT_SMALL + "day6.16.png");
        map.put(new IconInfo("calendarDay6", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day6.24.png");
        map.put(new IconInfo("calendarDay6", IconSize.large, IconType.alternative), ALT_LARGE + "day6.32.png");
        map.put(new IconInfo("calendarDay6", IconSize.XL, IconType.alternative), ALT_XL + "day6.48.png");

        map.put(new IconInfo("calendarDay7", IconSize.small, IconType.normal), SMALL + "day7.16.png");
        map.put(new IconInfo("calendarDay7", IconSize.medium, IconType.normal), MEDIUM + "day7.24.png");
        map.put(new IconInfo("calendarDay7", IconSize.large, IconType.normal), LARGE + "day7.32.png");
        map.put(new IconInfo("calendarDay7", IconSize.XL, IconType.normal), XL + "day7.48.png");

        map.put(new IconInfo("calendarDay7", IconSize.large, IconType.highlighted), LARGE + "day7.32.highlighted.png");
        map.put(new IconInfo("calendarDay7", IconSize.XL, IconType.highlighted), XL + "day7.48.highlighted.png");

        map.put(new IconInfo("calendarDay7", IconSize.small, IconType.alternative), ALT_SMALL + "day7.16.png");
        map.put(new IconInfo("calendarDay7", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day7.24.png");
        map.put(new IconInfo("calendarDay7", IconSize.large, IconType.alternative), ALT_LARGE + "day7.32.png");
        map.put(new IconInfo("calendarDay7", IconSize.XL, IconType.alternative), ALT_XL + "day7.48.png");

        map.put(new IconInfo("calendarDay8", IconSize.small, IconType.normal), SMALL + "day8.16.png");
        map.put(new IconInfo("calendarDay8", IconSize.medium, IconType.normal), MEDIUM + "day8.24.png");
        map.put(new IconInfo("calendarDay8", IconSize.large, IconType.normal), LARGE + "day8.32.png");
        map.put(new IconInfo("calendarDay8", IconSize.XL, IconType.normal), XL + "day8.48.png");

        map.put(new IconInfo("calendarDay8", IconSize.large, IconType.highlighted), LARGE + "day8.32.highlighted.png");
        map.put(new IconInfo("calendarDay8", IconSize.XL, IconType.highlighted), XL + "day8.48.highlighted.png");

        map.put(new IconInfo("calendarDay8", IconSize.small, IconType.alternative), ALT_SMALL + "day8.16.png");
        map.put(new IconInfo("calendarDay8", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day8.24.png");
        map.put(new IconInfo("calendarDay8", IconSize.large, IconType.alternative), ALT_LARGE + "day8.32.png");
        map.put(new IconInfo("calendarDay8", IconSize.XL, IconType.alternative), ALT_XL + "day8.48.png");

        map.put(new IconInfo("calendarDay9", IconSize.small, IconType.normal), SMALL + "day9.16.png");
        map.put(new IconInfo("calendarDay9", IconSize.medium, IconType.normal), MEDIUM + "day9.24.png");
        map.put(new IconInfo("calendarDay9", IconSize.large, IconType.normal), LARGE + "day9.32.png");
        map.put(new IconInfo("calendarDay9", IconSize.XL, IconType.normal), XL + "day9.48.png");

        map.put(new IconInfo("calendarDay9", IconSize.large, IconType.highlighted), LARGE + "day9.32.highlighted.png");
        map.put(new IconInfo("calendarDay9", IconSize.XL, IconType.highlighted), XL + "day9.48.highlighted.png");

        map.put(new IconInfo("calendarDay9", IconSize.small, IconType.alternative), ALT_SMALL + "day9.16.png");
        map.put(new IconInfo("calendarDay9", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day9.24.png");
        map.put(new IconInfo("calendarDay9", IconSize.large, IconType.alternative), ALT_LARGE + "day9.32.png");
        map.put(new IconInfo("calendarDay9", IconSize.XL, IconType.alternative), ALT_XL + "day9.48.png");

        map.put(new IconInfo("calendarDay10", IconSize.small, IconType.normal), SMALL + "day10.16.png");
        map.put(new IconInfo("calendarDay10", IconSize.medium, IconType.normal), MEDIUM + "day10.24.png");
        map.put(new IconInfo("calendarDay10", IconSize.large, IconType.normal), LARGE + "day10.32.png");
        map.put(new IconInfo("calendarDay10", IconSize.XL, IconType.normal), XL + "day10.48.png");

        map.put(new IconInfo("calendarDay10", IconSize.large, IconType.highlighted), LARGE + "day10.32.highlighted.png");
        map.put(new IconInfo("calendarDay10", IconSize.XL, IconType.highlighted), XL + "day10.48.highlighted.png");

        map.put(new IconInfo("calendarDay10", IconSize.small, IconType.alternative), ALT_SMALL + "day10.16.png");
        map.put(new IconInfo("calendarDay10", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day10.24.png");
        map.put(new IconInfo("calendarDay10", IconSize.large, IconType.alternative), ALT_LARGE + "day10.32.png");
        map.put(new IconInfo("calendarDay10", IconSize.XL, IconType.alternative), ALT_XL + "day10.48.png");

        map.put(new IconInfo("calendarDay11", IconSize.small, IconType.normal), SMALL + "day11.16.png");
        map.put(new IconInfo("calendarDay11", IconSize.medium, IconType.normal), MEDIUM + "day11.24.png");
        map.put(new IconInfo("calendarDay11", IconSize.large, IconType.normal), LARGE + "day11.32.png");
        map.put(new IconInfo("calendarDay11", IconSize.XL, IconType.normal), XL + "day11.48.png");

        map.put(new IconInfo("calendarDay11", IconSize.large, IconType.highlighted), LARGE + "day11.32.highlighted.png");
        map.put(new IconInfo("calendarDay11", IconSize.XL, IconType.highlighted), XL + "day11.48.highlighted.png");

        map.put(new IconInfo("calendarDay11", IconSize.small, IconType.alternative), ALT_SMALL + "day11.16.png");
        map.put(new IconInfo("calendarDay11", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day11.24.png");
        map.put(new IconInfo("calendarDay11", IconSize.large, IconType.alternative), ALT_LARGE + "day11.32.png");
        map.put(new IconInfo("calendarDay11", IconSize.XL, IconType.alternative), ALT_XL + "day11.48.png");

        map.put(new IconInfo("calendarDay12", IconSize.small, IconType.normal), SMALL + "day12.16.png");
        map.put(new IconInfo("calendarDay12", IconSize.medium, IconType.normal), MEDIUM + "day12.24.png");
        map.put(new IconInfo("calendarDay12", IconSize.large, IconType.normal), LARGE + "day12.32.png");
        map.put(new IconInfo("calendarDay12", IconSize.XL, IconType.normal), XL + "day12.48.png");

        map.put(new IconInfo("calendarDay12", IconSize.large, IconType.highlighted), LARGE + "day12.32.highlighted.png");
        map.put(new IconInfo("calendarDay12", IconSize.XL, IconType.highlighted), XL + "day12.48.highlighted.png");

        map.put(new IconInfo("calendarDay12", IconSize.small, IconType.alternative), ALT_SMALL + "day12.16.png");
        map.put(new IconInfo("calendarDay12", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day12.24.png");
        map.put(new IconInfo("calendarDay12", IconSize.large, IconType.alternative), ALT_LARGE + "day12.32.png");
        map.put(new IconInfo("calendarDay12", IconSize.XL, IconType.alternative), ALT_XL + "day12.48.png");

        map.put(new IconInfo("calendarDay13", IconSize.small, IconType.normal), SMALL + "day13.16.png");
        map.put(new IconInfo("calendarDay13", IconSize.medium, IconType.normal), MEDIUM + "day13.24.png");
        map.put(new IconInfo("calendarDay13", IconSize.large, IconType.normal), LARGE + "day13.32.png");
        map.put(new IconInfo("calendarDay13", IconSize.XL, IconType.normal), XL + "day13.48.png");

        map.put(new IconInfo("calendarDay13", IconSize.large, IconType.highlighted), LARGE + "day13.32.highlighted.png");
        map.put(new IconInfo("calendarDay13", IconSize.XL, IconType.highlighted), XL + "day13.48.highlighted.png");

        map.put(new IconInfo("calendarDay13", IconSize.small, IconType.alternative), ALT_SMALL + "day13.16.png");
        map.put(new IconInfo("calendarDay13", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day13.24.png");
        map.put(new IconInfo("calendarDay13", IconSize.large, IconType.alternative), ALT_LARGE + "day13.32.png");
        map.put(new IconInfo("calendarDay13", IconSize.XL, IconType.alternative), ALT_XL + "day13.48.png");

        map.put(new IconInfo("calendarDay14", IconSize.small, IconType.normal), SMALL + "day14.16.png");
        map.put(new IconInfo("calendarDay14", IconSize.medium, IconType.normal), MEDIUM + "day14.24.png");
        map.put(new IconInfo("calendarDay14", IconSize.large, IconType.normal), LARGE + "day14.32.png");
        map.put(new IconInfo("calendarDay14", IconSize.XL, IconType.normal), XL + "day14.48.png");

        map.put(new IconInfo("calendarDay14", IconSize.large, IconType.highlighted), LARGE + "day14.32.highlighted.png");
        map.put(new IconInfo("calendarDay14", IconSize.XL, IconType.highlighted), XL + "day14.48.highlighted.png");

        map.put(new IconInfo("calendarDay14", IconSize.small, IconType.alternative), ALT_SMALL + "day14.16.png");
        map.put(new IconInfo("calendarDay14", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day14.24.png");
        map.put(new IconInfo("calendarDay14", IconSize.large, IconType.alternative), ALT_LARGE + "day14.32.png");
        map.put(new IconInfo("calendarDay14", IconSize.XL, IconType.alternative), ALT_XL + "day14.48.png");

        map.put(new IconInfo("calendarDay15", IconSize.small, IconType.normal), SMALL + "day15.16.png");
        map.put(new IconInfo("calendarDay15", IconSize.medium, IconType.normal), MEDIUM + "day15.24.png");
        map.put(new IconInfo("calendarDay15", IconSize.large, IconType.normal), LARGE + "day15.32.png");
        map.put(new IconInfo("calendarDay15", IconSize.XL, IconType.normal), XL + "day15.48.png");

        map.put(new IconInfo("calendarDay15", IconSize.large, IconType.highlighted), LARGE + "day15.32.highlighted.png");
        map.put(new IconInfo("calendarDay15", IconSize.XL, IconType.highlighted), XL + "day15.48.highlighted.png");

        map.put(new IconInfo("calendarDay15", IconSize.small, IconType.alternative), ALT_SMALL + "day15.16.png");
        map.put(new IconInfo("calendarDay15", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day15.24.png");
        map.put(new IconInfo("calendarDay15", IconSize.large, IconType.alternative), ALT_LARGE + "day15.32.png");
        map.put(new IconInfo("calendarDay15", IconSize.XL, IconType.alternative), ALT_XL + "day15.48.png");

        map.put(new IconInfo("calendarDay16", IconSize.small, IconType.normal), SMALL + "day16.16.png");
        map.put(new IconInfo("calendarDay16", IconSize.medium, IconType.normal), MEDIUM + "day16.24.png");
        map.put(new IconInfo("calendarDay16", IconSize.large, IconType.normal), LARGE + "day16.32.png");
        map.put(new IconInfo("calendarDay16", IconSize.XL, IconType.normal), XL + "day16.48.png");

        map.put(new IconInfo("calendarDay16", IconSize.large, IconType.highlighted), LARGE + "day16.32.highlighted.png");
        map.put(new IconInfo("calendarDay16", IconSize.XL, IconType.highlighted), XL + "day16.48.highlighted.png");

        map.put(new IconInfo("calendarDay16", IconSize.small, IconType.alternative), ALT_SMALL + "day16.16.png");
        map.put(new IconInfo("calendarDay16", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day16.24.png");
        map.put(new IconInfo("calendarDay16", IconSize.large, IconType.alternative), ALT_LARGE + "day16.32.png");
        map.put(new IconInfo("calendarDay16", IconSize.XL, IconType.alternative), ALT_XL + "day16.48.png");

        map.put(new IconInfo("calendarDay17", IconSize.small, IconType.normal), SMALL + "day17.16.png");
        map.put(new IconInfo("calendarDay17", IconSize.medium, IconType.normal), MEDIUM + "day17.24.png");
        map.put(new IconInfo("calendarDay17", IconSize.large, IconType.normal), LARGE + "day17.32.png");
        map.put(new IconInfo("calendarDay17", IconSize.XL, IconType.normal), XL + "day17.48.png");

        map.put(new IconInfo("calendarDay17", IconSize.large, IconType.highlighted), LARGE + "day17.32.highlighted.png");
        map.put(new IconInfo("calendarDay17", IconSize.XL, IconType.highlighted), XL + "day17.48.highlighted.png");

        map.put(new IconInfo("calendarDay17", IconSize.small, IconType.alternative), ALT_SMALL + "day17.16.png");
        map.put(new IconInfo("calendarDay17", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day17.24.png");
        map.put(new IconInfo("calendarDay17", IconSize.large, IconType.alternative), ALT_LARGE + "day17.32.png");
        map.put(new IconInfo("calendarDay17", IconSize.XL, IconType.alternative), ALT_XL + "day17.48.png");

        map.put(new IconInfo("calendarDay18", IconSize.small, IconType.normal), SMALL + "day18.16.png");
        map.put(new IconInfo("calendarDay18", IconSize.medium, IconType.normal), MEDIUM + "day18.24.png");
        map.put(new IconInfo("calendarDay18", IconSize.large, IconType.normal), LARGE + "day18.32.png");
        map.put(new IconInfo("calendarDay18", IconSize.XL, IconType.normal), XL + "day18.48.png");

        map.put(new IconInfo("calendarDay18", IconSize.large, IconType.highlighted), LARGE + "day18.32.highlighted.png");
        map.put(new IconInfo("calendarDay18", IconSize.XL, IconType.highlighted), XL + "day18.48.highlighted.png");

        map.put(new IconInfo("calendarDay18", IconSize.small, IconType.alternative), ALT_SMALL + "day18.16.png");
        map.put(new IconInfo("calendarDay18", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day18.24.png");
        map.put(new IconInfo("calendarDay18", IconSize.large, IconType.alternative), ALT_LARGE + "day18.32.png");
        map.put(new IconInfo("calendarDay18", IconSize.XL, IconType.alternative), ALT_XL + "day18.48.png");

        map.put(new IconInfo("calendarDay19", IconSize.small, IconType.normal), SMALL + "day19.16.png");
        map.put(new IconInfo("calendarDay19", IconSize.medium, IconType.normal), MEDIUM + "day19.24.png");
        map.put(new IconInfo("calendarDay19", IconSize.large, IconType.normal), LARGE + "day19.32.png");
        map.put(new IconInfo("calendarDay19", IconSize.XL, IconType.normal), XL + "day19.48.png");

        map.put(new IconInfo("calendarDay19", IconSize.large, IconType.highlighted), LARGE + "day19.32.highlighted.png");
        map.put(new IconInfo("calendarDay19", IconSize.XL, IconType.highlighted), XL + "day19.48.highlighted.png");

        map.put(new IconInfo("calendarDay19", IconSize.small, IconType.alternative), ALT_SMALL + "day19.16.png");
        map.put(new IconInfo("calendarDay19", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day19.24.png");
        map.put(new IconInfo("calendarDay19", IconSize.large, IconType.alternative), ALT_LARGE + "day19.32.png");
        map.put(new IconInfo("calendarDay19", IconSize.XL, IconType.alternative), ALT_XL + "day19.48.png");

        map.put(new IconInfo("calendarDay20", IconSize.small, IconType.normal), SMALL + "day20.16.png");
        map.put(new IconInfo("calendarDay20", IconSize.medium, IconType.normal), MEDIUM + "day20.24.png");
        map.put(new IconInfo("calendarDay20", IconSize.large, IconType.normal), LARGE + "day20.32.png");
        map.put(new IconInfo("calendarDay20", IconSize.XL, IconType.normal), XL + "day20.48.png");

        map.put(new IconInfo("calendarDay20", IconSize.large, IconType.highlighted), LARGE + "day20.32.highlighted.png");
        map.put(new IconInfo("calendarDay20", IconSize.XL, IconType.highlighted), XL + "day20.48.highlighted.png");

        map.put(new IconInfo("calendarDay20", IconSize.small, IconType.alternative), ALT_SMALL + "day20.16.png");
        map.put(new IconInfo("calendarDay20", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day20.24.png");
        map.put(new IconInfo("calendarDay20", IconSize.large, IconType.alternative), ALT_LARGE + "day20.32.png");
        map.put(new IconInfo("calendarDay20", IconSize.XL, IconType.alternative), ALT_XL + "day20.48.png");

        map.put(new IconInfo("calendarDay21", IconSize.small, IconType.normal), SMALL + "day21.16.png");
        map.put(new IconInfo("calendarDay21", IconSize.medium, IconType.normal), MEDIUM + "day21.24.png");
        map.put(new IconInfo("calendarDay21", IconSize.large, IconType.normal), LARGE + "day21.32.png");
        map.put(new IconInfo("calendarDay21", IconSize.XL, IconType.normal), XL + "day21.48.png");

        map.put(new IconInfo("calendarDay21", IconSize.large, IconType.highlighted), LARGE + "day21.32.highlighted.png");
        map.put(new IconInfo("calendarDay21", IconSize.XL, IconType.highlighted), XL + "day21.48.highlighted.png");

        map.put(new IconInfo("calendarDay21", IconSize.small, IconType.alternative), ALT_SMALL + "day21.16.png");
        map.put(new IconInfo("calendarDay21", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day21.24.png");
        map.put(new IconInfo("calendarDay21", IconSize.large, IconType.alternative), ALT_LARGE + "day21.32.png");
        map.put(new IconInfo("calendarDay21", IconSize.XL, IconType.alternative), ALT_XL + "day21.48.png");

        map.put(new IconInfo("calendarDay22", IconSize.small, IconType.normal), SMALL + "day22.16.png");
        map.put(new IconInfo("calendarDay22", IconSize.medium, IconType.normal), MEDIUM + "day22.24.png");
        map.put(new IconInfo("calendarDay22", IconSize.large, IconType.normal), LARGE + "day22.32.png");
        map.put(new IconInfo("calendarDay22", IconSize.XL, IconType.normal), XL + "day22.48.png");

        map.put(new IconInfo("calendarDay22", IconSize.large, IconType.highlighted), LARGE + "day22.32.highlighted.png");
        map.put(new IconInfo("calendarDay22", IconSize.XL, IconType.highlighted), XL + "day22.48.highlighted.png");

        map.put(new IconInfo("calendarDay22", IconSize.small, IconType.alternative), ALT_SMALL + "day22.16.png");
        map.put(new IconInfo("calendarDay22", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day22.24.png");
        map.put(new IconInfo("calendarDay22", IconSize.large, IconType.alternative), ALT_LARGE + "day22.32.png");
        map.put(new IconInfo("calendarDay22", IconSize.XL, IconType.alternative), ALT_XL + "day22.48.png");

        map.put(new IconInfo("calendarDay23", IconSize.small, IconType.normal), SMALL + "day23.16.png");
        map.put(new IconInfo("calendarDay23", IconSize.medium, IconType.normal), MEDIUM + "day23.24.png");
        map.put(new IconInfo("calendarDay23", IconSize.large, IconType.normal), LARGE + "day23.32.png");
        map.put(new IconInfo("calendarDay23", IconSize.XL, IconType.normal), XL + "day23.48.png");

        map.put(new IconInfo("calendarDay23", IconSize.large, IconType.highlighted), LARGE + "day23.32.highlighted.png");
        map.put(new IconInfo("calendarDay23", IconSize.XL, IconType.highlighted), XL + "day23.48.highlighted.png");

        map.put(new IconInfo("calendarDay23", IconSize.small, IconType.alternative), ALT_SMALL + "day23.16.png");
        map.put(new IconInfo("calendarDay23", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day23.24.png");
        map.put(new IconInfo("calendarDay23", IconSize.large, IconType.alternative), ALT_LARGE + "day23.32.png");
        map.put(new IconInfo("calendarDay23", IconSize.XL, IconType.alternative), ALT_XL + "day23.48.png");

        map.put(new IconInfo("calendarDay24", IconSize.small, IconType.normal), SMALL + "day24.16.png");
        map.put(new IconInfo("calendarDay24", IconSize.medium, IconType.normal), MEDIUM + "day24.24.png");
        map.put(new IconInfo("calendarDay24", IconSize.large, IconType.normal), LARGE + "day24.32.png");
        map.put(new IconInfo("calendarDay24", IconSize.XL, IconType.normal), XL + "day24.48.png");

        map.put(new IconInfo("calendarDay24", IconSize.large, IconType.highlighted), LARGE + "day24.32.highlighted.png");
        map.put(new IconInfo("calendarDay24", IconSize.XL, IconType.highlighted), XL + "day24.48.highlighted.png");

        map.put(new IconInfo("calendarDay24", IconSize.small, IconType.alternative), ALT_SMALL + "day24.16.png");
        map.put(new IconInfo("calendarDay24", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day24.24.png");
        map.put(new IconInfo("calendarDay24", IconSize.large, IconType.alternative), ALT_LARGE + "day24.32.png");
        map.put(new IconInfo("calendarDay24", IconSize.XL, IconType.alternative), ALT_XL + "day24.48.png");

        map.put(new IconInfo("calendarDay25", IconSize.small, IconType.normal), SMALL + "day25.16.png");
        map.put(new IconInfo("calendarDay25", IconSize.medium, IconType.normal), MEDIUM + "day25.24.png");
        map.put(new IconInfo("calendarDay25", IconSize.large, IconType.normal), LARGE + "day25.32.png");
        map.put(new IconInfo("calendarDay25", IconSize.XL, IconType.normal), XL + "day25.48.png");

        map.put(new IconInfo("calendarDay25", IconSize.large, IconType.highlighted), LARGE + "day25.32.highlighted.png");
        map.put(new IconInfo("calendarDay25", IconSize.XL, IconType.highlighted), XL + "day25.48.highlighted.png");

        map.put(new IconInfo("calendarDay25", IconSize.small, IconType.alternative), ALT_SMALL + "day25.16.png");
        map.put(new IconInfo("calendarDay25", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day25.24.png");
        map.put(new IconInfo("calendarDay25", IconSize.large, IconType.alternative), ALT_LARGE + "day25.32.png");
        map.put(new IconInfo("calendarDay25", IconSize.XL, IconType.alternative), ALT_XL + "day25.48.png");

        map.put(new IconInfo("calendarDay26", IconSize.small, IconType.normal), SMALL + "day26.16.png");
        map.put(new IconInfo("calendarDay26", IconSize.medium, IconType.normal), MEDIUM + "day26.24.png");
        map.put(new IconInfo("calendarDay26", IconSize.large, IconType.normal), LARGE + "day26.32.png");
        map.put(new IconInfo("calendarDay26", IconSize.XL, IconType.normal), XL + "day26.48.png");

        map.put(new IconInfo("calendarDay26", IconSize.large, IconType.highlighted), LARGE + "day26.32.highlighted.png");
        map.put(new IconInfo("calendarDay26", IconSize.XL, IconType.highlighted), XL + "day26.48.highlighted.png");

        map.put(new IconInfo("calendarDay26", IconSize.small, IconType.alternative), ALT_SMALL + "day26.16.png");
        map.put(new IconInfo("calendarDay26", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day26.24.png");
        map.put(new IconInfo("calendarDay26", IconSize.large, IconType.alternative), ALT_LARGE + "day26.32.png");
        map.put(new IconInfo("calendarDay26", IconSize.XL, IconType.alternative), ALT_XL + "day26.48.png");

        map.put(new IconInfo("calendarDay27", IconSize.small, IconType.normal), SMALL + "day27.16.png");
        map.put(new IconInfo("calendarDay27", IconSize.medium, IconType.normal), MEDIUM + "day27.24.png");
        map.put(new IconInfo("calendarDay27", IconSize.large, IconType.normal), LARGE + "day27.32.png");
        map.put(new IconInfo("calendarDay27", IconSize.XL, IconType.normal), XL + "day27.48.png");

        map.put(new IconInfo("calendarDay27", IconSize.large, IconType.highlighted), LARGE + "day27.32.highlighted.png");
        map.put(new IconInfo("calendarDay27", IconSize.XL, IconType.highlighted), XL + "day27.48.highlighted.png");

        map.put(new IconInfo("calendarDay27", IconSize.small, IconType.alternative), ALT_SMALL + "day27.16.png");
        map.put(new IconInfo("calendarDay27", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day27.24.png");
        map.put(new IconInfo("calendarDay27", IconSize.large, IconType.alternative), ALT_LARGE + "day27.32.png");
        map.put(new IconInfo("calendarDay27", IconSize.XL, IconType.alternative), ALT_XL + "day27.48.png");

        map.put(new IconInfo("calendarDay28", IconSize.small, IconType.normal), SMALL + "day28.16.png");
        map.put(new IconInfo("calendarDay28", IconSize.medium, IconType.normal), MEDIUM + "day28.24.png");
        map.put(new IconInfo("calendarDay28", IconSize.large, IconType.normal), LARGE + "day28.32.png");
        map.put(new IconInfo("calendarDay28", IconSize.XL, IconType.normal), XL + "day28.48.png");

        map.put(new IconInfo("calendarDay28", IconSize.large, IconType.highlighted), LARGE + "day28.32.highlighted.png");
        map.put(new IconInfo("calendarDay28", IconSize.XL, IconType.highlighted), XL + "day28.48.highlighted.png");

        map.put(new IconInfo("calendarDay28", IconSize.small, IconType.alternative), ALT_SMALL + "day28.16.png");
        map.put(new IconInfo("calendarDay28", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day28.24.png");
        map.put(new IconInfo("calendarDay28", IconSize.large, IconType.alternative), ALT_LARGE + "day28.32.png");
        map.put(new IconInfo("calendarDay28", IconSize.XL, IconType.alternative), ALT_XL + "day28.48.png");

        map.put(new IconInfo("calendarDay29", IconSize.small, IconType.normal), SMALL + "day29.16.png");
        map.put(new IconInfo("calendarDay29", IconSize.medium, IconType.normal), MEDIUM + "day29.24.png");
        map.put(new IconInfo("calendarDay29", IconSize.large, IconType.normal), LARGE + "day29.32.png");
        map.put(new IconInfo("calendarDay29", IconSize.XL, IconType.normal), XL + "day29.48.png");

        map.put(new IconInfo("calendarDay29", IconSize.large, IconType.highlighted), LARGE + "day29.32.highlighted.png");
        map.put(new IconInfo("calendarDay29", IconSize.XL, IconType.highlighted), XL + "day29.48.highlighted.png");

        map.put(new IconInfo("calendarDay29", IconSize.small, IconType.alternative), ALT_SMALL + "day29.16.png");
        map.put(new IconInfo("calendarDay29", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day29.24.png");
        map.put(new IconInfo("calendarDay29", IconSize.large, IconType.alternative), ALT_LARGE + "day29.32.png");
        map.put(new IconInfo("calendarDay29", IconSize.XL, IconType.alternative), ALT_XL + "day29.48.png");

        map.put(new IconInfo("calendarDay30", IconSize.small, IconType.normal), SMALL + "day30.16.png");
        map.put(new IconInfo("calendarDay30", IconSize.medium, IconType.normal), MEDIUM + "day30.24.png");
        map.put(new IconInfo("calendarDay30", IconSize.large, IconType.normal), LARGE + "day30.32.png");
        map.put(new IconInfo("calendarDay30", IconSize.XL, IconType.normal), XL + "day30.48.png");

        map.put(new IconInfo("calendarDay30", IconSize.large, IconType.highlighted), LARGE + "day30.32.highlighted.png");
        map.put(new IconInfo("calendarDay30", IconSize.XL, IconType.highlighted), XL + "day30.48.highlighted.png");

        map.put(new IconInfo("calendarDay30", IconSize.small, IconType.alternative), ALT_SMALL + "day30.16.png");
        map.put(new IconInfo("calendarDay30", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day30.24.png");
        map.put(new IconInfo("calendarDay30", IconSize.large, IconType.alternative), ALT_LARGE + "day30.32.png");
        map.put(new IconInfo("calendarDay30", IconSize.XL, IconType.alternative), ALT_XL + "day30.48.png");

        map.put(new IconInfo("calendarDay31", IconSize.small, IconType.normal), SMALL + "day31.16.png");
        map.put(new IconInfo("calendarDay31", IconSize.medium, IconType.normal), MEDIUM + "day31.24.png");
        map.put(new IconInfo("calendarDay31", IconSize.large, IconType.normal), LARGE + "day31.32.png");
        map.put(new IconInfo("calendarDay31", IconSize.XL, IconType.normal), XL + "day31.48.png");

        map.put(new IconInfo("calendarDay31", IconSize.large, IconType.highlighted), LARGE + "day31.32.highlighted.png");
        map.put(new IconInfo("calendarDay31", IconSize.XL, IconType.highlighted), XL + "day31.48.highlighted.png");

        map.put(new IconInfo("calendarDay31", IconSize.small, IconType.alternative), ALT_SMALL + "day31.16.png");
        map.put(new IconInfo("calendarDay31", IconSize.medium, IconType.alternative), ALT_MEDIUM + "day31.24.png");
        map.put(new IconInfo("calendarDay31", IconSize.large, IconType.alternative), ALT_LARGE + "day31.32.png");
        map.put(new IconInfo("calendarDay31", IconSize.XL, IconType.alternative), ALT_XL + "day31.48.png");

        // statusAutomatic has the normal type only, at all four sizes, stored under the file stem
        // "auto_status". An alternative lookup for it finds nothing.
        map.put(new IconInfo("statusAutomatic", IconSize.small, IconType.normal), SMALL + "auto_status.16.png");
        map.put(new IconInfo("statusAutomatic", IconSize.medium, IconType.normal), MEDIUM + "auto_status.24.png");
        map.put(new IconInfo("statusAutomatic", IconSize.large, IconType.normal), LARGE + "auto_status.32.png");
        map.put(new IconInfo("statusAutomatic", IconSize.XL, IconType.normal), XL + "auto_status.48.png");

        // Domain has normal and alternative images at all four sizes, with the lower-case file
        // stem "domain".
        map.put(new IconInfo("Domain", IconSize.small, IconType.normal), SMALL + "domain.16.png");
        map.put(new IconInfo("Domain", IconSize.medium, IconType.normal), MEDIUM + "domain.24.png");
        map.put(new IconInfo("Domain", IconSize.large, IconType.normal), LARGE + "domain.32.png");
        map.put(new IconInfo("Domain", IconSize.XL, IconType.normal), XL + "domain.48.png");

        map.put(new IconInfo("Domain", IconSize.small, IconType.alternative), ALT_SMALL + "domain.16.png");
        map.put(new IconInfo("Domain", IconSize.medium, IconType.alternative), ALT_MEDIUM + "domain.24.png");
        map.put(new IconInfo("Domain", IconSize.large, IconType.alternative), ALT_LARGE + "domain.32.png");
        map.put(new IconInfo("Domain", IconSize.XL, IconType.alternative), ALT_XL + "domain.48.png");

        // help has normal and alternative images at all four sizes, with the same file names in
        // both types.
        map.put(new IconInfo("help", IconSize.small, IconType.normal), SMALL + "help.16.png");
        map.put(new IconInfo("help", IconSize.medium, IconType.normal), MEDIUM + "help.24.png");
        map.put(new IconInfo("help", IconSize.large, IconType.normal), LARGE + "help.32.png");
        map.put(new IconInfo("help", IconSize.XL, IconType.normal), XL + "help.48.png");

        map.put(new IconInfo("help", IconSize.small, IconType.alternative), ALT_SMALL + "help.16.png");
        map.put(new IconInfo("help", IconSize.medium, IconType.alternative), ALT_MEDIUM + "help.24.png");
        map.put(new IconInfo("help", IconSize.large, IconType.alternative), ALT_LARGE + "help.32.png");
        map.put(new IconInfo("help", IconSize.XL, IconType.alternative), ALT_XL + "help.48.png");
    }

    /**
     * Sizes always map to pixel suffixes as small 16, medium 24, large 32 and XL 48. Highlighted
     * icons live in the normal folders with a ".highlighted" suffix. Several ids share the same
     * file, and any id, size and type combination not listed here has no entry.
     */
    private static void load4() {
        map.put(new IconInfo("appIcon", IconSize.small, IconType.normal), IXRIVIK + "ixrivik.normal.16.png");
        map.put(new IconInfo("appIcon", IconSize.medium, IconType.normal), IXRIVIK + "ixrivik.normal.24.png");
        map.put(new IconInfo("appIcon", IconSize.large, IconType.normal), IXRIVIK + "ixrivik.normal.32.png");
        map.put(new IconInfo("appIcon", IconSize.XL, IconType.normal), IXRIVIK + "ixrivik.normal.48.png");
        map.put(new IconInfo("warningAppIcon", IconSize.small, IconType.normal), IXRIVIK + "ixrivik.warning.16.png");
        map.put(new IconInfo("warningAppIcon", IconSize.medium, IconType.normal), IXRIVIK + "ixrivik.warning.24.png");
        map.put(new IconInfo("warningAppIcon", IconSize.large, IconType.normal), IXRIVIK + "ixrivik.warning.32.png");
        map.put(new IconInfo("warningAppIcon", IconSize.XL, IconType.normal), IXRIVIK + "ixrivik.warning.48.png");
        map.put(new IconInfo("errorAppIcon", IconSize.small, IconType.normal), IXRIVIK + "ixrivik.error.16.png");
        map.put(new IconInfo("errorAppIcon", IconSize.medium, IconType.normal), IXRIVIK + "ixrivik.error.24.png");
        map.put(new IconInfo("errorAppIcon", IconSize.large, IconType.normal), IXRIVIK + "ixrivik.error.32.png");
        map.put(new IconInfo("errorAppIcon", IconSize.XL, IconType.normal), IXRIVIK + "ixrivik.error.48.png");

        map.put(new IconInfo("ixrivikLight", IconSize.small, IconType.normal), SMALL + "xelionlight.16.png");
        map.put(new IconInfo("ixrivikLight", IconSize.medium, IconType.normal), MEDIUM + "xelionlight.24.png");
        map.put(new IconInfo("ixrivikLight", IconSize.large, IconType.normal), LARGE + "xelionlight.32.png");
        map.put(new IconInfo("ixrivikLight", IconSize.XL, IconType.normal), XL + "xelionlight.48.png");

        map.put(new IconInfo("XCCMessageRouting", IconSize.small, IconType.normal), SMALL + "alert.16.png");
        map.put(new IconInfo("XCCMessageRouting", IconSize.medium, IconType.normal), MEDIUM + "alert.24.png");
        map.put(new IconInfo("XCCMessageRouting", IconSize.large, IconType.normal), LARGE + "alert.32.png");
        map.put(new IconInfo("XCCMessageRouting", IconSize.XL, IconType.normal), XL + "alert.48.png");
        map.put(new IconInfo("XCCMessageRouting", IconSize.small, IconType.alternative), ALT_SMALL + "alert.16.png");
        map.put(new IconInfo("XCCMessageRouting", IconSize.medium, IconType.alternative), ALT_MEDIUM + "alert.24.png");
        map.put(new IconInfo("XCCMessageRouting", IconSize.large, IconType.alternative), ALT_LARGE + "alert.32.png");
        map.put(new IconInfo("XCCMessageRouting", IconSize.XL, IconType.alternative), ALT_XL + "alert.48.png");
        // Highlighted variants use the normal size folders, not a separate folder.
        map.put(new IconInfo("XCCMessageRouting", IconSize.small, IconType.highlighted), SMALL + "alert.16.highlighted.png");
        map.put(new IconInfo("XCCMessageRouting", IconSize.medium, IconType.highlighted), MEDIUM + "alert.24.highlighted.png");
        map.put(new IconInfo("XCCMessageRouting", IconSize.large, IconType.highlighted), LARGE + "alert.32.highlighted.png");
        map.put(new IconInfo("XCCMessageRouting", IconSize.XL, IconType.highlighted), XL + "alert.48.highlighted.png");

        map.put(new IconInfo("OMMMessage", IconSize.small, IconType.normal), SMALL + "alert.16.png");
        map.put(new IconInfo("OMMMessage", IconSize.medium, IconType.normal), MEDIUM + "alert.24.png");
        map.put(new IconInfo("OMMMessage", IconSize.large, IconType.normal), LARGE + "alert.32.png");
        map.put(new IconInfo("OMMMessage", IconSize.XL, IconType.normal), XL + "alert.48.png");
        map.put(new IconInfo("OMMMessage", IconSize.small, IconType.alternative), ALT_SMALL + "alert.16.png");
        map.put(new IconInfo("OMMMessage", IconSize.medium, IconType.alternative), ALT_MEDIUM + "alert.24.png");
        map.put(new IconInfo("OMMMessage", IconSize.large, IconType.alternative), ALT_LARGE + "alert.32.png");
        map.put(new IconInfo("OMMMessage", IconSize.XL, IconType.alternative), ALT_XL + "alert.48.png");

        map.put(new IconInfo("AutomatedReport", IconSize.small, IconType.normal), SMALL + "report.16.png");
        map.put(new IconInfo("AutomatedReport", IconSize.medium, IconType.normal), MEDIUM + "report.24.png");
        map.put(new IconInfo("AutomatedReport", IconSize.large, IconType.normal), LARGE + "report.32.png");
        map.put(new IconInfo("AutomatedReport", IconSize.XL, IconType.normal), XL + "report.48.png");
        map.put(new IconInfo("AutomatedReport", IconSize.small, IconType.alternative), ALT_SMALL + "report.16.png");
        map.put(new IconInfo("AutomatedReport", IconSize.medium, IconType.alternative), ALT_MEDIUM + "report.24.png");
        map.put(new IconInfo("AutomatedReport", IconSize.large, IconType.alternative), ALT_LARGE + "report.32.png");
        map.put(new IconInfo("AutomatedReport", IconSize.XL, IconType.alternative), ALT_XL + "report.48.png");

        map.put(new IconInfo("video", IconSize.small, IconType.normal), SMALL + "video.16.png");
        map.put(new IconInfo("video", IconSize.medium, IconType.normal), MEDIUM + "video.24.png");
        map.put(new IconInfo("video", IconSize.large, IconType.normal), LARGE + "video.32.png");
        map.put(new IconInfo("video", IconSize.XL, IconType.normal), XL + "video.48.png");
        map.put(new IconInfo("video", IconSize.small, IconType.alternative), ALT_SMALL + "video.16.alt.png");
        map.put(new IconInfo("video", IconSize.medium, IconType.alternative), ALT_MEDIUM + "video.24.alt.png");
        map.put(new IconInfo("video", IconSize.large, IconType.alternative), ALT_LARGE + "video.32.alt.png");
        map.put(new IconInfo("video", IconSize.XL, IconType.alternative), ALT_XL + "video.48.alt.png");
        map.put(new IconInfo("video", IconSize.small, IconType.highlighted), SMALL + "video.16.highlighted.png");
        map.put(new IconInfo("video", IconSize.medium, IconType.highlighted), MEDIUM + "video.24.highlighted.png");
        map.put(new IconInfo("video", IconSize.large, IconType.highlighted), LARGE + "video.32.highlighted.png");
        map.put(new IconInfo("video", IconSize.XL, IconType.highlighted), XL + "video.48.highlighted.png");

        map.put(new IconInfo("XCCScheduledCall", IconSize.small, IconType.normal), SMALL + "scheduledcall.16.png");
        map.put(new IconInfo("XCCScheduledCall", IconSize.medium, IconType.normal), MEDIUM + "scheduledcall.24.png");
        map.put(new IconInfo("XCCScheduledCall", IconSize.large, IconType.normal), LARGE + "scheduledcall.32.png");
        map.put(new IconInfo("XCCScheduledCall", IconSize.XL, IconType.normal), XL + "scheduledcall.48.png");
        map.put(new IconInfo("XCCScheduledCall", IconSize.small, IconType.alternative), ALT_SMALL + "scheduledcall.16.alt.png");
        map.put(new IconInfo("XCCScheduledCall", IconSize.medium, IconType.alternative), ALT_MEDIUM + "scheduledcall.24.alt.png");
        map.put(new IconInfo("XCCScheduledCall", IconSize.large, IconType.alternative), ALT_LARGE + "scheduledcall.32.alt.png");
        map.put(new IconInfo("XCCScheduledCall", IconSize.XL, IconType.alternative), ALT_XL + "scheduledcall.48.alt.png");
        map.put(new IconInfo("XCCScheduledCall", IconSize.small, IconType.highlighted), SMALL + "scheduledcall.16.highlighted.png");
        map.put(new IconInfo("XCCScheduledCall", IconSize.medium, IconType.highlighted), MEDIUM + "scheduledcall.24.highlighted.png");
        map.put(new IconInfo("XCCScheduledCall", IconSize.large, IconType.highlighted), LARGE + "scheduledcall.32.highlighted.png");
        map.put(new IconInfo("XCCScheduledCall", IconSize.XL, IconType.highlighted), XL + "scheduledcall.48.highlighted.png");

        map.put(new IconInfo("whatsApp", IconSize.small, IconType.alternative), ALT_SMALL + "whatsApp.16.png");
        map.put(new IconInfo("whatsApp", IconSize.medium, IconType.alternative), ALT_MEDIUM + "whatsApp.24.png");
        map.put(new IconInfo("whatsApp", IconSize.large, IconType.alternative), ALT_LARGE + "whatsApp.32.png");
        map.put(new IconInfo("whatsApp", IconSize.XL, IconType.alternative), ALT_XL + "whatsApp.48.png");

        map.put(new IconInfo("location", IconSize.small, IconType.normal), SMALL + "location.16.png");
        map.put(new IconInfo("location", IconSize.medium, IconType.normal), MEDIUM + "location.24.png");
        map.put(new IconInfo("location", IconSize.large, IconType.normal), LARGE + "location.32.png");
        map.put(new IconInfo("location", IconSize.XL, IconType.normal), XL + "location.48.png");
        map.put(new IconInfo("location", IconSize.small, IconType.alternative), ALT_SMALL + "location.alt.16.png");
        map.put(new IconInfo("location", IconSize.medium, IconType.alternative), ALT_MEDIUM + "location.alt.24.png");
        map.put(new IconInfo("location", IconSize.large, IconType.alternative), ALT_LARGE + "location.alt.32.png");
        map.put(new IconInfo("location", IconSize.XL, IconType.alternative), ALT_XL + "location.alt.48.png");

        map.put(new IconInfo("delivered", IconSize.small, IconType.alternative), ALT_SMALL + "delivered.16.png");
        map.put(new IconInfo("delivered", IconSize.medium, IconType.alternative), ALT_MEDIUM + "delivered.24.png");
        map.put(new IconInfo("delivered", IconSize.large, IconType.alternative), ALT_LARGE + "delivered.32.png");
        map.put(new IconInfo("delivered", IconSize.XL, IconType.alternative), ALT_XL + "delivered.48.png");

        map.put(new IconInfo("send", IconSize.small, IconType.alternative), ALT_SMALL + "send.16.png");
        map.put(new IconInfo("send", IconSize.medium, IconType.alternative), ALT_MEDIUM + "send.24.png");
        map.put(new IconInfo("send", IconSize.large, IconType.alternative), ALT_LARGE + "send.32.png");
        map.put(new IconInfo("send", IconSize.XL, IconType.alternative), ALT_XL + "send.48.png");

        map.put(new IconInfo("logging", IconSize.small, IconType.normal), SMALL + "logging.16.png");
        map.put(new IconInfo("logging", IconSize.medium, IconType.normal), MEDIUM + "logging.24.png");
        map.put(new IconInfo("logging", IconSize.large, IconType.normal), LARGE + "logging.32.png");
        map.put(new IconInfo("logging", IconSize.XL, IconType.normal), XL + "logging.48.png");
        map.put(new IconInfo("logging", IconSize.small, IconType.alternative), ALT_SMALL + "logging.16.png");
        map.put(new IconInfo("logging", IconSize.medium, IconType.alternative), ALT_MEDIUM + "logging.24.png");
        map.put(new IconInfo("logging", IconSize.large, IconType.alternative), ALT_LARGE + "logging.32.png");
        map.put(new IconInfo("logging", IconSize.XL, IconType.alternative), ALT_XL + "logging.48.png");

        // Only the medium normal variant is registered for this id.
        map.put(new IconInfo("microsoft", IconSize.medium, IconType.normal), MEDIUM + "microsoft.24.png");
    }

    /**
     * Registers one name in all four sizes for the normal and alternative types, but not
     * highlighted. For example name "x" gives "images/xlc/normal/small/x.16.png" and
     * "images/xlc/alternative/xl/x.48.png". Any file needing a different name per type, such as an
     * ".alt" suffix, has to be put in directly instead.
     */
    private static void loadIcon(String id, String name) {
        map.put(new IconInfo(id, IconSize.small, IconType.normal), SMALL + name + ".16.png");
        map.put(new IconInfo(id, IconSize.medium, IconType.normal), MEDIUM + name + ".24.png");
        map.put(new IconInfo(id, IconSize.large, IconType.normal), LARGE + name + ".32.png");
        map.put(new IconInfo(id, IconSize.XL, IconType.normal), XL + name + ".48.png");
        map.put(new IconInfo(id, IconSize.small, IconType.alternative), ALT_SMALL + name + ".16.png");
        map.put(new IconInfo(id, IconSize.medium, IconType.alternative), ALT_MEDIUM + name + ".24.png");
        map.put(new IconInfo(id, IconSize.large, IconType.alternative), ALT_LARGE + name + ".32.png");
        map.put(new IconInfo(id, IconSize.XL, IconType.alternative), ALT_XL + name + ".48.png");
    }

    /**
     * Walks every mapped path, printing those the class loader cannot find and those whose case
     * differs from the file on disk. It reports by printing only and never throws for a missing
     * file.
     */
    static void UnitTest() {
        for (String file_name : map.values()) {
            // Resource names for ClassLoader.getResource are relative to the classpath root and
            // take no leading slash, which is why every prefix above starts with "images/". A null
            // URL means no classpath entry holds that exact name.
            URL url = XlcIconMapping.class.getClassLoader().getResource(file_name);
            if (url == null) {
                System.out.println("cannot find: " + file_name);
                continue;
            }

            String full_url = url.toString();
            // Only resources that resolve to a plain file are checked for case; other URL forms,
            // such as entries inside a jar, are passed over without a message.
            if (full_url.startsWith("file:/")) {
                String path = full_url.substring("file:/".length());

                try {
                    // Turns percent escapes carried over from the URL, such as %20 for a space,
                    // back into characters, so the file looked up is the one on disk.
                    File icon_file = new File(URLDecoder.decode(path, "UTF-8"));
                    // The mapped names always use '/', so they are converted to the platform
                    // separator to compare against a native canonical path.
                    String native_path = file_name.replace('/', File.separatorChar);
                    String canonical_path = icon_file.getCanonicalPath();

                    // Keeps only the last native_path.length() characters of the canonical path so
                    // they line up with the mapped name. For example
                    // "images/xlc/normal/small/video.16.png" is 36 characters, so the last 36
                    // characters of the absolute path are compared. This requires the canonical
                    // path to be at least as long as the mapped name.
                    canonical_path = canonical_path.substring(canonical_path.length() - native_path.length());

                    // On a case-insensitive file system the lookup above succeeds even when the
                    // case differs, while the canonical path reports the name as stored. A
                    // mismatch here is how such a name shows up before it fails on a
                    // case-sensitive system.
                    if (!native_path.equals(canonical_path)) {
                        System.out.println("Case differs name: " + file_name + " vs file " + canonical_path);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds an awk substitution from a mapped name and its canonical path. It prints nothing when
     * the path has no separator.
     */
    private static void printAwk(String file_name, String canonical_path) {
        String[] components = file_name.split("/");
        if (components.length == 5) {
            String icon_type = components[2];
            String icon_size = components[3];
            String icon_name = components[4];
            int file_start = canonical_path.lastIndexOf(File.separatorChar);
            if (file_start >= 0) {
                String real_icon_name = canonical_path.substring(file_start + 1);
                // Prints one awk rule that, on lines mentioning this size, type and file name,
                // replaces the mapped file name with the name found on disk. For example it turns
                // "video.16.png" into the spelling the file system reports.
                System.out.println("/IconSize\\." + icon_size + ", IconType\\." + icon_type + ".*\"" + icon_name + "\"/ { sub(\"" + icon_name + "\", \"" + real_icon_name + "\") }");
            }
        }
    }

    /**
     * Runs the resource check on whatever is in the map when it is called.
     */
    public static void main(String[] args) {
        UnitTest();
    }
}
