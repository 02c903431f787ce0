/*
 * Shows a TV subscriber's tariff as a vertical list of rows. When the view is created, a coroutine
 * in the view's lifecycle scope either re-renders the cached model or calls the base class's
 * loadData. updateUI caches the model and rebuilds the shared items list: an optional tariff
 * change button, then the price, commitment end, SIM or contract name and a hint text. It then
 * submits that list to the adapter. The binding is valid only between onCreateView and
 * onDestroyView. The analytics parameters and screen name are chosen from the current subscriber's
 * exact type.
 */
package at.galvevio.android.meina1.ui.tariff

import app.subscription.SubscriberContext
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4DefaultParameters
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.analytics.GA4Screen
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.providers.billableuser.BillableUserRepository
import at.galvevio.android.meina1.providers.billableuser.model.OneTvMyTariffModel
import at.galvevio.android.meina1.providers.common.formatter.DurationFormatter
import at.galvevio.android.meina1.providers.common.formatter.PriceFormatter
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.ott.OpenUrlAction
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.DividerListItem
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListButtonItem
import at.galvevio.android.meina1.ui.widget.list.ListItem
import at.galvevio.android.meina1.ui.widget.list.ListItemAdapter
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextItem
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.DateFormatter
import at.galvevio.android.meina1.util.color
import billableuser.BillableUserSubscriber
import databinding.ConnectionsLayoutBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MyTariffXploreTvFragment : DetailPageServiceFragment<OneTvMyTariffModel>() {
    /**
     * Injected lazily through Koin, so each dependency is resolved on first use rather than at
     * construction.
     */
    private val billableUserRepository by inject<BillableUserRepository>()
    private val durationFormatter by inject<DurationFormatter>()
    private val priceFormatter by inject<PriceFormatter>()

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep the destroyed
     * view hierarchy; null means no view exists.
     */
    private var binding: ConnectionsLayoutBinding? = null
    /**
     * Last model rendered. It lives on the fragment, not the view, so a recreated view can be
     * filled again without another fetch.
     */
    private var model: OneTvMyTariffModel? = null
    private val adapter = ListItemAdapter()
    /**
     * A single list instance that is reused; updateUI clears it and refills it on every call.
     */
    private val items = arrayListOf<Any>()

    override fun getTitle(context: Context?) = context?.getString(R.string.mytariff_xploretv_title)

    override fun getScreenIdentifier(): MeinA1Screen =
        MeinA1Screen.TARIFF

    override fun getAnalyticsPage(): String =
        "XPLORE_TV_TARIFF"

    override fun getGA4DefaultParameters(): GA4DefaultParameters {
        // True only for ONETV_STREAMING; every other type, including ONETV_HOME, is reported with
        // the MY_TV product card.
        val isStreaming = SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) ==
            ExactSubscriberType.ONETV_STREAMING
        val productCardName = if (isStreaming) GA4ProductCardName.MY_STREAMING else GA4ProductCardName.MY_TV
        return GA4DefaultParameters(
            GA4ContentCategory.SERVICE,
            GA4PageCategory.PRIVATE,
            GA4PageProductCategory.TV,
            GA4PageProductSubcategory.TV,
            GA4PageType.SERVICE_PAGE,
            productCardName,
            null,
            subscriberContext.isLoggedIn()
        )
    }

    override fun getGA4Screen(): GA4Screen {
        // Only ONETV_HOME maps to "tariff tv"; any other exact type, not just streaming, falls to
        // "tariff streaming".
        return if (SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.ONETV_HOME) {
            GA4Screen("tariff tv", "service page")
        } else {
            GA4Screen("tariff streaming", "service page")
        }
    }

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): OneTvMyTariffModel {
        // A subscriber that is not a BillableUserSubscriber, or one without details or ID, yields
        // an empty ID, which is still passed to fetchTariff.
        val technicalSubscriptionId = when (val subscriberInfo = subscriberContext.getCurrentSubscriber()) {
            is BillableUserSubscriber -> {
                subscriberInfo.details?.technicalSubscriptionId ?: ""
            }
            else -> ""
        }
        return billableUserRepository.fetchTariff(technicalSubscriptionId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view returned by super is discarded; only the inflated binding root is used.
        super.onCreateView(inflater, container, savedInstanceState)
        return ConnectionsLayoutBinding.inflate(inflater, container).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // updateUI returns Unit, never null, so loadData runs only when no model has been
            // cached yet.
            model?.let { updateUI(it) } ?: loadData()
        }
    }

    override fun updateUI(model: OneTvMyTariffModel) {
        // The model is stored and the list cleared before the binding check, so a call made while
        // no view exists still caches data for the next onViewCreated.
        this.model = model

        items.clear()

        val binding = this.binding ?: return

        binding.recyclerView.apply {
            // A new layout manager and the adapter are attached on every render, not only the
            // first.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MyTariffXploreTvFragment.adapter

            items.add(DividerListItem(showDivider = false))
            // Both values are null when recurringCharge is null, and they are passed to the
            // formatters unchanged.
            val priceAmount = model.recurringCharge?.regularAmount
            val priceDuration = model.recurringCharge?.durationUnit
            val pricePeriod = durationFormatter.format(priceDuration)
            // Only streaming subscribers get a tariff change button, and only when a URL is configured
            val button = if (SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) ==
                ExactSubscriberType.ONETV_STREAMING
            ) {
                // An empty remote config value means no URL is configured, so no button is added
                // even for streaming subscribers.
                val url = meinA1RemoteConfig.getString("tv_tariff_change_url")
                if (url.isNotEmpty()) {
                    ListButtonItem(
                        title = getString(R.string.mytariff_packages_change),
                        buttonStyle = ButtonStyle.OUTLINE,
                        alignment = ListAlignment.LEFT,
                        action = OpenUrlAction(2, url, this@MyTariffXploreTvFragment)
                    )
                } else {
                    null
                }
            } else {
                null
            }
            if (button != null) {
                items.add(button)
            }
            // One row shows the formatted period as its value and the formatted amount in the
            // combined slot.
            items.add(ListItem(label = getString(R.string.contract_information_item_price), value = pricePeriod, combined = priceFormatter.format(priceAmount)))
            val commitmentEnd = model.commitmentEnd
            // A missing commitment end shows the default text. A date that DateFormatter cannot
            // format (returns null) shows an empty value instead.
            val commitmentDate = commitmentEnd?.let {
                DateFormatter.format("dd. MMM yyyy", it).orEmpty()
            } ?: getString(R.string.contract_information_item_commitment_expired_value_default)
            items.add(ListItem(label = getString(R.string.contract_information_item_contractual_commitment_end), value = commitmentDate))
            // Only a BillableUserSubscriber provides a display name; like getModel, other types
            // are tolerated and yield no name.
            val contractualSubscriberContext = subscriberContext.getCurrentSubscriber() as? BillableUserSubscriber
            val simOrContractDisplayName = contractualSubscriberContext?.displayName()
            // The SIM card row is added only when a display name exists.
            if (simOrContractDisplayName != null) {
                items.add(ListItem(label = getString(R.string.contract_information_item_sim_card), value = simOrContractDisplayName))
            }
            // The hint text follows isContractual on the subscriber context, not the exact
            // subscriber type checked above.
            val textRes = if (subscriberContext.isContractual()) {
                R.string.contract_information_hint_contract
            } else {
                R.string.contract_information_hint_sim_card
            }
            val margin = ListMargin.TEN
            items.add(
                ListTextItem(
                    style = ListTextSize.THIRTEEN,
                    value = getString(textRes),
                    textColor = color(R.color.mw_meta),
                    margin = margin
                )
            )

            // The list holds rows in insertion order: divider, optional button, price, commitment
            // end, optional SIM card, hint.
            this@MyTariffXploreTvFragment.adapter.submitList(items)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
