/*
 * Holds a scroll pane of entry cards whose content comes from the subclass. Each update clears the
 * inner panel, adds what getPresenceListComponents returns, and asks for layout and repaint. A
 * PresenceListLayout bound to the scroll pane lays out the cards, horizontal scrolling is off, and
 * a viewport listener relays them out whenever the viewport width changes.
 */
package nl.ixrivik.xcc.ui.xlc.forms.presence;

import java.awt.Component;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import nl.ixrivik.xcc.ui.xlc.forms.presence.FullPresenceListForm.PresenceListFormat;

public abstract class PresenceEntriesPanel {	
	private JScrollPane scrollPane;
	private JPanel entriesPanel;
	private int viewportWidth;
	
	/**
	 * Builds the panels only; no cards appear until update or setPresenceListFormat is called.
	 */
	public PresenceEntriesPanel() {
		buildComponent();
	}

	public JComponent getComponent() {
		return this.scrollPane;
	}
	
	protected abstract List<Component> getPresenceListComponents();
	
	public void setPresenceListFormat(PresenceListFormat presenceListFormat) {
		// The rebuild runs first, and the subclass getter reads the new format to choose the card
		// type.
		update();
		// The scroll step is 20+5=25 px for compact cards and 50+5=55 px for any other value,
		// including full cards.
		int inc = presenceListFormat == PresenceListFormat.COMPACT ? 20 : 50;
		inc += 5;
		this.scrollPane.getVerticalScrollBar().setUnitIncrement(inc);
		this.scrollPane.invalidate();
		this.scrollPane.revalidate();
		this.scrollPane.repaint();
	}

	public void update() {
		this.entriesPanel.removeAll();
		List<Component> components = getPresenceListComponents();
		
		for (Component component : components) {
			this.entriesPanel.add(component);
		}
		
		this.entriesPanel.invalidate();
		this.entriesPanel.revalidate();
		this.entriesPanel.repaint();
	}

	private void buildComponent() {
		this.entriesPanel = new JPanel();
		this.entriesPanel.setOpaque(false);
		this.entriesPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		this.scrollPane = new JScrollPane(this.entriesPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.scrollPane.setBorder(null);
		this.scrollPane.getViewport().setBorder(null);
		this.scrollPane.getViewport().addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				int width = scrollPane.getViewport().getWidth();
				
				// The viewport also fires events on scrolling, so the cards are relaid out only
				// when the width really changes.
				if (width != viewportWidth) {
					viewportWidth = width;
					entriesPanel.revalidate();
					entriesPanel.invalidate();
				}
			}
		});

		this.entriesPanel.setLayout(new PresenceListLayout(this.scrollPane));
	}
}
