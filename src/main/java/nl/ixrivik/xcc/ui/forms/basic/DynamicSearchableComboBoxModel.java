package nl.ixrivik.xcc.ui.forms.basic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Pattern;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

import nl.ixrivik.xcc.javacompliance.JavaCompliance;

/**
 * A <code>ComboBoxModel</code> which allows searching for objects.<br>
 * The pattern is matched case-insensitively as a literal substring of the
 * String representation of the objects.
 */
public abstract class DynamicSearchableComboBoxModel<E> extends AbstractListModel<E> implements MutableComboBoxModel<E> {
    /**
     * Kept sorted by case-insensitive toString order; the binary searches in addElement and
     * removeElement rely on that order.
     */
    private ArrayList<E> objects;
    /**
     * The selected slice of the objects. This
     * slice is calculated with the filter.
     */
    private E[] matchedObjects;
    private Object selectedObject;
	private boolean invalid;
	private boolean updating;
    
    private String pattern;
    private ArrayList<E> defaultObjects;
    
	public DynamicSearchableComboBoxModel() {
		this(null);
	}
	
	@SuppressWarnings("unchecked")
	public DynamicSearchableComboBoxModel(E[] items) {
		if (items == null) {
            objects = new ArrayList<>();
		} else {
            // The caller's array is sorted in place and becomes the visible slice as it is, with
            // no copy, until the next recalculation.
            Arrays.sort(items, new ObjectStringComparator());
            objects = new ArrayList<>(Arrays.asList(items));
            matchedObjects = items;
		}
        defaultObjects = new ArrayList<>();
	}
	
	/**
	 * Refreshes the contents of the model.<br>
	 * When the model has been marked invalid, nothing happens immediately, but as soon
	 * as an interested UI component requests the contents of the model (either directly
	 * or by querying the size), this method will be executed. <br>
	 * This method must be overriden.
	 */
	public abstract void update();
	
	/**
	 * Fills the combo box model with all possible objects. These objects are
	 * filtered using the current pattern.
	 * @param items the objects to show
	 */
    public void update(E[] items) {
        // Sorts the caller's array in place. The slice is refiltered with the current pattern
        // before listeners are told.
        Arrays.sort(items, new ObjectStringComparator());
        objects = new ArrayList<E>(Arrays.asList(items));
        calculateSlice(pattern);
        fireContentsChanged(this, -1, -1);
	}
	
    @Override
	public void addElement(E obj) {
		ensureValidity();
        // using a binary search, we can ensure that the list is in a proper order
        int index = Collections.binarySearch(objects, obj, new ObjectStringComparator());
        
        // check if it already exists
        if (index < 0) {
            int size = getSize();
            
            // binarySearch returns -(insertion point) - 1 when the object is absent, so -3 becomes
            // index 2. An object whose string equals an existing one, ignoring case, is never
            // added.
            index = -index - 1;
            objects.add(index, obj);
            calculateSlice(pattern);
            // Listeners are notified only when the visible count changes. An added object that
            // fails the filter leaves the count unchanged.
            if (size != getSize()) {
                fireContentsChanged(this, -1, -1);
            }
        }
	}
    
    @Override
	public void removeElement(Object obj) {
        ensureValidity();
        // using a binary search, we can ensure that the list is in a proper order
        int index = Collections.binarySearch(objects, obj, new ObjectStringComparator());
        // The match is by case-insensitive string, so the removed entry can be a different object
        // with the same text.
        if (index < 0) {
            return;
        }
        
        int size = getSize();
        objects.remove(index);
        calculateSlice(pattern);
        if (size != getSize()) {
            fireContentsChanged(this, -1, -1);
        }
	}

    @Override
	public void insertElementAt(E obj, int index) {
        // Works only on the visible slice, not on the full list, so the next calculateSlice
        // discards it. An index equal to the length, or a negative one, appends.
        if (matchedObjects == null) {
            calculateSlice(pattern);
        }
        if (index > matchedObjects.length) {
            throw new ArrayIndexOutOfBoundsException(Integer.toString(index));
        }
        
        E[] newArray = JavaCompliance.copyOf(matchedObjects, matchedObjects.length + 1);
        
        if (index < 0) {
            index = newArray.length - 1;
            newArray[index] = obj;
        } else {
            // Shifts from the end toward index so that no element is overwritten before it has
            // moved.
            for (int i = newArray.length - 1; i > index; i--) {
                newArray[i] = newArray[i-1];
            }
            newArray[index] = obj;
        }
        matchedObjects = newArray;
        fireIntervalAdded(this, index, index);
	}

    @Override
	public void removeElementAt(int index) {
		if (index < 0 || index >= matchedObjects.length) {
			throw new ArrayIndexOutOfBoundsException(Integer.toString(index));
		}
        
		// The item leaves the full list too, so the next recalculation does not bring it back.
		if (!objects.remove(matchedObjects[index]))
			defaultObjects.remove(matchedObjects[index]);
		// Shifts the tail left over the removed slot in a copy, so the caller's array given to the
		// constructor is left as it is; the copy then drops the duplicated last entry.
		matchedObjects = matchedObjects.clone();
		for (int i = index; i < matchedObjects.length - 1; i++) {
			matchedObjects[i] = matchedObjects[i + 1];
		}
		// copy the (new) size to the array.
        matchedObjects = JavaCompliance.copyOf(matchedObjects, matchedObjects.length - 1);
		fireIntervalRemoved(this, index, index);
	}
    
    /**
     * Adds an element to the default objects.
     */
    public void addDefaultElement(E obj) {
        defaultObjects.add(obj);
    }
    
    public void removeDefaultElement(E obj) {
        defaultObjects.remove(obj);
    }

    @Override
	public void setSelectedItem(Object anObject) {
		// Fires only when the selection really changes according to equals, including changes to
		// or from null.
		if ((selectedObject != null && !selectedObject.equals(anObject))
				|| (selectedObject == null && anObject != null)) {
            selectedObject = anObject;
			fireContentsChanged(this, -1, -1);
		}
	}

    @Override
	public Object getSelectedItem() {
        return selectedObject;
	}

    @Override
	public int getSize() {
		ensureValidity();
		// The slice stays null until something computes it, for example after the no-argument
		// constructor.
		return matchedObjects == null ? 0 : matchedObjects.length;
	}

    @Override
	public E getElementAt(int index) {
		if (index < 0 || index >= getSize()) {
			return null;
		}
		return matchedObjects[index];
	}
    
    public boolean isInvalid() {
		return invalid;
	}
    
    public void setInvalid(boolean invalid) {
		this.invalid = invalid;
	}
    
    @SuppressWarnings("unchecked")
	private void ensureValidity() {
		// Stops re-entry when update() itself queries the size or adds elements.
		if (updating) {
			return;
		}
		if (invalid) {
			try {
				updating = true;
				update();
			} finally {
				// Cleared even when update() throws, so a failing update is not retried on every
				// size query.
				invalid = false;
				updating = false;
			}
		}
	}
    
    /**
     * Recalculates the selected objects by filtering them using the given pattern.
     */
    @SuppressWarnings("unchecked")
	private void calculateSlice(String aPattern) {
        int size = objects.size();
        // With no objects, only the default objects are shown, whatever the pattern is.
        if (size == 0) {
            matchedObjects = (E[]) defaultObjects.toArray();
            return;
        }
        
        if (aPattern == null || aPattern.length() == 0) {
            matchedObjects = listsToArray(objects, defaultObjects);
            return;
        }
        
        // \Q...\E makes characters such as '.' or '*' in the pattern match literally. Both sides
        // are lower-cased for case-insensitive matching.
        Pattern rex = Pattern.compile(".*\\Q" + aPattern.toLowerCase() + "\\E.*");
        
        ArrayList<E> matches = new ArrayList<>();
        int startWithPos = 0;
        
        for (E obj : objects) {
            if (rex.matcher(obj.toString().toLowerCase()).matches()) {
                // Prefix matches move to the front, and each group keeps its sorted order. With
                // pattern "n", the list Brian, Danny, Nancy becomes Nancy, Brian, Danny.
                if (obj.toString().toLowerCase().startsWith(aPattern.toLowerCase())) {
                    matches.add(startWithPos++, obj);
                } else {
                    matches.add(obj);
                }
            }
        }
        
        // Default objects are always appended after the matches and are never filtered.
        matchedObjects = listsToArray(matches, defaultObjects);
    }
	
    /**
     * Returns an array with the elements of the first list followed by those of the second.
     */
    private final E[] listsToArray(ArrayList<E> first, ArrayList<E> second) {
        ArrayList<E> list = new ArrayList<>(first);
        list.addAll(second);
        return (E[]) list.toArray();
    }
    
    /**
     * Sets the pattern used to filter the objects.
     * @param newPattern the new pattern, or <code>null</code>
     */
    public void setPattern(String newPattern) {
        // A new pattern that differs only in case is ignored, because it would give the same
        // slice.
        if ((pattern == null && newPattern == null) ||
                (pattern != null && pattern.equalsIgnoreCase(newPattern))) {
            return;
        }
        pattern = newPattern;
        calculateSlice(pattern);
        fireContentsChanged(this, -1, -1);
    }
    
    /**
     * Comparator used for comparing objects. These objects are compared by comparing
     * the String representations (using compareToIgnoreCase).
     */
    private final class ObjectStringComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            // Elements must not be null, since toString is called on both.
            return o1.toString().compareToIgnoreCase(o2.toString());
        }
    }
}
