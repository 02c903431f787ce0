/*
 * Turns the prepaid options service's responses into view models for the options screens and into
 * recommendation cards. getAvailableOptions is the single loader for available options:
 * findAvailableOption and getRecommendedOptions both call it, so each of them queries the service
 * again instead of reusing earlier results. The three fetch flags ask the middleware whether a
 * sub-service of OptionsPrepaidService is switched on, while deleting and ordering always report
 * false here. Every dependency is resolved lazily through Koin on first access.
 */
package at.galvevio.android.meina1.providers.mobile

import android.content.Context

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.exception.AppException
import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.service.OptionsPrepaidService
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.mwc.service.cards.CardActionDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardActionType
import at.galvevio.android.meina1.mwc.service.cards.CardActionsDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardContentDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardContentMediaDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardContentNumberDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardHeaderDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardPart
import at.galvevio.android.meina1.providers.common.model.cards.CardModelBuilder
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionsViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionGroupViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionsViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.MyOptionDeleteModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.MyOptionDetailModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.RecommendedOptionsViewModel

import app.format.DurationFormatter
import app.cards.model.CardItem
import app.cards.model.CardPartMapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PrepaidOptionsProvider: PrepaidOptionsSource, KoinComponent {

    private val context: Context by inject()

    private val optionsService: OptionsPrepaidService by inject()

    private val formatter: DurationFormatter by inject()

    private val middleware: MiddlewareContext by inject()

    override suspend fun isDeleteSupported(): Boolean {
        return false
    }

    override suspend fun isOrderingEnabled(): Boolean {
        return false
    }

    override suspend fun fetchMyOptions(): Boolean {
        // Asks the middleware about this sub-service code; the two fetch methods below do the same
        // with their own codes.
        return middleware.isSubServiceEnabledForFallback(OptionsPrepaidService::class.java, "BFREEOPT-MYO")
    }

    override suspend fun fetchDeleteOptionInfo(): Boolean {
        return middleware.isSubServiceEnabledForFallback(OptionsPrepaidService::class.java, "BFREEOPT-DEL")
    }

    override suspend fun fetchAvailableOptionData(): Boolean {
        return middleware.isSubServiceEnabledForFallback(OptionsPrepaidService::class.java, "BFREEOPT-AVL")
    }

    override fun getSectionTitle(): String {
        return context.getString(R.string.activations_prepaid_title)
    }

    /**
     * optionType is not read, so every caller receives the same full list; a null response or a
     * null group list yields an empty model instead of an error.
     */
    override suspend fun getAvailableOptions(optionType: String?): AvailableOptionsViewModel {
        val data = optionsService.getAvailablePrepaidOptions()
        val optionGroups = data?.optionGroups?.map {
            AvailableOptionGroupViewModel().apply {
                name = it.name
                options = it.options.map { o ->
                    AvailableOptionViewModel().apply {
                        optionId = o.optionId
                        name = o.name
                        recurring = o.recurring
                        // The period's amount and unit are handed to the formatter, and a null
                        // result is stored as an empty string.
                        period = formatter.formatPeriod(o.period?.amount?.toInt(), o.period?.unit).orEmpty()
                        description = o.description.orEmpty()
                        recurringCharge = o.recurringCharge
                        durationUnit = formatter.format(o.recurringCharge?.durationUnit)
                        facts = o.facts
                    }
                }
            }
        }.orEmpty()
        return AvailableOptionsViewModel().apply {
            // toMutableList gives the model its own mutable copy of the mapped groups.
            this.optionGroups = optionGroups.toMutableList()
        }
    }

    override suspend fun getActiveOptions(): ActiveOptionsViewModel {
        val data = optionsService.getMyPrepaidOptions()
        return ActiveOptionsViewModel().apply {
            // A null response or a null list of own options results in an empty options list.
            options = data?.my?.map { option ->
                ActiveOptionViewModel().apply {
                    description = option.description.orEmpty()
                    serviceEnd = option.serviceEndFormatted.orEmpty()
                    facts = option.facts
                    name = option.name
                    optionId = option.optionId
                    orderId = option.orderId
                    recurringCharge = option.recurringCharge
                    isCancelable = option.isCancelable
                }
            }.orEmpty()
        }
    }

    /**
     * The body is empty, so sendActivationLink, which by default forwards to this method, also
     * does nothing for this provider.
     */
    override suspend fun refreshOptions(sourceTrackingId: String) {}

    override suspend fun deleteOption(
        optionId: String,
        kkwValue: String?,
    ): MyOptionDeleteModel? {
        // The service result is not used; callers always get null instead of a delete model.
        optionsService.delPrepaidOption(optionId)
        return null
    }

    /**
     * Only optionId is passed to the service; correlationId is not read here.
     */
    suspend fun addOption2(optionId: String, correlationId: String) {
        optionsService.addPrepaidOption(optionId)
    }

    /**
     * A null kkwValue becomes an empty string and is passed on as the correlationId.
     */
    override suspend fun addOption(optionId: String, kkwValue: String?) = addOption2(optionId, kkwValue.orEmpty())

    /**
     * Loads the full available list again, flattens all groups and returns the first option whose
     * id matches ignoring case, so "abc" also matches "ABC". If nothing matches, it throws an
     * AppException with the localized cannot-load text.
     */
    override suspend fun findAvailableOption(optionId: String, kkwValue: String?): AvailableOptionViewModel {
        val availableData = getAvailableOptions(null)
        return availableData.optionGroups
            .flatMap { it.options }
            .firstOrNull { it.optionId.equals(optionId, true) }
            ?: throw AppException(context.getString(R.string.options_available_cannot_load))
    }

    override suspend fun getOptionDetail(
        optionId: String
    ): MyOptionDetailModel? {
        return null
    }

    override suspend fun getPromotedOptions(): String? {
        return null
    }

    /**
     * The context parameter shadows the injected field. The mapper gets the parameter, while the
     * order button title is read through the injected field via the qualified this.
     */
    override suspend fun getRecommendedOptions(context: Context, cardId: String): RecommendedOptionsViewModel {
        val data = getAvailableOptions(null)
        val promotedOptions = mutableListOf<AvailableOptionViewModel>()
        val options = mutableListOf<CardItem>()
        // An option counts as recommended only when its facts carry a promoted entry; cards keep
        // the group order, then the option order.
        data.optionGroups.forEach { group ->
            group.options.forEach { option ->
                if (option.facts?.promoted != null) promotedOptions.add(option)
            }
        }

        val factory = CardPartMapper(
            context,
            trackingContext = CardModelBuilder.TrackingContext.RECOMMENDED_OPTION
        )

        promotedOptions.forEach { option ->

            val content = CardContentDetailPart().apply {
                headline = option.name
                text = option.description
                media = CardContentMediaDetailPart().apply {
                    type = CardContentMediaDetailPart.MediaType.IMAGE
                    url = option.facts?.promoted?.teaserImageUrl
                }
                // The regular amount of the recurring charge is used as the price and stays null
                // if the option has no charge.
                price = CardContentNumberDetailPart(option.recurringCharge?.regularAmount)
                duration = option.durationUnit
                trackingHeadline = option.name
            }

            val action = CardActionsDetailPart().apply {
                target = ActionTarget.INAPP
                // The action button and the whole-card tap (cardAction below) both lead to the
                // same in-app order link, built by appending the optionId.
                url = "selfcare.example://orderRecommendedOption/" + option.optionId
                type = CardActionType.ARROWLINK
                title = this@PrepaidOptionsProvider.context.getString(R.string.options_order_button)
            }

            val part = CardPart().apply {
                type = "OPTION"
                header = CardHeaderDetailPart()
                trackingId = cardId
                cardAction = CardActionDetailPart("selfcare.example://orderRecommendedOption/" + option.optionId, target = ActionTarget.INAPP)
                this.content = content
                actions = listOf(action)
            }
            // The mapper was created with the recommended-option tracking context, so every card
            // it returns carries that context.
            options.add(factory.toCardModel(part))
        }
        // Returns a read-only copy of the collected cards.
        return RecommendedOptionsViewModel(options.toList())
    }
}
