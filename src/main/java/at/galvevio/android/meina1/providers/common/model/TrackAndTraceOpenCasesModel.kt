/*
 * ServiceModel carrying the list of open orders or cases.
 */
package at.galvevio.android.meina1.providers.common.model

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

class TrackAndTraceOpenCasesModel(val orderOrCases: List<OrderOrCasesModel>): ServiceModel()
