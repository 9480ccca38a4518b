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

/*
 * Maps icon descriptors (id, size and type) to image resource paths. Includes a helper
 * that registers one icon name in every size for the normal and alternative types, and a
 * check that verifies the mapped files exist with matching case.
 */
public class XlcIconMapping {
    /**
     * Prefixes for each type and size folder. Every mapped path is one of these plus a file name.
     */
    private static String SMALL = "images/xlc/normal/small/";
    private static String MEDIUM = "images/xlc/normal/medium/";
    private static String LARGE = "images/xlc/normal/large/";
    private static String XL = "images/xlc/normal/xl/";
    private static String ALT_SMALL = "images/xlc/alternative/small/";
    private static String ALT_MEDIUM = "images/xlc/alternative/medium/";
    private static String ALT_LARGE = "images/xlc/alternative/large/";
    private static String ALT_XL = "images/xlc/alternative/xl/";
    private static String IXRIVIK = "images/ixrivik/";

    /**
     * Keyed by icon id, size and type. A lookup only finds an entry whose IconInfo compares equal,
     * and a later put with an equal key replaces the earlier path.
     */
    private static Map<IconInfo, String> map = new HashMap<>();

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
                File icon_file = new File(path);

                try {
                    // The mapped names always use '/', so they are converted to the platform
                    // separator to compare against a native canonical path.
                    String native_path = file_name.replace('/', File.separatorChar);
                    String canonical_path = icon_file.getCanonicalPath();

                    // Turns percent escapes carried over from the URL, such as %20 for a space,
                    // back into characters before the comparison.
                    canonical_path = URLDecoder.decode(canonical_path, "UTF-8");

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
