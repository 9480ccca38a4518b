/*
 * Describes one search category built from a form: its name, metaclass, tips, normal and hot
 * icons, field id, action flags, default values and alerts. The constructor creates a
 * SearchCategoryComponent, which reads the tooltip and icons back from this object. On every paint
 * the component also reads the hot flag and the summed alert count. Alerts are added after
 * construction through addAlert, so the badge shows whatever the list holds at paint time.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;

import nl.ixrivik.xcc.common.PhoneNumber;
import nl.ixrivik.xcc.ui.components.CircledLabelIcon;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.forms.internal.RawForm;

public class SearchCategory {
	private boolean hot;
	private String category;
	private String metaclass;
	private String tooltip;
	private String emptyFieldTip;
	private String newItemTip;
	private Icon icon;
	private Icon hotIcon;
	private JComponent component;
	private UIFieldId fieldId;
	private int actionFlags;
	private UIMatch[] defaultValues;
	private ArrayList<SearchCategoryAlert> alerts;

	public SearchCategory(String category, String metaclass, String tooltip, String emptyFieldTip, String newItemTip,
			Icon icon, Icon hotIcon, UIFieldId fieldId, int actionFlags, UIMatch[] defaultValues) {
		this.category = category;
		this.metaclass = metaclass;
		this.tooltip = tooltip;
		this.emptyFieldTip = emptyFieldTip;
		this.newItemTip = newItemTip;
		this.icon = icon;
		this.fieldId = fieldId;
		this.hotIcon = hotIcon;
		this.actionFlags = actionFlags;
		this.defaultValues = defaultValues;

		this.alerts = new ArrayList<SearchCategoryAlert>();

		// Must stay last: the component's constructor reads the tooltip and icons, which are set
		// only above.
		buildComponent();
	}

	// An alert subcomponent holds the component id, an integer value and the event properties
	public void addAlert(RawForm.RawComponent alert) {

		String componentId = alert.getUiComponent().getComponentId();
		// This value is parsed with Integer.valueOf below, which throws NumberFormatException for
		// a missing or non-numeric value, so no alert is added in that case.
		String value = alert.getValue();
		String message = alert.getProperty("eventMessage");
		String formId = alert.getProperty("formIdValue");
		String eventId = alert.getProperty("eventId");

		// add a new alert object
		alerts.add(new SearchCategoryAlert(componentId, Integer.valueOf(value), message, formId, eventId));
	}

	private void buildComponent() {
		this.component = new SearchCategoryComponent(this);
	}

	public JComponent getComponent() {
		return this.component;
	}

	public void setHot(boolean isHot) {
		this.hot = isHot;
	}

	public boolean isHot() {
		return hot;
	}

	public String getCategory() {
		return category;
	}

	public String getMetaclass() {
		return metaclass;
	}

	public String getTooltip() {
		return tooltip;
	}

	public String getEmptyFieldTip() {
		return emptyFieldTip;
	}

	public String getNewItemTip() {
		return newItemTip;
	}

	public Icon getIcon() {
		return icon;
	}

	public Icon getHotIcon() {
		return hotIcon;
	}

	/**
	 * Returns the live list, so alerts changed through it show up in getAlertNumber and the
	 * painted badge.
	 */
	public ArrayList<SearchCategoryAlert> getAlerts() {
		return alerts;
	}

	public int getAlertNumber() {
		// Sums the counts of all alerts: alerts of 2 and 3 give 5, and an empty list gives 0.
		int number = 0;

		for (SearchCategoryAlert alert : alerts) {
			number += alert.getNumber();
		}

		return number;
	}

	public UIFieldId getFieldId() {
		return fieldId;
	}

	public UIMatch[] getDefaultValues() {
		return defaultValues;
	}

	public boolean hasNewOption() {
		// Tests the NEW_FLAG bit in the action flags taken from the form component.
		return (actionFlags & UIComponent.NEW_FLAG) > 0;
	}

	public boolean hasCallOption() {
		return (actionFlags & UIComponent.PHONE_FLAG) > 0;
	}

	/**
	 * Determine if the entered text shall be matched automatically. Empty text and dial numbers are not matched in
	 * categories with a call option.
	 * @param text
	 */
	public boolean autoMatchForText(String text) {
		// In a category with a call option, null text, empty text or a valid dial number returns
		// false; a category without a call option returns true for any text.
		if (hasCallOption() && (text == null || text.isEmpty() || PhoneNumber.isValidDialNumber(text)))
			return false;
		else
			return true;
	}

	public String toString() {
		String hotstr = hot ? ",hot" : "";
		return "SearchCategory [" + category + hotstr + "]";
	}

	@SuppressWarnings("serial")
	public static class SearchCategoryComponent extends JComponent {
		private SearchCategory searchCategory;
		private Icon icon;
		private Icon hotIcon;

		public SearchCategoryComponent(SearchCategory searchCategory) {
			this.searchCategory = searchCategory;
			this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			String tip = searchCategory.getTooltip();
			// The tooltip is set only when it is non-empty.
			if (tip != null && !tip.isEmpty())
				this.setToolTipText(tip);
			icon = searchCategory.getIcon();
			hotIcon = searchCategory.getHotIcon();
		}

		@Override
		public void paint(Graphics g) {
			super.paint(g);

			Icon ic;
			// The hot flag is read on each paint, so the icon changes only after a repaint follows
			// setHot.
			if (searchCategory.isHot())
				ic = hotIcon;
			else
				ic = icon;

			int number = searchCategory.getAlertNumber();
			// A positive alert total wraps the icon in a CircledLabelIcon showing the number at
			// the top right; a total of zero or less shows the plain icon.
			if (number > 0)
				ic = new CircledLabelIcon(Integer.toString(number), ic, "topRight");

			ic.paintIcon(this, g, 0, 0);
		}

		@Override
		public Dimension getMinimumSize() {
			return getPreferredSize();
		}

		@Override
		public Dimension getPreferredSize() {
			// Size comes from the normal icon only, and the minimum size equals it, so the
			// component never shrinks below the icon.
			return new Dimension(icon.getIconWidth(), icon.getIconHeight());
		}

		SearchCategory getCategory() {
			return searchCategory;
		}
	}
}
