/*
 * Builds the list screen for a subscriber's OTT product. The screen first loads cards, then
 * product and termination info, then contract association details. loadData hides the error and
 * list views and shows a loading view. It then preloads services and loads cards. Next it starts
 * the product and termination fetches in parallel, runs the optional loadOptionModels hook, awaits
 * each fetch and finally loads the contract association details. The results are kept in fields
 * that addContentItems later reads to assemble the rows. When the view is recreated and the fields
 * are still set, onViewCreated shows the list without fetching again. Subclasses can change the
 * option loading, the support row icon and content, and the tariff fragment.
 */
package at.galvevio.android.meina1.ui.product

import actions.ContactAction
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.OverTheTopService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocDetailData
import at.galvevio.android.meina1.mwc.service.preloadServicesSelectedProduct
import at.galvevio.android.meina1.providers.billableuser.OttProvider
import at.galvevio.android.meina1.mwc.service.ContractService
import at.galvevio.android.meina1.providers.billableuser.model.OttOptionsModel
import at.galvevio.android.meina1.providers.billableuser.model.OttProductModel
import at.galvevio.android.meina1.providers.billableuser.model.OttTermiModel
import at.galvevio.android.meina1.ui.tariff.MyTariffOttFragment
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ListItem
import app.list.BaseListItem
import app.list.ListNotificationItem
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.ViewUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

@PreloadServices(serviceClasses = [CardService::class, OverTheTopService::class])
open class ProductOttFragment : ProductFragment() {

    companion object {
        private val ZERO_VALUE = 0
    }

    private val billableUserProvider: OttProvider by inject()

    private val commonProvider: ContractService by inject()

    internal var ottOptions: OttOptionsModel? = null

    @JvmField
    var ottProduct: OttProductModel? = null
    /**
     * A non-null value means a load got at least past the termination step, so onViewCreated
     * treats it as a sign that data is already present.
     */
    internal var ottTermi: OttTermiModel? = null

    /**
     * Stays null if its fetch fails. After a retry, a failed fetch leaves the value from the
     * previous load in place.
     */
    private var contractAssocDetails: ContractAssocDetailData? = null

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.PRODUCT_GENERIC_OTT

    override fun getAnalyticsPage(): String = "PRODUCT_GENERIC_OTT"

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    /**
     * Cards, OTT product and OTT termination info are required; a failure shows the error screen.
     * Optional data and the contract assoc details may fail without stopping the load.
     */
    final override suspend fun loadData() {
        ViewUtils.hide(binding!!.errorScreen)
        ViewUtils.hide(binding!!.productSwiperefresh)
        ViewUtils.show(binding!!.productLoading.root)

        this::class.preloadServicesSelectedProduct(middlewareContext)

        // Holds whether the last required step succeeded. Each required step sets it, and a false
        // value ends the load right after the error screen is shown.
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

        // Both fetches start before loadOptionModels, so they run while the options load. Their
        // exceptions only surface when they are awaited below.
        val ottProduct = viewLifecycleOwner.lifecycleScope.async {
            getOttProductInfo()
        }

        val ottTermi = viewLifecycleOwner.lifecycleScope.async {
            getOttTermiInfo()
        }

        try {
            // Option data is optional, so a middleware failure here is ignored and the load goes
            // on.
            loadOptionModels()
        } catch (e: MiddlewareException) {
            e.localizedMessage
        }

        try {
            // The product is awaited before the termination info. If it fails, the load returns
            // without awaiting the termination result, and ottTermi keeps its old value.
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

        // Optional data. When this fails, tracking stays off and no associated row is added,
        // unless an earlier load left a value.
        try {
            contractAssocDetails = commonProvider.getContractAssocDetails()
        } catch (e: MiddlewareException) {
            // simply ignore
        }

        // The view may be gone after the suspensions above. The list is cleared first so the
        // rebuild does not append to the items from a previous load.
        if (view != null) {
            listItems.clear()
            showList()
        }
    }

    /**
     * Retry from the error screen: runs the whole load again.
     */
    suspend fun onMainButtonClickCoroutine() {
        loadData()
    }

    private fun setupErrorScreenCallback() = object : ErrorActionCallback {
        // Retry is a no-op here. Only the main button restarts the load.
        override fun onRetry() {}

        override fun onMainButtonClick() {
            // Launched in the view lifecycle scope, so a reload started here is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                loadData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Pull-to-refresh stays disabled. Reloading only happens through the error screen
            // button.
            binding!!.productSwiperefresh.isEnabled = false
            if (ottTermi != null) {
                showList()
            } else {
                loadData()
            }
        }
    }

    /**
     * Default does nothing. Any MiddlewareException an override throws is caught by loadData and
     * does not stop the load.
     */
    @Throws(MiddlewareException::class)
    protected open suspend fun loadOptionModels() {}

    @Throws(MiddlewareException::class)
    private suspend fun getOttProductInfo(): OttProductModel {
        return billableUserProvider.getOttProduct()
    }

    @Throws(MiddlewareException::class)
    private suspend fun getOttTermiInfo(): OttTermiModel {
        // The termination status is always fetched for whichever subscriber is current when the
        // load runs.
        return billableUserProvider.getOttTermiInfo(subscriberContext.getCurrentSubscriber())
    }

    /**
     * Default returns a new instance each call. The nullable return type lets overrides return
     * null.
     */
    open fun createTariffFragment(): MyTariffOttFragment? {
        return MyTariffOttFragment()
    }

    /**
     * Tracking stays off until the contract assoc details with a non-empty name have loaded.
     */
    override fun isTrackingEnabled(): Boolean = isAssociated()

    fun isAssociated(): Boolean {
        // Returns false both when the details are null and when associatedName is null or empty.
        return ViewUtils.isNotNullOrEmpty(contractAssocDetails?.associatedName)
    }

    /**
     * Row order on screen: tariff, contract tip, termination notice, support contact, associated
     * assets.
     */
    override fun addContentItems(listItems: ArrayList<BaseListItem>) {
        addMyTariffItem(listItems, false)
        addContractItems(listItems)
        addTerminationNotice(listItems)
        addSupportItem(listItems)
        addAssociatedItem(listItems)
    }

    protected fun addContractItems(listItems: ArrayList<BaseListItem>) {
        val contractName = contractAssocDetails?.associatedName
        // Both values are null when the association details did not load, and they are passed to
        // addTipItem in that case too.
        val minimumTerm = contractAssocDetails?.associatedLegalAgeStartDate
        addTipItem(listItems, contractName, minimumTerm)
    }

    protected fun addAssociatedItem(listItems: ArrayList<BaseListItem>) {
        // The item is only added when the contract assoc details have a non-empty associatedName.
        if (ViewUtils.isNotNullOrEmpty(contractAssocDetails?.associatedName)) {
            val title = getString(R.string.button_header_associated_assets)
            val subtitle = contractAssocDetails?.associatedName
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
     * Open so subclasses can swap the icon used by the support row.
     */
    protected open fun getIconDrawable(): Drawable? =
        ViewUtils.getDrawable(this, R.drawable.ic_call_gray_24dp)

    protected open fun addSupportItem(listItems:ArrayList<BaseListItem>){
        val title = getString(R.string.my_a1_label_heading_1)
        // The subtitle shows the current subscriber's phone number.
        val subtitle = subscriberContext.getCurrentSubscriber().phoneNumber()
        listItems.add(
            ListItem(
                title = title,
                subtitle = subtitle,
                leftIcon = getIconDrawable(),
                onClickListener = ContactAction(this, 4)
            )
        )
    }

    protected fun addTerminationNotice(listItems:ArrayList<BaseListItem>){
        // Comparing with true also covers a null ottTermi, which adds no notice.
        if (ottTermi?.terminated == true) {
            // Formats the termination date as day.month.four-digit year before it goes into the
            // headline.
            val terminationDate = DateFormatUtils.formatDateTime(
                    "dd.MM.yyyy", ottTermi?.terminationDate)
            // $msisdn, $terminationDate
            val title = String.format(
                    getString(R.string.mya1_hw_section_heading_contractdetailterminationheadline),
                    subscriberContext.getCurrentSubscriber().phoneNumber(),
                    terminationDate)
            // The body text is a fixed string resource. Only the headline carries the number and
            // the date.
            val description = getString(R.string.mya1_hw_section_contractdetail_terminatemsg)
            val icon = ViewUtils.getDrawable(this, R.drawable.ic_important_vertrag)
            // Shown as a TIP-type notification row with the important-contract icon.
            listItems.add(
                    ListNotificationItem(
                            title,
                            description,
                            icon,
                            NotificationType.TIP)
            )
        }
    }
}
