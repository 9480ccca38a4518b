package nl.ixrivik.xcc.ui.xlc.main;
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
		map.put(new IconInfo("smsCalendar", IconSize.XL, IconType.alternative), ALT_XL + "smscalendar.48.png.png");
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
		map.put(new IconInfo("missedCall", IconSize.small, IconType.normal), ALT_SMALL + "missedCall.16.png");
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
}
