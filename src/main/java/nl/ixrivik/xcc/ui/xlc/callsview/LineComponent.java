/*
 * Builds the Swing panel for one phone line and keeps it in step with that line. Callers invoke
 * updateState, which maps the Line's LineState onto a LineComponentState. That state's change
 * events come back through LineComponentStateHandler into stateChanged, which installs the
 * matching actions and starts timers. Three CountDownTimer objects drive the delayed steps:
 * automatic redial after a busy or rejected call, delayed hang-up after a disconnect, and the end
 * of wrap-up time. updateTimers and updateProperties refresh the child panels and the actions
 * installed by the last state change, and close stops every timer.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.ui.callsdialog.CountDownTimer;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.xlc.callsview.LineComponentState.LineComponentStateType;
import nl.ixrivik.xcc.ui.xlc.callsview.action.AnswerAction;
import nl.ixrivik.xcc.ui.xlc.callsview.action.AutoRedialAction;
import nl.ixrivik.xcc.ui.xlc.callsview.action.CancelTwinnigAction;
import nl.ixrivik.xcc.ui.xlc.callsview.action.ConferenceAction;
import nl.ixrivik.xcc.ui.xlc.callsview.action.HangupAction;
import nl.ixrivik.xcc.ui.xlc.callsview.action.LineAction;
import nl.ixrivik.xcc.ui.xlc.callsview.action.OnholdAction;
import nl.ixrivik.xcc.ui.xlc.callsview.action.RejectAction;
import nl.ixrivik.xcc.ui.xlc.callsview.action.TransferAction;
import nl.ixrivik.xcc.ui.xlc.callsview.action.WrapUpEndedAction;
import nl.ixrivik.xcc.ui.xlc.video.VideoManager;

public class LineComponent
{

	/**
	 * These colors are shared by every LineComponent; buttonBackground is looked up from
	 * ColorMapping once, when the class is loaded.
	 */
	public static Color buttonForeground = Color.white;
	public static Color buttonBackground = ColorMapping.getColor("xcc.color.alternativeBackground");

	/**
	 * Use this constant as line context when a line was redialed.
	 */
	private static Object REDIAL_CONTEXT = new Object();

	/**
	 * One layout manager instance serves every line panel; its only state is the static caller
	 * column width.
	 */
	private static LayoutManager lineComponentLayoutManager = new LineComponentLayoutManager();

	private LineComponentState componentState;

	private Line line;

	private JPanel panel;

	private CountDownTimer redialer;
	private CountDownTimer autoHangup;
	private CountDownTimer wrapupTime;

	private RemoteCallerPanel remoteCallerPanel;
	private CallInfoPanel callInfoPanel;
	private ActionsPanel actionsPanel;

	/**
	 * Holds the actions installed by the most recent stateChanged; it stays null until the first
	 * state change, which is why updateTimers and updateProperties check for null.
	 */
	private List<LineAction> activeActions;

	/**
	 * Keeps the last value copied from line.isActive(); updateProperties compares against it, so
	 * the caller panel is refreshed only when the flag flips.
	 */
	private boolean active;

	private RemoteCaller remoteCaller;

	public LineComponent(Line line)
	{
		this.line = line;
		componentState = new LineComponentState();

		// Calls redial() when the countdown ends. It is started on entering AUTO_REDIAL, and
		// redial() and updateState read its isActive() to tell that an automatic redial is in
		// progress.
		redialer = new CountDownTimer(60000)
		{
			@Override
			protected void actionPerformed()
			{
				redial();
			}
		};

		// Started on entering AUTO_HANGUP; when it ends, autoHangup() either hangs up or restarts
		// it.
		autoHangup = new CountDownTimer(30000)
		{
			@Override
			public void actionPerformed()
			{
				autoHangup();
			}
		};
		
		// The length is line.getWrapUpTime() scaled by 1000 and is read once here, so a later
		// change to the line's wrap-up time does not alter this timer.
		wrapupTime = new CountDownTimer(line.getWrapUpTime() * 1000)
		{
			@Override
			public void actionPerformed()
			{
				wrapupTimeReached();
			}
		};
		

		// The panels must exist before the listener is registered and before setActive runs,
		// because both stateChanged and setActive call into remoteCallerPanel.
		createComponent();

		componentState.addLineComponentStateListener(new LineComponentStateHandler());

		setActive(line.isActive());
		
		// Its callbacks forward caller photo and communication count changes into the panels built
		// above; updateProperties asks it to refresh.
		remoteCaller = new RemoteCaller(line) 
		{	
			@Override
			protected void callerPhotoChanged(Icon photo) 
			{
				remoteCallerPanel.setPhoto(photo);	
			}

			@Override
			protected void nrCommunicationsChanged(String nrCommunications) 
			{
				callInfoPanel.setNrCommunications(nrCommunications);
			}
		};
	}

	/**
	 * Stops all three timers so that none of them can still trigger a redial, a hang-up or a
	 * wrap-up end; hangup() calls this first.
	 */
	public void close()
	{
		redialer.stop();
		autoHangup.stop();
		wrapupTime.stop();
	}

	/**
	 * Puts the caller panel on the left and a center panel on the right, holding the call info
	 * above the action buttons. The layout manager treats child 0 as the caller column and child 1
	 * as the rest, so this add order must stay.
	 */
	private void createComponent()
	{
		remoteCallerPanel = new RemoteCallerPanel(line);
		callInfoPanel = new CallInfoPanel(line);
		callInfoPanel.getComponent().setOpaque(false);
		callInfoPanel.getComponent().setAlignmentX(Component.LEFT_ALIGNMENT);
		callInfoPanel.getComponent().setBorder(BorderFactory.createEmptyBorder(0, 5, 7, 5));

		actionsPanel = new ActionsPanel();

		JPanel center = new JPanel();
		center.setOpaque(false);
		center.setLayout(new BorderLayout());
		center.add(callInfoPanel.getComponent());
		center.add(actionsPanel.getComponent(), BorderLayout.SOUTH);

		panel = new JPanel(lineComponentLayoutManager);
		panel.setOpaque(false);
		panel.add(remoteCallerPanel.getComponent());
		panel.add(center);
	}

	public Line getLine()
	{
		return line;
	}

	public JComponent getComponent()
	{
		return panel;
	}

	public LineComponentState getLineComponentState()
	{
		return componentState;
	}

	@Override
	public String toString()
	{
		return "LineComponent[" + line + "] " + componentState;
	}

	/**
	 * Timers are stopped before the hang-up so that a pending countdown cannot act on the ended
	 * line.
	 */
	void hangup()
	{
		close();
		line.hangUp();
	}

	/**
	 * Redial this line.
	 */
	private void redial()
	{
		// If it is a video line this indicates a redial of the video call
		if (line.isVideoLine())
		{
			// A video line is not redialed through PhoneDialer. Instead the running video call is
			// ended, the line is hung up, and a fresh video call is started to the same remote
			// number and id with the line's context.
			VideoManager.getInstance().endVideoCall(line.getCallId());
			line.hangUp();
			VideoManager.getInstance().startNewVideoCall(line.getRemoteNr(), line.getRemoteId(),
					line.getLineContext());
			return;
		}

		// Start making the call.
		boolean redial = redialer != null && redialer.isActive();
		// redial is true only while the auto-redial timer runs, and in that case the new call gets
		// REDIAL_CONTEXT; if that call ends busy or rejected, updateState sees the context and
		// goes back to AUTO_REDIAL instead of AUTO_HANGUP. When dial returns non-null, this line
		// is hung up. When it returns null during an auto-redial, the state is set to AUTO_REDIAL
		// later on the event thread.
		if (PhoneDialer.dial(line.getRemoteNr(),
				line.getRemoteId(),
				redial ? REDIAL_CONTEXT : line.getLineContext()) != null)
		{
			hangup();
		} else if (redial)
		{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						componentState.setState(LineComponentStateType.AUTO_REDIAL);
					}
				});
		}
	}

	/**
	 * Runs when the auto-hangup countdown ends and does nothing if the state has moved on. While
	 * the actions popup, or a preview for this panel's window, is showing, the countdown restarts
	 * instead of hanging up.
	 */
	private void autoHangup()
	{
		if (componentState.getState() != LineComponentStateType.AUTO_HANGUP)
		{
			return;
		}

		if (!actionsPanel.isPopupVisible() && !PreviewManager.get().isPreviewShowingForWindow(SwingUtilities.getWindowAncestor(getComponent())))
		{
			hangup();
		} else
		{
			autoHangup.start();
		}
	}
	
	/**
	 * Wrap-up is ended with true only when the component is still in WRAPUP_TIME and the line
	 * still reports wrap-up active; otherwise the timer end is ignored.
	 */
	private void wrapupTimeReached()
	{
		if(componentState.getState() != LineComponentStateType.WRAPUP_TIME)
		{
			return;
		}
		if(line.isWrapUpActive())
		{
			line.wrapUpTimeEnded(true);
		}
		else
		{
			return;
		}
	}

	/**
	 * Rebuilds the action list for the new state and performs that state's side effects; the list
	 * goes to actionsPanel and is kept as activeActions. HANGUP and REDIAL install an empty list.
	 * For example, INCOMING on a line whose noAnswer() is true installs only RejectAction, with
	 * index 1; every other state passes index 0.
	 */
	private void stateChanged(LineComponentStateType oldState, LineComponentStateType newState)
	{
		List<LineAction> actions = new ArrayList<>();
		int index = 0;

		// Leaving REDIAL refreshes the line number shown in the caller panel.
		if (oldState == LineComponentStateType.REDIAL)
		{
			remoteCallerPanel.updateLineNumber();
		}

		callInfoPanel.updateComponent(newState);

		if (newState == LineComponentStateType.INCOMING)
		{
			index = 1;
			if (!line.noAnswer())
			{
				actions.add(new AnswerAction(line, componentState));
			}

			actions.add(new RejectAction(line, componentState));
		} else if (newState == LineComponentStateType.TWINNING)
		{
			actions.add(new CancelTwinnigAction(line, componentState));
		} else if (newState == LineComponentStateType.HANGUP)
		{
			// When the hang-up comes out of wrap-up, the line is told that wrap-up ended with
			// false, and hangup() is not called.
			if(oldState == LineComponentStateType.WRAPUP_TIME)
			{
				line.wrapUpTimeEnded(false);
			}
			else
			{
			hangup();
			}
		} else if (newState == LineComponentStateType.REDIAL)
		{
			redial();
		}
		else 
		{
			// Every remaining state gets a hang-up action. CONNECTED on a non-video line also gets
			// hold, transfer and conference actions.
			actions.add(new HangupAction(line, componentState));

			if (newState == LineComponentStateType.CONNECTED)
			{
				if (!line.isVideoLine())
				{
					actions.add(new OnholdAction(line, componentState));
					actions.add(new TransferAction(line, componentState));
					actions.add(new ConferenceAction(line, componentState));
				}
			} 
			else if (newState == LineComponentStateType.AUTO_REDIAL)
			{
				// The redial timer starts before the action is built, and the action receives that
				// same timer.
				redialer.start();
				actions.add(new AutoRedialAction(line, componentState, redialer));
			} 
			else if (newState == LineComponentStateType.AUTO_HANGUP)
			{
				autoHangup.start();
			} 
			else if (newState == LineComponentStateType.WRAPUP_TIME)
			{
				actions.add(new WrapUpEndedAction(line, componentState));
				wrapupTime.start();
			}
		}

		actionsPanel.installActions(index, actions);
		activeActions = actions;
	}

	/**
	 * Update the state of the component based on the state of the line.
	 */
	void updateState()
	{
		// setState fires only on a real change, so repeated calls on an unchanged line neither
		// restart timers nor rebuild actions. States not handled below, including hungup without
		// active wrap-up, leave the component state as it is.
		LineState state = line.getState();

		if (state == LineState.incoming)
		{
			componentState.setState(LineComponentStateType.INCOMING);
		} else if (state == LineState.disconnected)
		{
			if (line.isWrapUpActive())
			{
				componentState.setState(LineComponentStateType.WRAPUP_TIME);
			}
			else
			{
				// A disconnect without wrap-up either keeps the panel for the auto-hangup delay or
				// hangs up at once, depending on the Capabilities flag.
				if(nl.ixrivik.xcc.ui.core.Capabilities.isDelayRemovalHungUpCallDialog())
				{
					componentState.setState(LineComponentStateType.AUTO_HANGUP);
				}
				else
				{
					componentState.setState(LineComponentStateType.HANGUP);
				}
			}
		} else if (state == LineState.busy || state == LineState.rejected)
		{
			// Busy or rejected normally starts the auto-hangup delay. If an auto-redial is already
			// counting down, or this line was itself dialed with REDIAL_CONTEXT, the state goes to
			// AUTO_REDIAL so the redial repeats.
			if((!redialer.isActive()) && (line.getLineContext() != REDIAL_CONTEXT))
			{
				componentState.setState(LineComponentStateType.AUTO_HANGUP);
			}
			else
			{
				componentState.setState(LineComponentStateType.AUTO_REDIAL);
			}
		} else if (state == LineState.dialing || state == LineState.ringing)
		{
			// A twin line that is dialing or ringing shows TWINNING instead of RINGING.
			if (line.isTwin())
			{
				componentState.setState(LineComponentStateType.TWINNING);
			} else
			{
				componentState.setState(LineComponentStateType.RINGING);
			}
		} else if (state == LineState.connected)
		{
			componentState.setState(LineComponentStateType.CONNECTED);
		} else if (state == LineState.hungup && line.isWrapUpActive())
		{
			componentState.setState(LineComponentStateType.WRAPUP_TIME);
		}

		// The caller panel is refreshed on every call, whether or not the state changed.
		remoteCallerPanel.updateState();
	}

	void mouseEntered()
	{
		callInfoPanel.mouseEntered();
	}

	void mouseExited()
	{
		callInfoPanel.mouseExited();
	}

	void updateLineNumber()
	{
		remoteCallerPanel.updateLineNumber();
	}

	/**
	 * Refreshes the running durations: the call duration in the caller panel and any timer shown
	 * by the installed actions.
	 */
	void updateTimers()
	{
		remoteCallerPanel.updateCallDuration();
		
		if(activeActions != null)
		{
			for (LineAction action : activeActions)
			{
				action.updateTimer();
			}
		}
	}
	 /**
	  * Re-reads the line's properties: the active flag only when it differs, then the call info
	  * for the current state, each installed action, the remote caller data and the caller panel.
	  */
	 void updateProperties()
	 {
		 if(line.isActive() != active)
		 {
			 setActive(line.isActive());
		 }
		 
		 callInfoPanel.updateComponent(componentState.getState());
		 if(activeActions != null)
		 {
			 for(LineAction action : activeActions)
			 {
				 action.update();
			 }
		 }
		 
		 remoteCaller.update();
		 remoteCallerPanel.updateProperties();
	 }

	/**
	 * Stores the flag and refreshes the caller panel; the constructor calls it, so
	 * remoteCallerPanel must already exist by then.
	 */
	private void setActive(boolean isActive)
	{
		active = isActive;
		remoteCallerPanel.updateState();	
	}

	/**
	 * Places two children side by side: child 0 in a fixed-width column and child 1 filling the
	 * rest. The column width is kept in a static field, computed on first use and then shared by
	 * every LineComponent panel.
	 */
	private static class LineComponentLayoutManager implements LayoutManager
	{

		private static int callerPanelWidth;

		/**
		 * A fixed width added for the right-hand part when the minimum and preferred size are
		 * computed.
		 */
		private static int mainPanelWidth = 400;

		@Override
		public void addLayoutComponent(String name, Component comp)
		{
			// Ignore.
		}

		@Override
		public void removeLayoutComponent(Component comp)
		{
			// Ignore.
		}

		@Override
		public Dimension preferredLayoutSize(Container parent)
		{
			return minimumLayoutSize(parent);
		}

		/**
		 * The width is the caller column plus 400, and the height is the larger of the two
		 * children's minimum heights; preferredLayoutSize returns the same value.
		 */
		@Override
		public Dimension minimumLayoutSize(Container parent)
		{
			Dimension d;

			synchronized (parent.getTreeLock())
			{
				calculateInfoWidth(parent);

				Component c1 = parent.getComponent(0);
				d = new Dimension(callerPanelWidth, c1.getMinimumSize().height);

				Component c2 = parent.getComponent(1);
				d.width += mainPanelWidth;
				d.height = Math.max(d.height, c2.getMinimumSize().height);
			}

			return d;
		}

		/**
		 * Computed once; later calls return at once while the cached width is positive. Example:
		 * if "0:00:00" measures 40 pixels, max with 48 gives 48, plus 20 gives 68, and the caller
		 * panel's minimum height is then used instead if it is larger.
		 */
		private static void calculateInfoWidth(Container parent)
		{
			if (callerPanelWidth > 0)
			{
				return;
			}

			FontMetrics fm = parent.getFontMetrics(parent.getFont());

			callerPanelWidth = fm.stringWidth("0:00:00");
			callerPanelWidth = Math.max(callerPanelWidth, 48);	// Minimal width of the icon.
			callerPanelWidth += 20;		// Margin around the text.

			Component c1 = parent.getComponent(0);
			callerPanelWidth = Math.max(callerPanelWidth, c1.getMinimumSize().height);
		}

		/**
		 * Gives child 0 the full inner height at the cached width and gives child 1 everything to
		 * its right. Example: a 500-pixel-wide parent with no insets and a cached width of 68 puts
		 * child 0 at x 0 with width 68, and child 1 at x 68 with width 432.
		 */
		@Override
		public void layoutContainer(Container parent)
		{
			synchronized (parent.getTreeLock())
			{
				Dimension size = parent.getSize();
				Insets insets = parent.getInsets();
				int x = insets.left;
				int y = insets.top;
				int width = size.width - x - insets.right;
				int height = size.height - y - insets.bottom;

				Component c1 = parent.getComponent(0);
				c1.setBounds(new Rectangle(x, y, callerPanelWidth, height));
				x += callerPanelWidth;

				Component c2 = parent.getComponent(1);
				c2.setBounds(new Rectangle(x, y, width - callerPanelWidth, height));
			}
		}
	}

	/**
	 * Forwards every component state change to stateChanged on the enclosing LineComponent.
	 */
	public class LineComponentStateHandler implements LineComponentStateListener
	{
		@Override
		public void lineStateChanged(LineComponentStateEvent e)
		{
			LineComponent.this.stateChanged(e.getOldState(), e.getNewState());
		}
	}
}
