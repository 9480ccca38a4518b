package nl.ixrivik.xcc.ui.laf;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.common.PhoneNumber;
import nl.ixrivik.xcc.phone.PhoneDeviceEvent;
import nl.ixrivik.xcc.phone.PhoneDeviceEventListener;
import nl.ixrivik.xcc.phone.PhoneDeviceHandler;
import nl.ixrivik.xcc.ui.components.DynamicComboBox;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.PhoneHandler;
import nl.ixrivik.xcc.ui.core.PhoneHandler.PhoneState;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.forms.action.SendSMSAction;

/**
 * A generic component making use of the SearchComboBox
 * which can be used on a toolbar.
 * 
 * If you need a searchComboBox, first call getComponent and add it to the window.
 * Then call attachPhoneDeviceHandler with the current phoneDeviceHandler.
 * 
 * It is important to call detachPhoneDeviceHandler and then close on the
 * old SearchComboBox instance before calling getComponent again. 
 * 
 *
 */
public class SearchComboBox
{
	private static final String searchCategory = "Addressable";
	protected SearchBox comboBox = new SearchBox();
	private boolean searchActionSupported;

	public SearchComboBox()
	{
		if (Capabilities.isCreateNewValueInSearchFieldEnabled())
			comboBox.setCreateNewValueSupported(true);
		comboBox.setCommitOnAction(true);
		comboBox.setPreviewSupported(true);
		//Should search option be supported?
		ApplicationController ctrl = ApplicationController.instance();
		searchActionSupported = ctrl.getSessionProperty("searchOption") != null;
		if (searchActionSupported)
			comboBox.setSearchSupported(true);
	}

	/**
	 * @return The search comboBox that was constructed.
	 */
	public JComponent getComponent()
	{
		return comboBox.getComponent();
	}

	/**
	 * Closes the search comboBox.
	 */
	public void close()
	{
		comboBox.close();
	}

	/**
	 * 
	 * @return The text in the searchBox.
	 */
	public String getValue()
	{
		return comboBox.getValue();
	}

	/**
	 * Display a new text in the combo box.
	 * 
	 * @param value
	 *            The new text to set.
	 */
	public void setValue(String value)
	{
		comboBox.setValue(value);
	}

	/**
	 * 
	 * @return true if the search box is a listener of the given
	 *         phoneDeviceHandler. False otherwise.
	 */
	public boolean isPhoneDeviceAttached(PhoneDeviceHandler handler)
	{
		// Membership is tested with equals against the inner comboBox, the object that is
		// registered.
		for(PhoneDeviceEventListener listener: handler.getPhoneDeviceEventListeners())
			if (comboBox.equals(listener))
				return true;
		return false;
	}

	/**
	 * Call this method to allow the searchComboBox to receive phoneDeviceEvents
	 * at the back of the given handler's listener list. If it is already in the
	 * list, it is moved to the back.
	 * 
	 * @param handler
	 *            The phoneDeviceHandler to which the search box
	 *            component should be added.
	 */
	public void attachPhoneDeviceHandler(PhoneDeviceHandler handler)
	{
		// Removing first means the listener is never registered twice and always ends up at the
		// back of the list.
		handler.removePhoneDeviceEventListener(comboBox);
		handler.addPhoneDeviceEventListener(comboBox);
	}

	/**
	 * Call this method to remove the search box component from the
	 * phoneDeviceHandler's listener list.
	 * 
	 * @param handler
	 *            The phoneDeviceHandler from which the search box
	 *            component should be removed.
	 */
	public void detachPhoneDeviceHandler(PhoneDeviceHandler handler)
	{
		handler.removePhoneDeviceEventListener(comboBox);
	}

	private static boolean tryToCallMatch(ComboBoxEnumItem enumItem)
	{
		String id = null;
		String number = null;
		// CALL items carry the number as their value. Other items use the match's telecomAddress
		// and remoteId.
		if ("CALL".equals(enumItem.getActionName()))
			number = enumItem.getValue();
		else //Use the phone number of the match.
		{
			UIMatch match = enumItem.getMatch();
			if (match != null)
			{
				number = match.getProperty("telecomAddress");
				id = match.getProperty("remoteId");
			}
		}
		// This returns false when no number is found, so commitValue goes on to dial or search the
		// item's value.
		if (number != null)
		{
			callNumber(number, id);
			return true;
		}
		return false;
	}

	private static void callNumber(final String number, final String id)
	{
		//Dial later, after the current event has been handled.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				PhoneDialer.dial(number, id, null);
			}
		});
	}

	private class SearchBox extends DynamicComboBox implements PhoneDeviceEventListener
	{
		public SearchBox()
		{
			//Set the empty field text.
			ApplicationController ctrl = ApplicationController.instance();
			String tip = ctrl.getSessionProperty("xcc.searchFieldEmptyFieldTip");
			if (tip == null)
			{
				if (Capabilities.isPhoneEnabled())
					tip = XccLocale.getString("searchBar_phoneTip");
				else
					tip = XccLocale.getString("searchBar_tip");
			}
			if ((tip != null) && (tip.length() > 0))
				setEmptyFieldTextTip(tip);
			//Set maximum height: 15 rows plus the extra rows
			int extraRows = Capabilities.isSmsEnabled() ? 4 : 3;
			comboBox.setMaximumRowCount(15 + extraRows);
		}

		protected void handleHyperlinkSelection(MouseEvent e)
		{
			String fid = getPropertyOfSelectedObject("formId");
			if (fid != null)
				FormFactory.showForm(fid);
		}

		protected void handlePreviewRequest(MouseEvent e)
		{
			String fid = getPropertyOfSelectedObject("formId");
			if (fid != null)
				FormFactory.showPreview(null, fid, e);
		}

		@Override
		protected void addCustomValuesToModel(Object selection, String text)
		{
			// Call, and optionally SMS, items replace the default custom values only when the
			// phone is available and the text is a valid dial number.
			if ((PhoneHandler.getPhoneState() == PhoneState.available) && (text.length() > 0) && PhoneNumber.isValidDialNumber(text))
			{
				comboBox.addItem(new ComboBoxEnumItem.CallEnumItem(text));
				if (Capabilities.isSmsEnabled())
					comboBox.addItem(new ComboBoxEnumItem.SMSEnumItem(text));
			}
			else
				super.addCustomValuesToModel(selection, text);
		}

		@Override
		protected void setHyperlinkValidity()
		{
			// The hyperlink is valid when the selected object has a form.
			setHyperlinkValid(getPropertyOfSelectedObject("formId") != null);
		}

		public boolean commitValue()
		{
			Object obj = comboBox.getSelectedItem();
			// The enterValue placeholder is never committed: the field is reset and false is
			// returned.
			if (obj == ComboBoxEnumItem.enterValue)
			{
				comboBox.setSelectedItem(""); //Handles cancel case, reset value.
				return false;
			}
			String txt = getComboBoxEditor().getText();
			// If empty string, ignore the selected item
			if (txt.length() == 0 && obj != null)
				obj = null;
			ComboBoxEnumItem enumItem = null;
			if ((obj != null) && (obj instanceof ComboBoxEnumItem))
			{
				// Get the action type from the enum item.
				enumItem = (ComboBoxEnumItem) obj;
				String action = enumItem.getActionName();
				if ("SMS".equals(action)) //usually sms from list static item.
				{
					SendSMSAction.sendSMS(enumItem.getValue()); //Value is number from dropdown
					return true;
				}
				else if ("NEW_VALUE".equals(action))
				{
					// The value is placed in the field, and false reports that nothing was
					// committed.
					comboBox.setSelectedItem(enumItem.getValue()); //Put the value in the field
					return false;
				}
				//Try to call the number of the item.
				else if ((PhoneHandler.getPhoneState() == PhoneState.available) && SearchComboBox.tryToCallMatch(enumItem))
					return true;
				txt = enumItem.getValue();
			}

			// Text that is a valid dial number is dialled directly. Anything else becomes a
			// search.
			if ((PhoneHandler.getPhoneState() == PhoneState.available) && PhoneNumber.isValidDialNumber(txt))
				PhoneDialer.dial(txt, null, null);
			else
			{
				//Special case, search command not supported.
				if ((enumItem == null) && !searchActionSupported)
				{
					reloadModel(); //cancel combo box -> reload model
					return true;
				}
				FormFactory.search(txt, searchCategory, null);
			}
			return true;
		}

		protected ComboBoxEnumItem[] getMatches(String pattern) throws CsiException
		{
			Connection cnn = ApplicationController.instance().getConnection();
			UIMatch[] matches = cnn.getMatches(pattern, searchCategory);
			// A null or empty result from the connection becomes an empty array.
			if (matches == null || matches.length == 0)
				return new ComboBoxEnumItem[] {};
			else
				return convertMatches(matches);
		}

		protected void handleCreateNewObject(ComboBoxEnumItem selection)
		{
			String value = selection.getValue();
			if (value.length() == 0)
				return; // Cannot add empty value
			FormFactory.createNewValue(value, searchCategory);
		}

		protected void handleSearch(ComboBoxEnumItem selection)
		{
			String value = selection.getValue();
			if (value.length() == 0)
				return; // Cannot search for empty value
			FormFactory.search(value, searchCategory, null);
		}

		public void clearPressed(PhoneDeviceEvent e)
		{
			// The event is consumed even when the tip is visible, so no later listener handles it.
			e.consume();
			if (isEmptyFieldTipVisible())
				return;
			JTextComponent editor = getComboBoxEditor();
			int startpos = editor.getSelectionStart();
			int endpos = editor.getSelectionEnd();
			// With no selection, this acts as backspace on the character before the caret. At
			// position 0 nothing is removed.
			if (endpos == startpos && startpos > 0)
				startpos--; // erase previous character
			if (endpos > startpos)
			{
				try
				{
					editor.getDocument().remove(startpos, endpos - startpos);
					editor.select(startpos, startpos);
					// Assume text was changed and any associated form was removed
					setHyperlinkValid(false);
					// Show the empty field tip if the text is now empty.
					checkEmptyTextTip();
					// Reload model
					reloadModelInBackground();
				}
				catch (BadLocationException ex)
				{
					System.out.println("SearchComboBox.SearchBox.clearPressed: " + ex);
				}
			}
		}

		public void digitPressed(PhoneDeviceEvent e)
		{
			e.consume();
			if (isEmptyFieldTipVisible())
				hideEmptyTextTip();
			JTextComponent editor = getComboBoxEditor();
			int pos = editor.getSelectionStart();
			editor.replaceSelection(Character.toString(e.getDigit()));
			// pos is the selection start, so after replacing the selection with one digit the
			// caret lands right after that digit.
			editor.select(pos + 1, pos + 1);
			// Assume text was changed and any associated form was removed
			setHyperlinkValid(false);
			// Reload model
			reloadModelInBackground();
		}

		public void focusPressed(PhoneDeviceEvent e)
		{
			//We do nothing when pressed in the search Box.
		}

		public void offhookPressed(PhoneDeviceEvent e)
		{
			// With the tip visible, or with text that is not a valid dial number, the event is not
			// consumed and passes on to later listeners.
			if (isEmptyFieldTipVisible())
				return;
			String number = getComboBoxEditor().getText();
			if (PhoneNumber.isValidDialNumber(number))
			{
				e.consume();
				callNumber(number, null);
				// Selecting all means the next digit replaces the dialled number.
				getComboBoxEditor().selectAll();
			}
		}

		public void onhookPressed(PhoneDeviceEvent e)
		{
		}
	}
}
