/*
 * Base for frames that wrap a Form's component with a toolbar and report user actions to
 * FormFrameListeners. The toolbar holds the form's optional menu, a maximize toggle and a close
 * button. The constructor reads the maximize state from the form's properties before building the
 * layered component, and the build calls the subclass's getFormComponent and the toolbar hooks.
 * Each layer uses a FrameLayerUI: it blurs content while the frame is not highlighted, turns left
 * presses into selected events and recolors the toolbar on hover. Size hints come lazily from the
 * form's properties, and closing nulls the form, so later calls must cope with a missing form.
 */
package nl.ixrivik.xcc.ui.xlc.formsview;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.components.BlurredLayerUI;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.util.Convert;
import nl.ixrivik.xcc.ui.util.ListenerList;
import nl.ixrivik.xcc.ui.xlc.component.CloseButton;
import nl.ixrivik.xcc.ui.xlc.component.ToggleMaximizeButton;

/**
 * Base FormFrame with a toolbar for closing the Form or maximizing it.
 *
 */
public abstract class AbstractFormFrame implements FormFrame {

    public static String MAXIMIZE = "maximize";
    public static String RESTORE = "restore";

    protected Form form;

    private ResizingType resizingType;
    private boolean maximized;
    protected JComponent component;
    private ListenerList<FormFrameListener> listeners;
    private boolean selected;
    private boolean highlighted;
    private JComponent toolbar;
    private Point restoredLocation; // for restoring from maximized
    private JComponent formComponent;

    private Dimension preferredSize;
    private Dimension minimumSize;

    public AbstractFormFrame() {
        this (null);
    }

    public AbstractFormFrame(Form form) {
        this.form = form;
        // Must run before build(), because createMaximizeComponent starts the toggle button in
        // this state; only the property's presence counts, so any value, even "false", makes the
        // frame start maximized.
        this.maximized = hasProperty("maximize"); // is this maximized already?
        // build() calls overridable methods here, so subclass overrides run before the subclass
        // constructor body and its field initializers.
        this.component = build();
        // Listeners are created only after build(); the toolbar buttons fire through them later,
        // on user action.
        this.listeners = new ListenerList<FormFrameListener>(FormFrameListener[].class);
        this.resizingType = ResizingType.fromForm(form);
    }

    @Override
    public JComponent getComponent() {
        return this.component;
    }

    @Override
    public void close() {
        // The form is closed and set to null first, so listeners handling componentClosed already
        // see getForm() return null.
        closeForm();
        fireComponentClosed();
    }

    @Override
    public Form getForm() {
        return form;
    }

    @Override
    public boolean isMaximized() {
        return maximized;
    }

    @Override
    public void setMaximized(boolean maximized) {
        // Repeated calls with the same value neither fire componentChanged nor overwrite the saved
        // location.
        if (maximized != this.maximized) {
            this.maximized = maximized;
            if (maximized) {
                // save old location
                this.restoredLocation = this.component.getLocation();
            }
            // Un-maximizing keeps restoredLocation, so getPreferredLocation still returns the spot
            // saved at the last maximize; before the first maximize it returns null.
            fireComponentChanged();
        }
    }

    @Override
    public ResizingType getResizingType() {
        return resizingType;
    }

    @Override
    public Dimension getPreferredSize() {
        // Computed once and cached; a later form close or property change does not alter the
        // cached size.
        if (this.preferredSize == null)
            this.preferredSize = dimensionFromProperties("width", "height");
        // A 0x0 result means no size was set and yields null, and a copy is returned so callers
        // cannot alter the cache; with only a width of 300 set, (300, 0) is returned, not null.
        return (this.preferredSize.width == 0 && preferredSize.height == 0) ? null: new Dimension(this.preferredSize);
    }

    @Override
    public Dimension getMinimumSize() {
        if (this.minimumSize == null)
            this.minimumSize = dimensionFromProperties("minimumWidth", "minimumHeight");
        return (this.minimumSize.width == 0 && minimumSize.height == 0) ? null: new Dimension(this.minimumSize);
    }

    private Dimension dimensionFromProperties(String widthProperty, String heightProperty) {
        // A frame without a form has no size properties, giving the 0x0 that both getters map to
        // null.
        if (this.form == null)
            return new Dimension(0, 0);
        final int w = Convert.toInt(form.getUIForm().getProperty(widthProperty), 0);
        final int h = Convert.toInt(form.getUIForm().getProperty(heightProperty), 0);
        return new Dimension(w, h);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public Point getPreferredLocation() {
        return restoredLocation;
    }

    @Override
    public boolean isHighlighted() {
        return this.highlighted;
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    protected void closeForm() {
        // The guard makes a second close do nothing; nulling the form makes hasProperty, toString
        // and the mouse handling treat the frame as formless.
        if (form != null) {
            form.close();
            form = null;
        }
    }

    private JComponent build() {
        formComponent = getFormComponent();
        // The form content and the toolbar each get their own FrameLayerUI, so both blur and both
        // react to mouse presses and hover.
        JLayer<JComponent> formLayer = new JLayer<JComponent>(formComponent, new FrameLayerUI());
        toolbar = ToolbarDecoration.createToolbarComponent(createToolbarComponents());
        // Starts in the same non-hover color that MOUSE_EXITED restores.
        toolbar.setBackground(ColorMapping.getColor("xcc.color.darkBackground"));
        JLayer<JComponent> toolbarLayer = new JLayer<JComponent>(toolbar, new FrameLayerUI());
        return new ToolbarDecoration(formLayer, toolbarLayer);
    }

    /**
     * Override if you want to prepend some custom components. Have a look at the code you call super first before you
     * change the components order or create your own reference to the created components.
     */
    protected JComponent[] createToolbarComponents() {
        // The order is custom components, then the maximize toggle if the form has a "maximizable"
        // property, then the close button unless createCloseComponent returns null.
        List<JComponent> components = new ArrayList<JComponent>();
        components.addAll(createCustomToolbarComponents());
        if (hasProperty("maximizable")) {
            components.add(createMaximizeComponent());
        }
        JComponent close = createCloseComponent();
        if (close != null) {
            components.add(close);
        }
        return components.toArray(new JComponent[components.size()]);
    }

    /**
     * @return custom components which are added before the maximized-button
     */
    protected List<JComponent> createCustomToolbarComponents() {
        // The form's menu component, when present, is the only custom toolbar entry.
        if (form != null) {
            JComponent cmp = form.getMenuComponent();
            if (cmp != null) {
                return Collections.singletonList(cmp);
            }
        }
        return Collections.emptyList();
    }

    protected JComponent createCloseComponent() {
        final JButton b = new CloseButton() {
            @Override
            protected void actionInvoked(ActionEvent e) {
                // The close button only notifies listeners; unlike close(), it does not close the
                // form itself.
                AbstractFormFrame.this.fireComponentClosed();
            }
        };
        b.setIcon(IconFactory.getIcon("close", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative));
        return b;
    }

    private boolean hasProperty(String name) {
        // Presence test only: the property's value is never inspected.
        return form != null && form.getUIForm().getProperty(name) != null;
    }

    protected JComponent createMaximizeComponent() {
        final JButton b = new ToggleMaximizeButton(maximized) {

            @Override
            protected void actionInvoked(boolean isMaximized, ActionEvent e) {
                // The button passes its new state; setMaximized ignores it when unchanged and
                // otherwise fires componentChanged.
                AbstractFormFrame.this.setMaximized(isMaximized);
            }
        };
        return b;
    }

    @Override
    public void addFormFrameListener(FormFrameListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeFormFrameListener(FormFrameListener listener) {
        listeners.remove(listener);
    }

    protected void fireComponentClosed() {
        FormFrameEvent event = new FormFrameEvent(this);
        for (FormFrameListener listener : listeners.getListeners()) {
            listener.componentClosed(event);
        }
    }

    protected void fireComponentChanged() {
        FormFrameEvent event = new FormFrameEvent(this);
        for (FormFrameListener listener : listeners.getListeners()) {
            listener.componentChanged(event);
        }
    }

    protected void fireComponentSelected() {
        FormFrameEvent event = new FormFrameEvent(this);
        for (FormFrameListener listener : listeners.getListeners()) {
            listener.componentSelected(event);
        }
    }

    @Override
    public String toString() {
        if (form == null) {
            return getClass().getName() + "[null]";
        } else {
            return getClass().getName() + "[" + form.getUIForm() + "]";
        }
    }

    private class FrameLayerUI extends BlurredLayerUI {

        public FrameLayerUI () {
            super(0.5f);
        }

        @Override
        protected boolean isBlurred() {
            // Reads the outer frame's highlighted flag at paint time, so content is blurred unless
            // the frame is highlighted; setHighlighted itself triggers no repaint.
            return !AbstractFormFrame.this.highlighted;
        }

        @Override
        public void installUI(JComponent c) {
            super.installUI(c);
            JLayer<JComponent> jlayer = (JLayer<JComponent>) c;
            // Without this mask the JLayer delivers no mouse events to processMouseEvent.
            jlayer.setLayerEventMask(AWTEvent.MOUSE_EVENT_MASK);
        }

        @Override
        public void uninstallUI(JComponent c) {
            JLayer<JComponent> jlayer = (JLayer<JComponent>) c;
            // Cleared before super so the layer stops delivering mouse events to this UI.
            jlayer.setLayerEventMask(0);
            super.uninstallUI(c);
        }

        /**
         * Handles the mouse pressed, entered and exited events. A left press selects the FormFrame, entering and
         * exiting change the toolbar background. Each event is also passed on to the form mouse handler, if any.
         *
         * @param e MouseEvent
         */
        @Override
        protected void processMouseEvent(MouseEvent e, JLayer<? extends JComponent> l) {
            // Looked up on each event because closeForm may have nulled the form since the last
            // one.
            MouseListener formMouseListener = form == null ? null : form.getMouseHandler();
            // Presses, entries and exits reach the form's handler after the frame's own reaction;
            // clicks, releases and other mouse events are ignored here.
            if (e.getID() == MouseEvent.MOUSE_PRESSED) {
                handleMousePressed(e);
                if (formMouseListener != null) {
                    formMouseListener.mousePressed(e);
                }
            } else if (e.getID() == MouseEvent.MOUSE_ENTERED) {
                // Both layers share the one toolbar, so hovering over the form content recolors
                // the toolbar too.
                toolbar.setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));
                if (formMouseListener != null) {
                    formMouseListener.mouseEntered(e);
                }
            } else if (e.getID() == MouseEvent.MOUSE_EXITED) {
                toolbar.setBackground(ColorMapping.getColor("xcc.color.darkBackground"));
                if (formMouseListener != null) {
                    formMouseListener.mouseExited(e);
                }
            }
        }

        private void handleMousePressed(MouseEvent e) {
            // A press with any button still reaches the form handler, but only the left button
            // selects the frame.
            if (SwingUtilities.isLeftMouseButton(e)) {
                fireComponentSelected();
            }
        }


    }
}
