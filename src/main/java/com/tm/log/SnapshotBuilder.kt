/*
 * Builds a JSON snapshot of the device's network environment, keyed by a stage label.
 * buildSnapshot stamps the current time, and buildSnapshotAt adds the core's current cell snapshot
 * and the best last known location. buildFullSnapshot then fills one inner tree from connectivity,
 * telephony, cell, location, capability, service state, display info and channel config data, and
 * wraps it under the label. The add helpers read per-slot state from SdkCore's coreState and write
 * nothing when it is null. The snapshot, location, telephony and capability builders log
 * exceptions through SdkCore.logException and return what they have filled so far, or null for
 * capabilities.
 */
package com.tm.log

import com.tm.callback.ResultListener
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.cell.LocationUtils
import com.tm.cell.NetworkUtils
import com.tm.core2.ConnectivityProvider
import com.tm.core2.ServiceLocator
import com.tm.core2.TelephonyManagerWrapper
import com.tm.core2.WifiProvider
import com.tm.diagnostics2.DiagnosticsReport
import com.tm.netapi.TelephonyProvider
import com.tm.roaming.RoamingDetector
import com.tm.signal.CellSignalInfo

object SnapshotBuilder {

    /**
     * The label becomes the single top-level key of the result, so a PRE snapshot comes back as
     * one object under "envPre".
     */
    enum class Stage(val label: String) {
        INIT("envInit"),
        PRE("envPre"),
        POST("envPost"),
    }

    /**
     * Fields go under sC, sO and sN; buildTelephonyInfo merges this tree flat into each telephony
     * tree.
     */
    fun buildSimInfo(telephonyProvider: TelephonyProvider): JsonObject {
        val tree = JsonObject()
        val simInfo = NetworkUtils.getSimCellInfo(telephonyProvider)
        tree.put(simInfo.extraB, "sC")
        tree.put(simInfo.version, "sO")
        tree.put(if (simInfo.extraA.length > 0) simInfo.extraA else "", "sN")
        return tree
    }

    @JvmStatic
    fun buildSnapshot(stage: Stage): JsonObject {
        return buildSnapshotAt(stage, DeviceUtils.getCurrentTimeMillis())
    }

    fun buildSnapshotAt(stage: Stage, timestamp: Long): JsonObject {
        // Throws if SdkCore has no instance; with no coreState the cell snapshot is null and its
        // fields are left out.
        val core = SdkCore.getInstance()!!
        val cellSnapshot = core.coreState?.currentSnapshot
        val lastKnownLocation = LocationUtils.getBestLastKnownLocation()
        return buildFullSnapshot(stage, timestamp, cellSnapshot, lastKnownLocation)
    }

    fun buildFullSnapshot(stage: Stage, timestamp: Long, cellSnapshot: CellSignalInfo?, lastKnownLocation: Location?): JsonObject {
        (ServiceLocator.getCellProvider() as TelephonyManagerWrapper).requestCellInfoUpdate()
        val envTree = JsonObject()
        val label = stage.label
        val tree = JsonObject()
        tree.putInt("v", 1)
        // tsM is the time the caller asked for and ts is the moment of building; they differ when
        // buildSnapshotAt is given an earlier time.
        tree.putTimestamp(timestamp, "tsM")
        tree.putTimestamp(DeviceUtils.getCurrentTimeMillis(), "ts")
        tree.putLong("ert", DeviceUtils.getElapsedRealtime())
        // One try covers all fields: an exception logs and skips the remaining fields, but the
        // partial tree is still wrapped and returned.
        try {
            val connectivityProvider = ServiceLocator.getConnectivityProvider() as ConnectivityProvider
            val networkInfo = connectivityProvider.networkInfo
            tree.put(DiagnosticsReport.describeNetwork(networkInfo), "aNwI")
            val dataSaverState = connectivityProvider.getDataSaverState()
            tree.putInt("dsm", dataSaverState.value)
            // mde is 1 when mobile data is on, 0 when it is off, and -1 when it could not be read,
            // for example when reflection fails or there is no ConnectivityManager below O.
            var mobileDataState = -1
            if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.O) {
                if ((ServiceLocator.getCellProvider() as TelephonyManagerWrapper).isDataEnabled()) {
                    mobileDataState = 1
                } else {
                    mobileDataState = 0
                }
            } else if (connectivityProvider.getConnectivityManager() != null) {
                // Older platforms only expose the mobile data switch through a hidden method
                try {
                    val getMobileDataEnabledMethod = ConnectivityManager::class.java.getMethod("getMobileDataEnabled")
                    mobileDataState = if (getMobileDataEnabledMethod.invoke(connectivityProvider.getConnectivityManager()) as Boolean) 1 else 0
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }
            }
            tree.putInt("mde", mobileDataState)
            // Multi-SIM devices get separate trees for the data and voice providers; single-SIM
            // devices get one tree under tm.
            if ((ServiceLocator.getCellProvider() as TelephonyManagerWrapper).isMultiSim()) {
                tree.put(buildTelephonyInfo(ServiceLocator.getDataDomainProvider()), "tmData")
                tree.put(buildTelephonyInfo(ServiceLocator.getVoiceDomainProvider()), "tmVoice")
            } else {
                tree.put(buildTelephonyInfo(ServiceLocator.getCellProvider()), "tm")
            }
            cellSnapshot?.let { cellInfo ->
                if (cellInfo.type.code >= 0) {
                    tree.putAll(cellInfo.toRosigTree())
                }
            }
            lastKnownLocation?.let { loc ->
                tree.put(buildLocationInfo(loc), "loc")
            }
            tree.put(getCellInfoList(), "cinfs")
            buildNetworkCapabilities()?.let { tree.put(it, "nwcaps") }
            addRossInfo(tree)
            addDisplayInfo(tree)
            addPhysicalChannelConfigs(tree)
            // Gives -1 when the setting is missing.
            val airplaneMode = Settings.Global.getInt(SdkCore.getInstance()!!.context.contentResolver, "airplane_mode_on", -1)
            tree.putInt("apm", airplaneMode)
            tree.putInt("dre", NetworkUtils.getDataRoamingState().value)
            tree.putInt("ws", (ServiceLocator.getUsageProvider() as WifiProvider).wifiState)
        } catch (e2: Exception) {
            SdkCore.logException(e2)
        }
        envTree.putObject(label, tree)
        return envTree
    }

    /**
     * Joins the text of each recent cell info with a trailing "#" and strips all braces, so "A{x}"
     * and "B{y}" give "Ax#By#"; an empty list gives "".
     */
    fun getCellInfoList(): String {
        val cellProvider = ServiceLocator.getCellProvider()
        val recentCellInfo = (cellProvider as TelephonyManagerWrapper).getRecentCellInfo()
        val sb = StringBuilder()
        for (cellInfo in recentCellInfo) {
            sb.append(cellInfo.toString())
            sb.append("#")
        }
        return sb.toString().replace("{", "").replace("}", "")
    }

    /**
     * Returns null below API 23 (M), when there is no default network or no capabilities, or when
     * reading them throws. Bandwidths are in kbps.
     */
    fun buildNetworkCapabilities(): JsonObject? {
        if (ServiceLocator.Accessors.getSdkVersion() < Build.VERSION_CODES.M) return null
        val tree = JsonObject()
        val networkCapabilities: NetworkCapabilities? = if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.M) {
            val connectivityProvider = ServiceLocator.getConnectivityProvider() as ConnectivityProvider
            connectivityProvider.getDefaultNetwork()?.let { network ->
                connectivityProvider.getNetworkCapabilities(network)
            }
        } else {
            null
        }
        if (networkCapabilities != null) {
            try {
                tree.putInt("v", 2)
                tree.putTimestamp(DeviceUtils.getCurrentTimeMillis(), "ts")
                tree.putInt("dl", networkCapabilities.linkDownstreamBandwidthKbps)
                tree.putInt("ul", networkCapabilities.linkUpstreamBandwidthKbps)
                tree.putBoolean("internet", networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                tree.putBoolean("validated", networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
                tree.putBoolean("noVPN", networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN))
                tree.putBoolean("noMeter", networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED))
                tree.putBoolean("noRestr", networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED))
                // The not-roaming and not-congested capabilities exist only from API 28 (P).
                if (ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.P)) {
                    tree.putBoolean("noRoam", networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING))
                    tree.putBoolean("noCong", networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED))
                }
                return tree
            } catch (e: Exception) {
                SdkCore.logException(e)
                return null
            }
        }
        return null
    }

    /**
     * Coordinates are multiplied by one million, truncated to Int and written in hex, longitude
     * first: 0.5 gives "7a120" and -0.5 gives the two's-complement "fff85ee0". The fix time is
     * also written in hex. Accuracy, altitude, speed and bearing are truncated and only written
     * when the location has them.
     */
    fun buildLocationInfo(location: Location): JsonObject {
        val tree = JsonObject()
        try {
            tree.putInt("v", 2)
            tree.putJoined("x", listOf(Integer.toHexString((location.longitude * 1000000.0).toInt()), Integer.toHexString((location.latitude * 1000000.0).toInt())))
            tree.put(java.lang.Long.toHexString(location.time), "t")
            val providerType = LocationUtils.getProviderType(location)
            tree.putInt("q", providerType.toInt())
            // The provider name is kept only when the provider type is 0.
            if (providerType.toInt() == 0) {
                tree.put(location.provider, "p")
            }
            if (location.hasAccuracy()) {
                tree.putInt("e", location.accuracy.toInt())
            }
            if (location.hasAltitude()) {
                tree.putInt("a", location.altitude.toInt())
            }
            // Vertical accuracy needs API 26 (O) and a positive value; otherwise -1 keeps "ac"
            // out.
            val verticalAccuracy = if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.O) {
                if (location.verticalAccuracyMeters > 0f) location.verticalAccuracyMeters.toInt() else -1
            } else {
                -1
            }
            if (verticalAccuracy > -1) {
                tree.putInt("ac", verticalAccuracy)
            }
            if (location.hasSpeed()) {
                tree.putInt("s", location.speed.toInt())
            }
            if (location.hasBearing()) {
                tree.putInt("b", location.bearing.toInt())
            }
        } catch (e: Exception) {
            SdkCore.logException(e)
        }
        return tree
    }

    /**
     * A null provider yields an empty tree; otherwise a failure keeps the fields written before
     * it.
     */
    fun buildTelephonyInfo(telephonyProvider: TelephonyProvider?): JsonObject {
        val tree = JsonObject()
        if (telephonyProvider != null) {
            try {
                tree.putInt("v", 1)
                tree.putInt("callState", telephonyProvider.callState)
                tree.putInt("dataActy", telephonyProvider.dataActivity)
                tree.putInt("dataState", telephonyProvider.dataState)
                tree.putInt("simState", telephonyProvider.simState)
                // Gives 1 only when the pending store's detector reports ROAMING for this
                // provider, and 0 for any other state.
                tree.putInt("roaming", if (SdkCore.getInstance()!!.pendingStore.detect(telephonyProvider) == RoamingDetector.RoamingState.ROAMING) 1 else 0)
                tree.putInt("hasIccCard", if (telephonyProvider.hasIccCard()) 1 else 0)
                tree.put(telephonyProvider.networkCountryIso, "nC")
                tree.put(telephonyProvider.networkOperator, "nO")
                tree.putInt("nT", telephonyProvider.dataNetworkType)
                tree.putInt("ntc", NetworkUtils.getMobileNetworkSubtype())
                // ntss is written only from API 30 (R).
                if (ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.R)) {
                    tree.putInt("ntss", NetworkUtils.getNrRegistrationState())
                }
                val mnc = telephonyProvider.networkOperatorName
                // nN is left out for an empty operator name.
                if (mnc.length > 0) {
                    tree.put(mnc, "nN")
                }
                // sid is written only for a subscription id of 0 or more.
                if (telephonyProvider.subscriptionId > -1) {
                    tree.putInt("sid", telephonyProvider.subscriptionId)
                }
                // SIM and last cell fields are merged flat, so their keys sit beside the telephony
                // keys.
                tree.putAll(buildSimInfo(telephonyProvider))
                tree.putBoolean("SimCA", telephonyProvider.hasCarrierPrivileges())
                tree.putAll(DiagnosticsReport.describeCell(SdkCore.getLastCellInfo(telephonyProvider)))
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
        }
        return tree
    }

    /**
     * The data slot's display info is written whenever present; the voice slot's only on multi-SIM
     * devices.
     */
    fun addDisplayInfo(tree: JsonObject) {
        SdkCore.getInstance()!!.coreState?.let { coreState ->
            val serviceStateHandler = coreState.getServiceStateHandler()
            serviceStateHandler.getDisplayInfo(ServiceLocator.getDomainId(ServiceLocator.NetworkDomain.DATA))?.let {
                tree.putSerializable("displayInfoData", it)
            }
            if ((ServiceLocator.getCellProvider() as TelephonyManagerWrapper).isMultiSim()) {
                serviceStateHandler.getDisplayInfo(ServiceLocator.getDomainId(ServiceLocator.NetworkDomain.VOICE))?.let {
                    tree.putSerializable("displayInfoVoice", it)
                }
            }
        }
    }

    /**
     * Uses the data slot's config list, falling back to the one under -1, and writes it only when
     * non-empty; its elements are treated as ResultListener for serialization.
     */
    fun addPhysicalChannelConfigs(tree: JsonObject) {
        val coreState = SdkCore.getInstance()!!.coreState
        val collection: Collection<*>? = if (coreState != null) {
            val cellEventHandler = coreState.getCellEventHandler()
            val dataSimSlot = ServiceLocator.getDomainId(ServiceLocator.NetworkDomain.DATA)
            val channelConfigs = cellEventHandler.channelConfigs
            if (channelConfigs.containsKey(dataSimSlot)) {
                channelConfigs[dataSimSlot]
            } else {
                channelConfigs[-1]
            }
        } else {
            null
        }
        if (collection != null && !collection.isEmpty()) {
            @Suppress("UNCHECKED_CAST")
            tree.putCollection("physicalChannelConfig", "e", collection as Collection<ResultListener>)
        }
    }

    /**
     * Multi-SIM devices get rossData from the current service state and rossVoice from the voice
     * slot's state; single-SIM devices get only ross from the current state.
     */
    fun addRossInfo(tree: JsonObject) {
        SdkCore.getInstance()!!.coreState?.let { coreState ->
            if ((ServiceLocator.getCellProvider() as TelephonyManagerWrapper).isMultiSim()) {
                coreState.getProcessMonitor().currentServiceState?.let {
                    tree.putSerializable("rossData", it)
                }
                coreState.getProcessMonitor().getServiceState(ServiceLocator.getDomainId(ServiceLocator.NetworkDomain.VOICE))?.let {
                    tree.putSerializable("rossVoice", it)
                }
            } else {
                coreState.getProcessMonitor().currentServiceState?.let {
                    tree.putSerializable("ross", it)
                }
            }
        }
    }
}
