/*
 * Helpers for identifying participants and events: matching and ordering participants by
 * addressable oid or raw address, ordering events by date, and deriving a participant's form id.
 */
package nl.ixrivik.xcc.ui.xlc.component.communication;

import java.util.Comparator;

import nl.ixrivik.xcc.ui.csi.CsiUtil;

public class CommunicationEventUtil
{

	public static boolean match(CommunicationParticipant participant1, CommunicationParticipant participant2)
	{
		// When the first participant has an addressable, the two addressables must be equal;
		// otherwise both must lack one and share a non-null address.
		if (participant1.getAddressable() != null)
		{
			return participant1.getAddressable().equals(participant2.getAddressable());
		}

		return ((participant2.getAddressable() == null) && (participant1.getAddress() != null) && participant1.getAddress().equals(participant2.getAddress()));
	}

	public static class ParticipantComparator implements Comparator<CommunicationParticipant>
	{
		@Override
		public int compare(CommunicationParticipant o1, CommunicationParticipant o2)
		{
			CommunicationAddressable a1 = o1.getAddressable();
			CommunicationAddressable a2 = o2.getAddressable();
			if (a1 != null && a2 != null) return a1.getOid().compareTo(a2.getOid());
			// Participants with an addressable sort after those without; two without one are
			// ordered by address.
			if (a1 != null) return 1;
			if (a2 != null) return -1;
			return o1.getAddress().compareTo(o2.getAddress());
		}
	}

	public static class CommunicationDateComparator implements Comparator<CommunicationEvent>
	{
		@Override
		public int compare(CommunicationEvent c1, CommunicationEvent c2)
		{
			return c1.getDate().compareTo(c2.getDate());
		}
	}

	public static String formId(CommunicationParticipant participant)
	{
		// Returns null when the participant has no addressable, otherwise the form id built from
		// its type and oid.
		CommunicationAddressable addr = participant.getAddressable();
		if (addr != null)
		{
			String type = addr.getType();
			String oid = addr.getOid();
			return CsiUtil.formId(type, oid);
		}

		return null;
	}

}
