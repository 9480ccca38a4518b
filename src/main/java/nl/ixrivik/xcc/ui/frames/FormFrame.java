package nl.ixrivik.xcc.ui.frames;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import nl.ixrivik.xcc.phone.PhoneDeviceHandler;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormDescriptor;

/**
 * The functionalities and properties of a frame. Also this interface specifies
 * some constants. These constants will change the way the frame will display
 * a particular form.
 */
public interface FormFrame {
	/** The form must be placed in a background frame. */
	public static final int OPEN_FORM_IN_BACKGROUND = 1;
	/** The form can't be closed in a default way. */
	public static final int FORM_NOT_CLOSEABLE = 2;
	/** The form can't be overwritten with another form. */
	public static final int FORM_NOT_OVERWRITABLE = 4;
	/** The form will be placed at the begin (first index) of the history. */
	public static final int PLACE_FORM_AT_BEGIN = 8;
	/** The form will be placed at the end (last index) of the history. */
	public static final int PLACE_FORM_AT_END = 16;

    /**
     * Gets the id of this frame.
     *
     * @return The frame's id.
     */
    public int getId();

    /**
     * Sets the id of this frame.
     *
     * @param value The frame's new id
     */
    public void setId(int value);

	/**
	 * Gets the form frames JComponent.
	 *
	 * @return The JComponent of the FormFrame
	 */
	public FormFrameComponent getFrameComponent();

	/**
	 * Gets the title of this frame.
	 *
	 * @return The title of this frame
	 */
	public String getTitle();

	/**
	 * Closes the form frame. 
	 */
	public void close();
	
	/**
	 * Refreshes the form frame.
	 */
	public void refresh();

	/**
	 * Reloads the form frame.
	 */
	public void reload();
	
	/**
	 * Goes forward to the next active form.
	 */
	public void forward();
	
	/**
	 * Goes back on the form history. 
	 */
	public void back();
	
	/**
	 * Returns <code>true</code> when this form frame has a 
	 * next form.
	 * 
	 * @return <code>true</code> if there is a next available form.
	 */	
	public boolean hasNextForm();
	
	/**
	 * Returns <code>true</code> when this form frame has a 
	 * previous form.
	 * 
	 * @return <code>true</code> if there is previous available form.
	 */
	public boolean hasPreviousForm();	
	
	/**
	 * Adds the specified form to this frame.
	 * A new form can both be added to the frame and form history.
	 *
	 * @param form The form to add
	 */
	public void addForm(Form form);
	
	/**
	 * Adds the specified form to this frame using the given flags.
	 *
	 * @param form The form to add
	 * @param properties A combination of the constants of this interface
	 */
	public void addForm(Form form, int properties);
	
	/**
	 * Gets the form of this frame which is the current active form.
	 *
	 * @return The current active form
	 */
	public Form getForm();
	
	/**
	 * Gives the current state of the form. 
	 * 
	 * @return Whether or not which is visible.
	 */
	public boolean isActive();
	
	/**
	 * Changes the state of this form frame.
	 * 
	 * @param value The new state for this form.
	 */
	public void setActive(boolean value);

	/**
	 * Sets the active form within this frame. In order to activate the form
	 * this form must exists in the history of this IFormFrame.
	 * When a form doesn't exists within the history the form will be added
	 * to the history and will be activated accordingly.
	 *
	 * @param formDescriptor The form to activate
	 */
	public void gotoForm(FormDescriptor formDescriptor);
	
	/**
	 * Checks whether this form frame contains the specified form descriptor
	 * or not.
	 * 
	 * @param formDescriptor The form descriptor to check with. 
	 * @return true if the form descriptor is in history.
	 */
	public boolean containsForm(FormDescriptor formDescriptor);

	/**
	 * Get the complete history of the form frame.
	 *
	 * @return The complete history of this form frames
	 */
	public FormDescriptor[] getFormHistory();
	
	/**
	 * Executes the target gesture of this frame.
	 */
	public void doTargetGesture();
		
	/**
	 * Adds the specified {@link FormFrameListener} to this frame.
	 *
	 * @param formFrameListener The form frame listener to add
	 */
	public void addFormFrameListener(FormFrameListener formFrameListener);

	/**
	 * Removes the specified {@link FormFrameListener} from this frame.
	 *
	 * @param formFrameListener The form frame listener to remove
	 */
	public void removeFormFrameListener(FormFrameListener formFrameListener);
	
	/**
	 * Checks whether a specified phone device handler is attached
	 * to the form frame or not.
	 * 
	 * @param phoneDeviceHandlerToCheck The phone device handler to check
	 * @return <code>true</code> when attached
	 */
	public boolean isPhoneDeviceAttached(PhoneDeviceHandler phoneDeviceHandlerToCheck);
	
	/**
	 * Attaches a phone device handler to this frame so the events can be dispatched properly.
	 * 
	 * @param phoneDeviceHandler The phone device handler to attach
	 */	
	public void attachPhoneDevice(PhoneDeviceHandler phoneDeviceHandler);
	
	/**
	 * Detaches a phone device handler to this frame so the events can be dispatched properly.
	 * 
	 * @param phoneDeviceHandler The phone device handler to detach
	 */
	public void detachPhoneDevice(PhoneDeviceHandler phoneDeviceHandler);
		
	/**
	 * Panel holding a frame. It always reports a fixed minimum size, whatever its contents.
	 */
	public static class FormFrameComponent extends JPanel {
			
		public FormFrameComponent() {
			super();
		}

		public FormFrameComponent(LayoutManager lm) {
			super(lm);
		}
		
		/**
		 * This overrides JComponent, so a value given to setMinimumSize() is never returned.
		 */
		@Override
		public Dimension getMinimumSize() {
			// A new Dimension on each call, so callers may change it without side effects. Layouts
			// that honour minimum sizes keep the frame at least 550 by 550 pixels.
			return new Dimension(550, 550);
		}
	}
}
