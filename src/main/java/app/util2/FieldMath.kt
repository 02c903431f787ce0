package app.util2

/**
 * Squaring in GF(2^m) on 64-bit words: squaring a binary polynomial spreads its bits apart, bit i
 * of the input becoming bit 2i of the result, with no carries.
 */
object FieldMath {
    /**
     * Squares the first [count] words of [x] into 2 * [count] words of [zz].
     */
    fun squareInto(x: LongArray, count: Int, zz: LongArray) {
        for (i in 0 until count) {
            val word = x[i]
            zz[2 * i] = spread(word.toInt())
            zz[2 * i + 1] = spread((word ushr 32).toInt())
        }
    }

    // Moves bit k of the 32-bit value to bit 2k of the result.
    private fun spread(value: Int): Long {
        var z = value.toLong() and 0xffffffffL
        z = (z or (z shl 16)) and 0x0000ffff0000ffffL
        z = (z or (z shl 8)) and 0x00ff00ff00ff00ffL
        z = (z or (z shl 4)) and 0x0f0f0f0f0f0f0f0fL
        z = (z or (z shl 2)) and 0x3333333333333333L
        z = (z or (z shl 1)) and 0x5555555555555555L
        return z
    }
}
