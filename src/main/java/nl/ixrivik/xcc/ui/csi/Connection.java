/*
 * Client-side session with a server. connect or connectToken logs in and returns a Connection,
 * through which the client reads settings, menus, icons, resources and forms, searches records,
 * reports phone calls, manages favorites and obtains calendar models. Most failures surface as
 * CsiException, and listeners can be registered for connection state changes.
 */
package nl.ixrivik.xcc.ui.csi;

import java.io.InputStream;
import java.util.Map;

import nl.ixrivik.xcc.corba.CSI.CSIInternalException;

public interface Connection {

  /**
   * Token set returned by getContinueToken, held as public mutable strings, with the expiry date
   * as text.
   */
  public static class ContinueToken {

    public String token;
    public String renewalToken;
    public String expireDate;
  }

  /**
   * Passwords and tokens are passed as char arrays rather than Strings, so callers can clear them
   * after the call.
   */
  public Connection connect(String userName, char[] password,
          String server, String clientSpace, String version,
          boolean closeOnUnreachable) throws CsiException;

  public Connection connectToken(String userName,
          char[] token, String server, String clientSpace, String version,
          boolean closeOnUnreachable) throws CsiException;

  public ContinueToken getContinueToken(char[] password) throws CsiException;

  public void testConnection() throws CsiException;

  public void logout() throws CsiException;

  public String getClientSpace() throws CsiException;

  public void setClientSpace(String clientSpace) throws CsiException;

  public String getServerVersion() throws CsiException;

  public SessionInformation getSessionInformation() throws CsiException;
  
  public boolean isPhoneAvailable() throws CsiException;

  public boolean isPbxAvailable() throws CsiException;

  public boolean twinThroughSoftPhone() throws CsiException;

  public PhoneInformation getPhoneInformation() throws CsiException;

  public ApplicationSettings getApplicationSettings() throws CsiException;

  public boolean isOutlookDisabled() throws CsiException;

  public UIMenuAction[] getMenus() throws CsiException;

  /**
   * Resources for a named form come back as a key-to-object map whose value types are left to the
   * caller.
   */
  public Map<String, Object> getResources(String formName)
          throws CsiException;

  public UIIcon[] getIcons(UIIcon[] iconsInCache) throws CsiException;

  public UIIcon getThumbnail(String formId) throws CsiException;

  public InputStream getResource(String id) throws CsiException;

  public UIFormDescription search(String startRecord, String query)
          throws CsiException;

  public UIMatch[] getMatches(String startRecord,
          String searchText) throws CsiException;

  public UIFormDescription createNewValue(String recordType,
          String methodName) throws CsiException;

  public UIFormDescription getInitialForm() throws CsiException;
  
  public UIFormDescription getForm(String formName,
          String recordKey) throws CsiException;
  
  public UIFormDescription getPreview(String formName, String recordKey) throws CsiException;

  public UICallInfo prepareCall(String line, String number,
          String contact, String sessionId, String remarks)
          throws CsiException;

  public void callEnded(String sessionId, boolean wrapUpRequired,
          UICallStatistics statistics) throws CsiException;

  public boolean isCallRecording(String sessionId) throws CsiException;

  /**
   * Declares CSIInternalException from the CORBA stub package rather than CsiException, so callers
   * handle it separately.
   */
  public void wrapUpEnded(String sessionId) throws CSIInternalException;

  public NotificationListener getNotificationListener();

  public UIFavorite[] getFavorites() throws CsiException;

  public void addFavorite(UIFavorite favorite) throws CsiException;

  public void removeFavorite(String id) throws CsiException;

  /**
   * Listeners receive ConnectionStateEvent values carrying the old and new state.
   */
  public void addConnectionStateListener(ConnectionStateListener l);

  public void removeConnectionStateListener(ConnectionStateListener l);

  public CalendarModel getCalendarModel(String id) throws CsiException;
  
  public void changePassword(String oldPassword, String newPassword) throws CsiException;

  public String getAutoLoginPassword(String clientSpace, String userName) throws CsiException;
}
