/*
 * Wraps the videos that make up one video-on-demand history detail.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class VoDHistoryDetailData(val videos : List<VodVideo>) : ServiceData()
