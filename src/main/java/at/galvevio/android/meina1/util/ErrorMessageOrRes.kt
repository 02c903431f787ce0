package at.galvevio.android.meina1.util

import android.content.Context
import at.galvevio.android.meina1.R

data class ErrorMessageOrRes(
    val errorMessage: Any?,
    val defaultMessageRes: Int = R.string.error_default_hint
) {
    /**
     * A String is shown as-is and an Int is treated as a string resource ID. Anything else,
     * including null, falls back to defaultMessageRes.
     */
    fun resolve(context: Context): String = when(errorMessage) {
        is String -> errorMessage
        is Int -> context.getString(errorMessage)
        else -> context.getString(defaultMessageRes)
    }
}

/**
 * The text for an error message given as a String or a string resource ID, else the default hint.
 */
fun Context.getErrorMessage(errorMessage: Any?): String = ErrorMessageOrRes(errorMessage).resolve(this)
