package nl.ixrivik.xcc.common.util;

import java.security.NoSuchAlgorithmException;

import nl.ixrivik.x1.corba.Application.SessionBase;
import nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPassword;
import nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedException;

public class AutoLogin {

    /**
     * Get auto-login password.
     *
     * @param session Open session to use
     * @param username User name (can be blank)
     * @param database_name Database name (can be blank)
     * @return Decrypted password
     * @throws NoSuchAlgorithmException
     * @throws LoginFailedException
     */
    public static String getAutoLoginPassword(SessionBase session, String username, String database_name) throws NoSuchAlgorithmException, LoginFailedException {

        if (username == null) {
            username = "";
        }

        if (database_name == null) {
            database_name = "";
        }

        DiffieHillmanEncryptor encryptor = new DiffieHillmanEncryptor();
        AutoLoginPassword password = session.getAutoLoginPassword(username, database_name, encryptor.getSeed());

        return encryptor.decrypt(password.seed, password.encryptedPassword);
    }

}
