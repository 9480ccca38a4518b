/*
 * Reads up to MAX_ROW rows of a raw form table into Communication records, which expose each row
 * through the AbstractCommunicationEvent getters. Each row is a string array read by position in
 * the Communication constructor.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.text.ParseException;
import java.util.Date;

import nl.ixrivik.xcc.common.components.CommunicationEventDefinitions.CallStatus;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.forms.internal.RawForm;
import nl.ixrivik.xcc.ui.xlc.component.communication.AbstractCommunicationEvent;

public class CallerCommunicationTable {
	/**
	 * Passed as the second getRows argument, limiting the rows taken from the table.
	 */
	private static final int MAX_ROW = 8;
	private Communication[] communications; 
	
	public CallerCommunicationTable(RawForm.RawTable table) throws CsiException {
		String s[][] = table.getRows(0, MAX_ROW);
		communications = new Communication[s.length];
		for (int i = 0; i < s.length; i++) {
			communications[i] = new Communication(s[i]);
		}
	}
	
	public Communication[] getCommunications() {
		return communications;
	}
		
	public static class Communication extends AbstractCommunicationEvent {
		private boolean incoming;
		private Date date;
		private CallStatus status;
		private String oid;
		private String type;
		private String icon;

		/**
		 * Columns by position: 0 oid, 1 type, 2 date, 3 incoming flag, 5 status; column 4 is not
		 * read. A row needs at least six values. An empty status leaves status null. A date that
		 * fails to parse leaves date null. icon is not assigned here, so getIcon returns null.
		 */
		public Communication(String[] values) {
			oid = values[0];
			String statusStr = values[5]; 
			if (!statusStr.isEmpty()) {
				status = CallStatus.fromString(statusStr);
			}
	
			String dateStr = values[2]; 
			if (dateStr != null) {
				try {
					date = Convert.toDate(dateStr);
				} catch (ParseException e) {
				}
			}
	
			incoming = Convert.toBoolean(values[3]); 
			
			type = values[1]; // Type
		}
		
		@Override
		public boolean isIncoming() {
			return incoming;
		}
		@Override
		public Date getDate() {
			return date;
		}
		@Override
		public CallStatus getStatus() {
			return status;
		}
		@Override
		public String getOid() {
			return oid;
		}
		@Override
		public String getType() {
			return type;
		}
		@Override
		public String getSubject() {
			return "";
		}
		@Override
		public String getIcon() {
			return icon;
		}
	}
}
