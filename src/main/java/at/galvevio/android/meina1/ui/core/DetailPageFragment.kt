/*
 * Base page fragment for detail screens that binds a shared toolbar, a full-screen overlay and an
 * error screen from its layout, and holds back presses while a fragment transition animation is
 * running. onCreateAnimation clears fragmentReady whenever a transition starts, and onBackPressed
 * reads that flag to decide whether to consume the press. onViewCreated looks up the views by id
 * and wires the toolbar clicks, and updateToolbar fills the title.
 */
package at.galvevio.android.meina1.ui.core

import a5.m0_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.ui.widget.ErrorCallback
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.util.ViewUtils

/**
 * Page fragment presenting information details.
 */

abstract class DetailPageFragment : MeinA1Fragment() {

    /**
     * Bound in onViewCreated; stays null if the layout has no view with that id, so every use is
     * null-safe.
     */
    @JvmField
    protected var fullScreenOverlay: RelativeLayout? = null

    var backView: View? = null
    var titleView: TextView? = null
    var toolbarView: View? = null
    var toolbarSupport: View? = null
    @JvmField
    protected var errorScreen: ErrorScreenView? = null

    /**
     * False while a transition animation is in progress; onBackPressed consumes back presses while
     * it is false.
     */
    private var fragmentReady = true
    private var backPressPending = false

    inner class ServiceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            throw NullPointerException()
        }
    }

    /**
     * Shortcut that leaves title, description and button text null, so the error screen gets no
     * custom text from this call.
     */
    fun showErrorScreen(analyticsPage: String?, exception: MiddlewareException?, callback: ErrorCallback) {
        showErrorScreen(analyticsPage, exception, null, null, null, callback)
    }

    /**
     * The overlay is shown first, then the error screen gets its content, and only then is it
     * faded in, so it never becomes visible with stale content.
     */
    fun showErrorScreen(analyticsPage: String?, exception: MiddlewareException?, title: String?, description: String?, button: String? = null, callback: ErrorCallback) {
        fullScreenOverlay?.let { ViewUtils.show(it) }
        errorScreen?.showError(analyticsPage, exception, title, description, button, callback)
        errorScreen?.let { ViewUtils.fadeIn(it) }
    }

    private fun onFragmentReadyChanged(ready: Boolean) {
        if (ready) {
            pressBack()
        }
    }

    /**
     * Resolves the animation from super, or else loads it from the nextAnim resource id; an id of
     * 0 means there is none. Exit animations are wrapped in an AnimationSet that shares its
     * interpolator, while enter animations are returned as they are.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Marked not ready before any animation is resolved; it is set back to true here only when
        // no animation results.
        fragmentReady = false

        var anim = super.onCreateAnimation(transit, enter, nextAnim)
        if (anim == null && nextAnim != 0) {
            // Loading the resource needs a context, so without an attached activity the method
            // returns the still-null animation at once.
            val activity = activity ?: return anim
            anim = AnimationUtils.loadAnimation(activity, nextAnim)
        }

        if (anim != null) {
            anim.setAnimationListener(FragmentAnimationListener(this))
        } else {
            fragmentReady = true
        }

        if (!enter && anim != null) {
            val set = AnimationSet(true)
            set.addAnimation(anim)
            anim = set
        }

        return anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Every lookup may return null when the layout lacks that id. The back view gets click
     * listener index 0 and the support view index 1, and the title is filled last because
     * updateToolbar needs titleView bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fullScreenOverlay = view.findViewById(R.id.fullscreen_overlay)
        toolbarView = view.findViewById(R.id.toolbar)
        toolbarSupport = view.findViewById(R.id.toolbar_support)
        backView = view.findViewById(R.id.toolbar_back)
        titleView = view.findViewById(R.id.toolbar_title)
        errorScreen = view.findViewById(R.id.error_screen)

        backView?.let { m0_2.v(ToolbarClickListener(this, 0), it) }
        toolbarSupport?.let { m0_2.v(ToolbarClickListener(this, 1), it) }

        updateToolbar()
    }

    /**
     * Returning false lets the host handle back normally. Returning true consumes the press during
     * an animation and records it in backPressPending.
     */
    override fun onBackPressed(): Boolean {
        if (fragmentReady) {
            return false
        }
        backPressPending = true
        return true
    }


    /**
     * Delegates to the activity's back handling and then clears the pending flag; with no activity
     * attached, only the flag is cleared.
     */
    fun pressBack() {
        activity?.onBackPressed()
        backPressPending = false
    }

    /**
     * A title that ViewUtils.hasText rejects leaves the current toolbar text untouched instead of
     * blanking it.
     */
    fun updateToolbar() {
        if (titleView == null) {
            return
        }
        val title = getTitle(activity)
        if (!ViewUtils.hasText(title)) {
            return
        }
        titleView?.let { it.text = title }
    }
}
