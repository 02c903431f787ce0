/*
 * Turns option data from the option middleware service into view models for listing, ordering,
 * cancelling and recommending options on the postpaid side, and implements PrepaidOptionsSource by
 * handing each interface method to a matching public method. Each request with a KKW value goes to
 * the service's KKW variant, and a request without one goes to the plain call. Sub-service flags
 * read from MiddlewareContext decide which features are reachable. getAvailableOptions is the
 * shared source for the recommendation, option-lookup and offer-lookup methods, so its filtering
 * rules carry over to all of them. Lookups that find nothing throw AppException with a localized
 * message.
 */
package at.galvevio.android.meina1.providers.mobile

import cache.CacheManager
import android.content.Context
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.exception.AppException
import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.ContentService
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.mwc.service.cards.CardActionDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardActionType
import at.galvevio.android.meina1.mwc.service.cards.CardActionsDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardContentDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardContentMediaDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardContentNumberDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardHeaderDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardPart
import at.galvevio.android.meina1.mwc.service.opt.AddDeleteGenericOptionContentData
import at.galvevio.android.meina1.mwc.service.opt.AddDeleteGenericOptionContentResponseData
import at.galvevio.android.meina1.mwc.service.opt.MyOptionSpecialType
import at.galvevio.android.meina1.mwc.service.opt.NonCancelableReason
import at.galvevio.android.meina1.providers.common.model.cards.CardModelBuilder
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionsViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionGroupViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionsViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.MyOptionDeleteModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.MyOptionDetailModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.RecommendedOptionsViewModel
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.providers.common.formatter.formatDiscounts
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import strings.StringUtils
import subscriber.Subscriber
import java.math.BigDecimal
import java.util.logging.Logger
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.format.DurationFormatter
import app.cards.model.CardItem
import app.cards.model.CardPartMapper

/** Service Provider for Options.  */
class OptionsPostpaidProvider : PrepaidOptionsSource, KoinComponent {
    /**
     * Used for localized strings; getRecommendedOptions shadows it with a parameter of the same
     * name and reaches this one through this.context.
     */
    val context: Context by inject()
    val optionService: OptionService by inject()
    private val contentService: ContentService by inject()
    private val durationFormatter: DurationFormatter by inject()
    private val cacheManager: CacheManager by inject()
    val mwcService: MiddlewareContext by inject()

    /**
     * This provider supplies no section title.
     */
    override fun getSectionTitle(): String? = null

    @Throws(MiddlewareException::class)
    override suspend fun addOption(optionId: String, kkwValue: String?) {
        if (kkwValue.isNotNullOrEmpty()) {
            optionService.addOptionWithKKW(optionId, kkwValue!!)
        } else {
            optionService.addOption(optionId)
        }
    }

    @Throws(MiddlewareException::class)
    suspend fun deleteOption(
        optionId: String,
        kkwValue: String?,
        subscriber: Subscriber?
    ): MyOptionDeleteModel {
        val myOptionDeleteData = if (kkwValue != null && kkwValue.isNotEmpty()) {
            optionService.deleteOptionWithKKW(optionId, kkwValue, subscriber)
        } else {
            optionService.deleteOption(optionId, subscriber)
        }

        // The cancellation date is rendered with the full month name, for example 31. March 2025;
        // a null response gives formatDate a null date.
        return MyOptionDeleteModel(DateFormatUtils.formatDate("dd. MMMM yyyy", myOptionDeleteData?.cancellationDate))
    }


    @Throws(MiddlewareException::class)
    override suspend fun getAvailableOptions(kkwValue: String?): AvailableOptionsViewModel {

        val response = if (kkwValue.isNotNullOrEmpty()) {
            optionService.getAvailableOptionsWithKKW(kkwValue!!)
        } else {
            optionService.getAvailableOptions()
        }

        val availableOptionsViewModel = AvailableOptionsViewModel()
        // A null response or null group list yields a model with no groups instead of failing.
        val optionGroups = response?.groups.orEmpty()
        val optionGroupViewModels = mutableListOf<AvailableOptionGroupViewModel>()
        for (optionGroup in optionGroups) {
            val optionGroupViewModel = AvailableOptionGroupViewModel()
            optionGroupViewModel.name = optionGroup.name
            val optionViewModels = mutableListOf<AvailableOptionViewModel>()
            optionGroup.options.forEach { option ->
                val optionViewModel = AvailableOptionViewModel()
                val recurringCharge = option.recurringCharge
                val oneTimeCharge = option.oneTimeCharge

                // Branches are checked in order. A positive recurring charge keeps the option as a
                // recurring one. Otherwise a positive one-time charge keeps it and marks it
                // one-time. Otherwise an option with no recurring charge at all is skipped.
                // Example: recurring null and one-time 0 gets skipped; recurring 0 and one-time
                // null falls through every branch and is kept as recurring.
                when {
                    recurringCharge != null && recurringCharge.regularAmount > BigDecimal.ZERO -> Unit
                    oneTimeCharge != null && oneTimeCharge.regularAmount > BigDecimal.ZERO -> {
                        optionViewModel.isOneTimeCharge = true
                    }
                    recurringCharge == null -> return@forEach
                }

                optionViewModel.offerId = option.offerId
                optionViewModel.optionId = option.optionId
                optionViewModel.name = option.name
                optionViewModel.description = option.description ?: ""

                // set commitment End as infinity sign if it is not set
                optionViewModel.commitmentEnd = context.getString(R.string.infinity)

                // keep the infinity sign if the commitment is in the past (already over)
                val commitmentEnd = option.commitmentEnd
                if (commitmentEnd != null) {
                    val commitmentEndDate = DateTime(commitmentEnd)
                    // The comparison is made against the start of today, so a commitment ending at
                    // today's midnight is not after it and still shows the infinity sign.
                    val iAmNow = DateTime.now().withTimeAtStartOfDay()
                    if (commitmentEndDate.isAfter(iAmNow)) {
                        // A future commitment end replaces the infinity sign with a short month
                        // date such as 05. Jan 2026.
                        optionViewModel.commitmentEnd = DateFormatUtils.formatDate("dd. MMM yyyy", commitmentEnd) ?: ""
                    }
                }

                optionViewModel.facts = option.facts
                optionViewModel.oneTimeCharge = option.oneTimeCharge
                optionViewModel.recurringCharge = option.recurringCharge
                // The duration unit comes only from the recurring charge, so one-time options get
                // whatever the formatter returns for null, or an empty string.
                optionViewModel.durationUnit = durationFormatter.format(recurringCharge?.durationUnit) ?: ""
                optionViewModel.droppedOptions = option.droppedOptions

                // The flag is written only when a special type is present, so without one the
                // model keeps its default.
                if (option.specialType != null) {
                    optionViewModel.isDeezerMusic = option.specialType == MyOptionSpecialType.DEEZER_MUSIC
                }
                optionViewModels.add(optionViewModel)
            }

            optionGroupViewModel.options = optionViewModels
            // Groups whose options were all skipped above are left out of the result.
            if (optionGroupViewModel.options.isNotEmpty()) {
                optionGroupViewModels.add(optionGroupViewModel)
            }
        }

        availableOptionsViewModel.optionGroups = optionGroupViewModels

        return availableOptionsViewModel

    }


    @Throws(MiddlewareException::class)
    override suspend fun deleteOption(optionId: String, kkwValue: String?): MyOptionDeleteModel {
        val myOptionDeleteData = if (StringUtils.isEmpty(kkwValue)) {
            optionService.deleteOption(optionId)
        } else {
            optionService.deleteOptionWithKKW(optionId, kkwValue!!)
        }
        return MyOptionDeleteModel(DateFormatUtils.formatDate("dd. MMMM yyyy", myOptionDeleteData?.cancellationDate))
    }

    /**
     * Removes a generic option and only then invalidates the PRODUCT cache category, so cached
     * product data is refetched; if the delete throws, the cache is left as it was.
     */
    @Throws(MiddlewareException::class)
    suspend fun deleteGenericOption(optionId: String) {
        optionService.deleteGenericOption(optionId)
        cacheManager.invalidateCategories(CacheCategory.PRODUCT)
    }

    @Throws(MiddlewareException::class)
    override suspend fun refreshOptions(target: String) {
        optionService.sendActivationLink(target)
    }

    @Throws(MiddlewareException::class)
    suspend fun getAddGenericOptionContent(optionId: String): AddDeleteGenericOptionContentData {
        val resourceName = "text/addGenericOption_$optionId.json"
        return contentService.getContent<AddDeleteGenericOptionContentData, AddDeleteGenericOptionContentResponseData>(resourceName, AddDeleteGenericOptionContentResponseData::class.java) as AddDeleteGenericOptionContentData
    }

    @Throws(MiddlewareException::class)
    suspend fun getDeleteGenericOptionContent(optionId: String): AddDeleteGenericOptionContentData {
        val resourceName = "text/deleteGenericOption_$optionId.json"
        return contentService.getContent<AddDeleteGenericOptionContentData, AddDeleteGenericOptionContentResponseData>(resourceName, AddDeleteGenericOptionContentResponseData::class.java) as AddDeleteGenericOptionContentData
    }

    @Throws(MiddlewareException::class)
    override suspend fun getActiveOptions(): ActiveOptionsViewModel {
        val myOptionsData = optionService.getActiveOptions()

        val activeOptionsViewModel = ActiveOptionsViewModel()
        activeOptionsViewModel.totalAmount = myOptionsData?.amountWithTax
        val viewModels = mutableListOf<ActiveOptionViewModel>()
        // A null response or null option list gives an empty options list; the total amount stays
        // null in that case.
        val myOptions = myOptionsData?.my ?: emptyList()
        for (myOptionData in myOptions) {
            val activeOptionViewModel = ActiveOptionViewModel()
            activeOptionViewModel.optionId = myOptionData.optionId
            activeOptionViewModel.name = myOptionData.name
            activeOptionViewModel.description = myOptionData.description ?: ""
            activeOptionViewModel.serviceEnd = DateFormatUtils.formatDate("dd.MM.yyyy", myOptionData.serviceEnd) ?: ""
            activeOptionViewModel.isIndexed = myOptionData.indexed
            activeOptionViewModel.isPending = myOptionData.isPending
            activeOptionViewModel.isCancelable = myOptionData.isCancelable

            // first set the cancelable status based on the non cancelable reason
            when (myOptionData.nonCancelableReason) {
                NonCancelableReason.UNSUBSCRIBED, NonCancelableReason.STK_OPT_OUT,
                NonCancelableReason.PORT_OUT -> {
                    activeOptionViewModel.isPending = false
                    activeOptionViewModel.isCancelable = false
                    activeOptionViewModel.nonCancelableDisplayMessage = context.getString(R.string.current_options_cancel_unavailable)
                }
                NonCancelableReason.BEF -> {
                    activeOptionViewModel.isPending = false
                    activeOptionViewModel.isCancelable = false
                    activeOptionViewModel.nonCancelableDisplayMessage = context.getString(R.string.current_options_cancel_unavailable5)
                }
                NonCancelableReason.UNPROCESSABLE -> {
                    activeOptionViewModel.isPending = true
                    activeOptionViewModel.isCancelable = false
                    activeOptionViewModel.nonCancelableDisplayMessage = context.getString(R.string.current_options_cancel_pending)
                }
                else -> {
                }
            }

            // Pending always wins over reasons that cleared the pending flag, and it always makes
            // the option non-cancellable.
            if (myOptionData.isPending) {
                activeOptionViewModel.isPending = true
                activeOptionViewModel.isCancelable = false
                activeOptionViewModel.nonCancelableDisplayMessage = context.getString(R.string.current_options_cancel_pending)
            }

            // then override with the dedicated non cancelable display message, if it is set
            if (myOptionData.nonCancelableDisplayMessage.isNotNullOrEmpty()) {
                activeOptionViewModel.nonCancelableDisplayMessage = myOptionData.nonCancelableDisplayMessage
            }

            activeOptionViewModel.boundUntil = DateFormatUtils.formatDate("dd.MM.yyyy", myOptionData.boundUntil) ?: ""
            activeOptionViewModel.recurringCharge = myOptionData.recurringCharge
            // Discounts are formatted only when present; otherwise the model keeps its default.
            if (myOptionData.discounts != null) {
                activeOptionViewModel.currentDiscounts = formatDiscounts(context, myOptionData.discounts)
            }
            // Only a non-null special type sets the three flags, and at most one of them can be
            // true.
            if (myOptionData.specialType != null) {
                activeOptionViewModel.isRingBackTone = myOptionData.specialType == MyOptionSpecialType.RBT
                activeOptionViewModel.isDnsProtection = myOptionData.specialType == MyOptionSpecialType.DNS_PROTECTION
                activeOptionViewModel.isDeezerMusic = myOptionData.specialType == MyOptionSpecialType.DEEZER_MUSIC
            }
            activeOptionViewModel.facts = myOptionData.facts
            viewModels.add(activeOptionViewModel)
        }

        activeOptionsViewModel.options = viewModels
        return activeOptionsViewModel
    }

    @Throws(MiddlewareException::class)
    override suspend fun getRecommendedOptions(context: Context, trackingId: String): RecommendedOptionsViewModel {
        if (!mwcService.isSubServiceEnabled(OptionService::class.java, "OPT-AVL")) {
            // With OPT-AVL off, an empty model is returned even if the KKW variant is enabled.
            return RecommendedOptionsViewModel(emptyList())
        }
        val tmpPostpaidAvailableOptionViewModels = ArrayList<AvailableOptionViewModel>()
        val tmpRecommendedOptions = ArrayList<CardItem>()
        val availableOptionsViewModel = getAvailableOptions(null)
        val optionGroups = availableOptionsViewModel.optionGroups

        for (optionGroup in optionGroups) {
            // Only options whose facts include a promoted entry become cards; the others are
            // ignored.
            optionGroup.options.filter {
                it.facts?.promoted != null
            }
                .forEach { tmpPostpaidAvailableOptionViewModels.add(it) }
        }

        // The mapper gets the caller's context, while the button title below uses the injected
        // one.
        val cardModelBuilder = CardPartMapper(context, CardModelBuilder.TrackingContext.RECOMMENDED_OPTION)
        for (viewModel in tmpPostpaidAvailableOptionViewModels) {
            val cardMediaPartDetail = CardContentMediaDetailPart()
            cardMediaPartDetail.type = CardContentMediaDetailPart.MediaType.IMAGE

            cardMediaPartDetail.url = viewModel.facts?.promoted?.teaserImageUrl

            val cardContentDetailPart = CardContentDetailPart()
            cardContentDetailPart.headline = viewModel.name
            cardContentDetailPart.text = viewModel.description
            cardContentDetailPart.media = cardMediaPartDetail
            // The card price is the regular recurring amount, so one-time options carry a null
            // price.
            cardContentDetailPart.price = CardContentNumberDetailPart(viewModel.recurringCharge?.regularAmount)
            cardContentDetailPart.duration = viewModel.durationUnit
            cardContentDetailPart.trackingHeadline = viewModel.name

            val cardAction = CardActionsDetailPart()
            cardAction.target = ActionTarget.INAPP
            // The button action and the card-wide action below use the same in-app deep link
            // ending with the option id.
            cardAction.url = "selfcare.apps.example://orderRecommendedOption/" + viewModel.optionId
            cardAction.type = CardActionType.ARROWLINK
            cardAction.title = this.context.getString(R.string.next)

            val part = CardPart()
            part.type = "OPTION"
            part.header = CardHeaderDetailPart()
            part.trackingId = trackingId
            part.cardAction = CardActionDetailPart(
                "selfcare.apps.example://orderRecommendedOption/" + viewModel.optionId,
                ActionTarget.INAPP
            )
            part.content = cardContentDetailPart
            part.actions = listOf(cardAction)

            tmpRecommendedOptions.add(cardModelBuilder.toCardModel(part))
        }
        return RecommendedOptionsViewModel(tmpRecommendedOptions.toList())
    }

    @Throws(MiddlewareException::class)
    suspend fun getMyOptionDetails(optionsId: String): MyOptionDetailModel {
        val containerData = optionService.getMyOptionDetail(optionsId)
        return MyOptionDetailModel(containerData.my.optionId, containerData.my.name, containerData.my.isCancelable, containerData.my.nonCancelableDisplayMessage, DateFormatUtils.formatDate("dd. MMMM yyyy", containerData.my.cancellationDate))
    }

    override suspend fun getOptionDetail(optionId: String) = getMyOptionDetails(optionId)

    @Throws(AppException::class, MiddlewareException::class)
    suspend fun getAvailableOption(optionId: String, kkwValue: String): AvailableOptionViewModel {
        val availableOptionViewModel = getAvailableOptions(kkwValue)
        for (optionGroupViewModel in availableOptionViewModel.optionGroups) {
            for (optionViewModel in optionGroupViewModel.options) {
                if (optionViewModel.optionId.equals(optionId, ignoreCase = true)) {
                    return optionViewModel
                }
            }
        }
        // No match across all groups ends in an AppException carrying the localized not-found
        // message.
        val errorMessage = context.getString(R.string.error_option_not_found)
        throw AppException(errorMessage)
    }

    // An empty KKW value loads the same list as none.
    override suspend fun findAvailableOption(optionId: String, kkwValue: String?) = getAvailableOption(optionId, kkwValue.orEmpty())

    @Throws(AppException::class, MiddlewareException::class)
    suspend fun getAvailableOptionDataUp(offerId: String, kkwValue: String): AvailableOptionViewModel {
        val availableOptionDataUpData = if (kkwValue.isNotNullOrEmpty()) {
            optionService.getAvailableOptionsDataUpWithKKW(kkwValue)
        } else {
            optionService.getAvailableOptionsDataUp()
        }

        // A null response or null option list means no match, which leads to the exception below.
        val optionViewModel = availableOptionDataUpData?.options ?: emptyList()
        for (fixedNetAvailableOptionData in optionViewModel) {
            if (fixedNetAvailableOptionData.offerId.equals(offerId, ignoreCase = true)) {
                val availableOptionViewModel = AvailableOptionViewModel()
                availableOptionViewModel.name = fixedNetAvailableOptionData.name
                availableOptionViewModel.durationUnit = durationFormatter.format(fixedNetAvailableOptionData.recurringCharge?.durationUnit) ?: ""
                availableOptionViewModel.recurringCharge = fixedNetAvailableOptionData.recurringCharge
                availableOptionViewModel.oneTimeCharge = fixedNetAvailableOptionData.oneTimeCharge
                availableOptionViewModel.offerId = fixedNetAvailableOptionData.offerId
                availableOptionViewModel.optionId = fixedNetAvailableOptionData.optionId
                availableOptionViewModel.facts = fixedNetAvailableOptionData.facts
                availableOptionViewModel.description = fixedNetAvailableOptionData.description ?: ""
                // The commitment end is formatted as dd.MM.yyyy whether it lies in the past or the
                // future, and isOneTimeCharge is not set here.
                availableOptionViewModel.commitmentEnd = DateFormatUtils.formatDate("dd.MM.yyyy", fixedNetAvailableOptionData.commitmentEnd) ?: ""
                availableOptionViewModel.droppedOptions = fixedNetAvailableOptionData.droppedOptions
                return availableOptionViewModel
            }
        }

        LOG.warning("Available Option with offerId not found: $offerId")
        val errorMessage = context.getString(R.string.error_option_not_found)
        throw AppException(errorMessage)
    }

    /**
     * True when either the plain or the KKW listing sub-service is enabled; the KKW flag is read
     * only when the plain one is off.
     */
    suspend fun isServiceAVLEnabled(): Boolean {
        return if (mwcService.isSubServiceEnabled(OptionService::class.java, "OPT-AVL")) {
            true
        } else mwcService.isSubServiceEnabled(OptionService::class.java, "OPT-AVL-KKW")
    }

    override suspend fun fetchAvailableOptionData() = isServiceAVLEnabled()

    /**
     * True only when listing needs a KKW value: plain OPT-AVL off and OPT-AVL-KKW on. Both on
     * gives false, because the plain call is available.
     */
    suspend fun needKKWAVL(): Boolean {
        val availableEnabled = mwcService.isSubServiceEnabled(OptionService::class.java, "OPT-AVL")
        val availableWithKkwEnabled = mwcService.isSubServiceEnabled(OptionService::class.java, "OPT-AVL-KKW")

        return !availableEnabled && availableWithKkwEnabled
    }

    override suspend fun isOrderingEnabled() = needKKWAVL()

    /**
     * Same rule for deletion: true only when OPT-DEL is off and OPT-DEL-KKW is on.
     */
    suspend fun needKKWDEL(): Boolean {
        val deleteEnabled = mwcService.isSubServiceEnabled(OptionService::class.java, "OPT-DEL")
        val deleteWithKkwEnabled = mwcService.isSubServiceEnabled(OptionService::class.java, "OPT-DEL-KKW")

        return !deleteEnabled && deleteWithKkwEnabled
    }

    override suspend fun isDeleteSupported() = needKKWDEL()

    /**
     * True when either delete sub-service is enabled; the KKW flag is checked only if OPT-DEL is
     * off.
     */
    suspend fun isServiceDELEnabled(): Boolean {
        return if (mwcService.isSubServiceEnabled(OptionService::class.java, "OPT-DEL")) {
            true
        } else mwcService.isSubServiceEnabled(OptionService::class.java, "OPT-DEL-KKW")
    }

    override suspend fun fetchDeleteOptionInfo() = isServiceDELEnabled()

    override suspend fun fetchMyOptions(): Boolean {
        // The active-options screen is governed by the OPT-MYO sub-service flag alone.
        return mwcService.isSubServiceEnabled(OptionService::class.java, "OPT-MYO")
    }

    suspend fun getDeezerLink(): String? {
        // A middleware failure is turned into null, so callers must treat null as no link
        // available instead of catching an exception.
        return try {
            optionService.getDeezerSubinfo().activationLink
        } catch (ex: MiddlewareException) {
            null
        }
    }

    override suspend fun getPromotedOptions() = getDeezerLink()

    @Throws(AppException::class, MiddlewareException::class)
    suspend fun getAvailableOffer(offerId: String, kkwValue: String?): AvailableOptionViewModel {

        val availableOptionsViewModel = getAvailableOptions(kkwValue)
        for (optionGroupViewModel in availableOptionsViewModel.optionGroups) {
            optionGroupViewModel.options.forEach {
                if (it.offerId.equals(offerId, ignoreCase = true)) {
                    return it
                }
            }
        }

        LOG.warning("Available Option with offerId not found: $offerId")
        throw AppException(context.getString(R.string.error_option_not_found))
    }
    companion object {
        /**
         * Logger named after the class's simple name, used for the not-found warnings.
         */
        private val LOG = Logger.getLogger(OptionsPostpaidProvider::class.java.simpleName)
    }
}
