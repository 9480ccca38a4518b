/*
 * Read-only view of one chat message built from a table row: identity, time, author, text,
 * attached reference, location, colour, and the oids of the forwarded and replied-to messages.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat.table;

import java.util.Date;

public interface ChatEvent {
  
  String getOid();
  
  Date getDate();
  
  String getCreator();
  
  String getCreatorName();
  
  String getContents();
  
  Object getReference();

  String getReferenceOid();
  
  String getReferenceObjectType();
  
  String getReferenceMimeContentType();
  
  Double getLongitude();

  Double getLatitude();
  
  String getColor();
  
  int getRow();
  
  int getReferenceColumn();
  
  boolean hasThumbnail();
  
  String getForwardedChat();
  
  String getRepliedChat();
  
}
