/*
 * Holds a 5G NR signal reading, with dbm as the level and 99 in dbm marking it invalid. The
 * platform constructor copies each metric from a CellSignalStrengthNr. The factory path sets only
 * dbm and leaves the rest at their defaults.
 */
package com.tm.signal

import android.os.Build
import android.telephony.CellSignalStrengthNr
import androidx.annotation.RequiresApi
import com.tm.radio.RadioInfo
import com.tm.callback.JsonObject
import com.tm.cell.NetworkUtils
import com.tm.util.SafeInvoker

class NrSignalInfo(
    type: RadioInfo,
    signalText: String
) : CellSignalInfo(type, signalText) {
    /**
     * The defaults are 99 for asu and dbm, 0 for the CSI and SS metrics and for level, and -1 for
     * the CQI table index, meaning unset.
     */
    var asuLevel: Int = 99
    var dbm: Int = 99
    var csiRsrp: Int = 0
    var csiRsrq: Int = 0
    var csiSinr: Int = 0
    var ssRsrp: Int = 0
    var ssRsrq: Int = 0
    var ssSinr: Int = 0
    var signalLevel: Int = 0
    var csiCqiTableIndex: Int = -1

    override fun getLevel(): Int {
        return dbm
    }

    override fun isInvalid(): Boolean {
        return dbm == 99
    }

    /**
     * Every metric is written each time, defaults included, so a factory-built object reports
     * zeros for the CSI and SS values. Only the CQI table index is left out when unset.
     */
    override fun toTree(): JsonObject {
        val head = super.toTree()

        head.putString(SignalTag.NR.tag, signalText)
        head.putInt("asu", asuLevel)
        head.putInt("dbm", dbm)
        head.putInt("csiRsrp", csiRsrp)
        head.putInt("csiRsrq", csiRsrq)
        head.putInt("csiSinr", csiSinr)
        head.putInt("ssRsrp", ssRsrp)
        head.putInt("ssRsrq", ssRsrq)
        head.putInt("ssSinr", ssSinr)
        head.putInt("level", signalLevel)

        if (csiCqiTableIndex > -1) {
            head.putInt("csiCqiTableIdx", csiCqiTableIndex)
        }
        return head
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    constructor(cellSignalStrengthNr: CellSignalStrengthNr?) :
        this(NetworkUtils.getRadioTechnologyInfo(), cellSignalStrengthNr?.toString().orEmpty()) {

        // A null argument gives empty text and keeps every default, so isInvalid returns true.
        if (cellSignalStrengthNr != null) {
            asuLevel = cellSignalStrengthNr.getAsuLevel()
            dbm = cellSignalStrengthNr.getDbm()
            csiRsrp = cellSignalStrengthNr.getCsiRsrp()
            csiRsrq = cellSignalStrengthNr.getCsiRsrq()
            csiSinr = cellSignalStrengthNr.getCsiSinr()
            ssRsrp = cellSignalStrengthNr.getSsRsrp()
            ssRsrq = cellSignalStrengthNr.getSsRsrq()
            ssSinr = cellSignalStrengthNr.getSsSinr()
            signalLevel = cellSignalStrengthNr.getLevel()
            // Read only from API 31 (S) on, with -1 given as the default.
            csiCqiTableIndex = SafeInvoker.safeInvokeIfSdkAtLeast(this, Build.VERSION_CODES.S, -1) {
                cellSignalStrengthNr.getCsiCqiTableIndex()
            }
        }
    }
}
