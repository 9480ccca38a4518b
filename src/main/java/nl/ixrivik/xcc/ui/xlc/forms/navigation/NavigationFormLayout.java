/*
 * Places two components side by side: the one added with BorderLayout.WEST goes on the left at its
 * preferred width, and any other takes the remaining width, both at the full inner height. Each
 * field holds the last component added in its role, so a second non-WEST component replaces the
 * first as main. Size queries add the two widths, take the larger height and add the insets.
 */
package nl.ixrivik.xcc.ui.xlc.forms.navigation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Layout of a navigation form: the menu (constraint BorderLayout.WEST) at its preferred width and
 * the full height on the left, the main panel (BorderLayout.CENTER) in the rest.
 */
public class NavigationFormLayout implements LayoutManager2 {
  private Component menu;
  private Component main;

  public void addLayoutComponent(Component comp, Object constraints) {
    if (BorderLayout.WEST.equals(constraints)) {
      menu = comp;
    } else {
      main = comp;
    }
  }

  /**
   * A string constraint is handled like an object one, so "West" passed by name also sets the
   * menu.
   */
  public void addLayoutComponent(String name, Component comp) {
    addLayoutComponent(comp, name);
  }

  public void removeLayoutComponent(Component comp) {
    // A component in neither role is ignored.
    if (comp == menu) {
      menu = null;
    } else if (comp == main) {
      main = null;
    }
  }

  public Dimension preferredLayoutSize(Container parent) {
    return layoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return layoutSize(parent, false);
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  private Dimension layoutSize(Container parent, boolean preferred) {
    int width = 0;
    int height = 0;
    for (Component c : new Component[] {menu, main}) {
      if (c != null && c.isVisible()) {
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        width += d.width;
        height = Math.max(height, d.height);
      }
    }
    Insets insets = parent.getInsets();
    return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
  }

  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int x = insets.left;
    int height = parent.getHeight() - insets.top - insets.bottom;
    int right = parent.getWidth() - insets.right;
    if (menu != null && menu.isVisible()) {
      // The menu never gets more than the inner width: with 100 pixels free and a menu preferring
      // 150, it gets 100 and main gets 0.
      int width = Math.min(menu.getPreferredSize().width, right - x);
      menu.setBounds(x, insets.top, width, height);
      x += width;
    }
    if (main != null && main.isVisible()) {
      main.setBounds(x, insets.top, Math.max(0, right - x), height);
    }
  }

  public float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  public void invalidateLayout(Container target) {
  }
}
