/*
 * Names the parameters that carry the access and refresh tokens, the subscription label and the
 * resource sync type, plus three fixed identifier strings: one client and two connectors.
 */
package nl.ixrivik.xcc.common.forms;

public interface MicrosoftSyncFormDefinitions
{
    public final static String accessTokenParameter = "accessToken";
    public final static String refreshTokenParameter = "refreshToken";
    public final static String exchangeSubscriptionLabelParameter = "exchangeSubscriptionLabel";
    public final static String resourceSyncType = "resourceSyncType";
    public final static String IXRIVIK_AZURE_CLIENT_ID = "<azure-client-id>";
    public final static String IXRIVIK_TEAMS_CONNECTOR_ID = "<teams-connector-id>";
    public final static String IXRIVIK_ORG_CONTACT_CONNECTOR_ID = "<org-contact-connector-id>";

}
