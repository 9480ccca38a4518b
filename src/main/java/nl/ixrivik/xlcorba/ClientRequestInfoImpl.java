/*
 * Implements the portable interceptor request-info interface only as a collector of request
 * service contexts. add_request_service_context keeps them in a list in insertion order. Each
 * other operation, including the object-reference methods inherited through the interface, throws
 * NO_IMPLEMENT. Interceptors handed this object can therefore add contexts but cannot query the
 * request.
 */
package nl.ixrivik.xlcorba;

import java.util.ArrayList;

import org.omg.CORBA.Any;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.DomainManager;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Policy;
import org.omg.CORBA.Request;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.TypeCode;
import org.omg.Dynamic.Parameter;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.TaggedComponent;
import org.omg.IOP.TaggedProfile;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.InvalidSlot;

public class ClientRequestInfoImpl implements ClientRequestInfo {
	/**
	 * Version id for Java serialization of this type.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Package-visible list of the contexts added so far, in the order added; it may hold several
	 * entries with the same context_id.
	 */
	ArrayList<ServiceContext> serviceContexes = new ArrayList<ServiceContext>();

	@Override
	public void add_request_service_context(ServiceContext service_context, boolean replace) {
		if (replace) {
			for (ServiceContext context: serviceContexes) {
				if (context.context_id == service_context.context_id) {
					// Only the data array reference is swapped; the ServiceContext object already
					// in the list stays in place.
					context.context_data = service_context.context_data;
					return;
				}
			}
		}
		
		serviceContexes.add(service_context);	
	}

	@Override
	public org.omg.CORBA.Object target() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public org.omg.CORBA.Object effective_target() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TaggedProfile effective_profile() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Any received_exception() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public String received_exception_id() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TaggedComponent get_effective_component(int id) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TaggedComponent[] get_effective_components(int id) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Policy get_request_policy(int type) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public int request_id() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public String operation() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Parameter[] arguments() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TypeCode[] exceptions() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public String[] contexts() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public String[] operation_context() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Any result() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public boolean response_expected() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public short sync_scope() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public short reply_status() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public org.omg.CORBA.Object forward_reference() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Any get_slot(int id) throws InvalidSlot {
		throw new NO_IMPLEMENT();
	}

	@Override
	public ServiceContext get_request_service_context(int id) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public ServiceContext get_reply_service_context(int id) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public boolean _is_a(String repositoryIdentifier) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public boolean _is_equivalent(org.omg.CORBA.Object that) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public boolean _non_existent() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public int _hash(int maximum) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public org.omg.CORBA.Object _duplicate() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public void _release() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public org.omg.CORBA.Object _get_interface_def() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Request _request(String operation) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result,
			ExceptionList exclist, ContextList ctxlist) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Policy _get_policy(int policy_type) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public DomainManager[] _get_domain_managers() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add) {
		throw new NO_IMPLEMENT();
	}
}
