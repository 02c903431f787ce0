/*
 * Turns the mobile free-unit document from FreeUnitCounterService into a flat list of
 * FreeUnitModel entries for display. getFreeUnitModels fetches the document and hands it to
 * toFreeUnitModels. toFreeUnitModels merges the document's five part lists in a fixed order and
 * maps each part. The injected formatter supplies the unit text and, through its context, the
 * label strings. Neither method keeps state between calls.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService
import at.galvevio.android.meina1.mwc.service.dash.FreeUnitCategory
import at.galvevio.android.meina1.mwc.service.fuc.FreeUnitDetailPart
import at.galvevio.android.meina1.mwc.service.fuc.MobileFreeUnitsDoc
import at.galvevio.android.meina1.providers.common.model.freeunit.FreeUnitModel
import freeunits.FreeUnitFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FreeUnitsProvider : KoinComponent {
    /**
     * Resolved lazily through Koin on first use; only getFreeUnitModels uses it, to fetch the
     * document it maps.
     */
    private val counterService by inject<FreeUnitCounterService>()
    private val formatter by inject<FreeUnitFormatter>()

    /**
     * Maps the [MobileFreeUnitsDoc] to [FreeUnitModel]s.
     */
    fun toFreeUnitModels(doc: MobileFreeUnitsDoc?): ArrayList<FreeUnitModel> {
        // A null doc makes every list below null, so nothing is added and the result is an empty
        // list.
        val exceededParts = doc?.exceeded
        val otherParts = doc?.other
        val thresholdParts = doc?.threshold
        val unlimitedParts = doc?.unlimited
        val favouriteParts = doc?.favourites

        // Favourites go first, then exceeded, other, threshold and unlimited parts; each list
        // keeps its own order, and null or empty lists are skipped.
        val allParts = arrayListOf<FreeUnitDetailPart>().apply {
            if (!favouriteParts.isNullOrEmpty()) addAll(favouriteParts)
            if (!exceededParts.isNullOrEmpty()) addAll(exceededParts)
            if (!otherParts.isNullOrEmpty()) addAll(otherParts)
            if (!thresholdParts.isNullOrEmpty()) addAll(thresholdParts)
            if (!unlimitedParts.isNullOrEmpty()) addAll(unlimitedParts)
        }

        return arrayListOf<FreeUnitModel>().apply {
            allParts.forEach { part ->
                val isFavorite = !favouriteParts.isNullOrEmpty() && favouriteParts.contains(part)
                add(
                    FreeUnitModel(
                        freeUnitHintText = part.description,
                        freeUnitHintTextInfo = part.descriptionInfo,
                        id = part.identifier,
                        availableAmountFormatted = part.currentAvailableFormatted,
                        availableUnits = part.currentAvailable?.toDouble() ?: 0.0,
                        currentRemainingFormatted = part.currentRemainingFormatted,
                        usedAmountFormatted = part.currentUsedFormatted,
                        usedUnits = part.currentUsed?.toDouble() ?: 0.0,
                        unitFormatted = formatter.formatUnit(part.unit),
                        label = formatter.context.getString(R.string.bonus_list_currently_available),
                        isFavourite = isFavorite,
                        isFreeUnitLimitedWithoutMax = !part.isUnlimited && !part.isFairUse && part.currentAvailable == null,
                        isUnlimited = part.isUnlimited,
                        refreshInfo = part.refreshInfo,
                        expiresInfo = part.expiresInfo,
                        category = FreeUnitCategory.with(part.category),
                        actionTitle = part.action?.title,
                        actionTarget = part.action?.target,
                        actionUrl = part.action?.url
                    ).apply {
                        // Same condition as isFreeUnitLimitedWithoutMax: with no available amount
                        // the entry shows usage instead, so the label switches to the
                        // currently-used text and the used amount takes the remaining formatted
                        // value.
                        if (part.currentAvailable == null && !part.isFairUse && !part.isUnlimited) {
                            label = formatter.context.getString(R.string.bonus_list_currently_used)
                            usedAmountFormatted = part.currentRemainingFormatted
                        }
                    }
                )
            }
        }
    }

    /**
     * Loads the mobile free units and maps them to [FreeUnitModel]s.
     */
    @Throws(MiddlewareException::class)
    suspend fun getFreeUnitModels(): ArrayList<FreeUnitModel> =
        toFreeUnitModels(counterService.getMobile())
}
