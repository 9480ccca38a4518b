/*
 * Builds a navigation form from a root group of four or five children. The result has a left
 * column with the info component, the tab menu and optional properties, and a main area with the
 * title, the selected tab's contents and optional actions. createRootComponent first builds every
 * sub-component into fields, then assembles the Swing panels from those fields. Only after that
 * does it listen to the menu, so each selection change fires a FORM_CHANGED form event. Subclasses
 * react to tab switches by overriding selectionChanged, which the embedded navigation group
 * forwards to.
 */
package nl.ixrivik.xcc.ui.xlc.forms.navigation;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.components.MarginComponent;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormGroup;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormGroup;
import nl.ixrivik.xcc.ui.forms.basic.BasicHoverableForm;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.laf.EvenWidthLayout;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;
import nl.ixrivik.xcc.ui.xlc.menu.NavigationMenuEvent;
import nl.ixrivik.xcc.ui.xlc.menu.NavigationMenuListener;

/**
 * Navigation form implementation.
 */
public class NavigationForm extends BasicHoverableForm {

  private FormComponent infoComponent;
  private FormComponent navigationTitleComponent;
  private NavigationGroup navigationComponent;
  private FormComponent actionsComponent;
  private FormComponent propertiesComponent;


  /**
   * Class constructor.
   */
  public NavigationForm(final UIFormDescription uiFormDescription) throws CsiException, FormException {
    super(uiFormDescription.getForm());
  }

  @Override
  protected FormGroup createRootComponent() throws FormException, CsiException {
    // uiForm is inherited from the base form class; a missing root group is rejected here before
    // createSubComponents would dereference it.
    final UIGroup root = uiForm.getRootComponent();
    if (root == null) {
      throw new FormException("Root component is null in form: " + uiForm);
    }

    // Order matters: build and the listener registration below read the fields that
    // createSubComponents fills, so building first would hit null fields.
    createSubComponents(root);
    FormGroup rootGroup = build(root);

    // This listener only raises the form-level change event, while the navigation group's own
    // listener swaps the visible contents.
    navigationComponent.getNavigationMenu().addMenuListener(new MenuSelectionHandler());

    return rootGroup;
  }

  /**
   * Return selected option.
   *
   * @return selected option component.
   */
  protected FormComponent getSelectedOption() {
    return navigationComponent.getSelectedOption();
  }

  /**
   * Handle selection changes. Does nothing by default.
   * 
   * @param selection selected component.
   */
  protected void selectionChanged(@SuppressWarnings("UnusedParameters") final FormComponent selection) {
  }

  /**
   * Create sub-components.
   */
  private void createSubComponents(final UIGroup root) throws CsiException, FormException {
    final UIComponent[] subcomponents = root.getChildren();
    final int size = subcomponents.length;

    // Children are positional: 0 info, 1 title, 2 tab group, 3 properties, optional 4 actions. For
    // example, three children throw here, and five enable the actions slot.
    if (size < 4 || size > 5) {
      throw new FormException("Navigation form: expecting 4 or 5 sub-components, got: " + subcomponents.length);
    }

    infoComponent = buildComponent(root, subcomponents[0]);
    navigationTitleComponent = buildComponent(root, subcomponents[1]);

    // Create navigation tabs.
    final List<FormComponent> tabs = new ArrayList<FormComponent>();
    // The third child must be a UIGroup, or the cast throws ClassCastException. Each of its
    // children becomes one tab, in order, so tab indices match child indices.
    UIGroup navGroup = (UIGroup) subcomponents[2];
    for (UIComponent uic : navGroup.getChildren()) {
      tabs.add(buildComponent(navGroup, uic));
    }
    // The anonymous subclass routes the group's per-tab selection hook to this form's overridable
    // selectionChanged.
    navigationComponent = new NavigationGroup(this, navGroup, tabs) {
      @Override
      protected void selectionChanged(final FormComponent cmp) {
        NavigationForm.this.selectionChanged(cmp);
      }
    };

    // An empty properties group leaves the field null, which createMenuPanel checks before adding
    // the properties strip.
    if (((UIGroup) subcomponents[3]).getChildren().length > 0) {
      propertiesComponent = buildComponent(root, subcomponents[3]);
    }

    // Actions are built only when a fifth child exists and has children; otherwise the field stays
    // null and createMainPanel adds no actions row.
    if (size > 4) {
      if (((UIGroup) subcomponents[4]).getChildren().length > 0) {
        actionsComponent = buildComponent(root, subcomponents[4]);
      }
    }
  }

  /**
   * Build UI.
   */
  private FormGroup build(final UIGroup root) throws CsiException, FormException {
    final JPanel panel = new JPanel(new NavigationFormLayout());
    panel.setOpaque(false);
    panel.add(createMenuPanel(), BorderLayout.WEST);
    panel.add(createMainPanel(), BorderLayout.CENTER);

    // The root group is given only the info, title and navigation components.
    final FormComponent[] subcomponents = {infoComponent, navigationTitleComponent, navigationComponent};
    return new RootComponent(panel, this, root, subcomponents);
  }

  /**
   * Create menu panel
   */
  private JComponent createMenuPanel() {
    final JPanel menuPanel = new JPanel(new EvenWidthLayout());
    menuPanel.setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));
    // Non-opaque, so this panel does not paint the background colour set on it; the same colour is
    // also set on the outer panel below.
    menuPanel.setOpaque(false);

    menuPanel.add(new MarginComponent(infoComponent.getComponent(), 10));

    final JComponent cmp = navigationComponent.getComponent();
    cmp.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
    menuPanel.add(cmp);

    final JPanel border = new SquirclePanel(new SquirclePanel.Corner[]{SquirclePanel.Corner.TOP_RIGHT, SquirclePanel.Corner.BOTTOM_RIGHT});
    border.setLayout(new BorderLayout());
    border.setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));
    border.add(menuPanel);

    // Properties, when present, sit in a strip along the bottom of the menu column, with 10-pixel
    // gaps around them.
    if (propertiesComponent != null) {
      final JPanel propPanel = BasicComponentFactory.createPanel(new FlowLayout(FlowLayout.LEADING, 10, 10));
      propPanel.add(propertiesComponent.getComponent());
      border.add(propPanel, BorderLayout.SOUTH);
    }

    border.setOpaque(false);

    return border;
  }

  /**
   * Create main panel
   */
  private JComponent createMainPanel() {
    final JPanel panel = new JPanel(new BorderLayout());
    panel.setOpaque(false);
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    final JPanel title = BasicComponentFactory.createPanel();
    // LINE_AXIS lays the title out in a row, with 10 pixels of space below it before the contents.
    title.setLayout(new BoxLayout(title, BoxLayout.LINE_AXIS));
    title.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
    title.add(navigationTitleComponent.getComponent());
    panel.add(title, BorderLayout.NORTH);
    // The navigation group's contents panel, which shows only the currently selected tab.
    panel.add(navigationComponent.getContentsComponent(), BorderLayout.CENTER);

    // Actions, when present, are centered along the bottom with no gaps.
    if (actionsComponent != null) {
      final JPanel p = BasicComponentFactory.createPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
      p.add(actionsComponent.getComponent());
      panel.add(p, BorderLayout.SOUTH);
    }

    return panel;
  }

  /**
   * Menu selection handler.
   */
  private class MenuSelectionHandler implements NavigationMenuListener {

    /**
     * Fires on every menu selection change, separately from the navigation group's handler that
     * swaps the displayed tab.
     */
    @Override
    public void selectionChanged(final NavigationMenuEvent event) {
      fireFormEvent(FormEvent.FormEventType.FORM_CHANGED);
    }
  }

  /**
   * Navigation form root component.
   */
  private static class RootComponent extends BasicFormGroup implements FormGroup {

    /**
     * Holds the panel assembled by build; layoutComponents stays empty because that layout is
     * already complete when this object is created.
     */
    private JPanel component;

    /**
     * Class constructor.
     */
    public RootComponent(final JPanel component, final Form form, final UIGroup root, final FormComponent[] subcomponents) {
      super(form, root, subcomponents);
      this.component = component;
    }

    @Override
    public JComponent getComponent() {
      return component;
    }

    @Override
    protected void layoutComponents() {
    }
  }
}
