/*
 * Turns option-service responses into view models for available data-up options. Both public fetch
 * methods query the injected OptionService in different ways and send the returned option list
 * through one shared private mapper. The mapper drops options without a recurring charge and fills
 * in charge and commitment-end text with the injected RecurringChargeHelper. A null response or a
 * null option list gives a model with an empty list, while MiddlewareException is declared as
 * thrown to the caller.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.mwc.service.opt.AvailableOptionPostpaidData
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionsDataUpModel
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.RecurringChargeHelper
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.ArrayList
import java.util.logging.Level
import java.util.logging.Logger

class AvailableOptionsProvider : KoinComponent {
    private val optionService: OptionService by inject()
    private val chargeFormatter: RecurringChargeHelper by inject()
    companion object {
        private val logger = Logger.getLogger(AvailableOptionsProvider::class.java.simpleName)
    }

    init {
        // The logger lives in the companion object, so this setting applies to the one shared
        // logger and is repeated each time an instance is created.
        logger.level = Level.OFF
    }

    /**
     * fetches the available data-up options for the given id via the KKW call
     */
    @Throws(MiddlewareException::class)
    suspend fun fetchAvailableOptions(templateId: String): AvailableOptionsDataUpModel {
        // The templateId is passed straight to the service; a null response falls through the safe
        // call to an empty option list.
        return AvailableOptionsDataUpModel(
            optionService.getAvailableOptionsDataUpWithKKW(templateId)
                ?.options.toOptionViewModels()
        )
    }

    @Throws(MiddlewareException::class)
    suspend fun fetchAvailableOptionsDataUp(): AvailableOptionsDataUpModel {
        // Same mapping as fetchAvailableOptions, but the service is queried without a template id.
        return AvailableOptionsDataUpModel(optionService.getAvailableOptionsDataUp()?.options.toOptionViewModels())
    }

    // options without a recurring charge are skipped
    private fun List<AvailableOptionPostpaidData>?.toOptionViewModels(): ArrayList<AvailableOptionViewModel> {
        // orEmpty turns a null list into an empty one; options skipped in the map step come out as
        // null and are removed by filterNotNull before the result is collected into a fresh
        // ArrayList.
        return this
            .orEmpty()
            .asSequence()
            .map { option ->
                chargeFormatter.run {
                    when {
                        option.recurringCharge != null ->
                            AvailableOptionViewModel().apply {
                                offerId = option.offerId
                                optionId = option.optionId
                                name = option.name
                                description = option.description.orEmpty()
                                // contextLazy and copyChargeData resolve against chargeFormatter
                                // inside the run block; the resource text is the default and stays
                                // unless a later end date replaces it.
                                commitmentEnd = contextLazy.getString(R.string.available_options_end)
                                // The date is shown only if it is strictly after midnight today:
                                // an end at 10:00 today is kept and formatted, but an end
                                // yesterday or exactly at today's midnight keeps the default text.
                                option.commitmentEnd?.let { endDate ->
                                    if (DateTime(endDate.time) > DateTime.now().withTimeAtStartOfDay())
                                        // A null result from formatDate becomes an empty string,
                                        // so commitmentEnd is never null here.
                                        commitmentEnd = DateFormatUtils.formatDate("dd.MM.yyyy", endDate).orEmpty()
                                }
                                oneTimeCharge = copyChargeData(option.oneTimeCharge)
                                recurringCharge = copyChargeData(option.recurringCharge)
                                droppedOptions = option.droppedOptions
                            }
                        else -> null
                    }
                }
            }
            .filterNotNull()
            .toCollection(ArrayList())
    }
}
