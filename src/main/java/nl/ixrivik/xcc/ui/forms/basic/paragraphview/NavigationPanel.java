/*
 * Builds a horizontal row of first, back, numbered page, forward and last buttons that drives a
 * PageModel. Button actions only call model methods. The model then fires events to
 * PageModelHandler, whose update call re-enables actions and relabels the page buttons, so the
 * view changes only through that listener. The constructor runs buildUI before update, because
 * update writes to the actions and buttons buildUI creates, and it registers the listener last.
 */
package nl.ixrivik.xcc.ui.forms.basic.paragraphview;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;

/**
 * Panel containing buttons for navigating through the pages.
 */
public class NavigationPanel
{
    /**
     * Number of page buttons in the row; update slides this fixed set over a window of pages.
     */
    private static int PAGE_BUTTONS_SIZE = 10;
    private static Dimension COMPONENT_GAP = new Dimension(2, 0);
    private JPanel panel;

    private PageModel pageModel;
    private JButton forward;
    private JButton back;
    private JButton first;
    private JButton last;
    private Action backAction;
    private Action forwardAction;
    private Action firstPageAction;
    private Action lastPageAction;
    /**
     * Created once in buildUI and reused; update rewrites their text, command and visibility.
     */
    private JButton[] pageButtons;

    /**
     * Creates a new instance.
     * @param pageModel the page model to use
     */
    public NavigationPanel(PageModel pageModel)
    {
        this.pageModel = pageModel;
        buildUI();
        update();
        pageModel.addPageModelListener(new PageModelHandler());
    }

    private void buildUI()
    {
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

        backAction = new BackAction();
        forwardAction = new ForwardAction();
        firstPageAction = new FirstPageAction();
        lastPageAction = new LastPageAction();

        first = createNavigationButton("goToStart", firstPageAction);
        last = createNavigationButton("fastForward", lastPageAction);
        back = createNavigationButton("back", backAction);
        forward = createNavigationButton("forward", forwardAction);

        ActionListener pageButtonHandler = new PageButtonHandler();

        pageButtons = new JButton[PAGE_BUTTONS_SIZE];

        for (int i = 0; i < PAGE_BUTTONS_SIZE; i++)
        {
            pageButtons[i] = createPageButton(i, pageButtonHandler);
        }

        panel.add(first);
        panel.add(Box.createRigidArea(COMPONENT_GAP));
        panel.add(back);
        panel.add(Box.createRigidArea(COMPONENT_GAP));

        for (JButton b : pageButtons)
        {
            panel.add(b);
            panel.add(Box.createRigidArea(COMPONENT_GAP));
        }

        panel.add(forward);
        panel.add(Box.createRigidArea(COMPONENT_GAP));
        panel.add(last);
    }


    /**
     * Returns the panel component.
     * @return the panel component
     */
    public JComponent getComponent()
    {
        return panel;
    }

    private static JButton createPageButton(int i, ActionListener listener)
    {
        // update replaces this initial label before display; narrow side margins keep the numbered
        // buttons compact.
        JButton b = new JButton("" + i);
        b.addActionListener(listener);

        Insets ins = b.getMargin();
        ins.left = 2;
        ins.right = 2;
        b.setMargin(ins);
        return b;
    }

    private void update()
    {
        int pageCount = pageModel.getPageCount();
        int pageNumber = pageModel.getPageIndex();

        firstPageAction.setEnabled(pageNumber > 0);
        backAction.setEnabled(pageNumber > 0);
        // With no pages, pageCount - 1 is -1, so this is true, and forward and last are disabled
        // along with first and back.
        boolean isInLastPage = pageNumber >= pageCount - 1;
        forwardAction.setEnabled(!isInLastPage);
        lastPageAction.setEnabled(!isInLastPage);

        // Starts at the block of ten holding the current page, then is pulled back so the row
        // stays full near the end: 25 pages at index 23 gives 20, then min(20, 15) = 15, showing
        // pages 16 to 25. With 4 pages the min yields -6 and the max restores 0.
        int firstPage = pageNumber - pageNumber % PAGE_BUTTONS_SIZE;

        // Make sure there are always PAGE_BUTTONS_SIZE buttons.
        firstPage = Math.min(firstPage, pageCount - PAGE_BUTTONS_SIZE);

        // Make sure page numbers are not negative
        firstPage = Math.max(firstPage, 0);

        for (int i = 0; i < PAGE_BUTTONS_SIZE; i++)
        {
            int p = firstPage + i;
            JButton b = pageButtons[i];

            // Slots past the last page are hidden, e.g. slots 4 to 9 when there are 4 pages.
            if (p >= pageCount)
            {
                b.setVisible(false);
            }
            else
            {
                // Labels are one-based, while the action command holds the zero-based index that
                // PageButtonHandler passes to setPageIndex; the current page's button is disabled.
                b.setText("" + (p + 1));
                b.setActionCommand("" + p);
                b.setEnabled(p != pageNumber);
                b.setVisible(true);
            }
        }
    }

    private static JButton createNavigationButton(String icon, Action action)
    {
        // Building from the action ties the button's enabled state to it; clearing the text and
        // removing border and fill leaves only the icon.
        JButton b = new JButton(action);

        b.setIcon(IconFactory.getIcon(
            icon,
            IconIdFormat.IconSize.medium,
            IconIdFormat.IconType.normal));
        b.setText("");
        b.setBorder(null);
        b.setContentAreaFilled(false);

        return b;
    }

    private class FirstPageAction extends AbstractAction implements Action
    {
        public void actionPerformed(ActionEvent e)
        {
            pageModel.first();
        }
    }

    private class LastPageAction extends AbstractAction implements Action
    {
        public void actionPerformed(ActionEvent e)
        {
            pageModel.last();
        }
    }

    /**
     * previous and next check hasPrevious and hasNext themselves, so a stray invocation at either
     * end is ignored.
     */
    private class BackAction extends AbstractAction implements Action
    {
        public void actionPerformed(ActionEvent e)
        {
            pageModel.previous();
        }
    }

    private class ForwardAction extends AbstractAction implements Action
    {
        public void actionPerformed(ActionEvent e)
        {
            pageModel.next();
        }
    }

    private class PageButtonHandler implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            String pageStr = e.getActionCommand();
            try
            {
                // The catch also absorbs the IndexOutOfBoundsException that setPageIndex throws
                // for an index outside the page count.
                int page = Integer.parseInt(pageStr);
                pageModel.setPageIndex(page);
            }
            catch (Exception ex)
            {
                // Don't change page.
            }
        }
    }

    /**
     * Implements the <code>PageModelListener</code> interface.
     */
    private class PageModelHandler implements PageModelListener
    {
        /**
         * Both events call a full update, because a count change can move the button window and an
         * index change moves the disabled button.
         */
        public void pageIndexChanged(PageModelEvent e)
        {
            update();
        }

        public void pageCountChanged(PageModelEvent e)
        {
            update();
        }
    }
}
