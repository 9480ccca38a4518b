/*
 * Builds the search field's dropdown list for the selected category, in this order: form matches,
 * an optional add-new-value item, an optional call item when the text is a valid phone number, the
 * category's default values, then one item per alert. With no selected category the list is empty.
 * Matching goes through FormOperations.trySetMatch with the implicit match type, and its
 * CsiException is passed on to the caller. The item subclasses carry action names and rewrite
 * their value and text as the field text changes.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.common.PhoneNumber;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.csi.UIMatchResult;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.searchfield.SearchResultsProvider;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItem;

public class SearchBarResultsProvider<T> implements SearchResultsProvider<ComboBoxEnumItem>
{
	private SearchBar searchBar;

	public SearchBarResultsProvider(SearchBar searchBar)
	{
		this.searchBar = searchBar;
	}

	public List<ComboBoxEnumItem> getResults(String category, String pattern) throws CsiException
	{
		SearchCategory selection = searchBar.getSearchCategories().getSelection();
		if (selection == null)
			return Collections.emptyList();
		// A null pattern counts as empty, which also leaves out the add and call items.
		if (pattern == null)
			pattern = "";
		Form form = searchBar.getForm();
		List<ComboBoxEnumItem> list = new ArrayList<ComboBoxEnumItem>();
		UIMatchResult results = FormOperations.trySetMatch(form, selection.getFieldId(), pattern, UIForm.GetMatchType.IMPLICIT);
		addResults(results, list);
		addNewValueItem(selection, list, pattern);
		addCallValueItem(selection, list, pattern);
		addDefaultOptions(selection, list);
		addAlerts(selection, list);
		return list;
	}

	private void addResults(UIMatchResult results, List<ComboBoxEnumItem> list)
	{
		if (results != null)
		{
			UIMatch[] matches = results.getMatches();
			if (matches != null && matches.length > 0)
			{
				int length = matches.length;
				// A trailing match with an empty name is dropped: five matches ending in a blank
				// give four items.
				if (matches[length - 1].getName().isEmpty())
				{
					length--;
				}
				for (int i = 0; i < length; i++)
					list.add(new ComboBoxEnumItem(matches[i]));
			}
		}

	}

	private void addDefaultOptions(SearchCategory selection, List<ComboBoxEnumItem> list)
	{
		UIMatch[] matches = selection.getDefaultValues();
		if (matches != null)
		{
			for (UIMatch m : matches)
			{
				list.add(new ComboBoxEnumItem(m));
			}
		}
	}

	private void addAlerts(SearchCategory selection, List<ComboBoxEnumItem> list)
	{
		for (SearchCategoryAlert alert : selection.getAlerts())
		{
			ComboBoxEnumItem item = new OpenAlertFormEnumItem(alert);
			list.add(item);
		}
	}

	private void addNewValueItem(SearchCategory selection, List<ComboBoxEnumItem> list, String text)
	{

		// Offered only if the category allows new values and some text was typed.
		if (selection.hasNewOption() && !text.isEmpty())
		{
			ComboBoxEnumItem item = new AddValueEnumItem(text, selection.getNewItemTip());

			if (list == null)
				list = new ArrayList<ComboBoxEnumItem>();

			list.add(item);
		}
	}

	private void addCallValueItem(SearchCategory selection, List<ComboBoxEnumItem> list, String text)
	{
		// Needs the category's call option, non-empty text and text that PhoneNumber accepts.
		if (selection.hasCallOption() && !text.isEmpty() && PhoneNumber.isValid(text))
		{
			ComboBoxEnumItem item = new CallPhoneNumberEnumItem(text);

			if (list == null)
				list = new ArrayList<ComboBoxEnumItem>();

			list.add(item);
		}
	}

	/**
	 * Converts every match in order, with no trailing-blank check, unlike addResults.
	 */
	public static List<ComboBoxEnumItem> convertMatches(UIMatch[] matches)
	{
		List<ComboBoxEnumItem> items = new ArrayList<ComboBoxEnumItem>(matches.length);		
		for (UIMatch m : matches)
		{
			items.add(new ComboBoxEnumItem(m));
		}
		return items;
	}

	public static class AddValueEnumItem extends ComboBoxEnumItem
	{
		private String newItemTip;

		public AddValueEnumItem(String value)
		{
			this(value, null);			
		}
		
		public AddValueEnumItem(String value, String newItemTip)
		{
			super(value, value, IconIdFormat.largeIcon("new"));
			this.newItemTip = newItemTip;
			// The NEW_VALUE action name marks this item as adding the typed text.
			setActionName("NEW_VALUE");
			setBackground(ColorMapping.getColor("xcc.color.secondaryBackground"));
			composeListingText(value);
		}

		@Override
		public void parentTextChanged(String parentText)
		{
			// Keeps the value and listing text in step with the field text as the user types.
			setValue(parentText);
			composeListingText(parentText);
		}

		private void composeListingText(String val)
		{

			if (newItemTip != null)
			{
				// The tip is a MessageFormat pattern: tip "Add {0}" with value "Smith" gives "Add
				// Smith".
				setListingText(MessageFormat.format(newItemTip, val));
			}
			else
			{
				// Without a tip, the localised matchEnumItem_addValue string is used with the
				// value.
				setListingText(XccLocale.getString("matchEnumItem_addValue", val));
			}
		}
	}

	public static class CallPhoneNumberEnumItem extends ComboBoxEnumItem
	{
		public CallPhoneNumberEnumItem(String value)
		{
			super(value, value, IconIdFormat.largeIcon("call"));
			setActionName("CALL");
			setBackground(ColorMapping.getColor("xcc.color.secondaryBackground"));
			composeListingText(value);
		}

		@Override
		public void parentTextChanged(String parentText)
		{
			setValue(parentText);
			composeListingText(parentText);
		}

		private void composeListingText(String val)
		{
			// The listing text comes from the localised matchEnumItem_callValue string with the
			// number.
			setListingText(XccLocale.getString("matchEnumItem_callValue", val));
		}
	}

	public static class OpenAlertFormEnumItem extends ComboBoxEnumItem
	{
		public OpenAlertFormEnumItem(SearchCategoryAlert alert)
		{
			// Shows the alert message and carries the alert's form.
			super(alert.getMessage(), alert.getForm(), IconIdFormat.largeIcon("ixrivikLight"));
			setForeground(ColorMapping.getColor("xcc.color.hyperlinkHotForeground"));
			// The alert number is shown as the icon label.
			setIconLabel(new Integer(alert.getNumber()));
		}
	}
}
