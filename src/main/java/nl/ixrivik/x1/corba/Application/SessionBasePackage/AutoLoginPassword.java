package nl.ixrivik.x1.corba.Application.SessionBasePackage;

// Used for auto login, as an alternative for direct password login.
public final class AutoLoginPassword implements org.omg.CORBA.portable.IDLEntity
{
  public String seed = null;

  // encryption string (md5 of all previous logins)
  public byte[] encryptedPassword = null;

  public AutoLoginPassword ()
  {
  } // ctor

  public AutoLoginPassword (String _seed, byte[] _encryptedPassword)
  {
    seed = _seed;
    encryptedPassword = _encryptedPassword;
  } // ctor

} // class AutoLoginPassword
