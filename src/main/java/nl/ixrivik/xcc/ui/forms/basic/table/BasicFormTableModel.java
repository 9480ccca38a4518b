package nl.ixrivik.xcc.ui.forms.basic.table;

import java.awt.Image;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableRow;
import nl.ixrivik.xcc.ui.util.format.FileSizeFormat;

public class BasicFormTableModel extends AbstractTableModel
{
	
	/**
	 * Instances of this class cannot be used, but the class exisits to indicate
	 * to the table model the class of a cell that contains a reference to another object.
	 * This is used in order to display a link instead of the obj.toString() value.
	 */
	public final class ReferenceClass{
		private ReferenceClass(){}
	}
	public final static int defaultVisibleRowCount = 60;
	/**
	 * Default buffer size above or below the displayed rows.
	 * so total cache size = visibleRowCount + 2 * offScreenBufferSize
	 */
	public final static int defaultOffScreenBufferSize = 30;
	
	/**
	 * Number of rows between an visible row and the beginning or end of the cache. When the
	 * distance between a visible row and the cache edge becomes smaller then this number, the
	 * {@link CacheScroller} is signalled to reload the cache.
	 */
	public final static int defaultBufferLowWaterMark = defaultOffScreenBufferSize / 2;
	
	private UIForm form;
	
	private UITable uiTable; 
	private int size;
	private boolean tableSizeIsFinal;
	
	/**
	 * These fields haeded for retrieving 'undefined' number of rows in a table
	 * For background see {@link #updateTableSizeAfterQuery(int, int, int)}
	 */
	private int sizeLowerBound, sizeUpperBound;
	
	private UIField headers[];
	
	private UIField.FieldType columnType[]; 
	private boolean columnEditable[];
	private boolean containsImages;
	
	private String columnName[];
	private Object[][] data;
	
	/** Index of the first row cached in the data array. */
	private int indexFirstCachedRow;
	
	/** Index of the first row displayed to the user (first row on the screen). */
	private int indexFirstVisibleRow;
	
	private int visibleRowCount;
	private int offScreenBufferSize;
	private int bufferLowWaterMark;
	
	private static Map<Class<?>, Object> loadingCellValue = new HashMap<Class<?>, Object>();
	private Object[] invalidValues = null;
	private CacheScroller cacheScroller; 
	private boolean loadingValuesSynchronically; 
	
	public BasicFormTableModel(UIForm form, UITable table) throws CsiException{
		this(form, table, defaultVisibleRowCount, defaultOffScreenBufferSize, defaultBufferLowWaterMark);
	}

	public BasicFormTableModel(UIForm form, UITable table, 
			int visibleRowCount, int offScreenBufferSize, int bufferLowWaterMark) 
		throws CsiException
	{
		this.form = form;
		this.uiTable = table;
		this.visibleRowCount = visibleRowCount;
		this.offScreenBufferSize = offScreenBufferSize;
		this.bufferLowWaterMark = bufferLowWaterMark;
		
		headers = table.getHeaders();
		columnType = new UIField.FieldType[headers.length];
		columnName = new String[headers.length];
		columnEditable = new boolean[headers.length];
		for ( int i = 0;i < headers.length; i++ ){
			UIField.FieldType type = headers[i].getType();
			
			columnType[i] = type;
			columnName[i] = headers[i].getLabel();
			// iconOnly columns are never editable, even if their text type is.
			columnEditable[i] = !headers[i].isReadonly() 
				&& CsiUtil.isFieldTextEditable(type)
				&& !headers[i].hasProperty("iconOnly");
			
			containsImages = containsImages || type == UIField.FieldType.IMAGE; 

		}

		boolean loadDataDisabled = table.hasProperty("initialTableDataLoadDisabled");  
		installInvalidValues();
		initData(loadDataDisabled);
		
	}

	/**
	 * Closes the table model, freeing the resources.
	 */
	public void close(){
		if( cacheScroller != null )
			cacheScroller.stopThread();
	}
	
	public int getBufferLowWaterMark() {
		return bufferLowWaterMark;
	}

	public void setBufferLowWaterMark(int bufferLowWaterMark) {
		this.bufferLowWaterMark = bufferLowWaterMark;
		// Keeps the low water mark below the buffer size. Example: mark 40 with buffer 30 grows
		// the buffer to 80.
		if( bufferLowWaterMark >= offScreenBufferSize ){
			setOffScreenBufferSize(bufferLowWaterMark * 2);
		}
	}

	public int getOffScreenBufferSize() {
		return offScreenBufferSize;
	}

	public void setOffScreenBufferSize(int offScreenBufferSize) {
		this.offScreenBufferSize = offScreenBufferSize;
		// Example: buffer 10 with mark 15 lowers the mark to 5.
		if( bufferLowWaterMark >= offScreenBufferSize )
			this.bufferLowWaterMark = offScreenBufferSize / 2;
	}

	public int getVisibleRowCount() {
		return visibleRowCount;
	}

	public void setVisibleRowCount(int visibleRowCount) {
		this.visibleRowCount = visibleRowCount;
	}
	
	/**
	 * Use this method to set the loading mode of the table data. By default
	 * (<code>loadingValuesSynchronically = false</code>) the table data is loaded
	 * in a separate thread. You can disable the initial automatic data retrieval for
	 * a table by setting the "initialTableDataLoadDisabled" property on the table.
	 * 
	 * @see #isLoadingValuesSynchronically()
	 * @param loadingValuesSynchronically true - use synchronous mode. 
	 */
	public void setLoadingValuesSynchronically(boolean loadingValuesSynchronically) {
		this.loadingValuesSynchronically = loadingValuesSynchronically;
	}
	
	/**
	 * Use this method to check whether synchronous data loading mode is set.
	 */
	public boolean isLoadingValuesSynchronically() {
		return loadingValuesSynchronically;
	}
	
	/**
	 * Note, this method is run from the caller thread not from AWT thread.
	 * 
	 * When table data changed on the server, this method is called to reload data from the server
	 * and fire a "table data changed" event in the AWT thread.

	 * @throws CsiException
	 */
	public void formTableDataChanged() throws CsiException{
		
		// The server table is refreshed before initData reads its rows.
		form.refreshTable(uiTable.getComponentId());
		initData(false);
		
		fireTableDataChangedInAWTThread();
	}
	
	private void initData(boolean loadDataDisabled) throws CsiException {
		// The old scroller is stopped first so it cannot write into the cache being reset.
		if( cacheScroller != null ){
			cacheScroller.stopThread();
			try {
				cacheScroller.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			cacheScroller = null;
		}
		
		String[][] rows = uiTable.getRows();
		data = convertServerData(rows);
		size = data.length;
		sizeLowerBound = 0;
		sizeUpperBound = -1;
		indexFirstCachedRow = 0;
		indexFirstVisibleRow = 0;
		
		// Rows already delivered with the form make the size final. An empty set leaves the size
		// unknown and fetches a window from row 0, unless the table disables the initial load.
		if( data.length == 0 ){
			tableSizeIsFinal = false;
			if( !loadDataDisabled ){
				try {
					moveWindowToRow(0);
				} catch (Throwable e) {
					ErrorHandler.handleError(e);
				}
			}
		}else{
			tableSizeIsFinal = true;
			if( containsImages )
				loadImages(0, data.length);
		}
	}

	@Override
	public int getRowCount() {
		return size;
	}

	@Override
	public int getColumnCount() {
		return headers.length;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		UIField field = headers[columnIndex];
		UIField.FieldType type = columnType[columnIndex];
		// iconOnly is checked first and overrides the field type. Dates become Date only with
		// compact or format; otherwise the raw string is shown.
		if( field.hasProperty("iconOnly") )
			return Icon.class;

		if (type == UIField.FieldType.STRING)
			return String.class;

		if (type == UIField.FieldType.BOOLEAN)
			return Boolean.class;
		
		if (type == UIField.FieldType.IMAGE)
			return Image.class;

		if( type == UIField.FieldType.REFERENCE)
			return ReferenceClass.class;
		
		if( type == UIField.FieldType.HYPERLINK || type == UIField.FieldType.VALUE_HYPERLINK)
			return ReferenceClass.class;

		if( type == UIField.FieldType.ATTACHMENT)
			return ReferenceClass.class;

		if( type == UIField.FieldType.COMMAND || type == UIField.FieldType.COMMAND_HYPERLINK)
			return Action.class;
		if( (type == UIField.FieldType.DATETIME || type == UIField.FieldType.DATE) 
				&& (field.hasProperty("compact") || field.hasProperty("format")))
			return Date.class;
		return String.class;
	}

	@Override
	public String getColumnName(int column) {
		return columnName[column];
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return columnEditable[columnIndex];
	}

	@Override
	public synchronized Object getValueAt(int rowIndex, int columnIndex) {
		// JTable asks only for rows it paints, so a row above the top, or one at or past
		// visibleRowCount below it, moves the top. Example: top 0, 60 visible rows, a request for
		// row 60 makes row 1 the top.
		if( rowIndex < indexFirstVisibleRow ){
			setTopRow(rowIndex);
		}else if( indexFirstVisibleRow <= rowIndex - visibleRowCount )
			setTopRow(rowIndex - visibleRowCount + 1);
		
		// Rows not cached yet show the per-class placeholder until the load fires an update.
		if( !rowInCache(rowIndex) )
			return getInvalidRowValues()[columnIndex];
		
		return data[ rowIndex - indexFirstCachedRow ][columnIndex];
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		fireTableCellUpdated(rowIndex, columnIndex);
	}
	
	private void setTopRow(int row){
		indexFirstVisibleRow = row;

		if( isLoadingValuesSynchronically() ){
			try {
				moveWindowToRow(row);
			}catch(CsiException e){
				ErrorHandler.handleError(e);
			}
		}else{
			// A living scroller is woken with notify, which needs its monitor. One that stopped,
			// for instance after an error, is replaced by a new thread.
			if( cacheScroller != null && cacheScroller.isAlive() ){
				synchronized( cacheScroller ){
					cacheScroller.notify();
				}
			}else{
				cacheScroller = new CacheScroller();
				cacheScroller.start();
			}
		}
	}

	private boolean rowInCache(int rowIndex){
		return rowIndex >= indexFirstCachedRow && rowIndex < indexFirstCachedRow + data.length;  
	}
	
	public UIField getColumnHeader(int column) {
		return headers[column];
	}
	
	public synchronized void updateModel(UIComponentUpdateSpecification updateSpec) throws CsiException {
	}
	
	public synchronized void updateRow(UITableRow tableRow){
		int index = tableRow.getRowIndex() - indexFirstCachedRow;
		// Rows outside the cache are ignored; they are fetched fresh when scrolled to.
		if( index < 0 || index >= data.length )
			return;
		
		String[][] s = new String[1][]; 
		s[0] = tableRow.getValues(); 
		try{
			Object[][] n = convertServerData(s);
			// Only columns present in both the update and the cached row are copied.
			int nUpdatedColumns = Math.min(s[0].length, data[index].length);
			for(int i=0;i<nUpdatedColumns;i++)
				data[index][i] = n[0][i];
		
			fireTableRowsUpdated(tableRow.getRowIndex(), tableRow.getRowIndex());
		}catch(CsiException e){
			ErrorHandler.handleError(e);
		}
	}
	
	 
	/**
	 * @param rowIndex Absolute index of the row which should be visible after this method
	 * successfully returns. Existing cache may become cut off on either side in order to
	 * perserve total cache size. 
	 * @throws CsiException
	 */
	private void moveWindowToRow(int rowIndex) throws CsiException { 
		// The window covers the visible rows plus a buffer on each side; with the defaults that is
		// 60 + 2 * 30 = 120 rows. Only the part not already cached is requested, trimmed so it
		// never runs past a size that is already final.
		int windowSize = visibleRowCount + 2 * offScreenBufferSize;
		Range requestedRange = new Range(rowIndex, windowSize);

		Range cachedRange = new Range(indexFirstCachedRow, data.length);
		Range loadRange = requestedRange.removeIntersection(cachedRange);
		if( tableSizeIsFinal && loadRange.getBound() > size )
			loadRange = new Range(loadRange.getIndex(), size - loadRange.getIndex());
		
		// The server fetch runs outside the lock, so getValueAt on the event thread is not held up
		// while rows load.
		String[][] rows = form.getRows(uiTable.getComponentId(), loadRange.getIndex(), loadRange.getCount());
		Object[][] newRows = convertServerData(rows);

		synchronized(this){
			// A load as large as the whole window reused nothing from the cache, so it replaces
			// it.
			if( loadRange.getCount() == windowSize ){
				// the requested range does not overlap with cached range - replace the cache.
				data = newRows;
				indexFirstCachedRow = loadRange.getIndex();
			}else if( cachedRange.getBound() == loadRange.getIndex() ){
				// merge the rows to the right
				Object[][] mergedRows = merge(data, newRows);
				// Example: cache 0..119 plus 40 new rows 120..159 gives 160 merged rows. The first
				// 40 are dropped, so the cache then starts at row 40.
				int nRowsToRemove = mergedRows.length - windowSize;
				if( nRowsToRemove > 0 ){
					data = slice(mergedRows, nRowsToRemove, windowSize);
					indexFirstCachedRow += nRowsToRemove;
				}else
					data = mergedRows;
			}else if( loadRange.getIndex() + newRows.length == indexFirstCachedRow ){
				// merge the rows to the left 
				Object[][] mergedRows = merge(newRows, data);
				// New rows sit in front, so the tail past windowSize is dropped and the start
				// index moves back to the loaded range.
				data = slice(mergedRows, 0, windowSize); 
				indexFirstCachedRow = loadRange.getIndex();
			}else{
				// the requested range does not overlap with cached range - replace the cache.
				data = newRows;
				indexFirstCachedRow = loadRange.getIndex();
			}
		}
		
		// While the size is still being guessed, listeners learn of rows being added or removed
		// before the updated rows are announced.
		if( !tableSizeIsFinal ){
			int oldSize = size;
			updateTableSizeAfterQuery(loadRange.getIndex(), loadRange.getCount(), newRows.length);
			if( size > oldSize ){
				fireTableRowsInsertedInAWTThread(oldSize, size - 1);
			}else if( size < oldSize ){
				fireTableRowsDeletedInAWTThread(size, oldSize - 1);
			}
		}
		if( newRows.length > 0 ){
			int firstRow = loadRange.getIndex();
			int lastRow = firstRow + newRows.length - 1;
			fireTableRowsUpdatedInAWTThread(firstRow, lastRow);
		}
		
		if( containsImages )
			loadImages(loadRange.getIndex(), loadRange.getCount());
	}
	
	private Object[][] convertServerData(String[][] str) throws CsiException {
		// Empty input is returned as it is.
		if (str.length == 0)
			return str;
		Object[][] obj = new Object[str.length][str[0].length];
		for (int col = 0; col < Math.min(getColumnCount(), obj[0].length); col++) {
			Class<?> clazz = getColumnClass(col);

			for (int row = 0; row < obj.length; row++) {
				Object val = str[row][col];
				if (clazz.equals(Boolean.class)) {
					obj[row][col] =tableCellValueToBoolean( val );
				} else if( clazz.equals(Date.class)){
					obj[row][col] = tableCellValueToDate( val );
				}else if (clazz.equals(Icon.class)) {
					UIField uiCol = headers[col];
					String icon = uiCol.getProperty("icon"); 
					// A fixed icon property wins. A boolean column picks trueIcon or falseIcon,
					// and any other column uses the cell text as the icon name. An empty name
					// leaves the cell null.
					if( icon == null ){
						if( uiCol.getType() == UIField.FieldType.BOOLEAN ){
							if( tableCellValueToBoolean( val ) )
								icon = uiCol.getProperty("trueIcon"); 
							else
								icon = uiCol.getProperty("falseIcon"); 
						}else if ( val != null ) {
							icon = val.toString();
						}
					}else if( uiCol.hasProperty("hideIconIfEmpty") && ( val == null || val.toString().length() == 0 ) ){
						icon = null;
					}
					if( icon != null && icon.toString().length() > 0 ){
						
						if( uiCol.hasProperty("iconAsRolloverIcon") )
							obj[row][col] = new RolloverIcon(icon);
						else
							obj[row][col] = IconFactory.getIcon(icon);
					}
				} else {
						if( val != null && headers[col].hasProperty("fileSize") ){
							obj[row][col] = FileSizeFormat.format(val.toString());
						}else 
							obj[row][col] = val;
				}
			}
		}
		return obj;
	}

	private static Date tableCellValueToDate(Object val) {
		if( val != null ){
			String s = val.toString();
			// Null or empty text gives null. A parse failure is reported and also gives null.
			if( s.length() > 0 ){
				try {
					return Convert.toDate(s);
				} catch (ParseException e) {
					ErrorHandler.handleError(e);
					return null;
				}
			}
		}
		return null;
	}

	private static boolean tableCellValueToBoolean(Object val) {
		if( val == null )
			return false;
		return Convert.toBoolean( val.toString() );
	}
	
	/**
	 * The size of a table is treated as 'undetermined' until a query returns fewer
	 * rows than requested, or the lower and upper bounds meet. Queries change the
	 * sizeLowerBound or sizeUpperBound fields, indicating the boundaries within which
	 * the true table size lies. The table size is then set to
	 * (sizeUpperBound + sizeLowerBound + 1) / 2.
	 *  
	 * @param startIndex - index of the first requested line
	 * @param rowsRequested - number of requested rows
	 * @param rowsRetrieved - number of retrieved rows
	 */
	private synchronized void updateTableSizeAfterQuery(int startIndex, int rowsRequested, int rowsRetrieved ) {
		if( tableSizeIsFinal )
			return;
		if( rowsRetrieved == 0 ){
			if( sizeUpperBound >= 0 ){
				sizeUpperBound = Math.min(sizeUpperBound, startIndex);
			}else
				sizeUpperBound = startIndex;
		}else if( rowsRetrieved < rowsRequested ){
			size = startIndex + rowsRetrieved;
			tableSizeIsFinal = true;
			return;
		}else{
			int sz = startIndex + rowsRetrieved;
			if( sz > sizeLowerBound )
				sizeLowerBound = sz;
		}
		if( sizeUpperBound == sizeLowerBound ){
			size = sizeUpperBound;
			tableSizeIsFinal = true;
			return;
		}
		if( size <= sizeLowerBound )
			if( sizeUpperBound > 0 )
				size = (sizeUpperBound + sizeLowerBound + 1 )/ 2;
			else
				size = sizeLowerBound * 3/2;
		else if( sizeUpperBound > 0 && size > sizeUpperBound ){
			size = (sizeUpperBound + sizeLowerBound + 1 )/ 2;
		}
		
	}
	
	private static void loadImages(int fromRow, int count) throws CsiException{
	}
	
	private static final Object[][] slice(Object[][] m, int offset, int length) 
	{
		if( offset < 0 )
			offset = 0;
		// Requesting the whole array returns that same array rather than a copy. Offsets past the
		// end give an empty array and lengths are clamped.
		if( offset == 0 && length >= m.length )
			return m;
		if( offset >= m.length ){
			return new Object[0][]; 
		}
		if( offset + length > m.length )
			length = m.length - offset;

		Object[][] res = new Object[length][];
		System.arraycopy( m, offset, res, 0, length );
		return res;
	}
	
	private static Object[][] merge(Object[][] a1, Object[][] a2)
	{
		Object[][] obj = new Object[a1.length + a2.length][];
		System.arraycopy( a1, 0, obj, 0, a1.length );
		System.arraycopy( a2, 0, obj, a1.length, a2.length );
		return obj;
	}
	
	private Object[] getInvalidRowValues(){
		// Built once per model. Column classes with no registered placeholder get null.
		if( invalidValues == null ){
			
			invalidValues = new Object[getColumnCount()];
			for( int i=0; i < invalidValues.length; i++ ){
				invalidValues[i] = loadingCellValue.get( getColumnClass(i) );
			}
		}
		return invalidValues;
	}
	
	private static void installInvalidValues() {
		String s = UIManager.getString("String.loadingCellValue");
		// ".." is used when the look and feel defines no placeholder text.
		if( s == null )
			s = "..";
		loadingCellValue.put(String.class, s);

		
		Icon icon = IconFactory.getIcon("noIcon");
		if( icon != null ) 
			loadingCellValue.put(Icon.class, icon);

		
		Object obj = UIManager.get("Integer.loadingCellValue");
		if( obj != null ) 
			loadingCellValue.put(Integer.class, obj);

		obj = UIManager.get("Float.loadingCellValue");
		if( obj != null ) 
			loadingCellValue.put(Float.class, obj);

		obj = UIManager.get("Reference.loadingCellValue");
		if( obj != null ) 
			loadingCellValue.put(ReferenceClass.class, obj);
	}
	
	private void fireTableRowsUpdatedInAWTThread(final int firstRow, final int lastRow){
		// Table events are always fired on the event dispatch thread.
		if( SwingUtilities.isEventDispatchThread() ){
			fireTableRowsUpdated(firstRow, lastRow);
		}else{
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					fireTableRowsUpdated(firstRow, lastRow);
				}
			});
		}
	}
	private void fireTableRowsDeletedInAWTThread(final int firstRow, final int lastRow){
		if( SwingUtilities.isEventDispatchThread() ){
			fireTableRowsDeleted(firstRow, lastRow);
		}else{
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					fireTableRowsDeleted(firstRow, lastRow);
				}
			});
		}
	}
	private void fireTableRowsInsertedInAWTThread(final int firstRow, final int lastRow){
		if( SwingUtilities.isEventDispatchThread() ){
			fireTableRowsInserted(firstRow, lastRow);
		}else{
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					fireTableRowsInserted(firstRow, lastRow);
				}
			});
		}
	}
	private void fireTableDataChangedInAWTThread(){
		if( SwingUtilities.isEventDispatchThread() ){
			fireTableDataChanged();
		}else{
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					fireTableDataChanged();
				}
			});
		}
	}

	private class CacheScroller extends Thread {
		private boolean stopThread;
		public CacheScroller(){
			super("CacheScroller " + form.getId());
		}
		@Override
		public void run(){
			while( !stopThread ){
				while( !stopThread && cacheNeedReload() ){
					try {
						moveWindowToRow( preferredCacheStartIndex() );
					}catch(CsiException e){
						ErrorHandler.handleError(e);
						// A failed load ends this thread; the next setTopRow starts a fresh one.
						stopThread = true;
					}
				}
				
				// stopThread is checked again under the same monitor that stopThread() notifies
				// on, so a stop request cannot slip in between the reload loop and wait().
				synchronized ( CacheScroller.this ){
					if( !stopThread && !cacheNeedReload() ){
						try {
							CacheScroller.this.wait();
						}catch(InterruptedException e){}
					}
				}
			}
		}
		
		/**
		 * @return true if the cache range does not contain visible added buffer rows.
		 */
		private boolean cacheNeedReload(){
			// Reload when the top row comes within bufferLowWaterMark of the cache start, unless
			// the cache already starts at row 0. Example with defaults: cache 0..119, top 50, so
			// 120 - 15 = 105 < 110 and the reload starts at max(0, 50 - 30) = 20.
			if( indexFirstVisibleRow < indexFirstCachedRow + bufferLowWaterMark 
					&& indexFirstCachedRow > 0 )
			{
				return true;
			}
			int cacheBound = indexFirstCachedRow + data.length;
			// There is nothing more to fetch once the cache reaches a final size, or the top row
			// lies past the known upper bound.
			if( tableSizeIsFinal && size == cacheBound )
				return false;
			if( sizeUpperBound > 0 && indexFirstVisibleRow > sizeUpperBound )
				return false;
			int visibleRowsBound = indexFirstVisibleRow + visibleRowCount;
			if( cacheBound - bufferLowWaterMark < visibleRowsBound ){
				return true;
			}
			return false;
		}
		
		private int preferredCacheStartIndex(){
			return Math.max(0, indexFirstVisibleRow - offScreenBufferSize);
		}
		
		public synchronized void stopThread(){
			stopThread = true;
			this.notify();
		}
	}
}
