package nl.ixrivik.xcc.ui.xlc.main;
import java.util.HashMap;
import java.util.Map;

import nl.ixrivik.xcc.common.IconIdFormat.IconSize;
import nl.ixrivik.xcc.common.IconIdFormat.IconType;
import nl.ixrivik.xcc.ui.core.IconFactory.IconInfo;

/**
 * Table from an icon key (name, size, type) to an image path under images/xlc. Lookups are exact:
 * a combination that is not put here has no entry, and HashMap.get returns null for it. This class
 * never falls back to another size or another type. Keys match only through IconInfo's equals and
 * hashCode, so a lookup with a newly built IconInfo finds these entries only if those methods
 * compare by value. Names are compared as strings, so case matters: "chat" and "Chat" are
 * different keys.
 */
public class XlcIconMapping {
    /**
     * Folder naming rule for the normal type. Each size folder holds files whose name carries the
     * pixel size: small is 16, medium is 24, large is 32 and XL is 48. For example, XCCUserChat at
     * medium normal resolves to "images/xlc/normal/medium/chat.24.png".
     */
    private static String SMALL = "images/xlc/normal/small/";
    private static String MEDIUM = "images/xlc/normal/medium/";
    private static String LARGE = "images/xlc/normal/large/";
    private static String XL = "images/xlc/normal/xl/";

    /**
     * The alternative type mirrors the normal size folders and uses the same file names, so only
     * the folder differs. For example, chat.24.png sits in both the normal and the alternative
     * medium folder. Highlighted images have no folder of their own here.
     */
    private static String ALT_SMALL = "images/xlc/alternative/small/";
    private static String ALT_MEDIUM = "images/xlc/alternative/medium/";
    private static String ALT_LARGE = "images/xlc/alternative/large/";
    private static String ALT_XL = "images/xlc/alternative/xl/";

    /**
     * Shared table for all callers, created once when the class initializes and filled only by
     * load3. Entries are never removed.
     */
    private static Map<IconInfo, String> map = new HashMap<>();

    /**
     * Fills the shared table with every known icon. The map is empty until this runs. Each path is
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
}
