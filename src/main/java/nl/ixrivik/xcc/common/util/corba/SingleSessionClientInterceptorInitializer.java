/*
 * Registers a SingleSessionClientInterceptor while an ORB initialises, so that ORB's outgoing
 * requests carry the shared session context.
 */
package nl.ixrivik.xcc.common.util.corba;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;
import org.omg.PortableInterceptor.ORBInitializer;

public class SingleSessionClientInterceptorInitializer extends LocalObject implements ORBInitializer {

	@Override
	public void post_init(ORBInitInfo info) {
		// add a ClientRequestInterceptor
		try {
			info.add_client_request_interceptor(new SingleSessionClientInterceptor());
		} catch (DuplicateName e) {
			e.printStackTrace();
		}
	}



	@Override
	public void pre_init(ORBInitInfo info) {
		// There's no pre-initialisation code
	}
}
