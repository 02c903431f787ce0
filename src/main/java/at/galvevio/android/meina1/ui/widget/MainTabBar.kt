/*
 * A bottom navigation bar with five tab layouts, each given its own click listener once inflation
 * finishes. A click goes through onTabClicked, which sends three analytics events and then calls
 * switchTab. switchTab selects the tab on the UI thread inside MainPageActivity, or starts that
 * activity carrying the tab as an extra. The invoice badge receivers are registered on the
 * application context when the bar is attached and unregistered when it is detached, so attach and
 * detach must stay paired.
 */
package at.galvevio.android.meina1.ui.widget

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import analytics2.AnalyticsHelper
import analytics2.AnalyticsStringParameter
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.providers.common.DispatchingClickListener
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.util.getColorStateList
import click.bind
import app.ui.binding.MainTabBarBinding
import logging.getLogTag
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainTabBar(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), KoinComponent {

    /**
     * Each tab carries three tracking names, one per analytics call in onTabClicked; for example,
     * HOME sends "Home", "home" and "Übersicht".
     */
    enum class Tab(
        var trackingNameGoogle: String,
        var trackingNameFirebase: String,
        var trackingNameGa4: String
    ) {
        HOME("Home", "home", "Übersicht"),
        DISCOVER("Entdecken", "discover", "Entdecken"),
        INVOICES("Rechnungen", "invoices", "Rechnungen"),
        VORTEILE("Vorteile", "vorteile", "Vorteile"),
        CHAT("Chat", "chat", "Chat"),
    }

    companion object {
        private val TAG = getLogTag(MainTabBar::class.java)
        const val initialTabIndex = 0

        /**
         * The selector color state list is applied as a tint to the view's current drawable, which
         * is then set back so the view picks up the tinted state.
         */
        fun applyIconTint(view: ImageView) {
            val color = ContextCompat.getColorStateList(view.context, R.color.nav_search_icon_color_selector)

            val drawable = view.drawable
            DrawableCompat.setTintList(drawable, color)
            view.setImageDrawable(drawable)
        }
    }

    /**
     * Koin resolves these lazily, so each dependency is looked up on first access through the
     * getters below, not at construction.
     */
    private val applicationLazy = inject<Application>()
    private val appControllerLazy = inject<AppController>()
    private val analyticsLazy = inject<AnalyticsHelper>()

    private val application get() = applicationLazy.value
    private val appController get() = appControllerLazy.value
    private val analytics get() = analyticsLazy.value

    /**
     * Both receivers are built in init, so they exist before the first onAttachedToWindow
     * registers them.
     */
    private val showInvoiceBadgeReceiver: InvoicesBadgeShowReceiver
    private val hideInvoiceBadgeReceiver: InvoicesBadgeHideReceiver

    internal val binding: MainTabBarBinding

    init {
        // The view is inflated with attachToRoot false and added by hand, so the binding is made
        // on the inflated child, not on this layout.
        val view = LayoutInflater.from(this.context).inflate(R.layout.main_tab_bar2, this, false)
        addView(view)
        binding = MainTabBarBinding.bind(view)
        showInvoiceBadgeReceiver = InvoicesBadgeShowReceiver(this)
        hideInvoiceBadgeReceiver = InvoicesBadgeHideReceiver(this)
    }

    /**
     * Opens the given tab; outside of the MainPageActivity the page is started
     * with a fade transition.
     */
    fun switchTab(context: Context?, tab: Tab) {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise.
        if (context is MainPageActivity) {
            context.runOnUiThread(
                TabSelectRunnable(
                    context,
                    tab,
                    this
                )
            )
        } else {
            // Open Main Page in a new Activity
            appController.startActivityWithTransition(
                context!!,
                Intent(context, MainPageActivity::class.java).apply {
                    // Kotlin enums are Serializable, so the tab travels as a serializable extra
                    // under "TAB_ARG".
                    putExtra("TAB_ARG", tab)
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                },
                Transition.FADE
            )
        }
    }

    /**
     * Track tab selection and open the tab
     */
    fun onTabClicked(context: Context?, tab: Tab, isSelectedInMainMenu: Boolean?) {

        // All three outcomes of the nullable flag send tab.trackingNameGoogle.
        if (isSelectedInMainMenu == true) {
            analytics.trackEvent(tab.trackingNameGoogle)
        } else if (isSelectedInMainMenu == false) {
            analytics.trackEvent(tab.trackingNameGoogle)
        } else {
            analytics.trackEvent(tab.trackingNameGoogle)
        }

        // analytics.screenName is read before switchTab runs, so it names the screen the click came
        // from.
        analytics.trackFirebaseEvent(tab.trackingNameFirebase, analytics.screenName, "click_nav")

        // The GA4 event carries the tab's German name, for example "Rechnungen" for INVOICES.
        analytics.trackEvent(
            "main_navigation",
            listOf(AnalyticsStringParameter("level_1", tab.trackingNameGa4))
        )

        // Analytics runs first, so the events are recorded even if switchTab throws on a null
        // context.
        switchTab(context, tab)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The home tab uses a DispatchingClickListener, while the other four tabs use their own
        // listener classes.
        binding.tabbarHomeLayout.let { view ->
            view.bind(DispatchingClickListener(this, 1))
        }

        binding.tabbarDiscoverLayout.let { view ->
            view.bind(
                DiscoverTabClickListener(this)
            )
        }

        binding.tabbarInvoicesLayout.let { view ->
            view.bind(
                InvoicesTabClickListener(this)
            )
        }

        binding.tabbarBenefitsLayout.let { view ->
            view.bind(
                BenefitsTabClickListener(this)
            )
        }

        binding.tabbarChatLayout.let { view ->
            view.bind(
                ChatTabClickListener(this)
            )
        }

        // Re-colorize icon
        applyIconTint(binding.tabbarStartIcon)
        applyIconTint(binding.tabbarDiscoverIcon)
        applyIconTint(binding.tabbarInvoicesIcon)
        applyIconTint(binding.tabbarBenefitsIcon)
        applyIconTint(binding.tabbarChatIcon)

        // Window inset handling for the bar is delegated to TabBarInsetsListener.
        ViewCompat.setOnApplyWindowInsetsListener(this, TabBarInsetsListener(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The receiver is not exported, so broadcasts from other apps do not reach it. Registering
        // on the application context means it stays alive until onDetachedFromWindow removes it.
        ContextCompat.registerReceiver(
            application,
            showInvoiceBadgeReceiver,
            IntentFilter("at.galvevio.android.meina1.intent.action.SHOW_INVOICE_BADGE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        ContextCompat.registerReceiver(
            application,
            hideInvoiceBadgeReceiver,
            IntentFilter("at.galvevio.android.meina1.intent.action.HIDE_INVOICE_BADGE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDetachedFromWindow() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on the earlier onAttachedToWindow call.
        application.unregisterReceiver(showInvoiceBadgeReceiver)
        application.unregisterReceiver(hideInvoiceBadgeReceiver)
        super.onDetachedFromWindow()
    }

    // Marks only the layout of the given tab as selected

    fun setSelectedTab(tab: Tab?) {
        // Clearing all five first keeps at most one tab selected; a null tab leaves none selected.
        binding.tabbarHomeLayout.isSelected = false
        binding.tabbarDiscoverLayout.isSelected = false
        binding.tabbarInvoicesLayout.isSelected = false
        binding.tabbarBenefitsLayout.isSelected = false
        binding.tabbarChatLayout.isSelected = false

        when (tab) {

            Tab.HOME -> binding.tabbarHomeLayout.isSelected = true
            Tab.DISCOVER -> binding.tabbarDiscoverLayout.isSelected = true
            Tab.INVOICES -> binding.tabbarInvoicesLayout.isSelected = true
            Tab.VORTEILE -> binding.tabbarBenefitsLayout.isSelected = true
            Tab.CHAT -> binding.tabbarChatLayout.isSelected = true
            null -> {}
        }
    }
}
