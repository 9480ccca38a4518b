/*
 * Places the category components in one horizontally centred, vertically centred row and puts the
 * search field right after the selected category. With no running animation it uses preferred
 * sizes. During an animation it opens the gap after the new selection and closes the gap after the
 * old one in step with the animation's progress, and while rebounding it adds slack on both sides
 * of the field. The preferred size always includes the field and the full rebound slack.
 * Components are read from the SearchBar on each pass, so the add and remove callbacks keep
 * nothing.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JComponent;

public class SearchBarLayout implements LayoutManager
{
	/**
	 * Pixels between neighbouring components.
	 */
	private int xGap;
	
	/**
	 * Largest extra width per side of the search field while rebounding; preferredLayoutSize
	 * reserves twice this.
	 */
	private int reboundGap = 10;
	
	private SearchBar searchBar;

	public SearchBarLayout(SearchBar searchBar, int xGap)
	{
		this.searchBar = searchBar;
		this.xGap = xGap;
	}

	/**
	 * Nothing to register: every pass reads the categories and field from searchBar.
	 */
	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}

	public void layoutContainer(Container parent)
	{
		// Bounds are read and set under the AWT tree lock, as layout managers do.
		synchronized (parent.getTreeLock())
		{
			Insets insets = parent.getInsets();
			int width = parent.getWidth() - insets.left - insets.right;
			int height = parent.getHeight() - insets.top - insets.bottom;
			int x = insets.left;
			int y = insets.top;

			AnimationInfo animation = searchBar.getRunningAnimationInfo();
			if (animation != null)
			{
				layoutAnimation(x, y, width, height, animation);
			}
			else
			{
				layout(x, y, width, height);
			}
		}
	}

	private void layout(int x, int y, int width, int height)
	{
		Dimension textDim = null;
		// The width includes the field's trailing gap; for a 200-pixel field and xGap 20, 220 is
		// added to the row.
		if (isSearchFieldVisible())
		{
			textDim = searchBar.getSearchFieldComponent().getPreferredSize();
		}
		int w = getComponentsWidth(textDim == null ? 0 : textDim.width + xGap);
		// Centres the row: for width 800, row 500 and x 0, the first component starts at 150; a
		// row wider than the space gives a negative start.
		int xi = (width - w) / 2 + x;
		SearchCategory selection = searchBar.getSearchCategories().getSelection();
		// If the field is shown but nothing is selected, it stays after the category from the last
		// animation.
		if (textDim != null && selection == null)
			selection = getPrviousSelection();

		for (SearchCategory category : searchBar.getSearchCategories().getCategories())
		{
			Component c = category.getComponent();
			Dimension d = c.getPreferredSize();
			// Vertically centred and never placed above 0.
			int yi = Math.max(0, y + (height - d.height) / 2);
			c.setBounds(xi, yi, d.width, d.height);
			xi += d.width + xGap;
			if (category == selection && textDim != null)
			{
				JComponent searchComponent = searchBar.getSearchFieldComponent();
				// The field's height is raised to at least the category's height so both share one
				// centre line.
				textDim.height = Math.max(textDim.height, d.height);
				yi = Math.max(0, y + (height - textDim.height) / 2);
				searchComponent.setBounds(xi, yi, textDim.width, textDim.height);
				xi += textDim.width + xGap;
			}
		}
	}

	private boolean isSearchFieldVisible()
	{
		// In animated mode the field counts only if it already has a non-zero width, which
		// layoutAnimation sets to 0 when the field has no gap.
		return searchBar.getSearchFieldComponent().isVisible() && (!searchBar.isAnimated() || searchBar.getSearchFieldComponent().getSize().width > 0);
	}

	/**
	 * Prefers the last animation's new selection index and falls back to its old one; returns null
	 * if both are negative or there is no animation.
	 */
	private SearchCategory getPrviousSelection()
	{
		AnimationInfo animation = searchBar.getAnimationInfo();
		if (animation != null)
		{
			int i = animation.getNewSelection();
			if (i < 0)
			{
				i = animation.getOldSelection();
			}
			if (i >= 0)
				return searchBar.getSearchCategories().getCategoryAt(i);
		}
		return null;
	}

	private int getComponentsWidth(int searchFieldWidth)
	{
		SearchCategory[] categories = searchBar.getSearchCategories().getCategories();
		// n categories have n - 1 gaps between them.
		int w = (categories.length - 1) * xGap;
		for (SearchCategory category : categories)
		{
			w += category.getComponent().getPreferredSize().width;
		}
		// The caller's width already includes the field's trailing gap.
		if (searchFieldWidth > 0)
		{
			w += searchFieldWidth;
		}
		return w;
	}

	private void layoutAnimation(int x, int y, int width, int height, AnimationInfo animation)
	{
		// Progress scales the gap widths; at 0.25 with a 200-pixel field, the new gap gets 50 plus
		// xGap and the old gap keeps 150.
		double progress = animation.getPaintProgress();
		boolean rebounding = animation.getAnimationState() == AnimationInfo.AnimationState.rebounding;
		int selection = animation.getNewSelection();
		int oldSelection = animation.getOldSelection();
		JComponent searchComponent = searchBar.getSearchFieldComponent();
		Dimension textDim = searchComponent.getPreferredSize();
		
		int oldTextWidth = 0;
		int textWidth = 0;
		if (rebounding)
		{
			if (selection >= 0)
			{
				// Rebound slack on both sides: reboundGap 10 at progress 0.5 gives 5 per side, so
				// a 200-pixel field takes 200 + 10 + 20.
				textWidth = textDim.width + ((int) (reboundGap * progress)) * 2 + xGap;
			}
			else
			{
				// With no new selection only the slack after the old selection remains.
				oldTextWidth = ((int) (reboundGap * progress)) * 2;
			}
		}
		else
		{
			if (selection >= 0)
			{
				textWidth = (int) (textDim.width * progress);
				if (oldSelection >= 0)
				{
					// The old and new gaps together stay at the field width, so the row's total
					// width and centring do not shift while the selection moves.
					oldTextWidth = textDim.width - textWidth;
				}
				textWidth += xGap;
			}
			else if (oldSelection >= 0)
			{
				oldTextWidth = textDim.width - (int) (textDim.width * progress);
			}
		}
		if (textWidth == 0)
		{
			// With no gap for it, the field is collapsed to zero size, which also makes
			// isSearchFieldVisible false in animated mode.
			searchComponent.setBounds(0, 0, 0, 0);
		}

		int w = getComponentsWidth(oldTextWidth + textWidth);
		int xi = (width - w) / 2 + x;

		SearchCategory[] categories = searchBar.getSearchCategories().getCategories();
		for (int i = 0; i < categories.length; i++)
		{
			SearchCategory category = categories[i];
			Component c = category.getComponent();
			Dimension d = c.getPreferredSize();
			int yi = Math.max(0, y + (height - d.height) / 2);
			c.setBounds(xi, yi, d.width, d.height);
			xi += d.width + xGap;

			// The old selection is checked first, so only its gap is added if the same index is
			// also the new selection.
			if (i == oldSelection)
			{
				xi += oldTextWidth;
			}
			else if (i == selection)
			{
				textDim.height = Math.max(textDim.height, d.height);
				yi = Math.max(0, y + (height - textDim.height) / 2);
				// xGap is taken off so the field ends before the trailing gap that textWidth
				// includes.
				searchComponent.setBounds(xi, yi, textWidth - xGap, textDim.height);
				xi += textWidth;
			}
		}
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			JComponent searchComponent = searchBar.getSearchFieldComponent();
			Dimension d = searchComponent.getPreferredSize();
			int h = d.height;
			// Reserves the field plus both rebound slacks and two gaps; a 200-pixel field with
			// reboundGap 10 and xGap 20 starts at 260.
			int w = d.width + 2 * reboundGap + 2 * xGap;

			for (SearchCategory category : searchBar.getSearchCategories().getCategories())
			{
				d = category.getComponent().getPreferredSize();
				// Each category adds its width and one gap.
				w += d.width + xGap;
				h = Math.max(h, d.height);
			}

			Insets insets = parent.getInsets();
			w += insets.left + insets.right;
			h += insets.top + insets.bottom;

			return new Dimension(w, h);
		}
	}
}
