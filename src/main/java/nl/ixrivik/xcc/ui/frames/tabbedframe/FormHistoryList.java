package nl.ixrivik.xcc.ui.frames.tabbedframe;

import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.forms.FormDescriptor;

/**
 * A list containing the complete history of a FormFrame.
 */
public class FormHistoryList
{
    /**
     * Form history with a cursor on the current entry. The cursor is 0 whenever the list is empty.
     */
    private List<FormDescriptor> list = new ArrayList<FormDescriptor>();
    private int cursor;
    private static boolean debug;

    static {
        // Read once, when the class loads, so the application controller must already exist before
        // this class is first used.
        debug = ApplicationController.instance().isInDebugMode();
    }

    public FormHistoryList()
    {
    }

    /**
     * Inserts after the cursor and discards all forward history, closing each discarded form. With
     * [A,B,C] at cursor 0, adding D gives [A,D] at cursor 1, and B and C are closed.
     */
    public synchronized void add(FormDescriptor formDescriptor)
    {
        if (list.size() == 0) {
            cursor = 0;
        } else {
            cursor++;
        }
        list.add(cursor, formDescriptor);
        // remove elements from cursor to end
        ApplicationController ctrl = ApplicationController.instance();
        // Walks from the end, so each removal does not shift the indexes still to be visited.
        for (int i=list.size()-1; i>cursor; i--) {
            FormDescriptor desc = list.remove(i);
            ctrl.closeForm(desc.getInstanceId());
        }
        if (debug) dumpList("Add " + formDescriptor);
    }

    /**
     * Drops the current entry and steps back. At cursor 0 the following entry becomes current, so
     * [A,B] becomes [B] at cursor 0. The removed form is not closed.
     */
    public synchronized void remove()
    {
        if (isEmpty()) throw new IllegalStateException("Form history underflow");
        list.remove(cursor);
        if (cursor > 0) {
            cursor--;
        }
        if (debug) dumpList("remove head");
    }

    /**
     * Tests if this form list is empty.
     */
    public synchronized boolean isEmpty()
    {
        return list.isEmpty();
    }

    /**
     * Tests if next history item is available.
     */
    public synchronized boolean hasNext()
    {
        return cursor < list.size() - 1;
    }

    /**
     * Tests if previous history item is available.
     */
    public synchronized boolean hasPrevious()
    {
        return cursor > 0;
    }

    /**
     * Moves the cursor to the descriptor;
     * if descriptor does not exist in the list add() is called.
     */
    public synchronized void set(FormDescriptor formDescriptor)
    {
        // Uses FormDescriptor.equals. An existing entry only moves the cursor and keeps forward
        // history, unlike add().
        int i = list.indexOf(formDescriptor);
        if (i >= 0) {
            cursor = i;
        } else {
            add(formDescriptor);
        }
        if (debug) dumpList("Set " + formDescriptor);
    }

    /**
     * Navigates to this descriptor.
     * This does not change the list, it only moves the cursor.
     * 
     * @return true if success, false if not found in history
     */
    public synchronized boolean gotoForm(FormDescriptor desc)
    {
        int i = list.indexOf(desc);
        if (i >= 0) {
            cursor = i;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does this history contain this descriptor?
     */
    public synchronized boolean contains(FormDescriptor desc)
    {
        return list.contains(desc);
    }

    /**
     * Gets the descriptor at the current cursor location.
     */
    public synchronized FormDescriptor get()
    {
        if (debug) dumpList("Get");
        if (isEmpty()) throw new IllegalStateException("Form history underflow");
        return list.get(cursor);
    }
    
    public synchronized FormDescriptor next()
    {
        if (debug) dumpList("Next");
        if (!hasNext()) throw new IndexOutOfBoundsException("next");
        return list.get(++cursor);
    }

    public synchronized FormDescriptor previous()
    {
        if (debug) dumpList("Previous");
        if (!hasPrevious()) throw new IndexOutOfBoundsException("previous");
        return list.get(--cursor);
    }

    /**
     * Gets an array containing all history items.
     */
    public synchronized FormDescriptor[] getAll()
    {
        // Returns a new array each call, so changing it does not alter the history.
        return list.toArray(new FormDescriptor[list.size()]);
    }

    /**
     * Replace a descriptor with the updated version.
     */
    public synchronized void updateDescriptor(FormDescriptor olddesc, FormDescriptor newdesc)
    {
        // Replaces only the first equal entry and does nothing when it is absent. The cursor is
        // unchanged.
        int i = list.indexOf(olddesc);
        if (i >= 0) {
            list.set(i, newdesc);
        }
        if (debug) dumpList("Updated " + olddesc + " -> " + newdesc);
    }

    //  --------------------------------------------------------------------------------
    //  Utilities

    private void dumpList(String msg)
    {
        System.out.println(msg);
        System.out.print("History: ");
        for (int i=0; i<list.size(); i++) {
            FormDescriptor fd = list.get(i);
            System.out.print(" ");
            // The current entry is printed in brackets.
            if (i == cursor) {
                System.out.print("[");
            }
            System.out.print(fd.getInstanceId());
            System.out.print(":");
            System.out.print(fd.getTitle());
            if (i == cursor) {
                System.out.print("]");
            }
            System.out.print(" ");
        }
        System.out.println();
    }
}
