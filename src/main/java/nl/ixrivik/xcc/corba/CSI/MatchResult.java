/*
 * Groups an array of Match entries with one FormDescription; the full constructor stores both
 * references as given and the default one leaves them null.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class MatchResult implements org.omg.CORBA.portable.IDLEntity
{
  public nl.ixrivik.xcc.corba.CSI.Match matches[] = null;
  public nl.ixrivik.xcc.corba.CSI.FormDescription formDescription = null;

  public MatchResult ()
  {
  } // ctor

  public MatchResult (nl.ixrivik.xcc.corba.CSI.Match[] _matches, nl.ixrivik.xcc.corba.CSI.FormDescription _formDescription)
  {
    matches = _matches;
    formDescription = _formDescription;
  } // ctor

} // class MatchResult
