package app.security.util

import android.content.res.TypedArray

import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookException
import com.facebook.n_2

import s3.JsonArrays

import java.util.ArrayList
import java.util.Date

import kotlin.experimental.or
import kotlin.experimental.xor

import org.json.JSONException
import org.json.JSONObject

/**
 * All multi-byte helpers write or read four or eight bytes from the offset. The caller must leave
 * that much room, or an ArrayIndexOutOfBoundsException is thrown.
 */
object ByteUtils {

    /**
     * Writes a long in big-endian order: the high 32 bits go to the lower indexes.
     */
    fun writeLongBigEndian(value: Long, outBuffer: ByteArray, offset: Int) {
        // The high half is written first, at offset, so eight bytes from offset are used. The
        // masked low half keeps its bits when it becomes an Int.
        writeIntBigEndian((value ushr 32).toInt(), offset, outBuffer)
        writeIntBigEndian((value and 0xffffffffL).toInt(), offset + 4, outBuffer)
    }

    /**
     * Writes an int in little-endian order: the low byte goes to the lowest index.
     */
    fun writeIntLittleEndian(value: Int, offset: Int, outBuffer: ByteArray) {
        outBuffer[offset] = value.toByte()
        outBuffer[offset + 1] = (value ushr 8).toByte()
        outBuffer[offset + 2] = (value ushr 16).toByte()
        outBuffer[offset + 3] = (value ushr 24).toByte()
    }

    /**
     * Writes an int in big-endian order: the high byte goes to the lowest index.
     */
    fun writeIntBigEndian(value: Int, offset: Int, outBuffer: ByteArray) {
        outBuffer[offset] = (value ushr 24).toByte()
        outBuffer[offset + 1] = (value ushr 16).toByte()
        outBuffer[offset + 2] = (value ushr 8).toByte()
        outBuffer[offset + 3] = value.toByte()
    }

    /**
     * Shifts the 16-byte block left by one bit, taking byte 0 as the most significant. The input
     * is never changed.
     */
    fun doubleBlock(value: ByteArray): ByteArray {

        if (value.size != 16) {
            throw IllegalArgumentException("value must be a block.")
        }

        // There is nothing but a one left shift here.
        // The intermediate carry bits are handled with & and |.

        val blockBytes = ByteArray(16)
        var i = 0

        while (i < 16) {
            blockBytes[i] = (value[i].toInt() shl 1 and 0xfe).toByte()

            if (i < 15) {
                // The top bit of the next byte becomes this byte's low bit. Byte 15 has no next
                // byte, so its low bit stays 0.
                blockBytes[i] = blockBytes[i] or (value[i + 1].toInt() shr 7 and 0x01).toByte()
            }

            i++
        }

        /* When the top bit of the input was set, XOR the last byte with 0x87 */

        blockBytes[15] =
            blockBytes[15] xor (value[0].toInt() shr 7 and 0x87).toByte()

        return blockBytes
    }

    /**
     * Reads a 32-bit little-endian int starting at arrayIndex.
     * Each byte is masked because byte is a signed data type.
     */
    fun readIntLittleEndian(arrayIndex: Int, arrayBytes: ByteArray): Int {

        return ((arrayBytes[arrayIndex].toInt() and 0xff)) or
                ((arrayBytes[arrayIndex + 1].toInt() and 0xff) shl 8) or
                ((arrayBytes[arrayIndex + 2].toInt() and 0xff) shl 16) or
                ((arrayBytes[arrayIndex + 3].toInt() and 0xff) shl 24)
    }

    /**
     * For reading with lower bits in higher bytes (higher index byte)
     * return byte values converted to integer value
     */
    fun readIntBigEndian(arrayIndex: Int, arrayBytes: ByteArray): Int {

        // The first byte is left unmasked because shl 24 pushes its sign-extension bits out of the
        // Int.
        return (arrayBytes[arrayIndex].toInt() shl 24) or
                ((arrayBytes[arrayIndex + 1].toInt() and 0xff) shl 16) or
                ((arrayBytes[arrayIndex + 2].toInt() and 0xff) shl 8) or
                (arrayBytes[arrayIndex + 3].toInt() and 0xff)
    }

    /**
     * Reads a 64-bit little-endian long starting at arrayIndex.
     */
    fun readLongLittleEndian(arrayIndex: Int, arrayBytes: ByteArray) : Long {
        // The mask stops sign extension of the low word. For example, -1 would otherwise become
        // 0xFFFFFFFFFFFFFFFF and overwrite the high half.
        return (readIntLittleEndian(arrayIndex, arrayBytes).toLong() and 0xffffffffL  ) or
                ((readIntLittleEndian(arrayIndex + 4, arrayBytes).toLong() and 0xffffffffL) shl 32)
    }

    /**
     * Fills arrayWords with wordCount little-endian ints read from arrayBytes.
     */
    fun bytesToIntArray(arrayBytes: ByteArray, arrayWords: IntArray, wordCount: Int) {

        // arrayBytes needs at least 4 * wordCount bytes. A wordCount of 0 leaves arrayWords
        // unchanged.
        var arrayIndex = 0

        for (index in 0 until wordCount) {

            arrayWords[index] = readIntLittleEndian(arrayIndex, arrayBytes)
            arrayIndex += 4
        }
    }

    fun checkAttributeDefined(styledAttrs: TypedArray, styledDefine: Int) {

        if (!styledAttrs.hasValue(styledDefine)) {

            throw IllegalArgumentException("Attribute not defined in set.")
        }
    }

    fun getCurrentAccessToken(): AccessToken? {
        return n_2.g.a().a
    }

    fun hasValidAccessToken(): Boolean {
        val token = getCurrentAccessToken()
        val now = Date().getTime()

        // Returns false when there is no token. The token still counts as valid at the exact
        // millisecond of token.a.
        return token != null && now <= token.a.time
    }

    @Throws(JSONException::class)
    fun accessTokenFromJson(jsonObject: JSONObject): AccessToken {

        // Versions up to 1 are accepted. Keys read with get* throw JSONException when they are
        // missing.
        val version = jsonObject.getInt("version")
        if (version > 1) {
            throw FacebookException("Unknown AccessToken serialization format.")
        }

        val token = jsonObject.getString("token")
        val expiresAt = jsonObject.getLong("expires_at")
        val permissionsArray = jsonObject.getJSONArray("permissions")
        val declinedPermissionsArray =
            jsonObject.getJSONArray("declined_permissions")
        // This key is optional, and its absence yields an empty list rather than null.
        val expiredPermissionsArray =
            jsonObject.optJSONArray("expired_permissions")
        val lastRefresh = jsonObject.getLong("last_refresh")
        // valueOf throws IllegalArgumentException for a name that is not an AccessTokenSource
        // constant.
        val source = AccessTokenSource.valueOf(jsonObject.getString("source"))
        val applicationId = jsonObject.getString("application_id")
        val userId = jsonObject.getString("user_id")
        // A missing value gives 0, which becomes Date(0), the epoch. All times here are epoch
        // milliseconds.
        val dataAccessExpirationTime = jsonObject.optLong(
            "data_access_expiration_time",
            0
        )
        val graphDomain = jsonObject.optString("graph_domain", null)
        return AccessToken(
            token,
            applicationId,
            userId,
            JsonArrays.jsonArrayToStringList(permissionsArray),
            JsonArrays.jsonArrayToStringList(declinedPermissionsArray),
            if (expiredPermissionsArray == null) ArrayList<String>() else
                JsonArrays.jsonArrayToStringList(expiredPermissionsArray),
            source,
            Date(expiresAt),
            Date(lastRefresh),
            Date(dataAccessExpirationTime),
            graphDomain
        )
    }
}
