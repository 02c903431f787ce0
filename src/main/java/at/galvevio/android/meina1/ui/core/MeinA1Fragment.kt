/*
 * Serves as the abstract base for app screens: each subclass supplies analytics names, GA4 screen
 * and parameters, and a screen identifier, and inherits shared lifecycle handling and helpers.
 * When the view is created it sets the status bar color, registers a keyboard layout listener on
 * the window's decor view, applies the Z elevation and remembers the view. Each resume reports the
 * page to analytics and re-dispatches the activity's last window insets to that remembered view.
 * onDestroyView unregisters the listener, and the skipAnimate flag lasts for only one transition.
 */
package at.galvevio.android.meina1.ui.core

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.AnalyticsTracker
import at.galvevio.android.meina1.analytics.AnalyticsUtil
import at.galvevio.android.meina1.analytics.GA4DefaultParameters
import at.galvevio.android.meina1.analytics.GA4Screen
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberContext
import at.galvevio.android.meina1.util.KeyboardLayoutListener
import at.galvevio.android.meina1.util.RemoteConfig
import at.galvevio.android.meina1.util.ToolbarUtility
import at.galvevio.android.meina1.util.ViewUtils
import java.io.Serializable
import kotlin.jvm.JvmField
import org.koin.android.ext.android.inject
import tracking.FragmentLifecycleTracker

abstract class MeinA1Fragment : Fragment() {

    companion object {
        @JvmField
        val TAG: String = android.support.v4.media.session.d_2.m(javaClass)
        const val Z_BOTTOM = 0f
        const val Z_TOP = 100f
    }

    open var isMainPage: Boolean = false

    /**
     * Attached to every dialog built by the three-argument showInfoDialog; when null, the dialog
     * gets no dismiss listener.
     */
    var infoDialogDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * One-shot flag: skipAnimation sets it, and onCreateAnimation reads it and resets it to false.
     */
    var skipAnimate: Boolean = false

    /**
     * Applied as the view's Z in onViewCreated, so a change made after the view exists only takes
     * effect when a view is next created.
     */
    var zIndex: Float = 0f

    // region Injected dependencies via Koin

    val application: Application by inject()

    val meinA1RemoteConfig: RemoteConfig by inject()

    val appController: AppController by inject()

    val analytics: AnalyticsTracker by inject()

    val subscriberContext: SubscriberContext by inject()

    val analyticsUtil: AnalyticsUtil by inject()

    val middlewareContext: MiddlewareContext by inject()

    val toolbarUtility: ToolbarUtility by inject()

    // endregion

    abstract fun getAnalyticsPage(): String
    /**
     * A null result makes trackPage send a default-constructed GA4DefaultParameters, which
     * replaces whatever defaults the previous screen set.
     */
    abstract fun getGA4DefaultParameters(): GA4DefaultParameters?
    abstract fun getGA4Screen(): GA4Screen?


    @Suppress("unused")
    fun getAnalyticsKey() = getAnalyticsPage()

    abstract fun getScreenIdentifier(): MeinA1Screen

    /**
     * Read in onCreateView, so the color is written to the window each time this fragment creates
     * a view.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun getStatusBarColor(): Int = ViewUtils.getColor(this, R.color.top_bar_green)

    open fun getTitle(context: Context?): String? = null

    open fun onBackPressed(): Boolean = false

    /**
     * starts the given activity in a new task (FLAG_ACTIVITY_NEW_TASK),
     * bringing it to the front if it is already running (FLAG_ACTIVITY_REORDER_TO_FRONT)
     */
    fun doStartActivity(clazz: Class<out Activity>?, extraName: String? = null, extra: Serializable? = null) {
        val intent = Intent(activity, clazz).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            if (extraName != null) {
                // The extra is added only when extraName is non-null; a non-null name with a null
                // extra still puts the key with a null value.
                putExtra(extraName, extra)
            }
        }
        startActivity(intent)
    }

    /**
     * For example, after skipAnimation() the next transition loads R.anim.no_anim and clears the
     * flag, so the transition after that uses the default animation again.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val result: Animation?
        if (skipAnimate) {
            result = AnimationUtils.loadAnimation(activity, R.anim.no_anim)
        } else {
            result = super.onCreateAnimation(transit, enter, nextAnim)
        }
        skipAnimate = false
        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Written before delegating so the color is already set when the view appears; the
        // inherited onCreateView returns null unless a layout id was passed to the Fragment
        // constructor.
        requireActivity().window.statusBarColor = getStatusBarColor()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Read once per view in onViewCreated to decide whether the keyboard layout listener is
     * registered.
     */
    open fun usesKeyboardUtility(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The listener lives on the activity's decor view, not this fragment's view, so it must be
        // removed here; nulling it makes a repeated onDestroyView a no-op.
        keyboardLayoutListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Each lifecycle override reports to FragmentLifecycleTracker before calling super, using
        // a fixed code per callback: 0 start, 1 stop, 2 pause, 3 resume.
        FragmentLifecycleTracker.onLifecycleEvent(this, 2)
        super.onPause()
    }

    override fun onResume() {
        FragmentLifecycleTracker.onLifecycleEvent(this, 3)
        super.onResume()
        // Runs on every resume, including a return from the back stack, so the page is reported
        // again each time.
        trackPage()
        val oldView = this.oldView
        val activity = activity
        // Insets are re-sent only when the host is a MeinA1Activity and it has stored a non-null
        // lastWindowInsets.
        if (oldView != null && activity is MeinA1Activity) {
            val insets = activity.lastWindowInsets
            if (insets != null) {
                // re-apply the activity's last window insets to the previously created view
                ViewCompat.dispatchApplyWindowInsets(oldView, insets)
            }
        }
    }

    override fun onStart() {
        FragmentLifecycleTracker.onLifecycleEvent(this, 0)
        super.onStart()
    }

    override fun onStop() {
        FragmentLifecycleTracker.onLifecycleEvent(this, 1)
        super.onStop()
    }

    fun showInfoDialog(message: String?) {
        showInfoDialog(null, message)
    }

    fun showInfoDialog(title: String?, message: String?) {
        // The null check comes first so that requireActivity cannot throw; a finishing activity
        // also skips the dialog.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        showInfoDialog(title, message, resources.getString(R.string.close))
    }

    fun showInfoDialog(title: String?, message: String?, positiveButtonText: String?) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }

        val builder = AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, DismissClickListener())
        // The title is set only when ViewUtils.hasText(title) holds; otherwise the dialog has just
        // the message and the button.
        if (ViewUtils.hasText(title)) {
            builder.setTitle(title)
        }
        val alert = builder.create()

        alert.setOnDismissListener(infoDialogDismissListener)

        // Any Throwable from show() is printed and swallowed, so callers never see a failure.
        try {
            alert.show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when there is no view or no match; the cast to the erased T is unchecked, so a
     * wrong T only fails with ClassCastException where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(id: Int) : T? = (view?.findViewById<View>(id) as? T)

    fun openWebview(argumentBundle: Bundle) {
        val webViewFragment = A1WebviewFragment()
        webViewFragment.arguments = argumentBundle
        // Which manager performs the replace depends on getContentManager: the host context if it
        // implements ContentManager, otherwise a fresh default.
        getContentManager().replace(webViewFragment)
    }

    fun startActivityWithoutHistory(intent: Intent) {
        with(intent) {
            // Together these flags clear the existing task, so the started activity becomes the
            // only entry and back navigation cannot return here.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    fun skipAnimation() {
        skipAnimate = true
    }

    fun trackPage() {
        // The page-name call is made only when the name has text, the GA4 screen only when it is
        // non-null, and default parameters are always set.
        if (ViewUtils.hasText(getAnalyticsPage())) {
            AnalyticsTracker.trackPage(analytics, getAnalyticsPage())
        }
        getGA4Screen()?.let { analytics.trackScreen(it) }

        analytics.setDefaultParameters(getGA4DefaultParameters() ?: GA4DefaultParameters())
    }

    fun getContentManager() : ContentManager {
        val context = context
        // A new DefaultContentManager is created on every call when the context is not a
        // ContentManager, including when the fragment is detached and context is null.
        return if (context is ContentManager) context else DefaultContentManager()
    }

    private var oldView: View? = null

    private var keyboardLayoutListener: KeyboardLayoutListener? = null

    /**
     * Builds a new Intent holding a copy of the fragment arguments, or an empty Intent when there
     * are none.
     */
    fun getIntent() : Intent {
        val intent = Intent()
        if (arguments != null) {
            intent.putExtras(requireArguments())
        }
        return intent
    }

    fun removeFromParent(childView: View?) {
        val parentView = childView?.parent
        (parentView as? ViewGroup)?.removeView(childView)
    }

    /**
     * Returns this fragment's child manager, not the activity's manager.
     */
    fun getSupportFragmentManager(): FragmentManager = childFragmentManager


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (usesKeyboardUtility()) {
            // The listener is tied to the first child of android.R.id.content; if that container
            // has no child, no listener is registered.
            val content = requireActivity().findViewById<ViewGroup>(android.R.id.content)
            content.getChildAt(0)?.let { childAt ->
                with(requireActivity().window.decorView) {
                    val listener = KeyboardLayoutListener(this, childAt)
                    keyboardLayoutListener = listener
                    viewTreeObserver.addOnGlobalLayoutListener(listener)
                }
            }
        }
        this.view?.let { ViewCompat.setZ(it, zIndex) }

        // Kept so that onResume can re-dispatch the activity's window insets to this view.
        oldView = view
    }


}
