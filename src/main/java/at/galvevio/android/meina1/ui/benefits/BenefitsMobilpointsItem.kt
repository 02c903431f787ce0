/*
 * Groups mobilpoints elements into one list item; its id follows their combined hash.
 */
package at.galvevio.android.meina1.ui.benefits

data class BenefitsMobilpointsItem(val mobilpointsElements: List<BenefitsMobilpointsElement>) :
    BenefitsListItem() {
    override fun getId() = mobilpointsElements.hashCode()
    override fun getType() = 1
}
