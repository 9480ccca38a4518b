/*
 * Read-only view of one communication event: identity, date, direction, duration, status and its
 * local and remote participants. The abstract base defaults most of these and derives getFormId
 * from getType and getOid.
 */
package nl.ixrivik.xcc.ui.xlc.component.communication;

import java.util.Date;
import java.util.List;

import nl.ixrivik.xcc.common.components.CommunicationEventDefinitions;

public interface CommunicationEvent {
    String getOid();

    String getType();

    String getIcon();

    Date getDate();

    String getSubject();

    boolean isIncoming();

    boolean isDisplayed();
    
    boolean flagged();

    int getDuration();

    String getChatSession();

    String getPublic();

    CommunicationEventDefinitions.CallStatus getStatus();

    CommunicationParticipant getLocalParticipant();

    List<CommunicationParticipant> getRemoteParticipants();

    String getFormId();
}
