package nl.ixrivik.xcc.ui.forms.event;

import java.awt.Rectangle;
import java.util.EventObject;

import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.forms.FormTable;

public class FormTableEvent extends FormComponentEvent {

	/**
	 * Column value for events that do not refer to a single cell.
	 */
	public static final int NO_COLUMN = -1;

	private UIField columnField;
	private int[] rows;
	private int column;

	public FormTableEvent( FormTable table, int[] rows, EventObject uiEvent ) {
		this( table, rows, NO_COLUMN, null, null, uiEvent );
	}

	public FormTableEvent( FormTable table, int row, int column, UIField columnField, EventObject uiEvent ) {
		this( table, new int[] { row }, column, columnField, null, uiEvent );
	}

	/**
	 * Column-only event. The empty rows array makes getIndex fall back to -1.
	 */
	public FormTableEvent( FormTable table, int column, UIField columnField, Object value ) {
		this( table, new int[0], column, columnField, value, null );
	}

	public FormTableEvent( FormTable table, int row, int column, UIField columnField, Object value ) {
		this( table, new int[] { row }, column, columnField, value, null );
	}

	public FormTableEvent( FormTable table, int[] rows, int column, UIField columnField, Object value,
			EventObject uiEvent ) {
		this( table, rows, column, columnField, value, uiEvent, null );
	}

	public FormTableEvent( FormTable table, int[] rows, int column, UIField columnField, Object value,
			EventObject uiEvent, Rectangle rect ) {
		// The inherited index is always -1 here. Row indexes are kept only in rows.
		super( table, value, uiEvent, -1, null, rect );
		this.column = column;
		this.rows = rows;
		this.columnField = columnField;
	}

	/**
	 * If this is a cell event, gets the field represented by the column.
	 */
	public UIField getColumnField() {
		return columnField;
	}

	/**
	 * Gets the zero based indexes of the selected rows.
	 */
	public int[] getRows() {
		return rows;
	}

	/**
	 * Gets the zero based index of the cell's column. Returns -1 if this is not a cell event.
	 */
	public int getColumn() {
		return column;
	}

	/**
	 * Gets the index of the first row, or the inherited index if there are no rows.
	 */
	@Override
	public int getIndex() {
		// rows can be null when passed through the int[] constructors. A null or empty array falls
		// back to -1. For example, rows {4, 7} gives 4.
		if ( rows != null && rows.length > 0 ) {
			return rows[0];
		}
		return super.getIndex();
	}

	/**
	 * Gets the fieldId of the cell field represented by columnField and the first row's index.
	 */
	public UIFieldId getCellFieldId() {
		// Row or selection events have no column field, so there is no cell id.
		if ( columnField == null ) {
			return null;
		}
		// Uses only the first row, so a multi-row event identifies a single cell.
		return new DefaultFieldId( columnField.getComponentId(), getIndex() );
	}
}
