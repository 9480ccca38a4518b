/*
 * Stacks a group's sub-components vertically in a BoxLayout panel, optionally wrapped in a scroll
 * pane whose height comes from row-count properties. getComponent builds the panel once, lays out
 * the children and decides on scrolling. layoutComponents rebuilds the panel's contents from
 * scratch and can be called again. When components are added later and "scrollToEnd" is set, the
 * next layout scrolls to the bottom.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;

@SuppressWarnings("serial")
public class BasicPageLayoutGroup extends BasicFormGroup
{
    private Dimension gap;
    private JPanel panel;
    private JScrollPane scroll;
    /**
     * Set from "scrollToEnd" only when a scroll pane exists.
     */
    private boolean scrollToBottom;
    private boolean sizeExtended; // a sub component was added after creation

    public BasicPageLayoutGroup(Form form, UIGroup uiGroup, FormComponent[] subComponents)
    {
        super(form, uiGroup, subComponents);
    }

    @Override
    public JComponent getComponent()
    {
        if (panel == null)
        {
            panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

            // Only the vertical part of the component gap is used, since the children are stacked.
            gap = new Dimension(0, getComponentsGap().height);

            // create layout
            layoutComponents();

            UIGroup group = (UIGroup) getUIComponent();
            // A null or NONE scroll type keeps the bare panel. createScrollPane may also return
            // null when both policies are never, and then the panel is returned too.
            if (group.getScrollType() != null && group.getScrollType() != UIGroup.ScrollType.NONE)
            {
                scroll = createScrollPane(panel, group);
                scrollToBottom = group.hasProperty("scrollToEnd");
                if (scrollToBottom)
                    scrollToBottom();
            }
        }

        return scroll == null ? panel : scroll;
    }

    @Override
    protected void layoutComponents()
    {
        // Clearing first lets this method run again without duplicating children.
        panel.removeAll();

        UIGroup group = (UIGroup) getUIComponent();
        final boolean expandable = group.isExpandableY();

        // With expandableY, glue places the children: TOP keeps only the bottom glue, BOTTOM keeps
        // only the top glue, and any other alignment keeps both and centres them.
        if (expandable && group.getVerticalAlignment() != UIComponent.VerticalAlignment.TOP)
        {
            panel.add(Box.createVerticalGlue());
        }

        if (group.isExpandableX())
        {
            // A zero-height strut has an unbounded maximum width, so the panel's maximum width is
            // not limited by its children.
            panel.add(Box.createVerticalStrut(0));
        }

        boolean first = true;
        for (FormComponent fc : getSubComponents())
        {
            // Gaps go only between children: three children and a gap of 5 give child, 5, child,
            // 5, child.
            if (gap.height > 0)
            {
                if (first)
                {
                    first = false;
                }
                else
                {
                    panel.add(Box.createRigidArea(gap));
                }
            }
            panel.add(fc.getComponent());
        }

        if (expandable && group.getVerticalAlignment() != UIComponent.VerticalAlignment.BOTTOM)
            panel.add(Box.createVerticalGlue());

        // A relayout scrolls only after a later addComponent. The first scroll happens in
        // getComponent.
        if (sizeExtended && scrollToBottom)
            scrollToBottom();
    }

    @Override
    public void addComponent(int index, FormComponent component)
    {
        super.addComponent(index, component);
        sizeExtended = true;
    }

    private void scrollToBottom()
    {
        JScrollBar sb = scroll == null ? null : scroll.getVerticalScrollBar();
        // Does nothing without a scroll pane or when its vertical bar is hidden. The scroll runs
        // later on the event thread and targets a 1x1 rectangle 2 pixels above the panel's
        // preferred bottom.
        if (sb != null && sb.isVisible())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    int height = panel.getPreferredSize().height;
                    Rectangle rect = new Rectangle(0, height - 2, 1, 1);
                    panel.scrollRectToVisible(rect);
                }
            });
        }
    }

    private static final JScrollPane createScrollPane(JComponent component, UIGroup uiGroup)
    {
        int horizontal = Convert.getHorizontalScrollPoilicy(uiGroup);
        int vertical = Convert.getVerticalScrollPoilicy(uiGroup);
        if (horizontal == JScrollPane.HORIZONTAL_SCROLLBAR_NEVER && vertical == JScrollPane.VERTICAL_SCROLLBAR_NEVER)
            return null;

        // Only one row setting applies. rowCount wins, then minimumRowCount, and maximumRowCount
        // is read only when both are 0. Each row counts as 20 pixels, so maximumRowCount 5 gives
        // 100.
        int minNRow = 0;
        int maxNRow = 0;

        int nRow = nl.ixrivik.xcc.ui.util.Convert.toInt(uiGroup.getProperty("rowCount"), 0);

        if (nRow == 0)
            minNRow = nl.ixrivik.xcc.ui.util.Convert.toInt(uiGroup.getProperty("minimumRowCount"), 0);

        if (nRow + minNRow == 0)
            maxNRow = nl.ixrivik.xcc.ui.util.Convert.toInt(uiGroup.getProperty("maximumRowCount"), 0);

        final int height = nRow > 0 ? 20 * nRow : 0;
        final int minHeight = minNRow > 0 ? 20 * minNRow : 0;
        final int maxHeight = maxNRow > 0 ? 20 * maxNRow : 0;

        JScrollPane sp;
        if (height + minHeight + maxHeight > 0)
        {
            // A rowCount pins the preferred, minimum and maximum height (3 rows give 60). A
            // minimum raises the preferred and minimum height. A maximum caps the preferred and
            // maximum height and leaves the minimum as computed.
            sp = new JScrollPane(component, vertical, horizontal)
            {
                @Override
                public Dimension getPreferredSize()
                {
                    Dimension d = super.getPreferredSize();
                    if (height > 0)
                        d.height = height;
                    else if (minHeight > 0)
                        d.height = Math.max(d.height, minHeight);
                    else if (maxHeight > 0)
                        d.height = Math.min(d.height, maxHeight);

                    return d;
                }

                @Override
                public Dimension getMinimumSize()
                {
                    Dimension d = super.getMinimumSize();
                    if (height > 0)
                        d.height = height;
                    else if (minHeight > 0)
                        d.height = minHeight;

                    return d;
                }

                @Override
                public Dimension getMaximumSize()
                {
                    Dimension d = super.getMaximumSize();
                    if (height > 0)
                        d.height = height;
                    else if (minHeight <= 0 && maxHeight > 0)
                        d.height = maxHeight;

                    return d;
                }
            };
        }
        else
            sp = new JScrollPane(component, vertical, horizontal);

        configureScrollPane(sp, uiGroup);

        return sp;
    }
}
