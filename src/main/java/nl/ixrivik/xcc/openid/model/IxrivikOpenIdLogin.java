/*
 * JSON payload posted to the community OpenID login endpoint.
 */
package nl.ixrivik.xcc.openid.model;

public class IxrivikOpenIdLogin {
    public String accessToken;
    public String openIdProvider;
    public String refreshToken;
    public String userSpace;
}
