/*
 * Holds the application's Swing actions in a map and defines the ActionType keys that label them.
 * installApplicationActions builds an action for each type it installs and passes it through
 * initAction. That step adds the localized name, tooltip, icon, command key and optional
 * accelerator, and the action is stored under its type. Other code fetches actions with getAction.
 * The actions work on what they find at event time: the active form frame from the
 * ApplicationController, the phone's lines, or the component holding keyboard focus.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultUIFavorite;
import nl.ixrivik.xcc.ui.csi.UIFavorite;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.action.OpenFormAction;
import nl.ixrivik.xcc.ui.frames.FormFrame;
import nl.ixrivik.xcc.ui.frames.FormFramesPane;
import nl.ixrivik.xcc.ui.laf.dialogs.AboutDialog;
import nl.ixrivik.xcc.ui.laf.dialogs.PhonePreferencesDialog;

public final class ApplicationActions
{

	/**
	 * Keyed by ActionType for installed actions, though putAction accepts any key; putting an
	 * existing key replaces its action, and getAction returns null for unknown keys.
	 */
	private HashMap<Object, Action> actions = new HashMap<Object, Action>();
	
	// Action types

	public enum ActionType
	{

		/**
		 * Each constant carries locale keys for the action's name, tooltip and description, plus
		 * an icon id; several constants share an icon id, such as HELP and ABOUT.
		 */
		EXIT("xcc_exitAction", "xcc_exitActionTooltip", "xcc_exitActionDescription", "close"), 
		HELP("xcc_helpAction", "xcc_helpActionTooltip", "xcc_helpActionDescription", "information"), 
		ABOUT("xcc_aboutAction", "xcc_aboutActionTooltip", "xcc_aboutActionDescription", "information"), 
		HOME("xcc_homeAction", "xcc_homeActionTooltip", "xcc_homeActionDescription", "home"), 
		MAXIMIZE_RESOTRE("xcc_maximizeRestoreAction", "xcc_maximizeRestoreActionTooltip", "xcc_maximizeRestoreActionDescription", "new"),

		COPY("xcc_copyAction", "xcc_copyActionTooltip", "xcc_copyActionDescription", "copy"), 
		PASTE("xcc_pasteAction", "xcc_pasteActionTooltip", "xcc_pasteActionDescription", "paste"), 
		CUT("xcc_cutAction", "xcc_cutActionTooltip", "xcc_cutActionDescription", "cut"),

		CLOSE_FRAME("xcc_closeFrameAction", "xcc_closeFrameActionTooltip", "xcc_closeFrameActionDescription", "closeFrame"),
		REFRESH("xcc_refreshAction", "xcc_refreshActionTooltip", "xcc_refreshActionDescription", "refresh"),
		RELOAD("xcc_reloadAction", "xcc_reloadActionTooltip", "xcc_reloadActionDescription", "refresh"),
		
		SPLIT_FRAME("xcc_splitFrameAction", "xcc_splitFrameActionTooltip", "xcc_splitFrameActionDescription", "horizontalSplittedFrame"),
		CLOSE_FORM("xcc_closeFormAction", "xcc_closeFormActionTooltip", "xcc_closeFormActionDescription", "closeForm"),
		PREVIOUS_FORM("xcc_previousFormAction", "xcc_previousFormActionTooltip", "xcc_previousFormActionDescription", "previousForm"),
		NEXT_FORM("xcc_nextFormAction", "xcc_nextFormActionTooltip", "xcc_nextFormActionDescription", "nextForm"),

		PRINT("xcc_printAction", "xcc_printActionTooltip", "xcc_printActionDescription", "print"),

		CALL("xcc_callAction", "xcc_callActionTooltip", "xcc_callActionDescription", "call"),
		HANGUP("xcc_hangupAction", "xcc_hangupActionTooltip", "xcc_hangupActionDescription", "hangup"),
		PUT_ON_HOLD("xcc_putOnHoldAction", "xcc_putOnHoldActionTooltip", "xcc_putOnHoldActionDescription", "putLineOnHold"),
		ACTIVATE_LINE("xcc_activateLineAction", "xcc_activateLineActionTooltip", "xcc_activateLineActionDescription", "activateLine"),
		
		ANSWER_LINE("xcc_answerLineAction", "xcc_answerLineActionTooltip", "xcc_answerLineActionDescription", "call"),
		REJECT_LINE("xcc_rejectLineAction", "xcc_rejectLineActionTooltip", "xcc_rejectLineActionDescription", "hangup"),
		TRANSFER_LINE("xcc_transferLineAction", "xcc_transferLineActionTooltip", "xcc_transferLineActionDescription", "transfer"),

		PHONE_PREFERENCES_DIALOG("xcc_phonePreferenceDialogAction", "xcc_phonePreferenceDialogActionTooltip", "xcc_phonePreferenceDialogActionDescription", "settings"),
		
		ADD_FAVORITE("xcc_addFavoriteAction", "xcc_addFavoriteActionTooltip", "xcc_addFavoriteActionDescription", "favorites"),
		REMOVE_FAVORITE("xcc_removeFavoriteAction", "xcc_removeFavoriteActioTooltip", "xcc_removeFavoriteActionDescription", "favorites");

		private String iconId;

		private String actionId;

		private String tooltip;

		private String description;

		private ActionType(String actionId, String tooltip, String description, String iconId)
		{
			this.actionId = actionId;
			this.tooltip = tooltip;
			this.description = description;
			this.iconId = iconId;
		}

		public String actionId()
		{
			return this.actionId;
		}

		public String getTooltip()
		{
			return this.tooltip;
		}

		public String getDescription()
		{
			return this.description;
		}

		public String iconId()
		{
			return this.iconId;
		}
	}

	/**
	 * Package-private, so instances can only be created from within nl.ixrivik.xcc.ui.core.
	 */
	ApplicationActions()
	{
		
	}
	
	/**
	 * Gets the specified <code>Action</code>
	 * @param key Action identifier
	 * @return the object
	 */
	public Action getAction(Object key)
	{
		return actions.get(key);
	}
	
	/**
	 * Sets the specified action
	 * @param key Action identifier 
	 * @param action The action
	 */
	public void putAction(Object key, Action action)
	{
		actions.put(key, action);
	}

	
	/**
	 * Installs application actions.
	 * 
	 */
	void installApplicationActions()
	{
		// Print, cut, copy, paste, home, refresh and reload are the only actions given
		// accelerators here.
		installAction(new PrintAction(), ActionType.PRINT, KeyboardNavigation.printKey);
		installAction(new ExitAction(), ActionType.EXIT);
		installAction(new MaximizeRestoreAction(), ActionType.MAXIMIZE_RESOTRE);
		
		// Cut, copy and paste reuse the names of TransferHandler's own actions so they can be
		// found in the focused component's ActionMap, bound to Ctrl+X, Ctrl+C and Ctrl+V.
		installAction(new TransferActionToFocusOwner((String) TransferHandler.getCutAction().getValue(Action.NAME)), ActionType.CUT, KeyStroke.getKeyStroke(KeyEvent.VK_X,
				InputEvent.CTRL_MASK));
		installAction(new TransferActionToFocusOwner((String) TransferHandler.getCopyAction().getValue(Action.NAME)), ActionType.COPY, KeyStroke.getKeyStroke(KeyEvent.VK_C,
				InputEvent.CTRL_MASK));
		installAction(new TransferActionToFocusOwner((String) TransferHandler.getPasteAction().getValue(Action.NAME)), ActionType.PASTE, KeyStroke.getKeyStroke(KeyEvent.VK_V,
				InputEvent.CTRL_MASK));

		//Call
		installAction(new ShowPhoneAction(), ActionType.CALL);
		installAction(new AnswerLineAction(), ActionType.ANSWER_LINE);
		Action hangup = installAction(new HangupAction(), ActionType.HANGUP);
		// Hang up, hold and activate-line start disabled; installAction returns the stored
		// instance, so switching it off here affects the registered action.
		hangup.setEnabled(false);
		Action onhold = installAction(new PutOnHoldAction(), ActionType.PUT_ON_HOLD);
		onhold.setEnabled(false);
		Action offhold = installAction(new ActivateLineAction(), ActionType.ACTIVATE_LINE);
		offhold.setEnabled(false);

		installAction(new PhonePreferencesDialogAction(), ActionType.PHONE_PREFERENCES_DIALOG);
		
		installAction(new HelpAction(), ActionType.HELP);
		installAction(new AboutAction(), ActionType.ABOUT);

		installAction(new PreviousAction(), ActionType.PREVIOUS_FORM);
		installAction(new NextFormAction(), ActionType.NEXT_FORM);
		
		installAction(new OpenFormAction("Home"), ActionType.HOME, KeyboardNavigation.homeFormKey);
		installAction(new RefreshAction(), ActionType.REFRESH, KeyboardNavigation.refreshKey);

		installAction(new ReloadAction(), ActionType.RELOAD, KeyboardNavigation.reloadKey);
		
		installAction(new AddFavoriteAction(), ActionType.ADD_FAVORITE);
		installAction(new RemoveFavoriteAction(), ActionType.REMOVE_FAVORITE);
		
		installAction(new CloseFormAction(), ActionType.CLOSE_FORM);
		installAction(new SplitAction(), ActionType.SPLIT_FRAME);
		installAction(new CloseFrameAction(), ActionType.CLOSE_FRAME);

	}

	private final Action installAction(Action action, ActionType type)
	{
		return installAction(action, type, null);
	}

	/**
	 * Stores the labelled action under its type, replacing any earlier one for that type, and
	 * returns the same object.
	 */
	private final Action installAction(Action action, ActionType type, KeyStroke keyStroke)
	{
		Action initAction = initAction(action, type, keyStroke);
		actions.put(type, initAction);
		return initAction;
	}

	/**
	 * Initializes actions
	 */
	public final static Action initAction(Action action, ActionType type)
	{

		return initAction(action, type, null);
	}

	/**
	 * Public and static so actions outside this registry can be labelled the same way without
	 * being stored. The command key is the enum constant name, e.g. "PRINT", which identifies the
	 * action whatever its localized label.
	 */
	public final static Action initAction(Action action, ActionType type, KeyStroke keyStroke)
	{

		action.putValue(Action.NAME, XccLocale.getString(type.actionId()));
		action.putValue(Action.SMALL_ICON, IconFactory.getIcon(type));
		action.putValue(Action.ACTION_COMMAND_KEY, type.name()); //used to identify actions

		//Tooltips (shortDescription)
		String tip = XccLocale.getString(type.getTooltip());
		// A lookup result equal to its key counts as no translation, so the tooltip is set only
		// when real, non-empty text was found; it also serves as the long description until a
		// description replaces it.
		if (!tip.equals(type.getTooltip()) && tip.length() > 0)
		{
			action.putValue(Action.SHORT_DESCRIPTION, tip);
			action.putValue(Action.LONG_DESCRIPTION, tip);
		}

		//Description
		String desc = XccLocale.getString(type.getDescription());
		// Overwrites the long description taken from the tooltip; with a translated tooltip and an
		// untranslated description, the long description stays the tooltip text.
		if (!desc.equals(type.getDescription()))
		{
			action.putValue(Action.LONG_DESCRIPTION, desc);
		}

		if (keyStroke != null)
		{
			action.putValue(Action.ACCELERATOR_KEY, keyStroke);
		}

		return action;
	}

	/**
	 * Looked up on each call, so every action works on whatever frame is active when it fires.
	 */
	private final static FormFramesPane getFramesPane()
	{
		return ApplicationController.instance().getApplicationFrame().getFramesPane();
	}

	private class AnswerLineAction extends AbstractAction
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Answers each incoming line in order, but stops as soon as an incoming line's
			// noAnswer() is true, leaving that line and the ones after it unanswered.
			for(Line line : Phone.get().getLines())
			{
				if (line != null && line.getState() == Line.LineState.incoming)
				{
					if (line.noAnswer()) return;
					line.answer();
				}
			}
		}
	}

	private class HangupAction extends AbstractAction
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{

			// Only the active line is hung up; with none active nothing happens.
			Line line = Phone.get().getActiveLine();
			if (line != null) line.hangUp();
		}
	}

	private class PutOnHoldAction extends AbstractAction
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Relies on an active line existing; the action is installed disabled.
			Phone.get().getActiveLine().putOnHold();
		}
	}

	private class ActivateLineAction extends AbstractAction
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			for(Line line : Phone.get().getLines())
			{
				// The break activates at most one line: the first connected line that is not
				// already active.
				if (line.getState() == Line.LineState.connected && !line.isActive())
				{
					line.activate();
					break;
				}
			}
		}
	}
	
	private class ShowPhoneAction extends AbstractAction
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			FormFactory.showForm("Phone");
		}
	}

	private class ExitAction extends AbstractAction
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{

			ApplicationController ctrl = ApplicationController.instance();
			// Exits only on Yes; No or closing the dialog leaves the application running.
			int confirmation = JOptionPane.showConfirmDialog(ctrl.getFrame(), XccLocale.getProductNameString("confirmExitDialogText"), XccLocale.getProductNameString("confirmExitDialogTitle"),
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

			if (confirmation == JOptionPane.YES_OPTION)
			{
				ctrl.exit();
			}
		}
	}

	private class PreviousAction extends AbstractAction
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			FormFrame frame = getFramesPane().getActiveFrame();
			// Going back needs both an active frame and earlier form history, otherwise nothing
			// happens; NextFormAction mirrors this for forward history.
			if (frame != null && frame.hasPreviousForm())
			{
				frame.back();
			}
		}
	}

	private class NextFormAction extends AbstractAction
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			FormFrame frame = getFramesPane().getActiveFrame();
			if (frame != null && frame.hasNextForm())
			{
				frame.forward();

			}
		}
	}

	private class RefreshAction extends AbstractAction
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Does nothing when no frame is active; ReloadAction follows the same rule with
			// reload().
			FormFrame frame = getFramesPane().getActiveFrame();
			if (frame != null)
			{
				frame.refresh();
			}
		}
	}

	private class ReloadAction extends AbstractAction
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			FormFrame frame = getFramesPane().getActiveFrame();
			if (frame != null)
			{
				frame.reload();
			}
		}
	}

	private class HelpAction extends AbstractAction
	{

		public void actionPerformed(ActionEvent e)
		{

		}
	}

	private class PrintAction extends AbstractAction
	{

		public void actionPerformed(ActionEvent e)
		{
			FormFrame frame = getFramesPane().getActiveFrame();
			if (frame != null)
			{
				Form form = frame.getForm();
				// Fully qualified because this inner class shares the simple name PrintAction with
				// the forms action that does the printing.
				if (form != null) nl.ixrivik.xcc.ui.forms.action.PrintAction.printForm(form);
			}
		}
	}

	private class AboutAction extends AbstractAction
	{

		public void actionPerformed(ActionEvent e)
		{
			ApplicationController ctrl = ApplicationController.instance();
			// A new dialog is created on each call, parented to the main frame.
			new AboutDialog(ctrl.getFrame()).setVisible(true);
		}
	}

	private class SplitAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent e)
		{
			getFramesPane().splitActiveFrame(null, FormFramesPane.SplitOrientation.HORIZONTAL);
		}
	}

	private class CloseFrameAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent e)
		{
			try
			{
				// Any exception from removing the frame is passed to ErrorHandler instead of
				// escaping the event handler.
				getFramesPane().removeActiveFrame();
			}
			catch(Exception ex)
			{
				ErrorHandler.handleError(ex);
			}
		}
	}

	private class CloseFormAction extends AbstractAction
	{

		public void actionPerformed(ActionEvent e)
		{
			try
			{
				FormFrame frame = getFramesPane().getActiveFrame();
				if (frame != null)
				{
					Form form = frame.getForm();
					// The form is closed through the forms manager by its UI form's instance id,
					// not on the frame itself; errors go to ErrorHandler.
					if (form != null) ApplicationController.instance().getFormsManager().closeForm(form.getUIForm().getInstanceId());
				}
			}
			catch(Exception ex)
			{
				ErrorHandler.handleError(ex);
			}
		}
	}

	private class AddFavoriteAction extends AbstractAction
	{

		public void actionPerformed(ActionEvent e)
		{
			FormFrame frame = getFramesPane().getActiveFrame();
			if (frame != null)
			{
				Form form = frame.getForm();
				if (form != null)
				{
					try
					{
						// Wraps the active form's UI form in a new DefaultUIFavorite and sends it
						// over the connection; a CsiException is reported, not thrown.
						ApplicationController.instance().getConnection().addFavorite(new DefaultUIFavorite(form.getUIForm()));
					}
					catch(CsiException ex)
					{
						ErrorHandler.handleError(ex);
					}
				}
			}
		}
	}

	private class RemoveFavoriteAction extends AbstractAction
	{

		public void actionPerformed(ActionEvent e)
		{
			FormFrame frame = getFramesPane().getActiveFrame();
			if (frame != null)
			{
				Form form = frame.getForm();
				if (form != null)
				{
					ApplicationController ctrl = ApplicationController.instance();
					try
					{
						String id = form.getUIForm().getId();
						UIFavorite favo = null;
						// Finds the first favorite whose URL equals the form's id and removes it
						// by the favorite's own id; with no match nothing is removed.
						for(UIFavorite f : ctrl.getConnection().getFavorites())
						{
							if (f.getUrl().equals(id))
							{
								favo = f;
								break;
							}
						}
						if (favo != null) ctrl.getConnection().removeFavorite(favo.getId());
					}
					catch(CsiException ex)
					{
						ErrorHandler.handleError(ex);
					}
				}
			}
		}
	}

	private class TransferActionToFocusOwner extends AbstractAction
	{

		private String actionName;

		public TransferActionToFocusOwner(String actionName)
		{
			this.actionName = actionName;
		}

		public void actionPerformed(ActionEvent e)
		{

			// The permanent focus owner keeps pointing at the edited component while focus is only
			// temporarily elsewhere, such as in an open menu, so the transfer reaches that
			// component.
			Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
			if (c != null && c instanceof JComponent)
			{
				JComponent focusOwner = (JComponent) c;
				// Does nothing when the focus owner is not a JComponent or has no action of that
				// name in its ActionMap.
				Action a = focusOwner.getActionMap().get(actionName);
				if (a != null) a.actionPerformed(new ActionEvent(focusOwner, ActionEvent.ACTION_PERFORMED, null));
			}
		}
	}

	private class PhonePreferencesDialogAction extends AbstractAction
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// A new preferences dialog is built on each call, parented to the main frame.
			new PhonePreferencesDialog().getDialog(ApplicationController.instance().getFrame()).setVisible(true);
		}
	}

	private class MaximizeRestoreAction extends AbstractAction
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			JFrame frame = ApplicationController.instance().getFrame();
			// Compares the whole state value: NORMAL maximizes, ICONIFIED is left alone, and any
			// other state, including maximized-and-iconified, is restored to NORMAL.
			if (frame.getExtendedState() == JFrame.NORMAL)
			{
				frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
			}
			else if (frame.getExtendedState() != JFrame.ICONIFIED)
			{
				frame.setExtendedState(JFrame.NORMAL);
			}

		}
	}
	

}
