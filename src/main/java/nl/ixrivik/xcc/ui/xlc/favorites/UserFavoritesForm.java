/*
 * Backs the favorites list with a server form: it reads the rows of the "X1ListItem" table into
 * FavoritesListItem objects, merges presence data and tells FavoritesListListeners about changes.
 * A server notification refreshes the table at once, then on the Swing event thread re-reads the
 * items, reapplies presence and fires LIST_CHANGED. Presence list changes fire DATA_CHANGED, and
 * only when at least one item reported an update. getComponent returns null, because
 * FavoritesPanel draws the items itself.
 */
package nl.ixrivik.xcc.ui.xlc.favorites;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UINotification;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.internal.AbstractForm;
import nl.ixrivik.xcc.ui.forms.internal.RawForm;
import nl.ixrivik.xcc.ui.presencelist.PresenceList;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEntry;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEvent;
import nl.ixrivik.xcc.ui.presencelist.PresenceListListener;
import nl.ixrivik.xcc.ui.util.ListenerList;
import nl.ixrivik.xcc.ui.xlc.forms.presence.XlcPresenceList;

public class UserFavoritesForm extends AbstractForm {
	private List<FavoritesListItem> favorites;

	private RawForm.RawTable favoritesTable;
	private RawForm.RawField addFavoriteField;

	private ListenerList<FavoritesListListener> listeners;

	public UserFavoritesForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
		this(uiFormDescription.getForm());
	}

	public UserFavoritesForm(final UIForm uiForm) throws CsiException, FormException {
		super(uiForm);
		// listeners must exist before build, which fires LIST_CHANGED; at that point the list is
		// still empty, so that first event reaches nobody.
		listeners = new ListenerList<>(FavoritesListListener[].class);
		build();
		final PresenceList presence = XlcPresenceList.getPresence();
		if (presence != null) {
			presence.addPresenceListListener(new PresenceListHandler());
		}
	}

	public FavoritesListItem[] getFavorites() {
		// Returns an array snapshot; a later readFavorites replaces the list but not arrays
		// already handed out.
		return favorites.toArray(new FavoritesListItem[favorites.size()]);
	}

	public JComponent getComponent() {
		return null;
	}

	public void addFavoritesListListener(FavoritesListListener listener) {
		listeners.add(listener);
	}

	public void removeFavoritesListListener(FavoritesListListener listener) {
		listeners.remove(listener);
	}

	UITableColumnHeader getFavoriteColumnHeader() {
		return favoritesTable.getHeader(0);
	}

	public void notify(UINotification notification) {
		try {
			// The table refresh runs on the calling thread; reading items and firing events is
			// deferred to the event thread, where the listeners rebuild Swing components.
			favoritesTable.refresh();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					readFavorites();
					updatePresenceInformation();
					fireListChanged();
				}
			});
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		}
	}

	boolean paste(UIForm uiForm, UIFieldId uiFieldId) {
		// Refuses a drop that comes from this form itself, judged by instance id.
		if (getUIForm().getInstanceId().equals(uiForm.getInstanceId())) {
			return false;
		}
		// The dropped field is pasted into the form's "addToFavorite" field.
		final UIFieldId fid = new DefaultFieldId(addFavoriteField.getUiComponent());
		FormOperations.paste(this, fid, uiForm, uiFieldId);
		return true;
	}

	private void build() {
		final RawForm form = new RawForm(getUIForm());
		favoritesTable = (RawForm.RawTable) form.lookupComponent("X1ListItem");
		readFavorites();
		updatePresenceInformation();
		addFavoriteField = (RawForm.RawField) form.lookupComponent("addToFavorite");
		fireListChanged();
	}

	private void readFavorites() {
		// try-with-resources closes the table iterator; favorites is replaced with a fresh list,
		// not appended to.
		try (RawForm.TableIterable it = favoritesTable.closeableIterable()) {
			favorites = new ArrayList<FavoritesListItem>();
			for (String[] item : it) {
				// Each item gets its row index, for example the third row gets 2.
				favorites.add(new FavoritesListItem(item, favorites.size()));
			}
		}
	}

	/**
	 * Returns true if any item reported a change from its presence entry; an empty list skips the
	 * presence lookup, and any exception is reported and the result so far is returned.
	 */
	private boolean updatePresenceInformation() {
		boolean modified = false;
		if (favorites.size() > 0) {
			try {
				final PresenceList presence = XlcPresenceList.getPresence();
				for (FavoritesListItem item : favorites) {
					final PresenceListEntry entry = presence.getAddressableEntry(item.getId());
					if (entry != null && item.update(entry)) {
						modified = true;
					}
				}
			} catch (Exception e) {
				ErrorHandler.handleError(e);
			}
		}
		return modified;
	}

	private void fireListChanged() {
		fireListChanged(FavoritesListEvent.FavoritesListEventType.LIST_CHANGED);
	}

	private void fireListChanged(FavoritesListEvent.FavoritesListEventType type) {
		final FavoritesListEvent e = new FavoritesListEvent(this, type);
		// Iterates over the listener array returned by getListeners.
		for (FavoritesListListener listener : listeners.getListeners()) {
			listener.favoritesListChanged(e);
		}
	}
	
	private class PresenceListHandler implements PresenceListListener {
		public void presenceListChanged(PresenceListEvent e) {
			// Handled later on the event thread, and an event fires only when some item actually
			// changed.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (updatePresenceInformation()) {
						fireListChanged(FavoritesListEvent.FavoritesListEventType.DATA_CHANGED);
					}
				}
			});
		}
	}
}
