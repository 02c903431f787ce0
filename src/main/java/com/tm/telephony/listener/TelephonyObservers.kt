/*
 * Builds and owns the telephony-side observers and receivers, wired with providers from
 * ServiceLocator. Kotlin runs the property initializers and the init block in declaration order,
 * so plain observers exist before the FeatureSelector-built ones. For each FeatureSelector
 * property, the branch on SDK_INT picks a TelephonyCallback-based factory on API level S and
 * above, and a PhoneStateListener-based one below it. The add and remove helpers route typed
 * listeners to specific observers.
 */
package com.tm.telephony.listener

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.tm.core2.ServiceLocator
import com.tm.log.TelemetryController
import com.tm.statemachine.LifecycleHandler

class TelephonyObservers(context: Context, cellMonitor: LifecycleHandler) {
    val networkObserver = WifiStateReceiver(context).apply {
        wifiManager = ServiceLocator.getUsageProvider()
    }

    val cellObserver = SubscriptionTracker()
    val locationObserver = DelayedTrigger()
    val signalObserver = IdleModeReceiver(context).apply {
        powerManager = ServiceLocator.getInstance().phoneProvider
    }

    @JvmField val sensorObserver = BatteryChangeReceiver(context)

    @JvmField val wifiObserver = DisplayStateReceiver(context)

    val bluetoothObserver = NetworkTypeTracker()

    val batteryObserver = PackageChangeReceiver(context).apply {
        // Appends the fully qualified class name to the tag already set on the instance.
        tag += PackageChangeReceiver::class.java.name
    }

    val dataObserver = BackgroundRestrictionReceiver(context).apply {
        tag += BackgroundRestrictionReceiver::class.java.name
    }

    val cellInfoObserver = ForegroundTracker()

    val simObserver = SubscriptionListenerSet()

    val idleRegistry = PeriodicRefresher().apply {
        this.cellMonitor = cellMonitor
    }

    /**
     * Runs after idleRegistry exists and before any FeatureSelector property below is assigned.
     */
    init {
        // Both receivers are local. The display-state receiver is a separate instance from
        // wifiObserver and is not kept in a field.
        val batteryTimeReceiver = idleRegistry.BatteryTimeReceiver()
        val displayStateReceiver = DisplayStateReceiver(context)
        // Below API level M neither the battery receiver nor the idleRegistry link is set up.
        if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.M) {
            val batterFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering can deliver the last
            // battery intent straight away.
            context.registerReceiver(batteryTimeReceiver, batterFilter)
            displayStateReceiver.add(idleRegistry)
        }
    }

    /**
     * select receives this while construction is still running. Any property declared below a
     * select call is not yet assigned when its factory runs, so reordering these properties
     * changes what a factory sees.
     */
    val callObserver = FeatureSelector.select(
        this, CellInfoMonitorFactory::create
    )

    val serviceStateObserver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        FeatureSelector.select(
            this, ServiceStateMonitorFactory::create
        )
    else
        FeatureSelector.select(
            this, LegacyServiceStateMonitorFactory::create
        )

    val dataConnectionObserver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        FeatureSelector.select(
            this, DataConnectionMonitorFactory::create
        )
    else
        FeatureSelector.select(
            this, LegacyDataConnectionMonitorFactory::create
        )

    /**
     * On S and above the observer is built directly from its constructor. Below S a factory builds
     * the flag-based variant.
     */
    val displayInfoObserver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        FeatureSelector.select(
            this, ::DisplayInfoObserver
        )
    else
        FeatureSelector.select(
            this, DisplayInfoFlagsObserverFactory::create
        )
    @JvmField val cellLocationObserver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        FeatureSelector.select(
            this, CellLocationMonitorFactory::create
        )
    else
        FeatureSelector.select(
            this, LegacyCellLocationMonitorFactory::create
        )

    val imsObserver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        FeatureSelector.select(
            this, CallStateObserverFactory::create
        )
    else
        FeatureSelector.select(
            this, PhoneStateMonitorFactory::create
        )

    val dataActivityObserver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        FeatureSelector.select(
            this, DataActivityMonitorFactory::create
        )
    else
        FeatureSelector.select(
            this, ConnectionMonitorFactory::create
        )

    @JvmField val linkObserver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        FeatureSelector.select(
            this, PreciseDataStateObserverFactory::create
        )
    else
        FeatureSelector.select(
            this, RegistrationObserverFactory::create
        )

    val networkTypeObserver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        FeatureSelector.select(
            this, SignalStrengthsMonitorFactory::create
        )
    else
        FeatureSelector.select(
            this, SignalStrengthMonitorFactory::create
        )

    /**
     * Below S this registry stores nothing and only accepts ListListener instances.
     */
    val phoneStateObserver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        FeatureSelector.select(
            this, PhysicalChannelMonitorFactory::create
        )
    else
        NoOpListenerRegistry()

    val cacheStore = ExpiringCache()

    /** Speed tests running now (SpeedTestController registers its expected end here). */
    val speedometerRegistry = com.tm.speedtest.SpeedometerRegistry()

    fun addWifiListener(listener: ReceiverStateListener) {
        wifiObserver.add(listener)
    }

    fun addCallListener(listener: CellInfoListener) {
        callObserver.add(listener)
    }

    fun addTrafficListener(listener: TelemetryController) {
        // Uses addAndNotify rather than add, unlike the other helpers.
        cellInfoObserver.addAndNotify(listener)
    }

    fun removeCallListener(listener: CellInfoListener) {
        callObserver.remove(listener)
    }
}
