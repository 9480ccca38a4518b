package nl.ixrivik.xcc.ui.forms.basic.paragraphview;

import javax.swing.JComponent;
import javax.swing.JLabel;

import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Displays a status label.
 */
public class StatusLabel
{
    private JLabel label;
    private PageModel pageModel;
    
    public StatusLabel(PageModel pageModel)
    {
        this.pageModel = pageModel;
        label = new JLabel("...");
        ComponentUtil.scaleFont(label, 2);

        pageModel.addPageModelListener(new PageModelHandler());
        
        // Shows the current model state before any page event arrives.
        update();
    }
    
    
    /**
     * Returns the component that displays the status.
     * @return  The component that displays the status.
     */
    public JComponent getComponent()
    {
        return label;
    }
    
    
    /**
     * Updates the status when the page information has loaded.
     */
    private void update()
    {
        String text;
        
        // With zero pages the no-results text is shown instead of a range.
        if ( pageModel.getPageCount() > 0 )
        {
            int top = pageModel.getRowIndex();
            // Shows a 1-based range. For example, row index 20 with page size 10 gives "21 - 30".
            text = XccLocale.getString("paragraphView_results") + " " + (top + 1) + " - " + (top + pageModel.getPageSize());
        }
        else
        {
            text = XccLocale.getString("paragraphView_noResults");
        }
        
        label.setText(text);
    }
    
    
    /**
     * Handles page model events
     */
    private class PageModelHandler implements PageModelListener
    {
        public void pageCountChanged(PageModelEvent e)
        {
            update();
        }

        
        public void pageIndexChanged(PageModelEvent e)
        {
            update();
        }
    }
}
