/*
 * Holds one free-unit allowance as a serializable value: display-ready strings, raw available and
 * used amounts, status flags, optional refresh and expiry text, and an optional action.
 */
package at.galvevio.android.meina1.providers.common.model.freeunit

import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.mwc.service.dash.FreeUnitCategory
import java.io.Serializable
import java.util.Date

/**
 * Only constructor properties take part in the generated equals, hashCode, toString and copy.
 */
data class FreeUnitModel(
    val id: String,
    var usedAmountFormatted: String?,
    val availableAmountFormatted: String?,
    val currentRemainingFormatted: String?,
    val unitFormatted: String?,
    var label: String?,
    val freeUnitHintText: String? = null,
    val freeUnitHintTextInfo: String? = null,
    val availableUnits: Double,
    val usedUnits: Double,
    val isFavourite: Boolean = false,
    val isUnlimited: Boolean = false,
    val isFairUse: Boolean = false,
    val isFreeUnitLimitedWithoutMax: Boolean = false,
    val refreshInfo: String? = null,
    val expiresInfo: String? = null,
    val category: FreeUnitCategory,
    var billingCycleEnd: Date? = null,
    val actionTarget: ActionTarget? = null,
    val actionTitle: String? = null,
    val actionUrl: String? = null
) : Serializable {

    /**
     * Declared in the body, so equality ignores it and copy() resets it to false.
     */
    var isPendingFavourite: Boolean = false

}
