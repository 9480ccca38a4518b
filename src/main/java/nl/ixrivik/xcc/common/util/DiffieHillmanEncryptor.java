package nl.ixrivik.xcc.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class DiffieHillmanEncryptor {

    private final static BigInteger prime = new BigInteger("179769313486231590770839156793787453197860296048756011706444423684197180216158519368947833795864925541502180565485980503646440548199239100050792877003355816639229553136239076508735759914822574862575007425302077447712589550957937778424442426617334727629299387668709205606050270810842907692932019128194467627007");
    private final static BigInteger base = new BigInteger("5");
    private BigInteger mySecret;
    private SecureRandom randomGenerator;

    public DiffieHillmanEncryptor() throws NoSuchAlgorithmException {
        this.createSeed();
    }

    private void createSeed() throws NoSuchAlgorithmException {

        randomGenerator = SecureRandom.getInstance("SHA1PRNG");
        mySecret = new BigInteger(1024, randomGenerator);
    }

    public String getSeed() {

        final BigInteger mySeed = base.modPow(mySecret, prime);

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        printWriter.print(mySeed);
        printWriter.flush();

        return stringWriter.toString();
    }

    /**
     * Decrypt with UTF-8 charset
     *
     * @param peer_seed The seed to use for decrypting
     * @param encrypted_string The input encrypted string
     * @return The decrypted output
     */
    public String decrypt(final String peer_seed, final byte[] encrypted_string) {
        return this.decrypt(peer_seed, encrypted_string, Charset.forName("UTF-8"));
    }

    /**
     * Decrypts the given byte array and returns a string
     *
     * @param peer_seed The seed to use for decrypting
     * @param encrypted_string The input encrypted string
     * @param charset The char set to use, or NULL to use the platform default
     * charset.
     * @return The decrypted output
     */
    public String decrypt(final String peer_seed, final byte[] encrypted_string, Charset charset) {

        final BigInteger shared_secret = new BigInteger(peer_seed).modPow(mySecret, prime);

        final byte[] shared_secret_bytes = shared_secret.toByteArray();

        int offset;
        for (offset = 0; offset < shared_secret_bytes.length; ++offset) {

            if (shared_secret_bytes[offset] != 0) {
                break;
            }

        }

        final byte[] bresult = new byte[encrypted_string.length];
        int n;

        byte running_xor = 0;

        // Decrypt the string
        for (n = 0; n < encrypted_string.length; ++n) {

            final int sbyte = shared_secret_bytes[offset + n % (shared_secret_bytes.length - offset)];
            final byte c = (byte) ((encrypted_string[n] ^ sbyte) ^ running_xor);

            running_xor ^= c;

            if (c == 0) {
                break;
            }

            bresult[n] = c;

        }

        if (charset == null) {
            return new String(bresult, 0, n);
        } else {
            return new String(bresult, 0, n, charset);
        }
    }

    /**
     * Encrypt the data in the input, using the given seed and charset
     *
     * @param secret The secret value to encrypt
     * @param peer_seed The seed to use to encrypt it
     * @param charset The char set to use
     * @return Encrypted return value
     */
    public byte[] encrypt(final char[] secret, final String peer_seed, final Charset charset) {
        return this.encrypt(new String(secret), peer_seed, charset);
    }

    /**
     * Encrypt the data in the input, using the given seed and default UTF-8
     * charset
     *
     * @param secret The secret value to encrypt
     * @param peer_seed The seed to use to encrypt it
     * @return Encrypted return value
     */
    public byte[] encrypt(final String secret, final String peer_seed) {
        return this.encrypt(secret, peer_seed, Charset.forName("UTF-8"));
    }

    /**
     * Encrypt the data in the input, using the given seed and charset.
     *
     * @param secret The secret value to encrypt
     * @param peer_seed The seed to use to encrypt it
     * @param charset The char set to use
     * @return Encrypted return value
     */
    public byte[] encrypt(final String secret, final String peer_seed, Charset charset) {

        final BigInteger shared_secret = new BigInteger(peer_seed).modPow(mySecret, prime);

        final byte[] shared_secret_bytes = shared_secret.toByteArray();

        int offset;
        for (offset = 0; offset < shared_secret_bytes.length; ++offset) {

            if (shared_secret_bytes[offset] != 0) {
                break;
            }

        }

        // Convert the string to bytes

        final byte[] sbytes = secret.getBytes(charset);

        final int block_length = 128;

        // Result length is always a multiple of the block length (128 bytes) and
        // longer than the secret, leaving room for the trailing check byte
        final int result_length = ((sbytes.length + block_length) / block_length) * block_length;

        // Create a new array filled with random numbers
        final byte[] outbuffer = randomGenerator.generateSeed(result_length);

        int running_xor = 0;

        // Copy the string over
        for (int i = 0; i < sbytes.length; ++i) {

            final int xorc = 0xFF & shared_secret_bytes[offset + i % (shared_secret_bytes.length - offset)];
            final int c = (sbytes[i] & 0xFF) ^ xorc ^ running_xor;

            running_xor ^= sbytes[i] & 0xFF;
            outbuffer[i] = (byte) c;
        }

        // Encode running_xor by xoring with the next offset character
        final int xorc = 0xFF & shared_secret_bytes[offset + sbytes.length % (shared_secret_bytes.length - offset)];
        outbuffer[sbytes.length] = (byte) (xorc ^ running_xor);

        return outbuffer;
    }

}
