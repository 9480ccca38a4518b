/*
 * Keeps listeners in an array that add and remove replace with a new copy instead of editing in
 * place. An array returned by getListeners is therefore never changed by later additions or
 * removals and can be iterated without holding the lock. The element class is taken from the array
 * class passed to the constructor, so typed arrays can be created through reflection. Duplicates
 * are allowed, and remove drops only the first equal entry.
 */
package nl.ixrivik.xcc.ui.util;

import java.lang.reflect.Array;

public class ListenerList<E> {
    private E[] listeners;
    private Class<E> elementType;
    
    @SuppressWarnings("unchecked")
    public ListenerList(final Class<E[]> type) {
        if (type==null) {
            throw new NullPointerException("type");
        }
        // For String[].class the element type is String, so createArray returns a real String[]
        // rather than Object[].
        this.elementType=(Class<E>) type.getComponentType();
        listeners=createArray(0);
    }
    
    /**
     * Returns the current array itself, not a copy, so writing into it would change the list.
     */
    public synchronized E[] getListeners() {
        return listeners;
    }
    
    public synchronized int size() {
        return listeners.length;
    }
    
    public synchronized void add(final E listener) {
        final E[] tmp;
        final int length=listeners.length;
        if (length==0) {
            listeners=createArray(1);
        }
        else {
            tmp=createArray(length+1);
            System.arraycopy(listeners,0,tmp,0,length);
            listeners=tmp;
        }
        // length is the old size, so the new listener fills the last slot of the new array.
        listeners[length]=listener;
    }
    
    public synchronized void remove(final E listener) {
        if (listener==null) {
            return;
        }
        int index=-1;
        for(int i=0; i<listeners.length; i++) {
            // Matching uses equals, so an equal entry is removed even if a different instance was
            // added.
            if (listeners[i].equals(listener)) {
                index=i;
                break;
            }
        }
        if (index==-1) {
            return;
        }
        if (listeners.length==1) {
            listeners=createArray(0);
        } else {
            final E[] tmp=createArray(listeners.length - 1);
            System.arraycopy(listeners, 0, tmp, 0, index);
            // Removing index 1 from [a, b, c] gives a tmp of length 2: the first copy takes a,
            // then c goes to tmp[1]. When the last entry is removed, the second copy is skipped.
            if (index < tmp.length) {
                System.arraycopy(listeners, index + 1, tmp, index, tmp.length - index);
            }
            listeners=tmp;
        }
    }
    
    @Override
    public String toString(){
        final StringBuilder sb=new StringBuilder();
        sb.append("ListenerList[");
        boolean separate=false;
        // Loops over the snapshot from getListeners, so toString does not hold the lock during the
        // loop.
        for (final E listener : getListeners()) {
            if (separate) {
                sb.append(", ");
            } else {
                separate=true;
            }
            sb.append(listener);
        }
        sb.append("]");
        return sb.toString();
    }
    
    @SuppressWarnings("unchecked")
    private E[] createArray(final int length){
        return (E[]) Array.newInstance(elementType,length);
    }

    /**
     * After adding 1, 2, 1, the first removal of 1 leaves [2, 1]. Removing the absent 3 changes
     * nothing, and the later removals end with an empty list.
     */
    public static void main(final String[] args) {
        final ListenerList<String> list=new ListenerList<String>(String[].class);
        System.out.println("add 1");
        list.add("1");
        System.out.println("list: "+list);
        System.out.println("add 2");
        list.add("2");
        System.out.println("list: "+list);
        System.out.println("add 1");
        list.add("1");
        System.out.println("list: "+list);
        System.out.println("list");
        for(final String s : list.getListeners()){
            System.out.print(" --> "+s);
        }
        System.out.println();
        System.out.println("remove 1");
        list.remove("1");
        System.out.println("list: "+list);
        System.out.println("remove 3");
        list.remove("3");
        System.out.println("list: "+list);
        System.out.println("remove 1");
        list.remove("1");
        System.out.println("list: "+list);
        System.out.println("remove 1");
        list.remove("1");
        System.out.println("list: "+list);
        System.out.println("remove 2");
        list.remove("2");
        System.out.println("list: "+list);
        System.out.println("remove 2");
        list.remove("2");
        System.out.println("list: "+list);
        System.out.println("list");
        for(final String s : list.getListeners()){
            System.out.print(" --> "+s);
        }
        System.out.println();
    }

}
