/*
 * Represents one combo box entry: its display text, stored value, icon name, sub text, listing
 * text, colors, keywords and optional action name. An entry may be backed by a UIMatch whose
 * properties fill the keywords, listing text and colors. Shared static entries cover the no-value,
 * edited, enter and new cases with localized listing text. Nested subclasses model action entries
 * that rebuild their value, text and localized listing text through setValue whenever
 * parentTextChanged passes them new text. fromMatchArray turns matches into entries, optionally
 * sorted by text.
 */
package nl.ixrivik.xcc.ui.laf;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import nl.ixrivik.xcc.common.PropertiesString;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIMatch;

public class ComboBoxEnumItem {
	// Action names
	public static final String NEW_VALUE_ACTION = "NEW_VALUE";
	public static final String SEARCH_ACTION = "SEARCH";
	public static final String CALL_ACTION = "CALL";
	public static final String SMS_ACTION = "SMS";
	public static final String MESSAGE_ACTION = "MESSAGE";

	// Add additional values
	public static ComboBoxEnumItem noValue = new ComboBoxEnumItem("", "", "erase");
	public static ComboBoxEnumItem editedValue = new ComboBoxEnumItem("", "", "edit");
	public static ComboBoxEnumItem enterValue = new ComboBoxEnumItem("", "", "edit");
	public static ComboBoxEnumItem newValue = new ComboBoxEnumItem("", "", "new");

	static {
		noValue.setListingText(XccLocale.getString("matchEnumItem_noValue"));
		editedValue.setListingText(XccLocale.getString("matchEnumItem_editValue"));
		enterValue.setListingText(XccLocale.getString("matchEnumItem_enterValue"));
		newValue.setListingText(XccLocale.getString("matchEnumItem_newValue"));
	}

	// Data items
	private String text;
	private String subText;
	private String[] keywords;
	private String value;
	private String listingText;
	private UIMatch match;
	private String icon;
	private Integer iconLabel;
	private Color foreground;
	private Color background;

	// Actions
	private String actionName;

	/**
	 * Create item from UI Match object
	 *
	 * @param match Match to initialize the item from
	 */
	public ComboBoxEnumItem(final UIMatch match) {
		// The match's name becomes the text and its value the value. Its "icon" and "subLabel"
		// properties become the icon and sub text. The match must be stored before
		// initializeFromMatchProperties, which reads it.
		this(match.getName(), match.getValue(), match.getProperty("icon"), match.getProperty("subLabel"));
		this.match = match;
		initializeFromMatchProperties();
	}

	/**
	 * Create item from value only
	 *
	 * @param value
	 */
	public ComboBoxEnumItem(final String value) {
		// Uses the value as display text too, with no icon.
		this(value, value, null);
	}

	/**
	 * Create item from label, value and icon
	 *
	 * @param text
	 * @param value
	 * @param icon
	 */
	public ComboBoxEnumItem(final String text, final String value, final String icon) {
		this(text, value, icon, null);
	}

	/**
	 * Create item from label, value, icon and subtext
	 *
	 * @param text
	 * @param value
	 * @param icon
	 * @param subText
	 */
	public ComboBoxEnumItem(final String text, final String value, final String icon, final String subText) {
		setText(text);
		setValue(value);
		setIcon(icon);
		setSubText(subText);
	}

	/**
	 * Display text is what sorting compares, and it may be null.
	 */
	public String toString() {
		return text;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(final String text) {
		this.text = text;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(final String value) {
		this.value = value;
	}

	/**
	 * @return the icon
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * @param icon the icon to set
	 */
	public void setIcon(final String icon) {
		this.icon = icon;
	}

	/**
	 * @return the iconLabel
	 */
	public Integer getIconLabel() {
		return iconLabel;
	}

	/**
	 * @param iconLabel the iconLabel to set
	 */
	public void setIconLabel(final Integer iconLabel) {
		this.iconLabel = iconLabel;
	}

	/**
	 * @return the subText
	 */
	public String getSubText() {
		return subText;
	}

	/**
	 * @param subText the subText to set
	 */
	public void setSubText(final String subText) {
		this.subText = subText;
	}

	/**
	 * A missing listingText property still overwrites the field with null. Missing colors leave
	 * the current colors in place.
	 */
	private void initializeFromMatchProperties() {
		setKeywords(match.getProperty("keywordList"));
		setListingText(match.getProperty("listingText"));

		String bg = match.getProperty("backgroundColor");
		if (bg != null) {
			setBackground(Convert.toColor(bg));
		}

		String fg = match.getProperty("foregroundColor");
		if (fg != null) {
			setForeground(Convert.toColor(fg));
		}
	}

	/**
	 * Null or empty input leaves keywords unchanged, so they stay null if never set. Only the
	 * value of each parsed property is kept, in the order getProperties returns them; keys are
	 * dropped.
	 */
	private void setKeywords(final String propertiesString) {
		if ((propertiesString == null) || (propertiesString.isEmpty())) { return; }

		final PropertiesString properties = new PropertiesString(propertiesString);

		final List<String> list = new ArrayList<String>();
		for (final PropertiesString.Property p : properties.getProperties()) {
			list.add(p.value);
		}

		keywords = list.toArray(new String[list.size()]);
	}

	public String[] getKeywords() {
		return keywords;
	}

	/**
	 * @return the listingText
	 */
	public String getListingText() {
		return listingText;
	}

	/**
	 * @param selectionText the listingText to set
	 */
	public void setListingText(final String selectionText) {
		this.listingText = selectionText;
	}

	/**
	 * @return the background
	 */
	public Color getBackground() {
		return background;
	}

	/**
	 * @param background the background to set
	 */
	public void setBackground(final Color background) {
		this.background = background;
	}

	/**
	 * @return the foreground
	 */
	public Color getForeground() {
		return foreground;
	}

	/**
	 * @param foreground the foreground to set
	 */
	public void setForeground(final Color foreground) {
		this.foreground = foreground;
	}

	public void setActionName(final String actionName) {
		this.actionName = actionName;
	}

	public String getActionName() {
		return actionName;
	}

	public UIMatch getMatch() {
		return match;
	}

	/**
	 * Items not built from a match have no properties and always return null.
	 */
	public String getProperty(final String key) {
		if (match != null) {
			return match.getProperty(key);
		}

		return null;
	}

	/**
	 * The base class ignores parent text, while the action subclasses below use it as their new
	 * value.
	 */
	public void parentTextChanged(final String parentText) {
		// To be overridden
	}

	public static final ComboBoxEnumItem[] fromMatchArray(final UIMatch[] matches) {
		return fromMatchArray(matches, false);
	}

	/**
	 * Sorting uses String.compareTo on the text, which is case-sensitive. For example, "Bob" sorts
	 * before "alice" because uppercase letters come first.
	 */
	public static final ComboBoxEnumItem[] fromMatchArray(final UIMatch[] matches, final boolean sort) {
		final ComboBoxEnumItem[] items = new ComboBoxEnumItem[matches.length];

		for (int i = 0; i < matches.length; i++) {
			items[i] = new ComboBoxEnumItem(matches[i]);
		}

		if (sort) {
			Arrays.sort(items, new ComboBoxEnumItemComparator());
		}

		return items;
	}

	/**
	 * Returns null unless the component defines emptyValueName. The created item has empty text
	 * and value, and uses the "edit" icon when emptyValueIcon is absent.
	 */
	public static ComboBoxEnumItem createEmptyValueItem(final UIComponent uic) {
		ComboBoxEnumItem item = null;
		String text = uic.getProperty("emptyValueName");
		if (text != null) {
			String icon = uic.getProperty("emptyValueIcon");
			if (icon == null) {
				icon = "edit";
			}
			item = new ComboBoxEnumItem("", "", icon);
			item.setListingText(text);
		}

		return item;
	}

	// Enum matches

	public static class AddValueEnumItem extends ComboBoxEnumItem {
		/**
		 * The super constructor calls setValue, which dispatches to the override below. The
		 * listing text is therefore already localized before the action name is set.
		 */
		public AddValueEnumItem(final String value) {
			super(value, value, "new");
			setActionName(NEW_VALUE_ACTION);
		}

		public void setValue(final String value) {
			super.setValue(value);
			setText(value);

			String localizedText = null;
			// A null or empty value selects a separate message key, but the value is still passed
			// as the format argument.
			if ((value == null) || (value.length() <= 0)) {
				localizedText = XccLocale.getString("matchEnumItem_addNullValue", value);
			} else {
				localizedText = XccLocale.getString("matchEnumItem_addValue", value);
			}

			setListingText(localizedText);
		}

		public void parentTextChanged(final String parentText) {
			setValue(parentText);
		}
	}

	public static class CallEnumItem extends ComboBoxEnumItem {
		public CallEnumItem(final String value) {
			super(value, value, "call");
			setActionName(CALL_ACTION);
		}

		/**
		 * Keeps text and value equal, and rebuilds the call prompt for each new value.
		 */
		public void setValue(final String value) {
			super.setValue(value);
			setText(value);

			String localizedText = XccLocale.getString("matchEnumItem_callValue", value);
			setListingText(localizedText);
		}

		public void parentTextChanged(final String parentText) {
			setValue(parentText);
		}
	}

	public static class SMSEnumItem extends ComboBoxEnumItem {
		public SMSEnumItem(final String value) {
			super(value, value, "addSms");
			setActionName(SMS_ACTION);
		}

		/**
		 * Same pattern as the call item, using the SMS message key.
		 */
		public void setValue(final String value) {
			super.setValue(value);
			setText(value);

			String localizedText = XccLocale.getString("matchEnumItem_smsValue", value);
			setListingText(localizedText);
		}

		public void parentTextChanged(final String parentText) {
			setValue(parentText);
		}
	}

	public static class SearchEnumItem extends ComboBoxEnumItem {
		public SearchEnumItem(final String value) {
			super(value, value, "search");
			setActionName(SEARCH_ACTION);
		}

		/**
		 * Same pattern, using the search message key.
		 */
		public void setValue(final String value) {
			super.setValue(value);
			setText(value);

			String localizedText = XccLocale.getString("matchEnumItem_searchValue", value);
			setListingText(localizedText);
		}

		public void parentTextChanged(final String parentText) {
			setValue(parentText);
		}
	}

	/**
	 * Does not override setValue, so its listing text stays the given message. Text and value are
	 * the supplied value.
	 */
	public static class InformationMessageEnumItem extends ComboBoxEnumItem {
		public InformationMessageEnumItem(final String message, final String value) {
			super(value, value, "information");
			setActionName(MESSAGE_ACTION);
			setListingText(message);
		}
	}

	public static class ComboBoxEnumItemComparator implements Comparator<ComboBoxEnumItem> {

		public int compare(final ComboBoxEnumItem o1, final ComboBoxEnumItem o2) {
			return o1.toString().compareTo(o2.toString());
		}

	}
}
