/*
 * Shows the main-card value and up to two extra-card values from MyPuksModel in a list, either
 * directly or, when only the KKW route is enabled, after the user enters a KKW in an overlay. Once
 * the view exists, checkIfPukCanBeShown asks which of the PUK and PUK-KKW sub-services are enabled
 * and builds the list: a header, a notice, one action row and a footer. loadPukView reuses a
 * cached model or calls loadData, which opens the KKW overlay, loads through the base class or
 * shows an error screen. updateUI then swaps the action row for one row per card. Screenshots of
 * the window are blocked when remote config asks for it.
 */
package at.galvevio.android.meina1.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MainScreenBinding
import app.list.ItemListAdapter
import app.list.ListButtonItem
import app.list.ListHeaderItem
import list.ListItem
import app.list.BaseListItem
import app.list.ListNotificationItem
import app.list.ListTextItem
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.PukService
import at.galvevio.android.meina1.providers.mobile.PukProvider
import at.galvevio.android.meina1.providers.mobile.model.puk.MyPuksModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import kotlinx.coroutines.launch

class PukFragment : DetailPageServiceFragment<MyPuksModel?>() {

    companion object {
    }

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel("puk", "service page")

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.PUK

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
            return DefaultAnalyticsParams(
                contentCategory = GA4ContentCategory.SERVICE,
                pageCategory = GA4PageCategory.PRIVATE,
                pageType = GA4PageType.SERVICE_PAGE,
                serviceApplication = "sim card"
            )
        }

    override fun getAnalyticsPage(): String = "PUK"

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.puk_title)
    }

    private var binding: MainScreenBinding? = null
    /**
     * The provider is built on first access, under a lock, so getModel creates it only once per
     * fragment.
     */
    private val modelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PukProviderForPuk(this).invoke() as PukProvider }
    private val dataSourceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UsernameRequiredDialogProviderForPuk(this).invoke() }

    /**
     * Last model passed to updateUI; loadPukView shows it again instead of loading a new one.
     */
    private var model: MyPuksModel? = null
    private val adapter = ItemListAdapter()
    private val items = ArrayList<BaseListItem>()
    /**
     * The action row that updateUI replaces; it stays null when neither sub-service is enabled and
     * the login button is shown instead.
     */
    private var kkwItem: ListButtonItem? = null

    /**
     * KKW from the overlay; null until an OK overlay result arrives, and passed to getMyPuks.
     */
    private var pukId: String? = null
    /**
     * Set only on an OK result, which stops loadData from opening the overlay again once a KKW has
     * been supplied.
     */
    private var overlayShown: Boolean = false


    /**
     * Both flags come from checkIfPukCanBeShown, so loadData gives correct results only after that
     * check has run.
     */
    private var pukAvailable = false
    private var pukKkwAvailable = false


    @Throws(MiddlewareException::class)
    override suspend fun getModel(): MyPuksModel? {
        // Both branches pass pukId as it is, so the provider gets null until a KKW has been
        // entered.
        val model =
            if (pukId != null) modelLazy.value.getMyPuks(pukId)
            else modelLazy.value.getMyPuks(null)
        return model
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // handleActivityResult suspends through loadData, so it runs in the view's lifecycle scope
        // and is cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The KKW overlay's answer (request 456): with the entered KKW the PUKs are loaded through the KKW path;
     * a cancelled overlay leaves the list as it is, and the button asks for the KKW again.
     */
    private suspend fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 456) return
        // The KKW path needs both RESULT_OK and the KKW_ARG extra; a cancel or a missing extra
        // takes the else branch.
        if (resultCode == Activity.RESULT_OK && data?.hasExtra("KKW_ARG") == true) {
            overlayShown = true
            pukId = data.getStringExtra("KKW_ARG")
            loadData()
        } else {
            // Hides the content root that loadData showed before it opened the overlay.
            binding?.content?.root?.gone()
        }
    }

    override suspend fun loadData() {
        // The overlay opens only when KKW is the sole route, no KKW is known and no overlay has
        // returned OK. Example: pukAvailable=false, pukKkwAvailable=true, pukId=null,
        // overlayShown=false opens it; after an OK result pukId is set, and the next call takes
        // the load branch.
        if (!pukAvailable && pukKkwAvailable && pukId == null && !overlayShown) {
            binding!!.content.root.show()
            // Request code 456 is the value handleActivityResult filters on; the screen title goes
            // along for the overlay's tracking.
            appController.startActivityForResultWithTransition(
                    requireContext(),
                    Intent(context, EnterKKWOverlayActivity::class.java).apply {
                        putExtra("KKW_TRACKING_PREVIOUS_SCREEN", getTitle(context))
                    },
                    456,
                    Transition.ENTER_FROM_BOTTOM
            )
        } else {
            // Loading through the base class needs direct PUK access or the KKW route with a KKW
            // in hand; any other case ends in the error screen.
            if (pukAvailable || (pukKkwAvailable && pukId != null)) {
                super.loadData()
            } else {
                showErrorScreen("PUK", null, PrivacyOverlayListener(this))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // FLAG_SECURE is set only when prevent_screenshots is on, and it stops screenshots and
        // screen recording of the whole window.
        if (meinA1RemoteConfig.getBoolean("prevent_screenshots")) {
            activity?.window?.apply {
                setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                )
            }
        }
    }

    override fun onDestroy() {
        // The activity window is shared, so the flag is cleared when this fragment goes unless
        // prevent_screenshots_everywhere keeps it for every screen.
        if (!meinA1RemoteConfig.getBoolean("prevent_screenshots_everywhere")) {
            activity?.window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view; the binding!! calls elsewhere assume the view still
        // exists.
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MainScreenBinding.inflate(inflater, container).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            checkIfPukCanBeShown()
        }
    }

    private suspend fun checkIfPukCanBeShown() {
        // The content root stays visible while the two sub-service checks run and is hidden again
        // once the list is set up.
        binding!!.content.root.show()

        pukAvailable =
            middlewareContext.isSubServiceEnabledForFallback(
                PukService::class.java,
                "PUK"
            )

        pukKkwAvailable =
            middlewareContext.isSubServiceEnabledForFallback(
                PukService::class.java,
                "PUK-KKW"
            )


        // Clearing first means a repeated check rebuilds the list and does not append a second
        // copy of the rows.
        items.clear()
        items.add(ListHeaderItem(false))
        items.add(
            ListNotificationItem(
                title = getString(R.string.settings_puk),
                text = getString(R.string.puk_subtitle),
                icon = getFragmentDrawable(R.drawable.licence_white),
                notificationType = NotificationType.SERVICE
            )
        )

        // With neither sub-service enabled a login button is added and kkwItem stays null;
        // otherwise the PUK button is added and stored in kkwItem so updateUI can find its
        // position.
        when {
            !pukAvailable && !pukKkwAvailable -> items.add(ListButtonItem(
                listItemType = ListItemType.TIP,
                title = getString(R.string.without_dse_btn),
                buttonStyle = ButtonStyle.OUTLINE_BIG,
                topMargin = ListMargin.SIXTEEN,
                bottomMargin = ListMargin.SIXTEEN,
                onClickListener = LoginClickListener(this)
            ))
            else -> kkwItem = ListButtonItem(
                listItemType = ListItemType.TIP,
                title = getString(R.string.puk_button),
                buttonStyle = ButtonStyle.MAIN_BIG,
                icon = getFragmentDrawable(R.drawable.right_arrow),
                topMargin = ListMargin.SIXTEEN,
                bottomMargin = ListMargin.SIXTEEN,
                onClickListener = LifecycleScopeClickListener(this)
            ).apply { items.add(this) }
        }

        items.add(
            ListTextItem(
            title = getString(R.string.puk_footer),
            size = ListTextSize.FIFTEEN,
            topMargin = ListMargin.SIXTEEN,
            color = getFragmentThemeColor(R.color.normal)
            )
        )

        binding!!.content.root.gone()
        binding!!.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // updateUI later edits items in place and reports each change to the adapter by position.
        adapter.submitList(items)
        binding!!.list.adapter = adapter
    }

    /**
     * Logs the click, then shows the cached model if there is one; only without it does loadData
     * run.
     */
    internal suspend fun loadPukView() {
        analytics.logEvent(
            "click_interaction",
            listOf(
                AnalyticsStringParameter("click_text", getString(R.string.puk_button)),
                AnalyticsStringParameter("service_application", "request_puk"),
                AnalyticsStringParameter("dse", "true")
            )
        )

        if(model != null) {
            updateUI(model)
        } else {
            loadData()
        }
    }

    override fun updateUI(model: MyPuksModel?) {
        // A null model leaves the list as it is.
        if (model == null) return
        fun generateDetailItems() {
            this.model = model
            // Starts at the action row's position, or 0 when kkwItem is null; each extra card goes
            // right after the previous row through ++index.
            var index = kkwItem?.let { items.indexOf(it) } ?: 0
            val title = getString(R.string.puk_header_main_card)
            // The action row is replaced in place by the main-card row.
            items.removeAt(index)
            items.add(
                index,
                ListItem(
                    listItemType = ListItemType.TIP,
                    title = title,
                    subtitle = model.mainCard
                )
            )

            if (model.xtraCard1.isNotNullOrEmpty()) {
                items.add(
                    ++index,
                    ListItem(
                        listItemType = ListItemType.TIP,
                        title = getString(R.string.puk_header_xtra_card1),
                        subtitle = model.xtraCard1
                    )
                )
            }
            if (model.xtraCard2.isNotNullOrEmpty()) {
                items.add(
                    ++index,
                    ListItem(
                        listItemType = ListItemType.TIP,
                        title = getString(R.string.puk_header_xtra_card2),
                        subtitle = model.xtraCard2
                    )
                )
            }

            when {
                (model.xtraCard1.isNotNullOrEmpty() && model.xtraCard2.isNotNullOrEmpty()) -> {
                    // Example: action row at 2 and both extra cards present, so index ends at 4;
                    // the change is reported as a removal at 2 and three insertions from 2.
                    adapter.apply { notifyItemRemoved(index - 2); notifyItemRangeInserted(index - 2, 3) }
                }
                (model.xtraCard1.isNotNullOrEmpty() || model.xtraCard2.isNotNullOrEmpty()) -> {
                    // One extra card: index ends at 3, so a removal at 2 and two insertions from
                    // 2.
                    adapter.apply { notifyItemRemoved(index - 1); notifyItemRangeInserted(index - 1, 2) }
                }
                else -> {
                    // No extra card: only the replaced row changed, and index is still its
                    // position.
                    adapter.notifyItemChanged(index)
                }
            }
        }

        generateDetailItems()
    }
}
