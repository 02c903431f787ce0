/*
 * Builds the list of cyber protection insurances that can be bought, combining the service's
 * insurance list with per-type detail text from remote config and formatted price and interval
 * values. Each insurance becomes one expandable entry whose summary and option lines come from
 * splitting that text with the companion extensions. All entries go into a single group whose
 * header shows their count. Service failures are declared as MiddlewareException and are not
 * caught here.
 */
package at.galvevio.android.meina1.providers.common

import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.CyberProtectionService
import at.galvevio.android.meina1.mwc.service.cypi.InsuranceType
import at.galvevio.android.meina1.providers.common.model.ExpandableListContainerViewModel
import at.galvevio.android.meina1.ui.product.BuyCyberProtectionFragment
import at.galvevio.android.meina1.ui.product.ProductExpandableListViewModel
import at.galvevio.android.meina1.util.RemoteConfigReader
import app.format.DurationFormatter
import app.format.PriceFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CyberProtectionProvider : KoinComponent {

    private val context: Context by inject()
    private val cyberProtectionService: CyberProtectionService by inject()
    private val priceFormatter: PriceFormatter by inject()
    private val durationFormatter: DurationFormatter by inject()
    private val configReader: RemoteConfigReader by inject()

    @MainThread
    @WorkerThread
    @Throws(MiddlewareException::class)
    suspend fun getAvilableCyberProtectionInsurances(clickListener: BuyCyberProtectionFragment): List<ProductExpandableListViewModel> {
        // Both texts are read on every call, before the service request, and are parsed as a
        // summary, a blank line, then one option per line.
        val familyDetails = configReader.getString("cyberprotection_details_family")
        val singleDetails = configReader.getString("cyberprotection_details_single")
        // A null response or a null insurance list yields no entries, so the header then ends in
        // (0).
        val availableInsurances = cyberProtectionService.getAvilableCyberProtectionInsurances()?.insurances
        val availableProducts = arrayListOf<ExpandableListContainerViewModel>()

        availableInsurances?.forEach { insurance ->
            availableProducts.add(
                ExpandableListContainerViewModel().also { availableProduct ->
                    availableProduct.id = insurance.id
                    // A null from the formatter becomes an empty price string.
                    availableProduct.price = priceFormatter.format(insurance.recurringCharge.regularAmount) ?: ""
                    availableProduct.description = insurance.name
                    // The when is used as a value, so it must cover every InsuranceType; a new
                    // type will not compile until branches are added here and below.
                    availableProduct.info = when (insurance.type) {
                        InsuranceType.FAMILY -> familyDetails.getFirstSection()
                        InsuranceType.SINGLE -> singleDetails.getFirstSection()
                    }
                    availableProduct.showMoreOption = true
                    availableProduct.options = when (insurance.type) {
                        InsuranceType.FAMILY -> familyDetails.getSectionLines()
                        InsuranceType.SINGLE -> singleDetails.getSectionLines()
                    }
                    availableProduct.interval = durationFormatter.format(insurance.recurringCharge.durationUnit)
                    availableProduct.boundUntil = insurance.commitment?.durationFormatted ?: ""
                }
            )
        }

        return listOf(
            ProductExpandableListViewModel(
                title = context.getString(R.string.buy_cyberprotection_available_products_header) + " (" + availableProducts.size + ")",
                options = availableProducts,
                clickListener = clickListener
            )
        )
    }

    companion object {

        fun String.getFirstSection(): String {
            // Example: "Intro\n\nA\n B " splits into "Intro" and "A\n B "; text with no blank
            // line, or with two, gives one or three parts.
            val splitBySections = split("\n\n")
            // Empty unless the text splits into exactly two sections
            return when (splitBySections.size) {
                2 -> splitBySections[0]
                else -> ""
            }
        }

        fun String.getSectionLines(): List<String> {
            val splitBySections = split("\n\n")

            return when (splitBySections.size) {
                // Each line of the second section is trimmed, so the example above yields ["A",
                // "B"]; blank lines inside it stay as empty strings.
                2 -> splitBySections[1].split("\n")
                    .map { it.trim() }
                else -> listOf()
            }
        }
    }
}
