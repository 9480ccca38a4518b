package nl.ixrivik.xcc.openid;

import java.io.IOException;

import nl.ixrivik.xcc.openid.model.AccessTokenResponse;
import nl.ixrivik.xcc.ui.csi.LoginException;

/**
 * Sends requests to microsoft login endpoints.
 * 
 *
 */
public interface IMicrosoftHttpService {

    /**
     * Exchanges an authorization code for an access token.
     * 
     * @param clientId The app ID
     * @param authorizationCode The authorization code.
     * @param scopes The scopes
     */
    AccessTokenResponse retrieveAccessTokenAuthCodeGrant(String clientId, String authorizationCode, String scopes) throws IOException, LoginException;
}
