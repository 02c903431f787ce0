/*
 * Holds one tariff's data: three constructor values, plus nullable body properties that start null
 * and are set after construction.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.tariff

import app.tariff.FactsModel
import app.tariff.SimChargeInfo

import at.galvevio.android.meina1.mwc.service.trf.SpecialType
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

import java.math.BigDecimal

/**
 * Only name, isIndexed and specialType count in equals, hashCode and toString; copy drops every
 * body property.
 */
data class MyTariffModel(val name: String, val isIndexed: Boolean, var specialType: SpecialType?) : ServiceModel() {
    var activeSince: String? = null
    var boundUntil: String? = null
    var commitmentInfo: String? = null
    var commitmentInfoDate: String? = null
    var currentCharge: BigDecimal? = null
    var currentChargeFormatted: String? = null
    var currentDiscounts: String? = null
    var durationFormatted: String? = null
    var factsModel: FactsModel? = null
    var simCharge: SimChargeInfo? = null
    var snippetUrl: String? = null
    var strokedCharge: String? = null
    /**
     * Starts empty, never null, so items can be added directly.
     */
    var recurringChargeDiscounts: MutableList<String> = mutableListOf()
}
