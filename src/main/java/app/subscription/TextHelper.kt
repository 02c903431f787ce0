/*
 * Two small extensions: one applies a function to the character at an index of a text, and the
 * other reads a string resource through the utility's context and checks that it is not null.
 */
package app.subscription

import androidx.annotation.StringRes
import at.galvevio.android.meina1.util.ProductNameUtility
import kotlin.jvm.internal.Intrinsics

fun CharSequence.mapCharAt(targetIndex: Int, transform: (Char) -> Any?): Any? {
    // An index outside 0 until length throws, as the get operator does.
    val targetChar = this[targetIndex]
    return transform(targetChar)
}

fun ProductNameUtility.getResourceString(@StringRes resId: Int, expression: String): String {
    val string = context.getString(resId)
    Intrinsics.checkNotNullExpressionValue(string, expression)
    return string
}
