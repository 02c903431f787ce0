/*
 * Resolves string resources from static code through the application-wide context.
 */
package at.galvevio.android.meina1.util

import androidx.annotation.StringRes
import at.galvevio.android.meina1.ui.core.MeinA1Application

object  AppStrings {
    @JvmStatic
    fun getString(@StringRes id: Int) : String{
        // If appContext is null, an empty string is returned instead.
        MeinA1Application.appContext?.getString(id, *emptyArray<Any>())?.let { return it }
        return ""
    }
}
