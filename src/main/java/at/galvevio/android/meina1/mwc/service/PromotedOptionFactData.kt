package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Data for simple promoted option facts
 */
data class PromotedOptionFactData(
    /** the teaser image url or null */
    val teaserImageUrl: String?,
    /** the image url or null */
    val imageUrl: String?) : ServiceData()
