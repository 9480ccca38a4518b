package nl.ixrivik.xcc.ui.forms.basic.paragraphview;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SpringLayout;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader.SortType;
import nl.ixrivik.xcc.ui.util.SpringUtilities;

/**
 * Builds a four-column grid: one header row of sort icons, then one row per sortable column with
 * its label and three radio buttons for none, ascending and descending. At most one column holds a
 * sort at a time.
 */
public abstract class SortPanel
{
    private JScrollPane scrollPane;
    private JPanel panel;
    private UITable uiTable;
    private List<SortSelector> selectors;
    private boolean sortChanging;
    
    
    public SortPanel(UITable uiTable)
    {
        this.uiTable = uiTable;
        buildUI();
    }
    
    
    /**
     * Build the UI.
     */
    private void buildUI()
    {
        panel = new JPanel(new SpringLayout());

        // Determine no of rows
        UITableColumnHeader[] headers = uiTable.getHeaders();
        // Starts at 1 for the icon header row, and each sortable column adds one. The row count
        // must match the components added, because makeCompactGrid lays out rows times 4 cells.
        int rows = 1;
        
        // Show header
        panel.add(new JLabel(""));
        panel.add(new JLabel(IconFactory.getIcon("noSortAtoZ")));
        panel.add(new JLabel(IconFactory.getIcon("sortAtoZ")));
        panel.add(new JLabel(IconFactory.getIcon("sortZtoA")));
        
        selectors = new ArrayList<SortSelector>();
        
        for ( int col = 0; col < headers.length; col ++ )
        {
            UITableColumnHeader header = headers[col];
            
            // Is there header text and is the column sortable?
            if ( header.getLabel().length() > 0 && !header.hasProperty("noSort") )
            {
                rows ++;
                selectors.add(new SortSelector(panel, header, col));
            }
        }
        
        // The 4 must equal the cells added per row: the label plus the three buttons.
        SpringUtilities.makeCompactGrid(panel, rows, 4, 5, 5, 30, 5);
        
        scrollPane = new JScrollPane(panel);
    }
    
    
    /**
     * Returns a component that displays the sort panel.
     * @return  The component that displays the sort panel.
     */
    public JComponent getComponent()
    {
        return scrollPane;
    }
    
    
    /**
     * For sub classes to override. This method will be called when a sort is changed.
     * @param column    The column with the new sort.
     * @param sortType  The sort type.
     */
    public abstract void sortChanged(int column, SortType sortType);
    
    
    /**
     * Handles the selection of a the sort type for a column.
     */
    private class SortButtonHandler implements ActionListener
    {
        private int column;

        
        public SortButtonHandler(int column)
        {
            this.column = column;
        }
        
        
        public void actionPerformed(ActionEvent e)
        {
            // Guards against re-entry while the selectors are updated. The flag is cleared before
            // sortChanged, so the subclass callback may start a new change.
            if ( sortChanging )
                return;
            
            sortChanging = true;
            String type = e.getActionCommand();
            // Any command other than ASCENDING or DESCENDING, including NONE, gives no sort.
            SortType sortType = UITableColumnHeader.SortType.NONE;
                
            if ( SortType.ASCENDING.name().equals(type) )
                sortType = SortType.ASCENDING;
            else if ( SortType.DESCENDING.name().equals(type) )
                sortType = SortType.DESCENDING;
            
            // Choosing a sort on one column resets every other column to NONE.
            for ( SortSelector selector : selectors )
            {
                if ( selector.getColumn() == column )
                    selector.setSort(sortType);
                else
                    selector.setSort(SortType.NONE);
            }
            
            sortChanging = false;
            // This runs only after all selectors show the new state.
            SortPanel.this.sortChanged(column, sortType);
        }
    }


    /**
     * Handles the sort for a single column.
     */
    private class SortSelector
    {
        private AbstractButton noSortButton;
        private AbstractButton ascendingSortButton;
        private AbstractButton descendingSortButton;
        private int column;
        private JLabel label;
        
        /**
         * Constructor.
         */
        public SortSelector(JComponent parent, UITableColumnHeader header, int column)
        {
            this.column = column;
            // All three buttons share one handler bound to this column. The action command tells
            // which sort was picked.
            ActionListener actionListener = new SortButtonHandler(column);
            
            label = new JLabel(header.getLabel());
            // Add order is label, none, ascending, descending. It must match the header icons
            // added in buildUI.
            panel.add(label);
            
            ButtonGroup group = new ButtonGroup();
            noSortButton = addButton(parent, group, actionListener, SortType.NONE);
            ascendingSortButton = addButton(parent, group, actionListener, SortType.ASCENDING);
            descendingSortButton = addButton(parent, group, actionListener, SortType.DESCENDING);
            
            // The initial selection shows the header's current sort.
            setSort(header.getSortType());
        }
        
        
        /**
         * Adds a button and initializes it.
         */
        private AbstractButton addButton(JComponent parent, ButtonGroup group, ActionListener actionListener, SortType sortType)
        {
            JRadioButton button = new JRadioButton("");
            button.setActionCommand(sortType.name());
            button.addActionListener(actionListener);
            group.add(button);
            parent.add(button);
            
            return button;
        }
        
        
        /**
         * Sets the sort for this column.
         * @param sortType The sort type.
         */
        public void setSort(SortType sortType)
        {
            Color fg = Color.black;
            
            if ( SortType.ASCENDING == sortType )
            {
                ascendingSortButton.setSelected(true);
            }
            else if ( SortType.DESCENDING == sortType )
            {
                descendingSortButton.setSelected(true);
            }
            else
            {
                noSortButton.setSelected(true);
                // A gray label marks an unsorted column and a black label the sorted one.
                fg = Color.gray;
            }
            
            label.setForeground(fg);
        }
                
        
        /**
         * Returns the column for which this is a sort selector.
         * @return  The column for which this is a sort selector.
         */
        public int getColumn()
        {
            return column;
        }
    }
}
