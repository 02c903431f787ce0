package at.galvevio.android.meina1.providers.mobile.model.common

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * One entry of a [SingleSelectListModel]: its id, the name shown for it, and whether it is the
 * selected one.
 *
 * @param TYPE type of the id
 */
open class SingleSelectItemModel<TYPE>(
    var id: TYPE? = null,
    var name: String? = null,
    var isSelected: Boolean = false
) : ServiceModel() {
    /** Optional second line shown under the name. */
    open var description: String? = null
}
