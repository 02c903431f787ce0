/*
 * Holds an LTE signal reading whose RSRP in dBm is the level, with 99 meaning no valid value.
 * CellSignalFactory builds it from text and sets rsrp afterwards. The platform constructor instead
 * parses the rsrp value out of CellSignalStrengthLte's text and copies the timing advance and CQI
 * table index directly.
 */
package com.tm.signal

import android.os.Build
import android.telephony.CellSignalStrengthLte
import com.tm.radio.RadioInfo
import com.tm.callback.JsonObject
import com.tm.cell.NetworkUtils
import com.tm.util.SafeInvoker

class LteSignalInfo(
    type: RadioInfo,
    signalText: String
) : CellSignalInfo(type, signalText) {

    var rsrp: Int = 99
    var timingAdvance: Int = -1
    var cqiTableIndex: Int = -1

    override fun getLevel(): Int = rsrp

    override fun isInvalid(): Boolean = rsrp == 99

    override fun toTree(): JsonObject {
        val head = super.toTree()

        head.putString(SignalTag.LTE.tag, signalText)

        // Timing advance and CQI table index are written only when set above -1.
        if (timingAdvance > -1) {
            head.putInt("ta", timingAdvance)
        }

        if (cqiTableIndex > -1) {
            head.putInt("cqiTableIdx", cqiTableIndex)
        }

        return head
    }

    /**
     * With a null argument the text is empty and every field keeps its default.
     */
    constructor(cellSignalStrengthLte: CellSignalStrengthLte?) :
        this(
            NetworkUtils.getRadioTechnologyInfo(),
            cellSignalStrengthLte?.toString().orEmpty()
        ) {

        var dbm = 99

        if (cellSignalStrengthLte != null) {
            val raw = cellSignalStrengthLte.toString()

            if (raw.isNotEmpty() && raw.contains("rsrp")) {
                val tokens = raw.split(" ").toTypedArray()

                if (tokens != null) {
                    var rssi = 99

                    // The first token containing "rsrp" that splits on "=" into exactly two parts
                    // is parsed, and a positive value is negated.
                    for (token in tokens) {
                        if (token != null && token.contains("rsrp")) {
                            val pair = token.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (pair != null && pair.size == 2) {
                                rssi = Integer.parseInt(pair[1])
                                if (rssi > 0) rssi *= -1
                                break
                            }
                        }
                    }

                    // A value is kept only when its magnitude is 31 to 199. "rsrp=-104" gives
                    // -104, while 2147483647 is negated to -2147483647 and leaves 99.
                    val abs = Math.abs(rssi)
                    if (abs > 30 && abs < 200) {
                        dbm = rssi
                    }
                }
            }

            rsrp = dbm
            timingAdvance = cellSignalStrengthLte.getTimingAdvance()

            // The CQI table index is read only from API 31 (S) on, with -1 given as the default.
            cqiTableIndex = SafeInvoker.safeInvokeIfSdkAtLeast(this, Build.VERSION_CODES.S, -1) {
                cellSignalStrengthLte.getCqiTableIndex()
            }
        }
    }
}
