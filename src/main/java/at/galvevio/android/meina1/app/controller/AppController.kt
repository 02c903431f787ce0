/*
 * Routes the user between the app's first screens and out to other apps. Startup runs
 * onPrivacyOnboardingCheck, then checkKirkAndProceed, and ends on the privacy onboarding, the Kirk
 * onboarding or the main page. Links and app launches go to the browser or the store when no app
 * can take them. Deep links pick a main page tab, and sometimes a line and a page over the
 * dashboard. Each start that uses a transition also records it with the shared TransitionManager,
 * right after the activity starts.
 */
package at.galvevio.android.meina1.app.controller

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.AMIProvider
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.freeunits.FreeUnitsFragment
import at.galvevio.android.meina1.ui.options.ActiveOptionsFixedFragment
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
import at.galvevio.android.meina1.ui.usage.MyUsageVideoFragment
import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingActivity
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import at.galvevio.android.meina1.ui.widget.MainTabBar
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import logging.ErrorLogger
import app.subscription.SubscriberContext
import subscriber.Subscriber
import org.koin.core.component.get
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppController : KoinComponent {

    /**
     * Lazily injected, but the preferences initializer below reads it, so it is resolved as soon
     * as the controller is built.
     */
    val appContext: Context by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val dialog: Lazy<BrowserDialogHelper> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val ami: Lazy<AMIProvider> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val transitions: Lazy<TransitionManager> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Holds the privacy flags that onPrivacyOnboardingCheck reads and writes.
     */
    private val preferences = appContext.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE)

    /**
     * Shows the Kirk onboarding only when all three statuses match: IdentityAdmin YES, Welcome YES
     * and Kirk_Onboarding_Completed NO. Every other combination opens the main page. A
     * MiddlewareException is logged and also ends on the main page, while other exceptions reach
     * the caller.
     */
    suspend fun checkKirkAndProceed() {
        try {
            // Queries run on the IO dispatcher. Welcome and Kirk are asked only after
            // IdentityAdmin answers YES.
            val identityStatus = withContext(Dispatchers.IO) { ami.value.queryStatus("IdentityAdmin") }
            if (identityStatus == AMIProvider.Status.YES) {
                val welcomeStatus = withContext(Dispatchers.IO) { ami.value.queryStatus("Welcome") }
                val kirkStatus = withContext(Dispatchers.IO) { ami.value.queryStatus("Kirk_Onboarding_Completed") }
                
                if (welcomeStatus == AMIProvider.Status.YES
                    && kirkStatus == AMIProvider.Status.NO) {
                    // The flags clear the existing task, so the onboarding becomes the only screen
                    // in it.
                    appContext.startActivity(
                        Intent(
                            appContext,
                            KirkOnboardingActivity::class.java
                        ).apply {
                            putExtra("NEEDS_KIRK_CHECK", false)
                            addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                        }
                    )
                    // Returns early so that openMainPage is not also started.
                    return
                }
            }
            openMainPage()
        } catch (e: MiddlewareException) {
            ErrorLogger.log(e)
            e.message
            openMainPage()
        }
    }

    fun openUrl(urlString: String?) {
        val resolvedUrlString = if (urlString != null && !urlString.contains("://")) {
            "http://$urlString"
        } else {
            urlString
        }

        val uri = Uri.parse(resolvedUrlString)
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // The flag is needed because the activity is started from a non-activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        
        // If no app can handle the URI, a fallback message is shown instead of starting the
        // activity.
        if (intent.resolveActivity(appContext.packageManager) != null) {
            val options = ActivityOptions.makeCustomAnimation(
                appContext,
                R.anim.fade_in,
                R.anim.fade_out
            )

            appContext.startActivity(intent, options.toBundle())

            // The transition is recorded only when an activity was actually started.
            transitions.value.addTransition(TransitionController.Transition.CLOSE_TO_BOTTOM)
        } else {
            // No screen to hold a dialog here (the application context), so the message shows as a toast.
            android.widget.Toast.makeText(
                appContext,
                appContext.getString(R.string.shared_shouldnt_happen_fallback),
                android.widget.Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Tells the user that the link could not be opened, over the given screen.
     */
    fun showErrorDialog(activity: Activity) {
        BrowserDialogHelper.buildTitleDialog(
            activity,
            dialog.value,
            activity.getString(R.string.shared_shouldnt_happen_fallback),
        )
            .show()
    }

    fun openMainPage() {
        startActivityWithTransition(
            appContext,
            Intent(appContext, MainPageActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            },
            TransitionController.Transition.NONE
        )
    }

    /**
     * Starts the activity first, then records the transition for the screen that comes next.
     */
    fun startActivityWithTransition(context: Context, intent: Intent, transition: TransitionController.Transition) {
        context.startActivity(intent)

        transitions.value.addTransition(transition)
    }

    fun startActivityForResultWithTransition(activityContext: Context, intent: Intent, requestCode: Int, transition: TransitionController.Transition) {
        // If the context is not an Activity, nothing starts and no transition is recorded.
        if (activityContext is Activity) {
            activityContext.startActivityForResult(intent, requestCode)

            transitions.value.addTransition(transition)
        }
    }

    fun startActivityForResultWithTransition(
        fragment: Fragment,
        intent: Intent,
        requestCode: Int,
        transition: TransitionController.Transition
    ) {
        fragment.startActivityForResult(intent, requestCode)

        transitions.value.addTransition(transition)
    }

    /**
     * When privacyOnboardingShown is true, startup goes on to the Kirk check. Otherwise the
     * privacy onboarding replaces the whole task.
     */
    suspend fun onPrivacyOnboardingCheck() {
        if (preferences.getBoolean("privacyOnboardingShown", false)) {
            // Privacy onboarding has already been shown
            checkKirkAndProceed()
        } else {
            preferences.edit().putBoolean("pref_did_show_meta_sdk_consent", true).apply()
            startActivityWithTransition(
                appContext,
                Intent(appContext, PrivacySettingsOnboardingActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                },
                TransitionController.Transition.NONE
            )
        }
    }

    fun getContext(): Context = appContext

    fun openUrlOrStore(target: String?, packageId: String?) {
        // With a null or empty packageId, nothing opens at all.
        if (!packageId.isNotNullOrEmpty()) {
            return
        }

        // The link is concat_url_prefix followed by target.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getString(R.string.concat_url_prefix) + target))

        var foundPlayStore = false

        // Searches the handlers of the link for the store app named by app_pid_google_play_store.
        // On a match it pins the intent to that activity's component, so no chooser appears.
        val activities = getContext().packageManager.queryIntentActivities(intent, 0)
        for (info in activities) {
            if (info.activityInfo.applicationInfo.packageName == getContext().getString(R.string.app_pid_google_play_store)) {

                val activity = info.activityInfo
                val name = ComponentName(activity.applicationInfo.packageName, activity.name)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.component = name

                foundPlayStore = true
                break
            }
        }

        if (foundPlayStore) {
            getContext().startActivity(intent)
        } else {
            // Without the store app, the store's web page (button_open_google_play_store_pre_url +
            // packageId) opens through openUrl.
            openUrl(getContext().getString(R.string.button_open_google_play_store_pre_url) + packageId)
        }
    }

    /**
     * Opens an installed app by its launch intent. If the app is not installed, openUrlOrStore
     * runs with appPackageId as target. An installed app without a launch intent opens nothing.
     */
    fun launchApp(appPackageId: String, packageId: String?) {
        try {
            val manager = getContext().packageManager
            if (manager != null) {
                // throws NameNotFoundException if the app is not installed
                manager.getPackageInfo(appPackageId, PackageManager.GET_ACTIVITIES)

                val intent = manager.getLaunchIntentForPackage(appPackageId)
                if (intent != null) {
                    getContext().startActivity(intent)
                }
            }

        } catch (e: PackageManager.NameNotFoundException) {
            openUrlOrStore(appPackageId, packageId)
        } catch (e: NullPointerException) {
            openUrlOrStore(appPackageId, packageId)
        }

    }

    // ------------------------------------------------------------------------
    // Deep links: <deeplink_scheme>://<tab> opens a tab of the main page ("bot" the chat), the
    // shortcuts' links (ShortcutHelper) their pages over the main line's dashboard, a link to one
    // of the app's web hosts opens in the web view; a link that arrives before the main page can
    // show it waits in pendingUri.
    // ------------------------------------------------------------------------

    val deepLinkScheme: String
        get() = appContext.getString(R.string.deeplink_scheme)

    /**
     * Holds a link that arrived before the main page could show it. handleDeepLink sets it back to
     * null.
     */
    var pendingUri: Uri? = null

    /**
     * A null intent, data or scheme gives false. The scheme comparison ignores case.
     */
    fun isDeepLinkIntent(intent: Intent?): Boolean =
        intent?.data?.scheme?.equals(deepLinkScheme, ignoreCase = true) == true

    /**
     * Shows what the link names; the content manager (or the activity, when it is one) shows web
     * pages. Handling clears pendingUri.
     */
    @Suppress("UNUSED_PARAMETER")
    fun handleDeepLink(activity: FragmentActivity, fragmentManager: FragmentManager, uri: Uri, contentManager: ContentManager?) {
        // Cleared first, so that the same link is not handled a second time.
        pendingUri = null
        // A link with another scheme opens in a web view, with its URL as the title. If neither
        // contentManager nor the activity is a ContentManager, nothing is shown.
        if (!uri.scheme.equals(deepLinkScheme, ignoreCase = true)) {
            val fragment = A1WebviewFragment()
            fragment.arguments = bundleOf(
                "WEBVIEW_URL_ARG" to uri.toString(),
                "WEBVIEW_USE_URL_TITLE_ARG" to true
            )
            (contentManager ?: activity as? ContentManager)?.addFragment(fragment)
            return
        }
        // The host picks the tab. deeplink_bot gives CHAT, the host of a tab's
        // trackingNameFirebase gives that tab, and anything else, including no host, gives HOME.
        val target = uri.host?.lowercase() ?: ""
        val tab = if (target == appContext.getString(R.string.deeplink_bot)) {
            MainTabBar.Tab.CHAT
        } else {
            MainTabBar.Tab.values().firstOrNull { it.trackingNameFirebase == target } ?: MainTabBar.Tab.HOME
        }
        // A mobile or fixed page (call forwarding a mobile one) opens for a line of that kind, the main line first, selected as
        // its card selects it.
        val kind = mapOf("mobile" to Subscriber::isMobile, "navigation" to Subscriber::isMobile, "fixed" to Subscriber::isFixed)[target]
        // Looks at the default subscriber first, then all the others, and selects the first one of
        // the required kind. If none matches, the current selection stays.
        if (kind != null) get<SubscriberContext>().run { (listOf(findDefaultSubscriber()) + subscribers.values).firstOrNull(kind)?.let { selectSubscriber(it) } }
        // The shortcuts' pages (ShortcutHelper) open over the dashboard as its free units card, the
        // call forwarding row and the fixed line's product page rows open them.
        val page = when (target + uri.path.orEmpty()) {
            appContext.getString(R.string.deeplink_mobile_freeunits) -> FreeUnitsFragment()
            appContext.getString(R.string.deeplink_fixed_videothek) -> MyUsageVideoFragment()
            appContext.getString(R.string.deeplink_fixed_wiear) -> ActiveOptionsFixedFragment().apply {
                arguments = bundleOf("OPTION_CATEGORY_ARG" to MyOptionsFixedCategory.FIXED_INTERNET)
            }
            // Call forwarding opens as its own overlay activity, so no page is pushed. The tab
            // switch below still happens.
            appContext.getString(R.string.deeplink_navigation_call_forwarding) -> null.also {
                startActivityWithTransition(activity, Intent(activity, CallForwardingOverlayActivity::class.java), TransitionController.Transition.ENTER_FROM_BOTTOM)
            }
            else -> null
        }
        // Only the main page can switch tabs and show the page directly. Any other activity starts
        // the main page, and only the tab travels there, as TAB_ARG.
        if (activity is MainPageActivity) {
            activity.binding.mainTabbar.switchTab(activity, tab)
            page?.let { activity.showFragment(it, true) }
        } else {
            startActivityWithTransition(
                activity,
                Intent(activity, MainPageActivity::class.java).putExtra("TAB_ARG", tab),
                TransitionController.Transition.FADE
            )
        }
    }

    companion object {
        /** The app's own web host; links to it and its subdomains stay in the app. */
        private const val APP_HOST = "portal.example"

        @JvmStatic
        fun isInternalHost(host: String?): Boolean =
            host != null && (host.equals(APP_HOST, ignoreCase = true) || host.lowercase().endsWith(".$APP_HOST"))
    }

    fun openOwnAppStore() {
        // Sends this app's own package as target and app_aid as the store identifier.
        openUrlOrStore(getContext().packageName, getContext().getString(R.string.app_aid))
    }
}
