/*
 * Shows details for one SIM card, either the main card or an extra card selected by an argument
 * index, as a RecyclerView list. onViewCreated starts loadData in the view scope, getModel fetches
 * a SimInfoModel off the main thread, and updateUI rebuilds listItems from it. refreshItems then
 * appends or rebuilds the trailing SIM-change section, which depends on remote-config URLs and
 * isActivated. A network callback is registered only between onStart and onStop. Screenshot
 * blocking via FLAG_SECURE follows two remote-config flags, and every webview opened through
 * openWebview invalidates the SIM cache.
 */
package at.galvevio.android.meina1.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.providers.mobile.model.call.SimInfoModel
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.ui.widget.list.TextStyle
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import app.tariff.BundleUtils
import app.cache.ServiceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.list.ItemListAdapter
import app.list.ListButtonItem
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListNotificationItem
import app.list.ListSeparatorItem
import app.list.ListTextItem
import at.galvevio.android.meina1.providers.mobile.CallProvider
import org.koin.android.ext.android.get
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.ui.binding.MainScreenBinding
import kotlin.LazyThreadSafetyMode

class SimDetailFragment : DetailPageServiceFragment<SimInfoModel>() {
    override fun getAnalyticsPage() = "SIMDETAIL"
    /**
     * The main card is titled with the subscriber's nationally formatted number, falling back to
     * an empty string when the number is null. Any other index uses the extra-card label with the
     * index filled in, so index 2 gives the label formatted with 2.
     */
    override fun getTitle(ctx: Context?): String? {
        return if (simCardIndex == MAIN_CARD_INDEX) {
            PhoneNumbers.formatNational(subscriberContext.getCurrentSubscriber().phoneNumber() ?: "")
        } else {
            ctx?.getString(R.string.xtra_card_label, simCardIndex)
        }
    }

    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
        GA4ContentCategory.SERVICE,
        GA4PageCategory.PRIVATE,
        null,
        null,
        GA4PageType.SERVICE_PAGE,
        serviceApplication = "sim card"
    )

    override fun getGA4Screen() = ScreenTrackingModel("sim card details", "service page")

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.SIMDETAIL

    companion object {
        const val MAIN_CARD_INDEX = 0
    }

    /**
     * Zero selects model.mainCard; any n above zero selects xtraCards[n - 1] in updateUI.
     */
    var simCardIndex = MAIN_CARD_INDEX

    /**
     * Non-null only between onCreateView and onDestroyView; updateUI dereferences it with !!, so
     * it must run while the view exists.
     */
    var binding: MainScreenBinding? = null

    /**
     * Each provider is built on first access and then reused, and the casts throw if a provider
     * yields a different type.
     */
    val lazyHelper = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SimDetailServiceProvider(this).invoke() as CallProvider }
    val cacheManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SimDetailPreferenceProvider(this).invoke() as ServiceCache }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MainScreenBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The secure flag from onStart is cleared on teardown unless screenshots are blocked
        // app-wide, so it does not carry over to the next screen.
        if (!meinA1RemoteConfig.getBoolean("prevent_screenshots_everywhere")) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        if (meinA1RemoteConfig.getBoolean("prevent_screenshots")) {
            activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        // Registered on every start and unregistered on every stop. Keeping this pairing matters
        // because registering the same callback twice is rejected by ConnectivityManager.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onStop() {
        super.onStop()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    val adapter = ItemListAdapter()
    /**
     * The single backing list: updateUI fills it, refreshItems edits its tail, and the adapter
     * receives it via submitList, so edits need matching notify calls.
     */
    val listItems = ArrayList<BaseListItem>()
    internal val networkCallback = SimDetailNetworkCallback(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    var model: SimInfoModel? = null
    /**
     * With withPhoneNumber true, the SIM-change section is appended to a freshly built list. With
     * false, the existing section from the first view-type-2 separator onward is removed and
     * rebuilt.
     */
    fun refreshItems(withPhoneNumber: Boolean) {
        val esimChangeUrl = meinA1RemoteConfig.getString("sim_change_url")
        val simChangeUrl = if (simCardIndex == MAIN_CARD_INDEX)
            meinA1RemoteConfig.getString("sim_change_maincard_activation_url") else meinA1RemoteConfig.getString("sim_change_xtracard_activation_url")

        // view type 2 is the separator that starts the SIM change section
        val devicesListEndIndex = listItems.indexOfFirst { it.viewType == 2 }

        // A rebuild with no separator in the list has nothing to replace, so it returns without
        // changes.
        if (!withPhoneNumber && devicesListEndIndex <= -1) return
        if (!withPhoneNumber) listItems.removeAll(listItems.subList(devicesListEndIndex, listItems.size))
        // Example: separator at 5 in a 9-item list; items 5 to 8 are removed and rebuilding starts
        // at 5.
        val sectionStart = listItems.size

        // The section header appears when at least one of the two URLs is set.
        if (esimChangeUrl.isNotNullOrEmpty() || simChangeUrl.isNotNullOrEmpty())
            listItems.add(
                ListSeparatorItem(
                    title = getString(R.string.service_esim_title),
                )
            )
        if (esimChangeUrl.isNotEmpty()) {
            listItems.add(
                ListTextItem(
                    title = getString(R.string.service_esim_change_text),
                    size = ListTextSize.SEVENTEEN,
                    topMargin = ListMargin.TWENTY,
                    bottomMargin = ListMargin.TWENTY,
                    color = getFragmentThemeColor(R.color.textPrimary)
                )
            )
            listItems.add(
                ListButtonItem(
                    title = getString(R.string.service_esim_button_esim),
                    bottomMargin = ListMargin.SIXTEEN,
                    onClickListener = SwapSimOverlayClickListener(this, esimChangeUrl)
                )
            )
        }
        if (simChangeUrl.isNotEmpty()) {
            listItems.add(
                ListTextItem(
                    title = getString(R.string.service_sim_change_text),
                    size = ListTextSize.SEVENTEEN,
                    topMargin = ListMargin.TWENTY,
                    bottomMargin = ListMargin.TWENTY,
                    color = getFragmentThemeColor(R.color.textPrimary)
                )
            )
            // The QR-code button is shown but disabled until isActivated is true.
            listItems.add(
                ListButtonItem(
                    title = getString(R.string.service_esim_qr_code),
                    isEnabled = isActivated,
                    bottomMargin = ListMargin.TWENTY,
                    onClickListener = SwapSimWebviewClickListener(this, simChangeUrl)
                )
            )
        }

        if (!isActivated) {
            listItems.add(
                ListNotificationItem(
                    title = getString(R.string.service_esim_pending_title),
                    text = getString(R.string.service_esim_pending_message),
                    icon = getFragmentDrawable(R.drawable.ic_11_warning),
                    notificationType = NotificationType.WARNING
                )
            )
        }

        // After a rebuild, the items from the separator onward are reported as changed. When not
        // activated, the trailing warning is reported as an insertion instead, and once activated
        // as a removal.
        if (withPhoneNumber) {
            // Example: 4 items before and 5 appended gives an insertion of positions 4 to 8.
            adapter.notifyItemRangeInserted(sectionStart, listItems.size - sectionStart)
        } else if (isActivated) {
            // Example: separator at 5 and size 10 reports positions 5 to 9 as changed and a
            // removal at 10.
            adapter.notifyItemRangeChanged(devicesListEndIndex, listItems.size - devicesListEndIndex)
            adapter.notifyItemRemoved(listItems.size)
        } else {
            // Example: separator at 5 and lastIndex 9 reports 5 to 8 as changed and an insertion
            // at 9 for the warning.
            adapter.notifyItemRangeChanged(devicesListEndIndex, listItems.lastIndex - devicesListEndIndex)
            adapter.notifyItemInserted(listItems.lastIndex)
        }
    }

    var activationButtonItem: ListButtonItem? = null
    /**
     * Starts false. refreshItems reads it to enable the QR button and to add the pending warning.
     */
    var isActivated = false

    /**
     * Rebuilds the whole list: header, optional eSIM block, SIM type and ICCID rows, then the
     * SIM-change section. Only after that does it attach the layout manager and adapter.
     */
    override fun updateUI(model: SimInfoModel) {
        val listAdapter = adapter
        this.model = model
        val listItems = this.listItems

        try {
            listItems.clear()
            val cardData = if (simCardIndex == MAIN_CARD_INDEX)
                // Extra card n reads xtraCards[n - 1]. An out-of-range index throws
                // IndexOutOfBoundsException, which the catch below turns into an error screen.
                // Null xtraCards gives a null card, which shows the physical-SIM label and an
                // empty ICCID.
                model.mainCard else model.xtraCards?.get(simCardIndex - 1)

            val isEsim = if (cardData?.esimInfo != null) getString(R.string.service_esim) else getString(R.string.service_physical_sim)


            listItems.add(ListHeaderItem(false))
            if (cardData?.esimInfo != null) {
                listItems.apply {
                    add(
                        ListTextItem(
                            listItemType = ListItemType.TIP,
                            title = getString(R.string.service_esim_information_title),
                            size = ListTextSize.TWENTYTWO,
                            textStyle = TextStyle.SERIF_BOLD,
                            topMargin = ListMargin.TWENTYFOUR,
                            alignment = ListAlignment.CENTER
                        )
                    )
                    add(
                        ListTextItem(
                            listItemType = ListItemType.TIP,
                            title = getString(R.string.service_esim_information_text),
                            size = ListTextSize.FIFTEEN,
                            topMargin = ListMargin.SIXTEEN,
                            bottomMargin = ListMargin.TWENTYFOUR,
                            alignment = ListAlignment.CENTER
                        )
                    )
                    add(
                        ListButtonItem(
                            listItemType = ListItemType.TIP,
                            title = getString(R.string.service_esim_button_data),
                            buttonStyle = ButtonStyle.OUTLINE_BIG,
                            onClickListener = EsimPinClickListener(this@SimDetailFragment, cardData)
                        )
                    )
                    // Kept in a field as well as added to the list, so the activation button can
                    // be reached after the list is built.
                    activationButtonItem = ListButtonItem(
                        listItemType = ListItemType.TIP,
                        title = getString(R.string.service_esim_button_activate),
                        buttonStyle = ButtonStyle.TRANSPARENT,
                        icon = getFragmentDrawable(R.drawable.ic_10_arrow_right_new),
                        topMargin = ListMargin.SIXTEEN,
                        bottomMargin = ListMargin.TWENTY,
                        onClickListener = EsimScanClickListener(this@SimDetailFragment, cardData)
                    ).apply { add(this) }
                    add(
                        ListTextItem(
                            title = getString(R.string.service_esim_alternative),
                            size = ListTextSize.FIFTEEN,
                            topMargin = ListMargin.SIXTEEN,
                            bottomMargin = ListMargin.THIRTYTWO,
                            color = getFragmentThemeColor(R.color.textGrey2)
                        )
                    )
                }
            }
            listItems.add(ListItem(title = getString(R.string.simcard_type_label), subtitle = isEsim))
            listItems.add(ListItem(title = getString(R.string.sim_card_number_label), subtitle = cardData?.iccId ?: ""))

            // Runs before submitList, so the adapter receives the complete list in one pass.
            refreshItems(withPhoneNumber = true)
            binding!!.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            listAdapter.submitList(listItems)
            binding!!.list.adapter = listAdapter
        } catch (e: IndexOutOfBoundsException) {
            // Replaces the list with an error screen whose callback is bound to this fragment.
            showErrorScreen(null, null, SimDetailErrorCallback(this@SimDetailFragment))
        }
    }

    /**
     * The provider call runs on Dispatchers.Default, keeping the fetch off the main thread.
     */
    override suspend fun getModel(): SimInfoModel = withContext(Dispatchers.Default) { lazyHelper.value.getEsimInfoModel() }
    lateinit var connectivityManager: ConnectivityManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the argument or the whole arguments bundle is missing, index 1 is used, which
        // selects the first extra card.
        simCardIndex = arguments?.getInt("SIM_DETAIL_FRAGMENT_SIM_CARD_ARG", 1) ?: 1

        // Must be set here, before onStart, because the lateinit field is read when the network
        // callback is registered.
        connectivityManager = (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 1234 opens the eSIM change URL; other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1234) {
                val esimChangeUrl = meinA1RemoteConfig.getString("sim_change_url")
                openWebview(esimChangeUrl, getString(R.string.service_esim_button_esim))
            }
        }
    }

    /**
     * Opens the URL in a product-related webview with the given title, then marks SIM cache
     * entries stale and records that a webview was opened.
     */
    fun openWebview(url: String, title: String) {
        val fragment = A1WebviewFragment()
        fragment.arguments = BundleUtils.bundleOf(
            "WEBVIEW_URL_ARG" to url,
            "WEBVIEW_TITLE_ARG" to title,
            "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true
        )
        contentManager.showFragment(fragment)

        cacheManager.value.invalidateCategories(CacheCategory.SIM)
        webviewOpened = true
    }

    /**
     * Set to true by openWebview; it is never reset within this class.
     */
    var webviewOpened = false
}
