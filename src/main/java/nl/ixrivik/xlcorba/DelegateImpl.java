/*
 * Backs a client object reference with its IOR. The constructor picks the first IIOP profile and
 * fails with MARSHAL if there is none. request(self, operation, responseExpected) builds a
 * RequestOutputStream on that profile, and invoke sends it by casting the stream back. Local
 * checks answer is_a and is_equivalent where possible, and invokeInternal issues the boolean
 * built-in operations _is_a and _non_existent remotely. No reference counting is kept: duplicate
 * returns the same object and release does nothing.
 */
package nl.ixrivik.xlcorba;

import java.util.Arrays;

import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Request;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.IOP.IOR;
import org.omg.IOP.TAG_INTERNET_IOP;
import org.omg.IOP.TaggedProfile;
import org.omg.PortableInterceptor.ForwardRequest;

public class DelegateImpl extends Delegate {
	private IOR ior;
	private XlORB orb;
	private ProfileBody iiopProfile = null;
	
	private ProfileBody getFirstIIOPProfile(IOR ior) {
		for (TaggedProfile profile: ior.profiles) {
			// tag 0 is the IIOP profile
			if (profile.tag == TAG_INTERNET_IOP.value) {
				// Only the first matching profile is used; later IIOP profiles are ignored.
				return new ProfileBody(new XlInputStream(null, profile.profile_data));				
			}
		}
		return null;
	}
	
	public DelegateImpl(XlORB orb, IOR ior) {
		this.orb = orb;
		this.ior = ior;
		
		iiopProfile = getFirstIIOPProfile(ior);
		if (iiopProfile == null)
			throw new MARSHAL();	
	}
	
	public XlORB orb() {
		return orb;
	}
	
	public IOR ior() {
		return ior;
	}
	
	ProfileBody iiopProfile() {
		return iiopProfile;
	}

	@Override
	public org.omg.CORBA.Object get_interface_def(org.omg.CORBA.Object self) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public org.omg.CORBA.Object duplicate(org.omg.CORBA.Object self) {
		return self;
	}

	@Override
	public void release(org.omg.CORBA.Object self) {
	}

	@Override
	public boolean is_a(org.omg.CORBA.Object self, String repId) {
		// A null id is answered false without any remote call.
		if (repId == null)
			return false;
		
		// Checks run cheapest first: the IOR's type id, then the stub's own _ids, and only then a
		// remote _is_a.
		if (repId.equals(ior.type_id)) 
			return true;
		
		
		if (self instanceof ObjectImpl) {
			ObjectImpl selfImpl = (ObjectImpl)self;
			String[] ids = selfImpl._ids();
			for (String id: ids) {
				if (repId.equals(id))
					return true;
			}
		} 
		
		return invokeInternal(self, "_is_a", repId);
	}
	
	/**
	 * Writes the optional string argument, invokes, and reads a boolean reply. An application
	 * exception becomes MARSHAL carrying its repository id. A RemarshalException retries the whole
	 * call with the same arguments. releaseReply runs on each path.
	 */
	private boolean invokeInternal(org.omg.CORBA.Object self, String operation, String param) {
		InputStream s = null;
		try {
			OutputStream os = this.request(self, operation, true);
			if (param != null)
				os.write_string(param);
			s = invoke(self, os);
			return s.read_boolean();
			
		} catch (ApplicationException ev) {
			s = ev.getInputStream();
			String id = ev.getId();
			throw new MARSHAL(id);
		} catch (RemarshalException ev) {
			return invokeInternal(self, operation, param);
		} finally {
			this.releaseReply(self, s);
		}				
	}

	@Override
	public boolean non_existent(org.omg.CORBA.Object self) {
		return invokeInternal(self, "_non_existent", null);
	}

	@Override
	public boolean is_equivalent(org.omg.CORBA.Object self, org.omg.CORBA.Object that) {
		if (self == that)
			return true;
			
		// References not backed by a DelegateImpl are never equivalent, even if they point at the
		// same object.
		if (!(that instanceof ObjectImpl))
			return false;
		
		Delegate delegate = ((ObjectImpl)that)._get_delegate();
		if (!(delegate instanceof DelegateImpl))
			return false;
		
		DelegateImpl thatDelegate = (DelegateImpl)delegate;
		return iorEquals(ior, thatDelegate.ior);
	}
	
	/**
	 * Profiles are compared pairwise by position and data bytes only, so the same profiles in a
	 * different order count as unequal; tags are not compared.
	 */
	private static boolean iorEquals(IOR ior1, IOR ior2) {
		if (!ior1.type_id.equals(ior2.type_id))
			return false;
		if (ior1.profiles.length != ior2.profiles.length)
			return false;
		for (int i = 0; i < ior1.profiles.length; ++i) {
			if (!Arrays.equals(ior1.profiles[i].profile_data, ior2.profiles[i].profile_data))
				return false;
		}
		return true;
	}	

	@Override
	public int hash(org.omg.CORBA.Object self, int maximum) {
		// floorMod keeps the result between 0 and maximum-1 even for a negative hash: a hash of -7
		// with maximum 10 gives 3. A maximum of 0 throws ArithmeticException. Only the IIOP
		// profile's components feed the hash.
		return Math.floorMod(Arrays.deepHashCode(iiopProfile.components), maximum);		
	}

	@Override
	public OutputStream request(org.omg.CORBA.Object self, String operation, boolean responseExpected) {
		try {
			return new RequestOutputStream(orb, iiopProfile(), operation, responseExpected);
		} catch (ForwardRequest ex) {
			// A forward raised while building the request is not followed; it surfaces as MARSHAL.
			throw new MARSHAL("forwardRequest thrown");
		}
	}

	@Override
	public InputStream invoke(org.omg.CORBA.Object self, OutputStream out) throws ApplicationException, RemarshalException {
		// The stream must be one returned by request(self, operation, responseExpected); any other
		// type fails the cast.
		RequestOutputStream os = (RequestOutputStream)out;
		return os.invoke();
	}

	@Override
	public void releaseReply(org.omg.CORBA.Object self, InputStream in) {
	}

	@Override
	public Request create_request(org.omg.CORBA.Object self, Context ctx, String operation, NVList arg_list, NamedValue result) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Request create_request(org.omg.CORBA.Object self, Context ctx, String operation, NVList arg_list, NamedValue result, ExceptionList exclist,
			ContextList ctxlist) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Request request(org.omg.CORBA.Object self, String operation) {
		throw new NO_IMPLEMENT();
	}
}
