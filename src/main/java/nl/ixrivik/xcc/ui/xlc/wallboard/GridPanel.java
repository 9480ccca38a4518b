package nl.ixrivik.xcc.ui.xlc.wallboard;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.components.EmptyComponent;

/**
 * A panel that lays out components on a grid.
 * 
 */
class GridPanel extends JPanel {
    private int row;
    private int column;
    private boolean settingComponent;

    public GridPanel(int row, int column, Zoom zoom) {
        super(new GridLayout(row, column));
        this.row = row;
        this.column = column;
        
        // Fill the grid with empty attribute components.
        for (int c = row * column; c > 0; c--) {
            CallQueueAttributeComponent ec = new CallQueueAttributeComponent(null, 0, null, null, null, zoom, null);
            add(ec.getComponent());
        }

        addContainerListener(new ContainerHandler());
    }

    /**
     * Put a component in the grid at a given position.
     */
    public void setComponentAt(int rowIndex, int columnIndex, Component comp) {
        // Row-major order. Example with 3 columns: row 1, column 2 gives index 5.
        int index = rowIndex * column + columnIndex;
        setComponentAt(index, comp);
    }

    public void setComponentAt(int index, Component comp) {
        // The flag mutes the container listener during the swap. Otherwise the remove would pad
        // with a filler and the add would trim a cell. finally clears it even when the index is
        // out of range.
        settingComponent = true;
        try {
            remove(index);
            add(comp, index);
        } finally {
            settingComponent = false;
        }
    }


    /**
     * Listener that makes sure that the number of children does not exceed the grid.
     */
    private class ContainerHandler implements ContainerListener {
    	@Override
    	public void componentAdded(ContainerEvent e) {
    	    if (settingComponent) {
    	        return;
    	    }
    		// Children of this JPanel are divided over the rows/columns of the GridLayout.
    		// Make sure that the code that is using this class only adds components that fit.
    		int size = row * column;
    		// On an outside add that overflows the grid, an EmptyComponent is dropped first.
    		// Failing that, the component at the last grid position is removed, keeping the count
    		// at row * column.
    		if (getComponentCount() > size) {
    		    // Try to remove an EmptyComponent
    		    for (Component c : getComponents()) {
    		        if (c instanceof EmptyComponent) {
    		            remove(c);
    		            break;
    		        }
    		    }
    		}
    		if (getComponentCount() > size) {
    		    // This should not be allowed: remove component that might mess up the layout.
    		    remove(size - 1);
    		}
    	}

        @Override
        public void componentRemoved(ContainerEvent e) {
            if (settingComponent) {
                return;
            }
            // Add an EmptyComponent when the grid is no longer full.
            int size = row * column;
            if (getComponentCount() < size) {
                // This add fires componentAdded, which finds the count equal to the size and trims
                // nothing.
                add(new EmptyComponent());
            }
        }
    }
}
