/*
 * Minimal ORBInitInfo for ORB initializers: its only working operation records a client request
 * interceptor. Every other ORBInitInfo or CORBA Object operation throws NO_IMPLEMENT, so an
 * initializer may only register a client interceptor.
 */
package nl.ixrivik.xlcorba;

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
import org.omg.IOP.CodecFactory;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.IORInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;
import org.omg.PortableInterceptor.PolicyFactory;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

public class ORBInitInfoImpl implements ORBInitInfo {
	private static final long serialVersionUID = 1L;
	/**
	 * The one client interceptor held by this object; null until add_client_request_interceptor is
	 * called.
	 */
	public ClientRequestInterceptor interceptor;

	/**
	 * Keeps only the latest interceptor: a second call replaces the first rather than adding to
	 * it, and DuplicateName is never thrown.
	 */
	@Override
	public void add_client_request_interceptor(ClientRequestInterceptor interceptor) throws DuplicateName {
		this.interceptor = interceptor;
	}

	/**
	 * Arguments, ORB id, codec factory, initial references, slots, policy factories and server or
	 * IOR interceptors are not supported; each such call ends in NO_IMPLEMENT, an unchecked CORBA
	 * system exception.
	 */
	@Override
	public String[] arguments() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public String orb_id() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public CodecFactory codec_factory() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public void register_initial_reference(String id, org.omg.CORBA.Object obj) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public org.omg.CORBA.Object resolve_initial_references(String id) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public void add_server_request_interceptor(ServerRequestInterceptor interceptor) throws DuplicateName {
		throw new NO_IMPLEMENT();
	}

	@Override
	public void add_ior_interceptor(IORInterceptor interceptor) throws DuplicateName {
		throw new NO_IMPLEMENT();
	}

	@Override
	public int allocate_slot_id() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public void register_policy_factory(int type, PolicyFactory policy_factory) {
		throw new NO_IMPLEMENT();
	}

	/**
	 * The org.omg.CORBA.Object methods inherited through ORBInitInfo also throw NO_IMPLEMENT, so
	 * this object cannot be used as a remote reference, compared or hashed.
	 */
	@Override
	public boolean _is_a(String repository_identifier) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public boolean _is_equivalent(org.omg.CORBA.Object other) {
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
			ExceptionList exceptions, ContextList contexts) {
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
