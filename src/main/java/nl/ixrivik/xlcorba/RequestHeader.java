/*
 * Holds a GIOP 1.2 request header and writes its fields to the stream in wire order.
 */
package nl.ixrivik.xlcorba;

import java.util.ArrayList;

import org.omg.IOP.ServiceContext;
import org.omg.IOP.ServiceContextHelper;

public class RequestHeader {
  /**
   * Response flag values: 0 asks for no reply, and 3 asks for a reply once the target has run the
   * operation.
   */
  public static final int SYNC_NONE = 0;
  public static final int SYNC_WITH_TARGET = 3;

  public static final short KeyAddr = 0;
  public static final short ProfileAddr = 1;  
  public static final short ReferenceAddr = 2;  
  
  public int request_id;
  public byte response_flags;
  public byte object_key[];
  public String operation;
  public ArrayList<ServiceContext> service_context; 
  
  public RequestHeader() {
  }
  
  public RequestHeader(int request_id, byte response_flags, byte[] object_key, String operation,
		  ArrayList<ServiceContext> service_context) {
	super();
	this.request_id = request_id;
	this.response_flags = response_flags;
	this.object_key = object_key;
	this.operation = operation;
	this.service_context = service_context;
  }

  public void write(XlOutputStream os) {
	  os.write_long(request_id);
	  os.write_octet(response_flags);
	  // Three zero octets fill the reserved bytes that follow the one-byte response flags and come
	  // before the target address.
	  os.write_octet((byte)0);
	  os.write_octet((byte)0);
	  os.write_octet((byte)0);
	  // The target is always addressed by object key, so the KeyAddr discriminator is followed by
	  // the key's length and bytes.
	  os.write_short(KeyAddr);
	  os.write_long(object_key.length);
	  os.write_octet_array(object_key, 0, object_key.length);
	  os.write_name(operation);
	  os.write_long(service_context.size());
	  for(ServiceContext  context : service_context) {
		  ServiceContextHelper.write(os, context);
	  }
  }
}
