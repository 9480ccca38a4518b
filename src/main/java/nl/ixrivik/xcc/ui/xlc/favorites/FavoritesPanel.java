/*
 * Hosts the favorites sidebar: a fixed-size panel holding a vertical column of item rows followed
 * by an add-favorite component. It gets a UserFavoritesForm by handing FormFactory a creator for a
 * persistent "UserFavorites" form, subscribes to its list events and rebuilds every row on
 * LIST_CHANGED. reloadForm first detaches and closes any previous form, so the panel is never
 * subscribed to two forms. Dropping a field reference onto the panel asks the form to paste it
 * into its add field.
 */
package nl.ixrivik.xcc.ui.xlc.favorites;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.ui.components.FixedSizePanel;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.transfer.FormFieldInfo;
import nl.ixrivik.xcc.ui.core.transfer.XccDataFlavors;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;

public class FavoritesPanel {
	/**
	 * A 10 px vertical gap added after each row, including the last one.
	 */
	private static final Dimension COMPONENTS_GAP = new Dimension(0, 10);

	private JPanel panel;	
	private UserFavoritesForm form;
	
	private JPanel centerPanel;
	private JPanel favoritesPanel;
	private FavoritesListHandler favoritesListHandler;

	public FavoritesPanel() {
		// build must come first because reloadForm fills favoritesPanel; a failed load is reported
		// and the panel is still created.
		build();
		try {
			reloadForm();
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}
		panel.setTransferHandler(new FavoritesTransferHandler());
	}

	public JComponent getComponent() {
		return panel;
	}

	public Form getForm() {
		return form;
	}
	
	public void close() {
		// Clearing form makes a second call do nothing.
		if (form != null) {
			form.close();
			form = null;
		}
	}
	
	public void reloadForm() {
		if (form != null) {
			// The listener is removed before closing so the old form can no longer trigger row
			// rebuilds.
			form.removeFavoritesListListener(favoritesListHandler);
			form.close();
			form = null;
		}
		try {
			UserFavoritesFormCreator creator = new UserFavoritesFormCreator();
			FormFactory.createPersistentForm("UserFavorites", creator);
			// The form is read back from whatever the creator's createForm stored; if it was not
			// called, form is null and the next line throws into the catch below.
			form = creator.form;
			favoritesListHandler = new FavoritesListHandler();
			form.addFavoritesListListener(favoritesListHandler);
			refreshFavorites();
			// The panel may already be showing, so it is revalidated and repainted after the rows
			// are replaced.
			favoritesPanel.revalidate();
			favoritesPanel.repaint();
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}
	}

	private void build() {
		panel = new FixedSizePanel(140, 0, new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		panel.setBackground(ColorMapping.getColor("xcc.color.secondaryAlternativeBackground"));
		
		centerPanel = new JPanel();
		centerPanel.setOpaque(false);
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.PAGE_AXIS));
		centerPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		panel.add(centerPanel, BorderLayout.CENTER);

		favoritesPanel = new JPanel();
		favoritesPanel.setOpaque(false);
		favoritesPanel.setLayout(new BoxLayout(favoritesPanel, BoxLayout.PAGE_AXIS));
		// BoxLayout positions children by their alignmentX, so every child of centerPanel uses
		// LEFT_ALIGNMENT to stay flush left.
		favoritesPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		centerPanel.add(favoritesPanel);
		
		final AddFavoriteComponent addFav = new AddFavoriteComponent();
		addFav.getComponent().setAlignmentX(JComponent.LEFT_ALIGNMENT);
		centerPanel.add(addFav.getComponent());
	}
	
	private void refreshFavorites() {
		// Discards all rows and creates new components; each row gets its own transfer handler
		// bound to its item and the form.
		favoritesPanel.removeAll();
		for (FavoritesListItem item: form.getFavorites()) {
			final FavoritesListItemTransferHandler fth = new FavoritesListItemTransferHandler(item, form);
			final FavoritesListItemComponent itemCmp = new FavoritesListItemComponent(item, fth);
			final JComponent c = itemCmp.getComponent();
			c.setAlignmentX(JComponent.LEFT_ALIGNMENT);
			favoritesPanel.add(c);
			favoritesPanel.add(Box.createRigidArea(COMPONENTS_GAP));
		}
	}

	private class FavoritesListHandler implements FavoritesListListener {
		public void favoritesListChanged(FavoritesListEvent e) {
			// Other event types, such as DATA_CHANGED, leave the existing rows in place.
			if (e.getType() == FavoritesListEvent.FavoritesListEventType.LIST_CHANGED) {
				refreshFavorites();
				favoritesPanel.invalidate();
				favoritesPanel.revalidate();
				favoritesPanel.repaint();
			}
		}
	}
	
	private class FavoritesTransferHandler extends TransferHandler {
		/**
		 * Accepts drops only when the field-reference flavour is offered.
		 */
		public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
			return canImportFlavor(transferFlavors);
		}
		
		private boolean canImportFlavor(DataFlavor[] transferFlavors) {
			for (DataFlavor flavor: transferFlavors) {
				if (flavor.equals(XccDataFlavors.fieldReferenceFlavor)) {
					return true;
				}
			}
			return false;
		}
		
		public boolean importData(JComponent comp, Transferable transferable) {
			// The flavour is checked again against the actual transferable before its data is
			// read.
			if (! canImportFlavor(transferable.getTransferDataFlavors())) {
				return false;
			}
			try {
				if (! transferable.isDataFlavorSupported(XccDataFlavors.fieldReferenceFlavor)) {
					return false;
				}
				return importReference(transferable);
			} catch (UnsupportedFlavorException e) {
				ErrorHandler.handleError(e, false);
				return false;
			} catch (IOException e) {
				ErrorHandler.handleError(e, false);
				return false;
			} catch (Exception e) {
				ErrorHandler.handleError(e, false);
				return false;
			}
		}
		
		protected boolean importReference(Transferable transferable) throws UnsupportedFlavorException, IOException {
			final FormFieldInfo info = (FormFieldInfo) transferable.getTransferData(XccDataFlavors.fieldReferenceFlavor);
			// Returns false when the reference comes from this same form instance.
			return form.paste(info.getUIForm(), info.getUIFieldId());
		}
	}
	
	private static class UserFavoritesFormCreator implements FormFactory.FormCreator {
		/**
		 * Keeps the concrete UserFavoritesForm so reloadForm can read it back after FormFactory
		 * has called createForm.
		 */
		private UserFavoritesForm form;
		
		public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
			form = new UserFavoritesForm(uiFormDescription.getForm());
			return form;
		}
	}
}
