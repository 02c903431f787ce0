/*
 * Shows the details of one shop: a shop id read from the fragment arguments is fetched through
 * MapsProvider in a coroutine tied to the view lifecycle, and the result fills the view binding
 * with status, opening hours, action buttons, address and services. The binding exists only
 * between onCreateView and onDestroyView, and loadData and showShop dereference it with !!, so
 * they must run while the view is alive. The lazy dependencies are built on first access from
 * provider objects that receive this fragment. openNavigation starts a map app for a shop, and
 * buildShopUrl adds a type parameter to a URL and may sign it.
 */
package at.galvevio.android.meina1.ui.shop

import base.BaseFragment

import app.ui.binding.FragmentShopFinderDetailBinding
import app.ui.binding.LinearLabelValueBinding

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.AppController
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.maps.ShopOpeningDetailsData.ShopStatus.CLOSED
import at.galvevio.android.meina1.mwc.service.maps.ShopOpeningDetailsData.ShopStatus.OPENED
import at.galvevio.android.meina1.mwc.service.maps.ShopOpeningDetailsData.ShopStatus.UNKNOWN
import at.galvevio.android.meina1.providers.mobile.MapsProvider
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.util.UrlUtility
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.getGermanAustriaLocale
import at.galvevio.android.meina1.util.show2

import java.text.SimpleDateFormat
import java.util.Calendar

import analytics2.AnalyticsHelper
import click.bind
import kotlinx.coroutines.launch
import logging.ErrorLogger

class ShopFinderDetailsFragment : BaseFragment() {
    @JvmField var listener: ShopFinderFragment? = null
    var binding: FragmentShopFinderDetailBinding? = null
    /**
     * Built on first read by the provider object given this fragment; SYNCHRONIZED makes
     * concurrent first reads share one instance.
     */
    val shopProvider: MapsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ShopDetailsDataProvider(this))
    val sessionManager: SubscriberContext by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ShopDetailsSubscriptionManagerProvider(this))
    val unusedLazy: Lazy<AppController> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ShopDetailsControllerProvider(this))
    val urlHelper: UrlUtility by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ShopDetailsUrlUtilityProvider(this))
    /**
     * Called from onDismiss after the base dialog handling has run.
     */
    @JvmField var dismissListener: DialogInterface.OnDismissListener? = null
    val featureToggles: MeinA1RemoteConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ShopDetailsRemoteConfigProvider(this))
    /**
     * Kept as a Lazy rather than a delegate, so callers read tracker.value, as openNavigation
     * does.
     */
    val tracker: Lazy<AnalyticsHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ShopDetailsAnalyticsHelperProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupOverlay()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val bind = FragmentShopFinderDetailBinding.inflate(inflater, container, false)
        // Stored so that loadData and showShop can reach the views; onDestroyView clears it again.
        this.binding = bind

        return bind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding!! throws, which is why loadData only hides the spinner when a view
        // still exists.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle scope cancels this load when the view is destroyed, so showShop does
        // not run against a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch { loadData() }
    }

    /**
     * Shows the spinner, suspends on getShop for the id from the arguments, and renders the
     * result. Only MiddlewareException is caught and logged; any other exception propagates. The
     * finally block hides the spinner on success and on failure.
     */
    suspend fun loadData() {
        try {
            val bind = binding!!
            bind.shopfinderDetailLoading.show2()
            val args = requireArguments()
            // A missing argument gives an empty id, which is still passed to getShop.
            val shopId = args.getString("SHOP_FINDER_SHOP_ID_ARG", "")
            val shop = shopProvider.getShop(shopId!!)
            showShop(shop)
        } catch (e: MiddlewareException) {
            ErrorLogger.d(e)
        } finally {
            // The view may be gone if the coroutine resumed late, and then binding is null.
            if (view != null) {
                binding!!.shopfinderDetailLoading.gone()
            }
        }
    }

    fun buildShopUrl(url: String): String {
        var url = url
        val parse = Uri.parse(url)
        if (!parse.queryParameterNames.contains("type")) {
            url = if (sessionManager.allBusiness()) {
                parse.buildUpon()
                    .appendQueryParameter("type", "private").build().toString()
            } else {
                parse.buildUpon()
                    .appendQueryParameter("type", "business").build().toString()
            }
        }
        if (featureToggles.getBoolean("smartwait_url_add_identifier")) {
            url = urlHelper.buildSignedUrl(url)
        }
        return url
    }

    fun openNavigation(shop: ShopModel) {
        val name = shop.name
        val latLng = shop.latLng
        val lat = latLng.latitude
        val lng = latLng.longitude
        val label = shop.name
        // The event is tracked before the intent is built, so it is recorded even if no map app
        // can be started.
        AnalyticsHelper.trackEvent(tracker.value, "click_nav")
        try {
            // For a shop at 48.2, 16.37 named "A B", this gives "geo:0,0?q=48.2,16.37
            // (A%20B)?z=15"; Uri.encode escapes the name so spaces and symbols do not break the
            // URI.
            val geoUri = "geo:0,0?q=" + lat + "," + lng + " (" + Uri.encode(name) + ")?z=15"
            val mapIntent = Intent(Intent.ACTION_VIEW, geoUri.toUri())
            // With no attached context nothing starts. A failure to start, for example when no
            // activity handles the URI, is caught and logged below.
            context?.startActivity(mapIntent)
        } catch (t: Throwable) {
            t.message
            ErrorLogger.d(t)
        }
    }

    fun showShop(shop: ShopModel) {
        val b = binding!!
        b.shopName.text = shop.name
        b.touchArea.setOnTouchListener(ShopMapTouchListener(this))
        val hourFormatKt = SimpleDateFormat("HH:mm", getGermanAustriaLocale())
        val c = Calendar.getInstance()
        // Calendar numbers days 1 (Sunday) to 7 (Saturday); each opening-hours row whose
        // dayOfWeekInt equals this value is highlighted.
        val todayInt = c[Calendar.DAY_OF_WEEK]
        if (shop.exception != null) {
            b.shopDetailMessage.show2()
        }
        val status = shop.shopStatus
        val until = shop.shopStatusUntil
        // The status line stays hidden unless both the status and its end time are present.
        if (status != null && until != null) {
            when (status) {
                OPENED -> {
                    val now = System.currentTimeMillis()
                    val diff = until.getTime() - now
                    // Integer division truncates. With 90 minutes left, diffMinutes is 90, which
                    // gives "opened until HH:mm" in green. With 45 minutes, or exactly 60, the
                    // text is "closes in N minutes" in orange. With 30 seconds left it shows 0
                    // minutes. When diff is 0 or less, nothing is shown.
                    val diffMinutes = diff / 60000
                    if (diff > 0L) {
                        if (diffMinutes > 60) {
                            b.statusText.text = getString(R.string.opened_until, hourFormatKt.format(until))
                            b.statusIcon.setColorFilter(getFragmentThemeColor(R.color.greenStatus))
                        } else {
                            b.statusText.text =
                                getString(R.string.closes_in_minutes, diffMinutes)
                            b.statusIcon.setColorFilter(getFragmentThemeColor(R.color.orangeStatus))
                        }
                        b.statusText.visibility = View.VISIBLE
                        b.statusIcon.visibility = View.VISIBLE
                    }
                }

                CLOSED -> {
                    b.statusText.text = getString(R.string.closed)
                    b.statusIcon.setColorFilter(getFragmentThemeColor(R.color.nonLeadingAccent))
                    b.statusText.visibility = View.VISIBLE
                    b.statusIcon.visibility = View.VISIBLE
                }

                // An unknown status leaves the status text and icon as inflated.
                UNKNOWN -> {}
            }
        }
        val shopTimes = shop.openingHours
        if (shopTimes.isEmpty()) {
            b.openingHoursBlock.gone()
        } else {
            // clean all possible childrens from the previous binding
            b.openingHoursContainer.removeAllViews()
            for (i in shopTimes.indices) {
                val row = shopTimes[i]
                // Inflated with attachToParent false and added explicitly at the end of the loop.
                val hrow = LinearLabelValueBinding.inflate(
                    layoutInflater, b.openingHoursContainer, false
                )

                hrow.label.text = row.dayOfWeek
                val sb = StringBuilder()
                val isToday = row.dayOfWeekInt == todayInt
                for (time in row.times) {
                    val start = time.from
                    val end = time.to
                    sb.append(start).append(" - ").append(end)
                    sb.append(", ")
                }
                // Each range is followed by ", " and the last one is trimmed. Two ranges give
                // "08:00 - 12:00, 13:00 - 18:00", and a day with no ranges gives an empty string.
                val times = sb.toString().removeSuffix(", ")
                hrow.value.text = times

                // The label's own typeface is reused for both texts, so only the style changes
                // between bold and normal.
                val defLabelFont = hrow.label.typeface
                val normalColor = getFragmentThemeColor(R.color.textBody)
                val unknownColor = getFragmentThemeColor(R.color.textFieldLabelColor)
                // Today's row is bold in the body color; every other row is normal weight in the
                // field-label color.
                if (isToday) {
                    hrow.label.setTypeface(defLabelFont, Typeface.BOLD)
                    hrow.value.setTypeface(defLabelFont, Typeface.BOLD)
                    hrow.value.setTextColor(normalColor)
                    hrow.label.setTextColor(normalColor)
                } else {
                    hrow.label.setTypeface(defLabelFont, Typeface.NORMAL)
                    hrow.value.setTypeface(defLabelFont, Typeface.NORMAL)
                    hrow.value.setTextColor(unknownColor)
                    hrow.label.setTextColor(unknownColor)
                }
                b.openingHoursContainer.addView(hrow.root)
            } // end for loop
        }
        val type = shop.typeName
        // The text is set even when it is null, but the view is only made visible for a non-null
        // type.
        b.shopfinderDetailType.text = type
        if (type != null) {
            b.shopfinderDetailType.show2()
        }
        // With neither a booking nor a ticket URL, only the large route button is shown. Otherwise
        // the small route button is shown, with booking and ticket buttons for whichever URLs
        // exist.
        if (shop.bookingUrl == null && shop.ticketUrl == null) {
            b.shopfinderDetailRouteButtonBig.show2()
            b.shopfinderDetailRouteButtonBig.bind(ShopBigRouteClickListener(this, shop))
        } else {
            b.shopfinderDetailRouteButton.show2()
            b.shopfinderDetailRouteButton.bind(ShopRouteClickListener(this, shop))
            if (shop.bookingUrl != null) {
                b.shopfinderDetailBookingButton.show2()
                b.shopfinderDetailBookingButton.bind(BookingClickListener(this, shop))
            }
            if (shop.ticketUrl != null) {
                b.shopfinderDetailTicketButton.show2()
                // The ticket button gets a listener only while the shop is OPENED. In every other
                // state it is shown but disabled, with no listener bound.
                if (shop.shopStatus != null && shop.shopStatus == OPENED) {
                    b.shopfinderDetailTicketButton.setEnabled(true)
                    b.shopfinderDetailTicketButton.bind(
                        TicketNavClickListener(
                            this,
                            shop
                        )
                    )
                } else {
                    b.shopfinderDetailTicketButton.setEnabled(false)
                }
            }
        }
        b.street.text = shop.street
        b.zipCity.text = shop.zip + " " + shop.city
        val services = shop.services
        // Only enabled services are listed, one "• name" per line; [A on, B off, C on] becomes "•
        // A\n• C". If none are enabled, the block stays hidden.
        if (services != null && !services.isEmpty()) {
            var hasServices = false
            val sb = StringBuilder()
            var i = 0
            val s = services.size
            while (i < s) {
                val row = services[i]
                val en = row.isEnabled
                val n = row.name
                if (en) {
                    hasServices = true
                    // The newline goes before every entry except the first, so the text has no
                    // trailing line break.
                    if (sb.length > 0) {
                        sb.append("\n")
                    }
                    sb.append("• ").append(n)
                }
                i++
            }
            if (hasServices) {
                b.shopServicesText.text = sb.toString()
                b.shopServicesBlock.show2()
            }
        }

        // make the container visible
        b.shopfinderDetailContent.show2()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
