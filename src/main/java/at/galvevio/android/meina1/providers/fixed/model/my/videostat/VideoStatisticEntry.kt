package at.galvevio.android.meina1.providers.fixed.model.my.videostat

import java.io.Serializable
import java.math.BigDecimal

/**
 * The videos rented in one month: how many and what they cost.
 */
class VideoStatisticEntry : Serializable {
    @JvmField
    var year = 0

    @JvmField
    var month = 0

    /** The month's label, as the provider formats the month with its pattern. */
    var label: String = ""

    var count = 0
    var amount: BigDecimal? = null

    /** What the rows show as the type of the usage. */
    var typeName: String? = null

    val heading: String get() = label
    val watchCount: Int get() = count
    val price: BigDecimal? get() = amount
}
