/*
 * Reads and writes call-related settings (forwarding, call waiting, multiring, hunting groups,
 * cost-control limits, value-added-service locks, eSIM info) for the current subscriber. Reads go
 * to CallHlrService, CallService or BatchService, and the responses are mapped into the UI models
 * of the providers package. Almost every write builds a request object, sends it and then
 * invalidates the SETTINGS cache category; setHuntingGroupStatus(Boolean) invalidates the cache
 * but uses a request class from the model package. setMultiRing rebuilds the whole multiring
 * configuration from a MultiRingModel returned earlier by getMultiRing, so that read must come
 * first. Both forwarding writes also store the submitted CallForwardingModel as JSON in a private
 * SharedPreferences file.
 */
package at.galvevio.android.meina1.providers.mobile

import android.content.Context
import android.content.SharedPreferences
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.service.BatchService
import at.galvevio.android.meina1.mwc.service.CallService
import at.galvevio.android.meina1.mwc.service.call.BackendType
import at.galvevio.android.meina1.mwc.service.call.CallLimitNotificationResponseData
import at.galvevio.android.meina1.mwc.service.call.CallNationalResponseData
import at.galvevio.android.meina1.mwc.service.call.CallRoamingData
import at.galvevio.android.meina1.mwc.service.call.CallRoamingResponseData
import at.galvevio.android.meina1.mwc.service.call.CallVoipData
import at.galvevio.android.meina1.mwc.service.call.ForwardingData
import at.galvevio.android.meina1.mwc.service.call.HuntingGroupData
import at.galvevio.android.meina1.mwc.service.call.MultiringData
import at.galvevio.android.meina1.mwc.service.call.MultiringDeviceData
import at.galvevio.android.meina1.mwc.service.call.MultiringRingMode
import at.galvevio.android.meina1.mwc.service.call.SetBnPmiRequestData
import at.galvevio.android.meina1.mwc.service.call.SetForwardingConditionalRequestData
import at.galvevio.android.meina1.mwc.service.call.SetForwardingRequestData
import at.galvevio.android.meina1.mwc.service.call.SetLimitNotificationRequestData
import at.galvevio.android.meina1.mwc.service.call.SetMultiringAdditionalDeviceData
import at.galvevio.android.meina1.mwc.service.call.SetMultiringDeviceData
import at.galvevio.android.meina1.mwc.service.call.SetMultiringRequestData
import at.galvevio.android.meina1.mwc.service.call.SetPMIPrivacyRequestData
import at.galvevio.android.meina1.mwc.service.call.SetRoamingRequestData
import at.galvevio.android.meina1.mwc.service.call.SetVasLockStatusRequestData
import at.galvevio.android.meina1.mwc.service.call.SetWaitingRequestData
import at.galvevio.android.meina1.mwc.service.call.SimInfoResponseData
import at.galvevio.android.meina1.mwc.service.call.VasDataStatusResponseData
import at.galvevio.android.meina1.mwc.service.call.VasLockStatusResponseData
import at.galvevio.android.meina1.mwc.service.callhlr.CallHlrService
import at.galvevio.android.meina1.providers.mobile.model.VasInfoBatchModel
import at.galvevio.android.meina1.providers.mobile.model.call.CallCostControlBatchModel
import at.galvevio.android.meina1.providers.mobile.model.call.CallHuntingGroupModel
import at.galvevio.android.meina1.providers.mobile.model.call.CallLimitNotificationModel
import at.galvevio.android.meina1.providers.mobile.model.call.CallNationalLimitModel
import at.galvevio.android.meina1.providers.mobile.model.call.CallRoamingLimitsModel
import at.galvevio.android.meina1.providers.mobile.model.call.HuntGroupModel
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingDisplayDeviceModel
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingModel
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingType
import at.galvevio.android.meina1.providers.mobile.model.call.SetNonMoinHuntingGroupRequestData
import at.galvevio.android.meina1.providers.mobile.model.call.SimInfoModel
import at.galvevio.android.meina1.providers.mobile.model.call.ValueAddedServiceDataModel
import at.galvevio.android.meina1.providers.mobile.model.call.ValueAddedServiceLockModel
import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingModel
import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingType
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel
import at.galvevio.android.meina1.providers.mobile.model.common.ToggleModel
import at.galvevio.android.meina1.util.PhoneNumbers
import app.cache.ServiceCache
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader
import com.fasterxml.jackson.databind.ObjectWriter
import com.fasterxml.jackson.databind.introspect.VisibilityChecker
import com.fasterxml.jackson.module.kotlin.kotlinModule
import mobile.ContractSubscriber
import app.format.PriceFormatter
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.response.CallLimitsData
import app.response.VasServiceResponses
import app.subscription.SubscriberContext
import app.util.TelephonyUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Dependencies are resolved lazily from Koin, but init reads context right away to open the
 * preferences file, so a Context binding must exist before an instance is created.
 */
class CallProvider : KoinComponent {
    private val context by lazy { get<Context>() }
    val callHlrService by lazy { get<CallHlrService>() }
    val callService by lazy { get<CallService>() }
    private val batchService by lazy { get<BatchService>() }

    private val cacheManager by lazy { get<ServiceCache>() }

    /**
     * Bound only to CallForwardingModel; it serializes the models that the forwarding writes keep
     * in preferences.
     */
    private val jsonWriter: ObjectWriter
    /**
     * Counterpart of jsonWriter for turning stored forwarding JSON back into a
     * CallForwardingModel.
     */
    val jsonReader: ObjectReader

    private val phoneSourceLazy by lazy { get<SubscriberContext>() }
    private val euroFormatterLazy by lazy { get<PriceFormatter>() }
    private val statusHandlerLazy by lazy { get<MiddlewareErrorHandler>() }

    /**
     * Private preferences file holding the last submitted forwarding models under two keys, one
     * for unconditional and one for conditional forwarding.
     */
    val preferences: SharedPreferences

    init {
        // Fields of any visibility are auto-detected, so private model state is written without
        // getters, and unknown JSON properties are ignored when reading older stored JSON.
        val mapper = ObjectMapper().apply {
            registerModule(kotlinModule { })
            disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            setVisibility(VisibilityChecker.Std.defaultInstance().withFieldVisibility(JsonAutoDetect.Visibility.ANY))
        }

        jsonWriter = mapper.writerFor(CallForwardingModel::class.java)
        jsonReader = mapper.readerFor(CallForwardingModel::class.java)
        // Opened once per provider instance with MODE_PRIVATE, so only this app can read the
        // stored forwarding settings.
        preferences = context.getSharedPreferences("CallForwardingPreferences", Context.MODE_PRIVATE)
    }

    companion object {
        @JvmField
        val log: Logger = Logger.getLogger(CallProvider::class.java.simpleName)

        init {
            // With the level OFF, the log.info call in setMultiRing writes nothing unless the
            // level is raised elsewhere.
            log.level = Level.OFF
        }

        /**
         * Copies only timerStart and timerDuration; isActive, the address and any other device
         * fields are not carried into the request.
         */
        @JvmStatic
        fun toSetMultiringDeviceData(device: MultiringDeviceData): SetMultiringDeviceData =
            SetMultiringDeviceData().apply {
                timerStart = device.timerStart
                timerDuration = device.timerDuration
            }

        /**
         * Maps one forwarding response into a CallForwardingModel in two passes. First the
         * constructor gets the flags, then the per-condition numbers are filled in; the mailbox
         * number is the fallback for any condition without its own number. A final pass normalizes
         * the type: partial forwarding whose three numbers match gets a shared allNumber, and
         * partial forwarding with no condition active falls back to inactive universal.
         */
        @JvmStatic
        fun toCallForwardingModel(data: ForwardingData): CallForwardingModel {

            val partialData = data.partial
            // Only an exact true makes the model active; any other value gives false.
            val isActive = when (data.isActive) {
                true -> true
                else -> false
            }
            // A forwarding that cannot be engaged is shown as locked.
            val isLocked = !data.isEngageable
            val forwardingType = when (data.isUniversal) {
                true -> CallForwardingType.UNIVERSAL
                else -> CallForwardingType.PARTIALLY
            }
            val forwardTimerSeconds = data.fwdSeconds.toInt()
            val isForwardingToForeignNetworkAllowed =
                when (data.isAllowInternationalCallNumber) {
                    true -> true
                    else -> false
                }
            val mobilboxNumber = PhoneNumbers.parseOrNull(data.mbxNumber)
            // Universal forwarding counts every condition as present. Otherwise a condition counts
            // only when partial data exists and holds a non-empty number for it, e.g. partial with
            // only busyNumber set gives true, false, false.
            val areBusyNumbersPresent =
                when {
                    data.isUniversal -> true
                    partialData == null -> false
                    !TelephonyUtils.isNotEmpty(partialData.busyNumber) -> false
                    else -> true
                }
            val areNotReachableNumbersPresent =
                when {
                    data.isUniversal -> true
                    partialData == null -> false
                    !TelephonyUtils.isNotEmpty(partialData.notReachableNumber) -> false
                    else -> true
                }
            val areNoReplyNumbersPresent =
                when {
                    data.isUniversal -> true
                    partialData == null -> false
                    !TelephonyUtils.isNotEmpty(partialData.noReplyNumber) -> false
                    else -> true
                }
            // Derived by ForwardingData itself and passed through unchanged.
            val hasTimerLock = data.hasTimerLock()
            val hasMultiring = data.hasMultiRing()

            val model = CallForwardingModel(
                isActive,
                isLocked,
                forwardingType,
                forwardTimerSeconds,
                isForwardingToForeignNetworkAllowed,
                mobilboxNumber,
                areBusyNumbersPresent,
                areNotReachableNumbersPresent,
                areNoReplyNumbersPresent,
                hasTimerLock,
                hasMultiring,
            )

            val universalNumber = data.universalNumber
            val defaultNumber = model.mobilboxNumber

            // A non-empty universal number wins; otherwise the mailbox number is used, so
            // allNumber is null only when both are missing or do not parse.
            model.allNumber = when {
                !universalNumber.isNullOrEmpty() -> PhoneNumbers.parseOrNull(universalNumber)
                else -> defaultNumber
            }
            when {
                // Universal forwarding sends every condition to allNumber. Partial forwarding
                // takes each condition's own number and falls back to the mailbox number when it
                // is empty. Without universal or partial data, the three numbers stay as the
                // constructor left them.
                data.isUniversal -> {
                    val allNumber = model.allNumber
                    model.busyNumber = allNumber
                    model.notReachableNumber = allNumber
                    model.noReplyNumber = allNumber
                }
                partialData != null -> {
                    val busyPrimary = partialData.busyNumber
                    // An empty busy number falls back to the mailbox number rather than null, so a
                    // configured mailbox is used for every unset condition.
                    model.busyNumber = when (busyPrimary.isNullOrEmpty()) {
                        false -> PhoneNumbers.parseOrNull(busyPrimary)
                        true -> defaultNumber
                    }
                    val notReachablePrimary = partialData.notReachableNumber
                    model.notReachableNumber = when (notReachablePrimary.isNullOrEmpty()) {
                        false -> PhoneNumbers.parseOrNull(notReachablePrimary)
                        true -> defaultNumber
                    }
                    val noReplyPrimary = partialData.noReplyNumber
                    model.noReplyNumber = when (noReplyPrimary.isNullOrEmpty()) {
                        false -> PhoneNumbers.parseOrNull(noReplyPrimary)
                        true -> defaultNumber
                    }
                }
            }

            // The type comes from the constructor. The branches are checked in order, so matching
            // numbers win over the all-inactive reset. The active flags are compared with ==
            // false, so a null flag does not count as inactive and blocks the reset.
            if (model.type == CallForwardingType.PARTIALLY) {
                when {
                    // When busy, not reachable and no reply all share one number, that number is
                    // also exposed as allNumber, e.g. three identical numbers show as one target.
                    model.areAllPartialNumbersTheSame() -> {
                        model.allNumber = model.busyNumber
                    }
                    model.busyActive == false && model.notReachableActive == false && model.noReplyActive == false -> {
                        // reset to universal
                        model.active = false
                        // Partial forwarding with every condition off is shown as inactive
                        // universal forwarding.
                        model.type = CallForwardingType.UNIVERSAL
                    }
                    else -> {
                    }
                }
            } else {
                // Universal forwarding still exposes per-condition numbers. Any that are still
                // null take allNumber, so the three condition fields are filled whenever allNumber
                // is.
                if (model.type == CallForwardingType.UNIVERSAL) {
                    if (model.busyNumber == null) {
                        model.busyNumber = model.allNumber
                    }
                    if (model.notReachableNumber == null) {
                        model.notReachableNumber = model.allNumber
                    }
                    if (model.noReplyNumber == null) {
                        model.noReplyNumber = model.allNumber
                    }
                }
            }

            return model
        }
    }


    /**
     * A null force is treated as false. The factory result is cast to HlrBusinessNetworkData, so
     * any other HlrFeatureData subtype fails with a ClassCastException.
     */
    suspend fun getBusinessNetworkInfo(force: Boolean?): HlrFeatureData? = coroutineScope {
        BusinessNetworkInfoFactory(this@CallProvider).get(
            force ?: false
        ) as HlrBusinessNetworkData
    }

    /**
     * Loads the multiring configuration and the VoIP flag one after the other and sorts the
     * devices into active and inactive display lists. The returned model keeps the raw
     * MultiringData, which setMultiRing later uses to rebuild the full request.
     */
    suspend fun getMultiRing(): MultiRingModel {
        val multiringData = callHlrService.getMultiring()
        // The cast means a VoIP response of another type fails with a ClassCastException before
        // any device is built.
        val voipEnabled = (callService.getVoip() as CallVoipData).isVoipEnabled

        val result = mutableListOf<MultiRingDisplayDeviceModel>()
        val inactive = mutableListOf<MultiRingDisplayDeviceModel>()

        // The main card is always put into the active list, whatever its isActive value, and never
        // into the inactive list.
        if (multiringData.mainCard != null) {
            val card = multiringData.mainCard!!
            MultiRingDisplayDeviceModel(
                displayName = context.getString(R.string.multiring_device_main),
                timer = card.timerStart,
                timerDuration = card.timerDuration,
                type = MultiRingType.MAIN
            ).also { model ->
                model.timerFormatted = formatTimerDuration(card.timerStart)
                // Only contract subscribers get the main number filled in; for any other
                // subscriber type, callNumber and description stay unset.
                val subscriber = phoneSourceLazy.currentSubscriber as? ContractSubscriber
                if (subscriber != null) {
                    // A missing phone number is formatted from an empty string instead of failing.
                    model.callNumber = PhoneNumbers.formatNational(subscriber.phoneNumber() ?: "")
                    model.description = PhoneNumbers.formatNational(subscriber.phoneNumber() ?: "")
                }
                result.add(model)
            }
        }

        if (multiringData.sip != null) {
            val sip = multiringData.sip!!
            val sipDevice = MultiRingDisplayDeviceModel(
                displayName = context.getString(R.string.multiring_device_voip),
                timer = sip.timerStart,
                timerDuration = sip.timerDuration,
                type = MultiRingType.SIP
            ).also { model ->
                model.timerFormatted = formatTimerDuration(sip.timerStart)
                // The SIP device shows its address as description; it gets no callNumber.
                model.description = sip.address
            }

            // SIP and both extra cards go to the active or inactive list according to their own
            // isActive flag.
            if (sip.isActive) {
                result.add(sipDevice)
            } else {
                inactive.add(sipDevice)
            }
        }

        if (multiringData.xtraCard1 != null) {
            val xtraCard1 = multiringData.xtraCard1!!
            val xtraCard1Device = MultiRingDisplayDeviceModel(
                displayName = context.getString(R.string.multiring_device_second),
                timer = xtraCard1.timerStart,
                timerDuration = xtraCard1.timerDuration,
                type = MultiRingType.XTRA1
            ).also { model ->
                model.timerFormatted = formatTimerDuration(xtraCard1.timerStart)
            }
            if (xtraCard1.isActive) {
                result.add(xtraCard1Device)
            } else {
                inactive.add(xtraCard1Device)
            }
        }

        if (multiringData.xtraCard2 != null) {
            val xtraCard2 = multiringData.xtraCard2!!
            val xtraCard2Device = MultiRingDisplayDeviceModel(
                displayName = context.getString(R.string.multiring_device_third),
                timer = xtraCard2.timerStart,
                timerDuration = xtraCard2.timerDuration,
                type = MultiRingType.XTRA2
            ).also { model ->
                model.timerFormatted = formatTimerDuration(xtraCard2.timerStart)
            }
            if (xtraCard2.isActive) {
                result.add(xtraCard2Device)
            } else {
                inactive.add(xtraCard2Device)
            }
        }

        // Only active additional numbers are shown; inactive ones are dropped and do not appear in
        // the inactive list. Their orderId is kept so setMultiRing can match edits back to the
        // slot.
        multiringData.additionalCallNumbers.forEach { additionalCall ->
            if (additionalCall.isActive) {
                MultiRingDisplayDeviceModel(
                    displayName = context.getString(R.string.multiring_device_additional),
                    timer = additionalCall.timerStart,
                    timerDuration = additionalCall.timerDuration,
                    type = MultiRingType.ADDITIONAL
                ).also { model ->
                    model.timerFormatted = formatTimerDuration(additionalCall.timerStart)
                    model.description = PhoneNumbers.formatNational(additionalCall.callNumber)
                    model.callNumber = additionalCall.callNumber
                    model.orderId = additionalCall.orderId
                    result.add(model)
                }
            }
        }

        // Active devices are ordered by MultiRingDisplayDeviceComparator; the inactive list keeps
        // insertion order (SIP, then extra card 1, then extra card 2).
        result.sortWith(Comparator(MultiRingDisplayDeviceComparator()))

        return MultiRingModel(
            data = multiringData,
            activeDevices = result,
            inactiveDevices = inactive,
            voipEnabled
        )
    }

    /**
     * Sends only the privacy flag, then invalidates cached settings so the next read reflects the
     * change.
     */
    suspend fun setPMIPrivacyMode(privacyActive: Boolean) {
        val data = SetPMIPrivacyRequestData()
        data.isPrivacyMode = privacyActive
        callService.setPMIPrivacy(data)
        cacheManager.invalidateCategories(CacheCategory.SETTINGS)
    }

    /**
     * Voice and SMS each lock both number ranges together. A null argument leaves that pair at the
     * request object's default rather than changing it. The password is passed through unchanged,
     * including null.
     */
    suspend fun setValueAddedServiceLock(password: String?, voice: Boolean?, sms: Boolean?) {
        val setVasRequestData = SetVasLockStatusRequestData()
        setVasRequestData.password = password

        if (voice != null) {
            setVasRequestData.lockVoice0900 = voice
            setVasRequestData.lockVoice0930 = voice
        }

        if (sms != null) {
            setVasRequestData.lockSMS0900 = sms
            setVasRequestData.lockSMS0930 = sms
        }

        callService.setVasLockStatus(setVasRequestData)
        cacheManager.invalidateCategories(CacheCategory.SETTINGS)
    }

    /**
     * The request carries only a main card with timerStart 0. SIP, extra cards and additional
     * numbers are left unset in the request.
     */
    suspend fun deactivateMultiRing() {
        val multiRingData = SetMultiringRequestData()
        val mainCard = SetMultiringDeviceData()
        mainCard.timerStart = 0
        multiRingData.mainCard = mainCard
        callHlrService.setMultiring(multiRingData)
        cacheManager.invalidateCategories(CacheCategory.SETTINGS)
    }

    /**
     * 0 shows the "off" text. Any other value, including null, is inserted into the timer
     * placeholder string.
     */
    fun formatTimerDuration(timer: Int?) = when (timer) {
        0 -> context.getString(R.string.list_off)
        else -> context.getString(R.string.multiring_timer_placeholder, timer)
    }

    /**
     * Rebuilds the complete multiring request from the previously loaded multiRingModel. The
     * edited device gets its new values or is left out when shouldRemove is set. Other devices are
     * kept only if they are active; the main card is the exception and is always kept. The result
     * is then sent with a ring timer clamped to the allowed values.
     */
    suspend fun setMultiRing(model: MultiRingDisplayDeviceModel?, multiRingModel: MultiRingModel?) {

        val multiringData = multiRingModel?.data

        // && binds tighter than ||, so this throws when either model or data is null, or when an
        // additional device has a blank callNumber.
        if (model == null || multiringData == null || MultiRingType.ADDITIONAL == model.type && TelephonyUtils.isBlank(
                model.callNumber
            )
        ) {
            throw IllegalArgumentException("setMultiRing(model, callNumber) for type ${model?.type} must be called by providing a callNumber in the model")
        }

        val setMultiringRequestData = SetMultiringRequestData()

        // ring durations are only kept for MoIN devices
        if (multiringData.type == BackendType.MOIN) {
            var adjustedDuration =
                multiRingModel.data?.timerRing?.minus((model.timer))

            // In sequential mode the device rings only until the next one starts. With active
            // timers [0, 15, 25] in list order and model.timer 15, the first larger timer is 25,
            // so the duration becomes 10. If no later device exists, the timerRing-based value
            // stays.
            if (multiRingModel.data?.ringMode == MultiringRingMode.SEQUENTIAL) {
                // next device which rings after this one
                val currentDevice =
                    multiRingModel.activeDevices.filter { activeDevice -> activeDevice.timer > model.timer }
                        .firstOrNull()
                // only adjust if next device found
                if (currentDevice != null) {
                    // set duration as time difference between this device and the next one
                    adjustedDuration = currentDevice.timer - model.timer
                }
            }
            // The duration is written back into the caller's model, and the device branches below
            // read it from there.
            model.timerDuration = adjustedDuration
        }


        // The main card can be edited but not removed. Removing it throws a MiddlewareException
        // with a user-facing message. For any other edited type the existing main card is copied,
        // which requires multiringData.mainCard to be non-null or the !! throws.
        if (MultiRingType.MAIN == model.type && !model.shouldRemove) {
            val mainCard = MultiringDeviceData()
            mainCard.timerStart = model.timer
            mainCard.timerDuration = model.timerDuration
            setMultiringRequestData.mainCard = toSetMultiringDeviceData(mainCard)
        } else if (MultiRingType.MAIN == model.type && model.shouldRemove) {
            throw MiddlewareException(context.getString(R.string.multiring_nomain_error), true)
        } else {
            setMultiringRequestData.mainCard = toSetMultiringDeviceData(multiringData.mainCard!!)
        }

        // Same pattern for SIP and both extra cards. The edited device gets new values or null
        // when removed. An unedited device is copied only if currently active, so inactive ones
        // are absent from the request.
        if (MultiRingType.SIP == model.type) {
            if (model.shouldRemove) {
                setMultiringRequestData.sip = null
            } else {
                val sip = MultiringDeviceData()
                sip.timerStart = model.timer
                sip.timerDuration = model.timerDuration
                setMultiringRequestData.sip = toSetMultiringDeviceData(sip)
            }
        } else if (multiringData.sip != null && multiringData.sip!!.isActive) {
            val sip = multiringData.sip!!
            setMultiringRequestData.sip = toSetMultiringDeviceData(sip)
        }

        if (MultiRingType.XTRA1 == model.type) {
            if (model.shouldRemove) {
                setMultiringRequestData.xtraCard1 = null
            } else {
                val xtraCard1 = MultiringDeviceData()
                xtraCard1.timerStart = model.timer
                xtraCard1.timerDuration = model.timerDuration
                setMultiringRequestData.xtraCard1 = toSetMultiringDeviceData(xtraCard1)
            }
        } else if (multiringData.xtraCard1 != null && multiringData.xtraCard1!!.isActive) {
            val xtraCard1 = multiringData.xtraCard1!!
            setMultiringRequestData.xtraCard1 = toSetMultiringDeviceData(xtraCard1)
        }

        if (MultiRingType.XTRA2 == model.type) {
            if (model.shouldRemove) {
                setMultiringRequestData.xtraCard2 = null
            } else {
                val xtraCard2 = MultiringDeviceData()
                xtraCard2.timerStart = model.timer
                xtraCard2.timerDuration = model.timerDuration
                setMultiringRequestData.xtraCard2 = toSetMultiringDeviceData(xtraCard2)
            }
        } else if (multiringData.xtraCard2 != null && multiringData.xtraCard2!!.isActive) {
            val xtraCard2 = multiringData.xtraCard2!!
            setMultiringRequestData.xtraCard2 = toSetMultiringDeviceData(xtraCard2)
        }

        // Collects orderIds of inactive additional numbers; they are left out of the request and
        // their slots can be reused by a new number below.
        val removedAdditionalDevices = mutableSetOf<Int?>()
        multiringData.additionalCallNumbers.forEach { additionalCall ->
            // the additional call edited by the model is updated or left out when removed
            if (MultiRingType.ADDITIONAL == model.type && model.orderId == additionalCall.orderId) {
                if (!model.shouldRemove) {
                    val callNumber = SetMultiringAdditionalDeviceData()
                    callNumber.orderId = model.orderId
                    callNumber.callNumber = model.callNumber
                    callNumber.timerStart = model.timer
                    callNumber.timerDuration = model.timerDuration
                    setMultiringRequestData.additionalCallNumbers.add(callNumber)
                } else {
                    // Removal is just omission from the request; this line only logs and is silent
                    // at the OFF level.
                    log.info("call number ${additionalCall.callNumber} is removed from multiring")
                }
            } else {
                // keep all other additional numbers active that are present
                if (additionalCall.isActive) {
                    val callNumber = SetMultiringAdditionalDeviceData()
                    callNumber.orderId = additionalCall.orderId
                    callNumber.callNumber = additionalCall.callNumber
                    callNumber.timerStart = additionalCall.timerStart
                    callNumber.timerDuration = additionalCall.timerDuration
                    setMultiringRequestData.additionalCallNumbers.add(callNumber)
                } else {
                    removedAdditionalDevices.add(additionalCall.orderId)
                }
            }
        }


        // new additional number without an order id
        if (MultiRingType.ADDITIONAL == model.type && model.orderId == null) {
            // search for free additional call slots
            var newDeviceOrderId: Int? = model.orderId
            // A new number gets no orderId unless the slots are full. For example, with max 2, two
            // existing entries and an inactive one with orderId 3, the new number takes orderId 3.
            // The set keeps insertion order, so the first inactive slot seen is reused.
            if (multiringData.additionalCallNumbers.size >= multiringData.maxAdditionalCallNumbers) {
                if (removedAdditionalDevices.isNotEmpty()) {
                    // reuse the position of an inactive number
                    newDeviceOrderId =
                        removedAdditionalDevices.first()
                }
            }

            // The new number is appended after all kept entries, with the duration computed above.
            val callNumber = SetMultiringAdditionalDeviceData()
            callNumber.orderId = newDeviceOrderId
            callNumber.callNumber = model.callNumber
            callNumber.timerStart = model.timer
            callNumber.timerDuration = model.timerDuration
            setMultiringRequestData.additionalCallNumbers.add(callNumber)
        }

        // check if current timer value is still allowed or increase it because its too small
        val allowedTimerDurations =
            context.resources.getIntArray(R.array.multiring_device_times).toList()
        // The request's ring timer must be one of the resource values. The current value is kept
        // if listed; otherwise the first larger value is used; if none is larger, the last value
        // is used. With a list of [15, 20, 25, 30], 22 becomes 25 and 40 becomes 30. A null
        // timerRing picks the first value above 0. An empty array makes last() throw.
        val allowedDuration = multiringData.timerRing
        // keep the current value if it is allowed
        val timerFound =
            allowedTimerDurations.find { allowed -> allowedDuration != null && allowed == allowedDuration }
                ?: try {
                    // otherwise take the first allowed value that is higher than the current one
                    allowedTimerDurations.first { allowed -> allowed > allowedDuration ?: 0 }
                } catch (ex: NoSuchElementException) {
                    // fall back to the last allowed value
                    allowedTimerDurations.last()
                }

        // The ring mode is always resent from the loaded data so editing one device does not
        // change it.
        setMultiringRequestData.timerRing = timerFound
        setMultiringRequestData.ringMode = multiringData.ringMode
        callHlrService.setMultiring(setMultiringRequestData)
        cacheManager.invalidateCategories(CacheCategory.SETTINGS)
    }

    /**
     * Resends the given configuration as is, with no device edited. Every device, the main card
     * included, is sent only when its isActive is true. timerRing and ringMode are copied only
     * when non-null and are not clamped to the allowed values as in setMultiRing.
     */
    suspend fun setMultiRingTimer(multiringData: MultiringData) {
        val updateData = SetMultiringRequestData()

        if (multiringData.mainCard?.isActive == true) {
            val mainCard = multiringData.mainCard!!
            updateData.mainCard = toSetMultiringDeviceData(mainCard)
        }

        if (multiringData.sip?.isActive == true) {
            val sip = multiringData.sip!!
            updateData.sip = toSetMultiringDeviceData(sip)
        }

        if (multiringData.xtraCard1?.isActive == true) {
            val xtraCard1 = multiringData.xtraCard1!!
            updateData.xtraCard1 = toSetMultiringDeviceData(xtraCard1)
        }

        if (multiringData.xtraCard2?.isActive == true) {
            val xtraCard2 = multiringData.xtraCard2!!
            updateData.xtraCard2 = toSetMultiringDeviceData(xtraCard2)
        }

        // Inactive additional numbers are left out, so they are not part of the request that is
        // sent.
        multiringData.additionalCallNumbers
            .filter { additionalCall -> additionalCall.isActive }.forEach { additionalCall ->
                val callNumber = SetMultiringAdditionalDeviceData()
                callNumber.orderId = additionalCall.orderId
                callNumber.callNumber = additionalCall.callNumber
                callNumber.timerStart = additionalCall.timerStart
                callNumber.timerDuration = additionalCall.timerDuration
                updateData.additionalCallNumbers.add(callNumber)
            }

        multiringData.timerRing?.let {
            updateData.timerRing = it
        }
        multiringData.ringMode?.let {
            updateData.ringMode = it
        }
        callHlrService.setMultiring(updateData)
        cacheManager.invalidateCategories(CacheCategory.SETTINGS)
    }

    /**
     * Toggles the limit notification through CallService and invalidates cached settings.
     */
    suspend fun setLimitNotification(activate: Boolean) {
        val request = SetLimitNotificationRequestData()
        request.isEnable = activate
        callService.setLimitNotification(request)
        cacheManager.invalidateCategories(CacheCategory.SETTINGS)
    }


    /**
     * The Boolean overload goes through CallService with a non-MoIN request. The HuntGroupModel
     * overload below goes through CallHlrService instead.
     */
    suspend fun setHuntingGroupStatus(enable: Boolean) {
        val request = SetNonMoinHuntingGroupRequestData(enable)
        callService.setHuntingGroupStatus(request)
        cacheManager.invalidateCategories(CacheCategory.SETTINGS)
    }

    suspend fun getHuntingGroupStatus(): CallHuntingGroupModel {
        // The cast fails with a ClassCastException if the service returns a different response
        // type.
        val state = callHlrService.getHuntingGroupStatus() as HuntingGroupData
        val model = state.huntMemberStates
        return CallHuntingGroupModel(model)
    }

    /**
     * Passes the member model straight to the HLR service; only the cache invalidation is added
     * here.
     */
    suspend fun setHuntingGroupStatus(state: HuntGroupModel) {
        callHlrService.setHuntingGroupStatus(state)
        cacheManager.invalidateCategories(CacheCategory.SETTINGS)
    }

    suspend fun getEsimInfoModel(): SimInfoModel {
        // The response data is destructured into its first two components, the current card and
        // the card list.
        val (card, cards) = (callService.getEsimInfo() as SimInfoResponseData).data
        return SimInfoModel(card, cards)
    }

    /**
     * Builds the cost-control screen from one batch response. The roaming limit and
     * limit-notification statuses are checked first, and their errors propagate to the caller. The
     * national limit is optional: any MiddlewareException while checking or reading it yields an
     * empty national model instead.
     */
    suspend fun queryCostControl(): CallCostControlBatchModel {

        val costControl = (batchService.getCallCostControlBatchResponse()) as CallLimitsData
        val formatter = euroFormatterLazy

        // roaming limit and limit notification must have been loaded
        statusHandlerLazy.handleStatus(costControl.callRoamingLimit.status)
        statusHandlerLazy.handleStatus(costControl.callLimitiNotification.status)


        val callCostControlModel = CallCostControlBatchModel()
        val roamingLimitModel = CallRoamingLimitsModel().also { limits ->
            val roamingLimits = (costControl.callRoamingLimit.content as CallRoamingResponseData).data as CallRoamingData
            limits.isHardLimit = roamingLimits.isHardLimit
            // Tracks whether some limit is already selected. If none is active, the first "without
            // limit" entry becomes selected. With limits [none, 50 inactive], the unlimited item
            // is selected; with [none, 50 active], only the 50 item is.
            var activeLimits = roamingLimits.limits.any { limit -> limit.active == true }

            roamingLimits.limits
                .map { roam ->
                    SingleSelectItemModel<String>().apply {
                        id = roam.limitId
                        if (roam.limitEuro == null) {
                            name = context.getString(R.string.text_without_limit)
                            // without an active limit the first item without limit becomes the default
                            if (!activeLimits) {
                                isSelected = true
                                activeLimits = true
                            }
                        } else {
                            // Amounts are formatted with the injected price formatter, while the
                            // national limit below uses a fixed pattern.
                            name = formatter.format(roam.limitEuro)
                            isSelected = roam.active == true
                        }
                    }
                }
                .forEach { limits.addItem(it) }
        }

        callCostControlModel.roamingLimits = roamingLimitModel

        // The notification content is cast without a separate status handling step beyond the
        // check at the top.
        callCostControlModel.limitNotification = CallLimitNotificationModel().also { notification ->
            notification.isEnabled = (costControl.callLimitiNotification.content as CallLimitNotificationResponseData).data.isEnabled
        }


        try {
            statusHandlerLazy.handleStatus(costControl.callNationalLimit.status)

            callCostControlModel.nationalLimit = CallNationalLimitModel().also { national ->
                val nationalLimit = (costControl.callNationalLimit.content as CallNationalResponseData).data.limitEuro
                if (nationalLimit != null) {
                    // The pattern uses the Austrian German symbols, so 50 is shown as "€ 50,00". A
                    // null limit leaves national.limit unset.
                    national.limit = DecimalFormat("€ 0.00", DecimalFormatSymbols.getInstance(Locale("de", "at"))).format(nationalLimit)
                }
            }
        } catch (m: MiddlewareException) {
            // leave empty
            callCostControlModel.nationalLimit = CallNationalLimitModel()
        }

        return callCostControlModel
    }


    /**
     * Loads the VAS lock and VAS data parts from one batch. It fails as a whole only when both
     * parts are errors. Otherwise each part carries either its value or its MiddlewareException,
     * so the UI can show the other part.
     */
    suspend fun getValueAddedServiceLocks(): VasInfoBatchModel {
        val vasBatch = (batchService.getValueAddedService()) as VasServiceResponses

        // if all failed we have nothing to display
        if (MiddlewareErrorHandler.isErrorResponse(vasBatch.getCallVasData())
            && (MiddlewareErrorHandler.isErrorResponse(vasBatch.callVasLock))
        ) {
            throw MiddlewareException(context.getString(R.string.error_data_load_failed), true)
        }

        val vasModel = VasInfoBatchModel()


        try {
            // handleResponse is expected to raise a MiddlewareException for an error response,
            // which is caught below and stored in place of the lock value.
            statusHandlerLazy.handleResponse(vasBatch.callVasLock)

            val currentVasLocks = (vasBatch.callVasLock.content as VasLockStatusResponseData).data
            val lock = ValueAddedServiceLockModel().also { type ->
                type.voice = ToggleModel().also {
                    // One toggle covers both number ranges; it shows blocked if either range is
                    // blocked.
                    it.isActive = currentVasLocks.isBlockedVoice0900 || currentVasLocks.isBlockedVoice0930
                }
                type.sms = ToggleModel().also {
                    it.isActive = currentVasLocks.isBlockedSMS0900 || currentVasLocks.isBlockedSMS0930
                }
            }
            vasModel.vasLock = lock
        } catch (me: MiddlewareException) {
            // keep the error to render it instead of the value
            vasModel.setVasLock(me)
        }


        try {
            // Same handling as the lock part, but for the data-blocking status; an error here does
            // not affect the lock value set above.
            statusHandlerLazy.handleResponse(vasBatch.getCallVasData())

            val currentVasData = (vasBatch.getCallVasData().getContent() as VasDataStatusResponseData).data
            val data = ValueAddedServiceDataModel().also { type ->
                type.data = ToggleModel().also {
                    it.isActive = currentVasData.isBlockedData
                }
            }
            vasModel.vasData = data
        } catch (me: MiddlewareException) {
            // keep the error to render it instead of the value
            vasModel.setVasData(me)
        }


        return vasModel
    }

    /**
     * Returns the current conditional forwarding plus, in endBaseForwarding, the forwarding that
     * applies once the conditional period ends. The first model must be built before the response
     * object is changed below, because the end values overwrite its partial data, universal number
     * and timer.
     */
    suspend fun getCallConditionalForwarding(): CallForwardingModel {
        val callFwdConditional = callHlrService.getConditionalForwarding()
        val model = toCallForwardingModel(callFwdConditional)
        // == true turns a null result into false.
        model.conditionalSet = callFwdConditional.isConditionalSet() == true

        if (callFwdConditional.startDate != null) {
            model.startDate = callFwdConditional.startDateTime
        }
        if (callFwdConditional.endDate != null) {
            model.endDate = callFwdConditional.endDateTime
        }

        // build the base forwarding from the end values
        val endPartial = callFwdConditional.endPartial
        // Each end value replaces the current one only when present; a missing end value keeps the
        // current value in the base model.
        if (endPartial != null) {
            callFwdConditional.partial = endPartial
        }

        val endUniversal = callFwdConditional.endUniversal
        if (endUniversal != null) {
            callFwdConditional.universalNumber = endUniversal
        }
        val endFwdSeconds = callFwdConditional.endFwdSeconds
        if (endFwdSeconds != null) {
            callFwdConditional.fwdSeconds = endFwdSeconds.toInt()
        }

        // The same mapper applied to the changed response gives the end-state model, with its own
        // normalization.
        val baseModel = toCallForwardingModel(callFwdConditional)
        model.endBaseForwarding = baseModel

        return model
    }

    suspend fun getCallForwarding(): CallForwardingModel {
        val callFwd = callHlrService.getForwarding()
        return toCallForwardingModel(callFwd)
    }

    suspend fun getCallWaiting(): Boolean {
        val callWaitingData = callHlrService.getWaiting()
        return callWaitingData.isActive
    }


    suspend fun setBnPmiMode(data: SetBnPmiRequestData) {
        callHlrService.setBnPmi(data)
        cacheManager.invalidateCategories(CacheCategory.SETTINGS)
    }

    suspend fun setCallWaiting(activate: Boolean) {
        val data = SetWaitingRequestData()
        data.isEnable = activate
        callHlrService.setWaiting(data)
        cacheManager.invalidateCategories(CacheCategory.SETTINGS)
    }

    /**
     * The model is stored only after setForwarding returns without an exception, so a failed write
     * keeps the previously stored JSON. A null model is still sent via
     * SetForwardingRequestData.from(null) but is not stored.
     */
    suspend fun setCallForwarding(model: CallForwardingModel?) {
        val data = SetForwardingRequestData.from(model)

        callHlrService.setForwarding(data)
        cacheManager.invalidateCategories(CacheCategory.SETTINGS)

        if (model != null) {
            try {
                val jsonPreviousSettings = jsonWriter.writeValueAsString(model)
                // apply() writes asynchronously. A JSON failure is only printed and leaves the
                // earlier stored value in place.
                preferences.edit().putString("previousCallForwardingSettings", jsonPreviousSettings).apply()
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The code is sent as the password, and the limit is taken from the model's selected item.
     */
    suspend fun setCallRoamingLimit(code: String?, model: CallRoamingLimitsModel) {

        val setRoamingLimitData = SetRoamingRequestData()
        setRoamingLimitData.password = code
        setRoamingLimitData.limitId = model.selected.id

        callService.setRoamingNotificationLimits(setRoamingLimitData)
        cacheManager.invalidateCategories(CacheCategory.SETTINGS)

    }

    /**
     * Like setCallForwarding but for conditional forwarding, stored under its own key. The model
     * is non-null here, so it is always serialized once the write succeeds.
     */
    suspend fun setConditionalCallForwarding(model: CallForwardingModel) {
        val data = SetForwardingConditionalRequestData.from(model)

        callHlrService.setConditionalForwarding(data)
        cacheManager.invalidateCategories(CacheCategory.SETTINGS)

        try {
            val jsonPreviousSettings = jsonWriter.writeValueAsString(model)
            preferences.edit().putString("previousCallForwardingConditionalSettings", jsonPreviousSettings).apply()
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }
    }
}
