/*
 * Keeps service responses in memory under string keys and groups service names into categories so
 * that related entries can be cleared together. The constructor fills categoryMap through
 * register. find hands back a stored response only while isFresh accepts its timestamp against the
 * remotely configured timeout. invalidateCache and invalidateCategories remove entries. Freshness
 * compares entry timestamps with SystemClock.elapsedRealtime, so those timestamps must come from
 * that boot-relative clock.
 */
package app.cache

import android.os.SystemClock
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory.DASHBOARD
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory.FREEUNITS
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory.INVOICES
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory.MESSAGE_CENTER
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory.PRODUCT
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory.RIO
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory.SECURITYHUB
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory.SETTINGS
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory.SUPPORT
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory.SWIPE
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Implementing KoinComponent is what lets the lazy config property call get() to obtain
 * MeinA1RemoteConfig from Koin.
 */
class ServiceCache : KoinComponent {
    /**
     * Resolved from Koin on first freshness check rather than at construction, so the cache can be
     * created before MeinA1RemoteConfig is available.
     */
    val config: Lazy<MeinA1RemoteConfig> = lazy { get() }
    /**
     * Keys can be any string, but invalidateCategories clears a key only when it contains a
     * registered service name. For example, a key with "MSGC-INBOX" in it is cleared with
     * MESSAGE_CENTER.
     */
    var entries: ConcurrentHashMap<String, CacheEntry> = ConcurrentHashMap<String, CacheEntry>()
    /**
     * Maps a service name to every category it belongs to. invalidateCategories reads it to turn a
     * category into the service names it searches keys for.
     */
    val categoryMap: HashMap<String, List<CacheCategory>> = HashMap()
    init {
        register("DASH-DASH", DASHBOARD)
        register("OFFER-GET", DASHBOARD)
        register("CARDS-NOTIFICATIONS", DASHBOARD)
        register("CARDS-PROMOTION", DASHBOARD)
        register("CARDS-FOR-SCREEN", PRODUCT)
        register("CARDS-SWIPE-OVERVIEW", PRODUCT, SWIPE)
        register("CARDS-SWIPE", PRODUCT, SWIPE)
        register("CARDS-HAS", SUPPORT)
        register("CCI-MYP-SUM", PRODUCT)
        register("CCI-SUM", PRODUCT)
        register("CCI-BC", INVOICES)
        register("FUC-GET-MOBILE", PRODUCT, FREEUNITS)
        register("FXDPROD-AVL", PRODUCT)
        register("FXDPROD-MYP", PRODUCT)
        register("FXDUSG-CUR-DATA", PRODUCT)
        register("FXDUSG-CUR-VIDEO", PRODUCT)
        register("FXDUSG-SUM-DATA", PRODUCT)
        register("FXDUSG-SUM-VIDEO", PRODUCT)
        register("MPT-DTL", PRODUCT)
        register("MPT-SUM", PRODUCT)
        register("OPT-MYO", PRODUCT)
        register("OPT-AVL", PRODUCT)
        register("OPT-AVL-KKW", PRODUCT)
        register("CYPI-MY", PRODUCT)
        register("CYPI-MY-DTL", PRODUCT)
        register("LINK-AVL", PRODUCT)
        register("LINK-IDENTITY-ADMIN", PRODUCT)
        register("LINK-POSSIBLE", DASHBOARD, PRODUCT)
        register("MSGC-INBOX", MESSAGE_CENTER)
        register("TRF-MYT", PRODUCT)
        register("TRF-AVL", PRODUCT)
        register("TRF-AVL-KKW", PRODUCT)
        register("CALLHLR-FWD", PRODUCT, SETTINGS)
        register("CALLHLR-COND-FWD", PRODUCT, SETTINGS)
        register("CALLHLR-MUL", PRODUCT, SETTINGS)
        register("CALL-RBT", PRODUCT, SETTINGS)
        register("CALL-VAS-DATA", PRODUCT, SETTINGS)
        register("CALL-VAS-LOCK", PRODUCT, SETTINGS)
        register("CALL-ROAM", PRODUCT, SETTINGS)
        register("CALL-NATIONAL", PRODUCT, SETTINGS)
        register("CALL-LIMIT-NOTIFICATION", PRODUCT, SETTINGS)
        register("CALL-PMI", PRODUCT, SETTINGS)
        register("CALLHLR-WAIT", PRODUCT, SETTINGS)
        register("CALL-VOIP", PRODUCT, SETTINGS)
        register("CALL-MCR", PRODUCT, SETTINGS)
        register("CALLHLR-GET-HUNTGRP", PRODUCT, SETTINGS)
        register("UNIINV-SUM-MOB", INVOICES)
        register("UNIINV-SUM-FXD", INVOICES)
        register("UNIINV-SUM-OBP", INVOICES)
        register("UNIINV-FXD-AVL-TYP", INVOICES)
        register("UNIINV-DTL", INVOICES)
        register("UNIINV-RESPITE-DTL", INVOICES)
        register("UNIINV-HAS-RESPITE", INVOICES)
        register("UNIINV-RESPITE-ELIGIBLE", INVOICES)
        register("PPY-INFO", INVOICES)
        register("BFREETRF-MYT-SUM", PRODUCT)
        register("BFREETRF-MYP", PRODUCT)
        register("BFREETRF-AVL", PRODUCT)
        register("BFREEOPT-MYO", PRODUCT)
        register("BFREEOPT-AVL", PRODUCT)
        register("HAS-OVERVIEW", SUPPORT)
        register("HAS-ART", SUPPORT)
        register("HAS-REL-ART", SUPPORT)
        register("RIO-COUNTRIES", PRODUCT, RIO)
        register("SETTINGS-GET", DASHBOARD, SETTINGS)
        register("SETTINGS-GET-ALL", DASHBOARD, SETTINGS)
        register("ONETV-TRF-MYT", PRODUCT)
        register("ONETV-TRF-OVERVIEW", PRODUCT)
        register("ONETV-OPT-MYO", PRODUCT)
        register("ONETV-OPT-AVL", PRODUCT)
        register("ONETV-MEDIABOX-MYO", PRODUCT)
        register("ONETV-MEDIABOX-MACS", PRODUCT)
        register("ONETV-VOD-SUM", PRODUCT)
        register("ONETV-VOD-DTL", PRODUCT)
        register("OTT-MYP", PRODUCT)
        register("OTT-TERMI-INFO", PRODUCT)
        // Listed under five categories, so invalidating any of PRODUCT, DASHBOARD, INVOICES,
        // SUPPORT or SETTINGS clears keys containing "AMI-GET".
        register("AMI-GET", PRODUCT, DASHBOARD, INVOICES, SUPPORT, SETTINGS)
        register("CARD-DISMISSED", PRODUCT)
        register("CALL-ESIM-INFO", CacheCategory.SIM, PRODUCT)
        // Because keys are matched by substring, invalidating DASHBOARD clears keys containing
        // "SEC-MYO-HUB". That includes keys containing "SEC-MYO-HUB-DTL", even though that service
        // is registered only under SECURITYHUB.
        register("SEC-MYO-HUB", SECURITYHUB, DASHBOARD)
        register("SEC-MYO-HUB-DTL", SECURITYHUB)
        register("SEC-AVL-HUB", SECURITYHUB)
        register("OTT-TERMI", PRODUCT)
        register("OTT-OPT-AVL", PRODUCT)
        register("OTT-OPT-MY", PRODUCT)
    }
    /**
     * Returns null both for a missing key and for a stale entry, and a stale entry stays in
     * entries rather than being removed. With a 60000 ms timeout and elapsedRealtime at 100000, an
     * entry stamped 50000 is returned. One stamped 40000 is not, since the comparison is strict.
     */
    fun find(key: String): ServiceResponse<*>? {
        val entry = entries[key]
        return if (isFresh(entry)) {
            entry?.response
        } else {
            null
        }
    }
    /**
     * Registering a service name again replaces its earlier category list. With zero categories
     * the list is empty, so no category invalidation ever matches that service.
     */
    fun register(service: String, vararg category: CacheCategory) {
        categoryMap[service] = listOf(*category)
    }
    // An entry is fresh while it is younger than the configured cache timeout.
    fun isFresh(entry: CacheEntry?): Boolean =
        entry != null && entry.timestamp > SystemClock.elapsedRealtime() - config.value.getLong(
            "product_cache_timeout_millis"
        )
    // Drops every cached entry, as at a login or logout.
    fun invalidateCache() {
        // Leaves categoryMap untouched, so category invalidation keeps working afterwards.
        entries.clear()
    }
    // Drops every cached entry whose key contains a service registered for one of the given categories.
    fun invalidateCategories(vararg categories: CacheCategory) {
        // Each category is handled on its own: its service names are gathered from categoryMap,
        // then every entry key is scanned for each name. The cost therefore grows with categories
        // times services times entries.
        categories.forEach { category ->
            val keysToRemove = categoryMap
                .mapNotNull { (key, values) ->
                    if (values.any { it == category }) key else null
                }
            // filter copies the matching keys into a list before any removal, so the map is not
            // changed while its key view is being filtered. A key already removed under one name
            // is simply absent when later names are checked.
            keysToRemove.forEach { prefix ->
                entries.keys
                    .filterNotNull()
                    .filter { it.contains(prefix) }
                    .forEach { entries.remove(it) }
            }
        }
    }
}
