/*
 * Carries a headline and its bullet-point lines as service data.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OrderBulletPoints(
    val headline: String,
    val bulletPoints: List<String>
) : ServiceData()
