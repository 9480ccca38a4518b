package nl.ixrivik.xcc.ui.xlc.forms.chat.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the chat messages from top to bottom, each over the full width less hgap on both sides
 * and at the height it prefers for that width, with vgap between two messages. The panel itself
 * is then given the height of its content, which its getPreferredSize reports from then on.
 */
public class ChatPanelLayout implements LayoutManager {
  private int hgap;
  private int vgap;

  public ChatPanelLayout(int hgap, int vgap) {
    this.hgap = hgap;
    this.vgap = vgap;
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public Dimension preferredLayoutSize(Container parent) {
    int width = 0;
    int height = 0;
    for (Component c : parent.getComponents()) {
      if (c.isVisible()) {
        Dimension d = c.getPreferredSize();
        width = Math.max(width, d.width);
        height += (height > 0 ? vgap : 0) + d.height;
      }
    }
    Insets insets = parent.getInsets();
    return new Dimension(width + 2 * hgap + insets.left + insets.right, height + insets.top + insets.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return new Dimension(0, 0);
  }

  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int width = Math.max(0, parent.getWidth() - insets.left - insets.right - 2 * hgap);
    int y = insets.top;
    boolean first = true;
    for (Component c : parent.getComponents()) {
      if (!c.isVisible()) {
        continue;
      }
      if (!first) {
        y += vgap;
      }
      first = false;
      // Text that wraps reports its preferred height for the width it was last given.
      c.setSize(width, c.getHeight());
      int height = c.getPreferredSize().height;
      c.setBounds(insets.left + hgap, y, width, height);
      y += height;
    }
    int height = y + insets.bottom;
    if (parent.getHeight() != height) {
      parent.setSize(parent.getWidth(), height);
    }
  }
}
