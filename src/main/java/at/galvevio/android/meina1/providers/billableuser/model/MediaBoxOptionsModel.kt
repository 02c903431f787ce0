/*
 * Pairs the active media box options with a media box count, packaged as a ServiceModel.
 */
package at.galvevio.android.meina1.providers.billableuser.model

import at.galvevio.android.meina1.mwc.service.onetv.MediaBoxOptionData
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * availableMediaboxes is nullable, so an absent count stays distinct from a count of zero.
 */
data class MediaBoxOptionsModel(val activeOptions: List<MediaBoxOptionData>,
                                val availableMediaboxes: Int?) : ServiceModel()
