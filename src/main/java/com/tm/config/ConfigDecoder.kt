/*
 * Unpacks configuration packages. A package is Base64 text: the first four decoded bytes form a
 * header that names the cipher tag and the compression flags, and the remaining bytes are the
 * encrypted payload. unwrapPayload reads the header, refuses tags that are not in the caller's
 * allowed list, decrypts through the matching entry of decoders and gunzips when flagged.
 * decodeOrEmpty turns the result into a JSONObject. The public decode methods differ only in which
 * cipher tag lists they allow, and any Exception caught there ends in an empty JSONObject.
 */
package com.tm.config

import android.util.Base64
import com.tm.log.SdkCore
import com.tm.util.BinaryUtils
import org.json.JSONObject
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import javax.crypto.NoSuchPaddingException

internal object ConfigDecoder {
    /**
     * These lists are computed on each access, so they always reflect what each cipher reports;
     * decodeDefault accepts only the RsaSignedAesCipher versions.
     */
    private val tagFromDefaultConfig: List<Int> get() = RsaSignedAesCipher.getVersions()
    private val tagFromNewConfig: List<Int> get() = RsaWrappedAesCipher.getVersions()
    private val tagFromPartialConfig: List<Int> get() = PassThroughCipher.getVersions()

    /**
     * Maps every version tag of the three ciphers to its Encryptor; if two ciphers reported the
     * same tag, mapOf keeps the last pair, so RsaSignedAesCipher would win.
     */
    val decoders: Map<Int, Encryptor> = mapOf(
        *PassThroughCipher.toPairs(),
        *RsaWrappedAesCipher.toPairs(),
        *RsaSignedAesCipher.toPairs()
    )

    /**
     * decode a default configuration file
     */
    fun decodeDefault(data: ByteArray?): JSONObject =
        decodeOrEmpty(data, tagFromDefaultConfig)

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        SignatureException::class,
        NoSuchPaddingException::class
    )
    /**
     * Returns the decrypted payload, gunzipped when flagged, or an empty array for an empty
     * package or a tag outside tags; fewer than four decoded bytes make arraycopy throw, which
     * decodeOrEmpty catches.
     */
    fun unwrapPayload(configPackage: ByteArray, tags: List<Int>): ByteArray {
        var data = ByteArray(0)

        var compressFlag = 0
        var encoderTag = -1

        if (configPackage.isNotEmpty()) {
            val rawBytes = Base64.decode(configPackage, Base64.NO_WRAP)

            val cfgTagSize = 4
            val length = rawBytes.size - cfgTagSize
            val tagPrefix = ByteArray(cfgTagSize)

            System.arraycopy(rawBytes, 0, tagPrefix, 0, cfgTagSize)

            var isTagDifferent = 0

            // Builds a big-endian int from the four header bytes, masking with 0xFF so negative
            // bytes do not sign-extend; for example, bytes 00 01 00 02 give 0x00010002.
            for (i in 0 until cfgTagSize) {
                isTagDifferent = (isTagDifferent shl 8) or (tagPrefix[i].toInt() and 0xFF)
            }

            // A header with its top bit set is negative, so encoderTag stays -1 and the tag check
            // below returns an empty array.
            if (isTagDifferent >= 0) {
                // low 16 bits hold the encoder tag, the high bits the flags
                encoderTag = isTagDifferent and 0xFFFF
                if (encoderTag in 1..3) {
                    // Keeps the upper 16 bits shifted down: for 0x00010002 the tag is 2 and
                    // compressFlag is 1, so the payload is gunzipped after decryption; tags
                    // outside 1..3 keep compressFlag at 0.
                    compressFlag = (isTagDifferent and 0xFFFF.inv()) shr 16
                }
            }

            data = ByteArray(length)
            System.arraycopy(rawBytes, cfgTagSize, data, 0, length)
        }

        if (data.isEmpty() || !tags.contains(encoderTag)) {
            return ByteArray(0)
        }
        // A tag that is allowed but has no decoder raises NotImplementedError, which is an Error
        // rather than an Exception.
        val encryptor = decoders[encoderTag] ?: throw NotImplementedError()

        val decoded = encryptor.decrypt(data)

        var output = decoded
        // Only bit 0 of the flags is read.
        if ((compressFlag and 1) != 0) {
            output = BinaryUtils.gunzip(decoded)
        }

        return output
    }

    /**
     * decode the complete remote configuration file
     */
    fun decodeAll(data: ByteArray?): JSONObject {
        // Accepts the tags of all three ciphers; decodeDirectly builds the same list.
        val list = tagFromPartialConfig + tagFromNewConfig + tagFromDefaultConfig
        return decodeOrEmpty(data, list)
    }

    /**
     * decode the complete remote configuration file
     */
    fun decodeDirectly(data: ByteArray?): JSONObject {
        val list = tagFromPartialConfig + tagFromNewConfig + tagFromDefaultConfig
        return decodeOrEmpty(data, list)
    }

    /**
     * decode a complete remote configuration file
     */
    fun decodeOrEmpty(configPackage: ByteArray?, tags: List<Int>): JSONObject {
        var configurationJson = JSONObject()

        if (configPackage != null) {
            try {
                val decrypted = unwrapPayload(configPackage, tags)
                // Uses the platform default charset, which is UTF-8 on Android.
                val fileCfg = String(decrypted)

                configurationJson = JSONObject(fileCfg)
            } catch (ex: Exception) {
                SdkCore.logException(ex)
            }
        }

        return configurationJson
    }
}
