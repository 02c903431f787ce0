/*
 * Encrypts preference values with AES in CBC mode and keeps them in the private "appdata"
 * SharedPreferences file, under names that are themselves AES-encrypted and Base64-encoded. The
 * constructor creates three ciphers and keys them through initCiphers before it opens the file.
 * hashKey turns a caller's key into its stored name, and getString and remove both go through it.
 * Every call shares the same three Cipher objects.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import at.galvevio.android.meina1.app.preferences.SecurePreferences.SecurePreferencesException;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedPreferences {
    public final Cipher decryptCipher;
    public final Cipher encryptCipher;
    public final Cipher keyCipher;
    /**
     * Assigned true only at the end of a successful constructor, so every constructed instance has
     * it true and hashKey always encrypts.
     */
    public final boolean ready;
    public final SharedPreferences preferences;

    public EncryptedPreferences(Context context) {
        try {
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.keyCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            initCiphers();
            this.preferences = context.getSharedPreferences("appdata", Context.MODE_PRIVATE);
            this.ready = true;
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
    }

    // The AES key is the SHA-256 digest of a fixed passphrase; preference names use ECB so they stay stable for lookups.
    public final void initCiphers() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        // The AES block size is 16, so the IV is the first 16 bytes of the fixed string; both CBC
        // ciphers get this same IV, so decryptCipher reverses encryptCipher.
        byte[] iv = new byte[this.encryptCipher.getBlockSize()];
        byte[] ivBytes = "fldsjfodasjifudslfjdsaofshaufihadsf".getBytes();
        System.arraycopy(ivBytes, 0, iv, 0, this.encryptCipher.getBlockSize());
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.reset();
        byte[] keyBytes = messageDigest.digest("ENCRYPTION_KEY_PLACEHOLDER".getBytes("UTF-8"));
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE and mode 2 is DECRYPT_MODE; the ECB keyCipher takes no IV.
        this.encryptCipher.init(1, keySpec, ivSpec);
        this.decryptCipher.init(2, keySpec, ivSpec);
        this.keyCipher.init(1, keySpec);
    }

    public final String hashKey(String key) {
        if (this.ready) {
            try {
                byte[] keyBytes = key.getBytes("UTF-8");
                try {
                    // Example: a 5-byte key pads to one 16-byte block and gives a 24-character
                    // Base64 name; a 16-byte key gains a full padding block, giving 32 bytes and
                    // 44 characters.
                    byte[] keyBytesEncrypted = this.keyCipher.doFinal(keyBytes);
                    return Base64.encodeToString(keyBytesEncrypted, Base64.NO_WRAP);
                } catch (Exception cause) {
                    throw new SecurePreferencesException(cause);
                }
            } catch (Exception cause2) {
                throw new SecurePreferencesException(cause2);
            }
        } else {
            return key;
        }
    }

    public final String getString(String key) {
        String decryptedString;
        byte[] decryptedVal;
        // A name that is absent yields the empty string, not null.
        if (this.preferences.contains(hashKey(key))) {
            String base64Encoded = this.preferences.getString(hashKey(key), "");
            byte[] encVal = Base64.decode(base64Encoded, Base64.NO_WRAP);
            try {
                // The stored text must be Base64 of ciphertext made with this key and IV; padding
                // or length errors from doFinal surface as SecurePreferencesException.
                decryptedVal = this.decryptCipher.doFinal(encVal);
            } catch (Exception cause) {
                throw new SecurePreferencesException(cause);
            }
            try {
                decryptedString = new String(decryptedVal, "UTF-8");
            } catch (Exception cause2) {
                throw new SecurePreferencesException(cause2);
            }
        } else {
            decryptedString = "";
        }
        return decryptedString;
    }

    public final void remove(String key) {
        // commit writes synchronously and its result is ignored; removing an absent name changes
        // nothing.
        this.preferences.edit().remove(hashKey(key)).commit();
    }
}
