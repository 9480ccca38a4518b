package nl.ixrivik.xcc.ui.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the secrets (password, token, renewal token) that Main keeps in the user preferences,
 * with AES-GCM under a key bound to the local user account. The result is Base64 text: a random
 * 12-byte IV followed by the cipher text.
 */
class MainUtil {
	private static final int IV_LENGTH = 12;
	private static final int TAG_BITS = 128;

	static String encrypt(String plain) throws GeneralSecurityException {
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
		byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array());
	}

	/** An empty text stands for a cleared secret and gives an empty text. */
	static String decrypt(String encoded) throws GeneralSecurityException {
		if (encoded.isEmpty())
			return "";
		byte[] data;
		try {
			data = Base64.getDecoder().decode(encoded);
		} catch (IllegalArgumentException e) {
			throw new GeneralSecurityException("Not an encrypted value", e);
		}
		if (data.length < IV_LENGTH)
			throw new GeneralSecurityException("Not an encrypted value");
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
		byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
		return new String(plain, StandardCharsets.UTF_8);
	}

	private static SecretKeySpec key() throws GeneralSecurityException {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		String seed = "nl.ixrivik.xcc:" + System.getProperty("user.name", "") + ":" + System.getProperty("user.home", "");
		byte[] hash = digest.digest(seed.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
	}
}
