/*
 * Translates between the UI-side form model and the CORBA CSI types in both directions, and holds
 * no state. The to* methods build CORBA structs, arrays and enum values from UI objects. The from*
 * methods turn CORBA enum values or fixed string codes into UI enums or objects. Enum switches go
 * through the integer value() of each CORBA enum, and any value without a case throws, while a few
 * string lookups return null instead. Array converters keep length and order, except the icon
 * converter, which drops icons that carry no image bytes.
 */
package nl.ixrivik.xcc.csi.corba;

import java.util.ArrayList;
import java.util.Map;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.corba.CSI.FieldId;
import nl.ixrivik.xcc.corba.CSI.FieldType;
import nl.ixrivik.xcc.corba.CSI.FieldValue;
import nl.ixrivik.xcc.corba.CSI.FormPackage.GetMatchType;
import nl.ixrivik.xcc.corba.CSI.FormType;
import nl.ixrivik.xcc.corba.CSI.FormUpdateType;
import nl.ixrivik.xcc.corba.CSI.LayoutType;
import nl.ixrivik.xcc.corba.CSI.Match;
import nl.ixrivik.xcc.corba.CSI.NamedValue;
import nl.ixrivik.xcc.corba.CSI.Range;
import nl.ixrivik.xcc.corba.CSI.SortType;
import nl.ixrivik.xcc.corba.CSI.Thumbnail;
import nl.ixrivik.xcc.corba.CSI.UpdateType;
import nl.ixrivik.xcc.corba.CSI.XCCIcon;
import nl.ixrivik.xcc.ui.csi.DefaultMatch;
import nl.ixrivik.xcc.ui.csi.DefaultUIIcon;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIFieldValue;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.csi.UIIcon;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.csi.UIRange;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;

/**
 * Class to convert UI objects to Corba objects and the other way around
 */
public final class Convert {

	/**
	 * Only static methods are offered, so the constructor is private to stop instances.
	 */
	private Convert() {
	}

	/**
	 * Convert UIFieldId to a corba fieldId
	 *
	 * @param fieldId
	 * @return FieldId
	 */
	public static final FieldId toFieldId(UIFieldId fieldId) {
		// Copies the id and the index into a new CORBA struct; a null argument throws
		// NullPointerException.
		return new FieldId(fieldId.getFieldId(), fieldId.getIndex());
	}

	/**
	 * Builds an array of the same length in the same order, converting each element with
	 * toFieldId; an empty input gives an empty array and a null element throws.
	 */
	public static final FieldId[] toFieldIds(UIFieldId[] fieldIds) {
		FieldId[] ids = new FieldId[fieldIds.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = toFieldId(fieldIds[i]);
		}
		return ids;
	}

	/**
	 * Convert UIFieldValue to a corba fieldValue
	 *
	 * @param fieldValue
	 * @return FieldValue
	 */
	public static final FieldValue toFieldValue(UIFieldValue fieldValue) {
		// The field id goes through toFieldId and the value is passed on as it stands.
		return new FieldValue(Convert.toFieldId(fieldValue.getFieldId()), fieldValue.getValue());
	}

	/**
	 * Convert UIFieldValue[] to an array of corba fieldValues
	 *
	 * @param values
	 * @return FieldValue[]
	 */
	public static final FieldValue[] toFieldValues(UIFieldValue[] values) {
		// Sized to the input, so index i of the result always belongs to index i of the input.
		FieldValue[] fv = new FieldValue[values.length];
		for (int i = 0; i < fv.length; i++) {
			fv[i] = toFieldValue(values[i]);
		}
		return fv;
	}

	/**
	 * Convert UIRange array to corba Range array
	 *
	 * @param csiRange
	 * @return Range[]
	 */
	public static final Range[] toRange(UIRange[] csiRange) {
		Range[] range = new Range[csiRange.length];
		for (int i = 0; i < csiRange.length; i++) {
			// Begin and length are copied without checks, so a negative or overlapping range
			// reaches the CORBA side unchanged.
			range[i] = new Range(csiRange[i].getBegin(), csiRange[i].getLength());
		}
		return range;
	}

	/**
	 * Convert corba FormUpdateType to UIFormUpdateSpecification.UpdateSpecType
	 *
	 * @param type FormUpdateType
	 * @return FormUpdateSpecification.UpdateSpecType
	 */
	public static UIFormUpdateSpecification.UpdateSpecType toUpdateSpecificationType(FormUpdateType type) {

		// Switches on the int code of the CORBA enum through its underscore constants; a code with
		// no case ends in the RuntimeException below rather than a silent default.
		switch (type.value()) {
		case FormUpdateType._removeComponent:
			return UIFormUpdateSpecification.UpdateSpecType.REMOVE;
		case FormUpdateType._updateComponent:
			return UIFormUpdateSpecification.UpdateSpecType.UPDATE;
		case FormUpdateType._updateValue:
			return UIFormUpdateSpecification.UpdateSpecType.SET_VALUE;
		case FormUpdateType._addComponent:
			return UIFormUpdateSpecification.UpdateSpecType.ADD;
		case FormUpdateType._setRootComponent:
			return UIFormUpdateSpecification.UpdateSpecType.SET_ROOT;
		case FormUpdateType._updateTableRow:
			return UIFormUpdateSpecification.UpdateSpecType.UPDATE_ROW;
		default:
			throw new RuntimeException("Unkown update: " + type.value());
		}
	}

	/**
	 * Map corba action flags to UI action flags; most bits map one to one, two are shifted.
	 */
	public static int toActionFlag(int actionFlags) {
		// Each CORBA bit is tested on its own and ORed into the result, so the order of the tests
		// does not matter; for example 0x401 yields COPY_FLAG | EMAIL_FLAG. Bits not tested here,
		// such as 0x1000 and 0x2000, are dropped.
		int flags = 0;
		if ((actionFlags & 1) > 0) {
			flags |= UIComponent.COPY_FLAG;
		}
		if ((actionFlags & 2) > 0) {
			flags |= UIComponent.CUT_FLAG;
		}
		if ((actionFlags & 4) > 0) {
			flags |= UIComponent.PASTE_FLAG;
		}
		if ((actionFlags & 8) > 0) {
			flags |= UIComponent.DELETE_FLAG;
		}
		if ((actionFlags & 0x10) > 0) {
			flags |= UIComponent.NEW_FLAG;
		}
		if ((actionFlags & 0x20) > 0) {
			flags |= UIComponent.IMPORT_FILE_FLAG;
		}
		if ((actionFlags & 0x40) > 0) {
			flags |= UIComponent.EXPORT_FILE_FLAG;
		}
		// Bit 0x400000 is checked here, out of numeric order, and maps to OPEN_FILE_FLAG.
		if ((actionFlags & 0x400000) > 0) {
			flags |= UIComponent.OPEN_FILE_FLAG;
		}
		if ((actionFlags & 0x80) > 0) {
			flags |= UIComponent.PHONE_FLAG;
		}
		if ((actionFlags & 0x100) > 0) {
			flags |= UIComponent.CUSTOM_MENU_FLAG;
		}
		if ((actionFlags & 0x200) > 0) {
			flags |= UIComponent.HYPERLINK_PREVIEW_FLAG;
		}
		if ((actionFlags & 0x400) > 0) {
			flags |= UIComponent.EMAIL_FLAG;
		}
		// Bit 0x80000 sits between the FAX (0x40000) and INFO (0x100000) bits in the CORBA layout.
		if ((actionFlags & 0x80000) > 0) {
			flags |= UIComponent.ADDRESS_FLAG;
		}
		if ((actionFlags & 0x800) > 0) {
			flags |= UIComponent.HYPERLINK_SELECT_FLAG;
		}
		if ((actionFlags & 0x200000) > 0) {
			flags |= UIComponent.EXPORT_ON_SELECTION_FLAG;
		}
		if ((actionFlags & 0x4000) > 0) {
			flags |= UIComponent.CLOSE_FORM_FLAG;
		}
		if ((actionFlags & 0x8000) > 0) {
			flags |= UIComponent.URL_FLAG;
		}
		if ((actionFlags & 0x10000) > 0) {
			flags |= UIComponent.AUDIO_FLAG;
		}
		if ((actionFlags & 0x20000) > 0) {
			flags |= UIComponent.SMS_FLAG;
		}
		if ((actionFlags & 0x40000) > 0) {
			flags |= UIComponent.FAX_FLAG;
		}
		if ((actionFlags & 0x100000) > 0) {
			flags |= UIComponent.INFO_FLAG;
		}
		return flags;
	}

	/**
	 * Map java map to an properties (java map has nicer api)
	 *
	 * @param map
	 *            name-value pairs
	 * @return properties.
	 */
	public static NamedValue[] toNamedValue(Map<String, String> map) {
		// be friendly towards null maps
		if (map == null) {
			// A null map gives an empty array, never null, so callers can pass the result straight
			// to the CORBA side.
			return new NamedValue[0];
		}

		// The array is sized by map.size() and filled in entrySet iteration order, so the pair
		// order follows the map's own ordering, which is none in particular for a HashMap.
		int i = 0;
		NamedValue[] namedValues = new NamedValue[map.size()];
		for (Map.Entry<String, String> entry : map.entrySet()) {
			namedValues[i++] = new NamedValue(entry.getKey(), entry.getValue());
		}
		return namedValues;
	}

	/**
	 * Convert the csi layout type to current ui type
	 *
	 * @param layout
	 * @return UIGroup.LayoutType
	 */
	public static final UIGroup.LayoutType fromLayoutType(LayoutType layout) {
		// Eleven layout codes map one to one; any other code throws RuntimeException.
		switch (layout.value()) {
		case LayoutType._lineLayout:
			return UIGroup.LayoutType.LINE;
		case LayoutType._pageLayout:
			return UIGroup.LayoutType.PAGE;
		case LayoutType._tabbedLayout:
			return UIGroup.LayoutType.TABBED;
		case LayoutType._borderLayout:
			return UIGroup.LayoutType.BORDER;
		case LayoutType._gridLayout:
			return UIGroup.LayoutType.GRID;
		case LayoutType._labelValueLayout:
			return UIGroup.LayoutType.LABEL_FIELD;
		case LayoutType._menuLayout:
			return UIGroup.LayoutType.MENU;
		case LayoutType._titleLayout:
			return UIGroup.LayoutType.TITLE;
		case LayoutType._collapsibleLayout:
			return UIGroup.LayoutType.COLLAPSIBLE;
		case LayoutType._tableLayout:
			return UIGroup.LayoutType.TABLE;
		case LayoutType._previewLayout:
			return UIGroup.LayoutType.PREVIEW;
		default:
			throw new RuntimeException("Unkown layout type: " + layout.value());
		}
	}

	/**
	 * Convert the csi scroll type to current ui type
	 *
	 * @param policy
	 * @return UIGroup.ScrollType
	 */
	public static final UIGroup.ScrollType fromScrollType(String policy) {

		// A null policy yields null, while an unrecognised string throws; the match is exact and
		// case-sensitive, so "None" fails.
		if (policy == null) {
			return null;
		}

		if (policy.equals("none")) {
			return UIGroup.ScrollType.NONE;
		} else if (policy.equals("horizontal")) {
			return UIGroup.ScrollType.HORIZONTAL;
		} else if (policy.equals("vertical")) {
			return UIGroup.ScrollType.VERTICAL;
		} else if (policy.equals("both")) {
			return UIGroup.ScrollType.BOTH;
		} else {
			throw new RuntimeException("Unkown scroll type: " + policy);
		}
	}

	/**
	 * Convert the csi sort type to UI sort type
	 * 
	 * @param sortType
	 *            CSI sort type
	 * @return nl.ixrivik.xcc.ui.csi.UITableColumnHeader.SortType
	 */
	public static UITableColumnHeader.SortType fromSortType(SortType sortType) {
		switch (sortType.value()) {
		case SortType._none:
			return UITableColumnHeader.SortType.NONE;
		case SortType._ascending:
			return UITableColumnHeader.SortType.ASCENDING;
		case SortType._descending:
			return UITableColumnHeader.SortType.DESCENDING;

		default:
			throw new RuntimeException("Unkown sort type: " + sortType.value());
		}
	}

	public static nl.ixrivik.xcc.corba.CSI.SortType toSortType(nl.ixrivik.xcc.ui.csi.UITableColumnHeader.SortType type) {
		// Anything that is neither NONE nor ASCENDING, null included, becomes descending, so this
		// direction never throws.
		if (type == nl.ixrivik.xcc.ui.csi.UITableColumnHeader.SortType.NONE) {
			return nl.ixrivik.xcc.corba.CSI.SortType.none;
		} else if (type == nl.ixrivik.xcc.ui.csi.UITableColumnHeader.SortType.ASCENDING) {
			return nl.ixrivik.xcc.corba.CSI.SortType.ascending;
		} else {
			return nl.ixrivik.xcc.corba.CSI.SortType.descending;
		}
	}

	public static final UIFormDescription.FormType fromFormType(FormType type) {
		// Unlike the layout and update-spec switches, unknown codes here throw
		// IllegalArgumentException.
		switch (type.value()) {
		case FormType._internal:
			return UIFormDescription.FormType.INTERNAL;
		case FormType._dialog:
			return UIFormDescription.FormType.DIALOG;
		case FormType._popup:
			return UIFormDescription.FormType.POPUP;
		case FormType._predefined:
			return UIFormDescription.FormType.PREDEFINED;
		case FormType._empty:
			return UIFormDescription.FormType.EMPTY;
		case FormType._xlcNavigation:
			return UIFormDescription.FormType.NAVIGATION;
		case FormType._external:
			return UIFormDescription.FormType.EXTERNAL;
		default:
			throw new IllegalArgumentException("Unknown form type: " + type.value());
		}
	}

	public static final UIFormDescription.UpdateType fromUpdateType(UpdateType updateType) {
		switch (updateType.value()) {
		case UpdateType._newForm:
			return UIFormDescription.UpdateType.NEW;
		case UpdateType._removeForm:
			return UIFormDescription.UpdateType.REMOVE;
		case UpdateType._changeForm:
			// changeForm maps to OVERWRITE.
			return UIFormDescription.UpdateType.OVERWRITE;
		case UpdateType._updateProperties:
			return UIFormDescription.UpdateType.PROPERTIES;
		default:
			throw new IllegalArgumentException("Unknown form update type: " + updateType.value());
		}
	}

	public static final UIComponent.FontType fromFontType(String font) {
		// font.equals is called first, so a null font throws NullPointerException rather than the
		// IllegalArgumentException below; names are matched exactly.
		if (font.equals("normalFont")) {
			return UIComponent.FontType.NORMAL;
		} else if (font.equals("titleFont")) {
			return UIComponent.FontType.TITLE;
		} else if (font.equals("subtitleFont")) {
			return UIComponent.FontType.SUBTITLE;
		} else if (font.equals("strongFont")) {
			return UIComponent.FontType.STRONG;
		} else if (font.equals("italicFont")) {
			return UIComponent.FontType.ITALIC;
		} else if (font.equals("boldFont")) {
			return UIComponent.FontType.BOLD;
		} else if (font.equals("smallFont")) {
			return UIComponent.FontType.SMALL;
		} else {
			throw new IllegalArgumentException("Unknown font type: " + font);
		}
	}

	public static UIComponent.BorderType fromBorderType(String border) {
		// As with fonts, a null border throws NullPointerException and matching is case-sensitive.
		if (border.equals("emptyBorder")) {
			return UIComponent.BorderType.EMPTY;
		} else if (border.equals("etchedBorder")) {
			return UIComponent.BorderType.ETCHED;
		} else if (border.equals("lineBorder")) {
			return UIComponent.BorderType.LINE;
		} else if (border.equals("ovalBorder")) {
			return UIComponent.BorderType.OVAL;
		} else if (border.equals("loweredBevelBorder")) {
			return UIComponent.BorderType.LOWERED_BEVEL;
		} else if (border.equals("raisedBevelBorder")) {
			return UIComponent.BorderType.RAISED_BEVEL;
		} else if (border.equals("noBorder")) {
			return UIComponent.BorderType.NO_BORDER;
		} else if (border.equals("arrowBorder")) {
			return UIComponent.BorderType.ARROW;
		} else {
			throw new IllegalArgumentException("Unknown border type: " + border);
		}
	}

	public static final UIComponent.VerticalAlignment fromVerticalAlignment(String alignment) {
		// Null and empty input are rejected with their own message before the lookup, so they are
		// told apart from an unknown value.
		if (alignment == null || alignment.length() == 0) {
			throw new IllegalArgumentException("Vertical alignment not specified");
		} else if (alignment.equals("top")) {
			return UIComponent.VerticalAlignment.TOP;
		} else if (alignment.equals("center")) {
			return UIComponent.VerticalAlignment.CENTER;
		} else if (alignment.equals("bottom")) {
			return UIComponent.VerticalAlignment.BOTTOM;
		} else {
			throw new IllegalArgumentException("Unknown vertical alignment type: " + alignment);
		}
	}

	public static final UIComponent.HorizontalAlignment fromHorizontalAlignment(String alignment) {
		// Same checks as the vertical case; "center" is the one value the two alignment methods
		// share.
		if (alignment == null || alignment.length() == 0) {
			throw new IllegalArgumentException("Horizontal alignment not specified");
		} else if (alignment.equals("left")) {
			return UIComponent.HorizontalAlignment.LEFT;
		} else if (alignment.equals("center")) {
			return UIComponent.HorizontalAlignment.CENTER;
		} else if (alignment.equals("right")) {
			return UIComponent.HorizontalAlignment.RIGHT;
		} else {
			throw new IllegalArgumentException("Unknown horizontal alignment type: " + alignment);
		}
	}

	public static final UIField.FieldType fromFieldType(FieldType fieldType) {
		// Each of the 25 field codes maps to one UI field type; any other code throws
		// IllegalArgumentException.
		switch (fieldType.value()) {
		case FieldType._commandField:
			return UIField.FieldType.COMMAND;
		case FieldType._stringField:
			return UIField.FieldType.STRING;
		case FieldType._labelField:
			return UIField.FieldType.LABEL;
		case FieldType._valueLabelField:
			return UIField.FieldType.VALUE_LABEL;
		case FieldType._integerField:
			return UIField.FieldType.INTEGER;
		case FieldType._floatField:
			return UIField.FieldType.FLOAT;
		case FieldType._booleanField:
			return UIField.FieldType.BOOLEAN;
		case FieldType._datetimeField:
			return UIField.FieldType.DATETIME;
		case FieldType._dateField:
			return UIField.FieldType.DATE;
		case FieldType._timeField:
			return UIField.FieldType.TIME;
		case FieldType._staticListField:
			return UIField.FieldType.STATIC_LIST;
		case FieldType._dynamicListField:
			return UIField.FieldType.DYNAMIC_LIST;
		case FieldType._editableStaticListField:
			return UIField.FieldType.EDITABLE_STATIC_LIST;
		case FieldType._editableDynamicListField:
			return UIField.FieldType.EDITABLE_DYNAMIC_LIST;
		case FieldType._referenceField:
			return UIField.FieldType.REFERENCE;
		case FieldType._imageField:
			return UIField.FieldType.IMAGE;
		case FieldType._styledTextField:
			return UIField.FieldType.STYLED_TEXT;
		case FieldType._phoneNumberField:
			return UIField.FieldType.PHONE_NUMBER;
		case FieldType._attachmentField:
			return UIField.FieldType.ATTACHMENT;
		case FieldType._hyperlinkField:
			return UIField.FieldType.HYPERLINK;
		case FieldType._valueHyperlinkField:
			return UIField.FieldType.VALUE_HYPERLINK;
		case FieldType._audioField:
			return UIField.FieldType.AUDIO;
		case FieldType._commandHyperlinkField:
			return UIField.FieldType.COMMAND_HYPERLINK;
		case FieldType._timeIntervalField:
			return UIField.FieldType.TIME_INTERVAL;
		case FieldType._timerField:
			return UIField.FieldType.TIMER;

		default:
			throw new IllegalArgumentException("Unknown field type: " + fieldType.value());
		}
	}

	public static UIMatch[] fromMatchs(Match[] matches) {
		UIMatch[] res = new UIMatch[matches.length];
		for (int i = 0; i < res.length; i++) {
			// Name and value are passed through; the properties array is wrapped in an
			// ImmutableNamedValueMap so the match exposes them through that map type.
			res[i] = new DefaultMatch(matches[i].name, matches[i].value, new ImmutableNamedValueMap(matches[i].properties));
		}
		return res;
	}

	public static GetMatchType toGetMatchType(UIForm.GetMatchType getMatchType) {
		// Only EXCPLICIT gives explicitGetMatch; every other value, null included, falls to
		// implicitGetMatch.
		if (getMatchType == UIForm.GetMatchType.EXCPLICIT) {
			return GetMatchType.explicitGetMatch;
		} else {
			return GetMatchType.implicitGetMatch;
		}
	}

	public static UIForm.FormPriorityType fromFormPriority(String priority) {
		// Null and unrecognised strings both give null, so callers cannot tell a missing priority
		// from an unknown one; matching is case-sensitive.
		if (priority == null) {
			return null;
		} else if ("normal".equals(priority)) {
			return UIForm.FormPriorityType.NORMAL;
		} else if ("warning".equals(priority)) {
			return UIForm.FormPriorityType.WARNING;
		} else if ("alert".equals(priority)) {
			return UIForm.FormPriorityType.ALERT;
		} else {
			return null;
		}
	}

	public static XCCIcon[] toXCCIcon(UIIcon[] icons) {
		XCCIcon[] xccIcons = new XCCIcon[icons.length];
		for (int i = 0; i < icons.length; i++) {
			UIIcon icon = icons[i];
			// Only name, size and type describe the icon; no image is sent.
			XCCIcon xccIcon = new XCCIcon();
			xccIcon.name = icon.getName();
			xccIcon.size = toIconSize(icon.getSize());
			xccIcon.type = toIconType(icon.getType());
			// Format and image are set to empty, non-null values; an icon built this way would be
			// skipped by fromXCCIcon, which drops icons with no image bytes.
			xccIcon.format = "";
			xccIcon.image = new byte[0];
			xccIcons[i] = xccIcon;
		}
		return xccIcons;
	}

	private static String toIconType(IconIdFormat.IconType type) {
		// A null type falls back to normal; the enum constant's name() is what is sent, so the
		// strings equal the Java constant names.
		return type == null ? IconIdFormat.IconType.normal.name() : type.name();
	}

	private static String toIconSize(IconIdFormat.IconSize size) {
		// A null size falls back to small, sent by its constant name as well.
		return size == null ? IconIdFormat.IconSize.small.name() : size.name();
	}

	public static UIIcon[] fromXCCIcon(XCCIcon[] icons) {
		// Icons whose single-icon conversion yields null, meaning no image bytes, are left out, so
		// the result can be shorter; for three icons with one empty image the array has two
		// entries.
		ArrayList<UIIcon> uiIcons = new ArrayList<>();
		for (XCCIcon icon : icons) {
			UIIcon uiIcon = fromXCCIcon(icon);
			if (uiIcon != null) {
				uiIcons.add(uiIcon);
			}
		}
		return uiIcons.toArray(new UIIcon[uiIcons.size()]);
	}

	public static UIIcon fromThumbnail(String id, Thumbnail thumbnail) {
		// No image data means no icon, so null is returned and callers must check for it.
		if (thumbnail.image == null || thumbnail.image.length == 0) {
			return null;
		}

		// Size, type and format are fixed as XXL, normal and png, whatever the bytes hold; the id
		// comes from the caller.
		return new DefaultUIIcon(id, IconIdFormat.IconSize.XXL, IconIdFormat.IconType.normal, thumbnail.image, "png");
	}

	private static UIIcon fromXCCIcon(XCCIcon icon) {
		if (icon.image == null || icon.image.length == 0) {
			return null;
		}

		// Name, image bytes and format are passed on; size and type come from the helpers below.
		return new DefaultUIIcon(icon.name, fromIconSize(icon.size), formIconType(icon.type), icon.image, icon.format);
	}

	// The icon type is not parsed; always null
	private static IconIdFormat.IconType formIconType(String type) {
		return null;
	}

	// The icon size is not parsed; always null
	private static IconIdFormat.IconSize fromIconSize(String size) {
		return null;
	}

}
