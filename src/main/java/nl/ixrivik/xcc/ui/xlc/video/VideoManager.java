/*
 * Keeps one shared list of video calls and keeps it in step with phone line state. Building the
 * single instance registers a listener with the phone, so events start arriving once the class is
 * first used. The listener moves each line-state event onto the Swing event thread. There it ends,
 * creates or updates calls through the synchronized methods, which also guard the list against
 * calls from other threads.
 */
package nl.ixrivik.xcc.ui.xlc.video;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.phone.PhoneEvent;
import nl.ixrivik.xcc.phone.PhoneEventListener;

public class VideoManager {
	private final static VideoManager INSTANCE = new VideoManager();

	private ArrayList<VideoCall> activeVideoCalls = new ArrayList();

	private PhoneListener phoneListener = new PhoneListener();

	private VideoManager() {
		Phone.get().registerPhoneEventListener(this.phoneListener);
	}

	public static VideoManager getInstance() {
		return INSTANCE;
	}

	public synchronized VideoCall startNewVideoCall(String number, String remoteId, Object context) {
		VideoCall videoCall = new VideoCall(number, remoteId, context);
		this.activeVideoCalls.add(videoCall);
		return videoCall;
	}

	public synchronized VideoCall answerVideoCall(Line line) {
		VideoCall videoCall = new VideoCall(line);
		this.activeVideoCalls.add(videoCall);
		return videoCall;
	}

	public synchronized VideoCall getVideoCall(String callId) {
		for (VideoCall vc : this.activeVideoCalls) {
			// Calls whose id is still null are passed over. The first match in insertion order is
			// returned, or null if none matches.
			if (vc.getCallId() != null) {
				if (vc.getCallId().equals(callId)) {
					return vc;
				}
			}
		}
		return null;
	}

	public synchronized void endVideoCall(String callId) {
		for (int i = 0; i < this.activeVideoCalls.size(); i++) {
			VideoCall vc = this.activeVideoCalls.get(i);
			if (vc.getCallId() != null) {
				if (vc.getCallId().equals(callId)) {
					vc.exit();
					this.activeVideoCalls.remove(i);
					// Stepping back keeps the element that shifted into slot i from being skipped,
					// so every entry with this id is exited and removed, duplicates included.
					i--;
				}
			}
		}
	}

	private class PhoneListener implements PhoneEventListener {
		@Override
		public void lineStateChanged(final PhoneEvent event) {
			// Handling runs later on the event thread, so the line's state is read at that time,
			// not when the event was fired.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					Line line = event.getLine();
					Line.LineState state = line.getState();

					if ((state == Line.LineState.busy) || (state == Line.LineState.disconnected) || (state == Line.LineState.hungup)
							|| (state == Line.LineState.rejected)) {
						VideoManager.this.endVideoCall(line.getCallId());
					} else if (((state == Line.LineState.ringing) || (state == Line.LineState.incoming)) && !line.isInitiator() && line.isVideoLine()
							&& (line.getRemoteVideoSdp() != null)) {
						VideoManager.this.answerVideoCall(line);
					} else if (state == Line.LineState.connected) {
						if (line.isInitiator() && line.isVideoLine()) {
							// For calls this side placed, the remote video SDP is copied into the
							// call once it arrives, and only if the call has none yet, so a later
							// connected event does not replace it.
							if (line.getRemoteVideoSdp() != null) {
								VideoCall vc = VideoManager.this.getVideoCall(line.getCallId());

								String sdp = vc.getRemoteSdp();
								if ((sdp == null) || (sdp.isEmpty())) {
									vc.setRemoteSdp(line.getRemoteVideoSdp());
								}
							}
						}
					}
				}
			});
		}

		@Override
		public void linePropertyChanged(PhoneEvent phoneEvent) {
		}

		@Override
		public void phoneEventOccurred(PhoneEvent phoneEvent) {
		}
	}
}
