/*
 * Names the ids of the settings sections: audio, ring, diverse, window, telephony, location
 * opener, logout and exchange.
 */
package nl.ixrivik.xcc.common.forms;

public interface UserSettingsFormDefinitions
{
    public final static String audioSettingsId = "_audioSettingsId";
    public final static String ringSettingsId = "_ringSettingsId";
    public final static String diverseSettingsId = "_diverseSettingsId";
    public final static String windowSettingsId = "_windowSettingsId";
    public final static String tapiSettingsId = "_tapiSettingsId";
    public final static String locationOpenerId = "_locationOpenerId";
    public final static String logoutId = "_logoutId";
    public final static String exchangeSettingsId = "_exchangeSettingsId";
}
