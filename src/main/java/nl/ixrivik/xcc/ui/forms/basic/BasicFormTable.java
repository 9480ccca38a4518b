/*
 * Builds a Swing table for the UITable description of a form: a panel with an optional toolbar,
 * then a scroll pane whose view is a JTable backed by BasicFormTableModel, with a row-number
 * column and a custom header panel above it. The header panel holds a plain or filtering column
 * header and a no-data message. Per-column state lives in ColumnHeader entries indexed by model
 * column. That state is the sort type, the filter text and its compiled pattern, icons, formatter
 * and font, and the header renderer, cell renderers and mouse listeners all read it. Header clicks
 * and the sort popup set one column's sort type, reset the others, fire a sorting event and
 * reload. Filter edits go through refresh, which fires filter events for changed columns and
 * reloads. Mouse movement records the pointed cell, which drives hover styling, hyperlink hit
 * tests and the selection and preview events.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTable.PrintMode;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SpringLayout;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import nl.ixrivik.xcc.ui.components.AbstractHyperlinkMouseListener;
import nl.ixrivik.xcc.ui.components.XCCCheckBoxIcon;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.core.transfer.TableTransferHandler;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponent.HorizontalAlignment;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIField.FieldType;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader.SortType;
import nl.ixrivik.xcc.ui.csi.UITableRow;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormCellEditor;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormTableEditor;
import nl.ixrivik.xcc.ui.forms.basic.table.BasicFormTableModel;
import nl.ixrivik.xcc.ui.forms.basic.table.BasicFormTableModel.ReferenceClass;
import nl.ixrivik.xcc.ui.forms.basic.table.FilterColumnHeader;
import nl.ixrivik.xcc.ui.forms.basic.table.RolloverIcon;
import nl.ixrivik.xcc.ui.forms.basic.table.RowNumberTable;
import nl.ixrivik.xcc.ui.forms.basic.table.TableToolbar;
import nl.ixrivik.xcc.ui.forms.event.FormTableEvent;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.Convert;
import nl.ixrivik.xcc.ui.util.SpringUtilities;
import nl.ixrivik.xcc.ui.util.XccUtil;
import nl.ixrivik.xcc.ui.util.format.CompactDateFormat;

/**
 * uiTable and the fire...Event methods used throughout are inherited from AbstractFormTable; every
 * other field here is set up by createComponent, which the constructor runs.
 */
public class BasicFormTable extends AbstractFormTable {
	/**
	 * Fallback for rowsInWindow when the rowCount property is missing or not positive.
	 */
	private int defaultWindowSizeInRows = 10;
	/**
	 * Row count used for the preferred viewport height; it is only applied when the table has an
	 * explicit rowCount property.
	 */
	private int rowsInWindow;

	private JTable table;
	private JScrollPane scrollPane;
	private JPanel panel;
	private FilterColumnHeader filterHeader;
	/**
	 * Indexed by model column, in the same order as uiTable.getHeaders(), so header i and
	 * columns[i] always describe the same column.
	 */
	private ColumnHeader[] columns;
	private TableTransferHandler transferHandler;
	/**
	 * Last viewport height seen by the viewport change listener; the model's visible row count is
	 * only pushed when this actually changes.
	 */
	private int viewportHeight;
	/**
	 * Non-null only while initial loading is disabled and no refresh has happened yet; while it is
	 * set, the no-data message stays hidden.
	 */
	private JComponent dataNotLoadedMessage;
	private TableModelListener modelListener;
	/**
	 * Replaced by a fresh instance on every model change, so always look it up through this field
	 * rather than keeping a reference.
	 */
	private JComponent noDataFoundMessage;
	/**
	 * Set when any column has iconAsRolloverIcon or hoverComponent; only then does a change of
	 * pointed cell repaint the table.
	 */
	private boolean containsRolloverIcons;
	private boolean containsHoverComponents;
	private TableToolbar toolbar;
	/**
	 * True for editable tables or tableStyle "plain"; plain style turns off alternating row
	 * backgrounds in getCellBackground.
	 */
	private boolean plainStyle;
	private boolean isEditable;
	private boolean hideVerticalGridLines;
	private boolean hideHorizontalGridLines;

	/**
	 * Tracks the cell under the mouse in view coordinates; the cell renderers read its pointed row
	 * and column while painting.
	 */
	private TableMouseListener mouseListener;

	public BasicFormTable(Form form, UITable uiTable) throws CsiException, FormException {
		super(form, uiTable);
		createComponent();
	}

	/**
	 * With a BasicFormTableModel, asks the model to refetch its data and keeps the user's column
	 * widths. Otherwise it installs a new model and moves the model listener onto it. Any
	 * exception is handed to ErrorHandler and not rethrown.
	 */
	@Override
	public void reload() {
		try {
			TableModel tableModel = table.getModel();
			if (tableModel instanceof BasicFormTableModel) {
				BasicFormTableModel model = (BasicFormTableModel) tableModel;

				// First get the current column header sizes.
				// The code that follows will replace the columns with new ones that have a default
				// size, and we want to prevent that from happening.
				int ncols = table.getColumnCount();
				int[] colwidth = new int[ncols];
				for (int i = 0; i < ncols; i++) {
					colwidth[i] = table.getColumnModel().getColumn(i).getWidth();
				}
				model.formTableDataChanged();

				// Restore the original column widths.
				for (int i = 0; i < ncols; i++) {
					TableColumn col = table.getColumnModel().getColumn(i);
					// Preferred width is what JTable's column layout starts from, so restoring
					// only the current width would be lost on the next layout pass.
					col.setPreferredWidth(colwidth[i]);
					col.setWidth(colwidth[i]);
				}
			} else {
				// The listener is moved to the new model so the no-data message keeps following
				// data changes.
				table.getModel().removeTableModelListener(modelListener);
				table.setModel(new BasicFormTableModel(getForm().getUIForm(), uiTable));
				table.getModel().addTableModelListener(modelListener);
			}
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}
	}

	/**
	 * The cast relies on the model being a BasicFormTableModel, which createTable and reload both
	 * install.
	 */
	@Override
	public void updateRow(UITableRow tableRow) {
		BasicFormTableModel model = (BasicFormTableModel) table.getModel();
		model.updateRow(tableRow);
	}

	/**
	 * index is a column-model index. A null editor clears the column's editor, so JTable falls
	 * back to its default editor for the column class.
	 */
	@Override
	public void setColumnEditor(FormTableEditor editor, int index) {
		super.setColumnEditor(editor, index);
		TableCellEditor cellEditor = null;
		if (editor != null) {
			cellEditor = new FormCellEditor(this, editor);
		}
		table.getColumnModel().getColumn(index).setCellEditor(cellEditor);
	}

	/**
	 * Order matters. columns must exist before the table is painted. createHeader sets
	 * filterHeader and noDataFoundMessage, which setScrollPanePreferredSize and
	 * updateNoDataFoundMessage then read. updateNoDataFoundMessage needs the message to already
	 * have a parent panel.
	 */
	private void createComponent() throws CsiException, FormException {
		isEditable = !uiTable.isReadonly();
		// Editable tables are always drawn in plain style, without alternating row colors.
		plainStyle = isEditable || "plain".equals(uiTable.getProperty("tableStyle"));

		hideHorizontalGridLines = UIManager.getBoolean(XCCLookAndFeel.hideTableHorizontalGridLines);
		hideVerticalGridLines = UIManager.getBoolean(XCCLookAndFeel.hideTableVerticalGridLines);
		// A grid line is hidden if either the look and feel or the table's own property asks for
		// it.
		hideHorizontalGridLines = hideHorizontalGridLines
				|| uiTable.hasProperty("hideHorizontalGridLines");
		hideVerticalGridLines = hideVerticalGridLines
				|| uiTable.hasProperty("hideVerticalGridLines");

		UITableColumnHeader[] headers = uiTable.getHeaders();
		int ncol = headers.length;
		columns = new ColumnHeader[ncol];
		for (int i = 0; i < ncol; i++) {
			columns[i] = new ColumnHeader(headers[i]);
		}

		// For example rowCount "25" gives 25 rows; a value of "0" or "-3" falls back to the
		// default of 10 below.
		rowsInWindow = Convert.toInt(uiTable.getProperty("rowCount"), defaultWindowSizeInRows);
		if (rowsInWindow <= 0) {
			rowsInWindow = defaultWindowSizeInRows;
		}

		createTable();
		installCellRenderers();
		registerRowKeys();

		scrollPane = createScrollPane();
		// createHeader always builds the panel that holds the no-data message, even when no column
		// header is shown.
		JComponent header = createHeader();
		if (header != null) {
			scrollPane.setColumnHeaderView(header);
		}
		if (!uiTable.hasProperty("hideRowNumbers")) {
			JTable rowTable = new RowNumberTable(this.table);
			// The row-number table is built against the main table so its rows line up with it.
			scrollPane.setRowHeaderView(rowTable);
		}

		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

		if (!uiTable.hasProperty("noToolbar")) {
			toolbar = new TableToolbar(this);
			JPanel toolbarPanel = new JPanel();
			toolbarPanel.setLayout(new BoxLayout(toolbarPanel, BoxLayout.LINE_AXIS));
			toolbarPanel.add(toolbar.getComponent());
			toolbarPanel.add(Box.createHorizontalGlue());
			panel.add(toolbarPanel);
		}

		panel.add(scrollPane);
		// BoxLayout places components by add order, so this message appears below the scroll pane.
		if (uiTable.hasProperty("initialTableDataLoadDisabled")) {
			dataNotLoadedMessage = new DataNotLoadedMessage();
			panel.add(dataNotLoadedMessage, BorderLayout.PAGE_END);
		}
		// Scanned once here; the flags gate repaints on mouse movement in
		// TableMouseListener.setPointedCell.
		for (UIComponent comp : headers) {
			containsRolloverIcons |= comp.hasProperty("iconAsRolloverIcon");
			containsHoverComponents |= comp.hasProperty("hoverComponent");
		}

		boolean compact = uiTable.hasProperty("compact");
		// Must run after createHeader because it measures filterHeader or the plain table header.
		setScrollPanePreferredSize(compact);

		updateNoDataFoundMessage();
	}

	/**
	 * With the table's new flag, Insert adds a row after the selection (or at the end); with its
	 * delete flag, Delete removes the selected rows.
	 */
	private void registerRowKeys() {
		int flags = uiTable.getActionFlags();
		// Each key binding is only installed when the matching action flag bit is set on the
		// table.
		if ((flags & UIComponent.NEW_FLAG) > 0) {
			table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), "insertRow");
			table.getActionMap().put("insertRow", new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					// The max selection index is a view row. For example, if view rows 2 to 4 are
					// selected and view row 4 maps to model row 7, the new row goes at model index
					// 8. With no selection the index is the view row count.
					int last = table.getSelectionModel().getMaxSelectionIndex();
					fireRowInserted(last < 0 ? table.getRowCount() : table.convertRowIndexToModel(last) + 1);
				}
			});
		}
		if ((flags & UIComponent.DELETE_FLAG) > 0) {
			table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "deleteRows");
			table.getActionMap().put("deleteRows", new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					// Selected view rows are converted to model indices in place; nothing is fired
					// when the selection is empty.
					int[] rows = table.getSelectedRows();
					for (int i = 0; i < rows.length; i++) {
						rows[i] = table.convertRowIndexToModel(rows[i]);
					}
					if (rows.length > 0) {
						fireRowsDeleted(rows);
					}
				}
			});
		}
	}

	/**
	 * Builds the column header view: a vertical panel with the plain JTableHeader (noFilter), a
	 * FilterColumnHeader (the default), or no header (noHeader), optionally boxed by a grid
	 * border, always followed by the no-data message.
	 */
	private JComponent createHeader() {
		noDataFoundMessage = new NoDataFoundMessage();
		noDataFoundMessage.setAlignmentX(Component.CENTER_ALIGNMENT);

		JPanel p = new JPanel();
		p.setOpaque(false);
		p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));

		if (uiTable.hasProperty("noFilter")) {
			if (!uiTable.hasProperty("noHeader")) {
				p.add(table.getTableHeader());
			}
		} else if (!uiTable.hasProperty("noHeader")) {
			// Filter edits call refresh, which reads the current filter values back from this
			// header.
			filterHeader = new FilterColumnHeader(table, uiTable.getHeaders()) {

				@Override
				public void actionPerformed() {
					BasicFormTable.this.refresh();
				}
			};
			p.add(filterHeader.getComponent());
		}
		// Grid border and alternate colors only apply when an actual header was added.
		if (p.getComponentCount() > 0) {
			if (uiTable.hasProperty("headerGrid")) {
				int verticalLine = hideVerticalGridLines ? 0 : 1;
				int horizontalLine = hideHorizontalGridLines ? 0 : 1;
				// Horizontal grid lines become top and bottom edges and vertical lines become left
				// and right edges. For example, with vertical lines hidden the border is 1,0,1,0.
				if ((verticalLine + horizontalLine) > 0) {
					p.setBorder(BorderFactory.createMatteBorder(horizontalLine, verticalLine,
							horizontalLine, verticalLine,
							ColorMapping.getColor("xcc.color.table.tableGridColor")));
					// Wrapping the bordered panel means the no-data message, added next, sits
					// outside the grid border.
					JPanel border = new JPanel();
					border.setOpaque(false);
					border.setLayout(new BoxLayout(border, BoxLayout.PAGE_AXIS));
					border.add(p);
					p = border;
				}
			}

			if (uiTable.hasProperty("headerAlternateColors")) {
				Color bg = ColorMapping.getColor("xcc.color.alternativeLighterBackground");
				table.getTableHeader().setBackground(bg);
				if (filterHeader != null) {
					filterHeader.getComponent().setBackground(bg);
				}
			}
		}
		// updateNoDataFoundMessage later casts this message's parent to JPanel, which is why the
		// header panel is a JPanel.
		p.add(noDataFoundMessage);
		return p;
	}

	/**
	 * Values are loaded synchronously while printing so the printout has every cell filled in. The
	 * flag is reset in finally, even on failure. Returns false after a PrinterException.
	 */
	public boolean print() {
		BasicFormTableModel model = (BasicFormTableModel) table.getModel();
		try {
			model.setLoadingValuesSynchronically(true);
			// JTable.print passes the page number as argument 0, so the footer shows just the page
			// number.
			MessageFormat footerFormat = new MessageFormat("{0}");
			return table.print(PrintMode.FIT_WIDTH, null, footerFormat);
		} catch (PrinterException ex) {
			ErrorHandler.handleError(ex);
			return false;
		} finally {
			model.setLoadingValuesSynchronically(false);
		}
	}

	private JTable createTable() throws CsiException {
		UIForm uiForm = getForm().getUIForm();
		TableModel model = new BasicFormTableModel(uiForm, uiTable, BasicFormTableModel.defaultVisibleRowCount, 40, 20);
		// JTable's own configuration would install its plain header as the scroll pane's column
		// header; createComponent sets the custom header panel instead.
		table = new JTable(model) {

			// Keep JTable from configuring the enclosing scroll pane
			@Override
			protected void configureEnclosingScrollPane() {
			}

			@Override
			protected void unconfigureEnclosingScrollPane() {
			}
		};
		// Created before the renderers are installed because they read its pointed row and column.
		mouseListener = new TableMouseListener();
		JTableHeader tableHeader = table.getTableHeader();
		// The table-level noSort property disables header sorting entirely; per-column noSort is
		// checked in HeaderMouseListener.hyperlinkSelected.
		if (!uiTable.hasProperty("noSort")) {
			// Just associate the listener with the header
			new HeaderMouseListener(tableHeader);
		}

		modelListener = new ModelListener();
		table.getModel().addTableModelListener(modelListener);
		tableHeader.setDefaultRenderer(new HeaderRenderer());
		// With reordering off, view column i stays model column i. setCellSize and
		// showSortModePopup index headers by view column and depend on this.
		tableHeader.setReorderingAllowed(false);

		setCellSize(table, uiTable);
		// Without an explicit rowCount the table keeps JTable's default preferred viewport size.
		if (uiTable.hasProperty("rowCount")) {
			setTablePreferredViewportSize();
		}

		// Transferred cells carry the column header and its field type, looked up through the
		// view-to-model column mapping.
		transferHandler = new TableTransferHandler(getForm(), this, table) {
			@Override
			protected Cell getCell(int row, int col) {
				UITableColumnHeader header = BasicFormTable.this.getColumnHeader(col);
				return new Cell(row, col, header, header.getType());
			}
		};
		table.setTransferHandler(transferHandler);
		Color gridColor = ColorMapping.getColor("xcc.color.table.tableGridColor");
		table.setGridColor(gridColor);
		// JTable draws grid lines on the bottom and right of each cell, so a matte border supplies
		// the missing top and left edges.
		int leftLine = 1;
		int topLine = 1;
		if (hideHorizontalGridLines) {
			table.setShowHorizontalLines(false);
			// A zero margin removes the gap otherwise reserved for the hidden line.
			table.setRowMargin(0);
			topLine = 0;
		}
		if (hideVerticalGridLines) {
			table.setShowVerticalLines(false);
			table.getColumnModel().setColumnMargin(0);

			leftLine = 0;
		}
		if ((leftLine + topLine) > 0) {
			table.setBorder(BorderFactory.createMatteBorder(topLine, leftLine, 0, 0, gridColor));
		}

		// Read-only tables do not allow row selection.
		if (!isEditable) {
			table.setRowSelectionAllowed(false);
		}
		return table;
	}

	/**
	 * Whenever the viewport height changes, the listener tells the model how many rows fit so it
	 * can size what it loads.
	 */
	private JScrollPane createScrollPane() {
		table.setAlignmentX(Component.LEFT_ALIGNMENT);
		final JScrollPane scroll = new JScrollPane(table);
		final JViewport viewport = scroll.getViewport();
		// The height is 0 at this point because the viewport has not been laid out; the first real
		// layout triggers the listener.
		viewportHeight = viewport.getHeight();
		viewport.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				JViewport viewport = scroll.getViewport();
				int height = viewport.getHeight();
				if (height != viewportHeight) {
					viewportHeight = height;
					BasicFormTableModel model = (BasicFormTableModel) table
							.getModel();

					// Increase one more row to allow for the scroll pane view to be less than
					// a row
					int rowCount = (viewportHeight / table.getRowHeight()) + 1;

					// For example, a 170 px viewport with 20 px rows gives 8 + 1 = 9 rows. JTable
					// rejects row heights below 1, so the division is never by zero.
					model.setVisibleRowCount(rowCount);
				}
			}
		});
		scroll.setBorder(BorderFactory.createEmptyBorder());
		return scroll;
	}

	@Override
	public void close() {
		BasicFormTableModel model = (BasicFormTableModel) table.getModel();
		model.close();
	}

	@Override
	public JComponent getComponent() {
		return panel;
	}

	public JTable getTableComponent() {
		return this.table;
	}

	/**
	 * Renderers are picked by the model's column class; Object and String columns share the same
	 * general renderer.
	 */
	private void installCellRenderers() {
		table.setDefaultRenderer(Icon.class, new FormTableIconCellRenderer());
		table.setDefaultRenderer(Object.class, new FormTableCellRenderer());
		table.setDefaultRenderer(String.class, new FormTableCellRenderer());
		table.setDefaultRenderer(ReferenceClass.class, new FormTableHyperlinkCellRenderer());
		table.setDefaultRenderer(Action.class, new FormTableActionCellRenderer());
		table.setDefaultRenderer(Boolean.class, new FormTableBooleanCellRenderer());
		table.setDefaultRenderer(Date.class, new FormTableDateCellRenderer());
		table.setDefaultRenderer(Integer.class, new FormTableIntegerCellRenderer());
	}

	/**
	 * column is a view index used directly into getHeaders(), which works because column
	 * reordering is disabled. Nothing is shown while a preview for the header is already open.
	 */
	private void showSortModePopup(int column, Point p) {
		PreviewManager mng = PreviewManager.get();
		JTableHeader header = table.getTableHeader();
		if (mng.getPreviewForComponent(header) != null) {
			// A preview is already shown for the header
			return;
		}

		JComponent cmp = null;
		FieldType fieldType = uiTable.getHeaders()[column].getType();
		// Date columns get a selector with date-specific button labels; sorting itself is the
		// same.
		if (fieldType == FieldType.DATE || fieldType == FieldType.DATETIME) {
			cmp = new DateSortModeSelector(column);
		} else {
			cmp = new SortModeSelector(column);
		}
		Rectangle cellR = header.getHeaderRect(column);
		mng.showPreview(null, header, cmp, p, cellR);
	}

	/**
	 * Example: an ascending column clicked with shift pressed (cycle backward) becomes unsorted;
	 * clicked without shift it becomes descending.
	 */
	private void rollSortStatus(int columnIndex, boolean clearPreviousSorting,
			boolean cycleSortBackward) {
		int modelColumnIndex = table.convertColumnIndexToModel(columnIndex);
		SortType newSortType = nextSortStatus(columns[modelColumnIndex].sortType,
				cycleSortBackward);
		updateSortStatus(columnIndex, newSortType);
	}

	/**
	 * Only one column is sorted at a time: setting this one resets every other column to NONE. The
	 * event carries the model index, then reload fetches sorted data and the header repaints its
	 * sort icons.
	 */
	private void updateSortStatus(int columnIndex, SortType sortType) {
		int modelColumnIndex = table.convertColumnIndexToModel(columnIndex);
		columns[modelColumnIndex].sortType = sortType;
		UITableColumnHeader header = uiTable.getHeaders()[modelColumnIndex];
		for (int i = 0; i < columns.length; i++) {
			if (i != modelColumnIndex) {
				columns[i].sortType = SortType.NONE;
			}
		}
		fireSortingChangedEvent(modelColumnIndex, header, sortType);
		reload();
		table.getTableHeader().repaint();
	}

	/**
	 * Fires a filter event only for columns whose value changed, treating null and "" as equal;
	 * for example, old null and new "" fire nothing. It then drops the not-loaded message,
	 * discards any edit in progress and reloads.
	 */
	public void refresh() {
		if (filterHeader != null) {
			UITableColumnHeader[] headers = uiTable.getHeaders();
			for (int col = 0; col < headers.length; col++) {
				String newValue = filterHeader.getFilterValueAt(col);
				if (newValue == null) {
					newValue = "";
				}
				String oldValue = columns[col].getFilter();
				if (oldValue == null) {
					oldValue = "";
				}
				if (!newValue.equals(oldValue)) {
					columns[col].setFilter(newValue);
					fireFilterChangedEvent(col, headers[col], newValue);
				}
			}
		}
		// After the first refresh the no-data message may show again, since
		// updateNoDataFoundMessage checks this field.
		if (dataNotLoadedMessage != null) {
			getComponent().remove(dataNotLoadedMessage);
			getComponent().revalidate();
			// Once we refresh the panel, let all changes through
			dataNotLoadedMessage = null;
		}
		// removeEditor discards the pending edit instead of committing it, so the reload does not
		// mix edited and refreshed data.
		if (table.getCellEditor() != null) {
			table.removeEditor();
		}
		reload();
	}

	/**
	 * Forward cycle is NONE, ASCENDING, DESCENDING, NONE; backward cycle is NONE, DESCENDING,
	 * ASCENDING, NONE.
	 */
	private final static SortType nextSortStatus(SortType status, boolean cycleSortBackward) {
		if (cycleSortBackward) {
			if (status == SortType.NONE) {
				return SortType.DESCENDING;
			}
			if (status == SortType.ASCENDING) {
				return SortType.NONE;
			}
			return SortType.ASCENDING;
		} else {
			if (status == SortType.NONE) {
				return SortType.ASCENDING;
			}
			if (status == SortType.ASCENDING) {
				return SortType.DESCENDING;
			}
			return SortType.NONE;
		}
	}

	/**
	 * Height is row height times min(rowsInWindow, row count). For example, 20 px rows,
	 * rowsInWindow 10 and 4 loaded rows give 80 px, and an empty table gives 0. Width stays the
	 * table's preferred width.
	 */
	private void setTablePreferredViewportSize() {
		int rowHeight = table.getRowHeight();
		int nrows = Math.min(rowsInWindow, table.getRowCount());
		Dimension d = table.getPreferredSize();
		d.height = rowHeight * nrows;
		table.setPreferredScrollableViewportSize(d);
	}

	/**
	 * Width is the largest of the table viewport, header and scroll pane widths. Height is the
	 * viewport plus the header. compact caps the maximum height so the BoxLayout parent cannot
	 * stretch the table vertically.
	 */
	private void setScrollPanePreferredSize(boolean compact) {
		Dimension tableSize = table.getPreferredScrollableViewportSize();
		Dimension headerSize;
		if (filterHeader != null) {
			headerSize = filterHeader.getComponent().getPreferredSize();
		} else {
			headerSize = table.getTableHeader().getPreferredSize();
		}
		tableSize.width = Math.max(tableSize.width, headerSize.width);

		Dimension scrollPaneSize = scrollPane.getPreferredSize();
		tableSize.width = Math.max(tableSize.width, scrollPaneSize.width);

		tableSize.height += headerSize.height;
		// For example, a 400x200 viewport, a 380x24 header and a 300x250 scroll pane give 400x224.
		// Since 250 > 224, the width becomes 420.
		if (scrollPaneSize.height > tableSize.height) {
			// The scroll pane size we're setting is indicating that a scrollbar is needed.
			// Add a width equivalent to a scrollbar's width.
			tableSize.width += 20;
		}

		scrollPane.setPreferredSize(tableSize);

		if (compact) {
			scrollPane.setMaximumSize(new Dimension(Short.MAX_VALUE, tableSize.height));
		}
	}

	/**
	 * Replaces the message with a new instance in the same parent, so its text is read again. It
	 * is visible only for an empty table with no pending not-loaded message.
	 */
	private void updateNoDataFoundMessage() {
		boolean noData = table.getRowCount() == 0;
		JPanel parent = (JPanel) noDataFoundMessage.getParent();
		parent.remove(noDataFoundMessage);
		noDataFoundMessage = new NoDataFoundMessage();
		parent.add(noDataFoundMessage);
		noDataFoundMessage.setVisible(noData && (dataNotLoadedMessage == null));
	}

	/**
	 * Base listener is given the table as its source. Pointed row and column are view indices,
	 * both -1 when the mouse is outside any cell.
	 */
	private class TableMouseListener extends AbstractHyperlinkMouseListener {

		private int pointedRow = -1;
		private int pointedColumn = -1;

		public TableMouseListener() {
			super(table);
		}

		public int getPointedRow() {
			return pointedRow;
		}

		public int getPointedColumn() {
			return pointedColumn;
		}

		/**
		 * Only acts when the cell actually changes, so moving within a cell neither repaints nor
		 * re-arms the tooltip.
		 */
		private void setPointedCell(int row, int col) {
			if ((row != pointedRow) || (col != pointedColumn)) {
				this.pointedRow = row;
				this.pointedColumn = col;
				if (containsRolloverIcons || containsHoverComponents) {
					// Repaint only if at least one component in the table specified a hoverIcon
					// or hoverComponent
					table.repaint();
				}
				this.setTooltipArmed(true);
			}
		}

		/**
		 * Clears the pointed cell so hover styling and hyperlink tests stop when the mouse leaves
		 * the table.
		 */
		@Override
		public void mouseExited(MouseEvent e) {
			stopTimer();
			setPointedCell(-1, -1);
		}

		/**
		 * The pointed cell is updated before delegating, so isEventOverHyperlink, which reads
		 * these fields rather than the event, sees the cell under this event.
		 */
		@Override
		protected void handleMouseMoveEvent(MouseEvent e) {
			Point point = e.getPoint();
			int row = table.rowAtPoint(point);
			int col = table.columnAtPoint(point);
			setPointedCell(row, col);
			super.handleMouseMoveEvent(e);
		}

		/**
		 * Decides in order: no cell, a disabled command column, or a column without link flags
		 * means no link. An empty value counts only with emptyValueIcon. iconOnly makes the whole
		 * cell a link. Otherwise only the drawn text and icon area counts.
		 */
		@Override
		protected boolean isEventOverHyperlink(MouseEvent e) {
			// Reset the source cell of the transfer handler
			transferHandler.setSourceCell(-1, -1);

			if (pointedRow < 0) {
				return false;
			}
			if (pointedColumn < 0) {
				return false;
			}
			int modelColumn = table.convertColumnIndexToModel(pointedColumn);
			UIField columnHeader = uiTable.getHeaders()[modelColumn];
			// columnHeader is an instance of UITableColumnHeader, but in this context
			// it is important to check if columnHeader is an action
			if (columnHeader.getType() == FieldType.COMMAND) {
				if (!columnHeader.isEnabled()) {
					return false;
				}
			} else {
				int flags = columnHeader.getActionFlags();
				// 0xa00 is the union of the HYPERLINK_SELECT_FLAG and HYPERLINK_PREVIEW_FLAG bits that
				// hyperlinkSelected and tooltipRequested act on. A column with neither bit never shows a link.
				if ((flags & 0xa00) == 0) {
					return false;
				}
			}

			// The value is read in view coordinates; an empty string is treated like null.
			Object val = table.getValueAt(pointedRow, pointedColumn);
			if ((val == null) || (val.toString().length() == 0)) {
				if (columnHeader.hasProperty("emptyValueIcon")) {
					return true;
				}
				return false;
			}

			if (columnHeader.hasProperty("iconOnly")) {
				// When the column only contains an icon, the whole cell is the hyperlink
				return true;
			}

			// getGraphics returns null while the table is not displayable, so no hit test is
			// possible then.
			Graphics g = table.getGraphics();
			if (g == null) {
				return false;
			}
			Rectangle labelRect = table.getCellRect(pointedRow, pointedColumn, false);
			FontMetrics fm = g.getFontMetrics();
			int labelWidth = fm.stringWidth(val.toString());
			// getGraphics hands out a new context, which is released once the text is measured.
			g.dispose();
			// The 4 px added with the icon are the gap between icon and text.
			if (columns[modelColumn].getIcon() != null) {
				labelWidth += columns[modelColumn].getIcon().getIconWidth();
				labelWidth += 4; // insets
			}
			// For example, a cell at x=100 that is 120 wide with a 60 px centered label tests x
			// from 130 to 190. A label at least as wide as the cell leaves the whole cell
			// clickable.
			if (labelWidth < labelRect.width) {
				HorizontalAlignment align = columnHeader.getHorizontalAlignment();
				if (align == HorizontalAlignment.CENTER) {
					labelRect.x += (labelRect.width - labelWidth) / 2;
				} else if (align == HorizontalAlignment.RIGHT) {
					labelRect.x += (labelRect.width - labelWidth);
				}
				labelRect.width = labelWidth;
			}
			boolean overHyperlink = labelRect.contains(e.getPoint());
			if (overHyperlink) {
				// Recording the source cell lets a drag started on the link transfer that cell.
				transferHandler.setSourceCell(pointedRow, pointedColumn);
			}
			return overHyperlink;
		}

		@Override
		protected void contextMenuRequested(MouseEvent e) {
			fireContextMenuRequested(tableEventFromMouseEvent(e));
		}

		@Override
		protected void hyperlinkSelected(MouseEvent e) {
			FormTableEvent tableEvent = tableEventFromMouseEvent(e);
			UIField field = tableEvent.getColumnField();
			// COMMAND and COMMAND_HYPERLINK columns always invoke their action. Other columns
			// follow the flags: HYPERLINK_SELECT_FLAG selects the hyperlink, and otherwise
			// HYPERLINK_PREVIEW_FLAG alone opens the preview.
			if ((field.getType() == FieldType.COMMAND)
					|| (field.getType() == FieldType.COMMAND_HYPERLINK)) {
				fireActionInvoked(tableEvent);
			} else if ((field.getActionFlags() & UIComponent.HYPERLINK_SELECT_FLAG) == 0) {
				if ((field.getActionFlags() & UIComponent.HYPERLINK_PREVIEW_FLAG) > 0) {
					tooltipRequested(e);
				}
			} else {
				fireCellHyperlinkSelected(tableEvent);
			}
		}

		@Override
		protected void tooltipRequested(MouseEvent e) {
			FormTableEvent tableEvent = tableEventFromMouseEvent(e);
			UIField field = tableEvent.getColumnField();
			// Without HYPERLINK_PREVIEW_FLAG no preview is fired. The cell renderer then shows a plain
			// overflow tooltip instead.
			if ((field.getActionFlags() & UIComponent.HYPERLINK_PREVIEW_FLAG) == 0) {
				return;
			}
			fireCellPreviewRequested(tableEvent);
		}

		/**
		 * row and col are view indices and can be -1; the value stays null unless both point at a
		 * cell.
		 */
		private FormTableEvent tableEventFromMouseEvent(MouseEvent e) {
			int row = table.rowAtPoint(e.getPoint());
			int col = table.columnAtPoint(e.getPoint());
			UIField field = getColumnHeader(col);
			Object value = null;
			if ((row >= 0) && (col >= 0)) {
				value = table.getValueAt(row, col);
			}
			return new FormTableEvent(BasicFormTable.this, new int[] { row }, col, field, value, e);
		}
	}

	/**
	 * Maps a view column to its UITableColumnHeader through the model index.
	 */
	private UITableColumnHeader getColumnHeader(int col) {
		int modelColumn = table.convertColumnIndexToModel(col);
		return uiTable.getHeaders()[modelColumn];
	}

	/**
	 * Header i is matched with column-model column i, which holds because this runs right after
	 * the model is created and reordering is off.
	 */
	private static void setCellSize(JTable table, UITable uiTable) {
		UITableColumnHeader[] headers = uiTable.getHeaders();
		// Measured lazily, at most once, and only if some column uses columnCount or
		// maximumColumnCount.
		int fontWidth = -1;
		for (int i = 0; i < headers.length; i++) {
			UITableColumnHeader header = headers[i];
			TableColumn col = table.getColumnModel().getColumn(i);
			int colLength = Convert.toInt(header.getProperty("columnCount"), 0);
			int maxColLength = Convert.toInt(header.getProperty("maximumColumnCount"), 0);
			if ((colLength + maxColLength) > 0) {
				if (fontWidth < 0) {
					FontMetrics fm = table.getFontMetrics(table.getFont());
					fontWidth = fm.stringWidth("m");
				}
				// For example, with an "m" 8 px wide, columnCount 12 gives a preferred width of 96
				// and maximumColumnCount 20 caps it at 160.
				if (colLength > 0) {
					int width = fontWidth * colLength;
					col.setPreferredWidth(width);
				}
				if (maxColLength > 0) {
					int width = fontWidth * maxColLength;
					col.setMaxWidth(width);
				}
			} else if (table.getModel().getColumnClass(i) == Icon.class) {
				// Icon columns are fixed at 20 px and set the whole table's row height to 20.
				col.setMinWidth(20);
				col.setMaxWidth(20);
				col.setResizable(false);
				table.setRowHeight(20);
			} else if ((table.getModel().getColumnClass(i) == Boolean.class)
					&& header.hasProperty("compact")) {
				// Compact boolean columns get the same fixed 20 px width and 20 px row height.
				col.setMinWidth(20);
				col.setMaxWidth(20);
				col.setResizable(false);
				table.setRowHeight(20);
			}
		}
	}

	/**
	 * Turns clicks on the column header into sort changes, and right clicks or tooltips into the
	 * sort mode popup.
	 */
	private class HeaderMouseListener extends AbstractHyperlinkMouseListener {

		public HeaderMouseListener(JComponent source) {
			super(source);
			// No special cursor on column headers
			setMouseOverCursor(null);
		}

		@Override
		protected void contextMenuRequested(MouseEvent e) {
			// No context menu here; show the sort mode popup instead
			tooltipRequested(e);
		}

		@Override
		protected void hyperlinkSelected(MouseEvent e) {
			int column = ((JTableHeader) e.getSource()).columnAtPoint(e.getPoint());
			if (!getColumnHeader(column).hasProperty("noSort")) {
				// Shift cycles the sort backward; each click still sorts by this column alone.
				rollSortStatus(column, !e.isControlDown(), e.isShiftDown());
			}
		}

		/**
		 * The hit area is the header text plus 16 px for the sort icon, positioned by the header
		 * alignment.
		 */
		@Override
		protected boolean isEventOverHyperlink(MouseEvent e) {
			JTableHeader header = (JTableHeader) e.getSource();
			int column = header.columnAtPoint(e.getPoint());
			if (column < 0) {
				return false;
			}

			String columnName = table.getColumnName(column);

			// Add space for the sort icon
			FontMetrics fm = header.getFontMetrics(header.getFont());
			int labelWidth = fm.stringWidth(columnName) + 16;
			Rectangle cellRec = header.getHeaderRect(column);
			if (labelWidth >= cellRec.width) {
				return true;
			}
			int modelIndex = table.convertColumnIndexToModel(column);
			int align = columns[modelIndex].headerAlignment;
			// For example, a 50 px title in a 200 px centered header gives label width 66 and an
			// offset of 67.
			if (align == JLabel.CENTER) {
				cellRec.x += (cellRec.width - labelWidth) / 2;
			} else if (align == JLabel.RIGHT) {
				cellRec.x += (cellRec.width - labelWidth);
			}
			cellRec.width = labelWidth;
			return cellRec.contains(e.getPoint());
		}

		/**
		 * Opens the sort popup anchored at the mouse point over the clicked column.
		 */
		@Override
		protected void tooltipRequested(MouseEvent e) {
			JTableHeader header = (JTableHeader) e.getSource();
			int column = header.columnAtPoint(e.getPoint());
			showSortModePopup(column, e.getPoint());
		}
	}

	/**
	 * Draws header titles in the hyperlink color with the sort icon after the text.
	 */
	private class HeaderRenderer extends DefaultTableCellRenderer {
		public HeaderRenderer() {
			super();
			this.setHorizontalTextPosition(JLabel.LEADING);
			this.setForeground(
					ColorMapping.getColor("xcc.color.hyperlinkForeground"));
			this.setOpaque(true);
		}

		/**
		 * Background comes from the header, so headerAlternateColors also applies here. A
		 * right-edge line matches the body's vertical grid when vertical lines are shown.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable jtable, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			this.setValue(value);

			JTableHeader h = jtable.getTableHeader();
			if (h != null) {
				setEnabled(h.isEnabled());
				setBackground(h.getBackground());
			} else {
				setEnabled(true);
				setBackground(UIManager.getColor("TableHeader.background"));
			}
			if (UIManager.get("xcc.labelFontType") != null) {
				ComponentUtil.setFontStyle(this, UIManager.getInt("xcc.labelFontType"));
			}

			int mcol = jtable.convertColumnIndexToModel(column);
			ColumnHeader header = columns[mcol];
			// Every column shows an icon for its sort state, including a no-sort icon, so header
			// text positions stay the same.
			this.setIcon(getIcon(header.sortType));

			if (jtable.getShowVerticalLines()) {
				this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,
						0, 0, 1), BorderFactory.createMatteBorder(0, 0, 0, 1,
								jtable.getGridColor())));
			}

			this.setHorizontalAlignment(header.headerAlignment);
			return this;
		}

		private Icon getIcon(SortType status) {
			if (status == SortType.NONE) {
				return IconFactory.getIcon("noSort");
			}
			if (status == SortType.ASCENDING) {
				return IconFactory.getIcon("sortAscending");
			}
			return IconFactory.getIcon("sortDescending");
		}
	}

	/**
	 * Per-column settings built once from a UITableColumnHeader; only sortType and the filter
	 * change afterwards, through sorting and refresh.
	 */
	private static class ColumnHeader {
		private UITableColumnHeader header;
		private SortType sortType;
		private String filter;
		/**
		 * Compiled from filter and used by the cell renderers to highlight matching text; null
		 * when there is no filter.
		 */
		private Pattern filterPattern;
		/**
		 * JLabel alignment constant for the header title, defaulting to center.
		 */
		private int headerAlignment;
		private HorizontalAlignment horizontalAlignment;
		private Icon icon;
		private Icon emptyValueIcon;
		private Format formatter;
		/**
		 * True when a MessageFormat pattern contains a choice sub-format; formatText then feeds it
		 * a number instead of the raw value.
		 */
		private boolean isChoiceFormat;
		private Font font;
		/**
		 * Separates "not fetched yet" from a fetched null font, so a null result is also cached.
		 */
		private boolean fontFetched;

		public ColumnHeader(UITableColumnHeader header) {
			this.header = header;
			this.sortType = header.getSortType();
			this.setFilter(header.getFilter());
			this.setAlignment(header.getHorizontalAlignment());
			this.setHeaderAlignment(header.getProperty("headerAlignment"));
			icon = createHeaderIcon();
			emptyValueIcon = createHeadeEmptyValueIcon();
			formatter = createFormatter();
		}

		/**
		 * Date and datetime columns get a locale-aware SimpleDateFormat and other types a
		 * MessageFormat. For example, "{0,choice,0#no|1#yes}" sets isChoiceFormat. An empty or
		 * missing pattern means no formatter.
		 */
		private Format createFormatter() {
			String formatString = header.getFormat();
			Format format = null;
			if ((formatString != null) && (formatString.length() > 0)) {
				if ((header.getType() == FieldType.DATE)
						|| (header.getType() == FieldType.DATETIME)) {
					format = new SimpleDateFormat(formatString, XccLocale.getLocale());
				} else {
					format = new MessageFormat(formatString);
					isChoiceFormat = formatString.contains(",choice,");
				}
			}
			return format;
		}

		/**
		 * iconAsRolloverIcon wraps the icon in a RolloverIcon; otherwise it comes from
		 * IconFactory. A column without an icon name gets null.
		 */
		private Icon createHeaderIcon() {
			Icon ic = null;
			String iconName = header.getIcon();
			if (iconName != null) {
				if (header.hasProperty("iconAsRolloverIcon")) {
					ic = new RolloverIcon(iconName);
				} else {
					ic = IconFactory.getIcon(iconName);
				}
			}
			return ic;
		}

		private Icon createHeadeEmptyValueIcon() {
			Icon ic = null;
			String iconName = header.getProperty("emptyValueIcon");
			if (iconName != null) {
				ic = IconFactory.getIcon(iconName);
			}
			return ic;
		}

		private HorizontalAlignment getHorizontalAlignment() {
			return horizontalAlignment;
		}

		private void setAlignment(HorizontalAlignment horizontalAlignment) {
			this.horizontalAlignment = horizontalAlignment;
		}

		/**
		 * Maps the column's alignment to a JLabel constant; null and LEFT both give LEFT.
		 */
		private int getComponentAlignment() {
			if (HorizontalAlignment.CENTER == horizontalAlignment) {
				return JLabel.CENTER;
			}
			if (HorizontalAlignment.RIGHT == horizontalAlignment) {
				return JLabel.RIGHT;
			}
			return JLabel.LEFT;
		}

		/**
		 * Only "left" and "right" are recognised; any other value, including null, centers the
		 * header title.
		 */
		private void setHeaderAlignment(String alignment) {
			if ("left".equals(alignment)) {
				this.headerAlignment = JLabel.LEFT;
			} else if ("right".equals(alignment)) {
				this.headerAlignment = JLabel.RIGHT;
			} else {
				this.headerAlignment = JLabel.CENTER;
			}
		}

		private UITableColumnHeader getHeader() {
			return header;
		}

		private String getFilter() {
			return filter;
		}

		/**
		 * An empty or null filter clears the pattern, so renderers stop highlighting.
		 */
		private void setFilter(String filter) {
			this.filter = filter;
			if ((filter != null) && (filter.length() > 0)) {
				filterPattern = Convert.xccPatternToRegex_noSplitToWords(filter);
			} else {
				filterPattern = null;
			}
		}

		private Icon getIcon() {
			return icon;
		}

		private Icon getEmptyValueIcon() {
			return emptyValueIcon;
		}

		private Format getFormatter() {
			return formatter;
		}

		private boolean isChoiceFormat() {
			return isChoiceFormat;
		}

		/**
		 * The font is resolved from the first component passed in and reused for every later call.
		 */
		private Font getFontForComponent(JComponent component) {
			if (!fontFetched) {
				font = BasicComponentBuilder.getFontFromType(component, header.getFont());
				fontFetched = true;
			}
			return font;
		}
	}

	/**
	 * Popup with a title and three buttons in a four-row, single-column grid; the buttons are
	 * protected so DateSortModeSelector can relabel them.
	 */
	@SuppressWarnings("serial")
	private class SortModeSelector extends JPanel {
		protected JButton noSortButton;
		protected JButton ascendingSortButton;
		protected JButton decendingSortButton;

		public SortModeSelector(int column) {
			super(new SpringLayout());
			JPanel p = new JPanel();
			JLabel title = new JLabel(XccLocale.getString("sortModeSelector_title"));
			title.setForeground(ColorMapping.getColor("xcc.color.warningForeground"));
			p.add(title);
			add(p);

			ascendingSortButton = new JButton(new SetSortAction(column, SortType.ASCENDING));
			ascendingSortButton.setText(XccLocale.getString("sortModeSelector_ascendingSort"));
			add(ascendingSortButton);

			decendingSortButton = new JButton(new SetSortAction(column, SortType.DESCENDING));
			decendingSortButton.setText(XccLocale.getString("sortModeSelector_decendingSort"));
			add(decendingSortButton);

			noSortButton = new JButton(new SetSortAction(column, SortType.NONE));
			noSortButton.setText(XccLocale.getString("sortModeSelector_noSort"));
			add(noSortButton);

			SpringUtilities.makeCompactGrid(this, 4, 1, // rows, cols
					10, 4, // initX, initY
					10, 4); // xPad, yPad
		}
	}

	/**
	 * Same actions as SortModeSelector with date-specific button texts.
	 */
	@SuppressWarnings("serial")
	private class DateSortModeSelector extends SortModeSelector {
		public DateSortModeSelector(int column) {
			super(column);
			ascendingSortButton.setText(XccLocale.getString("dateSortModeSelector_ascendingSort"));
			decendingSortButton.setText(XccLocale.getString("dateSortModeSelector_decendingSort"));
			noSortButton.setText(XccLocale.getString("dateSortModeSelector_noSort"));
		}
	}

	/**
	 * column is a view index; updateSortStatus converts it to a model index.
	 */
	@SuppressWarnings("serial")
	private class SetSortAction extends AbstractAction {
		public int column;
		public SortType sortType;

		public SetSortAction(int column, SortType sortType) {
			this.column = column;
			this.sortType = sortType;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			updateSortStatus(column, sortType);
		}
	}

	/**
	 * Editable cells use the editable color. Otherwise a decorated table alternates, with even
	 * rows normal and odd rows alternate. Selection replaces the color with the selection color
	 * or, if that is missing, a darkened background. For example, decorated, read-only, row 3
	 * gives the alternate background.
	 */
	private static Color getCellBackground(int row, int column, boolean isSelected,
			boolean isEditable, boolean isDecorated) {
		Color bg = null;
		boolean normalColor = !isDecorated || ((row % 2) == 0);

		if (isEditable) {
			bg = ColorMapping.getColor("xcc.color.table.editableBackground");
		} else if (normalColor) {
			bg = ColorMapping.getColor("xcc.color.table.background");
		} else {
			bg = ColorMapping.getColor("xcc.color.table.alternateBackground");
		}
		if (isSelected) {
			Color selectionColor = null;
			if (normalColor) {
				selectionColor = ColorMapping.getColor("xcc.color.table.selectionbackground");
			} else {
				selectionColor = ColorMapping.getColor("xcc.color.table.selectionbackground");
			}
			// Without a configured selection color the background is darkened by the factor .75.
			if (selectionColor == null) {
				bg = XccUtil.darker(bg, .75);
			} else {
				bg = selectionColor;
			}
		}
		return bg;
	}

	/**
	 * General cell renderer: formats the value, highlights filter matches, then applies icon,
	 * background, font, tooltip and alignment, and finally the customSettings hook for subclasses.
	 */
	private class FormTableCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable jtable, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			int modelColumn = jtable.convertColumnIndexToModel(column);
			ColumnHeader colHeader = columns[modelColumn];
			UITableColumnHeader uiHeader = uiTable.getHeaders()[modelColumn];

			// hoverComponent columns only show their value on the row under the mouse.
			boolean hideValue = (row != mouseListener.getPointedRow())
					&& uiHeader.hasProperty("hoverComponent");
			if (hideValue) {
				value = null;
			}
			// Selection and focus reach the default renderer only in editable tables; the
			// background is set separately below.
			super.getTableCellRendererComponent(jtable, value, isEditable && isSelected,
					isEditable && hasFocus, row, column);

			String text = formatText(value, colHeader);
			setText(text);
			Pattern pattern = colHeader.filterPattern;
			// Runs after setText because it replaces the text with HTML when a filter pattern is
			// set.
			markSearchedText(text, pattern);

			setCellIcon(hideValue, value, colHeader);
			setCellBackground(row, column, isSelected);
			setCellFont(colHeader);
			// The tooltip uses getText, which may already hold the highlighted HTML.
			setTooltipText(text, uiHeader, row, column);
			if (colHeader.getHorizontalAlignment() != null) {
				setHorizontalAlignment(colHeader.getComponentAlignment());
			}

			// Runs last so subclass settings, such as hyperlink colors, override the defaults
			// above.
			customSettings(value, row, column, colHeader);

			return this;
		}

		protected void customSettings(Object value, int row, int column, ColumnHeader colHeader) {

		}

		private void setCellFont(ColumnHeader colHeader) {
			Font font = colHeader.getFontForComponent(this);
			if (font != null) {
				setFont(font);
			}
		}

		/**
		 * Hidden values show no icon; otherwise the column icon is used, adjusted for empty
		 * values.
		 */
		protected void setCellIcon(boolean hideValue, Object value, ColumnHeader colHeader) {
			Icon icon = null;
			if (!hideValue) {
				icon = colHeader.getIcon();
				icon = handleEmptyValueIcon(icon, value, colHeader);
			}
			setIcon(icon);
		}

		/**
		 * Only a null value counts as empty: hideIconIfEmpty removes the icon, otherwise the
		 * column's emptyValueIcon (possibly null) is shown.
		 */
		protected Icon handleEmptyValueIcon(Icon icon, Object value, ColumnHeader colHeader) {
			if (value == null) {
				if (colHeader.getHeader().hasProperty("hideIconIfEmpty")) {
					icon = null;
				} else {
					icon = colHeader.getEmptyValueIcon();
				}
			}
			return icon;
		}

		/**
		 * Choice formats get a number, plain MessageFormats get the value as argument 0, and other
		 * formats, such as dates, get the value itself. Without a formatter toString is used.
		 * Empty text comes back as null.
		 */
		protected String formatText(Object value, ColumnHeader colHeader) {
			String text = null;
			if (colHeader.getFormatter() != null) {
				if (colHeader.isChoiceFormat()) {
					if (value != null) {
						Object v = new Integer(0);
						// Boolean true becomes 1 and false becomes 0. Strings such as "3" are
						// parsed, and anything unparseable stays 0.
						if (value instanceof Boolean) {
							if ((Boolean) value) {
								v = new Integer(1);
							}
						} else {
							try { // the UIField might contain an integer
								v = Integer.parseInt(value.toString());
							} catch (Exception e) {
							}
						}
						text = colHeader.getFormatter().format(new Object[] { v });
					}
				} else if (colHeader.getFormatter() instanceof MessageFormat) {
					text = colHeader.getFormatter().format(new Object[] { value });
				} else {
					text = colHeader.getFormatter().format(value);
				}
			} else {
				if (value != null) {
					text = value.toString();
				}
			}
			if ((text != null) && (text.length() == 0)) {
				return null;
			}
			return text;
		}

		/**
		 * Shows the full text as a tooltip only when it is wider than the cell and the column has
		 * no preview flag. For example, 120 px of text in an 80 px cell gets a tooltip.
		 */
		protected void setTooltipText(String text, UITableColumnHeader colHeader, int row,
				int column) {
			String tooltip = null;
			if (text != null) {
				if ((colHeader.getActionFlags() & UIComponent.HYPERLINK_PREVIEW_FLAG) == 0) {
					int textWidth = getFontMetrics(getFont()).stringWidth(text);
					Rectangle cellRect = table.getCellRect(row, column, true);
					if (cellRect.width < textWidth) {
						tooltip = getText();
					}
				}
			}
			setToolTipText(tooltip);

		}

		/**
		 * Editability is checked per cell, so only cells the table allows to edit get the editable
		 * background.
		 */
		private void setCellBackground(int row, int column, boolean isSelected) {
			Color bg = getCellBackground(row, column,
					isSelected, (isEditable && table.isCellEditable(row, column)),
					!plainStyle);
			setBackground(bg);
		}

		/**
		 * The "<html>" prefix makes the label render the markup that highlights the pattern
		 * matches.
		 */
		protected void markSearchedText(String text, Pattern pattern) {
			if (text != null) {
				if (pattern != null) {
					String str = XccUtil.convertMatchedStringToHtml_noWordSplit(text, pattern);
					setText("<html>" + str);
				}
			}
		}
	}

	/**
	 * Right alignment is only the default; a column with a horizontal alignment overrides it
	 * during rendering.
	 */
	private class FormTableIntegerCellRenderer extends FormTableCellRenderer {
		public FormTableIntegerCellRenderer() {
			super();
			setHorizontalAlignment(JLabel.RIGHT);
		}
	}

	/**
	 * Compact columns use the short date or datetime form; other non-null values go through the
	 * column formatter.
	 */
	private class FormTableDateCellRenderer extends FormTableCellRenderer {
		@Override
		protected String formatText(Object value, ColumnHeader colHeader) {
			if ((value instanceof Date) && colHeader.getHeader().hasProperty("compact")) {
				Date date = (Date) value;
				if (colHeader.getHeader().getType() == FieldType.DATETIME) {
					return CompactDateFormat.dateTimeToString(date);
				} else {
					return CompactDateFormat.dateToString(date);
				}
			}
			if (value == null) {
				return null;
			}
			return super.formatText(value, colHeader);
		}
	}

	/**
	 * Renders booleans as a centered checkbox on a panel that carries the row background.
	 */
	@SuppressWarnings("serial")
	private class FormTableBooleanCellRenderer extends JPanel implements TableCellRenderer {
		private final Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
		private JCheckBox checkBox;
		private XCCCheckBoxIcon checkBoxIcon;

		public FormTableBooleanCellRenderer() {
			setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
			setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
			// Under Nimbus a custom icon is used, and it must be told the enabled state
			// separately.
			if (XCCLookAndFeel.isUsingNimbusLookAndFeel()) {
				checkBoxIcon = new XCCCheckBoxIcon();
				checkBox = new JCheckBox(checkBoxIcon);
			} else {
				checkBox = new JCheckBox();
			}
			checkBox.setMargin(new Insets(0, 0, 0, 0));
			checkBox.setBorder(null);
			add(checkBox);
		}

		@Override
		public Component getTableCellRendererComponent(JTable jtable, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			int modelColumn = jtable.convertColumnIndexToModel(column);
			UITableColumnHeader uiHeader = uiTable.getHeaders()[modelColumn];
			checkBox.setEnabled(uiHeader.isEnabled());
			if (checkBoxIcon != null) {
				checkBoxIcon.setIconEnabled(uiHeader.isEnabled());
			}

			boolean editable = (isEditable && jtable.isCellEditable(row, column));
			Color bg = getCellBackground(row, column, isSelected, editable, !plainStyle);
			setBackground(bg);
			checkBox.setBackground(bg);
			if (isSelected) {
				checkBox.setForeground(jtable.getSelectionForeground());
			} else {
				checkBox.setForeground(jtable.getForeground());
			}
			// A null value is shown unchecked.
			checkBox.setSelected((value != null) && ((Boolean) value));

			// The focus border only appears in editable tables, matching the other renderers.
			if (hasFocus && isEditable) {
				setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			} else {
				setBorder(noFocusBorder);
			}

			return this;
		}
	}

	/**
	 * Renders a value that is itself an Icon; without a value it falls back to the column icon
	 * logic.
	 */
	@SuppressWarnings("serial")
	private class FormTableIconCellRenderer extends FormTableCellRenderer {

		@Override
		protected void setCellIcon(boolean hideValue, Object value, ColumnHeader colHeader) {
			if ((value != null) && !hideValue) {
				Icon icon = (Icon) value;
				setIcon(icon);
				UITableColumnHeader uiHeader = colHeader.getHeader();
				// Command columns are shown disabled when read-only; other columns follow only the
				// header's enabled state.
				boolean enabled = uiHeader.isEnabled()
						&& ((uiHeader.getType() != FieldType.COMMAND)
								|| !uiHeader.isReadonly());
				setEnabled(enabled);
			} else {
				super.setCellIcon(hideValue, value, colHeader);
			}
		}

		/**
		 * Icon cells have no text, so there is nothing to highlight.
		 */
		@Override
		protected void markSearchedText(String text, Pattern pattern) {
		}

		/**
		 * Icon cells always show the column's tooltip instead of the overflow tooltip.
		 */
		@Override
		protected void setTooltipText(String text, UITableColumnHeader colHeader, int row,
				int column) {
			setToolTipText(colHeader.getTooltip());
		}

		private FormTableIconCellRenderer() {
			super();
		}
	}

	/**
	 * Hyperlink columns use the hot color on the pointed cell and the normal hyperlink color
	 * elsewhere, falling back to the normal color if the hot one is missing.
	 */
	@SuppressWarnings("serial")
	private class FormTableHyperlinkCellRenderer extends FormTableCellRenderer {
		@Override
		protected void customSettings(Object value, int row, int column, ColumnHeader colHeader) {
			Color fg = null;
			if (row == mouseListener.getPointedRow()
					&& column == mouseListener.getPointedColumn()) {
				fg = ColorMapping.getColor("xcc.color.hyperlinkHotForeground");
			}
			if (fg == null) {
				fg = ColorMapping.getColor("xcc.color.hyperlinkForeground");
			}
			setForeground(fg);
		}
	}

	/**
	 * Action cells replace hyperlink coloring with the column's enabled state.
	 */
	@SuppressWarnings("serial")
	private class FormTableActionCellRenderer extends FormTableHyperlinkCellRenderer {
		@Override
		protected void customSettings(Object value, int row, int column, ColumnHeader colHeader) {
			setEnabled(getColumnHeader(column).isEnabled());
		}
	}

	/**
	 * Every model change rechecks whether the no-data message should show.
	 */
	private class ModelListener implements TableModelListener {

		@Override
		public void tableChanged(TableModelEvent e) {
			updateNoDataFoundMessage();
		}
	}

	/**
	 * Shown instead of data while initial loading is disabled; clicking it runs refresh, which
	 * removes it and loads the data.
	 */
	@SuppressWarnings("serial")
	private class DataNotLoadedMessage extends JPanel {
		public DataNotLoadedMessage() {
			setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
			String msg = XccLocale.getString("tableDataNotLoadedMessage");
			JButton button = new JButton(msg);
			button.setHorizontalAlignment(JButton.CENTER);
			button.setAlignmentX(Component.CENTER_ALIGNMENT);
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					refresh();
				}
			});
			button.setFocusable(false);
			button.setBorderPainted(false);
			button.setContentAreaFilled(false);
			button.setForeground(ColorMapping.getColor("xcc.color.warningForeground"));
			add(button);
			add(Box.createVerticalGlue());
		}
	}

	/**
	 * Uses the table's emptyFieldTip text when set, otherwise the localized default, centered
	 * between glue.
	 */
	@SuppressWarnings("serial")
	private class NoDataFoundMessage extends JPanel {
		public NoDataFoundMessage() {
			setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
			String msg = getUIComponent().getProperty("emptyFieldTip");
			if (msg == null) {
				msg = XccLocale.getString("tableDataNotFoundMessage");
			}
			JLabel label = new JLabel(msg);
			ComponentUtil.setFontStyle(label, Font.ITALIC);
			label.setForeground(ColorMapping.getColor("xcc.color.textForeground.disabled"));
			add(Box.createHorizontalGlue());
			add(label);
			add(Box.createHorizontalGlue());
		}
	}
}
