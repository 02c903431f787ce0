package at.galvevio.android.meina1.providers.mobile

import android.content.Context

import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionsViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionsViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.RecommendedOptionsViewModel

/**
 * Data source for Prepaid Options metadata and actions.
 */
interface PrepaidOptionsSource {
    /**
     * Each capability flag is asked separately from the data calls, so a source can expose options
     * while keeping delete or ordering switched off.
     */
    suspend fun isDeleteSupported(): Boolean

    suspend fun isOrderingEnabled(): Boolean

    /**
     * These fetch calls return a DataResource of any type; callers must not assume it holds the
     * option list.
     */
    suspend fun fetchMyOptions(): DataResource<*>

    suspend fun fetchDeleteOptionInfo(): DataResource<*>

    suspend fun fetchAvailableOptionData(): DataResource<*>

    fun getSectionTitle(): String

    suspend fun getAvailableOptions(optionType: String?): AvailableOptionsViewModel

    suspend fun getActiveOptions(): ActiveOptionsViewModel

    suspend fun refreshOptions(sourceTrackingId: String)

    suspend fun deleteOption(
        optionId: String,
        correlationId: String,
    ): Any?

    suspend fun addOption2(optionId: String, correlationId: String)

    /**
     * The return type is non-null, so an id that cannot be found has to be reported by throwing.
     */
    suspend fun findAvailableOption(optionId: String, correlationId: String): AvailableOptionViewModel

    /**
     * Null means this source has no detail view for the option.
     */
    suspend fun getOptionDetail(
        optionId: String,
    ): OptionDetailViewModel?

    suspend fun getPromotedOptions(): DataResource<InlineCard.Decorate.Recommended.Options>?

    suspend fun getRecommendedOptions(context: Context, cardId: String): RecommendedOptionsViewModel
}
