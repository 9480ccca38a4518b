/*
 * Shows one tab at a time, chosen through a navigation menu with one option per tab in the same
 * order, so menu indices are tab indices. The constructor builds the menu and picks the first
 * active child group, else the first child, else none. It shows that tab in a contents panel and
 * selects it in the menu before registering its listener. After that, each menu selection swaps
 * the tab inside a shared ScrollablePanel and calls the overridable selectionChanged hook. It also
 * adds, removes or updates the surrounding JScrollPane to match the tab's scroll type.
 */
package nl.ixrivik.xcc.ui.xlc.forms.navigation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormGroup;
import nl.ixrivik.xcc.ui.xlc.menu.NavigationMenu;
import nl.ixrivik.xcc.ui.xlc.menu.NavigationMenuEvent;
import nl.ixrivik.xcc.ui.xlc.menu.NavigationMenuListener;
import nl.ixrivik.xcc.ui.xlc.menu.NavigationMenuOption;

/**
 * Form group showing one sub-component at a time, selected through a navigation menu.
 */
public class NavigationGroup extends BasicFormGroup {

  private NavigationMenu navigationMenu;
  private JComponent contentsPanel;
  private JScrollPane scrollPane;
  private JComponent scrollable;

  /**
   * Class constructor.
   */
  public NavigationGroup(final Form form, final UIGroup uiGroup, List<FormComponent> tabs) {
    super(form, uiGroup, tabs.toArray(new FormComponent[tabs.size()]));

    buildMenu();

    // The index comes from uiGroup's children, so it matches a tab only while tabs holds one
    // component per child in the same order, as NavigationForm builds them.
    int index = getActiveSubcomponentIndex(uiGroup);
    buildContents(
        index < 0 ? null : getSubComponnentAt(index)
    );

    // The listener is added only after this call, so the initial selection runs neither
    // handleSelectionChanged nor the selectionChanged hook; buildContents has already shown that
    // tab.
    navigationMenu.setSelectedIndex(index);
    navigationMenu.addMenuListener(new MenuSelectionHandler());
  }

  @Override
  public JComponent getComponent() {
    // Only the menu is returned; the tab contents are exposed through getContentsComponent so the
    // caller can place them elsewhere.
    return navigationMenu.getComponent();
  }

  @Override
  protected void layoutComponents() {
    // Nothing by default.
  }

  public JComponent getContentsComponent() {
    return contentsPanel;
  }

  public NavigationMenu getNavigationMenu() {
    return navigationMenu;
  }

  /**
   * Set navigation menu to the default option.
   */
  public void selectDefaultMenuOption() {
    navigationMenu.selectDefaultMenuOption();
  }

  /**
   * Return selected option.
   *
   * @return selected component or <code>null</code> if no option is selected.
   */
  protected FormComponent getSelectedOption() {
    int i = navigationMenu.getSelectedIndex();
    if (i >= 0) {
      return getSubComponnentAt(i);
    }

    return null;
  }

  /**
   * Handle selection changes. Does nothing by default.
   *
   * @param cmp selected component.
   */
  protected void selectionChanged(@SuppressWarnings("UnusedParameters") final FormComponent cmp) {
  }

  /**
   * Handles menu selection change.
   *
   * @param event event.
   */
  private void handleSelectionChanged(final NavigationMenuEvent event) {
    int i = navigationMenu.getSelectedIndex();
    if (i >= 0) {
      final FormComponent cmp = getSubComponnentAt(i);
      selectionChanged(cmp);

      // The scrollable panel is reused for every tab and only its single child is replaced, so an
      // existing scroll pane keeps wrapping it.
      scrollable.removeAll();
      scrollable.add(cmp.getComponent());
      // Requires the selected tab's UI component to be a UIGroup; the cast throws
      // ClassCastException otherwise.
      setScrollPolicy((UIGroup) cmp.getUIComponent());

      // Only group tabs get the activation event, passed the original menu event.
      if (cmp instanceof BasicFormGroup) {
        ((BasicFormGroup) cmp).fireChildGroupActivatedEvent(event);
      }

      // After the children are swapped, Swing needs revalidation and a repaint to lay out and draw
      // the new tab.
      contentsPanel.invalidate();
      contentsPanel.revalidate();
      contentsPanel.repaint();
    }
  }

  /**
   * Set scroll policy.
   */
  private void setScrollPolicy(final UIGroup uiGroup) {
    // These defaults also apply when the scroll type is null: vertical scrolling as needed and no
    // horizontal bar. HORIZONTAL flips this, BOTH allows both, and NONE drops the scroll pane.
    int horizontal = JScrollPane.HORIZONTAL_SCROLLBAR_NEVER;
    int vertical = JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;
    UIGroup.ScrollType scrollType = uiGroup.getScrollType();
    boolean scroll = true;

    if (scrollType != null) {
      if (scrollType == UIGroup.ScrollType.HORIZONTAL) {
        horizontal = JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;
        vertical = JScrollPane.VERTICAL_SCROLLBAR_NEVER;
      } else if (scrollType == UIGroup.ScrollType.BOTH) {
        horizontal = JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;
      } else if (scrollType == UIGroup.ScrollType.NONE) {
        scroll = false;
      }
    }

    // Four cases: no pane with scrolling creates one; a pane with scrolling gets new policies; a
    // pane with NONE is removed; no pane with NONE leaves scrollable in place. For example, tabs
    // of BOTH, then NONE, then null create, remove and recreate the pane.
    if (scrollPane == null) {
      if (scroll) {
        // Create scroll-pane, remove scrollable from contents panel.

        scrollPane = new JScrollPane(vertical, horizontal);
        scrollPane.getViewport().setBorder(null);
        scrollPane.setBorder(null);
        // Putting scrollable in the viewport also takes it out of contentsPanel, since a Swing
        // component has only one parent.
        scrollPane.setViewportView(scrollable);
        contentsPanel.add(scrollPane);
      }
    } else {
      if (scroll) {
        // Change scroll-pane policies.

        scrollPane.setHorizontalScrollBarPolicy(horizontal);
        scrollPane.setVerticalScrollBarPolicy(vertical);
      } else {
        // Remove scroll-pane, add scrollable to contents panel.

        contentsPanel.remove(scrollPane);
        scrollPane = null;
        contentsPanel.add(scrollable);
      }
    }
  }

  /**
   * Build menu.
   */
  private void buildMenu() {
    final List<NavigationMenuOption> options = new ArrayList<NavigationMenuOption>();
    for (FormComponent fc : getSubComponents()) {
      options.add(createMenuOption(fc));
    }

    navigationMenu = new NavigationMenu(options);
  }

  /**
   * Return nth sub-component index, which is active.
   *
   * @return sub-component index, which should be activated.
   */
  private int getActiveSubcomponentIndex(final UIGroup uiGroup) {
    final UIComponent[] subcomponents = uiGroup.getChildren();
    // Non-group children are skipped; for example, children [field, inactive group, active group]
    // give 2.
    for (int i = 0; i < subcomponents.length; i++) {
      if (subcomponents[i] instanceof UIGroup) {
        if (((UIGroup) subcomponents[i]).isActive()) {
          return i;
        }
      }
    }

    // If there are no sub-elements, return -1, if there are sub-elements, return first sub-element.
    return subcomponents.length == 0 ? -1 : 0;
  }

  /**
   * Creates menu option from form component.
   */
  private static NavigationMenuOption createMenuOption(final FormComponent fc) {
    final UIComponent uic = fc.getUIComponent();
    String text = uic.getLabel();
    String tip = uic.getTooltip();
    String iconName = uic.getIcon();
    boolean enabled = false;
    final UIComponent uiComponent = fc.getUIComponent();

    // Group tabs and hyperlink-type fields are enabled; any other component, including other field
    // types, gets a disabled option.
    if (uiComponent instanceof UIGroup) {
      enabled = true;
    } else if (uiComponent instanceof UIField) {
      UIField uiField = (UIField) uiComponent;
      enabled = uiField.getType() == UIField.FieldType.HYPERLINK || uiField.getType() == UIField.FieldType.VALUE_HYPERLINK;
    }

    Icon icon = null;
    if (iconName != null && !iconName.isEmpty()) {
      icon = IconFactory.getIcon(iconName);
    }

    return new NavigationMenuOption(text, enabled, icon, tip, 0);
  }

  /**
   * Build contents panel.
   */
  private void buildContents(final FormComponent initialComponent) {
    contentsPanel = new JPanel(new BorderLayout());
    contentsPanel.setPreferredSize(getContentsPanelPreferredSize());

    scrollable = new ScrollablePanel();
    if (initialComponent != null) {
      scrollable.add(initialComponent.getComponent());
      setScrollPolicy((UIGroup) initialComponent.getUIComponent());
    }

    // If setScrollPolicy just created a scroll pane, scrollable is already inside it. Otherwise,
    // including when there is no initial tab, scrollable goes straight into the contents panel.
    if (scrollPane == null) {
      contentsPanel.add(scrollable);
    }
  }

  /**
   * Return contents panel preferred dimensions.
   */
  private Dimension getContentsPanelPreferredSize() {
    final Dimension d = new Dimension();

    // Takes the maximum width and height separately across tabs with a component. For example,
    // tabs of 300x200 and 250x400 give 300x400.
    for (FormComponent component : getSubComponents()) {
      JComponent c = component.getComponent();
      if (c != null) {
        Dimension pref = c.getPreferredSize();

        d.width = Math.max(d.width, pref.width);
        d.height = Math.max(d.height, pref.height);
      }
    }

    return d;
  }


  /**
   * Menu selection handler.
   */
  private class MenuSelectionHandler implements NavigationMenuListener {

    @Override
    public void selectionChanged(final NavigationMenuEvent event) {
      handleSelectionChanged(event);
    }
  }

  /**
   * Scrollable panel, which always uses the width of the viewport and scrolls vertically.
   */
  private class ScrollablePanel extends JPanel implements Scrollable {

    /**
     * Class constructor.
     */
    public ScrollablePanel() {
      super(new BorderLayout());
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
      return getPreferredSize();
    }

    @Override
    public int getScrollableUnitIncrement(final Rectangle visibleRect, final int orientation, final int direction) {
      // Each scroll unit is a fixed 16 pixels, in either direction.
      return 16;
    }

    @Override
    public int getScrollableBlockIncrement(final Rectangle visibleRect, final int orientation, final int direction) {
      // A block scroll moves by one full visible page along the scrolled axis.
      if (orientation == SwingConstants.VERTICAL)
        return visibleRect.height;

      return visibleRect.width;
    }

    @Override
    public boolean getScrollableTracksViewportWidth() {
      // True makes the viewport give this panel its own width, so contents are fitted to the width
      // instead of scrolling sideways.
      return true;
    }

    @Override
    public boolean getScrollableTracksViewportHeight() {
      // False keeps the preferred height, so taller contents scroll vertically.
      return false;
    }
  }
}
