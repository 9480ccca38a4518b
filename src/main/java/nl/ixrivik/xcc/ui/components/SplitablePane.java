/*
 * Holds one component, or two in a JSplitPane, and switches between the two forms at run time. The
 * splitPane field alone records which form is shown; it is null while a single component fills the
 * panel. Adding a bottom component splits the panel through split. Removing either component joins
 * it back through merge, which keeps the remaining one as the top component. Orientation is stored
 * even while unsplit, so a later split uses it.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class SplitablePane extends JPanel {

    private JSplitPane splitPane;

    private int orientation;
    private Component topComponent;
    private Component bottomComponent;

    public SplitablePane(int orientation, Component component) {
        this(orientation, component, null);
    }

    public SplitablePane(int orientation, Component top, Component bottom) {
        super(new BorderLayout());
        this.orientation = orientation;
        this.topComponent = top;
        this.bottomComponent = bottom;

        // Without a bottom component no split pane is created, and the top component fills the
        // panel.
        if(bottom != null) {
        	splitPane = createSplitPane(orientation, top, bottom);
            add(splitPane, BorderLayout.CENTER);
        } else {
        	add(top, BorderLayout.CENTER);
        }
    }

    public Component getBottomComponent() {
        return bottomComponent;
    }

    public void setBottomComponent(Component bottom) {
        this.bottomComponent = bottom;
        
        if(isSplitted()) {
        	splitPane.setBottomComponent(bottom);
        } else {
        	// When unsplit, split moves the current top component into a new split pane together
        	// with the new bottom.
        	split();
        }
    }

    public void removeComponent(Component component) {
    	if(!isSplitted()) { 
    		return;
    	}
    	
    	// Components other than the current top or bottom are ignored.
    	if(component.equals(getTopComponent())) {
    		removeTopComponent();
    	} else if(component.equals(getBottomComponent())) {
    		removeBottomComponent();
    	}
    }
    
	public void removeTopComponent() {
		if(!isSplitted()) return;
		// The bottom component is promoted to top before merge, so it is the one left filling the
		// panel.
		this.topComponent = bottomComponent;
		merge();
	}

	public void removeBottomComponent() {
		if(!isSplitted()) return;
		merge();
	}
	
    private void merge() {
    	this.bottomComponent = null;

    	remove(splitPane);
    	splitPane = null;
    	
    	// Adding topComponent back to this panel also detaches it from the removed split pane,
    	// since a Swing component has only one parent.
    	add(topComponent, BorderLayout.CENTER);
    	revalidate();
    	repaint();
	}
    
    private void split() {
    	// The top component leaves this panel before it is added to the split pane.
    	remove(topComponent);
    	
    	splitPane = createSplitPane(getOrientation(), getTopComponent(), getBottomComponent());
        add(splitPane, BorderLayout.CENTER);
        revalidate();
        repaint();
    }
    
    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
    	if(this.orientation != orientation) {
    		this.orientation = orientation;
    		
    		if(isSplitted()) {
    			splitPane.setOrientation(orientation);
    		}
    	}
    }

    public Component getTopComponent() {
        return topComponent;
    }

    public void setTopComponent(Component top) {
    	if(isSplitted()) {
    		splitPane.setTopComponent(top);
        } else {
	    	remove(topComponent);
	    	add(top, BorderLayout.CENTER);
    	}
    	
    	topComponent = top;
    }
    
    public boolean isSplitted() {
    	return splitPane != null;
    }

    private static JSplitPane createSplitPane(int orientation, Component top, Component bottom) {
        JSplitPane split = new JSplitPane(orientation, top, bottom);
        // Extra space is shared equally between both sides, and the divider gets one-touch arrows
        // to collapse either side.
        split.setResizeWeight(0.5);
        split.setOneTouchExpandable(true);
        
        return split;	
    }
}
