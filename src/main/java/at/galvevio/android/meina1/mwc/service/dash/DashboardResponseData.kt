/*
 * Specializes AbstractResponseData with DashboardData as its payload type and adds no members.
 */
package at.galvevio.android.meina1.mwc.service.dash

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class DashboardResponseData : AbstractResponseData<DashboardData>()
