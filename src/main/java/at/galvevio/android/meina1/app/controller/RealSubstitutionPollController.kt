/*
 * Fetches the current Real Substitution Poll survey and remembers when a survey was last shown, so
 * that the next request can pass that time along. The time is stored in shared preferences as
 * epoch milliseconds, parsed from the survey's own timestamp. Middleware failures are turned into
 * a null result.
 */
package at.galvevio.android.meina1.app.controller

import android.content.Context
import android.content.SharedPreferences
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.RealSubstitutionPollProvider
import at.galvevio.android.meina1.providers.mobile.model.rsp.RspModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.logging.Level
import java.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util.TelephonyUtils

class RealSubstitutionPollController : KoinComponent {
    private val context: Context by inject()
    private val rspService: RealSubstitutionPollProvider by inject()
    private val preferences: SharedPreferences = context.getSharedPreferences("MeinA1Prefs", Context.MODE_PRIVATE)

    suspend fun getRspSurvey(): RspModel? {
        try {
            // If nothing has been stored yet, the provider receives null instead of a date.
            val lastTimeShownDate = if (preferences.contains("pref_rsp_last_time_shown")) {
                Date(preferences.getLong("pref_rsp_last_time_shown", 0))
            } else {
                null
            }
            val rspModel = rspService.getRspSurvey(lastTimeShownDate)
            rspModel.survey?.apply {
                if (TelephonyUtils.isNotBlank(timestamp)) {
                    // Remember the survey's timestamp as the last time it was shown
                    try {
                        // SimpleDateFormat is not thread-safe, so the shared instance is locked
                        // while it parses.
                        val timestampToStore = synchronized(timestampFormat) { timestampFormat.parse(timestamp) }
                        preferences.edit().putLong("pref_rsp_last_time_shown", timestampToStore.time).apply()
                    } catch (pe: ParseException) {
                        logger.warning("Can not parse RSP timestamp, saving default timestamp due to: ${pe.message}")
                    }
                }
            }
            return rspModel
        } catch (e: MiddlewareException) {
            logger.warning("Can not get Real Substitution Poll data due to: ${e.message}")
        }
        return null
    }

    companion object {
        private val logger = Logger.getLogger(RealSubstitutionPollController::class.java.simpleName)

        init {
            // With the level set to OFF, the warnings below are not output.
            logger.level = Level.OFF
        }

        /**
         * The expected format is day.month.year followed by a 24-hour time with seconds.
         */
        private val timestampFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
    }
}
