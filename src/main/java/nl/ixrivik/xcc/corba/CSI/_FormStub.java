/*
 * Client-side proxy for a remote Form object. Each method writes its arguments, in parameter
 * order, onto a request named after the method, sends it through the delegate held by ObjectImpl,
 * and decodes the reply with the matching helper. Replies are FormDescriptions, booleans, strings,
 * sequences, or references to further remote objects such as BinaryWriter and
 * BinaryHyperlinkWriter. Every call shares one error path: a CSIInternalException reply is
 * rethrown as that exception, any other user exception becomes MARSHAL, and a RemarshalException
 * re-sends the same call.
 */
package nl.ixrivik.xcc.corba.CSI;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Each method is an independent round trip, and the stub enforces no order between calls; any
 * required sequence, such as operations on a table before closeTable, has to be kept by the
 * caller.
 */
public class _FormStub extends ObjectImpl implements Form {

  /**
   * Sends tabName and decodes the reply as a FormDescription through FormDescriptionHelper.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription selectTab(String tabName) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      // The operation name must match the server's operation exactly; true requests a reply.
      OutputStream out$ = _request("selectTab", true);
      out$.write_string(tabName);
      // _invoke sends the request and returns the reply stream; it throws ApplicationException for
      // a user exception and RemarshalException when the request must be sent again.
      in$ = _invoke(out$);
      // The result is decoded only after a normal reply, from the stream positioned just past the
      // reply header.
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      // The exception stream is stored in in$ so the finally block releases it too, not only
      // normal replies.
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      // Only CSIInternalException is declared for this operation; its helper decodes the body, and
      // it is thrown to the caller as a checked exception.
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        // Any other repository ID is unexpected here and surfaces as the unchecked MARSHAL with
        // that ID as its message, so a new exception declared on the server needs its own branch
        // above.
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      // Re-sends the call from scratch with the same argument; the nested call handles its own
      // reply stream and errors.
      return selectTab(tabName);
    }
    finally {
      // Runs on every exit path, handing the reply stream back to the ORB.
      _releaseReply(in$);
    }
  }

  /**
   * Sends no arguments; the reply is a FormDescription, decoded the same way as in selectTab.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription refresh() throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("refresh", true);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return refresh();
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Parameterless like refresh; only the operation name sent differs.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription activate() throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("activate", true);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return activate();
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * A void operation: the reply has no body, yet the stream from _invoke is still held in in$ so
   * that it gets released.
   */
  public void close() throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("close", true);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      // After the retry returns, return ends this frame, leaving only the finally block to run.
      close();
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * The whole FieldValue array is written as one sequence by FieldValueSeqHelper before the
   * request is sent.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription setValues(nl.ixrivik.xcc.corba.CSI.FieldValue[] newValues) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("setValues", true);
      nl.ixrivik.xcc.corba.CSI.FieldValueSeqHelper.write(out$, newValues);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return setValues(newValues);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Single-value counterpart to setValues: one FieldValue is marshalled with FieldValueHelper
   * rather than as a sequence.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription createNewValue(nl.ixrivik.xcc.corba.CSI.FieldValue newValue) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("createNewValue", true);
      nl.ixrivik.xcc.corba.CSI.FieldValueHelper.write(out$, newValue);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return createNewValue(newValue);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Sends a FieldId and reads a BinaryValue from the reply with BinaryValueHelper.
   */
  public nl.ixrivik.xcc.corba.CSI.BinaryValue getBinaryValue(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getBinaryValue", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.BinaryValue _result = nl.ixrivik.xcc.corba.CSI.BinaryValueHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getBinaryValue(fieldId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Sends the same FieldId as getBinaryValue under a different operation name, but the reply is
   * decoded as one string instead of a BinaryValue.
   */
  public String getBinaryValueURL(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getBinaryValueURL", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      in$ = _invoke(out$);
      String _result = in$.read_string();
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getBinaryValueURL(fieldId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Arguments go out as fieldId, filename, contentType, in that order. The reply holds an object
   * reference that BinaryWriterHelper turns into a BinaryWriter, on which the caller then makes
   * further remote calls.
   */
  public nl.ixrivik.xcc.corba.CSI.BinaryWriter getWriter(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, String filename, String contentType) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getWriter", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      out$.write_string(filename);
      out$.write_string(contentType);
      in$ = _invoke(out$);
      // The returned BinaryWriter is a separate remote object; its own write and close calls go to
      // that object, not to this form.
      nl.ixrivik.xcc.corba.CSI.BinaryWriter _result = nl.ixrivik.xcc.corba.CSI.BinaryWriterHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getWriter(fieldId, filename, contentType);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Marshals the same three arguments as getWriter but decodes the reply as a
   * BinaryHyperlinkWriter reference.
   */
  public nl.ixrivik.xcc.corba.CSI.BinaryHyperlinkWriter insertAttachment(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, String filename, String contentType) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("insertAttachment", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      // filename and contentType are both strings, so swapping them would still marshal but would
      // reach the server in the wrong parameters.
      out$.write_string(filename);
      out$.write_string(contentType);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.BinaryHyperlinkWriter _result = nl.ixrivik.xcc.corba.CSI.BinaryHyperlinkWriterHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return insertAttachment(fieldId, filename, contentType);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * The source Form is written by FormHelper as an object reference rather than copied; the order
   * is fieldId, source, nextComponentId, and the reply is a NamedValue.
   */
  public nl.ixrivik.xcc.corba.CSI.NamedValue pasteHyperlink(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, nl.ixrivik.xcc.corba.CSI.Form source, nl.ixrivik.xcc.corba.CSI.FieldId nextComponentId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("pasteHyperlink", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      nl.ixrivik.xcc.corba.CSI.FormHelper.write(out$, source);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, nextComponentId);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.NamedValue _result = nl.ixrivik.xcc.corba.CSI.NamedValueHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return pasteHyperlink(fieldId, source, nextComponentId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Same three arguments and the same NamedValue reply as pasteHyperlink; only the operation name
   * differs.
   */
  public nl.ixrivik.xcc.corba.CSI.NamedValue moveHyperlink(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, nl.ixrivik.xcc.corba.CSI.Form source, nl.ixrivik.xcc.corba.CSI.FieldId nextComponentId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("moveHyperlink", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      nl.ixrivik.xcc.corba.CSI.FormHelper.write(out$, source);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, nextComponentId);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.NamedValue _result = nl.ixrivik.xcc.corba.CSI.NamedValueHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return moveHyperlink(fieldId, source, nextComponentId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Sends one FieldId and returns the FormDescription from the reply.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription valueSet(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("valueSet", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return valueSet(fieldId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * The reply is a sequence decoded by MatchSeqHelper into a Match array.
   */
  public nl.ixrivik.xcc.corba.CSI.Match[] getEnumeration(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getEnumeration", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.Match[] _result = nl.ixrivik.xcc.corba.CSI.MatchSeqHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getEnumeration(fieldId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Marshalled the same way as valueSet, under the operation name getPreview.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription getPreview(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getPreview", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getPreview(fieldId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * One of several single-FieldId operations that return a FormDescription; on the wire only the
   * operation name tells it apart.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription hyperlinkSelected(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("hyperlinkSelected", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return hyperlinkSelected(fieldId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Writes fieldId, text, maxResults and type, in that order. maxResults is a Java int sent as a
   * 32-bit IDL long, for example 25 goes out as the long 25. GetMatchTypeHelper encodes type, and
   * the reply decodes to a MatchResult.
   */
  public nl.ixrivik.xcc.corba.CSI.MatchResult getMatch(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, String text, int maxResults, nl.ixrivik.xcc.corba.CSI.FormPackage.GetMatchType type) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getMatch", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      out$.write_string(text);
      out$.write_long(maxResults);
      // The GetMatchType value is marshalled last, after maxResults, matching the parameter order
      // the server reads.
      nl.ixrivik.xcc.corba.CSI.FormPackage.GetMatchTypeHelper.write(out$, type);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.MatchResult _result = nl.ixrivik.xcc.corba.CSI.MatchResultHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getMatch(fieldId, text, maxResults, type);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * The reply is a sequence read into a MenuAction array by MenuActionSeqHelper.
   */
  public nl.ixrivik.xcc.corba.CSI.MenuAction[] getContextMenu(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getContextMenu", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.MenuAction[] _result = nl.ixrivik.xcc.corba.CSI.MenuActionSeqHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getContextMenu(fieldId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * actionId and value follow fieldId as two strings; swapping them would still marshal but would
   * reach the server in the wrong parameters.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription invokeAction(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, String actionId, String value) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("invokeAction", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      out$.write_string(actionId);
      out$.write_string(value);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return invokeAction(fieldId, actionId, value);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * isExpanded follows the FieldId as a single boolean.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription setIsExpanded(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, boolean isExpanded) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("setIsExpanded", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      out$.write_boolean(isExpanded);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return setIsExpanded(fieldId, isExpanded);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * The reply body is one string read straight from the stream, with no helper involved.
   */
  public String getInfo(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getInfo", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      in$ = _invoke(out$);
      String _result = in$.read_string();
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getInfo(fieldId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Takes the same three arguments as paste, including the source Form as a reference, but reads
   * only a boolean from the reply.
   */
  public boolean canPaste(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, nl.ixrivik.xcc.corba.CSI.Form source, nl.ixrivik.xcc.corba.CSI.FieldId nextComponentId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("canPaste", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      nl.ixrivik.xcc.corba.CSI.FormHelper.write(out$, source);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, nextComponentId);
      in$ = _invoke(out$);
      boolean _result = in$.read_boolean();
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return canPaste(fieldId, source, nextComponentId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * fieldId, the source Form reference and nextComponentId are written in that order, and the
   * reply is decoded as a FormDescription.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription paste(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, nl.ixrivik.xcc.corba.CSI.Form source, nl.ixrivik.xcc.corba.CSI.FieldId nextComponentId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("paste", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      nl.ixrivik.xcc.corba.CSI.FormHelper.write(out$, source);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, nextComponentId);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return paste(fieldId, source, nextComponentId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Marshalled exactly like paste; only the operation name cut differs.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription cut(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, nl.ixrivik.xcc.corba.CSI.Form source, nl.ixrivik.xcc.corba.CSI.FieldId nextComponentId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("cut", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      nl.ixrivik.xcc.corba.CSI.FormHelper.write(out$, source);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, nextComponentId);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return cut(fieldId, source, nextComponentId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Sends one FieldId and reads a boolean reply.
   */
  public boolean canCopy(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("canCopy", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      in$ = _invoke(out$);
      boolean _result = in$.read_boolean();
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return canCopy(fieldId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Same shape as canCopy, under the operation name canCut.
   */
  public boolean canCut(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("canCut", true);
      nl.ixrivik.xcc.corba.CSI.FieldIdHelper.write(out$, fieldId);
      in$ = _invoke(out$);
      boolean _result = in$.read_boolean();
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return canCut(fieldId);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * tableName is sent first, then offset and count as two 32-bit longs. For example, getRows("T",
   * 20, 10) sends "T", then 20, then 10. RowSeqHelper decodes the reply into an array of String
   * arrays.
   */
  public String[][] getRows(String tableName, int offset, int count) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getRows", true);
      out$.write_string(tableName);
      out$.write_long(offset);
      out$.write_long(count);
      in$ = _invoke(out$);
      // Each inner String array comes from the nested sequence in the reply; the stub itself does
      // not check row or column counts.
      String[][] _result = nl.ixrivik.xcc.corba.CSI.RowSeqHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getRows(tableName, offset, count);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * A void table operation: only tableName is sent, and the empty reply is released in finally.
   */
  public void refreshTable(String tableName) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("refreshTable", true);
      out$.write_string(tableName);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      refreshTable(tableName);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Same shape as refreshTable, under the operation name closeTable.
   */
  public void closeTable(String tableName) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("closeTable", true);
      out$.write_string(tableName);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      closeTable(tableName);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * selectedRow is sent as a 32-bit long after tableName, and the reply is a FormDescription.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription insertRow(String tableName, int selectedRow) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("insertRow", true);
      out$.write_string(tableName);
      out$.write_long(selectedRow);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return insertRow(tableName, selectedRow);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * ranges is written as one sequence by RangeSeqHelper after tableName.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription deleteRows(String tableName, nl.ixrivik.xcc.corba.CSI.Range[] ranges) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("deleteRows", true);
      out$.write_string(tableName);
      nl.ixrivik.xcc.corba.CSI.RangeSeqHelper.write(out$, ranges);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return deleteRows(tableName, ranges);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Marshals tableName and a Range sequence exactly like deleteRows; only the operation name
   * differs.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription selectionChanged(String tableName, nl.ixrivik.xcc.corba.CSI.Range[] ranges) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("selectionChanged", true);
      out$.write_string(tableName);
      nl.ixrivik.xcc.corba.CSI.RangeSeqHelper.write(out$, ranges);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return selectionChanged(tableName, ranges);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Three strings in the order tableName, colDef, filter; since all are strings, an argument swap
   * would still marshal and reach the server in the wrong places.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription filterChanged(String tableName, String colDef, String filter) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("filterChanged", true);
      out$.write_string(tableName);
      out$.write_string(colDef);
      out$.write_string(filter);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return filterChanged(tableName, colDef, filter);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * tableName and colDef go out as strings, then the SortType value through SortTypeHelper.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription sortingChanged(String tableName, String colDef, nl.ixrivik.xcc.corba.CSI.SortType type) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("sortingChanged", true);
      out$.write_string(tableName);
      out$.write_string(colDef);
      nl.ixrivik.xcc.corba.CSI.SortTypeHelper.write(out$, type);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return sortingChanged(tableName, colDef, type);
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Same arguments and the same FormDescription reply as sortingChanged, sent under the operation
   * name addSortCriterium.
   */
  public nl.ixrivik.xcc.corba.CSI.FormDescription addSortCriterium(String tableName, String colDef, nl.ixrivik.xcc.corba.CSI.SortType type) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("addSortCriterium", true);
      out$.write_string(tableName);
      out$.write_string(colDef);
      nl.ixrivik.xcc.corba.CSI.SortTypeHelper.write(out$, type);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.FormDescription _result = nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return addSortCriterium(tableName, colDef, type);
    }
    finally {
      _releaseReply(in$);
    }
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:CSI/Form:1.0"};

  /**
   * __ids lists the one repository ID this stub reports; the clone keeps callers from altering the
   * shared static array.
   */
  public String[] _ids() {
    return (String[])__ids.clone();
  }

  /**
   * Restores a serialized stub by reading the stringified reference that writeObject stored,
   * resolving it through a temporary ORB, and installing the resulting delegate into this stub.
   */
  private void readObject(ObjectInputStream stream) throws IOException {
    String str = stream.readUTF();
    String args[] = null;
    Properties props = null;
    // ORB.init with null arguments and properties uses the default ORB configuration.
    ORB orb = ORB.init(args, props);
    try {
      org.omg.CORBA.Object obj = orb.string_to_object(str);
      // string_to_object must yield an ObjectImpl here, otherwise the cast throws
      // ClassCastException before any delegate is set.
      Delegate delegate = ((ObjectImpl) obj)._get_delegate();
      _set_delegate(delegate);
    } finally {
      // The temporary ORB is destroyed whether or not resolution succeeded.
      orb.destroy();
    }
  }

  /**
   * Only the stringified reference is written, so serialization carries the remote object's
   * address and no other state of the stub.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    String args[] = null;
    Properties props = null;
    ORB orb = ORB.init(args, props);
    try {
      String str = orb.object_to_string(this);
      // writeUTF accepts at most 65535 encoded bytes, so a longer reference string makes
      // serialization fail with an exception.
      stream.writeUTF(str);
    } finally {
      orb.destroy();
    }
  }
} // class _FormStub
