/*
 * Detail page that loads a TV subscriber's tariff and shows it as a vertical list: header, an
 * optional change button, price, commitment, an optional monthly cost limit and an info text. Once
 * the view exists, loadData is started in the view-lifecycle scope, getModel supplies the tariff
 * through the provider, and updateUI turns the model into list items and submits them to the
 * adapter. Analytics labels depend on the current subscriber's exact type, streaming versus home.
 */
package at.galvevio.android.meina1.ui.tariff

import app.subscription.SubscriberContext
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.format.DurationFormatter
import app.format.PriceFormatter
import app.list.ItemListAdapter
import app.list.BaseListItem
import app.list.ListButtonItem
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.ListTextItem
import app.ui.binding.MainScreenBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider
import at.galvevio.android.meina1.providers.billableuser.model.OneTvMyTariffModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.getFragmentThemeColor
import billableuser.BillableUserSubscriber
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

internal class OneTvTariffFragment: DetailPageServiceFragment<OneTvMyTariffModel>() {
    /**
     * Non-null only between onCreateView and onDestroyView; updateUI returns early when it is
     * null.
     */
    private var binding: MainScreenBinding? = null
    override fun getAnalyticsPage(): String? {
        return "XPLORE_TV_TARIFF"
    }

    private val billableUserProvider: OneTvProductManagementProvider by inject()
    private val durationFormatter: DurationFormatter by inject()
    private val priceFormatter: PriceFormatter by inject()

    private var model: OneTvMyTariffModel? = null
    /**
     * One adapter and one item list are reused across updates; the list is cleared at the start of
     * each updateUI, even before the binding check.
     */
    private val adapter = ItemListAdapter()
    private val items = ArrayList<BaseListItem>()

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams =
        DefaultAnalyticsParams(
            pageProductCategory = GA4PageProductCategory.TV,
            productAssociation = subscriberContext.isCurrentEligible(),
            contentCategory = GA4ContentCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.TV,
            productCardName = when {
                // Only the streaming type gets the streaming card name; every other exact type
                // falls back to MY_TV.
                SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.ONETV_STREAMING -> GA4ProductCardName.MY_STREAMING
                else -> GA4ProductCardName.MY_TV
            },
            pageCategory = GA4PageCategory.PRIVATE,
            pageType = GA4PageType.SERVICE_PAGE,
        )

    override fun getGA4Screen(): ScreenTrackingModel =
        when {
            // Here the check runs the other way: only the home type gets the "tariff tv" screen
            // name, and any other type, streaming included, is tracked as "tariff streaming".
            SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.ONETV_HOME -> {
                ScreenTrackingModel(
                    screenName = "tariff tv",
                    screenClass = "service page"
                )
            }
            else -> {
                ScreenTrackingModel(
                    screenName = "tariff streaming",
                    screenClass = "service page"
                )
            }
        }

    /**
     * The username is the billable user's technical subscription id; for any other subscriber
     * type, or when the details or the id are missing, an empty string is sent.
     */
    @Throws(MiddlewareException::class)
    override suspend fun getModel(): OneTvMyTariffModel = billableUserProvider.getMyTariff(
        username = subscriberContext.getCurrentSubscriber().let { subscriber ->
            when (subscriber) {
                is BillableUserSubscriber -> subscriber.billableUserDetails?.technicalSubscriptionId

                else -> null
            }.orEmpty()
        }
    )

    override fun getScreenIdentifier() = MeinA1Screen.TARIFF

    override fun getTitle(context: Context?) = context?.getString(R.string.tariff)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class result is not used; the returned root comes from the binding inflated
        // here.
        super.onCreateView(inflater, container, savedInstanceState)

        return MainScreenBinding.inflate(inflater, container).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading is tied to the view lifecycle, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun updateUI(model: OneTvMyTariffModel) {
        this.model = model
        // Clearing first keeps items from piling up across repeated updates.
        items.clear()
        val binding = binding ?: return
        // The layout manager and adapter are set again on every update, so each call also works
        // after the view has been recreated.
        binding.list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.list.adapter = adapter

        items.add(
            element = ListHeaderItem(
                false
            )
        )

        // A null recurring charge leaves both the amount and the duration unit null, and the
        // formatters receive them as null.
        val regularAmount = model.recurringCharge?.regularAmount

        val tariffDuration = durationFormatter.formatDuration(model.recurringCharge?.durationUnit)

        // A change button appears only for streaming subscribers whose remote config URL is
        // non-empty; otherwise changeButton stays null and is left out.
        val changeButton = when (SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.ONETV_STREAMING) {
            true -> {
                meinA1RemoteConfig.getString(
                    "tv_tariff_change_url"
                ).takeIf {
                    it.isNotEmpty()
                }?.let { url ->
                    ListButtonItem(
                        title = getString(R.string.change),
                        buttonStyle = ButtonStyle.OUTLINE,
                        alignment = ListAlignment.LEFT,
                        onClickListener = OneTvStreamingClickListener(
                            url = url,
                            host = this
                        )
                    )
                }
            }

            else -> {
                null
            }
        }
        if (changeButton != null) {
            items.add(
                element = changeButton
            )
        }

        items.add(
            element = ListItem(
                title = getString(R.string.service_model),
                subtitle = tariffDuration,
                rightLabel = priceFormatter.formatPrice(regularAmount)
            )
        )

        // When a commitment end date is present, it is formatted as day, short month and year;
        // without one, the generic minimum contract duration label is used. If formatting yields
        // null, orEmpty leaves an empty subtitle rather than the fallback label.
        val commitment = model.commitmentEnd?.let {
            DateFormatUtils.formatDate("dd. MMM yyyy", it).orEmpty()
        } ?: getString(R.string.minimum_contract_duration)

        items.add(
            element = ListItem(
                title = getString(R.string.commitment_up_to),
                subtitle = commitment
            )
        )

        // The monthly cost limit row is added only for billable-user subscribers whose
        // getMonthlyCostLimit returns a value.
        val currentMonthlyExceedingCallLimitEntry = (subscriberContext.currentSubscriber as? BillableUserSubscriber)?.getMonthlyCostLimit()

        if (currentMonthlyExceedingCallLimitEntry != null) {

            items.add(
                element = ListItem(
                    title = getString(R.string.monthly_max_costs_for_additional_information),
                    subtitle = currentMonthlyExceedingCallLimitEntry
                )
            )
        }

        // Only a true business flag selects the business variant of the info text.
        val textId = when (subscriberContext.isCurrentBusiness()) {
            true -> R.string.service_model_info_one_tv_buiness
            else -> R.string.service_model_info_one_tv
        }

        items.add(
            element = ListTextItem(
                title = getString(textId),
                size = ListTextSize.THIRTEEN,
                color = getFragmentThemeColor(R.color.detailTextColorSecondary),
                topMargin = ListMargin.TEN
            )
        )

        adapter.submitList(items)
    }

    private companion object {
        private const val defaultValue = 0
    }
}
