/*
 * Builds the recent-communication side panel: a title strip with a drag button above a vertically
 * scrolling area that shows the RecentCommunicationComponent for a RecentCommunicationForm. The
 * form comes from FormFactory through a creator that captures the instance it builds. A
 * ComponentInflationState drives the layout: leaving COLLAPSED puts the component back into the
 * scroll pane, entering COLLAPSED replaces it with an empty panel, and getPreferredViewWidth gives
 * a width per state. reloadForm closes the form, creates a new one and passes it to the component.
 */
package nl.ixrivik.xcc.ui.xlc.recentcommunication;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.LayerUI;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.event.FormAdapter;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;
import nl.ixrivik.xcc.ui.xlc.recentcommunication.ComponentInflationState.InflationState;

public class RecentCommunicationPanel {

    private JPanel panel;
    private JScrollPane scrollPane;
    private RecentCommunicationForm form;
    private DragButton dragButton;
    private ComponentInflationState inflationState;
    private RecentCommunicationComponent recentCommunicationComponent;


    public RecentCommunicationPanel(ComponentInflationState inflationState) {
        this.inflationState = inflationState;
        this.inflationState.addInflationListener(new InflationHandler());

        // If form creation fails, the error is reported and the component stays null; build still
        // runs and shows an empty scroll area.
        try {
            createForm();
            this.recentCommunicationComponent = new RecentCommunicationComponent(form, inflationState);
        } catch (Exception e) {
            ErrorHandler.handleError(e);
        }
        build();
    }

    public JComponent getComponent() {
        return panel;
    }

    public int getPreferredViewWidth() {
        // Width in pixels per state: 18 when collapsed, 168 when compressed, 388 in any other
        // state.
        if (inflationState.getState() == InflationState.COLLAPSED) {
            return 18;
        }
        if (inflationState.getState() == InflationState.COMPRESSED) {
            return 168;
        }
        return 388;
    }

    public ComponentInflationState getInflationState() {
        return inflationState;
    }

    public Form getForm() {
        return form;
    }

    /**
     * The old form is closed before the replacement is created. If creation fails, form still
     * refers to the closed one. The component then shows and follows the new form.
     */
    public void reloadForm() {
        if (form != null) {
            form.close();
        }
        try {
            createForm();
            recentCommunicationComponent.recentCommunicationForm = form;
            form.addFormListener(new FormAdapter() {
                @Override
                public void formChanged(FormEvent e) {
                    // The form fires this event from its loading thread, so the component's reload
                    // is posted to the Swing event thread.
                    SwingUtilities.invokeLater(recentCommunicationComponent::reload);
                }
            });
            // While collapsed the new form only marks itself stale on notifications instead of
            // reloading.
            form.setAutoRefresh(inflationState.getState() != InflationState.COLLAPSED);
            recentCommunicationComponent.reload();
        } catch (Exception e) {
            ErrorHandler.handleError(e);
        }
    }

    private void createForm() throws CsiException, FormException {
        RecentCommunicationFormCreator creator = new RecentCommunicationFormCreator();
        // The form is read back from the creator once the factory returns, so this relies on the
        // factory having called createForm during the call.
        FormFactory.createPersistentForm("RecentCommunication", creator);
        this.form = creator.form;
    }

    private void build() {
        panel = BasicComponentFactory.createPanel();
        panel.setLayout(new BorderLayout());
        dragButton = new DragButton(inflationState);
        dragButton.getComponet().setForeground(ColorMapping.getColor("xcc.color.alternativeForeground"));

        JPanel p = BasicComponentFactory.createPanel();
        p.setLayout(new FlowLayout(FlowLayout.TRAILING));
        p.add(dragButton.getComponet());
        // Wrapping the strip in a JLayer lets TitleLayerUI receive mouse enter and exit events for
        // it.
        JLayer<JComponent> titleLayer = new JLayer<JComponent>(p, new TitleLayerUI());
        panel.add(titleLayer, BorderLayout.NORTH);

        scrollPane = new JScrollPane();
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // The vertical bar is always shown and the horizontal bar never; ScrollablePanel tracks
        // the viewport width, so its contents are sized to the visible width.
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setBorder(null);
        Color bg = ColorMapping.getColor("xcc.color.alternativeLighterBackground");
        scrollPane.setBackground(bg);
        scrollPane.getViewport().setBackground(bg);
        scrollPane.getVerticalScrollBar().setBackground(bg);

        showCommunicationComponent();
        panel.add(scrollPane, BorderLayout.CENTER);

    }

    private void showCommunicationComponent() {
        // A new wrapper is built on each call and replaces the viewport view.
        JPanel p = new ScrollablePanel();
        p.setOpaque(false);
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        if (recentCommunicationComponent != null) {
            p.add(recentCommunicationComponent.getComponent());
        }
        scrollPane.setViewportView(p);
    }

    private class ScrollablePanel extends JPanel implements Scrollable {

        @Override
        public Dimension getPreferredScrollableViewportSize() {
            return getPreferredSize();
        }

        @Override
        public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
            return 20;
        }

        @Override
        public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
            // A page moves by the visible extent less 10 pixels; e.g. 300 visible pixels give a
            // step of 290, leaving a 10-pixel overlap.
            return (orientation == SwingConstants.VERTICAL ? visibleRect.height : visibleRect.width) - 10;
        }

        @Override
        public boolean getScrollableTracksViewportWidth() {
            return true;
        }

        @Override
        public boolean getScrollableTracksViewportHeight() {
            return false;
        }
    }

    private class TitleLayerUI extends LayerUI<JComponent> {

        @Override
        public void installUI(JComponent c) {
            super.installUI(c);
            JLayer<JComponent> jlayer = (JLayer<JComponent>) c;
            // Without this mask the layer gets no mouse events and processMouseEvent is never
            // called.
            jlayer.setLayerEventMask(AWTEvent.MOUSE_EVENT_MASK);
        }

        @Override
        public void uninstallUI(JComponent c) {
            JLayer<JComponent> jlayer = (JLayer<JComponent>) c;
            jlayer.setLayerEventMask(0);
            super.uninstallUI(c);
        }

        @Override
        protected void processMouseEvent(MouseEvent e, JLayer<? extends JComponent> l) {
            if (e.getID() == MouseEvent.MOUSE_ENTERED) {
                setToolsVisible(true);
            } else if (e.getID() == MouseEvent.MOUSE_EXITED) {
                setToolsVisible(false);
            }
        }

        private void setToolsVisible(boolean visible) {
            dragButton.setHot(visible);
        }

    }

    /**
     * Captures the form that FormFactory builds through this callback, so createForm can read it
     * afterwards.
     */
    private static class RecentCommunicationFormCreator implements FormFactory.FormCreator {
        private RecentCommunicationForm form;

        @Override
        public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
            form = new RecentCommunicationForm(uiFormDescription.getForm());
            return form;
        }
    }

    private class InflationHandler implements ComponentInflationStateListener {

        @Override
        public void stateChanged(ComponentInflationStateEvent event) {
            // Leaving COLLAPSED restores the component and entering it drops it from the viewport;
            // other state changes only re-lay out the panel.
            if (event.getOldState() == InflationState.COLLAPSED) {
                showCommunicationComponent();
            } else if (event.getNewState() == InflationState.COLLAPSED) {
                scrollPane.setViewportView(BasicComponentFactory.createPanel());
            }
            // The preferred width from getPreferredViewWidth has changed, so the panel is laid out
            // and painted again.
            panel.invalidate();
            panel.revalidate();
            panel.repaint();
        }

    }
}
