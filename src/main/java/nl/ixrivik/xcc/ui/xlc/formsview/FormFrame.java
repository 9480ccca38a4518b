package nl.ixrivik.xcc.ui.xlc.formsview;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.forms.Form;

/**
 * A custom form frame that can be added to a FormsView.
 * 
 */
public interface FormFrame {
    
    /**
     * Returns the Component used by the FormsView to display this FormFrame. This component does not have to be
     * the same as the form-component.
     * 
     * @return JComponent The component to showed within this resizable frame.
     */
    public JComponent getComponent();
    
    /**
     * Returns the FormComponent used in the FormFrame. This component does not have to be the same as the one returned
     * by getComponent. The formComponent is the inner form component.
     *
     * @return JComponent
     */
    public JComponent getFormComponent();
    
    /**
     * Returns the Form that is displayed in this FormFrame.
     */
    public Form getForm();
    
    /**
     * Will be called to indicate a FormFrame should be disposed.
     */
    public void close();
    
    /**
     * Is this component selected.
     * 
     */
    public boolean isSelected();
    
    /**
     * Indicates whether this FormFrame is selected
     * 
     */
    public void setSelected(boolean selected);
    
    /**
     * Returns the preferred location of this FormFrame.
     * 
     * @return Preferred location or null if no location has been defined
     */
    public Point getPreferredLocation();
    
    /**
     * Is this component highlighted.
     * 
     */
    public boolean isHighlighted();
    
    /**
     * Indicates whether this FormFrame is highlighted
     * 
     */
    public void setHighlighted(boolean highlighted);
    
    /**
     * Returns a computed preferredsize for this resizablecomponent
     * 
     * @return Computed preferredsize
     */
    public Dimension getPreferredSize();
    
    /**
     * Returns a computed minimumsize for this resizablecomponent
     * 
     * @return Computed minimumsize
     */
    public Dimension getMinimumSize();
    
    /**
     * Returns whether this FormFrame is maximized, ie. cannot change size anymore
     * 
     * @return True if this component is maximized.
     */
    public boolean isMaximized();
    
    /**
     * Sets the maximized property to given value.
     * 
     * @param maximized True if this component should be maximized.
     */
    public void setMaximized(boolean maximized);
    
    /**
     * Returns the resizing types allowed for this FormFrame.
     * 
     * @return The ResizingTypes allowed
     */
    public ResizingType getResizingType();
    
    /**
     * Adds the given FormFrameListener to this FormFrame.
     * 
     * @param listener The FormFrameListener to add
     */
    public void addFormFrameListener(FormFrameListener listener);
    
    /**
     * Removes the given FormFrameListener from this FormFrame.
     * 
     * @param listener The FormFrameListener to remove
     */
    public void removeFormFrameListener(FormFrameListener listener);
    
}
