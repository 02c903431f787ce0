package at.galvevio.android.meina1.util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.FeaturesService
import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService

import fixed.FixedSubscriber
import logging.ErrorLogger
import subscriber.NoSubscriber
import app.subscription.SubscriberContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * manages the dynamic app shortcuts shown on the home screen
 */
class ShortcutHelper : KoinComponent {

    /**
     * Injected lazily, but the property initialisers below read it at construction, so Koin must
     * provide a Context by then.
     */
    private val context by inject<Context>()
    private val ourSubscriberService: SubscriberContext by inject()
    private val ourServiceHub: MiddlewareContext by inject()

    private val shortcutManager: ShortcutManager? = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
    private val preferences: SharedPreferences? = context.getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE)

	/**
	 * builds a shortcut with given parameters
	 * @param [id] the [ShortcutInfo][android.content.pm.ShortcutInfo] id of the Shortcut
	 * @param [uriRes] the resource-ID of the URI part of the deeplink
	 * @param [iconRes] the resource-ID of the Drawable shown in the Android-Shortcut
	 * @param [shortLabel] the resource-ID of the short-label shown in the Android-shortcut
	 * @param [longLabel] the resource-ID of the long-label shown in the Android-shortcut
	 * @return a [ShortcutInfo][android.content.pm.ShortcutInfo] instance
	 */
    @Suppress("SameParameterValue")
    fun buildShortcut(id: String, @StringRes uriRes: Int, @DrawableRes iconRes: Int, @StringRes shortLabel:Int, @StringRes longLabel:Int): ShortcutInfo {
        val uri = Uri.parse(context.getString(R.string.deeplink_scheme) + "://" + context.getString(uriRes))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return ShortcutInfo.Builder(context, id)
                .setIntent(intent)
                .setIcon(Icon.createWithResource(context, iconRes))
                .setShortLabel(context.getString(shortLabel))
                .setLongLabel(context.getString(longLabel))
                .build()
    }


    /**
     * collects the shortcuts that fit the kind of the current subscriber (prepaid, mobile or fixed)
     * @return a list of [ShortcutInfo] objects suited for the current subscriber
     */
    suspend fun getUserDynamicShortcuts(): List<ShortcutInfo> {
        val result: MutableList<ShortcutInfo> = ArrayList()

        // Shortcuts are chosen for the main subscriber. If switching fails, the error is logged
        // and whichever subscriber is current is used.
        try {
            ourSubscriberService.selectSubscriber(ourSubscriberService.findDefaultSubscriber())
        } catch (e: MiddlewareException) {
            ErrorLogger.logError(Throwable("switchToMainSubscriber: could not switch to main subscriber", e))
        }

        val subscriber = ourSubscriberService.currentSubscriber
        when {
            // No subscriber yields an empty list, which makes setShortcuts remove all dynamic
            // shortcuts.
            subscriber is NoSubscriber -> return result
            subscriber.isPrepaid() || subscriber.isMobile() -> {
                if (ourServiceHub.isSubServiceEnabledForFallback(FreeUnitCounterService::class.java, "FUC-GET-MOBILE")) {
                    // A missing flag counts as true. Without preferences the shortcut is left out.
                    if (preferences?.getBoolean("hasFreeunits", true) == true) {
                        result.add(buildShortcut("id_freeunits", R.string.deeplink_mobile_freeunits, R.drawable.ic_verbrauch_24dp, R.string.cs_title_freeunits, R.string.cs_title_freeunits))
                    }
                }
            }
            subscriber.isFixed() -> {
                // Assumes isFixed() implies FixedSubscriber; any other type throws
                // ClassCastException here.
                if ((subscriber as FixedSubscriber).hasVideothek) {
                    result.add(buildShortcut("id_videothek", R.string.deeplink_fixed_videothek, R.drawable.ic_videothek_24dp, R.string.cs_title_videothek, R.string.cs_title_videothek))
                }
            }
            else -> { /* unhandled */ }
        }
        if (subscriber.isPrepaid() || subscriber.isFixed()) {
            result.add(buildShortcut("id_invoices", R.string.deeplink_invoices, R.drawable.ic_rechnung_24dp, R.string.cs_title_invoice, R.string.cs_title_invoice_history))
        }
        when {
            subscriber.isPrepaid() -> {
                // Call forwarding is shown only while this feature check is off.
                if (!ourServiceHub.isSubServiceEnabledForFallback(FeaturesService::class.java, "FEATURE-HIDE-FOR-NETCUBE")) {
                    result.add(buildShortcut("id_call_forwarding", R.string.deeplink_navigation_call_forwarding, R.drawable.ic_rufumleitung_24dp, R.string.cs_title_call_forwarding, R.string.cs_title_call_forwarding))
                }
            }
            subscriber.isFixed() -> {
                if ((subscriber as FixedSubscriber).hasOptions) {
                    result.add(buildShortcut("id_options", R.string.deeplink_fixed_wiear, R.drawable.ic_wiear_24dp, R.string.cs_title_options, R.string.cs_title_options))
                }
            }
            else -> { /* unhandled */ }
        }
        // Added for every real subscriber, so at most four shortcuts result: one from each earlier
        // block plus this one.
        result.add(buildShortcut("id_chat", R.string.deeplink_bot, R.drawable.ic_bot_24dp, R.string.cs_title_bot, R.string.cs_title_bot))

        return result
    }

    suspend fun setShortcuts() {
        // Replaces every existing dynamic shortcut; does nothing when the manager is null.
        shortcutManager?.dynamicShortcuts = getUserDynamicShortcuts()
    }

    /**
     * removes all dynamic shortcuts, e.g. after logout
     */
    fun removeShortcuts() {
        shortcutManager?.removeAllDynamicShortcuts()
    }

    companion object {
        @Suppress("UNUSED")
        const val NO_FLAGS = 0
    }
}
