/*
 * Packs a name and a context into a hex token string and unpacks it again, by XOR-ing their UTF-8
 * bytes with a static key. A random salt picks the key offset. The layout is: three hex digits of
 * salt, two XOR-ed 16-bit lengths, the encoded name, the encoded context, and then the password
 * appended as plain text. decrypt_token reads this layout back into a Token. main and print run
 * round trips on sample values.
 */
package nl.ixrivik.xcc.common.util;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class Tokens {

	// XOR key; the salt selects the starting offset into it.
	private static byte[] key = new byte[] { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0a, 0x0b, 0x0c, 0x0d, 0x0e, 0x0f, 0x10, };
	private static int SALT_LENGTH = 3;
	private static int MAX_SALT = 4096;
	/**
	 * The header is 3 salt characters plus 4 hex characters for each of the two lengths, 11
	 * characters in all.
	 */
	private static int HEADER_LENGTH = SALT_LENGTH + 4 * 2;
	/**
	 * This gives "%03x". MAX_SALT of 4096 keeps every salt at or below 0xfff, so the salt always
	 * fills exactly three hex digits.
	 */
	private static String SALT_FORMAT = "%0" + SALT_LENGTH + "x";

	public static class Token {

		public final String name;
		public final String context;
		public final String token;

		public Token(String name, String context, String token) {
			this.name = name;
			this.context = context;
			this.token = token;
		}

		@Override
		public String toString() {
			return name + " " + context + " " + token;
		}
	}

	public static String encrypt_token(String name, String context, String password) {
		int salt = salt();
		String s = String.format(SALT_FORMAT, salt); 
		String n = encrypt(name, salt);
		String c = encrypt(context, salt);
		// The lengths count hex characters, not bytes. For example, "tester" is 6 UTF-8 bytes,
		// which become 12 hex characters, so the header stores 12.
		String t = encrypt_short(n.length(), salt) + encrypt_short(c.length(), salt);
		// The password is not encoded and has no length field. decrypt_token treats everything
		// after the context as the token.
		return s + t + n + c + password;
	}

	public static Token decrypt_token(String string) throws RuntimeException {
		if (string.length() <= HEADER_LENGTH)
			throw new IllegalArgumentException(string);
		// The salt is read back from the first three characters. The same salt is reused to undo
		// every XOR below.
		int salt = Integer.parseInt(string.substring(0, SALT_LENGTH), 16);
		// These are the 8 hex characters after the salt, which decode to 4 bytes: two 16-bit
		// lengths.
		byte[] bytes = hex_to_bin(string.substring(SALT_LENGTH, HEADER_LENGTH));
		short name_length = decrypt_short(bytes, 0, salt);
		short context_length = decrypt_short(bytes, 2, salt);
		// The name starts at index 11. For "tester", the context starts at 11 + 12 = 23.
		int start_context = HEADER_LENGTH + name_length;
		String n = decrypt(string.substring(HEADER_LENGTH, start_context), salt);
		String c = decrypt(string.substring(start_context, start_context + context_length), salt);
		String t = string.substring(start_context + context_length);
		return new Token(n, c, t);
	}

	private static String encrypt_short(int n, int salt) {
		if (n > Short.MAX_VALUE)
			throw new IllegalArgumentException("Invalid token");
		byte[] b = new byte[2];
		// The high byte comes first (big-endian), which matches the order decrypt_short
		// reassembles.
		b[0] = (byte) (n >>> 8);
		b[1] = (byte) (n);
		b = xor(b, salt);
		return bin_to_hex(b);
	}

	private static short decrypt_short(byte[] bytes, int offset, int salt) {
		// The key index restarts at salt for each length, which mirrors how encrypt_short XOR-ed
		// each length on its own.
		byte[] b = xor(bytes, offset, 2, salt);
		int i = b[1] & 0xFF;
		// A negative b[0] sign-extends after the shift. The 0xFFFF mask keeps only the 16 value
		// bits.
		i |= b[0] << 8 & 0xFFFF;
		if (i > 32767)
			throw new IllegalArgumentException("Invalid token");
		return (short) i;
	}

	private static String encrypt(String s, int salt) {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		b = xor(b, salt);
		return bin_to_hex(b);
	}

	private static String decrypt(String s, int salt) {
		byte[] b = hex_to_bin(s);
		b = xor(b, salt);
		return new String(b, StandardCharsets.UTF_8);
	}

	// Converts a hexadecimal string to a byte array.
	// Throws IllegalArgumentException on odd length or non-hexadecimal characters.
	private static byte[] hex_to_bin(String s) {
		int length = s.length();
		if (length % 2 != 0)
			throw new IllegalArgumentException("hexBinary needs to be even-length: " + s);
		byte[] out = new byte[length / 2];
		for (int i = 0; i < length; i += 2) {
			int h = hex_to_bin(s.charAt(i));
			int l = hex_to_bin(s.charAt(i + 1));
			if (h == -1 || l == -1)
				throw new IllegalArgumentException("contains illegal character for hexBinary: " + s);

			out[i / 2] = (byte) (h * 16 + l);
		}

		return out;
	}

	private static int hex_to_bin(char ch) {
		if ('0' <= ch && ch <= '9')
			return ch - '0';
		if ('A' <= ch && ch <= 'F')
			return ch - 'A' + 10;
		if ('a' <= ch && ch <= 'f')
			return ch - 'a' + 10;
		return -1;
	}

	private final static char[] HEX = "0123456789abcdef".toCharArray();

	private static String bin_to_hex(byte[] data) {
		StringBuilder r = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// The mask drops the sign bits that a negative byte gains when shifted, so the index
			// stays within 0 to 15.
			r.append(HEX[(b >> 4) & 0xF]);
			r.append(HEX[(b & 0xF)]);
		}
		return r.toString();
	}

	private static byte[] xor(byte[] bytes, int salt) {
		return xor(bytes, 0, bytes.length, salt);
	}

	private static byte[] xor(byte[] bytes, int start, int length, int salt) {
		byte[] out = new byte[length];
		for (int i = 0; i < length; i++)
			out[i] = (byte) (bytes[start + i] ^ key[(salt + i) % key.length]);
		return out;
	}

	/**
	 * A single shared java.util.Random supplies every salt.
	 */
	static Random r = new Random();

	private static int salt() {
		return r.nextInt(MAX_SALT);
	}

	public static void main(String[] args) {
		print("tuser", "123456789abcdefG0987654321gFEDCBA", "12345abcdefghijklmnopqrstuvwxyz09876");
		print("t user.", "iPhone AB@ d&*", "1234");
		print("t user.", "", "1234");
		print("tester", "iPhone", "123");
		print("tester", "iPhone", "123");
		print("tester", "iPhone", "123");
		print("tester", "iPhone", "123");
		print("tester", "iPhone", "123");
		print("tester", "iPhone", "123");
	}

	/**
	 * Prints the inputs, the encoded token and the decoded Token side by side, so the round trip
	 * can be checked.
	 */
	private static void print(String name, String context, String key) {
		System.out.print(name + " " + context + " " + key);
		String s = encrypt_token(name, context, key);
		System.out.print(" -> " + s);
		System.out.println(" -> " + decrypt_token(s));
		System.out.println();
	}

	/**
	 * Prints 1024 bytes from a strong SecureRandom as comma-separated signed values, 20 to a line.
	 */
	private static void generate_bytes() {
		try {
			byte[] b = new byte[1024];
			SecureRandom.getInstanceStrong().nextBytes(b);
			for (int i = 0; i < b.length; i++) {
				System.out.print(String.format("%4d", b[i]) + ",");
				if ((i + 1) % 20 == 0)
					System.out.println("");
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

}
