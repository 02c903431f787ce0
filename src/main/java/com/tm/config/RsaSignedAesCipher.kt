/*
 * Decrypts version 3 payloads only after checking an RSA SHA-256 signature over everything past
 * the first 256 bytes against a built-in public key. When the signature verifies, the embedded AES
 * key is unmasked with BinaryUtils.crcMask and the remainder is decrypted in CBC mode. A signature
 * that does not verify, a payload with no ciphertext, or a decryption error all yield an empty
 * array.
 */
package com.tm.config

import android.util.Base64
import com.tm.util.BinaryUtils
import java.math.BigInteger
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object RsaSignedAesCipher : Encryptor {

    private const val AES_IV_SIZE = 16
    private const val AES_KEY_SIZE = 32
    private const val SIGNATURE_SIZE = 256
    /**
     * The IV starts at 256 + 32 = 288 and the data at 288 + 16 = 304.
     */
    private const val OFFSET_AES_IV =
        SIGNATURE_SIZE + AES_KEY_SIZE
    private const val OFFSET_DATA =
        OFFSET_AES_IV + AES_IV_SIZE

    override fun getVersions(): List<Int> {
        return listOf(3)
    }

    override fun decrypt(bytes: ByteArray): ByteArray {
        // RSA signed AES array
        // first 256 bytes RSA-SHA256 signature (PKCS1v1_5)
        // 32 bytes AES key (masked)
        // 16 bytes AES IV (initialization vector)
        // rest AES encrypted data
        val dataSize = bytes.size - OFFSET_DATA
        // For a 320-byte input, dataSize is 320 - 304 = 16 and the signed span is the 64 bytes
        // from offset 256, covering the key, the IV and the ciphertext.
        val dataToSignSize = bytes.size - SIGNATURE_SIZE

        val signature = Signature.getInstance("SHA256withRSA")
        var keys: PublicKey? = null
        try {
            // Modulus and exponent are read as unsigned big-endian magnitudes, hence the signum of
            // 1 in BigInteger.
            val modulus = Base64.decode(
                "7tydV3JxSRlo/yOCiCMi1v48udMGUw/wMQZm8LhlNAfSXv0JbIVHtgMETN+CKoec7oTwbWE5+0WuOn4+4y5qrhNSXbisHr9liBrk5c9cx+pJHYqQe7ECVWhJiCKihEhrWJ1Ick76VaBnG/JOTMNJaSP5OY57bl2r4PXqqaoEnmWvYu+NMr0oE2C/73bPFUiXisaBrOV0KhsprzIK4htPyX2Wz9ZTlZZmxCKmwB055dm0ZMAMbcH+kLgS1egyYVL+7OqcrgfnI48iPVYm8KZPo29d7FsACUqosq2cvDgL26aBjbr79t4y3dAK+daJqOGe6x8YpyN6yIzHSBpZrhMDvw==",
                Base64.NO_WRAP
            )
            val exponent = Base64.decode("AQAB", Base64.NO_WRAP)
            keys = KeyFactory.getInstance("RSA")
                .generatePublic(RSAPublicKeySpec(BigInteger(1, modulus), BigInteger(1, exponent)))
        } catch (e: Exception) {
        }

        signature.initVerify(keys)
        signature.update(bytes,
                SIGNATURE_SIZE,
                dataToSignSize)
        if (signature.verify(bytes, 0, SIGNATURE_SIZE)) {
            val key = ByteArray(AES_KEY_SIZE)
            System.arraycopy(bytes, SIGNATURE_SIZE, key, 0, AES_KEY_SIZE)
            // Only the copied key bytes are passed to crcMask, not the input array.
            BinaryUtils.crcMask(-8526607216885045059L, key, AES_KEY_SIZE)
            val aesKey = SecretKeySpec(key, "AES")

            // With no bytes after the IV, nothing is decrypted and an empty array is returned.
            if (dataSize > 0) {
                try {
                    val decryptionCipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")// AES cipher CBC with PKCS5 padding
                    val iv = ByteArray(AES_IV_SIZE)
                    System.arraycopy(bytes, OFFSET_AES_IV, iv, 0, AES_IV_SIZE)
                    decryptionCipher.init(Cipher.DECRYPT_MODE, aesKey, IvParameterSpec(iv))
                    return decryptionCipher.doFinal(bytes, OFFSET_DATA, dataSize)
                } catch (e: Exception) {
                    return ByteArray(0)
                }
            }
        }

        return ByteArray(0)
    }
}
