/*
 * Shows a form field as a drop-down whose items come from the field's default values, or are
 * loaded from the form's enumeration on demand when the field is dynamic or has no default values.
 * A read-only field lists only its current value and gets no listeners. Action, Enter-key and
 * focus-loss handlers all route into commitValue, which fires a value-changed event only when the
 * selected value differs from the last committed fieldValue. The settingValue flag keeps
 * programmatic setValue calls from being reported as user changes, and selectionChanged records a
 * user selection until focus loss commits it.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.MutableComboBoxModel;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.components.DynamicComboBox;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItem;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItemCellRenderer;
import nl.ixrivik.xcc.ui.util.Convert;

/**
 * This class represents a drop down selection field.
 * 
 */
public class BasicEnumerationField extends BasicFormField
{
	private JComboBox<ComboBoxEnumItem> comboBox;
	private boolean isDynamicEnum;
	/**
	 * True only while setValue runs, so commitValue and SelectionHandler ignore the selection
	 * changes that setValue makes itself.
	 */
	private boolean settingValue;
	/**
	 * Last committed value, or the initial field value; commitValue compares the current selection
	 * to it to decide whether to fire an event.
	 */
	private String fieldValue;
	private PopupMenuListener popupListener;
	private ActionListener actionHandler;
	private ItemListener selectionListener;
	private FocusListener focusListener;
	/**
	 * Set by close so that FormFieldEnumerationModel.update stops querying the form afterwards.
	 */
	private boolean fieldClosed;
	private boolean sortEnum;

	/**
	 * Set by SelectionHandler for a user selection and cleared by setValue and by a commit, so
	 * focus loss commits only when something was picked.
	 */
	private boolean selectionChanged;

	public BasicEnumerationField(Form form, UIField uiField) throws CsiException
	{
		this(form, uiField, false);
	}

	public BasicEnumerationField(Form form, UIField uiField, boolean isDynamicEnum) throws CsiException
	{
		super(form, uiField);

		this.isDynamicEnum = isDynamicEnum;
		// Sorting depends only on whether the property is present, not on its value.
		this.sortEnum = uiField.hasProperty("sortEnumeration");

		this.comboBox = initComponent(form.getUIForm(), uiField);
	}

	@Override
	public void close()
	{
		// Detaches each listener that was stored; a read-only field has stored none, so every
		// check is skipped.
		if (popupListener != null)
			comboBox.removePopupMenuListener(popupListener);

		if (focusListener != null)
			comboBox.removeFocusListener(focusListener);

		if (selectionListener != null)
			comboBox.removeItemListener(selectionListener);

		if (actionHandler != null)
			comboBox.removeActionListener(actionHandler);

		this.fieldClosed = true;
	}

	private JComboBox<ComboBoxEnumItem> initComponent(UIForm form, UIField uiField) throws CsiException
	{
		ComboBoxEnumItem[] enumValues = ComboBoxEnumItem.fromMatchArray(uiField.getDefaultValues(), this.sortEnum);

		fieldValue = uiField.getValue();
		ComboBoxEnumItem selection = null;
		// An empty field value means no selection; a value not found among the items is wrapped in
		// a new item so it can still be shown.
		if (fieldValue.length() > 0)
		{
			selection = getItem(enumValues, fieldValue);
			if (selection == null)
				selection = new ComboBoxEnumItem(fieldValue);
		}

		JComboBox<ComboBoxEnumItem> box = null;
		boolean readonly = uiField.isReadonly();
		// Read-only boxes list just the current selection, or nothing when the value is empty.
		if (readonly)
		{
			enumValues = (selection == null ? new ComboBoxEnumItem[0] : new ComboBoxEnumItem[]
			{ selection });
		}
		else if (isDynamicEnum || enumValues.length == 0)
		{
			// The dynamic model starts with only the current selection; PopupHandler invalidates
			// it each time the popup closes.
			FormFieldEnumerationModel model = new FormFieldEnumerationModel();
			if (selection != null)
				model.update(new ComboBoxEnumItem[]
				{ selection });

			box = new ComboBox(model)
			{
				@Override
				public Dimension getMaximumSize()
				{
					// Height is clamped to the preferred height so layouts can stretch the box
					// horizontally but not vertically.
					return new Dimension(super.getMaximumSize().width, this.getPreferredSize().height);
				}
			};

			box.addPopupMenuListener(popupListener = new PopupHandler());
		}

		if (box == null)
			box = new ComboBox(enumValues)
			{
				@Override
				public Dimension getMaximumSize()
				{
					return new Dimension(super.getMaximumSize().width, this.getPreferredSize().height);
				}
			};

		int nColumn = Convert.toInt(uiField.getProperty("columnCount"), 0);
		// The prototype sets the box width: a columnCount of 4 gives four '\0' chars, replaced to
		// make "XXXX".
		if (nColumn != 0)
			box.setPrototypeDisplayValue(new ComboBoxEnumItem(new String(new char[nColumn]).replace('\0', 'X')));
		else if (enumValues.length == 0 && selection == null)
			box.setPrototypeDisplayValue(new ComboBoxEnumItem("XXXXXX"));

		ComboBoxEnumItemCellRenderer renderer = new ComboBoxEnumItemCellRenderer();
		String size = uiField.getProperty("iconSize");
		if (size != null)
			renderer.setIconSize(IconIdFormat.IconSize.fromString(size));

		box.setRenderer(renderer);
		// The initial selection is set before any listener is added, so it fires no value-changed
		// event.
		box.setSelectedItem(selection);

		if (!readonly)
		{
			box.addActionListener(actionHandler = new ActionHandler());
			box.addFocusListener(focusListener = new FocusHandler());
			box.addItemListener(selectionListener = new SelectionHandler());
			box.addKeyListener(new KeyHandler());
		}

		if (!uiField.isEnabled())
			box.setEnabled(false);

		// Editable list types let the user type a value that is not in the list; getValue and
		// commitValue then see a plain String.
		if (uiField.getType() == UIField.FieldType.EDITABLE_STATIC_LIST || uiField.getType() == UIField.FieldType.EDITABLE_DYNAMIC_LIST)
			box.setEditable(true);

		box.setFont(box.getFont().deriveFont(Font.PLAIN));

		return box;
	}

	@Override
	public JComponent getComponent()
	{
		return comboBox;
	}

	@Override
	public JComponent getEditorComponent()
	{
		return (JComponent) comboBox.getEditor().getEditorComponent();
	}

	@Override
	public void setValue(String value)
	{
		// An empty value is treated like null: the selection is cleared and fieldValue becomes "".
		settingValue = true;
		// An empty string clears the selection; fieldValue is stored as the empty string in that case.
		if ("".equals(value))
			value = null;

		ComboBoxEnumItem match = null;
		if (value != null)
		{
			// First compares against the current selection's value, then searches the model by
			// toString, and finally adds a new item, so any non-empty value can be selected.
			Object selection = comboBox.getSelectedItem();
			if (selection != null && selection instanceof ComboBoxEnumItem)
			{
				ComboBoxEnumItem selectedMatch = (ComboBoxEnumItem) selection;
				if (value.equals(selectedMatch.getValue()))
					match = selectedMatch;
			}

			if (match == null)
			{
				@SuppressWarnings("unchecked")
				MutableComboBoxModel<ComboBoxEnumItem> model = (MutableComboBoxModel<ComboBoxEnumItem>) comboBox.getModel();
				for (int i = 0; match == null && i < model.getSize(); i++)
				{
					Object obj = model.getElementAt(i);
					if (value.equals(obj.toString()))
						match = (ComboBoxEnumItem) obj;
				}

				if (match == null)
				{
					match = new ComboBoxEnumItem(value);
					model.addElement(match);
				}
			}
		}

		fieldValue = (value == null ? "" : value);
		comboBox.setSelectedItem(match);
		// The selection made here is not a user change, so a later focus loss must not commit it.
		selectionChanged = false;
		settingValue = false;
	}

	@Override
	public String getValue()
	{
		Object val = comboBox.getSelectedItem();
		if (val == null)
			return "";

		// An editable box can hold a typed String instead of an item; toString covers that case.
		if (val instanceof ComboBoxEnumItem)
			return ((ComboBoxEnumItem) val).getValue();

		return val.toString();
	}

	@Override
	public void update(UIComponentUpdateSpecification spec) throws FormException
	{
		if (spec.isEnabled() != comboBox.isEnabled())
			comboBox.setEnabled(spec.isEnabled());

		// Editability follows the inverse of readonly: for example readonly true on an editable
		// box sets editable false, and readonly false on a non-editable box sets it true.
		if (spec.isReadonly() == comboBox.isEditable())
			comboBox.setEditable(!spec.isReadonly());
	}

	private void commitValue()
	{
		if (settingValue)
			return;

		Object obj = comboBox.getSelectedItem();

		// A cleared selection commits as "", matching what getValue returns.
		String val = null;
		if (obj != null)
		{
			if (obj instanceof ComboBoxEnumItem)
				val = ((ComboBoxEnumItem) obj).getValue();
			else
				val = obj.toString();
		}
		else
			val = "";

		// For example fieldValue "A" with the selected item's value "A" returns here without
		// firing an event.
		if ((val == null && fieldValue == null) || (val != null && val.equals(fieldValue)))
			return; // nothing changed

		this.fieldValue = val;
		this.selectionChanged = false;

		fireValueChangedEvent(val);
	}

	private static class ComboBox extends JComboBox<ComboBoxEnumItem>
	{

		public ComboBox(ComboBoxEnumItem[] items)
		{
			super(items);
		}

		public ComboBox(ComboBoxModel<ComboBoxEnumItem> aModel)
		{
			super(aModel);
		}

		@Override
		public boolean selectWithKeyChar(char keyChar)
		{
			if (keyChar == KeyEvent.VK_DELETE && getSelectedItem() != null)
			{
				setSelectedItem(null);
				this.fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
				return true;
			}

			return super.selectWithKeyChar(keyChar);
		}

		@Override
		public void setForeground(Color fg)
		{
			super.setForeground(fg);

			ComboBoxEditor boxEditor = getEditor();
			if (boxEditor != null)
				boxEditor.getEditorComponent().setForeground(fg);
		}
	}

	private class FormFieldEnumerationModel extends DynamicComboBoxModel<ComboBoxEnumItem>
	{
		/**
		 * Identifies this field when the enumeration is requested from the form.
		 */
		private UIFieldId fieldId;

		public FormFieldEnumerationModel()
		{
			fieldId = new DefaultFieldId(getUIComponent());
		}

		@Override
		public void update()
		{
			if (fieldClosed)
				return;

			try
			{
				this.update(ComboBoxEnumItem.fromMatchArray(getForm().getUIForm().getEnumeration(fieldId), sortEnum));

				// When the model exists only because there were no static values, the popup
				// listener is removed after the first successful load, so the list is no longer
				// invalidated and stays as loaded.
				if (!isDynamicEnum && popupListener != null)
					comboBox.removePopupMenuListener(popupListener);
			}
			catch (CsiException e)
			{
				ErrorHandler.handleError(e);
			}
		}
	}

	/**
	 * Returns the first item whose toString equals the value, or null when no item matches.
	 */
	public static final ComboBoxEnumItem getItem(ComboBoxEnumItem[] enumValues, String value)
	{
		for (ComboBoxEnumItem item : enumValues)
		{
			if (item.toString().equals(value))
				return item;
		}

		return null;
	}

	private class FocusHandler implements FocusListener
	{
		@Override
		public void focusGained(FocusEvent e)
		{
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			// Focus loss commits only after a user selection, so tabbing through the field fires
			// nothing.
			if (selectionChanged)
				commitValue();
		}
	}

	private class ActionHandler implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Only action events that DynamicComboBox.isExplicitSelectionEvent accepts cause a
			// commit.
			if (!DynamicComboBox.isExplicitSelectionEvent(e))
				return;

			commitValue();
		}
	}

	private class PopupHandler implements PopupMenuListener
	{
		private boolean popupInitialized;

		@Override
		public void popupMenuCanceled(PopupMenuEvent e)
		{
		}

		@Override
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
		{
			((DynamicComboBoxModel<?>) comboBox.getModel()).invalidate();
		}

		@Override
		public void popupMenuWillBecomeVisible(PopupMenuEvent e)
		{
			// The flag belongs to this handler, so the close-and-reopen below happens only on the
			// first popup of the field.
			if (popupInitialized)
				return;

			popupInitialized = true;

			// The first time the popup opens, close and reopen it once later on the event thread.
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					comboBox.setPopupVisible(false);
					comboBox.setPopupVisible(true);
				}
			});
		}
	}

	private class KeyHandler implements KeyListener
	{
		@Override
		public void keyTyped(KeyEvent e)
		{
			// Enter commits the current selection or the typed text.
			if (e.getKeyChar() == '\n')
			{
				commitValue();
			}
		}

		@Override
		public void keyReleased(KeyEvent e)
		{}

		@Override
		public void keyPressed(KeyEvent e)
		{}
	}

	private class SelectionHandler implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// The flag is sticky: once set it stays true until setValue or commitValue clears it,
			// and deselect events never set it.
			selectionChanged = selectionChanged || (!settingValue && e.getStateChange() == ItemEvent.SELECTED);
		}
	}
}
