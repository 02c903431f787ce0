package at.galvevio.android.meina1.analytics

import at.galvevio.android.meina1.util.AndroidType
import com.crashlytics.android.Crashlytics
import logging.ErrorLogger

/**
 * App-wide error reporting. The application sets [androidType] at start (GMS or HMS device), so
 * later reports know which services the device has.
 */
object AnalyticsLogger {

    @JvmStatic
    var androidType: AndroidType = AndroidType.UNDEFINED

    /**
     * Writes the exception to the app's error log and hands it to the crash reporter.
     */
    @JvmStatic
    fun logException(throwable: Throwable) {
        ErrorLogger.log(throwable)
        Crashlytics.logException(throwable)
    }
}
