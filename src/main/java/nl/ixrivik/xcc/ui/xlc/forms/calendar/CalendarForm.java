/*
 * Builds the Swing view of a calendar form: a left column with the date chooser, a navigation menu
 * of calendar views and a list of calendars, beside a main area holding a title bar and the
 * selected view. CalendarComponentBuilder captures the selected-calendars table, the add-calendar
 * field and the show-all toggle while fields are built, and createMenuPanel and
 * toggleAllCalendarsSelection place whichever of them exist into calendarsContainer. Picking a
 * menu option swaps the main contents and the option's extra controls, deactivating the old view
 * and activating the new one. Two private layouts size the calendar list, with a "more" link when
 * it overflows, and the title row.
 */
package nl.ixrivik.xcc.ui.xlc.forms.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.calendar.components.ActivatableComponent;
import nl.ixrivik.xcc.ui.calendar.components.CalendarsPanel;
import nl.ixrivik.xcc.ui.components.MarginComponent;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarLabel;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarPerspective;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponentBuilder;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.FormTable;
import nl.ixrivik.xcc.ui.forms.decorator.ShowOnEditFieldDecorator;
import nl.ixrivik.xcc.ui.forms.predefined.AbstractCalendarForm;
import nl.ixrivik.xcc.ui.laf.EvenWidthLayout;
import nl.ixrivik.xcc.ui.xlc.main.XlcFormComponentBuilder;
import nl.ixrivik.xcc.ui.xlc.menu.NavigationMenu;
import nl.ixrivik.xcc.ui.xlc.menu.NavigationMenuEvent;
import nl.ixrivik.xcc.ui.xlc.menu.NavigationMenuListener;
import nl.ixrivik.xcc.ui.xlc.menu.NavigationMenuOption;

public class CalendarForm extends AbstractCalendarForm {

  /**
   * Built by buildMenu; each of its options carries a view, and its listener drives
   * handleSelectionChanged.
   */
  private NavigationMenu menu;
  /**
   * Holds only the view of the selected menu option; it is emptied and refilled on each selection.
   */
  private JPanel contentsPanel;
  /**
   * Right side of the title bar; holds the selected option's menu component, if it has one.
   */
  private JPanel optionsPanel;

  /**
   * Set only by CalendarComponentBuilder for the "XCCSelectedCalendar" table; while null, the
   * all-calendars panel is shown instead.
   */
  private CalendarsTable calendarsTable;
  /**
   * Decorated add-calendar field set by the builder; null when the form has no "addCalendar"
   * field.
   */
  private FormField addCalendarField;
  private JComponent calendarsPreviewLink;
  /**
   * Field with component name "show_all_calendars"; when present, createMenuPanel puts its
   * component beneath the menu column.
   */
  private FormField toggleShowAllCalendarsField;
  /**
   * Uses CalendarsPanelLayout; its children are rebuilt by toggleAllCalendarsSelection.
   */
  private JPanel calendarsContainer;

  public CalendarForm(UIFormDescription desc) throws CsiException, FormException {
    this(desc.getForm());
  }

  public CalendarForm(UIForm form) throws CsiException, FormException {
    super(form);
  }

  @Override
  protected FormComponentBuilder createComponentBuilder() {
    return new CalendarComponentBuilder();
  }

  @Override
  protected JComponent createFormComponent() throws FormException, CsiException {
    // The menu is built first because createMenuPanel adds its component, and the main panel is
    // created before a selection is made, since handleSelectionChanged fills contentsPanel and
    // optionsPanel.
    buildMenu();

    JPanel p = new JPanel(new BorderLayout());
    p.add(createMenuPanel(), BorderLayout.WEST);
    p.add(createMainPanel(), BorderLayout.CENTER);

    // Force a load of all the events
    preloadEvents();

    // Select the week view
    menu.setSelectedIndex(1);

    return p;
  }

  @Override
  protected void toggleAllCalendarsSelection(boolean optionIsSelected) {
    
    // Does nothing when no selected-calendars table was built, since the container then already
    // shows the all-calendars panel and there is nothing to switch back to.
    if (calendarsTable != null) {
      // removeAll also clears the layout's slots through removeLayoutComponent, so the slots below
      // are filled afresh; a new CalendarsPanel is created each time the option is switched on.
      calendarsContainer.removeAll();
      
      // Depending on whether the option to "show all chosen calendars" is selected, we display a different component within
      // the calendar container
      if (optionIsSelected) {
        // "Show all" option enabled, thus we display a panel with all the calendars
        calendarsContainer.add((new CalendarsPanel(calendarModel)).getComponent(), CalendarsPanelLayout.CENTER);
      } else {
        // Make sure we add back all the components.
        calendarsContainer.add(calendarsTable.getComponent(), CalendarsPanelLayout.CENTER);
        if (addCalendarField != null) {
          calendarsContainer.add(addCalendarField.getComponent(), CalendarsPanelLayout.BOTTOM);
        }
      }
      // The overflow link went out with everything else and is re-added so the layout can still
      // show it when the list is too tall.
      calendarsContainer.add(calendarsPreviewLink, CalendarsPanelLayout.OVERFLOW);
      
      // Revalidate and repaint so the changed children are laid out and drawn at once.
      calendarsContainer.invalidate();
      calendarsContainer.revalidate();
      calendarsContainer.repaint();
    }
  }

  /**
   * Stacks the date chooser, the menu and the calendar container in one column, each wrapped in a
   * MarginComponent with its own spacing.
   */
  private Component createMenuPanel() {
    JPanel p = new JPanel(new EvenWidthLayout());
    p.setBorder(BorderFactory.createEmptyBorder(18, 0, 18, 0));
    p.setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));

    p.add(new MarginComponent(dateChooser.getComponent(), 0, 18, 18, 18));
    p.add(new MarginComponent(menu.getComponent(), 0, 18, 18, 0));

    // Container for the calendar list, the add-calendar field and the overflow link.
    calendarsContainer = new JPanel(new CalendarsPanelLayout(10));
    calendarsContainer.setOpaque(false);


    // A table of chosen calendars, with an optional add field at the bottom, takes precedence;
    // without it every calendar is shown.
    if (calendarsTable != null) {
      calendarsContainer.add(calendarsTable.getComponent(), CalendarsPanelLayout.CENTER);
      if (addCalendarField != null)
        calendarsContainer.add(addCalendarField.getComponent(), CalendarsPanelLayout.BOTTOM);

    } else {
      // No table of selected calendars configured: show the panel with all calendars
      calendarsContainer.add((new CalendarsPanel(calendarModel)).getComponent(), CalendarsPanelLayout.CENTER);
    }

    // The link stays hidden until the center component is taller than the space left for it;
    // clicking it opens a preview with all calendars.
    calendarsPreviewLink = new CalendarsPreviewLink();
    calendarsPreviewLink.addMouseListener(new CalendarsPreviewLinkMouseHandler());
    calendarsContainer.add(calendarsPreviewLink, CalendarsPanelLayout.OVERFLOW);

    p.add(new MarginComponent(calendarsContainer, 0, 0, 2, 36));

    // Handle configured 'Show selected Calendars' FormField in the calendar menu
    if (this.toggleShowAllCalendarsField != null) {
      // The column is wrapped so the toggle sits below it at the bottom edge; the inner panel
      // becomes transparent so the wrapper's matching background shows through, and the wrapper is
      // returned in its place.
      JPanel border = new JPanel(new BorderLayout());
      border.setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));
      p.setOpaque(false);
      border.add(p);

      JComponent c = this.toggleShowAllCalendarsField.getComponent();
      c.setFocusable(false);
      c.setBorder(BorderFactory.createEmptyBorder(18, 0, 18, 0));
      border.add(c, BorderLayout.SOUTH);

      p = border;
    }

    return p;
  }

  /**
   * Main area: title bar on top and contentsPanel filling the rest.
   */
  private Component createMainPanel() {
    JPanel p = new JPanel(new BorderLayout());
    p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    p.add(createTitlePanel(), BorderLayout.NORTH);

    contentsPanel = new JPanel(new BorderLayout());
    p.add(contentsPanel, BorderLayout.CENTER);

    return p;
  }

  /**
   * Places up to three components from the top: the center list, a link shown only when the list
   * does not fit, and a bottom component; each slot holds one component, and adding another with
   * the same constraint replaces it.
   */
  private class CalendarsPanelLayout implements LayoutManager2 {
    public static final String CENTER = "CENTER";
    public static final String BOTTOM = "BOTTOM";
    public static final String OVERFLOW = "OVERFLOW";

    private int gap;
    private Component center;
    private Component bottom;
    private Component overflow;

    public CalendarsPanelLayout(int gap) {
      this.gap = gap;
    }

    /**
     * Names are compared by identity with the constants, so callers pass the constants themselves;
     * any other name, including null, fills the center slot.
     */
    public void addLayoutComponent(String name, Component comp) {
      if (name == BOTTOM)
        bottom = comp;
      else if (name == OVERFLOW)
        overflow = comp;
      else
        center = comp;
    }

    public void removeLayoutComponent(Component comp) {
      if (comp == center)
        center = null;
      else if (comp == bottom)
        bottom = null;
      else if (comp == overflow)
        overflow = null;
    }

    /**
     * Preferred size ignores the overflow link: center height, a gap, then bottom height, at the
     * wider of the two widths. Example: center 150x120, bottom 140x30 and gap 10 give 150x160
     * before insets.
     */
    public Dimension preferredLayoutSize(Container parent) {
      Dimension d;
      if (center != null)
        d = center.getPreferredSize();
      else
        d = new Dimension();
      // The gap is added only when something with height sits above the bottom component.
      if (bottom != null) {
        if (d.height > 0)
          d.height += gap;

        Dimension bottom_pref = bottom.getPreferredSize();
        d.width = Math.max(d.width, bottom_pref.width);

        d.height += bottom_pref.height;
      }

      Insets insets = parent.getInsets();
      d.width += insets.left + insets.right;
      d.height += insets.top + insets.bottom;

      return d;
    }

    /**
     * The overflow link's minimum stands in for the center's, since the list may shrink to nothing
     * as long as the link still fits.
     */
    public Dimension minimumLayoutSize(Container parent) {
      Dimension d;
      if (overflow != null)
        d = overflow.getMinimumSize();
      else if (center != null)
        d = center.getMinimumSize();
      else
        d = new Dimension();
      if (bottom != null) {
        if (d.height > 0)
          d.height += gap;

        Dimension bottom_min = bottom.getMinimumSize();
        d.width = Math.max(d.width, bottom_min.width);

        d.height += bottom_min.height;
      }

      Insets insets = parent.getInsets();
      d.width += insets.left + insets.right;
      d.height += insets.top + insets.bottom;

      return d;
    }

    /**
     * Example: inner height 200, gap 10 and a bottom preferring 30 leave center_height 160. A
     * center preferring 300 does not fit, so an overflow link of 20 takes 30 more and the center
     * gets 130 at y 0; the link goes at y 140 and the bottom at y 170, since 30 <= 200 - 170. A
     * center preferring 100 fits, gets 100, and the link gets empty bounds.
     */
    public void layoutContainer(Container parent) {
      Dimension size = parent.getSize();

      Insets insets = parent.getInsets();
      int x = insets.left;
      int y = insets.top;
      int w = Math.max(size.width - x - insets.right, 0);
      int h = Math.max(size.height - y - insets.bottom, 0);

      Dimension center_dim = null;
      Dimension bottom_dim = null;
      Dimension overflow_dim = null;

      int center_height = h;

      if (bottom != null) {
        bottom_dim = bottom.getPreferredSize();
        center_height -= gap + bottom_dim.height;
      }

      if (center != null) {
        center_dim = center.getPreferredSize();
        // A center with zero preferred height gets no bounds, and neither does the overflow link.
        if (center_dim.height > 0) {
          boolean add_overflow = center_dim.height > center_height && overflow != null;
          if (add_overflow) {
            overflow_dim = overflow.getPreferredSize();

            center_height -= gap + overflow_dim.height;
          }

          // When the link and bottom leave no room, the center is not placed and the following
          // component starts at the top.
          if (center_height > 0) {
            center_height = Math.min(center_height, center_dim.height);
            center.setBounds(x, y, w, center_height);

            y += center_height + gap;
          }

          if (add_overflow) {
            overflow.setBounds(x, y, w, overflow_dim.height);
            y += overflow_dim.height + gap;
          } else {
            overflow.setBounds(0, 0, 0, 0);
          }
        }
      }
      // The bottom component is placed only when its full preferred height fits below what was
      // placed; otherwise it keeps its old bounds.
      if (bottom != null && bottom_dim.height <= h - y)
        bottom.setBounds(x, y, w, bottom_dim.height);
    }

    /**
     * Same identity matching as the string variant; this one receives the constraints passed to
     * add(comp, constraints).
     */
    public void addLayoutComponent(Component comp, Object constraints) {
      if (constraints == BOTTOM)
        bottom = comp;
      else if (constraints == OVERFLOW)
        overflow = comp;
      else
        center = comp;
    }

    public Dimension maximumLayoutSize(Container target) {
      return preferredLayoutSize(target);
    }

    public float getLayoutAlignmentX(Container target) {
      return 0.0f;
    }

    public float getLayoutAlignmentY(Container target) {
      return 0.0f;
    }

    /**
     * No sizes are cached, so there is nothing to discard.
     */
    public void invalidateLayout(Container target) {
      // no-op
    }
  }

  /**
   * Option order sets the menu indices; createFormComponent selects index 1, the week option.
   * Appointments and planner options are added only when their views exist, the planner also
   * needing settings, and both use the day perspective.
   */
  private void buildMenu() throws CsiException {
    List<NavigationMenuOption> options = new ArrayList<NavigationMenuOption>();

    options.add(new CalendarMenuOption("calendarForm_dayTab", dayView, CalendarPerspective.DAY));
    options.add(new CalendarMenuOption("calendarForm_weekTab", weekView, CalendarPerspective.WEEK));
    options.add(new CalendarMenuOption("calendarForm_monthTab", monthSummary, CalendarPerspective.MONTH));
    options.add(new CalendarMenuOption("calendarForm_yearTab", yearView, CalendarPerspective.YEAR));

    if (appointments != null)
      options.add(new CalendarMenuOption("calendarForm_appointmentsTab", appointments, CalendarPerspective.DAY));

    if (this.plannerView != null && this.settings != null) {
      options.add(new CalendarMenuOption("calendarForm_plannerTab", plannerView, CalendarPerspective.DAY));
    }

    menu = new NavigationMenu(options);
    menu.addMenuListener(new MenuSelectionHandler());
  }

  /**
   * Forwards every menu selection change to the form.
   */
  private class MenuSelectionHandler implements NavigationMenuListener {
    public void selectionChanged(NavigationMenuEvent event) {
      handleSelectionChanged(event);
    }
  }

  /**
   * Pairs a label, looked up through XccLocale, with the component shown in the content area, the
   * view switched on and off, and the perspective set on selection.
   */
  private class CalendarMenuOption extends NavigationMenuOption {
    private JComponent contents;
    private ActivatableComponent activatable;
    private CalendarPerspective calendarPerspective;

    /**
     * The view's own component is used as the contents, so activatable must not be null here.
     */
    public CalendarMenuOption(String text, ActivatableComponent activatable, CalendarPerspective calendarPerspective) {
      this(text, activatable.getComponent(), activatable, calendarPerspective);
    }

    public CalendarMenuOption(String text, JComponent contents, ActivatableComponent activatable, CalendarPerspective calendarPerspective) {
      super(XccLocale.getString(text));

      this.contents = contents;
      this.calendarPerspective = calendarPerspective;
      this.activatable = activatable;
    }

    public JComponent getContents() {
      return contents;
    }

    public CalendarPerspective getCalendarPerspective() {
      return calendarPerspective;
    }

    /**
     * With no activatable, activation is ignored and getOptions returns null, so the options panel
     * stays empty.
     */
    public void setActive(boolean active) {
      if (activatable != null) {
        activatable.setActive(active);
      }
    }

    public JComponent getOptions() {
      return (activatable == null ? null : activatable.getMenuComponent());
    }
  }

  /**
   * The title label is added last because TitlePanelLayout centers the last component, with the
   * navigators to its left; its font is made italic and 6 points larger.
   */
  private JComponent createTitlePanel() {
    JPanel p = new JPanel(new TitlePanelLayout(5));

    p.add(todayNavigator.getComponent());
    p.add(backAndForwardNavigator.getComponent());

    // titleLabel is an inherited field, assigned here and bound to valueModel.
    titleLabel = new CalendarLabel(valueModel);

    Font font = titleLabel.getLabel().getFont();
    titleLabel.getLabel().setFont(font.deriveFont(Font.ITALIC, font.getSize2D() + 6));
    p.add(titleLabel.getLabel());

    JPanel border = new JPanel(new BorderLayout());
    border.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    border.setOpaque(false);
    border.add(p);

    // Filled by handleSelectionChanged with the selected option's menu component.
    optionsPanel = new JPanel();
    optionsPanel.setOpaque(false);
    border.add(optionsPanel, BorderLayout.EAST);

    return border;
  }

  /**
   * Lays components out in one row, vertically centered and separated by gap.
   */
  private class TitlePanelLayout implements LayoutManager {
    private int gap;

    public TitlePanelLayout(int gap) {
      this.gap = gap;
    }

    public void addLayoutComponent(String name, Component comp) {
      // We are not interested in names
    }

    public void removeLayoutComponent(Component comp) {
      // We are not interested in names
    }

    /**
     * Widths are summed with a gap between components and heights take the maximum; the tree lock
     * guards the child array while it is read. Leading zero-width components add no gap, because
     * the check is on the running width.
     */
    public Dimension preferredLayoutSize(Container parent) {
      synchronized (parent.getTreeLock()) {
        int w = 0;
        int h = 0;
        for (Component c : parent.getComponents()) {
          if (w > 0)
            w += gap;
          Dimension d = c.getPreferredSize();
          w += d.width;
          h = Math.max(h, d.height);
        }
        Insets insets = parent.getInsets();
        w += insets.left + insets.right;
        h += insets.top + insets.bottom;
        return new Dimension(w, h);
      }
    }

    public Dimension minimumLayoutSize(Container parent) {
      return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
      synchronized (parent.getTreeLock()) {
        Insets insets = parent.getInsets();
        Component[] components = parent.getComponents();

        // The full parent width is used to center the last component, while the height excludes
        // insets so vertical centering stays inside them.
        int w = parent.getWidth();
        int h = parent.getHeight() - insets.top - insets.bottom;

        int x = insets.left;
        for (int i = 0; i < components.length - 1; i++) {
          Component c = components[i];

          Dimension d = c.getPreferredSize();
          int y = insets.top + (h - d.height) / 2;
          c.setBounds(x, y, d.width, d.height);

          x += d.width + gap;
        }

        // The last component is centered, but never overlaps the preceding ones
        Component c = components[components.length - 1];
        Dimension d = c.getPreferredSize();
        int y = insets.top + (h - d.height) / 2;

        // Example: parent width 600 and a title 200 wide give xi 200; if the navigators end at x
        // 250, the title starts at 250 instead.
        int xi = (w - d.width) / 2;
        if (x > xi)
          xi = x;
        c.setBounds(xi, y, d.width, d.height);
      }
    }
  }

  /**
   * A null selection leaves everything as it was. Otherwise the old view is deactivated before the
   * new one is added and activated, then the perspective is set and the options panel is swapped.
   */
  private void handleSelectionChanged(NavigationMenuEvent event) {
    CalendarMenuOption selection = (CalendarMenuOption) event.getSelection();
    if (selection != null) {
      contentsPanel.removeAll();

      CalendarMenuOption oldSelection = (CalendarMenuOption) event.getOldSelection();
      if (oldSelection != null) {
        oldSelection.setActive(false);
      }

      contentsPanel.add(selection.getContents());

      selection.setActive(true);

      setCalendarPerspective(selection.getCalendarPerspective());

      // Emptied even when the new option has no options, so controls of the old view do not
      // linger.
      optionsPanel.removeAll();
      JComponent options = selection.getOptions();
      if (options != null) {
        optionsPanel.add(options);

        optionsPanel.invalidate();
        optionsPanel.revalidate();
        optionsPanel.repaint();
      }

      // Revalidating after removeAll and add makes Swing lay out the new view; repaint clears what
      // the old one drew.
      contentsPanel.invalidate();
      contentsPanel.revalidate();
      contentsPanel.repaint();
    }
  }

  /**
   * Dark bar with a localized "more" label and a search icon to its right behind a gray dividing
   * line; the hand cursor is also set on the label and icon so it shows over them.
   */
  private class CalendarsPreviewLink extends JPanel {

    public CalendarsPreviewLink() {
      super(new FlowLayout(FlowLayout.TRAILING, 0, 0));

      setBackground(ColorMapping.getColor("xcc.color.darkBackground"));
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

      JLabel label = new JLabel(XccLocale.getString("moreDotDot"));
      label.setForeground(Color.white);
      label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
      label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      // Replaces the FlowLayout from the constructor call, so the label fills the center and the
      // icon panel sits east.
      setLayout(new BorderLayout());
      add(label);

      JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, 3, 3));
      p.setBackground(ColorMapping.getColor("xcc.color.darkBackground"));
      p.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.gray));

      JLabel icon = new JLabel(IconFactory.getIcon("search", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative));
      icon.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      p.add(icon);

      add(p, BorderLayout.EAST);
    }

  }

  /**
   * Each click builds a fresh CalendarsView over calendarModel and shows it as a preview anchored
   * at the link.
   */
  private class CalendarsPreviewLinkMouseHandler extends MouseAdapter {

    public void mouseClicked(MouseEvent e) {
      PreviewManager.get().showPreview(null, calendarsPreviewLink, (new CalendarsView(calendarModel)).getComponent());
    }

  }

  /**
   * Lets the inherited builder make every table and field, capturing the few that createMenuPanel
   * and toggleAllCalendarsSelection place themselves.
   */
  private class CalendarComponentBuilder extends XlcFormComponentBuilder {

    public FormTable buildTable(Form form, UITable uiTable) throws CsiException, FormException {
      // Only this component name yields a CalendarsTable; every other table comes from the parent
      // builder.
      if ("XCCSelectedCalendar".equals(uiTable.getComponentName())) {
        calendarsTable = new CalendarsTable(form, uiTable, calendarModel);
        return calendarsTable;
      } else {
        return super.buildTable(form, uiTable);
      }
    }

    public FormField buildField(Form form, UIField field) throws CsiException, FormException {
      FormField ff = super.buildField(form, field);

      // The add-calendar field is wrapped in ShowOnEditFieldDecorator with the cover built below,
      // and the decorator is what the form receives; the show-all field is kept as built.
      if (field.getComponentName().equals("addCalendar")) {
        ff = addCalendarField = new ShowOnEditFieldDecorator(ff, createCoverComponent(field));
      }else if (field.getComponentName().equals("show_all_calendars")) {
        toggleShowAllCalendarsField = ff;
      }
      return ff;
    }

    /**
     * Without a non-empty "emptyFieldTip" property the panel keeps its FlowLayout, which ignores
     * the EAST constraint, so the icon panel simply trails on the right; with a tip the layout
     * becomes BorderLayout and the tip fills the rest.
     */
    private JPanel createCoverComponent(UIField field) {
      JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
      panel.setBackground(Color.white);
      panel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

      String tip = field.getProperty("emptyFieldTip");
      if (tip != null && !tip.isEmpty()) {
        JLabel label = new JLabel(tip);
        label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        panel.setLayout(new BorderLayout());
        panel.add(label);
      }

      JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, 3, 3));
      p.setBackground(ColorMapping.getColor("xcc.color.darkBackground"));

      JLabel icon = new JLabel(IconFactory.getIcon("new", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative));
      icon.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      p.add(icon);

      panel.add(p, BorderLayout.EAST);
      return panel;
    }

  }
}
