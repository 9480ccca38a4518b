/*
 * Hosts form frames as freely placed children of a null-layout JLayeredPane, and sizes, positions,
 * stacks, selects and highlights them, letting the user move or resize them with the mouse.
 * addForm wraps a Form in a BasicFormFrame and passes it to addFormFrame, which sizes and places
 * the frame's component, attaches the shared listeners and selects it on a later event-thread
 * turn. The add and remove paths keep the forms list, the frames list and the component-to-frame
 * map in step. Removal is driven by form-closed and frame-closed events or by clear(). Selecting a
 * frame raises it through LayeredPaneManager and recomputes highlighting, while pane resizes and
 * window maximize changes re-lay maximized frames.
 */
package nl.ixrivik.xcc.ui.xlc.formsview;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.forms.event.FormListener;

public class FormsView {

  /**
   * Used as the default preferred size when a frame gives none, as the lower bound of every
   * maximum size, and as the minimum-size fallback while resizing.
   */
  private static final int MAX_FORM_WIDTH = 700;
  private static final int MAX_FORM_HEIGHT = 400;

  /**
   * Cascade step: the n-th cascaded insert lands at (20n, 40n), e.g. step 3 at (60, 120).
   */
  private static final int INSERT_OFFSET_X = 20;
  private static final int INSERT_OFFSET_Y = 40;

  /**
   * Only the first five tracked frames in the pane's component order can be highlighted; later
   * ones are always unhighlighted.
   */
  private static final int MAX_HIGHLIGHTED_FRAMES = 5;

  /**
   * Cascade step counter for insertLocation; reset to 0 whenever a placement has to be pulled back
   * inside the pane, and when at most one frame exists.
   */
  private int insertPosition = 0;

  /**
   * Pane the components are added to.
   */
  private JLayeredPane pane;

  /** Added forms */
  private List<Form> forms = new ArrayList<Form>();

  /** Added components */
  private List<FormFrame> frames = new ArrayList<FormFrame>();

  /** Mapping between a component and its formFrame. */
  private Map<Component, FormFrame> componentToFrameMapping = new HashMap<Component, FormFrame>();

  /** selection, selected component */
  private FormFrame selection;

  /**
   * One handler instance serves the form components of all frames, so its drag fields describe a
   * single press-drag-release sequence at a time.
   */
  private ComponentsMouseHandler componentsMouseHandler;
  private FormListener formHandler = new FormHandler();
  private FormFrameListener formViewComponentHandler = new FormViewFrameHandler();

  private LayeredPaneManager layersManager;

  private WindowHandler windowHandler;

  public FormsView() {
    pane = new JLayeredPane();
    layersManager = new LayeredPaneManager(pane);
    pane.setOpaque(false);
    pane.setLayout(null);
    pane.addComponentListener(new PaneListener());
    pane.addMouseListener(new PaneMouseHandler());
    componentsMouseHandler = new ComponentsMouseHandler();
    // track maximized state changes to update maximized frames
    HierarchyListener listener = new HierarchyListener() {
      @Override
      public void hierarchyChanged(HierarchyEvent e) {
        // The pane has no window when constructed, so this waits for the first hierarchy change
        // that gives it one, attaches a single WindowHandler and then unregisters itself; the null
        // check stops a second handler if another event arrives anyway.
        if (FormsView.this.windowHandler != null) {
          return;
        }
        Window w = SwingUtilities.getWindowAncestor(FormsView.this.pane);
        if (w != null) {
          FormsView.this.windowHandler = new WindowHandler();
          w.addWindowStateListener(FormsView.this.windowHandler);
          FormsView.this.pane.removeHierarchyListener(this);
        }
      }
    };
    pane.addHierarchyListener(listener);
  }

  public JComponent getComponent() {
    return pane;
  }

  public int size() {
    return frames.size();
  }

  FormFrame getSelectedFrame() {
    return selection;
  }

  /**
   * Order matters here: the frame joins frames before placement because insertLocation counts
   * frames (the first frame sees a count of 1 and goes to the origin), and the size is set before
   * placement because setComponentLocation reads the component's preferred size.
   */
  public void addFormFrame(final FormFrame frame) {
    frames.add(frame);

    JComponent c = frame.getComponent();

    setComponentSize(c, frame.getMinimumSize(), frame.getPreferredSize());
    componentToFrameMapping.put(c, frame);

    pane.add(c);
    setComponentLocation(frame);

    frame.addFormFrameListener(formViewComponentHandler);
    frame.getFormComponent().addMouseListener(componentsMouseHandler);
    frame.getFormComponent().addMouseMotionListener(componentsMouseHandler);

    c.setName(frame.toString());
    c.invalidate();
    c.revalidate();
    c.repaint();

    // Selection is deferred to a later event-thread turn; setSelection then raises the frame and
    // recomputes highlighting for all frames.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        setSelection(frame);
      }
    });

    pane.repaint();
  }

  /**
   * Maximized frames fill the pane. Otherwise the frame's preferred location wins; without one,
   * the current location is kept unless it is the origin or outside the pane, in which case
   * insertLocation picks one. The result is then clamped so the right and bottom edges fit: with a
   * pane 800 wide, width 700 and x 300, x becomes 100; a component wider than the pane goes to x
   * 0.
   */
  private void setComponentLocation(FormFrame frame) {
    JComponent component = frame.getComponent();
    Rectangle canvas = new Rectangle(pane.getSize());
    if (frame.isMaximized()) {
      component.setBounds(0, 0, canvas.width, canvas.height);
    } else {
      Point p = frame.getPreferredLocation();
      Dimension d = component.getPreferredSize();
      if ( p == null) {
        p = component.getLocation();
        if (p.x == 0 && p.y == 0 || !canvas.contains(p)) {
          p = insertLocation(d);
        }
      }
      if (p.x + d.width > canvas.width) {
        p.x = Math.max(0, canvas.width - d.width);
        insertPosition = 0;
      }
      if (p.y + d.height > canvas.height) {
        p.y = Math.max(0, canvas.height - d.height);
        insertPosition = 0;
      }
      component.setBounds(p.x, p.y, d.width, d.height);
    }
  }
  /**
   * Because the new frame is already counted, a count of 0 or 1 means it is the only frame and it
   * goes to the origin. With fewer than 10 frames and none maximized, ContainerFreeAreaLocator is
   * asked for a free spot; otherwise, or when it finds none, the cascade step advances.
   */
  private Point insertLocation(Dimension dimension) {
    int size = frames.size();
    if (size <= 1) {
      insertPosition = 0;
      return new Point(0, 0);
    }

    Point p = null;
    if (frames.size() < 10 && !hasMaximizedFrame()) { // less than 10 frames opened
     ContainerFreeAreaLocator locator = new ContainerFreeAreaLocator(pane, 64, 64);
      p = locator.locate(dimension);
    }
    if (p == null) {
      insertPosition++;
      p = new Point(insertPosition * INSERT_OFFSET_X, insertPosition * INSERT_OFFSET_Y);
    }

    return p;
  }

  private boolean hasMaximizedFrame() {
    for (FormFrame frame : frames) {
      if (frame.isMaximized()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Fills in missing sizes and keeps minimum <= preferred <= maximum. With no sizes given,
   * preferred becomes 700x400, minimum the component's own minimum capped at 700x400, and maximum
   * 700x400. With a preferred 900x300 and no minimum, maximum becomes 900x400.
   */
  private void setComponentSize(JComponent component, Dimension minSize, Dimension prefSize) {
    int min_w = 0;
    int min_h = 0;
    if (minSize != null) {
      min_w = minSize.width;
      min_h = minSize.height;
    }

    int pref_w = 0;
    int pref_h = 0;
    if (prefSize != null) {
      pref_w = prefSize.width;
      pref_h = prefSize.height;
    }

    // ensure preferred size
    if (pref_w <= 0) {
      // A missing preferred size falls back to 700x400, or to the given minimum when that is
      // larger.
      pref_w = Math.max(min_w, MAX_FORM_WIDTH);
    }
    if (pref_h <= 0) {
      pref_h = Math.max(min_h, MAX_FORM_HEIGHT);
    }

    // ensure minimum size
    Dimension min = component.getMinimumSize();
    // A missing minimum takes the component's current minimum, but never more than the preferred
    // size.
    if (min_w <= 0) {
      min_w = Math.min(pref_w, min.width);
    }
    if (min_h <= 0) {
      min_h = Math.min(pref_h, min.height);
    }

    // ensure new minimum size
    component.setMinimumSize(new Dimension(min_w, min_h));

    // ensure new preferred size
    pref_w = Math.max(min_w, pref_w);
    // A given minimum larger than the preferred size raises the preferred size to it.
    pref_h = Math.max(min_h, pref_h);
    component.setPreferredSize(new Dimension(pref_w, pref_h));

    // ensure maximum size
    int max_w = Math.max(pref_w, MAX_FORM_WIDTH);
    int max_h = Math.max(pref_h, MAX_FORM_HEIGHT);
    component.setMaximumSize(new Dimension(max_w, max_h));
  }

  /**
   * formHandler is registered so that closing the form removes its frame from this view.
   */
  public void addForm(Form form) {
    forms.add(form);
    form.addFormListener(formHandler);
    addFormFrame(new BasicFormFrame(form));
  }

  /**
   * Identity lookup over frames; returns null when no frame holds the form.
   */
  private FormFrame getFormFrame(Form form) {
    for (FormFrame frame : frames) {
      if (frame.getForm() == form) {
        return frame;
      }
    }
    return null;
  }

  private FormFrame getFormFrame(Component c) {
    for (FormFrame frame : frames) {
      if (frame.getComponent() == c) {
         return frame;
      }
    }
    return null;
  }

  /**
   * The layer manager returns the pane's component at index 0, which a JLayeredPane keeps topmost;
   * a component not tracked in the map gives null.
   */
  private FormFrame getTopFrame() {
    Component c = layersManager.getTopComponent();
    if (c != null) {
      return componentToFrameMapping.get(c);
      }
    return null;
  }

  private void removeFormFrame(FormFrame frame) {
    removeFormFrameWithoutUIUpdate(frame);
    updateFramesHighlighting();
    // Clearing selection first keeps setSelection from deselecting the removed frame and lets it
    // select the new top frame, or nothing when the pane is empty.
    if (frame == selection) {
      selection = null;
      setSelection(getTopFrame());
    }
    pane.repaint();
  }

  private void removeFormFrameWithoutUIUpdate(FormFrame frame) {
    frame.removeFormFrameListener(formViewComponentHandler);
    JComponent c = frame.getComponent();
    pane.remove(c);
    frame.getFormComponent().removeMouseListener(componentsMouseHandler);
    frame.getFormComponent().removeMouseMotionListener(componentsMouseHandler);
    Form form = frame.getForm();
    // formHandler is detached before FormFactory.closeForm, so a formClosed event raised while
    // closing does not reach this view and re-enter removal.
    if (form != null) {
      form.removeFormListener(formHandler);
      forms.remove(form);
      FormFactory.closeForm(form.getUIForm().getInstanceId());
    }

    frames.remove(frame);
    componentToFrameMapping.remove(c);
  }

  public void clear() {
    // Iterates over a copy because each removal changes frames.
    for (FormFrame frame : frames.toArray(new FormFrame[frames.size()])) {
        removeFormFrameWithoutUIUpdate(frame);
    }
    // Unlike removeFormFrame, no new selection or highlighting pass follows.
    selection = null;
    pane.invalidate();
    pane.revalidate();
    pane.repaint();
  }

  /**
   * Collects the forms of highlighted frames, not of the selected one; frames without a form are
   * skipped.
   */
  public List<Form> getSelectedForms() {
    List<Form> list = new ArrayList<Form>();
    for (FormFrame frame : frames) {
      if (frame.isHighlighted()) {
        Form form = frame.getForm();
        if (form != null) {
          list.add(form);
        }
      }
    }
    return list;
  }

  /**
   * Returns the internal list itself, so callers see later additions and removals.
   */
  public List<Form> getForms() {
    return forms;
  }

  List<FormFrame> getFormFrames() {
    return frames;
  }

  // changes selection
  void setSelection(FormFrame frame) {
    // Reselecting the current frame returns at once, so it is not raised or rehighlighted again;
    // passing null only deselects.
    if (frame == selection) {
      return;
    }

    if (selection != null) {
      selection.setSelected(false);
    }
    selection = frame;
    if (selection != null) {
      selection.setSelected(true);
      layersManager.toFront(frame.getComponent());
    }
    updateFramesHighlighting();
    pane.repaint();
  }

  // refreshes highlighting rules for frames
  private void updateFramesHighlighting() {
    // Walks the pane's components in stacking order, topmost first. Each of the first five tracked
    // frames is highlighted unless its form component's bounds, converted to pane coordinates,
    // intersect those of an earlier frame; rectangles of unhighlighted frames still block later
    // ones. Example: top frame A, B overlapping A, C overlapping only B gives A highlighted, B and
    // C not.
    int nHighlighted = 0;
    List<Rectangle> rectangles = new ArrayList<Rectangle>();
    for (java.awt.Component c : pane.getComponents()) {
      FormFrame frame = componentToFrameMapping.get(c);
      if (frame != null) {
        // The counter counts every tracked frame seen, not only those highlighted.
        if (nHighlighted++ < MAX_HIGHLIGHTED_FRAMES) {
          boolean highlight = true;
          Rectangle r = SwingUtilities.convertRectangle(c, frame.getFormComponent().getBounds(), pane);
          for (Rectangle r0 : rectangles) {
            if (r.intersects(r0)) {
              highlight = false;
              break;
            }
          }
          frame.setHighlighted(highlight);
          rectangles.add(r);
        } else {
          frame.setHighlighted(false);
        }
      }
    }
    pane.repaint();
  }

  /**
   * Re-runs placement for maximized frames so they track the pane's current size.
   */
  private void updateMaximizedFrames() {
    for (FormFrame frame : frames) {
      if (frame.isMaximized()) {
        setComponentLocation(frame);
        frame.getComponent().invalidate();
        frame.getComponent().revalidate();
        frame.getComponent().repaint();
      }
    }
  }

  /**
   * A press records the target frame and whether a resizable border part was hit, drags then move
   * or resize the frame's outer component, and release resets the state.
   */
  private class ComponentsMouseHandler extends MouseAdapter {

    /**
     * Press point in the event component's coordinates; non-null means a drag is in progress,
     * which also stops mouseMoved from changing the cursor.
     */
    private Point dragPoint;
    private Point lastPoint;
    private Component targetComponent;
    private BorderPart targetBorderPart;
    private FormFrame targetFrame;
    private boolean isDragged;
    /**
     * Set once a resize step was held back by dragDistance; further resize steps are skipped until
     * release.
     */
    private boolean overdragged;

    @Override
    public void mouseExited(MouseEvent e) {
      e.getComponent().setCursor(Cursor.getDefaultCursor());
    }

    @Override
    public void mouseMoved(MouseEvent e) {

      if (dragPoint != null) {
        return;
      }

      Component c = getFrameComponent(e);
      if (c == null) {
        return;
      }
      FormFrame frame = getFormFrame(c);
      if (frame == null) {
        return;
      }

      BorderPart part = resizableBorderPart(e.getComponent(), e.getPoint(), frame.getResizingType());
      Cursor cursor = part == null ? Cursor.getDefaultCursor() : part.getPredefinedCursor();
      e.getComponent().setCursor(cursor);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
      if (dragPoint == null) {
        return;
      }
      Component cmp = e.getComponent();
      if (cmp != null) {
        Point p = e.getPoint();
        // Drag events whose point lies outside the pane are ignored.
        if (!contains(pane, cmp, p)) {
          return;
        }
        Rectangle r = targetComponent.getBounds();
        if (targetBorderPart == null) { // move
          // The event point is in the form component's coordinates, which move with the frame, so
          // p minus dragPoint is the step since the last event: a press at (10,10) and a drag at
          // (15,12) move the frame by (5,2).
          targetComponent.setLocation( r.x + p.x - dragPoint.x, r.y + p.y - dragPoint.y);
        } else if (!overdragged)// resize
        {
          // Resizing uses screen coordinates because the component under the pointer changes
          // bounds with every step.
          Point to = e.getLocationOnScreen();
          Dimension minSize = targetComponent.getMinimumSize();
          if (minSize == null) {
            minSize = new Dimension(MAX_FORM_WIDTH, MAX_FORM_HEIGHT);
          }
          if (targetBorderPart.hasSide(Side.TOP)) {
            // The top edge moves by dy and the height changes by the opposite amount, so dragging
            // up (negative dy) grows the frame while the bottom stays put; the left edge below
            // works the same way.
            int dy = dragDistance(lastPoint.y, to.y, r.height, minSize.height, false);
            r.y += dy;
            r.height -= dy;
          }
          if (targetBorderPart.hasSide(Side.BOTTOM)) {
            int dy = dragDistance(lastPoint.y, to.y, r.height, minSize.height, true);
             r.height += dy;
          }
          if (targetBorderPart.hasSide(Side.LEFT)) {
            int dx = dragDistance(lastPoint.x, to.x, r.width, minSize.width, false);
            r.x += dx;
            r.width -= dx;
          }
          if (targetBorderPart.hasSide(Side.RIGHT)) {
            int dx = dragDistance(lastPoint.x, to.x, r.width, minSize.width, true);
             r.width += dx;
          }
          targetComponent.setBounds(r);
          targetComponent.invalidate();
          targetComponent.revalidate();
          targetComponent.repaint();
          lastPoint = to;
          // If this step set overdragged, the cursor returns to default and stays there, since
          // mouseMoved ignores events during the drag.
          if (overdragged) {
            e.getComponent().setCursor(Cursor.getDefaultCursor());
          }
        }
        // Set for moves and resizes alike, so release recomputes highlighting after any drag.
        isDragged = true;
      }
    }

    @Override
    public void mousePressed(MouseEvent e) {
      // Only left-button presses start a move or resize.
      if (SwingUtilities.isLeftMouseButton(e)) {
        targetComponent = getFrameComponent(e);
        if (targetComponent != null) {
          lastPoint = e.getLocationOnScreen();
          dragPoint = e.getPoint();
          targetFrame = getFormFrame(targetComponent);
          // A null border part means the press will move the frame rather than resize it.
          targetBorderPart = resizableBorderPart(e.getComponent(), e.getPoint(), targetFrame.getResizingType());
        }
      }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
      dragPoint = null;
      lastPoint = null;
      targetFrame = null;
      targetBorderPart = null;
      overdragged = false;
      // A click without dragging leaves highlighting as it was.
      if (isDragged) {
        updateFramesHighlighting();
      }
      isDragged = false;
    }

    private BorderPart resizableBorderPart(Component component, Point point, ResizingType resizingType) {
      if (resizingType == null) {
        return null;
      }
      // Corners are only reported for frames resizable on all sides; for the others, the hit part
      // is masked to the allowed sides, so a TOP hit (0x1) on a HORIZONTAL frame (0xA) gives a
      // mask of 0.
      boolean getCorners = resizingType == ResizingType.ALL;
      BorderPart part = BorderPart.fromPosition(component, point, getCorners);

      if (part != null && !getCorners) {
        part = BorderPart.fromSides(part.sides() & resizingType.sides());
      }
      return part;
    }

    /**
     * Climbs from the event component's parent to the ancestor whose parent is the pane, i.e. the
     * frame's outer component. The event component itself is never returned, and null comes back
     * when no such ancestor exists.
     */
    private Component getFrameComponent(MouseEvent e) {
      Component c = e.getComponent();
      Component parent = c.getParent();
      while (parent != null) {
        c = parent;
        parent = c.getParent();
        if (parent == pane) {
          return c;
        }
      }
      return null;
    }

    /**
     * Returns the coordinate change x2 - x1 for one resize step. The step is set to 0 only when
     * minSize is positive, the step shrinks the frame, and the current size is already at or below
     * minSize; e.g. height 200, minSize 200 and the bottom edge dragged up by 5 give 0. Any change
     * from the raw value sets overdragged.
     */
    private int dragDistance(int x1, int x2, int size, int minSize, boolean positiveDirection) {
      int dx = x2 - x1;
      int drag = dx;
      if (minSize > 0) {
        int max = size - minSize;
        if (positiveDirection) {
          if (dx < 0) {
            if (max > 0) {
              dx = Math.min(dx, max);
            } else {
              dx = 0;
            }
          }
        } else {
          if (dx > 0) {
            if (max > 0) {
              dx = Math.max(dx, -max);
            } else {
              dx = 0;
            }
          }
        }
      }
      overdragged = overdragged || dx != drag;
      return dx;
    }

    /**
     * True only when the point, converted to the target's coordinates, lies in [0, width) by [0,
     * height).
     */
    private boolean contains(Component target, Component source, Point sourcePoint) {
      Point p = SwingUtilities.convertPoint(source, sourcePoint, target);
      if (p.x < 0 || p.y < 0) {
          return false;
      }
      Dimension d = target.getSize();
      if (p.x < d.width && p.y < d.height) {
          return true;
      }
      return false;
    }
  }


  // pane mouse listener, which requests focus
  private class PaneMouseHandler extends MouseAdapter  {
    @Override
    public void mouseClicked(MouseEvent e) {
      pane.requestFocus(true);
    }
  }

  /**
   * Only formClosed acts: it removes the frame that holds the closed form, if this view has one.
   */
  private class FormHandler implements FormListener {

    @Override
    public void formOpened(FormEvent e) {
    }

    @Override
    public void formClosed(FormEvent e) {
      FormFrame frame = getFormFrame(e.getForm());
      if (frame != null) {
        removeFormFrame(frame);
      }
    }

    @Override
    public void formChanged(FormEvent e) {

    }

    @Override
    public void formActionPerformed(FormEvent e) {

    }
  }

  /**
   * Closed frames are removed; a changed frame is placed again, so one now reporting maximized
   * fills the pane, and is then selected; a selected frame becomes the selection and is
   * revalidated.
   */
  private class FormViewFrameHandler implements FormFrameListener {

    @Override
    public void componentClosed(FormFrameEvent e) {
      removeFormFrame(e.getFormFrame());
    }

    @Override
    public void componentChanged(FormFrameEvent e) {
      FormFrame frame = e.getFormFrame();
      setComponentLocation(frame);
      setSelection(frame);
      frame.getComponent().invalidate();
      frame.getComponent().revalidate();
      frame.getComponent().repaint();
    }

    @Override
    public void componentSelected(FormFrameEvent e) {
      FormFrame frame = e.getFormFrame();
      setSelection(frame);
      frame.getComponent().invalidate();
      frame.getComponent().revalidate();
      frame.getComponent().repaint();
    }
  }

  /**
   * Pane size changes re-lay maximized frames so they keep filling it.
   */
  private class PaneListener extends ComponentAdapter implements ComponentListener {
    @Override
    public void componentResized(ComponentEvent e) {
      updateMaximizedFrames();
    }
  }

  private class WindowHandler extends WindowAdapter {
    @Override
    public void windowStateChanged(WindowEvent e) {
      // Only the maximized bits are compared, so iconifying or restoring without a maximize change
      // does not re-lay frames.
      int oldState = e.getOldState() & java.awt.Frame.MAXIMIZED_BOTH;
      int newState = e.getNewState() & java.awt.Frame.MAXIMIZED_BOTH;
      if (oldState != newState) {
        updateMaximizedFrames();
      }
    }
  }

}
