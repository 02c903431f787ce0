/*
 * Defines the common base for per-technology signal snapshots and the entry points that build
 * them. At construction each instance records its creation time, a network info object from the
 * cell provider and the service types derived from that object. It also keeps the raw text it was
 * built from. toTree writes these shared fields into a JsonObject, subclasses add their own keys
 * by overriding it, and toRosigTree nests the result under "rosig". The companion turns a CellInfo
 * or a SignalStrength into the matching subclass and falls back to
 * CellSignalFactory.createFallback when no subclass fits.
 */
package com.tm.signal

import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthCdma
import android.telephony.CellSignalStrengthGsm
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthNr
import android.telephony.CellSignalStrengthTdscdma
import android.telephony.CellSignalStrengthWcdma
import android.telephony.SignalStrength
import com.tm.radio.NetworkTypes.CellNetworkClass
import com.tm.radio.NetworkTypes.NetworkType
import com.tm.radio.RadioInfo
import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.cell.NetworkUtils
import com.tm.cell2.CellInfoRecord
import com.tm.core2.ServiceLocator
import com.tm.power.OsVersion
import com.tm.simdata.ServiceTypeResolver

abstract class CellSignalInfo(val type: RadioInfo, @JvmField val signalText: String) {
    /**
     * After construction this holds the set returned by ServiceTypeResolver.getServiceTypes for
     * cellLocation.
     */
    @JvmField var types: HashSet<CellInfoRecord.ConnectionType> = HashSet()
    @JvmField val createTime: Long

    /**
     * OS-reported time in milliseconds. It stays -1 until a factory sets it and is written as-is
     * under the "tsOs" key.
     */
    var timestamp: Long = -1

    @Suppress("detekt:DEPRECATION")
    var cellLocation: OsVersion

    init {
        types.add(CellInfoRecord.ConnectionType.UNKNOWN)

        createTime = DeviceUtils.getCurrentTimeMillis()
        // cellLocation must be built before types, because the service types are resolved from it.
        cellLocation = NetworkUtils.createNetworkInfo(ServiceLocator.getCellProvider())
        types = ServiceTypeResolver.getServiceTypes(cellLocation)
    }

    open fun toTree(): JsonObject {
        val head = JsonObject()

        // ts is the construction time, nwt and ntraw are the two network type codes, and tostring
        // is the raw text. Subclasses call this first and add their keys to the returned object.
        head.putTimestamp(createTime, "ts")
        head.putLong("tsOs", timestamp)
        head.putInt("nwt", type.code)
        head.putInt("ntraw", type.rawCode)

        head.put(signalText, "tostring")

        return head
    }

    abstract fun getLevel(): Int

    abstract fun isInvalid(): Boolean

    fun toRosigTree(): JsonObject {
        val child = JsonObject()
        val tree = toTree()

        // The full tree from toTree, including subclass keys, is placed under the single key
        // "rosig".
        child.put(tree, "rosig")

        return child
    }

    /**
     * Final so that every subclass prints the raw platform text it was built from.
     */
    final override fun toString(): String {
        return signalText
    }

    /**
     * GSM and WCDMA share the tag "sg". Subclasses write their raw text under their own tag in
     * toTree.
     */
    internal enum class SignalTag(val tag: String) {
        UNKNOWN("na"),
        GSM("sg"),
        WCDMA("sg"),
        LTE("LTEsig2"),
        CDMA("s1"),
        NR("NRsig"),
        TDSCDMA("TDSCDMAsig")
    }

    companion object {
        @JvmStatic
        fun createUnknown(): CellSignalInfo {
            @Suppress("detekt:DEPRECATION")
            return CellSignalFactory.createFallback(NetworkUtils.getRadioTechnologyInfo(), null, null)
        }

        /**
         * Null maps to a fallback with empty text. GSM, WCDMA, LTE and CDMA cells map straight to
         * their subclasses, and NR and TD-SCDMA go through the extra checks below. Any other cell
         * falls back with its own text.
         */
        fun fromCellInfo(c: CellInfo?): CellSignalInfo {
            return when (c) {
                null -> {
                    CellSignalFactory.createFallback(NetworkUtils.getRadioTechnologyInfo(), null, null)
                }

                is CellInfoGsm -> GsmSignalInfo(c.getCellSignalStrength())
                is CellInfoWcdma -> WcdmaSignalInfo(c.getCellSignalStrength())
                is CellInfoLte -> LteSignalInfo(c.getCellSignalStrength())
                is CellInfoCdma -> CdmaSignalInfo(c.getCellSignalStrength())
                else -> if (CellInfoRecord.isNrCell(c)) {
                    val cellInfoNr = c as CellInfoNr
                    // The cast relies on isNrCell having identified the cell. The strength type is
                    // checked because CellInfoNr exposes it as the base CellSignalStrength type.
                    if (cellInfoNr.getCellSignalStrength() is CellSignalStrengthNr) {
                        NrSignalInfo(cellInfoNr.getCellSignalStrength() as CellSignalStrengthNr)
                    } else {
                        @Suppress("detekt:DEPRECATION")
                        CellSignalFactory.createFallback(
                            NetworkUtils.getRadioTechnologyInfo(),
                            null,
                            null
                        )
                    }
                } else if (ServiceLocator.isApiLevelAtLeast(Build.VERSION_CODES.Q) && c is CellInfoTdscdma) {
                    // CellInfoTdscdma is matched only on API 29 and above, and a null strength
                    // falls back.
                    if ((c as CellInfoTdscdma).getCellSignalStrength() != null) {
                        TdscdmaSignalInfo(c.getCellSignalStrength())
                    } else {
                        @Suppress("detekt:DEPRECATION")
                        CellSignalFactory.createFallback(
                            NetworkUtils.getRadioTechnologyInfo(),
                            null,
                            null
                        )
                    }
                } else {
                    @Suppress("detekt:DEPRECATION")
                    CellSignalFactory.createFallback(NetworkUtils.getRadioTechnologyInfo(), c, null)
                }
            }
        }

        /**
         * Example: with a 4G radio type on API 29+, the LTE entry of ss is wrapped. If there is
         * none, if the category is not 2G to 5G, or if ss is null, cssi stays null and
         * createFromStrength runs its legacy parsing with the same radio type.
         */
        fun fromSignalStrength(ss: SignalStrength?): CellSignalInfo {
            val rtype = NetworkUtils.getRadioTechnologyInfo()

            var cssi: CellSignalInfo? = null

            if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.Q) {
                if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.Q && ss != null) {
                    when (rtype.category) {
                        // Within 2G and 3G, isActive selects the CDMA strength type. TD-SCDMA is
                        // chosen by network code before the WCDMA default.
                        CellNetworkClass.CLASS_2G -> cssi = if (rtype.isActive)
                            CellSignalFactory.createFromStrengthType(ss, CellSignalStrengthCdma::class.java)
                        else
                            CellSignalFactory.createFromStrengthType(ss, CellSignalStrengthGsm::class.java)

                        CellNetworkClass.CLASS_3G -> cssi = if (rtype.isActive) {
                            CellSignalFactory.createFromStrengthType(ss, CellSignalStrengthCdma::class.java)
                        } else if (rtype.code == NetworkType.TD_SCDMA.code) {
                            CellSignalFactory.createFromStrengthType(ss, CellSignalStrengthTdscdma::class.java)
                        } else {
                            CellSignalFactory.createFromStrengthType(ss, CellSignalStrengthWcdma::class.java)
                        }

                        CellNetworkClass.CLASS_4G -> cssi =
                            CellSignalFactory.createFromStrengthType(ss, CellSignalStrengthLte::class.java)

                        CellNetworkClass.CLASS_5G -> cssi =
                            CellSignalFactory.createFromStrengthType(ss, CellSignalStrengthNr::class.java)

                        else -> {}
                    }
                }
                if (cssi != null) {
                    return cssi
                }
            }
            return CellSignalFactory.createFromStrength(ss, rtype)
        }
    }
}
