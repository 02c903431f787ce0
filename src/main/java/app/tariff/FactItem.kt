package app.tariff

import at.galvevio.android.meina1.mwc.service.trf.PromotedTariffFactType
import java.io.Serializable

/**
 * One promoted tariff fact: its title, the joined detail lines (null if there are none) and its type.
 */
data class FactItem(val title: String?, val text: String?, val type: PromotedTariffFactType?) : Serializable
