/*
 * Shared base for the app's activities, with its controllers, session state and feature flags
 * injected through Koin. Each lifecycle callback and touch or configuration event first passes the
 * activity to m0_2 and then calls the framework implementation. onCreate sets up layout and inset
 * handling, optionally marks the window secure and then checks the login state. onResume plays one
 * pending screen transition.
 */
package at.galvevio.android.meina1.ui.core

import a5.m0_2
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.k2_2
import androidx.core.view.u0_2
import at.galvevio.android.meina1.app.controller.SessionController
import at.galvevio.android.meina1.app.controller.TransitionAnimator
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.core.subscriber.EventSubscriber
import at.galvevio.android.meina1.ui.splash.SplashScreenActivity
import at.galvevio.android.meina1.util.AppUtils
import g0.h_2
import org.koin.android.ext.android.inject

/**
 * Base class for all activities of the app.
 */
abstract class MeinA1Activity : AppCompatActivity() {

    @JvmField
    var insetsController: k2_2? = null

    /**
     * Resolved lazily by Koin on first access, so the first read needs the Koin context to be
     * started.
     */
    val sessionController: SessionController by inject()
    val transitionAnimator: TransitionAnimator by inject()
    val transitionController: TransitionController by inject()
    val subscriber: EventSubscriber by inject()
    val featureFlags: AppUtils by inject()

    /**
     * Final, so subclasses cannot bypass the m0_2 call; the result is whatever the default
     * dispatch returns.
     */
    final override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        m0_2.c(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Stays put if the application's last login result was successful or the session controller
     * reports an active session. Otherwise it restarts at the splash screen in a fresh, cleared
     * task with no transition animation.
     */
    open fun redirectIfLoggedOut() {
        val loginResult = (application as MeinA1Application).loginResult
        if (loginResult?.isLoginSuccess() == true || sessionController.isSessionActive) {
            return
        }
        transitionController.launch(this, Intent(this, SplashScreenActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }, TransitionController.Transition.NONE)
    }

    final override fun onConfigurationChanged(newConfig: Configuration?) {
        m0_2.k(this)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        m0_2.o(this, 0)
        super.onCreate(savedInstanceState)
        val window = getWindow()
        val rootView: View = window.getDecorView()
        val contentView = rootView.findViewById<View>(android.R.id.content)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(ContentLayoutListener(rootView, this))
        u0_2.u(contentView, h_2(this, 3))
        // With this flag enabled, FLAG_SECURE stops screenshots and screen recording of every
        // activity that extends this class.
        if (featureFlags.isEnabled("prevent_screenshots_everywhere")) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Runs last, after the window and listeners are set up, so even a redirected activity has
        // been fully created.
        redirectIfLoggedOut()
    }

    override fun onDestroy() {
        m0_2.l(this)
        super.onDestroy()
    }

    override fun onPause() {
        m0_2.o(this, 3)
        super.onPause()
    }

    final override fun onRestart() {
        m0_2.o(this, 5)
        super.onRestart()
    }

    override fun onResume() {
        m0_2.n(this)
        super.onResume()

        // Checks transitions in a fixed priority order and plays only the first one available. If
        // both FADE and ENTER_FROM_RIGHT are available, for example, only FADE plays; if none is
        // available, nothing happens.
        with(transitionAnimator) {
            when {
                isAvailable(TransitionController.Transition.FADE) -> play(this@MeinA1Activity, TransitionController.Transition.FADE)
                isAvailable(TransitionController.Transition.ENTER_FROM_RIGHT) -> play(this@MeinA1Activity, TransitionController.Transition.ENTER_FROM_RIGHT)
                isAvailable(TransitionController.Transition.CLOSE_TO_RIGHT) -> play(this@MeinA1Activity, TransitionController.Transition.CLOSE_TO_RIGHT)
                isAvailable(TransitionController.Transition.ENTER_FROM_BOTTOM) -> play(this@MeinA1Activity, TransitionController.Transition.ENTER_FROM_BOTTOM)
                isAvailable(TransitionController.Transition.CLOSE_TO_BOTTOM) -> play(this@MeinA1Activity, TransitionController.Transition.CLOSE_TO_BOTTOM)
            }
        }
    }

    final override fun onStart() {
        m0_2.o(this, 1)
        super.onStart()
    }

    final override fun onStop() {
        m0_2.o(this, 4)
        super.onStop()
    }

    /**
     * No-op hooks that subclasses may override; this class never calls them itself.
     */
    open fun onSessionReady() {
    }

    open fun onSessionLost() {
    }
}
