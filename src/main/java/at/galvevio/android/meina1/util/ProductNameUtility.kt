/*
 * Turns subscribers and subscriptions into display labels taken from string resources, reading
 * text through the Koin-injected Context. getSubscriberLabel chooses between two sets of labels,
 * first by whether a custom name exists and then by the exact type that
 * SubscriberContext.toExactType reports. saveCustomNameInMiddlewareSettings writes names through
 * the injected SettingsProvider and must be called from a coroutine.
 */
package at.galvevio.android.meina1.util

import android.content.Context
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.providers.common.SettingsProvider
import fixed.FixedSubscriber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import subscriber.Subscriber
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.Subscription
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.SubscriptionType

class ProductNameUtility : KoinComponent {
    /**
     * Koin's inject returns a Lazy, so SettingsProvider is resolved only on the first save, not
     * when this class is constructed.
     */
    private val middlewareSettings: Lazy<SettingsProvider> =
        inject<SettingsProvider>()

    val context: Context by inject()


    /**
     * A non-empty customName selects product-kind labels and a null or empty one selects number
     * labels; for example, a mobile subscriber with customName "" gets
     * product_number_label_mobile.
     */
    fun getSubscriberLabel(subscriber: Subscriber): String =
        when (!subscriber.customName.isNullOrEmpty()) {
            // Both whens are expressions without an else branch, so any new ExactSubscriberType
            // value needs a branch in each of them.
            true -> when (SubscriberContext.toExactType(subscriber)) {
                // Both fixed types share this branch; only kombi == true gives the Kombi label,
                // and a non-FixedSubscriber or a null kombi gets the internet label.
                ExactSubscriberType.FIXED_KOMBI, ExactSubscriberType.FIXED_INTERNET_PUR -> context.getString(
                    if ((subscriber as? FixedSubscriber)?.kombi == true) R.string.Product_Fixed_Kombi else R.string.Product_Fixed_Internet
                )
                ExactSubscriberType.MOBILE_PREPAID, ExactSubscriberType.MOBILE_POSTPAID -> context.getString(R.string.product_label_mobile)
                ExactSubscriberType.ONETV_HOME, ExactSubscriberType.ONETV_STREAMING -> context.getString(R.string.product_label_tv)
                ExactSubscriberType.NETCUBE -> context.getString(R.string.product_label_netcube)
                ExactSubscriberType.CANAL_PLUS -> context.getString(R.string.product_label_canal_plus)
                ExactSubscriberType.NETFLIX -> context.getString(R.string.product_label_netflix)
                ExactSubscriberType.EID -> context.getString(R.string.product_label_eid)
                ExactSubscriberType.GENERIC_OTT, ExactSubscriberType.EMPTY -> context.getString(R.string.product_label_ott)
            }
            false -> when (SubscriberContext.toExactType(subscriber)) {
                ExactSubscriberType.FIXED_KOMBI, ExactSubscriberType.FIXED_INTERNET_PUR -> context.getString(
                    if ((subscriber as? FixedSubscriber)?.kombi == true) R.string._k_nummer_label_kombi else R.string._k_nummer_label_internet
                )
                ExactSubscriberType.MOBILE_PREPAID, ExactSubscriberType.MOBILE_POSTPAID -> context.getString(R.string.product_number_label_mobile)
                ExactSubscriberType.ONETV_HOME, ExactSubscriberType.ONETV_STREAMING -> context.getString(R.string.product_label_tv)
                ExactSubscriberType.NETCUBE -> context.getString(R.string.product_number_label_netcube)
                ExactSubscriberType.CANAL_PLUS -> context.getString(R.string.product_number_label_canal_plus)
                ExactSubscriberType.NETFLIX -> context.getString(R.string.product_number_label_netflix)
                ExactSubscriberType.EID -> context.getString(R.string.product_number_label_eid)
                ExactSubscriberType.GENERIC_OTT, ExactSubscriberType.EMPTY -> context.getString(R.string.product_number_label_ott)
            }
        }

    /**
     * The name of a subscription that has no custom name: the label of its kind of product, as
     * getSubscriberLabel gives it for a subscriber without a name.
     */
    fun getSubscriberName(subscription: Subscription, bapSubscriptionType: String?): String =
        when (subscription.type) {
            SubscriptionType.MOBILE_POSTPAID, SubscriptionType.MOBILE_PREPAID -> context.getString(R.string.product_number_label_mobile)
            // A null fixedDetails, a null type, or a voicefixed that is not true all lead to the
            // internet label.
            SubscriptionType.FIXED -> context.getString(
                if (subscription.fixedDetails?.type?.voicefixed == true) R.string._k_nummer_label_kombi else R.string._k_nummer_label_internet
            )
            else -> context.getString(R.string.product_number_label_ott)
        }

    suspend fun saveCustomNameInMiddlewareSettings(subscriberId: String?, customName: String?) {
        try {
            // A null customName is stored as ""; any Exception is printed and swallowed, so
            // callers never learn whether the save succeeded.
            middlewareSettings.value.setCustomName(subscriberId, customName ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
