/*
 * Shows the fixed-line tariff details as a vertical list of rows. When the view is created, the
 * fragment reads from its arguments whether a tariff change may be offered. It then fetches all
 * active fixed options in the view's lifecycle scope and passes the model to updateUI. updateUI
 * rebuilds the row list from that model, remote config and the current subscriber, and submits it
 * to the adapter. The view binding exists only between onCreateView and onDestroyView. Analytics
 * values depend on the current subscriber's exact type and eligibility.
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
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider
import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyProductsModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import app.ui.binding.MainScreenBinding
import fixed.FixedSubscriber
import app.format.PriceFormatter
import kotlinx.coroutines.launch
import app.list.ItemListAdapter
import app.list.ListButtonItem
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListNotificationItem
import app.list.ListTextItem
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

class MyTariffFixedFragment : DetailPageServiceFragment<MyProductsModel>() {
    /**
     * Holds a value only while the view exists, so every later use goes through a null-safe call,
     * except the non-null assertion straight after inflation.
     */
    private var binding: MainScreenBinding? = null
    /**
     * These three delegates are each built on first access, under a lock, from a helper that
     * receives this fragment.
     */
    private val fixedProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FixedOptionsProviderForMyTariffFixed(this))
    private val tariffLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SubscriberSelectorProviderForMyTariffFixed(this))
    private val priceFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PriceFormatterProviderForMyTariffFixed(this))
    private var model: MyProductsModel? = null
    /**
     * The same list instance is reused by every update and cleared at its start, so rows from an
     * earlier model never remain.
     */
    private val items = ArrayList<BaseListItem>()
    /**
     * Created once with the fragment rather than with the view, so it outlives view recreation and
     * is attached to the new RecyclerView again in updateUI.
     */
    private val adapter = ItemListAdapter()
    /**
     * Stays false until onViewCreated reads the arguments, so a call to updateUI before that never
     * shows the upgrade button.
     */
    private var canChangeTariff = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override suspend fun getModel(): MyProductsModel {
        return fixedProvider.getActiveOptions(MyOptionsFixedCategory.ALL)
    }

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.TARIFF

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.co_feature_title_tariff)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainScreenBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getAnalyticsPage(): String = "FIXED_TARIFF"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        // Only the FIXED_KOMBI exact type counts as a combined product; every other subscriber
        // type falls back to the internet values below.
        val isKombi = SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.FIXED_KOMBI
        val pageType = GA4PageType.SERVICE_PAGE
        val contentCat = GA4ContentCategory.SERVICE
        val pageProductCategory = GA4PageProductCategory.BBI
        // For example, a kombi subscriber is reported with the KOMBI subcategory and the MY_KOMBI
        // card name. Any other subscriber gets the BBI subcategory and the MY_INTERNET card name.
        val pageProdSubCat = if (isKombi) GA4PageProductSubcategory.KOMBI else GA4PageProductSubcategory.BBI
        val pageCat = GA4PageCategory.PRIVATE
        val prodCardName = if (isKombi) GA4ProductCardName.MY_KOMBI else GA4ProductCardName.MY_INTERNET
        val isEligible = subscriberContext.isCurrentEligible()
        return DefaultAnalyticsParams(
            contentCategory = contentCat,
            pageCategory = pageCat,
            pageProductCategory = pageProductCategory,
            pageProductSubcategory = pageProdSubCat,
            pageType = pageType,
            productCardName = prodCardName,
            productAssociation = isEligible,
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel("tariff internet", "service page")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Becomes false when there are no arguments or the key is absent, because
        // Bundle.getBoolean defaults to false.
        canChangeTariff = arguments?.getBoolean("CAN_CHANGE_FIXED_TARIFF") ?: false
        // Launched in the view's lifecycle scope, so the fetch is cancelled if the view is
        // destroyed before it completes.
        viewLifecycleOwner.lifecycleScope.launch {
            updateUI(fixedProvider.getActiveOptions(MyOptionsFixedCategory.ALL))
        }
    }

    /**
     * Rows are added in a fixed order: header, optional upgrade button, charge and promotion text,
     * indexing tip, commitment end, line number, then the EU note.
     */
    override fun updateUI(data: MyProductsModel) {
        model = data
        items.clear()
        items.add(ListHeaderItem(false))

        // The button needs both the argument flag and a non-empty remote config URL. If either is
        // missing, the button is left out.
        if (canChangeTariff) {
            val remoteConfig: MeinA1RemoteConfig = meinA1RemoteConfig
            val url = remoteConfig.getString("fixed_tarif_change_url")
            if (url.isNotNullOrEmpty()) {
                items.add(
                    ListButtonItem(
                        title = getString(R.string.button_upgrade_subscription),
                        alignment = ListAlignment.LEFT,
                        onClickListener = WebviewClickListener(this, url)
                    )
                )
            }
        }

        // Without a recurring charge, both the price row and the promotion text are skipped.
        if (data.recurringCharge != null) {
            items.add(
                ListItem(
                    title = getString(R.string.co_label_electronic_invoice),
                    subtitle = data.recurringCharge.durationFormatted,
                    rightLabel = priceFormatter.format(data.recurringCharge.amount)
                )
            )
            // The promotion amount goes into the string resource as it is, not through
            // priceFormatter. The text appears only when the promotion flag is set and the amount
            // is non-null.
            if (data.recurringCharge.isPromotionActive && data.recurringCharge.promotionAmount != null) {
                items.add(
                    ListTextItem(
                        title = getString(R.string.text_fixed_tariff_discounted, data.recurringCharge.promotionAmount),
                        size = ListTextSize.FIFTEEN,
                        color = getFragmentThemeColor(R.color.grey_dark)
                    )
                )
            }
        }
        // The comparison with true covers both a null charge and a flag that is not set.
        if (data.recurringCharge?.isIndexed == true) {
            items.add(
                ListNotificationItem(
                    title = getString(R.string.indexing_title),
                    text = getString(R.string.indexing_description),
                    icon = getFragmentDrawable(R.drawable.ic_letter_new_green),
                    notificationType = NotificationType.TIP,
                    primaryActionText = getString(R.string.co_label_to_contract),
                    primaryAction = IndexingWebviewLauncher(this, data.name)
                )
            )
        }
        // Both null and empty commitment dates are left out, so no row appears with a blank
        // subtitle.
        if (!data.commitmentEnd.isNullOrEmpty()) {
            items.add(
                ListItem(
                    title = getString(R.string.subscription_locked_until),
                    subtitle = data.commitmentEnd
                )
            )
        }

        val currentSubscriber = subscriberContext.getCurrentSubscriber()
        // Only FixedSubscriber instances expose lineNumber, so other subscriber types get no line
        // row.
        if (currentSubscriber is FixedSubscriber) {
            val msiNumber = currentSubscriber.lineNumber

            items.add(ListItem(title = getString(R.string.dsl_tariff_assigned_msi), subtitle = msiNumber))
        }

        // Exactly one of the two EU notes is always added, depending on whether the current
        // subscriber is a business customer.
        if (subscriberContext.isCurrentBusiness()) {
            items.add(
                ListTextItem(
                    title = getString(R.string.all_european_and_swiss_eu_included),
                    size = ListTextSize.THIRTEEN,
                    color = getFragmentThemeColor(R.color.grey_dark)
                )
            )
        } else {
            items.add(
                ListTextItem(
                    title = getString(R.string.all_eu_included),
                    size = ListTextSize.THIRTEEN,
                    color = getFragmentThemeColor(R.color.grey_dark)
                )
            )
        }


        // update adapter
        binding?.let { binding ->
            val recyclerView = binding.list
            // A new layout manager is set on every update. If the view is already gone, this whole
            // block is skipped, but items still holds the rebuilt rows.
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // The list is submitted before the adapter is attached, so the RecyclerView has data
            // as soon as it receives the adapter.
            adapter.submitList(items)
            recyclerView.adapter = adapter

        }
    }
}
