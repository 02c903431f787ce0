package at.galvevio.android.meina1.mwc.service.trk

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Container for track my case request's data.
 *
 */
data class TrackActionRequestData(
    val caseId: String?,
    val type: String,
    val subType: String?,
    val action: String
) : ServiceData()
