/*
 * Builds the connection cost summary from the current cost info: it formats the overall amount and
 * billing period, then turns each category that is present (voice, data, messages, others) into a
 * group of line items, added in that order. Within each category, parts with a non-zero amount
 * become elements through fillElement, with a description specific to the category. A running sum
 * tracks how much those elements cover. When the sum differs from the category total,
 * addSummaryElement replaces the elements with a single line for the full amount. One feature flag
 * suppresses the voice and message groups.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.R
import android.content.Context
import app.format.PriceFormatter
import at.galvevio.android.meina1.providers.mobile.model.my.connections.MyConnectionElement
import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.service.CurrentCostInfoService
import at.galvevio.android.meina1.mwc.service.FeaturesService
import at.galvevio.android.meina1.mwc.service.cci.CciDataPartData
import at.galvevio.android.meina1.mwc.service.cci.CciMsgPartData
import at.galvevio.android.meina1.mwc.service.cci.CciPartData
import at.galvevio.android.meina1.mwc.service.cci.CciVoicePartData
import at.galvevio.android.meina1.mwc.service.dash.FreeUnitCategory
import at.galvevio.android.meina1.providers.mobile.model.my.connections.MyConnectionGroupModel
import at.galvevio.android.meina1.providers.mobile.model.my.connections.MyConnectionsModel
import at.galvevio.android.meina1.util.DateFormatUtils
import java.math.BigDecimal
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyConnectionsProvider : KoinComponent {

    /**
     * Used here only to resolve string resources for group names, descriptions and separators.
     */
    protected val context: Context by inject()

    /**
     * @see CurrentCostInfoService
     */
    private val costInfoService: CurrentCostInfoService by inject()

    /**
     * @see PriceFormatter
     */
    private val amountFormatter: PriceFormatter by inject()

    /**
     * @see MiddlewareContext
     */
    private val featureProvider: MiddlewareContext by inject()

    suspend fun getMyConnectionDetails(): MyConnectionsModel {
        val model = MyConnectionsModel()

        val cci = costInfoService.getCostInfoDetail()

        model.amountFormatted = amountFormatter.format(cci.amountWithTax)
        // The total is compared as a double, so hasCosts is false for zero and for negative
        // totals.
        model.hasCosts = (cci.amountWithTax.toDouble() > 0)
        model.billingPeriodFormattedDate =
            DateFormatUtils.formatDateRange(cci.billingCycleStartDate, cci.billingCycleEndDate)

        val hideForNetCube = "FEATURE-HIDE-FOR-NETCUBE"
        // When this check returns true, the voice and message groups are skipped entirely; the
        // data and other groups are still built.
        val hidden = featureProvider.isSubServiceEnabledForFallback(FeaturesService::class.java, hideForNetCube)

        // Fill Voice
        if (cci.voice != null && !hidden) {
            val group = MyConnectionGroupModel()
            group.name = context.getString(R.string.cci_voice)
            group.subCategory = FreeUnitCategory.VOICE
            val category = cci.voice!!
            // Sum of the part amounts that became elements; it is checked against the category
            // total after the loop.
            var countElementAmount = BigDecimal.ZERO
            group.amount = category.amountWithTax
            group.amountFormatted = amountFormatter.format(category.amountWithTax)
            // Parts are only listed when the total is strictly positive. For a zero total the sum
            // stays zero and no summary is added, so the group is empty. For a negative total such
            // as -2.00, the summary step adds one line for -2.00.
            if (category.amountWithTax > countElementAmount) {
                (category.parts as List<CciVoicePartData>).forEach {
                    // compareTo ignores scale, so both 0 and 0.00 are treated as zero;
                    // BigDecimal.equals would treat them as different.
                    if (it.amountWithTax.compareTo(BigDecimal.ZERO) != 0) {
                        countElementAmount = countElementAmount.add(it.amountWithTax)
                        val element = MyConnectionElement()
                        fillElement(element, it)
                        // Only exactly one call uses the singular label; zero calls and more than
                        // one call both use the plural.
                        if (it.calls != 1) {
                            element.description =
                                it.callsFormatted + context.getString(R.string.bullet) + context.getString(R.string.cci_calls_plural)
                        } else {
                            element.description =
                                it.callsFormatted + context.getString(R.string.bullet) + context.getString(R.string.cci_calls_singular)
                        }
                        group.addElement(element)
                    }
                }
            }
            // Example: a total of 10.00 with parts of 4.00 and 5.00 gives a sum of 9.00. The
            // values differ, so the two elements are discarded and one "voice" line for 10.00 is
            // shown. If the parts add up to exactly the total, the itemised elements are kept.
            if (category.amountWithTax.compareTo(countElementAmount) != 0) {
                addSummaryElement(
                    group,
                    context.getString(R.string.cci_voice),
                    category.amountWithTax
                )
            }

            // The group is added even when it ends up with no elements.
            model.addGroup(group)
        }

        if (cci.data != null) {
            val group = MyConnectionGroupModel()
            group.name = context.getString(R.string.cci_data)
            group.subCategory = FreeUnitCategory.DATA
            val category = cci.data!!
            var countElementAmount = BigDecimal.ZERO
            group.amount = category.amountWithTax
            group.amountFormatted = amountFormatter.format(category.amountWithTax)
            // Same flow as the voice block: list non-zero parts, sum them, and fall back to a
            // summary line on mismatch.
            if (category.amountWithTax > countElementAmount) {
                (category.parts as List<CciDataPartData>).forEach {
                    if (it.amountWithTax.compareTo(BigDecimal.ZERO) != 0) {
                        countElementAmount = countElementAmount.add(it.amountWithTax)
                        val element = MyConnectionElement()
                        fillElement(element, it)
                        // Data elements show the formatted volume and its unit, joined by the
                        // bullet separator.
                        element.description =
                            it.volumeFormatted + context.getString(R.string.bullet) + it.unit
                        group.addElement(element)
                    }
                }
            }
            if (category.amountWithTax.compareTo(countElementAmount) != 0) {
                addSummaryElement(
                    group,
                    context.getString(R.string.cci_data),
                    category.amountWithTax
                )
            }

            model.addGroup(group)
        }

        // Hidden under the same flag as voice.
        if (cci.msg != null && !hidden) {
            val group = MyConnectionGroupModel()
            group.name = context.getString(R.string.cci_msg)
            group.subCategory = FreeUnitCategory.MSG
            val category = cci.msg!!
            var countElementAmount = BigDecimal.ZERO
            group.amount = category.amountWithTax
            group.amountFormatted = amountFormatter.format(category.amountWithTax)
            if (category.amountWithTax > countElementAmount) {
                (category.parts as List<CciMsgPartData>).forEach {
                    if (it.amountWithTax.compareTo(BigDecimal.ZERO) != 0) {
                        countElementAmount = countElementAmount.add(it.amountWithTax)
                        val element = MyConnectionElement()
                        fillElement(element, it)
                        // Message elements show the formatted count and its unit, joined by the
                        // bullet separator.
                        element.description =
                            it.countFormatted + context.getString(R.string.bullet) + it.unit
                        group.addElement(element)
                    }
                }
            }
            if (category.amountWithTax.compareTo(countElementAmount) != 0) {
                addSummaryElement(
                    group,
                    context.getString(R.string.cci_msg),
                    category.amountWithTax
                )
            }

            model.addGroup(group)
        }

        if (cci.others != null) {
            val group = MyConnectionGroupModel()
            group.name = context.getString(R.string.cci_others)
            group.subCategory = FreeUnitCategory.OTHER
            val category = cci.others!!
            var countElementAmount = BigDecimal.ZERO
            group.amount = category.amountWithTax
            group.amountFormatted = amountFormatter.format(category.amountWithTax)
            // Parts in this category get no description; each element carries only a name and a
            // formatted amount.
            if (category.amountWithTax > countElementAmount) {
                (category.parts as List<CciPartData>).forEach {
                    if (it.amountWithTax.compareTo(BigDecimal.ZERO) != 0) {
                        countElementAmount = countElementAmount.add(it.amountWithTax)
                        val element = MyConnectionElement()
                        fillElement(element, it)
                        group.addElement(element)
                    }
                }
            }
            if (category.amountWithTax.compareTo(countElementAmount) != 0) {
                addSummaryElement(
                    group,
                    context.getString(R.string.cci_others),
                    category.amountWithTax
                )
            }

            model.addGroup(group)
        }

        // Groups appear only for categories that were non-null and, for voice and messages, not
        // hidden.
        return model
    }

    /**
     * Fill a [MyConnectionElement]
     */
    fun fillElement(element: MyConnectionElement, data: CciPartData) {
        // Copies only the name and formatted amount; callers set any description afterwards on the
        // same element.
        element.name = data.name
        element.amountFormatted = amountFormatter.format(data.amountWithTax)
    }

    /**
     * Replaces the group's elements with a single element carrying the whole amount.
     */
    fun addSummaryElement(model: MyConnectionGroupModel, name: String, amount: BigDecimal) {
        // Builds a new list holding just this element and assigns it to the group, so any elements
        // added earlier are dropped. The group's own amount and formatted amount are left
        // unchanged.
        val lastElement = MyConnectionElement()
        lastElement.name = name
        lastElement.amountFormatted = amountFormatter.format(amount)

        val elements = ArrayList<MyConnectionElement>()
        elements.add(lastElement)
        model.elements = elements
    }
}
