package com.tm.diagnostics2

import android.util.Base64
import com.tm.config.RsaWrappedAesCipher
import com.tm.events.Counters
import com.tm.log.SdkCore
import com.tm.util.BinaryUtils
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

/**
 * Packs messages for the measurement server and for the local retry queue.
 */
object CryptoUtils {

    /** Prefix of a stored token: which key packed it. Always three characters. */
    enum class KeyVariant(val value: String) {
        /** gzip, then AES-GCM under the device key (SdkCore.sessionTracker), Base64. */
        V2("V2:")
    }

    /**
     * Packs a message for the retry queue; sendPendingMessages reverses it (V2 prefix, Base64,
     * device-key decrypt, gunzip). Throws when the SDK is not initialized.
     */
    @JvmStatic
    fun encryptMessage(token: String?): String {
        val cipher = SdkCore.instance?.sessionTracker
            ?: throw IllegalStateException("SDK not initialized.")
        val packed = cipher.encrypt(BinaryUtils.gzip((token ?: "null").toByteArray(StandardCharsets.UTF_8)))
        return KeyVariant.V2.value + Base64.encodeToString(packed, Base64.NO_WRAP)
    }

    /**
     * The form body posted to UploadData. The message is gzipped and, when encrypt is set,
     * encrypted with a fresh AES-256 key (AES/CBC/PKCS5, random IV) whose key is wrapped with the
     * server's RSA key: 256 bytes wrapped key, 16 bytes IV, then the data, the layout of
     * RsaWrappedAesCipher.
     */
    @JvmStatic
    fun buildPayload(
        token: String,
        isUserMessage: Boolean,
        encrypt: Boolean,
        txStats: Counters,
        flags: TxFlags,
        type: SdkSettings.TaskType
    ): String {
        var data = BinaryUtils.gzip(token.toByteArray(StandardCharsets.UTF_8))
        if (encrypt) {
            data = wrap(data)
        }
        return StringBuilder()
            .append("v=").append(if (encrypt) 2 else 0)
            .append("&t=").append(type.name)
            .append("&u=").append(if (isUserMessage) 1 else 0)
            .append("&n=").append(flags.messageNumber)
            .append("&a=").append(flags.txAttempted)
            .append("&s=").append(txStats.slot1)
            .append("&d=").append(URLEncoder.encode(Base64.encodeToString(data, Base64.NO_WRAP), "UTF-8"))
            .toString()
    }

    /**
     * Id of the key uploads are encrypted for: the first 8 bytes of the SHA-256 of the server
     * key, in hex. Null when the key is not available.
     */
    @JvmStatic
    fun getKeyId(): String? {
        val key = RsaWrappedAesCipher.serverKey() ?: return null
        val digest = MessageDigest.getInstance("SHA-256").digest(key.encoded)
        val sb = StringBuilder()
        for (i in 0 until 8) {
            sb.append(String.format("%02x", digest[i]))
        }
        return sb.toString()
    }

    private fun wrap(data: ByteArray): ByteArray {
        val aesKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        rsa.init(Cipher.WRAP_MODE, RsaWrappedAesCipher.serverKey())
        val wrappedKey = rsa.wrap(aesKey)
        val aes = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        aes.init(Cipher.ENCRYPT_MODE, aesKey)
        val iv = aes.parameters.getParameterSpec(IvParameterSpec::class.java).iv
        return wrappedKey + iv + aes.doFinal(data)
    }
}
