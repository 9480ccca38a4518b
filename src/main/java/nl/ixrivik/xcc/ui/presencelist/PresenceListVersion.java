/*
 * Tracks the version numbers carried by notification properties to detect gaps or regressions in
 * the sequence; once invalid, it stays invalid until reset.
 */
package nl.ixrivik.xcc.ui.presencelist;

import nl.ixrivik.xcc.common.notifications.PresenceListNotificationProperty;

public class PresenceListVersion {
	private int version;
	private boolean valid;
	private boolean strict = true;

	public PresenceListVersion() {
		reset();
	}

	public void reset() {
		version = 0;
		valid = true;
	}

	public boolean isValid() {
		return valid;
	}

	public boolean isStrict() {
		return strict;
	}

	public void setStrict(boolean isStrict) {
		this.strict = isStrict;
	}

	public boolean update(PresenceListNotificationProperty[] properties) {
		for (PresenceListNotificationProperty p : properties) {
			int propertyVersion = p.getVersion();
			// Versions of 0 or below are ignored, and the first positive version seeds the
			// counter.
			if (propertyVersion > 0) {
				if (version <= 0) {
					version = propertyVersion;
				} else if (!valid) {
					// Already invalid: only track the highest version
					version = Math.max(version, propertyVersion);
				} else if (propertyVersion < version || (strict && propertyVersion > version + 1)) { 
					// Invalid update
					valid = false;
					// For example, at version 5, a property with version 5 or 6 is accepted.
					// Version 4 invalidates the sequence, and so does 7 in strict mode; the
					// offending version then becomes the current one.
					version = propertyVersion;
				} else {
					// Accepted update
					version = Math.max(version, propertyVersion);
				}
			}
		}
		// The result reflects the whole batch, so one bad property makes it false even if later
		// ones are in order.
		return valid;
	}

	@Override
	public String toString() {
		String s = valid ? "" : "(INVALID)";
		return "version" + s + ": " + version;
	}
}
