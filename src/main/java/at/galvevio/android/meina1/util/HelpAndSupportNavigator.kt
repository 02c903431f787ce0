/*
 * Opens the help-and-support web page in an overlay activity, and offers helpers for toolbar
 * sizing and for finding the Activity behind a Context. The URL comes from remote config, and the
 * overlay is started through the app controller with an enter-from-bottom transition. A non-null
 * label is tracked after that. The toolbar helpers read the theme's actionBarSize attribute, while
 * findActivity walks down through context wrappers.
 */
package at.galvevio.android.meina1.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.FragmentActivity
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.core.A1WebViewOverlayActivity
import locator.ServiceLocator
import app.subscription.SubscriberContext

class HelpAndSupportNavigator {

    /**
     * Each collaborator is fetched from ServiceLocator once, when the navigator is constructed,
     * and kept for the navigator's lifetime.
     */
    private val remoteConfig = ServiceLocator.get(MeinA1RemoteConfig::class.java)
    private val transitionController = ServiceLocator.get(AppController::class.java)
    private val appStateProvider = ServiceLocator.get(AnalyticsHelper::class.java)
    private val labelProvider = ServiceLocator.get(SubscriberContext::class.java)

    fun openHelpAndSupport(context: FragmentActivity, fromScreen: MeinA1Screen, label: String?) {
        // The URL is read through the static companion call, so it is fetched again on every open.
        val uri = MeinA1RemoteConfig.getString(key = "help_and_support_url")
        // The extras set up the overlay with no automatic login, no required login, a localized
        // title and a close button.
        val intent = Intent(context, A1WebViewOverlayActivity::class.java).apply {
            putExtra("WEBVIEW_URL_ARG", uri)
            putExtra("FROM_SCREEN_ARG", fromScreen)
            putExtra("WEBVIEW_USE_AUTO_LOGIN_ARG", false)
            putExtra("WEBVIEW_NEEDS_LOGIN_ARG", false)
            putExtra("WEBVIEW_TITLE_ARG", context.getString(R.string.help_support_title_c))
            putExtra("WEBVIEW_HAS_CLOSE_BUTTON_ARG", true)
        }
        transitionController.startActivityWithTransition(
            context, intent, TransitionController.Transition.ENTER_FROM_BOTTOM)
        // Tracking runs only after the overlay has started, and only for a non-null label, which
        // is paired with the current product type.
        label?.let {
            appStateProvider.trackFormular(it, labelProvider.getCurrentProductType())
        }
    }

    /**
     * A toolbar drawn under the status bar: its content gets the action bar height plus the
     * status bar height.
     */
    fun resetToolbarContentHeight(statusBarHeight: Int, toolbarContent: View) {
        val typedValue = TypedValue()
        val actionBarHeight =
            if (toolbarContent.context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                TypedValue.complexToDimensionPixelSize(typedValue.data, toolbarContent.resources.displayMetrics)
            } else {
                0
            }
        // Reassigning the params through the setter, rather than only mutating them, makes the
        // view request a new layout. The view must already have layout params.
        toolbarContent.layoutParams = toolbarContent.layoutParams.apply { height = actionBarHeight + statusBarHeight }
    }

    /**
     * The theme's action bar height in pixels, unrounded (0 when the theme has none).
     */
    fun getAlternativeActionBarHeight(context: Context): Float {
        val typedValue = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // Unlike the toolbar helper, this keeps fractions: for example, 56dp at density 1.33
            // yields 74.48.
            TypedValue.complexToDimension(typedValue.data, context.resources.displayMetrics)
        } else {
            0f
        }
    }

    /**
     * Pads the toolbar, for example to move its content below the status bar; a null view (no
     * toolbar in the layout) is left alone.
     */
    fun setPadding(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        view?.setPadding(left, top, right, bottom)
    }

    companion object {
        // Unwraps ContextWrapper layers until an Activity is found.
        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            var context = context
            while (context != null) {
                if (context is Activity) {
                    return context
                } else if (context is ContextWrapper) {
                    // Each step peels off one wrapper, so an Activity wrapped in a
                    // ContextThemeWrapper is found after one step.
                    context = context.baseContext
                } else {
                    // A context that is neither an Activity nor a wrapper, such as the base
                    // context under an Application, ends the search with null.
                    return null
                }
            }
            return null
        }
    }
}
