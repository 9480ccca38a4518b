package nl.ixrivik.xcc.ui.forms.basic.searchfield;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * This class uses the SearchResults model to display search results.
 * 
 * @param <T>   The query results type.
 */
public class SearchResultsComponent<T> 
{
    /**
     * Action commands passed to registered ActionListeners. CLEAR_ACTION_NAME is read from the
     * locale once, when the class loads.
     */
    public static final String CLEAR_ACTION = "CLEAR_ACTION";
    public static final String SELECTION_ACTION = "SELECTION_ACTION";
    public static final String RESULTS_CHANGED = "RESULTS_CHANGED";
    public static final String CLEAR_ACTION_NAME = XccLocale.getString("searchbox_clearSelection");

    private JComponent component;
    private int minWidth;
    private int maxWidth;
    private JList<T> list;
    private SearchResults<T> searchResults;
    private List<ActionListener> listeners;
    private SearchResultsListener<T> resultsListener;
    private ActionComponent actionComponent;
    
    
    /**
     * A width of 0 means no limit.
     */
    public SearchResultsComponent(SearchResults<T> searchResults)
    {
        this(searchResults, 0, 0, null, null);
    }

    
    /**
     * The same value as minimum and maximum fixes the list width.
     */
    public SearchResultsComponent(SearchResults<T> searchResults, int width)
    {
        this(searchResults, width, width, null, null);
    }

    
    public SearchResultsComponent(SearchResults<T> searchResults, int minWidth, int maxWidth)
    {
        this(searchResults, minWidth, maxWidth, null, null);
    }

    
    /**
     * Constructor.
     */
    public SearchResultsComponent(SearchResults<T> searchResults, int minWidth, int maxWidth, String actionName, final String actionValue)
    {
        this.listeners = new ArrayList<ActionListener>();
        this.searchResults = searchResults;
        buildComponent(minWidth, maxWidth, actionName, actionValue);
        // Registered after the list exists, so selection events always find a list to update.
        searchResults.addSearchResultsListener(resultsListener = new SearchResultHandler());
    }
    
    
    /**
     * Disconnects from the search results model.
     */
    public void close()
    {
        searchResults.removeSearchResultsListener(resultsListener);
    }
    
    
    /**
     * Limits the width of the list to the provided size.
     * If the provided values are <= 0 then they will be ignored.
     * @param minWidth  The minumum width of the list.
     * @param maxWidth  The maximum width of the list.
     */
    public void limitWidth(int minWidth, int maxWidth)
    {
        // Takes effect the next time the list computes its preferred size.
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
    }
    
    
    /**
     * Builds the search results component.
     */
    private void buildComponent(final int minListWidth, final int maxListWidth, String actionName, final String actionValue)
    {
        minWidth = minListWidth;
        maxWidth = maxListWidth;
        // The list holds a copy of the current results. Later model changes reach it only through
        // setResults.
        list = new JList<T>(new Vector<T>(searchResults.getResults())) 
        {
            public Dimension getPreferredSize() 
            {
                Dimension d = super.getPreferredSize();
                
                // A value of 0 or less is skipped. The minimum is applied before the maximum, so
                // when min exceeds max, max wins: min 200 and max 150 give 150.
                if ( minWidth > 0 )
                    d.width = Math.max(d.width, minWidth);
                
                if ( maxWidth > 0 )
                    d.width = Math.min(d.width, maxWidth);
                
                return d;
            }
        };
        
        // Capped at 20 rows, and 0 rows when there are no results. The cap is set only here.
        list.setVisibleRowCount(Math.min(searchResults.getLength(), 20));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ListMouseHandler mouseHandler = new ListMouseHandler();
        list.addMouseListener(mouseHandler);
        list.addMouseMotionListener(mouseHandler);
        // A non-focusable list never takes keyboard focus when clicked.
        list.setFocusable(false);
        list.setSelectionBackground(ColorMapping.getColor("xcc.color.secondaryBackground"));
        list.setSelectionForeground(ColorMapping.getColor("xcc.color.alternativeDarkerBackground"));
        component = new JPanel(new BorderLayout());
        component.setBorder(BorderFactory.createLineBorder(Color.gray));
        component.add(list);
        
        // The action bar stays hidden while the action text is null.
        actionComponent = new ActionComponent(actionName, actionValue);
        component.add(actionComponent.getComponent(), BorderLayout.SOUTH);
        actionComponent.getComponent().setVisible(actionName != null);
    }
    
    
    /**
     * Returns the search results component.
     * @return  The search results component.
     */
    public JComponent getComponent()
    {
        return component;
    }
    
    
    /**
     * Adds an action listener.
     * @param listener  The action listener to add.
     */
    public void addActionListener(ActionListener listener)
    {
        listeners.add(listener);
    }
    
    
    /**
     * Removes an action listener.
     * @param listener  The action listener to remove.
     */
    public void removeActionListener(ActionListener listener)
    {
        listeners.remove(listener);
    }
    
    
    /**
     * Returns a component that lists the matches.
     */
    public JList<T> getList()
    {
        return list;
    }
    
    
    /**
     * Sets the new search results.
     * @param searchResults The new search results.
     */
    public void setResults(SearchResults<T> searchResults)
    {
        if ( searchResults == null )
        {
            list.setListData(new Vector<T>());
        }
        else
        {
            list.setListData(new Vector<T>(searchResults.getResults()));
            list.setSelectedIndex(searchResults.getSelectedIndex());
        }
    }
    
    
    /**
     * Sets the action for this search results component.
     * @param text     The text of the action; null hides the action.
     * @param value    The action command fired when the action is clicked.
     */
    public void setAction(String text, String value)
    {
        actionComponent.setText(text);
        actionComponent.setAction(value);
        actionComponent.getComponent().setVisible(text != null);
    }
    
    
    /**
     * Fires an action performed 
     * @param reason    The reason for the action. This should be one of the action constants.
     */
    private void fireActionPerformed(String reason)
    {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, reason);
        
        for ( ActionListener listener : listeners )
        {
            listener.actionPerformed(event);
        }
    }


    /**
     * List mouse handler.
     */
    private class ListMouseHandler extends MouseAdapter
    {
        public void mousePressed(MouseEvent e)
        {
            // locationToIndex returns the nearest cell, and -1 only when the list is empty.
            int i = list.locationToIndex(e.getPoint());
            
            if ( i >= 0 )
            {
                T selection = list.getModel().getElementAt(i);
                searchResults.setSelection(selection);
            }
            
            // Fired even when nothing was hit, for example on an empty list.
            fireActionPerformed(SELECTION_ACTION);
        }
        
        
        public void mouseMoved(MouseEvent e)
        {
            int pointed = list.locationToIndex(e.getPoint());
            
            if ( pointed >= 0 )
            {
                int selection = list.getSelectedIndex();
                
                if ( pointed != selection )
                {
                    // Hovering moves the selection. The model is set from the list's own index, so
                    // the listener's echo sets the same index and stops there.
                    list.setSelectedIndex(pointed);
                    searchResults.setSelectedIndex(list.getSelectedIndex());
                }
            }
        }        
    }
    

    /**
     * Component that displays the action.
     */
    private class ActionComponent extends MouseAdapter
    {
        private JPanel panel;
        private JLabel label;
        private String action;
        
        public ActionComponent(String text, String action)
        {
            label = new JLabel(text);
            label.setFocusable(false);
            label.setForeground(Color.white);
            panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
            panel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
            panel.add(Box.createHorizontalGlue());
            panel.add(label);
            panel.add(Box.createHorizontalGlue());
            panel.setBackground(new Color(128, 128, 128));
            setAction(action);
        }
        
        public Component getComponent()
        {
            return panel;
        }
        
        public void setText(String text)
        {
            label.setText(text);
        }
        
        /**
         * A null action removes the click listener and the hand cursor, so the bar ignores clicks.
         */
        public void setAction(String action)
        {
            this.action = action;
            
            if ( action != null )
            {
                label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));                
                panel.removeMouseListener(this);
                panel.addMouseListener(this);
            }
            else
            {
                label.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));                
                panel.removeMouseListener(this);
            }
            
        }
        
        public void mouseClicked(MouseEvent e)
        {
            // The action string is passed on as the event's action command.
            if ( action != null )
                fireActionPerformed(action);
        }
    }
    

    /**
     * Handles model events.
     */
    private class SearchResultHandler implements SearchResultsListener<T>
    {
        /**
         * Does nothing here; the list contents change only through setResults.
         */
        public void searchResultsChanged(SearchResultsEvent<T> e)
        {
        }

        public void searchResultsSelectionChanged(SearchResultsEvent<T> e)
        {
            // Keeps the list selection in step with the model.
            list.setSelectedIndex(searchResults.getSelectedIndex());
        }
    }
}
