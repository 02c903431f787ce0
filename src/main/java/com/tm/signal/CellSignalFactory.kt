/*
 * Builds CellSignalInfo objects from the platform's SignalStrength and picks the subclass by the
 * radio category in RadioInfo. createFromStrength works from the legacy GSM strength value and the
 * text form of SignalStrength. For LTE it parses that text and keeps the matched token index in
 * SignalParser.lastRssi across calls. createFromStrengthType instead uses the API 29+
 * per-technology list and wraps its first entry. createFallback is the common last resort, used
 * when there is no input or the category is not handled; CellSignalInfo.fromSignalStrength tries
 * createFromStrengthType first and calls createFromStrength only when that gives null.
 */
package com.tm.signal

import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellSignalStrength
import android.telephony.CellSignalStrengthCdma
import android.telephony.CellSignalStrengthGsm
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthNr
import android.telephony.CellSignalStrengthTdscdma
import android.telephony.CellSignalStrengthWcdma
import android.telephony.SignalStrength
import androidx.annotation.RequiresApi
import com.tm.core2.ServiceLocator
import com.tm.radio.NetworkTypes.CellNetworkClass
import com.tm.radio.NetworkTypes.NetworkType
import com.tm.radio.RadioInfo
import com.tm.log.SdkCore
import com.tm.physicalchannel.SignalParser

abstract class CellSignalFactory {
    companion object {
        /**
         * A null strength gives a fallback object with empty text. Otherwise the category picks
         * the subclass, and the 2G and 3G branches build CdmaSignalInfo whenever
         * radioInfo.isActive is true, whatever the other fields hold.
         */
        fun createFromStrength(strength: SignalStrength?, radioInfo: RadioInfo): CellSignalInfo {
            if (strength == null) {
                return createFallback(radioInfo, null, null)
            }
            return when (radioInfo.category) {
                CellNetworkClass.CLASS_2G -> {
                    if (radioInfo.isActive) {
                        CdmaSignalInfo(strength, radioInfo)
                    } else {
                        val gSignal =
                            GsmSignalInfo(
                                radioInfo,
                                strength.toString()
                            )

                        // The legacy GSM strength value is stored as the ASU level unchanged,
                        // including the -1 and 99 sentinels.
                        gSignal.asuLevel = strength.getGsmSignalStrength()

                        // 99 marks no usable value. An ASU reading a converts as 2a - 113, so 31
                        // gives -51 dBm; the readings -1 and 99 are skipped and leave 99.
                        var dbm = 99
                        if (strength.getGsmSignalStrength() != -1 && strength.getGsmSignalStrength() != 99) {
                            dbm = strength.getGsmSignalStrength() * 2 - 113
                        }

                        // Only results strictly between -113 and -1 are kept. ASU 0 gives -113
                        // and, like 99, falls through to parsing the RSSI from the text form.
                        gSignal.dbm = if (dbm < -1 && dbm > -113) dbm else SignalParser.parseRssi(
                            strength.toString()
                        )

                        gSignal
                    }
                }

                CellNetworkClass.CLASS_3G -> if (radioInfo.isActive) {
                    CdmaSignalInfo(strength, radioInfo)
                } else {
                    // TD-SCDMA is told apart from other 3G types only by the network type code;
                    // its object gets an ASU level but no dBm.
                    if (radioInfo.code == NetworkType.TD_SCDMA.code) {
                        val ts = TdscdmaSignalInfo(
                            radioInfo,
                            strength.toString()
                        )

                        ts.asuLevel = strength.getGsmSignalStrength()

                        ts
                    } else {
                        val wSignal = WcdmaSignalInfo(
                            radioInfo,
                            strength.toString()
                        )

                        wSignal.asuLevel = strength.getGsmSignalStrength()

                        // Same conversion and range check as the GSM branch: ASU 20 gives -73 dBm,
                        // which is kept.
                        var dbm = 99
                        if (strength.getGsmSignalStrength() != -1 && strength.getGsmSignalStrength() != 99) {
                            dbm = strength.getGsmSignalStrength() * 2 - 113
                        }

                        wSignal.dbm = if (dbm < -1 && dbm > -113) dbm else SignalParser.parseRssi(
                            strength.toString()
                        )

                        wSignal
                    }
                }

                CellNetworkClass.CLASS_4G -> {
                    val lteSignal = LteSignalInfo(radioInfo, strength.toString())

                    val raw: String? = strength.toString()

                    var dbm = 99

                    if (!raw.isNullOrEmpty()) {
                        // Commas and semicolons become spaces so each value is a space-separated
                        // token. Runs of separators leave empty tokens, which still count as index
                        // positions and fail integer parsing.
                        val fix = raw.replace(',', ' ').replace(';', ' ')

                        val arr = fix.split(" ").toTypedArray()

                        // Try the token index found last time before scanning again
                        val last = SignalParser.lastRssi
                        // lastRssi is shared across calls and is -1 when the previous scan found
                        // nothing. If the token at that index parses to a value from -140 to -40,
                        // it becomes rsrp and the method returns at once without scanning. An
                        // out-of-range, non-numeric or missing token falls through to a full scan.
                        if (last >= 0) {
                            var cached = 99
                            if (last < arr.size) {
                                try {
                                    cached = arr[last].toInt()
                                } catch (_: Exception) {
                                    cached = 99
                                }
                            }

                            if (-140 <= cached && cached <= -40) {
                                lteSignal.rsrp = cached
                                return lteSignal
                            }
                        }

                        // Look for four consecutive tokens that fit the LTE value ranges
                        var k = -1
                        // Scanning starts at index 3 and stops before size - 3, so n + 3 is always
                        // a valid index. A match needs a value in -140..-40, then one in -20..-3,
                        // then one in -200..300, then one in 0..15. The last three may also be
                        // Int.MAX_VALUE, and the last two may be -1. For tokens "... -95 -11 120 9
                        // ..." with -95 at index 5, k becomes 5 and rsrp becomes -95.
                        var n = 3
                        while (n < arr.size - 3) {
                            try {
                                val cci = arr[n].toInt()

                                if (-140 <= cci && cci <= -40) {
                                    var ok = false

                                    var q = arr[n + 1].toInt()

                                    if (-20 <= q && q <= -3 || q == Int.MAX_VALUE) {
                                        q = arr[n + 2].toInt()

                                        if (-200 <= q && q <= 300 || q == -1 || q == Int.MAX_VALUE) {
                                            q = arr[n + 3].toInt()

                                            if (q >= 0 && q <= 15 || q == -1 || q == Int.MAX_VALUE) {
                                                ok = true
                                            }
                                        }
                                    }

                                    if (ok) {
                                        k = n
                                        break
                                    }
                                }
                            } catch (_: Exception) {
                            }
                            n++
                        }

                        // The result, including -1 for no match, is saved so the next call tries
                        // this index first.
                        SignalParser.lastRssi = k

                        if (k >= 0 && k < arr.size) {
                            try {
                                dbm = arr[k].toInt()
                            } catch (_: Exception) {
                            }
                        }
                    }

                    // When the text is empty or no match is found, rsrp stays 99, which
                    // LteSignalInfo treats as invalid.
                    lteSignal.rsrp = dbm

                    lteSignal
                }

                CellNetworkClass.CLASS_5G -> {
                    val s = strength.toString()

                    val nrSignal = NrSignalInfo(radioInfo, s)

                    @Suppress("NAME_SHADOWING")
                    val rsrp = strength.getGsmSignalStrength()

                    nrSignal.dbm = rsrp

                    nrSignal
                }

                else -> createFallback(radioInfo, null, strength)
            }
        }

        /**
         * The text comes from cellInfo when given, else from strength, else it is empty; radioInfo
         * is passed through unchanged.
         */
        @JvmStatic
        fun createFallback(radioInfo: RadioInfo, cellInfo: CellInfo?, strength: SignalStrength?): CellSignalInfo {
            val str = if (cellInfo != null) {
                cellInfo.toString()
            } else if (strength != null) {
                strength.toString()
            } else {
                ""
            }
            return UnknownSignalInfo(radioInfo, str)
        }

        @RequiresApi(api = Build.VERSION_CODES.Q)
        fun createFromStrengthType(strength: SignalStrength, cl: Class<out CellSignalStrength>): CellSignalInfo? {
            try {
                // Only the first entry of the requested type is wrapped. An empty list or an
                // unmatched runtime type gives null.
                val sst = strength.getCellSignalStrengths(cl)
                val csi =
                    if (sst.isNotEmpty()) {
                        val sig = sst[0]

                        if (sig is CellSignalStrengthCdma) {
                            CdmaSignalInfo(sig)
                        } else if (sig is CellSignalStrengthGsm) {
                            GsmSignalInfo(sig)
                        } else if (sig is CellSignalStrengthWcdma) {
                            WcdmaSignalInfo(sig)
                        } else if (sig is CellSignalStrengthTdscdma) {
                            TdscdmaSignalInfo(sig)
                        } else if (sig is CellSignalStrengthLte) {
                            LteSignalInfo(sig)
                        } else if (sig is CellSignalStrengthNr) {
                            NrSignalInfo(sig)
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                // The OS timestamp is copied only on API 30 and above; elsewhere timestamp keeps
                // its -1 default.
                if (ServiceLocator.getSdkVersion() >= android.os.Build.VERSION_CODES.R) {
                    csi?.timestamp = strength.getTimestampMillis()
                }

                return csi
            } catch (ex: Exception) {
                // Any exception is logged and turned into null, which makes fromSignalStrength
                // fall back to createFromStrength.
                SdkCore.logException(
                    ex
                )
            }
            return null
        }
    }
}
