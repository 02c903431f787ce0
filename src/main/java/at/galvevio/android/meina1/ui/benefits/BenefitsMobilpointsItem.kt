package at.galvevio.android.meina1.ui.benefits

data class BenefitsMobilpointsItem(val mobilpointsElements: List<BenefitsMobilpointsElement>) :
    BenefitsListItem() {
    /**
     * The id is the element list's hash, so element edits give a new id.
     */
    override val id get() = mobilpointsElements.hashCode()
    override val type get() = 1
}
