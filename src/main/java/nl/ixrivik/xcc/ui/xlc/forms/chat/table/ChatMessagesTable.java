/*
 * Shows a form's chat table as a ChatComponent instead of a grid, with a BasicFormTableModel as
 * its data source. The constructor seeds the component with chat metadata from the table's
 * "chatInfo" property. It then starts a first build on a background thread. Inserts into the model
 * reload the chat items, and reload either rebuilds or only flags waiting messages while history
 * is shown. The remaining public methods pass date, send and focus notifications on to the
 * ChatComponent.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat.table;

import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableRow;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.AbstractFormTable;
import nl.ixrivik.xcc.ui.forms.basic.table.BasicFormTableModel;
import nl.ixrivik.xcc.ui.xlc.forms.chat.ChatForm;
import nl.ixrivik.xcc.ui.xlc.forms.chat.ChatTransferHandler;
import nl.ixrivik.xcc.ui.xlc.forms.chat.ReplyChatListener;

public class ChatMessagesTable extends AbstractFormTable {
	private BasicFormTableModel chatMessages;
	private ChatComponent chatComponent;

	/**
	 * Creates a new <code>ChatMessagesTable</code>.
	 * 
	 * @param form
	 *            The form that owns this table.
	 * @param uiTable
	 *            The UI table that is used to retrieve data from.
	 *            
	 * @throws CsiException
	 *             When an error occurred while reading meta-data of the table.
	 */
	public ChatMessagesTable(Form form, UITable uiTable, ReplyChatListener replyChatListener) throws CsiException {
		super(form, uiTable);
    	chatMessages = new BasicFormTableModel(form.getUIForm(), uiTable, 60, 40, 20);
    	// Loading values synchronously means model updates triggered from build complete on the
    	// calling thread.
    	chatMessages.setLoadingValuesSynchronically(true);
		chatComponent = new ChatComponent(chatMessages, new ChatTransferHandler((ChatForm) form), replyChatListener);
		try {
			// chatInfo holds semicolon-separated fields:
			// lastSeen;user;externalParticipant;type[;lastDelivery]. At least four fields are
			// read. For "d1;u;x;t" there are 4 parts, so the last-delivery date falls back to d1.
			// A ParseException skips every setter after the failing one.
			if (uiTable.hasProperty("chatInfo")) {
				String property = uiTable.getProperty("chatInfo");
				String[] splitProperty = property.split(";");
				chatComponent.setLastSeenDate(Convert.toDate(splitProperty[0]));
				chatComponent.setUser(splitProperty[1]);
				chatComponent.setExternalParticipant(splitProperty[2]);
				chatComponent.setType(splitProperty[3]);
				if (splitProperty.length > 4) {
					chatComponent.setLastDeliveryDate(Convert.toDate(splitProperty[4]));
				} else {
					chatComponent.setLastDeliveryDate(Convert.toDate(splitProperty[0]));
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The initial build does not refresh the model; it only schedules loadChatItems on the
		// event dispatch thread.
		backgroundBuild(false);
		chatMessages.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				switch (e.getType()) {
				// Only insert events reload the chat items; update and delete events are ignored.
				case TableModelEvent.INSERT:
					chatComponent.loadChatItems();
					break;
				}
			}
		});
	}

	@Override
	public void reload() {
		// While history is shown, new data is not loaded; the component is only told that messages
		// are waiting, so the view is not rebuilt under the user.
		if (chatComponent.isHistoryShowed()) {
			chatComponent.setNewMessagesAreWaiting(true);
		} else {
			backgroundBuild(true);
		}
	}

	/**
	 * Does nothing as there is no real table in this component.
	 */
	@Override
	public void updateRow(UITableRow tableRow) {
	}

	@Override
	public JComponent getComponent() {
		return chatComponent.getComponent();
	}

	/**
	 * Each call starts a new thread named "New message"; the synchronized build makes these
	 * threads run one at a time per table.
	 */
	private void backgroundBuild(final boolean refresh) {
		Runnable r = new Runnable() {
			public void run() {
				build(refresh);
			}
		};
		
		Thread thread = new Thread(r, "New message");
		thread.start();
	}

	private synchronized void build(boolean refresh) {
		try {
			if (refresh) {
				// A refresh asks the model to reload its data on this worker thread, and the
				// resulting insert events reach the listener above.
				chatMessages.formTableDataChanged();
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						chatComponent.loadChatItems();
					}
				});
			}
		} catch (CsiException e) {
			ErrorHandler.log(e);
		}
	}
	
	public void updateLastDeliveryDate(String lastDeliveryDate) {
		try {
			chatComponent.setLastDeliveryDate(Convert.toDate(lastDeliveryDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public void updateLastSeenDate(String lastSeenDate) {
		try {
			chatComponent.setLastSeenDate(Convert.toDate(lastSeenDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sending a message leaves history mode and clears the waiting flag, so the next reload
	 * rebuilds the view again.
	 */
	public void newMessageIsSend() {
		chatComponent.setHistoryShowed(false);
		chatComponent.setNewMessagesAreWaiting(false);
	}

	public void focusGained() {
		chatComponent.tableFocusGained();
	}
	
}
