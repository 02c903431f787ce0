package attrs

import android.content.Context
import android.content.res.TypedArray
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Reads colour and number attributes of a view's styled attributes.
 */
object ColorAttributeReader {

    /**
     * The colour at index, or the colour resource defaultColorRes when the attribute is absent.
     */
    @JvmStatic
    fun getColor(context: Context, array: TypedArray, index: Int, @ColorRes defaultColorRes: Int): Int =
        array.getColor(index, ContextCompat.getColor(context, defaultColorRes))

    /**
     * The colour at index, or null when the attribute is absent.
     */
    @JvmStatic
    fun readColorOrNull(array: TypedArray, index: Int): Int? =
        if (array.hasValue(index)) array.getColor(index, 0) else null

    /**
     * The integer at index, or null when the attribute is absent.
     */
    @JvmStatic
    fun getIntOrNull(array: TypedArray, index: Int): Int? =
        if (array.hasValue(index)) array.getInt(index, 0) else null

    /**
     * The dimension at index in whole pixels, or null when the attribute is absent.
     */
    @JvmStatic
    fun getSize(array: TypedArray, index: Int): Int? =
        if (array.hasValue(index)) array.getDimensionPixelSize(index, 0) else null
}
