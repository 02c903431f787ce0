package codec

/**
 * Writes bytes as lower-case hexadecimal digits, two per byte.
 */
object HexEncoder {

    private val DIGITS = "0123456789abcdef".toCharArray()

    @JvmStatic
    fun encodeHex(data: ByteArray): CharArray {
        val out = CharArray(data.size * 2)
        for (i in data.indices) {
            val v = data[i].toInt() and 0xFF
            out[2 * i] = DIGITS[v ushr 4]
            out[2 * i + 1] = DIGITS[v and 0x0F]
        }
        return out
    }
}
