/*
 * Shows a form field as a group of radio buttons, each paired with a clickable label, built from
 * the field's default values or, when there are none, from the form's enumeration. Each button's
 * action command is its match value, and getValue returns the selected button's command or null.
 * When the field has an icon property, the selected button shows that icon and the others an
 * "empty" icon, and both ButtonListener and setValue keep this in step. Editable buttons report
 * selections through ButtonListener; read-only or disabled fields get disabled buttons with no
 * listener.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.util.Convert;

/**
 * This class represents a group of radio buttons.
 */
public class BasicEnumerationRadioButtonLabelIconField extends BasicFormField
{
	private JPanel panel;

	/**
	 * createButtons replaces this group; the read-only path keeps this initial one.
	 */
	private ButtonGroup buttonGroup = new ButtonGroup();
	private JRadioButton[] buttons;
	private HyperlinkLabel[] labels;
	private JPanel[] buttonLabels;
	private UIMatch[] values;

	private ActionListener buttonListener;
	private Icon selectionIcon;

	/**
	 * Shared by all instances; used as the rigid gap between button and label and between cells.
	 */
	private static Dimension gap = UIManager.getDimension("xcc.componentsGap");

	public BasicEnumerationRadioButtonLabelIconField(Form form, UIField field) throws CsiException
	{
		super(form, field);
		initComponent(form.getUIForm(), field);
	}

	@Override
	public JComponent getComponent()
	{
		return panel;
	}

	@Override
	public String getValue()
	{
		ButtonModel model = buttonGroup.getSelection();
		if (model != null)
			return model.getActionCommand();
		else
			return null;
	}

	@Override
	public void setValue(String value)
	{
		String currentValue = getValue();
		// Runs when the value differs or either side is null; an empty or unmatched value leaves
		// the group cleared.
		if (currentValue == null || value == null || !value.equals(currentValue))
		{
			buttonGroup.clearSelection();
			if (selectionIcon != null && buttons != null)
				for (JRadioButton b : buttons)
					b.setIcon(IconFactory.getIcon("empty", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative));

			if (value != null && value.length() > 0)
			{
				Enumeration<AbstractButton> bttns = buttonGroup.getElements();
				while (bttns.hasMoreElements())
				{
					AbstractButton b = bttns.nextElement();
					if (value.equals(b.getActionCommand()))
					{
						buttonGroup.setSelected(b.getModel(), true);
						if (selectionIcon != null)
							b.setIcon(selectionIcon);
						// doClick runs the button's action listeners, so in editable fields
						// ButtonListener also updates icons and fires a value-changed event.
						b.doClick();
						return;
					}
				}
			}
		}
	}

	private void initComponent(UIForm form, UIField field) throws CsiException
	{
		// Fetch the values associated with this properties
		values = getValues(form, field);

		String iconPropertyValue = field.getProperty("icon");
		if (iconPropertyValue != null)
			selectionIcon = IconFactory.getIcon(iconPropertyValue);
		else
			selectionIcon = null;

		// With no values, no buttons are built and panel stays unset.
		if (values.length == 0)
			return;

		// Layout the components
		String fieldValue = field.getValue();
		buttons = new JRadioButton[values.length];
		labels = new HyperlinkLabel[values.length];
		buttonLabels = new JPanel[values.length];
		// A disabled field is laid out the same as a read-only one.
		boolean readonly = field.isReadonly() || !field.isEnabled();

		if (readonly)
			createReadonlyButtons(fieldValue);
		else
			createButtons(fieldValue);

		panel = layoutComponents(buttonLabels, field);
	}

	private void createReadonlyButtons(String fieldValue)
	{
		// Read-only buttons are disabled and have no listener, so they never fire value
		// changes.
		for (int i = 0; i < values.length; i++)
		{
			buttons[i] = createRadioButton(values[i]);
			buttons[i].setEnabled(false);

			// The initially selected button is the one whose match name equals the field value.
			if (fieldValue.equals(values[i].getName()))
			{
				if (selectionIcon != null)
					buttons[i].setIcon(selectionIcon);
				buttons[i].setSelected(true);
			}
			buttonGroup.add(buttons[i]);

			labels[i] = createHyperlink(values[i], buttons[i]);
			labels[i].setHyperlinkEnabled(false);
			JPanel p = createButtonLabel(buttons[i], labels[i]);
			buttonLabels[i] = p;
		}
	}

	private void createButtons(String fieldValue)
	{
		buttonGroup = new ButtonGroup();
		buttonListener = new ButtonListener();

		for (int i = 0; i < values.length; i++)
		{
			buttons[i] = createRadioButton(values[i]);

			if (fieldValue.equals(values[i].getName()))
			{
				if (selectionIcon != null)
					buttons[i].setIcon(selectionIcon);

				buttons[i].setSelected(true);
			}

			buttonGroup.add(buttons[i]);
			buttons[i].addActionListener(buttonListener);

			labels[i] = createHyperlink(values[i], buttons[i]);
			JPanel p = createButtonLabel(buttons[i], labels[i]);
			buttonLabels[i] = p;
		}
	}

	private JPanel createButtonLabel(JRadioButton button, HyperlinkLabel label)
	{
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
		p.setAlignmentX(Component.LEFT_ALIGNMENT);

		p.add(button);
		// The button, a gap and the label sit in one horizontal row.
		p.add(Box.createRigidArea(gap));
		p.add(label);
		return p;
	}

	private JRadioButton createRadioButton(UIMatch match)
	{
		JRadioButton b;
		// With a selection icon, every button starts with the "empty" icon until it is selected.
		if (selectionIcon != null)
			b = new JRadioButton(IconFactory.getIcon("empty"));
		else
			b = new JRadioButton();
		b.setActionCommand(match.getValue());
		return b;
	}

	private HyperlinkLabel createHyperlink(UIMatch match, final JRadioButton button)
	{
		HyperlinkLabel l;
		String icon = match.getProperty("icon");
		if (icon != null)
		{
			l = new HyperlinkLabel(match.getName(), IconFactory.getIcon(icon))
			{
				@Override
				public void handleHyperlinkSelection(MouseEvent e)
				{
					// Clicking the label acts like clicking its button.
					if (selectionIcon != null)
						button.setIcon(selectionIcon);
					button.doClick();
				}
			};
		}
		else
		{
			l = new HyperlinkLabel(match.getName())
			{
				@Override
				public void handleHyperlinkSelection(MouseEvent e)
				{
					if (selectionIcon != null)
						button.setIcon(selectionIcon);
					button.doClick();
				}
			};
		}

		return l;
	}

	private static UIMatch[] getValues(UIForm form, UIField field) throws CsiException
	{
		UIMatch[] matches = field.getDefaultValues();
		// The form's enumeration is queried only when the field supplies no default values.
		if (matches.length == 0)
		{
			matches = form.getEnumeration(new DefaultFieldId(field));
		}
		return matches;
	}

	private static JPanel layoutComponents(JComponent[] buttonLabels, UIField field)
	{
		JPanel p = new JPanel();
		p.setAlignmentX(Component.LEFT_ALIGNMENT);

		int ncol = getColumnCount(buttonLabels.length, field);
		if (ncol == 0)
			return p;
		// Rows are rounded up: 7 items over 3 columns give 7 / 3 = 2, plus 1 for the remainder, so
		// 3 rows.
		int nrow = buttonLabels.length / ncol;
		if ((buttonLabels.length % ncol) > 0)
			nrow++;

		// A single row or column uses a BoxLayout with a gap between neighbours; other shapes use
		// a grid with the same gaps.
		if ((ncol == 1) || (nrow == 1))
		{
			if (nrow == 1)
				p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
			else
				p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));

			for (JComponent c : buttonLabels)
			{
				if (p.getComponentCount() > 0)
					p.add(Box.createRigidArea(gap));
				p.add(c);
			}
		}
		else
		{
			p.setLayout(new GridLayout(nrow, ncol, gap.width, gap.height));
			for (JComponent c : buttonLabels)
			{
				p.add(c);
			}
		}
		return p;
	}

	private static int getColumnCount(int size, UIField field)
	{
		if (size == 0)
			return 0;

		// columnCount is capped at the item count, so 5 for 3 items gives 3 columns.
		int ncol = Convert.toInt(field.getProperty("columnCount"), 0);
		if (ncol > 0)
			return Math.min(ncol, size);

		int nrow = Convert.toInt(field.getProperty("rowCount"), 0);
		if (nrow <= 0)
			return 1;

		// Columns are derived from rowCount, rounded up: 7 items with rowCount 2 give 3 plus 1, so
		// 4 columns; without either property everything goes in one column.
		ncol = size / nrow;
		if (size % nrow > 0)
			ncol++;
		return ncol;
	}

	private class ButtonListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			String cmd = e.getActionCommand();
			for (int i = 0; i < buttons.length; i++)
			{
				JRadioButton b = buttons[i];
				// Icons are swapped only when a selection icon is configured; the value event is
				// fired either way.
				if (selectionIcon != null)
				{
					if (b.getActionCommand().equals(cmd))
						b.setIcon(selectionIcon);
					else
						b.setIcon(IconFactory.getIcon("empty", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative));
				}
			}

			fireValueChangedEvent(cmd);
		}
	}
}
