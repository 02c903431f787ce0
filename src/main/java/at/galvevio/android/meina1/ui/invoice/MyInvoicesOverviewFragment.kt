/*
 * Shows the user's invoices grouped by billing account: each account gets a header, up to four
 * subscriber rows, an expand row for any further subscribers, and rows linking to the latest
 * invoice and to all invoices. onViewCreated either fetches through the providers or, when a model
 * list is already held and no reload was requested, rebuilds the rows from it. loadData fetches
 * the account list and then, for each account, the invoices of its first subscriber, chosen by
 * that subscriber's class. Accounts whose fetch fails go into accountNumberErrorList, which
 * updateUI reads to decide which invoice rows to show. Swipe-to-refresh drops the invoices cache
 * category and loads again, and row clicks select the subscriber before opening a detail or list
 * fragment.
 */
package at.galvevio.android.meina1.ui.invoice

import analytics2.DefaultAnalyticsParams
import at.galvevio.android.meina1.util.dp
import analytics2.ScreenTrackingModel
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.providers.common.MyInvoicesProvider
import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoicesModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoicesOverviewModel
import at.galvevio.android.meina1.providers.fixed.MyInvoicesFixedProvider
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsHelper
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.util.dpToPx
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import billableuser.BillableUserSubscriber
import androidx.core.os.bundleOf
import app.cache.ServiceCache
import com.google.android.material.appbar.CollapsingToolbarLayout
import mobile.ContractSubscriber
import databinding.MyInvoicesOverviewBinding
import fixed.FixedSubscriber
import app.format.PriceFormatter
import kotlinx.coroutines.launch
import list.BaseListItem
import app.list.ItemListAdapter
import list.ListItem
import app.list.ListSeparatorItem
import logging.logError
import org.koin.android.ext.android.inject
import subscriber.Subscriber
import kotlin.math.abs

/**
 * forceReload() and the detail fragment's callback let other screens mark this list stale; the
 * reload itself happens on the next onViewCreated.
 */
class MyInvoicesOverviewFragment : ErrorScreenFragment(), InvoiceListReloadable,
    MyInvoicesDetailsFragment.Callback {

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.BILLS

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel(
            screenName = "invoices contract overview",
            screenClass = "service page",
        )
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
            pageType = GA4PageType.SERVICE_PAGE,
            serviceApplication = "invoices"
        )
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window, so code that resumes after a suspension must check the view first, as loadData does.
     */
    private var _binding: MyInvoicesOverviewBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned inside the coroutine started in onViewCreated, so reading it before that coroutine
     * has run throws.
     */
    lateinit var appDefaultSharedPref: SharedPreferences

    private val listAdapter = ItemListAdapter()

    /**
     * Null means no load has finished yet. The field outlives the view, so coming back from the
     * back stack rebuilds the rows from it without fetching again.
     */
    private var invoicesOverviewModelList: List<MyInvoicesOverviewModel>? = null
    /**
     * Backing list for the adapter: updateUI rebuilds it from scratch, and the show-more click
     * edits it in place.
     */
    private val items = mutableListOf<BaseListItem>()

    /**
     * Cleared at the start of every load, so an account only stays marked if its fetch fails
     * again.
     */
    private val accountNumberErrorList = mutableListOf<String>()

    private val myInvoicesProvider: MyInvoicesProvider by inject()

    private val myInvoicesFixedProvider: MyInvoicesFixedProvider by inject()

    private val productInfoProvider: SubscriptionViewMapper by inject()

    private val amountFormatter: PriceFormatter by inject()

    private val middlewareServiceResponseCache: ServiceCache by inject()

    private val privacySettingsOverlayUtil: PrivacySettingsHelper by inject()

    private var forceReload = false

    override var isMainPage: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MyInvoicesOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view lifecycle scope, so the work, including the suspending load, is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            if (privacySettingsOverlayUtil.isOverlayDue(requireContext(), PrivacySettingsType.MESSAGE)) {
                val dialog = PrivacySettingsDialog()
                dialog.arguments = bundleOf(
                    "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.MESSAGE
                )
                dialog.show(supportFragmentManager, dialog.tag)
            }
            configureToolbarAndSupportIcon()
            val requireContext = requireContext()
            // Mode 0 is Context.MODE_PRIVATE.
            appDefaultSharedPref =
                requireContext.getSharedPreferences("at.galvevio.android.meina1_preferences", 0)

            analytics.sendTealiumTrackEvent(arrayOf("contract_view"))

            // The flag is reset before loading, so a later return only reloads if forceReload() is
            // called again.
            if (invoicesOverviewModelList == null || forceReload) {
                forceReload = false
                loadData()
            } else {
                updateUI()
            }
        }
    }

    private fun configureToolbarAndSupportIcon() {
        // Move the header content and the toolbar below the top window inset
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, insets ->
            val layoutParams = binding.content.layoutParams as CollapsingToolbarLayout.LayoutParams
            // The top inset becomes a margin on the header content and padding on the toolbar;
            // returning the insets unchanged passes them on to other listeners.
            val topInset = insets.systemWindowInsetTop
            layoutParams.setMargins(
                layoutParams.leftMargin,
                topInset,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            binding.toolbar.setPadding(0, topInset, 0, 0)
            insets
        }
        // Example with a 200 px scroll range and 10.dp taken as 30 px: at offset 0 the content
        // alpha is 1 and the title alpha is -170*-1... i.e. (200-30)*-1/30, below zero; at -185
        // the title alpha is 15/30 = 0.5; at -200 it is 30/30 = 1. The content fades over the
        // first 170 px.
        binding.appBarLayout.addOnOffsetChangedListener { appBar, verticalOffset ->
            binding.content.alpha =
                1 - (abs(verticalOffset) / ((appBar.totalScrollRange.toFloat()) - 10.dp))
            findViewById<View>(R.id.support_collapsed_toolbar_title)?.alpha =
                ((((appBar.totalScrollRange + verticalOffset) - 10.dp) * -1).toFloat()) / 10.dp
        }

        findViewById<ImageView>(R.id.support_toolbar_icon)?.gone()

    }

    /**
     * The subscriber is mapped by productInfoProvider, and its name, description and icon resource
     * fill the row.
     */
    private fun createSubscriptionItem(sub: Subscriber): ListItem {
        val result = productInfoProvider.toViewModel(sub)
        val icon = getFragmentDrawable(result.iconRes)
        return ListItem(title = result.displayName, subtitle = result.description, leftIcon = icon)
    }

    private fun doRefresh() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Drops cached invoice responses before the load so the pull-to-refresh is not
            // answered from the cache.
            middlewareServiceResponseCache.invalidateCategories(CacheCategory.INVOICES)
            loadData()
        }
    }

    private suspend fun loadData() {
        // The overlay stays visible during the fetches and is hidden only if the view still exists
        // when they finish.
        binding.overlay.root.show()

        accountNumberErrorList.clear()
        // Detached so a second swipe cannot start another load while this one runs; updateUI
        // attaches it again.
        binding.swipeRefresh.setOnRefreshListener(null)

        invoicesOverviewModelList = myInvoicesProvider.getOverviewModelList()

        // Only an account's first subscriber is used to fetch its invoices; accounts without
        // subscribers keep whatever invoicesModel they already have.
        invoicesOverviewModelList?.forEach { invoicesOverviewModel ->
            if (invoicesOverviewModel.subscriberList.isNotEmpty()) {
                val sub = invoicesOverviewModel.subscriberList.first()

                try {
                    // The first argument is 6 for contract, fixed and billable-user subscribers
                    // and 1 for any other subscriber class.
                    invoicesOverviewModel.invoicesModel = when (sub) {
                        is ContractSubscriber -> myInvoicesProvider.getMyInvoices(
                            6,
                            sub
                        )

                        is FixedSubscriber -> myInvoicesFixedProvider.getMyInvoices(
                            6,
                            sub
                        )

                        is BillableUserSubscriber -> myInvoicesProvider.getInvoiceSummaryPermittedBills(
                            6,
                            sub
                        )

                        else -> myInvoicesProvider.getMyInvoices(
                            1,
                            sub
                        )
                    }
                } catch (e: MiddlewareException) {
                    // The original exception is logged on every path. For 401 and 632 the account
                    // is marked as failed only if the fallback fetch also fails; for any other
                    // code it is marked at once.
                    when (e.errorCode) {
                        // For these error codes fall back to the permitted bills summary
                        401, 632 -> {
                            // If the account already holds an invoicesModel, it is kept, and the
                            // account is not added to the error list.
                            if (invoicesOverviewModel.invoicesModel == null) {
                                try {
                                    invoicesOverviewModel.invoicesModel =
                                        myInvoicesProvider.getInvoiceSummaryPermittedBills(
                                            6,
                                            sub
                                        )
                                } catch (e: MiddlewareException) {
                                    accountNumberErrorList.add(invoicesOverviewModel.accountNumber)
                                    e.logError()
                                }
                            }
                        }
                        else -> {
                            accountNumberErrorList.add(invoicesOverviewModel.accountNumber)
                        }
                    }
                    e.logError()
                }

            }
        }

        // The coroutine may resume after the view is gone, and binding would then throw.
        if (view != null) {
            binding.overlay.root.gone()
            updateUI()
        }
    }

    private fun updateUI() {
        // Clearing first keeps a repeated call from duplicating rows; it also stops the refresh
        // spinner and enables the refresh gesture again.
        items.clear()
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.setOnRefreshListener {
            doRefresh()
        }

        invoicesOverviewModelList?.forEach { invoicesOverviewModel ->
            items.add(ListSeparatorItem(title = getString(R.string.overview_title, invoicesOverviewModel.accountNumber)))

            // Indexes 0 to 3, so at most four subscribers are shown before the expand row.
            invoicesOverviewModel.subscriberList.forEachIndexed { index, sub ->
                if (index <= 3) {
                    items.add(createSubscriptionItem(sub))
                }
            }

            // Example: 7 subscribers show rows 0 to 3 and an expand row counting 3 more; with
            // exactly 5 the single-subscriber string is used; with 4 or fewer no expand row is
            // added.
            if (invoicesOverviewModel.subscriberList.size >= 5) {
                val hiddenSubCount = invoicesOverviewModel.subscriberList.size - 4
                val allSubList = invoicesOverviewModel.subscriberList

                val title = if (hiddenSubCount == 1) {
                    getString(R.string.contractShowOneMore)
                } else {
                    String.format(getString(R.string.contractShowMore), hiddenSubCount)
                }

                val showMoreItem = ListItem(title = title)
                showMoreItem.onClickListener = View.OnClickListener {
                    // The position is looked up at click time, because rows from expanding other
                    // accounts may have shifted it since the list was built.
                    val idx = items.indexOf(showMoreItem)

                    items.removeAt(idx)
                    listAdapter.notifyItemRemoved(idx)
                    // The row above the removed expand row is rebound as well.
                    listAdapter.notifyItemChanged(idx - 1)

                    // Each row is inserted after the previous one, starting at idx, so the hidden
                    // subscribers keep their order and each insert is notified at its position.
                    for (i in 4 until allSubList.size) {
                        // Example: expand row at idx 5 with 7 subscribers inserts subscribers 4, 5
                        // and 6 at positions 5, 6 and 7.
                        items.add(idx + i - 4, createSubscriptionItem(allSubList[i]))
                        listAdapter.notifyItemInserted(idx + i - 4)
                    }
                }
                items.add(showMoreItem)
            }

            val sub = invoicesOverviewModel.subscriberList.firstOrNull()
            val invoicesModel = invoicesOverviewModel.invoicesModel
            val invoice = invoicesModel?.invoices?.firstOrNull()

            // Failed accounts skip the no-invoices row. If such an account has subscribers, it
            // still gets the all-invoices row in the else branch, but no last-invoice row.
            if (invoicesModel?.invoices.isNullOrEmpty() && !accountNumberErrorList.contains(
                    invoicesOverviewModel.accountNumber
                )
            ) {
                items.add(
                    ListItem(
                        title = getString(R.string.invoice_no_items),
                        listItemType = ListItemType.NONE
                    )
                )
                // Called only when the account has no invoices to show, the counterpart of
                // setLastViewedTriggerDate below.
                myInvoicesProvider.resetTriggerDateForCycle(invoicesOverviewModel.accountNumber)
            } else if (sub == null) {
                // do nothing
            } else {
                // The row gets the TIP marker when the provider reports new details for this
                // account and invoice end date.
                if (invoice != null && !accountNumberErrorList.contains(invoicesOverviewModel.accountNumber)) {
                    items.add(
                        ListItem(
                            title = getString(R.string.invoice_last),
                            rightLabel = amountFormatter.format(invoice.amount, FormatStyle.EURO, "")
                                .toString(),
                            listItemType = if (myInvoicesProvider.hasNewInvoiceDetails(
                                    invoicesModel?.accountNumber,
                                    invoice.invoiceEndDate
                                )
                            ) {
                                ListItemType.TIP
                            } else {
                                ListItemType.NONE
                            },
                            onClickListener = View.OnClickListener {
                                // invoice came from invoicesModel, so invoicesModel is non-null
                                // whenever this row exists.
                                onLastInvoiceLinkClicked(sub, invoicesModel!!)
                            }
                        )
                    )
                }

                items.add(
                    ListItem(
                        title = getString(R.string.invoice_all),
                        listItemType = if (invoicesModel?.respiteAmount != null) ListItemType.WARNING else ListItemType.NONE,
                        onClickListener = View.OnClickListener {
                            onAllInvoicesLinkClicked(sub)
                        }
                    )
                )

                // Records the latest invoice's end date for the account, or null when the account
                // has no invoice.
                myInvoicesProvider.setLastViewedTriggerDate(
                    invoicesOverviewModel.accountNumber,
                    invoice?.invoiceEndDate
                )
            }
        }

        // Layout manager and adapter are assigned on every rebuild, since the view and
        // RecyclerView may be new after a return from the back stack.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this@MyInvoicesOverviewFragment.context)
        listAdapter.submitList(items)
        binding.recyclerView.adapter = listAdapter
    }

    /**
     * The subscriber is selected even when there is no invoice and nothing is opened.
     */
    private fun onLastInvoiceLinkClicked(sub: Subscriber, invoicesModel: MyInvoicesModel) {
        subscriberContext.selectSubscriber(sub)
        if (invoicesModel.invoices.firstOrNull() != null) {
            val lastInvoiceNumber = invoicesModel.invoices.first().invoiceNr
            // An exhaustive when over SubscriberType, so a new enum value will not compile until
            // it is mapped here.
            val analyticsPage = when (sub.subscriberType()) {
                SubscriberType.MOBILE_POSTPAID -> "MOBILE_BILLS_DETAIL"
                SubscriberType.XPLORE_TV, SubscriberType.OTT -> "XPLORE_TV_BILLS_DETAIL"
                SubscriberType.FIXED -> "FIXED_BILLS_DETAIL"
                SubscriberType.EMPTY, SubscriberType.MOBILE_PREPAID -> null
            }

            // The count passed matches the 6 used when fetching most subscribers' invoices, and
            // downloadState links the detail screen back to this fragment.
            val f = MyInvoicesDetailsFragment().apply {
                arguments = bundleOf(
                    "INVOICES_MODEL_ARG" to invoicesModel,
                    "SELECTED_INVOICE_NR_ARG" to lastInvoiceNumber,
                    "INVOICES_COUNT_ARG" to 6,
                    "ANALYTICS_PAGE_ARG" to analyticsPage,
                )
                downloadState = this@MyInvoicesOverviewFragment
            }
            contentManager.showFragment(f)
        }
    }

    private fun onAllInvoicesLinkClicked(sub: Subscriber) {
        subscriberContext.selectSubscriber(sub)

        // Empty and prepaid subscribers get no fragment, so the click only changes the selected
        // subscriber.
        val f = when (sub.subscriberType()) {
            SubscriberType.MOBILE_POSTPAID -> MyInvoicesPostpaidFragment()
            SubscriberType.FIXED -> MyInvoicesFixedFragment()
            SubscriberType.XPLORE_TV, SubscriberType.OTT -> MyInvoicesBillableUserFragment()
            SubscriberType.EMPTY, SubscriberType.MOBILE_PREPAID -> null
        }

        f?.callback = this

        f?.let { contentManager.showFragment(it) }
    }

    /**
     * Only sets the flag; no load starts until onViewCreated runs again.
     */
    override fun forceReload() {
        forceReload = true
    }

    override fun getAnalyticsPage(): String {
        return "BILLS"
    }
}
