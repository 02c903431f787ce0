package at.galvevio.android.meina1.ui.core

import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.app.controller.TransitionManager

/**
 * Base for screens that open over the main page: one overlay fragment at a time in the overlay
 * container. Finishing plays the transition getTransition() names.
 */
abstract class OverlayActivity : MeinA1ErrorHandlingActivity(), ContentManager {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses with their own layout set it after this call.
        setContentView(R.layout.overlay_activity)
    }

    /** A fragment without arguments gets the intent's extras (the caller's arguments) as its arguments. */
    override fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        if (fragment.arguments == null) fragment.arguments = intent.extras
        val transaction = supportFragmentManager.beginTransaction()
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.replace(R.id.overlay_container, fragment, fragment.hashCode().toString())
        // State loss is allowed, so a result arriving after onSaveInstanceState still shows.
        transaction.commitAllowingStateLoss()
    }

    override fun addFragment(fragment: BaseFragment) {
        showFragment(fragment, true)
    }

    /** showFragment under the name the option screens call. */
    fun addFragment(fragment: Fragment, addToBackStack: Boolean) = showFragment(fragment, addToBackStack)

    override val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.overlay_container)

    /**
     * The shown screen gets the results of what it started through the activity (the login or
     * customer password prompt), as on the main page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Replaces the overlay content (for example with a success page) without a way back to it;
     * with toFullscreen the content is drawn behind the system bars too.
     */
    fun showOverlay(fragment: Fragment, toFullscreen: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !toFullscreen)
        showFragment(fragment, false)
    }

    /**
     * Shows the first fragment; with withBackOption Back returns to the screen's previous content.
     */
    fun injectFragment(fragment: Fragment, withBackOption: Boolean) {
        showFragment(fragment, withBackOption)
    }

    /**
     * The transition played when the overlay closes.
     */
    open fun getTransition(): TransitionController.Transition {
        return TransitionController.Transition.CLOSE_TO_BOTTOM
    }

    override fun finish() {
        super.finish()
        TransitionManager.applyTransition(this, getTransition())
    }

    /**
     * The shown fragment may consume Back first (a web page going back in its history, say).
     */
    override fun onBackPressed() {
        if ((currentFragment as? BaseFragment)?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }
}
