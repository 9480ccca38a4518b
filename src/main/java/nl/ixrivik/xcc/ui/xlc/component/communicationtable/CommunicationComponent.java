/*
 * Builds the Swing view for the events held by a CommunicationModel: a vertical box with one event
 * component per event, separated by optional rigid gaps, or an italic placeholder label when the
 * model is empty. Its settings come from string properties of the table definition: emptyFieldTip,
 * compact, verticalGap, scroll, rowCount and unit. build runs only from the constructor, so the
 * view shows the events the model held at that moment. When the scroll property asks for vertical
 * scrolling, the box is wrapped in a scroll pane, and getComponent returns that pane instead of
 * the bare panel.
 */
package nl.ixrivik.xcc.ui.xlc.component.communicationtable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.Convert;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationEvent;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationEventComponent;

public class CommunicationComponent {
    private JPanel panel;
    private JScrollPane scrollPane;
    private CommunicationModel model;
    private UITable uiTable;
    /**
     * Vertical gap in pixels, set by loadCommunicationItems; it stays 0 for an empty model and is
     * reused by configureScrollPane to compute the capped height.
     */
    private int rowGap;

    public CommunicationComponent(UITable uiTable, CommunicationModel model) {
        this.uiTable = uiTable;
        this.model = model;

        build();
    }

    public JComponent getComponent() {
        // The scroll pane exists only when configureScrollPane created one; with no scroll
        // property, with "none" or "horizontal", or with an empty model, the bare panel is
        // returned.
        return (scrollPane == null) ? panel : scrollPane;
    }

    private void build() {
        panel = BasicComponentFactory.createVerticalBox();

        // loadCommunicationItems must run before configureScrollPane, because the latter measures
        // the panel's first child and uses rowGap.
        if (model.size() > 0) {
            loadCommunicationItems();
            configureScrollPane();
        } else {
            displayEmptyMessage();
        }
    }

    private void displayEmptyMessage() {
        // The table's own emptyFieldTip takes precedence; the localized generic message is used
        // only when that property is absent.
        String msg = uiTable.getProperty("emptyFieldTip");
        if (msg == null) {
            msg = XccLocale.getString("tableDataNotFoundMessage");
        }

        JLabel label = new JLabel(msg);
        ComponentUtil.setFontStyle(label, Font.ITALIC);
        label.setForeground(ColorMapping.getColor("xcc.color.disabledBackground"));
        panel.add(label);
    }

    private void loadCommunicationItems() {
        rowGap = getRowGap();
        // A gap of 0 adds no spacer at all, rather than zero-height rigid areas.
        Dimension gap = (rowGap > 0) ? new Dimension(0, rowGap) : null;
        // The mere presence of the compact property selects SHORT, whatever its value; otherwise
        // MEDIUM is used.
        CommunicationEventComponent.CommunicationEventFormat format = uiTable.hasProperty("compact") ? CommunicationEventComponent.CommunicationEventFormat.SHORT
                : CommunicationEventComponent.CommunicationEventFormat.MEDIUM;

        boolean firstComponent = true;
        for (CommunicationEvent event : model.getEvents()) {
            // Spacers go only between events, so n events get n-1 gaps and the panel's first child
            // is always an event component.
            if (firstComponent) {
                firstComponent = false;
            } else {
                if (gap != null) {
                    panel.add(Box.createRigidArea(gap));
                }
            }

            // Each event component opens its form by form id when clicked and shows a preview
            // anchored to its own component on a preview request.
            CommunicationEventComponent cmp = new CommunicationEventComponent(event, format) {
                @Override
                protected void handleMouseClicked(MouseEvent e) {
                    FormFactory.showForm(getEvent().getFormId());
                }

                @Override
                protected void handlePreviewRequest(MouseEvent e) {
                    FormFactory.showPreview(null, getEvent().getFormId(), getComponent(), null);
                }
            };
            panel.add(cmp.getComponent());
        }
    }

    /**
     * Example: "8" gives 8; "-3" gives -3 and then falls back; "abc" is reported to the error
     * handler and falls back; a missing property also falls back to the UIManager value.
     */
    private int getRowGap() {
        int gap = -1;
        String s = uiTable.getProperty("verticalGap");
        if (s != null) {
            try {
                gap = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                ErrorHandler.handleError(e);
            }
        }
        // Also catches the -1 sentinel left when the property was missing or could not be parsed.
        if (gap < 0) {
            // If the provided value is missing or invalid, default to XCC setting
            gap = UIManager.getInt("xcc.verticalComponentsGap");
        }
        return gap;
    }

    private void configureScrollPane() {

        String policy = uiTable.getProperty("scroll");
        // Any scroll value other than "none" or "horizontal", such as "vertical", enables
        // vertical-only scrolling; a null property leaves scrollPane null.
        if (policy != null && !policy.equals("none") && !policy.equals("horizontal")) {
            // rowCount caps the visible height; an absent or non-positive value leads to the plain
            // scroll pane below.
            int nrows = Convert.toInt(uiTable.getProperty("rowCount"), 0);
            if (nrows > 0) {
                Component[] components = panel.getComponents();
                if (components != null && components.length > 0) {
                    // The first child is an event component, never a spacer, so its preferred
                    // height serves as the height of every row.
                    Component cmp = components[0];
                    int rowHeight = cmp.getPreferredSize().height;
                    // Falls back to 20 pixels when the first row reports a preferred height of
                    // zero.
                    if (rowHeight == 0) {
                        rowHeight = 20;
                    }

                    // Example: rowHeight 40, nrows 3 and rowGap 8 give 40*3 + 8*2 = 136 pixels.
                    final int maxHeight = (rowHeight * nrows) + (rowGap * (nrows - 1));

                    scrollPane = new JScrollPane(panel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER) {
                        @Override
                        public Dimension getPreferredSize() {
                            Dimension pref = super.getPreferredSize();
                            int height = Math.min(pref.height, maxHeight);

                            int width = panel.getPreferredSize().width;
                            JScrollBar bar = this.getVerticalScrollBar();
                            if (bar != null && bar.isVisible()) {
                                width += bar.getPreferredSize().width;
                            }

                            return new Dimension(width, height);
                        }
                    };
                }
            }

            // Reached when rowCount is not positive; this pane uses default sizing.
            if (scrollPane == null) {
                scrollPane = new JScrollPane(panel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            }

            // Border removed and pane and viewport made non-opaque so the surrounding background
            // shows through.
            scrollPane.setBorder(null);
            scrollPane.setOpaque(false);
            scrollPane.getViewport().setOpaque(false);

            // The unit property sets the scroll bar's unit increment in pixels, defaulting to 16.
            int incUnit = Convert.toInt(uiTable.getProperty("unit"), 16);
            JScrollBar bar = scrollPane.getVerticalScrollBar();
            if (bar != null) {
                bar.setUnitIncrement(incUnit);
                bar.setOpaque(false);
            }
        }
    }
}
