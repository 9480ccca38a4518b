/*
 * Performs the OAuth 2.0 authorization-code grant against Microsoft's token endpoint. It posts a
 * URL-encoded form holding the client id, scopes, a fixed redirect URI and the code. A 2xx reply
 * is parsed into AccessTokenResponse; any other reply throws LoginException carrying the response
 * body. The base URL can be overridden through the xcc.openid.microsoftURL system property.
 */
package nl.ixrivik.xcc.openid;

import java.io.IOException;

import nl.ixrivik.xcc.httpclient.HTTPRequestBuilder;
import nl.ixrivik.xcc.httpclient.HTTPResponse;
import nl.ixrivik.xcc.httpclient.URLEncodedForm;
import nl.ixrivik.xcc.openid.model.AccessTokenResponse;
import nl.ixrivik.xcc.ui.csi.LoginException;

/**
 * Sends requests to microsoft login endpoints.
 * 
 *
 */
public class MicrosoftHttpService implements IMicrosoftHttpService {

    @Override
    public AccessTokenResponse retrieveAccessTokenAuthCodeGrant(String clientId, String authCode, String scopes) throws IOException, LoginException {
        HTTPRequestBuilder builder = HTTPRequestBuilder.buildPost(System.getProperty("xcc.openid.microsoftURL", "https://login.microsoftonline.com/organizations/oauth2/v2.0") + "/token");

        URLEncodedForm form = new URLEncodedForm();
        form.add("grant_type", "authorization_code");
        form.add("client_id", clientId);
        form.add("scope", scopes);
        // OAuth 2.0 requires this to match the redirect URI used when the authorization code was
        // issued.
        form.add("redirect_uri", "https://community.vendor.example/provisioning-service/api/v1/azure-ixrivik-redirection");
        form.add("code", authCode);

        builder.setURLEncodedContent(form);

        HTTPResponse response = builder.build().invoke();
        if (!checkResponse(response)) {
            // A blank or missing body yields the message "Unknown".
            String errorMessage = (response.getBody() != null && !response.getBody().trim().isEmpty()) ? response.getBody() : "Unknown";
            throw new LoginException(errorMessage);
        }
        return response.fromJSON(AccessTokenResponse.class);
    }

    private boolean checkResponse(HTTPResponse response) {
        // Integer division maps 200 to 299 to 2, so only 2xx counts as success.
        if (response.getStatus() / 100 != 2) {
            return false;
        }
        return true;
    }
}
