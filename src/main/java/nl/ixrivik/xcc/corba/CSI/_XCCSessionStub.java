/*
 * Client-side proxy that turns each XCCSession call into a remote CORBA request. It names the
 * operation, writes the arguments into the request stream in parameter order, sends it through the
 * delegate inherited from ObjectImpl and reads the reply into the declared return type. User
 * exceptions from the server arrive as an ApplicationException whose repository id is matched
 * against the exceptions the operation declares; a match is read back and rethrown, and any other
 * id becomes a MARSHAL carrying that id. A RemarshalException from the ORB makes the method call
 * itself again with the same arguments, and every method releases the reply stream it last held in
 * a finally block.
 */
package nl.ixrivik.xcc.corba.CSI;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPassword;
import nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPasswordHelper;
import nl.ixrivik.x1.corba.Application.SessionBasePackage.InvalidPasswordException;
import nl.ixrivik.x1.corba.Application.SessionBasePackage.InvalidPasswordExceptionHelper;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledExceptionHelper;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainExceptionHelper;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedExceptionHelper;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredExceptionHelper;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordExceptionHelper;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionExceptionHelper;
import nl.ixrivik.xcc.corba.CSI.XCCSessionPackage.ContinueToken;
import nl.ixrivik.xcc.corba.CSI.XCCSessionPackage.ContinueTokenHelper;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Keeps no per-instance fields of its own; every request goes through the delegate inherited from
 * ObjectImpl, which the ORB or readObject must set before any operation is called.
 */
public class _XCCSessionStub extends ObjectImpl implements XCCSession {

  /**
   * Takes no arguments, returns nothing and declares no user exceptions, so the two-way call
   * serves only to learn whether the server failed.
   */
  public void logout() {
    // Starts as null so the finally block has a variable to release even when _request or _invoke
    // throws before any reply stream exists.
    InputStream in$ = null;
    try {
      // The second argument true makes this a two-way request, so _invoke waits for the server's
      // reply instead of sending one-way and returning at once.
      OutputStream out$ = _request("logout", true);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      // Reassigning in$ to the exception's stream lets the finally block release that stream too,
      // instead of the null left behind when _invoke threw.
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      // logout declares no user exceptions, so any id the server raises is unexpected and surfaces
      // as a MARSHAL whose message is that id.
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      // The ORB raises RemarshalException when the request must be sent again, for example after a
      // location forward; the whole call is rebuilt by recursion, with no count limit, and the
      // explicit return ends this frame once the retry finishes.
      logout();
      return;
    }
    finally {
      // Runs on every exit path: a normal return, a rethrown user exception, a MARSHAL, or after a
      // recursive retry has completed.
      _releaseReply(in$);
    }
  }

  /**
   * Returns an object reference read from the reply by XCCNotificationListenerHelper; with no
   * declared user exceptions, every ApplicationException becomes MARSHAL.
   */
  public XCCNotificationListener getNotificationListener() {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getNotificationListener", true);
      in$ = _invoke(out$);
      XCCNotificationListener _result = XCCNotificationListenerHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      // The retried call's result is returned directly, so the caller sees one result and cannot
      // tell that a retry took place.
      return getNotificationListener();
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Follows the shape used by most operations here that declare only CSIInternalException: a match
   * on its repository id rethrows the server's exception, and any other id becomes MARSHAL.
   */
  public SessionInfo getSessionInfo() throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getSessionInfo", true);
      in$ = _invoke(out$);
      SessionInfo _result = SessionInfoHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      // Ids are compared as exact strings, including the version suffix, so an id that differs in
      // any character, version included, falls through to MARSHAL.
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        // The helper rebuilds the exception from the reply stream and it is thrown as the checked
        // exception the method declares; the finally block still releases that stream afterwards.
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getSessionInfo();
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Sends five values and returns a ContinueToken; its declared failures are the six login
   * exceptions from XCCSessionManagerPackage rather than CSIInternalException, each mapped from
   * its own repository id.
   */
  public ContinueToken getContinuationToken(String server_seed, String client_seed, byte[] password, String tokenSeed, String renewalSeed) throws LoginFailedException, LoginAgainException, AccountDisabledException, WrongPasswordException, PasswordExpiredException, WrongVersionException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getContinuationToken", true);
      // The arguments must be written in exactly this order, server_seed, client_seed, password,
      // tokenSeed, renewalSeed, because the server reads them by position; swapping two strings
      // would still marshal but would hand the server the wrong values.
      out$.write_string(server_seed);
      out$.write_string(client_seed);
      // The password bytes go out as an IDL octet sequence, a length followed by the raw bytes, so
      // they cross the wire unchanged rather than being converted as text.
      OctetSeqHelper.write(out$, password);
      out$.write_string(tokenSeed);
      out$.write_string(renewalSeed);
      in$ = _invoke(out$);
      ContinueToken _result = ContinueTokenHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      // The else-if chain tests the ids in turn and the first match wins; an id that matches none
      // of the six, such as a CSIInternalException, ends in MARSHAL because this operation does
      // not declare it.
      if(_id.equals("IDL:CSI/XCCSessionManager/LoginFailedException:1.0")) {
        throw LoginFailedExceptionHelper.read(in$);
      }
      else if(_id.equals("IDL:CSI/XCCSessionManager/LoginAgainException:1.0")) {
        throw LoginAgainExceptionHelper.read(in$);
      }
      else if(_id.equals("IDL:CSI/XCCSessionManager/AccountDisabledException:1.0")) {
        throw AccountDisabledExceptionHelper.read(in$);
      }
      else if(_id.equals("IDL:CSI/XCCSessionManager/WrongPasswordException:1.0")) {
        throw WrongPasswordExceptionHelper.read(in$);
      }
      else if(_id.equals("IDL:CSI/XCCSessionManager/PasswordExpiredException:1.0")) {
        throw PasswordExpiredExceptionHelper.read(in$);
      }
      else if(_id.equals("IDL:CSI/XCCSessionManager/WrongVersionException:1.0")) {
        throw WrongVersionExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      // A retry marshals all five arguments again from the same references, including the same
      // password array.
      return getContinuationToken(server_seed, client_seed, password, tokenSeed, renewalSeed);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * No arguments are written, so the request consists of the operation name alone; the reply is
   * decoded by PhoneInfoHelper.
   */
  public PhoneInfo getPhoneInfo() throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getPhoneInfo", true);
      in$ = _invoke(out$);
      PhoneInfo _result = PhoneInfoHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getPhoneInfo();
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Returns the same PhoneInfo type as getPhoneInfo, but the request carries one string, seed, and
   * uses its own operation name.
   */
  public PhoneInfo getEPhoneInfo(String seed) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getEPhoneInfo", true);
      // IDL strings have no null value, so seed needs to be a non-null string for the request to
      // be written.
      out$.write_string(seed);
      in$ = _invoke(out$);
      PhoneInfo _result = PhoneInfoHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getEPhoneInfo(seed);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Reads an ApplicationSettings structure from the reply and shares the CSIInternalException
   * mapping used by the other session operations.
   */
  public ApplicationSettings getApplicationSettings() throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getApplicationSettings", true);
      in$ = _invoke(out$);
      ApplicationSettings _result = ApplicationSettingsHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getApplicationSettings();
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * The reply is a sequence: MenuActionSeqHelper returns an array sized by the length sent, so an
   * empty menu arrives as a zero-length array.
   */
  public MenuAction[] getMenu() throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getMenu", true);
      in$ = _invoke(out$);
      MenuAction _result[] = MenuActionSeqHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getMenu();
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Sends one action id and returns the FormDescription the server produces for it; the id is
   * passed through unchanged.
   */
  public FormDescription invokeAction(String actionId) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("invokeAction", true);
      out$.write_string(actionId);
      in$ = _invoke(out$);
      FormDescription _result = FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return invokeAction(actionId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Takes no arguments and decodes the reply with FormDescriptionHelper, the same helper used by
   * invokeAction, getForm, getPreview, search and createNewValue.
   */
  public FormDescription getInitialForm() throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getInitialForm", true);
      in$ = _invoke(out$);
      FormDescription _result = FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getInitialForm();
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * form_id is written before hints; getPreview marshals the identical pair, so the two requests
   * differ on the wire only in the operation name.
   */
  public FormDescription getForm(String form_id, String hints) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getForm", true);
      out$.write_string(form_id);
      out$.write_string(hints);
      in$ = _invoke(out$);
      FormDescription _result = FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getForm(form_id, hints);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Mirrors getForm argument for argument, with its own retry and release handling.
   */
  public FormDescription getPreview(String form_id, String hints) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getPreview", true);
      out$.write_string(form_id);
      out$.write_string(hints);
      in$ = _invoke(out$);
      FormDescription _result = FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getPreview(form_id, hints);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * The reply is decoded with ResourceSeqHelper into NamedValue elements, so the sequence helper
   * and element type must stay in step if either changes.
   */
  public NamedValue[] getResources(String category) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getResources", true);
      out$.write_string(category);
      in$ = _invoke(out$);
      NamedValue _result[] = ResourceSeqHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getResources(category);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Sends one resource id and reads a BinaryReader from the reply through its helper.
   */
  public BinaryReader getResource(String resourceId) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getResource", true);
      out$.write_string(resourceId);
      in$ = _invoke(out$);
      BinaryReader _result = BinaryReaderHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getResource(resourceId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Sends and receives the same sequence type: requestedIcons goes out through IconSeqHelper.write
   * and the reply is read back with IconSeqHelper.read into a new array, leaving the argument
   * untouched. It declares no user exceptions, so every server exception becomes MARSHAL.
   */
  public XCCIcon[] getIcons(XCCIcon requestedIcons[]) {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getIcons", true);
      IconSeqHelper.write(out$, requestedIcons);
      in$ = _invoke(out$);
      XCCIcon _result[] = IconSeqHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      return getIcons(requestedIcons);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Sends one id string and returns the Thumbnail decoded from the reply.
   */
  public Thumbnail getThumbnail(String id) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getThumbnail", true);
      out$.write_string(id);
      in$ = _invoke(out$);
      Thumbnail _result = ThumbnailHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getThumbnail(id);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Writes searchPattern then category, and decodes the reply as a FormDescription rather than a
   * list of matches.
   */
  public FormDescription search(String searchPattern, String category) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("search", true);
      out$.write_string(searchPattern);
      out$.write_string(category);
      in$ = _invoke(out$);
      FormDescription _result = FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return search(searchPattern, category);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Writes pattern, category and the result limit in that order and decodes a Match sequence; an
   * empty result is a zero-length array.
   */
  public Match[] getMatch(String pattern, String category, int max_search_results) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getMatch", true);
      out$.write_string(pattern);
      out$.write_string(category);
      // An IDL long is a signed 32-bit value matching Java int, so any int, zero and negative
      // values included, is sent unchanged; how the server treats those values is decided on its
      // side.
      out$.write_long(max_search_results);
      in$ = _invoke(out$);
      Match _result[] = MatchSeqHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getMatch(pattern, category, max_search_results);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Writes value then category and returns the FormDescription from the reply.
   */
  public FormDescription createNewValue(String value, String category) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("createNewValue", true);
      out$.write_string(value);
      out$.write_string(category);
      in$ = _invoke(out$);
      FormDescription _result = FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return createNewValue(value, category);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Uses MatchSeqHelper like getMatch, so both operations return Match arrays with the same wire
   * layout.
   */
  public Match[] getPhoneNumbers(String objectId) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getPhoneNumbers", true);
      out$.write_string(objectId);
      in$ = _invoke(out$);
      Match _result[] = MatchSeqHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getPhoneNumbers(objectId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Writes the five strings in this fixed order, callid, local_nr, local_name, remote_nr,
   * remote_id, and decodes a CallInfo from the reply.
   */
  public CallInfo prepareCall(String callid, String local_nr, String local_name, String remote_nr, String remote_id) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("prepareCall", true);
      out$.write_string(callid);
      out$.write_string(local_nr);
      out$.write_string(local_name);
      out$.write_string(remote_nr);
      out$.write_string(remote_id);
      in$ = _invoke(out$);
      CallInfo _result = CallInfoHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return prepareCall(callid, local_nr, local_name, remote_nr, remote_id);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Writes callid, then the boolean, then the CallStatistics structure through its helper; the
   * reply carries no result, so the stream from _invoke is kept only so it can be released.
   */
  public void callEnded(String callid, boolean is_initiator, CallStatistics statistics) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("callEnded", true);
      out$.write_string(callid);
      out$.write_boolean(is_initiator);
      CallStatisticsHelper.write(out$, statistics);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      callEnded(callid, is_initiator, statistics);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * The boolean result is read straight off the reply stream without a helper, since it is a
   * primitive IDL boolean.
   */
  public boolean isCallRecording(String callid) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("isCallRecording", true);
      out$.write_string(callid);
      in$ = _invoke(out$);
      boolean _result = in$.read_boolean();
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return isCallRecording(callid);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Sends only the call id; the reply carries no result, only a possible CSIInternalException.
   */
  public void wrapUpEnded(String callid) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("wrapUpEnded", true);
      out$.write_string(callid);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      wrapUpEnded(callid);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Adds a favorite by sending the whole structure through FavoriteHelper.
   */
  public void addFavorite(Favorite the_favorite) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("addFavorite", true);
      FavoriteHelper.write(out$, the_favorite);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      addFavorite(the_favorite);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Returns every favorite as one sequence decoded by FavoriteSeqHelper.
   */
  public Favorite[] getFavorites() throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getFavorites", true);
      in$ = _invoke(out$);
      Favorite _result[] = FavoriteSeqHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getFavorites();
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Favorites are added as a whole structure but removed by a single id string.
   */
  public void removeFavorite(String id) throws CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("removeFavorite", true);
      out$.write_string(id);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      removeFavorite(id);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Declares no user exceptions, so any server exception becomes MARSHAL; host_name is written
   * before host_address.
   */
  public void updateClientHost(String host_name, String host_address) {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("updateClientHost", true);
      out$.write_string(host_name);
      out$.write_string(host_address);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      updateClientHost(host_name, host_address);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Same two-string shape as updateClientHost under a different operation name: mapped_host first,
   * then address.
   */
  public void mapHost(String mapped_host, String address) {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("mapHost", true);
      out$.write_string(mapped_host);
      out$.write_string(address);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      mapHost(mapped_host, address);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Reads a plain string result directly from the reply stream; no user exceptions are declared.
   */
  public String getSubdatabaseName() {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getSubdatabaseName", true);
      in$ = _invoke(out$);
      String _result = in$.read_string();
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      return getSubdatabaseName();
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Its exceptions and octet helper come from the Application packages, matching the second
   * repository id in the id table. They are written with full package names because the simple
   * names LoginFailedException, AccountDisabledException, WrongPasswordException and
   * LoginAgainException are already imported from XCCSessionManagerPackage.
   */
  public void changePassword2(String old_password_seed, byte[] old_password, String new_password_seed, byte[] new_password) throws nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedException, nl.ixrivik.x1.corba.Application.SessionBasePackage.AccountDisabledException, nl.ixrivik.x1.corba.Application.SessionBasePackage.WrongPasswordException, InvalidPasswordException, nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginAgainException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("changePassword2", true);
      out$.write_string(old_password_seed);
      // Each password is sent as its seed string followed by its octet sequence, old pair first;
      // both pairs use the Application OctetSeqHelper rather than the CSI one used in
      // getContinuationToken.
      nl.ixrivik.x1.corba.Application.OctetSeqHelper.write(out$, old_password);
      out$.write_string(new_password_seed);
      nl.ixrivik.x1.corba.Application.OctetSeqHelper.write(out$, new_password);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      // Ids here carry the Application/SessionBase prefix, so a same-named exception with the
      // CSI/XCCSessionManager prefix does not match and becomes MARSHAL.
      if(_id.equals("IDL:Application/SessionBase/LoginFailedException:1.0")) {
        throw nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedExceptionHelper.read(in$);
      }
      else if(_id.equals("IDL:Application/SessionBase/AccountDisabledException:1.0")) {
        throw nl.ixrivik.x1.corba.Application.SessionBasePackage.AccountDisabledExceptionHelper.read(in$);
      }
      else if(_id.equals("IDL:Application/SessionBase/WrongPasswordException:1.0")) {
        throw nl.ixrivik.x1.corba.Application.SessionBasePackage.WrongPasswordExceptionHelper.read(in$);
      }
      else if(_id.equals("IDL:Application/SessionBase/InvalidPasswordException:1.0")) {
        throw InvalidPasswordExceptionHelper.read(in$);
      }
      else if(_id.equals("IDL:Application/SessionBase/LoginAgainException:1.0")) {
        throw nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginAgainExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      changePassword2(old_password_seed, old_password, new_password_seed, new_password);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Writes username, subdatabase_name and seed in that order; only the SessionBase
   * LoginFailedException is mapped, and every other id becomes MARSHAL.
   */
  public AutoLoginPassword getAutoLoginPassword(String username, String subdatabase_name, String seed) throws nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getAutoLoginPassword", true);
      out$.write_string(username);
      out$.write_string(subdatabase_name);
      out$.write_string(seed);
      in$ = _invoke(out$);
      AutoLoginPassword _result = AutoLoginPasswordHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:Application/SessionBase/LoginFailedException:1.0")) {
        throw nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getAutoLoginPassword(username, subdatabase_name, seed);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Reads the version string straight from the reply; no arguments and no user exceptions.
   */
  public String getVersion() {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getVersion", true);
      in$ = _invoke(out$);
      String _result = in$.read_string();
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      return getVersion();
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Reads the client space string straight from the reply; setClientSpace sends a value in the
   * opposite direction.
   */
  public String getClientSpace() {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getClientSpace", true);
      in$ = _invoke(out$);
      String _result = in$.read_string();
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      return getClientSpace();
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Writes the one string argument and expects an empty reply; any user exception becomes MARSHAL.
   */
  public void setClientSpace(String client_space) {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("setClientSpace", true);
      out$.write_string(client_space);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      setClientSpace(client_space);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:CSI/XCCSession:1.0", 
    "IDL:Application/SessionBase:1.0"};

  /**
   * Lists the most derived repository id first, then SessionBase; returning a clone keeps callers
   * from changing the shared static array.
   */
  public String[] _ids() {
    return (String[])__ids.clone();
  }

  /**
   * Rebuilds a deserialized stub from the stringified reference written by writeObject: a
   * temporary ORB parses the string, this stub adopts the delegate of the resulting object, and
   * the ORB is destroyed in finally whether or not parsing succeeded.
   */
  private void readObject(ObjectInputStream stream) throws IOException {
    String str = stream.readUTF();
    String args[] = null;
    Properties props = null;
    // ORB.init with null arguments and null properties takes the ORB implementation and its
    // settings from system properties and defaults.
    ORB orb = ORB.init(args, props);
    try {
      org.omg.CORBA.Object obj = orb.string_to_object(str);
      // The cast expects string_to_object to return an ObjectImpl; any other Object type would
      // fail here with a ClassCastException, and the finally block would still destroy the ORB.
      Delegate delegate = ((ObjectImpl) obj)._get_delegate();
      _set_delegate(delegate);
    } finally {
      orb.destroy();
    }
  }

  /**
   * Serializes the stub as its stringified object reference alone; writeUTF throws
   * UTFDataFormatException when the encoded string is longer than 65535 bytes.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    String args[] = null;
    Properties props = null;
    ORB orb = ORB.init(args, props);
    try {
      // The string encodes the reference held by this stub's delegate, and readObject turns it
      // back into a delegate on the receiving side.
      String str = orb.object_to_string(this);
      stream.writeUTF(str);
    } finally {
      orb.destroy();
    }
  }
} // class _XCCSessionStub
