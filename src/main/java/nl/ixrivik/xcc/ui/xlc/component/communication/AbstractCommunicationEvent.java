/*
 * Gives neutral defaults for most CommunicationEvent queries, so a concrete event overrides only
 * what it actually carries, and adds static helpers that turn raw strings into status, duration
 * and date values. toString reads only the overridable getters, so its text follows whatever a
 * subclass supplies.
 */
package nl.ixrivik.xcc.ui.xlc.component.communication;

import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.ixrivik.xcc.common.components.CommunicationEventDefinitions;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiUtil;

public abstract class AbstractCommunicationEvent implements CommunicationEvent {
    @Override
    public String getSubject() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public CommunicationEventDefinitions.CallStatus getStatus() {
        return null;
    }

    @Override
    public CommunicationParticipant getLocalParticipant() {
        return null;
    }

    @Override
    public List<CommunicationParticipant> getRemoteParticipants() {
        return Collections.emptyList();
    }

    /**
     * Built from getType and getOid, which stay abstract here, so the id always follows the
     * subclass's values.
     */
    @Override
    public String getFormId() {
        return CsiUtil.formId(getType(), getOid());
    }

    @Override
    public boolean isDisplayed() {
        return false;
    }

    @Override
    public String getPublic() {
        return "";
    }
    
    @Override
    public boolean flagged() {
    	return false;
    }
    
    @Override
    public String getChatSession() {
        return null;
    }

    /**
     * Appends the type, then the subject and status only when present, then the local participant
     * tagged "(local)" and only the first remote one; an event with type "call", no subject, no
     * status and no participants prints just "call".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getType());
        if (getSubject() != null && !getSubject().isEmpty()) {
            sb.append(" " + getSubject());
        }
        if (getStatus() != null) {
            sb.append(" " + getStatus());
        }
        if (getLocalParticipant() != null) {
            sb.append(":" + getLocalParticipant() + "(local)");
        }
        if (getRemoteParticipants().size() > 0) {
            sb.append(":" + getRemoteParticipants().get(0));
        }
        return sb.toString();
    }

    /**
     * An empty string yields null without calling fromString; the argument must not be null, since
     * isEmpty is called on it.
     */
    public static CommunicationEventDefinitions.CallStatus statusFromString(String statusString) {
        if (!statusString.isEmpty()) {
            return CommunicationEventDefinitions.CallStatus.fromString(statusString);
        }
        return null;
    }

    /**
     * Both empty input and any parse failure give 0, so "12" gives 12 but "12s" also gives 0, and
     * a missing duration cannot be told from zero.
     */
    public static int durationFromString(String durationString) {
        if (!durationString.isEmpty()) {
            try {
                return Integer.parseInt(durationString);
            } catch (Exception e) {
                return 0;
            }
        }

        return 0;
    }

    /**
     * Callers always get a Date, never null: empty input also yields the current time.
     */
    public static Date dateFromString(String dateString) {
        if (!dateString.isEmpty()) {
            try {
                return Convert.toDate(dateString);
            } catch (ParseException e) {
                // unparsable date: fall back to the current date
            }
        }

        return new Date();
    }
}
