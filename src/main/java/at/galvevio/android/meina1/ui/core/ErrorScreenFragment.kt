/*
 * Shows an error view over a fragment's content and holds back presses while a fragment transition
 * animation runs. onCreateAnimation clears fragmentReady, and onBackPressed records a pending
 * press while the flag is false. The animation's end listener sets the flag again and replays that
 * press through pressBack. onViewCreated looks up the overlay, toolbar, back, title and error
 * views by id, wires the back and support taps, and then fills in the title.
 */
package at.galvevio.android.meina1.ui.core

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
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show

import kotlin.jvm.JvmField
import clicks.onClick

abstract class ErrorScreenFragment : BaseFragment() {
    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Stays null until onViewCreated finds the view; while it is null, showErrorScreen only hides
     * the overlay.
     */
    @JvmField var errorScreen: ErrorScreenView? = null
    @JvmField protected var fullScreenOverlay: RelativeLayout? = null

    var toolbarView: View? = null
    var toolbarSupport: View? = null
    var backView: View? = null
    var titleView: TextView? = null

    /**
     * Starts true, so back presses before any transition animation pass straight through.
     */
    private var fragmentReady = true
    private var backPressPending = false

    /**
     * Passes null for the title, description and button text.
     */
    fun showErrorScreen(
            analyticsPage: String?,
            e: MiddlewareException?,
            callback: ErrorActionCallback
    ) {
        showErrorScreen(analyticsPage, e, null, null, null, callback)
    }

    fun showErrorScreen(
            analyticsPage: String?,
            e: MiddlewareException?,
            errorTitle: String?,
            errorDescription: String?,
            buttonText: String? = null,
            callback: ErrorActionCallback
    ) {
        // The overlay is hidden first, then the error is bound and the error view shown.
        fullScreenOverlay?.gone()
        errorScreen?.bindError(e, callback, errorTitle, errorDescription, buttonText)
        errorScreen?.show()
    }

    override fun onBackPressed(): Boolean {
        return when {
            // Returning true consumes the press; the recorded press is replayed from
            // onAnimationEnd.
            !fragmentReady -> { // Delay until animation is finished
                backPressPending = true
                true
            }
            else -> false
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Cleared for every transition, entering or exiting, until the animation ends or turns out
        // to be absent.
        fragmentReady = false
        // The parent's animation wins. Otherwise a non-zero nextAnim resource is loaded, and
        // NO_FLAGS means no animation.
        val anim = super.onCreateAnimation(transit, enter, nextAnim)
                ?: if (nextAnim != NO_FLAGS) {
                    AnimationUtils.loadAnimation(activity ?: return null, nextAnim)
                } else {
                    null
                }
        anim?.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationRepeat(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) { // Called after animation end
                        fragmentReady = true
                        onFragmentReadyChanged(backPressPending)
                    }
                }
        ) ?: run { fragmentReady = true }
        // Exit animations are wrapped in an AnimationSet that shares its interpolator. For
        // example, enter=false with a loaded anim returns the set, while enter=true returns anim
        // unchanged.
        return if (!enter && null != anim) {
            AnimationSet(true).apply {
                addAnimation(anim)
            }
        } else {
            anim
        }
    }

    /**
     * Replays a back press only if one arrived while the animation was running.
     */
    private fun onFragmentReadyChanged(pending: Boolean) {
        if (pending) {
            pressBack() // Run delayed back press
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fullScreenOverlay = view.findViewById(R.id.fullScreenOverlay)

        toolbarView = view.findViewById(R.id.toolbar_view)
        toolbarSupport = view.findViewById(R.id.toolbarTS_imageView)
        backView = view.findViewById<View?>(R.id.backTextViewTS)

        titleView = view.findViewById<TextView?>(R.id.toolbar_titleTS)

        errorScreen = view.findViewById(R.id.error_screen)
        (backView as? View)?.onClick { pressBack() }
        (toolbarSupport as? View)?.onClick {
            // The auto-login check goes to the hosting MeinA1ErrorHandlingActivity. Other hosts
            // ignore the tap.
            (activity as? MeinA1ErrorHandlingActivity)?.checkAutoLogin()
        }
        updateToolbar()
    }

    /**
     * The pending flag is cleared after forwarding, so a recorded press is replayed only once.
     */
    fun pressBack() {
        activity?.onBackPressed()
        backPressPending = false
    }

    /**
     * The title is changed only when getTitle returns non-empty text; otherwise the layout's text
     * stays.
     */
    fun updateToolbar() {
        titleView?.let { view ->
            getTitle(activity)?.let { title ->
                if (title.isNotNullOrEmpty()) {
                    view.text = title
                }
            }
        }
    }
}

/** The name fc callers use. */
typealias ScreenFragment = ErrorScreenFragment
