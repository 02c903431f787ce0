package com.tm.core2

import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import android.os.Build
import com.tm.netapi.CallStateProvider
import com.tm.netapi.CellInfoLookup
import com.tm.netapi.CellStateListener
import com.tm.netapi.ImsRegistry
import com.tm.netapi.NetworkInfoProvider
import com.tm.netapi.TelephonyProvider as TelephonyInfo
import com.tm.netapi.TrafficProvider
import com.tm.netapi.WifiScanner

/**
 * Application Service Locator
 *
 * Provides service implementations based on the current Sdk constraints.
 */
internal class ServiceLocator(cellMonitor: AppComponents) {

    /**
     * Application instance.
     */
    @JvmField val application: Application = checkNotNull(cellMonitor.application)

    /**
     * Provider of traffic information.
     */
    @JvmField val trafficProvider: WifiProvider = checkNotNull(cellMonitor.signalMonitor)

    /**
     * Provider of device specific cell implementation
     */
    @JvmField val cellProvider: TelephonyManagerWrapper = checkNotNull(cellMonitor.cellMonitor)

    /**
     * Provider of per-network traffic statistics.
     */
    @JvmField val networkStatsHelper: NetworkStatsHelper = checkNotNull(cellMonitor.locationMonitor)

    /**
     * Provider of telephony service state.
     */
    @JvmField val serviceStateProvider: SubscriptionProvider = checkNotNull(cellMonitor.serviceMonitor)

    /**
     * Provider of Audio Mode Information.
     */
    @JvmField val audioProvider: AudioModeProvider = checkNotNull(cellMonitor.appStateTracker)

    /**
     * Provider of active network information.
     */
    @JvmField val connectivityProvider: ConnectivityProvider = checkNotNull(cellMonitor.callTracker)

    /**
     * Provider of alarm scheduling.
     */
    @JvmField val platformProvider: AlarmScheduler = checkNotNull(cellMonitor.batteryMonitor)

    /**
     * Provider of Phone information.
     */
    @JvmField val phoneProvider: PowerStateProvider = checkNotNull(cellMonitor.thermalMonitor)

    /**
     * Provider of MDM Wifi and Location services.
     */
    @JvmField val simProvider: LocationHelper = checkNotNull(cellMonitor.networkMonitor)

    /**
     * Provider of WifiManager service.
     */
    @JvmField val wifiProvider: UsageStatsProvider = checkNotNull(cellMonitor.simMonitor)

    /**
     * Provider of running tasks.
     */
    @JvmField val activityProvider: ActivityProcessProvider = checkNotNull(cellMonitor.radioProbe)

    /**
     * Provider of device specific telephony services.
     */
    @JvmField val telephonyProvider: ContextSettingsReader = checkNotNull(cellMonitor.wifiMonitor)

    /**
     * Provider of device specific Wifi services.
     */
    @JvmField val signalProvider: WifiProvider = checkNotNull(cellMonitor.signalMonitor)

    /**
     * Provider of device specific Phone services.
     */
    @JvmField val radioProvider: SensorProvider = checkNotNull(cellMonitor.powerMonitor)

    /**
     * Provider of network information.
     */
    @JvmField val networkProvider: LazyContextHolder = checkNotNull(cellMonitor.sensorMonitor)

    /**
     * Provider of Cell Information.
     */
    @JvmField val cellInfoProvider: TelephonyProvider = checkNotNull(cellMonitor.permissionChecker)

    /**
     * Provider of  device specific Location information
     */
    @JvmField val locationProvider: JobSchedulerHelper = checkNotNull(cellMonitor.imsMonitor)

    /**
     * Provider of network traffic information
     */
    @JvmField val dataProvider: StorageStatsProvider = checkNotNull(cellMonitor.voiceMonitor)

    /**
     * Provider of device specific telephony services.
     */
    @JvmField val telephonyServices: PackageLookup = checkNotNull(cellMonitor.roamingMonitor)

    /**
     * Provider of device specific services.
     */
    @JvmField val manufacturerProvider: ImsMmTelController = checkNotNull(cellMonitor.trafficMonitor)

    /**
     * Provider of telephony usage information.
     */
    @JvmField val usageProvider: MonitorCapability = checkNotNull(cellMonitor.capabilityMonitor)

    /**
     * NONE maps to domain id -1 in getDomainId.
     */
    enum class NetworkDomain {
        NONE,
        VOICE,
        DATA,
    }

    companion object Accessors {

        /**
         * Created on the first getSdkVersion call. Being a public var, assigning it changes what
         * every API-level check reports.
         */
        var deviceInfo: ManufacturerProvider? = null

        /**
         * Check whether the device runs API level 28 or higher
         */
        @JvmStatic
        fun isApi28OrHigher(): Boolean {
            return isApiLevelAtLeast(Build.VERSION_CODES.P)
        }

        /**
         * Provide activity provider
         */
        @JvmStatic
        fun getActivityProvider(): CellStateListener {
            // Like the other getters here, this throws IllegalStateException until instance is
            // set.
            return getInstance().activityProvider
        }

        /**
         * Provide connectivity information from device
         */
        @JvmStatic
        fun getConnectivityProvider(): NetworkInfoProvider {
            return getInstance().connectivityProvider
        }

        @JvmStatic
        fun getSignalProvider(): WifiScanner {
            return getInstance().simProvider
        }

        @JvmStatic
        fun getTelephonyServices(): CellInfoLookup {
            return getInstance().telephonyServices
        }

        @JvmStatic
        fun getPhoneProvider(): CallStateProvider {
            return getInstance().phoneProvider
        }

        @JvmStatic
        fun getCellProvider(): TelephonyInfo {
            return getInstance().cellProvider
        }

        @JvmStatic
        fun getDataDomainProvider(): TelephonyInfo {
            return getDataProvider()
        }

        @JvmStatic
        fun getVoiceDomainProvider(): TelephonyInfo {
            return getVoiceProvider()
        }

        @JvmStatic
        fun getUsageProvider(): TrafficProvider {
            return getInstance().trafficProvider
        }

        /**
         * Throws IllegalStateException while instance is null.
         */
        @JvmStatic
        fun getInstance(): ServiceLocator =
            checkNotNull(instance)

        /**
         * Check whether the SDK level from device info is at least the given one
         */
        @JvmStatic
        fun isApiLevelAtLeast(level: Int): Boolean {
            return getSdkVersion() >= level
        }

        /**
         * Provide SDK level from device info
         */
        @JvmStatic
        fun getSdkVersion(): Int {
            // Unsynchronized. Concurrent first calls may each build a ManufacturerProvider, and
            // each reads the same Build value.
            if (deviceInfo == null) {
                deviceInfo = ManufacturerProvider()
            }
            return deviceInfo!!.getSdkVersion()
        }

        /**
         * VOICE and DATA read their ids from serviceStateProvider; any other domain yields -1.
         */
        @JvmStatic
        fun getDomainId(domain: NetworkDomain): Int {
            return when (domain) {
                NetworkDomain.VOICE -> getInstance().serviceStateProvider.getCellType()
                NetworkDomain.DATA -> getInstance().serviceStateProvider.getCellCount()
                else -> -1
            }
        }

        /**
         * Provide telephony provider for the given domain
         */
        @JvmStatic
        fun getDomainProvider(domain: NetworkDomain): TelephonyInfo {
            // Below API 22 there is no per-subscription lookup, so the shared cellProvider is
            // returned.
            if (isApiLevelAtLeast(Build.VERSION_CODES.LOLLIPOP_MR1)) {
                val domainId = getDomainId(domain)
                // For NONE this passes -1 to forSubscription.
                return getInstance().cellProvider.forSubscription(domainId)
            }
            return getInstance().cellProvider
        }

        /**
         * Provide telephony provider for voice domain
         */
        @JvmStatic
        fun getVoiceProvider(): TelephonyInfo {
            return getDomainProvider(NetworkDomain.VOICE)
        }

        /**
         * Provide telephony provider for data domain
         */
        @JvmStatic
        fun getDataProvider(): TelephonyInfo {
            return getDomainProvider(NetworkDomain.DATA)
        }

        /**
         * Provide IMS registry for voice domain
         */
        @JvmStatic
        fun getVoiceDomainId(): ImsRegistry {
            val domainId = getDomainId(NetworkDomain.VOICE)
            // A new controller is built on every call.
            return ImsMmTelController(getInstance().application, domainId)
        }

        @JvmField
        var instance: ServiceLocator? = null


    }
}
