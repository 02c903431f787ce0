/*
 * Shows a subscriber's free units as one list, grouped by status into critical, favourite and
 * other sections, and lets the user mark favourites and save them. getModel loads the billing
 * cycle, the free units and whether add-ons can be bought into fields, and updateUI then builds
 * the rows from those fields. buildItemList refills the shared items list, and refreshFreeUnits
 * rebuilds it after any change to edit mode or favourites. Edit mode changes only each unit's
 * isPendingFavourite flag, and the flags are sent to the counter service when the user saves.
 * isFavourite keeps the saved state, which the back key compares against.
 */
package at.galvevio.android.meina1.ui.freeunits

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService
import at.galvevio.android.meina1.providers.common.CommonDataProvider
import at.galvevio.android.meina1.providers.common.model.freeunit.FreeUnitModel
import at.galvevio.android.meina1.providers.common.model.freeunit.FreeUnitsModel
import at.galvevio.android.meina1.providers.mobile.DashboardMobileProvider
import at.galvevio.android.meina1.providers.mobile.FreeUnitsProvider
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.options.AvailableOptionsFragment
import at.galvevio.android.meina1.ui.options.SubscriberProviderRouter
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.FreeUnitsUtility
import at.galvevio.android.meina1.util.FreeUnitsStatus
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.visible
import at.galvevio.android.meina1.util.show
import billing.BillingCycleInfo
import app.ui.binding.FragmentFreeUnitsBinding
import cache.CacheManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.list.ListFreeUnitItem
import app.list.BaseListItem
import app.list.ItemListAdapter
import app.list.ListButtonItem
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.ListSeparatorItem
import app.list.ListTextItem
import org.koin.android.ext.android.inject
import java.util.EnumMap

@SuppressLint("NotifyDataSetChanged")
class FreeUnitsFragment : DetailPageServiceFragment<FreeUnitsModel>(), FreeUnitsCallback {

    companion object {
        /**
         * Zero serves both as the fallback for a null list size and as the threshold that counts
         * must exceed, so a null or empty list and a zero count are treated alike.
         */
        const val DEFAULT_COUNT = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the `!!` uses below hold only while the
     * view exists.
     */
    private var binding: FragmentFreeUnitsBinding? = null

    internal var billingInfo: BillingCycleInfo? = null
    private var model: FreeUnitsModel? = null

    private var billingCycle: String? = null
    private var updatedAt: String? = null

    @JvmField
    var callback: FreeUnitsCallback? = null
    /**
     * Set by refresh and cleared by updateUI; isNavigationBlocked reads it.
     */
    private var reloadRequested: Boolean = false

    /**
     * Once a reload was asked for, a tap on the stale list opens no detail page.
     */
    internal val isNavigationBlocked: Boolean
        get() = reloadRequested

    /**
     * Filled in getModel; it decides whether buildItemList adds an add-on purchase button at all.
     */
    private var addOnAvailable: Boolean = false

    /**
     * While true, the list is built without the add-on buttons or the favourites edit link, and
     * the overlay button is shown.
     */
    private var editMode: Boolean = false

    internal var freeUnits: List<FreeUnitModel> = arrayListOf()

    /**
     * The same ArrayList instance is cleared and refilled on each rebuild, so the adapter that was
     * handed it sees the new rows after notifyDataSetChanged.
     */
    private val items: ArrayList<BaseListItem> = arrayListOf()
    internal val adapter: ItemListAdapter = ItemListAdapter()

    private val counterService: FreeUnitCounterService by inject()
    private val prepaidProvider: CommonDataProvider by inject()
    private val freeUnitsProvider: FreeUnitsProvider by inject()
    private val mobileProvider: DashboardMobileProvider by inject()
    private val cacheManager: CacheManager by inject()
    private val utility: FreeUnitsUtility by inject()
    private val optionsFactory: SubscriberProviderRouter by inject()

    fun addAddon() {
        analytics.trackEvent("add_addon",
            listOf(
                AnalyticsStringParameter("click_text",
                    getString(R.string.text_additional_purchase_add_on)
                ),
                AnalyticsStringParameter(
                    "service_application",
                    "purchase add-on"
                )
            )
        )
        contentManager.navigateTo(AvailableOptionsFragment())
    }

    fun enterEditMode() {
        analytics.trackEvent("click_interaction",
            listOf(
                AnalyticsStringParameter(
                    "click_text",
                    getString(R.string.free_units_edit_option)
                )
            )
        )
        editMode = true
        refreshFreeUnits()
    }

    /**
     * A null group adds nothing. Each row is built with the edit mode current at that moment, so
     * rows must be rebuilt whenever editMode changes.
     */
    fun addFreeUnitItems(outputList: ArrayList<BaseListItem>, inputList: List<FreeUnitModel>?) {
        if (inputList == null) return
        for (model in inputList) {
            outputList.add(ListFreeUnitItem(model, utility, this, editMode))
        }
    }

    /**
     * Rows come in this order: header, critical section, favourites section, "other" section
     * (warning, then normal, then unlimited), an optional add-on button and an optional
     * billing-cycle row. The overlay button's visibility follows editMode.
     */
    fun buildItemList(unitMap: EnumMap<FreeUnitsStatus, MutableList<FreeUnitModel>>) {
        items.also { it.clear() }.also {
            it.add(ListHeaderItem(false))
            var list = unitMap[FreeUnitsStatus.CRITICAL]
            if (!list.isNullOrEmpty()) {
                it.add(
                    ListSeparatorItem(
                        title = getString(R.string.free_units_header_critical)
                    )
                )
                // The critical group is sorted in place inside the map, and only when it has two
                // or more entries.
                if (list.size > 1) list.sortWith(FavouritePendingComparator())
                addFreeUnitItems(it, list)
                // This MAIN-style add-on button appears only under a non-empty critical section.
                // The OUTLINE one further down requires an empty critical group, so at most one of
                // the two is ever added.
                if (!editMode && addOnAvailable) {
                    it.add(
                        ListButtonItem(
                            title = getString(R.string.text_additional_purchase_add_on),
                            buttonStyle = ButtonStyle.MAIN,
                            topMargin = ListMargin.TWENTYFOUR,
                            bottomMargin = ListMargin.TWENTYFOUR,
                            onClickListener = UnitsRefreshClickListener(this)
                        )
                    )
                }
            }
            // A missing FAVOURITES entry counts as not empty. The section then still shows its
            // header and edit link, and addFreeUnitItems adds no rows for the null group.
            val emptyFavourites =
                unitMap[FreeUnitsStatus.FAVOURITES]?.isEmpty() ?: false /*favourites empty state*/
            // The favourites section is dropped only in edit mode with no favourites. For example,
            // editMode=true and emptyFavourites=true gives false || false, so nothing is added.
            if (!editMode || !emptyFavourites) {
                it.add(
                    ListSeparatorItem(
                        title = getString(R.string.free_units_header_favourite),
                        rightButtonText = if (emptyFavourites || editMode) null else getString(R.string.free_units_edit_option),
                        rightButtonAction = if (emptyFavourites || editMode) null else UnitsTargetClickListener(
                            this
                        )
                    )
                )
                // Outside edit mode, an empty favourites group shows a hint text and a button
                // instead of rows. In edit mode, the rows themselves are listed.
                if (emptyFavourites && !editMode) {
                    it.add(
                        ListTextItem(
                            title = getString(R.string.text_units_choose_favourites),
                            size = ListTextSize.SEVENTEEN,
                            topMargin = ListMargin.SIXTEEN,
                            bottomMargin = ListMargin.SIXTEEN
                        )
                    )
                    it.add(
                        ListButtonItem(
                            title = getString(R.string.button_units_edit_favourites),
                            buttonStyle = ButtonStyle.OUTLINE,
                            topMargin = ListMargin.TEN,
                            bottomMargin = ListMargin.TWENTYFOUR,
                            onClickListener = UnitsEditModeClickListener(this)
                        )
                    )
                } else {
                    addFreeUnitItems(it, unitMap[FreeUnitsStatus.FAVOURITES])
                }
            }

            it.add(
                ListSeparatorItem(
                    title = getString(R.string.free_units_header_other)
                )
            )

            addFreeUnitItems(it, unitMap[FreeUnitsStatus.WARNING])
            addFreeUnitItems(it, unitMap[FreeUnitsStatus.NORMAL])
            addFreeUnitItems(it, unitMap[FreeUnitsStatus.UNLIMITED])

            if (!editMode && (unitMap[FreeUnitsStatus.CRITICAL].isNullOrEmpty()) && addOnAvailable) {
                it.add(
                    ListButtonItem(
                        title = getString(R.string.text_additional_purchase_add_on),
                        buttonStyle = ButtonStyle.OUTLINE,
                        topMargin = ListMargin.TWENTYFOUR,
                        bottomMargin = ListMargin.TWENTYFOUR,
                        onClickListener = UnitsRefreshButtonClickListener(this)
                    )
                )
            }
            // billingCycle is used with `!!` only after this non-empty check.
            if (billingCycle.isNotNullOrEmpty()) {
                it.add(
                    ListItem(
                        title = billingCycle!!,
                        subtitle = updatedAt
                    )
                )
            }

        }

        // In edit mode the overlay button's click runs UnitsDialogAction. The click listener is
        // set again on each rebuild.
        if (editMode) {
            binding!!.overlayButton.also {
                it.visible()
                it.setOnClickListener {
                    UnitsDialogAction(this).invoke()
                }
            }
        } else {
            binding!!.overlayButton.gone()
        }
    }

    /**
     * The list is built from the freeUnits field filled during getModel, while the model
     * argument's freeUnits only decides between the list and the error screen.
     */
    override fun updateUI(model: FreeUnitsModel) {
        this.model = model
        reloadRequested = false

        binding!!.doubleLayout.root.gone()

        // Elvis binds tighter than `>`, so this reads (size ?: 0) > 0. A null list gives 0 > 0,
        // which is false, and so does an empty list; both go to the error screen.
        if (model.freeUnits?.size ?: DEFAULT_COUNT > DEFAULT_COUNT) {
            buildItemList(utility.groupByStatus(freeUnits))
            adapter.submitList(items)

            // The list is rebuilt a second time here, and the adapter is told the whole data set
            // changed.
            refreshFreeUnits()

            // The fourth count, for unlimited units, is ignored, because UNLIMITED is the fallback
            // when the other three are zero.
            val (critical, warning, normal, _) = utility.groupCount(freeUnits)

            // The first non-zero count wins in the order critical, warning, normal. For example,
            // counts (0, 2, 5) give WARNING, whose trackableColor is reported.
            val status = when {
                critical != DEFAULT_COUNT -> FreeUnitsStatus.CRITICAL
                warning != DEFAULT_COUNT -> FreeUnitsStatus.WARNING
                normal != DEFAULT_COUNT -> FreeUnitsStatus.NORMAL
                else -> FreeUnitsStatus.UNLIMITED
            }

            analytics.trackState(
                subscriberContext.getCurrentSubscriber().key(),
                status.trackableColor
            )
        } else {

            binding!!.listContent.gone()

            showErrorScreen(
                "FREEUNITS",
                null,
                null,
                getString(R.string.error_freeunits_not_available),
                callback = FreeUnitsErrorListener(this)
            )
        }
    }

    override fun getAnalyticsPage(): String {
        return "FREEUNITS"
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageType = GA4PageType.SERVICE_PAGE,
            productAssociation = subscriberContext.isCurrentEligible(),
            serviceApplication = "free units",
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel(
            screenName = "free units",
            screenClass = "service page",
        )
    }

    /**
     * Steps run in sequence. Billing-cycle errors are swallowed, but a free-units failure is
     * rethrown and aborts the whole model load before the add-on check runs.
     */
    override suspend fun getModel(): FreeUnitsModel {
        val provider = optionsFactory.getProviderForType(subscriberContext.getCurrentSubscriber().subscriberType())
        loadBillingCycle()
        loadFreeUnits()
        addOnAvailable = provider.fetchAvailableOptionData() as Boolean
        // The model carries copies of the field values just loaded, while the fields themselves
        // stay the data source for building the list.
        return FreeUnitsModel().also {
            it.freeUnits = this.freeUnits
            it.billingCycle = this.billingCycle
            it.updatedAt = this.updatedAt
        }
    }

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.FREEUNITS
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.free_units_title)
    }

    /**
     * Only marks the list as stale and forwards to the callback. The flag stays set until the next
     * updateUI.
     */
    override fun refresh() {
        reloadRequested = true
        callback?.refresh()
    }

    /**
     * Outside edit mode the back key goes to the superclass. Inside edit mode it is always
     * consumed, and edit mode is left before deciding whether to ask.
     */
    override fun onBackPressed(): Boolean {
        if (!editMode) return super.onBackPressed()

        editMode = false
        // Unsaved changes exist when any unit's pending flag differs from its saved one. In that
        // case the list is not rebuilt here, and the dialog's listeners handle what follows.
        if (freeUnits.find { it.isFavourite != it.isPendingFavourite } != null) {
            AlertDialog.Builder(requireContext())
                .setMessage(
                    getString(R.string.favourites_unsaved_changes_dialog_message)
                ).setTitle(R.string.favourites_unsaved_changes_dialog_title)
                .setNegativeButton(R.string.btn_cancel, ConfirmFavouritesClickListener(this))
                .setPositiveButton(R.string.btn_ok, DialogDismissListener(this))
                .show()
            return true
        }
        refreshFreeUnits()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_free_units, container, false)
        val bind = FragmentFreeUnitsBinding.bind(view)
        // The fragment keeps the binding, while the RecyclerView below is looked up on the
        // inflated view directly.
        binding = bind
        // The list in the content area shows the adapter's rows.
        view.findViewById<RecyclerView>(R.id.list)!!.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FreeUnitsFragment.adapter
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Data is loaded only when no model was received yet, so a view created again for the
            // same fragment instance does not fetch again.
            if (model == null) {
                fullScreenOverlay?.show()
                // join makes the overlay stay up until loading has finished.
                launch { loadData() }.join()
                fullScreenOverlay?.gone()
            }
        }
    }

    suspend fun loadBillingCycle() {
        try {
            // Prepaid subscribers get their date from the prepaid product. Everyone else gets
            // billing info from the dashboard, whose nullable result leaves billingCycle and
            // updatedAt null.
            if (subscriberContext.getCurrentSubscriber().subscriberType() == SubscriberType.MOBILE_PREPAID) {
                prepaidProvider.getPrepaidProduct().apply {
                    billingCycle = null
                    updatedAt = creditDateFormatted
                }
            } else {
                mobileProvider.getDashboard().apply {
                    billingInfo = this
                    billingCycle = this?.cycle
                    updatedAt = this?.updateDate
                }
            }
        } catch (error: MiddlewareException) {
            error.printStackTrace()
        }
    }

    suspend fun loadFreeUnits() {
        freeUnits = try {
            // The page state is tracked on both failure and success. Failures are then rethrown to
            // the caller.
            freeUnitsProvider.getFreeUnitModels()
        } catch (e: MiddlewareException) {
            analytics.trackState(
                subscriberContext.getCurrentSubscriber().key(),
                getAnalyticsPage()
            )
            throw e
        }

        // Resets each pending flag to the saved state. Any unsaved edit-mode choice is therefore
        // discarded on every load, and onBackPressed compares against this baseline.
        for (model in freeUnits) {
            model.isPendingFavourite = model.isFavourite
        }

        analytics.trackState(
            subscriberContext.getCurrentSubscriber().key(),
            getAnalyticsPage()
        )
    }

    suspend fun initiateFavouritesSave() {
        // Only the ids of units currently pending as favourites are sent. An empty list is sent
        // when no unit is marked.
        val favourites =
            freeUnits.filter { it.isPendingFavourite }.map { it.id }
        counterService.setFavourites(favourites)

        // Both cache categories are invalidated before the units are loaded again.
        cacheManager.invalidateCategories(
            CacheCategory.FREEUNITS,
            CacheCategory.DASHBOARD
        )
        loadFreeUnits()
        callback?.refresh()
    }

    fun onSaveFavouritesButtonClicked() {
        analytics.trackEvent("save_option",
            listOf(
                AnalyticsStringParameter(
                    "option_name",
                    "save favourite free units"
                )
            )
        )
        // Edit mode ends before the save starts, so the rows rebuilt afterwards are in normal mode
        // even if the save fails.
        editMode = false
        viewLifecycleOwner.lifecycleScope.launch {
            fullScreenOverlay?.show()
            launch {
                // A MiddlewareException from saving or reloading is only printed. The list is then
                // rebuilt from whatever freeUnits holds, which may still carry the unsaved pending
                // flags.
                try {
                    initiateFavouritesSave()
                } catch (error: MiddlewareException) {
                    error.printStackTrace()
                }
            }.join()
            fullScreenOverlay?.gone()
            refreshFreeUnits()
        }
    }

    /** The error screen, for the retry action of [FreeUnitsErrorListener]. */
    fun getErrorScreen(): ErrorScreenView? = errorScreen

    /** Loads the free units again, e.g. after the error screen's main button. */
    suspend fun initFreeUnits() = loadData()

    /**
     * Used after every edit-mode or favourites change. The whole list is redrawn, because the rows
     * carry the edit mode they were created with.
     */
    fun refreshFreeUnits() {
        buildItemList(utility.groupByStatus(freeUnits))
        adapter.notifyDataSetChanged()
    }

    suspend fun reloadData() {
        // Waits one second before loading again.
        delay(1000L)
        loadData()
    }


}
