package at.galvevio.android.meina1.mwc.service.content

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * One featured app of the content service's apps list: appUrl is its package name.
 */
data class FeaturedAppData(
    val name: String? = null,
    val description: String? = null,
    val appUrl: String? = null,
    val huaweiId: String? = null,
    val iconUrl: String? = null
) : ServiceData()

data class FeaturedAppsData(val apps: List<FeaturedAppData> = emptyList()) : ServiceData()

class FeaturedAppsResponseData : AbstractResponseData<FeaturedAppsData>()
