/*
 * Holds a list row for an editable contact number under view type 16. Text and selection can
 * change in place through the selection methods, and shouldShowError can be set only through the
 * private constructor or by reassigning it.
 */
package app.list

import at.galvevio.android.meina1.ui.settings.BaseSettingsFragment

data class ListEditTextItem private constructor(
    var text: String?,
    var isItemSelected: Boolean,
    val isInternationalNumberEnabled: Boolean,
    var shouldShowError: Boolean,
    val callbacks: BaseSettingsFragment,
) : BaseListItem() {

    /**
     * Public entry point; every item created here starts with shouldShowError false.
     */
    constructor(
        text: String?,
        isItemSelected: Boolean,
        isInternationalNumberEnabled: Boolean,
        callbacks: BaseSettingsFragment,
    ) : this(text, isItemSelected, isInternationalNumberEnabled, false, callbacks)

    override fun getViewType() = 16

    /**
     * The data-class hash covers mutable fields, so this stable id changes when text, selection or
     * the error flag change.
     */
    override fun getStableId() = hashCode()

    override fun isSelected() = isItemSelected

    override fun setSelected(selected: Boolean) {
        isItemSelected = selected
    }
}
