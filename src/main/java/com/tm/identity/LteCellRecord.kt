/*
 * Holds the LTE-specific identity of a cell, filled either from a platform CellIdentityLte or
 * field by field by the CellRecord factories through the description-only constructor. onResult
 * appends these fields after the shared base keys, and toString returns that same JSON text.
 */
package com.tm.identity

import android.os.Build
import android.telephony.CellIdentityLte
import android.telephony.ClosedSubscriberGroupInfo
import com.tm.callback.JsonObject
import com.tm.core2.ServiceLocator
import java.util.Arrays
import java.util.stream.Collectors

open class LteCellRecord : CellRecord {

    constructor(description: String) : super(CellType.LTE, description)

    /**
     * Fields newer than the running SDK keep their defaults: EARFCN needs N, bandwidth needs P,
     * and bands, closed subscriber group info and additional PLMNs need R. The platform identity's
     * own text becomes the description.
     */
    constructor(lte: CellIdentityLte) : this(lte.toString()) {
        mcc = lte.mcc
        mnc = lte.mnc
        cellId = lte.ci
        pci = lte.pci
        tac = lte.tac
        if(ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.N) {
            earfcn = lte.earfcn
        }
        if(ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.P) {
            bandwidth = lte.bandwidth
        }
        if(ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.R) {
            // The platform returns the bands as an int array; boxing them into a List lets equals
            // and hashCode compare them by content.
            bands = Arrays.stream(lte.bands).boxed().collect(Collectors.toList())
        }
        if(ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.R) {
            closedSubscriberGroupInfo = lte.closedSubscriberGroupInfo
        }
        if(ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.R) {
            additionalPlmns = lte.additionalPlmns
        }
    }

    // plain fields, so they do not clash with getMcc()/getMnc()
    @JvmField
    var mcc : Int = -1
    @JvmField
    var mnc : Int = -1
    /**
     * -1 marks a value that was never set, and cellId, pci and tac are still written to JSON as
     * -1.
     */
    var cellId : Int = -1
    var pci : Int = -1
    var tac : Int = -1
    var earfcn : Int = -1

    /** The bandwidth in kHz, 1.4 MHz should be typically be represented as 1400 for instance */
    var bandwidth : Int = -1

    var bands : List<Int> = ArrayList()

    var additionalPlmns : Set<String> = HashSet()

    var closedSubscriberGroupInfo : ClosedSubscriberGroupInfo? = null

    /**
     * The base keys come first through super.onResult. earfcn and bandwidth are written only when
     * positive, so the -1 default and 0 are both omitted; empty bands or PLMN sets and a null
     * group info add nothing.
     */
    override fun onResult(json: JsonObject) {
        super.onResult(json)
        json.putInt("t", this.type.code)
        json.putInt("cc", mcc) // mcc
        json.putInt("nc", mnc) // mnc
        json.putInt("ci", cellId) // cid // cell
        json.putInt("pi", pci) // pcid Physical Cell Identity
        json.putInt("tc", tac) // tac
        if(earfcn > 0) {
            json.putInt("f", earfcn) // earfcn // frequency
        }
        if(bandwidth > 0) {
            json.putInt("bw", bandwidth)
        }
        if(bands.isNotEmpty()) {
            json.putJoined("bands", bands)
        }
        if(additionalPlmns.isNotEmpty()) {
            json.putJoined("additionalPlmns", additionalPlmns)
        }
        closedSubscriberGroupInfo?.let {
            appendClosedSubscriberGroup(it, json)
        }
    }

    override fun getMcc(): Int {
        return mcc
    }

    override fun getMnc(): Int {
        return mnc
    }

    /**
     * Compares the base type and raw network type through super.equals, then every LTE field;
     * bands are compared in list order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as LteCellRecord

        if (mcc != other.mcc) return false
        if (mnc != other.mnc) return false
        if (cellId != other.cellId) return false
        if (pci != other.pci) return false
        if (tac != other.tac) return false
        if (earfcn != other.earfcn) return false
        if (bandwidth != other.bandwidth) return false
        if (bands != other.bands) return false
        if (additionalPlmns != other.additionalPlmns) return false
        if (closedSubscriberGroupInfo != other.closedSubscriberGroupInfo) return false

        return true
    }

    /**
     * Starts from the base hash and folds in each field with the multiplier 31, covering the same
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mcc
        result = 31 * result + mnc
        result = 31 * result + cellId
        result = 31 * result + pci
        result = 31 * result + tac
        result = 31 * result + earfcn
        result = 31 * result + bandwidth
        result = 31 * result + bands.hashCode()
        result = 31 * result + additionalPlmns.hashCode()
        result = 31 * result + (closedSubscriberGroupInfo?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmStatic
        fun appendClosedSubscriberGroup(csgInfo: ClosedSubscriberGroupInfo, json : JsonObject) {
            val subJson = JsonObject()
            subJson.put(csgInfo.homeNodebName, "homeNodeB")
            subJson.putInt("csgIdentity", csgInfo.csgIdentity)
            subJson.putBoolean("csgIndicator", csgInfo.csgIndicator)
            json.put(subJson, "closedSubGrp")
        }
    }

    /**
     * Because this serializes through onResult, the text includes base keys such as the creation
     * timestamp, not only the LTE fields.
     */
    override fun toString() : String{
        val json = JsonObject()
        onResult(json)
        return json.toString()
    }
}
