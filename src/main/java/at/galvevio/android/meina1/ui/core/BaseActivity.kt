/*
 * Abstract base for the app's activities. Touch, configuration and lifecycle callbacks are
 * reported to ViewClickBinder before the framework call, and login, navigation, analytics and
 * transition controllers are injected lazily. onCreate attaches window-insets and global-layout
 * listeners to the content view, may mark the window secure from a remote-config flag, and then
 * sends users without a successful login to the splash screen. onResume applies at most one
 * pending transition per call. The touch, configuration, restart, start and stop overrides are
 * final.
 */
package at.galvevio.android.meina1.ui.core

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.subscription.SubscriberContext
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.app.controller.TransitionManager
import at.galvevio.android.meina1.ui.splash.SplashScreenActivity
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import tracking.ViewClickBinder

/**
 * Die Basis fuer alle MeinA1 Activities.
 */
abstract class BaseActivity : AppCompatActivity() {

    var windowInsetsController: WindowInsetsCompat? = null

    /**
     * Koin's inject returns a Lazy, so each dependency is resolved on the first .value access
     * rather than at construction; the getters below unwrap them, while the remote config is read
     * through featureFlagsLazy directly.
     */
    val sessionControllerLazy: Lazy<LoginController> = inject()
    val transitionControllerLazy: Lazy<TransitionManager> = inject()
    val navigationControllerLazy: Lazy<AppController> = inject()
    val analyticsTrackerLazy: Lazy<AnalyticsHelper> = inject()
    val featureFlagsLazy: Lazy<MeinA1RemoteConfig> = inject()

    val sessionController: LoginController
        get() = sessionControllerLazy.value

    val navigationController: AppController
        get() = navigationControllerLazy.value

    val analyticsTracker: AnalyticsHelper
        get() = analyticsTrackerLazy.value

    val transitionController: TransitionManager
        get() = transitionControllerLazy.value

    /**
     * Final so that no subclass can skip reporting each touch to ViewClickBinder ahead of the
     * normal dispatch.
     */
    final override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ViewClickBinder.onDispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Springt zum SplashScreen, wenn kein erfolgreiches Login vorliegt.
     */
    open fun redirectToSplashIfNotLoggedIn() {
        val app = application as MeinA1Application
        val loginResult = app.loginResult
        // Wenn wir nicht angemeldet sind, dann nur zum SplashScreen springen....
        // AUSSER wir befinden uns gerade im Login-Fluss
        if ((loginResult == null || !loginResult.isLoginSuccess) && !sessionController.loginInProgress) {
            val startIntent = Intent(
                    this,
                    SplashScreenActivity::class.java,
            )

            // NEW_TASK combined with CLEAR_TASK clears the existing task before the splash starts,
            // so back cannot return to this or earlier screens.
            val flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )

            startIntent.addFlags(flags)
            navigationController.startActivityWithTransition(this, startIntent, Transition.NONE)
        }
    }

    fun logoutAndShowCredentialsLogin() {
        // Launched in lifecycleScope, so the logout coroutine is cancelled if this activity is
        // destroyed first.
        lifecycleScope.launch {
            sessionController.performLogoutAndShowCredentialsLogin(this@BaseActivity)
        }
    }

    /**
     * Hook fuer Unterklassen.
     */
    open fun onSessionReady() {
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        ViewClickBinder.onConfigurationChanged(this)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Hook fuer Unterklassen.
     */
    open fun onSessionExpired() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewClickBinder.onLifecycleEvent(this, 0)
        super.onCreate(savedInstanceState)
        val window = window
        val root = window.decorView
        val contentView = root.findViewById<View>(android.R.id.content)!!
        val insetsListener = WindowInsetsListener(this)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(ListSpacerViewHolder(root, this))
        ViewCompat.setOnApplyWindowInsetsListener(contentView, insetsListener)
        // Bildschirmfotos per Remote-Konfiguration unterbinden
        if (featureFlagsLazy.value.getBoolean("prevent_screenshots_everywhere")) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE,
            )
        }
        redirectToSplashIfNotLoggedIn()
    }

    override fun onDestroy() {
        ViewClickBinder.onDestroy(this)
        super.onDestroy()
    }

    override fun onPause() {
        ViewClickBinder.onLifecycleEvent(this, 3)
        super.onPause()
    }

    final override fun onRestart() {
        ViewClickBinder.onLifecycleEvent(this, 5)
        super.onRestart()
    }

    /**
     * Wendet eine ausstehende Transition an.
     */
    override fun onResume() {
        ViewClickBinder.onResume(this)
        super.onResume()
        val t = transitionController
        // when checks the branches in order and stops at the first removeTransition that returns
        // true, so at most one transition is applied per resume; e.g. with FADE and CLOSE_TO_RIGHT
        // both pending, FADE is applied and removeTransition for CLOSE_TO_RIGHT is not called on
        // this resume.
        when {
            t.removeTransition(Transition.FADE) ->
                TransitionManager.applyTransition(this, Transition.FADE)
            t.removeTransition(Transition.ENTER_FROM_RIGHT) ->
                TransitionManager.applyTransition(this, Transition.ENTER_FROM_RIGHT)
            t.removeTransition(Transition.CLOSE_TO_RIGHT) ->
                TransitionManager.applyTransition(this, Transition.CLOSE_TO_RIGHT)
            t.removeTransition(Transition.ENTER_FROM_BOTTOM) ->
                TransitionManager.applyTransition(this, Transition.ENTER_FROM_BOTTOM)
            t.removeTransition(Transition.CLOSE_TO_BOTTOM) ->
                TransitionManager.applyTransition(this, Transition.CLOSE_TO_BOTTOM)
        }
    }

    final override fun onStart() {
        ViewClickBinder.onLifecycleEvent(this, 1)
        super.onStart()
    }

    final override fun onStop() {
        ViewClickBinder.onLifecycleEvent(this, 4)
        super.onStop()
    }

    /**
     * Zeigt einen einfachen Dialog mit optionalem Titel.
     */
    fun showAlertDialog(title: String?, message: String, positiveButtonText: String) {
        // Returns early once the activity is finishing, so no dialog is attached to a window that
        // is being torn down.
        if (isFinishing) {
            return
        }
        val alertDialogBuilder = AlertDialog.Builder(this).setMessage(message).setPositiveButton(positiveButtonText, DismissDialogListener())
        // A title that fails isNotNullOrEmpty is not set, and the dialog then shows only the
        // message and the button.
        if (title.isNotNullOrEmpty()) {
            alertDialogBuilder.setTitle(title)
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setOnDismissListener(null)
        alertDialog.show()
    }
}
