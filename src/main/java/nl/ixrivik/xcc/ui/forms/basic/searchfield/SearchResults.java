package nl.ixrivik.xcc.ui.forms.basic.searchfield;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;

/**
 * Model for SearchResults.
 * 
 * @param <T>   The query results type.
 */
public class SearchResults<T>
{
    /**
     * Value of selectedIndex when nothing is selected.
     */
    public static int NO_SELECTION = -1;
    
    private List<T> results;
    private int selectedIndex;
    private List<SearchResultsListener<T>> listeners = new ArrayList<SearchResultsListener<T>>();
    private MatchesThread matchesThread;
    private SearchResultsProvider<T> resultsProvider;

    
    public SearchResults(SearchResultsProvider<T> resultsProvider)
    {
        this.resultsProvider = resultsProvider;
        results = new ArrayList<T>();
        selectedIndex = NO_SELECTION;
    }

    
    /**
     * Closes and disconnects the reload thread.
     */
    public void close()
    {
        if ( matchesThread != null )
        {
            // Sets the stop flag under the thread's monitor and notifies, so a thread blocked in
            // wait wakes and leaves its loop. This does not wait for the thread to end.
            synchronized ( matchesThread )
            {
                matchesThread.terminate();
                matchesThread.notify();
            }
        }
    }
    
    
    /**
     * Refreshes the model with new data. This method simply passes on the text to the
     * background load thread, starting that thread if it is not running. The load thread
     * will then load the data.
     */
    public void reload(String pattern, String category)
    {
        SearchParameters parameters = new SearchParameters(pattern, category);
        
        // A live loader keeps only the newest parameters. Parameters it has not picked up yet are
        // replaced, so intermediate patterns may never be queried.
        if ( matchesThread != null && matchesThread.isAlive() && !matchesThread.isStopped() )
        {
            synchronized ( matchesThread )
            {
                matchesThread.setPattern(parameters);
                matchesThread.notify();
            }
        }
        else
        {
            // Launch match thread.
            matchesThread = new MatchesThread(parameters);
            // A new thread is also started after close, even while the old one is still ending.
            matchesThread.start();
        }
    }
    

    /**
     * Returns the length of the result set.
     * @return  The length of the result set.
     */
    public int getLength()
    {
        return results.size();
    }

    
    /**
     * Returns the search results.
     */
    public List<T> getResults()
    {
        return results;
    }
    
    
    /**
     * Sets the search results.
     * @param results   The search results.
     */
    public void setResults(List<T> results)
    {
        this.results = results;
        // Replacing the results always clears the selection, because the old index may not fit the
        // new list.
        selectedIndex = NO_SELECTION;
        fireResultsChanged();
    }


    /**
     * Returns the current selection, and null if there is no current selection.
     * @return  The current selection.
     */
    public T getSelection()
    {
        if ( ((selectedIndex < 0)) || (results.size() == 0) )
            return null;
            
        return results.get(selectedIndex); 
    }
    
    
    /**
     * Returns the selected index, and NO_SELECTION if there is no current selection.
     * @return  The selected index.
     */
    public int getSelectedIndex()
    {
        return selectedIndex;
    }
    
    
    /**
     * Sets the selected index.
     * @param index The new selected index.
     */
    public void setSelectedIndex(int index)
    {
        // Any out-of-range index becomes NO_SELECTION. Listeners are told only when the index
        // actually changes.
        if ( index < 0 || index >= results.size() )
            index = NO_SELECTION;
        
        if ( index != selectedIndex )
        {
            selectedIndex = index;
            fireSelectionChanged();
        }
    }

    
    /**
     * Sets the new selection.
     * @param selection A result set item to use as the current selection.
     */
    public void setSelection(T selection)
    {
        int index = NO_SELECTION;
        
        if ( selection != null )
        {
            // The first equal element wins. A null selection or one not in the list clears the
            // selection.
            for ( int i = 0; index == NO_SELECTION && i < results.size(); )
            {
                if ( results.get(i).equals(selection) )
                    index = i;
                
                i ++;
            }
        }
        
        if ( index != selectedIndex )
        {
            selectedIndex = index;
            fireSelectionChanged();
        }
    }
    
    
    /**
     * Selects the previous item in the list. If there is no element, nothing happens. 
     * If the first item is selected, the last item will be selected.
     */
    public void selectPreviousItem()
    {
        // Wraps around. With 3 results, previous from NO_SELECTION (-1) goes to -2 and then to 2,
        // and next from 2 goes to 0. Listeners are notified even when the index ends where it
        // started.
        if ( results.size() == 0 )
            return;

        selectedIndex --;
        
        if ( selectedIndex < 0 )
            selectedIndex = results.size() - 1;
        
        fireSelectionChanged();
    }
    
    
    /**
     * Selects the next item in the list. If there is no element, nothing happens. 
     * If the last item is selected, the first item will be selected.
     */
    public void selectNextItem()
    {
        if ( results.size() == 0 )
            return;

        selectedIndex ++;
        
        if ( selectedIndex >= results.size() )
            selectedIndex = 0;
        
        fireSelectionChanged();
    }
    
    
    /**
     * Adds a search results listener.
     * @param listener  The search results listener to add.
     */
    public void addSearchResultsListener(SearchResultsListener<T> listener)
    {
        listeners.add(listener);
    }
    

    /**
     * Removes a search results listener.
     * @param listener  The search results listener to remove.
     */
    public void removeSearchResultsListener(SearchResultsListener<T> listener)
    {
        listeners.remove(listener);
    }
    

    /**
     * Notify all listeners that the search results have changed.
     */
    private void fireResultsChanged()
    {
        SearchResultsEvent<T> event = new SearchResultsEvent<T>(this);
        
        for ( SearchResultsListener<T> listener : getListeners() )
            listener.searchResultsChanged(event);        
    }


    /**
     * Notify all listeners that the search selection has changed.
     */
    private void fireSelectionChanged()
    {
        SearchResultsEvent<T> event = new SearchResultsEvent<T>(this);
        
        for ( SearchResultsListener<T> listener : getListeners() )
            listener.searchResultsSelectionChanged(event);        
    }


    /**
     * Returns all listeners as an array. 
     * @return  All listeners as an array.
     */
    @SuppressWarnings("unchecked")
    private SearchResultsListener<T>[] getListeners()
    {
        // Copies the listeners first, so a listener may add or remove listeners during its
        // callback.
        return listeners.toArray((SearchResultsListener<T>[]) Array.newInstance(SearchResultsListener.class, listeners.size()));
    }
    
    
    /**
     * The thread that loads data in the background. This thread runs idle until it is notified of 
     * data that needs to be loaded, and continues until it is terminated.
     */
    private class MatchesThread extends Thread
    {
        /**
         * Both fields are read and written only under this thread's monitor, the same lock close
         * and reload use before notify.
         */
        private boolean stop; 
        private SearchParameters currentPattern;
            
        
        /**
         * Constructor.
         */
        public MatchesThread(SearchParameters initialPattern)
        {
            super("Search Results thread");
            currentPattern = initialPattern;
        }
        
        
        /**
         * Marks the thread as being terminated. A terminated thread will not load any more data.
         */
        private synchronized void terminate()
        {
            stop = true;
        }

        
        /**
         * Returns true if the thread has been terminated; otherwise, false is returned.
         */
        private synchronized boolean isStopped()
        {
            return stop;
        }

        
        /**
         * Sets the search parameters to load.
         */
        private synchronized void setPattern(SearchParameters pattern)
        {
            currentPattern = pattern;
        }

        
        /**
         * Returns the search parameters to load.
         * @return the search parameters to load.
         */
        private synchronized SearchParameters getPattern()
        {
            return currentPattern;
        }
        
        
        /**
         * @see java.lang.Thread#run()
         */
        public void run()
        {
            while ( !isStopped() )
            {
                // Load the data.
                SearchParameters pattern = getPattern();
                
                if ( pattern != null )
                {
                    // Clears the pattern before querying, so a reload that arrives during the
                    // query is seen afterwards and loaded next.
                    setPattern(null);
                    
                    try
                    {
                        final List<T> newResults = resultsProvider.getResults(pattern.getCategory(), pattern.getPattern());
                    
                        if ( !isStopped() )
                        {
                            // Results are applied on the event dispatch thread. The stop flag is
                            // checked again there, because close may run between posting and
                            // execution.
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                public void run()
                                {
                                    if ( !isStopped() )
                                        setResults(newResults);
                                }
                            });
                        }
                    }
                    catch ( CsiException e )
                    {
                        // A failed query is reported and the thread keeps waiting for the next
                        // pattern.
                        ErrorHandler.handleError(e);
                    }
                }
                
                // Wait for new data that needs to be loaded.
                if ( !isStopped() )
                {
                    synchronized (this)
                    {
                        // Checked under the lock, so a pattern set and notified during the query
                        // is not missed. After wait returns, for any reason, the loop checks
                        // again.
                        if ( currentPattern == null )
                        {
                            try
                            {
                                this.wait();
                            }
                            catch (InterruptedException e)
                            {
                            }
                        }
                    }
                }
            }
            
            // Clears the outer reference on exit. reload also checks isAlive before reusing a
            // thread.
            if ( SearchResults.this.matchesThread == this )
                matchesThread = null;
        }
    }
    
    
    /**
     * Bean that defines a search pattern and/or category.
     */
    private static class SearchParameters
    {
        String pattern;
        String category;
        
        public SearchParameters(String pattern, String category)
        {
            this.pattern = pattern;
            this.category = category;
        }
        
        public String getPattern()
        {
            return pattern;
        }
        public String getCategory()
        {
            return category;
        }
        
        /**
         * For example, category "x" and pattern "ab" give "x->ab". A null category gives the
         * pattern alone.
         */
        public String toString()
        {
            if ( category == null )
                return pattern;

            return category + "->" + pattern;
        }
    }

}
