/*
 * Exchanges Microsoft OpenID tokens for a community login. openIdLogin posts a JSON body carrying
 * the refresh token and user space, authorized by the access token as a bearer header.
 * validateResponse then turns any non-2xx reply into an exception before the body is parsed into a
 * LoginResponse. The base URL comes from the xcc.openid.communityURL system property, with a
 * built-in default.
 */
package nl.ixrivik.xcc.openid;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.HttpURLConnection;

import nl.ixrivik.xcc.httpclient.HTTPRequestBuilder;
import nl.ixrivik.xcc.httpclient.HTTPResponse;
import nl.ixrivik.xcc.openid.model.AccessTokenResponse;
import nl.ixrivik.xcc.openid.model.ErrorResponse;
import nl.ixrivik.xcc.openid.model.LoginResponse;
import nl.ixrivik.xcc.openid.model.IxrivikOpenIdLogin;
import nl.ixrivik.xcc.ui.csi.InvalidOpenIdUserException;
import nl.ixrivik.xcc.ui.csi.LoginException;

/**
 * Sends requests to the community provisioning service.
 * 
 */
public class CommunityHttpService implements ICommunityHttpService {

    @Override
    public LoginResponse openIdLogin(AccessTokenResponse tokenResponse, String userspace) throws IOException, LoginException {
        // "/openid-context/login" is appended to whatever base the property supplies.
        HTTPRequestBuilder builder = HTTPRequestBuilder.buildPost(System.getProperty("xcc.openid.communityURL", "https://community.vendor.example/provisioning-service/api/v1") + "/openid-context/login");

        builder.setAuthorization("Bearer " + tokenResponse.access_token);

        IxrivikOpenIdLogin ixrivikOpenIdLogin = new IxrivikOpenIdLogin();
        // The provider is fixed and the payload's accessToken field is left unset; the access
        // token travels only in the Authorization header.
        ixrivikOpenIdLogin.openIdProvider = "microsoft";
        ixrivikOpenIdLogin.refreshToken = tokenResponse.refresh_token;
        ixrivikOpenIdLogin.userSpace = userspace;

        builder.setJSONContent(ixrivikOpenIdLogin);

        // 60000 ms gives one minute each for connecting and for reading.
        builder.setConnectTimeout(60000);
        builder.setReadTimeout(60000);

        HTTPResponse response = builder.build().invoke();
        // This must run before fromJSON so an error body is never parsed as a LoginResponse.
        validateResponse(response);

        return response.fromJSON(LoginResponse.class);
    }

    private void validateResponse(HTTPResponse response) throws LoginException {
        // Integer division accepts every status from 200 to 299; for example, 204 / 100 = 2.
        if (response.getStatus() / 100 == 2) {
            return;
        }

        String errorMessage = "";
        try {
            // The message is taken from the server's error JSON, and a null parse result becomes
            // "Unknown".
            ErrorResponse errorResponse = response.fromJSON(ErrorResponse.class);
            errorMessage = errorResponse != null ? errorResponse.message : "Unknown";
        } catch (JsonSyntaxException e) {
            // A body that is not JSON is used verbatim if it is non-blank; otherwise the message
            // is "Unknown".
            errorMessage = (response.getBody() != null && !response.getBody().trim().isEmpty()) ? response.getBody() : "Unknown";
        }

        // 404 is reported as InvalidOpenIdUserException, and every other non-2xx status as
        // LoginException.
        if (response.getStatus() == HttpURLConnection.HTTP_NOT_FOUND) {
            throw new InvalidOpenIdUserException(errorMessage);
        }

        if (response.getStatus() / 100 != 2) {
            throw new LoginException(errorMessage);
        }
    }
}
