package nl.ixrivik.xcc.openid;

import java.io.IOException;

import nl.ixrivik.xcc.openid.model.AccessTokenResponse;
import nl.ixrivik.xcc.openid.model.LoginResponse;
import nl.ixrivik.xcc.ui.csi.LoginException;

/**
 * Sends requests to the community provisioning service.
 *
 */
public interface ICommunityHttpService {

    /**
     * Perform openid login.
     *
     * @param tokenResponse The response with the tokens after authenticating with Microsoft.
     * @param userspace       The Ixrivik user space.
     *
     * @return The login response, containing the auth token to do requests to the server api's.
     */
    LoginResponse openIdLogin(AccessTokenResponse tokenResponse, String userspace) throws IOException, LoginException;
}
