package nl.ixrivik.xcc.openid.model;

/**
 * The JSON response that contains the access token.
 */
public class AccessTokenResponse {

    /**
     * Field names match the JSON keys of the token reply, so they must not be renamed.
     */
    public String access_token;
    public String refresh_token;
    public String id_token;

    public String token_type;
    public String scope;
    public long expires_in;
    public long ext_expires_in;
}
