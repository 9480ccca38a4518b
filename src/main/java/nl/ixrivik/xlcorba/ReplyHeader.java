/*
 * Holds a GIOP reply header (request id, reply status and service contexts), read from or written
 * to the stream.
 */
package nl.ixrivik.xlcorba;

import java.util.ArrayList;

import org.omg.CORBA.MARSHAL;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.ServiceContextHelper;

public class ReplyHeader {
	public int request_id;
	public ReplyStatusType reply_status;
	public ServiceContext service_context[];
	
	/**
	 * Starts with an empty context array, so write works without a prior read.
	 */
	public ReplyHeader() {
		service_context = new ServiceContext[0];
	}
	
	public ReplyHeader(XlInputStream is) {
	    read(is);
	}
	
	/**
	 * Constant order must match the wire codes, since read indexes values() by the code and write
	 * sends ordinal(); a code outside 0 to 5 makes read throw ArrayIndexOutOfBoundsException.
	 */
	public enum ReplyStatusType { NO_EXCEPTION, USER_EXCEPTION, SYSTEM_EXCEPTION, LOCATION_FORWARD, LOCATION_FORWARD_PERM, NEEDS_ADDRESSING_MODE	};
	
	public void read(XlInputStream is) {
		request_id = is.read_long();
		reply_status = ReplyStatusType.values()[is.read_long()];
		int len = is.read_ulong();
		if (len < 0)
			throw new MARSHAL("Invalid service context count: " + len);
		ArrayList<ServiceContext> list = new ArrayList<ServiceContext>();
		for (int i = 0; i < len; i++) list.add(ServiceContextHelper.read(is));
		service_context = list.toArray(new ServiceContext[0]);
	}
	
	public void write(XlOutputStream os) {
		os.write_long(request_id);
		os.write_long(reply_status.ordinal());
		int len = service_context.length;
		os.write_long(len);
		for (int i = 0; i < len; i++)
			ServiceContextHelper.write(os, service_context[i]);
	}
}
