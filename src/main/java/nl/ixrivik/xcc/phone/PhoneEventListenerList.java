/*
 * Combines listeners into a binary tree of pairs. Each event goes to first, then to second,
 * recursively, so listeners run in the order they were added. add and remove return new nodes and
 * never change existing ones.
 */
package nl.ixrivik.xcc.phone;

public class PhoneEventListenerList implements PhoneEventListener {
    protected final PhoneEventListener first, second;

    protected PhoneEventListenerList(PhoneEventListener first, PhoneEventListener second) {
        this.first = first;
        this.second = second;
    }

    public void lineStateChanged(PhoneEvent evt) {
        first.lineStateChanged(evt);
        second.lineStateChanged(evt);
    }

    public void linePropertyChanged(PhoneEvent evt) {
        first.linePropertyChanged(evt);
        second.linePropertyChanged(evt);
    }

    public void phoneEventOccurred(PhoneEvent evt) {
        first.phoneEventOccurred(evt);
        second.phoneEventOccurred(evt);
    }

    public static PhoneEventListener add(PhoneEventListener first, PhoneEventListener second) {
        // A null side yields the other, so a single listener stays unwrapped and two nulls give
        // null.
        return first == null ? second : (second == null ? first : new PhoneEventListenerList(first, second));
    }

    public static PhoneEventListener remove(PhoneEventListener list, PhoneEventListener remove_me) {
        // Removing the whole list, or removing from null, yields null; a plain listener that does
        // not match is returned unchanged.
        if (list == remove_me || list == null) {
            return null;
        } else if (list instanceof PhoneEventListenerList) {
            return ((PhoneEventListenerList) list).remove(remove_me);
        } else {
            return list;
        }

    }

    /**
     * Matches direct children by identity first. Otherwise it recurses into both sides and returns
     * this node when nothing changed, so unchanged subtrees are reused.
     */
    private PhoneEventListener remove(PhoneEventListener remove_me) {
        if (remove_me == first) {
            return second;
        } else if (remove_me == second) {
            return first;
        } else {
            PhoneEventListener first = remove(this.first, remove_me);
            PhoneEventListener second = remove(this.second, remove_me);
            if (first == this.first && second == this.second) {
                return this;
            }
            return add(first, second);
        }
    }
}
