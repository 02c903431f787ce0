/*
 * Holds a page's GA4 default parameters: six category enums, two strings and a boolean.
 * AnalyticsHelper.trackView reads each field, using the enum's value or the boolean's string form,
 * and sets the bundle as the default event parameters. As a data class it gets equals and copy
 * from the nine constructor fields. hashCode and toString are written out so that they match a
 * model with seven more fields that are always null.
 */
package analytics2

import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName

/**
 * Every field is nullable with a null default, so DefaultAnalyticsParams() describes an event
 * with no parameters set.
 */
data class DefaultAnalyticsParams @JvmOverloads constructor(
    val contentCategory: GA4ContentCategory? = null,
    val pageCategory: GA4PageCategory? = null,
    val pageProductCategory: GA4PageProductCategory? = null,
    val pageProductSubcategory: GA4PageProductSubcategory? = null,
    val pageType: GA4PageType? = null,
    val productCardName: GA4ProductCardName? = null,
    val serviceApplication: String? = null,
    val productAssociation: Boolean? = null,
    val comparisonTool: String? = null
) {

    // Hashes as if seven further always-null fields sat before productAssociation (31^8 as one factor)
    override fun hashCode(): Int {
        // Each null field adds 0. The hash reads only the nine constructor fields, so equal
        // instances still hash alike.
        var result = contentCategory?.hashCode() ?: 0
        result = result * 31 + (pageCategory?.hashCode() ?: 0)
        result = result * 31 + (pageProductCategory?.hashCode() ?: 0)
        result = result * 31 + (pageProductSubcategory?.hashCode() ?: 0)
        result = result * 31 + (pageType?.hashCode() ?: 0)
        result = result * 31 + (productCardName?.hashCode() ?: 0)
        result = result * 31 + (serviceApplication?.hashCode() ?: 0)
        // The Int multiplication overflows and wraps. For example, with only productAssociation =
        // true, result is 0 up to here, then 1231 (Boolean true's hash), and 38161 after the last
        // line.
        result = result * -1807454463 + (productAssociation?.hashCode() ?: 0)
        result = result * 31 + (comparisonTool?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints under the name GA4DefaultParameterModel and lists seven absent fields as fixed nulls,
     * from paymentStatus through funnelStep, between serviceApplication and productAssociation.
     */
    override fun toString(): String =
        "GA4DefaultParameterModel(contentCategory=$contentCategory, pageCategory=$pageCategory, pageProductCategory=$pageProductCategory" +
            ", pageProductSubcategory=$pageProductSubcategory, pageType=$pageType, productCardName=$productCardName" +
            ", serviceApplication=$serviceApplication" +
            ", paymentStatus=null, deferralStatus=null, creditAlert=null, freeUnits=null, displayedProductCards=null, funnelName=null, funnelStep=null, productAssociation=" +
            "$productAssociation, comparisonTool=$comparisonTool)"
}
