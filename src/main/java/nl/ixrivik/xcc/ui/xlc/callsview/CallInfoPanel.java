/*
 * Builds the call information area for one phone line: a top row that shows the remote number
 * while the mouse is over the calls view, plus action links, and a bottom row with the remote
 * name, a communication count and a status message. The constructor reads an optional layout
 * format, creates every label once in createComponent, then calls updateComponent. Each later
 * updateComponent refreshes label text, fetches and shows the video window the first time the line
 * is CONNECTED, and rebuilds both rows for the current state. For states other than INCOMING and
 * TWINNING, a configured format is parsed by addCallInfo into labels and spacers in place of the
 * fixed layout. Link labels send clicks and tooltip requests to FormFactory form and preview
 * calls.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.ExtensionFormat;
import nl.ixrivik.xcc.common.ExtensionFormat.ExtensionType;
import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.PhoneHandler;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.UIComponent.FontType;
import nl.ixrivik.xcc.ui.forms.basic.BasicComponentBuilder;
import nl.ixrivik.xcc.ui.laf.VerticalFlowLayout;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.xlc.callsview.LineComponentState.LineComponentStateType;
import nl.ixrivik.xcc.ui.xlc.video.VideoCall;
import nl.ixrivik.xcc.ui.xlc.video.VideoManager;

public class CallInfoPanel extends LineSubcomponent {

	private JLabel nrCommunications;
	private JLabel caller;
	private JLabel callerNumber;
	private JLabel message;
	private JLabel callLog;
	private JLabel toggleRecording;
	private JLabel toggleVideo;
	private JLabel showConferenceParticipants;
	private JPanel topPanel;
	private JPanel bottomPanel;
	private JPanel panel;
	
	/**
	 * Null selects the built-in layout in updateLayout. The constructor turns an empty capability
	 * value into null.
	 */
	private String layoutFormat;
	
	/**
	 * Fetched only on the first CONNECTED update of a video line, and kept after that. The
	 * toggle-video link does nothing while this is null or disposed.
	 */
	private VideoCall videoFrame;

	/**
	 * Names that may follow '$' in the layout format. They are matched with valueOf, so spelling
	 * and case must match the constant exactly.
	 */
	private static enum CallInfoVariable {
		remoteCommCount,		// #comm
		remoteName,
		remoteNumber,
		localName,
		localNameIncomingCall,
		localNumber,
		localNumberIncomingCall,
		status,
		callLog,
		toggleRecording,
		space,
		gap,
		glue,
	}
	
	public CallInfoPanel(Line line) {
		super(line);
		this.layoutFormat = Capabilities.getCallInfoFormat();
		// An empty format is treated like no format, so the fixed layout is used rather than a
		// parsed empty one.
		if (this.layoutFormat != null && this.layoutFormat.isEmpty()) {
			this.layoutFormat = null;
		}
		createComponent();
		// A null state matches neither INCOMING nor TWINNING, so the first layout is the fixed or
		// format-driven one.
		updateComponent(null);
	}

	public JComponent getComponent() {
		return panel;
	}
	
	void setNrCommunications(String nrComms) {
		nrCommunications.setText(nrComms);
	}
	
	/**
	 * The recording, video and participants labels stay null when their capability or line flag is
	 * off. Every later use checks for null first.
	 */
	private void createComponent() {
		caller = createCallerLabel();
		
		nrCommunications = createNrCommuicationsLabel();
		message = createLabel(null);
		callLog = createCallLogLabel();
		
		if (Capabilities.isPauseCallRecordingEnabled()) {
			toggleRecording = createToggleRecordingLabel();
			// Hidden until updateLayout sees a CONNECTED state.
			toggleRecording.setVisible(false);
		}
		
		if (line.isVideoLine()) {
			toggleVideo = createToggleVideoLabel();
		}
		
		if (line.isConference()) {
			showConferenceParticipants = createShowConferenceParticipantsLabel();
		}
		
		callerNumber = createNumberLabel();
		// Made visible only between mouseEntered and mouseExited.
		callerNumber.setVisible(false);

		topPanel = new JPanel();
		topPanel.setOpaque(false);
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.LINE_AXIS));

		bottomPanel = new JPanel();
		bottomPanel.setOpaque(false);
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.LINE_AXIS));
		
		panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new VerticalFlowLayout(0, 0, true, false));

		panel.add(topPanel);
		panel.add(bottomPanel);
	}
	
	void updateComponent(LineComponentStateType lineComponentState) {
		updateText(lineComponentState);
		
		if (toggleRecording != null) {
			updateRecordingLabel();
		}
		
		// The videoFrame null check means later CONNECTED updates reuse the same window instead of
		// fetching and showing it again.
		if (lineComponentState == LineComponentStateType.CONNECTED && line.isVideoLine() && videoFrame == null) {
			videoFrame = VideoManager.getInstance().getVideoCall(line.getCallId());
			videoFrame.show();
		}
		
		// Creates the participants link later if the line turns into a conference after
		// construction.
		if (line.isConference()) {
			if (showConferenceParticipants == null) {
				showConferenceParticipants = createShowConferenceParticipantsLabel();
			}
		}
		
		updateLayout(lineComponentState);
		bottomPanel.repaint();
	}
	
	/**
	 * Clears and refills both rows on every call, so each call places components fresh. The top
	 * row always starts with callerNumber and a one-space label.
	 */
	private void updateLayout(LineComponentStateType lineComponentState) {
		topPanel.removeAll();
		topPanel.add(callerNumber);
		topPanel.add(new JLabel(" "));
		
		bottomPanel.removeAll();
		// An incoming call centres name, count and message between two glues. A twinning state
		// centres only the message.
		if (lineComponentState == LineComponentStateType.INCOMING) {
			bottomPanel.add(Box.createHorizontalGlue());
			bottomPanel.add(caller);
			bottomPanel.add(Box.createRigidArea(new Dimension(2, 0)));
			bottomPanel.add(nrCommunications);
			bottomPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			bottomPanel.add(message);
			bottomPanel.add(Box.createHorizontalGlue());
		} else if (lineComponentState == LineComponentStateType.TWINNING) {
			bottomPanel.add(Box.createHorizontalGlue());
			bottomPanel.add(message);
			bottomPanel.add(Box.createHorizontalGlue());
		} else if (layoutFormat == null) {
			bottomPanel.add(caller);
			bottomPanel.add(Box.createRigidArea(new Dimension(2, 0)));
			bottomPanel.add(nrCommunications);
			bottomPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			bottomPanel.add(message);
			bottomPanel.add(Box.createHorizontalGlue());

			topPanel.add(Box.createHorizontalGlue());
			if (toggleRecording != null) {
				topPanel.add(toggleRecording);
				topPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			}
			if (toggleVideo != null) {
				topPanel.add(toggleVideo);
				topPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			}
			if (showConferenceParticipants != null) {
				topPanel.add(showConferenceParticipants);
				topPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			}
			topPanel.add(callLog);
		} else {
			// A format fills only the bottom row, so action links appear only where the format
			// names them (for example $callLog or $toggleRecording).
			addCallInfo(bottomPanel, layoutFormat);
		}
		
		// Runs after every branch, so the recording link shows only while CONNECTED, whatever the
		// layout.
		if (toggleRecording != null) {
			if (lineComponentState == LineComponentStateType.CONNECTED) {
				toggleRecording.setVisible(true);
			} else {
				toggleRecording.setVisible(false);
			}
		}
	}
	
	/**
	 * normal takes tokens literally. subtitue means the previous token was '$', so this token is a
	 * variable name. escape means the previous token was a backslash, so this token is added as
	 * plain text.
	 */
	private static enum ParserState {
		normal,
		subtitue,
		escape		
	}
	
	/**
	 * Literal words and whitespace each become their own label, and component variables are added
	 * directly. Text-valued variables and escaped tokens build up in text until a component is
	 * about to be added or the format ends, and then go in as one label. Example "$remoteName
	 * $status": tokens "$","remoteName"," ","$","status" give caller, a " " label, then a label
	 * with the call state text. Adding a shared component twice leaves it only at its last place,
	 * since Swing moves a child to its newest parent.
	 */
	private void addCallInfo(JPanel container, String format) {
		// Whitespace, '$' and backslash split tokens and are returned as tokens themselves
		// (returnDelims true).
		StringTokenizer tk = new StringTokenizer(format, " \t\n\r\f$\\", true);
		StringBuilder text = new StringBuilder();
		ParserState state = ParserState.normal;
		
		while (tk.hasMoreTokens()) {
			Component component = null;
			String s = tk.nextToken();
			
			// An escaped token joins the pending text, so "\$" gives a literal dollar sign.
			if (state == ParserState.escape) {
				text.append(s);
				state = ParserState.normal;
			} else if (state == ParserState.subtitue) {
				try {
					// An unknown name makes valueOf throw. The catch below then shows the name as
					// a plain label without its '$', so "$foo" shows "foo".
					switch(CallInfoVariable.valueOf(s)) {
					case callLog:
						component = callLog;
						break;

					case gap:
						component = Box.createRigidArea(new Dimension(10, 0));
						break;
						
					case glue:
						component = Box.createHorizontalGlue();
						break;
						
					case localNameIncomingCall:
						// The ...IncomingCall variants give text only when the line was not
						// started locally, and nothing otherwise.
						if (!line.isInitiator()) {
							text.append(PhoneUtil.lineLocalNameOrNumber(line));
						}
						break;

					case localNumber:
						text.append(PhoneUtil.lineLocalNumber(line));
						break;
						
					case localNumberIncomingCall:
						if (!line.isInitiator()) {
							text.append(PhoneUtil.lineLocalNumber(line));
						}
						break;
						
					case localName:
						text.append(PhoneUtil.lineLocalNameOrNumber(line));
						break;
						
					case space:
						component = Box.createRigidArea(new Dimension(2, 0));
						break;
						
					case remoteCommCount:
						component = nrCommunications;
						break;
						
					case remoteName:
						component = caller;
						break;
						
					case remoteNumber:
						text.append(PhoneUtil.lineRemoteNumber(line));
						break;
						
					// Null when pause recording is off. It then adds nothing, because only
					// non-null components are added.
					case toggleRecording:
						component = toggleRecording;
						break;
						
					case status:
						text.append(PhoneUtil.localizedCallState(line));
						break;
						
					default:
						break;
					}
				} catch (Exception e) {
					component = createLabel(s);
				}
				
				// Parsing returns to normal after one name. A trailing '$' leaves state at
				// subtitue and outputs nothing.
				state = ParserState.normal;
			} else if (s.equals("$")) {
				state = ParserState.subtitue;
			} else if (s.equals("\\")) {
				state = ParserState.escape;
			} else {
				component = createLabel(s);
			}
			
			// Pending text goes out before the component, so labels keep the order they have in
			// the format.
			if (component != null) {
				if (text.length() > 0) {
					container.add(createLabel(text.toString()));
					text = new StringBuilder();
				}
				container.add(component);
			}
		}
		
		// Adds text still pending when the format ends, for example from a final $status.
		if (text.length() > 0) {
			container.add(createLabel(text.toString()));
		}
	}
	
	private void updateText(LineComponentStateType lineComponentState) {
		caller.setText(PhoneUtil.lineRemoteNameOrNumber(line));

		// The caller link is enabled only when the line has a non-empty remote number.
		String nr = line.getRemoteNr();
		((HyperlinkLabel)caller).setHyperlinkEnabled(nr != null && nr.length() > 0);

		callerNumber.setText(remoteNumber());

		String txt = messageText(lineComponentState);
		if (txt != null) {
			message.setText(txt);
		}
	}
	
	/**
	 * Gives "" when no case applies, so the message label is cleared. For a call not started
	 * locally and in neither INCOMING nor TWINNING state, the message shows only when the local
	 * name is non-empty and differs from both the person name and the personal line name.
	 */
	private String messageText(LineComponentStateType lineComponentState) {
		String txt = "";

		if (lineComponentState == LineComponentStateType.INCOMING) {
			if (line.isVideoLine()) {
				txt = XccLocale.getString("phoneCallsWindow_actionsPanel_incomingVideoLineMessage", PhoneUtil.lineLocalNameOrNumber(line));
			} else {
				txt = XccLocale.getString("phoneCallsWindow_actionsPanel_incomingLineMessage", PhoneUtil.lineLocalNameOrNumber(line));
			}
		} else
		if (lineComponentState == LineComponentStateType.TWINNING) {
			txt = XccLocale.getString("phoneCallsWindow_actionsPanel_pickupCallOnTwinnedPhone");
		} else
		if (!line.isInitiator()) {
			String name = PhoneUtil.lineLocalNameOrNumber(line);
			if (name != null && !name.isEmpty() && !name.equals(Capabilities.getPersonName()) && !name.equals(Capabilities.getPersonalLineName())) {
				txt = XccLocale.getString("phoneCallsWindow_actionsPanel_incomingLineMessage", name);
			}
		}
		
		return txt;
	}
	
	/**
	 * Gives a single space unless the line is not a conference and has a non-empty remote name
	 * that differs from the remote number. For listen_in numbers only the account part of the
	 * extension is shown.
	 */
	private String remoteNumber() {
		String text = " ";

		if (!line.isConference()) {
			String name = line.getRemoteName();
	
			if (name != null && !name.isEmpty() && !name.equals(line.getRemoteNr())) {
				text = line.getRemoteNr();
				if (ExtensionFormat.getType(text) == ExtensionType.listen_in) {
					text = accountFromChannelName(ExtensionFormat.getExtension(text));
				}
			}
		}
		
		return text;
	}
	
	/**
	 * Cuts at the last '-' and then keeps what follows the last '/'. Example "SIP/1234-00ab"
	 * becomes "SIP/1234", then "1234". A separator at index 0 is ignored because of the i > 0
	 * test.
	 */
	public static final String accountFromChannelName(String channelname) {
		String name = channelname;
		int i = name.lastIndexOf('-');
		if (i > 0) {
			name = name.substring(0, i);
		}
		
		i = name.lastIndexOf('/');
		if (i > 0) {
			name = name.substring(i + 1);
		}
		return name;
	}

	/**
	 * Called for every line when the mouse enters the calls view. The number appears only while
	 * the caller label is visible.
	 */
	void mouseEntered() {
		if (caller.isVisible()) {
			callerNumber.setVisible(true);
		}
	}
	
	void mouseExited() {
		callerNumber.setVisible(false);
	}
	
	/**
	 * A null or empty caller URL leaves the click with no effect.
	 */
	protected void callerSelected(MouseEvent e) {
		String formId = PhoneUtil.lineRemoteCallerUrl(line);
		if (formId != null && formId.length() > 0) {
			FormFactory.showForm(formId);
		}
	}

	protected void callerPreviewRequested(MouseEvent e) {
		String formId = PhoneUtil.lineRemoteCallerUrl(line);
		if (formId != null && formId.length() > 0) {
			FormFactory.showPreview(SwingUtilities.getWindowAncestor(getComponent()), formId, caller, null);
		}
	}
	
	/**
	 * Makes the application frames visible first, then opens the call log form owned by the phone
	 * calls window.
	 */
	private void callLogSelected(MouseEvent e) {
		String formId = PhoneUtil.lineCallLogUrl(line);
		if (formId != null && formId.length() > 0) {
			ApplicationController.instance().setFramesVisible(true);
			FormFactory.showForm(formId, PhoneHandler.get().getPhoneCallsWindow().getWindow());			
		}
	}

	private void callLogPreviewRequested(MouseEvent e) {
		String formId = PhoneUtil.lineCallLogUrl(line);
		if (formId != null && formId.length() > 0) {
			FormFactory.showPreview(SwingUtilities.getWindowAncestor(getComponent()), formId, callLog, null);			
		}
	}

	/**
	 * Without a call id nothing happens. Otherwise the local flag flips before the command form is
	 * sent. Example: not stopped sends "stop", sets stopped to true, and relabels the link with
	 * the restart text.
	 */
	private void toggleRecording() {
		String callId = line.getCallId();
		if (callId == null || callId.isEmpty()) {
			return;
		}
		
		ParameterizedId format = new ParameterizedId("ToggleCallRecording");
		format.addProperty("callId", callId);
		boolean isRecordingStopped = line.isRecordingStopped();
		
		format.addProperty(isRecordingStopped ? "start" : "stop");
		line.setRecordingStopped(!isRecordingStopped);
		
		FormFactory.showForm(format.format());
		updateRecordingLabel();
	}

	/**
	 * The preview is opened with the triggering mouse event. A click and a tooltip request both
	 * end up here.
	 */
	private void showConferenceParticipants(MouseEvent e) {
		String callId = line.getCallId();
		if (callId == null || callId.isEmpty()) {
			return;
		}
		
		ParameterizedId format = new ParameterizedId("ConferenceParticipants");
		format.addProperty("callId", callId);
		FormFactory.showPreview(null, format.format(), e);
	}
	
	/**
	 * Precondition: toggleRecording is non-null. Both callers check this or are reachable only
	 * through that label.
	 */
	private void updateRecordingLabel() {
		toggleRecording.setText(line.isRecordingStopped() ? XccLocale.getString("phoneCallsWindow_restartRecording") : XccLocale.getString("phoneCallsWindow_stopRecording"));
	}
	
	private JLabel createCallLogLabel() {
		HyperlinkLabel label = new HyperlinkLabel(XccLocale.getString("phoneCallsWindow_callLog")) {
			@Override
			public void handleHyperlinkSelection(MouseEvent e) {
				callLogSelected(e);
			}
			@Override
			public void handleTooltipRequest(MouseEvent e) {
				callLogPreviewRequested(e);
			}
		};
		label.setOpaque(false);
		label.setForeground(ColorMapping.getColor("xcc.color.textForeground.disabled"));
		label.setFont(BasicComponentBuilder.getFontFromType(label, FontType.SMALL));

		return label;
	}
	
	private JLabel createToggleRecordingLabel() {
		HyperlinkLabel label = new HyperlinkLabel() {
			@Override
			public void handleHyperlinkSelection(MouseEvent e) {
				toggleRecording();
			}

			@Override
			public void handleTooltipRequest(MouseEvent e) {
			}
		};
		label.setOpaque(false);
		label.setForeground(ColorMapping.getColor("xcc.color.textForeground.disabled"));
		label.setFont(BasicComponentBuilder.getFontFromType(label, FontType.SMALL));

		return label;
	}
	
	private JLabel createToggleVideoLabel() {
		HyperlinkLabel label = new HyperlinkLabel("Toggle video") {
			@Override
			public void handleHyperlinkSelection(MouseEvent e) {
				// Does nothing before the first CONNECTED update sets videoFrame, or after the
				// window is disposed.
				if (videoFrame != null && !videoFrame.isDisposed()) {
					if (videoFrame.isVisible()) {
						videoFrame.hide();
					} else {
						videoFrame.show();
					}
				}
			}

			@Override
			public void handleTooltipRequest(MouseEvent e) {
			}
		};
		label.setOpaque(false);
		label.setForeground(ColorMapping.getColor("xcc.color.textForeground.disabled"));
		label.setFont(BasicComponentBuilder.getFontFromType(label, FontType.SMALL));

		return label;
	}

	private JLabel createShowConferenceParticipantsLabel() {
		HyperlinkLabel label = new HyperlinkLabel(XccLocale.getString("participants")) {
			@Override
			public void handleHyperlinkSelection(MouseEvent e) {
				showConferenceParticipants(e);
			}

			@Override
			public void handleTooltipRequest(MouseEvent e) {
				showConferenceParticipants(e);
			}
		};
		label.setOpaque(false);
		label.setForeground(ColorMapping.getColor("xcc.color.textForeground.disabled"));
		label.setFont(BasicComponentBuilder.getFontFromType(label, FontType.SMALL));

		return label;
	}

	private HyperlinkLabel createCallerLabel() {
		HyperlinkLabel label = new HyperlinkLabel() {
			@Override
			public void handleHyperlinkSelection(MouseEvent e) {
				callerSelected(e);
			}

			@Override
			public void handleTooltipRequest(MouseEvent e) {
				callerPreviewRequested(e);
			}			
		};
		
		ComponentUtil.scaleFont(label, 2);
		
		return label;
	}

	private static JLabel createNrCommuicationsLabel() {
		JLabel label = new JLabel();
		label.setOpaque(false);
		label.setForeground(ColorMapping.getColor("xcc.color.textForeground.disabled"));
		label.setFont(BasicComponentBuilder.getFontFromType(label, FontType.SMALL));
		
		return label;
	}
	
	private static JLabel createNumberLabel() {
		JLabel label = new JLabel();
		
		ComponentUtil.scaleFont(label, -2);
		
		return label;
	}
	
	private static JLabel createLabel(String text) {
		JLabel label = new JLabel(text);
		
		ComponentUtil.scaleFont(label, 2);
		
		return label;
	}
}
