/*
 * Gives the app's fragments shared behaviour. Creating the view sets the status bar colour, and
 * onViewCreated hooks a keyboard padding listener onto the window's decor view, which
 * onDestroyView removes again. Each lifecycle callback reports to ViewClickBinder. On every resume
 * the page is tracked through the abstract analytics getters, and the last window insets from a
 * BaseActivity host are re-applied. Services come lazily from Koin, and skipAnimate is a one-shot
 * flag that the next onCreateAnimation call consumes.
 */
package at.galvevio.android.meina1.ui.core

import analytics2.AnalyticsHelper
import analytics2.DefaultAnalyticsParams
import analytics2.MessageCenterUtils
import analytics2.ScreenTrackingModel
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
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.util.HelpAndSupportNavigator
import at.galvevio.android.meina1.util.KeyboardPaddingListener
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import java.io.Serializable
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmField
import logging.getLogTag
import org.koin.android.ext.android.inject
import instrumentation.ViewClickBinder
import app.subscription.SubscriberContext

abstract class BaseFragment : Fragment() {
    /**
     * One-shot flag: skipAnimation() sets it, and the next onCreateAnimation reads it and resets
     * it to false.
     */
    var skipAnimate: Boolean = false

    /**
     * Applied as the view's Z in onViewCreated, so it must be set before the view is created;
     * Z_TOP and Z_BOTTOM are the companion presets.
     */
    var zIndex: Float = 0.0f

    /**
     * The view from the last onViewCreated, kept so onResume can send window insets to it again.
     */
    private var oldView: View? = null

    /**
     * Kept together with keyboardPaddingDecorView so onDestroyView can unregister the listener
     * from the same observer it was added to.
     */
    private var keyboardPaddingListener: KeyboardPaddingListener? = null

    private var keyboardPaddingDecorView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before any layout is inflated; requireActivity() throws if the fragment is not
        // attached.
        requireActivity().window.setStatusBarColor(this.statusBarColor)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Subclasses override this to change the colour applied in onCreateView.
     */
    open val statusBarColor: Int get() = getFragmentThemeColor(R.color.top_bar_green)


    fun showInfoDialog(message: String?) {
        showInfoDialog(null, message)
    }

    fun showInfoDialog(title: String?, message: String?) {
        // No dialog appears while detached or while the activity is finishing; the button label
        // defaults to the general close string.
        if (activity != null && !requireActivity().isFinishing()) {
            showInfoDialog(title, message, resources.getString(R.string.general_close))
        }
    }

    fun showInfoDialog(title: String?, message: String?, btnText: String?) {
        if (activity != null && !requireActivity().isFinishing()) {
            val builder =
                AlertDialog.Builder(getActivity()).setMessage(message)
                    .setPositiveButton(btnText, DismissDialogListener())
            // An empty or null title leaves the dialog with a message only.
            if (title.isNotNullOrEmpty()) {
                builder.setTitle(title)
            }
            val dialog = builder.create()
            // The listener is read when the dialog is built, so assigning
            // infoDialogDismissListener later does not reach dialogs already shown.
            dialog.setOnDismissListener(infoDialogDismissListener)
            // A failure to show is only printed and does not reach the caller.
            try {
                dialog.show()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    var infoDialogDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Builds a new Intent on every access, carrying the fragment arguments as extras; with no
     * arguments the Intent is empty.
     */
    val intent: Intent
        get() {
            val intent = Intent()
            if (arguments != null) {
                intent.putExtras(requireArguments())
            }
            return intent
        }

    fun doStartActivity(
        activity: Class<out Activity?>?,
        extraName: String? = null,
        extra: Serializable? = null
    ) {
        val intent: Intent = Intent(getActivity(), activity)
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // The extra is added only when a name is given; the extra value itself may be null.
        if (extraName != null) {
            intent.putExtra(extraName, extra)
        }
        startActivity(intent)
    }

    fun startActivityWithoutHistory(intent: Intent) {
        // CLEAR_TASK together with NEW_TASK starts the target as the root of a fresh task, so back
        // cannot return to earlier screens.
        val flags =
            (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(flags)

        startActivity(intent)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // The flag is read, then cleared, so a skip affects exactly one animation request; skipped
        // transitions use the R.anim.nothing resource.
        val skipAnimation = this.skipAnimate
        this.skipAnimate = false
        if (!skipAnimation) {
            return super.onCreateAnimation(transit, enter, nextAnim)
        } else {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.nothing)
        }
    }

    fun skipAnimation() {
        this.skipAnimate = true
    }

    val analyticsKey: String? get() = getAnalyticsPage()

    abstract fun getScreenIdentifier(): MeinA1Screen?

    abstract fun getAnalyticsPage(): String?

    abstract fun getGA4Screen(): ScreenTrackingModel?

    abstract fun getGA4DefaultParameters(): DefaultAnalyticsParams?

    open var isMainPage: Boolean = false

    /**
     * The base returns no title; subclasses such as WebViewOverlayFragment supply one.
     */
    open fun getTitle(context: Context?): String? {
        return null
    }

    /**
     * These services are resolved from Koin once, on first access, and the result is then kept
     * for the life of the instance.
     */
    val appController: AppController by inject()

    val contentManager: ContentManager
        get() {


            // When the host context implements ContentManager it is used directly; otherwise every
            // access returns a new ContentManagerImpl, so no state carries between calls.
            if (this.context is ContentManager) {
                return this.context as ContentManager
            }

            return ContentManagerImpl()
        }

    val application: Application by inject()

    val middlewareContext: MiddlewareContext by inject()

    val analytics: AnalyticsHelper by inject()

    val subscriberContext: SubscriberContext by inject()

    val analyticsUtil: MessageCenterUtils by inject()

    val toolbarUtility: HelpAndSupportNavigator by inject()

    val meinA1RemoteConfig: MeinA1RemoteConfig by inject()

    val supportFragmentManager: FragmentManager
        get() {
            // Returns the child fragment manager, not the activity's manager.
            return getChildFragmentManager()
        }


    /**
     * Track the current Page with given key
     */
    fun trackPage() {
        // Sends up to three events: the page name only when it is non-empty, the GA4 screen when
        // present, and default parameters always. A null result falls back to an empty
        // DefaultAnalyticsParams. For example, WebViewOverlayFragment sends "WEBVIEW_OVERLAY" plus
        // empty default parameters.
        if (getAnalyticsPage().isNotNullOrEmpty()) {
            analytics.trackView(getAnalyticsPage()!!)
        }

        val ga4Screen: ScreenTrackingModel? = getGA4Screen()
        if (ga4Screen != null) {
            analytics.trackView(ga4Screen)
        }

        var ga4DefaultParams = getGA4DefaultParameters()
        if (ga4DefaultParams == null) {
            ga4DefaultParams = DefaultAnalyticsParams()
        }

        analytics.trackView(ga4DefaultParams)
    }

    /**
     * Returning true means the back press was consumed, as WebViewOverlayFragment does; the base
     * consumes nothing.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Return false to keep onViewCreated from attaching the keyboard padding listener.
     */
    open fun usesKeyboardUtility(): Boolean {
        return true
    }

    fun openWebview(argumentBundle: Bundle) {
        // The bundle is passed unchanged, and the fragment is added through contentManager.
        val webviewFragment = A1WebviewFragment()
        webviewFragment.setArguments(argumentBundle)

        contentManager.addFragment(webviewFragment)
    }

    /**
     * Returns null before the view exists or when the id is absent; the cast is unchecked, so a
     * mismatched T only fails where the result is used.
     */
    fun <T : View?> findViewById(componentID: Int): T? {
        if (this.view != null) {
            val view = view!!.findViewById<View?>(componentID)
            if (view != null) {
                return view as T?
            }
        }

        return null
    }

    /**
     * Removes the given view from its parent
     */
    fun removeFromParent(childView: View?) {
        // Does nothing for a null view or for a parent that is not a ViewGroup.
        val childViewParent = childView?.parent
        var parentView: ViewGroup? = null

        if (childViewParent is ViewGroup) {
            parentView = childViewParent
        }

        parentView?.removeView(childView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this.usesKeyboardUtility()) {
            // Insert keyboard padding helper
            val parentLayout = requireActivity().findViewById<ViewGroup>(android.R.id.content)
            // The listener pads the first child of the content frame; if that frame has no child,
            // nothing is attached.
            val parent = parentLayout?.getChildAt(0)

            if (null != parent) {

                val activity = requireActivity()
                val decorView = activity.window.decorView
                val listener = KeyboardPaddingListener(decorView, parent)
                // Registered on the decor view's observer and stored, so onDestroyView can remove
                // exactly this listener.
                decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
                keyboardPaddingListener = listener
                keyboardPaddingDecorView = decorView
            }
        }

        view?.let { ViewCompat.setZ(it, zIndex) }
        this.oldView = view
    }


    override fun onStart() {
        // Each of start, stop, pause and resume reports its own code to ViewClickBinder before
        // calling super.
        ViewClickBinder.trackLifecycle(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewClickBinder.trackLifecycle(this, 1)
        super.onStop()
    }

    override fun onResume() {
        ViewClickBinder.trackLifecycle(this, 3)
        super.onResume()

        // Runs on every resume, so coming back to the fragment counts as a new page view.
        this.trackPage()

        val activity = activity
        // Only for BaseActivity hosts, and only after a view has been created: the last window
        // insets the activity received are dispatched to the view again.
        if (this.oldView != null && activity != null && activity is BaseActivity) {
            val insetsController = (activity as BaseActivity).windowInsetsController
            if (insetsController != null) {
                ViewCompat.dispatchApplyWindowInsets(this.oldView!!, insetsController)
            }
        }
    }

    override fun onPause() {
        ViewClickBinder.trackLifecycle(this, 2)
        super.onPause()
    }


    override fun onDestroyView() {
        val listener = keyboardPaddingListener
        if (listener != null) {
            keyboardPaddingDecorView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
        // Both fields are cleared so a recreated view registers a fresh listener.
        keyboardPaddingListener = null
        keyboardPaddingDecorView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        @JvmField
        val TAG: String = getLogTag(javaClass)

        /**
         * Presets for zIndex.
         */
        const val Z_TOP: Float = 100f
        const val Z_BOTTOM: Float = 0f
    }
}
