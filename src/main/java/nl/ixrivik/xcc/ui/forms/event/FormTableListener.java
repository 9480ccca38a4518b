/*
 * Callbacks that each receive a FormTableEvent: cell hyperlink, action, context menu, preview and
 * value changes, plus selection changes, row deletion and insertion, and filter and sorting
 * changes.
 */
package nl.ixrivik.xcc.ui.forms.event;

import java.util.EventListener;

public interface FormTableListener extends EventListener {

	public void cellHyperlinkSelected( FormTableEvent fke );
	
	public void cellActionInvoked( FormTableEvent fke );

	public void cellContextMenuRequested( FormTableEvent fke );

	public void cellPreviewRequested( FormTableEvent fke );

	public void cellValueChanged( FormTableEvent fke );

	public void selectionChanged( FormTableEvent fke );

	public void rowsDeleted( FormTableEvent fke );

	public void rowInserted( FormTableEvent newRow );

	public void filterChanged( FormTableEvent fke );

	public void sortingChanged( FormTableEvent fke );

	public void sortingCriterionChanged( FormTableEvent fke );
}
