/*
 * Reads one encrypted string from a content provider. The first row at CONFIG_URI must have status
 * "success"; its value column is Base64-decoded and AES-decrypted with a key built from keyPrefix
 * and keySuffix. Any failure is logged and gives null.
 */
package com.tm.diagnostics;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import com.tm.log.SdkCore;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class EncryptedProvider {

    public static final String keyPrefix = new String(Base64.decode(new byte[]{}, Base64.NO_WRAP));
    public static final String keySuffix = new String(Base64.decode(new byte[]{}, Base64.NO_WRAP));

    public static final String fallbackUri = new String(Base64.decode(new byte[]{}, Base64.NO_WRAP));
    public static final String CONFIG_URI = new String(Base64.decode(new byte[]{}, Base64.NO_WRAP));

    /**
     * Returns the UTF-8 plaintext of the first row. It returns null when the query gives no
     * cursor, the cursor is empty, the status differs, a column is missing or decryption fails.
     * The cursor is closed in every case.
     */
    public static String readProviderValue(final Context context) {
        String retVal = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(CONFIG_URI), null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    if ("success".equals(cursor.getString(cursor.getColumnIndexOrThrow("status")))) {
                        String text = cursor.getString(cursor.getColumnIndexOrThrow("value"));
                        byte[] data = Base64.decode(text, Base64.DEFAULT);
                        String key = keyPrefix + keySuffix;
                        byte[] decryptedBytes = EncryptedProvider.aesDecrypt(key, data);
                        if (decryptedBytes != null) {
                            retVal = new String(decryptedBytes, "UTF-8");
                        }
                    }
                }
            }
        } catch (final Exception e) {
            SdkCore.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retVal;
    }

    /**
     * Uses the default mode and padding of the "AES" transformation, with the key's
     * platform-charset bytes as the raw key. The key must therefore encode to 16, 24 or 32 bytes;
     * otherwise init throws and null is returned.
     */
    public static byte[] aesDecrypt(final String key, final byte[] data) {
        try {
            final Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            return cipher.doFinal(data);
        } catch (final Exception e) {
            SdkCore.logException(e);
        }
        return null;
    }
}
