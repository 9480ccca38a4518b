/*
 * Holds the ordered list of search categories read from a form, tracks which one is selected and
 * tells listeners when the selection or an alert changes. The constructor parses the form through
 * RawForm: each top-level group yields one category from its first subcomponent, plus alerts from
 * the rest. Parse errors go to ErrorHandler and leave the list partial or empty. Selection can
 * change by category, by index or by a wrapping roll, and each of these funnels into setSelection,
 * which fires selectionChanged to the registered SearchCategoriesListeners. Components, hot state
 * and alert ids are mapped back to their categories by linear scans.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.internal.RawForm;

/**
 * Object that provides the search categories defined by a form.
 */
public class SearchCategories {
	private List<SearchCategory> categories;
	/**
	 * The selected category, or null until one is selected; setSelection compares it by identity.
	 */
	private SearchCategory selectedCategory;
	private List<SearchCategoriesListener> categoryListeners = new ArrayList<SearchCategoriesListener>();
	private List<SearchCategoryAlertListener> alertListeners = new ArrayList<SearchCategoryAlertListener>();
	/**
	 * True while setSelection notifies listeners, so selection changes made from listener code are
	 * ignored.
	 */
	private boolean settingValue;

	public SearchCategories(Form form) {
		categories = new ArrayList<SearchCategory>();

		// A null form gives an empty set of categories.
		if (form != null) {
			try {
				init(form);
			} catch (Exception e) {
				ErrorHandler.handleError(e);
			}
		}
	}

	public int getSize() {
		return categories.size();
	}

	public SearchCategory[] getCategories() {
		return categories.toArray(new SearchCategory[categories.size()]);
	}

	// -------------------------------------------------------
	// index based access
	// -------------------------------------------------------
	public int getIndexOfCategory(SearchCategory category) {
		// Uses equals, which SearchCategory does not override, so only the same instance matches.
		for (int i = 0; i < categories.size(); i++) {
			if (categories.get(i).equals(category))
				return i;
		}
		return -1;
	}

	public int getSelectedIndex() {
		if (selectedCategory == null)
			return -1;
		else
			return getIndexOfCategory(selectedCategory);
	}

	/**
	 * Moves the selected category by the given amount, wrapping around at the ends.
	 * @param amount
	 */
	public void rollSelection(int amount) {
		if (settingValue)
			return;

		// Rolling needs a current selection; with none, nothing happens.
		if (selectedCategory == null) {
			return;
		}

		int index = getSelectedIndex();
		// Adding the size before the modulo keeps a step of -1 from index 0 non-negative: with 4
		// categories, (0 + 4 - 1) % 4 = 3, and from index 3 a step of 1 gives (3 + 4 + 1) % 4 = 0.
		index = (index + categories.size() + amount) % categories.size();
		setSelectedIndex(index);
	}

	public void setSelectedIndex(int index) {
		// Out-of-range indices are ignored without notice.
		if (index >= 0 && index < categories.size())
			setSelection(categories.get(index));
	}

	public SearchCategory getCategoryAt(int i) {
		if (i >= 0 && i < categories.size())
			return categories.get(i);
		return null;
	}

	// -------------------------------------------------------
	// methods for interaction with UI
	// -------------------------------------------------------
	public SearchCategory getSelection() {
		return selectedCategory;
	}

	public void categorySelected(SearchCategory category) {
		// A clicked category loses its hot flag before it becomes the selection.
		category.setHot(false);
		setSelection(category);
	}

	public void setSelection(SearchCategory category) {
		if (settingValue)
			return;

		// Reselecting the current category fires nothing.
		if (category != selectedCategory) {
			try {
				settingValue = true;

				// The event is built before the field is overwritten, so it carries the previous
				// selection as its old value.
				SearchCategoriesEvent event = new SearchCategoriesEvent(this, category, selectedCategory);
				selectedCategory = category;

				for (SearchCategoriesListener listener : categoryListeners) {
					listener.selectionChanged(event);
				}

			} finally {
				// Cleared in finally so that a throwing listener does not leave later selection
				// changes blocked.
				settingValue = false;
			}
		}
	}

	/**
	 * Notifies the alert listeners of a changed alert.
	 * @param alert
	 */
	void fireAlertChanged(SearchCategoryAlert alert) {
		// The event's source is the alert itself, not this object.
		SearchCategoryAlertEvent event = new SearchCategoryAlertEvent(alert);

		for (SearchCategoryAlertListener listener : alertListeners) {
			listener.alertChanged(event);
		}
	}

	public SearchCategory lookupCategory(Component component) {
		for (SearchCategory category : categories) {
			// Matches the component that each category built for itself in its constructor.
			if (component.equals(category.getComponent()))
				return category;
		}
		return null;
	}

	public SearchCategory getHotCategory() {
		for (SearchCategory c : categories) {
			// Returns the first hot category in list order.
			if (c.isHot())
				return c;
		}
		return null;
	}

	public void addSearchCategoriesListener(SearchCategoriesListener listener) {
		categoryListeners.add(listener);
	}

	public void removeSearchCategoriesListener(SearchCategoriesListener listener) {
		categoryListeners.remove(listener);
	}

	public void addAlertListener(SearchCategoryAlertListener listener) {
		alertListeners.add(listener);
	}

	public void removeAlertListener(SearchCategoryAlertListener listener) {
		alertListeners.remove(listener);
	}

	public SearchCategoryAlert lookupAlertId(String id) {
		// Null or empty ids return null without scanning.
		if (id == null || id.isEmpty())
			return null;

		for (SearchCategory category : categories) {
			// Scans categories in list order and returns the first alert with that component id.
			for (SearchCategoryAlert alert : category.getAlerts()) {
				if (id.equals(alert.getComponentId()))
					return alert;
			}
		}
		return null;
	}

	// -------------------------------------------------------
	// initialization
	// -------------------------------------------------------
	private void init(Form form) throws CsiException, FormException {
		RawForm rawForm = new RawForm(form.getUIForm());

		// tuples of subcomponents: (category, alert, alert, ...)

		for (RawForm.RawComponent group : rawForm.root().getSubcomponents()) {
			RawForm.RawComponent[] components = group.getSubcomponents();
			// A group whose first subcomponent is null is skipped together with its alerts.
			if (components[0] != null) {
				SearchCategory c = createCategory(components[0]);
				categories.add(c);
				// Subcomponents after the first become alerts of that category, in order.
				for (int i = 1; i < components.length; i++)
					c.addAlert(components[i]);
			}
		}
	}

	/**
	 * Builds a category from its raw component, resolving the icons.
	 */
	private SearchCategory createCategory(RawForm.RawComponent c) {
		String name = c.getName();
		// The component's value is stored as the category's metaclass.
		String metaclass = c.getValue();
		String tooltip = c.getProperty("tooltip");
		String emptyTip = c.getProperty("emptyFieldTip");
		String newTip = c.getProperty("newItemTip");

		String iconName = c.getProperty("icon");
		Icon icon = IconFactory.getIcon(iconName);

		String hotIconName = c.getProperty("rolloverIcon");
		// Without a rolloverIcon property the hot icon is the normal icon, so painting in the hot
		// state still has an icon.
		Icon hotIcon = hotIconName != null ? IconFactory.getIcon(hotIconName) : icon;

		UIMatch[] v = c.getDefaultValues();

		int flags = c.getUiComponent().getActionFlags();

		UIFieldId fid = c.getFieldId();

		return new SearchCategory(name, metaclass, tooltip, emptyTip, newTip, icon, hotIcon, fid,
				flags, v);
	}

}
