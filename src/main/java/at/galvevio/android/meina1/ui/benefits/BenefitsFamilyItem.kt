/*
 * Wraps the family elements as one list item whose id derives from their hash.
 */
package at.galvevio.android.meina1.ui.benefits

data class BenefitsFamilyItem(val familyElements: List<BenefitsFamilyElement>) : BenefitsListItem() {
    override fun getId() = familyElements.hashCode()
    override fun getType() = 6
}
