/*
 * A main card plus a nullable list of extra cards.
 */
package at.galvevio.android.meina1.mwc.service.call

import at.galvevio.android.meina1.mwc.core.ServiceData

data class SimInfoData(
        val mainCard: CardData,
        val xtraCards: List<CardData>?) : ServiceData()
