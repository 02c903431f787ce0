/*
 * A public, mutable container that holds the Application and one instance of each provider or
 * helper type. Code elsewhere fills and reads it; this class wires nothing itself.
 */
package com.tm.core2;

import at.galvevio.android.meina1.ui.core.MeinA1Application;
import android.app.Application;

public final class AppComponents {

    /**
     * Every field starts null, and nothing in this class assigns one.
     */
    public Application application;
    /**
     * Field names do not match their declared types; for example, callTracker holds a
     * ConnectivityProvider and batteryMonitor holds an AlarmScheduler. Pick a field by its type.
     */
    public MonitorCapability capabilityMonitor;
    public TelephonyProvider permissionChecker;
    public ContextSettingsReader wifiMonitor;
    public ConnectivityProvider callTracker;
    public StorageStatsProvider voiceMonitor;
    public LocationHelper networkMonitor;
    public UsageStatsProvider simMonitor;
    public AudioModeProvider appStateTracker;
    public TelephonyManagerWrapper cellMonitor;
    public ImsMmTelController trafficMonitor;
    public LazyContextHolder sensorMonitor;
    public ActivityProcessProvider radioProbe;
    public SensorProvider powerMonitor;
    public AlarmScheduler batteryMonitor;
    public NetworkStatsHelper locationMonitor;
    public ServiceProvider dataMonitor;
    public PowerStateProvider thermalMonitor;
    public WifiProvider signalMonitor;
    public JobSchedulerHelper imsMonitor;
    public SubscriptionProvider serviceMonitor;
    public PackageLookup roamingMonitor;

    static {
        new AppComponentsMarker(0);
    }

    public static final class AppComponentsMarker {
        public AppComponentsMarker(int mask) {
            this();
        }

        private AppComponentsMarker() {
        }
    }
}
