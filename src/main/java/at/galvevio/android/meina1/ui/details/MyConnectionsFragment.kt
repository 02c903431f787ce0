/*
 * Loads connection-cost data and shows it as one scrolling list. onViewCreated launches loadData
 * in the view's lifecycle scope. getModel works out whether cost options can be offered, then
 * fetches the model from the provider. updateUI turns that model into header, notification,
 * summary, grouped cost and footer rows. The optionAvailable flag is shared between the two, so
 * getModel has to run before updateUI for the options notice to appear, and updateUI must run
 * while the view binding exists.
 */
package at.galvevio.android.meina1.ui.details

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.ItemListAdapter
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.BaseListItem
import org.koin.android.ext.android.get
import app.list.ListNotificationItem
import app.list.ListSeparatorItem
import app.list.ListTextItem
import app.ui.binding.MainScreenBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.providers.mobile.MyConnectionsProvider
import at.galvevio.android.meina1.providers.mobile.model.my.connections.MyConnectionsModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.getFragmentDrawable
import kotlinx.coroutines.launch

class MyConnectionsFragment : DetailPageServiceFragment<MyConnectionsModel>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; updateUI uses it with !!, so a call
     * outside that window throws.
     */
    private var binding: MainScreenBinding? = null
    private var model: MyConnectionsModel? = null
    /**
     * Written by getModel and read by updateUI; stays false until the first getModel call.
     */
    private var optionAvailable = false
    /**
     * Resolved from Koin on first use; the synchronized lazy makes concurrent first calls share
     * one instance.
     */
    private val modelLazy: MyConnectionsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MyConnectionsProvider>()
    }

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): MyConnectionsModel {
        // True if either sub-service key is enabled; the second check only runs when the first is
        // false, and the flag is recomputed on every load.
        optionAvailable = middlewareContext.isSubServiceEnabledForFallback(OptionService::class.java, "OPT-AVL")
            || middlewareContext.isSubServiceEnabledForFallback(OptionService::class.java, "OPT-AVL-KKW")
        return modelLazy.getMyConnectionDetails()
    }

    override fun updateUI(model: MyConnectionsModel) {
        this.model = model

        // A new adapter and list are built on each call, so each update replaces every row rather
        // than merging with the old ones.
        val adapter = ItemListAdapter()
        val list = ArrayList<BaseListItem>().apply {
            add(ListHeaderItem(false))

            // Shown only when both hold; for example, hasCosts true with both option checks false
            // gives no notice.
            if (model.hasCosts && optionAvailable) add(ListNotificationItem(
                title = getString(R.string.connectionCostOptionsNotificationTitle),
                text = getString(R.string.connectionCostOptionsNotificationText),
                notificationType = NotificationType.SERVICE,
                icon = getFragmentDrawable(R.drawable.money),
                primaryActionText = getString(R.string.connectionCostOptionsNotificationButton),
                primaryAction = ShowOptionsAction(this@MyConnectionsFragment)
            ))

            add(ListItem(
                listItemType = ListItemType.TIP,
                title = getString(R.string.connectionCostsTitle),
                subtitle = model.billingPeriodFormattedDate,
                rightLabel = model.amountFormatted
            ))

            // Null groups add nothing here; otherwise each group adds a separator, then either one
            // placeholder row or one row per element.
            model.groups?.forEach { group ->
                add(ListSeparatorItem(title = group.name))

                if (group.elements.isEmpty()) {
                    add(ListTextItem(
                        title = getString(R.string.connectionCostsEmpty),
                        size = ListTextSize.SEVENTEEN,
                        bottomMargin = ListMargin.SIXTEEN
                    ))
                    // Leaves only this group's lambda and moves on to the next group, not out of
                    // updateUI.
                    return@forEach
                }

                group.elements?.forEach {
                    add(ListItem(
                        title = it.name,
                        subtitle = it.description,
                        rightLabel = it.amountFormatted
                    ))
                }
            }

            // Uses the card-based footer wording for prepaid subscribers and the standard wording
            // otherwise.
            add(ListTextItem(
                title = getString(
                    if (subscriberContext.getCurrentSubscriber().isPrepaid()) R.string.connectionCostsFooterCardBased
                    else R.string.connectionCostsFooter
                ),
                size = ListTextSize.FIFTEEN,
                topMargin = ListMargin.TWENTY,
                color = Color.DKGRAY
            ))
        }
        adapter.submitList(list)

        binding!!.list.apply {
            // Layout manager and adapter are set again on each update, replacing the previous
            // adapter.
            setLayoutManager(LinearLayoutManager(this@MyConnectionsFragment.context))
            setAdapter(adapter)
        }
    }

    override fun getGA4Screen() = ScreenTrackingModel("connection fees", "service page")

    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
        serviceApplication = "connection fees",
        productAssociation = subscriberContext.isCurrentEligible(),
        contentCategory = GA4ContentCategory.SERVICE,
        pageCategory = GA4PageCategory.PRIVATE,
        pageType = GA4PageType.SERVICE_PAGE
    )

    override fun getAnalyticsPage() = "COSTS"

    override fun getScreenIdentifier() = MeinA1Screen.COSTS

    override fun getTitle(context: Context?) = context?.getString(R.string.connectionCostsMenuTitle)

    // region override default fragment lifecycle methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = MainScreenBinding.inflate(inflater, container).let {
        binding = it
        it.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment doesn't keep the destroyed view hierarchy; binding!! in updateUI
        // throws after this.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { loadData() }
    }
    // endregion
}
