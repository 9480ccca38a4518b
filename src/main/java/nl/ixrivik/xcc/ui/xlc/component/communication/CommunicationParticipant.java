package nl.ixrivik.xcc.ui.xlc.component.communication;

import nl.ixrivik.xcc.common.components.CommunicationEventDefinitions;

public interface CommunicationParticipant
{

	/**
	 * Retrieve the name of the participant.
	 * 
	 * @return Name label of the participant (i.e. "John Doe")
	 */
	String getName();

	/**
	 * Retrieve the participant role
	 * 
	 * @return the participant role
	 */
	CommunicationEventDefinitions.ParticipantRole getParticipantRole();

	/**
	 * Retrieve CommunicationAddressable object for this participant.
	 * 
	 * @return Addressable or null if participant doesn't have
	 */
	CommunicationAddressable getAddressable();

	/**
	 * Get address of participant if type of communication event has one (e.g. phone number).
	 * 
	 * @return address for participant.
	 */
	String getAddress();

	/**
	 * Retrieve label of participant if type of communication event has one.
	 * 
	 * @return label for participant.
	 */
	String getLabel();

	/**
	 * Get key used for identification of participant.
	 * 
	 * @return key for search of participant.
	 */
	default String getKey()
	{
		// The addressable oid is used when there is one. Otherwise the address is used, which may
		// be null.
		if (getAddressable() != null) return getAddressable().getOid();
		return getAddress();
	}

}
