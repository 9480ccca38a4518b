/*
 * Builds a panel that holds one CalendarComponent for each calendar the model reports as selected,
 * laid out by an EvenWidthLayout with COMPONENTS_GAP. When it is created as dynamic, it listens to
 * the model and rebuilds its children on each modelChanged event; it ignores all other model
 * events. close() detaches that listener and has no effect on a static panel.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.calendar.CalendarModelEvent;
import nl.ixrivik.xcc.ui.calendar.CalendarModelListener;
import nl.ixrivik.xcc.ui.csi.UICalendar;
import nl.ixrivik.xcc.ui.laf.EvenWidthLayout;

public class CalendarsPanel {

  public static final int COMPONENTS_GAP = 10;

  private JPanel panel;
  private CalendarModel model;

  /**
   * Stays null for a static panel, which is why close() checks it before removing the listener.
   */
  private ModelHandler modelHandler;

  /**
   * Create a static presentation of all selected calendars.
   */
  public CalendarsPanel(CalendarModel model) {
    this(model, false);
  }

  /**
   * Create a presentation of all selected calendars. When dynamisch is
   * <code>true</code> this component responds to changes in the calendar
   * model.
   */
  public CalendarsPanel(CalendarModel model, boolean dynamisch) {
    this.model = model;
    build();

    if (dynamisch) {
      model.addCalendarModelListener(modelHandler = new ModelHandler());
    }
  }

  public JComponent getComponent() {
    return panel;
  }

  public void close() {
    if (model != null && modelHandler != null) {
      model.removeCalendarModelListener(modelHandler);
    }
  }

  /**
   * Rebuilds from scratch: it drops all children, adds fresh components for the current selection,
   * and then revalidates and repaints so the layout picks up the new children.
   */
  private void refresh() {
    panel.removeAll();
    addCalendars();
    panel.revalidate();
    panel.invalidate();
    panel.repaint();
  }

  private void build() {
    panel = new JPanel(new EvenWidthLayout(COMPONENTS_GAP));
    panel.setOpaque(false);
    addCalendars();
  }

  private void addCalendars() {
    for (UICalendar c : model.getSelectedCalendars()) {
      panel.add(new CalendarComponent(c));
    }
  }

  private class ModelHandler implements CalendarModelListener {

    public void modelChanged(CalendarModelEvent e) {
      // The rebuild is deferred to the Swing event thread because it changes the component tree,
      // whichever thread sent the model notification.
      SwingUtilities.invokeLater(new Runnable() {

        public void run() {
          refresh();
        }

      });
    }

    public void periodChanged(CalendarModelEvent e) {
    }

    public void appointmentsAdded(CalendarModelEvent e) {
    }

    public void appointmentRemoved(CalendarModelEvent e) {
    }

    public void appointmentChanged(CalendarModelEvent e) {
    }

  }

}
