/*
 * Builds a list screen that shows where the streaming product can be used, an optional help entry
 * and an optional setup button, all driven by URL strings read from remote config. onViewCreated
 * clears the shared items list, reads seven config keys and adds a section separator when any of
 * the six device links is present. It then appends one row per non-empty link through addLinkItem,
 * a help section when the help URL is set, and the setup rows when isActivated is false, before
 * handing the list to the adapter. The setup button leads to forgotCredentials, which fetches a
 * link and opens it through openUrl.
 */
package at.galvevio.android.meina1.ui.ott

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.ItemListAdapter
import app.list.ListButtonItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListSeparatorItem
import app.list.ListTextItem
import app.tariff.BundleUtils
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
import at.galvevio.android.meina1.providers.billableuser.OttProvider
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import at.galvevio.android.meina1.util.showToast

/**
 * Shows an informative description of the product as structured list
 */
class NetflixAvailabilityFragment : ErrorScreenFragment() {

    /**
     * Set up later, once the view has been created
     */
    private var binding: MainScreenBinding? = null

    /**
     * Read only in forgotCredentials; the value is created on first access, and SYNCHRONIZED mode
     * makes concurrent first reads share a single initialization.
     */
    private val providerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, BillableUserProvider(this))
    private val secondaryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ControllerProvider(this))

    /**
     * The adapter and the items list are fields, so they outlive the view and are reused each time
     * onViewCreated builds the rows again.
     */
    private val adapter = ItemListAdapter()
    private val items = ArrayList<BaseListItem>()
    @JvmField var isActivated = true

    override fun getTitle(context: Context?): String {
        val title = getString(R.string.b2c_netflix_title)

        return title
    }

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.NETFLIX_STREAMING

    override fun getAnalyticsPage(): String = "PRODUCT_NETFLIX_STREAMING"

    /**
     * productAssociation is taken from the subscriber context on every call, so it reflects the
     * eligibility at the moment the parameters are built.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
        contentCategory = GA4ContentCategory.SERVICE,
        pageCategory = GA4PageCategory.PRIVATE,
        pageProductCategory = GA4PageProductCategory.TV,
        pageProductSubcategory = GA4PageProductSubcategory.TV,
        pageType = GA4PageType.SERVICE_PAGE,
        productCardName = GA4ProductCardName.MY_NETFLIX,
        productAssociation = subscriberContext.isCurrentEligible()
    )

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel("netflix streamen", "service page")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base view returned by super is discarded; the inflated binding root becomes this
        // fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MainScreenBinding.inflate(inflater, container)

        // The !! cannot fail here because binding was assigned on the line before.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops view references after the view is gone; the binding!! in
        // onViewCreated depends on running between onCreateView and this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated can run again for the same fragment instance when its view is recreated;
        // without this clear, every row would be appended a second time.
        items.clear()

        // A key that yields null or an empty value leaves its row out, because addLinkItem and the
        // help check both test isNotNullOrEmpty.
        val xPlorePlayer = meinA1RemoteConfig.getString("netflix_xplore_player_url")
        val smartTVs = meinA1RemoteConfig.getString("netflix_smart_tvs_url")
        val gamingConsoles = meinA1RemoteConfig.getString("netflix_gaming_consoles_url")
        val streamingPlayer = meinA1RemoteConfig.getString("netflix_streaming_player_url")
        val mobileDevices = meinA1RemoteConfig.getString("netflix_mobile_devices_url")
        val website = meinA1RemoteConfig.getString("netflix_website_url")
        val help = meinA1RemoteConfig.getString("netflix_help_url")

        // The help URL is not part of this check, so the "available on" separator depends only on
        // the six device links. For example, if only the website key is set, the list gets the
        // separator plus one website row.
        val showDevices = xPlorePlayer.isNotNullOrEmpty()
                || smartTVs.isNotNullOrEmpty()
                || gamingConsoles.isNotNullOrEmpty()
                || streamingPlayer.isNotNullOrEmpty()
                || mobileDevices.isNotNullOrEmpty()
                || website.isNotNullOrEmpty()

        if (showDevices) {
            // Show devices text separator, since one of the compatible devices is available
            val devices = getString(R.string.b2c_netflix_available_on_headline)

            items.add(
                ListSeparatorItem(
                    title = devices,
                )
            )
        }

        // Rows appear in the order of these calls, and each call adds nothing when its link is
        // empty.
        addLinkItem(
            title = getString(R.string.b2c_humax_tv_box),
            image = getFragmentDrawable(R.drawable.crosschannel_media_2),
            externalLink = xPlorePlayer,
            provideUserId = false
        )

        addLinkItem(
            title = getString(R.string.b2c_smart_tv_title),
            image = getFragmentDrawable(R.drawable.crosschannel_media_2),
            externalLink = smartTVs,
            provideUserId = false
        )

        addLinkItem(
            title = getString(R.string.b2c_gaming_consoles_title),
            image = getFragmentDrawable(R.drawable.ic_gaming_consoles),
            externalLink = gamingConsoles,
            provideUserId = false
        )

        addLinkItem(
            title = getString(R.string.b2c_media_player_title),
            image = getFragmentDrawable(R.drawable.phone_paper),
            externalLink = streamingPlayer,
            provideUserId = false
        )

        addLinkItem(
            title = getString(R.string.b2c_mobile_devices_title),
            image = getFragmentDrawable(R.drawable.netbox_devices),
            externalLink = mobileDevices,
            provideUserId = false
        )

        // This is the only row that passes provideUserId = true and a supertitle, which
        // addLinkItem shows as the row's subtitle.
        addLinkItem(
            title = getString(R.string.b2c_netflix_website_title),
            supertitle = getString(R.string.b2c_netflix_website_subtitle),
            image = getFragmentDrawable(R.drawable.crosschannel_online),
            externalLink = website,
            provideUserId = true
        )

        // The help separator and the help row are added together, so the section never shows a
        // header without its entry.
        if (help.isNotNullOrEmpty()) {
            val helpSep = getString(R.string.settings_help)

            items.add(
                ListSeparatorItem(
                    title = helpSep
                )
            )

            val subtext = getString(R.string.b2c_netflix_help_title)
            val productText = getString(R.string.b2c_netflix_help_subtitle)

            items.add(
                ListItem(
                    title = subtext,
                    subtitle = productText,
                    leftIcon = getFragmentDrawable(R.drawable.crosschannel_online),
                    onClickListener = NetflixHelpClickListener(this)
                )
            )
        }

        // The setup button and its disclaimer are added together or not at all, only while the
        // product still needs activation.
        if (!isActivated) {
            // The same string is sent as click_text by NetflixClickListener, so changing this
            // label also changes the analytics value.
            val setupText = getString(R.string.b2c_netflix_more_info_button)
            items.add(
                ListButtonItem(
                    title = setupText,
                    topMargin = ListMargin.THIRTYTWO,
                    bottomMargin = ListMargin.SIXTEEN,
                    onClickListener = NetflixClickListener(this)
                )
            )

            val setupTextString = getString(R.string.b2c_netflix_disclaimer_notice_text)

            items.add(
                ListTextItem(
                    title = setupTextString,
                    size = ListTextSize.THIRTEEN,
                    topMargin = ListMargin.SIXTEEN,
                    color = getFragmentThemeColor(R.color.b2cTextContrastColor)
                )
            )
        }

        // The layout manager and adapter are attached only after all rows have been built, and the
        // shared items list is what gets submitted.
        binding!!.apply {
            list.layoutManager = LinearLayoutManager(context)
            adapter.submitList(items)
            list.adapter = adapter
        }
    }

    /**
     * Common add function for listItems
     */
    private fun addLinkItem(
        title: String,
        supertitle: String? = null,
        image: Drawable?,
        externalLink: String? = null,
        provideUserId: Boolean = false,
    ) {

        // Rows without a link are skipped, so callers may pass a null or empty URL freely;
        // supertitle is mapped to the ListItem subtitle.
        if (externalLink.isNotNullOrEmpty()) {
            items.add(
                ListItem(
                    title = title,
                    subtitle = supertitle,
                    leftIcon = image,
                    onClickListener = OpenUrlClickListener(this, externalLink, provideUserId)
                )
            )
        }
    }

    /**
     * Loads the user data link while a fullscreen overlay is shown and opens it externally
     */
    suspend fun forgotCredentials() {
        // The overlay stays visible while the link is loaded; it is hidden again below after both
        // the success path and the handled MiddlewareException path.
        fullScreenOverlay?.show()

        try {
            // The USERDATA link is opened with newWindow = true, so it goes to appController
            // rather than to the in-app webview.
            val link = providerLazy.value.getOttExternalLink(OttProvider.ExternalLink.USERDATA)
            openUrl(link.url, newWindow = true)
        } catch (e: MiddlewareException) {
            // A MiddlewareException becomes a generic error toast and is not rethrown.
            val errorText = getString(R.string.generic_error)
            showToast(errorText)
        }

        fullScreenOverlay?.gone()
    }

    /**
     * When newWindow is true, the URL goes to appController. Otherwise a webview fragment is
     * created with the URL and a fixed title as arguments and shown through contentManager.
     */
    fun openUrl(url: String?, newWindow: Boolean) {
        if (newWindow) {
            appController.openUrl(url)
        } else {
            val webview = A1WebviewFragment()
            webview.arguments = BundleUtils.createBundle(
                "WEBVIEW_URL_ARG" to url,
                "WEBVIEW_TITLE_ARG" to getString(R.string.b2c_more_information)
            )
            contentManager.showFragment(webview)
        }
    }

}
