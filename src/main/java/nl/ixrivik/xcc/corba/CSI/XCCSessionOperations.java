/*
 * Declares the operations available on one logged-in session, on top of SessionBaseOperations.
 * They cover ending the session, session, phone and application information, menus and forms
 * fetched by name and id, resources, icons and thumbnails, search and matching, a call lifecycle
 * keyed by history_id, and favorites. Most operations report server-side failure as
 * CSIInternalException. logout, getNotificationListener and getIcons declare no checked exception,
 * and getContinuationToken throws login exceptions from XCCSessionManagerPackage instead.
 */
package nl.ixrivik.xcc.corba.CSI;

import nl.ixrivik.x1.corba.Application.SessionBaseOperations;
import nl.ixrivik.xcc.corba.CSI.XCCSessionPackage.ContinueToken;

public interface XCCSessionOperations extends SessionBaseOperations
{
  void logout ();
  XCCNotificationListener getNotificationListener ();
  SessionInfo getSessionInfo () throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  /**
   * Takes the same identity values as XCCSessionManager.loginRestartSession but with session_token
   * before the two seeds, so arguments cannot be forwarded positionally between the two; it
   * declares every login exception except MultipleLoginException.
   */
  ContinueToken getContinuationToken (String user_name, String database_id, byte[] session_token, String server_seed, String client_seed) throws nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException;
  PhoneInfo getPhoneInfo () throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  PhoneInfo getEPhoneInfo (String phone_number) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  ApplicationSettings getApplicationSettings () throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  MenuAction[] getMenu () throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  FormDescription invokeAction (String action_name) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  FormDescription getInitialForm () throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  FormDescription getForm (String form_name, String form_id) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  FormDescription getPreview (String form_name, String form_id) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  NamedValue[] getResources (String resource_name) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  BinaryReader getResource (String resource_name) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  /**
   * Takes and returns an XCCIcon array and, unlike its neighbours, declares no
   * CSIInternalException, so callers need no checked handler here.
   */
  XCCIcon[] getIcons (XCCIcon[] icons);
  Thumbnail getThumbnail (String thumbnail_id) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  FormDescription search (String form_name, String search_text) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  Match[] getMatch (String form_name, String search_text, int max_matches) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  FormDescription createNewValue (String form_name, String value_name) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  Match[] getPhoneNumbers (String value) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  /**
   * Returns a CallInfo, while the later call steps callEnded, isCallRecording and wrapUpEnded each
   * identify the call by a history_id string.
   */
  CallInfo prepareCall (String regarding_id, String phone_number, String description, String script, String ephone_number) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  /**
   * is_recorded and the statistics are reported in one call; wrapUpEnded is a separate later step
   * for the same history_id.
   */
  void callEnded (String history_id, boolean is_recorded, CallStatistics statistics) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  boolean isCallRecording (String history_id) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  void wrapUpEnded (String history_id) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  /**
   * addFavorite takes a whole Favorite, while removeFavorite takes only an id string.
   */
  void addFavorite (Favorite favorite) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  Favorite[] getFavorites () throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
  void removeFavorite (String favorite_id) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
} // interface XCCSessionOperations
