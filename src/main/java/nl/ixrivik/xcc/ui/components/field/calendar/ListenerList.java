package nl.ixrivik.xcc.ui.components.field.calendar;

import java.io.Serializable;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Immutable singly linked list of listeners. A null reference is the empty list.
 */
public class ListenerList<E> implements Serializable
{
    // The listener list has the form of a linked list
    private ListenerList<E> next = null;

    private E listener = null;

    private ListenerList( ListenerList<E> list, E l )
    {
        this.next = list;
        this.listener = l;
    }

    public static <E> ListenerList<E> add( ListenerList<E> list, E new_listener )
    {
        // Prepends the listener, so iteration returns the newest listener first. Adding a listener
        // twice stores it twice.
        return new ListenerList<E>( list, new_listener );
    }

    public static <E> ListenerList<E> remove( ListenerList<E> list, E old_listener )
    {
        ListenerList<E> new_list = null;

        // Remove any nodes containing the removed listener.

        if( list == null )
            return null;

        // Matching is by identity, and every occurrence is dropped. Rebuilding with add reverses
        // the order of the remaining nodes. The result is null if nothing remains.
        for( ; list != null; list = list.next )
        {
            // Do not copy the listener to remove
            if( list.listener != old_listener )

                new_list = add( new_list, list.listener );
        }
        return new_list;
    }

    public static <E> Iterator<E> iterator( ListenerList<E> list )
    {
        return new ListenerListIterator<E>( list );
    }

    static class ListenerListIterator<E> implements Iterator<E>
    {
        // the current ListenerList
        ListenerList<E> list = null;

        public ListenerListIterator( ListenerList<E> listener_list )
        {
            this.list = listener_list;
        }

        // From Iterator
        @Override
        public boolean hasNext()
        {
            return list != null;
        }

        // From Iterator
        @Override
        public E next()
        {

            if( !hasNext() )
            // First check if there are elements left
                throw new NoSuchElementException();

            E obj = list.listener;
            list = list.next;
            return obj;
        }

        // From Iterator
        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }
    }
}
