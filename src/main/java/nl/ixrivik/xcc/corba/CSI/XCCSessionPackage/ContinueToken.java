/*
 * Plain CORBA IDL data structure with five public, mutable, nullable fields: a token with its
 * seed, a validity string, and a renewal token with its seed.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionPackage;

import org.omg.CORBA.portable.IDLEntity;

public final class ContinueToken 
        implements IDLEntity {
    public byte[] token = null;
    public java.lang.String tokenSeed = null;
    public java.lang.String validUntil = null;
    public byte[] renewalToken = null;
    public java.lang.String renewalSeed = null;

    public ContinueToken () {
    }

    /**
     * Stores the given references as they are, so the byte arrays are shared with the caller and
     * not copied.
     */
    public ContinueToken (byte[] _token,
                          java.lang.String _tokenSeed,
                          java.lang.String _validUntil,
                          byte[] _renewalToken,
                          java.lang.String _renewalSeed) {
        this.token = _token;
        this.tokenSeed = _tokenSeed;
        this.validUntil = _validUntil;
        this.renewalToken = _renewalToken;
        this.renewalSeed = _renewalSeed;
    }
}
