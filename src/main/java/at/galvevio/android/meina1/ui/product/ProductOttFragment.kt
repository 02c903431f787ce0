package at.galvevio.android.meina1.ui.product

import actions.ContactAction
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4DefaultParameters
import at.galvevio.android.meina1.analytics.GA4Screen
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.OverTheTopService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocDetailData
import at.galvevio.android.meina1.mwc.service.preloadServicesSelectedProduct
import at.galvevio.android.meina1.providers.billableuser.BillableUserRepository
import at.galvevio.android.meina1.providers.billableuser.model.OttOptionsModel
import at.galvevio.android.meina1.providers.billableuser.model.OttProductModel
import at.galvevio.android.meina1.providers.billableuser.model.OttTermiModel
import at.galvevio.android.meina1.providers.common.CommonRepository
import at.galvevio.android.meina1.ui.tariff.MyTariffOttFragment
import at.galvevio.android.meina1.ui.widget.ErrorScreenCallback
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ListItem
import at.galvevio.android.meina1.ui.widget.list.NotificationListItem
import at.galvevio.android.meina1.util.DateFormatter
import at.galvevio.android.meina1.util.ViewUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ott.OttInfo
import subscriber.BillableSubscriberContext

@PreloadServices(serviceClasses = [CardService::class, OverTheTopService::class])
open class ProductOttFragment : ProductFragment() {

    companion object {
        private val ZERO_VALUE = 0
    }

    private val billableUserProvider: BillableUserRepository by inject()

    private val commonProvider: CommonRepository by inject()

    private var ottOptions: OttOptionsModel? = null
    internal var ottInfo: OttInfo? = null

    internal var ottProduct: OttProductModel? = null
    internal var ottTermi: OttTermiModel? = null

    private var contractAssocDetails: ContractAssocDetailData? = null

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.PRODUCT_GENERIC_OTT

    override fun getAnalyticsPage(): String = "PRODUCT_GENERIC_OTT"

    override fun getGA4Screen(): GA4Screen? = null

    override fun getGA4DefaultParameters(): GA4DefaultParameters? = null

    /**
     * Cards, OTT product and OTT termination info are required; a failure shows the error screen.
     * Optional data and the contract assoc details may fail without stopping the load.
     */
    final override suspend fun loadData() {
        // A retry enters here again after an error, so the error screen is hidden and the content
        // layout shown before anything loads.
        ViewUtils.hide(binding.errorScreen)
        ViewUtils.hide(binding.productSwiperefresh)
        ViewUtils.show(binding.contentLayout.root)

        this::class.preloadServicesSelectedProduct(middlewareContext)

        // Each required step sets this flag and returns right after showing the error screen, so
        // no later step runs after a required failure.
        var done: Boolean
        try {
            loadCardsForScreenData()
            done = true
        } catch (e: MiddlewareException) {
            showErrorScreen(null, e, setupErrorScreenCallback())
            done = false
        }
        if (done.not()) {
            return
        }

        // Both requests start before the optional data loads, so the three calls run at the same
        // time. They are awaited only afterwards, product first.
        val ottProduct = viewLifecycleOwner.lifecycleScope.async {
            getOttProductInfo()
        }

        val ottTermi = viewLifecycleOwner.lifecycleScope.async {
            getOttTermiInfo()
        }

        // Failures in the optional data are swallowed, so a subclass hook cannot stop the screen
        // from loading.
        try {
            loadOptionalData()
        } catch (e: MiddlewareException) {
            e.localizedMessage
        }

        // If the product fails, the termination info is never awaited or assigned, and the error
        // screen is shown instead.
        try {
            this.ottProduct = ottProduct.await()
            done = true
        } catch (e: MiddlewareException) {
            showErrorScreen(null, e, setupErrorScreenCallback())
            done = false
        }
        if (done.not()) {
            return
        }

        try {
            this.ottTermi = ottTermi.await()
            done = true
        } catch (e: MiddlewareException) {
            showErrorScreen(null, e, setupErrorScreenCallback())
            done = false
        }
        if (done.not()) {
            return
        }

        // If this fails, the contract assoc details stay null. Then isAssociated() returns false
        // and addContractItems() passes null name and date.
        try {
            contractAssocDetails = commonProvider.service().getContractAssocDetails()
        } catch (e: MiddlewareException) {
            // simply ignore
        }

        // The list is only rebuilt while a view exists. Clearing it first keeps a reload or retry
        // from adding the items twice.
        if (view != null) {
            listItems.clear()
            showList()
        }
    }

    private fun setupErrorScreenCallback() = object : ErrorScreenCallback {
        override fun onMainButtonClick() {
            // Retry runs the whole load again, including the cards.
            viewLifecycleOwner.lifecycleScope.launch {
                loadData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null ottTermi means an earlier load got through every required step, so a
        // recreated view reuses that data instead of reloading. Pull-to-refresh is always turned
        // off on this screen.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.productSwiperefresh.isEnabled = false
            if (ottTermi != null) {
                showList()
            } else {
                loadData()
            }
        }
    }

    /**
     * This is a hook for subclasses and does nothing here. Any MiddlewareException it throws is
     * ignored by loadData().
     */
    @Throws(MiddlewareException::class)
    protected open suspend fun loadOptionalData() {}

    @Throws(MiddlewareException::class)
    private suspend fun getOttProductInfo(): OttProductModel {
        return billableUserProvider.getOttProduct()
    }

    @Throws(MiddlewareException::class)
    private suspend fun getOttTermiInfo(): OttTermiModel {
        return billableUserProvider.getOttTermi(null)
    }

    protected open fun createMyTariffFragment(): MyTariffOttFragment {
        return MyTariffOttFragment()
    }

    final override fun isAssociated(): Boolean {
        return ViewUtils.isNotNullOrEmpty(contractAssocDetails?.associatedName)
    }

    /**
     * The calls run in this order, and the items appear in this order.
     */
    override fun addContentItems(listItems: ArrayList<ListItem>) {
        addTariffItem(listItems, false)
        addContractItems(listItems)
        addTerminationNotice(listItems)
        addContactItem(listItems)
        addAssociatedItem(listItems)
    }

    private fun addContractItems(listItems: ArrayList<ListItem>) {
        val contractName = contractAssocDetails?.associatedName
        val minimumTerm = contractAssocDetails?.associatedLegalAgeStartDate
        addDateTip(listItems, contractName, minimumTerm)
    }

    private fun addAssociatedItem(listItems: ArrayList<ListItem>) {
        // The item is only added when the logged-in MSISDN is a BillableSubscriberContext with a
        // non-empty associatedName.
        if (ViewUtils.isNotNullOrEmpty((getSubscriberContext().getDirectLoggedInMsisdn() as? BillableSubscriberContext)?.associatedName)) {
            val title = getString(R.string.button_header_associated_assets)
            val subtitle = (getSubscriberContext().getDirectLoggedInMsisdn() as? BillableSubscriberContext)?.associatedName
            val icon = ViewUtils.getDrawable(
                this,
                R.drawable.ic_assoc
            )
            listItems.add(
                ListItem(
                    title = title,
                    subtitle = subtitle,
                    leftIcon = icon
                )
            )
        }
    }

    /**
     * Subclasses can override this to change the icon of the contact item.
     */
    protected open val iconDrawable:Drawable
        get() = ViewUtils.getDrawable(this, R.drawable.ic_call_gray_24dp)

    protected open fun addContactItem(listItems:ArrayList<ListItem>){
        val title = getString(R.string.my_a1_label_heading_1)
        val subtitle = getSubscriberContext().getDirectLoggedInMsisdn().msisdn
        listItems.add(
            ListItem(
                title = title,
                subtitle = subtitle,
                leftIcon = iconDrawable,
                action = ContactAction(this, 4)
            )
        )
    }

    private fun addTerminationNotice(listItems:ArrayList<ListItem>){
        // The notice needs terminated to be exactly true. A null ottTermi or a null flag adds
        // nothing.
        if (ottTermi?.terminated == true) {
            val terminationDate = DateFormatter.format(
                    "dd.MM.yyyy", ottTermi?.terminationDate)
            // $msisdn, $terminationDate
            val title = String.format(
                    getString(R.string.mya1_hw_section_heading_contractdetailterminationheadline),
                    getSubscriberContext().getDirectLoggedInMsisdn().msisdn,
                    terminationDate)
            val description = getString(R.string.mya1_hw_section_contractdetail_terminatemsg)
            val icon = ViewUtils.getDrawable(this, R.drawable.ic_important_vertrag)
            listItems.add(
                    NotificationListItem(
                            title,
                            description,
                            icon,
                            NotificationType.TIP)
            )
        }
    }
}
