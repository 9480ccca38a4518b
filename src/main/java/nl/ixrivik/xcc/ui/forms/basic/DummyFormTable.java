package nl.ixrivik.xcc.ui.forms.basic;

import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableRow;
import nl.ixrivik.xcc.ui.forms.Form;

/**
 * A form table that shows nothing. Builders return it for tables whose rows they read into a model
 * of their own (such as the presence list), so the form still has a component for the table.
 */
public class DummyFormTable extends AbstractFormTable
{
	private JPanel component;

	public DummyFormTable(Form form, UITable uiTable)
	{
		super(form, uiTable);
		component = new JPanel();
		component.setVisible(false);
	}

	public JComponent getComponent()
	{
		return component;
	}

	/** The rows live in the builder's model, which reloads them itself. */
	public void reload()
	{
	}

	/** The rows live in the builder's model, which updates them itself. */
	public void updateRow(UITableRow uiTableRow)
	{
	}
}
