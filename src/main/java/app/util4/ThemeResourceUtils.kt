/*
 * Reads themed colors and drawables from styled attributes and checks for a large font scale. It
 * also multiplies and squares 12-word unsigned numbers into 24-word results. Each resource getter
 * first resolves a resource id through a helper and falls back to the attribute's own value.
 * multiplyWide and squareWide write the low-half result through FieldArithmetic. They then compute
 * the high halves inline into zz[12..23], combine the halves with carries, and fold in a
 * correction built from the halves' differences, starting at word 18.
 */
package app.util4

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.o1_2
import drawables.DrawableResources
import registry.ReceiverRegistry
import arithmetic.FieldArithmetic
import field.FieldPowerOps
import numeric.HashCombiner
import com.calbedex.android_sdk.network.model.ItemFontFamily
import org.json.JSONObject

/**
 * Missing keys become empty strings, and only a null object gives null.
 */
fun parseItemFontFamily(json: JSONObject?): ItemFontFamily? {
    if (json != null) {
        val family = if (json.has("family")) json.getString("family") else ""
        val type = if (json.has("type")) json.getString("type") else ""
        if (family != null && type != null) {
            val id = if (json.has("id")) json.getString("id") else ""
            return ItemFontFamily(family, type, id)
        }
    }
    return null
}

fun getColorStateList(
    context: Context,
    typedArray: TypedArray,
    index: Int,
): ColorStateList? {
    // A resource id of 0, or a null from ReceiverRegistry, falls back to the TypedArray's own
    // ColorStateList.
    if (typedArray.hasValue(index)) {
        val resourceId = typedArray.getResourceId(index, 0)
        if (resourceId != 0) {
            ReceiverRegistry.getColorStateList(context, resourceId)?.let { return it }
        }
    }
    return typedArray.getColorStateList(index)
}

fun getColorStateList(
    context: Context,
    tintTypedArray: o1_2,
    index: Int,
): ColorStateList? {
    // Checks the TypedArray held in field b and falls back to the wrapper's a(index) when no
    // resource id resolves.
    val typedArray = tintTypedArray.b
    if (typedArray.hasValue(index)) {
        val resourceId = typedArray.getResourceId(index, 0)
        if (resourceId != 0) {
            ReceiverRegistry.getColorStateList(context, resourceId)?.let { return it }
        }
    }
    return tintTypedArray.a(index)
}

fun getDrawable(
    context: Context,
    typedArray: TypedArray,
    index: Int,
): Drawable? {
    // Prefers DrawableResources for a non-zero resource id and otherwise uses the TypedArray's
    // drawable.
    if (typedArray.hasValue(index)) {
        val resourceId = typedArray.getResourceId(index, 0)
        if (resourceId != 0) {
            DrawableResources.getDrawable(context, resourceId)?.let { return it }
        }
    }
    return typedArray.getDrawable(index)
}

fun isLargeFontScale(context: Context): Boolean {
    // A font scale of exactly 1.3 returns true, while 1.15 returns false.
    return context.resources.configuration.fontScale >= 1.3f
}

// Multiplies two 12-word numbers into a 24-word result, splitting each into 6-word halves.
fun multiplyWide(
    x: IntArray,
    y: IntArray,
    zz: IntArray,
) {
    FieldArithmetic.multiply(x, y, zz)
    // Masking each word into a Long treats it as unsigned. A word product plus two word-sized
    // carries is at most 2^64−1, so every step keeps its carry by reading the top half with ushr
    // 32.
    val y0 = y[6].toLong() and 0xffffffffL
    val y1 = y[7].toLong() and 0xffffffffL
    val y2 = y[8].toLong() and 0xffffffffL
    val y3 = y[9].toLong() and 0xffffffffL
    val y4 = y[10].toLong() and 0xffffffffL
    val y5 = y[11].toLong() and 0xffffffffL
    val x0 = x[6].toLong() and 0xffffffffL
    // The first row multiplies x[6] by y[6..11], chains the carries upward and puts the final
    // carry in zz[18].
    val p0 = x0 * y0
    zz[12] = p0.toInt()
    val p1 = x0 * y1 + (p0 ushr 32)
    zz[13] = p1.toInt()
    val p2 = x0 * y2 + (p1 ushr 32)
    zz[14] = p2.toInt()
    val p3 = x0 * y3 + (p2 ushr 32)
    zz[15] = p3.toInt()
    val p4 = x0 * y4 + (p3 ushr 32)
    zz[16] = p4.toInt()
    val p5 = x0 * y5 + (p4 ushr 32)
    zz[17] = p5.toInt()
    zz[18] = (p5 ushr 32).toInt()
    var offset = 12
    // Rows 1 to 5 add x[6+i]·y into zz starting one word above the previous row. Row 1 touches
    // zz[13..19] and row 5 touches zz[17..23].
    for (i in 1 until 6) {
        val xi = x[6 + i].toLong() and 0xffffffffL
        val s0 = xi * y0 + (zz[offset + 1].toLong() and 0xffffffffL)
        zz[offset + 1] = s0.toInt()
        val s1 = xi * y1 + (zz[offset + 2].toLong() and 0xffffffffL) + (s0 ushr 32)
        zz[offset + 2] = s1.toInt()
        val s2 = xi * y2 + (zz[offset + 3].toLong() and 0xffffffffL) + (s1 ushr 32)
        zz[offset + 3] = s2.toInt()
        val s3 = xi * y3 + (zz[offset + 4].toLong() and 0xffffffffL) + (s2 ushr 32)
        zz[offset + 4] = s3.toInt()
        val s4 = xi * y4 + (zz[offset + 5].toLong() and 0xffffffffL) + (s3 ushr 32)
        zz[offset + 5] = s4.toInt()
        val s5 = xi * y5 + (zz[offset + 6].toLong() and 0xffffffffL) + (s4 ushr 32)
        zz[offset + 6] = s5.toInt()
        zz[offset + 7] = (s5 ushr 32).toInt()
        offset++
    }
    val carry = FieldArithmetic.addToSelf(zz, zz)
    val highCarry = FieldArithmetic.addAt(zz, zz, 18, 12, FieldArithmetic.addAt(zz, zz, 0, 6, 0) + carry) + carry
    val xDiff = IntArray(6)
    val yDiff = IntArray(6)
    // The sign is negative when the two diff results disagree. That decides whether the product of
    // the differences is added to or subtracted from zz at word 12.
    val negative = FieldArithmetic.diff(x, x, xDiff) != FieldArithmetic.diff(y, y, yDiff)
    val product = IntArray(12)
    FieldArithmetic.multiply(xDiff, yDiff, product)
    // The collected carries are folded in from word 18 up to the 24-word end.
    FieldPowerOps.addWordAt(
        24,
        highCarry + (if (negative) FieldPowerOps.addTo(12, 6, product, zz) else FieldPowerOps.subtractFrom(12, 6, product, zz)),
        zz,
        18,
    )
}

// Squares a 12-word number into a 24-word result, splitting it into 6-word halves.
fun squareWide(
    x: IntArray,
    zz: IntArray,
) {
    // The low half is squared first; the loop below handles the diagonal squares of x[7..11].
    FieldArithmetic.square(x, zz)
    val x0 = x[6].toLong() and 0xffffffffL
    var i = 5
    var j = 12
    var lowBits = 0
    // Each square x[i+6]² is stored shifted right by one bit into zz[j+10..j+11], from zz[22..23]
    // down to zz[14..15]. lowBits carries each dropped bit into the top of the next lower word.
    while (true) {
        val next = i - 1
        val xi = x[i + 6].toLong() and 0xffffffffL
        val p = xi * xi
        zz[j + 11] = (p ushr 33).toInt() or (lowBits shl 31)
        zz[j + 10] = (p ushr 1).toInt()
        lowBits = p.toInt()
        if (next <= 0) {
            break
        }
        j -= 2
        i = next
    }
    val p0 = x0 * x0
    zz[12] = p0.toInt()
    val x1 = x[7].toLong() and 0xffffffffL
    val zz14 = zz[14].toLong() and 0xffffffffL
    val t1 = x1 * x0 + (((lowBits shl 31).toLong() and 0xffffffffL) or (p0 ushr 33))
    val w1 = t1.toInt()
    // Each word from here on is rebuilt as (w shl 1) or the previous word's top bit. That one left
    // shift doubles the cross products and restores the halved squares.
    zz[13] = (w1 shl 1) or ((p0 ushr 32).toInt() and 1)
    val x2 = x[8].toLong() and 0xffffffffL
    val zz15 = zz[15].toLong() and 0xffffffffL
    val zz16 = zz[16].toLong() and 0xffffffffL
    val t2 = x2 * x0 + (zz14 + (t1 ushr 32))
    val w2 = t2.toInt()
    zz[14] = (w2 shl 1) or (w1 ushr 31)
    val m21 = HashCombiner.multiplyAdd(x2, x1, t2 ushr 32, zz15)
    val acc16 = zz16 + (m21 ushr 32)
    val x3 = x[9].toLong() and 0xffffffffL
    val acc17 = (zz[17].toLong() and 0xffffffffL) + (acc16 ushr 32)
    val acc18 = (zz[18].toLong() and 0xffffffffL) + (acc17 ushr 32)
    val t3 = x3 * x0 + (m21 and 0xffffffffL)
    val w3 = t3.toInt()
    zz[15] = (w3 shl 1) or (w2 ushr 31)
    val m31 = HashCombiner.multiplyAdd(x3, x1, t3 ushr 32, acc16 and 0xffffffffL)
    val m32 = HashCombiner.multiplyAdd(x3, x2, m31 ushr 32, acc17 and 0xffffffffL)
    val acc18b = acc18 + (m32 ushr 32)
    val x4 = x[10].toLong() and 0xffffffffL
    val acc19 = (zz[19].toLong() and 0xffffffffL) + (acc18b ushr 32)
    val acc20 = (zz[20].toLong() and 0xffffffffL) + (acc19 ushr 32)
    val t4 = x4 * x0 + (m31 and 0xffffffffL)
    val w4 = t4.toInt()
    zz[16] = (w3 ushr 31) or (w4 shl 1)
    val m41 = HashCombiner.multiplyAdd(x4, x1, t4 ushr 32, m32 and 0xffffffffL)
    val m42 = HashCombiner.multiplyAdd(x4, x2, m41 ushr 32, acc18b and 0xffffffffL)
    val m43 = HashCombiner.multiplyAdd(x4, x3, m42 ushr 32, acc19 and 0xffffffffL)
    val acc20b = acc20 + (m43 ushr 32)
    val x5 = x[11].toLong() and 0xffffffffL
    val acc21 = (zz[21].toLong() and 0xffffffffL) + (acc20b ushr 32)
    val acc22 = (zz[22].toLong() and 0xffffffffL) + (acc21 ushr 32)
    val t5 = x0 * x5 + (m41 and 0xffffffffL)
    val w5 = t5.toInt()
    zz[17] = (w4 ushr 31) or (w5 shl 1)
    val m51 = HashCombiner.multiplyAdd(x5, x1, t5 ushr 32, m42 and 0xffffffffL)
    val m52 = HashCombiner.multiplyAdd(x5, x2, m51 ushr 32, m43 and 0xffffffffL)
    val m53 = HashCombiner.multiplyAdd(x5, x3, m52 ushr 32, acc20b and 0xffffffffL)
    val m54 = HashCombiner.multiplyAdd(x5, x4, m53 ushr 32, acc21 and 0xffffffffL)
    val acc22b = acc22 + (m54 ushr 32)
    val w6 = m51.toInt()
    zz[18] = (w6 shl 1) or (w5 ushr 31)
    val w7 = m52.toInt()
    zz[19] = (w6 ushr 31) or (w7 shl 1)
    val w8 = m53.toInt()
    zz[20] = (w7 ushr 31) or (w8 shl 1)
    val w9 = m54.toInt()
    zz[21] = (w8 ushr 31) or (w9 shl 1)
    val w10 = acc22b.toInt()
    zz[22] = (w9 ushr 31) or (w10 shl 1)
    // The top word takes the last carry before its own shift.
    zz[23] = (w10 ushr 31) or ((zz[23] + (acc22b ushr 32).toInt()) shl 1)
    val carry = FieldArithmetic.addToSelf(zz, zz)
    val highCarry = carry + FieldArithmetic.addAt(zz, zz, 18, 12, FieldArithmetic.addAt(zz, zz, 0, 6, 0) + carry)
    val diff = IntArray(6)
    // Only one difference is needed, and its square is always subtracted, unlike the sign choice
    // in multiplyWide.
    FieldArithmetic.diff(x, x, diff)
    val product = IntArray(12)
    FieldArithmetic.square(diff, product)
    FieldPowerOps.addWordAt(24, FieldPowerOps.subtractFrom(12, 6, product, zz) + highCarry, zz, 18)
}
