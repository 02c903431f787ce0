/*
 * Defines the contract the options screens use for prepaid options: feature flags, the section
 * title, loading available and own options, ordering, cancelling and building recommendation
 * cards. sendActivationLink is the only member with a default body. It forwards the option id to
 * refreshOptions, so implementers get it without writing it themselves.
 */
package at.galvevio.android.meina1.providers.mobile

import android.content.Context

import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionsViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionsViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.MyOptionDeleteModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.MyOptionDetailModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.RecommendedOptionsViewModel

/**
 * Data source for Prepaid Options metadata and actions.
 */
interface PrepaidOptionsSource {
    suspend fun isDeleteSupported(): Boolean

    suspend fun isOrderingEnabled(): Boolean

    /**
     * These fetch calls answer whether the sub-service for the own options, for cancelling and for
     * the available options is switched on; they load no option list.
     */
    suspend fun fetchMyOptions(): Boolean

    suspend fun fetchDeleteOptionInfo(): Boolean

    suspend fun fetchAvailableOptionData(): Boolean

    fun getSectionTitle(): String?

    suspend fun getAvailableOptions(optionType: String?): AvailableOptionsViewModel

    suspend fun getActiveOptions(): ActiveOptionsViewModel

    suspend fun refreshOptions(sourceTrackingId: String)

    /**
     * The option id becomes refreshOptions' sourceTrackingId, so the behaviour depends entirely on
     * the implementer's refreshOptions.
     */
    suspend fun sendActivationLink(optionId: String) = refreshOptions(optionId)

    suspend fun deleteOption(
        optionId: String,
        kkwValue: String?,
    ): MyOptionDeleteModel?

    suspend fun addOption(optionId: String, kkwValue: String?)

    /**
     * The return type is non-null, so an implementation that finds no match has to throw rather
     * than return null.
     */
    suspend fun findAvailableOption(optionId: String, kkwValue: String?): AvailableOptionViewModel

    suspend fun getOptionDetail(
        optionId: String,
    ): MyOptionDetailModel?

    suspend fun getPromotedOptions(): String?

    suspend fun getRecommendedOptions(context: Context, cardId: String): RecommendedOptionsViewModel
}
