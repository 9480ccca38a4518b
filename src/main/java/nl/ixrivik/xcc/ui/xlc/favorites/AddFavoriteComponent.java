/*
 * Builds a fixed-height panel with a SquirclePanel icon tile on the left and a small hyperlink
 * label on the right; every click target opens the AddToFavoriteList form anchored to the clicked
 * component. Both hyperlink labels, plus a shared mouse handler on the tile, the label panel and
 * the outer panel, call the same static dialog method. A custom layout gives the first child the
 * icon size and stretches the second across the rest of the width. All heights and the icon width
 * come from the ICON_WIDTH and ICON_HEIGHT constants of FavoritesListItemComponent.
 */
package nl.ixrivik.xcc.ui.xlc.favorites;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.forms.basic.BasicComponentBuilder;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;

/**
 * The panel that contains the "Plus" icon and the "Add Favorite" hyperlink.
 */
public class AddFavoriteComponent {
    private JPanel panel;

    public AddFavoriteComponent() {
        build();
    }

    private void build() {
        // The layout positions children by index, so the icon tile must be added first and the
        // label panel second.
        panel = new JPanel(new AddFavoritesComponentLayout());
        // Non-opaque so the container behind the panel shows through.
        panel.setOpaque(false);

        // Panel for the "+" icon
        JPanel iconPanel = new SquirclePanel(new SquirclePanel.Corner[]{SquirclePanel.Corner.TOP_RIGHT,
                SquirclePanel.Corner.BOTTOM_RIGHT});
        iconPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        // The icon itself is a hyperlink, so clicking it opens the dialog through
        // handleHyperlinkSelection.
        JLabel icon = new HyperlinkLabel(IconFactory.getIcon("new", IconIdFormat.IconSize.medium,
                IconIdFormat.IconType.alternative)) {
            @Override
            public void handleHyperlinkSelection(MouseEvent e) {
                showAddFavoriteDialog(e);
            }
        };
        iconPanel.add(icon);
        // The dark background set here, together with the corners passed to SquirclePanel, shapes
        // the tile behind the icon.
        iconPanel.setBackground(ColorMapping.getColor("xcc.color.darkBackground"));
        panel.add(iconPanel);

        // Panel for the "Add Favorites" label
        JLabel label = new HyperlinkLabel(XccLocale.getString("addFavorites_tooltip")) {
            @Override
            public void handleHyperlinkSelection(MouseEvent e) {
                showAddFavoriteDialog(e);
            }
        };

        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.LINE_AXIS));
        // A 2-pixel empty border on every side keeps the label off the panel edges inside its
        // stretched cell.
        labelPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        labelPanel.add(label);
        label.setForeground(Convert.toColor("xcc.color.textForeground.disabled"));
        // The small font is derived from the outer panel through BasicComponentBuilder.
        label.setFont(BasicComponentBuilder.getFontFromType(panel, UIComponent.FontType.SMALL));
        panel.add(labelPanel);

        // A single handler instance is shared, so clicks on the tile's padding, the label panel's
        // padding or the outer panel also open the dialog.
        MouseHandler handler = new MouseHandler();
        iconPanel.addMouseListener(handler);
        labelPanel.addMouseListener(handler);
        panel.addMouseListener(handler);
    }

    public JComponent getComponent() {
        return panel;
    }

    /**
     * Any exception from showing the form goes to the error handler instead of reaching the Swing
     * event code that dispatched the click.
     */
    private static void showAddFavoriteDialog(MouseEvent e) {
        try {
            FormFactory.showForm("AddToFavoriteList", e.getComponent());
        } catch (Exception ex) {
            ErrorHandler.handleError(ex);
        }
    }

    private class MouseHandler extends MouseAdapter {
        /*
         * (non-Javadoc)
         * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent) */
        @Override
        public void mouseClicked(MouseEvent e) {
            showAddFavoriteDialog(e);
        }
    };

    /**
     * Stateless layout that ignores constraints and add or remove notifications and places
     * children purely by their index.
     */
    private class AddFavoritesComponentLayout implements LayoutManager2 {
        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager#addLayoutComponent(java.lang.String, java.awt.Component) */
        @Override
        public void addLayoutComponent(String name, Component comp) {
        }

        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component) */
        @Override
        public void removeLayoutComponent(Component comp) {
        }

        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container) */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred width is fixed at 140 pixels, whatever the children's own sizes.
            return new Dimension(140, FavoritesListItemComponent.ICON_HEIGHT);
        }

        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager#minimumLayoutSize(java.awt.Container) */
        @Override
        public Dimension minimumLayoutSize(Container parent) {
            // The minimum size is just the icon tile, leaving no room for the label.
            return new Dimension(FavoritesListItemComponent.ICON_WIDTH, FavoritesListItemComponent.ICON_HEIGHT);
        }

        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager#layoutContainer(java.awt.Container) */
        @Override
        public void layoutContainer(Container parent) {
            // Holds the AWT tree lock while reading the children and setting their bounds, as AWT
            // layout code does.
            synchronized (parent.getTreeLock()) {
                Component[] components = parent.getComponents();
                final Insets insets = parent.getInsets();

                int x = insets.left;
                int y = insets.top;

                // Only the first two children are positioned; any further children keep their
                // current bounds.
                if (components.length > 0) {
                    components[0].setBounds(x, y, FavoritesListItemComponent.ICON_WIDTH,
                                            FavoritesListItemComponent.ICON_HEIGHT);
                }

                if (components.length > 1) {
                    x += FavoritesListItemComponent.ICON_WIDTH;
                    // Example: with a 140-pixel panel, zero insets and an ICON_WIDTH of 40, the
                    // label panel gets x 40 and width 100; the width turns negative if the panel
                    // is narrower than the icon plus insets.
                    int width = parent.getWidth() - x - insets.right;
                    components[1].setBounds(x, y, width, FavoritesListItemComponent.ICON_HEIGHT);
                }
            }
        }

        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager2#addLayoutComponent(java.awt.Component, java.lang.Object) */
        @Override
        public void addLayoutComponent(Component comp, Object constraints) {
        }

        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager2#maximumLayoutSize(java.awt.Container) */
        @Override
        public Dimension maximumLayoutSize(Container target) {
            // The maximum equals the preferred size, so containers that honour it keep the panel
            // at 140 pixels wide.
            return new Dimension(140, FavoritesListItemComponent.ICON_HEIGHT);
        }

        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager2#getLayoutAlignmentX(java.awt.Container) */
        @Override
        public float getLayoutAlignmentX(Container target) {
            // Zero alignment on both axes puts the panel at the left and top when a box layout
            // aligns it.
            return 0.0f;
        }

        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager2#getLayoutAlignmentY(java.awt.Container) */
        @Override
        public float getLayoutAlignmentY(Container target) {
            return 0.0f;
        }

        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager2#invalidateLayout(java.awt.Container) */
        @Override
        public void invalidateLayout(Container target) {
        }
    }
}
