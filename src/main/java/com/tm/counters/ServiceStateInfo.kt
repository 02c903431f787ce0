/*
 * Wraps one ServiceState, derives an NR state for it at construction, and later writes the whole
 * picture into a JsonObject. On S and later, init inspects the packet-switched cellular
 * registration and the telephony provider's recent cell infos and signal strengths. Below S, it
 * calls a hidden getter by reflection and falls back to matching the ServiceState text. It then
 * parses carrier aggregation, roaming types and an EARFCN boost from that text. The companion flag
 * connectedOnce is shared by every instance, so earlier snapshots affect how later ones classify a
 * missing NR cell.
 */
package com.tm.counters

import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellSignalStrength
import android.telephony.NetworkRegistrationInfo
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.cell.DeviceUtils
import com.tm.core2.ServiceLocator
import com.tm.core2.TelephonyManagerWrapper
import com.tm.log.SdkCore
import com.tm.util.ValueParser
import java.util.stream.Collectors

open class ServiceStateInfo(
    val serviceStateInternal: ServiceState
) : ResultListener {
    /**
     * Written only in init. On S and later it stays UNKNOWN when no packet-switched WWAN
     * registration exists.
     */
    @JvmField var nrState: NrState = NrState.UNKNOWN

    // caBw
    var isMultiCarrier: Boolean? = false

    // ca
    private var isUsingCarrierAggregation: Boolean? = false

    // vroa
    var voiceRoamingType: String? = ""

    // droa
    var dataRoamingType: String? = ""

    // arfc
    var lteEarfcnRsrpBoost: Int? = -1

    // chan
    var channelNumber: Int = -1

    // bandwidth
    var cellBandwidths: List<Int> = emptyList()

    val creationTime: Long = DeviceUtils.getCurrentTimeMillis()

    /**
     * fromCode maps each listed code back to its constant. UNKNOWN's -2 and any unlisted code both
     * resolve to UNKNOWN.
     */
    enum class NrState(val code: Int) {
        UNKNOWN(-2),
        NONE(-1),
        RESTRICTED(1),
        NOT_RESTRICTED(2),
        CONNECTED(3),
        DISCONNECTED(4);

        companion object {
            fun fromCode(code: Int): NrState {
                return when (code) {
                    -1 -> NONE
                    1 -> RESTRICTED
                    2 -> NOT_RESTRICTED
                    3 -> CONNECTED
                    4 -> DISCONNECTED
                    else -> UNKNOWN
                }
            }
        }
    }

    init {
        if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.S) {
            // The packet-switched registration on the cellular transport.
            val nriFilter = java.util.function.Predicate<NetworkRegistrationInfo> {
                it.domain == NetworkRegistrationInfo.DOMAIN_PS &&
                        it.transportType == android.telephony.AccessNetworkConstants.TRANSPORT_TYPE_WWAN
            }
            // Only the first matching entry is used; any later ones are ignored.
            val nriOptional =
                serviceStateInternal.networkRegistrationInfoList.stream().filter(nriFilter).findFirst()
            val networkRegistrationInfo = nriOptional.orElse(null as NetworkRegistrationInfo?)
            if (networkRegistrationInfo != null) {
                val nriString = networkRegistrationInfo.toString()
                // These flags are read from the registration's toString text. isDcNrRestricted
                // stays nullable, so a missing key is kept apart from false.
                val isDcNrRestricted = ValueParser.parseBoolean("isDcNrRestricted", nriString)
                val isNrAvailable = ValueParser.parseBoolean("isNrAvailable", nriString) == true
                val isEnDcAvailable = ValueParser.parseBoolean("isEnDcAvailable", nriString) == true
                val islte = (networkRegistrationInfo.accessNetworkTechnology ==
                        TelephonyManager.NETWORK_TYPE_LTE)
                // Anything other than LTE, or LTE without EN-DC, reports NONE.
                if (!islte) {
                    nrState = NrState.NONE
                } else {
                    if (!isEnDcAvailable) {
                        nrState = NrState.NONE
                    } else {
                        // A null isDcNrRestricted fails the == false test, so an absent key ends
                        // in RESTRICTED just like an explicit true.
                        if (isNrAvailable && isDcNrRestricted == false) {
                            val telephonyState =
                                ServiceLocator.getCellProvider() as TelephonyManagerWrapper
                            // The cell provider is cast to TelephonyManagerWrapper to reach its
                            // recent cell infos and signal strengths.
                            val cellInfos: List<CellInfo> = telephonyState.getRecentCellInfo()
                            @Suppress("UNCHECKED_CAST")
                            val physicalChannelConfigs: List<CellSignalStrength> =
                                telephonyState.getCellSignalStrengths() as List<CellSignalStrength>
                            // With neither cell infos nor signal strengths to inspect, the result
                            // is NOT_RESTRICTED.
                            if (cellInfos.isEmpty() && physicalChannelConfigs.isEmpty()) {
                                nrState = NrState.NOT_RESTRICTED
                            } else {
                                var nrRegInfo: CellInfo? = null
                                val infoFilter = NrCellInfoFilter.NR_CELL_INFO
                                val infoOptional = cellInfos.stream().filter(infoFilter).findFirst()
                                nrRegInfo = infoOptional.orElse(null as CellInfo?)
                                var nrSignal: CellSignalStrength? = null
                                val signalFilter = NrSignalStrengthFilter.NR_SIGNAL_STRENGTH
                                val signalOptional =
                                    physicalChannelConfigs.stream().filter(signalFilter)
                                        .findFirst()
                                nrSignal = signalOptional.orElse(null as CellSignalStrength?)
                                // With no NR cell and no NR signal, the result is DISCONNECTED if
                                // any instance in this process has ever seen CONNECTED, otherwise
                                // NOT_RESTRICTED. Finding either one sets connectedOnce for all
                                // later instances.
                                if (nrRegInfo == null && nrSignal == null) {
                                    nrState =
                                        (if (connectedOnce) NrState.DISCONNECTED else NrState.NOT_RESTRICTED)
                                } else {
                                    connectedOnce = true
                                    nrState = NrState.CONNECTED
                                }
                            }
                        } else {
                            nrState = NrState.RESTRICTED
                        }
                    }
                }
            }
        } else {
            var nrStatus = NrState.UNKNOWN.code
            try {
                val className = serviceStateInternal.javaClass.getName()
                // getDeclaredMethods lists only methods declared on the runtime class itself, not
                // inherited ones. The first method named getNrStatus or getNrState wins.
                for (m in Class.forName(className).getDeclaredMethods()) {
                    if ((m.getName() == "getNrStatus") || m.getName() == "getNrState") {
                        m.isAccessible = true
                        nrStatus = m.invoke(serviceStateInternal) as Int
                        break
                    }
                }
            } catch (e: Exception) {
                // A failed lookup, invocation or Int cast is logged and leaves nrStatus at
                // UNKNOWN's code, which triggers the text fallback below.
                SdkCore.logException(e)
            }
            // Text matching runs only when reflection gave no usable code; a real code goes
            // straight to fromCode.
            if (nrStatus == NrState.UNKNOWN.code) {
                val ss = serviceStateInternal.toString()
                // Because && binds tighter than ||, CONNECTED needs one of the first two markers,
                // or the EnDc and 5G Allocated markers together.
                if (ss.contains("nrState=CONNECTED") || ss.contains("nsaState=5") ||
                    ss.contains("EnDc=true") && ss.contains("5G Allocated=true")
                ) {
                    nrState = NrState.CONNECTED
                } else if (serviceStateInternal.toString().contains("nrState=NOT_RESTRICTED")) {
                    nrState = NrState.NOT_RESTRICTED
                } else if (serviceStateInternal.toString().contains("nrState=RESTRICTED")) {
                    nrState = NrState.RESTRICTED
                } else {
                    // No marker matched, so this resolves the unchanged -2 to UNKNOWN.
                    nrState = NrState.fromCode(nrStatus)
                }
            } else {
                nrState = NrState.fromCode(nrStatus)
            }
        }
        cellBandwidths =
            serviceStateInternal.cellBandwidths.toList()
        channelNumber = serviceStateInternal.channelNumber
        // The remaining fields are parsed from the ServiceState text, and onResult skips any that
        // come back null.
        val ss = serviceStateInternal.toString()
        val dataRegStateString = ValueParser.parseValue("mDataRegState", ss)
        if (dataRegStateString != null) {
            // the parsed data registration state is not used
            try {
                dataRegStateString.toInt()
            } catch (e: Exception) {
            }
        }
        isUsingCarrierAggregation = ValueParser.parseBoolean("isUsingCarrierAggregation", ss)
        voiceRoamingType = ValueParser.parseValue("voiceRoamingType", ss)
        dataRoamingType = ValueParser.parseValue("dataRoamingType", ss)
        val boostEarfcnStr = ValueParser.parseValue("LteEarfcnRsrpBoost", ss)
        // An absent or non-numeric boost value becomes null, replacing the -1 default, so the arfc
        // key is omitted.
        var boostEarfcn: Int? = null
        if (boostEarfcnStr != null) {
            try {
                boostEarfcn = boostEarfcnStr.toInt()
            } catch (e: Exception) {
            }
        }
        lteEarfcnRsrpBoost = boostEarfcn
        // More than one reported cell bandwidth counts as multi-carrier. Two bandwidths give true;
        // one or none gives false.
        isMultiCarrier = serviceStateInternal.cellBandwidths.size > 1
    }

    /**
     * Returns the ServiceState state code, or defaultState when there is no ServiceState. The
     * monitor compares this value with its stored last state.
     */
    fun getStateOrDefault(defaultState: Int): Int =
        if (serviceStateInternal == null) defaultState else serviceStateInternal.state

    /**
     * Declared final, so subclasses cannot change the key layout. Optional values are written only
     * when non-null, and bandwidths only when the list is non-empty. On R and later, each
     * registration entry is mapped to a snapshot, and the collection is written only if it has any
     * entries.
     */
    final override fun onResult(message: JsonObject) {
        if (serviceStateInternal == null) {
            return
        }
        @Suppress("DEPRECATION")
        message.apply {
            putInt("sval", getStateOrDefault(-1))
            putBoolean("val", serviceStateInternal != null)
            putTimestamp(creationTime, "ts")
            put(if (serviceStateInternal == null) "" else serviceStateInternal.operatorNumeric, "on")
            put(if (serviceStateInternal != null) serviceStateInternal.operatorAlphaLong else "", "oa")
            putBoolean("ms", serviceStateInternal?.isManualSelection ?: false)
            putBoolean("roa", serviceStateInternal?.roaming ?: false)

            putInt("nrstate", nrState.code)
            isUsingCarrierAggregation?.let { put(it, "ca") }
            isMultiCarrier?.let { put(it, "caBw") }
            voiceRoamingType?.let { put(it, "vroa") }
            dataRoamingType?.let { put(it, "droa") }
            lteEarfcnRsrpBoost?.let { put(it, "arfc") }
            putInt("chan", channelNumber)
            if (cellBandwidths.isNotEmpty()) {
                putJoined("bandwidth", cellBandwidths)
            }
            val sdkInt = Build.VERSION.SDK_INT
            putInt("dplx", serviceStateInternal.duplexMode)
            if (sdkInt >= Build.VERSION_CODES.R) {
                serviceStateInternal.networkRegistrationInfoList.stream()
                    .map(RegistrationInfoMapper(NetworkRegistrationSnapshot.SnapshotFactory))
                    .collect(Collectors.toList()).let {
                        if (it.isNotEmpty()) putCollection("networkRegistrationInfos", "nwRegInfo", it)
                    }
            }
            put(serviceStateInternal.toString(), "toString")
        }
    }

    companion object {
        /**
         * Process-wide, and this class only ever sets it to true. It lets a later snapshot report
         * DISCONNECTED instead of NOT_RESTRICTED.
         */
        var connectedOnce: Boolean = false
    }
}
