package nl.ixrivik.xcc.common.util;

import java.security.NoSuchAlgorithmException;

import nl.ixrivik.x1.corba.Application.SessionBase;
import nl.ixrivik.x1.corba.Application.SessionBasePackage.AccountDisabledException;
import nl.ixrivik.x1.corba.Application.SessionBasePackage.InvalidPasswordException;
import nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginAgainException;
import nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedException;
import nl.ixrivik.x1.corba.Application.SessionBasePackage.WrongPasswordException;

public class ChangePasswordHelper {

    /**
     * Changes the password.
     *
     * @param session The session to change the password for
     * @param oldPassword The old password
     * @param newPassword The new password
     *
     * @throws LoginFailedException Throws if the login failed
     * @throws AccountDisabledException Throws if the account has been disabled
     * @throws WrongPasswordException Throws if the old password is not correct
     * @throws InvalidPasswordException Throws if the new password cannot be used
     * @throws NoSuchAlgorithmException Throws if the encrypt algorithm is not
     * supported
     * @throws LoginAgainException Throws if the function fails and must be called
     * again
     */
    public static void changePassword(final SessionBase session, final String oldPassword,
            final String newPassword) throws LoginFailedException,
            AccountDisabledException, WrongPasswordException, InvalidPasswordException, NoSuchAlgorithmException, LoginAgainException {

        try {

            // The first call with empty values yields the peer seed through
            // a LoginAgainException; the second call performs the change
            session.changePassword2("", new byte[]{}, "", new byte[]{});

        } catch (LoginAgainException e) {

            DiffieHillmanEncryptor oldPasswordEncryptor = new DiffieHillmanEncryptor();
            DiffieHillmanEncryptor newPasswordEncryptor = new DiffieHillmanEncryptor();
            byte[] encrypted_old = oldPasswordEncryptor.encrypt(oldPassword, e.seed);
            byte[] encrypted_new = newPasswordEncryptor.encrypt(newPassword, e.seed);

            session.changePassword2(oldPasswordEncryptor.getSeed(), encrypted_old, newPasswordEncryptor.getSeed(), encrypted_new);

        }

    }

}
