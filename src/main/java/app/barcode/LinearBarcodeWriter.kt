/*
 * Draws a linear barcode as a 2D bit matrix from the bar pattern a subclass returns from
 * encodeBits. The companion offers helpers for writing bar runs and for handing entries to a
 * callback in groups of 999.
 */
package app.barcode

import collection.BatchServiceFactory
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import matrix.BitMatrix
import java.util.EnumMap

abstract class LinearBarcodeWriter : Writer {
    /**
     * Width is at least 200 and height is always 200. Bars are widened by the integer factor width
     * / (bars + margin) and centered: 95 bars with margin 10 give multiple 1 and left 52. A MARGIN
     * hint that is not an integer string throws.
     */
    override fun a(contents: String, format: BarcodeFormat, hints: EnumMap<EncodeHintType, *>): BitMatrix {
        require(contents.isNotEmpty()) { "Found empty contents" }

        val defaultMargin = getDefaultMargin()
        val margin = if (hints.containsKey(EncodeHintType.MARGIN)) hints[EncodeHintType.MARGIN].toString().toInt() else defaultMargin

        val code = encodeBits(contents)
        val codeWidth = code.size + margin
        val width = maxOf(200, codeWidth)
        val height = maxOf(1, 200)
        val multiple = width / codeWidth
        var left = (width - code.size * multiple) / 2

        val output = BitMatrix(width, height)
        code.forEachIndexed { _, black ->
            if (black) {
                output.setRegion(left, 0, multiple, height)
            }
            left += multiple
        }
        return output
    }

    /** Кодировать контент в массив булов (true/black или false/white). */
    abstract fun encodeBits(contents: String): BooleanArray

    open fun getDefaultMargin(): Int = 10

    companion object {
        /**
         * Writes runs of alternating color starting at pos and returns the number of cells
         * written: runs [1,2] starting true give true,false,false and return 3.
         */
        @JvmStatic
        fun fillAlternatingRuns(target: BooleanArray, pos: Int, runs: IntArray, color: Boolean): Int {
            var runColor = color
            var index = pos
            var runCountTotal = 0
            for (runLength in runs) {
                for (i in 0 until runLength) {
                    target[index++] = runColor
                }
                runCountTotal += runLength
                runColor = !runColor
            }
            return runCountTotal
        }

        /**
         * Calls fetchBlock once per full batch of 999 and once more for any remainder, so 2500
         * entries give calls of 999, 999 and 502. Without reuseFlags, values start as null and are
         * copied back into map after each call.
         */
        @JvmStatic
        fun processInBatches(
            map: BatchServiceFactory,
            reuseFlags: Boolean,
            fetchBlock: (BatchServiceFactory) -> Unit
        ) {
            val batch = BatchServiceFactory(999)
            var count = 0
            for (i in 0 until map.size()) {
                if (reuseFlags) batch.put(map.keyAt(i), map.valueAt(i)) else batch.put(map.keyAt(i), null)
                if (++count == 999) {
                    fetchBlock(batch)
                    if (!reuseFlags) {
                        for (k in 0 until batch.size()) map.put(batch.keyAt(k), batch.valueAt(k))
                    }
                    batch.clear(); count = 0
                }
            }
            if (count > 0) {
                fetchBlock(batch)
                if (!reuseFlags) {
                    for (k in 0 until batch.size()) map.put(batch.keyAt(k), batch.valueAt(k))
                }
            }
        }
    }
}
