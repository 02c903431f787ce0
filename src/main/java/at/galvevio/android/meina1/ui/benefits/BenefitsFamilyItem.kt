package at.galvevio.android.meina1.ui.benefits

data class BenefitsFamilyItem(val familyElements: List<BenefitsFamilyModel>) : BenefitsListItem() {
    /**
     * The id is the list's hash, so it changes whenever any element's hash does.
     */
    override val id get() = familyElements.hashCode()
    override val type get() = 6
}
