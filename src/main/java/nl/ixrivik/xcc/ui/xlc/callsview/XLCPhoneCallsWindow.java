/*
 * Shows a borderless-close, always-on-top frame listing the phone's active calls, with a tools
 * panel above them. The window registers a listener with the phone singleton when it is built;
 * line events are moved onto the Swing event thread, where they add, update or remove line
 * components. After each change updateWindow shows the frame if any calls remain, hides it if none
 * remain, or else just re-packs it. Closing the frame hangs up or ends wrap-up instead of hiding
 * it, and typed DTMF digits are routed to the phone. close must be called to dispose the frame and
 * unregister the listener.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.phone.PhoneEvent;
import nl.ixrivik.xcc.phone.PhoneEventListener;
import nl.ixrivik.xcc.ui.core.PhoneCallsWindow;
import nl.ixrivik.xcc.ui.core.XccState;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.csi.ColorMapping;

public class XLCPhoneCallsWindow implements PhoneCallsWindow {

	protected final static int SIDE_PANEL_WIDTH = 45;
	private JFrame frame;
	private CallsPanel callsPanel;
	private ToolsPanel toolsPanel;
	private PhoneListener phoneListener;

	/**
	 * The frame and panels must exist before the listener is registered, because events may arrive
	 * at once and use callsPanel and toolsPanel.
	 */
	public XLCPhoneCallsWindow() {
		createComponent();
		
		phoneListener = new PhoneListener();
		Phone.get().registerPhoneEventListener(phoneListener);
	}

	@Override
	public Window getWindow() {
		return frame;
	}

	/**
	 * Unregisters the listener so later phone events no longer reach a disposed frame.
	 */
	public void close() {
		frame.dispose();
		Phone.get().removePhoneEventListener(phoneListener);
	}
	
	/**
	 * A newly shown window is made non-focusable so it doesn't take focus from whatever the user
	 * is typing in; hiding closes previews owned by this frame first.
	 */
	private void setWindowVisible(boolean isVisible) {
		if (isVisible)
			frame.setFocusableWindowState(false);
		else
			PreviewManager.get().closePreviewsOfWindow(frame);
		frame.setVisible(isVisible);
		if (isVisible) {
			frame.pack();
			frame.repaint();
		}
	}	
	
	/**
	 * Visibility follows the number of line components: for example, going from 0 to 1 shows the
	 * frame, and going from 1 to 0 hides it. When visibility doesn't change, the pack is deferred
	 * so that it runs after the current layout changes settle.
	 */
	private void updateWindow() {
		boolean shouldBeVisible = callsPanel.size() > 0;
		if (frame.isVisible() != shouldBeVisible) {
			setWindowVisible(shouldBeVisible);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					frame.pack();
				}
			});
		}
	}
	
	private void createComponent() {
		frame = new JFrame();
		frame.setAlwaysOnTop(true);
		frame.setResizable(false);
		// Closing is handled by CallsWindowListener, which hangs up rather than letting Swing hide
		// the frame.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new CallsWindowListener());
		List<Image> images = XccState.State.NORMAL.getImages();
		if (images != null)
			frame.setIconImages(images);
		Container contentPane = frame.getContentPane();
		contentPane.setBackground(ColorMapping.getColor("xcc.color.alternativeLighterBackground"));
		contentPane.setLayout(new BorderLayout());
		callsPanel = new CallsPanel();
		contentPane.add(callsPanel.getComponent(), BorderLayout.CENTER);
		toolsPanel = new ToolsPanel();
		contentPane.add(toolsPanel.getComponent(), BorderLayout.NORTH);
		// Create the glue between keyboard input and DTMF actions
		InputMap inputMap = callsPanel.getComponent().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap actionMap = callsPanel.getComponent().getActionMap();
		for (char digit : nl.ixrivik.xcc.ui.callsdialog.DTMFPanel.digits) {
			String action = "DTMF-" + digit;
			inputMap.put(KeyStroke.getKeyStroke(digit), action);
			actionMap.put(action, new DTMFAction(digit));
		}
	}
	
	/**
	 * We need this class to capture the calls panel window closing for hanging up
	 * the call instead of just closing the window.
	 */
	private class CallsWindowListener extends WindowAdapter {
		
		/**
		 * Picks the line to end: the active line, or the only line if exactly one exists. With no
		 * lines, the window is just hidden and cleared. With several lines and none active, a
		 * popup lets the user choose which one to hang up.
		 */
		public void windowClosing(WindowEvent e) {
			Line line = Phone.get().getActiveLine();
			if (line == null) {
				Line lines[] = Phone.get().getLines();
				if (lines.length == 0) {
					setWindowVisible(false);
					callsPanel.clear();
					return;
				} else if (lines.length == 1) {
					line = lines[0];
				}
			}
			if (line != null) {
				// A line in wrap-up is already hung up, so closing ends the wrap-up period instead
				// of hanging up again.
				if (line.isWrapUpActive()) {
					line.wrapUpTimeEnded(false);
				} else {
					line.hangUp();
				}
			} else {
				JPopupMenu popup = new HangupLinesMenu();
				popup.show(frame, frame.getWidth() - 10, 10);
			}
		}
		
	}

	private class PhoneListener implements PhoneEventListener {
		
		/**
		 * Runs on the event thread because it changes Swing components.
		 */
		public void lineStateChanged(final PhoneEvent event) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					Line line = event.getLine();
					Line.LineState state = line.getState();
					LineComponent component = callsPanel.lookupLineComponent(line);
					// For busy, disconnected and hungup lines, the component is removed only when
					// the line is hung up and not in wrap-up; in the other cases it stays so its
					// final state can be shown. A line in any other state gets a component if it
					// lacks one.
					if (state == Line.LineState.busy || state == Line.LineState.disconnected ||
							state == Line.LineState.hungup) {
						if (component != null && state == Line.LineState.hungup &&
								!line.isWrapUpActive()) {
							callsPanel.removeLineComponent(component);
							component.close();
							component = null;
						}
					} else {
						if (component == null) {
							component = callsPanel.addLineComponent(line);
							// A new call closes any previews on this frame. A later state change
							// on an existing call makes the frame focusable again.
							PreviewManager.get().closePreviewsOfWindow(frame);
						} else {
							frame.setFocusableWindowState(true);
						}
					}
					if (component != null)
						component.updateState();
					toolsPanel.updateMute();
					toolsPanel.updateDTMF();
					// An incoming call restores the frame if it was iconified.
					if (state == Line.LineState.incoming)
						frame.setExtendedState(JFrame.NORMAL);
					updateWindow();
				}
			});
		}
		
		public void linePropertyChanged(final PhoneEvent event) {
			final Line line = event.getLine();
			if (line != null) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						LineComponent component = callsPanel.lookupLineComponent(line);
						if (component != null) {
							// A component is removed for a line that is hung up without wrap-up,
							// or for a twinned line that has connected, because that call
							// continues on the twinned phone.
							if ((line.getState() == Line.LineState.hungup && !line.isWrapUpActive()) 
									|| (line.isTwin() && line.getState() == Line.LineState.connected)) {
								callsPanel.removeLineComponent(component);
								component.close();
								frame.pack();
							} else {
								// We need to reinitialize the recording because the callId was just updated.
								if (event.getType() == PhoneEvent.PhoneEventType.line &&
										PhoneEvent.LineEventType.fromString(event.getValue()) == PhoneEvent.LineEventType.callIdUpdated)
									line.initializeRecordingStopped();
								component.updateProperties();
							}
							toolsPanel.updateMute();
							updateWindow();
						}
					}
				});
			}
			// DTMF availability is refreshed even when the event carries no line.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					toolsPanel.updateDTMF();					
				}
			});
		}

		public void phoneEventOccurred(PhoneEvent phoneEvent) {
			if (phoneEvent.getType() == PhoneEvent.PhoneEventType.dtmf) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						toolsPanel.updateDTMF();
					}
				});
			}else if(phoneEvent.getType() == PhoneEvent.PhoneEventType.volume) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						toolsPanel.updateVolume();
					}
				});
			} else if(phoneEvent.getType() == PhoneEvent.PhoneEventType.mute) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						toolsPanel.updateMute();
					}
				});
			}
		}
		
	}
	
	private class DTMFAction extends AbstractAction {

		public DTMFAction(char digit) {
			super(Character.toString(digit));
		}

        /**
         * The digit is read from the event's action command, which for a key binding carries the
         * typed character.
         */
        public void actionPerformed(ActionEvent e) {
        	Phone.get().sendDtmf(e.getActionCommand().charAt(0));
        }
        
	}

}
