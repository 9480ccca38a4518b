/*
 * Adapts a collection's iterator to Enumeration, handing out each element once, in the
 * collection's iteration order.
 */
package nl.ixrivik.xcc.ui.util;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * An Enumeration over the elements of a collection.
 */
public class EnumSet<T> implements Enumeration<T> {

	private final Iterator<T> iterator;

	public EnumSet(Collection<T> elements) {
		iterator = elements.iterator();
	}

	@Override
	public boolean hasMoreElements() {
		return iterator.hasNext();
	}

	@Override
	public T nextElement() {
		// Past the last element, the iterator's NoSuchElementException passes through unchanged.
		return iterator.next();
	}
}
