package nl.ixrivik.xcc.ui.forms.basic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

/**
 * A combo box model whose items are loaded when they are first asked for, through update(), and
 * again after invalidate() (for example each time the popup closes). Items added in between stay
 * until the next load.
 */
public abstract class DynamicComboBoxModel<E> extends AbstractListModel<E> implements MutableComboBoxModel<E>
{
	private static final long serialVersionUID = 1L;

	private List<Object> items = new ArrayList<Object>();
	private Object selectedItem;
	private boolean valid;
	private boolean updating;

	/**
	 * Loads the items, by calling update(E[]).
	 */
	public abstract void update();

	/**
	 * Replaces the items; the selected item stays.
	 */
	protected void update(E[] newItems)
	{
		items = newItems == null ? new ArrayList<Object>() : new ArrayList<Object>(Arrays.asList(newItems));
		fireContentsChanged(this, 0, Integer.MAX_VALUE);
	}

	/**
	 * Marks the items to be loaded again when they are next asked for.
	 */
	public void invalidate()
	{
		valid = false;
	}

	private void validate()
	{
		if (valid || updating)
			return;
		valid = true;
		updating = true;
		try
		{
			update();
		}
		finally
		{
			updating = false;
		}
	}

	@Override
	public int getSize()
	{
		validate();
		return items.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public E getElementAt(int index)
	{
		validate();
		return index >= 0 && index < items.size() ? (E) items.get(index) : null;
	}

	@Override
	public void addElement(E item)
	{
		insertElementAt(item, items.size());
	}

	@Override
	public void insertElementAt(E item, int index)
	{
		items.add(index, item);
		fireIntervalAdded(this, index, index);
	}

	@Override
	public void removeElement(Object item)
	{
		int index = items.indexOf(item);
		if (index >= 0)
			removeElementAt(index);
	}

	@Override
	public void removeElementAt(int index)
	{
		items.remove(index);
		fireIntervalRemoved(this, index, index);
	}

	@Override
	public void setSelectedItem(Object anItem)
	{
		if (anItem == null ? selectedItem != null : !anItem.equals(selectedItem))
		{
			selectedItem = anItem;
			fireContentsChanged(this, -1, -1);
		}
	}

	@Override
	public Object getSelectedItem()
	{
		return selectedItem;
	}
}
