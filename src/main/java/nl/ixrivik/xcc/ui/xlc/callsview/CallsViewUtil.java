package nl.ixrivik.xcc.ui.xlc.callsview;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;

public class CallsViewUtil {

	private static long HOUR_MS = 1000 * 60 * 60;

	private static long MIN_MS = 1000 * 60;

	/**
	 * Formats as "[h:]m:ss". Hours appear only from one hour up, and leftover milliseconds are
	 * dropped. For example, 3725000 gives "1:02:05", 65000 gives "1:05" and 0 gives "0:00".
	 */
	public static String millisecondsToDuration(long ms) {
		StringBuilder sb = new StringBuilder();

		if (ms >= HOUR_MS) {
			long hour = ms / HOUR_MS;
			ms %= HOUR_MS;
			sb.append(Long.toString(hour));
			sb.append(":");
		}

		String smin;

		if (ms >= MIN_MS) {
			long min = ms / MIN_MS;
			ms %= MIN_MS;
			smin = Long.toString(min);
		} else
			smin = "0";

		// Minutes are zero-padded only after an hour part, so "1:05:00" but "5:00".
		if (sb.length() > 0 && smin.length() < 2)
			sb.append("0");
		sb.append(smin);
		sb.append(":");

		long sec = ms / 1000;
		String ssec = Long.toString(sec);

		if (ssec.length() < 2)
			sb.append("0");
		sb.append(ssec);

		return sb.toString();
	}

	/**
	 * Get active line.
	 * 
	 * @return Returns the active line, or the only line when there is no active line and just one line exists.
	 */
	public static Line activeLine() {
		// Returns null when there is no active line and the count of lines is anything other than
		// one.
		Line line = Phone.get().getActiveLine();
		if (line != null)
			return line;

		Line[] lines = Phone.get().getLines();
		if (lines.length == 1)
			return lines[0];

		return null;
	}

	/**
	 * Get the remote caller form id.
	 * <p>
	 * 
	 * @param formType
	 *            Form id for all calls.
	 * @param line
	 *            Phone line.
	 * @return Returns null when form cannot be determined.
	 */
	public static String remoteCallerFormId(String formType, Line line) {
		String remoteFormId = line.getRemoteCallerUrl();
		if (remoteFormId == null || remoteFormId.isEmpty()) {
			// The call log URL is tried only when the remote caller URL is null or empty.
			remoteFormId = line.getCallLogUrl();
		}

		ParameterizedId formId = null;
		if (remoteFormId != null && !remoteFormId.isEmpty()) {
			formId = new ParameterizedId(remoteFormId);
			// A URL without properties yields null. The call id is then not tried, because it is
			// used only when both URLs are missing.
			if (formId.getProperties().size() == 0)
				formId = null;
			else
				formId.setId(formType);
		}
		else {
			String callId = line.getCallId();
			if (callId != null && !callId.isEmpty()) {
				formId = new ParameterizedId(formType);
				formId.addProperty("callId", callId);
			}
		}

		return formId == null ? null : formId.format();
	}
}
