package at.galvevio.android.meina1.app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurePreferences {
    //region Private members

    private final Cipher encryptCipher;
    private final Cipher decryptCipher;
    private final Cipher keyCipher;
    private final SharedPreferences preferences;
    private final boolean encryptKeys;

    //endregion

    /**
     * This exception is thrown when there are failures in encrypting/decrypting data.
     */
    public static class SecurePreferencesException extends RuntimeException {
        //region Public Constructors

        public SecurePreferencesException(final Throwable e) {
            super(e);
        }

        //endregion
    }

    /**
     * Creates a new instance of SharedPreferences that encrypts values with AES/CBC/PKCS5Padding and, optionally, keys with AES/ECB/PKCS5Padding.
     * The key is derived from the password; the IV is fixed.
     *
     * @param context      Context for accessing preferences.
     * @param fileName     The name of the file for these preferences.
     * @param password     The password used to derive the key for encryption.
     * @param encryptKeys  Whether keys should be encrypted or not.
     */
    public SecurePreferences(final Context context, final String fileName, final String password, final boolean encryptKeys) throws SecurePreferencesException {

        //region Constructor

        //Init the ciphers
        try {
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.keyCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            this.initCiphers(password);
        } catch (GeneralSecurityException e) {

            throw new SecurePreferencesException(e);
        } catch (UnsupportedEncodingException e) {

            throw new SecurePreferencesException(e);
        }

        //Create the preferences
        this.preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        this.encryptKeys = encryptKeys;

        //endregion
    }

    //region Cipher stuff

    /**
     * Runs the given cipher over the data.
     *
     * @param cipher The Cipher object to use (must be INIT'ed before use).
     * @param data   The data to encrypt/decrypt.
     * @return The encrypted/decrypted bytes.
     */
    private static byte[] runCipher(final Cipher cipher, final byte[] data) throws SecurePreferencesException {

        try {
            return cipher.doFinal(data);
        } catch (Exception e) {

            throw new SecurePreferencesException(e);
        }
    }

    /**
     * Initializes the ciphers with the given password.
     *
     * @param password The password used to initialize the ciphers.
     */
    protected void initCiphers(final String password) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {

        final IvParameterSpec ivSpec = this.createIv();
        final SecretKeySpec secretKey = this.createKey(password);

        this.encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
        this.decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        this.keyCipher.init(Cipher.ENCRYPT_MODE, secretKey);
    }

    /**
     * Creates the Initialization Vector from the beginning of a fixed string.
     *
     * @return The Initialization Vector.
     */
    protected IvParameterSpec createIv() {

        final byte[] iv = new byte[this.encryptCipher.getBlockSize()];
        System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0, this.encryptCipher.getBlockSize());

        return new IvParameterSpec(iv);
    }

    /**
     * Creates a SecretKeySpec for the given password.
     *
     * @param password The password to use to create the SecretKeySpec.
     * @return The SecretKeySpec for the password.
     */
    protected SecretKeySpec createKey(final String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {

        return new SecretKeySpec(this.sha256(password), "AES/CBC/PKCS5Padding");
    }

    /**
     * Hashes the given string with SHA-256.
     *
     * @param text The string to hash.
     * @return The hashed bytes.
     */
    protected byte[] sha256(final String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {

        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.reset();

        return messageDigest.digest(text.getBytes("UTF-8"));
    }

    //endregion

    //region Custom Put/Get/Remove methods

    /**
     * Stores a key-value pair securely. A null value removes the key.
     *
     * @param key   The key.
     * @param value The value.
     */
    public void putString2(final String key, final String value) {

        if (null == value) {
            this.preferences.edit().remove(this.transformKey(key)).commit();
        } else {
            this.storeEncryptedString(this.transformKey(key), value);
        }
    }

    /**
     * Stores a key-value pair.
     *
     * @param key   The key.
     * @param value The value.
     */
    public void putBoolean2(final String key, final boolean value) {
        this.storeBoolean(this.transformKey(key), value);
    }

    /**
     * Stores a key-value pair.
     *
     * @param key   The key.
     * @param value The value.
     */
    public void putLong2(final String key, final long value) {
        this.storeLong(this.transformKey(key), value);
    }

    /**
     * Removes a key-value pair from the preferences.
     *
     * @param key The key.
     */
    public void remove2(final String key) {
        this.preferences.edit().remove(this.transformKey(key)).commit();
    }

    /**
     * Gets the value in this SecurePreferences for key and decrypts it.
     *
     * @param key The key.
     * @return The decrypted value if the key exists, an empty string otherwise.
     */
    public String getString(final String key) throws SecurePreferencesException {

        if (this.preferences.contains(this.transformKey(key))) {
            return this.decrypt(this.preferences.getString(this.transformKey(key), ""));
        } else {
            return "";
        }
    }

    /**
     * Returns the boolean value in this SecurePreferences for key.
     *
     * @param key          The key.
     * @return The corresponding boolean value if it exists, false otherwise.
     */
    public boolean getBoolean(final String key) {

        return this.preferences.getBoolean(this.transformKey(key), false);
    }

    public long getLong(final String key) {

        return this.preferences.getLong(this.transformKey(key), (long) -1);
    }

    //endregion

    //region Key hashing
    /**
     * Gets a Base64 encoded AES encrypted representation of the given key if keys are encrypted,
     * otherwise the key itself.
     *
     * @param key The key to encrypt.
     *
     */
    private String transformKey(final String key) {
        if (this.encryptKeys)
            return this.encrypt(key, this.keyCipher);
        return key;
    }
    //endregion

    //region Value encryption

    /**
     * Encrypts and stores the key-value pair.
     *
     * @param key   The key.
     * @param value The String value to encrypt.
     */
    private void storeEncryptedString(final String key, final String value) throws SecurePreferencesException {
        final String encrypted = this.encrypt(value, this.encryptCipher);
        this.preferences.edit().putString(key, encrypted).commit();
    }

    /**
     * Stores the key-boolean value pair.
     * @param key The key.
     * @param value the boolean value.
     */
    private void storeBoolean(final String key, final boolean value){

        this.preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Stores the key-long value pair.
     * @param key The key.
     * @param value the long value.
     */
    private void storeLong(final String key, final long value){
        this.preferences.edit().putLong(key, value).commit();
    }

    /**
     * Encrypts the given value with the given cipher, then Base64 encodes it for storage.
     *
     * @param value The value to encrypt.
     * @return The encrypted Base64 encoded bytes.
     */
    protected String encrypt(final String value, final Cipher cipher) throws SecurePreferencesException {

        byte [] b = new byte[0];
        try {
            b = this.runCipher(cipher, value.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new SecurePreferencesException(e);
        }
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    /**
     * Decrypts the given value. It must be Base64 encoded and AES encrypted.
     *
     * @param value The value to decrypt.
     * @return The decrypted value in a string.
     */
    protected String decrypt(final String value) {

        final byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
        final byte[] decrypted = runCipher(this.decryptCipher, bytes);

        try {
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            throw new SecurePreferencesException(e);
        }
    }
    //endregion
}
