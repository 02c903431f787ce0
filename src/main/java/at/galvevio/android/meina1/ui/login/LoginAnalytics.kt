/*
 * Sends login analytics through one AnalyticsHelper on behalf of login view models. Click, login
 * and error calls each build a list of string parameters and pass it to trackEvent under a fixed
 * event name. Screen, page and default calls pass their argument straight to trackView. The helper
 * is the only state kept.
 */
package at.galvevio.android.meina1.ui.login

import analytics2.AnalyticsHelper
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import androidx.lifecycle.ViewModel

/**
 * Base ViewModel that sends login screen, page, click, login and error events through one
 * AnalyticsHelper. Screens call the screen, page and default hooks through their view model.
 */
abstract class LoginAnalytics(private val analytics: AnalyticsHelper) : ViewModel() {

    fun trackClick(clickText: String) {
        // The list is mutable only so that the fixed "dse" parameter can be appended after
        // click_text.
        mutableListOf(AnalyticsStringParameter("click_text", clickText)).apply {
            // Every click event carries "dse" as the string "false", whatever the caller passes.
            add(AnalyticsStringParameter("dse", false.toString()))
        }.also {
            analytics.trackEvent("click_interaction", it)
        }
    }

    fun trackScreen(screenModel: ScreenTrackingModel) {
        analytics.trackView(screenModel)
    }

    fun trackPage(analyticsPage: String) {
        analytics.trackView(analyticsPage)
    }

    fun trackDefaults(defaultParameterModel: DefaultAnalyticsParams) {
        analytics.trackView(defaultParameterModel)
    }

    /**
     * Sends a single "method" parameter, so a login event records only how the user logged in.
     */
    fun trackLogin(loginMethod: String) {
        val parameter = listOf<AnalyticsStringParameter>(
            AnalyticsStringParameter("method", loginMethod)
        )
        analytics.trackEvent("login", parameter)
    }

    fun trackError(loginMethod: String, errorMessage: String, errorCode: String) {
        // The error_type is always "login error", and the login method goes out as option_name, in
        // this fixed order.
        listOf<AnalyticsStringParameter>(
            AnalyticsStringParameter("error_type", "login error"),
            AnalyticsStringParameter("error_message", errorMessage),
            AnalyticsStringParameter("error_code", errorCode),
            AnalyticsStringParameter("option_name", loginMethod),
        ).also {
            analytics.trackEvent("error_tracking", it)
        }
    }
}
