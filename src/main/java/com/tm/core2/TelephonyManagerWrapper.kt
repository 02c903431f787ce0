/*
 * Adapts a nullable TelephonyManager to the TelephonyProvider interface, turning a missing
 * manager, a missing permission or an unmet SDK level into fixed fallbacks such as empty strings,
 * empty lists, false or UNKNOWN codes. Permission state comes from SdkCore.getConnectionState() on
 * every check, and its !! throws if that is null. WorkaroundState.avoidAnrEnabled stops the data
 * network type and service state queries. forSubscription derives a wrapper bound to one
 * subscription id, which getSubscriberIdForSubscription then queries. Cells are read either as
 * registered cells, which getServingCellState narrows to one, or as recent cells filtered by age,
 * and requestCellInfoUpdate asks the platform to refresh them.
 */
package com.tm.core2

import android.annotation.SuppressLint
import android.os.Build
import android.os.OutcomeReceiver
import android.os.Build.VERSION.SDK_INT
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.CellLocation
import android.telephony.ServiceState
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.telephony.data.NetworkSlicingConfig
import androidx.annotation.RequiresApi
import com.tm.radio.NetworkTypes
import com.tm.cell.DeviceUtils
import com.tm.cell.NetworkUtils
import com.tm.telephony.listener.TelephonyStateObserver.PhoneStateForwarder
import com.tm.cell2.CellState
import com.tm.counters.ServiceStateInfo
import com.tm.util.safeInvokeIfSdkAtLeast
import com.tm.util.safeRunIfSdkAtLeast
import com.tm.netapi.TelephonyProvider
import com.tm.ims.DirectExecutor
import com.tm.log.SdkCore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class TelephonyManagerWrapper : TelephonyProvider {

    /**
     * Set from outside or by forSubscription; while it is null, getters that read it through safe
     * calls return their fallbacks.
     */
    @JvmField
    var telephonyManager: TelephonyManager? = null

    /**
     * Defaults to 0, which getNetworkOperator treats as bound because it is above -1;
     * forSubscription stores the id it binds here.
     */
    @JvmField
    var subscriptionId = 0

    /**
     * Set once reading serviceState throws. From then on getServiceStateInfo reads it only when
     * phone state permission is held. Nothing in this class resets it.
     */
    @JvmField
    var serviceStateFailed = false


    companion object {

        /**
         * Held once and handed to safeInvokeIfSdkAtLeast together with a minimum SDK level and a
         * fallback value.
         */
        private val DataEnabledCheck: TelephonyManager.() -> Boolean = { isDataEnabled }
        private val CarrierPrivilegesCheck: TelephonyManager.() -> Boolean = { hasCarrierPrivileges() }
        private val VoiceCapableCheck: TelephonyManager.() -> Boolean = { isVoiceCapable }
        private val MobileDataEnabledCheck: TelephonyManager.() -> Boolean = { isDataEnabledForReason(TelephonyManager.DATA_ENABLED_REASON_USER) }
        /**
         * A null signalStrength yields an empty list rather than null.
         */
        private val CellSignalStrengthsCheck: TelephonyManager.() -> List<*> = { signalStrength?.cellSignalStrengths.orEmpty() }

        /**
         * Keeps a cell whose age, timestamp minus its timeStamp in milliseconds, is below 10.
         * Example: timestamp 5_000 and timeStamp 4_995_000_000 give age 5, so the cell is kept; a
         * stamp later than timestamp gives a negative age and is kept too.
         */
        @RequiresApi(Build.VERSION_CODES.S)
        private class RecentCellFilterApi31(private val timestamp: Long) : (CellInfo) -> Boolean {

            override fun invoke(cellInfo: CellInfo): Boolean {
                // cell time stamps are in nanoseconds
                val cellAge =
                    timestamp - cellInfo.timeStamp / 1_000_000L
                return cellAge < 10
            }
        }

        private class RecentCellFilter(private val timestamp: Long) : (CellInfo) -> Boolean {

            override fun invoke(cellInfo: CellInfo): Boolean {
                // Only GSM, WCDMA, LTE and NR cells are converted; any other subclass gets -1, so
                // its age is timestamp + 1 and it is kept only while timestamp is below 9.
                val cellAge = timestamp - (when (cellInfo) {
                    is CellInfoGsm -> cellInfo.timeStamp / 1_000_000L
                    is CellInfoWcdma -> cellInfo.timeStamp / 1_000_000L
                    is CellInfoLte -> cellInfo.timeStamp / 1_000_000L
                    is CellInfoNr -> cellInfo.timeStamp / 1_000_000L
                    else -> -1L
                })
                return cellAge < 10
            }
        }

        /** The fresh cells reach the registered cell info listeners; the callback itself keeps nothing. */
        @RequiresApi(Build.VERSION_CODES.Q)
        private class CellInfoUpdateCallback : TelephonyManager.CellInfoCallback() {
            override fun onCellInfo(cellInfo: MutableList<CellInfo>) {}
        }

        /**
         * Function objects so the register and unregister methods can pass them to
         * safeRunIfSdkAtLeast; unregistering needs the same callback instance that was registered.
         */
        @RequiresApi(Build.VERSION_CODES.S)
        private class RegisterCallback(private val callback: TelephonyCallback) : (TelephonyManager) -> Unit {
            override fun invoke(tm: TelephonyManager) = tm.registerTelephonyCallback(DirectExecutor(), callback)
        }

        @RequiresApi(Build.VERSION_CODES.S)
        private class UnregisterCallback(private val callback: TelephonyCallback) : (TelephonyManager) -> Unit {
            override fun invoke(tm: TelephonyManager) = tm.unregisterTelephonyCallback(callback)
        }
    }

    override fun listen(phoneStateForwarder: PhoneStateForwarder, events: Int) {
        // With a null manager the request is dropped and the forwarder gets no events.
        telephonyManager?.listen(phoneStateForwarder, events)
    }

    override fun getDataState(): Int = telephonyManager?.dataState ?: 0

    override fun getRegisteredCells(): List<CellInfo> {
        // Without location permission, or with a null manager or cell list, the result is empty;
        // more than one registered cell can remain after the filter.
        if (SdkCore.getConnectionState()!!.hasLocationPermission()) {
            return telephonyManager?.allCellInfo?.toList()?.filter {
                it.isRegistered
            }.orEmpty()
        }
        return emptyList()
    }

    override fun getSimOperatorName(): String = telephonyManager?.simOperatorName.orEmpty()

    override fun getSimOperator(): String = telephonyManager?.simOperator.orEmpty()

    override fun getSimCountryIso(): String = telephonyManager?.simCountryIso.orEmpty()

    override fun getNetworkOperator(): String {
        val subscriptionId = this.subscriptionId

        // Both branches read networkOperator from this wrapper's manager, which forSubscription
        // may have bound to one subscription.
        return if (subscriptionId > -1) {
            isMultiSim()
            telephonyManager?.networkOperator
        } else {
            telephonyManager?.networkOperator
        }.orEmpty()
    }

    /**
     * subscriberId is read only while hasCarrierPrivileges() is true. Otherwise, or when it is null, the
     * result is an empty string.
     */
    override fun getSubscriberId(): String {
        val phoneState = telephonyManager ?: return ""

        return if (hasCarrierPrivileges()) {
            phoneState.subscriberId
        } else {
            ""
        }.orEmpty()
    }

    override fun getNetworkOperatorName(): String {
        return telephonyManager?.networkOperatorName.orEmpty()
    }

    override fun getNetworkCountryIso(): String {
        return telephonyManager?.networkCountryIso.orEmpty()
    }

    fun getTypeAllocationCode(slot: Int): String {
        return telephonyManager?.getTypeAllocationCode(slot) ?: ""
    }

    @Suppress("DEPRECATION")
    override fun getDataNetworkType(): Int {
        // Either phone state permission, or hasCarrierPrivileges(), allows the query.
        return if (SdkCore.getConnectionState()!!.hasPhoneStatePermission() ||
            SdkCore.getConnectionState()!!.hasBasicPhoneStatePermission() ||
            hasCarrierPrivileges()
        ) {
            // With avoidAnrEnabled true the manager is never queried, even with a permission held;
            // hasCarrierPrivileges() above runs only when both permission checks fail.
            if (!WorkaroundState.avoidAnrEnabled) {
                telephonyManager?.dataNetworkType ?: NetworkTypes.NetworkType.UNKNOWN.code
            } else {
                NetworkTypes.NetworkType.UNKNOWN.code
            }
        } else {
            NetworkTypes.NetworkType.UNKNOWN.code
        }
    }

    override fun getSubscriptionId(): Int {
        return subscriptionId
    }

    override fun hasIccCard(): Boolean {
        return telephonyManager?.hasIccCard() ?: false
    }

    /**
     * From API 31 the per-subscription call state needs phone state permission or hasCarrierPrivileges().
     * Without either, or with a null manager, the result is DATA_DISCONNECTED. Below 31 callState
     * is read without a check.
     */
    override fun getCallState(): Int = if (SDK_INT >= Build.VERSION_CODES.S) {
        if (SdkCore.getConnectionState()!!.hasPhoneStatePermission() || hasCarrierPrivileges()) telephonyManager?.callStateForSubscription
        else null
    } else {
        telephonyManager?.callState
    } ?: TelephonyManager.DATA_DISCONNECTED

    override fun getDataActivity(): Int = telephonyManager?.dataActivity ?: TelephonyManager.DATA_ACTIVITY_NONE

    /**
     * No registered cell passes null to CellState.fromCellInfo, and exactly one passes that cell.
     * With several, the first GSM, WCDMA or LTE cell whose mcc and mnc equal the SIM info's major
     * and minor wins, else the first cell. Example: major 100, minor 2 and cells [LTE 100/1, LTE
     * 100/2] pick the second.
     */
    override fun getServingCellState(): CellState {
        val neighborCells = getRegisteredCells()
        val simOperatorInfo = NetworkUtils.getSimCellInfo(this)
        val cellInfo = when {
            neighborCells.isEmpty() -> null
            neighborCells.size != 1 -> simOperatorInfo
                .run {
                    val operator = neighborCells.find {
                        when (it) {
                            is CellInfoGsm -> it.cellIdentity.run {
                                mcc == major && mnc == minor
                            }

                            is CellInfoWcdma -> it.cellIdentity.run {
                                mcc == major && mnc == minor
                            }

                            is CellInfoLte -> it.cellIdentity.run {
                                mcc == major && mnc == minor
                            }
                            else -> false
                        }
                    }
                    operator ?: neighborCells.first()
                }

            else -> neighborCells.first()
        }
        return CellState.fromCellInfo(cellInfo)
    }

    /**
     * An id above -1 gives a new wrapper on createForSubscriptionId, with serviceStateFailed
     * starting at false and a null manager if this one is null; -1 or lower returns this same
     * instance.
     */
    fun forSubscription(subscription: Int): TelephonyManagerWrapper =
        if (subscription > -1) {
            TelephonyManagerWrapper().apply {
                telephonyManager = this@TelephonyManagerWrapper.telephonyManager?.createForSubscriptionId(subscription)
                subscriptionId = subscription
            }
        } else {
            this
        }

    override fun getSimState(): Int = telephonyManager?.simState ?: TelephonyManager.SIM_STATE_UNKNOWN

    override fun isMultiSim(): Boolean {
        // A null manager counts as one modem, giving false; API 30 and up read activeModemCount,
        // older levels phoneCount.
        val phoneCount =
            if (SDK_INT >= Build.VERSION_CODES.R) {
                telephonyManager?.activeModemCount ?: 1
            } else {
                telephonyManager?.phoneCount ?: 1
            }
        return phoneCount > 1
    }

    /**
     * Several getters here gate identifiers and queries on this result; API 22 and false go to
     * safeInvokeIfSdkAtLeast.
     */
    override fun hasCarrierPrivileges(): Boolean = telephonyManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.LOLLIPOP_MR1,
        false,
        CarrierPrivilegesCheck
    )

    /**
     * Without an allowed route, with avoidAnrEnabled, with a null manager or serviceState, or
     * after an exception, the result wraps a fresh ServiceState with state -1, outside the
     * platform's STATE_ constants.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun getServiceStateInfo(): ServiceStateInfo {
        // A past failure disables only the carrier-privileges route; the permission route still queries.
        val hasPrivileges = hasCarrierPrivileges() && !serviceStateFailed
        val isConnected = SdkCore.getConnectionState()!!.hasPhoneStatePermission()

        if (hasPrivileges || isConnected) {
            if (!WorkaroundState.avoidAnrEnabled) {
                try {
                    // The return inside let leaves the method at once; a null result falls through
                    // to the -1 fallback.
                    telephonyManager?.serviceState?.let {
                        return ServiceStateInfo(it)
                    }
                } catch (ex: Exception) {
                    SdkCore.logException(ex)
                    // Latched so the failing read is not repeated via the carrier-privileges route.
                    serviceStateFailed = true
                }
            }
        }

        return ServiceStateInfo(ServiceState().apply { state = -1 })
    }

    override fun isNetworkRoaming(): Boolean = telephonyManager?.isNetworkRoaming ?: false

    @RequiresApi(Build.VERSION_CODES.O)
    fun isVoiceCapable(): Boolean = telephonyManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.S,
        false,
        VoiceCapableCheck
    )

    /**
     * Needs basic phone state permission, then reads isDataEnabledForReason for the user reason,
     * so only the user's mobile data switch counts.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    fun isMobileDataEnabled(): Boolean =
        if (SdkCore.getConnectionState()!!.hasBasicPhoneStatePermission()) {
            telephonyManager.safeInvokeIfSdkAtLeast(
                34,
                false,
                MobileDataEnabledCheck
            )
        } else {
            false
        }

    /**
     * The service is looked up through ServiceLocator's application, so the answer does not depend
     * on telephonyManager.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    /** Subscription support: API 22 and a subscription service on the device. */
    fun hasSubscriptions(): Boolean = SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 &&
        ServiceLocator.getInstance().application.getSystemService(android.content.Context.TELEPHONY_SUBSCRIPTION_SERVICE) != null

    /** Carrier privileges let the app read the subscriptions without the phone permission. */
    fun canReadSubscriptions(): Boolean = try {
        // No SDK gate is applied here; any exception from the call yields false.
        telephonyManager?.hasCarrierPrivileges() ?: false
    } catch (e: Exception) {
        false
    }

    /**
     * Does nothing with a null manager. When isApiLevelAtLeast(S) holds and location permission is
     * granted, it requests fresh cells with a new executor and callback each call, logging and
     * swallowing exceptions; on older levels it calls the static
     * CellLocation.requestLocationUpdate() without a permission check.
     */
    fun requestCellInfoUpdate() {
        if (telephonyManager != null) {
            if (ServiceLocator.isApiLevelAtLeast(Build.VERSION_CODES.S)) {
                val mainExecutor = DirectExecutor()
                val cellInfoUpdateCallback = CellInfoUpdateCallback()

                if (SdkCore.getConnectionState()!!.hasLocationPermission()) {
                    try {
                        telephonyManager?.requestCellInfoUpdate(mainExecutor, cellInfoUpdateCallback)
                    } catch (ex: Exception) {
                        SdkCore.logException(ex)
                    }
                }
            } else {
                CellLocation.requestLocationUpdate()
            }
        }
    }

    /**
     * Follows the same permission and null rules as getRegisteredCells, but keeps unregistered cells
     * and filters them by age. The runtime SDK picks the filter.
     */
    fun getRecentCellInfo(): List<CellInfo> {
        if (SdkCore.getConnectionState()!!.hasLocationPermission()) {
            val cells = telephonyManager?.allCellInfo?.toList()
            // Read once so every cell in this pass is aged against the same instant.
            val elapsedRealtime = DeviceUtils.getElapsedRealtime()

            if (!cells.isNullOrEmpty()) {
                val filter: (CellInfo) -> Boolean = if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.S) {
                    RecentCellFilterApi31(elapsedRealtime)
                } else {
                    RecentCellFilter(elapsedRealtime)
                }
                return cells.filter(filter)
            }

            return emptyList()
        }

        return emptyList()
    }

    @RequiresApi(Build.VERSION_CODES.S)
    override fun registerTelephonyCallback(callback: TelephonyCallback) {
        safeRunIfSdkAtLeast(RegisterCallback(callback), Build.VERSION_CODES.S, telephonyManager)
    }

    @RequiresApi(Build.VERSION_CODES.S)
    override fun unregisterTelephonyCallback(callback: TelephonyCallback) {
        safeRunIfSdkAtLeast(UnregisterCallback(callback), Build.VERSION_CODES.S, telephonyManager)
    }

    @RequiresApi(Build.VERSION_CODES.S)
    @SuppressLint("MissingPermission")
    fun getImeiOrMeid(): String = if (hasCarrierPrivileges()) {
        // CDMA phones report the MEID and all others the IMEI. Both are empty unless
        // hasCarrierPrivileges() holds.
        val isPhoneCdma = getDataNetworkType() == NetworkTypes.NetworkType.CDMA.code
        if (isPhoneCdma) {
            telephonyManager?.meid
        } else {
            telephonyManager?.imei
        }
    } else {
        null
    }.orEmpty()

    @RequiresApi(Build.VERSION_CODES.S)
    fun isDataEnabled(): Boolean = telephonyManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.O,
        false,
        DataEnabledCheck
    )

    @RequiresApi(Build.VERSION_CODES.S)
    fun getSubscriberIdForSubscription(subscription: Int): String = if (telephonyManager != null && SdkCore.getConnectionState()!!.hasPhoneStatePermission()) {
        forSubscription(subscription)
            .getSubscriberId()
    } else {
        null
    }.orEmpty()

    @RequiresApi(Build.VERSION_CODES.Q)
    fun getCellSignalStrengths(): List<*> = telephonyManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.Q,
        emptyList<Any>(),
        CellSignalStrengthsCheck
    )

    /**
     * Blocks the caller up to one second for an asynchronous answer; without carrier privileges it
     * returns null at once without asking.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getNetworkSlicingConfig(): NetworkSlicingConfig? {
        if (hasCarrierPrivileges()) {
            val latch = CountDownLatch(1)
            // countDown before a successful await makes the callback's write visible to the read
            // after the wait.
            var networkSlicingConfig: NetworkSlicingConfig? = null

            safeRunIfSdkAtLeast(
                { tm: TelephonyManager ->
                    tm.getNetworkSlicingConfiguration(DirectExecutor(),
                        object : OutcomeReceiver<NetworkSlicingConfig, TelephonyManager.NetworkSlicingException> {
                            // Only onResult counts down; an error through the default onError
                            // leaves the latch open until the one-second timeout, giving null.
                            override fun onResult(conf: NetworkSlicingConfig) {
                                networkSlicingConfig = conf
                                latch.countDown()
                            }
                        })
                },
                Build.VERSION_CODES.S,
                telephonyManager
            )

            try {
                // The boolean from await is ignored, so a timeout and a delivered result both
                // reach the return.
                latch.await(1L, TimeUnit.SECONDS)
            } catch (ignore: InterruptedException) {
                // interrupted while waiting; return what has been received so far
            }

            return networkSlicingConfig
        }
        return null
    }
}
