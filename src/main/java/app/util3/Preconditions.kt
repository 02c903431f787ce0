/*
 * Static helpers: checks that throw on bad arguments, state, threads or nulls, a run-time
 * calculation, a file cleaner, a NavigationController lookup, and a character cost lookahead.
 * lookAheadTest adds a fractional cost per mode for each character, classifies characters through
 * isDigit, isExtendedAscii and isX12Char, and calls findMinimumRow to round the costs up and flag
 * the cheapest modes.
 */
package app.util3

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.work.BackoffPolicy
import java.io.File
import java.util.Arrays
import kotlin.math.ceil
import navigation.NavigationController
import navigation.NetworkListenerB
import navigation.ProductFragment

object Preconditions {
    /**
     * Times are offsets from scanResults. For periodic work, an override other than Long.MAX_VALUE
     * wins, but after the first period it is held at least 900000 past scanResults. Backoff adds
     * backoffDelay × attempts (LINEAR) or backoffDelay × 2^(attempts−1), capped at 18000000; delay
     * 10000 at attempt 3 gives 30000 or 40000. A first periodic run also adds period − flex:
     * period 3600000, flex 900000, initialDelay 0 and scanResults 1000 give 2701000.
     */
    @JvmStatic
    fun calculateNextRunTime(
        isBackedOff: Boolean,
        runAttemptCount: Int,
        backoffPolicy: BackoffPolicy,
        backoffDelay: Long,
        scanResults: Long,
        periodCount: Int,
        isPeriodic: Boolean,
        initialDelay: Long,
        flexDuration: Long,
        periodDurationMillis: Long,
        nextScheduleTimeOverride: Long
    ): Long {
        if (nextScheduleTimeOverride != 9223372036854775807L && isPeriodic) {
            return if (periodCount == 0) nextScheduleTimeOverride else Math.max(
                nextScheduleTimeOverride,
                scanResults + 900000L
            )
        }
        if (isBackedOff) {
            return Math.min(
                if (backoffPolicy === BackoffPolicy.LINEAR) backoffDelay * runAttemptCount else Math.scalb(
                    backoffDelay.toFloat(),
                    runAttemptCount - 1
                ).toLong(),
                18000000L
            ) + scanResults
        }
        if (isPeriodic) {
            val realtime = if (periodCount == 0) {
                scanResults + initialDelay
            } else {
                scanResults + periodDurationMillis
            }
            return if (flexDuration != periodDurationMillis && periodCount == 0) periodDurationMillis - flexDuration + realtime else realtime
        }
        return if (scanResults == -1L) {
            9223372036854775807L
        } else {
            scanResults + initialDelay
        }
    }

    /**
     * The message comes first, and a null message becomes the text "null".
     */
    @JvmStatic
    fun checkArgument(str: String?, z: Boolean) {
        if (!z) {
            throw IllegalArgumentException(str.toString())
        }
    }

    /**
     * The format is applied only on failure, so a bad format string surfaces only then.
     */
    @JvmStatic
    fun checkArgumentFormat(z: Boolean, str: String, vararg objArr: Any?) {
        if (!z) {
            throw IllegalArgumentException(String.format(str, *objArr))
        }
    }

    /**
     * The check passes only when the calling thread's Looper is the handler's Looper; a thread
     * with no Looper fails.
     */
    @JvmStatic
    fun checkHandlerThread(handler: Handler) {
        val myLooper = Looper.myLooper()
        if (myLooper != handler.looper) {
            throw IllegalStateException(
                "Must be called on " + handler.looper.thread
                    .name + " thread, but got " + (myLooper?.thread?.name
                    ?: "null current looper") + "."
            )
        }
    }

    @JvmStatic
    fun checkNotEmpty(str: String?) {
        if (TextUtils.isEmpty(str)) {
            throw IllegalArgumentException("Given String is empty or null")
        }
    }

    @JvmStatic
    fun checkNotEmpty(str: String?, errorMessage: String?) {
        if (TextUtils.isEmpty(str)) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    @JvmStatic
    fun checkNotNull(t: Any?) {
        if (t == null) {
            throw NullPointerException("null reference")
        }
    }

    @JvmStatic
    fun checkNotNull(t: Any?, errorMessage: String?) {
        if (t == null) {
            throw NullPointerException(errorMessage)
        }
    }

    @JvmStatic
    fun checkState(str: String?, z: Boolean) {
        if (!z) {
            throw IllegalStateException(str.toString())
        }
    }

    // Deletes the files below a directory; the directory itself is kept
    @JvmStatic
    fun deleteRecursively(f: File): Boolean {
        // Every child is visited even after a failure. False comes only from a directory that
        // cannot be listed, at any depth, while the result of a file's delete is ignored.
        if (f.isDirectory) {
            var z = true
            for (file in f.listFiles() ?: return false) {
                z = deleteRecursively(file) and z
            }
            return z
        }
        f.delete()
        return true
    }

    /**
     * Rounds the first six costs up and returns the smallest. flagsArray ends with 1 at each
     * minimal index, because a new lower value clears earlier flags. For example, 2.0, 3.5, 1.2,
     * 2.0, 4.1, 2.0 round to 2, 4, 2, 2, 5, 2, which gives 2 with flags at 0, 2, 3 and 5.
     */
    @JvmStatic
    fun findMinimumRow(costs: FloatArray, roundedCosts: IntArray, flagsArray: ByteArray): Int {
        Arrays.fill(flagsArray, 0.toByte())
        var minimumRow = Int.MAX_VALUE
        for (i in 0 until 6) {
            val ceil = ceil(costs[i].toDouble()).toInt()
            roundedCosts[i] = ceil
            if (minimumRow > ceil) {
                Arrays.fill(flagsArray, 0.toByte())
                minimumRow = ceil
            }
            if (minimumRow == ceil) {
                flagsArray[i]++
            }
        }
        return minimumRow
    }

    /**
     * The sequence starts at view and gets each next element from ProductFragment() until that
     * returns null. The first non-null result of NetworkListenerB() is returned; if there is none,
     * an exception names the view.
     */
    @JvmStatic
    fun findNavController(view: View): NavigationController {
        return generateSequence<View>(
            view,
            ProductFragment()
        ).mapNotNull<View, NavigationController>(NetworkListenerB())
            .firstOrNull() ?: throw IllegalStateException(
            "View $view does not have a NavController set"
        )
    }

    @JvmStatic
    fun throwIllegalCharacter(c: Char) {
        // Pads the hex code to four digits, so a tab prints as 0x0009. A Char never needs more
        // than four, so the substring bound stays valid.
        val hexString = Integer.toHexString(c.code)
        throw IllegalArgumentException(
            "Illegal character: " + c + " (0x" + "0000".substring(0, 4 - hexString.length) + hexString + ")"
        )
    }

    @JvmStatic
    fun isDigit(c: Char): Boolean {
        return c >= '0' && c <= '9'
    }

    @JvmStatic
    fun isExtendedAscii(c: Char): Boolean {
        return c >= '\u0080' && c <= '\u00ff'
    }

    @JvmStatic
    fun isX12Char(c: Char): Boolean {
        return c == '\r' || c == '*' || c == '>' || c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z'
    }

    // Picks the cheapest of the six modes for the characters from startPos on
    @JvmStatic
    fun lookAheadTest(sequence: CharSequence, startPos: Int, currentMode: Int): Int {
        if (startPos >= sequence.length) {
            return currentMode
        }
        val costs: FloatArray
        // The current mode starts at 0 and every other mode starts one unit higher; currentMode
        // must lie in 0..5.
        if (currentMode == 0) {
            costs = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
        } else {
            costs = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
            costs[currentMode] = 0.0f
        }
        var charsProcessed = 0
        while (true) {
            val position = startPos + charsProcessed
            // At the end of input, a mode 0 that ties the minimum keeps 0. Otherwise a unique
            // minimum at 5, 4, 2 or 3 is taken in that order, and any other case gives 1.
            if (position == sequence.length) {
                val minFlags = ByteArray(6)
                val roundedCosts = IntArray(6)
                val minimum = findMinimumRow(costs, roundedCosts, minFlags)
                var minCount = 0
                for (i in 0 until 6) {
                    minCount += minFlags[i]
                }
                if (roundedCosts[0] != minimum) {
                    if (minCount == 1 && minFlags[5] > 0) {
                        return 5
                    }
                    if (minCount == 1 && minFlags[4] > 0) {
                        return 4
                    }
                    if (minCount == 1 && minFlags[2] > 0) {
                        return 2
                    }
                    if (minCount == 1 && minFlags[3] > 0) {
                        return 3
                    }
                    return 1
                }
                return 0
            }
            val c = sequence[position]
            charsProcessed++
            if (isDigit(c)) {
                costs[0] += 0.5f
            } else if (isExtendedAscii(c)) {
                costs[0] = ceil(costs[0].toDouble()).toFloat() + 2.0f
            } else {
                costs[0] = ceil(costs[0].toDouble()).toFloat() + 1.0f
            }
            // Modes 1 and 2 charge 2/3 for space, digits and A–Z (mode 1) or a–z (mode 2), 4/3 for
            // other characters and 8/3 for extended ones.
            if (c != ' ' && (c < '0' || c > '9') && (c < 'A' || c > 'Z')) {
                if (isExtendedAscii(c)) {
                    costs[1] += 2.6666667f
                } else {
                    costs[1] += 1.3333334f
                }
            } else {
                costs[1] += 0.6666667f
            }
            if (c != ' ' && (c < '0' || c > '9') && (c < 'a' || c > 'z')) {
                if (isExtendedAscii(c)) {
                    costs[2] += 2.6666667f
                } else {
                    costs[2] += 1.3333334f
                }
            } else {
                costs[2] += 0.6666667f
            }
            // Modes 3 and 4 charge extended characters one unit more than other unlisted
            // characters.
            if (isX12Char(c)) {
                costs[3] += 0.6666667f
            } else if (isExtendedAscii(c)) {
                costs[3] += 4.3333335f
            } else {
                costs[3] += 3.3333333f
            }
            if (c >= ' ' && c <= '^') {
                costs[4] += 0.75f
            } else if (isExtendedAscii(c)) {
                costs[4] += 4.25f
            } else {
                costs[4] += 3.25f
            }
            costs[5] += 1.0f
            // Decisions start only after four characters, so shorter inputs are settled by the
            // end-of-input branch.
            if (charsProcessed < 4) {
                continue
            }
            // With currentMode 0 and "1234", mode 0 reaches 2 while modes 1 to 4 round to 4 and
            // mode 5 rounds to 6, so 0 is returned.
            val roundedCosts = IntArray(6)
            val minFlags = ByteArray(6)
            findMinimumRow(costs, roundedCosts, minFlags)
            var minCount = 0
            for (i in 0 until 6) {
                minCount += minFlags[i]
            }
            val firstCost = roundedCosts[0]
            val lastCost = roundedCosts[5]
            if (firstCost < lastCost && firstCost < roundedCosts[1] && firstCost < roundedCosts[2] &&
                firstCost < roundedCosts[3] && firstCost < roundedCosts[4]
            ) {
                return 0
            }
            if (lastCost < firstCost) {
                break
            }
            val flag1 = minFlags[1]
            val flag2 = minFlags[2]
            val flag3 = minFlags[3]
            val flag4 = minFlags[4]
            // Reaching this point with no minimum among modes 1–4 means modes 0 and 5 tie for the
            // minimum, and 5 is chosen.
            if (flag1 + flag2 + flag3 + flag4 == 0) {
                return 5
            }
            if (minCount == 1 && flag4 > 0) {
                return 4
            }
            if (minCount == 1 && flag2 > 0) {
                return 2
            }
            if (minCount == 1 && flag3 > 0) {
                return 3
            }
            // Mode 1 must beat modes 0, 5, 4 and 2 by more than one unit and must not exceed mode
            // 3. On a tie with mode 3, the characters from startPos + charsProcessed + 1 decide:
            // '\r', '*' or '>' picks 3, and a non-X12 character or the end picks 1.
            val cost1 = roundedCosts[1]
            val cost1PlusOne = cost1 + 1
            if (cost1PlusOne < firstCost && cost1PlusOne < lastCost && cost1PlusOne < roundedCosts[4] &&
                cost1PlusOne < roundedCosts[2]
            ) {
                val cost3 = roundedCosts[3]
                if (cost1 < cost3) {
                    return 1
                }
                if (cost1 == cost3) {
                    for (index in startPos + charsProcessed + 1 until sequence.length) {
                        val next = sequence[index]
                        if (next == '\r' || next == '*' || next == '>') {
                            return 3
                        }
                        if (!isX12Char(next)) {
                            return 1
                        }
                    }
                    return 1
                }
            }
        }
        return 5
    }
}
