/*
 * Community login reply, deserialized from JSON by HTTPResponse.fromJSON. The fields are public
 * and filled directly, and each getter returns its field unchanged.
 */
package nl.ixrivik.xcc.openid.model;

public class LoginResponse {

    public String authentication;

    public String renewalToken;

    /**
     * Kept as the raw string from the reply and not parsed here.
     */
    public String validUntil;

    public String version;         // server version

    public String serverVersion;

    public String brand;           // version brand

    public String buildNumber;     // build number field

    public String host;

    public String tenant;

    public String userName;

    public String getAuthentication() {
        return authentication;
    }

    public String getRenewalToken() {
        return renewalToken;
    }

    public String getValidUntil() {
        return validUntil;
    }


    public String getVersion() {
        return version;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public String getHost() {
        return host;
    }

    public String getTenant() {
        return tenant;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Labelled "LoginResult". It prints only the authentication value and the version fields,
        // leaving out renewalToken, validUntil, host, tenant and userName.
        return "LoginResult [" +
                "authentication=" + authentication +
                ", version=" + version +
                ", serverVersion=" + serverVersion +
                ", brand=" + brand +
                ", buildNumber=" + buildNumber +
                "]";
    }
}
