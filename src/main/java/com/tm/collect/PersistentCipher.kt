package com.tm.collect

import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * Provides an Encryptor/Decryptor.
 *
 * Current implementation is based on AES. This is a symmetric cipher.
 * Decryption require the same key used for encryption - that is stored in device KeyStorage.
 */
class PersistentCipher(
    context: Application
) {
    private val aesKeyStore: AesKeyStore = AesKeyStore()

    /**
     * The input holds the IV length in its first byte, then the IV and then the encrypted data.
     * Decryption uses AES-GCM without padding and a tag length of 128 bits.
     */
    fun decrypt(bytes: ByteArray): ByteArray {

        // The first byte is the IV length, read as a signed byte, so lengths up to 127 are
        // readable. An empty array makes first() throw.
        val iv = bytes.first()

        // With a 12-byte IV, the IV is at indices 1..12 and the ciphertext with its 16-byte
        // (128-bit) tag starts at index 13.
        val ivSpec = GCMParameterSpec(AesKeyStore.GCM_TAG_LENGTH, bytes.sliceArray(1..iv.toInt()))
        val encrypted = bytes.sliceArray((iv + 1)..(bytes.lastIndex))

        val cipher = Cipher.getInstance(AesKeyStore.AES_MODE).apply {
            init(Cipher.DECRYPT_MODE, aesKeyStore.getOrCreateKey(), ivSpec)
        }
        // doFinal checks the GCM tag and throws if the data was changed or a different key is
        // used.
        return cipher.doFinal(encrypted)
    }

    /**
     * Returns the IV length, the IV and the encrypted data as one array.
     */
    fun encrypt(bytes: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(AesKeyStore.AES_MODE).apply {
            // No IV is passed. The key requires randomized encryption, so the cipher picks a fresh
            // IV, readable only after init.
            init(Cipher.ENCRYPT_MODE, aesKeyStore.getOrCreateKey())
        }
        val encrypted = cipher.doFinal(bytes)
        // Same layout decrypt expects: one length byte, the IV, then ciphertext with tag.
        return byteArrayOf(cipher.iv.size.toByte()) + cipher.iv + encrypted
    }
}
