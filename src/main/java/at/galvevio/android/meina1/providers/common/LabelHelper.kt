/*
 * Guards and sends analytics events: logEvent first runs checkLabelParams, which throws if the
 * analytics helper or the event value is null, then passes the value and the label parameters to
 * trackEvent.
 */
package at.galvevio.android.meina1.providers.common

import analytics2.AnalyticsHelper
import analytics2.AnalyticsStringParameter
import kotlin.jvm.internal.Intrinsics

/**
 * Helper for analytics label parameters.
 */
internal object LabelHelper {
    fun checkLabelParams(
        labelParams: Array<AnalyticsStringParameter>,
        analytics: AnalyticsHelper?,
        value: String?,
        parameterName: String?
    ) {
        val params: List<AnalyticsStringParameter> = listOf<AnalyticsStringParameter>(*labelParams)
        // Throws NullPointerException when no analytics helper is supplied.
        analytics!!
        // On a null value this throws, naming parameterName in the message.
        Intrinsics.checkNotNullParameter(value, parameterName)
    }

    /**
     * Checks the parameters like [checkLabelParams], then logs the event named value with them.
     */
    fun logEvent(
        labelParams: Array<AnalyticsStringParameter>,
        analytics: AnalyticsHelper?,
        value: String?,
        parameterName: String?
    ) {
        checkLabelParams(labelParams, analytics, value, parameterName)
        analytics!!.trackEvent(value!!, *labelParams)
    }
}
