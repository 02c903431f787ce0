/*
 * Maps each PrivacySettingsType to its stored keys in "PrivacyPreferences" and to its
 * remote-config timeout key. It decides whether the privacy overlay should appear, using the
 * choice and dismissal time that PrivacySettingsDialog writes. isOverlayDue ties these together:
 * an enabled setting suppresses the overlay, a missing timestamp makes it due, and otherwise the
 * stored time plus the configured period decides.
 */
package at.galvevio.android.meina1.ui.privacy.settings.overlay

import android.content.Context
import android.content.SharedPreferences

import at.galvevio.android.meina1.util.MeinA1RemoteConfig

import org.joda.time.DateTime
import org.joda.time.Period
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PrivacySettingsHelper : KoinComponent {
    fun isSettingEnabled(
        privacySettingsType: PrivacySettingsType,
        privacySharedPref: SharedPreferences
    ): Boolean {
        return when(privacySettingsType) {
            PrivacySettingsType.MESSAGE -> "privacySettingMessages"
            PrivacySettingsType.IMPROVEMENT -> "privacySettingImprovement"
        }.let {
            // A key that was never written counts as disabled, because the default is false.
            privacySharedPref.getBoolean(it, false)
        }
    }

    /**
     * Whether the user has made a choice for the type at all (on or off).
     */
    fun isSettingSaved(privacySettingsType: PrivacySettingsType, privacySharedPref: SharedPreferences): Boolean =
        privacySharedPref.contains(
            when (privacySettingsType) {
                PrivacySettingsType.MESSAGE -> "privacySettingMessages"
                PrivacySettingsType.IMPROVEMENT -> "privacySettingImprovement"
            }
        )

    /**
     * These keys are shared with PrivacySettingsDialog.onDismiss, which writes the timestamp under
     * them.
     */
    fun getTimeOutKey(privacySettingsType: PrivacySettingsType): String {
        return when(privacySettingsType) {
            PrivacySettingsType.MESSAGE -> "privacySettingMessagesTimeOut"
            PrivacySettingsType.IMPROVEMENT -> "privacySettingImprovementTimeOut"
        }
    }

    /**
     * Supplies the ISO-8601 period strings that Period.parse reads in isOverlayDue.
     */
    private val timeoutConfig: MeinA1RemoteConfig by inject()

    fun isOverlayDue(context: Context?, privacySettingsType: PrivacySettingsType): Boolean {
        // Without a context the preferences cannot be read, so the overlay is treated as not due.
        if (context == null) return false
        val privacySharedPref = context.getSharedPreferences("PrivacyPreferences",
            Context.MODE_PRIVATE
        )
        val isEnabled = isSettingEnabled(privacySettingsType, privacySharedPref)
        if (isEnabled) return false

        val remoteConfigKey = when(privacySettingsType) {
            PrivacySettingsType.IMPROVEMENT -> "overlay_timeout_privacy_settings_improvement"
            PrivacySettingsType.MESSAGE -> "overlay_timeout_privacy_settings_message"
        }
        val timeOutPeriodString = timeoutConfig.getString(remoteConfigKey)

        val timeOutDateTimeString =
            privacySharedPref.getString(getTimeOutKey(privacySettingsType), null)

        // The overlay has never been dismissed for this type, so it is due immediately.
        if (timeOutDateTimeString.isNullOrEmpty()) return true

        val timeOutDateTime = DateTime.parse(timeOutDateTimeString)
        // With a period of "P7D" and a stored time eight days ago, the stored time plus seven days
        // is one day in the past, which is not after now, so the result is true. It is also true
        // when that moment is exactly now.
        return !timeOutDateTime.plus(Period.parse(timeOutPeriodString)).isAfterNow
    }
}
