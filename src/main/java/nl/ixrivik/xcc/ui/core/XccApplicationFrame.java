/*
 * Builds and owns the application's main Swing window. The bottom holds a status bar with an alert
 * bar, and the centre holds a pane of tabbed form frames. create() has to run before the other
 * methods, because it sets the frame, alert bar and frames pane they use. addForm routes each form
 * to a frame chosen from the caller's constraints through getTargetFrame, with frame 0 as the
 * final fallback. Two listeners keep the next and previous form actions in step with the active
 * frame, and wire up or tear down frames as the pane adds or removes them.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormDescriptor;
import nl.ixrivik.xcc.ui.frames.FormFrame;
import nl.ixrivik.xcc.ui.frames.FormFrameEvent;
import nl.ixrivik.xcc.ui.frames.FormFrameListener;
import nl.ixrivik.xcc.ui.frames.FormFramesPane;
import nl.ixrivik.xcc.ui.frames.FormFramesPane.SplitOrientation;
import nl.ixrivik.xcc.ui.frames.FormFramesPane.SplitPolicy;
import nl.ixrivik.xcc.ui.frames.FramesPaneEvent;
import nl.ixrivik.xcc.ui.frames.FramesPaneListener;
import nl.ixrivik.xcc.ui.frames.basic.BasicFormFramesPane;
import nl.ixrivik.xcc.ui.frames.tabbedframe.TabbedFormFrame;
import nl.ixrivik.xcc.ui.laf.mainframe.AlertBar;
import nl.ixrivik.xcc.ui.laf.mainframe.StatusBar;
import nl.ixrivik.xcc.ui.util.OSDependent;
import nl.ixrivik.xcc.ui.xlc.callsview.XLCPhoneCallsWindow;

public class XccApplicationFrame implements ApplicationFrame {

	/**
	 * Tells getTargetFrame how to pick a frame. Only ACTIVE_FRAME and TARGET_SOURCE_FRAME get
	 * branches of their own there; the other values fall through to the search by source form and
	 * preview source.
	 */
	public enum TargetFrameType { 
		ACTIVE_FRAME,             // active frame
		BACKGROUND_ACTIVE_FRAME,  // if active frame is preview frame pick other
		SOURCE_FRAME,             // frame of source form
		TARGET_SOURCE_FRAME       // get frame beside source frame
	}
	/**
	 * Number of frames built at startup. With 1, addForm and getTargetFrame go straight to frame 0
	 * until the pane adds more.
	 */
	public static final int DEFAULT_NUMBER_FRAMES = 1;
	static final int MAX_FRAMES_IN_CACHE = 20;
	/**
	 * Preferred window size, which getFrameSize clips to the screen.
	 */
	public static final int FRAME_WIDTH = 600;
	public static final int FRAME_HEIGHT = 710;
	
	public static final int MIN_FRAME_WIDTH = 550;
	public static final int MIN_FRAME_HEIGHT = 550;
	
	/**
	 * One shared listener, attached to every frame (the startup ones and any added later) and
	 * detached when a frame is removed.
	 */
	private FramesHandler framesHandler;
	private FormFramesPane framesPane;
	private JFrame frame;
	private AlertBar alertBar;
	private XLCPhoneCallsWindow callsFrame;
	
	public XccApplicationFrame() {
	}
	
	@Override
	public void config() {
	}

	@Override
	public void unconfig() {
	}

	@Override
	public void create() {
		// Order matters here: createContents adds to the frame's content pane and sizes the frame,
		// so the frame has to exist first.
		createFrame();
		createContents();
	}

	@Override
	public void setVisible(boolean visible) {
		OSDependent.setMainFrameVisible(getFrame(), visible);
	}

    @Override
    public void addSuggestion(Form form, Object constraints) {
        // Suggestions are never shown; the form is closed at once by its instance id.
        FormFactory.closeForm(form.getUIForm().getInstanceId());
    }  // addSuggestion(form, constraints)


    /**
     * Add form using Form for constraints (last active form)
     */
    @Override
    public void addForm(Form form, Object constraints) {
        // Constraints are consulted only when the pane holds more than one frame. With a single
        // frame, or a constraint of an unrecognised type, the form lands in frame 0.
        FormFrame target = null;
        if (getFramesPane().getFrameCount() > 1) {
            if (constraints != null) {
                if (constraints instanceof Form) {
                    // if source form, use its frame i.e. put form beside the
                    // one that supplied it
                                target = getTargetFrame(TargetFrameType.SOURCE_FRAME,
                                        ((Form) constraints).getUIForm().getInstanceId());
                } else {
                    // A TargetFrameType is resolved without a source id, so the instance-id search
                    // is skipped and the preview source or the active frame decides.
                    if (constraints instanceof TargetFrameType) {
                        target = getTargetFrame((TargetFrameType) constraints, null);
                    } else {
                        if (constraints instanceof FormFrame) {
                            target = (FormFrame) constraints;
                        } else {
                            // A String is taken as the source form's instance id and carries no
                            // target type.
                            if (constraints instanceof String) { // source FormId
                                target = getTargetFrame(null, (String) constraints);
                            }
                        }
                    }
                }
            } else {
                // Null constraints mean the currently active frame.
                target = getFramesPane().getActiveFrame();
            }
        }
        if (target == null) {
            target = getFramesPane().getFrameAt(0);
        }
        target.addForm(form);
    }  // addForm(form, constraints)

    @Override
    public void addExternalForm(Form form, Object constraints) {
        // External forms are likewise closed straight away rather than shown.
        FormFactory.closeForm(form.getUIForm().getInstanceId());
    }


	@Override
	public Form[] getActiveForms() {
		// Collects the current form of each frame and skips frames that have none, so the array
		// can be shorter than the frame count.
		List<Form> forms = new java.util.ArrayList<>();
		for (FormFrame frame : getFramesPane().getFormFrames()) {
			Form form = frame.getForm();
			if (form != null) {
				forms.add(form);
			}
		}
		return forms.toArray(new Form[forms.size()]);
	}

	@Override
	public JFrame getFrame() {
		return this.frame;
	}

	@Override
	public void refresh() {
		for (FormFrame ff : getFramesPane().getFormFrames()) {
			ff.reload();
		}
	}

	@Override
	public void close() {
		// The calls window, when set, is closed before the main frame is disposed.
		if (callsFrame != null) {
			callsFrame.close();
		}
		this.frame.dispose();
	}

	@Override
	public void attachPhone() {
		// The phone device goes to frame 0, and frameRemoved moves it back there when the frame
		// holding it is removed.
		getFramesPane().getFrameAt(0).attachPhoneDevice(
			Phone.get().getPhoneDeviceHandler());
	}

	@Override
	public void addAlertButton(String id, String associatedformId, String icon, String tooltip, boolean enabled) {
		this.alertBar.addButton(id, associatedformId, icon, tooltip, enabled);
	}

	@Override
	public void removeAlertButton(String id) {
		this.alertBar.removeButton(id);
	}

	@Override
	public FormFramesPane getFramesPane() {
		return this.framesPane;
	}

	private void createContents() {
		// framesHandler has to exist before createFramesPane, which registers it on every new
		// frame. If it were created later, the frames would be registered with null.
		this.framesHandler = new FramesHandler();
		Container contentPane = this.frame.getContentPane();
		contentPane.setLayout(new BorderLayout());
		// createStatusBar also sets alertBar, which addAlertButton and removeAlertButton rely on.
		StatusBar statusBar = createStatusBar();
		contentPane.add(statusBar.getComponent(), BorderLayout.SOUTH);
		createFramesPane();
		
		contentPane.add(framesPane.getComponent());
		
		// The size is set after both panes are added, so the content pane minimum that
		// updateMainFrameMinSize copies already includes them.
		Dimension dim = getFrameSize();
		this.frame.setSize(dim.width, dim.height);
		updateMainFrameMinSize();
		// A null argument centres the window on the screen.
		this.frame.setLocationRelativeTo(null);

		Component frameComponent = framesPane.getComponent();
		if (frameComponent instanceof JComponent) {
			JComponent c = (JComponent) frameComponent;

			// registers windows specific key bindings
			KeyboardNavigation.registerWindowsKeyBinding(c);
		}
		
		try {
            // The first frame gets the initial form and every later frame gets Home; with one
            // default frame only initial is shown. Any failure goes to ErrorHandler, so the window
            // is still built.
            boolean initialFormShown = false;
			for (FormFrame ff : getFramesPane().getFormFrames()) {
                if (initialFormShown) {         // We have already a startup form (Call)
                    FormFactory.showForm("Home", ff);
                } else {
                    FormFactory.showForm("initial", ff);
                    initialFormShown = true;
                }
			}
		} 
		catch(Throwable e) {
			ErrorHandler.handleError(e);
		}
	}

    private void createFrame() {
		// Later title changes call titleChanged, which copies the title's text onto the JFrame.
		MainFrameTitle title = new MainFrameTitle(MainFrameTitle.defaultTitleFormat()) {

			@Override
			public void titleChanged() {
				getFrame().setTitle(toString());
			}
		};
		this.frame = new JFrame(title.toString());
        // The window starts with the ERROR state's icons; when that state has none, the default
        // icon stays.
        java.util.List<Image> images = XccState.State.ERROR.getImages();
        if (images != null) {
            this.frame.setIconImages(images);
		}
		// The window's close button neither hides nor disposes the frame; disposal happens only in
		// close().
		this.frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}

    /**
     * Clips the preferred 600x710 to the screen size less 50 pixels, with a 400-pixel floor. A
     * 1366x768 screen gives 600x710 and a 1024x600 screen gives 600x550. On a 1024x420 screen the
     * height of 370 is raised to 400.
     */
    private static Dimension getFrameSize() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int width = FRAME_WIDTH;
		int height = FRAME_HEIGHT;
		width = Math.min(width, screenSize.width - 50);
		height = Math.min(height, screenSize.height - 50);
		width = Math.max(width, 400);
		height = Math.max(height, 400);
		return new Dimension(width, height);
	}

	private StatusBar createStatusBar() {
		StatusBar statusBar = new StatusBar();
		this.alertBar = new AlertBar();
		statusBar.setContents(this.alertBar.getComponent());
		return statusBar;
	}

	private void createFramesPane() {
		this.framesPane = new BasicFormFramesPane();
		
		ArrayList<FormFrame> formFrames = new ArrayList<>();
		for(int i = 0; i < DEFAULT_NUMBER_FRAMES; i++) {
			FormFrame ff = new TabbedFormFrame();
			formFrames.add(ff);
			ff.addFormFrameListener(framesHandler);
		}
		
		// Frames are laid out horizontally with the LEADING split policy. Because the pane
		// listener is added after build, it only sees frames added later.
		this.framesPane.build(formFrames, SplitPolicy.LEADING, SplitOrientation.HORIZONTAL);
		
		this.framesPane.addFramesPaneListener(new FramesPaneHandler());
	}

	private void updateMainFrameMinSize() {
		// The minimum follows the content pane's minimum size, so adding or removing frames
		// changes how small the window can be made.
		Dimension d = getFrame().getContentPane().getMinimumSize();
		frame.setMinimumSize(d);
	}

	/**
     * Try various ways to verify what the state of the screen is, and fall back to what the user wants
     * @param targetFrameType
     * @param sourceFormInstanceId
     * @return the found FormFrame
     */
	private final FormFrame getTargetFrame(TargetFrameType targetFrameType, String sourceFormInstanceId) {
		// With a single frame, that frame is returned whatever the target type or id.
		if(this.framesPane.getFrameCount() == 1) {
			return this.framesPane.getFrameAt(0);
		}
		FormFrame frm = null;
		if (targetFrameType == TargetFrameType.ACTIVE_FRAME) {
			frm = this.framesPane.getActiveFrame();
		} else {
			
			// frame for a form with specified instance id
			search: {
				// The labelled block lets the loop stop as soon as it finds the frame whose
				// current form has the given instance id.
				if (sourceFormInstanceId != null) {
					for(FormFrame ff : framesPane.getFormFrames()) {
						Form form = ff.getForm();
						if(form != null && sourceFormInstanceId.equals(form.getUIForm().getInstanceId())) {
							frm = ff;
							break search;
						}
					}
				}
			}

			// frame of currently source for an up-to-date Preview
			if (frm == null) {
				// Without a match, the frame that holds the preview's source component is used.
				Component c = PreviewManager.get().getPreviewSourceComponent();
				if (c != null) {
					frm = this.framesPane.getFrameForComponent(c);
				}
			}

			// frame of preview component or the frame that is next to source frame
			if (frm != null && targetFrameType == TargetFrameType.TARGET_SOURCE_FRAME) {
				// For TARGET_SOURCE_FRAME, the frame found so far is swapped for the one the pane
				// designates beside it.
				frm = this.framesPane.getTargetFrame(frm);
			}
		}

		// back to the very simple but robust calculations
		if (frm == null) {
			// Falls back to the active frame and then to frame 0, so a frame is normally returned
			// even when nothing matched.
			frm = this.framesPane.getActiveFrame();
		}
		if (frm == null) {
			frm = this.framesPane.getFrameAt(0);
		}
    		
		return frm;
	}
	
    private class FramesHandler implements FormFrameListener {

		@Override
		public void formFrameActivated(FormFrameEvent e) {
			setFrameActionsStatus(e.getFrame());
		}

		@Override
		public void formFrameContentsChanged(FormFrameEvent e) {
			setFrameActionsStatus(e.getFrame());
			// Every change refreshes the next and previous actions, but only a FORM_ACTIVATED
			// change also activates the frame's current form.
			if (e.getType() == FormFrameEvent.FormFrameEventType.FORM_ACTIVATED) {
				Form form = e.getFrame().getForm();
				if (form != null) {
					FormOperations.activate(form);
				}
			}
		}

		@Override
		public void formFrameDeactivated(FormFrameEvent e) {
		}

		/**
		 * Enables NEXT_FORM and PREVIOUS_FORM according to whether this frame has history in each
		 * direction.
		 */
		private void setFrameActionsStatus(FormFrame frame) {
			ApplicationController ctrl = ApplicationController.instance();
			ctrl.getAction(ApplicationActions.ActionType.NEXT_FORM)
					.setEnabled(frame.hasNextForm());
			ctrl.getAction(ApplicationActions.ActionType.PREVIOUS_FORM)
					.setEnabled(frame.hasPreviousForm());
		}
	}

    private class FramesPaneHandler implements FramesPaneListener {

		@Override
        public void frameAdded(FramesPaneEvent e) {
			FormFrame ff = e.getFrame();
			// A new frame gets the shared listener and a Home form. A failure to build that form
			// is reported, and the minimum window size is recalculated either way.
			ff.addFormFrameListener(framesHandler);
			try {
				ff.addForm(FormFactory.getForm(null, "Home"));
			}
			catch(Exception ex) {
				ErrorHandler.handleError(ex);
			}
			updateMainFrameMinSize();
        }

		@Override
        public void frameRemoved(FramesPaneEvent e) {
			// Phone.get() may return null. When the phone is attached to the frame being removed,
			// it is moved to frame 0 first.
			FormFrame ff = e.getFrame();
			// if the phone is attached to this frame that is going to hide
			if (Phone.get() != null && ff.isPhoneDeviceAttached(Phone.get().getPhoneDeviceHandler())) {
				ff.detachPhoneDevice(
						Phone.get().getPhoneDeviceHandler());
				getFramesPane().getFrameAt(0).attachPhoneDevice(
						Phone.get().getPhoneDeviceHandler());
			}
			ff.removeFormFrameListener(framesHandler);
            // The history is read before close(), so the instance id of every form the frame held
            // can still be handed to the forms manager afterwards.
            FormDescriptor[] forms = ff.getFormHistory();
			ff.close();
			FormsManager mng = ApplicationController.instance().getFormsManager();
			for(FormDescriptor desc: forms) {
				mng.closeForm(desc.getInstanceId());
			}
			updateMainFrameMinSize();
		}

		@Override
		public void framesPaneChanged(FramesPaneEvent e) {
        }
	}
}
