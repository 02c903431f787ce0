/*
 * Decrypts version 2 payloads. The first 256 bytes are an RSA-wrapped AES key, unwrapped with the
 * public key from serverKey; the rest is a 16-byte IV followed by CBC ciphertext with PKCS5
 * padding. A payload with no ciphertext after the IV, or a failed AES decryption, gives an empty
 * array.
 */
package com.tm.config

import android.util.Base64
import java.math.BigInteger
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

object RsaWrappedAesCipher : Encryptor {
    override fun getVersions(): List<Int> {
        return listOf(2)
    }

    /**
     * The server's RSA public key; null if it cannot be built.
     */
    @JvmStatic
    fun serverKey(): PublicKey? {
        var keys: PublicKey? = null
        try {
            val modulus = Base64.decode(
                "7tydV3JxSRlo/yOCiCMi1v48udMGUw/wMQZm8LhlNAfSXv0JbIVHtgMETN+CKoec7oTwbWE5+0WuOn4+4y5qrhNSXbisHr9liBrk5c9cx+pJHYqQe7ECVWhJiCKihEhrWJ1Ick76VaBnG/JOTMNJaSP5OY57bl2r4PXqqaoEnmWvYu+NMr0oE2C/73bPFUiXisaBrOV0KhsprzIK4htPyX2Wz9ZTlZZmxCKmwB055dm0ZMAMbcH+kLgS1egyYVL+7OqcrgfnI48iPVYm8KZPo29d7FsACUqosq2cvDgL26aBjbr79t4y3dAK+daJqOGe6x8YpyN6yIzHSBpZrhMDvw==",
                Base64.NO_WRAP
            )
            val exponent = Base64.decode("AQAB", Base64.NO_WRAP)
            keys = KeyFactory.getInstance("RSA")
                .generatePublic(RSAPublicKeySpec(BigInteger(1, modulus), BigInteger(1, exponent)))
        } catch (e: Exception) {
        }
        return keys
    }

    override fun decrypt(bytes: ByteArray): ByteArray {

        // The wrapped key always occupies exactly the first 256 bytes.
        val buf1 = ByteArray(256)// buffer for RSA wrapped key
        System.arraycopy(bytes, 0, buf1, 0, 256)

        val rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

        val keys = serverKey()

        // The public key in UNWRAP_MODE recovers the AES key; exceptions here are not caught, so
        // they reach the caller instead of producing an empty array.
        rsaCipher.init(Cipher.UNWRAP_MODE, keys)
        val unwrappedKey = rsaCipher.unwrap(buf1, "AES", Cipher.SECRET_KEY)

        // At least one byte must follow the IV: a 272-byte input has exactly 16 bytes after the
        // key and returns empty, while a 288-byte input decrypts 16 bytes.
        if ((bytes.size - 256) > 16) {
            try {
                val decryptionCipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")// AES cipher CBC with PKCS5 padding
                val iv = ByteArray(16)
                System.arraycopy(bytes, 256, iv, 0, 16)

                decryptionCipher.init(Cipher.DECRYPT_MODE, unwrappedKey, IvParameterSpec(iv))

                // The ciphertext starts at 256 + 16 = 272 and runs to the end of the input.
                return decryptionCipher.doFinal(bytes, 272, bytes.size - 272)
            } catch (e: Exception) {
                return ByteArray(0)
            }
        } else {
            return ByteArray(0)
        }
    }
}
