/*
 * Supplies the page script as one script-element string that VideoCall places in its page head.
 * The script keeps a single peer connection and acts only when Java calls its functions, such as
 * start, createOffer, createAnswer, setRemoteDescription, addIceCandidate and
 * setAudioOutputDevice. Its callbacks report back through window.java. It uses the prefixed,
 * callback-style WebRTC calls and shows local and remote media in the page's two video elements.
 */
package nl.ixrivik.xcc.ui.xlc.video;

public class VideoJavascript {

	/**
	 * Returns the same text on every call. The function names and window.java callback names in it
	 * are a contract with VideoCall and its VideoScriptListener, so both sides must change
	 * together.
	 */
	public static String getJavaScript() {
		// start creates the connection and requests camera and microphone. process_stream shows
		// the local video, adds the stream and calls streamOpen, while onnegotiationneeded calls
		// negotiationOpen. Offers and answers reach new_description_created, which sets the local
		// description and passes its SDP to sdpCreated. Each ICE candidate is sent as JSON, and a
		// null candidate reports that gathering is complete. setAudioOutputDevice routes remote
		// audio to the device whose label matches the given name; with no match the default stays.
		return
			"<script>" +

				"var rtc_configuration ={" +
				"bundlePolicy: \"balanced\"," +
				"iceServers: [" +
				"{\"url\": \"stun:stun.l.google.com:19302\"}," +
				"{\"url\": \"stun:numb.viagenie.ca\"}," +
				"{\"url\": \"turn:numb.viagenie.ca\", username: \"turn.user@mail.example\", credential: \"TURN_CREDENTIAL\",credentialType: \"password\"}" +
				"]," +
				"iceTransportPolicy: \"all\"," +
				"rtcpMuxPolicy: \"require\"" +
				"};" +

				"var peer_connection;" +
				"var remote_connection;" +

				"var audio_output_device;" +

				"var rtc_peer_connection = webkitRTCPeerConnection;" +
				"var get_user_media = navigator.webkitGetUserMedia.bind(navigator);" +

				"var rtc_offer_answer_options = {" +
				"offerToReceiveAudio: true," +
				"offerToReceiveVideo: true" +
				"};" +

				"var constraints = {" +
				"video: true," +
				"audio: true" +
				"};" +

				"function start(){" +
				"peer_connection = new rtc_peer_connection(rtc_configuration);" +
				"peer_connection.onicecandidate = pc_on_ice_candidate;" +
				"peer_connection.onaddstream = pc_on_add_stream;" +
				"peer_connection.onnegotiationneeded = pc_on_negotiation_needed;" +
				"peer_connection.onsignalingstatechange = pc_on_signaling_state_change;" +
				"get_user_media(constraints, process_stream, stream_failure);" +
				"}" +

				"function new_description_created(description){" +
				"peer_connection.setLocalDescription(description);" +
				"window.java.sdpCreated(description.sdp);" +
				"}" +

				"function pc_on_ice_candidate(event){" +
				"if (!event.candidate){" +
				"window.java.iceGatheringComplete();" +
				"}else{" +
				"window.java.newLocalIceCandidate(JSON.stringify(event.candidate));" +
				"}" +
				"}" +

				"function pc_on_add_stream(event){" +
				"document.getElementById(\"state\").style.display = \"none\";" +
				"var remote_video = document.getElementById(\"remote_video\");" +
				"remote_video.src = window.URL.createObjectURL(event.stream);" +
				"remote_video.play();" +
				"}" +

				"function pc_on_negotiation_needed(event){" +
				"document.getElementById(\"state\").innerHTML = \"Negotiation needed...\";" +
				"window.java.negotiationOpen();" +
				"}" +

				"function pc_on_signaling_state_change(event){" +
				"document.getElementById(\"state\").innerHTML = \"Negotiation needed...\";" +
				"}" +

				"function on_succes(){" +
				"console.log(\"succes\");" +
				"}" +

				"function log_error(error){" +
				"console.log(error);" +
				"}" +

				"function process_stream(stream){" +
				"window.stream = stream;" +
				"var local_video = document.getElementById(\"local_video\");" +
				"local_video.src = window.URL.createObjectURL(stream);" +
				"local_video.play();" +
				"peer_connection.addStream(stream);" +
				"window.java.streamOpen();" +
				"}" +

				"function stream_failure(error){" +
				"console.log(error);" +
				"}" +

				"function createOffer(){" +
				"peer_connection.createOffer(new_description_created, log_error, rtc_offer_answer_options);" +
				"}" +

				"function setRemoteDescription(type, sdp){" +
				"remote_connection = new RTCSessionDescription();" +
				"remote_connection.type = type;" +
				"remote_connection.sdp = sdp;" +
				"peer_connection.setRemoteDescription(remote_connection, remote_description_succes, log_error);" +
				"}" +

				"function remote_description_succes(){" +
				"window.java.remoteDescriptionSucces();" +
				"}" +

				"function createAnswer(){" +
				"peer_connection.createAnswer(new_description_created, log_error);" +
				"}" +

				"function addIceCandidate(message){" +
				"peer_connection.addIceCandidate(new RTCIceCandidate(message));" +
				"}" +

				"function setAudioOutputDevice(device){" +
				"audio_output_device = device;" +
				"navigator.mediaDevices.enumerateDevices().then(processAudioOutputDevices).catch(log_error);" +
				"}" +

				"function processAudioOutputDevices(deviceInfos){" +
				"for (var i = 0; i < deviceInfos.length; ++i){" +
				"var deviceInfo = deviceInfos[i];" +
				"if (deviceInfo.label === audio_output_device){" +
				"var remote_video = document.getElementById(\"remote_video\");" +
				"remote_video.setSinkId(deviceInfo.deviceId);" +
				"}" +
				"}" +
				"}" +

				"</script>";
	}
}
