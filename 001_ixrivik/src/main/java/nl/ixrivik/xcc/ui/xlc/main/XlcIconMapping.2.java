package nl.ixrivik.xcc.ui.xlc.main;
import java.util.HashMap;
import java.util.Map;

import nl.ixrivik.xcc.common.IconIdFormat.IconSize;
import nl.ixrivik.xcc.common.IconIdFormat.IconType;
import nl.ixrivik.xcc.ui.core.IconFactory.IconInfo;

/**
 * Maps an icon request, given as a name, an IconSize and an IconType, to an image path under
 * images/xlc. All state is static and shared by every caller. A combination that is never put has
 * no entry, and HashMap.get returns null for it. Several icons below are deliberately registered
 * for only some sizes or types.
 */
public class XlcIconMapping {
	/**
	 * Folder prefixes for the normal image set, one per IconSize. Each prefix ends in a slash
	 * because entries append a bare file name; without it, folder and file would merge into one
	 * path segment. The file names carry 16, 24, 32 or 48 to match small, medium, large and XL, so
	 * SMALL + "print.16.png" gives "images/xlc/normal/small/print.16.png". The fields are not
	 * final. They are read only when a put runs, so changing one later leaves paths already stored
	 * unchanged.
	 */
	private static String SMALL = "images/xlc/normal/small/";
	private static String MEDIUM = "images/xlc/normal/medium/";
	private static String LARGE = "images/xlc/normal/large/";
	private static String XL = "images/xlc/normal/xl/";
	/**
	 * Prefixes for the alternative set, with the same per-size layout as the normal set.
	 * Highlighted images have no folder of their own. They sit in the normal folders with
	 * ".highlighted" before ".png". The one exception is phoneKeypad, whose highlighted file is
	 * under ALT_SMALL.
	 */
	private static String ALT_SMALL = "images/xlc/alternative/small/";
	private static String ALT_MEDIUM = "images/xlc/alternative/medium/";
	private static String ALT_LARGE = "images/xlc/alternative/large/";
	private static String ALT_XL = "images/xlc/alternative/xl/";

	/**
	 * Every key is a freshly built IconInfo. A lookup with another new IconInfo therefore hits
	 * only if IconInfo's equals and hashCode compare name, size and type by value. A second put
	 * with an equal key silently replaces the earlier path, so the last put for a key wins. The
	 * keys shown here are all distinct, so the order of the blocks does not change the result. It
	 * would matter only if a key were repeated. This is a plain HashMap, with no ordering and no
	 * synchronization of its own.
	 */
	private static Map<IconInfo, String> map = new HashMap<IconInfo, String>();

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
}
