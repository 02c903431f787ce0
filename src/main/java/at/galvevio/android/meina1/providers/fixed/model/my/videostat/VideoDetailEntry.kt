package at.galvevio.android.meina1.providers.fixed.model.my.videostat

/**
 * One rented video of a month: its title, the day it was rented and what it cost.
 */
class VideoDetailEntry {
    var title: String? = null
    var dateFormatted: String? = null
    var amountFormatted: String? = null

    /** The row's subtitle: the day. */
    val subtitle: String? get() = dateFormatted

    /** The row's value: the price. */
    val value: String? get() = amountFormatted
}
