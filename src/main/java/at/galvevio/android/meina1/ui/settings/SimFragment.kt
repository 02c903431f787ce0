/*
 * Builds the SIM card overview as one list. It holds a billing-details row, the main card and its
 * extra cards, and, when there is at most one extra card, an ordering section driven by two
 * remote-config URLs and a one-day activation notice. onViewCreated opens the shared preferences
 * first and then loads the SIM info in a view-scoped coroutine. It hands the result to updateUI
 * or, on a MiddlewareException, to the error screen. updateUI fills listItems only while it is
 * empty, and hands the same list to the adapter and to SimActivationClickListener, so that list is
 * state shared across calls.
 */
package at.galvevio.android.meina1.ui.settings

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.ItemListAdapter
import app.list.ListButtonItem
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.BaseListItem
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
import at.galvevio.android.meina1.providers.mobile.CallProvider
import at.galvevio.android.meina1.providers.mobile.model.call.SimInfoModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.getDrawable
import at.galvevio.android.meina1.util.getThemeColor
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import java.util.concurrent.TimeUnit

open class SimFragment : DetailPageServiceFragment<SimInfoModel>() {

    /**
     * Built once, on first access by getModel, under a synchronized lazy.
     */
    private val simService: CallProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CallProviderForSim(this).invoke() as CallProvider
    }

    /** The service cache, looked up on first use (SimActivationClickListener clears the SIM category). */
    val cacheManager: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceCacheProviderForSim(this).invoke()
    }
    private var simInfo: SimInfoModel? = null
    val listAdapter = ItemListAdapter()
    /**
     * Shared with SimActivationClickListener, which receives this same instance and can change it.
     */
    private val listItems = ArrayList<BaseListItem>()
    private var binding: MainScreenBinding? = null

    /**
     * Assigned in onViewCreated before the model is loaded; updateUI reads it, so updateUI must
     * not run earlier.
     */
    lateinit var sharedPreferences: SharedPreferences
    private var simActivationShown = false
    /** Set when the activation web page was opened from here. */
    var webviewOpened = false

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MainScreenBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedPreferences =
            requireActivity().getSharedPreferences("MeinA1Prefs", android.content.Context.MODE_PRIVATE)

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                getModel()?.let { updateUI(it) }
            } catch (e: MiddlewareException) {
                // On failure the list is never built; the error screen gets the page name and the
                // callback from setupErrorScreenCallback.
                showErrorScreen(getAnalyticsPage(), e, setupErrorScreenCallback())
            }
        }
    }

    override suspend fun getModel(): SimInfoModel {
        return simService.getEsimInfoModel()
    }

    /**
     * Warning card shown for a day after an activation time is stored in the preferences.
     */
    fun createSimActivationCard(): ListNotificationItem {
        return ListNotificationItem(
            title = getString(R.string.order_reinstallation),
            text = getString(R.string.your_activation_data),
            icon = getFragmentDrawable(R.drawable.ic_warning),
            notificationType = NotificationType.SERVICE,
        )
    }

    override fun updateUI(model: SimInfoModel) {
        simInfo = model

        // The guard builds the list only once; a second call with a different model only resubmits
        // the existing rows.
        if (listItems.isEmpty()) {
            listItems.add(
                ListHeaderItem(false)
            )

            val data = getString(R.string.dataCard)
            listItems.add(
                ListSeparatorItem(
                    title = data,
                )
            )

            val text = getString(R.string.billDetails)
            listItems.add(
                ListItem(
                    title = text,
                    leftIcon = getFragmentDrawable(R.drawable.ic_bill),
                    onClickListener = SettingsOpenClickListener(this),
                )
            )

            // Without a main card number, neither the main card nor any extra card is listed.
            if (model.mainCard.msisdn.number.isNotNullOrEmpty()) {

                val mainCard = getString(R.string.main_card)
                listItems.add(
                    ListSeparatorItem(
                        title = mainCard,
                    )
                )


                val title = PhoneNumbers.formatNational(model.mainCard.msisdn.number)

                listItems.add(
                    ListItem(
                        title = title,
                        leftIcon = getFragmentDrawable(R.drawable.bill_navigation_icon),
                        onClickListener = SimDetailOpenClickListener(this),
                    )
                )

                // Rows are numbered from one for the user, while the listener gets the zero-based
                // index; the second extra card shows 2 and passes 1.
                model.xtraCards?.forEachIndexed { index, _ ->

                    listItems.add(
                        ListItem(
                            title = getString(R.string.additional_card, index + 1),
                            leftIcon = getFragmentDrawable(R.drawable.bill_navigation_icon),
                            onClickListener = SimCardClickListener(index, this),
                        )
                    )
                }
            }

            // A null list counts as zero cards. Example: zero or one extra card shows the ordering
            // section, while two or more hide it entirely, including the activation card.
            val xtraCardsCount = (model.xtraCards ?: emptyList()).size

            if (xtraCardsCount <= 1) {
                val orderUrl = meinA1RemoteConfig.getString("sim_order_url")
                val activationUrl = meinA1RemoteConfig.getString("sim_activation_url")

                // An empty config value means that option is not offered; the heading appears if
                // either one is set.
                if (orderUrl.isNotEmpty() || activationUrl.isNotEmpty()) {
                    listItems.add(
                        ListSeparatorItem(
                            title = getString(R.string.simOrderSectionTitle),
                        )
                    )
                }

                // Check if activation timestamp is less than or equal to 1 day
                val activationTimestamp = sharedPreferences.getLong("simActivationTimestamp", 0L)
                // Example: a timestamp stored 10 hours ago gives 36,000,000 ms, which is within
                // 86,400,000, so the card shows. The default 0, used when nothing was stored,
                // makes the difference the current epoch time, far beyond a day. A stored time
                // later than now gives a negative value and also shows the card.
                val isWithinADay = System.currentTimeMillis() - activationTimestamp <= TimeUnit.DAYS.toMillis(1)

                if (isWithinADay) {
                    // The card is added even when both URLs are empty, and then it sits directly
                    // after the billing or card rows.
                    listItems.add(createSimActivationCard())
                }

                if (orderUrl.isNotEmpty()) {
                    listItems.add(
                        ListTextItem(
                            title = getString(R.string.iAmYoungerThan18),
                            size = ListTextSize.SEVENTEEN,
                            color = getFragmentThemeColor(R.color.galvevio_main)
                        )
                    )

                    listItems.add(
                        ListButtonItem(
                            title = getString(R.string.orderNeutralSim),
                            topMargin = ListMargin.SIXTEEN,
                            onClickListener = AdditionalSimClickListener(this, orderUrl),
                        )
                    )
                }

                if (activationUrl.isNotEmpty()) {
                    listItems.add(
                        ListTextItem(
                            title = getString(R.string.youAreOlderThan18),
                            size = ListTextSize.SEVENTEEN,
                            color = getFragmentThemeColor(R.color.galvevio_main)
                        )
                    )

                    val moreInformation = getString(R.string.moreInformation)
                    listItems.add(
                        ListButtonItem(
                            title = moreInformation,
                            onClickListener = SimActivationClickListener(this, activationUrl, listItems),
                        )
                    )
                }
            }

        }

        // The layout manager and adapter are set again on every call, and the same listItems
        // instance is submitted each time.
        binding!!.list.layoutManager = LinearLayoutManager(context)

        listAdapter.submitList(listItems)

        binding!!.list.adapter = listAdapter
    }

    override fun getGA4Screen() = ScreenTrackingModel(
        "sim card overview",
        "service page",
    )

    override fun getAnalyticsPage(): String {
        return "SIM"
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = null,
            pageProductSubcategory = null,
            pageType = GA4PageType.SERVICE_PAGE,
            serviceApplication = "sim card",
        )
    }

    override fun getTitle(context: Context?): String? {
        // Null when no context is given.
        return context?.getString(R.string.sim_card)
    }

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.SIM
    }

    companion object {
        const val SIM_FRAGMENT_CODE = 0
    }

}
