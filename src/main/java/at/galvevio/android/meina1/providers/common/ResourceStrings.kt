package at.galvevio.android.meina1.providers.common

import kotlin.jvm.internal.Intrinsics

/**
 * Resolves a string resource and fails with the given expression text if it is null.
 */
internal object ResourceStrings {
    fun resolveString(host: DashboardProvider, resId: Int, expression: String): String {
        val string: String? = host.context.getString(resId)
        // Throws with the caller's expression text in its message when the string is null.
        Intrinsics.checkNotNullExpressionValue(string, expression)
        return string!!
    }
}
