/*
 * Contains two unrelated groups of helpers. The tariff helpers read nullable facts or charge data
 * and return display strings, comparison facts or prices, and give null or an empty list when data
 * is missing; hasDualDiscount feeds both price methods. The bit-level helpers work on LongArray
 * words with XOR as addition: multiplyAndReduce calls multiplyFieldElements, which splits its
 * inputs with unpackLimbs and sums multiplyBlock partial products, and then reduceField folds the
 * eight-word product back to four words. squareField and squareFieldRepeated wrap
 * FieldMath.squareInto the same way.
 */
package app.tariff

import android.content.Context
import android.text.TextUtils
import app.util.TelephonyUtils
import app.util2.FieldMath

import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.trf.DualDiscountData
import at.galvevio.android.meina1.mwc.service.trf.PromotedTariffFactData
import at.galvevio.android.meina1.mwc.service.trf.PromotedTariffFactType
import at.galvevio.android.meina1.mwc.service.trf.TariffFactsData
import at.galvevio.android.meina1.mwc.service.trf.TariffTupData
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonFactModel
import keys.ViewClickBinder

import java.math.BigDecimal
import java.util.ArrayList
import java.util.EnumMap
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher


object TariffUtils {
    /**
     * Each index is read before it is written, so result may be the same array as either input.
     */
    fun xorFieldElements(field1: LongArray, field2: LongArray, result: LongArray) {
        result[0] = field1[0] xor field2[0]
        result[1] = field1[1] xor field2[1]
        result[2] = field1[2] xor field2[2]
        result[3] = field1[3] xor field2[3]
        result[4] = field1[4] xor field2[4]
        result[5] = field1[5] xor field2[5]
        result[6] = field1[6] xor field2[6]
        result[7] = field1[7] xor field2[7]
    }

    /**
     * Each fact's text is its title followed by its line texts, separated by spaces. A fact with
     * lines but no title starts from its first line, and a fact with no title and no lines is
     * skipped. Only the FREEUNITS texts and then the SPEED texts are returned, each in input
     * order. Example: a SPEED fact titled "Fast" with lines "5G" and "max" gives "Fast 5G max".
     */
    fun getFreeUnitsAndSpeedTitles(factsData: TariffFactsData?): ArrayList<String>? {
        val tariffFactsList: List<PromotedTariffFactData> = factsData?.promoted ?: return null
        val resultMap = EnumMap<PromotedTariffFactType, MutableList<String>>(PromotedTariffFactType::class.java)

        for (factItem in tariffFactsList) {
            var textValue: String? = factItem.title
            val factLines = factItem.lines

            if (factLines != null && factLines.isNotEmpty()) {
                val sb = StringBuilder(textValue.orEmpty())
                for (line in factLines) {
                    if (sb.isNotEmpty()) {
                        sb.append(" ")
                    }
                    sb.append(line.text)
                }
                textValue = sb.toString()
            }

            if (textValue != null) {
                val currentList = resultMap[factItem.type] ?: ArrayList()
                currentList.add(textValue)
                resultMap[factItem.type] = currentList
            }
        }

        val finalList = ArrayList<String>()
        val freeUnitsList = resultMap[PromotedTariffFactType.FREEUNITS]
        val speedList = resultMap[PromotedTariffFactType.SPEED]

        if (freeUnitsList != null) {
            finalList.addAll(freeUnitsList)
        }
        if (speedList != null) {
            finalList.addAll(speedList)
        }

        return finalList
    }

    fun checkArgument(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }

    fun getFactsListOrEmpty(factsData: TariffFactsData?): List<String> {
        return factsData?.list ?: emptyList()
    }

    /**
     * Returns the title of the first DATA fact, even if that title is null.
     */
    fun getDataPromoTitle(factsData: TariffFactsData?): String? {
        val promoList = factsData?.promoted ?: return null
        for (item in promoList) {
            if (item.type == PromotedTariffFactType.DATA) {
                return item.title
            }
        }
        return null
    }

    /**
     * Skips DATA facts that have no lines and returns the first one with lines, joined by spaces;
     * titles are ignored.
     */
    fun getDataPromoText(factsData: TariffFactsData?): String? {
        val promoList = factsData?.promoted ?: return null
        if (promoList.isEmpty()) return null  // redundant check

        for (item in promoList) {
            val lines = item.lines
            if (item.type == PromotedTariffFactType.DATA && !lines.isNullOrEmpty()) {
                val sb = StringBuilder()
                for (line in lines) {
                    if (sb.isNotEmpty()) {
                        sb.append(" ")
                    }
                    sb.append(line.text)
                }
                return sb.toString()
            }
        }
        return null
    }

    /**
     * Only the first fact of the requested type is examined, because the break after it stops the
     * search for later ones.
     */
    fun getComparisonFact(factsData: TariffFactsData?, type: PromotedTariffFactType): TariffComparisonFactModel? {
        val promoList = factsData?.promoted ?: return null
        for (item in promoList) {
            if (item.type != type) continue

            val sb = StringBuilder()
            val lines = item.lines
            if (lines != null) {
                for (line in lines) {
                    sb.append(line.text).append("\n")
                }
                if (sb.isNotEmpty()) {
                    sb.deleteCharAt(sb.length - 1)  // remove last newline
                }
            }

            // A non-blank title becomes the main text and the newline-joined lines become the
            // description. Without a title, the lines become the main text with no description.
            // With neither, the method returns null.
            if (TelephonyUtils.isNotBlank(item.title)) {
                val desc = if (sb.isNotEmpty()) sb.toString() else null
                return TariffComparisonFactModel(item.title!!, desc)
            } else if (sb.isNotEmpty()) {
                return TariffComparisonFactModel(sb.toString(), null as String?)
            }

            break
        }
        return null
    }  // after loop breaks, return null

    /**
     * An active subscription promotion with a positive price takes precedence. Without a dual
     * discount, the promotion amount or the regular amount is returned. With a dual discount, its
     * absolute amount is subtracted from whichever of these applies. Example: regular 20.00, no
     * promotion and a discount of -5.00 gives 15.00.
     */
    fun calculateEffectivePrice(
        recurringCharge: RecurringChargeData?,
        dualDiscount: DualDiscountData?,
        subscriptionInfo: TariffTupData?
    ): BigDecimal? {
        if (subscriptionInfo != null && subscriptionInfo.isPromotionActive && subscriptionInfo.promotionPrice > 0.0) {
            return BigDecimal.valueOf(subscriptionInfo.promotionPrice)
        }

        if (recurringCharge == null || recurringCharge.regularAmount == null) {
            return null
        }

        if (!hasDualDiscount(dualDiscount)) {
            return if (recurringCharge.isPromotionActive) recurringCharge.promotionAmount else recurringCharge.regularAmount
        }

        val abs = dualDiscount?.recurringCharge?.regularAmount
        if (!recurringCharge.isPromotionActive) {
            return recurringCharge.regularAmount!!.subtract(abs?.abs())
        }

        return recurringCharge.promotionAmount?.subtract(abs?.abs())
    }

    fun getDurationUnitOrMonthly(chargeData: RecurringChargeData?): DurationUnit {
        return chargeData?.durationUnit ?: DurationUnit.MONTHLY
    }

    /**
     * Returns the regular amount exactly when calculateEffectivePrice would choose something other
     * than the plain regular amount, and returns null otherwise.
     */
    fun getRegularPriceIfApplicable(
        recurringCharge: RecurringChargeData?,
        dualDiscount: DualDiscountData?,
        subscriptionInfo: TariffTupData?
    ): BigDecimal? {
        if (recurringCharge == null || recurringCharge.regularAmount == null) {
            return null
        }

        val condition = ((subscriptionInfo != null) && subscriptionInfo.isPromotionActive && (subscriptionInfo.promotionPrice > 0.0))
                || hasDualDiscount(dualDiscount)
                || recurringCharge.isPromotionActive

        return if (condition) recurringCharge.regularAmount else null
    }

    /**
     * Re-splits four dense words into limbs of 60 bits each, with the last limb taking all
     * remaining bits. Each word's leftover high bits are shifted into the next limb; for example,
     * bits 60 to 63 of input[0] become bits 0 to 3 of output[1].
     */
    fun unpackLimbs(input: LongArray, output: LongArray) {
        val l1 = input[0]
        val l2 = input[1]
        val l3 = input[2]
        val l4 = input[3]
        val mask = 0x0fffffffffffffffL

        output[0] = l1 and mask

        val shift2 = l1 ushr 60
        val merge2 = shift2.xor(l2 shl 4)
        output[1] = merge2 and mask

        val shift3 = l2 ushr 56
        val merge3 = shift3.xor(l3 shl 8)
        output[2] = merge3 and mask

        val shift4 = l3 ushr 52
        output[3] = shift4.xor(l4 shl 12)
    }

    /**
     * Computes the four limb products, then adds cross terms built from XORed limb pairs, and
     * finally re-packs the 60-bit-per-word result into dense words. product needs eight zeroed
     * words, because multiplyBlock XORs into it instead of overwriting.
     */
    fun multiplyFieldElements(a: LongArray, b: LongArray, product: LongArray) {
        val a2 = LongArray(4)
        val b2 = LongArray(4)
        unpackLimbs(a, a2)
        unpackLimbs(b, b2)

        val temp = LongArray(8)
        multiplyBlock(temp, a2[0], b2[0], product, 0)
        multiplyBlock(temp, a2[1], b2[1], product, 1)
        multiplyBlock(temp, a2[2], b2[2], product, 2)
        multiplyBlock(temp, a2[3], b2[3], product, 3)

        // Running downward lets each slot read its neighbour's value from before that neighbour is
        // updated.
        for (i in 5 downTo 1) {
            product[i] = product[i] xor product[i - 1]
        }
        multiplyBlock(temp, a2[0] xor a2[1], b2[0] xor b2[1], product, 1)
        multiplyBlock(temp, a2[2] xor a2[3], b2[2] xor b2[3], product, 3)

        for (i in 7 downTo 2) {
            product[i] = product[i] xor product[i - 2]
        }
        multiplyBlock(temp, a2[0] xor a2[1] xor a2[2] xor a2[3], b2[0] xor b2[1] xor b2[2] xor b2[3], product, 3)

        val t5 = LongArray(3)
        multiplyBlock(temp, a2[0] xor a2[2], b2[0] xor b2[2], t5, 0)
        multiplyBlock(temp, a2[1] xor a2[3], b2[1] xor b2[3], t5, 1)

        product[2] = product[2] xor t5[0]
        product[3] = product[3] xor (t5[0] xor t5[1])
        product[4] = product[4] xor (t5[1] xor t5[2])
        product[5] = product[5] xor t5[2]

        // Word i is shifted right by 4*i and takes the low bits of the next word, which turns the
        // 60-bit spacing back into full 64-bit words.
        product[0] = product[0] xor (product[1] shl 60)
        product[1] = product[1].ushr(4) xor (product[2] shl 56)
        product[2] = product[2].ushr(8) xor (product[3] shl 52)
        product[3] = product[3].ushr(12) xor (product[4] shl 48)
        product[4] = product[4].ushr(16) xor (product[5] shl 44)
        product[5] = product[5].ushr(20) xor (product[6] shl 40)
        product[6] = product[6].ushr(24) xor (product[7] shl 36)
        product[7] = product[7].ushr(28)
    }

    /**
     * Multiplies a by b without carries into two words that are XORed at out[offset] and
     * out[offset+1]. table receives b times 0 to 7, and a is read six bits at a time as two 3-bit
     * indices. table[0] is never written here, so it must hold zero.
     */
    fun multiplyBlock(table: LongArray, a: Long, b: Long, out: LongArray, offset: Int) {
        table[1] = b
        table[2] = b shl 1
        table[3] = table[2] xor b
        table[4] = b shl 2
        table[5] = table[4] xor b
        table[6] = table[3] shl 1
        table[7] = table[6] xor b

        var shift = 54
        var acc0 = table[a.toInt() and 7] xor (table[(a.toInt() ushr 3) and 7] shl 3)
        var acc1 = 0L
        do {
            val idx = (a ushr shift).toInt()
            val tbl = table[idx and 7] xor (table[(idx ushr 3) and 7] shl 3)
            acc0 = acc0 xor (tbl shl shift)
            // Only the low six bits of a shift count are used, so shifting by -shift shifts by 64
            // - shift and recovers the bits pushed out of acc0.
            acc1 = acc1 xor (tbl ushr -shift)
            shift -= 6
        } while (shift > 0)

        acc1 = (((a and 0x820820820820820L and ((b shl 4) shr 63)) ushr 5) xor acc1) shl 4

        out[offset] = out[offset] xor (acc0 and 0x0fffffffffffffffL)
        out[offset + 1] = out[offset + 1] xor (acc1 xor (acc0 ushr 60))
    }

    /**
     * True only when the discount has a charge whose regular amount is non-zero; a null amount
     * counts as zero.
     */
    fun hasDualDiscount(dualDiscount: DualDiscountData?): Boolean {
        return dualDiscount != null &&
               dualDiscount.recurringCharge != null &&
               (dualDiscount.recurringCharge?.regularAmount?.signum() ?: 0) != 0
    }

    fun multiplyAndReduce(a: LongArray, b: LongArray, result: LongArray) {
        val temp = LongArray(8)
        multiplyFieldElements(a, b, temp)
        reduceField(temp, result)
    }

    /**
     * There is a single pool thread, named prefix-1, and later replacements get higher numbers.
     * The threads are daemons, so they do not keep the JVM running.
     */
    fun newScheduledExecutor(prefix: String): ExecutorCoroutineDispatcher {
        val counter = AtomicInteger()
        val threadFactory = ThreadFactory { r -> Thread(r, prefix + "-" + counter.incrementAndGet()).apply { isDaemon = true } }
        val scheduler = Executors.newScheduledThreadPool(1, threadFactory)
        return scheduler.asCoroutineDispatcher()
    }

    /**
     * Folds words 4 to 7 into words 0 to 3 by XORing in shifted copies, starting from the top
     * word, because each fold spills into lower words. The fourth output word keeps only its low
     * 47 bits; the bits above it are added back through t12 into words 0 and 2.
     */
    fun reduceField(input: LongArray, output: LongArray) {
        val t0 = input[0]
        val t1 = input[1]
        val t2 = input[2]
        val t3 = input[3]
        val t4 = input[4]
        val t5 = input[5]
        val t6 = input[6]
        val t7 = input[7]

        val t8 = t6 xor (t7 ushr 17)
        val t9 = t5 xor (t7 shl 47) xor (t8 ushr 17)
        val t10 = t4 xor (t7 ushr 47) xor (t8 shl 47) xor (t9 ushr 17)
        val t11 = t3 xor (t7 shl 17) xor (t8 ushr 47) xor (t9 shl 47) xor (t10 ushr 17)
        val t12 = t11 ushr 47

        output[0] = t0 xor (t10 shl 17) xor t12
        output[1] = t1 xor (t9 shl 17) xor (t10 ushr 47)
        output[2] = (t12 shl 30) xor (t2 xor (t8 shl 17) xor (t9 ushr 47) xor (t10 shl 47))
        output[3] = 0x7fffffffffffL and t11
    }

    fun squareField(input: LongArray, output: LongArray) {
        val temp = LongArray(8)
        FieldMath.squareInto(input, 4, temp)
        reduceField(temp, output)
    }

    /**
     * The loop checks its count only after reducing, so times of 0 or less still squares once.
     * Example: times 3 gives the input to the eighth power. output may be the same array as input,
     * because input is fully read first.
     */
    fun squareFieldRepeated(input: LongArray, times: Int, output: LongArray) {
        val temp = LongArray(8)
        FieldMath.squareInto(input, 4, temp)
        var i = times
        while (true) {
            reduceField(temp, output)
            i--
            if (i <= 0) break
            FieldMath.squareInto(output, 4, temp)
        }
    }
}
