/*
 * Hosts each search category's component plus the search field in one container, laid out by
 * SearchBarLayout and painted with a mapped background colour. One mouse listener, shared by all
 * category components, drives selection in two ways: a press toggles the pressed category, and
 * entering a category marks it hot and starts a single-shot 500 ms timer that then selects
 * whichever category is hot. A press or a mouse exit stops that timer first. Both selection paths
 * do nothing while the search bar reports a running animation. As an animator, the component
 * re-lays out and repaints on each animation callback so the layout can follow the animation's
 * progress.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.Timer;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

public class SearchBarComponent extends JComponent implements AnimationInfo.Animator
{
	public static final int MARGIN = 8;

	/**
	 * Horizontal gap in pixels between neighbouring components, handed to SearchBarLayout.
	 */
	public static final int COMPONENT_GAP = 20;

	private SearchBar searchBar;

	public SearchBarComponent(SearchBar searchBar)
	{
		this.searchBar = searchBar;
		build();
	}

	private void build()
	{
		// One listener instance serves every category, so they share one timer: entering another
		// category restarts the same countdown instead of starting a second one.
		MouseListener mouseListener = new SearchCategoriesMouseListener();
		SearchCategories categories = searchBar.getSearchCategories();
		for (SearchCategory category : categories.getCategories())
		{
			category.getComponent().addMouseListener(mouseListener);
			add(category.getComponent());
		}
		// Add order does not decide placement; the layout puts the search field right after the
		// selected category.
		add(searchBar.getSearchFieldComponent());
		setLayout(new SearchBarLayout(searchBar, COMPONENT_GAP));
		setBackground(ColorMapping.getColor("xcc.color.alternativeDarkerBackground"));
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		// Fills the full bounds with the background colour set in build() before the superclass
		// paints.
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(getBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());
		super.paintComponent(g);
	}

	@Override
	public Dimension getPreferredSize()
	{
		// Preferred size comes from SearchBarLayout, which always reserves room for the search
		// field and rebound slack, so it does not change with selection.
		return getLayout().preferredLayoutSize(this);
	}

	@Override
	public Dimension getMinimumSize()
	{
		// Minimum equals preferred so a container cannot shrink the bar below the room the
		// expanded search field needs.
		return getPreferredSize();
	}

	private class SearchCategoriesMouseListener extends MouseAdapter
	{
		private Timer timer;
		
		/**
		 * Hover delay in milliseconds before the hot category is selected.
		 */
		private int selectionDelay = 500;
		
		public SearchCategoriesMouseListener()
		{
			timer = new Timer(selectionDelay, new SelectionAction());
			// Single-shot, so each restart gives at most one selection.
			timer.setRepeats(false);
		}
		@Override
		public void mousePressed(MouseEvent e)
		{
			// Cancels any pending hover selection so the click alone decides.
			timer.stop();
			if (searchBar.getRunningAnimationInfo() == null)
			{
				SearchCategory c = getCategory(e);
				if (c != null)
				{
					// Pressing the already selected category clears the selection, so two presses
					// on one category select and then deselect it.
					if (c == searchBar.getSearchCategories().getSelection())
					{
						c = null;
					}
					searchBar.getSearchCategories().setSelection(c);
				}
			}
		}

		@Override
		public void mouseEntered(MouseEvent e)
		{
			// Each entry resets the countdown to the full 500 ms.
			timer.restart();
			SearchCategory oldCategory = searchBar.getSearchCategories().getSelection();
			if (oldCategory != null)
			{
				// Only the hovered category should look hot; mouseExited makes the selection hot
				// again.
				oldCategory.setHot(false);
			}
			SearchCategory newCategory = getCategory(e);
			if (newCategory != null)
			{
				newCategory.setHot(true);
			}
		}

		@Override
		public void mouseExited(MouseEvent e)
		{
			timer.stop();
			SearchCategory selectedCategory = searchBar.getSearchCategories().getSelection();
			SearchCategory exitCategory = getCategory(e);
			// The exited category keeps its hot state if it is the selection.
			if (exitCategory != null && selectedCategory != exitCategory)
			{
				exitCategory.setHot(false);
			}
			if (selectedCategory != null)
			{
				selectedCategory.setHot(true);
			}
			else
			{
				// No category was made hot again, so the whole bar is repainted here.
				repaint();
			}
		}

		@Override
		public void mouseMoved(MouseEvent e)
		{
			timer.stop();
		}

		private SearchCategory getCategory(MouseEvent e)
		{
			// Maps the event's source component back to its category; null when the source is not
			// a category component.
			return searchBar.getSearchCategories().lookupCategory(e.getComponent());
		}
		
		private class SelectionAction implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// During an animation the hover selection is dropped, not retried.
				if (searchBar.getRunningAnimationInfo() == null)
				{
					// Selects whatever category is hot when the timer fires.
					SearchCategory c = searchBar.getSearchCategories().getHotCategory();
					if (c != null)
					{
						searchBar.getSearchCategories().setSelection(c);
					}
				}
			}
		}
	}

	@Override
	public void animate(AnimationInfo animationInfo)
	{
		// revalidate leads to SearchBarLayout.layoutContainer, which reads the running animation
		// to place components for this frame.
		revalidate();
		repaint();
	}
}
