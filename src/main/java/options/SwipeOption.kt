package options

import at.galvevio.android.meina1.providers.common.model.swipe.SwipeOptionModel

/**
 * An option chosen in the swipe overlay: its offer id, the name shown in the saving list and how
 * its order went.
 */
class SwipeOption(
    val id: String,
    val name: String?,
    var status: SwipeOptionModel.Status = SwipeOptionModel.Status.ONGOING
)
