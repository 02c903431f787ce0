/*
 * Builds the benefits screen's list by starting the voucher, offer, family and mobilpoints loaders
 * concurrently on the caller's scope, then keeping whichever sections come back non-null. When
 * none does, a single empty-screen item parsed from remote config JSON takes their place.
 */
package at.galvevio.android.meina1.ui.benefits

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.kotlinModule
import com.fasterxml.jackson.module.kotlin.readValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class BenefitsListLoader(private val screen: MyBenefitsProvider) {
    suspend fun load(scope: CoroutineScope): List<BenefitsListItem> {
        val items = mutableListOf<BenefitsListItem>()

        val benefitsVoucherItemList = scope.async { VouchersItemLoader(screen).load() }
        val offersItemsList = scope.async { OffersItemLoader(screen).load() }
        val familyItemsList = scope.async { FamilyItemLoader(screen).load() }
        // Passes the async block's own scope, so the per-subscriber mobilpoints loads run as its
        // children.
        val mobilpointsSectionList = scope.async { MobilpointsSectionLoader(screen).load(this) }

        // Awaiting in this order fixes the list order as offers, vouchers, family, mobilpoints, no
        // matter which load finishes first.
        offersItemsList.await()?.let { items += it }
        benefitsVoucherItemList.await()?.let { items += it }
        familyItemsList.await()?.let { items += it }
        mobilpointsSectionList.await()?.let { items += it }

        if (items.isEmpty()) {
            val objectMapper = ObjectMapper()
            objectMapper.registerModule(kotlinModule(KotlinModuleInitializer()))
            // Lets the config JSON carry fields that the empty-screen item does not declare.
            objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)

            val fallbackCopyJson = screen.remoteConfig().value.getString("benefits_empty_screen_json")

            items += objectMapper.readValue<BenefitsEmptyScreenItem>(fallbackCopyJson)
        }

        return items
    }
}

/**
 * The benefits page's items, loaded by the section loaders in parallel.
 */
suspend fun BenefitsScreenComponent.getBenefitsItems(): List<BenefitsListItem> =
    kotlinx.coroutines.coroutineScope { BenefitsListLoader(this@getBenefitsItems).load(this) }
