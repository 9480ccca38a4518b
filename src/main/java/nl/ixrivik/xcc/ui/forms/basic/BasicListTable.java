/*
 * Renders a table's rows as a vertical stack of row panels rather than a grid, building every cell
 * field once during construction. createList walks the form's table rows. When a header carries
 * "groupedBy", addGroupTitle inserts group title fields between the rows. createRow turns each
 * remaining column into a field built from a CellField. Every cell field reports to the one
 * CellListener, which maps field events back to a row and column and re-fires them as table
 * events. ListPanel works out its scrolling sizes from the measured height of its first child.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;
import nl.ixrivik.xcc.ui.csi.UITableRow;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormComponentBuilder;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.event.FormComponentEvent;
import nl.ixrivik.xcc.ui.forms.event.FormFieldEvent;
import nl.ixrivik.xcc.ui.forms.event.FormFieldListener;
import nl.ixrivik.xcc.ui.forms.event.FormTableEvent;
import nl.ixrivik.xcc.ui.forms.internal.FormComponentBuilderFactory;
import nl.ixrivik.xcc.ui.forms.internal.RawForm;
import nl.ixrivik.xcc.ui.forms.internal.UIFieldDelegate;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.Convert;

public class BasicListTable extends AbstractFormTable
{
	// default value of maximum rowCount if not explicitly specified
	private static int DEFAULT_MAX_ROW;

	// tablecomponent
	private JComponent component;

	/**
	 * Spacing between stacked entries (vgap) and between the cells of a row (hgap). Each stays
	 * null unless its property is a positive number, and null means no spacer is added.
	 */
	private Dimension vgap;
	private Dimension hgap;

	// number of rows shown in the viewport
	private int visibleRowCount;

	// internal cell listener
	private CellListener cellListener;

	// column headers
	private UITableColumnHeader[] headers;

	/**
	 * Builds the whole list eagerly, so getComponent is ready as soon as construction returns. A
	 * CsiException or FormException from any cell field aborts construction.
	 */
	public BasicListTable(Form form, UITable uiTable) throws CsiException, FormException
	{
		super(form, uiTable);
		// tooltip and contextmenu are added to the internal row panels
		setProperty("decoratedComponent", "true");
		createComponent();
	}

	@Override
	public void reload()
	{
		// the list is built once when the component is created
	}

	@Override
	public void updateRow(UITableRow tableRow)
	{
		// the list is built once when the component is created
	}

	@Override
	public JComponent getComponent()
	{
		return component;
	}

	private void createComponent() throws CsiException, FormException
	{
		headers = uiTable.getHeaders();
		visibleRowCount = Convert.toInt(uiTable.getProperty("rowCount"), 0);
		int max_row = Convert.toInt(uiTable.getProperty("maximumRowCount"), DEFAULT_MAX_ROW);
		int gap = Convert.toInt(uiTable.getProperty("verticalGap"), 0);

		if (gap > 0)
			vgap = new Dimension(0, gap);

		// The same local is reused for the horizontal gap, and only a positive value creates a
		// spacer.
		gap = Convert.toInt(uiTable.getProperty("horizontalGap"), 0);
		if (gap > 0)
			hgap = new Dimension(gap, 0);

		cellListener = new CellListener();

		JPanel panel = new ListPanel();

		component = createRootComponent(panel);

		// create list
		createList(panel, max_row);

		// The panel is empty only when the iterator yielded no rows, because every row adds at
		// least its own row panel.
		if (panel.getComponentCount() == 0)
		{
			// add NoDataFoundMessage
			JComponent msg = createNoDataFoundMessage();
			// createNoDataFoundMessage returns null when "emptyFieldTip" is set to an empty
			// string, and that suppresses the message.
			if (msg != null)
				panel.add(msg);
		}
	}

	private JComponent createRootComponent(JPanel subcomponent)
	{
		// With "noScrollbar" the panel is returned bare, so no viewport consults ListPanel's
		// Scrollable sizes.
		if (uiTable.hasProperty("noScrollbar"))
			return subcomponent;

		JScrollPane scroll = new JScrollPane(subcomponent, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scroll.setBorder(null);
		scroll.setViewportBorder(null);
		return scroll;
	}

	/**
	 * One builder serves all cells. The grouping info is shared across rows, so each row's group
	 * is compared with the group of the row before it.
	 */
	private void createList(JPanel parent, int max_row) throws CsiException, FormException
	{
		// create a new builder for the cell fields
		FormComponentBuilder builder = FormComponentBuilderFactory.getDefaultFactory().getBuilder(getForm().getUIForm());
		// check for group records
		GroupingInfo grouping = getGroupingInfo();

		RawForm.TableIterator it = new RawForm.TableIterator(getForm().getUIForm(), uiTable, max_row);
		while (it.hasNext())
		{
			// A vertical spacer comes before every entry except the first, so rows r0 and r1 with
			// vgap set give r0, gap, r1.
			if (vgap != null && parent.getComponentCount() > 0)
				parent.add(Box.createRigidArea(vgap));
			String[] row = it.next();
			addGroupTitle(parent, row, it.getIndex(), builder, grouping);
			parent.add(createRow(row, it.getIndex(), builder, grouping));
		}
	}

	/**
	 * Create GUI list row
	 */
	private JComponent createRow(String[] row, int rowIndex, FormComponentBuilder builder, GroupingInfo grouping) throws CsiException,
			FormException
	{
		// create JPanel
		JPanel p = createRowPanel();
		for (int i = 0; i < row.length; i++)
		{
			// The grouping column appears only as a title between groups, never as a cell in each
			// row.
			if (grouping != null && i == grouping.groupingColumn)
				continue;

			if (hgap != null && p.getComponentCount() > 0)
				p.add(Box.createRigidArea(hgap));
			// create cell using table column definition
			p.add(createField(builder, rowIndex, i, row[i]).getComponent());
		}
		// With "expandableX", trailing glue with an unbounded maximum width takes up most of the
		// spare width, so the cells stay packed to the left.
		if (getUIComponent().hasProperty("expandableX"))
			p.add(Box.createHorizontalGlue());
		return p;
	}

	private FormField createField(FormComponentBuilder builder, int row, int column, String value) throws CsiException, FormException
	{
		// The cell's field is built from a CellField that carries the row, column and value. The
		// shared cellListener is attached so that field events can be mapped back to this cell.
		FormField field = builder.buildField(getForm(), new CellField(row, column, value));
		field.addFieldListener(cellListener);
		return field;
	}

	private JPanel createRowPanel() throws CsiException
	{
		// create JPanel
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));

		// decorate component with action/context menu/tooltip etc
		BasicComponentBuilder.decorateFormComponent(getForm(), getUIComponent(), p);

		return p;
	}

	/**
	 * Titles appear only once a second distinct group shows up, and the first group's title is
	 * then inserted at the top after the fact. For groups A,A,B: row 0 records A as group 1 and
	 * adds nothing, and row 1 matches the current group A. Row 2 makes B group 2, appends title B
	 * and a gap, then inserts title A at index 0 and a gap at index 1.
	 */
	private void addGroupTitle(JPanel parent, String[] row, int index, FormComponentBuilder builder, GroupingInfo grouping) throws CsiException,
			FormException
	{
		if (grouping == null)
			return;

		String group = row[grouping.groupingColumn];
		// Only the previous row's group is compared, so an unsorted sequence A,B,A adds a title
		// each time the value changes.
		if (group.equals(grouping.currentGroup))
			return;

		grouping.addGroup(group);

		// no non-group items
		if (grouping.groupCount == 1)
			return;

		String title = group;
		FormComponent field = createField(builder, index, grouping.groupingColumn, title);
		parent.add(field.getComponent());

		if (vgap != null)
			parent.add(Box.createRigidArea(vgap));

		if (grouping.groupCount == 2)
		{
			title = grouping.firstGroup;
			// Row index 0 is used for the first group's title because that group started at the
			// first row.
			field = createField(builder, 0, grouping.groupingColumn, title);
			parent.add(field.getComponent(), 0);
			if (vgap != null)
				parent.add(Box.createRigidArea(vgap), 1);
		}
	}

	private JComponent createNoDataFoundMessage()
	{
		// A missing "emptyFieldTip" falls back to the localized default text. An explicitly empty
		// value means no message at all.
		String msg = getUIComponent().getProperty("emptyFieldTip");

		if (msg == null)
			msg = XccLocale.getString("tableDataNotFoundMessage");
		else if (msg.isEmpty())
			return null;

		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));

		JLabel label = new JLabel(msg);
		ComponentUtil.setFontStyle(label, Font.ITALIC);
		label.setForeground(ColorMapping.getColor("xcc.color.textForeground.disabled"));

		p.add(Box.createHorizontalGlue());
		p.add(label);
		p.add(Box.createHorizontalGlue());
		return p;
	}

	private GroupingInfo getGroupingInfo()
	{
		// Only the first header marked "groupedBy" is used. Null means no grouping.
		for (int i = 0; i < headers.length; i++)
			if (headers[i].hasProperty("groupedBy"))
				return new GroupingInfo(i);
		return null;
	}

	@SuppressWarnings("serial")
	private class ListPanel extends JPanel implements Scrollable
	{
		private int rowHeight;

		public ListPanel()
		{
			super.setLayout(new BoxLayout(ListPanel.this, BoxLayout.PAGE_AXIS));
		}

		@Override
		public Dimension getPreferredScrollableViewportSize()
		{
			// Example: row height 20, visibleRowCount 5 and vgap 4 give 20*5 + 4*5 = 120 pixels.
			// The width stays the panel's preferred width.
			Dimension d = getPreferredSize();
			if (visibleRowCount > 0)
			{
				d.height = getRowHeight() * visibleRowCount;
				if (vgap != null)
					d.height += vgap.height * visibleRowCount;
			}
			return d;
		}

		@Override
		public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
		{
			if (orientation == SwingConstants.VERTICAL)
			{
				// Vertical unit scrolling moves one row plus its gap, for example 20 + 4 = 24
				// pixels.
				int inc = getRowHeight();
				if (vgap != null)
					inc += vgap.height;
				return inc;
			}
			return visibleRect.width;
		}

		@Override
		public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
		{
			if (orientation == SwingConstants.VERTICAL)
			{
				return visibleRect.height;
			}
			return visibleRect.width;
		}

		@Override
		public boolean getScrollableTracksViewportWidth()
		{
			// The scroll pane never shows a horizontal bar. With "expandableX" the panel is
			// stretched to the viewport width; otherwise it keeps its preferred width.
			return getUIComponent().hasProperty("expandableX");
		}

		@Override
		public boolean getScrollableTracksViewportHeight()
		{
			return false;
		}

		/**
		 * Measures the first child, which is a row panel, or the first group title once one has
		 * been inserted. A height of 0, as before layout, is not cached, and 20 pixels is returned
		 * instead, so a later call measures again.
		 */
		private int getRowHeight()
		{
			if (rowHeight == 0)
			{
				int n = getComponentCount();
				if (n > 0)
					rowHeight = getComponent(0).getHeight();
			}
			return rowHeight == 0 ? 20 : rowHeight;
		}
	}

	/**
	 * Delegator for all fields in table
	 * 
	 */
	private class CellField extends UIFieldDelegate
	{
		private int row;
		private int column;
		private String value;

		public CellField(int row, int column, String value)
		{
			// Passes the column's header to the delegate. Only the value, row and column are
			// specific to the cell.
			super(headers[column]);
			this.row = row;
			this.column = column;
			this.value = value;
		}

		@Override
		public String getValue()
		{
			return value;
		}

		public int getRow()
		{
			return row;
		}

		public int getColumn()
		{
			return column;
		}
	}

	/**
	 * Internal listener for all fields in list.
	 * Translates FormFieldEvent to FormTableEvent
	 * 
	 */
	private class CellListener implements FormFieldListener
	{
		@Override
		public void hyperlinkSelected(FormComponentEvent e)
		{
			fireCellHyperlinkSelected(createTableEvent(e));
		}

		@Override
		public void contextMenuRequested(FormComponentEvent e)
		{
			fireContextMenuRequested(createTableEvent(e));
		}

		@Override
		public void previewRequested(FormComponentEvent e)
		{
			fireCellPreviewRequested(createTableEvent(e));
		}

		/**
		 * Value changes, match lookups and object creation are not forwarded. Only hyperlink,
		 * context menu, preview and action events reach the table's listeners.
		 */
		@Override
		public void valueChanged(FormFieldEvent e)
		{
		}

		@Override
		public void actionInvoked(FormFieldEvent e)
		{
			fireActionInvoked(createTableEvent(e));
		}

		@Override
		public void matchesRequested(FormFieldEvent e)
		{
		}

		@Override
		public void trySetMatch(FormFieldEvent e)
		{
		}

		@Override
		public void createNewObject(FormFieldEvent e)
		{
		}

		private FormTableEvent createTableEvent(FormComponentEvent e)
		{
			// The cast holds because every field with this listener was built in createField from
			// a CellField.
			CellField cell = (CellField) e.getFormComponent().getUIComponent();
			UIField columnField = headers[cell.getColumn()];
			return new FormTableEvent(BasicListTable.this, cell.getRow(), cell.getColumn(), columnField, e.getUiEvent());
		}
	}

	/**
	 * Holds grouping state during one pass over the rows: the current group value, how many group
	 * changes have been seen, and the first group's value for the title inserted later.
	 */
	private static class GroupingInfo
	{
		private int groupingColumn;
		private String currentGroup;
		private int groupCount;
		private String firstGroup;

		public GroupingInfo(int column)
		{
			groupingColumn = column;
		}

		public void addGroup(String group)
		{
			currentGroup = group;
			groupCount++;
			if (groupCount == 1)
				firstGroup = group;
		}
	}
}
