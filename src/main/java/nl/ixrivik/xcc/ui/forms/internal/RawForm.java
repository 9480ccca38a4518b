package nl.ixrivik.xcc.ui.forms.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;

/**
 * A class wrapping a UIForm with all its components in easy to use raw POJO's.
 */
public class RawForm {
	private UIForm uiForm;
	private RawGroup root;

	public RawForm(String formId) throws CsiException {
		ApplicationController ctrl = ApplicationController.instance();
		UIFormDescription desc = ctrl.getConnection().getForm(formId, "");
		uiForm = desc.getForm();
	}

	public RawForm(UIForm uiForm) {
		this.uiForm = uiForm;
	}

	public UIForm getUiForm() {
		return uiForm;
	}

	/**
	 * Built lazily on first use and cached.
	 */
	public RawGroup root() {
		if (root == null) {
			root = new RawGroup(uiForm, uiForm.getRootComponent());
		}
		return root;
	}

	/**
	 * Returns a component with the given name. If no such component exists, returns null.
	 * 
	 * @param name
	 * @return The found component, or null if no such component was found
	 */
	public RawComponent lookupComponent(String name) {
		return lookupComponent(root(), name);
	}

	/**
	 * Depth-first, parent before children; the first match wins. Every visited component must have
	 * a non-null name.
	 */
	public static RawComponent lookupComponent(RawComponent component, String name) {
		if (component == null) {
			return null;
		}
		if (component.getName().equals(name)) {
			return component;
		}
		for (RawComponent subc : component.getSubcomponents()) {
			RawComponent c = lookupComponent(subc, name);
			if (c != null) {
				return c;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return "Form[" + uiForm.getId() + "]";
	}

	public static class RawComponent {
		private static final RawComponent[] EMPTY_COMPONENT_ARRAY = new RawComponent[0];
		private UIComponent uiComponent;

		public RawComponent(UIComponent uiComponent) {
			this.uiComponent = uiComponent;
		}

		public RawComponent[] getSubcomponents() {
			return EMPTY_COMPONENT_ARRAY;
		}

		/**
		 * Returns the field id of this field, or a representation of this component if it is not a field.
		 * 
		 * @return
		 */
		public UIFieldId getFieldId() {
			return new DefaultFieldId(getUiComponent());
		}

		public String getValue() {
			return null;
		}

		public UIMatch[] getDefaultValues() {
			return null;
		}

		public UIComponent getUiComponent() {
			return uiComponent;
		}

		public String getName() {
			return uiComponent.getComponentName();
		}

		public String getProperty(String name) {
			return uiComponent.getProperty(name);
		}

		@Override
		public String toString() {
			return getClass().getName() + "[" + uiComponent.getComponentId() + "]";
		}
	}

	public static class RawGroup extends RawComponent {
		private UIGroup uiGroup;
		private RawComponent[] components;
		private UIForm uiForm;

		public RawGroup(UIForm uiForm, UIGroup uiGroup) {
			super(uiGroup);
			this.uiGroup = uiGroup;
			this.uiForm = uiForm;
		}

		@Override
		public RawComponent[] getSubcomponents() {
			// Wrappers are created once and reused, in the same order as the group's children.
			if (components == null) {
				UIComponent[] children = uiGroup.getChildren();
				components = new RawComponent[children.length];
				for (int i = 0; i < children.length; i++) {
					UIComponent uic = children[i];
					if (uic instanceof UIGroup) {
						components[i] = new RawGroup(uiForm, (UIGroup) uic);
					} else if (uic instanceof UIField) {
						components[i] = new RawField((UIField) uic);
					} else if (uic instanceof UITable) {
						components[i] = new RawTable(uiForm, (UITable) uic);
					} else {
						// nothing defined, use generic component
						components[i] = new RawComponent(uic);
					}
				}
			}
			return components;
		}
	}

	public static class RawField extends RawComponent {
		private UIField uiField;

		public RawField(UIField uiField) {
			super(uiField);
			this.uiField = uiField;
		}

		@Override
		public String getValue() {
			return uiField.getValue();
		}

		@Override
		public UIMatch[] getDefaultValues() {
			return uiField.getDefaultValues();
		}
	}

	public static class RawTable extends RawComponent implements Iterable<String[]> {
		private UITable uiTable;
		private UIForm uiForm;

		public RawTable(UIForm uiForm, UITable uiTable) {
			super(uiTable);
			this.uiForm = uiForm;
			this.uiTable = uiTable;
		}

		public String[][] getRows(int startRow, int length) throws CsiException {
			return uiForm.getRows(uiTable.getComponentId(), startRow, length);
		}

		public UITableColumnHeader getHeader(int headerIndex) {
			return uiTable.getHeaders()[headerIndex];
		}

		/**
		 * This iterator retrieves the rows one by one. Note: it does not close the connected table, after usage. Only
		 * use this iterator if the table is not referenced anywhere else. For example: as the result of a navigation
		 * action.
		 */
		@Override
		public Iterator<String[]> iterator() {
			return new TableIterator(uiForm, uiTable);
		}
		
		public TableIterable closeableIterable() {
			return new TableIterable(this);
		}

		public void refresh() throws CsiException {
			uiForm.refreshTable(uiTable.getComponentId());
		}

		/**
		 * Closes the table server-side.
		 * 
		 * @throws CsiException
		 */
		public void close() throws CsiException {
			uiForm.closeTable(uiTable.getComponentId());
		}
	}

	/**
	 * For try-with-resources: close() closes the table server-side and only logs failures, so
	 * leaving the block never throws from closing.
	 */
	public static class TableIterable implements Iterable<String[]>, AutoCloseable {
		private RawTable table;

		public TableIterable(RawTable table) {
			this.table = table;
		}

		@Override
		public void close() {
			try {
				table.close();
			} catch (Exception e) {
				ErrorHandler.log(e);
			}
		}

		@Override
		public Iterator<String[]> iterator() {
			return table.iterator();
		}

	}

	/**
	 * Also Iterable, returning itself, so a for-each loop over it can run only once.
	 */
	public static class TableIterator implements Iterator<String[]>, Iterable<String[]> {
		private int index;
		private int retrievedRowsCount;
		private String[][] rows;
		private UITable uiTable;
		private UIForm uiForm;
		private boolean endOfTable;
		private int maxRow;

		public TableIterator(UIForm uiForm, UITable uiTable) {
			this(uiForm, uiTable, 0);
		}
		
		/**
		 * Allows specifying the max row to be retrieved.
		 * 
		 * @param uiForm
		 * @param uiTable
		 * @param maxRow
		 */
		public TableIterator(UIForm uiForm, UITable uiTable, int maxRow) {
			this.uiForm = uiForm;
			this.uiTable = uiTable;
			this.maxRow = maxRow;
		}

		@Override
		public boolean hasNext() {
			try {
				// Fetches the next batch only when the current one is used up and the previous
				// fetch did not mark the end.
				if (!endOfTable && (rows == null || index >= rows.length)) {
					readBuffer();
				}
				return index < rows.length;
			} catch (Exception e) {
				ErrorHandler.handleError(e);
				// prevent infinite loop
				return false;
			}
		}

		/**
		 * Fetches at most 100 rows per request; maxRow 0 or less means no limit. With maxRow 250
		 * the requests ask for 100, 100 and 50 rows.
		 */
		private void readBuffer() throws CsiException {
			final int nrows = 100;
			
			int n = nrows;
			if (maxRow > 0) {
				n = Math.min(n, maxRow - retrievedRowsCount);
			}
			rows = uiForm.getRows(uiTable.getComponentId(), retrievedRowsCount, n);
			retrievedRowsCount += rows.length;
			index = 0;

			// A short batch means the table has no more rows. Reaching maxRow also ends the table,
			// so no further request is made.
			endOfTable = rows.length < n || retrievedRowsCount == maxRow;
		}

		@Override
		public String[] next() {
			if (!hasNext()) {
				throw new NoSuchElementException();
			}
			return rows[index++];
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Iterator<String[]> iterator() {
			return this;
		}

		/**
		 * Returns the current index within the table, zero indexed. Returns -1 before any rows have been read.
		 * 
		 * @return
		 */
		public int getIndex() {
			if (rows == null) {
				return -1;
			}
			// The table position of the row last returned by next(). Example: the second batch of
			// 100 rows with index 5 gives 200 - 100 + 5 - 1 = 104.
			return retrievedRowsCount - rows.length + index - 1;
		}
	}
	

}
