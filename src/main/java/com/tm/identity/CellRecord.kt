/*
 * Models one observed mobile cell as a JSON-serializable record and provides factories that map
 * platform CellIdentity, CellInfo and legacy CellState objects onto radio-specific subclasses.
 * Every record captures the time, the current network type and class, and cellular connectivity
 * when it is constructed, so two records for the same cell differ if the network changed between
 * their creation. LteCellRecord extends onResult by first calling this base version to write the
 * shared keys and then adding its own. Only the CellInfo factory copies the connection status; the
 * other paths keep CONNECTION_UNKNOWN, which is then left out of the JSON.
 */
package com.tm.identity

import android.os.Build
import android.telephony.CellIdentity
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityTdscdma
import android.telephony.CellIdentityWcdma
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import com.tm.radio.NetworkTypes
import com.tm.radio.NetworkTypes.NetworkType
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.cell.DeviceUtils
import com.tm.cell.NetworkUtils
import com.tm.cell2.CdmaCellState
import com.tm.cell2.CellInfoRecord
import com.tm.cell2.CellState
import com.tm.cell2.MobileCellState
import com.tm.core2.ServiceLocator

/**
 * Base record, also used directly for cells whose type cannot be mapped; its getMcc and getMnc
 * return -1 unless a subclass overrides them.
 */
open class CellRecord(
        @JvmField val type: CellType,
        val description: String
) : ResultListener {

    companion object {
        /**
         * Chooses the subclass from the identity's runtime type. NR is only tried when the SDK is
         * Q or later; an NR identity on an older SDK, or any unmatched type, produces a
         * NOT_SPECIFIED record with an empty description because no info or state is passed on.
         */
        fun fromIdentity(identity: CellIdentity) : CellRecord {
            return when (identity) {
                is CellIdentityGsm -> GsmIdentity(identity)
                is CellIdentityCdma -> CdmaIdentity(identity)
                is CellIdentityWcdma -> WcdmaIdentity(identity)
                is CellIdentityTdscdma -> TdscdmaIdentity(identity)
                is CellIdentityLte -> LteCellRecord(identity)
                else -> if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.Q && identity is CellIdentityNr) {
                    NrIdentity(identity)
                } else {
                    createUnspecified(null, null)
                }
            }
        }

        /**
         * The description falls back from the CellInfo text to the CellState text to an empty
         * string, so createUnspecified(null, null) yields a record with an empty description.
         */
        fun createUnspecified(info: CellInfo?, state: CellState?) : CellRecord {
            return CellRecord(CellType.NOT_SPECIFIED, info?.toString() ?: state?.toString() ?: "")
        }

        /**
         * Same mapping as fromIdentity but starting from CellInfo, so each matched record also
         * gets its connection status through updateConnectionStatus. Unmatched info is kept as the
         * description of a NOT_SPECIFIED record, so its text is still serialized under tostring.
         */
        fun fromCellInfo(info: CellInfo) : CellRecord {
            return when (info) {
                is CellInfoGsm ->
                    GsmIdentity(info.cellIdentity).also {
                        it.updateConnectionStatus(info)
                    }
                is CellInfoWcdma ->
                    WcdmaIdentity(info.cellIdentity).also {
                        it.updateConnectionStatus(info)
                    }
                is CellInfoLte ->
                    LteCellRecord(info.cellIdentity).also {
                        it.updateConnectionStatus(info)
                    }
                is CellInfoCdma ->
                    CdmaIdentity(info.cellIdentity).also {
                        it.updateConnectionStatus(info)
                    }
                else -> when {
                    // NR is detected through CellInfoRecord.isNrCell before the casts, and
                    // TD-SCDMA is only considered from API level Q on.
                    CellInfoRecord.isNrCell(info) ->
                        NrIdentity((info as CellInfoNr).getCellIdentity() as CellIdentityNr).also {
                            it.updateConnectionStatus(info)
                        }
                    ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.Q) && info is CellInfoTdscdma ->
                        TdscdmaIdentity(info.cellIdentity).also {
                            it.updateConnectionStatus(info)
                        }
                    else -> createUnspecified(info, null)
                }
            }
        }

        /**
         * Rebuilds a record from a legacy cell location. Only the cell and area codes come from
         * the state; the country and network codes are read from the current provider, so they
         * describe the network at call time. A null state, a state of another type, or an
         * unmatched radio class all give a NOT_SPECIFIED record.
         */
        fun fromCellLocation(state: CellState?): CellRecord {
            if (state == null) {
                return createUnspecified(null, null)
            }

            if (state is CdmaCellState) {
                return CdmaIdentity("").apply {
                    baseStationId = state.baseStationId
                    networkId = state.networkId
                    systemId = state.systemId
                    latitude = state.latitude
                    longitude = state.longitude
                }
            } else if (state is MobileCellState) {
                val networkInfo = NetworkUtils.createNetworkInfo(ServiceLocator.getCellProvider())
                val mcc = networkInfo.major
                val mnc = networkInfo.minor
                val radio = NetworkUtils.getRadioTechnologyInfo()
                // The subclass follows the current radio class, not the state: a CLASS_3G radio
                // whose code equals TD_SCDMA's becomes a TdscdmaIdentity, and any other 3G code
                // becomes a WcdmaIdentity.
                when (radio.category) {
                    NetworkTypes.CellNetworkClass.CLASS_2G -> {
                        return GsmIdentity("").apply {
                            this.countryCode = mcc
                            this.networkCode = mnc
                            // The GSM, TD-SCDMA, WCDMA and LTE branches convert state.cellId with
                            // toInt, while the NR branch assigns it unconverted to nrCellId.
                            this.cellId = state.cellId.toInt()
                            this.areaCode = state.areaCode
                        }
                    }
                    NetworkTypes.CellNetworkClass.CLASS_3G -> {
                        if (radio.code == NetworkType.TD_SCDMA.code) {
                            return TdscdmaIdentity("").apply {
                                this.countryCode = mcc
                                this.networkCode = mnc
                                this.cellId = state.cellId.toInt()
                                this.areaCode = state.areaCode
                            }
                        }
                        return WcdmaIdentity("").apply {
                            this.countryCode = mcc
                            this.networkCode = mnc
                            this.cellId = state.cellId.toInt()
                            this.areaCode = state.areaCode
                            this.scramblingCode = state.scramblingCode
                            // Called last, after cellId, areaCode and scramblingCode are assigned,
                            // so it sees their final values.
                            this.deriveCellIdParts()
                        }
                    }
                    NetworkTypes.CellNetworkClass.CLASS_4G -> {
                        return LteCellRecord("").apply {
                            this.mcc = mcc
                            this.mnc = mnc
                            this.cellId = state.cellId.toInt()
                            this.tac = state.areaCode
                        }
                    }
                    NetworkTypes.CellNetworkClass.CLASS_5G -> {
                        return NrIdentity("").apply {
                            this.countryCode = mcc
                            this.networkCode = mnc
                            this.nrCellId = state.cellId
                            this.trackingAreaCode = state.areaCode
                        }
                    }
                    else -> {}
                }
            }

            return createUnspecified(null, state)
        }
    }

    /**
     * These values are read once at construction, so they reflect the device state when the record
     * was created, not when it is serialized.
     */
    val timestamp : Long = DeviceUtils.getCurrentTimeMillis()
    val rawNetworkType = ServiceLocator.getCellProvider().getDataNetworkType()
    val networkClass = NetworkUtils.getMobileNetworkSubtype()
    val networkInfo = NetworkUtils.getRadioTechnologyInfo()
    val mobileConnected : Boolean = NetworkUtils.isCellularConnected(true)
    var connectionStatus : ConnectionStatus = ConnectionStatus.CONNECTION_UNKNOWN

    /**
     * Writes the keys shared by all cell types. The NR registration state is only added from API
     * level R, and the description is stored under tostring.
     */
    override fun onResult(json: JsonObject) {
        json.putTimestamp(timestamp, "ts")
        json.putInt("ntt", networkInfo.code) // Radio technology
        json.putInt("ntraw", rawNetworkType)
        json.putInt("ntc", networkClass)
        if (ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.R)) {
            json.putInt("ntss", NetworkUtils.getNrRegistrationState())
        }
        json.putBoolean("mc", mobileConnected)
        json.put(description, "tostring")

        // conn is omitted when the status is unknown, which covers records not built from a
        // CellInfo and every record on devices below API level P.
        if (connectionStatus != ConnectionStatus.CONNECTION_UNKNOWN) {
            // only for 28+
            json.putInt("conn", connectionStatus.code)
        }
    }

    open fun getMcc() : Int {
        return -1
    }

    open fun getMnc() : Int {
        return -1
    }

    /**
     * Two records are equal only when they have the same concrete class, cell type and raw network
     * type. The description and timestamp are ignored here, and subclasses compare their own
     * fields on top.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as CellRecord

        if (type != other.type) return false
        if (rawNetworkType != other.rawNetworkType) return false

        return true
    }

    /**
     * Uses only rawNetworkType, which equals already requires to match, so equal records share a
     * hash code.
     */
    open override fun hashCode(): Int {
        return rawNetworkType
    }

    /**
     * Without this call, or below API level P, connectionStatus keeps its CONNECTION_UNKNOWN
     * default.
     */
    fun updateConnectionStatus(info: CellInfo) {
        if(ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.P)){
            this.connectionStatus = ConnectionStatus.fromCode(info.cellConnectionStatus)
        }
        // else CONNECTION_UNKNOWN
    }

    /**
     * Subclasses write these numeric codes to JSON; for example, LteCellRecord writes 4 under t.
     */
    enum class CellType(val code: Int) {
        NOT_SPECIFIED(0),
        CDMA(1),
        GSM(2),
        WCDMA(3),
        LTE(4),
        NR(5),
        TDSCDMA(6);
    }

    /**
     * The codes 0 to 2 are matched against CellInfo.cellConnectionStatus in fromCode, and
     * Int.MAX_VALUE is the code of the unknown status.
     */
    enum class ConnectionStatus(val code: Int) {
        CONNECTION_NONE(0),
        /**
         * A registered cell (Primary Serving Cell, PCell) in fully connected mode. This cell and
         * other cells identified as Primary Serving or Secondary Serving Cells are the serving
         * cells.
         */
        CONNECTION_PRIMARY_SERVING(1),
        /**
         * A secondary serving cell (SCell) in fully connected mode. SCells can only exist if there
         * is a PCell and it is registered.
         */
        CONNECTION_SECONDARY_SERVING(2),
        /** Connection status is unknown. Can not be used in cases where we know that the
         * UE is in fully connected state.
         */
        CONNECTION_UNKNOWN(Int.MAX_VALUE);
        companion object {
            /**
             * Any value other than 0, 1 or 2 maps to CONNECTION_UNKNOWN; for example, 3 or -1
             * gives CONNECTION_UNKNOWN, which onResult then leaves out.
             */
            internal fun fromCode(cellConnectionStatus: Int): ConnectionStatus {
               return when(cellConnectionStatus){
                   CONNECTION_NONE.code -> ConnectionStatus.CONNECTION_NONE
                   CONNECTION_PRIMARY_SERVING.code -> ConnectionStatus.CONNECTION_PRIMARY_SERVING
                   CONNECTION_SECONDARY_SERVING.code -> ConnectionStatus.CONNECTION_SECONDARY_SERVING
                   else -> ConnectionStatus.CONNECTION_UNKNOWN
               }
            }
        }
    }
}
